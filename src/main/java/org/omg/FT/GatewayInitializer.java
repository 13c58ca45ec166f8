/*
 * Registers a client and a server request interceptor during ORB initialization. Both receive the
 * same newly allocated slot id, so they can exchange per-request data through it. post_init only
 * logs.
 */
package org.omg.FT;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;
import org.openorb.PI.OpenORBInitInfo;

public class GatewayInitializer extends LocalObject implements ORBInitializer {

    private int t_slot;

    public void pre_init(ORBInitInfo info) {
        // The cast requires the ORB to supply OpenORB's ORBInitInfo; any other implementation
        // throws ClassCastException here.
        System.out.println("Initializer GWFT : pre_init "+((OpenORBInitInfo)info).orb());

        t_slot = info.allocate_slot_id();

        FTGatewayClientInterceptor cli_int = new FTGatewayClientInterceptor(info, t_slot);
        FTGatewayServerRequestInterceptor serv_int = new FTGatewayServerRequestInterceptor(info, t_slot);

        try {
            // Both registrations share one try, so a duplicate name on the client interceptor
            // leaves the server interceptor unregistered.
            info.add_client_request_interceptor(cli_int);
            info.add_server_request_interceptor(serv_int);
        } catch (DuplicateName e) {
            System.out.println("Duplicate name");
        }

    }

    public void post_init(ORBInitInfo info) {
        System.out.println("Initializer GWFT : post_init");
    }

}
