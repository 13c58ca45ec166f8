/*
 * Exercises the fault notifier, the fault monitors and the replication manager's recovery by
 * starting their processes through FTProcesses and driving them from this JVM. Consumers and
 * monitorable members here are CORBA servants on an activated root POA. Each consumer turns every
 * event it is pushed into a "group@location" string in a blocking queue, so a test can wait for an
 * event or prove that none arrives within a time limit. Helpers build ObjectCrashFault events and
 * subscription filters, read member locations, and poll the manager until a group's locations
 * change. Each test holds its FTProcesses in try-with-resources, so its close runs even when an
 * assertion fails.
 */
package org.omg.FT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.SequencePushConsumerPOA;
import org.omg.CosNotifyComm.StructuredPushConsumerPOA;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.InvalidGrammar;
import org.omg.IOP.IOR;
import org.omg.IOP.TaggedProfile;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import counter.CounterHelper;

/** Fault notification (J5), fault monitoring (J6) and the replication manager's recovery of a group (J7). */
public class FaultRecoveryTest
{
    /** A consumer in this JVM, as the replication manager connects one: keeps what it is pushed ("gid@location"). */
    static class Consumer extends StructuredPushConsumerPOA
    {
        /**
         * Filled by ORB threads in push_structured_event and drained by the test thread through
         * next; the blocking queue lets the reader wait with a time limit.
         */
        final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();
        /**
         * Consumer id from the last connect, kept only by a subclass that disconnects and
         * reconnects itself while it is being pushed to.
         */
        long id;

        public void push_structured_event(StructuredEvent e)
        {
            // Index 3 is ObjectGroupId and index 1 is Location, in the order event() writes them:
            // event(orb, "firstDomain", "h2", type, 7) is recorded as "7@h2".
            events.add(value(e, 3) + "@" + value(e, 1));
        }

        public void offer_change(EventType[] added, EventType[] removed)
        {
        }

        public void disconnect_structured_push_consumer()
        {
        }

        /**
         * Returns null when nothing arrives within ms, which the tests pair with assertNull to
         * show a consumer was skipped; next(0) checks without waiting.
         */
        String next(long ms) throws InterruptedException
        {
            return events.poll(ms, TimeUnit.MILLISECONDS);
        }
    }

    static class SequenceConsumer extends SequencePushConsumerPOA
    {
        final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();

        public void push_structured_events(StructuredEvent[] es)
        {
            // Events are added in the order of the sequence, so the test can poll them in that
            // order.
            for (StructuredEvent e : es)
                events.add(value(e, 3) + "@" + value(e, 1));
        }

        public void offer_change(EventType[] added, EventType[] removed)
        {
        }

        public void disconnect_sequence_push_consumer()
        {
        }
    }

    /** A member in this JVM whose is_alive answers alive, after delay ms. */
    static class Member extends PullMonitorablePOA
    {
        /**
         * Volatile because is_alive runs on an ORB thread while the test thread changes these
         * fields.
         */
        volatile boolean alive = true;
        volatile long delay;

        public boolean is_alive()
        {
            try
            {
                // A delay longer than the monitor's timeout makes the answer come too late; an
                // interrupt only shortens the wait, and an answer is still given.
                Thread.sleep(delay);
            }
            catch (InterruptedException e)
            {
            }
            return alive;
        }
    }

    /** A member of another type (its reference carries another type id). */
    static class OtherMember extends Member
    {
        public String[] _all_interfaces(POA poa, byte[] oid)
        {
            // A Java servant's reference takes its type id from the first entry of
            // _all_interfaces, so references to this member carry "IDL:test/Other:1.0" while still
            // listing the PullMonitorable id.
            return new String[] { "IDL:test/Other:1.0", PullMonitorableHelper.id() };
        }
    }

    /** A client ORB (JacORB's own) that ends a request where it is forwarded, and keeps the forward reference. */
    public static class ForwardCatcher extends org.omg.CORBA.LocalObject implements ORBInitializer, ClientRequestInterceptor
    {
        /**
         * Static because the ORB creates this initializer itself from the property set in orb(),
         * so the test never holds that instance and reads the forwards here instead.
         */
        static final LinkedBlockingQueue<org.omg.CORBA.Object> forwards = new LinkedBlockingQueue<org.omg.CORBA.Object>();

        static ORB orb()
        {
            java.util.Properties props = new java.util.Properties();
            props.put("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
            props.put("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
            // Naming the class in an ORBInitializerClass property registers it as an initializer;
            // the property's value is not used, so it is empty.
            props.put("org.omg.PortableInterceptor.ORBInitializerClass." + ForwardCatcher.class.getName(), "");
            return ORB.init(new String[0], props);
        }

        public void pre_init(ORBInitInfo info)
        {
        }

        public void post_init(ORBInitInfo info)
        {
            try
            {
                // Registers this object as the client interceptor; DuplicateName would mean
                // another interceptor with the same name, and it is rethrown unchecked because
                // post_init declares no exception.
                info.add_client_request_interceptor(this);
            }
            catch (org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName e)
            {
                throw new RuntimeException(e);
            }
        }

        public String name()
        {
            return "ForwardCatcher";
        }

        public void destroy()
        {
        }

        public void send_request(ClientRequestInfo ri)
        {
        }

        public void send_poll(ClientRequestInfo ri)
        {
        }

        public void receive_reply(ClientRequestInfo ri)
        {
        }

        public void receive_exception(ClientRequestInfo ri)
        {
        }

        public void receive_other(ClientRequestInfo ri)
        {
            // A LOCATION_FORWARD reply lands here; the forward target is kept, and throwing
            // NO_PERMISSION ends the request with that exception instead of letting the ORB retry
            // at the target, which the test then checks.
            forwards.add(ri.forward_reference());
            throw new org.omg.CORBA.NO_PERMISSION();
        }
    }

    static String value(StructuredEvent e, int i)
    {
        // Reads the first string of the string sequence stored in property i; property order is
        // fixed by event(): 0 domain, 1 location, 2 type, 3 group id.
        return StringSeqHelper.extract(e.filterable_data[i].value)[0];
    }

    /** An ObjectCrashFault event as FaultMonitor_impl builds it. */
    static StructuredEvent event(ORB orb, String domain, String location, String type, long gid)
    {
        // Order matters: value() reads these properties by index.
        String[] names = { "FTDomainId", "Location", "TypeId", "ObjectGroupId" };
        String[] values = { domain, location, type, Long.toString(gid) };
        org.omg.CosNotification.Property[] data = new org.omg.CosNotification.Property[4];
        for (int i = 0; i < 4; i++)
        {
            Any a = orb.create_any();
            // Each value goes in as a one-element string sequence, the shape value() extracts.
            StringSeqHelper.insert(a, new String[] { values[i] });
            data[i] = new org.omg.CosNotification.Property(names[i], a);
        }
        // The event type FT_CORBA/ObjectCrashFault is the same one the constraints in filter() are
        // limited to.
        EventHeader h = new EventHeader(new FixedEventHeader(new EventType("FT_CORBA", "ObjectCrashFault"), "fd_on_" + location),
            new org.omg.CosNotification.Property[0]);
        return new StructuredEvent(h, data, orb.create_any());
    }

    static Filter filter(FaultNotifier fn, String expr) throws Exception
    {
        // Every filter in these tests is made with this grammar name, while "EXTENDED_TCL" is
        // shown to be refused with InvalidGrammar.
        Filter f = fn.create_subscription_filter("whatever");
        // One constraint that applies to ObjectCrashFault events; expr is a condition on the
        // $-named properties, such as "$FTDomainId==firstDomain&$Location==h1".
        f.add_constraints(new ConstraintExp[] { new ConstraintExp(new EventType[] { new EventType("FT_CORBA", "ObjectCrashFault") }, expr) });
        return f;
    }

    static POA rootPOA(ORB orb) throws Exception
    {
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // Without an active POA manager, requests to servants activated here (consumers, members)
        // would not be dispatched.
        poa.the_POAManager().activate();
        return poa;
    }

    static String[] locations(ReplicationManager rm, org.omg.CORBA.Object group) throws Exception
    {
        NameComponent[][] l = rm.locations_of_members(group);
        // A null result gives an empty array; otherwise each member's location is the id of its
        // first name component.
        String[] s = new String[l == null ? 0 : l.length];
        for (int i = 0; i < s.length; i++)
            s[i] = l[i][0].id;
        return s;
    }

    /** Waits (at most seconds) until the group gid has other member locations than before; returns them. */
    static String[] locationsChanged(ReplicationManager rm, long gid, String[] before, int seconds) throws Exception
    {
        // Deadline in ms; the 1000L keeps the product in long arithmetic.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true)
        {
            org.omg.CORBA.Object g = rm.get_group_ref(gid);
            // A null group reference counts as no change yet, so polling goes on.
            String[] now = g == null ? null : locations(rm, g);
            // Returns the first list that differs from before: before {h1, h2} and a query giving
            // {h2, h3} returns {h2, h3}.
            if (now != null && !Arrays.equals(now, before))
                return now;
            // Checked after a query, so at least one query runs even when seconds is 0; fail
            // throws and ends the loop.
            if (System.currentTimeMillis() > end)
                fail("group " + gid + " still at " + Arrays.toString(now));
            Thread.sleep(500);
        }
    }

    /** The process of the example's factory at a location: the location of the members it holds. */
    static FTProcesses.Proc[] factories(FTProcesses p, String... hosts) throws Exception
    {
        FTProcesses.Proc[] f = new FTProcesses.Proc[hosts.length];
        // f[i] belongs to hosts[i], so tests kill f[0] to take down the members at the first host.
        for (int i = 0; i < hosts.length; i++)
            f[i] = p.factory(hosts[i]);
        return f;
    }

    /** The example client in its failover mode: creates the group, makes n increments, then waits for Enter. */
    static FTProcesses.Proc failoverClient(FTProcesses p, String style, String... hostsAndOptions) throws Exception
    {
        // Arguments are the client class, the FT domain and the style, then the caller's hosts and
        // options, then the initial references of the running services.
        List<String> a = new ArrayList<String>(Arrays.asList("counter.Client", FTProcesses.DOMAIN, style));
        a.addAll(Arrays.asList(hostsAndOptions));
        a.addAll(Arrays.asList(p.initRefs()));
        FTProcesses.Proc c = p.start(null, a.toArray(new String[0]));
        // The prompt means the group exists and the increments are done; the client keeps running,
        // waiting for input.
        c.await("then press Enter", 90);
        return c;
    }

    @Test(timeout = 120000)
    public void notifierPushesAFaultToTheConsumersWhoseFiltersPass() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.replicationManager(ProgramsStartTest.RM);
            p.notifier();
            ORB orb = p.orb();
            POA poa = rootPOA(orb);
            FaultNotifier fn = p.rm().get_fault_notifier();
            Consumer h1h2 = new Consumer(), h3 = new Consumer();
            // The id is kept to disconnect this consumer later; its filter passes firstDomain
            // events from h1 or h2.
            long id = fn.connect_structured_fault_consumer(h1h2._this(orb), filter(fn, "$FTDomainId==firstDomain&$Location==h1|$Location==h2"));
            fn.connect_structured_fault_consumer(h3._this(orb), filter(fn, "$FTDomainId==firstDomain&$Location==h3"));

            // Group 7 at h2 passes only the first filter, so h3 must stay empty for a full second.
            fn.push_structured_fault(event(orb, "firstDomain", "h2", CounterHelper.id(), 7));
            assertEquals("7@h2", h1h2.next(10000));
            assertNull(h3.next(1000));

            // After the disconnect the h1 event has no receiver, and the h3 event goes only to h3.
            fn.disconnect_consumer(id);
            fn.push_structured_fault(event(orb, "firstDomain", "h1", CounterHelper.id(), 8));
            fn.push_structured_fault(event(orb, "firstDomain", "h3", CounterHelper.id(), 9));
            assertEquals("9@h3", h3.next(10000));
            assertNull(h1h2.next(1000));
        }
    }

    @Test(timeout = 120000)
    public void notifierFilterRulesConsumerIdsAndErrors() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.replicationManager(ProgramsStartTest.RM);
            p.notifier();
            ORB orb = p.orb();
            POA poa = rootPOA(orb);
            FaultNotifier fn = p.rm().get_fault_notifier();
            try
            {
                // The grammar name is refused here, unlike the one filter() uses.
                fn.create_subscription_filter("EXTENDED_TCL");
                fail("InvalidGrammar expected");
            }
            catch (InvalidGrammar e)
            {
            }
            try
            {
                // An id that was never handed out is refused with Disconnected.
                fn.disconnect_consumer(4711);
                fail("Disconnected expected");
            }
            catch (Disconnected e)
            {
            }

            // & needs every clause, | any value of one name; a consumer without filter gets everything
            Consumer and = new Consumer(), all = new Consumer();
            // Trace of the four pushes: otherDomain fails the domain test, IDL:c fails the type
            // test, group 2 fails the group test; only the h2 event passes.
            fn.connect_structured_fault_consumer(and._this(orb), filter(fn, "$FTDomainId==firstDomain&$TypeId==IDL:a:1.0|$TypeId==IDL:b:1.0&$ObjectGroupId==1"));
            // A null filter passes every event, so this consumer sees all four, in push order.
            fn.connect_structured_fault_consumer(all._this(orb), null);
            fn.push_structured_fault(event(orb, "otherDomain", "h1", "IDL:a:1.0", 1));
            fn.push_structured_fault(event(orb, "firstDomain", "h1", "IDL:c:1.0", 1));
            fn.push_structured_fault(event(orb, "firstDomain", "h1", "IDL:b:1.0", 2));
            fn.push_structured_fault(event(orb, "firstDomain", "h2", "IDL:b:1.0", 1));
            assertEquals("1@h2", and.next(10000));
            assertNull(and.next(1000));
            assertEquals(Arrays.asList("1@h1", "1@h1", "2@h1", "1@h2"), Arrays.asList(all.next(1000), all.next(1000), all.next(1000), all.next(1000)));

            // ids stay unique after a disconnect: disconnecting the newest consumer leaves the others connected
            Consumer a = new Consumer(), b = new Consumer(), c = new Consumer();
            // a and b connect, a leaves, c connects and leaves: if c had been given a's id, its
            // disconnect could have removed b instead; b must still get the event.
            long ia = fn.connect_structured_fault_consumer(a._this(orb), filter(fn, "$Location==h5"));
            fn.connect_structured_fault_consumer(b._this(orb), filter(fn, "$Location==h5"));
            fn.disconnect_consumer(ia);
            long ic = fn.connect_structured_fault_consumer(c._this(orb), filter(fn, "$Location==h5"));
            fn.disconnect_consumer(ic);
            fn.push_structured_fault(event(orb, "firstDomain", "h5", "IDL:a:1.0", 3));
            assertEquals("3@h5", b.next(10000));
            assertNull(c.next(1000));
            // next(0) checks a without waiting: the earlier disconnect must hold.
            assertNull(a.next(0));

            // a consumer that connects again while it is pushed to (the replication manager does) makes the next miss nothing
            Consumer again = new Consumer()
            {
                public void push_structured_event(StructuredEvent e)
                {
                    super.push_structured_event(e);
                    try
                    {
                        // Uses the inherited id field, set before the first push; the consumer
                        // swaps itself for a new connection from inside the notifier's push.
                        fn.disconnect_consumer(id);
                        id = fn.connect_structured_fault_consumer(_this(), filter(fn, "$Location==h6"));
                    }
                    catch (Exception x)
                    {
                        throw new RuntimeException(x);
                    }
                }
            }, next = new Consumer();
            // The id must be stored before any push, since the reconnect disconnects by it.
            again.id = fn.connect_structured_fault_consumer(again._this(orb), filter(fn, "$Location==h6"));
            fn.connect_structured_fault_consumer(next._this(orb), filter(fn, "$Location==h6"));
            fn.push_structured_fault(event(orb, "firstDomain", "h6", "IDL:a:1.0", 6));
            // Both consumers get the event once: the reconnect neither causes a second push to
            // again nor skips next.
            assertEquals("6@h6", again.next(10000));
            assertEquals("6@h6", next.next(10000));
            assertNull(again.next(1000));

            // a sequence goes to each sequence consumer whose filter passes all its events, whatever the ones before
            SequenceConsumer s1 = new SequenceConsumer(), s2 = new SequenceConsumer();
            // s1 passes neither event and s2 passes both, so only s2 may receive the sequence.
            fn.connect_sequence_fault_consumer(s1._this(orb), filter(fn, "$Location==h3"));
            fn.connect_sequence_fault_consumer(s2._this(orb), filter(fn, "$Location==h1|$Location==h2"));
            fn.push_sequence_fault(new StructuredEvent[] { event(orb, "firstDomain", "h1", "IDL:a:1.0", 4),
                event(orb, "firstDomain", "h2", "IDL:a:1.0", 5) });
            // Events arrive in the order they were pushed in the sequence.
            assertEquals("4@h1", s2.events.poll(10, TimeUnit.SECONDS));
            assertEquals("5@h2", s2.events.poll(1, TimeUnit.SECONDS));
            assertTrue(s1.events.isEmpty());

            // a sequence consumer that disconnects while it is pushed to, or is gone, makes the next miss nothing
            long[] self = new long[1];
            SequenceConsumer leaving = new SequenceConsumer()
            {
                public void push_structured_events(StructuredEvent[] es)
                {
                    super.push_structured_events(es);
                    try
                    {
                        fn.disconnect_consumer(self[0]);
                    }
                    catch (Disconnected x)
                    {
                        throw new RuntimeException(x);
                    }
                }
            }, gone = new SequenceConsumer(), s3 = new SequenceConsumer();
            // Set before the push, because the consumer disconnects itself by this id while being
            // pushed to.
            self[0] = fn.connect_sequence_fault_consumer(leaving._this(orb), filter(fn, "$Location==h7"));
            fn.connect_sequence_fault_consumer(gone._this(orb), filter(fn, "$Location==h7"));
            // Deactivating gone's servant makes a push to it fail; s3, connected after it, must
            // still receive.
            poa.deactivate_object(poa.servant_to_id(gone));
            fn.connect_sequence_fault_consumer(s3._this(orb), filter(fn, "$Location==h7"));
            fn.push_sequence_fault(new StructuredEvent[] { event(orb, "firstDomain", "h7", "IDL:a:1.0", 7) });
            assertEquals("7@h7", leaving.events.poll(10, TimeUnit.SECONDS));
            assertEquals("7@h7", s3.events.poll(10, TimeUnit.SECONDS));
        }
    }

    @Test(timeout = 240000)
    public void monitorReportsTheKilledPrimaryOfAnExampleGroupOnceWithinItsTimeout() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            FTProcesses.Proc rm = p.replicationManager(ProgramsStartTest.RECORDING_RM);
            p.notifier();
            p.monitor("h1");
            // The recording manager prints this line once the monitor at h1 has registered, so
            // later steps can count on it.
            rm.await("add_fault_monitor h1", 30);
            FTProcesses.Proc[] f = factories(p, "h1", "h2");
            ORB orb = p.orb();
            rootPOA(orb);
            FaultNotifier fn = p.rm().get_fault_notifier();
            Consumer h1 = new Consumer(), h2 = new Consumer();
            fn.connect_structured_fault_consumer(h1._this(orb), filter(fn, "$FTDomainId==firstDomain&$Location==h1"));
            fn.connect_structured_fault_consumer(h2._this(orb), filter(fn, "$FTDomainId==firstDomain&$Location==h2"));

            // the example sets FaultMonitoringInterval and FaultMonitoringTimeout to 2000 ms; the primary is at h1
            failoverClient(p, "1", "h1", "h2", "-failover", "1");
            // Nothing may be reported while the members are alive.
            assertNull(h1.next(5000));
            long killed = System.currentTimeMillis();
            // Killing the factory process at h1 kills the primary it holds.
            f[0].kill();
            // The report names group 0 at location h1.
            assertEquals("0@h1", h1.next(20000));
            long reported = System.currentTimeMillis() - killed;
            // The bound is interval plus timeout, 2000 + 2000 ms, with 2500 ms slack: at most 6500
            // ms.
            assertTrue("reported after " + reported + " ms", reported <= 2000 + 2000 + 2500);
            // No second report for the same failure, and none for h2, whose member is still alive.
            assertNull(h1.next(6000));
            assertNull(h2.next(0));
        }
    }

    @Test(timeout = 240000)
    public void monitorGranularityStopMonitorAndTimeout() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            FTProcesses.Proc rm = p.replicationManager(ProgramsStartTest.RECORDING_RM);
            p.notifier();
            p.monitor("h1");
            String line = rm.await("add_fault_monitor h1", 30);
            ORB orb = p.orb();
            POA poa = rootPOA(orb);
            // The monitor's reference is the last space-separated word of the recorded line.
            FaultMonitor fm = FaultMonitorHelper.narrow(orb.string_to_object(line.substring(line.lastIndexOf(' ') + 1)));
            FaultNotifier fn = p.rm().get_fault_notifier();
            Consumer events = new Consumer();
            fn.connect_structured_fault_consumer(events._this(orb), filter(fn, "$FTDomainId==firstDomain&$Location==h1"));

            // The 300 and 1000 here are used as the monitoring interval and timeout in ms; m[7]'s
            // 5000 ms delay exceeds that timeout.
            FaultMonitoringIntervalAndTimeoutValue it = new FaultMonitoringIntervalAndTimeoutValue(300, 1000, (short) 0);
            Member[] m = new Member[9];
            PullMonitorable[] ref = new PullMonitorable[9];
            // Index 0 is left unused so member i is monitored as group i and reported as "i@h1".
            for (int i = 1; i < m.length; i++)
            {
                // Members 3, 4 and 6 have the other type, which the type and member granularities
                // depend on.
                m[i] = i == 3 || i == 4 || i == 6 ? new OtherMember() : new Member();
                ref[i] = PullMonitorableHelper.narrow(poa.servant_to_reference(m[i]));
            }
            // do_monitor and stop_monitor are oneway: each gets time to be done before the next
            int[] granularity = { -1, 1, 1, 2, 2, 0, 0, 0, 0 };
            // 1 location: monitored; 2 location: skipped, something is monitored; 3 location and type: stops 1;
            // 4 location and type: skipped, type Other is monitored; 5 member: stops no member of type Other;
            // 6 member: stops 3 (type Other); 7 and 8 member
            for (int i = 1; i < m.length; i++)
            {
                fm.do_monitor(ref[i], i, granularity[i], it);
                Thread.sleep(300);
            }
            // Member 8 is stopped directly, so its failure must not be reported.
            fm.stop_monitor(ref[8]);
            // All members still answer alive, so no event may come.
            assertNull(events.next(3000));

            m[7].delay = 5000; // answers after the timeout
            // Every monitored member now reports dead except 7, which stays alive but answers too
            // late.
            for (int i = 1; i < m.length; i++)
                if (i != 7)
                    m[i].alive = false;
            List<String> got = new ArrayList<String>();
            // Collects reports until 5 s pass with none.
            for (String e; (e = events.next(5000)) != null;)
                got.add(e);
            // Sorted because the order in which members are found failed is not fixed.
            got.sort(null);
            // Of the eight, 2 and 4 were never monitored and 1, 3 and 8 were stopped, leaving 5
            // and 6, which report dead, and 7, which times out.
            assertEquals(Arrays.asList("5@h1", "6@h1", "7@h1"), got);
        }
    }

    /** A new primary added to a group reference, as the manager does when no member is left to take over. */
    @Test(timeout = 60000)
    public void anAddedPrimaryTakesOverThePrimaryTagAndAllProfilesGetTheNewVersion() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            ORB orb = p.orb();
            POA poa = rootPOA(orb);
            // A one-profile reference is tagged as a member of a group and as the primary,
            // standing for a group before recovery.
            IOR group = Utils.get_ior(poa.servant_to_reference(new counter.Counter_impl()));
            group.profiles[0] = Utils.ext_profile_tag(orb, group.profiles[0],
                new TagFTGroupTaggedComponent(new org.omg.GIOP.Version((byte) 1, (byte) 0), FTProcesses.DOMAIN, 3, 1, 1), org.omg.IOP.TAG_FT_GROUP.value);
            group.profiles[0] = Utils.ext_profile_tag(orb, group.profiles[0], new TagFTPrimaryTaggedComponent(true), org.omg.IOP.TAG_FT_PRIMARY.value);
            // The added reference comes in as the new primary.
            IOR added = Utils.update_group_ior_add_pr(orb, group, Utils.get_ior(poa.servant_to_reference(new counter.Counter_impl())), 0, true);
            // Profile 0 is the primary; profile 1, taken alone, has no primary tag (-1), so only
            // one profile is marked.
            assertEquals(0, Utils.primary_prof_ind(orb, added));
            assertEquals(-1, Utils.primary_prof_ind(orb, new IOR(added.type_id, new TaggedProfile[] { added.profiles[1] })));
            // Both profiles, old and added, carry group version 2.
            assertEquals(2, Utils.extract_group_version(orb, added.profiles[0]));
            assertEquals(2, Utils.extract_group_version(orb, added.profiles[1]));
        }
    }

    @Test(timeout = 300000)
    public void failedPrimaryIsReplacedAndMonitoringGoesOn() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            FTProcesses.Proc rm = p.replicationManager(ProgramsStartTest.RECORDING_RM);
            p.notifier();
            p.monitor("h1");
            p.monitor("h2");
            rm.await("add_fault_monitor h1", 30);
            rm.await("add_fault_monitor h2", 30);
            FTProcesses.Proc[] f = factories(p, "h1", "h2", "h3");
            ReplicationManager r = p.rm();

            // members at h1 (primary) and h2, MinimumNumberReplicas 2: the spare h3 replaces a failed member
            failoverClient(p, "1", "h1", "h2", "h3", "-failover", "0", "-spare");
            org.omg.CORBA.Object group = r.get_group_ref(0);
            assertArrayEquals(new String[] { "h1", "h2" }, locations(r, group));
            // Version before the failure, compared after recovery.
            int version = Utils.extract_group_version(p.orb(), Utils.get_ior(group));

            f[0].kill();
            // Killing h1 leaves h2 and the spare h3; polling allows up to 60 s for detection and
            // recovery.
            assertArrayEquals(new String[] { "h2", "h3" }, locationsChanged(r, 0, new String[] { "h1", "h2" }, 60));
            org.omg.CORBA.Object after = r.get_group_ref(0);
            IOR ior = Utils.get_ior(after);
            // Recovery makes a new group reference with a higher version, h2 as primary and no h1
            // profile.
            assertTrue(Utils.extract_group_version(p.orb(), ior) > version);
            assertTrue(Utils.is_primary(p.orb(), ior, "h2"));
            assertTrue(!Arrays.asList(Utils.give_locations(p.orb(), ior)).contains("h1"));
            // The h3 factory reports its new member as a cold passive backup.
            f[2].await("member of group 0 created (coldpassive, backup)", 10);

            // the members have the new reference: the replacement, a backup, forwards a request to it
            ORB plain = ForwardCatcher.orb();
            org.omg.CORBA.Object h3 = r.get_member_ref(after, new NameComponent[] { new NameComponent("h3", "directory") });
            // A DII request for value sent to the h3 member alone, which is a backup.
            org.omg.CORBA.Request value = plain.string_to_object(p.orb().object_to_string(h3))._request("value");
            value.invoke();
            // NO_PERMISSION comes from ForwardCatcher, so the reply was a forward.
            assertTrue(value.env().exception() instanceof org.omg.CORBA.NO_PERMISSION);
            // The forward target must be the new group reference, showing members were told of it.
            assertTrue(Utils.refs_equal(p.orb(), after, ForwardCatcher.forwards.poll(), -1));
            // false: no waiting for pending work before the ORB shuts down.
            plain.shutdown(false);

            // the new primary h2 is monitored: its failure moves the group on to h3 (no factory left for a replacement)
            f[1].kill();
            // With no factory left for a replacement, the group shrinks to h3.
            assertArrayEquals(new String[] { "h3" }, locationsChanged(r, 0, new String[] { "h2", "h3" }, 60));
        }
    }

    @Test(timeout = 300000)
    public void failureOfAFormerPrimaryKeepsTheGroupAndItsPrimary() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            FTProcesses.Proc rm = p.replicationManager(ProgramsStartTest.RECORDING_RM);
            p.notifier();
            for (String h : new String[] { "h1", "h2", "h3" })
            {
                p.monitor(h);
                rm.await("add_fault_monitor " + h, 30);
            }
            factories(p, "h1", "h2", "h3");
            ReplicationManager r = p.rm();
            ORB orb = p.orb();
            FaultNotifier fn = r.get_fault_notifier();
            String t = CounterHelper.id();
            // Type properties naming the three locations, used by the group created next.
            r.set_type_properties(t, ReplicationManagerJobsTest.counterProperties(p, "h1", "h2", "h3"));

            // the notifier pushes a fault to the manager's consumer, which recovers the group before push_structured_fault returns;
            // the primary moved to h3: the failure of h1, a backup now, leaves h3 the primary and the group known
            org.omg.CORBA.Object group = r.create_object(t, new Property[0], new org.omg.CORBA.AnyHolder());
            // Moves the primary to h3 so h1 is a backup when its fault comes.
            r.set_primary_member(group, ReplicationManagerJobsTest.location("h3"));
            // Recovery happens before this call returns, so the checks below need no polling.
            fn.push_structured_fault(event(orb, "firstDomain", "h1", t, 0));
            assertArrayEquals(new String[] { "h2", "h3" }, locations(r, r.get_group_ref(0)));
            IOR ior = Utils.get_ior(r.get_group_ref(0));
            assertTrue(!Arrays.asList(Utils.give_locations(orb, ior)).contains("h1"));
            assertTrue(Utils.is_primary(orb, ior, "h3"));

            // the failure of a group's only member: the new primary, at another location, goes into the group reference
            r.set_type_properties(t, new Property[] { ReplicationManagerJobsTest.prop(orb, "org.omg.ft.InitialNumberReplicas", 1),
                ReplicationManagerJobsTest.prop(orb, "org.omg.ft.MinimumNumberReplicas", 1) });
            String[] only = locations(r, r.create_object(t, new Property[0], new org.omg.CORBA.AnyHolder()));
            // The fault names the location of group 1's only member.
            fn.push_structured_fault(event(orb, "firstDomain", only[0], t, 1));
            String[] now = locations(r, r.get_group_ref(1));
            // Some member exists, and none is at the failed location.
            assertTrue(now.length > 0 && !Arrays.asList(now).contains(only[0]));
            // The first listed location is now the primary in the group reference.
            assertTrue(Utils.is_primary(orb, Utils.get_ior(r.get_group_ref(1)), now[0]));
        }
    }
}
