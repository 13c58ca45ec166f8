/*
 * Holds one InvalidUpdate as a Streamable; value starts as null, and marshalling and the TypeCode
 * both come from InvalidUpdateHelper.
 */
package org.omg.FT;

public final class InvalidUpdateHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.FT.InvalidUpdate value = null;

  public InvalidUpdateHolder ()
  {
  }

  public InvalidUpdateHolder (org.omg.FT.InvalidUpdate initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.FT.InvalidUpdateHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.FT.InvalidUpdateHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.FT.InvalidUpdateHelper.type ();
  }

}
