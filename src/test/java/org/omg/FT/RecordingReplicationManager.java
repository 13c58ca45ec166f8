package org.omg.FT;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * The replication manager of the tests: ReplicManagerL instantiates the class its third argument
 * names; this one prints each registration it receives (a fault monitor with its IOR), then registers as
 * ReplicationManager_impl.
 */
public class RecordingReplicationManager extends ReplicationManager_impl
{
    public RecordingReplicationManager(ORB orb, POA poa, String ftDomName)
    {
        super(orb, poa, ftDomName);
    }

    /**
     * Prints before delegating, so the line appears even if the registration then fails.
     */
    public synchronized void add_fault_monitor(FaultMonitorInfo info)
    {
        // Only the first component of the location is printed, "add_fault_monitor h1 IOR:...".
        System.out.println("add_fault_monitor " + info.the_location[0].id + " " + orb.object_to_string(info.the_monitor));
        super.add_fault_monitor(info);
    }

    public synchronized void add_logging_recovery_c(LoggingRecoveryControllerInfo info)
    {
        System.out.println("add_logging_recovery_c " + info.the_location[0].id);
        super.add_logging_recovery_c(info);
    }
}
