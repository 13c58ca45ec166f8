// Stand-in for OpenORB's server interceptor dispatch: registered with JacORB for each project server
// interceptor, hands it org.openorb.net.ServerRequest objects. REPLY_ALREADY_THERE raised at
// receive_request_service_contexts/receive_request becomes a (non-ForwardRequest) UserException, on
// which JacORB skips the servant and sends the reply prepared with createNoInvokeReply or
// createExceptionReply, else an empty normal reply. Also captures the method table of
// set_method_table requests for ServerRequest.result()/result_arguments().
package org.openorb.PI;

import org.omg.CORBA.REPLY_ALREADY_THERE;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.openorb.net.ServerRequest;

class ServerInterceptorAdapter extends org.omg.CORBA.LocalObject implements ServerRequestInterceptor
{
    private static final int RRSC = 0, RECEIVE = 1, REPLY = 2, EXCEPTION = 3, OTHER = 4;

    /** Makes JacORB skip the servant (RequestProcessor.invokeInterceptors returns false). */
    private static final class NoInvoke extends org.omg.CORBA.UserException
    {
    }

    private final ServerRequestInterceptor target;
    private final org.openorb.CORBA.ORB orb;

    ServerInterceptorAdapter(ServerRequestInterceptor target, org.openorb.CORBA.ORB orb)
    {
        this.target = target;
        this.orb = orb;
    }

    public String name()
    {
        return target.name();
    }

    public void destroy()
    {
        target.destroy();
    }

    public void receive_request_service_contexts(ServerRequestInfo ri) throws ForwardRequest
    {
        if ("set_method_table".equals(ri.operation()))
        {
            try
            {
                orb.method_table(new ServerRequest(ri, orb).argument_stream().read_any());
            }
            catch (RuntimeException e)
            {
                // not a method table
            }
        }
        call(RRSC, ri);
    }

    public void receive_request(ServerRequestInfo ri) throws ForwardRequest
    {
        call(RECEIVE, ri);
    }

    public void send_reply(ServerRequestInfo ri)
    {
        try
        {
            call(REPLY, ri);
        }
        catch (ForwardRequest e)
        {
            // send_reply cannot forward
        }
    }

    public void send_exception(ServerRequestInfo ri) throws ForwardRequest
    {
        call(EXCEPTION, ri);
    }

    public void send_other(ServerRequestInfo ri) throws ForwardRequest
    {
        call(OTHER, ri);
    }

    private void call(int point, ServerRequestInfo ri) throws ForwardRequest
    {
        ServerRequest sr = new ServerRequest(ri, orb);
        ServerRequestInfo previous = OpenORBInitInfo.serving.get();
        OpenORBInitInfo.serving.set(ri);
        try
        {
            switch (point)
            {
                case RRSC: target.receive_request_service_contexts(sr); break;
                case RECEIVE: target.receive_request(sr); break;
                case REPLY: target.send_reply(sr); break;
                case EXCEPTION: target.send_exception(sr); break;
                default: target.send_other(sr);
            }
        }
        catch (REPLY_ALREADY_THERE e)
        {
            if (point == RRSC || point == RECEIVE)
            {
                ServerInterceptorAdapter.<RuntimeException>raise(new NoInvoke());
            }
        }
        finally
        {
            OpenORBInitInfo.serving.set(previous);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable t) throws T
    {
        throw (T) t;
    }
}
