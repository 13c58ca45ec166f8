/*
 * Runs the factory process for one host. It starts the ORB, makes sure the naming contexts
 * ftDomName.directory and hostname.directory exist, and looks up this host's logging recovery
 * controller if one is bound. It then binds a CounterFactory servant as factory.text under the
 * host context, activates the root POA manager and blocks in orb.run to serve requests. The
 * optional measure profile and trace file are set on the factory before it is bound.
 */
package counter;

import java.net.InetAddress;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.FT.LoggingRecoveryController;
import org.omg.FT.LoggingRecoveryControllerHelper;
import org.omg.FT.Utils;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Starts the Counter factory of this host (the location is the host name) and binds it in the
 * NameService under ftDomName.directory / hostname.directory / factory.text.
 */
public class FactoryL
{
	public static void main(String[] args)
	{
		// args[0] is the fault-tolerance domain name, and the whole array is also passed to
		// ORB.init as ORB arguments.
		if (args.length < 1)
		{
			System.out.println("Usage: java counter.FactoryL ftDomName -ORBInitRef NameService=<url> [ORB args]");
			System.out.println("  time measurement: -Dcounter.measure=<ORB profile> (timesl, timecpr, timewpr or timear, the one of the"
					+ " members' style) -Dcounter.trace_file=<file>");
			return;
		}
		Properties props = System.getProperties();
		try
		{
			// ORB.init reads these OpenORB class names from props, so they have to be set before
			// the call.
			props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
			props.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
			System.setProperties(props);

			String hostname = InetAddress.getLocalHost().getHostName();
			ORB orb = ORB.init(args, props);
			POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			NamingContext rootCtx = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
			NameComponent[] dom = { new NameComponent(args[0], "directory") };
			NameComponent[] host = { new NameComponent(hostname, "directory") };
			NamingContext domCtx = Utils.bind_context(rootCtx, dom);
			// A null result from bind_context is treated as meaning the context already exists,
			// and that existing context is resolved instead; this way a second start on the same
			// domain or host reuses the same naming tree.
			if (domCtx == null)
				domCtx = Utils.resolve_n(rootCtx, dom);
			NamingContext hostCtx = Utils.bind_context(domCtx, host);
			if (hostCtx == null)
				hostCtx = Utils.resolve_n(domCtx, host);

			// the logging controller of this host, bound by LoggingRecoveryMechL (none if it does not run)
			LoggingRecoveryController loggRecC = null;
			try
			{
				// A NotFound is ignored, which leaves loggRecC null; the factory is still created
				// and the ready message notes that there is no controller.
				loggRecC = LoggingRecoveryControllerHelper.narrow(hostCtx.resolve(new NameComponent[] { new NameComponent("loggrecc", "text") }));
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound e)
			{
			}

			CounterFactory factory = new CounterFactory(orb, loggRecC);
			// time measurement (optional): the members also load this ORB profile and trace to this file
			factory.measure = System.getProperty("counter.measure");
			if (System.getProperty("counter.trace_file") != null)
			{
				// The trace file is opened for read and write and cut to zero length, so each run
				// begins with an empty trace.
				factory.traceFile = new java.io.RandomAccessFile(System.getProperty("counter.trace_file"), "rw");
				factory.traceFile.setLength(0);
			}
			// rebind replaces any earlier factory binding for this host, and _this(orb) activates
			// the servant in the root POA to get its reference.
			hostCtx.rebind(new NameComponent[] { new NameComponent("factory", "text") }, factory._this(orb));
			// Requests are not dispatched until the POA manager is active, and orb.run then holds
			// the main thread until the ORB shuts down.
			rootPOA.the_POAManager().activate();
			System.out.println("Counter factory of " + hostname + " ready" + (loggRecC == null ? " (no logging controller)" : ""));
			orb.run();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
