// Stand-in for OpenORB's org.openorb.net.ServerRequest: the ServerRequestInfo a project server
// interceptor gets (one per interception point, from org.openorb.PI.ServerInterceptorAdapter). Forwards
// to JacORB's ServerRequestInfoImpl and adds argument_stream() (a copy of the request body, read on
// across calls), createNoInvokeReply()/createExceptionReply() (the reply JacORB sends when the
// interceptor raises REPLY_ALREADY_THERE) and, for stream-based servants, result()/result_arguments()
// decoded from the reply with the operation's signature (org.openorb.net.Signatures).
package org.openorb.net;

import java.lang.reflect.Field;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.GIOP.ReplyStatusType_1_2;
import org.omg.GIOP.Version;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.InvalidSlot;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.jacorb.orb.giop.ReplyInputStream;
import org.jacorb.orb.giop.RequestInputStream;
import org.jacorb.orb.portableInterceptor.ServerRequestInfoImpl;

public class ServerRequest extends org.omg.CORBA.LocalObject implements ServerRequestInfo
{
    private static final Field REQUEST = field("request"), SERVANT = field("servant");

    private final ServerRequestInfoImpl ri;
    private final org.openorb.CORBA.ORB orb;
    private org.openorb.iiop.CDRInputStream arguments;
    private Any[] reply;

    public ServerRequest(ServerRequestInfo ri, org.openorb.CORBA.ORB orb)
    {
        this.ri = (ServerRequestInfoImpl) ri;
        this.orb = orb;
    }

    private static Field field(String name)
    {
        try
        {
            Field f = ServerRequestInfoImpl.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        }
        catch (NoSuchFieldException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Object get(Field f)
    {
        try
        {
            return f.get(ri);
        }
        catch (IllegalAccessException e)
        {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }

    private org.jacorb.orb.dsi.ServerRequest request()
    {
        return (org.jacorb.orb.dsi.ServerRequest) get(REQUEST);
    }

    /** The request arguments (an org.openorb.iiop.CDRInputStream), read on across calls. */
    public InputStream argument_stream()
    {
        if (arguments == null)
        {
            byte[] msg = ri.getRequestStream().getBufferCopy();
            RequestInputStream header = new RequestInputStream(orb.jorb(), null, msg);
            arguments = new org.openorb.iiop.CDRInputStream(orb.jorb(), msg, (msg[6] & 1) == 0,
                new Version(msg[4], msg[5]), header.get_pos(), 12 + header.msg_size);
        }
        return arguments;
    }

    /** The normal reply, to be filled by the interceptor, sent without invoking the servant. */
    public OutputStream createNoInvokeReply()
    {
        return request().createReply();
    }

    /** A user exception reply, to be filled by the interceptor, sent without invoking the servant. */
    public OutputStream createExceptionReply()
    {
        return request().createExceptionReply();
    }

    public Any result()
    {
        try
        {
            return ri.result();
        }
        catch (NO_RESOURCES e)
        {
            Any[] r = reply();
            return r == null ? null : r[0];
        }
    }

    /** The out and inout values of the reply. */
    public Any[] result_arguments()
    {
        Any[] r = reply();
        return r == null ? new Any[0] : java.util.Arrays.copyOfRange(r, 1, r.length);
    }

    private Any[] reply()
    {
        if (reply == null && ri.response_expected())
        {
            Object servant = get(SERVANT);
            Signatures s = Signatures.find(orb, ri.operation(), servant == null ? null : servant.getClass());
            try
            {
                ReplyInputStream in = new ReplyInputStream(orb.jorb(), ri.getReplyStream().getBufferCopy());
                if (s != null && in.getStatus().value() == ReplyStatusType_1_2._NO_EXCEPTION)
                {
                    reply = s.readReply(orb.jorb(), in);
                }
            }
            catch (RuntimeException e)
            {
                // the reply does not fit the signature
            }
        }
        return reply;
    }

    // ----- ServerRequestInfo, forwarded to JacORB -----

    public int request_id() { return ri.request_id(); }
    public String operation() { return ri.operation(); }
    public org.omg.Dynamic.Parameter[] arguments() { return ri.arguments(); }
    public org.omg.CORBA.TypeCode[] exceptions() { return ri.exceptions(); }
    public String[] contexts() { return ri.contexts(); }
    public String[] operation_context() { return ri.operation_context(); }
    public boolean response_expected() { return ri.response_expected(); }
    public short sync_scope() { return ri.sync_scope(); }
    public short reply_status() { return ri.reply_status(); }
    public org.omg.CORBA.Object forward_reference() { return ri.forward_reference(); }
    public Any get_slot(int id) throws InvalidSlot { return ri.get_slot(id); }
    public ServiceContext get_request_service_context(int id) { return ri.get_request_service_context(id); }
    public ServiceContext get_reply_service_context(int id) { return ri.get_reply_service_context(id); }
    public Any sending_exception() { return ri.sending_exception(); }
    public String server_id() { return ri.server_id(); }
    public String orb_id() { return ri.orb_id(); }
    public String[] adapter_name() { return ri.adapter_name(); }
    public byte[] object_id() { return ri.object_id(); }
    public byte[] adapter_id() { return ri.adapter_id(); }
    public String target_most_derived_interface() { return ri.target_most_derived_interface(); }
    public org.omg.CORBA.Policy get_server_policy(int type) { return ri.get_server_policy(type); }
    public void set_slot(int id, Any data) throws InvalidSlot { ri.set_slot(id, data); }
    public boolean target_is_a(String id) { return ri.target_is_a(id); }
    public void add_reply_service_context(ServiceContext sc, boolean replace) { ri.add_reply_service_context(sc, replace); }
}
