package org.omg.FT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.TypeCode;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.Encoding;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.TaggedProfile;

import counter.Counter;
import counter.CounterHelper;

/** Active replication through the gateway (J12) and the recovery of an active group (J7, styles 3 and 4). */
public class ActiveReplicationTest
{
    /** The gateway of group 0 (its reference's first profile) calls members at these locations, with these values ("h1 value 2"). */
    static void awaitMembers(FTProcesses p, String[] locations, int seconds) throws Exception
    {
        // The gateway is polled until the deadline. The last answer seen goes into the failure
        // message.
        long end = System.currentTimeMillis() + seconds * 1000L;
        String[] now = null;
        while (System.currentTimeMillis() < end)
        {
            try
            {
                // The first profile of the group reference is the gateway's, so the members are
                // asked through it.
                org.omg.CORBA.Object[] m = GatewayForActiveReplHelper.unchecked_narrow(p.rm().get_group_ref(0)).group_members();
                now = new String[m.length];
                for (int i = 0; i < m.length; i++)
                {
                    // a joining member refuses requests until its set_state
                    now[i] = Utils.give_location(p.orb(), m[i]) + " value " + CounterHelper.narrow(m[i]).value();
                }
                // The members come back in no fixed order, so they are sorted. The caller must
                // pass the expected locations sorted too, for example "h1 value 13" before "h2
                // value 13".
                Arrays.sort(now);
                if (Arrays.equals(now, locations))
                    return;
            }
            catch (org.omg.CORBA.SystemException e)
            {
                // A member that is not ready yet makes this round fail. Its exception text is
                // kept, and the loop tries again after 500 ms.
                now = new String[] { e.toString() };
            }
            Thread.sleep(500);
        }
        fail("the gateway calls " + Arrays.toString(now));
    }

    static void enter(FTProcesses.Proc client) throws Exception
    {
        // The example client waits for Enter after its increments. One newline moves it on to its
        // next step.
        client.process.getOutputStream().write('\n');
        client.process.getOutputStream().flush();
    }

    @Test(timeout = 300000)
    public void anUpdateChangesEveryMemberOnceAndTheGroupOutlivesAKilledMember() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = ColdPassiveReplicationTest.start(p, "h1", "h2", "h3");
            // This uses style 3 with members at h1, h2 and h3. "-failover 2" makes two increments,
            // so the group holds 2.
            FTProcesses.Proc client = FaultRecoveryTest.failoverClient(p, "3", "h1", "h2", "h3", "-failover", "2");
            client.await("increment(1) on the group: 1", 10);
            client.await("increment(1) on the group: 2", 10);
            // a request its client sends again (same FT client id and retention id): the members answer it from their logs
            Counter c = LoggingRecoveryTest.client(p, "noncorba", p.rm().get_group_ref(0));
            // Both calls share one expiration time, so with the same client id and retention id
            // the second call is the same request again.
            long exp = System.currentTimeMillis() + 60000;
            // 2 + 10 = 12. The repeat also returns 12, not 22, because the members answer it from
            // their logs.
            assertEquals(12, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp));
            assertEquals(12, LoggingRecoveryTest.increment(c, 10, "a client", 4711, exp));
            // the re-send took its turn in the total order: the next update runs at every member
            assertEquals(13, c.increment(1));
            awaitMembers(p, new String[] { "h1 value 13", "h2 value 13", "h3 value 13" }, 10);
            // an operation outside the method table (here the ORB's own) is served too
            for (org.omg.CORBA.Object m : GatewayForActiveReplHelper.unchecked_narrow(p.rm().get_group_ref(0)).group_members())
                assertFalse(m._non_existent());
            // f[2] is the factory at h3, so the member killed is not the one the gateway runs
            // with.
            f[2].kill(); // the gateway runs with the member at h1
            // Detecting and removing the dead member can take up to 60 s.
            awaitMembers(p, new String[] { "h1 value 13", "h2 value 13" }, 60);
            enter(client);
            client.await("value() on the group: 13", 60);
            client.await("group_members of the gateway: h1 value 13, h2 value 13", 60);
        }
    }

    @Test(timeout = 300000)
    public void aReplacementMemberJoinsWithTheStateOfTheGroup() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = ColdPassiveReplicationTest.start(p, "h1", "h2", "h3");
            // members at h1 and h2, at least 2: the member lost at h2 is replaced at h3 (criterion Join)
            FTProcesses.Proc client = FaultRecoveryTest.failoverClient(p, "4", "h1", "h2", "h3", "-failover", "2", "-spare");
            client.await("increment(1) on the group: 2", 10);
            // f[1] is the factory at h2, one of the two members.
            f[1].kill();
            awaitMembers(p, new String[] { "h1 value 2", "h3 value 2" }, 90);
            // the member that joined starts at the gateway's next total order id: the next update runs there too
            assertEquals(3, LoggingRecoveryTest.client(p, "noncorba", p.rm().get_group_ref(0)).increment(1));
            awaitMembers(p, new String[] { "h1 value 3", "h3 value 3" }, 10);
            enter(client);
            client.await("group_members of the gateway: h1 value 3, h3 value 3", 60);
        }
    }

    @Test(timeout = 300000)
    public void aCallMadeByEveryMemberIsMadeOnceThroughTheGateway() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            p.replicationManager(ProgramsStartTest.RM);
            p.notifier();
            FaultRecoveryTest.factories(p, "h1", "h2");
            FTProcesses.Proc client = FaultRecoveryTest.failoverClient(p, "3", "h1", "h2", "-failover", "1");
            awaitMembers(p, new String[] { "h1 value 1", "h2 value 1" }, 10);
            // This finds the member at h2, which both simulated members will call.
            org.omg.CORBA.Object group = p.rm().get_group_ref(0), atH2 = null;
            for (org.omg.CORBA.Object m : GatewayForActiveReplHelper.unchecked_narrow(group).group_members())
                if (Utils.give_location(p.orb(), m).equals("h2"))
                    atH2 = m;
            // the gateway reference the replication manager installs in the members (ReplicationManager_impl:1291-1296)
            IOR gateway = new IOR(GatewayForActiveReplHelper.id(), new TaggedProfile[] { Utils.get_ior(group).profiles[0] });
            // two members of group 0 (ORBs loading profile active, after install_gateway) make the same call to
            // the member at h2: the gateway makes it once and answers both
            for (int i = 0; i < 2; i++)
            {
                // Each pass makes a fresh ORB that loads the active profile and acts as one member
                // of group 0.
                ORB member = p.orb("active");
                org.openorb.CORBA.ORB ftorb = (org.openorb.CORBA.ORB) member;
                // These features point this ORB at the gateway and at group 0, as install_gateway
                // does for a real member.
                ftorb.setFeature("gateway", p.orb().object_to_string(new org.openorb.CORBA.ObjectStub(p.orb(), gateway)));
                ftorb.setFeature("theOID", Utils.makeIdByte(0));
                // Both passes expect 2. The gateway makes the increment once, turning 1 into 2,
                // and gives that same answer to the second caller.
                assertEquals(2, CounterHelper.unchecked_narrow(member.string_to_object(p.orb().object_to_string(atH2))).increment(1));
                // a call that raises a user exception of the operation: both are told (invoke declares none: UNKNOWN)
                try
                {
                    // A state of one byte makes set_state raise InvalidState.
                    CounterHelper.unchecked_narrow(member.string_to_object(p.orb().object_to_string(atH2))).set_state(new byte[1]);
                    fail("InvalidState expected");
                }
                catch (org.omg.CORBA.UNKNOWN e)
                {
                    assertTrue(e.getMessage(), e.getMessage().contains(InvalidStateHelper.id()));
                }
                // Each member ORB is shut down before the next pass, so no state carries over.
                member.shutdown(false);
            }
            enter(client);
            // "h2 value 2" proves the two calls made a single increment at h2.
            client.await("group_members of the gateway: h1 value 1, h2 value 2", 60);
        }
    }

    /** A gateway (here in this JVM) whose group has no members refuses a call and the get_state of a join with TRANSIENT. */
    @Test(timeout = 60000)
    public void aGatewayWithoutMembersAnswersTransient() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            ORB g = p.orb("gateway");
            // The gateway servant for group 0 is created with no members.
            GatewayForActiveRepl_impl servant = new GatewayForActiveRepl_impl(g, Utils.makeIdByte(0));
            org.openorb.CORBA.ORB ftorb = (org.openorb.CORBA.ORB) g;
            ftorb.setFeature("ItsGateway", servant);
            Any table = g.create_any();
            TypeCode tLong = g.get_primitive_tc(TCKind.tk_long);
            // The method table lists increment as an update with a result. Without it the gateway
            // has no entry for the call.
            MethSignStrsHelper.insert(table, new MethSignStr[] {
                new MethSignStr("increment", Utils.UPDATE_NON_VOID, new TypeCode[] { tLong, tLong }, new int[] { 0 }, new TypeCode[0]) });
            ftorb.setFeature("methsign", table);
            org.omg.CORBA.Object gateway = p.orb().string_to_object(g.object_to_string(FaultRecoveryTest.rootPOA(g).servant_to_reference(servant)));
            // The call runs on another thread so that a hang ends after 30 s instead of blocking
            // the whole run.
            ExecutorService e = Executors.newSingleThreadExecutor();
            try
            {
                e.submit(() -> CounterHelper.unchecked_narrow(gateway).increment(1)).get(30, TimeUnit.SECONDS);
                fail("TRANSIENT expected");
            }
            catch (ExecutionException expected)
            {
                // Any cause other than TRANSIENT is rethrown as a failure.
                if (!(expected.getCause() instanceof TRANSIENT))
                    throw expected;
            }
            // the replication manager asks the gateway for the state of the group for a joining member (ctx 16)
            ORB orb = p.orb();
            Any ctx = orb.create_any();
            FTReplManToGatewayServiceContextHelper.insert(ctx, new FTReplManToGatewayServiceContext(0));
            // The encoding is a CDR encapsulation, GIOP 1.2, used for the service context value.
            Codec codec = CodecFactoryHelper.narrow(orb.resolve_initial_references("CodecFactory")).create_codec(new Encoding((short) 0, (byte) 1, (byte) 2));
            Any state = orb.create_any();
            // The result Any is given the State type so that a reply could be decoded into it.
            state.type(StateHelper.type());
            org.openorb.CORBA.dii.Request r = new org.openorb.CORBA.dii.Request(gateway, "get_state", new ServiceContext(16, codec.encode_value(ctx)),
                orb.create_list(0), orb.create_named_value("", state, 0), orb.create_environment(), orb.create_exception_list(), orb.create_context_list(), orb);
            // After invoke, the outcome is read from the request's environment.
            r.invoke();
            assertTrue(String.valueOf(r.env().exception()), r.env().exception() instanceof TRANSIENT);
            e.shutdown();
            g.shutdown(false);
        }
    }
}
