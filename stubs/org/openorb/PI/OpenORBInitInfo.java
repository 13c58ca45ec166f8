// Stand-in for OpenORB's org.openorb.PI.OpenORBInitInfo: the ORBInitInfo handed to the project's
// initializers. orb() is the facade ORB; interceptors are registered with JacORB through
// adapters that hand them org.openorb.net.ServerRequest/ClientRequest objects; codec_factory(),
// resolve_initial_references() and _get_policy() stay usable after ORB initialisation (the
// project's interceptors keep this object and use it per request).
package org.openorb.PI;

import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.IORInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName;
import org.omg.PortableInterceptor.PolicyFactory;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

public class OpenORBInitInfo extends org.omg.CORBA.LocalObject implements ORBInitInfo
{
    /** The JacORB request info of the request a server interceptor is serving on this thread. */
    static final ThreadLocal<ServerRequestInfo> serving = new ThreadLocal<ServerRequestInfo>();

    private final ORBInitInfo ji;
    private final org.openorb.CORBA.ORB orb;

    OpenORBInitInfo(ORBInitInfo ji, org.openorb.CORBA.ORB orb)
    {
        this.ji = ji;
        this.orb = orb;
    }

    public org.openorb.CORBA.ORB orb()
    {
        return orb;
    }

    /** The server policy of this type for the request being served on this thread, else null. */
    public org.omg.CORBA.Policy _get_policy(int type)
    {
        ServerRequestInfo ri = serving.get();
        try
        {
            return ri == null ? null : ri.get_server_policy(type);
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    public String[] arguments()
    {
        return ji.arguments();
    }

    public String orb_id()
    {
        return orb.id();
    }

    public org.omg.IOP.CodecFactory codec_factory()
    {
        try
        {
            return (org.omg.IOP.CodecFactory) orb.jorb().resolve_initial_references("CodecFactory");
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName e)
        {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }

    public org.omg.CORBA.Object resolve_initial_references(String id) throws InvalidName
    {
        try
        {
            return orb.jorb().resolve_initial_references(id);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName e)
        {
            throw new InvalidName(id);
        }
    }

    public void register_initial_reference(String id, org.omg.CORBA.Object obj) throws InvalidName
    {
        ji.register_initial_reference(id, obj);
    }

    public void add_client_request_interceptor(ClientRequestInterceptor i) throws DuplicateName
    {
        ji.add_client_request_interceptor(new ClientInterceptorAdapter(i, orb));
    }

    public void add_server_request_interceptor(ServerRequestInterceptor i) throws DuplicateName
    {
        ji.add_server_request_interceptor(new ServerInterceptorAdapter(i, orb));
    }

    public void add_ior_interceptor(IORInterceptor i) throws DuplicateName
    {
        ji.add_ior_interceptor(i);
    }

    public int allocate_slot_id()
    {
        return ji.allocate_slot_id();
    }

    public void register_policy_factory(int type, PolicyFactory factory)
    {
        ji.register_policy_factory(type, factory);
    }
}
