package org.omg.FT;

/**
 * CORBA object reference type whose operations come from FaultMonitorOperations.
 */
public interface FaultMonitor
    extends FaultMonitorOperations, org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
{
}
