/*
 * Holds the single boolean field of this CORBA struct, set directly or through the one-argument
 * constructor.
 */
package org.omg.FT;

public final class FTActiveReplAccessServiceContext implements org.omg.CORBA.portable.IDLEntity
{
  public boolean gateway_access;

  public FTActiveReplAccessServiceContext() {}

  public FTActiveReplAccessServiceContext(boolean _gateway_access)
  {
    gateway_access = _gateway_access;
  }

} // class FTActiveReplAccessServiceContext
