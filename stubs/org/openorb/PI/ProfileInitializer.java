// Stand-in for OpenORB's profile loading: the one ORB initializer org.openorb.CORBA.ORB registers
// with JacORB. It attaches the JacORB ORB to its facade, registers the facade's client interceptor
// (org.openorb.net.ClientRequest.Injector) and runs the initializers of the selected profiles with
// an OpenORBInitInfo.
package org.openorb.PI;

import java.util.ArrayList;
import java.util.List;

import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;

public class ProfileInitializer extends org.omg.CORBA.LocalObject implements ORBInitializer
{
    private final List<ORBInitializer> initializers = new ArrayList<ORBInitializer>();
    private OpenORBInitInfo info;

    public void pre_init(ORBInitInfo ji)
    {
        org.openorb.CORBA.ORB orb = org.openorb.CORBA.ORB.initializing.get();
        if (orb == null)
        {
            return;
        }
        orb.attach(((org.jacorb.orb.portableInterceptor.ORBInitInfoImpl) ji).getORB());
        info = new OpenORBInitInfo(ji, orb);
        try
        {
            ji.add_client_request_interceptor(new org.openorb.net.ClientRequest.Injector(orb));
            for (String name : orb.initializers())
            {
                initializers.add((ORBInitializer) Class.forName(name).getDeclaredConstructor().newInstance());
            }
        }
        catch (Exception e)
        {
            throw (org.omg.CORBA.INITIALIZE) new org.omg.CORBA.INITIALIZE(e.toString()).initCause(e);
        }
        for (ORBInitializer i : initializers)
        {
            i.pre_init(info);
        }
    }

    public void post_init(ORBInitInfo ji)
    {
        for (ORBInitializer i : initializers)
        {
            i.post_init(info);
        }
    }
}
