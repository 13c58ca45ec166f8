/*
 * Field-less user exception; its message is the repository id, then a space and any reason.
 */
package org.omg.FT;

public final class InvalidCriteria extends org.omg.CORBA.UserException
{

  public InvalidCriteria ()
  {
    super(InvalidCriteriaHelper.id());
  } // ctor

  public InvalidCriteria (String $reason)
  {
    super(InvalidCriteriaHelper.id() + " " + $reason);
  } // ctor

} // class InvalidCriteria
