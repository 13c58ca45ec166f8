/*
 * Exception for an object that could not be created; a reason, if given, is appended after the
 * repository id and a space.
 */
package org.omg.FT;

public final class ObjectNotCreated extends org.omg.CORBA.UserException
{

  public ObjectNotCreated ()
  {
    super(ObjectNotCreatedHelper.id());
  } // ctor

  public ObjectNotCreated (String $reason)
  {
    super(ObjectNotCreatedHelper.id() + " " + $reason);
  } // ctor

} // class ObjectNotCreated
