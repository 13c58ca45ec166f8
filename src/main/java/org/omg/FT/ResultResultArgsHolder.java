/*
 * Wraps a ResultResultArgs for CORBA out or inout parameters and for Any insertion. It delegates
 * reading, writing and TypeCode lookup to ResultResultArgsHelper, which also builds one of these
 * in extract.
 */
package org.omg.FT;

public final class ResultResultArgsHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it. _write passes it to the helper unchanged.
   */
  public org.omg.FT.ResultResultArgs value = null;

  public ResultResultArgsHolder ()
  {
  }

  public ResultResultArgsHolder (org.omg.FT.ResultResultArgs initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.FT.ResultResultArgsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.FT.ResultResultArgsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.FT.ResultResultArgsHelper.type ();
  }

}
