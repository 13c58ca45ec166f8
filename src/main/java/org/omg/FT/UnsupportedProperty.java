/*
 * Field-less user exception; its message is the helper's repository id, plus a space and any
 * reason.
 */
package org.omg.FT;

public final class UnsupportedProperty extends org.omg.CORBA.UserException
{

  public UnsupportedProperty ()
  {
    super(UnsupportedPropertyHelper.id());
  } // ctor

  public UnsupportedProperty (String $reason)
  {
    super(UnsupportedPropertyHelper.id() + " " + $reason);
  } // ctor

} // class UnsupportedProperty
