/*
 * Local ORBInitializer that does its work during ORB start-up in pre_init. post_init leaves the
 * ORB unchanged.
 */
package org.omg.FT;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

public class StatelessReplicationInitializer extends LocalObject implements ORBInitializer
{
    /**
     * Slot id from the most recent pre_init. Both interceptors receive it when they are
     * constructed.
     */
    private int t_slot;

    /**
     * Registers the FTSL client and server request interceptors,
     * both sharing one newly allocated slot.
     */
    public void pre_init(ORBInitInfo info)
    {
        t_slot = info.allocate_slot_id();
        FTSLClientRequestInterceptor client_req_i =
                new FTSLClientRequestInterceptor(info, t_slot);
        FTSLServerRequestInterceptor server_req_i =
                new FTSLServerRequestInterceptor(info, t_slot);

        // A DuplicateName from either call is printed to standard output and not rethrown, so
        // start-up continues. If the server add fails, the client interceptor is already
        // registered.
        try {
            info.add_client_request_interceptor(client_req_i);
            info.add_server_request_interceptor(server_req_i);
        } catch (DuplicateName e) {
            System.out.println("Duplicate name");
        }
    }

    public void post_init(ORBInitInfo info)
    {
    }
}
