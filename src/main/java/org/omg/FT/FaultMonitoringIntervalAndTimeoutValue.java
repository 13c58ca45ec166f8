/*
 * Data struct holding a monitoring interval, a timeout and a short field a, all public and set
 * directly by the full constructor.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class FaultMonitoringIntervalAndTimeoutValue implements IDLEntity {

  public long monitoring_interval;
  public long timeout;
  public short a;

  public FaultMonitoringIntervalAndTimeoutValue () {
  }

  public FaultMonitoringIntervalAndTimeoutValue (
    long monitoring_interval, long timeout, short a
  ) { 
    this.monitoring_interval = monitoring_interval;
    this.timeout = timeout;
    this.a = a;
  }

}
