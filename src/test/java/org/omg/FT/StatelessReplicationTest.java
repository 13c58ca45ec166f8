/*
 * Tests the stateless replication of a counter group on processes started by FTProcesses, which
 * try-with-resources closes after each test. One test kills the primary and checks that the group
 * still answers from a member that got no state. The other test sends increments with fixed FT
 * identities and checks the replies of repeated requests, expired ones and requests of a newer
 * group version. newerVersionsWait is shared with the warm passive test and takes the profile, the
 * primary's location and the expected counter value as parameters.
 */
package org.omg.FT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REQUEST_EXPIRED;
import org.omg.CosNaming.NameComponent;
import org.openorb.CORBA.ObjectStub;

import counter.Counter;
import counter.CounterHelper;

/** Stateless replication (J9): the FTSL interceptors of the members and of the client. */
public class StatelessReplicationTest
{
    @Test(timeout = 300000)
    public void theGroupKeepsAnsweringAfterItsPrimaryIsKilled() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = ColdPassiveReplicationTest.start(p, "h1", "h2", "h3");
            FTProcesses.Proc client = FaultRecoveryTest.failoverClient(p, "0", "h1", "h2", "h3", "-failover", "3");
            // The group must answer once before the fault, so the failover is measured against a
            // working group.
            client.await("increment(1) on the group: 3", 10);
            // Kills the first process that start returned, and then waits until the manager's
            // recorded locations of group 0 change.
            f[0].kill();
            FaultRecoveryTest.locationsChanged(p.rm(), 0, new String[] { "h1", "h2", "h3" }, 60);
            // The newline on the client's standard input lets the client go on to its next call.
            // The flush is needed because a Process output stream may buffer the byte.
            client.process.getOutputStream().write('\n');
            client.process.getOutputStream().flush();
            client.await("value() on the group: 0", 60); // the new primary's own counter: no state is passed on
        }
    }

    @Test(timeout = 300000)
    public void repeatedRequestsAreAnsweredFromTheLogExpiredOnesRefusedNewerVersionsWait() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            p.replicationManager(ProgramsStartTest.RM);
            p.loggingController("h1");
            p.loggingController("h2");
            FaultRecoveryTest.factories(p, "h1", "h2");
            org.omg.CORBA.Object group = LoggingRecoveryTest.group(p, 0, 0, "h1", "h2");
            Counter c = LoggingRecoveryTest.client(p, "stateless", group);

            // One expiration time, 60 s ahead, is shared by the first three calls so that none of
            // them expires during the test.
            long exp = System.currentTimeMillis() + 60000;
            assertEquals(10, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp));
            // It uses the same client id and retention id 4711 as the call before, so the result
            // is 10 again and not 20: the increment is not applied twice.
            assertEquals(10, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp)); // the logged reply
            // A new retention id, 4712, is a new request: 10 + 1 gives 11.
            assertEquals(11, LoggingRecoveryTest.increment(c, 1, "a client", 4712, exp));
            try
            {
                // The expiration time lies 1 ms in the past, so the call must fail. The empty
                // catch below is the passing path.
                LoggingRecoveryTest.increment(c, 100, "a client", 4713, System.currentTimeMillis() - 1);
                fail("REQUEST_EXPIRED expected");
            }
            catch (REQUEST_EXPIRED e)
            {
            }
            // The value is still 11: the expired increment of 100 changed nothing.
            assertEquals(11, c.value());

            newerVersionsWait(p, "stateless", group, "h1", "h2", 11);
        }
    }

    /**
     * A reference of a newer version than the members know (made here, the manager tells them nothing): its requests
     * wait until the primary gets that version (set_latest_group_reference, as after a failover), all of them; a
     * request of a version that never comes is refused once it expires.
     */
    static void newerVersionsWait(FTProcesses p, String profile, org.omg.CORBA.Object group, String primary, String other, int value)
        throws Exception
    {
        ReplicationManager rm = p.rm();
        ORB orb = p.orb();
        org.omg.CORBA.Object member = rm.get_member_ref(group, new NameComponent[] { new NameComponent(primary, "directory") });
        org.omg.CORBA.Object removed = rm.get_member_ref(group, new NameComponent[] { new NameComponent(other, "directory") });
        // Builds a group reference from the group's IOR with the other member's IOR taken out. The
        // members are not told about this reference.
        org.omg.CORBA.Object newer = new ObjectStub(orb, Utils.update_group_ior_rem(orb, Utils.get_ior(group), Utils.get_ior(removed), true));
        Counter n = LoggingRecoveryTest.client(p, profile, newer);
        // Two threads let both value() calls block at the same time.
        ExecutorService e = Executors.newFixedThreadPool(2);
        Future<Integer> value1 = e.submit(() -> n.value());
        Future<Integer> value2 = e.submit(() -> n.value());
        // Each call must still be pending after 3 s. A reply before the version arrives ends the
        // test with fail, and a timeout is the expected outcome.
        for (Future<Integer> v : java.util.Arrays.asList(value1, value2))
        {
            try
            {
                v.get(3, TimeUnit.SECONDS);
                fail("answered before the member has the version");
            }
            catch (TimeoutException expected)
            {
            }
        }
        // set_latest_group_reference goes as a one-way DII request straight to the primary's
        // member reference, with the version taken from newer's IOR followed by newer itself.
        org.omg.CORBA.Request r = member._request("set_latest_group_reference");
        r.add_in_arg().insert_long(Utils.extract_group_version(orb, Utils.get_ior(newer)));
        r.add_in_arg().insert_Object(newer);
        r.send_oneway();
        // Both blocked calls must now return the given value, for example 11 in the stateless
        // test, within 10 s each.
        assertEquals(value, (int) value1.get(10, TimeUnit.SECONDS));
        assertEquals(value, (int) value2.get(10, TimeUnit.SECONDS));

        // a version after that one, which no set_latest_group_reference brings: REQUEST_EXPIRED at its expiration (2 s)
        org.omg.CORBA.Object newest = new ObjectStub(orb, Utils.update_group_ior_add(orb, Utils.get_ior(newer), Utils.get_ior(removed), 1, true));
        // This ORB is separate, so the 2000 ms request_duration applies only to the reference made
        // from it.
        ORB shortLived = p.orb(profile);
        ((org.openorb.CORBA.ORB) shortLived).setFeature("request_duration", Integer.valueOf(2000));
        // The string round trip binds the reference to shortLived instead of orb.
        Counter s = CounterHelper.narrow(shortLived.string_to_object(orb.object_to_string(newest)));
        try
        {
            // The 30 s wait is far longer than the 2 s duration. The server's REQUEST_EXPIRED
            // reaches this thread wrapped in ExecutionException.
            e.submit(() -> s.value()).get(30, TimeUnit.SECONDS);
            fail("REQUEST_EXPIRED expected");
        }
        catch (ExecutionException expected)
        {
            // Any other cause is rethrown, so the test fails with that exception.
            if (!(expected.getCause() instanceof REQUEST_EXPIRED))
                throw expected;
        }
        e.shutdown();
    }
}
