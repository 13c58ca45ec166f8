package org.omg.FT;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;

import counter.Counter;
import counter.CounterHelper;

/**
 * Warm passive replication (J11): active backups that get the primary's state at each checkpoint, the primary's
 * requests logged at the backups' locations, recovery of a new primary.
 */
public class WarmPassiveReplicationTest
{
    @Test(timeout = 300000)
    public void theBackupsFollowThePrimaryAndTheNewPrimaryHasItsValue() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = ColdPassiveReplicationTest.start(p, "h1", "h2", "h3");
            FTProcesses.Proc client = FaultRecoveryTest.failoverClient(p, "2", "h1", "h2", "h3", "-failover", "3");
            // Every member must show the primary's value i after each of the three increments.
            for (int i = 1; i <= 3; i++)
                client.await("get_state() of the members: h1 " + i + " h2 " + i + " h3 " + i, 10);
            f[0].kill();
            FaultRecoveryTest.locationsChanged(p.rm(), 0, new String[] { "h1", "h2", "h3" }, 60);
            client.process.getOutputStream().write('\n');
            client.process.getOutputStream().flush();
            // 3 here, against 0 in the stateless case: the new primary took over the state.
            client.await("value() on the group: 3", 60);
        }
    }

    @Test(timeout = 300000)
    public void theRequestsAfterTheLastCheckpointAreReplayedOnceFromABackupsLog() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = ColdPassiveReplicationTest.start(p, "h1", "h2", "h3");
            // periodic checkpoints, the first when the group is created: every update comes after it
            org.omg.CORBA.Object group = LoggingRecoveryTest.group(p, 2, 600, "h1", "h2", "h3");
            Counter c = LoggingRecoveryTest.client(p, "warmpassive", group);
            // 1, 2, 3, then +10 gives 13.
            for (int i = 1; i <= 3; i++)
                assertEquals(i, c.increment(1));
            long exp = System.currentTimeMillis() + 60000;
            assertEquals(13, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp));
            assertEquals(13, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp)); // a repeated request
            Counter backup = CounterHelper.narrow(p.rm().get_member_ref(group, new NameComponent[] { new NameComponent("h2", "directory") }));
            // The backup still holds 0, so 13 after the failover can only come from replaying the
            // logged requests.
            assertEquals(0, Utils.makeByteInt(backup.get_state())); // the state of the first checkpoint
            f[0].kill();
            FaultRecoveryTest.locationsChanged(p.rm(), 0, new String[] { "h1", "h2", "h3" }, 60);
            // 13, not 23: request 4711 is replayed once though it was sent twice.
            assertEquals(13, c.value());
            // Answered from the log; applying it again would give 23.
            assertEquals(13, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp)); // repeated after the failover
            assertEquals(14, c.increment(1));
            // h1 is gone, so h2 is now the primary and h3 the other; the current group reference
            // comes from the manager.
            StatelessReplicationTest.newerVersionsWait(p, "warmpassive", p.rm().get_group_ref(0), "h2", "h3", 14);
        }
    }

    /** As a replica calls another group: the replies of its outgoing requests are logged at its controller. */
    @Test(timeout = 300000)
    public void aRepeatedOutgoingRequestIsAnsweredFromTheCallersLog() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = ColdPassiveReplicationTest.start(p, "h1");
            org.omg.CORBA.Object group = LoggingRecoveryTest.group(p, 2, 0, "h1");
            ORB orb = p.orb("warmpassive");
            ((org.openorb.CORBA.ORB) orb).setFeature("request_duration", Integer.valueOf(10000));
            ((org.openorb.CORBA.ORB) orb).setFeature("logging_recovery_ctrl",
                LoggingRecoveryControllerHelper.narrow(orb.string_to_object(p.orb().object_to_string(LoggingRecoveryTest.controller(p, "h1")))));
            // Read in through orb, so the calls go through this ORB's interceptors and its
            // controller.
            Counter c = CounterHelper.narrow(orb.string_to_object(p.orb().object_to_string(group)));
            long exp = System.currentTimeMillis() + 60000;
            // the client id of a replica: "<its object id>*...", the key of its outgoing requests in the log
            assertEquals(10, LoggingRecoveryTest.increment(c, 10, "77*a replica", 1, exp));
            f[0].kill(); // the called group is gone: only the log can answer
            // Same client id and retention id 1 as before, so the logged reply matches; with other
            // ids nothing could answer.
            assertEquals(10, LoggingRecoveryTest.increment(c, 10, "77*a replica", 1, exp));
        }
    }
}
