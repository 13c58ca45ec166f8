/*
 * CORBA struct value carrying a single int count, nr_of_waiting, which defaults to zero.
 */
package org.omg.FT;

public final class SynchObject implements org.omg.CORBA.portable.IDLEntity
{
  public int nr_of_waiting;
  public SynchObject ()
  {
  } // ctor

  public SynchObject (int _nr_of_waiting)
  {
    nr_of_waiting = _nr_of_waiting;
  } // ctor

} // class SynchObject
