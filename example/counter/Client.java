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
import org.omg.FT.GatewayForActiveReplHelper;
import org.omg.FT.GenericFactory;
import org.omg.FT.GenericFactoryHelper;
import org.omg.FT.Property;
import org.omg.FT.ReplicationManager;
import org.omg.FT.ReplicationManagerHelper;
import org.omg.FT.Utils;

/**
 * The example client: creates a Counter group with one member at each given host, calls it, and
 * shows the membership operations of the replication manager.
 */
public class Client
{
	// client profile per style; an active group's gateway reads only the FT request context (13) of its clients
	static final String[] PROFILES = { "stateless", "coldpassive", "warmpassive", "noncorba", "noncorba" };
	static ORB orb;
	static ReplicationManager rm;

	public static void main(String[] args)
	{
		if (args.length < 3)
		{
			System.out.println("Usage: java counter.Client ftDomName style host1 host2 host3 ... [-failover N [-spare] | -repeat] [ORB args]");
			System.out.println("  style: 0 stateless, 1 cold passive, 2 warm passive (needs the warmpassive ORB profile),");
			System.out.println("         3 active, 4 active with voting (the gateway runs at host1)");
			System.out.println("  -failover N: N increments, then wait (Enter) while the primary (active: a member) is killed, then value()");
			System.out.println("  -spare: the last host gets no member; MinimumNumberReplicas is the number of members, so a failed");
			System.out.println("          member is replaced at the last host");
			System.out.println("  -repeat: increment(1) sent twice with the same FT client id and retention id, then value()");
			return;
		}
		String ftDomName = args[0];
		int style = Integer.parseInt(args[1]);
		if (style < 0 || style > 4)
		{
			System.out.println("style " + style + ": no such replication style");
			return;
		}
		Vector hosts = new Vector();
		for (int i = 2; i < args.length && !args[i].startsWith("-"); i++)
			hosts.addElement(args[i]);
		int failover = -1;
		for (int i = 2; i < args.length - 1; i++)
			if (args[i].equals("-failover"))
				failover = Integer.parseInt(args[i + 1]);
		boolean spare = java.util.Arrays.asList(args).contains("-spare");
		boolean repeat = java.util.Arrays.asList(args).contains("-repeat");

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
			// a request expires request_duration ms after its first send (FT request context); a failover
			// (the dead primary's connection retries, then the forward to the new group reference) takes seconds
			((org.openorb.CORBA.ORB) orb).setFeature("request_duration", Integer.valueOf(10000));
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
				property("org.omg.ft.InitialNumberReplicas", along(spare ? factories.length - 1 : factories.length)),
				property("org.omg.ft.MinimumNumberReplicas", along(spare ? factories.length - 1 : Math.min(2, factories.length))),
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
			if (failover >= 0)
			{
				for (int i = 0; i < failover; i++)
				{
					System.out.println("increment(1) on the group: " + counter.increment(1));
					if (style == 2)
						print_states(group);
				}
				if (style < 3)
					System.out.println("kill the primary (the counter.FactoryL of " + hosts.firstElement() + "), then press Enter");
				else // the gateway runs in the first factory
					System.out.println("kill a member (the counter.FactoryL of " + hosts.elementAt(hosts.size() - (spare ? 2 : 1))
							+ "), then press Enter");
				new java.io.BufferedReader(new java.io.InputStreamReader(System.in)).readLine();
				print_locations("locations_of_members", rm.get_group_ref(gid.value.extract_longlong()));
				System.out.println("value() on the group: " + counter.value());
				if (style >= 3)
					print_members(group);
				delete_group(gid.value);
				return;
			}
			if (repeat)
			{
				// as a re-send after a lost reply: the members answer it from the log instead of running it again
				for (int i = 0; i < 2; i++)
					System.out.println("increment(1) with client id counter.Client, retention id 1: " + increment_again(counter));
				System.out.println("value() on the group: " + counter.value());
				delete_group(gid.value);
				return;
			}
			System.out.println("increment(5) on the group: " + counter.increment(5));
			System.out.println("value() on the group: " + counter.value());
			if (style >= 3)
			{
				// an active group is called through its gateway: no primary, no member profiles in its reference
				print_members(group);
				delete_group(gid.value);
				return;
			}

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

			// delete_object deletes the members that the factories created for the group and leaves a member
			// added by add_member (it has no factory at the replication manager): the client deletes it at its factory
			delete_group(gid.value);
			factories[factories.length - 1].the_factory.delete_object(gid.value);

			// create_member: a group of MembershipStyle 0 is created without members; the factory of the
			// location creates the member with the criteria given (here the ObjectId: the group id)
			rm.set_type_properties(CounterHelper.id(), new Property[] { property("org.omg.ft.MembershipStyle", along(0)) });
			group = rm.create_object(CounterHelper.id(), new Property[0], gid);
			Any oid = orb.create_any();
			org.omg.PortableServer.ObjectIdHelper.insert(oid, Utils.makeIdByte(gid.value.extract_longlong()));
			group = rm.create_member(group, location(last), CounterHelper.id(), new Property[] { property("org.omg.ft.ObjectId", oid) });
			print_locations("group " + gid.value.extract_longlong() + " (MembershipStyle 0) after create_member(" + last + ")", group);
			delete_group(gid.value); // create_member adds the member as add_member does
			factories[factories.length - 1].the_factory.delete_object(gid.value);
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

	/** increment(1) with a fixed FT identity, set with the modified ORB's ObjectImpl._request (as the gateway re-sends a request). */
	static int increment_again(Counter counter) throws Exception
	{
		org.omg.CORBA.portable.ObjectImpl o = (org.omg.CORBA.portable.ObjectImpl) counter;
		while (true)
		{
			org.omg.CORBA.portable.OutputStream out = o._request(1, "counter.Client", System.currentTimeMillis() + 10000, "increment", true);
			out.write_long(1);
			try
			{
				return o._invoke(out).read_long();
			}
			catch (org.omg.CORBA.portable.RemarshalException e)
			{
				// forwarded: sent again, with the same identity
			}
		}
	}

	/** Active styles: the members the group's gateway calls (GatewayForActiveRepl.group_members), each with its value(). */
	static void print_members(org.omg.CORBA.Object group)
	{
		org.omg.CORBA.Object[] members = GatewayForActiveReplHelper.unchecked_narrow(group).group_members();
		String[] s = new String[members.length];
		for (int i = 0; i < members.length; i++)
			s[i] = Utils.give_location(orb, members[i]) + " value " + CounterHelper.narrow(members[i]).value();
		java.util.Arrays.sort(s);
		System.out.println("group_members of the gateway: " + String.join(", ", s));
	}

	/**
	 * Warm passive: the state (get_state) of each member. The backups answer get_state themselves (other requests
	 * they forward to the group): their state is the one the primary's logging controller set at its last checkpoint.
	 */
	static void print_states(org.omg.CORBA.Object group) throws Exception
	{
		Thread.sleep(1000); // the checkpoint after an update is pushed to the backups after its reply
		NameComponent[][] locs = rm.locations_of_members(group);
		StringBuffer s = new StringBuffer("get_state() of the members:");
		for (int i = 0; i < locs.length; i++)
			s.append(" " + locs[i][0].id + " " + Utils.makeByteInt(CounterHelper.narrow(rm.get_member_ref(group, locs[i])).get_state()));
		System.out.println(s);
	}

	static void delete_group(Any gid) throws org.omg.FT.ObjectNotFound
	{
		rm.delete_object(gid);
		System.out.println("group " + gid.extract_longlong() + " deleted");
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
