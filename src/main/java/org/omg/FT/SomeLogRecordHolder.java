/*
 * Wraps a SomeLogRecord union for CORBA out or inout parameters and Any insertion. Reading,
 * writing and TypeCode lookup are delegated to SomeLogRecordHelper.
 */
package org.omg.FT;

public final class SomeLogRecordHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.FT.SomeLogRecord value = null;

  public SomeLogRecordHolder ()
  {
  }

  public SomeLogRecordHolder (org.omg.FT.SomeLogRecord initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.FT.SomeLogRecordHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.FT.SomeLogRecordHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.FT.SomeLogRecordHelper.type ();
  }

}
