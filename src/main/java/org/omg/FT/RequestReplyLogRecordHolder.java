/*
 * Wraps a RequestReplyLogRecord so it can be passed as a CORBA out or inout parameter or stored in
 * an Any. Reading, writing and type lookup all go through RequestReplyLogRecordHelper.
 */
package org.omg.FT;

public final class RequestReplyLogRecordHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until it is set by the one-argument constructor or by _read.
   */
  public org.omg.FT.RequestReplyLogRecord value = null;

  public RequestReplyLogRecordHolder ()
  {
  }

  public RequestReplyLogRecordHolder (org.omg.FT.RequestReplyLogRecord initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.FT.RequestReplyLogRecordHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.FT.RequestReplyLogRecordHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.FT.RequestReplyLogRecordHelper.type ();
  }

}
