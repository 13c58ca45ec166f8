/*
 * Drives the replication manager through its property, group, membership, forwarding and
 * registration operations. The example's factories run as processes, and some tests add fault
 * monitors, logging controllers and a fault notifier built in this JVM so that the manager's calls
 * on them can be recorded. Recorder collects those calls as strings and waits for oneway ones to
 * arrive. start, factory and counterProperties set up the name service, the manager, the factories
 * and the cold passive type properties; prop, show, locations and tags build and read properties,
 * member locations and profile tags. Every group is of type T, the Counter repository id.
 */
package org.omg.FT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyFilter.Filter;
import org.omg.IOP.IOR;
import org.omg.IOP.TaggedComponent;
import org.omg.PortableServer.ObjectIdHelper;

import counter.Counter;
import counter.CounterHelper;

/**
 * The replication manager's jobs (design/jobs.md J1-J4, J13), driven as the example application drives them:
 * the programs started as the README does, the example's factories (counter.FactoryL) and client.
 */
public class ReplicationManagerJobsTest
{
    static final String T = CounterHelper.id();

    @Test(timeout = 120000)
    public void propertiesAreKeptAsDefaultTypeAndGroupProperties() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.replicationManager(ProgramsStartTest.RM);
            ReplicationManager rm = p.rm();
            ORB orb = p.orb();
            rm.set_default_properties(new Property[] { prop(orb, "org.omg.ft.ReplicationStyle", 0), prop(orb, "org.omg.ft.FaultMonitoringTimeout", 3000L) });
            // A second set_default_properties merges: ReplicationStyle is replaced by 1 in its
            // place, and the FaultMonitoringTimeout set before stays.
            rm.set_default_properties(new Property[] { prop(orb, "org.omg.ft.ReplicationStyle", 1) });
            assertEquals("{ReplicationStyle=1, FaultMonitoringTimeout=3000}", show(rm.get_default_properties()));
            rm.set_type_properties(T, new Property[] { prop(orb, "org.omg.ft.ReplicationStyle", 0), prop(orb, "org.omg.ft.MembershipStyle", 0),
                prop(orb, "org.omg.ft.CheckpointInterval", 5L) });
            // Removal matches by name; the value 0 given here differs from the stored 5.
            rm.remove_type_properties(T, new Property[] { prop(orb, "org.omg.ft.CheckpointInterval", 0L) });
            assertEquals("{ReplicationStyle=0, MembershipStyle=0}", show(rm.get_type_properties(T)));

            // create_object takes the type's properties over the defaults and keeps the values it used as group properties
            org.omg.CORBA.Object group = rm.create_object(T, new Property[0], new AnyHolder());
            // No call here sets FaultMonitoringInterval 4000, so it comes from the manager itself;
            // the timeout 3000 comes from the defaults and both styles 0 from the type.
            assertEquals("{ReplicationStyle=0, MembershipStyle=0, FaultMonitoringInterval=4000, FaultMonitoringTimeout=3000}", show(rm.get_properties(group)));
            // Changing one property keeps the others and their order.
            rm.set_properties_dynamically(group, new Property[] { prop(orb, "org.omg.ft.FaultMonitoringInterval", 1000L) });
            assertEquals("{ReplicationStyle=0, MembershipStyle=0, FaultMonitoringInterval=1000, FaultMonitoringTimeout=3000}", show(rm.get_properties(group)));

            rm.remove_default_properties(new Property[] { prop(orb, "org.omg.ft.FaultMonitoringTimeout", 0L) });
            assertEquals("{ReplicationStyle=1}", show(rm.get_default_properties()));
        }
    }

    @Test(timeout = 180000)
    public void createObjectHasTheFactoriesCreateTheMembersAndDeleteObjectDeletesThem() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = start(p, "h1", "h2", "h3");
            ReplicationManager rm = p.rm();
            // Two recorded fault monitors, at h2 and at h1, so the calls made to each location can
            // be told apart.
            Recorder h1 = new Recorder(), h2 = new Recorder();
            rm.add_fault_monitor(new FaultMonitorInfo(h2.monitor(p.orb()), location("h2")));
            rm.add_fault_monitor(new FaultMonitorInfo(h1.monitor(p.orb()), location("h1")));

            // fewer factories than MinimumNumberReplicas: no group
            rm.set_type_properties(T, counterProperties(p, "h1", "h2", "h3"));
            // set_type_properties merges, so only MinimumNumberReplicas changes, to 4 against
            // three factories.
            rm.set_type_properties(T, new Property[] { prop(p.orb(), "org.omg.ft.MinimumNumberReplicas", 4) });
            assertNull(rm.create_object(T, new Property[0], new AnyHolder()));
            // With 2, the three factories are enough.
            rm.set_type_properties(T, new Property[] { prop(p.orb(), "org.omg.ft.MinimumNumberReplicas", 2) });

            AnyHolder gid = new AnyHolder();
            org.omg.CORBA.Object group = rm.create_object(T, new Property[0], gid);
            // The first group this manager creates gets id 0, a long long.
            assertEquals(0, gid.value.extract_longlong());
            // the criteria: ObjectId (the group id) to each, ActivateIt to the first, Backup to the others
            f[0].await("member of group 0 created (coldpassive)", 10);
            f[1].await("member of group 0 created (coldpassive, backup)", 10);
            f[2].await("member of group 0 created (coldpassive, backup)", 10);

            // the IOGR: the members' profiles tagged with the group, the primary's also primary, the manager's last
            IOR ior = Utils.get_ior(group);
            // Three member profiles plus the manager's own.
            assertEquals(4, ior.profiles.length);
            for (int i = 0; i < 3; i++)
            {
                assertEquals("h" + (i + 1), Utils.profile_body(p.orb(), ior.profiles[i]).host);
                // Version 0 and group id 0 in every member profile.
                assertArrayEquals(new long[] { 0, 0 }, Utils.extract_group_vers_and_id(p.orb(), ior.profiles[i]));
                assertEquals(i == 0, tags(p.orb(), ior.profiles[i]).contains(org.omg.IOP.TAG_FT_PRIMARY.value));
            }
            assertFalse(tags(p.orb(), ior.profiles[3]).contains(org.omg.IOP.TAG_FT_GROUP.value));
            // The port is read as a signed short, so & 0xffff gives the unsigned number that the
            // corbaloc string holds.
            assertEquals(p.replicationManager, "corbaloc:iiop:1.2@localhost:" + (Utils.profile_body(p.orb(), ior.profiles[3]).port & 0xffff)
                + "/ReplicationManager");

            ORB client = p.orb("coldpassive");
            try
            {
                Counter c = CounterHelper.narrow(client.string_to_object(p.orb().object_to_string(group)));
                assertEquals(5, c.increment(5));
                // the members have no logging controller: an expired request is refused all the same
                try
                {
                    // The expiration is one millisecond in the past, sent with an explicit client
                    // id and retention id.
                    LoggingRecoveryTest.increment(c, 1, "a client", 4711, System.currentTimeMillis() - 1);
                    fail("REQUEST_EXPIRED expected");
                }
                catch (org.omg.CORBA.REQUEST_EXPIRED e)
                {
                }
            }
            finally
            {
                // The client ORB is shut down in any case.
                client.shutdown(false);
            }
            // cold passive: the primary is monitored, by the fault monitor of its location
            assertEquals(Arrays.asList("do_monitor 0 2000/2000"), h1.await(1));
            assertEquals(Collections.emptyList(), h2.calls);

            rm.delete_object(gid.value);
            for (FTProcesses.Proc factory : f)
                factory.await("member of group 0 deleted", 10);
            // stop_monitor follows the earlier do_monitor at h1.
            assertEquals(Arrays.asList("do_monitor 0 2000/2000", "stop_monitor"), h1.await(2));
            try
            {
                rm.get_object_group_id(group);
                fail("the group is still known");
            }
            catch (ObjectGroupNotFound e)
            {
            }
        }
    }

    @Test(timeout = 240000)
    public void theExampleClientShowsTheMembershipOperations() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            p.replicationManager(ProgramsStartTest.RM);
            p.notifier();
            // A monitor and a logging controller at each host, all started before any factory.
            for (String h : new String[] { "h1", "h2", "h3" })
            {
                p.monitor(h);
                p.loggingController(h);
            }
            for (String h : new String[] { "h1", "h2", "h3" })
                p.factory(h);
            List<String> a = new ArrayList<String>(Arrays.asList("counter.Client", FTProcesses.DOMAIN, "1", "h1", "h2", "h3"));
            a.addAll(Arrays.asList(p.initRefs()));
            FTProcesses.Proc client = p.start(null, a.toArray(new String[0]));
            client.await("group 1 deleted", 60);
            List<String> expected = Arrays.asList("group 0 created, style 1", "locations_of_members: h1 h2 h3", "increment(5) on the group: 5",
                "value() on the group: 5", "after remove_member(h3): h1 h2", "after add_member(h3): h1 h2 h3",
                "after set_primary_member(h2): h1 h2 h3", "set_primary_member(nowhere): org.omg.FT.MemberNotFound", "group 0 deleted",
                "group 1 (MembershipStyle 0) after create_member(h3): h3", "group 1 deleted");
            // retainAll keeps only the expected lines, in printed order and with duplicates, so
            // equality demands each line exactly once and in this order.
            List<String> printed = new ArrayList<String>(Arrays.asList(client.output().split("\n")));
            printed.retainAll(expected);
            assertEquals(expected, printed);
        }
    }

    @Test(timeout = 180000)
    public void membershipOperationsOnAGroupOfApplicationControlledMembership() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc[] f = start(p, "h1", "h2");
            ReplicationManager rm = p.rm();
            ORB orb = p.orb();
            rm.set_type_properties(T, counterProperties(p, "h1", "h2"));
            // MembershipStyle 0: create_object makes the group without members, and the test adds
            // them itself.
            rm.set_type_properties(T, new Property[] { prop(orb, "org.omg.ft.MembershipStyle", 0) });
            AnyHolder gid = new AnyHolder();
            org.omg.CORBA.Object g0 = rm.create_object(T, new Property[0], gid);
            try
            {
                // set_primary_member is refused on this group with BadReplicationStyle.
                rm.set_primary_member(g0, location("h1"));
                fail("a group without primary got one");
            }
            catch (BadReplicationStyle e)
            {
            }
            // "none" answers are empty sequences: no members yet, a type without properties, a reference without group properties
            assertEquals(0, rm.locations_of_members(g0).length);
            assertEquals(0, rm.get_type_properties("IDL:none:1.0").length);
            Any oid = orb.create_any();
            // The member's ObjectId is the group id turned into bytes by makeIdByte.
            ObjectIdHelper.insert(oid, Utils.makeIdByte(gid.value.extract_longlong()));
            Property[] criteria = { prop(orb, "org.omg.ft.ObjectId", oid) };
            // Kept to compare with the properties of the reference create_member returns.
            Property[] groupProperties = rm.get_properties(g0);
            // create_member returns the group's new reference, and the older reference loses its
            // properties.
            org.omg.CORBA.Object g1 = rm.create_member(g0, location("h1"), T, criteria);
            f[0].await("member of group 0 created (coldpassive)", 10);
            // the group's properties move to its new reference
            assertTrue(groupProperties.length > 0);
            assertEquals(groupProperties.length, rm.get_properties(g1).length);
            assertEquals(0, rm.get_properties(g0).length);
            try
            {
                // h1 already holds a member.
                rm.create_member(g1, location("h1"), T, criteria);
                fail("two members at h1");
            }
            catch (MemberAlreadyPresent e)
            {
            }
            try
            {
                // g0 is an outdated reference, so the manager does not find the group through it.
                rm.create_member(g0, location("h2"), T, criteria);
                fail("an old version of the group reference is still known");
            }
            catch (ObjectGroupNotFound e)
            {
            }
            org.omg.CORBA.Object g2 = rm.create_member(g1, location("h2"), T, criteria);
            assertEquals("h1 h2", locations(rm, g2));
            // each change gives a newer version of the reference, in every profile
            assertTrue(Utils.extract_group_vers_and_id(orb, Utils.get_ior(g2).profiles[0])[0] > Utils.extract_group_vers_and_id(orb, Utils.get_ior(g1).profiles[0])[0]);

            try
            {
                // A location without a member gives MemberNotFound, and the group stays at h1 h2.
                rm.get_member_ref(g2, location("nowhere"));
                fail("a member at nowhere");
            }
            catch (MemberNotFound e)
            {
            }
            try
            {
                rm.remove_member(g2, location("nowhere"));
                fail("a member at nowhere removed");
            }
            catch (MemberNotFound e)
            {
            }
            assertEquals("h1 h2", locations(rm, g2));
            // A member's reference leads back to a reference equivalent to the current g2.
            assertTrue(rm.get_object_group_ref(rm.get_member_ref(g2, location("h2")))._is_equivalent(g2));
            assertEquals(gid.value.extract_longlong(), rm.get_object_group_id(g2));
            // Kept so the same member can be added back after its removal.
            org.omg.CORBA.Object h1 = rm.get_member_ref(g2, location("h1"));
            org.omg.CORBA.Object g3 = rm.remove_member(g2, location("h1"));
            assertEquals("h2", locations(rm, g3));
            // delete_object leaves an added member to the application, and the group is gone
            org.omg.CORBA.Object g4 = rm.add_member(g3, location("h1"), h1);
            assertEquals("h2 h1", locations(rm, g4));
            rm.delete_object(gid.value);
            try
            {
                rm.get_object_group_id(g4);
                fail("the group is still known");
            }
            catch (ObjectGroupNotFound e)
            {
            }
        }
    }

    @Test(timeout = 180000)
    public void theManagerForwardsARequestForAGroupToItsCurrentReference() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            // h4's factory is started but left out of the type properties, so create_object places
            // no member there.
            FTProcesses.Proc[] f = start(p, "h1", "h2", "h3", "h4");
            ReplicationManager rm = p.rm();
            ORB orb = p.orb();
            rm.set_type_properties(T, counterProperties(p, "h1", "h2", "h3"));
            ORB client = p.orb("coldpassive");
            ((org.openorb.CORBA.ORB) client).setFeature("request_duration", Integer.valueOf(60000)); // the dead profiles are tried first
            try
            {
                // a deleted group: its members are gone, the manager knows no group of that id
                AnyHolder gid = new AnyHolder();
                // Created and deleted at once; its reference still names the old members and the
                // manager.
                Counter deleted = CounterHelper.narrow(client.string_to_object(orb.object_to_string(rm.create_object(T, new Property[0], gid))));
                rm.delete_object(gid.value);
                try
                {
                    deleted.increment(1);
                    fail("a deleted group answered");
                }
                catch (TRANSIENT e)
                {
                    // The minor code must be exactly the value the manager raises for an unknown
                    // group.
                    assertEquals(83099651, e.minor);
                }

                // the members of a group are replaced by one at h4: a client still holding the first reference
                // reaches the manager's profile, and is forwarded to the group's current reference
                org.omg.CORBA.Object group = rm.create_object(T, new Property[0], gid);
                // old keeps this first reference to the end.
                Counter old = CounterHelper.narrow(client.string_to_object(orb.object_to_string(group)));
                assertEquals(2, old.increment(2));
                Any oid = orb.create_any();
                ObjectIdHelper.insert(oid, Utils.makeIdByte(gid.value.extract_longlong()));
                GenericFactory h4 = factory(p, "h4");
                // The same ObjectId as the group, created directly through h4's factory.
                org.omg.CORBA.Object member = h4.create_object(T, new Property[] { prop(orb, "org.omg.ft.ObjectId", oid) }, new AnyHolder());
                // Added, then made primary; each step yields a newer reference, which is kept in
                // group.
                group = rm.set_primary_member(rm.add_member(group, location("h4"), member), location("h4"));
                for (int i = 1; i <= 3; i++)
                {
                    // Each removal yields a newer reference, and the member is then deleted at its
                    // factory, so old's member profiles lead nowhere.
                    group = rm.remove_member(group, location("h" + i));
                    factory(p, "h" + i).delete_object(gid.value);
                }
                assertEquals(3, old.increment(3)); // the member at h4 started at 0
            }
            finally
            {
                client.shutdown(false);
            }
        }
    }

    @Test(timeout = 180000)
    public void theRegisteredNotifierAndLoggingControllersServeTheGroups() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            start(p, "h1", "h2", "h3");
            ReplicationManager rm = p.rm();
            final Recorder notifier = new Recorder(), h1 = new Recorder(), h2 = new Recorder();
            // An in-process notifier that records each consumer connection with its filter's first
            // constraint, and each disconnection.
            FaultNotifier fn = FaultNotifierHelper.narrow(FaultRecoveryTest.rootPOA(p.orb()).servant_to_reference(new AFaultNotifier_impl(p.orb()) {
                public long connect_structured_fault_consumer(StructuredPushConsumer c, Filter filter)
                {
                    long id = super.connect_structured_fault_consumer(c, filter);
                    notifier.calls.add("connect " + id + " " + filter.get_all_constraints()[0].constraint_expression.constraint_expr);
                    return id;
                }

                public void disconnect_consumer(long id) throws org.omg.CosEventComm.Disconnected
                {
                    notifier.calls.add("disconnect " + id);
                    super.disconnect_consumer(id);
                }
            }));
            rm.register_fault_notifier(fn);
            assertTrue(rm.get_fault_notifier()._is_equivalent(fn));
            // Recorded controllers at h1 and h2; the third host gets none.
            rm.add_logging_recovery_c(new LoggingRecoveryControllerInfo(h1.loggingController(p.orb()), location("h1")));
            rm.add_logging_recovery_c(new LoggingRecoveryControllerInfo(h2.loggingController(p.orb()), location("h2")));

            rm.set_type_properties(T, counterProperties(p, "h1", "h2", "h3"));
            AnyHolder gid = new AnyHolder();
            rm.create_object(T, new Property[0], gid);
            // the group's consumer filters the faults of its locations; the primary's controller takes its checkpoints
            assertEquals(Arrays.asList("connect 0 $FTDomainId==firstDomain&$Location==h1|$Location==h2|$Location==h3&$TypeId==" + T
                + "&$ObjectGroupId==0"), notifier.calls);
            // 10000000 is the CheckpointInterval of counterProperties.
            assertEquals(Arrays.asList("do_checkpointing 0 10000000"), h1.await(1));
            assertEquals(Collections.emptyList(), h2.calls);
            rm.delete_object(gid.value);
            // The disconnection of consumer 0 is the second call recorded, after the connect.
            assertEquals("disconnect 0", notifier.calls.get(1));
        }
    }

    /** Records the calls the replication manager makes on the fault monitor or logging controller of a location. */
    static class Recorder
    {
        /**
         * Synchronized because calls are added on ORB threads while the test reads the list.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

        /** The calls, once there are n of them (do_monitor, stop_monitor and do_checkpointing are oneway). */
        List<String> await(int n) throws InterruptedException
        {
            // Polls every 100 ms for at most 10 s; on timeout it returns the shorter list, and the
            // caller's assertEquals fails.
            for (long end = System.currentTimeMillis() + 10000; calls.size() < n && System.currentTimeMillis() < end;)
                Thread.sleep(100);
            return calls;
        }

        FaultMonitor monitor(ORB orb) throws Exception
        {
            // Activated in this ORB's root POA; do_monitor records the group id and
            // interval/timeout, and stop_monitor only its name.
            return FaultMonitorHelper.narrow(FaultRecoveryTest.rootPOA(orb).servant_to_reference(new FaultMonitorPOA() {
                public void do_monitor(PullMonitorable obj, long gid, int granularity, FaultMonitoringIntervalAndTimeoutValue t)
                {
                    calls.add("do_monitor " + gid + " " + t.monitoring_interval + "/" + t.timeout);
                }

                public void stop_monitor(org.omg.CORBA.Object obj)
                {
                    calls.add("stop_monitor");
                }
            }));
        }

        LoggingRecoveryController loggingController(ORB orb) throws Exception
        {
            // A full LoggingRecoveryController_impl with only do_checkpointing replaced by
            // recording.
            return LoggingRecoveryControllerHelper.narrow(FaultRecoveryTest.rootPOA(orb).servant_to_reference(new LoggingRecoveryController_impl(orb) {
                public void do_checkpointing(Checkpointable obj, long gid, long interval, Checkpointable[] to, boolean transfer, boolean objectDriven)
                {
                    calls.add("do_checkpointing " + gid + " " + interval);
                }
            }));
        }
    }

    /** NameService, replication manager and the example's factory at each host. */
    static FTProcesses.Proc[] start(FTProcesses p, String... hosts) throws Exception
    {
        p.nameService();
        p.replicationManager(ProgramsStartTest.RM);
        FTProcesses.Proc[] f = new FTProcesses.Proc[hosts.length];
        for (int i = 0; i < hosts.length; i++)
            f[i] = p.factory(hosts[i]);
        return f;
    }

    static GenericFactory factory(FTProcesses p, String host) throws Exception
    {
        NameComponent[] name = { new NameComponent(FTProcesses.DOMAIN, "directory"), new NameComponent(host, "directory"), new NameComponent("factory", "text") };
        // Resolves domain/host/factory in the naming service; if that factory has not registered,
        // resolve throws NotFound.
        return GenericFactoryHelper.narrow(NamingContextHelper.narrow(p.orb().string_to_object(p.nameService)).resolve(name));
    }

    /** The type properties the example client sets: cold passive, one member per host. */
    static Property[] counterProperties(FTProcesses p, String... hosts) throws Exception
    {
        ORB orb = p.orb();
        FactoryInfo[] factories = new FactoryInfo[hosts.length];
        for (int i = 0; i < hosts.length; i++)
            factories[i] = new FactoryInfo(factory(p, hosts[i]), location(hosts[i]), new Property[0]);
        Any fa = orb.create_any();
        FactoryInfosHelper.insert(fa, factories);
        // Unlike LoggingRecoveryTest.group, MinimumNumberReplicas is always 2 and there is never a
        // CheckpointPeriodic property.
        return new Property[] { prop(orb, "org.omg.ft.ReplicationStyle", 1), prop(orb, "org.omg.ft.MembershipStyle", 1),
            prop(orb, "org.omg.ft.InitialNumberReplicas", hosts.length), prop(orb, "org.omg.ft.MinimumNumberReplicas", 2),
            prop(orb, "org.omg.ft.Factories", fa), prop(orb, "org.omg.ft.FaultMonitoringGranularity", 0),
            prop(orb, "org.omg.ft.FaultMonitoringInterval", 2000L), prop(orb, "org.omg.ft.FaultMonitoringTimeout", 2000L),
            prop(orb, "org.omg.ft.CheckpointInterval", 10000000L) };
    }

    static NameComponent[] location(String host)
    {
        // A location is a single directory component naming the host.
        return new NameComponent[] { new NameComponent(host, "directory") };
    }

    static Property prop(ORB orb, String name, Object value)
    {
        // An Any is taken as it is; an Integer goes in as a long and a Long as a long long.
        Any a = value instanceof Any ? (Any) value : orb.create_any();
        if (value instanceof Integer)
            a.insert_long((Integer) value);
        else if (value instanceof Long)
            a.insert_longlong((Long) value);
        return new Property(new NameComponent[] { new NameComponent(name, "string") }, a);
    }

    /** name=value of long and long long properties. */
    static String show(Property[] props)
    {
        List<String> s = new ArrayList<String>();
        // The org.omg.ft. prefix is stripped; tk_long is read with extract_long, and any other
        // kind as a long long.
        for (Property p : props)
            s.add(p.nam[0].id.replace("org.omg.ft.", "") + "="
                + (p.val.type().kind() == org.omg.CORBA.TCKind.tk_long ? "" + p.val.extract_long() : "" + p.val.extract_longlong()));
        return "{" + String.join(", ", s) + "}";
    }

    static String locations(ReplicationManager rm, org.omg.CORBA.Object group) throws Exception
    {
        List<String> s = new ArrayList<String>();
        // The id of each location's first component, which is the host name.
        for (NameComponent[] l : rm.locations_of_members(group))
            s.add(l[0].id);
        return String.join(" ", s);
    }

    static List<Integer> tags(ORB orb, org.omg.IOP.TaggedProfile profile)
    {
        List<Integer> t = new ArrayList<Integer>();
        // The tags of the components in the profile's IIOP body.
        for (TaggedComponent c : Utils.profile_body(orb, profile).components)
            t.add(c.tag);
        return t;
    }
}
