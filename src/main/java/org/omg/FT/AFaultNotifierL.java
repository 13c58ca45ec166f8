/*
 * Starts a standalone process that creates a fault notifier servant, registers it with the
 * replication manager and then serves requests until the ORB stops. The ORB properties are set
 * first so that ORB.init uses the configured implementation. Any exception during startup is
 * printed, and main then returns.
 */
package org.omg.FT;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAOperations;

/**
 * A local Fault Notifier
 */

public class AFaultNotifierL
{
    public static void main(String[] args)
    {
        Properties p = System.getProperties();
        // Both class properties go into the system properties before ORB.init, so the chosen ORB
        // classes are the ones used.
        p.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
        p.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
        System.setProperties(p);

        try
        {
            ORB orb=ORB.init(args, p);

            // Get the root POA
            POAOperations rootPoa=POAHelper.narrow(orb.resolve_initial_references("RootPOA"));

            // Get the Replication Manager
            org.omg.CORBA.Object obj=orb.resolve_initial_references("ReplicationManager");
            ReplicationManager repman=ReplicationManagerHelper.narrow(obj);

            // _this activates the new servant and returns its FaultNotifier reference, which is
            // then handed to the replication manager.
            FaultNotifier notifier=new AFaultNotifier_impl(orb)._this(orb);
            repman.register_fault_notifier(notifier);

            // Requests to the servant are not dispatched until the root POA manager is activated.
            rootPoa.the_POAManager().activate();

            orb.run();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
