package counter;

import java.util.Hashtable;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.FT.CannotMeetCriteria;
import org.omg.FT.GatewayForActiveRepl_impl;
import org.omg.FT.GenericFactoryPOA;
import org.omg.FT.InvalidCriteria;
import org.omg.FT.InvalidStateHelper;
import org.omg.FT.LoggingRecoveryController;
import org.omg.FT.LoggingRecoveryControllerHelper;
import org.omg.FT.MethSignStr;
import org.omg.FT.MethSignStrsHelper;
import org.omg.FT.NoFactory;
import org.omg.FT.NoStateAvailableHelper;
import org.omg.FT.ObjectNotCreated;
import org.omg.FT.ObjectNotFound;
import org.omg.FT.Property;
import org.omg.FT.StateHelper;
import org.omg.FT.Utils;
import org.omg.IOP.IOR;
import org.omg.IOP.TaggedProfile;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.ObjectIdHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.openorb.CORBA.ObjectStub;

/**
 * The GenericFactory of one location: creates the members of Counter groups for the replication manager.
 * Each member gets an ORB of its own, loading the ORB profile of its replication style: the FT server
 * interceptors act on every request of their ORB (a backup forwards all of them, a request without
 * FT group version context must reach the primary: FTCPRServerRequestInterceptor:507-515,708), and the
 * features thePOA/theOID/theServant/backup name one member per ORB.
 */
public class CounterFactory extends GenericFactoryPOA
{
	/**
	 * The factory's own ORB. Every reference handed back to the caller is rebuilt in this ORB,
	 * while each member runs in an ORB of its own.
	 */
	private ORB orb;
	/**
	 * Kept as a string so each member ORB can turn it into a proxy of its own with
	 * string_to_object, instead of sharing one proxy across ORBs.
	 */
	private String loggRecC; // stringified logging controller of this host, or null
	/**
	 * Entries are added only after a member is fully created, so get_load counts working members
	 * only.
	 */
	private Hashtable members = new Hashtable(); // Long group id -> Member
	String measure; // time measurement: an ORB profile every member loads besides its style's, or null
	java.io.RandomAccessFile traceFile; // the members' feature trace_file (Utils.trace records), or null

	/**
	 * Holds what delete_object and the failure path of create_object must shut down for one group.
	 */
	private static class Member
	{
		ORB orb;
		POA poa;
		byte[] oid;
		ORB gateway; // FirstFactory: the ORB of the group's gateway
	}

	public CounterFactory(ORB orb, LoggingRecoveryController loggRecC)
	{
		this.orb = orb;
		this.loggRecC = loggRecC == null ? null : orb.object_to_string(loggRecC);
	}

	/** The method table of Counter: param TypeCodes with the result TypeCode last, modes 0 in/1 out/2 inout. */
	static Any method_table(ORB orb)
	{
		TypeCode tLong = orb.get_primitive_tc(TCKind.tk_long);
		TypeCode tVoid = orb.get_primitive_tc(TCKind.tk_void);
		MethSignStr[] table = {
			new MethSignStr("increment", Utils.UPDATE_NON_VOID, new TypeCode[] { tLong, tLong }, new int[] { 0 }, new TypeCode[0]),
			new MethSignStr("value", Utils.READ, new TypeCode[] { tLong }, new int[0], new TypeCode[0]),
			new MethSignStr("is_alive", Utils.READ, new TypeCode[] { orb.get_primitive_tc(TCKind.tk_boolean) }, new int[0], new TypeCode[0]),
			new MethSignStr("get_state", Utils.READ, new TypeCode[] { StateHelper.type() }, new int[0], new TypeCode[] { NoStateAvailableHelper.type() }),
			new MethSignStr("set_state", Utils.UPDATE_VOID, new TypeCode[] { StateHelper.type(), tVoid }, new int[] { 0 }, new TypeCode[] { InvalidStateHelper.type() }) };
		Any a = orb.create_any();
		MethSignStrsHelper.insert(a, table);
		return a;
	}

	public org.omg.CORBA.Object create_object(String type_id, Property[] the_criteria, AnyHolder factory_creation_id)
			throws NoFactory, ObjectNotCreated, InvalidCriteria, CannotMeetCriteria
	{
		// Only Counter members are built here. Any other type id raises NoFactory before any ORB
		// is created.
		if (!type_id.equals(CounterHelper.id()))
			throw new NoFactory(type_id);
		byte[] oid = null;
		boolean backup = false, join = false, noLogging = false, warmPassive = false, active = false, firstFactory = false;
		// -1 means no exit timer. Only a positive value starts one.
		int lifeLength = -1;
		for (int i = 0; i < the_criteria.length; i++)
		{
			// Only the first name component is compared. Criteria with names not listed here are
			// ignored.
			String name = the_criteria[i].nam[0].id;
			if (name.equals("org.omg.ft.ObjectId"))
				oid = ObjectIdHelper.extract(the_criteria[i].val);
			else if (name.equals("org.omg.ft.LifeLength"))
				lifeLength = the_criteria[i].val.extract_long();
			else if (name.equals("org.omg.ft.Backup"))
				backup = true;
			else if (name.equals("org.omg.ft.Join"))
				join = true;
			else if (name.equals("org.omg.ft.NoLogging"))
				noLogging = true;
			else if (name.equals("org.omg.ft.WarmPassive"))
				warmPassive = true;
			else if (name.equals("org.omg.ft.Active"))
				active = true;
			else if (name.equals("org.omg.ft.FirstFactory"))
				firstFactory = true;
			// org.omg.ft.ActivateIt: nothing to do, every member is active (a backup is marked "backup")
		}
		// The ObjectId names the POA, keys the member table and becomes the servant's object id,
		// so it is required.
		if (oid == null)
			throw new InvalidCriteria();
		// If several are given, NoLogging wins over WarmPassive, which wins over Active. Without
		// any of them the profile is coldpassive.
		String profile = noLogging ? "stateless" : warmPassive ? "warmpassive" : active ? "active" : "coldpassive";
		long gid = Utils.makeByteId(oid);
		Member m = new Member();
		org.omg.CORBA.Object member;
		try
		{
			Properties props = new Properties();
			props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
			props.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
			// The measure profile is loaded in addition to the style profile, never instead of it.
			m.orb = ORB.init(measure == null ? new String[] { "-ORBProfile=" + profile }
					: new String[] { "-ORBProfile=" + profile, "-ORBProfile=" + measure }, props);
			POA rootPOA = POAHelper.narrow(m.orb.resolve_initial_references("RootPOA"));
			// USER_ID is needed because the servant is activated with the group's own oid.
			m.poa = rootPOA.create_POA("counter" + gid, rootPOA.the_POAManager(), new org.omg.CORBA.Policy[] {
					rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID) });
			m.oid = oid;
			Counter_impl servant = new Counter_impl();
			org.openorb.CORBA.ORB ftorb = (org.openorb.CORBA.ORB) m.orb;
			// These features are set before the POA manager is activated, so no request is
			// dispatched to the member before they exist.
			ftorb.setFeature("thePOA", m.poa);
			ftorb.setFeature("theOID", oid);
			ftorb.setFeature("theServant", servant);
			ftorb.setFeature("methsign", method_table(m.orb));
			if (traceFile != null)
				ftorb.setFeature("trace_file", traceFile);
			// NoLogging (stateless): no request log, but the replies are logged for repeated requests (call_reply)
			// the oneway record_reply(_stateless, _exc) calls return once the controller has logged them: a re-send looks its reply up next
			Any sync = m.orb.create_any();
			sync.insert_short(org.omg.Messaging.SYNC_WITH_TARGET.value);
			if (loggRecC != null)
				ftorb.setFeature("logging_recovery_ctrl", LoggingRecoveryControllerHelper.narrow(m.orb.string_to_object(loggRecC)._set_policy_override(
						new org.omg.CORBA.Policy[] { m.orb.create_policy(org.omg.Messaging.SYNC_SCOPE_POLICY_TYPE.value, sync) },
						org.omg.CORBA.SetOverrideType.ADD_OVERRIDE)));
			if (backup)
				ftorb.setFeature("backup", Boolean.TRUE);
			if (join)
				ftorb.setFeature("wait_set_state", Boolean.TRUE);
			// The servant is activated before the POA manager, so the first request finds it in
			// place.
			m.poa.activate_object_with_id(oid, servant);
			rootPOA.the_POAManager().activate();
			// Going through the string yields a reference owned by the factory's ORB, which is the
			// ORB the caller's reply is marshalled with.
			member = orb.string_to_object(m.orb.object_to_string(m.poa.id_to_reference(oid)));
			if (!noLogging)
			{
				// the cold/warm passive and active server interceptors take their method table from this request
				org.omg.CORBA.Request r = member._request("set_method_table");
				// The table is built in the factory ORB because the request travels on the factory
				// ORB's reference.
				r.add_in_arg().insert_any(method_table(orb));
				r.invoke();
			}
			// This runs after set_method_table, so that request goes to the member's own profile
			// and not through the gateway.
			if (firstFactory)
				member = gateway(m, oid, member);
		}
		catch (Exception e)
		{
			// Whichever ORBs already exist are shut down. Nothing was put in members, so a later
			// delete_object for this group gets ObjectNotFound.
			e.printStackTrace();
			if (m.orb != null)
				m.orb.shutdown(false);
			if (m.gateway != null)
				m.gateway.shutdown(false);
			throw new ObjectNotCreated(e.toString());
		}
		members.put(Long.valueOf(gid), m);
		factory_creation_id.value = orb.create_any();
		// delete_object later extracts this longlong to find the member.
		factory_creation_id.value.insert_longlong(gid);
		System.out.println("member of group " + gid + " created (" + profile + (backup ? ", backup" : "") + (join ? ", join" : "")
				+ (firstFactory ? ", gateway" : "") + ")");
		// The delay is in milliseconds. When it ends, the whole process exits with status 1, which
		// takes down every member of this factory.
		if (lifeLength > 0)
		{
			final int ms = lifeLength;
			new Thread() {
				public void run() {
					try { sleep(ms); } catch (InterruptedException e) {}
					System.out.println("LifeLength " + ms + " ms is over: exit");
					System.exit(1);
				}
			}.start();
		}
		return member;
	}

	/**
	 * FirstFactory (active replication): the group's gateway, a GatewayForActiveRepl_impl in an ORB of its own that
	 * loads GatewayInitializer (profile gateway) and reaches the replication manager as this factory's ORB does
	 * (GatewayForActiveRepl_impl:152). Returns the member's profile first and the gateway's profile second
	 * (ReplicationManager_impl:1282-1329).
	 */
	private org.omg.CORBA.Object gateway(Member m, byte[] oid, org.omg.CORBA.Object member) throws Exception
	{
		Properties props = new Properties();
		props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
		props.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
		// The gateway ORB gets the replication manager as an initial reference in string form,
		// because it cannot share this ORB's references.
		String rm = orb.object_to_string(orb.resolve_initial_references("ReplicationManager"));
		m.gateway = ORB.init(new String[] { "-ORBProfile=gateway", "-ORBInitRef", "ReplicationManager=" + rm }, props);
		POA rootPOA = POAHelper.narrow(m.gateway.resolve_initial_references("RootPOA"));
		GatewayForActiveRepl_impl servant = new GatewayForActiveRepl_impl(m.gateway, oid);
		org.openorb.CORBA.ORB ftorb = (org.openorb.CORBA.ORB) m.gateway;
		ftorb.setFeature("ItsGateway", servant);
		ftorb.setFeature("methsign", method_table(m.gateway));
		org.omg.CORBA.Object gw = rootPOA.servant_to_reference(servant);
		rootPOA.the_POAManager().activate();
		IOR mi = Utils.get_ior(member), gi = Utils.get_ior(gw);
		// Only the first profile of each reference is kept. The member comes first and the gateway
		// second.
		return new ObjectStub(orb, new IOR(mi.type_id, new TaggedProfile[] { mi.profiles[0], gi.profiles[0] }));
	}

	public void delete_object(Any factory_creation_id) throws ObjectNotFound
	{
		// factory_creation_id must hold the longlong that create_object stored.
		Long gid = Long.valueOf(factory_creation_id.extract_longlong());
		// The member is removed before cleanup, so a repeated delete gets ObjectNotFound.
		Member m = (Member) members.remove(gid);
		if (m == null)
			throw new ObjectNotFound();
		try
		{
			m.poa.deactivate_object(m.oid);
		}
		catch (Exception e)
		{
			// already deactivated (deactivate_object request or failed is_alive)
		}
		// shutdown(false) returns without waiting for pending requests to finish.
		m.orb.shutdown(false);
		if (m.gateway != null)
			m.gateway.shutdown(false);
		System.out.println("member of group " + gid + " deleted");
	}

	/**
	 * These operations do nothing for this factory. Only get_load reports state: the number of
	 * live members.
	 */
	public void activate_object(Any p0, long p1, boolean p2) {}
	public void install_gateway(Any p0, org.omg.CORBA.Object p1) {}
	public int get_load() { return members.size(); }
	public void add_new_type_id(String p0, String p1, String[] p2, Object[] p3, MethSignStr[] p4) {}
	public void remove_type_id(String p0) {}
	public void modify_class_name_ti(String p0, String p1) {}
	public void modify_class_name_ti_ctr(String p0, String p1, String[] p2, Object[] p3) {}
	public void add_new_method_type_id_s(String p0, MethSignStr p1) {}
	public void add_new_method_type_id_d(String p0, String p1, TypeCode[] p2, TypeCode[] p3, int[] p4, char p5) {}
	public void remove_method_type_id(String p0, String p1) {}
	public void modify_meth_type_id_add_param(String p0, String p1, TypeCode p2, int p3, int p4) {}
	public void modify_meth_type_id_add_exc(String p0, String p1, TypeCode p2, int p3) {}
	public void modify_meth_type_id_remove_param(String p0, String p1, int p2) {}
	public void modify_meth_type_id_remove_exc(String p0, String p1, int p2) {}
	public void modify_meth_type_id_modify_param(String p0, String p1, TypeCode p2, int p3, int p4) {}
	public void modify_meth_type_id_modify_exc(String p0, String p1, TypeCode p2, int p3) {}
	public void modify_meth_type_id_modify_type(String p0, String p1, char p2) {}
}
