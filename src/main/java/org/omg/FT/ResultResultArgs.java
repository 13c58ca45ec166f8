/*
 * Plain CORBA struct value that pairs one result Any with an array of argument Anys. Both fields
 * start null and are never checked.
 */
package org.omg.FT;

public final class ResultResultArgs implements org.omg.CORBA.portable.IDLEntity
{
  public org.omg.CORBA.Any result = null;
  public org.omg.CORBA.Any result_arguments[] = null;

  public ResultResultArgs ()
  {
  } // ctor

  public ResultResultArgs (org.omg.CORBA.Any _result, org.omg.CORBA.Any[] _result_arguments)
  {
    result = _result;
    result_arguments = _result_arguments;
  } // ctor

} // class ResultResultArgs
