/*
 * Starts a fault monitor for the fault tolerance domain given as the first argument and keeps it
 * serving. It points the ORB at the OpenORB classes, resolves the root POA and the
 * ReplicationManager, and then waits until the manager hands back a fault notifier. The monitor
 * servant is built with that notifier, the domain and the local host name, and is registered with
 * the manager under a name built from the host name. The POA manager is then activated and the ORB
 * runs until shutdown.
 */
package org.omg.FT;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAOperations;

/**
 * This class starts a FaultMonitor_impl object which polls pullable objects
 * to see if they are alive.
 */
public class FaultMonitorL{

	public static void main(String[] argv){
	
		// With no argument the process prints a message and exits with status 0.
		if(argv.length < 1){
			System.out.println("Wrong usage: please put fault tolerance domain");
			System.exit(0);
		}

		FaultNotifier FN = null;

		Properties props = System.getProperties();
		props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
		props.put("org.omg.CORBA.ORBSingletonClass",
				"org.openorb.CORBA.ORBSingleton");
		System.setProperties(props);

		ORB orb;

		String localHost;

		try{
			localHost = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e){
		// A failed lookup leaves the host name null, and that null reaches both the registered
		// name and the monitor's location.
		localHost = null;
		}	

		try {
			
			orb = ORB.init((String[])null, props);
			POAOperations rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));

			NameComponent[] fm_obj_name = {
				new NameComponent(localHost, "directory")
			};

			org.omg.FT.ReplicationManager FT_RM = org.omg.FT.ReplicationManagerHelper.narrow(orb.resolve_initial_references("ReplicationManager"));
			
			/*Stop here until the fault notifier is obtained*/
			while(true){
				// The loop asks the manager again at once, with no pause, until it returns a
				// notifier.
				FN = FT_RM.get_fault_notifier();
				
				if(FN != null){
					break;
				}
			}

			FaultMonitor fault_monitor = new FaultMonitor_impl(FN, argv[0], localHost, orb )._this(orb);

			FT_RM.add_fault_monitor(new FaultMonitorInfo(fault_monitor, fm_obj_name));

			// Requests to the servant are not dispatched until the POA manager is activated;
			// orb.run() then blocks this thread.
			rootPOA.the_POAManager().activate();
			orb.run(); // this is to stay running

		}

		catch ( Exception e ) { e.printStackTrace(); }
	}
}
