// Stand-in for OpenORB's org.openorb.CORBA.dii.Request: wraps the JacORB DII request of the target
// (_create_request). The 9-argument form sends an extra request service context, the 12-argument
// form also fixes the FT retention id, client id and expiration time of the request
// (org.openorb.net.ClientRequest.expect). A REPLY_HERE raised by a client interceptor is read as the
// reply (result, then out/inout values). Exceptions are reported through env().
package org.openorb.CORBA.dii;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REPLY_HERE;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.IOP.ServiceContext;
import org.openorb.net.ClientRequest;

public class Request extends org.omg.CORBA.Request
{
    private final org.omg.CORBA.Request request;
    private final Environment env;
    private final boolean ft;
    private final int retention_id;
    private final String client_id;
    private final long expiration_time;
    private final ServiceContext context;

    public Request(org.omg.CORBA.Object target, String op, NVList args, NamedValue result, Environment env,
                   ExceptionList exc, ContextList ctxs, ORB orb)
    {
        this(target, false, 0, null, 0, null, op, args, result, env, exc, ctxs);
    }

    public Request(org.omg.CORBA.Object target, String op, ServiceContext sc, NVList args, NamedValue result,
                   Environment env, ExceptionList exc, ContextList ctxs, ORB orb)
    {
        this(target, false, 0, null, 0, sc, op, args, result, env, exc, ctxs);
    }

    public Request(org.omg.CORBA.Object target, int retention_id, String client_id, long expiration_time,
                   ServiceContext sc, String op, NVList args, NamedValue result, Environment env,
                   ExceptionList exc, ContextList ctxs, ORB orb)
    {
        this(target, true, retention_id, client_id, expiration_time, sc, op, args, result, env, exc, ctxs);
    }

    private Request(org.omg.CORBA.Object target, boolean ft, int retention_id, String client_id,
                    long expiration_time, ServiceContext sc, String op, NVList args, NamedValue result,
                    Environment env, ExceptionList exc, ContextList ctxs)
    {
        request = ((org.omg.CORBA.portable.ObjectImpl) target)._create_request(null, op, args, result, exc, ctxs);
        this.env = env;
        this.ft = ft;
        this.retention_id = retention_id;
        this.client_id = client_id;
        this.expiration_time = expiration_time;
        this.context = sc;
    }

    public void invoke()
    {
        expect();
        request.invoke();
        done();
    }

    public void send_oneway()
    {
        expect();
        request.send_oneway();
        done();
    }

    private void expect()
    {
        if (ft || context != null)
        {
            ClientRequest.expect(request.target(), request.operation(), ft ? Integer.valueOf(retention_id) : null,
                                 client_id, expiration_time, context);
        }
    }

    /** A REPLY_HERE is the reply; the outcome is also reported in the caller's environment. */
    private void done()
    {
        Exception e = request.env().exception();
        if (e instanceof REPLY_HERE)
        {
            request.env().clear();
            try
            {
                read(((REPLY_HERE) e).reply);
                e = null;
            }
            catch (Exception x)
            {
                e = x;
            }
        }
        if (env != null)
        {
            env.clear();
            if (e != null)
            {
                env.exception(e);
            }
        }
        else if (e != null)
        {
            request.env().exception(e);
        }
    }

    private void read(org.omg.CORBA.portable.InputStream in) throws org.omg.CORBA.Bounds
    {
        Any r = request.result() == null ? null : request.result().value();
        if (r != null && r.type().kind().value() != TCKind._tk_void)
        {
            r.read_value(in, r.type());
        }
        NVList args = request.arguments();
        for (int i = 0; args != null && i < args.count(); i++)
        {
            NamedValue nv = args.item(i);
            if (nv.flags() != org.omg.CORBA.ARG_IN.value)
            {
                nv.value().read_value(in, nv.value().type());
            }
        }
    }

    public org.omg.CORBA.Object target() { return request.target(); }
    public String operation() { return request.operation(); }
    public NVList arguments() { return request.arguments(); }
    public NamedValue result() { return request.result(); }
    public Environment env() { return env != null ? env : request.env(); }
    public ExceptionList exceptions() { return request.exceptions(); }
    public ContextList contexts() { return request.contexts(); }
    public Context ctx() { return request.ctx(); }
    public void ctx(Context c) { request.ctx(c); }
    public Any add_in_arg() { return request.add_in_arg(); }
    public Any add_named_in_arg(String name) { return request.add_named_in_arg(name); }
    public Any add_inout_arg() { return request.add_inout_arg(); }
    public Any add_named_inout_arg(String name) { return request.add_named_inout_arg(name); }
    public Any add_out_arg() { return request.add_out_arg(); }
    public Any add_named_out_arg(String name) { return request.add_named_out_arg(name); }
    public void set_return_type(TypeCode tc) { request.set_return_type(tc); }
    public Any return_value() { return request.return_value(); }
    public void send_deferred() { request.send_deferred(); }
    public boolean poll_response() { return request.poll_response(); }
    public void get_response() throws org.omg.CORBA.WrongTransaction { request.get_response(); done(); }
}
