/*
 * Declares the operations a fault monitor servant implements: begin monitoring a pull-monitorable
 * object for a group, and end monitoring it.
 */
package org.omg.FT;

/**
 * Fault monitor operations interface.
 */
public interface FaultMonitorOperations 
{

  void do_monitor (
          org.omg.FT.PullMonitorable obj_to_monitor,
	  long obj_grp_id,
	  int monit_gran,
	  org.omg.FT.FaultMonitoringIntervalAndTimeoutValue f_mon_i_tv
  );

  void  stop_monitor (
	  org.omg.CORBA.Object obj_to_end_monit
  );

}
