/*
 * Field-less user exception; its message is the helper's repository id plus any given reason.
 */
package org.omg.FT;

public final class NoStateAvailable extends org.omg.CORBA.UserException
{

  public NoStateAvailable ()
  {
    super(NoStateAvailableHelper.id());
  } // ctor

  public NoStateAvailable (String $reason)
  {
    super(NoStateAvailableHelper.id() + " " + $reason);
  } // ctor

} // class NoStateAvailable
