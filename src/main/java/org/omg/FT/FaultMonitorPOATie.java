/*
 * Skeleton that forwards each remote operation to a separately supplied FaultMonitorOperations
 * object, so an implementation need not extend the POA class. The delegate can be swapped later
 * through _delegate.
 */
package org.omg.FT;

import org.omg.PortableServer.POA;

/**
 * Fault monitor POA tie, delegating to a FaultMonitorOperations implementation.
 */
public class FaultMonitorPOATie extends FaultMonitorPOA
{

  // Constructors
  public FaultMonitorPOATie(FaultMonitorOperations delegate)
  {
    this._tie = delegate;
  }

  public FaultMonitorPOATie(FaultMonitorOperations delegate, POA POA)
  {
    this._tie = delegate;
    this._poa = POA;
  }

  public FaultMonitorOperations _delegate()
  {
    return this._tie;
  }

  public void _delegate(FaultMonitorOperations delegate)
  {
    this._tie = delegate;
  }

  public POA _default_POA()
  {
    // Uses the POA given at construction if there is one, otherwise the servant's inherited
    // default.
    if (_poa != null)
       return _poa;
    else
       return super._default_POA();
  }

  public void do_monitor (org.omg.FT.PullMonitorable obj_to_monitor, long obj_grp_id, int monit_gran, org.omg.FT.FaultMonitoringIntervalAndTimeoutValue f_mon_i_tv)
  {
  		this._tie.do_monitor(obj_to_monitor, obj_grp_id, monit_gran, f_mon_i_tv);
  	}


  public void  stop_monitor (org.omg.CORBA.Object obj_to_end_monit)
  {
		this._tie.stop_monitor(obj_to_end_monit);
	}

  /**
   * Set by either constructor or by _delegate(FaultMonitorOperations); both operations are
   * forwarded to it.
   */
  private FaultMonitorOperations _tie;
  private POA _poa;
}
