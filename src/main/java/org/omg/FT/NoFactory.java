/*
 * Field-less user exception; its message is the repository id, plus a space and any reason.
 */
package org.omg.FT;

public final class NoFactory extends org.omg.CORBA.UserException
{

  public NoFactory ()
  {
    super(NoFactoryHelper.id());
  } // ctor

  public NoFactory (String $reason)
  {
    super(NoFactoryHelper.id() + " " + $reason);
  } // ctor

} // class NoFactory
