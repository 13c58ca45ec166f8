package org.omg.FT;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import counter.Counter;

/** Cold passive replication (J10): the primary's requests logged at its location, checkpoints, recovery of a new primary. */
public class ColdPassiveReplicationTest
{
    /** NameService, replication manager, notifier, and a fault monitor, logging controller and factory at each host. */
    static FTProcesses.Proc[] start(FTProcesses p, String... hosts) throws Exception
    {
        // The order matters. The name service must exist before the replication manager is started
        // with its reference, and the notifier registers with the manager.
        p.nameService();
        p.replicationManager(ProgramsStartTest.RM);
        p.notifier();
        for (String h : hosts)
        {
            p.monitor(h);
            p.loggingController(h);
        }
        // The factories start last, one per host, in host order, so f[i] is at hosts[i].
        return FaultRecoveryTest.factories(p, hosts);
    }

    @Test(timeout = 300000)
    public void afterThePrimaryIsKilledTheNewPrimaryHasItsValue() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = start(p, "h1", "h2", "h3");
            FTProcesses.Proc client = FaultRecoveryTest.failoverClient(p, "1", "h1", "h2", "h3", "-failover", "3");
            // "-failover 3" makes three increments, so the group holds 3.
            client.await("increment(1) on the group: 3", 10);
            // f[0] is the factory at h1, which holds the primary.
            f[0].kill();
            FaultRecoveryTest.locationsChanged(p.rm(), 0, new String[] { "h1", "h2", "h3" }, 60);
            // A newline lets the waiting client go on and read the value from the new primary.
            client.process.getOutputStream().write('\n');
            client.process.getOutputStream().flush();
            client.await("value() on the group: 3", 60);
        }
    }

    @Test(timeout = 300000)
    public void theRequestsAfterTheLastCheckpointAreReplayedOnceOnTheNewPrimary() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = start(p, "h1", "h2", "h3");
            // periodic checkpoints, the first when the group is created: every update comes after it
            Counter c = LoggingRecoveryTest.client(p, "coldpassive", LoggingRecoveryTest.group(p, 1, 600, "h1", "h2", "h3"));
            for (int i = 1; i <= 3; i++)
                assertEquals(i, c.increment(1));
            long exp = System.currentTimeMillis() + 60000;
            // 3 + 10 = 13. The repeated request returns 13 again and is not applied twice.
            assertEquals(13, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp));
            assertEquals(13, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp)); // a repeated request
            f[0].kill();
            FaultRecoveryTest.locationsChanged(p.rm(), 0, new String[] { "h1", "h2", "h3" }, 60);
            // The new primary replays the logged requests after the last checkpoint and reaches
            // 13.
            assertEquals(13, c.value());
            // A repeat sent after the failover is still answered as 13, not applied again.
            assertEquals(13, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp)); // repeated after the failover
            // 13 + 1 = 14. Then h2 and h3 must both reach version 14.
            assertEquals(14, c.increment(1));
            StatelessReplicationTest.newerVersionsWait(p, "coldpassive", p.rm().get_group_ref(0), "h2", "h3", 14);
        }
    }
}
