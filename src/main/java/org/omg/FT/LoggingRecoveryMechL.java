/*
 * Command-line launcher that starts a logging recovery controller. It selects the OpenORB classes
 * and starts the ORB with an extra profile option. It makes sure naming contexts exist for the
 * fault-tolerance domain and, beneath it, for this host. It then builds the servant class named on
 * the command line through reflection and binds it under "loggrecc" in the host context. Finally
 * it registers the servant with the replication manager, activates the root POA manager and blocks
 * in orb.run(). Any failure along the way is printed and main returns.
 */
package org.omg.FT;

import java.util.Properties;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class LoggingRecoveryMechL {

	public static void main(String args[]) {
		// Both the domain name and the controller class name are required; otherwise only a usage
		// line is printed.
		if (args.length < 2) {
			System.out.println("Usage: java org.omg.FT.LoggingRecoveryMechL ftDomName logging_recovery_class_name");
			return;
		}
		Properties props = System.getProperties();
		try {
			/* initialize the ORB */
			props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
			props.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
			System.setProperties(props);

			org.omg.CORBA.ORB orb = null;
			// get the hostname of the machine
			String hostname = java.net.InetAddress.getLocalHost().getHostName();
			// Copies the user arguments and appends the profile option as one extra entry. For
			// example, two arguments become a three-element array passed to ORB.init.
			String[] myArgs = new String[args.length + 1];
			int i;
			for (i = 0; i < args.length; i++)
				myArgs[i] = args[i];
			myArgs[i] = "-ORBProfile=loggrip";
			orb = org.omg.CORBA.ORB.init(myArgs, props);
			POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			NamingContext rootCtx = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
			NameComponent[] logng = { new org.omg.CosNaming.NameComponent(args[0], "directory") };
			NameComponent[] nh = { new org.omg.CosNaming.NameComponent(hostname, "directory") };
			NameComponent[] lgrc = { new org.omg.CosNaming.NameComponent("loggrecc", "text") };

			NamingContext ftNamContext = null;
			NamingContext logNamContext = null;

			// When bind_context returns null, the existing context is looked up instead. The same
			// pattern is applied one level down for the host context.
			logNamContext = Utils.bind_context(rootCtx, logng);
			if (logNamContext == null)
				logNamContext = Utils.resolve_n(rootCtx, logng);

			ftNamContext = Utils.bind_context(logNamContext, nh);
			if (ftNamContext == null)
				ftNamContext = Utils.resolve_n(logNamContext, nh);

			Class loggArgsCl[] = { Class.forName("org.omg.CORBA.ORB") };
			Object loggArgs[] = { orb };
			// The named class must be in package org.omg.FT, have a public constructor taking an
			// ORB and extend LoggingRecoveryControllerPOA. Otherwise reflection or the cast throws
			// and the catch below reports it.
			LoggingRecoveryControllerPOA loggRec = (LoggingRecoveryControllerPOA) (Class
					.forName("org.omg.FT." + args[1]).getConstructor(loggArgsCl).newInstance(loggArgs));
			((org.openorb.CORBA.ORB) orb).setFeature("ItsLoggRecC", loggRec);
			LoggingRecoveryController logRecMech = loggRec._this(orb);
			// rebind replaces any reference already bound under "loggrecc" in the host context.
			ftNamContext.rebind(lgrc, logRecMech);

			ReplicationManager replManager = ReplicationManagerHelper
					.narrow(orb.resolve_initial_references("ReplicationManager"));
			LoggingRecoveryControllerInfo lrci = new LoggingRecoveryControllerInfo(logRecMech, nh);
			replManager.add_logging_recovery_c(lrci);
			System.out.println("Instance of logging recovery controller created");
			// Under the POA model, requests wait in the holding state until the manager is
			// activated. orb.run() then blocks this thread while requests are served.
			rootPOA.the_POAManager().activate();
			orb.run();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
