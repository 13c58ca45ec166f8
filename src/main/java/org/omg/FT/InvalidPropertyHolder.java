/*
 * Wraps one InvalidProperty so it can be passed as a Streamable, for example into an Any; value
 * starts as null, and _read, _write and _type all delegate to InvalidPropertyHelper.
 */
package org.omg.FT;

public final class InvalidPropertyHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.FT.InvalidProperty value = null;

  public InvalidPropertyHolder ()
  {
  }

  public InvalidPropertyHolder (org.omg.FT.InvalidProperty initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.FT.InvalidPropertyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.FT.InvalidPropertyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.FT.InvalidPropertyHelper.type ();
  }

}
