/*
 * User exception whose message is the helper's repository id, plus a space and the reason if
 * given.
 */
package org.omg.FT;

public final class CannotMeetCriteria extends org.omg.CORBA.UserException
{

  public CannotMeetCriteria ()
  {
    super(CannotMeetCriteriaHelper.id());
  } // ctor

  public CannotMeetCriteria (String $reason)
  {
    super(CannotMeetCriteriaHelper.id() + " " + $reason);
  } // ctor

} // class CannotMeetCriteria
