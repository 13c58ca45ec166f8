/*
 * Plain data struct that pairs an object reference with a location string; both fields are public,
 * mutable and null until assigned.
 */
package org.omg.FT;

public final class ObjectLocStr implements org.omg.CORBA.portable.IDLEntity
{
  public org.omg.CORBA.Object object = null;
  public String location = null;

  public ObjectLocStr ()
  {
  } // ctor

  public ObjectLocStr (org.omg.CORBA.Object _object, String _location)
  {
    object = _object;
    location = _location;
  } // ctor

} // class ObjectLocStr
