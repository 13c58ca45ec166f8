/*
 * Data struct grouping a monitoring granularity, a 64-bit object group id and the
 * interval-and-timeout settings; the fields are public and unchecked.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class FaultMonitorThreadAttribs implements IDLEntity {

  public int monit_gran;

  public long obj_gr_id;

  public org.omg.FT.FaultMonitoringIntervalAndTimeoutValue fmiv;

  public FaultMonitorThreadAttribs () { }

  public FaultMonitorThreadAttribs (
					int _monit_gran,
					long _obj_gr_id, 
					org.omg.FT.FaultMonitoringIntervalAndTimeoutValue _fmiv 	
				) { 
    monit_gran = _monit_gran;
    obj_gr_id = _obj_gr_id;
    fmiv = _fmiv;
  }

}
