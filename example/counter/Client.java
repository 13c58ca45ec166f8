package counter;

import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.FT.FactoryInfo;
import org.omg.FT.FactoryInfosHelper;
import org.omg.FT.GenericFactory;
import org.omg.FT.GenericFactoryHelper;
import org.omg.FT.Property;
import org.omg.FT.ReplicationManager;
import org.omg.FT.ReplicationManagerHelper;

/**
 * The example client: creates a Counter group with one member at each given host, calls it, and
 * shows the membership operations of the replication manager.
 */
public class Client
{
	static final String[] PROFILES = { "stateless", "coldpassive", "warmpassive" }; // client profile per style
	static ORB orb;
	static ReplicationManager rm;

	public static void main(String[] args)
	{
		if (args.length < 3)
		{
			System.out.println("Usage: java counter.Client ftDomName style host1 host2 host3 ... [ORB args]");
			System.out.println("  style: 0 stateless, 1 cold passive, 2 warm passive (needs the warmpassive ORB profile)");
			return;
		}
		String ftDomName = args[0];
		int style = Integer.parseInt(args[1]);
		if (style < 0 || style > 2)
		{
			System.out.println("style " + style + ": active replication needs a gateway, not in this example yet");
			return;
		}
		Vector hosts = new Vector();
		for (int i = 2; i < args.length && !args[i].startsWith("-"); i++)
			hosts.addElement(args[i]);

		Properties props = System.getProperties();
		props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
		props.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
		System.setProperties(props);
		// the client interceptor of the style adds the FT group version/request/group id contexts
		String[] orbArgs = new String[args.length + 1];
		System.arraycopy(args, 0, orbArgs, 0, args.length);
		orbArgs[args.length] = "-ORBProfile=" + PROFILES[style];
		try
		{
			orb = ORB.init(orbArgs, props);
			rm = ReplicationManagerHelper.narrow(orb.resolve_initial_references("ReplicationManager"));
			NamingContext rootCtx = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));

			// the factories of the hosts, bound by counter.FactoryL
			FactoryInfo[] factories = new FactoryInfo[hosts.size()];
			for (int i = 0; i < factories.length; i++)
			{
				String h = (String) hosts.elementAt(i);
				NameComponent[] name = { new NameComponent(ftDomName, "directory"), new NameComponent(h, "directory"),
						new NameComponent("factory", "text") };
				GenericFactory f = GenericFactoryHelper.narrow(rootCtx.resolve(name));
				factories[i] = new FactoryInfo(f, location(h), new Property[0]);
			}

			Any fa = orb.create_any();
			FactoryInfosHelper.insert(fa, factories);
			Property[] typeProps = {
				property("org.omg.ft.ReplicationStyle", along(style)),
				property("org.omg.ft.MembershipStyle", along(1)),
				property("org.omg.ft.InitialNumberReplicas", along(factories.length)),
				property("org.omg.ft.MinimumNumberReplicas", along(Math.min(2, factories.length))),
				property("org.omg.ft.Factories", fa),
				property("org.omg.ft.FaultMonitoringGranularity", along(0)),
				property("org.omg.ft.FaultMonitoringInterval", alonglong(2000)), // ms
				property("org.omg.ft.FaultMonitoringTimeout", alonglong(2000)), // ms
				property("org.omg.ft.CheckpointInterval", alonglong(10000000)) }; // 1 s in 100 ns units (styles 1, 2)
			rm.set_type_properties(CounterHelper.id(), typeProps);

			AnyHolder gid = new AnyHolder();
			org.omg.CORBA.Object group = rm.create_object(CounterHelper.id(), new Property[0], gid);
			if (group == null)
			{
				System.out.println("create_object failed (see the replication manager's output)");
				return;
			}
			System.out.println("group " + gid.value.extract_longlong() + " created, style " + style);
			print_locations("locations_of_members", group);

			Counter counter = CounterHelper.narrow(group);
			System.out.println("increment(5) on the group: " + counter.increment(5));
			System.out.println("value() on the group: " + counter.value());

			String last = (String) hosts.lastElement();
			org.omg.CORBA.Object member = rm.get_member_ref(group, location(last));
			group = rm.remove_member(group, location(last));
			print_locations("after remove_member(" + last + ")", group);
			group = rm.add_member(group, location(last), member);
			print_locations("after add_member(" + last + ")", group);
			String second = (String) hosts.elementAt(hosts.size() > 1 ? 1 : 0);
			group = rm.set_primary_member(group, location(second));
			print_locations("after set_primary_member(" + second + ")", group);
			try
			{
				rm.set_primary_member(group, location("nowhere"));
			}
			catch (org.omg.CORBA.UserException e)
			{
				System.out.println("set_primary_member(nowhere): " + e.getClass().getName());
			}

			// A member added by add_member has no factory at the replication manager
			// (FactoryInfo(null, ...), ReplicationManager_impl:1815): remove it again and delete it at its factory.
			group = rm.remove_member(group, location(last));
			factories[factories.length - 1].the_factory.delete_object(gid.value);
			rm.delete_object(gid.value);
			System.out.println("group " + gid.value.extract_longlong() + " deleted");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (orb != null)
				orb.shutdown(false);
		}
	}

	static NameComponent[] location(String host)
	{
		// as FaultMonitorL and LoggingRecoveryMechL register theirs
		return new NameComponent[] { new NameComponent(host, "directory") };
	}

	static Property property(String name, Any value)
	{
		return new Property(new NameComponent[] { new NameComponent(name, "string") }, value);
	}

	static Any along(int v)
	{
		Any a = orb.create_any();
		a.insert_long(v);
		return a;
	}

	static Any alonglong(long v)
	{
		Any a = orb.create_any();
		a.insert_longlong(v);
		return a;
	}

	static void print_locations(String what, org.omg.CORBA.Object group) throws org.omg.FT.ObjectGroupNotFound
	{
		NameComponent[][] locs = rm.locations_of_members(group);
		StringBuffer s = new StringBuffer(what + ":");
		for (int i = 0; locs != null && i < locs.length; i++)
			s.append(" " + locs[i][0].id);
		System.out.println(s);
	}
}
