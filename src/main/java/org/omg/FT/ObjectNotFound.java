/*
 * Field-less user exception whose message is IDL:omg.org/FT/ObjectNotFound:1.0, then a space and
 * any reason.
 */
package org.omg.FT;

public final class ObjectNotFound extends org.omg.CORBA.UserException
{

  public ObjectNotFound ()
  {
    super(ObjectNotFoundHelper.id());
  } // ctor

  public ObjectNotFound (String $reason)
  {
    super(ObjectNotFoundHelper.id() + " " + $reason);
  } // ctor

} // class ObjectNotFound
