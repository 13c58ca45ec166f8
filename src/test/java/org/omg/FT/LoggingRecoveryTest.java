package org.omg.FT;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import counter.Counter;
import counter.CounterHelper;

/**
 * The logging and recovery controller (J8) with its checkpoint capture (J14): what the replicas' interceptors
 * log there and get back.
 */
public class LoggingRecoveryTest
{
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
            for (int i = 1; i <= 3; i++)
                assertEquals(i, c.increment(1));
            Thread.sleep(2000);

            // as the replication manager recovers a new primary: it gets the state of the last checkpoint
            ORB orb = p.orb();
            counter.Counter_impl replica = new counter.Counter_impl();
            Checkpointable ref = CheckpointableHelper.narrow(FaultRecoveryTest.rootPOA(orb).servant_to_reference(replica));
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
            replica.setFeature("theOID", Utils.makeIdByte(77));
            replica.setFeature("logging_recovery_ctrl", LoggingRecoveryControllerHelper.narrow(replica.string_to_object(
                p.orb().object_to_string(controller(p, "h1")))));
            Counter c = CounterHelper.narrow(replica.string_to_object(p.orb().object_to_string(group)));
            ((ObjectImpl) c).retention_id(4711);
            assertEquals(10, c.increment(10));
            // replayed, it makes the same call again (same retention id): the logged reply, the group is not called
            ((ObjectImpl) c).retention_id(4711);
            assertEquals(10, c.increment(10));
            ((ObjectImpl) c).retention_id(4712);
            assertEquals(11, c.increment(1));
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
        p.rm().set_type_properties(CounterHelper.id(), java.util.Arrays.copyOf(props, periodSeconds > 0 ? props.length : props.length - 1));
        return p.rm().create_object(CounterHelper.id(), new Property[0], new AnyHolder());
    }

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
        return CounterHelper.narrow(orb.string_to_object(p.orb().object_to_string(group)));
    }

    /** increment(by) sent with the given FT client id, retention id and expiration time, as the gateway re-sends. */
    static int increment(Counter c, int by, String clientId, int retentionId, long expiration) throws Exception
    {
        ObjectImpl o = (ObjectImpl) c;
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
                throw new AssertionError(e.getId());
            }
        }
    }
}
