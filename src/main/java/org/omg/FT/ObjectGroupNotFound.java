/*
 * Exception for an unknown object group; both constructors start the message with the helper's
 * repository id, and any reason follows after a space.
 */
package org.omg.FT;

public final class ObjectGroupNotFound extends org.omg.CORBA.UserException
{

  public ObjectGroupNotFound ()
  {
    super(ObjectGroupNotFoundHelper.id());
  } // ctor

  public ObjectGroupNotFound (String $reason)
  {
    super(ObjectGroupNotFoundHelper.id() + " " + $reason);
  } // ctor

} // class ObjectGroupNotFound
