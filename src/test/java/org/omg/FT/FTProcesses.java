package org.omg.FT;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * Test helper: starts the programs as the README does, each in a JVM of its own (with this JVM's
 * classpath) on loopback, a location ("h1", "h2", ...) as a host of its own (a UTS namespace with
 * that host name; the hosts file named by jdk.net.hosts.file maps hN to 127.0.0.N+1), and stops
 * them all on close().
 */
public class FTProcesses implements AutoCloseable
{
    /**
     * Each started JVM is handed this same hosts file through -Djdk.net.hosts.file.
     */
    static final String HOSTS = System.getProperty("jdk.net.hosts.file");
    static final String DOMAIN = "firstDomain";

    final List<Proc> procs = new ArrayList<Proc>();
    final File work;
    String nameService, replicationManager;
    ORB orb;

    static
    {
        try
        {
            // The first line keeps localhost and this machine's host name resolvable. Then hN maps
            // to 127.0.0.(N+1), for example h3 to 127.0.0.4.
            StringBuilder h = new StringBuilder("127.0.0.1 localhost " + new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/hostname"))).trim() + "\n");
            for (int i = 1; i <= 4; i++)
                h.append("127.0.0." + (i + 1) + " h" + i + "\n");
            // The file is written once, when the class loads, before any program starts. Any
            // failure stops the class from loading.
            Files.write(Paths.get(HOSTS), h.toString().getBytes(StandardCharsets.US_ASCII));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public FTProcesses() throws Exception
    {
        // Each instance gets a new temporary directory. It is the working directory of every
        // program started, and close() removes it.
        work = Files.createTempDirectory("ft").toFile();
    }

    /** One started program and what it printed. */
    public static class Proc
    {
        final Process process;
        final List<String> lines = new ArrayList<String>();

        Proc(Process p)
        {
            process = p;
            // A reader thread drains the program's output so a full pipe never blocks it. Each
            // line is kept, and notifyAll wakes any await.
            Thread t = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream())))
                {
                    for (String l; (l = r.readLine()) != null;)
                        synchronized (lines) { lines.add(l); lines.notifyAll(); }
                }
                catch (Exception e)
                {
                }
            });
            // As a daemon, the reader never keeps this JVM alive.
            t.setDaemon(true);
            t.start();
        }

        /** Waits (at most seconds) for a printed line containing text; returns it. */
        public String await(String text, int seconds) throws InterruptedException
        {
            long end = System.currentTimeMillis() + seconds * 1000L;
            synchronized (lines)
            {
                // "from" survives each wait, so lines already checked are not scanned again, and
                // the earliest matching line is returned.
                for (int from = 0;; )
                {
                    for (; from < lines.size(); from++)
                        if (lines.get(from).contains(text))
                            return lines.get(from);
                    long left = end - System.currentTimeMillis();
                    if (left <= 0)
                        throw new AssertionError("no \"" + text + "\" within " + seconds + " s; output:\n" + String.join("\n", lines));
                    // A wait can end early. The loop rescans the new lines and recomputes the time
                    // left.
                    lines.wait(left);
                }
            }
        }

        public String output()
        {
            synchronized (lines) { return String.join("\n", lines); }
        }

        public void kill() throws InterruptedException
        {
            // Waiting for the process to end means it is gone when kill() returns.
            process.destroyForcibly().waitFor();
        }
    }

    /**
     * The OS picks a free port and the socket is closed at once, so the program started next can
     * bind that port.
     */
    static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    /** Starts java with the build's classpath: at location host (null: this host), main class and arguments. */
    public Proc start(String host, String... mainAndArgs) throws Exception
    {
        List<String> cmd = new ArrayList<String>();
        if (host != null)
            cmd.addAll(Arrays.asList("unshare", "--uts", "sh", "-c", "hostname " + host + " && exec \"$0\" \"$@\""));
        cmd.addAll(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "-Djdk.net.hosts.file=" + HOSTS));
        cmd.addAll(Arrays.asList(mainAndArgs));
        // Stderr is merged into stdout so await sees error output too.
        Proc p = new Proc(new ProcessBuilder(cmd).directory(work).redirectErrorStream(true).start());
        procs.add(p);
        return p;
    }

    /** JacORB's naming service; returns its corbaloc URL. */
    public String nameService() throws Exception
    {
        int port = freePort();
        // With print_ior on, the name server prints "SERVER IOR" once it is ready.
        start(null, "-DOAPort=" + port, "-DOAIAddr=127.0.0.1", "-Djacorb.naming.print_ior=on", "org.jacorb.naming.NameServer")
            .await("SERVER IOR", 30);
        return nameService = "corbaloc:iiop:1.2@localhost:" + port + "/NameService";
    }

    /** ReplicManagerL with the given replication manager class; returns its corbaloc URL once it answers. */
    public Proc replicationManager(String rmClass) throws Exception
    {
        int port = freePort();
        replicationManager = "corbaloc:iiop:1.2@localhost:" + port + "/ReplicationManager";
        List<String> a = new ArrayList<String>(Arrays.asList("org.omg.FT.ReplicManagerL", DOMAIN, "-ORBPort=" + port, rmClass));
        // The NameService reference is passed only when nameService() ran first.
        if (nameService != null)
            a.addAll(Arrays.asList("-ORBInitRef", "NameService=" + nameService));
        Proc p = start(null, a.toArray(new String[0]));
        // A SystemException means the manager is not answering yet. After 30 s this gives up and
        // shows what it printed.
        long end = System.currentTimeMillis() + 30000;
        while (true)
        {
            try
            {
                if (!orb().string_to_object(replicationManager)._non_existent())
                    return p;
            }
            catch (org.omg.CORBA.SystemException e)
            {
                if (System.currentTimeMillis() > end)
                    throw new AssertionError("the replication manager does not answer:\n" + p.output());
                Thread.sleep(300);
            }
        }
    }

    public ReplicationManager rm()
    {
        return ReplicationManagerHelper.narrow(orb().string_to_object(replicationManager));
    }

    /** The initial references a program of the FT domain is given on its command line. */
    public String[] initRefs()
    {
        return new String[] { "-ORBInitRef", "NameService=" + nameService, "-ORBInitRef", "ReplicationManager=" + replicationManager };
    }

    public Proc notifier() throws Exception
    {
        Proc p = start(null, "org.omg.FT.AFaultNotifierL", "-ORBInitRef", "ReplicationManager=" + replicationManager);
        long end = System.currentTimeMillis() + 30000;
        // The notifier is ready once the replication manager returns a fault notifier.
        while (rm().get_fault_notifier() == null)
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("no fault notifier registered:\n" + p.output());
            Thread.sleep(300);
        }
        return p;
    }

    /** FaultMonitorL at host: its ORB gets the initial references as system properties. */
    public Proc monitor(String host) throws Exception
    {
        // The monitor's initial references go in as system properties, not as -ORBInitRef
        // arguments.
        return start(host, "-DORBInitRef.ReplicationManager=" + replicationManager, "-DORBInitRef.NameService=" + nameService,
            "org.omg.FT.FaultMonitorL", DOMAIN);
    }

    public Proc loggingController(String host) throws Exception
    {
        List<String> a = new ArrayList<String>(Arrays.asList("org.omg.FT.LoggingRecoveryMechL", DOMAIN, "LoggingRecoveryController_impl"));
        a.addAll(Arrays.asList(initRefs()));
        Proc p = start(host, a.toArray(new String[0]));
        // The controller is usable only after it prints this line.
        p.await("Instance of logging recovery controller created", 30);
        return p;
    }

    /** The example's factory at host (counter.FactoryL), with JVM options (e.g. -Dcounter.measure=...) if given. */
    public Proc factory(String host, String... jvmOptions) throws Exception
    {
        // JVM options must come before the main class, or they would be passed to the program
        // instead of to java.
        List<String> a = new ArrayList<String>(Arrays.asList(jvmOptions));
        a.addAll(Arrays.asList("counter.FactoryL", DOMAIN));
        a.addAll(Arrays.asList(initRefs()));
        Proc p = start(host, a.toArray(new String[0]));
        p.await("ready", 30);
        return p;
    }

    /** An ORB of this test JVM (the OpenORB stand-in), loading the given profile if not null. */
    public ORB orb(String profile)
    {
        Properties props = new Properties();
        // These properties select the ORB and singleton classes by name for this init only.
        props.put("org.omg.CORBA.ORBClass", "org.openorb.CORBA.ORB");
        props.put("org.omg.CORBA.ORBSingletonClass", "org.openorb.CORBA.ORBSingleton");
        return ORB.init(profile == null ? new String[0] : new String[] { "-ORBProfile=" + profile }, props);
    }

    public ORB orb()
    {
        // One ORB is created on first use and shared. close() shuts it down.
        if (orb == null)
            orb = orb(null);
        return orb;
    }

    public static String localHost() throws Exception
    {
        return InetAddress.getLocalHost().getHostName();
    }

    public void close() throws Exception
    {
        // All programs are destroyed first and then awaited, so they end in parallel.
        for (Proc p : procs)
            p.process.destroyForcibly();
        for (Proc p : procs)
            p.process.waitFor();
        if (orb != null)
            orb.shutdown(false);
        // Only the directory's own entries are deleted before the directory itself.
        for (File f : work.listFiles())
            f.delete();
        work.delete();
    }
}
