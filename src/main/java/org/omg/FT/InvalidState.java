/*
 * User exception with no fields whose message is its repository ID, followed by a space and the
 * reason when one is given.
 */
package org.omg.FT;

public final class InvalidState extends org.omg.CORBA.UserException
{

  public InvalidState ()
  {
    super(InvalidStateHelper.id());
  } // ctor


  public InvalidState (String $reason)
  {
    super(InvalidStateHelper.id() + " " + $reason);
  } // ctor

} // class InvalidState
