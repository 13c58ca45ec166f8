/*
 * Checks three features. A member run with a time measurement profile writes a binary trace, and
 * each record is compared event by event. An ORB loaded with the noncorba profile sends a client
 * id, retention id and expiration that a server interceptor prints and that can make a request
 * expire. A RequestDurationPolicy object answers its value, type and copy through a remote
 * reference. trace turns the trace file into text lines so the first test can compare whole
 * records.
 */
package org.omg.FT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REQUEST_EXPIRED;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.ObjectIdHelper;
import org.omg.PortableServer.POAHelper;

import counter.Counter;
import counter.CounterHelper;

/** Time measurement profiles (J15), policies (J16) and the non-CORBA-object client (J17). */
public class MeasureNonCorbaPolicyTest
{
    /** The Utils.trace records of a file as "event rid client op". */
    static List<String> trace(File f) throws Exception
    {
        // Each record is an int that must be 0, the event and retention id as ints, a skipped
        // long, then two newline-terminated strings, client id and operation: event 2 with rid 5
        // becomes "2 5 host/123/1 increment".
        List<String> r = new ArrayList<String>();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(f))))
        {
            while (in.available() > 0)
            {
                assertEquals(0, in.readInt());
                int event = in.readInt(), rid = in.readInt();
                in.readLong();
                StringBuilder s = new StringBuilder(event + " " + rid + " ");
                for (int i = 0; i < 2; i++)
                {
                    // Bytes are taken one by one as chars, so the strings are read as single-byte
                    // text.
                    for (int c; (c = in.read()) != '\n';)
                        s.append((char) c);
                    // A space goes only after the first string.
                    s.append(i == 0 ? " " : "");
                }
                r.add(s.toString());
            }
        }
        return r;
    }

    @Test(timeout = 180000)
    public void memberWithATimeMeasurementProfileTracesTheRequestsItServes() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            File file = new File(p.work, "trace-h1");
            p.nameService();
            p.replicationManager(ProgramsStartTest.RM);
            p.notifier();
            // Only h1's factory gets the timecpr profile and the trace file; the member at h2 is
            // not traced.
            p.factory("h1", "-Dcounter.measure=timecpr", "-Dcounter.trace_file=" + file);
            p.factory("h2");
            // The client gets the domain, style 1 and both hosts, followed by the initial
            // references FTProcesses gives.
            List<String> a = new ArrayList<String>(java.util.Arrays.asList("counter.Client", FTProcesses.DOMAIN, "1", "h1", "h2"));
            a.addAll(java.util.Arrays.asList(p.initRefs()));
            FTProcesses.Proc client = p.start(null, a.toArray(new String[0]));
            // Waits for the client's last value() and the group's deletion, so the member's
            // requests are over before the file is read.
            client.await("value() on the group: 5", 60);
            client.await("group 0 deleted", 60);
            // The client id as the cold passive client sends it: local host, process id and 1.
            String clientId = FTProcesses.localHost() + "/" + client.process.pid() + "/1";
            List<String> records = trace(file);
            // the events of JustMeasureTimeInterceptorCPR (Utils: ENTER_RECEIVE_REQUEST ... EXIT_SEND_REPLY), each
            // with the retention id and client id of the FT request context the cold passive client sent
            int[] events = { 2, 3, 50, 51, 9, 10, 52, 53, 11 };
            int rid = -1;
            for (String op : new String[] { "increment", "value" })
            {
                int from = -1;
                // The first record with event 2 for this client and operation starts that
                // operation's run.
                for (int i = 0; i < records.size() && from < 0; i++)
                    if (records.get(i).startsWith("2 ") && records.get(i).endsWith(" " + clientId + " " + op))
                        from = i;
                assertTrue(op + " not traced: " + records, from >= 0);
                int r = Integer.parseInt(records.get(from).split(" ")[1]);
                // value is sent after increment, so its retention id must be larger.
                assertTrue(r > rid);
                rid = r;
                // The nine events must follow one another with no other record between them, each
                // with the same rid, client and operation.
                for (int i = 0; i < events.length; i++)
                    assertEquals(events[i] + " " + rid + " " + clientId + " " + op, records.get(from + i));
            }
        }
    }

    @Test(timeout = 120000)
    public void nonCorbaClientSendsItsClientIdRetentionIdAndExpiration() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            p.nameService();
            FTProcesses.Proc factory = p.factory("h1");
            ORB orb = p.orb("noncorba");
            org.openorb.CORBA.ORB ft = (org.openorb.CORBA.ORB) orb;
            NameComponent[] name = { new NameComponent(FTProcesses.DOMAIN, "directory"), new NameComponent("h1", "directory"),
                new NameComponent("factory", "text") };
            GenericFactory f = GenericFactoryHelper.narrow(NamingContextHelper.narrow(orb.string_to_object(p.nameService)).resolve(name));
            // an active member, whose server interceptor reads the FT request context without a group version context
            Any oid = orb.create_any();
            // The ObjectId criterion carries the bytes 7,0,0,0,0,0,0,0, and Active is given as an
            // empty Any.
            ObjectIdHelper.insert(oid, new byte[] { 7, 0, 0, 0, 0, 0, 0, 0 });
            Property[] criteria = { new Property(new NameComponent[] { new NameComponent("org.omg.ft.ObjectId", "string") }, oid),
                new Property(new NameComponent[] { new NameComponent("org.omg.ft.Active", "string") }, orb.create_any()) };
            Counter c = CounterHelper.narrow(f.create_object(CounterHelper.id(), criteria, new AnyHolder()));
            assertEquals(3, c.increment(3));
            // The awaited line ends with a space after the retention id, so retention id 1 cannot
            // match a line for 12.
            factory.await("FTARServerRequestInterceptor " + ft.client_id() + " " + ft.current_retention_id() + " ", 30);
            // A negative duration puts the expiration 1000 ms in the past, so the member must
            // refuse the next request.
            ft.setFeature("request_duration", Integer.valueOf(-1000));
            try
            {
                c.increment(4);
                fail("an expired request was served");
            }
            catch (REQUEST_EXPIRED e)
            {
            }
            // null removes the feature; value() still being 3 shows that the expired increment(4)
            // was never applied.
            ft.setFeature("request_duration", null);
            assertEquals(3, c.value());
            orb.shutdown(false);
        }
    }

    @Test(timeout = 60000)
    public void requestDurationPolicyIsReadThroughItsReference() throws Exception
    {
        try (FTProcesses p = new FTProcesses())
        {
            ORB server = p.orb(null);
            // The root POA's manager must be active before calls on the policy object are served.
            POAHelper.narrow(server.resolve_initial_references("RootPOA")).the_POAManager().activate();
            RequestDurationPolicy ref = new RequestDurationPolicyImpl(20000000L)._this(server);
            // Stringified by the server ORB and parsed by the fixture ORB, so the calls below are
            // remote.
            RequestDurationPolicy policy = RequestDurationPolicyHelper.narrow(p.orb().string_to_object(server.object_to_string(ref)));
            assertEquals(20000000L, policy.request_duration_value());
            assertEquals(47, policy.policy_type());
            // copy returns a Policy, which is narrowed and must keep both the value and the policy
            // type.
            RequestDurationPolicy copy = RequestDurationPolicyHelper.narrow(policy.copy());
            assertEquals(20000000L, copy.request_duration_value());
            assertEquals(47, copy.policy_type());
            server.shutdown(false);
        }
    }
}
