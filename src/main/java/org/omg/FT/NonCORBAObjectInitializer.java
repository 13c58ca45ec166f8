/*
 * ORB initializer that, in pre_init, reserves one PortableInterceptor slot and registers a
 * NonCORBAObjClientRequestInterceptor built from the init info and that slot id; post_init adds
 * nothing.
 */
package org.omg.FT;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

public class NonCORBAObjectInitializer extends LocalObject implements ORBInitializer
{
    private int t_slot;
    
    public void pre_init(ORBInitInfo info)
    {            
        t_slot =  info.allocate_slot_id();

        NonCORBAObjClientRequestInterceptor clientInterceptor;
        clientInterceptor  = new NonCORBAObjClientRequestInterceptor(
            info,
            t_slot
            );
        
        try {
            info.add_client_request_interceptor(clientInterceptor);
        }
        catch (DuplicateName e)
        {
            // If an interceptor with the same name is already registered, the message is printed
            // and the ORB carries on without this interceptor.
            System.out.println("Duplicate name");
        }
    }

    public void post_init(ORBInitInfo info)
    {        
    }
        
    
}
