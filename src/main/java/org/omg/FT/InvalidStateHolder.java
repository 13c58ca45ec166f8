/*
 * Holds one InvalidState as a Streamable for Any insertion; value starts as null, and _read,
 * _write and _type all go through InvalidStateHelper.
 */
package org.omg.FT;

public final class InvalidStateHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.FT.InvalidState value = null;

  public InvalidStateHolder ()
  {
  }

  public InvalidStateHolder (org.omg.FT.InvalidState initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.FT.InvalidStateHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.FT.InvalidStateHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.FT.InvalidStateHelper.type ();
  }

}
