/*
 * User exception; the message is the helper's repository id, plus a space and the reason when
 * given.
 */
package org.omg.FT;

public final class InterfaceNotFound extends org.omg.CORBA.UserException
{

  public InterfaceNotFound ()
  {
    super(InterfaceNotFoundHelper.id());
  } // ctor

  public InterfaceNotFound (String $reason)
  {
    super(InterfaceNotFoundHelper.id() + " " + $reason);
  } // ctor

} // class InterfaceNotFound
