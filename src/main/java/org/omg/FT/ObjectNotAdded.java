/*
 * Exception for a failed add; its message is the helper's repository id, optionally followed by a
 * space and a reason.
 */
package org.omg.FT;

public final class ObjectNotAdded extends org.omg.CORBA.UserException
{

  public ObjectNotAdded ()
  {
    super(ObjectNotAddedHelper.id());
  } // ctor

  public ObjectNotAdded (String $reason)
  {
    super(ObjectNotAddedHelper.id() + " " + $reason);
  } // ctor

} // class ObjectNotAdded
