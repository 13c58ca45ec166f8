/*
 * Exercises the logging and recovery controller in two ways: through started FT programs, and
 * through LoggingRecoveryController_impl instances built in this JVM. It covers recovery of the
 * last checkpoint into a fresh replica, answers from the log for a repeated outgoing call,
 * delivery of updates by the update thread and how it stops, and replay of logged calls onto a
 * plain Java object. The helpers build what the tests share: group asks the replication manager
 * for a Counter group with one member per host, controller and client turn a reference into one a
 * given ORB can use, and increment sends a request that carries an explicit FT identity. Each test
 * opens FTProcesses in try-with-resources, so it is closed whether the test passes or fails.
 */
package org.omg.FT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.Dynamic.Parameter;
import org.omg.Messaging.SYNC_SCOPE_POLICY_TYPE;
import org.omg.Messaging.SYNC_WITH_TARGET;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.POA;

import counter.Counter;
import counter.CounterHelper;

/**
 * The logging and recovery controller (J8) with its checkpoint capture (J14): what the replicas' interceptors
 * log there and get back.
 */
public class LoggingRecoveryTest
{
    /**
     * Resolves the controller bound in the naming service under the domain directory, then the
     * host directory, then the "loggrecc" text entry, and narrows it; if no controller has
     * registered for host, resolve throws NotFound.
     */
    static LoggingRecoveryController controller(FTProcesses p, String host) throws Exception
    {
        NameComponent[] name = { new NameComponent(FTProcesses.DOMAIN, "directory"), new NameComponent(host, "directory"),
            new NameComponent("loggrecc", "text") };
        return LoggingRecoveryControllerHelper.narrow(NamingContextHelper.narrow(p.orb().string_to_object(p.nameService)).resolve(name));
    }

    @Test(timeout = 300000)
    public void recoveryHandsTheLastCheckpointToTheNewReplica() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            p.replicationManager(ProgramsStartTest.RM);
            p.loggingController("h1");
            p.loggingController("h2");
            FaultRecoveryTest.factories(p, "h1", "h2");
            // cold passive: the primary's requests are logged at h1, a checkpoint (get_state) follows each update
            org.omg.CORBA.Object group = group(p, 1, 0, "h1", "h2");
            Counter c = client(p, "coldpassive", group);
            // Each increment by 1 returns the new count, 1, then 2, then 3, so the group's state
            // is 3 after the loop.
            for (int i = 1; i <= 3; i++)
                assertEquals(i, c.increment(1));
            // Gives the checkpoint that follows the last update time to be logged at h1 before
            // recovery asks for it.
            Thread.sleep(2000);

            // as the replication manager recovers a new primary: it gets the state of the last checkpoint
            ORB orb = p.orb();
            // A fresh local servant, reachable through this ORB's root POA, plays the new primary;
            // the assertion below reads its value directly, without a remote call.
            counter.Counter_impl replica = new counter.Counter_impl();
            Checkpointable ref = CheckpointableHelper.narrow(FaultRecoveryTest.rootPOA(orb).servant_to_reference(replica));
            // The group id is read from the group's IOR, and the controller at h1, where the
            // primary's requests were logged, is the one asked, with the h2 controller passed
            // alongside.
            controller(p, "h1").recover_new_replica_ch(Utils.extract_group_id(orb, Utils.get_ior(group)), controller(p, "h2"), ref, 1);
            assertEquals(3, replica.value());
        }
    }

    @Test(timeout = 300000)
    public void aReplicasOutgoingCallSentAgainIsAnsweredFromTheLog() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            p.replicationManager(ProgramsStartTest.RM);
            p.loggingController("h1");
            FaultRecoveryTest.factories(p, "h1");
            org.omg.CORBA.Object group = group(p, 1, 0, "h1");

            // this ORB plays a replica (object id 77) calling the group: its calls' replies are logged at its controller
            org.openorb.CORBA.ORB replica = (org.openorb.CORBA.ORB) p.orb("coldpassive");
            // Per the test's own comment, theOID gives this ORB the object id 77 of the replica it
            // plays.
            replica.setFeature("theOID", Utils.makeIdByte(77));
            // The controller reference is stringified by the fixture ORB and parsed again by the
            // replica ORB, so calls on it go out through the replica ORB.
            replica.setFeature("logging_recovery_ctrl", LoggingRecoveryControllerHelper.narrow(replica.string_to_object(
                p.orb().object_to_string(controller(p, "h1")))));
            // The group is parsed the same way, so increment calls leave through the replica ORB
            // with the features set above.
            Counter c = CounterHelper.narrow(replica.string_to_object(p.orb().object_to_string(group)));
            ((ObjectImpl) c).retention_id(4711);
            // The group starts at 0, so increment(10) returns 10, and this reply is logged under
            // retention id 4711.
            assertEquals(10, c.increment(10));
            // replayed, it makes the same call again (same retention id): the logged reply, the group is not called
            ((ObjectImpl) c).retention_id(4711);
            // Getting 10 again, not 20, shows the reply came from the log and the group did not
            // add a second time.
            assertEquals(10, c.increment(10));
            ((ObjectImpl) c).retention_id(4712);
            // A new retention id reaches the group, whose count is still 10 from the single real
            // call, so 10 + 1 = 11.
            assertEquals(11, c.increment(1));
        }
    }

    /** An Updateable in this JVM: keeps the updates it is given; get_update answers update, or fails while it is null. */
    static class UpdateableServant extends org.omg.PortableServer.Servant implements InvokeHandler
    {
        /**
         * Every state received through set_update, in arrival order; the test polls it to see that
         * an update was delivered.
         */
        final LinkedBlockingQueue<byte[]> given = new LinkedBlockingQueue<byte[]>();
        /**
         * Gets one entry per get_update, true when that call failed; take() on it blocks until the
         * next get_update has happened.
         */
        final LinkedBlockingQueue<Boolean> failed = new LinkedBlockingQueue<Boolean>();
        /**
         * Read once per get_update into a local, so a test thread that sets it to null midway
         * cannot split the null check from the write.
         */
        volatile byte[] update;

        public String[] _all_interfaces(POA poa, byte[] id)
        {
            // Updateable is the only interface declared, and it is what narrow on this servant's
            // reference is checked against.
            return new String[] { UpdateableHelper.id() };
        }

        /**
         * Dispatches on the operation name alone: set_update is recognised, and every other name
         * is served as get_update, whose reply is the current update written as a State.
         */
        public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
        {
            if (op.equals("set_update"))
            {
                given.add(StateHelper.read(in));
                // set_update has no result, so the reply stays empty.
                return rh.createReply();
            }
            byte[] u = update;
            failed.add(u == null);
            if (u == null)
                throw new NO_RESOURCES();
            OutputStream out = rh.createReply();
            StateHelper.write(out, u);
            return out;
        }
    }

    /** c, whose oneway calls return once the controller has carried them out. */
    static LoggingRecoveryController synced(ORB orb, LoggingRecoveryController c) throws Exception
    {
        // With SYNC_WITH_TARGET as the sync scope, a oneway request returns only once the target
        // has processed it.
        Any sync = orb.create_any();
        sync.insert_short(SYNC_WITH_TARGET.value);
        // _set_policy_override returns a new reference that carries the override; unchecked_narrow
        // wraps it without another remote type check.
        return LoggingRecoveryControllerHelper.unchecked_narrow(c._set_policy_override(
            new Policy[] { orb.create_policy(SYNC_SCOPE_POLICY_TYPE.value, sync) }, SetOverrideType.ADD_OVERRIDE));
    }

    /** Runs call in a thread of its own; fails unless it ends within 30 s. */
    static void endsSoon(String what, Runnable call) throws InterruptedException
    {
        Thread t = new Thread(call);
        // A daemon thread, so a call that never returns does not keep the JVM alive after the
        // assertion has failed.
        t.setDaemon(true);
        t.start();
        // join returns after 30 s even if the thread still runs; isAlive tells the two cases
        // apart.
        t.join(30000);
        assertFalse(what + " does not end", t.isAlive());
    }

    @Test(timeout = 300000)
    public void theUpdateThreadSendsEachUpdateToTheOthersAndStopsAfterAFailedUpdate() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            p.replicationManager(ProgramsStartTest.RM);
            p.loggingController("h1");
            // the updated object as a cold passive member with object id 42 (its replies to get_update say so)
            ORB member = p.orb("coldpassive");
            POA root = FaultRecoveryTest.rootPOA(member);
            // USER_ID lets the servant be activated under a chosen id, here 42, the same object id
            // that is given to do_updating.
            POA poa = root.create_POA("updated", root.the_POAManager(), new Policy[] { root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID) });
            UpdateableServant updated = new UpdateableServant();
            updated.update = new byte[] { 1, 2, 3 };
            poa.activate_object_with_id(Utils.makeIdByte(42), updated);
            ORB orb = p.orb();
            // source is the updated object's reference as parsed by the fixture ORB, from the
            // string the member ORB produces.
            Updateable source = UpdateableHelper.narrow(orb.string_to_object(member.object_to_string(poa.id_to_reference(Utils.makeIdByte(42)))));
            UpdateableServant other = new UpdateableServant();
            // other is served by the fixture ORB and receives the controller's set_update calls.
            Updateable target = UpdateableHelper.narrow(FaultRecoveryTest.rootPOA(orb).servant_to_reference(other));

            // Through synced, the oneway do_updating and stop_updating return only after the
            // controller has carried them out.
            LoggingRecoveryController c = synced(orb, controller(p, "h1"));
            c.set_neighbours(new LoggingRecoveryController[0]);
            // The interval uses 10000000 units per second.
            c.do_updating(source, 42, 10000000L, new Updateable[] { target }, true, true); // an update every second
            // poll gives null after 30 s, and null makes assertArrayEquals fail.
            assertArrayEquals(new byte[] { 1, 2, 3 }, other.given.poll(30, TimeUnit.SECONDS));
            // once a get_update has failed, stop_updating still ends
            updated.update = null;
            // Each successful get_update adds false; the loop discards those until a true shows
            // that a get_update has failed since update became null.
            while (!updated.failed.take())
                ;
            // stop_updating runs on a thread of its own, so a hang becomes a failed assertion
            // instead of a test timeout.
            endsSoon("stop_updating", () -> c.stop_updating(source));
        }
    }

    @Test(timeout = 60000)
    public void aRepeatedUpdateAnsweredFromTheLogLeavesNoUpdatePending() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            ORB orb = p.orb();
            // Built directly and not activated, so its methods run in this thread.
            LoggingRecoveryController_impl log = new LoggingRecoveryController_impl(orb);
            // One expiration, a minute ahead, is shared by every call on object 55.
            long exp = System.currentTimeMillis() + 60000;
            // Logs increment from "a client" with retention id 1 for object 55; record_reply then
            // stores the long 10 under the same object, client and retention id.
            log.record_method_call_par(55, "increment", new Parameter[0], "a client", 1, exp, 'u', 0, false);
            Any reply = orb.create_any();
            reply.insert_long(10);
            log.record_reply(55, "a client", 1, reply, new Any[0], 'u', false);
            // sent again: answered from the log
            assertEquals(10, log.record_method_call_par(55, "increment", new Parameter[0], "a client", 1, exp, 'u', 0, false).result.extract_long());
            // the next update waits for no update
            endsSoon("the next update", () -> log.record_method_call_par(55, "increment", new Parameter[0], "a client", 2, exp, 'u', 0, false));
            // object 55 has made no outgoing request
            assertEquals(-1, log.get_last_outgoing_ret_id(55, false));
        }
    }

    /** A replica's methods, as a replay finds them by name. */
    public static class Replayed
    {
        /**
         * Set by take, so the test can check which reference the replay passed in.
         */
        public org.omg.CORBA.Object given;

        public void take(org.omg.CORBA.Object o)
        {
            given = o;
        }

        /**
         * An out parameter arrives as a holder; the replay takes the value written into it as the
         * argument to log.
         */
        public void fill(FTCurrORIServiceContextHolder h)
        {
            h.value = new FTCurrORIServiceContext(7, 8);
        }

        /**
         * A non-void result, which the replay logs as the reply.
         */
        public byte octet()
        {
            return 5;
        }
    }

    /**
     * Wraps one logged call for object 9 from "a client" with the given operation, retention id
     * and arguments; the other fields are the same in every record built here.
     */
    static LogRecord call(String operation, int retentionId, Parameter... args)
    {
        SomeLogRecord r = new SomeLogRecord();
        r.call_record_par(new CallLogRecordPAR(new CallLogRecord(operation, "a client", retentionId, 0, true, 'u'), args, 0));
        return new LogRecord(9, r);
    }

    @Test(timeout = 60000)
    public void aReplayedCallGetsItsArgumentsAndItsReplyIsLogged() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            org.openorb.CORBA.ORB orb = (org.openorb.CORBA.ORB) p.orb();
            LoggingRecoveryController_impl log = new LoggingRecoveryController_impl(orb);
            // log is also activated in the root POA so that it can be passed as a reference: the
            // replay logs replies through rec, and rec is also take's IN argument.
            LoggingRecoveryController rec = LoggingRecoveryControllerHelper.narrow(FaultRecoveryTest.rootPOA(orb).servant_to_reference(log));
            Any in = orb.create_any();
            in.insert_Object(rec);
            Any out = orb.create_any();
            // The OUT argument holds only a TypeCode, that of FTCurrORIServiceContext, the type
            // fill writes.
            out.insert_TypeCode(FTCurrORIServiceContextHelper.type());
            Replayed r = new Replayed();
            // Three calls, with retention ids 1 to 3, are replayed onto r as object 9, with no
            // earlier records and no method signatures given.
            Utils.replay_last_requests(r, 9, new LogRecord[0], new LogRecord[] { call("take", 1, new Parameter(in, org.omg.CORBA.ParameterMode.PARAM_IN)),
                call("fill", 2, new Parameter(out, org.omg.CORBA.ParameterMode.PARAM_OUT)), call("octet", 3) }, rec, -1, orb, new MethSignStr[0]);
            // refs_equal compares the reference take received with rec.
            assertTrue(r.given != null && Utils.refs_equal(orb, rec, r.given, -1));
            // The reply logged for retention id 2 holds fill's single out argument; its object_id
            // 7 is the first value fill set.
            Any[] filled = log.call_reply(9, "a client", 2).result_arguments;
            assertEquals(1, filled.length);
            assertEquals(7, FTCurrORIServiceContextHelper.extract(filled[0]).object_id);
            // octet's return value 5 is logged as the result for retention id 3.
            assertEquals(5, log.call_reply(9, "a client", 3).result.extract_octet());
        }
    }

    /**
     * Creates a Counter group with a member at each host through the replication manager, with the type
     * properties of the example client; checkpoints every periodSeconds (CheckpointPeriodic) if periodSeconds > 0.
     */
    static org.omg.CORBA.Object group(FTProcesses p, int style, int periodSeconds, String... hosts) throws Exception
    {
        ORB orb = p.orb();
        NamingContext ns = NamingContextHelper.narrow(orb.string_to_object(p.nameService));
        // One FactoryInfo per host, found under domain/host/factory in the naming service and tied
        // to that host's location.
        FactoryInfo[] f = new FactoryInfo[hosts.length];
        for (int i = 0; i < hosts.length; i++)
        {
            NameComponent[] name = { new NameComponent(FTProcesses.DOMAIN, "directory"), new NameComponent(hosts[i], "directory"),
                new NameComponent("factory", "text") };
            f[i] = new FactoryInfo(GenericFactoryHelper.narrow(ns.resolve(name)), new NameComponent[] { new NameComponent(hosts[i], "directory") },
                new Property[0]);
        }
        Any fa = orb.create_any();
        FactoryInfosHelper.insert(fa, f);
        // MinimumNumberReplicas is min(2, hosts): 1 for a single host, 2 for two or more.
        Property[] props = {
            property(orb, "org.omg.ft.ReplicationStyle", style),
            property(orb, "org.omg.ft.MembershipStyle", 1),
            property(orb, "org.omg.ft.InitialNumberReplicas", hosts.length),
            property(orb, "org.omg.ft.MinimumNumberReplicas", Math.min(2, hosts.length)),
            property(orb, "org.omg.ft.Factories", fa),
            property(orb, "org.omg.ft.FaultMonitoringGranularity", 0),
            property(orb, "org.omg.ft.FaultMonitoringInterval", 2000L),
            property(orb, "org.omg.ft.FaultMonitoringTimeout", 2000L),
            property(orb, "org.omg.ft.CheckpointInterval", periodSeconds > 0 ? periodSeconds * 10000000L : 10000000L),
            property(orb, "org.omg.ft.CheckpointPeriodic", 0) };
        // CheckpointPeriodic is the last of props, so copying one element fewer drops it when
        // periodSeconds is 0 or less; CheckpointInterval counts 10000000 per second, so
        // periodSeconds 3 gives 30000000 and 0 falls back to 10000000.
        p.rm().set_type_properties(CounterHelper.id(), java.util.Arrays.copyOf(props, periodSeconds > 0 ? props.length : props.length - 1));
        // No extra criteria; the AnyHolder receives the group id, which the callers here do not
        // read.
        return p.rm().create_object(CounterHelper.id(), new Property[0], new AnyHolder());
    }

    /**
     * An Integer goes in as a CORBA long and a Long as a long long; an Any is used as it is, and a
     * value of any other type fails the Integer cast.
     */
    static Property property(ORB orb, String name, Object value)
    {
        Any a = orb.create_any();
        if (value instanceof Any)
            a = (Any) value;
        else if (value instanceof Long)
            a.insert_longlong((Long) value);
        else
            a.insert_long((Integer) value);
        return new Property(new NameComponent[] { new NameComponent(name, "string") }, a);
    }

    /** The group as a client ORB loading the style's profile sees it; its requests expire after 10 s. */
    static Counter client(FTProcesses p, String profile, org.omg.CORBA.Object group)
    {
        ORB orb = p.orb(profile);
        ((org.openorb.CORBA.ORB) orb).setFeature("request_duration", Integer.valueOf(10000));
        // The group is stringified by the fixture ORB and parsed by the profile's ORB, so requests
        // leave through that ORB with its request_duration.
        return CounterHelper.narrow(orb.string_to_object(p.orb().object_to_string(group)));
    }

    /** increment(by) sent with the given FT client id, retention id and expiration time, as the gateway re-sends. */
    static int increment(Counter c, int by, String clientId, int retentionId, long expiration) throws Exception
    {
        ObjectImpl o = (ObjectImpl) c;
        // Loops because a forwarded request throws RemarshalException; each pass builds the
        // request again with the same retention id, client id and expiration.
        while (true)
        {
            OutputStream out = o._request(retentionId, clientId, expiration, "increment", true);
            out.write_long(by);
            try
            {
                InputStream in = o._invoke(out);
                return in.read_long();
            }
            catch (RemarshalException e)
            {
                // forwarded: send again, with the same FT identity
            }
            catch (ApplicationException e)
            {
                // increment declares no user exception, so any one is a failure, with its
                // repository id as the message; system exceptions such as REQUEST_EXPIRED pass
                // through to the caller.
                throw new AssertionError(e.getId());
            }
        }
    }
}
