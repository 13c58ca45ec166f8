// Stand-in for OpenORB's org.openorb.net.ClientRequest: the ClientRequestInfo a project client
// interceptor gets (one per interception point, from org.openorb.PI.ClientInterceptorAdapter).
// Forwards to JacORB's ClientRequestInfoImpl and adds the FT identity of the invocation (client_id,
// retention_id, request_start_time: the same at every point of an invocation and of its re-sends
// after LOCATION_FORWARD, TRANSIENT or COMM_FAILURE), arguments()/exceptions()/result() for
// stream-based stubs (decoded from the request with the operation's signature), and BAD_INV_ORDER
// for a missing reply service context. The FT identity of the next request can be fixed beforehand
// (expect(): ObjectImpl._request/retention_id, org.openorb.CORBA.dii.Request), with an extra
// request service context; Injector, registered by org.openorb.PI.ProfileInitializer, applies it.
package org.openorb.net;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.Dynamic.Parameter;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.InvalidSlot;
import org.jacorb.orb.portableInterceptor.ClientRequestInfoImpl;

public class ClientRequest extends org.omg.CORBA.LocalObject implements ClientRequestInfo
{
    /** FT identity of one invocation; before it is bound, what to match and what is fixed. */
    private static final class Ident
    {
        Integer retention;
        String client;
        long start, expiration;
        ServiceContext extra;
        String operation;
        Object delegate;

        Ident bind(org.openorb.CORBA.ORB orb)
        {
            if (retention == null)
            {
                retention = orb.next_retention_id();
            }
            if (client == null)
            {
                client = orb.client_id();
            }
            if (start == 0)
            {
                Object d = orb.getFeature("request_duration");
                start = expiration > 0 ? expiration - (d instanceof Integer ? (Integer) d : 1213)
                                       : System.currentTimeMillis();
            }
            return this;
        }
    }

    private static final Map<ClientRequestInfo, Ident> idents =
        Collections.synchronizedMap(new WeakHashMap<ClientRequestInfo, Ident>());
    private static final ThreadLocal<Ident> expected = new ThreadLocal<Ident>();
    private static final ThreadLocal<Ident> resent = new ThreadLocal<Ident>();

    private final ClientRequestInfoImpl ri;
    private final org.openorb.CORBA.ORB orb;

    public ClientRequest(ClientRequestInfo ri, org.openorb.CORBA.ORB orb)
    {
        this.ri = (ClientRequestInfoImpl) ri;
        this.orb = orb;
    }

    /**
     * The next request of this thread through target's delegate (for this operation, if not null)
     * carries these FT values (null/0: the usual ones) and the extra service context.
     */
    public static void expect(org.omg.CORBA.Object target, String operation, Integer retention_id,
                              String client_id, long expiration_time, ServiceContext extra)
    {
        Ident i = new Ident();
        i.delegate = ((org.omg.CORBA.portable.ObjectImpl) target)._get_delegate();
        i.operation = operation;
        i.retention = retention_id;
        i.client = client_id;
        i.expiration = expiration_time;
        i.extra = extra;
        expected.set(i);
    }

    private Ident ident()
    {
        synchronized (idents)
        {
            Ident i = idents.get(ri);
            if (i == null)
            {
                idents.put(ri, i = new Ident().bind(orb));
            }
            return i;
        }
    }

    public String client_id()
    {
        return ident().client;
    }

    public int retention_id()
    {
        return ident().retention;
    }

    public long request_start_time()
    {
        return ident().start;
    }

    public Parameter[] arguments()
    {
        try
        {
            return ri.arguments();
        }
        catch (NO_RESOURCES e)
        {
            Signatures s = signature();
            Parameter[] p = s == null ? null : s.readRequest(orb.jorb(), ri.getRequestStream().getBufferCopy());
            if (p == null)
            {
                throw e;
            }
            return p;
        }
    }

    public TypeCode[] exceptions()
    {
        try
        {
            return ri.exceptions();
        }
        catch (NO_RESOURCES e)
        {
            Signatures s = signature();
            if (s == null)
            {
                throw e;
            }
            return s.exceptions;
        }
    }

    /** The result, or (stream-based stubs, at send_request) an Any holding the result TypeCode. */
    public Any result()
    {
        try
        {
            return ri.result();
        }
        catch (SystemException e)
        {
            Signatures s = signature();
            if (s == null)
            {
                throw e;
            }
            Any a = orb.create_any();
            a.insert_TypeCode(s.result);
            return a;
        }
    }

    private Signatures signature()
    {
        return Signatures.find(orb, ri.operation(), ri.effective_target().getClass());
    }

    public ServiceContext get_reply_service_context(int id)
    {
        try
        {
            return ri.get_reply_service_context(id);
        }
        catch (BAD_PARAM e)
        {
            throw new BAD_INV_ORDER(e.getMessage(), e.minor, e.completed);
        }
    }

    /**
     * The reference the client invoked. After a LOCATION_FORWARD JacORB's target() is a new reference
     * made from the original IOR, while the invoked reference (effective_target) holds the forwarded one.
     */
    public org.omg.CORBA.Object target()
    {
        return ri.effective_target();
    }

    // ----- ClientRequestInfo, forwarded to JacORB -----

    public int request_id() { return ri.request_id(); }
    public String operation() { return ri.operation(); }
    public String[] contexts() { return ri.contexts(); }
    public String[] operation_context() { return ri.operation_context(); }
    public boolean response_expected() { return ri.response_expected(); }
    public short sync_scope() { return ri.sync_scope(); }
    public short reply_status() { return ri.reply_status(); }
    public org.omg.CORBA.Object forward_reference() { return ri.forward_reference(); }
    public Any get_slot(int id) throws InvalidSlot { return ri.get_slot(id); }
    public ServiceContext get_request_service_context(int id) { return ri.get_request_service_context(id); }
    public org.omg.CORBA.Object effective_target() { return ri.effective_target(); }
    public org.omg.IOP.TaggedProfile effective_profile() { return ri.effective_profile(); }
    public Any received_exception() { return ri.received_exception(); }
    public String received_exception_id() { return ri.received_exception_id(); }
    public org.omg.IOP.TaggedComponent get_effective_component(int id) { return ri.get_effective_component(id); }
    public org.omg.IOP.TaggedComponent[] get_effective_components(int id) { return ri.get_effective_components(id); }
    public org.omg.CORBA.Policy get_request_policy(int type) { return ri.get_request_policy(type); }
    public void add_request_service_context(ServiceContext sc, boolean replace) { ri.add_request_service_context(sc, replace); }

    /**
     * Runs before the project's client interceptors: binds the expected FT identity (expect()) or,
     * for a re-send of the same operation through the same delegate on this thread, the identity
     * of the previous attempt; adds the extra service context.
     */
    public static final class Injector extends org.omg.CORBA.LocalObject implements ClientRequestInterceptor
    {
        private final org.openorb.CORBA.ORB orb;

        public Injector(org.openorb.CORBA.ORB orb)
        {
            this.orb = orb;
        }

        public String name()
        {
            return "";
        }

        public void destroy()
        {
        }

        public void send_request(ClientRequestInfo ri)
        {
            Object delegate = ((ClientRequestInfoImpl) ri).getDelegate();
            Ident i = expected.get();
            if (i != null && i.delegate == delegate && (i.operation == null || i.operation.equals(ri.operation())))
            {
                expected.remove();
            }
            else
            {
                i = resent.get();
                if (i != null && !(i.delegate == delegate && i.operation.equals(ri.operation())))
                {
                    i = null;
                }
            }
            resent.remove();
            if (i != null)
            {
                idents.put(ri, i.bind(orb));
                if (i.extra != null)
                {
                    ri.add_request_service_context(i.extra, true);
                }
            }
        }

        public void send_poll(ClientRequestInfo ri)
        {
        }

        public void receive_reply(ClientRequestInfo ri)
        {
        }

        public void receive_exception(ClientRequestInfo ri)
        {
            String id = ri.received_exception_id();
            if (id.endsWith("/TRANSIENT:1.0") || id.endsWith("/COMM_FAILURE:1.0"))
            {
                receive_other(ri);
            }
        }

        public void receive_other(ClientRequestInfo ri)
        {
            Ident i = idents.get(ri);
            if (i != null)
            {
                i.operation = ri.operation();
                i.delegate = ((ClientRequestInfoImpl) ri).getDelegate();
                resent.set(i);
            }
        }
    }
}
