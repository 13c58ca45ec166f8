/*
 * Wraps a State byte array for CORBA out or inout parameters and Any insertion. It delegates
 * marshalling and TypeCode lookup to StateHelper.
 */
package org.omg.FT;

public final class StateHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Holds the array reference as given, and is null until it is set.
   */
  public byte[] value = null;

  public StateHolder ()
  {
  }

  public StateHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.FT.StateHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.FT.StateHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.FT.StateHelper.type ();
  }

}
