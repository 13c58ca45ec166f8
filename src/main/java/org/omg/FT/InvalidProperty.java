/*
 * User exception with the same nam and val fields as Property; neither constructor sets them, so
 * both stay null until assigned.
 */
package org.omg.FT;

public final class InvalidProperty extends org.omg.CORBA.UserException
{
  public org.omg.CosNaming.NameComponent[] nam = null;
  public org.omg.CORBA.Any val = null;

  public InvalidProperty ()
  {
    super(InvalidPropertyHelper.id());
  } // ctor

  public InvalidProperty (String $reason)
  {
    super(InvalidPropertyHelper.id() + " " + $reason);
  } // ctor

} // class InvalidProperty
