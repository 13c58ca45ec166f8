/*
 * ORB initializer that in pre_init allocates one slot id and registers a
 * JustMeasureTimeInterceptorWPR, which stores each decoded fault-tolerance context in that slot;
 * post_init only prints a line.
 */
package org.omg.FT;

import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;

public class JustMeasureTimeWPRInitializer
        extends org.omg.CORBA.LocalObject
        implements ORBInitializer {
    private int t_slot;

    public void pre_init(ORBInitInfo info) {
        System.out.println("stateless Initializer FT : pre_init");
        t_slot = info.allocate_slot_id();
        JustMeasureTimeInterceptorWPR server_interceptor = new JustMeasureTimeInterceptorWPR(info, t_slot);
        try {
            info.add_server_request_interceptor(server_interceptor);
        } catch (org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName ee) {
            // A name clash is only printed, so the interceptor stays unregistered.
            System.out.println("Duplicate name");
        }

    }

    public void post_init(ORBInitInfo info) {
        System.out.println("stateless Initializer FT : post_init");
    }

}
