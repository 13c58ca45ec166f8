/*
 * Starts each program in its own process through FTProcesses and checks where the others find it:
 * the replication manager at its corbaloc key, the fault notifier through the manager, and the
 * fault monitor and logging controller by the lines the recording manager prints when they
 * register, the controller also by its naming service binding.
 */
package org.omg.FT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;

/** The four programs start as their mains do and register where the others find them. */
public class ProgramsStartTest
{
    /**
     * Class names passed to replicationManager; the recording one prints each registration, so a
     * test can await the line in the process output.
     */
    static final String RM = "org.omg.FT.ReplicationManager_impl";
    static final String RECORDING_RM = "org.omg.FT.RecordingReplicationManager";

    @Test(timeout = 120000)
    public void replicationManagerAnswersAtItsCorbalocKey() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.replicationManager(RM);
            ReplicationManager rm = p.rm();
            // With no notifier registered the manager returns null, and it starts with no default
            // properties.
            assertNull(rm.get_fault_notifier());
            assertEquals(0, rm.get_default_properties().length);
        }
    }

    @Test(timeout = 120000)
    public void faultNotifierRegistersWithTheReplicationManager() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.replicationManager(RM);
            p.notifier();
            FaultNotifier fn = p.rm().get_fault_notifier();
            assertNotNull(fn.create_subscription_filter("whatever"));
        }
    }

    @Test(timeout = 120000)
    public void faultMonitorRegistersItsLocation() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc rm = p.replicationManager(RECORDING_RM);
            p.notifier();
            p.monitor("h1");
            // Waits for the line RecordingReplicationManager prints when the monitor at h1
            // registers.
            rm.await("add_fault_monitor h1", 30);
        }
    }

    @Test(timeout = 120000)
    public void loggingControllerIsBoundInTheNameServiceAndRegistered() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            FTProcesses.Proc rm = p.replicationManager(RECORDING_RM);
            p.loggingController("h1");
            // The controller must be registered with the manager and bound in the naming service
            // under domain/h1/loggrecc.
            rm.await("add_logging_recovery_c h1", 30);
            NameComponent[] name = { new NameComponent(FTProcesses.DOMAIN, "directory"), new NameComponent("h1", "directory"),
                new NameComponent("loggrecc", "text") };
            org.omg.CORBA.Object lrc = NamingContextHelper.narrow(p.orb().string_to_object(p.nameService)).resolve(name);
            assertTrue(lrc._is_a(LoggingRecoveryControllerHelper.id()));
        }
    }
}
