/*
 * Field-less user exception; its message is the repository id plus a space and any reason.
 */
package org.omg.FT;

public final class PrimaryNotSet extends org.omg.CORBA.UserException
{

  public PrimaryNotSet ()
  {
    super(PrimaryNotSetHelper.id());
  } // ctor

  public PrimaryNotSet (String $reason)
  {
    super(PrimaryNotSetHelper.id() + " " + $reason);
  } // ctor

} // class PrimaryNotSet
