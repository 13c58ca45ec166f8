/*
 * User exception whose message is its repository ID, with a space and the reason appended when one
 * is given.
 */
package org.omg.FT;

public final class InvalidUpdate extends org.omg.CORBA.UserException
{

  public InvalidUpdate ()
  {
    super(InvalidUpdateHelper.id());
  } // ctor


  public InvalidUpdate (String $reason)
  {
    super(InvalidUpdateHelper.id() + " " + $reason);
  } // ctor

} // class InvalidUpdate
