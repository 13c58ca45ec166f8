// Stand-in for OpenORB's client interceptor dispatch: registered with JacORB for each project client
// interceptor, hands it org.openorb.net.ClientRequest objects.
package org.openorb.PI;

import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ForwardRequest;
import org.openorb.net.ClientRequest;

class ClientInterceptorAdapter extends org.omg.CORBA.LocalObject implements ClientRequestInterceptor
{
    private final ClientRequestInterceptor target;
    private final org.openorb.CORBA.ORB orb;

    ClientInterceptorAdapter(ClientRequestInterceptor target, org.openorb.CORBA.ORB orb)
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

    public void send_request(ClientRequestInfo ri) throws ForwardRequest
    {
        target.send_request(new ClientRequest(ri, orb));
    }

    public void send_poll(ClientRequestInfo ri)
    {
        target.send_poll(new ClientRequest(ri, orb));
    }

    public void receive_reply(ClientRequestInfo ri)
    {
        target.receive_reply(new ClientRequest(ri, orb));
    }

    public void receive_exception(ClientRequestInfo ri) throws ForwardRequest
    {
        target.receive_exception(new ClientRequest(ri, orb));
    }

    public void receive_other(ClientRequestInfo ri) throws ForwardRequest
    {
        target.receive_other(new ClientRequest(ri, orb));
    }
}
