/*
 * Starts a replication manager server on the OpenORB ORB. It sets the ORB implementation
 * properties and starts the ORB with the command-line arguments plus an extra profile option. It
 * then creates the servant class named on the command line by reflection, publishes its reference
 * in a forward adapter under "ReplicationManager", and stores the servant as an ORB feature. Last,
 * it activates the root POA and blocks serving requests.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.openorb.adapter.ObjectAdapter;
import org.openorb.adapter.fwd.ForwardAdapter;
import org.openorb.net.ServerManagerImpl;

public class ReplicManagerL
{
	public ReplicManagerL()
	{
	}

	public static void main(String[] args)
	{
		// args[0] is passed to the servant constructor as its String argument and args[2] names
		// the servant class; the other arguments only reach ORB.init.
		if(args.length < 3)
		{
			System.out.println("Usage: java org.omg.FT.ReplicManagerL ftDomName -ORBPort=2125 " + " replication_manager classname");
			return;
		}

		Properties props = System.getProperties();
		try
		{
			props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
			props.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
			System.setProperties(props);

			// The array is one longer than args so the profile option can be appended after all
			// the user's arguments.
			String passr_args[] = new String[args.length+1];
			
			for(int i = 0; i < args.length; i++)
			{
				passr_args[i] = args[i];
			}
				
			passr_args[args.length] = "-ORBProfile=excrmp";
			
						
			ORB orb = ORB.init(passr_args, props);			

			POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));

			ReplicationManagerPOA corbObj = null;
			try
			{
				// The named class needs a public constructor taking (ORB, POA, String) and must be
				// a ReplicationManagerPOA; if either is false, the exception is printed and
				// corbObj stays null.
				Class[] paramClazz = new Class[3];
				paramClazz[0] = Class.forName("org.omg.CORBA.ORB");
				paramClazz[1] = Class.forName("org.omg.PortableServer.POA");
				paramClazz[2] = Class.forName("java.lang.String");

				Object[] args1 = { orb, rootPOA, args[0] };
				Constructor costr = Class.forName(args[2]).getConstructor(paramClazz);
				
				corbObj = (ReplicationManagerPOA)costr.newInstance(args1);

			}catch(Exception ex)
			{
				ex.printStackTrace(new PrintStream(System.out));
			}

			if(corbObj == null)
			{
				System.out.println("Error with inst is null");
				System.exit(0);
			}
			ServerManagerImpl srvManager = (ServerManagerImpl)((org.openorb.CORBA.ORB)orb).getFeature("ServerCPCManager");
			
			// This adapter is used unless the server manager already holds a ForwardAdapter under
			// the empty id, in which case that one replaces it.
			ForwardAdapter  fadapter = new ForwardAdapter(srvManager);
			try
			{
				ObjectAdapter objAdapter = srvManager.find_adapter(new byte[0]);
				if(objAdapter == null)
					System.out.println("adapter is null");

				if(objAdapter instanceof ForwardAdapter)
					fadapter = (ForwardAdapter)objAdapter;

			}catch(Exception ex)
			{
				ex.printStackTrace();
			}

			if(fadapter != null)
				fadapter.put("ReplicationManager", corbObj._this(orb));

			((org.openorb.CORBA.ORB)orb).setFeature("ItsReplicationManager", corbObj);

			// The POA manager must be active before run() for requests to be dispatched; run()
			// blocks until the ORB shuts down.
			rootPOA.the_POAManager().activate();
			orb.run();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
