// Stand-in for the modified OpenORB's org.openorb.CORBA.ORB: wraps a JacORB ORB (JacORB's ORB is
// final) and forwards every ORB operation to it. Adds OpenORB's features (getFeature/setFeature,
// "ServerCPCManager" built in), the FT retention-id counter, create_environment(), and OpenORB's
// arguments: -ORBPort=N (JacORB's OAPort), -ORBProfile=name (initializers listed in
// org/openorb/profiles.properties, run by org.openorb.PI.ProfileInitializer) and -ORBInitRef=Name=URL.
package org.openorb.CORBA;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.omg.CORBA.TypeCode;

public class ORB extends org.omg.CORBA_2_5.ORB
{
    static final String INITIALIZER = "org.omg.PortableInterceptor.ORBInitializerClass.";
    private static final AtomicInteger count = new AtomicInteger();
    /** The facade whose JacORB ORB is being initialised on this thread (read by ProfileInitializer). */
    public static final ThreadLocal<ORB> initializing = new ThreadLocal<ORB>();

    static
    {
        if (System.getProperty("javax.rmi.CORBA.StubClass") == null)
        {
            System.setProperty("javax.rmi.CORBA.StubClass", "org.openorb.rmi.StubDelegateImpl");
        }
    }

    private org.jacorb.orb.ORB inner;
    private final Map<String, Object> features = new HashMap<String, Object>();
    private final AtomicInteger retention = new AtomicInteger();
    private final org.openorb.net.ServerManagerImpl serverManager = new org.openorb.net.ServerManagerImpl(this);
    private final Set<String> initializers = new LinkedHashSet<String>();
    private final String clientId = localHost() + "/" + ProcessHandle.current().pid() + "/" + count.incrementAndGet();
    private volatile org.omg.CORBA.Any methodTable;

    protected void set_parameters(String[] args, Properties props)
    {
        Properties p = new Properties();
        if (props != null)
        {
            p.putAll(props);
        }
        List<String> a = new ArrayList<String>();
        for (int i = 0; args != null && i < args.length; i++)
        {
            String s = args[i];
            if (s == null)
            {
                continue;
            }
            if (s.startsWith("-ORBPort"))
            {
                p.setProperty("OAPort", s.length() > 8 ? s.substring(9) : args[++i]);
            }
            else if (s.startsWith("-ORBProfile"))
            {
                profile(s.length() > 11 ? s.substring(12) : args[++i]);
            }
            else if (s.startsWith("-ORBInitRef=") || (s.startsWith("-ORBInitRef.") && s.indexOf('=') < 0))
            {
                a.add(s.charAt(11) == '=' ? "-ORBInitRef." + s.substring(12) : s + "=" + args[++i]);
            }
            else
            {
                a.add(s);
            }
        }
        // project initializers are run by ProfileInitializer with an OpenORBInitInfo, never by JacORB
        Properties sys = System.getProperties();
        Properties removed = new Properties();
        for (Properties q : new Properties[] { p, sys })
        {
            for (String k : q.stringPropertyNames())
            {
                if (k.startsWith(INITIALIZER))
                {
                    String v = q.getProperty(k).trim();
                    initializers.add(v.length() > 0 ? v : k.substring(INITIALIZER.length()));
                    Object old = q.remove(k);
                    if (q == sys)
                    {
                        removed.put(k, old);
                    }
                }
            }
        }
        p.setProperty(INITIALIZER + "openorb", "org.openorb.PI.ProfileInitializer");
        p.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        p.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        // with request interceptors, calls to local objects still take the GIOP path
        if (!given(p, "jacorb.isLocalHistoricalInterceptors"))
        {
            p.setProperty("jacorb.isLocalHistoricalInterceptors", "true");
        }
        // IORs carry the host name (Utils.is_primary compares it with getLocalHost().getHostName()):
        // JacORB writes the canonical name of the address the name resolves to
        if (!given(p, "jacorb.dns.enable"))
        {
            p.setProperty("jacorb.dns.enable", "on");
        }
        // and the ORB listens at that address only (a loopback address where the host name maps to one)
        if (!given(p, "OAIAddr") && !given(p, "OAAddress") && !given(p, "jacorb.ior_proxy_host") && !given(p, "jacorb.ior_proxy_address"))
        {
            p.setProperty("OAIAddr", localHost());
        }
        initializing.set(this);
        try
        {
            inner = (org.jacorb.orb.ORB) org.omg.CORBA.ORB.init(a.toArray(new String[a.size()]), p);
        }
        finally
        {
            initializing.remove();
            sys.putAll(removed);
        }
    }

    /**
     * The applet argument is ignored here, so no parameters are read from the applet and only
     * props are used, whereas the ORB API's applet form takes its arguments from the applet's
     * parameters.
     */
    protected void set_parameters(java.applet.Applet app, Properties props)
    {
        set_parameters((String[]) null, props);
    }

    private static boolean given(Properties p, String key)
    {
        return p.getProperty(key) != null || System.getProperty(key) != null;
    }

    private void profile(String name)
    {
        Properties profiles = new Properties();
        try (java.io.InputStream in = ORB.class.getResourceAsStream("/org/openorb/profiles.properties"))
        {
            if (in != null)
            {
                profiles.load(in);
            }
        }
        catch (java.io.IOException e)
        {
            throw new org.omg.CORBA.INITIALIZE(e.toString());
        }
        String list = profiles.getProperty(name);
        if (list == null)
        {
            throw new org.omg.CORBA.INITIALIZE("unknown ORB profile " + name);
        }
        for (String c : list.trim().split("[\\s,]+"))
        {
            initializers.add(c);
        }
    }

    private static String localHost()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (java.net.UnknownHostException e)
        {
            return "localhost";
        }
    }

    // ----- facade internals (org.openorb.PI, org.openorb.net) -----

    /** Called by ProfileInitializer while JacORB initialises, before ORB.init returns. */
    public void attach(org.jacorb.orb.ORB orb)
    {
        inner = orb;
    }

    public org.jacorb.orb.ORB jorb()
    {
        return inner;
    }

    public static org.jacorb.orb.ORB jorb(org.omg.CORBA.ORB orb)
    {
        return orb instanceof ORB ? ((ORB) orb).inner : (org.jacorb.orb.ORB) orb;
    }

    /** Class names of the ORB initializers of the selected profiles. */
    public Set<String> initializers()
    {
        return initializers;
    }

    /** Method table (Any of FT::MethSignStrs) from the feature methsign or a set_method_table request. */
    public org.omg.CORBA.Any method_table()
    {
        Object t = getFeature("methsign");
        return t instanceof org.omg.CORBA.Any ? (org.omg.CORBA.Any) t : methodTable;
    }

    public void method_table(org.omg.CORBA.Any table)
    {
        methodTable = table;
    }

    public int next_retention_id()
    {
        return retention.incrementAndGet();
    }

    /** FT client id: "<object id>*host/pid/n" for a replicated member (feature theOID), else "host/pid/n". */
    public String client_id()
    {
        Object oid = getFeature("theOID");
        if (!(oid instanceof byte[]) || ((byte[]) oid).length != 8)
        {
            return clientId;
        }
        long id = 0;
        for (int i = 7; i >= 0; i--)
        {
            id = (id << 8) | (((byte[]) oid)[i] & 0xff);
        }
        return id + "*" + clientId;
    }

    // ----- OpenORB API -----

    public Object getFeature(String key)
    {
        if ("ServerCPCManager".equals(key))
        {
            return serverManager;
        }
        synchronized (features)
        {
            return features.get(key);
        }
    }

    public void setFeature(String key, Object value)
    {
        synchronized (features)
        {
            if (value == null)
            {
                features.remove(key);
            }
            else
            {
                features.put(key, value);
            }
        }
    }

    public int current_retention_id()
    {
        return retention.get();
    }

    public void retention_id(int id)
    {
        retention.set(id);
    }

    public org.omg.CORBA.Environment create_environment()
    {
        return new org.jacorb.orb.dii.Environment();
    }

    // ----- forwarded to JacORB -----

    public String id() { return inner.id(); }
    public org.omg.CORBA.Object string_to_object(String s) { return inner.string_to_object(s); }
    public String object_to_string(org.omg.CORBA.Object o) { return inner.object_to_string(o); }
    public org.omg.CORBA.NVList create_list(int n) { return inner.create_list(n); }
    public org.omg.CORBA.NVList create_operation_list(org.omg.CORBA.Object o) { return inner.create_operation_list(o); }
    public org.omg.CORBA.NamedValue create_named_value(String s, org.omg.CORBA.Any a, int f) { return inner.create_named_value(s, a, f); }
    public org.omg.CORBA.ExceptionList create_exception_list() { return inner.create_exception_list(); }
    public org.omg.CORBA.ContextList create_context_list() { return inner.create_context_list(); }
    public org.omg.CORBA.Context get_default_context() { return inner.get_default_context(); }
    public void send_multiple_requests_oneway(org.omg.CORBA.Request[] r) { inner.send_multiple_requests_oneway(r); }
    public void send_multiple_requests_deferred(org.omg.CORBA.Request[] r) { inner.send_multiple_requests_deferred(r); }
    public boolean poll_next_response() { return inner.poll_next_response(); }
    public org.omg.CORBA.Request get_next_response() throws org.omg.CORBA.WrongTransaction { return inner.get_next_response(); }
    public boolean get_service_information(short t, org.omg.CORBA.ServiceInformationHolder h) { return inner.get_service_information(t, h); }
    public String[] list_initial_services() { return inner.list_initial_services(); }
    public void register_initial_reference(String id, org.omg.CORBA.Object o) throws org.omg.CORBA.ORBPackage.InvalidName { inner.register_initial_reference(id, o); }
    public org.omg.CORBA.Object resolve_initial_references(String id) throws org.omg.CORBA.ORBPackage.InvalidName { return inner.resolve_initial_references(id); }
    public TypeCode create_struct_tc(String id, String n, org.omg.CORBA.StructMember[] m) { return inner.create_struct_tc(id, n, m); }
    public TypeCode create_union_tc(String id, String n, TypeCode d, org.omg.CORBA.UnionMember[] m) { return inner.create_union_tc(id, n, d, m); }
    public TypeCode create_enum_tc(String id, String n, String[] m) { return inner.create_enum_tc(id, n, m); }
    public TypeCode create_alias_tc(String id, String n, TypeCode t) { return inner.create_alias_tc(id, n, t); }
    public TypeCode create_exception_tc(String id, String n, org.omg.CORBA.StructMember[] m) { return inner.create_exception_tc(id, n, m); }
    public TypeCode create_interface_tc(String id, String n) { return inner.create_interface_tc(id, n); }
    public TypeCode create_string_tc(int b) { return inner.create_string_tc(b); }
    public TypeCode create_wstring_tc(int b) { return inner.create_wstring_tc(b); }
    public TypeCode create_fixed_tc(short d, short s) { return inner.create_fixed_tc(d, s); }
    public TypeCode create_sequence_tc(int b, TypeCode t) { return inner.create_sequence_tc(b, t); }
    @SuppressWarnings("deprecation")
    public TypeCode create_recursive_sequence_tc(int b, int o) { return inner.create_recursive_sequence_tc(b, o); }
    public TypeCode create_array_tc(int l, TypeCode t) { return inner.create_array_tc(l, t); }
    public TypeCode create_value_tc(String id, String n, short m, TypeCode b, org.omg.CORBA.ValueMember[] v) { return inner.create_value_tc(id, n, m, b, v); }
    public TypeCode create_value_box_tc(String id, String n, TypeCode t) { return inner.create_value_box_tc(id, n, t); }
    public TypeCode create_native_tc(String id, String n) { return inner.create_native_tc(id, n); }
    public TypeCode create_recursive_tc(String id) { return inner.create_recursive_tc(id); }
    public TypeCode create_abstract_interface_tc(String id, String n) { return inner.create_abstract_interface_tc(id, n); }
    public TypeCode create_local_interface_tc(String id, String n) { return inner.create_local_interface_tc(id, n); }
    public TypeCode get_primitive_tc(org.omg.CORBA.TCKind k) { return inner.get_primitive_tc(k); }
    public org.omg.CORBA.Any create_any() { return inner.create_any(); }
    public org.omg.CORBA.portable.OutputStream create_output_stream() { return inner.create_output_stream(); }
    @SuppressWarnings("deprecation")
    public org.omg.CORBA.Current get_current() { return inner.get_current(); }
    public void connect(org.omg.CORBA.Object o) { inner.connect(o); }
    public void disconnect(org.omg.CORBA.Object o) { inner.disconnect(o); }
    public boolean work_pending() { return inner.work_pending(); }
    public void perform_work() { inner.perform_work(); }
    public void run() { inner.run(); }
    public void shutdown(boolean wait) { inner.shutdown(wait); }
    public void destroy() { inner.destroy(); }
    public org.omg.CORBA.Policy create_policy(int t, org.omg.CORBA.Any v) throws org.omg.CORBA.PolicyError { return inner.create_policy(t, v); }
    public org.omg.CORBA.Object get_value_def(String id) { return inner.get_value_def(id); }
    public org.omg.CORBA.portable.ValueFactory register_value_factory(String id, org.omg.CORBA.portable.ValueFactory f) { return inner.register_value_factory(id, f); }
    public void unregister_value_factory(String id) { inner.unregister_value_factory(id); }
    public org.omg.CORBA.portable.ValueFactory lookup_value_factory(String id) { return inner.lookup_value_factory(id); }
    public void set_delegate(Object servant) { inner.set_delegate(servant); }
}
