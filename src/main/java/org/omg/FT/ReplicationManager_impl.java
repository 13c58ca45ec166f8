/*
 * Keeps fault-tolerant object groups running: it creates a group's replicas through factories,
 * merges their tagged references into one group reference, and rebuilds the group when a crash
 * event reports a failed member. Each group is an ObjGroupInfoStr stored in groupEvid under its
 * current group reference, and its dynamic properties sit in groupProperties under the same key,
 * so recovery, add_member, remove_member and set_primary_member move both entries whenever they
 * issue a new reference. Creation subscribes a StructuredFaultConsumer for the group on the
 * registered fault notifier and hands the monitored members to fault monitors. Crash events flow
 * from that consumer to handle_obj_failure and do_work_failure, which drop the failed member, pick
 * or create a primary, top up replicas to the minimum and subscribe again. Settings come from the
 * group, type and default property vectors, and three lock objects keep creation, deletion and
 * recovery from overlapping with themselves.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNotification.EventType;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.Filter;
import org.omg.IIOP.ProfileBody_1_1;
import org.omg.IOP.IOR;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedProfile;
import org.omg.PortableServer.ObjectIdHelper;
import org.omg.PortableServer.POA;
import org.openorb.CORBA.ObjectStub;
import org.openorb.CORBA.dii.Request;

/**
 * Servant for the replication manager interface. Public operations find a group by looking up the
 * caller's reference in groupEvid, so only the reference most recently issued for a group still
 * finds it. Group ids come from objGrId.
 */
public class ReplicationManager_impl
        extends org.omg.FT.ReplicationManagerPOA
{
    /**
     * Used twice: as the number of factories requested when recovery needs a replacement, and as
     * the prim_ind passed to set_criteria by the private create_object. There the replica index is
     * 0, and 0 never equals 1, so a recovery-created replica of styles 0, 1 and 2 always gets the
     * Backup criterion.
     */
    static final int NR_NEW_REPL_W_F = 1;
    /**
     * Position of the first member in a group's member vector. The private creators copy the
     * shared gateway reference from this entry, public create_object treats replica 0 as the first
     * factory, and create_active_object passes it as prim_ind with index 0 so its member gets
     * ActivateIt.
     */
    static final int INDEX_PRIMARY = 0;
    /**
     * Domain name written into each group's tagged component and into every crash filter as the
     * $FTDomainId constraint.
     */
    String ftDomName;
    /**
     * ORB used to build Anys, NVLists, dynamic requests and stubs throughout.
     */
    ORB orb;
    // Holds all tables (hashtable + vector)
    // needed by Replication Manager
    Hashtable typeProperties, groupProperties;
    /**
     * defaultProperties applies to every type and is the last vector merged. currProperties is
     * scratch state: create_object and create_member overwrite it with the merged view for the
     * call in progress, so its content depends on whichever of them ran last.
     */
    Vector defaultProperties, currProperties;
    /**
     * Id handed to the next created group. It is written into the group component and into the
     * creation id, and only advanced at the end of a create_object that gets past the failure
     * returns.
     */
    long objGrId;
    /**
     * POA passed in at construction; stored but not read by the methods here.
     */
    POA poa;
    /**
     * Maps a group reference (an ObjectStub) to its ObjGroupInfoStr. Lookups by id walk a clone of
     * it; lookups by reference use the key directly, so a reference replaced by a later one no
     * longer matches.
     */
    Hashtable groupEvid;
    /**
     * While null, setup_fault_consumer_connection returns -1 and no crash events reach this
     * manager.
     */
    FaultNotifier fault_notifier;
    /**
     * FaultMonitorInfo registrations, searched in order by first location id in
     * search_for_monitor.
     */
    Vector theFaultD_l;
    /**
     * LoggingRecoveryControllerInfo registrations, searched in order by first location id in
     * search_for_loggrec_c.
     */
    Vector theLoggRecC_l;
    /**
     * Held by create_object and get_object_group_ref, so a lookup by member reference waits for a
     * creation in progress.
     */
    Object create_object_semaphor = new Object();
    /**
     * Held only by delete_object, so deletions run one at a time.
     */
    Object delete_object_semaphor = new Object();
    /**
     * Held by handle_obj_failure and get_group_ref, so a lookup by id waits until the current
     * recovery has finished. The three locks do not exclude one another, so recovery and creation
     * also synchronize on groupEvid when writing it.
     */
    Object recover_object_semaphor = new Object();
    /**
     * Argument-mode flag passed to add_value for every value of the NVLists built for dynamic
     * requests.
     */
    int flags = 1;

    /**
     * Starts with empty property tables and registries, group id 0 and no fault notifier; a
     * notifier must be registered before creating groups for crash handling to reach them.
     */
    public ReplicationManager_impl(ORB orb, POA poa, String ftDomName)
    {
        this.orb = orb;
        this.poa = poa;
        objGrId = 0;
        this.ftDomName = ftDomName;
        fault_notifier = null; // will be set during register_fault_notifier
        groupEvid = new Hashtable();
        currProperties = new Vector();
        typeProperties = new Hashtable();
        groupProperties = new Hashtable();
        defaultProperties = new Vector();
        theFaultD_l = new Vector();
        theLoggRecC_l = new Vector();
    }

    /**
     * Per-group record kept as a groupEvid value. f_consumer_index is the notifier's consumer
     * index (-1 without a notifier), crash_after holds the LifeLength value reused when creating
     * replacements, group_id is an Any holding the long long id, loggrecCtrls holds the logging
     * controller of the current primary, faultMonits the monitors registered for the group, and
     * theStub the narrowed primary stub, null for gateway styles and groups without members.
     */
    private class ObjGroupInfoStr
    {
        public long f_consumer_index;
        public int crash_after;
        public Any group_id;
        /**
         * One ObjFactAndIdStr per member, in creation order; index INDEX_PRIMARY supplies the
         * gateway reference when new members are created.
         */
        public Vector factlocEvid;
        public Vector loggrecCtrls;
        public Vector faultMonits;
        public java.lang.Object theStub;

        public ObjGroupInfoStr(long f_consumer_index, Any group_id, int crash_after, Vector factlocEvid, Vector loggrecCtrls, Vector faultMonits, java.lang.Object theStub)
        {
            this.f_consumer_index = f_consumer_index;
            this.crash_after = crash_after;
            this.group_id = group_id;
            this.factlocEvid = factlocEvid;
            this.loggrecCtrls = loggrecCtrls;
            this.faultMonits = faultMonits;
            this.theStub = theStub;
        }
    }

    /**
     * One member of a group: its reference, the gateway stub shared by gateway-style members,
     * primary and active flags, the FactoryInfo whose first location identifies the member
     * everywhere, and the factory creation id that delete_object passes back to the factory.
     * Members added through add_member carry a FactoryInfo with no factory and a null creation id.
     */
    private class ObjFactAndIdStr
    {
        public org.omg.CORBA.Object obj, gateway;
        public boolean is_primary;
        public boolean is_active;
        public FactoryInfo cr_f_info;
        public Any fact_cr_id;

        public ObjFactAndIdStr(org.omg.CORBA.Object obj, org.omg.CORBA.Object gateway, boolean is_primary, boolean is_active, FactoryInfo cr_f_info, Any fact_cr_id)
        {
            this.obj = obj;
            this.gateway = gateway;
            this.cr_f_info = cr_f_info;
            this.fact_cr_id = fact_cr_id;
            this.is_primary = is_primary;
            this.is_active = is_active;
        }
    }

    /**
     * Push consumer connected once per group by setup_fault_consumer_connection. It routes every
     * event it receives to the group whose stored id equals its own group_id, so the filter it was
     * connected with decides which crashes reach that group.
     */
    static class StructuredFaultConsumer
            extends org.omg.CosNotifyComm.StructuredPushConsumerPOA
    {
        /**
         * Id of the group this consumer was connected for; compared against each group record's
         * group_id.
         */
        long group_id;
        private final ReplicationManager_impl manager;

        public StructuredFaultConsumer(ReplicationManager_impl manager, long group_id)
        {
            this.manager = manager;
            this.group_id = group_id;
        }


        /**
         * Does nothing: a disconnect leaves the group's record and its stored consumer index as
         * they are.
         */
        public void disconnect_structured_push_consumer()
        {
        }


        /**
         * Ignores offer changes; the consumer reacts only to pushed events.
         */
        public void offer_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] deleted)
        {
        }


        /**
         * Reads the location from filterable_data[1], the type id from [2] and the group id
         * strings from [3], each as a string sequence, and hands the first group in a snapshot of
         * groupEvid whose id matches this consumer to handle_obj_failure. Malformed events return
         * quietly and any exception is printed and swallowed, so the notifier never sees a failure
         * from this consumer.
         */
        public void push_structured_event(org.omg.CosNotification.StructuredEvent event)
                throws org.omg.CosEventComm.Disconnected
        {
            try
            {
                // Fewer than four fields cannot hold the location, type and group values, so the
                // event is dropped.
                if (event.filterable_data.length < 4) return;

                // The name of field 1 is not checked, unlike fields 2 and 3; its first string is
                // what handle_obj_failure compares with member locations.
                String domainId = org.omg.CORBA.StringSeqHelper.extract(event.filterable_data[1].value)[0];

                if (!event.filterable_data[2].name.equals("TypeId")) return;

                String typeId = org.omg.CORBA.StringSeqHelper.extract(event.filterable_data[2].value)[0];

                if (!event.filterable_data[3].name.equals("ObjectGroupId")) return;

                // The event's group id strings are extracted but the match below uses the
                // consumer's own group_id.
                String[] GroupId_Str = org.omg.CORBA.StringSeqHelper.extract(event.filterable_data[3].value);

                Set NodeSet = ((Hashtable) manager.groupEvid.clone()).entrySet(); // a copy: the table may change meanwhile
                Iterator NodeIterator = NodeSet.iterator();
                // Entries are copied from the snapshot into a Vector so the loop below can walk
                // them by index.
                Vector groupEv_l = new Vector();

                while (NodeIterator.hasNext())
                {
                    groupEv_l.addElement(NodeIterator.next());
                }
                int size_g = groupEv_l.size();

                try
                {

                    for (int i = 0; i < size_g; i++)
                    {
                        Map.Entry me = (Map.Entry) groupEv_l.elementAt(i);
                        ObjGroupInfoStr ois_l = (ObjGroupInfoStr) me.getValue();
                        // The first record whose id equals the consumer's group_id is handled and
                        // the loop stops, so one event fails at most one group.
                        if (ois_l.group_id.extract_longlong() == group_id)
                        {
                            org.omg.CORBA.Object obj = (org.omg.CORBA.Object) me.getKey();
                            // The key passed on is the group's current reference, which
                            // handle_obj_failure needs to find the group's dynamic properties.
                            manager.handle_obj_failure(obj, domainId, ois_l, group_id, typeId);
                            break;
                        }
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace(new PrintStream(System.out));
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace(new PrintStream(System.out));
            }

        }
    }

    /**
     * Handles one reported crash under recover_object_semaphor. It merges group, type and default
     * properties into recovery settings, then looks for the member whose first location equals the
     * reported one. A member whose is_active flag is false is ignored; an active one is
     * deactivated and deleted at its factory, then do_work_failure rebuilds the group. Only the
     * first matching member is processed, and errors of either step are printed so recovery of the
     * other step still runs.
     */
    private void handle_obj_failure(org.omg.CORBA.Object obj, String domainId, ObjGroupInfoStr ois_l, long group_id, String typeId)
    {
        // Get props for the group and the type id
        int minInitReplicas = -1;
        // -1 means the property was absent; checkpointInterval is later tested against -1 and the
        // style tests only exclude 3 and 4, so an absent style takes the non-gateway paths.
        // Monitoring interval and timeout default to 4000 when their properties are absent.
        int repStyle = -1;
        int faultMonGranul = -1;
        long checkpointInterval = -1;
        long faultMoninterval = 4000;
        long faultMonTimeOut = 4000;
        Vector prop_v;
        boolean resetCheckpointInit = false;
        // Exception list and return value shared by the dynamic requests below; the replies are
        // not read.
        ExceptionList exc = orb.create_exception_list();
        NamedValue returnVal = orb.create_named_value("", orb.create_any(), -1);

        int size_g = ois_l.factlocEvid.size();
        synchronized (recover_object_semaphor)
        {
            // If the merge yields null the loop is skipped and every setting keeps its default.
            prop_v = Utils.prop_v_union_o((Vector) groupProperties.get(obj), (Vector) typeProperties.get(typeId), defaultProperties);
            if (prop_v != null)
            {
                int prop_size = prop_v.size();
                for (int i = 0; i < prop_size; i++)
                {
                    Property prop_el_l = (Property) prop_v.elementAt(i);
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.MinimumNumberReplicas"))
                    {
                        minInitReplicas = prop_el_l.val.extract_long();
                        // A minimum below 2 is raised to 2. Example: a property value of 1 becomes
                        // 2, so when one member survives a failure do_work_failure still finds 1 <
                        // 2 and creates one replacement.
                        if (minInitReplicas < 2) minInitReplicas = 2;
                    }
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.ReplicationStyle"))
                        repStyle = prop_el_l.val.extract_long();
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.FaultMonitoringGranularity"))
                        faultMonGranul = prop_el_l.val.extract_long();
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.CheckpointInterval"))
                        checkpointInterval = prop_el_l.val.extract_longlong();
                    // Only the presence of CheckpointPeriodic matters; its value is never read.
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.CheckpointPeriodic"))
                        resetCheckpointInit = true;
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.FaultMonitoringInterval"))
                        faultMoninterval = prop_el_l.val.extract_longlong();
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.FaultMonitoringTimeout"))
                        faultMonTimeOut = prop_el_l.val.extract_longlong();
                }
            }
            // The loop stops right after do_work_failure, which changes factlocEvid, so size_g is
            // never used on the changed vector.
            for (int it = 0; it < size_g; it++)
            {
                ObjFactAndIdStr theObjFactAndIdStr = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(it);
                // Members are identified by the id of their first location component, the same key
                // used by create_member, add_member and remove_member.
                if (theObjFactAndIdStr.cr_f_info.the_location[0].id.equals(domainId))
                {
                    // A crash report for an inactive member returns at once and changes nothing,
                    // including the member list.
                    if (!theObjFactAndIdStr.is_active) return;
                    else
                    {
                        try
                        {
                            NVList empty_List = orb.create_list(0);
                            // deactivate_object is a synchronous dynamic request with no
                            // arguments. If it throws, the factory delete in the same try is
                            // skipped, but the rebuild below still runs.
                            Request deactivate_r = new Request(theObjFactAndIdStr.obj, "deactivate_object", empty_List, returnVal, orb.create_environment(), exc, orb.create_context_list(), orb);
                            deactivate_r.invoke();
                            // The factory creation id recorded at creation identifies the object
                            // to the factory.
                            theObjFactAndIdStr.cr_f_info.the_factory.delete_object(theObjFactAndIdStr.fact_cr_id);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace(new PrintStream(System.out));
                        }
                        try
                        {
                            // All recovery settings are passed by value; do_work_failure re-reads
                            // nothing from the property tables except the Factories list and group
                            // properties it needs.
                            do_work_failure(obj, theObjFactAndIdStr, typeId, ois_l, group_id, repStyle, minInitReplicas, faultMonGranul, checkpointInterval, resetCheckpointInit, faultMoninterval, faultMonTimeOut);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace(new PrintStream(System.out));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns an array parallel to location_arr with null where no monitor is registered for that
     * location; an empty input gives an empty array.
     */
    private FaultMonitor[] find_monitors(String location_arr[])
    {
        FaultMonitor theFM_s[] = new FaultMonitor[location_arr.length];
        for (int i = 0; i < location_arr.length; i++)
            theFM_s[i] = search_for_monitor(location_arr[i]);
        return theFM_s;
    }

    /**
     * obj_arr and theFM_s must be parallel and of equal length; objects whose slot has no monitor
     * are not monitored. Each object is cast to PullMonitorable, so the narrowed stub type must
     * implement it, and each call gets its own interval-and-timeout value with 0 as its last
     * field.
     */
    private void monitor_objects(java.lang.Object obj_arr[], FaultMonitor theFM_s[], int faultMonGranul, long group_id, long faultMoninterval, long faultMonTimeOut)
    {
        for (int i = 0; i < obj_arr.length; i++)
            if (theFM_s[i] != null)
                theFM_s[i].do_monitor((PullMonitorable) obj_arr[i], group_id, faultMonGranul, new FaultMonitoringIntervalAndTimeoutValue(faultMoninterval, faultMonTimeOut, (short) 0));
    }

    /**
     * Builds a crash filter for the group and connects a new consumer bound to objGrId_p,
     * returning the notifier's consumer index. For an existing group the old consumer index is
     * disconnected first so the group keeps one subscription. Returns -1 with no notifier or when
     * connecting fails, and the old index unchanged when no filter can be created.
     */
    private long setup_fault_consumer_connection(Vector groupEvid_ls, String allProp_type_id_p, int faultMonGranul, long objGrId_p, boolean existing_group, long f_consumer_index_p)
    {
        long index = -1;
        // Without a notifier nothing is subscribed and -1 ends up in the group record.
        if (fault_notifier == null) return -1;

        if (fault_notifier != null)
        {
            Filter theFilter = null;
            try
            {
                // The argument names the constraint grammar; the constraint itself is added after
                // it is built.
                theFilter = fault_notifier.create_subscription_filter("whatever");
            }
            catch (Exception ex)
            {
                ex.printStackTrace(new PrintStream(System.out));
                return f_consumer_index_p; // without a filter every crash would fail this group's members
            }
            // One constraint covering a single event type, FT_CORBA / ObjectCrashFault.
            ConstraintExp[] theConstExp_s = new ConstraintExp[1];
            EventType[] evTypes = new EventType[1];
            evTypes[0] = new EventType("FT_CORBA", "ObjectCrashFault");
            int groupEv_size = groupEvid_ls.size();
            // Example with domain D, members at L1 and L2, MEMB granularity, type T and group 7:
            // $FTDomainId==D&$Location==L1|$Location==L2&$TypeId==T&$ObjectGroupId==7. With
            // LOC_AND_TYPE the group part is left out, and any other granularity keeps only domain
            // and locations.
            String contraint_expr = "$FTDomainId==" + ftDomName + "&";
            for (int i = 0; i < groupEv_size; i++)
            {
                ObjFactAndIdStr theObjFactAndIdStr = (ObjFactAndIdStr) groupEvid_ls.elementAt(i);
                // With no members the expression ends right after the domain term's ampersand.
                contraint_expr = contraint_expr + "$Location==" + theObjFactAndIdStr.cr_f_info.the_location[0].id;
                if (i < groupEv_size - 1)
                    contraint_expr = contraint_expr + "|";
            }
            // faultMonGranul of -1, meaning the property was absent, takes the default branch and
            // adds nothing.
            switch (faultMonGranul)
            {
                case MEMB.value:
                    {
                        contraint_expr = contraint_expr + ("&$TypeId==" + allProp_type_id_p + "&$ObjectGroupId==" + java.lang.Long.toString(objGrId_p));
                        break;
                    }
                case LOC_AND_TYPE.value:
                    {
                        contraint_expr = contraint_expr + ("&$TypeId==" + allProp_type_id_p);
                        break;
                    }
                default:
                    break;
            }
            theConstExp_s[0] = new org.omg.CosNotifyFilter.ConstraintExp(evTypes, contraint_expr);

            // If the constraint is rejected, the error is printed and the consumer is still
            // connected with the filter as it stands.
            if (theFilter != null)
                try
                {
                    theFilter.add_constraints(theConstExp_s);
                }
                catch (org.omg.CosNotifyFilter.InvalidConstraint ex)
                {
                    ex.printStackTrace(new PrintStream(System.out));
                }
            try
            {
                // Disconnecting an already-gone consumer throws into the catch below, which leaves
                // index at -1 and connects no new consumer.
                if (existing_group == true)
                    fault_notifier.disconnect_consumer(f_consumer_index_p);
                // The servant remembers objGrId_p, so every event the notifier delivers to it is
                // applied to that group id.
                StructuredFaultConsumer psc_servant = new StructuredFaultConsumer(this, objGrId_p);
                org.omg.CosNotifyComm.StructuredPushConsumer theConsumer = psc_servant._this(orb);
                index = fault_notifier.connect_structured_fault_consumer(theConsumer, theFilter);
            }
            catch (Exception ex)
            {
                ex.printStackTrace(new PrintStream(System.out));
            }
        }
        return index;
    }

    /**
     * Starts checkpointing of theStub through the given controller after a recovery. For style 2
     * it first narrows every member other than obj into a Checkpointable array and gives the
     * controller the logging controllers at those members' locations as neighbours, dropping
     * locations that have none; other styles pass an empty array with onestate false. Exceptions
     * are printed and checkpointing is then not started.
     */
    private void checkpoint_object(long checkpointInterval, boolean resetCheckpointInit, java.lang.Object theStub, long group_id, ObjGroupInfoStr ois_l, org.omg.CORBA.Object obj, LoggingRecoveryController theLoggRecCtrl_l, int repl_style_p, java.lang.reflect.Method theNarrowMethod, java.lang.Class theStubClass)
    {
        Checkpointable[] ckptables = new Checkpointable[0];
        int ci = 0;
        int no_of_neighs = 0;
        int groupFa_size = ois_l.factlocEvid.size();
        // One slot for each member other than the new primary.
        LoggingRecoveryController[] lrc_list = new LoggingRecoveryController[groupFa_size - 1];
        try
        {
            boolean onestate = false;
            // Style 2 is the style whose creation criteria carry WarmPassive.
            if (repl_style_p == 2)
            {
                onestate = true;
                ckptables = new Checkpointable[groupFa_size - 1];
                for (int i = 0; i < groupFa_size; i++)
                {
                    ObjFactAndIdStr theObjFactAndIdStr = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i);
                    // obj is the new primary, so it is skipped and ci counts the others.
                    if (!Utils.refs_equal(orb, theObjFactAndIdStr.obj, obj, -1))
                    {
                        java.lang.Object[] arg = new java.lang.Object[1];
                        arg[0] = theObjFactAndIdStr.obj;
                        // Narrowing goes through the helper's static narrow method, invoked
                        // reflectively on a fresh helper instance.
                        ckptables[ci] = (Checkpointable) theNarrowMethod.invoke(theStubClass.newInstance(), arg);
                        LoggingRecoveryController theLRC = search_for_loggrec_c(theObjFactAndIdStr.cr_f_info.the_location[0].id);
                        lrc_list[ci] = theLRC;
                        if (theLRC != null)
                            no_of_neighs++;
                        ci++;
                    }
                }
                // Compaction example: three other members whose locations have controllers at two
                // of them give ci 3 and no_of_neighs 2, and the new array keeps those two in
                // member order.
                if (no_of_neighs < ci)
                {
                    LoggingRecoveryController[] lrc_list_c = new LoggingRecoveryController[no_of_neighs];
                    int ai = 0;
                    for (int ih = 0; ih < ci; ih++)
                        if (lrc_list[ih] != null)
                        {
                            lrc_list_c[ai] = lrc_list[ih];
                            ai++;
                        }
                    lrc_list = lrc_list_c;
                }
                // Must come before do_checkpointing so the controller knows its neighbours when
                // checkpointing starts.
                theLoggRecCtrl_l.set_neighbours(lrc_list);
            }
            // onestate is true only for style 2; resetCheckpointInit reflects whether the
            // CheckpointPeriodic property was present.
            theLoggRecCtrl_l.do_checkpointing((Checkpointable) theStub, group_id, checkpointInterval, ckptables, onestate, resetCheckpointInit);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds a group after one member failed. It drops the member and its monitor, removes its
     * profile from the group reference, and for a failed primary of non-gateway styles activates
     * or creates a new primary and hands it the state held by the old logging controller. It then
     * creates replicas up to the minimum, moves dynamic properties to the new reference, updates
     * gateways or members with it, subscribes again for crashes and starts monitoring what it
     * added. Any exception is printed and ends the rebuild where it happened.
     */
    private void do_work_failure(org.omg.CORBA.Object obj, ObjFactAndIdStr theObjFactAndIdStr_p, String allProp_type_id_p, ObjGroupInfoStr ois_l, long group_id, int repl_style_p, int minInitReplicas, int faultMonGranul, long checkpointInterval, boolean resetCheckpointInit, long faultMoninterval, long faultMonTimeOut) throws org.omg.FT.NoFactory
    {
        ObjFactAndIdStr theObjFactAndIdStr = null;
        LoggingRecoveryController theLoggRecCtrl_l = null;
        org.omg.CORBA.Object primMember_l = null;
        org.omg.CORBA.Object node = null;
        String[] location_arr = new String[0];
        java.lang.Object obj_arr[] = new java.lang.Object[0];
        java.lang.Object theStub_l = new java.lang.Object();
        ExceptionList exc = orb.create_exception_list();
        NamedValue returnVal = orb.create_named_value("", orb.create_any(), -1);
        try
        {
            // The helper class name comes from the type id; it must offer a static
            // narrow(org.omg.CORBA.Object). A missing class ends the rebuild in the catch before
            // any member is removed.
            java.lang.Class theStubClass = java.lang.Class.forName(Utils.get_class_helper(allProp_type_id_p));
            java.lang.Class[] arg_class = new java.lang.Class[1];
            arg_class[0] = java.lang.Class.forName("org.omg.CORBA.Object");
            java.lang.reflect.Method theNarrowMethod = theStubClass.getMethod("narrow", arg_class);
            java.lang.Object[] arg = new java.lang.Object[1];
            java.lang.Object[] arg_1 = new java.lang.Object[1];
            byte[] theIdByte = Utils.makeIdByte(group_id);
            // Removes the exact record handle_obj_failure found, so the failed member is gone
            // before the remaining count is taken.
            ois_l.factlocEvid.remove(theObjFactAndIdStr_p);
            int faultOb_size = ois_l.faultMonits.size();
            boolean found_match = false;
            int loop_index = 0;
            // Only the first monitor whose location equals the failed member's is removed. When
            // none matches, loop_index ends at faultOb_size, which is why removal is guarded by
            // found_match.
            for (loop_index = 0; loop_index < faultOb_size; loop_index++)
            {
                FaultMonitor theFaultMon_l2 = (FaultMonitor) ois_l.faultMonits.elementAt(loop_index);
                String ser_loc = Utils.give_location(orb, theFaultMon_l2);
                if (theObjFactAndIdStr_p.cr_f_info.the_location[0].id.equals(ser_loc))
                {
                    found_match = true;
                    break;
                }
            }
            if (found_match) ois_l.faultMonits.remove(loop_index);
            // Members left after the removal. Later it is compared with the minimum and becomes
            // the index from which newly created members are counted.
            int groupFa_size = ois_l.factlocEvid.size();
            IOR fillGrIOR = Utils.get_ior(obj);
            IOR failedObjIOR = Utils.get_ior(theObjFactAndIdStr_p.obj);
            // Gateway styles keep their member profiles out of the group reference, so only other
            // styles strip the failed member and re-key the table.
            if ((repl_style_p != 3) && (repl_style_p != 4))
            {
                if (groupFa_size > 0) // else the failed member's profile keeps the group component until a new primary is in
                    fillGrIOR = Utils.update_group_ior_rem(orb, fillGrIOR, failedObjIOR, true);
                synchronized (groupEvid)
                {
                    groupEvid.remove(obj);
                }
            }

            // Only a failed primary leads to an election; a failed backup goes straight to the
            // replica top-up.
            if (theObjFactAndIdStr_p.is_primary != false && ((repl_style_p != 3) && (repl_style_p != 4))) // Gateways have no primaries
            {
                // For styles other than 2, the old primary's checkpointing is stopped on the first
                // recorded controller, and only when a primary stub was recorded.
                if (repl_style_p != 2)
                    if (ois_l.loggrecCtrls.size() > 0 && ois_l.theStub != null)
                    {
                        try
                        {
                            theLoggRecCtrl_l = (LoggingRecoveryController) ois_l.loggrecCtrls.elementAt(0);
                            theLoggRecCtrl_l.stop_checkpointing((Checkpointable) ois_l.theStub);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace(new PrintStream(System.out));
                        }
                    }
                // Election: for styles 0 and 1 each remaining member is sent activate_object in
                // order, and BAD_CONTEXT moves on to the next member while success or any other
                // failure picks the current one. Other styles take the first remaining member
                // without a request. With no member left, the loop does not run.
                int groupFaSize = ois_l.factlocEvid.size();
                boolean firstUpdatedTheObj_p = false;
                int i = 0;
                while (i < groupFaSize)
                {
                    theObjFactAndIdStr = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i);
                    if ((repl_style_p == 1) || (repl_style_p == 0))
                        try
                        {
                            NVList empty_List = orb.create_list(0);
                            Request act_r = new Request(theObjFactAndIdStr.obj, "activate_object", empty_List, returnVal, orb.create_environment(), exc, orb.create_context_list(), orb);
                            act_r.invoke();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace(new PrintStream(System.out));
                            if (ex instanceof org.omg.CORBA.BAD_CONTEXT) // try the next member
                            {
                                i++;
                                continue;
                            }
                        }
                    firstUpdatedTheObj_p = true;
                    break;
                }
                // No member was picked, so one factory is requested, preferring a location with no
                // member that differs from the failed one; without a factory the rebuild returns
                // here.
                if (!firstUpdatedTheObj_p)
                {
                    FactoryInfo[] nghbrFaIn = search_for_factories(NR_NEW_REPL_W_F, theObjFactAndIdStr_p.cr_f_info.the_location[0].id, ois_l.factlocEvid, (Vector) groupProperties.get(obj), (Vector) typeProperties.get(allProp_type_id_p));
                    if (nghbrFaIn != null && nghbrFaIn.length != 0)
                    {
                        org.omg.CORBA.Object[] newPrimary = create_active_object(fillGrIOR, nghbrFaIn[0], allProp_type_id_p, ois_l, repl_style_p);
                        // The group reference now comes from the stub create_active_object built
                        // around the extended group IOR.
                        if (newPrimary != null)
                            fillGrIOR = Utils.get_ior(newPrimary[0]);
                        // Pairs with the skipped removal earlier: with no survivors the failed
                        // profile is removed only after the new primary is in the IOR.
                        if (groupFa_size == 0)
                            fillGrIOR = Utils.update_group_ior_rem(orb, fillGrIOR, failedObjIOR, true);
                        // create_active_object appends its member last, so the last element is the
                        // new primary.
                        theObjFactAndIdStr = (ObjFactAndIdStr) ois_l.factlocEvid.lastElement();
                    }
                    else return;
                }
                primMember_l = theObjFactAndIdStr.obj;
                // The chosen member is marked as primary in the group IOR, and its record is
                // flagged primary and active below.
                fillGrIOR = Utils.change_primary(orb, fillGrIOR, Utils.get_ior(primMember_l), false);
                arg[0] = primMember_l;
                theStub_l = theNarrowMethod.invoke(theStubClass.newInstance(), arg);
                theObjFactAndIdStr.is_primary = true;
                theObjFactAndIdStr.is_active = true;
                // The controller at the new primary's location receives the state: non-style-2
                // groups recover it from the first recorded controller with
                // recover_new_replica_ch, style 2 with recover_new_replica_st_ch, which also gets
                // the old primary stub. Then the group's controller list is replaced by the new
                // one; without a local controller the list is left unchanged.
                theLoggRecCtrl_l = search_for_loggrec_c(theObjFactAndIdStr.cr_f_info.the_location[0].id);
                if (theLoggRecCtrl_l != null)
                {
                    if (ois_l.loggrecCtrls.size() > 0)
                    {
                        if (repl_style_p != 2)
                        {
                            LoggingRecoveryController theLoggingRecoveryController = (LoggingRecoveryController) ois_l.loggrecCtrls.elementAt(0);
                            theLoggingRecoveryController.recover_new_replica_ch(group_id, theLoggRecCtrl_l, (Checkpointable) theStub_l, repl_style_p);
                        }
                        else
                        {
                            LoggingRecoveryController theLoggingRecoveryController = (LoggingRecoveryController) ois_l.loggrecCtrls.elementAt(0);
                            theLoggingRecoveryController.recover_new_replica_st_ch(group_id, theLoggRecCtrl_l, (Checkpointable) theStub_l, (Checkpointable) ois_l.theStub);
                        }
                    }
                    // The list always ends with a single entry, the controller of the current
                    // primary.
                    ois_l.loggrecCtrls.clear();
                    ois_l.loggrecCtrls.addElement(theLoggRecCtrl_l);
                }
                // The new primary is the only object this branch hands to the fault monitors.
                location_arr = new String[1];
                location_arr[0] = theObjFactAndIdStr.cr_f_info.the_location[0].id;
                obj_arr = new java.lang.Object[1];
                obj_arr[0] = theStub_l;
            }
            // Member count before the top-up; members created below sit from this index upward.
            int groupFaSizea_p = groupFa_size;
            // Top-up example: minimum 2 and no survivors. Election appended a new primary, but
            // groupFa_size is still 0, so 0 < 2 asks for one factory and creates one more replica,
            // leaving two members. At most one replica is added per failure, since NR_NEW_REPL_W_F
            // is 1.
            if (groupFa_size < minInitReplicas)
            {
                FactoryInfo[] nghbrFaIn = search_for_factories(NR_NEW_REPL_W_F, theObjFactAndIdStr_p.cr_f_info.the_location[0].id, ois_l.factlocEvid, (Vector) groupProperties.get(obj), (Vector) typeProperties.get(allProp_type_id_p));
                if (nghbrFaIn != null && nghbrFaIn.length != 0)
                {
                    for (int o = 0; o < nghbrFaIn.length; o++)
                    {
                        // Each created replica extends the group reference; node ends as the last
                        // successful reference, and is null for gateway styles since create_object
                        // returns null for them.
                        node = create_object(fillGrIOR, nghbrFaIn[o], allProp_type_id_p, ois_l, repl_style_p);
                        if (node != null)
                            fillGrIOR = Utils.get_ior(node);
                    }
                    groupFa_size = ois_l.factlocEvid.size(); // the replicas that were created
                    // When creation produced no reference, node falls back to a stub on the
                    // current group IOR so the group is still re-keyed under a usable reference.
                    if ((node == null) && (repl_style_p != 3) && (repl_style_p != 4))
                        node = new ObjectStub(orb, fillGrIOR);
                }
                else if ((repl_style_p != 3) && (repl_style_p != 4))
                    node = new ObjectStub(orb, fillGrIOR);
            }
            else if ((repl_style_p != 3) && (repl_style_p != 4))
                node = new ObjectStub(orb, fillGrIOR);
            // Put properties dynamically
            Vector properties_v = (Vector) groupProperties.get(obj);
            // Properties stored under the old reference move to node and the old key is dropped;
            // with node null they stay under the old key.
            if ((node != null) && (properties_v != null))
            {
                set_properties_dynamically(node, (Property[]) properties_v.toArray(new Property[properties_v.size()]));
                remove_dyn_props(obj);
            }
            // Style 3 always updates its gateway; style 4 only when this call created members.
            if (repl_style_p == 3 || ((repl_style_p == 4) && (groupFaSizea_p < groupFa_size)))
            { //Active With Gateways / Active With Gateways and State Equivalence
                GatewayForActiveRepl theGateway = null;
                TaggedProfile[] theTaggedProfileSeq = new TaggedProfile[1];
                // The gateway reference reuses the group IOR's first profile under the gateway
                // interface type id.
                theTaggedProfileSeq[0] = fillGrIOR.profiles[0];
                IOR gateway_ior = new IOR("IDL:omg.org/FT/GatewayForActiveRepl:1.0", theTaggedProfileSeq);
                ObjectStub gatewayStub = new ObjectStub(orb, gateway_ior);
                theGateway = GatewayForActiveReplHelper.narrow(gatewayStub);
                // Arrays cover only members created in this call. Example: one survivor and two
                // new members give sizes of 2, filled from indexes 1 and 2 of the member vector.
                org.omg.CORBA.Object[] member_objs = new org.omg.CORBA.Object[groupFa_size - groupFaSizea_p];
                location_arr = new String[groupFa_size - groupFaSizea_p];
                obj_arr = new java.lang.Object[groupFa_size - groupFaSizea_p];
                for (int j = 0; j < groupFa_size - groupFaSizea_p; j++)
                {
                    ObjFactAndIdStr theGA_l = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(j + groupFaSizea_p);
                    member_objs[j] = theGA_l.obj;
                    location_arr[j] = theGA_l.cr_f_info.the_location[0].id;
                }
                if (member_objs.length > 0)
                {
                    // After the gateway learns the new members, its current state is read through
                    // a Checkpointable stub narrowed from member 0's gateway reference, and every
                    // new member gets it.
                    theGateway.change_membership(member_objs, location_arr);
                    ObjFactAndIdStr theGA_l = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(0);
                    org.omg.CORBA.Object gateway = theGA_l.gateway;
                    Utils.type_id(allProp_type_id_p, gateway);
                    arg[0] = gateway;
                    java.lang.Object gatewaynode = theNarrowMethod.invoke(theStubClass.newInstance(), arg);
                    // The same state bytes serve all new members: the retention id and the real
                    // state are both read from them.
                    byte[] state_to_upd = ((Checkpointable) gatewaynode).get_state();
                    NVList inst_gateway_nvl = orb.create_list(0);
                    Any inst_gateway_any = orb.create_any();
                    inst_gateway_any.insert_string(orb.object_to_string(gatewayStub));
                    inst_gateway_nvl.add_value("param0", inst_gateway_any, flags);
                    for (int j = 0; j < groupFa_size - groupFaSizea_p; j++)
                    {
                        ObjFactAndIdStr theGA_l_p = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(j + groupFaSizea_p);
                        arg_1[0] = member_objs[j];
                        obj_arr[j] = theNarrowMethod.invoke(theStubClass.newInstance(), arg_1);
                        ((org.omg.CORBA.portable.ObjectImpl) obj_arr[j]).retention_id(Utils.readRetId(state_to_upd));
                        ((Checkpointable) obj_arr[j]).set_state(Utils.readRealState(state_to_upd));
                        // install_gateway goes out oneway with the gateway reference as a string,
                        // so a member's failure to install it is not seen here.
                        Request inst_gate_r = new Request(theGA_l_p.obj, "install_gateway", inst_gateway_nvl, returnVal, orb.create_environment(), exc, orb.create_context_list(), orb);
                        inst_gate_r.send_oneway();
                    }
                }
            }
            else if ((repl_style_p != 3) && (repl_style_p != 4))
            {
                // Checkpointing restarts only when an election found a controller at the new
                // primary's location, an interval was set and the style is not 0; theLoggRecCtrl_l
                // is null otherwise.
                if (checkpointInterval != -1)
                    if (theLoggRecCtrl_l != null)
                        if (repl_style_p != 0) // no checkpointing in style 0
                            checkpoint_object(checkpointInterval, resetCheckpointInit, theStub_l, group_id, ois_l, primMember_l, theLoggRecCtrl_l, repl_style_p, theNarrowMethod, theStubClass);
                // Update nodes of the same group with the new version of the IOR of the group
                NVList set_client_ior_nvl = orb.create_list(0);
                // The update carries the group version read from the new group IOR as param0 and
                // the node reference as param1, sent oneway to the members counted in
                // groupFa_size.
                Any set_client_ior = orb.create_any();
                set_client_ior.insert_long(Utils.extract_group_version(orb, fillGrIOR));
                set_client_ior_nvl.add_value("param0", set_client_ior, flags);
                set_client_ior = orb.create_any();
                set_client_ior.insert_Object(node);
                set_client_ior_nvl.add_value("param1", set_client_ior, flags);

                for (int i = 0; i < groupFa_size; i++)
                {
                    ObjFactAndIdStr theObjFactAndIdStr_l = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i);
                    Request set_client_ior_r = new Request(theObjFactAndIdStr_l.obj, "set_latest_group_reference", set_client_ior_nvl, returnVal, orb.create_environment(), exc, orb.create_context_list(), orb);
                    set_client_ior_r.send_oneway();
                }
            }
            // Re-register the fault consumer for the current member locations
            ois_l.f_consumer_index = setup_fault_consumer_connection(ois_l.factlocEvid, allProp_type_id_p, faultMonGranul, group_id, true, ois_l.f_consumer_index);
            // The primary stub is replaced only when an election filled obj_arr; the group is then
            // stored under node. Gateway styles never removed their entry, so their key stays the
            // earlier reference.
            if ((repl_style_p != 3) && (repl_style_p != 4))
            {
                if (obj_arr.length > 0) // a new primary
                    ois_l.theStub = obj_arr[0];
                synchronized (groupEvid)
                {
                    groupEvid.put(node, ois_l);
                }
            }
            // Monitors are looked up for the new primary or the new gateway members; lookups that
            // find no monitor still append a null entry to faultMonits.
            FaultMonitor[] theFaultMon_l = find_monitors(location_arr);
            for (int p = 0; p < theFaultMon_l.length; p++)
                ois_l.faultMonits.addElement(theFaultMon_l[p]);
            monitor_objects(obj_arr, theFaultMon_l, faultMonGranul, group_id, faultMoninterval, faultMonTimeOut);
        }
        catch (Exception ex)
        {
            ex.printStackTrace(new PrintStream(System.out));
        }
    }

    /**
     * Creates one extra replica through fActIn, using Join criteria for gateway styles and Backup
     * for styles 0 to 2. It appends the replica as non-primary with the gateway reference of the
     * member at INDEX_PRIMARY, inactive for styles 0 and 1 and active otherwise. For non-gateway
     * styles it returns a stub on the group IOR extended with the replica; it returns null for
     * gateway styles and on any creation failure.
     */
    private org.omg.CORBA.Object create_object(IOR ior, FactoryInfo fActIn, String allProp_type_id_p, ObjGroupInfoStr ois_l, int repl_style_p) throws org.omg.FT.NoFactory
    {
        org.omg.CORBA.Object theObj_p = null;
        AnyHolder factoryCreationId = new AnyHolder();
        Property[] crPName_s = null;
        boolean is_active = false;
        // The replica gets the group's id bytes and the crash_after value as LifeLength.
        crPName_s = set_criteria(repl_style_p, true/*impl_create_obj*/, false, 0, NR_NEW_REPL_W_F, Utils.makeIdByte(ois_l.group_id.extract_longlong()), ois_l.crash_after);
        try
        {
            theObj_p = fActIn.the_factory.create_object(allProp_type_id_p, crPName_s, factoryCreationId);
        }
        catch (org.omg.FT.NoFactory ex)
        {
            return null;
        }
        catch (org.omg.FT.InvalidProperty ex)
        {
            System.out.println("Invalid Property in private create_object");
            return null;
        }
        catch (org.omg.FT.InvalidCriteria ex)
        {
            System.out.println("Invalid Criteria in private create_object");
            return null;
        }
        catch (org.omg.FT.ObjectNotCreated ex)
        {
            System.out.println("Object not created in private create_object");
            return null;
        }
        catch (org.omg.FT.CannotMeetCriteria ex)
        {
            System.out.println("Cannot meet criteria in private create_object");
            return null;
        }
        catch (Exception ex)
        {
            ex.printStackTrace(new PrintStream(System.out));
            return null;
        }
        if ((repl_style_p == 1) || (repl_style_p == 0))
            is_active = false;
        else is_active = true;

        IOR fillerObjIOR = Utils.get_ior(theObj_p);
        // Needs at least one member already recorded: on an empty vector elementAt throws and the
        // exception reaches the caller.
        ois_l.factlocEvid.addElement(new ObjFactAndIdStr(theObj_p, ((ObjFactAndIdStr) ois_l.factlocEvid.elementAt(INDEX_PRIMARY)).gateway, false, is_active, fActIn, factoryCreationId.value));
        if ((repl_style_p != 3) && (repl_style_p != 4)) // Gateways
        {
            fillerObjIOR = Utils.update_group_ior_add(orb, ior, fillerObjIOR, ior.profiles.length - 1, false);
            return new ObjectStub(orb, fillerObjIOR);
        }
        else return null;
    }

    /**
     * Creates a new primary through cr_f_info and appends it flagged primary and active, then
     * inserts its reference as primary into the group IOR. Returns the group stub at index 0 and
     * the member stub at index 1, or null if the factory fails.
     */
    private org.omg.CORBA.Object[] create_active_object(IOR ior, FactoryInfo cr_f_info, String allProp_type_id_p, ObjGroupInfoStr ois_l, int repl_style_p)
            throws org.omg.FT.NoFactory
    {
        org.omg.CORBA.Object theObj_p = null;
        AnyHolder factoryCreationId = new AnyHolder();
        Property[] crPName_s = null;
        boolean is_primary = false;
        // With index 0 equal to INDEX_PRIMARY, styles 0 and 1 get ActivateIt and style 2 gets no
        // Backup criterion.
        crPName_s = set_criteria(repl_style_p, true/*impl_create_obj*/, false, 0, INDEX_PRIMARY, Utils.makeIdByte(ois_l.group_id.extract_longlong()), ois_l.crash_after);
        try
        {
            theObj_p = cr_f_info.the_factory.create_object(allProp_type_id_p, crPName_s, factoryCreationId);
        }
        catch (org.omg.FT.NoFactory ex)
        {
            System.out.println("No factory in private create_object");
            return null;
        }
        catch (org.omg.FT.InvalidProperty ex)
        {
            System.out.println("Invalid Property in private create_object");
            return null;
        }
        catch (org.omg.FT.InvalidCriteria ex)
        {
            System.out.println("Invalid Criteria in private create_object");
            return null;
        }
        catch (org.omg.FT.ObjectNotCreated ex)
        {
            System.out.println("Object not created in private create_object");
            return null;
        }
        catch (org.omg.FT.CannotMeetCriteria ex)
        {
            System.out.println("Cannot meet criteria in private create_object");
            return null;
        }
        catch (Exception ex)
        {
            ex.printStackTrace(new PrintStream(System.out));
            return null;
        }
        is_primary = true;
        IOR fillerObjIOR = Utils.get_ior(theObj_p);
        // Unlike the private create_object this tolerates an empty member vector: the new primary
        // then gets no gateway reference.
        ois_l.factlocEvid.addElement(new ObjFactAndIdStr(theObj_p, ois_l.factlocEvid.isEmpty() ? null : ((ObjFactAndIdStr) ois_l.factlocEvid.elementAt(INDEX_PRIMARY)).gateway, true, is_primary, cr_f_info, factoryCreationId.value));
        IOR groupIOR = Utils.update_group_ior_add_pr(orb, ior, fillerObjIOR, 0, false);
        org.omg.CORBA.Object[] node = new org.omg.CORBA.Object[2];
        node[0] = new ObjectStub(orb, groupIOR);
        node[1] = new ObjectStub(orb, fillerObjIOR);
        return node;
    }

    /**
     * Linear search that returns the first registration whose first location id matches, or null.
     */
    private FaultMonitor search_for_monitor(String location)
    {
        FaultMonitorInfo theFaultMonInfo_l;
        int size = theFaultD_l.size();
        for (int i = 0; i < size; i++)
        {
            theFaultMonInfo_l = (FaultMonitorInfo) theFaultD_l.elementAt(i);
            if (theFaultMonInfo_l.the_location[0].id.equals(location))
                return theFaultMonInfo_l.the_monitor;
        }
        return null;
    }

    /**
     * Linear search that returns the first registered controller whose first location id matches,
     * or null.
     */
    private LoggingRecoveryController search_for_loggrec_c(String location)
    {
        LoggingRecoveryControllerInfo theloggrecCtrlInfo_l;
        int size = theLoggRecC_l.size();
        for (int i = 0; i < size; i++)
        {
            theloggrecCtrlInfo_l = (LoggingRecoveryControllerInfo) theLoggRecC_l.elementAt(i);
            if (theloggrecCtrlInfo_l.the_location[0].id.equals(location))
                return theloggrecCtrlInfo_l.the_loggrec_c;
        }
        return null;
    }

    /**
     * Uses the Factories property of the merged vectors and only considers factories at locations
     * holding no member of groupEvid_ls. Returns null when the property is missing or empty or no
     * such location exists. Example with one factory requested: free factories at A, the given
     * location, and B give B; with only A free, A is returned.
     */
    private FactoryInfo[] search_for_factories(int no_of_neighs, String location, Vector groupEvid_ls, Vector groupProperties_v, Vector typeProperties_v)
    /* Picks factories from the Factories property whose locations hold no member yet,
     * preferring locations other than the given one.
     */
    {
        Vector neigh = new Vector();
        Vector preNeigh = new Vector();
        FactoryInfo[] fa_arr = null;
        Vector prop_v;

        prop_v = Utils.prop_v_union_o(groupProperties_v, typeProperties_v, defaultProperties);
        int prop_size = prop_v.size();
        for (int i = 0; i < prop_size; i++)
        {
            Property prop_el_l = (Property) prop_v.elementAt(i);
            if (prop_el_l.nam[0].id.equals("org.omg.ft.Factories"))
            {
                fa_arr = FactoryInfosHelper.extract(prop_el_l.val);
                break;
            }
        }
        // A Factories property holding an empty list returns null as well.
        if (fa_arr == null) return null;
        int fa_lp = fa_arr.length;
        if (fa_lp == 0) return null;

        // Look for factories without replicas
        int s = groupEvid_ls.size();
        for (int i = 0; i < fa_lp; i++)
        {
            int y = 0;
            for (y = 0; y < s; y++)
            {
                ObjFactAndIdStr af_l = (ObjFactAndIdStr) groupEvid_ls.elementAt(y);
                if (af_l.cr_f_info.the_location[0].id.equals(fa_arr[i].the_location[0].id))
                    break;
            }
            // y reaching s means no member sits at this factory's location.
            if (y >= s) // Found fa with no replicas
            {
                if (fa_arr[i].the_location[0].id.equals(location))
                    preNeigh.addElement(fa_arr[i]);
                else neigh.addElement(fa_arr[i]);

                // The scan stops once enough other-location factories are found, so later
                // factories at the given location are never looked at.
                if (neigh.size() >= no_of_neighs) break;
            }
        }
        int neigh_size = neigh.size();
        int preNeigh_size = preNeigh.size();
        // Enough factories elsewhere: the first no_of_neighs of them, in Factories order.
        if (neigh_size >= no_of_neighs)
        {
            FactoryInfo[] neigh_p = new FactoryInfo[no_of_neighs];
            for (int i = 0; i < no_of_neighs; i++)
                neigh_p[i] = (FactoryInfo) neigh.elementAt(i);
            return neigh_p;
        }
        else if (neigh_size + preNeigh_size >= no_of_neighs)
        {
            // Short of factories elsewhere: all of them, then factories at the given location to
            // fill up.
            FactoryInfo[] neigh_p = new FactoryInfo[no_of_neighs];
            int i = 0;
            for (i = 0; i < neigh_size; i++)
                neigh_p[i] = (FactoryInfo) neigh.elementAt(i);
            for (; i < no_of_neighs; i++)
                neigh_p[i] = (FactoryInfo) preNeigh.elementAt(i - neigh_size);
            return neigh_p;
        }
        else
            if (neigh_size + preNeigh_size > 0)
            {
                FactoryInfo[] neigh_p = new FactoryInfo[neigh_size + preNeigh_size];
                int i = 0;
                for (i = 0; i < neigh_size; i++)
                    neigh_p[i] = (FactoryInfo) neigh.elementAt(i);
                for (; i < neigh_size + preNeigh_size; i++)
                    neigh_p[i] = (FactoryInfo) preNeigh.elementAt(i - neigh_size);
                return neigh_p;
            }
            else return null;
    }

    /**
     * Bubble sort by ascending load that returns after the first pass without a swap; get_load is
     * called on both factories for every comparison. Example: loads 3, 1, 2 become 1, 2, 3 after
     * one pass and the second pass ends it.
     */
    private void sort_by_load(FactoryInfo[] data)
    {
        for (int i = 0; i < data.length; ++i)
        {
            boolean swapped = false;
            for (int j = 0; j < data.length - i - 1; ++j)
            {
                if (data[j].the_factory.get_load() > data[j + 1].the_factory.get_load())
                {
                    FactoryInfo temp = data[j];
                    data[j] = data[j + 1];
                    data[j + 1] = temp;
                    swapped = true;
                }
            }
            if (!swapped)
                return;
        }
    }

    /**
     * With null locations it copies the first no_neigh entries, so o_s must hold at least that
     * many; public create_object calls it this way. Every scanned entry, matched or not, goes into
     * neigh and the fill-up reads neigh from the start. Example: o_s A, B, C, locations B,
     * no_neigh 2 gives B then A.
     */
    private FactoryInfo[] search_for_factories(FactoryInfo[] o_s, int no_neigh, String[] locations)
    /**
     * Picks the requested number of factories, preferring those at the given locations
     * and filling up with the others. Without locations the first entries of o_s are taken.
     */
    {
        Vector neigh = new Vector();
        Vector preNeigh = new Vector();
        FactoryInfo[] fa_arr = new FactoryInfo[no_neigh];
        if (o_s == null) return null;
        if (locations == null)
        {
            for (int i = 0; i < no_neigh; i++)
                fa_arr[i] = o_s[i];
            return fa_arr;
        }
        int fa_lp = o_s.length;

        for (int i = 0; i < fa_lp; i++)
        {
            for (int e = 0; e < locations.length; e++)
            {
                if (o_s[i].the_location[0].id.equals(locations[e]))
                {
                    preNeigh.addElement(o_s[i]);
                    break;
                }
            }
            if (preNeigh.size() >= no_neigh) break;
            neigh.addElement(o_s[i]);
        }
        int preNeigh_size = preNeigh.size();
        if (preNeigh_size >= no_neigh)
        {
            for (int i = 0; i < no_neigh; i++)
                fa_arr[i] = (FactoryInfo) preNeigh.elementAt(i);
            return fa_arr;
        }
        int i = 0;
        for (i = 0; i < preNeigh_size; i++)
            fa_arr[i] = (FactoryInfo) preNeigh.elementAt(i);
        for (; i < no_neigh; i++)
            fa_arr[i] = (FactoryInfo) neigh.elementAt(i - preNeigh_size);
        return fa_arr;
    }

    /**
     * Builds creation criteria: slot 0 is always ObjectId with the group id bytes. Style 0 adds
     * NoLogging, LifeLength and ActivateIt or Backup; style 1 adds LifeLength and ActivateIt or
     * Backup; style 2 adds WarmPassive, LifeLength and Backup for non-primaries; styles 3 and 4
     * add Active, LifeLength and Join or FirstFactory. Marker criteria carry empty Anys, and any
     * other style gives a one-element array with ObjectId only.
     */
    private Property[] set_criteria(int mstyle, boolean impl_create_obj, boolean first_fac, int j, int prim_ind, byte[] groupIdStr, int lLength)
    {
        Property[] crPName_s = new Property[1];
        switch (mstyle)
        {
            case 0:
            {
                crPName_s = new Property[4];
                // j equal to prim_ind marks the member to activate; every other index gets Backup.
                if (j == prim_ind)
                {
                    crPName_s[3] = new Property();
                    crPName_s[3].nam = new NameComponent[1];
                    crPName_s[3].nam[0] = new NameComponent("org.omg.ft.ActivateIt", "string");
                    crPName_s[3].val = orb.create_any();
                }
                else
                {
                    crPName_s[3] = new Property();
                    crPName_s[3].nam = new NameComponent[1];
                    crPName_s[3].nam[0] = new NameComponent("org.omg.ft.Backup", "string");
                    crPName_s[3].val = orb.create_any();
                }
                crPName_s[2] = new Property();
                crPName_s[2].nam = new NameComponent[1];
                crPName_s[2].nam[0] = new NameComponent("org.omg.ft.LifeLength", "string");
                crPName_s[2].val = orb.create_any();
                crPName_s[2].val.insert_long(lLength);
                crPName_s[1] = new Property();
                crPName_s[1].nam = new NameComponent[1];
                crPName_s[1].nam[0] = new NameComponent("org.omg.ft.NoLogging", "string");
                crPName_s[1].val = orb.create_any();
                break;
            }
            case 1:
            {
                crPName_s = new Property[3];
                if (j == prim_ind)
                {
                    crPName_s[2] = new Property();
                    crPName_s[2].nam = new NameComponent[1];
                    crPName_s[2].nam[0] = new NameComponent("org.omg.ft.ActivateIt", "string");
                    crPName_s[2].val = orb.create_any();
                }
                else
                {
                    crPName_s[2] = new Property();
                    crPName_s[2].nam = new NameComponent[1];
                    crPName_s[2].nam[0] = new NameComponent("org.omg.ft.Backup", "string");
                    crPName_s[2].val = orb.create_any();
                }
                crPName_s[1] = new Property();
                crPName_s[1].nam = new NameComponent[1];
                crPName_s[1].nam[0] = new NameComponent("org.omg.ft.LifeLength", "string");
                crPName_s[1].val = orb.create_any();
                crPName_s[1].val.insert_long(lLength);
                break;
            }
            // The primary of style 2 gets no role marker, only WarmPassive, LifeLength and
            // ObjectId.
            case 2:
            {
                if (j != prim_ind)
                {
                    crPName_s = new Property[4];
                    crPName_s[3] = new Property();
                    crPName_s[3].nam = new NameComponent[1];
                    crPName_s[3].nam[0] = new NameComponent("org.omg.ft.Backup", "string");
                    crPName_s[3].val = orb.create_any();
                }
                else
                    crPName_s = new Property[3];
                crPName_s[2] = new Property();
                crPName_s[2].nam = new NameComponent[1];
                crPName_s[2].nam[0] = new NameComponent("org.omg.ft.LifeLength", "string");
                crPName_s[2].val = orb.create_any();
                crPName_s[2].val.insert_long(lLength);
                crPName_s[1] = new Property();
                crPName_s[1].nam = new NameComponent[1];
                crPName_s[1].nam[0] = new NameComponent("org.omg.ft.WarmPassive", "string");
                crPName_s[1].val = orb.create_any();
                break;
            }
            case 3:
            case 4:
            {
                // Implementation-created members of gateway styles join an existing group;
                // user-created groups mark only their first factory.
                if (impl_create_obj) // Impl create obj
                {
                    crPName_s = new Property[4];

                    crPName_s[3] = new Property();
                    crPName_s[3].nam = new NameComponent[1];
                    crPName_s[3].nam[0] = new NameComponent("org.omg.ft.Join", "string");
                    crPName_s[3].val = orb.create_any();
                }
                else // user create obj
                {
                    if (first_fac)
                    {
                        crPName_s = new Property[4];
                        crPName_s[3] = new Property();
                        crPName_s[3].nam = new NameComponent[1];
                        crPName_s[3].nam[0] = new NameComponent("org.omg.ft.FirstFactory", "string");
                        crPName_s[3].val = orb.create_any();
                    }
                    else
                        crPName_s = new Property[3];
                }
                crPName_s[2] = new Property();
                crPName_s[2].nam = new NameComponent[1];
                crPName_s[2].nam[0] = new NameComponent("org.omg.ft.LifeLength", "string");
                crPName_s[2].val = orb.create_any();
                crPName_s[2].val.insert_long(lLength);
                crPName_s[1] = new Property();
                crPName_s[1].nam = new NameComponent[1];
                crPName_s[1].nam[0] = new NameComponent("org.omg.ft.Active", "string");
                crPName_s[1].val = orb.create_any();
                break;
            }
        }
        crPName_s[0] = new Property();
        crPName_s[0].nam = new NameComponent[1];
        crPName_s[0].nam[0] = new NameComponent("org.omg.ft.ObjectId", "string");
        crPName_s[0].val = orb.create_any();

        // The ObjectId value is the group id bytes from Utils.makeIdByte, not the member's
        // position.
        ObjectIdHelper.insert(crPName_s[0].val, groupIdStr);

        return crPName_s;
    }

    /**
     * Duplicates are found with Vector.contains; two infos for the same location are both kept,
     * but search_for_monitor only ever returns the first.
     */
    public synchronized void add_fault_monitor(FaultMonitorInfo theFaultMonInfo_l)
    /**
     * Register a FaultMonitor with the ReplicationManager
     */
    {
        if (!theFaultD_l.contains(theFaultMonInfo_l))
            theFaultD_l.addElement(theFaultMonInfo_l);
    }

    /**
     * Duplicates are found with Vector.contains; two infos for the same location are both kept,
     * but search_for_loggrec_c only ever returns the first.
     */
    public synchronized void add_logging_recovery_c(LoggingRecoveryControllerInfo theLoggRecC_p)
    /**
     * Register a LoggingRecoveryController with the ReplicationManager
     */
    {
        if (!theLoggRecC_l.contains(theLoggRecC_p))
            theLoggRecC_l.addElement(theLoggRecC_p);
    }

    /**
     * Creates a group under create_object_semaphor. For non-infrastructure membership it has
     * factories create the replicas, tags each IOR with the group component and merges them with
     * this manager's own reference; for infrastructure membership it builds a member-less IOR
     * holding only the group component. It then informs members or installs gateways, records the
     * settings as dynamic properties, subscribes for crashes, stores the record, starts monitoring
     * and advances objGrId. Any failure returns null.
     */
    public org.omg.CORBA.Object create_object(String allProp_type_id_p, /* in */
            Property[] crPName_s, /* in */
            AnyHolder factoryCreationId /* out */
    )
    {
        int no_of_repl = 0;
        int minInitReplicas = -1;
        int initialReplicas = -1;
        int repl_style = -1;
        int membershipStyle = -1;
        // Version sent to application-controlled members as the first group reference version.
        int group_ref_version = 0;
        int prim_ind = 0;
        boolean resetCheckpointInit = false;
        int ip = 0;
        int no_of_neighs = 0;
        AnyHolder aHolder = new AnyHolder();
        int faultMonGranul = -1;
        long checkpointInterval = -1;
        int lLength = -1;
        IOR fillerObjIOR;
        IOR[] unique_iors;
        IOR[] gateway_iors = new IOR[0];
        FactoryInfo[] fa_arr = null;
        org.omg.CORBA.Object theObj_p = null;
        Vector groupEvid_l = new Vector();
        Vector ckptControllers_l = new Vector();
        Vector faultMonitors_l = new Vector();
        long faultMoninterval = 4000;
        long faultMonTimeOut = 4000;
        ObjectLocStr[] ml = new ObjectLocStr[0];
        ExceptionList exc = orb.create_exception_list();
        NamedValue returnVal = orb.create_named_value("", orb.create_any(), -1);
        ObjectStub node = null;
        java.lang.Object[] obj_arr = new java.lang.Object[0];
        String[] location_arr = new String[0];
        /* Retrieve repl_style, min_init_par_int and fac_info */
        synchronized (create_object_semaphor)
        {
            // The out Any is created before any failure return, so callers always get one, left
            // empty when creation fails.
            factoryCreationId.value = orb.create_any();
            try
            {
                java.lang.Class theStubClass = java.lang.Class.forName(Utils.get_class_helper(allProp_type_id_p));
                java.lang.Class[] arg_class = new java.lang.Class[1];
                arg_class[0] = java.lang.Class.forName("org.omg.CORBA.Object");
                java.lang.reflect.Method theNarrowMethod = theStubClass.getMethod("narrow", arg_class);
                java.lang.Object[] arg = new java.lang.Object[1];
                java.lang.Object theStub = null;
                ObjectStub gateway_stub = null;
                org.omg.CORBA.Object theObj_l = null;
                byte[] theIdByte = {};
                // Only type and default properties are merged because a new group has no dynamic
                // properties yet.
                currProperties = Utils.prop_v_union((Vector) typeProperties.get(allProp_type_id_p), defaultProperties, 0);
                int prop_size = currProperties.size();
                for (int i = 0; i < prop_size; i++)
                {
                    Property prop_el_l = (Property) currProperties.elementAt(i);
                    // Unlike failure handling, no lower bound of 2 is applied to the minimum here.
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.MinimumNumberReplicas"))
                        minInitReplicas = prop_el_l.val.extract_long();

                    if (prop_el_l.nam[0].id.equals("org.omg.ft.LifeLength"))
                        lLength = prop_el_l.val.extract_long();

                    if (prop_el_l.nam[0].id.equals("org.omg.ft.InitialNumberReplicas"))
                        initialReplicas = prop_el_l.val.extract_long();

                    if (prop_el_l.nam[0].id.equals("org.omg.ft.ReplicationStyle"))
                    {
                        repl_style = prop_el_l.val.extract_long();
                    }
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.MembershipStyle"))
                    {
                        membershipStyle = prop_el_l.val.extract_long();
                    }
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.Factories"))
                        fa_arr = FactoryInfosHelper.extract(prop_el_l.val);
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.FaultMonitoringGranularity"))
                    {
                        faultMonGranul = prop_el_l.val.extract_long();
                    }
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.CheckpointInterval"))
                    {
                        checkpointInterval = prop_el_l.val.extract_longlong();
                    }
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.CheckpointPeriodic"))
                    {
                        resetCheckpointInit = true;
                    }
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.FaultMonitoringInterval"))
                    {
                        faultMoninterval = prop_el_l.val.extract_longlong();
                    }
                    if (prop_el_l.nam[0].id.equals("org.omg.ft.FaultMonitoringTimeout"))
                    {
                        faultMonTimeOut = prop_el_l.val.extract_longlong();
                    }
                } /* for */
                // Built once and attached to every tagged profile, it carries the domain name, the
                // id objGrId and the replication style.
                TagFTGroupTaggedComponent group_component = new TagFTGroupTaggedComponent(new org.omg.GIOP.Version((byte) 1, (byte) 0), ftDomName, objGrId, 0, repl_style);
                // Attached later to the first profile of the primary member only.
                TagFTPrimaryTaggedComponent primary_component = new TagFTPrimaryTaggedComponent(true);
                /* Send create_object requests to the factories so that the replicas are created. */
                if (membershipStyle != 0) /* Not infrastructure controlled */
                {
                    arg = new java.lang.Object[1];
                    // A type without a Factories property leaves fa_arr null, so this line throws
                    // and the catch returns null.
                    no_of_repl = Utils.min(initialReplicas, fa_arr.length);
                    // The bare Exception reaches the outer catch, which prints it and returns
                    // null. Example: two replicas possible against a minimum of 3 stops creation
                    // before any factory is called.
                    if (no_of_repl < minInitReplicas)
                    {
                        // Not enough factories for the minimum number of replicas
                        throw new Exception();
                    }
                    // Non-gateway groups need one IOR per replica plus a final slot for this
                    // manager; gateway groups need only the gateway IOR and this manager's.
                    if ((repl_style != 3) && (repl_style != 4)) // Not gateways
                        unique_iors = new IOR[no_of_repl + 1];
                    else unique_iors = new IOR[2]; // only the gateway and the replication manager
                    Checkpointable[] ckptables = new Checkpointable[0];
                    LoggingRecoveryController[] ckptEls = new LoggingRecoveryController[0];
                    org.omg.CORBA.Object primMember_l = null;
                    // Gateway styles have no primary, so prim_ind -1 never equals an index and all
                    // replicas are narrowed and monitored.
                    if ((repl_style == 3) || (repl_style == 4)) // Gateways
                    {
                        prim_ind = -1;
                        gateway_iors = new IOR[no_of_repl];
                        obj_arr = new java.lang.Object[no_of_repl];
                        location_arr = new String[no_of_repl];
                        ml = new ObjectLocStr[no_of_repl];
                    }
                    else
                    {
                        prim_ind = 0;
                        if (repl_style == 2)
                        {
                            // Backups only: with one replica these arrays are empty.
                            ckptables = new Checkpointable[no_of_repl - 1];
                            ckptEls = new LoggingRecoveryController[no_of_repl - 1];
                        }
                    }
                    // Id bytes of the group being created, passed in every criterion set as
                    // ObjectId.
                    theIdByte = Utils.makeIdByte(objGrId);
                    FactoryInfo[] cr_f_info;
                    // With null locations the factories are taken in Factories-property order.
                    cr_f_info = search_for_factories(fa_arr, no_of_repl, null);
                    if (cr_f_info == null) return null;
                    for (int j = 0; j < no_of_repl; j++)
                    {
                        Property[] crPName_s_l;
                        try
                        {
                            crPName_s_l = set_criteria(repl_style, false, j == INDEX_PRIMARY, j, prim_ind, theIdByte, lLength);
                            theObj_l = null;
                            // aHolder is reused for every replica; its value is copied into the
                            // member record before the next call overwrites it.
                            theObj_p = cr_f_info[j].the_factory.create_object(allProp_type_id_p, crPName_s_l, aHolder);
                        }
                        catch (org.omg.FT.NoFactory ex)
                        {
                            System.out.println("No factory - After cr. obj in repl man.");
                            return null;
                        }
                        catch (org.omg.FT.InvalidProperty ex)
                        {
                            System.out.println("Invalid Property - After cr. obj in repl man.");
                            return null;
                        }
                        catch (org.omg.FT.InvalidCriteria ex)
                        {
                            System.out.println("Invalid Criteria - After cr. obj in repl man.");
                            return null;
                        }
                        catch (org.omg.FT.ObjectNotCreated ex)
                        {
                            System.out.println("Object not created - After cr. obj in repl man.");
                            return null;
                        }
                        catch (org.omg.FT.CannotMeetCriteria ex)
                        {
                            System.out.println("Cannot meet criteria - After cr. obj in repl man.");
                            return null;
                        }
                        // appCon becomes the member's is_active flag: false for backups of styles
                        // 0 and 1, true for every other member.
                        boolean is_primary = false;
                        boolean appCon = false;
                        switch (repl_style)
                        {
                            case 0:
                            case 1:
                            {
                                theObj_l = theObj_p;
                                if (prim_ind == j)
                                {
                                    is_primary = true;
                                    appCon = true;
                                    arg[0] = theObj_l;
                                    theStub = theNarrowMethod.invoke(theStubClass.newInstance(), arg);
                                    obj_arr = new java.lang.Object[1];
                                    location_arr = new String[1];
                                    location_arr[0] = cr_f_info[j].the_location[0].id;
                                    obj_arr[0] = theStub;
                                    // A controller at the primary's location is kept for style 0
                                    // even without an interval, but checkpointing starts only for
                                    // style 1 with an interval set.
                                    if ((repl_style == 0) || (checkpointInterval != -1))
                                    {
                                        LoggingRecoveryController theLoggRecCtrl_q = search_for_loggrec_c(cr_f_info[j].the_location[0].id);
                                        if (theLoggRecCtrl_q != null)
                                        {
                                            ckptControllers_l.addElement(theLoggRecCtrl_q);
                                            if (repl_style != 0)
                                                theLoggRecCtrl_q.do_checkpointing((Checkpointable) theStub, objGrId, checkpointInterval, ckptables, false, resetCheckpointInit);
                                        }
                                    }
                                }
                                break;
                            }
                            // Style 2 records every member as active; backups are narrowed into
                            // ckptables and their location's controllers, possibly null, into
                            // ckptEls, with ip counting backups.
                            case 2:
                            {
                                appCon = true;
                                theObj_l = theObj_p;
                                if (prim_ind == j)
                                {
                                    is_primary = true;
                                    primMember_l = theObj_l;
                                }
                                else
                                {
                                    LoggingRecoveryController theLoggRecCtrl_l = search_for_loggrec_c(cr_f_info[j].the_location[0].id);
                                    if (theLoggRecCtrl_l != null) no_of_neighs++;
                                    ckptEls[ip] = theLoggRecCtrl_l;
                                    arg[0] = theObj_l;
                                    ckptables[ip] = (Checkpointable) theNarrowMethod.invoke(theStubClass.newInstance(), arg);
                                    ip++;
                                }
                                break;
                            }
                            // Style 3 keeps only the first profile of the factory's reference for
                            // the member; for replica 0 the second profile becomes the gateway
                            // reference, so that reference needs at least two profiles.
                            case 3:
                            {
                                fillerObjIOR = Utils.get_ior(theObj_p);
                                TaggedProfile[] theTaggedProfileSeq = new TaggedProfile[1];
                                theTaggedProfileSeq[0] = new TaggedProfile(fillerObjIOR.profiles[0].tag, fillerObjIOR.profiles[0].profile_data);
                                gateway_iors[j] = new IOR(allProp_type_id_p, theTaggedProfileSeq);
                                theObj_l = new ObjectStub(orb, gateway_iors[j]);
                                ml[j] = new ObjectLocStr(theObj_l, cr_f_info[j].the_location[0].id);

                                if (j == 0)
                                {
                                    TaggedProfile[] theTaggedProfileSeq_l = new TaggedProfile[1];
                                    theTaggedProfileSeq_l[0] = new TaggedProfile(fillerObjIOR.profiles[1].tag, fillerObjIOR.profiles[1].profile_data);
                                    unique_iors[j] = new IOR("IDL:omg.org/FT/GatewayForActiveRepl:1.0", theTaggedProfileSeq_l);
                                    gateway_stub = new ObjectStub(orb, unique_iors[j]);
                                }
                                arg[0] = theObj_l;
                                theStub = theNarrowMethod.invoke(theStubClass.newInstance(), arg);
                                obj_arr[j] = theStub;
                                location_arr[j] = cr_f_info[j].the_location[0].id;
                                appCon = true;
                                is_primary = false;
                                break;
                            }
                            // Same construction as style 3.
                            case 4:
                            {
                                fillerObjIOR = Utils.get_ior(theObj_p);
                                TaggedProfile[] theTaggedProfileSeq = new TaggedProfile[1];
                                theTaggedProfileSeq[0] = new TaggedProfile(fillerObjIOR.profiles[0].tag, fillerObjIOR.profiles[0].profile_data);
                                gateway_iors[j] = new IOR(allProp_type_id_p, theTaggedProfileSeq);
                                theObj_l = new ObjectStub(orb, gateway_iors[j]);
                                ml[j] = new ObjectLocStr(theObj_l, cr_f_info[j].the_location[0].id);

                                if (j == 0)
                                {
                                    TaggedProfile[] theTaggedProfileSeq_l = new TaggedProfile[1];
                                    theTaggedProfileSeq_l[0] = new TaggedProfile(fillerObjIOR.profiles[1].tag, fillerObjIOR.profiles[1].profile_data);
                                    unique_iors[j] = new IOR("IDL:omg.org/FT/GatewayForActiveRepl:1.0", theTaggedProfileSeq_l);
                                    gateway_stub = new ObjectStub(orb, unique_iors[j]);
                                }
                                arg[0] = theObj_l;
                                theStub = theNarrowMethod.invoke(theStubClass.newInstance(), arg);
                                obj_arr[j] = theStub;
                                location_arr[j] = cr_f_info[j].the_location[0].id;
                                is_primary = false;
                                appCon = true;
                                break;
                            }
                        }
                        // gateway_stub stays null for non-gateway styles and is set at replica 0
                        // for gateway styles, so every gateway member shares the same gateway
                        // reference.
                        groupEvid_l.addElement(new ObjFactAndIdStr(theObj_l, gateway_stub, is_primary, appCon, cr_f_info[j], aHolder.value));
                        try
                        {
                            // Non-gateway member IORs take their slot in the group reference;
                            // every profile of each gets the group component, while gateway styles
                            // tag only the gateway IOR in slot 0.
                            if ((repl_style != 3) && (repl_style != 4)) // No gateways
                                unique_iors[j] = Utils.get_ior(theObj_l);
                            int in = 0;
                            if ((repl_style != 3) && (repl_style != 4))
                                for (in = 0; in < unique_iors[j].profiles.length; in++)
                                    unique_iors[j].profiles[in] = Utils.ext_profile_tag(orb, unique_iors[j].profiles[in], group_component, org.omg.IOP.TAG_FT_GROUP.value);
                            else // for gateways only the gateway IOR is tagged
                                if (j == 0)
                                    for (in = 0; in < unique_iors[j].profiles.length; in++)
                                        unique_iors[j].profiles[in] = Utils.ext_profile_tag(orb, unique_iors[j].profiles[in], group_component, org.omg.IOP.TAG_FT_GROUP.value);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace(new PrintStream(System.out));
                            return null;
                        }
                    }
                    // Style 2 primary: narrowed and monitored, and with an interval set and a
                    // local controller its neighbours are the backups' controllers with nulls
                    // removed. Example: two backups where only one location has a controller give
                    // ckptEls c, null, compacted to c.
                    if (repl_style == 2)
                    {
                        arg[0] = primMember_l;
                        java.lang.Object theNode1 = theNarrowMethod.invoke(theStubClass.newInstance(), arg);
                        LoggingRecoveryController theLoggRecCtrl_l = search_for_loggrec_c(cr_f_info[prim_ind].the_location[0].id);
                        obj_arr = new java.lang.Object[1];
                        obj_arr[0] = theNode1;
                        location_arr = new String[1];
                        location_arr[0] = cr_f_info[prim_ind].the_location[0].id;
                        if (checkpointInterval != -1)
                            if (theLoggRecCtrl_l != null)
                            {
                                ckptControllers_l.addElement(theLoggRecCtrl_l);
                                if (no_of_neighs < ckptEls.length)
                                {
                                    LoggingRecoveryController[] ckptEls_r = new LoggingRecoveryController[no_of_neighs];

                                    int yi = 0;
                                    for (int jk = 0; jk < ckptEls.length; jk++)
                                        if (ckptEls[jk] != null)
                                        {
                                            ckptEls_r[yi] = ckptEls[jk];
                                            yi++;
                                        }

                                    ckptEls = ckptEls_r;
                                }
                                theLoggRecCtrl_l.set_neighbours(ckptEls);
                                theLoggRecCtrl_l.do_checkpointing((Checkpointable) theNode1, objGrId, checkpointInterval, ckptables, true, resetCheckpointInit);
                            }
                    }
                    // Only the primary's first profile gets the primary component.
                    if ((repl_style != 3) && (repl_style != 4))
                        unique_iors[prim_ind].profiles[0] = Utils.ext_profile_tag(orb, unique_iors[prim_ind].profiles[0], primary_component, org.omg.IOP.TAG_FT_PRIMARY.value);
                    // This manager's own reference goes into the last slot so the merged group
                    // reference includes it.
                    if ((repl_style != 3) && (repl_style != 4))
                        unique_iors[no_of_repl] = Utils.get_ior(_this(orb));
                    else
                        unique_iors[1] = Utils.get_ior(_this(orb));

                    fillerObjIOR = Utils.merge_unique_iors(allProp_type_id_p, unique_iors);
                    // The group id stored here is also the record's group_id, against which every
                    // lookup by id compares.
                    factoryCreationId.value.insert_longlong(objGrId);
                }
                else // Infrastructure
                {
                    // Infrastructure groups start with no members: one TAG_MULTIPLE_COMPONENTS
                    // profile built from an IIOP 1.0 body with empty host, port -1 and no key
                    // carries the group component, and members arrive later through create_member
                    // or add_member.
                    TaggedProfile[] theTaggedProfileSeq = new TaggedProfile[1];
                    ProfileBody_1_1 profBody = new ProfileBody_1_1(new org.omg.IIOP.Version((byte) 1, (byte) 0), "", (short) -1, new byte[0], new TaggedComponent[0]);
                    theTaggedProfileSeq[0] = Utils.body_profile(orb, profBody);
                    theTaggedProfileSeq[0].tag = org.omg.IOP.TAG_MULTIPLE_COMPONENTS.value;
                    theTaggedProfileSeq[0] = Utils.ext_profile_tag(orb, theTaggedProfileSeq[0], group_component, org.omg.IOP.TAG_FT_GROUP.value);
                    factoryCreationId.value.insert_longlong(objGrId);
                    fillerObjIOR = new IOR(allProp_type_id_p, theTaggedProfileSeq);
                }
                node = new ObjectStub(orb, fillerObjIOR);
                // Application-controlled non-gateway groups send each member the group reference
                // with version 0 oneway; any failure is printed and the next member is tried.
                if (membershipStyle == 1) // APP_CONTROLLED
                    if ((repl_style != 3) && (repl_style != 4)) // no Gateways
                    {
                        NVList set_top_member_nvl = orb.create_list(0);
                        Any set_client_ior = orb.create_any();
                        set_client_ior.insert_long(group_ref_version);
                        set_top_member_nvl.add_value("param0", set_client_ior, flags);
                        set_client_ior = orb.create_any();
                        set_client_ior.insert_Object(node);
                        set_top_member_nvl.add_value("param1", set_client_ior, flags);
                        for (int i = 0; i < no_of_repl; i++)
                        {
                            try
                            {
                                ObjFactAndIdStr theObjFactAndIdStr_l = (ObjFactAndIdStr) groupEvid_l.elementAt(i);
                                Request set_top_member_r = new Request(theObjFactAndIdStr_l.obj, "set_latest_group_reference", set_top_member_nvl, returnVal, orb.create_environment(), exc, orb.create_context_list(), orb);
                                set_top_member_r.send_oneway();
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace(new PrintStream(System.out));
                            }
                        }
                    }
                    else
                    { // Gateways only
                        // The type id of the IOR returned for node is set to the gateway interface
                        // while gateways are installed, and set back to the group type afterwards.
                        Utils.get_ior(node).type_id = "IDL:omg.org/FT/GatewayForActiveRepl:1.0";
                        NVList inst_gateway_nvl = orb.create_list(0);
                        Any inst_gateway_any = orb.create_any();
                        inst_gateway_any.insert_string(orb.object_to_string(gateway_stub));
                        inst_gateway_nvl.add_value("param0", inst_gateway_any, flags);
                        for (int pi = 0; pi < no_of_repl; pi++)
                        {
                            ObjFactAndIdStr theObjFactAndIdStr = (ObjFactAndIdStr) groupEvid_l.elementAt(pi);
                            Request install_gateway_r = new Request(theObjFactAndIdStr.obj, "install_gateway", inst_gateway_nvl, returnVal, orb.create_environment(), exc, orb.create_context_list(), orb);
                            install_gateway_r.send_oneway();
                        }
                        // The gateway gets the initial membership: each member's single-profile
                        // reference with its location.
                        GatewayForActiveRepl theGa = GatewayForActiveReplHelper.narrow(gateway_stub);
                        theGa.init_membership(ml);
                        Utils.get_ior(node).type_id = allProp_type_id_p;
                    }
            }
            catch (Exception ex)
            {
                ex.printStackTrace(new PrintStream(System.out));
                return null;
            }
            // Counts the settings found so they can be stored as dynamic properties; interval and
            // timeout are always stored, hence two extra slots. Example: style, checkpoint
            // interval and CheckpointPeriodic present give 3 + 2 = 5 entries.
            int adunProp_size = 0;
            boolean rs = false, ma_gran = false, no_Of_Repl = false, ckpinterval = false, mem_st = false;

            if (repl_style != -1)
            {
                ++adunProp_size;
                rs = true;
            }
            if (faultMonGranul != -1)
            {
                ++adunProp_size;
                ma_gran = true;
            }
            if (minInitReplicas != -1)
            {
                ++adunProp_size;
                no_Of_Repl = true;
            }
            if (checkpointInterval != -1)
            {
                ++adunProp_size;
                ckpinterval = true;
            }
            if (membershipStyle != -1)
            {
                ++adunProp_size;
                mem_st = true;
            }
            if (resetCheckpointInit)
                ++adunProp_size;
            Property[] addunknownProp;
            try
            {
                addunknownProp = new Property[adunProp_size + 2];
                int oi = 0;
                if (rs)
                {
                    Any aval = orb.create_any();
                    aval.insert_long(repl_style);
                    NameComponent[] theNameComp_l = new NameComponent[1];
                    theNameComp_l[0] = new NameComponent("org.omg.ft.ReplicationStyle", "string");
                    addunknownProp[oi] = new Property(theNameComp_l, aval);
                    oi++;
                }
                if (ma_gran)
                {
                    Any aval = orb.create_any();
                    aval.insert_long(faultMonGranul);
                    NameComponent[] theNameComp_l = new NameComponent[1];
                    theNameComp_l[0] = new NameComponent("org.omg.ft.FaultMonitoringGranularity", "string");
                    addunknownProp[oi] = new Property(theNameComp_l, aval);
                    oi++;
                }
                if (no_Of_Repl)
                {
                    Any aval = orb.create_any();
                    aval.insert_long(minInitReplicas);
                    NameComponent[] theNameComp_l = new NameComponent[1];
                    theNameComp_l[0] = new NameComponent("org.omg.ft.MinimumNumberReplicas", "string");
                    addunknownProp[oi] = new Property(theNameComp_l, aval);
                    oi++;
                }
                if (ckpinterval)
                {
                    Any aval = orb.create_any();
                    aval.insert_longlong(checkpointInterval);
                    NameComponent[] theNameComp_l = new NameComponent[1];
                    theNameComp_l[0] = new NameComponent("org.omg.ft.CheckpointInterval", "string");
                    addunknownProp[oi] = new Property(theNameComp_l, aval);
                    oi++;
                }
                if (mem_st)
                {
                    Any aval = orb.create_any();
                    aval.insert_long(membershipStyle);
                    NameComponent[] theNameComp_l = new NameComponent[1];
                    theNameComp_l[0] = new NameComponent("org.omg.ft.MembershipStyle", "string");
                    addunknownProp[oi] = new Property(theNameComp_l, aval);
                    oi++;
                }
                if (resetCheckpointInit)
                {
                    Any aval = orb.create_any();
                    NameComponent[] theNameComp_l = new NameComponent[1];
                    theNameComp_l[0] = new NameComponent("org.omg.ft.CheckpointPeriodic", "string");
                    addunknownProp[oi] = new Property(theNameComp_l, aval);
                    oi++;
                }

                Any interval_aval = orb.create_any();
                interval_aval.insert_longlong(faultMoninterval);
                NameComponent[] theNameComp_l = new NameComponent[1];
                theNameComp_l[0] = new NameComponent("org.omg.ft.FaultMonitoringInterval", "string");
                addunknownProp[oi] = new Property(theNameComp_l, interval_aval);
                oi++;

                Any timeout_aval = orb.create_any();
                timeout_aval.insert_longlong(faultMonTimeOut);
                NameComponent[] theNameComp_l_p = new NameComponent[1];
                theNameComp_l_p[0] = new NameComponent("org.omg.ft.FaultMonitoringTimeout", "string");
                addunknownProp[oi] = new Property(theNameComp_l_p, timeout_aval);
                // Stored under node, so later recovery reads the values the group was created
                // with; LifeLength, InitialNumberReplicas and Factories are not among them.
                set_properties_dynamically(node, addunknownProp);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // Register the fault consumer for the new group
            long index = setup_fault_consumer_connection(groupEvid_l, allProp_type_id_p, faultMonGranul, objGrId, false, -1);
            // Monitors are found for the objects narrowed above: the primary for styles 0 to 2,
            // every member for 3 and 4, none for infrastructure groups.
            FaultMonitor[] theFaultMon_l = find_monitors(location_arr);
            // set fault monitors
            for (int f = 0; f < theFaultMon_l.length; f++)
                faultMonitors_l.addElement(theFaultMon_l[f]);
            synchronized (groupEvid)
            {
                // The stored primary stub is obj_arr[0] for non-gateway styles and null otherwise
                // or when nothing was narrowed.
                groupEvid.put(node, new ObjGroupInfoStr(index, factoryCreationId.value, lLength, groupEvid_l, ckptControllers_l, faultMonitors_l, (repl_style != 3 && repl_style != 4 && obj_arr.length > 0) ? obj_arr[0] : null));
            }
            monitor_objects(obj_arr, theFaultMon_l, faultMonGranul, objGrId, faultMoninterval, faultMonTimeOut);
            // Advanced only after the record is stored, under the creation lock, so two creations
            // never share an id.
            objGrId++;
        }
        return node;
    }

    /**
     * Finds the group by id in a snapshot, deletes each member through its factory and stops the
     * monitor at the same position, then removes the record and disconnects its crash consumer.
     * Throws ObjectNotFound when no group has the id.
     */
    public void delete_object(org.omg.CORBA.Any group_id) throws ObjectNotFound
    {
        boolean object_not_found = true;
        Map.Entry me_f = null;
        synchronized (delete_object_semaphor)
        {
            Set NodeSet = ((Hashtable) groupEvid.clone()).entrySet(); // a copy: the table may change meanwhile
            Iterator NodeIterator = NodeSet.iterator();
            while (NodeIterator.hasNext())
            {
                Map.Entry me = (Map.Entry) NodeIterator.next();
                ObjGroupInfoStr ois_l = (ObjGroupInfoStr) me.getValue();
                // Ids are compared as long long values, so group_id must hold that type.
                if (ois_l.group_id.extract_longlong() == group_id.extract_longlong())
                {
                    int size_g = ois_l.factlocEvid.size();
                    for (int i = 0; i < size_g; i++)
                    {
                        ObjFactAndIdStr theObjFactAndIdStr = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i);
                        if (theObjFactAndIdStr.cr_f_info.the_factory != null) // an added member: the application deletes it
                            theObjFactAndIdStr.cr_f_info.the_factory.delete_object(theObjFactAndIdStr.fact_cr_id);
                        // Monitors are matched by position in faultMonits; positions beyond its
                        // size get null and no stop call.
                        FaultMonitor theFaultMon = i < ois_l.faultMonits.size() ? (FaultMonitor) ois_l.faultMonits.elementAt(i) : null;
                        if (theFaultMon != null)
                            theFaultMon.stop_monitor(theObjFactAndIdStr.obj);
                    }
                    object_not_found = false;
                    me_f = me;
                    break;
                }
            }
            if (!object_not_found)
            {
                // Removal uses the key found in the snapshot; its dynamic properties are left in
                // groupProperties.
                ObjGroupInfoStr ois_f = (ObjGroupInfoStr) groupEvid.remove(me_f.getKey());
                if (fault_notifier != null)
                {
                    try
                    {
                        fault_notifier.disconnect_consumer(ois_f.f_consumer_index);
                    }
                    catch (org.omg.CosEventComm.Disconnected x)
                    {
                    }
                }
            }
            else
                throw new ObjectNotFound();
        }
    }

    /**
     * Load is the number of groups currently recorded.
     */
    public int get_load()
    {
        return groupEvid.size();
    }

    /**
     * Accepts the call and changes nothing.
     */
    public void activate_object(org.omg.CORBA.Any aGroupId, long ckpt_interval, boolean reset_ckpt_on_upd)
    {
    }

    /**
     * Accepts the call and replays nothing.
     */
    public void replay_last_requests(org.omg.CORBA.Any aGroupId, LogRecord[] logrecords_p, LogRecord[] to_be_play_back, LoggingRecoveryController logCtrl, int domain_of_trust)
    {
    }

    /**
     * Accepts the call and changes nothing; gateways are installed through dynamic requests
     * elsewhere in this class.
     */
    public void install_gateway(org.omg.CORBA.Any obj_id, org.omg.CORBA.Object gateway)
    {
    }

    /**
     * The type-id maintenance operations from here on accept their calls and change nothing.
     */
    public void add_new_type_id(String new_t_id, String ref_s, String[] prefixes, java.lang.Object[] exceptions, org.omg.FT.MethSignStr[] exc_d_arr)
    {
    }

    public void remove_type_id(String remove_type_id)
    {
    }

    public void modify_class_name_ti(String new_t_id, String new_class)
    {
    }

    public void modify_class_name_ti_ctr(String new_t_id, String new_class, String[] members, java.lang.Object[] objs)
    {
    }

    public void add_new_method_type_id_s(String type_id, org.omg.FT.MethSignStr methSign)
    {
    }

    public void add_new_method_type_id_d(String type_id, String method_name, TypeCode[] return_type, TypeCode[] exct, int[] args_p, char mode)
    {
    }

    public void remove_method_type_id(String type_id, String method_name)
    {
    }

    public void modify_meth_type_id_add_param(String type_id, String method_name, TypeCode new_param, int flag, int where_to_add)
    {
    }

    public void modify_meth_type_id_add_exc(String type_id, String method_name, TypeCode new_exc, int ex_flag)
    {
    }

    public void modify_meth_type_id_remove_param(String type_id, String method_name, int param_to_remove)
    {
    }

    public void modify_meth_type_id_remove_exc(String type_id, String method_name, int exc_to_remove)
    {
    }

    public void modify_meth_type_id_modify_param(String type_id, String method_name, TypeCode new_param, int flag, int where_to_add)
    {
    }

    public void modify_meth_type_id_modify_exc(String type_id, String method_name, TypeCode new_exc, int exc_pos)
    {
    }

    public void modify_meth_type_id_modify_type(String type_id, String method_name, char parType)
    {
    }

    /**
     * Creates a member for an infrastructure-controlled group at the factory matching theLocation,
     * using the caller's criteria, then adds it with add_member. Returns the group unchanged when
     * no Factories property exists, null when the factory or add_member fails, and throws
     * NoFactory when no factory matches the location.
     */
    public org.omg.CORBA.Object create_member(org.omg.CORBA.Object theGroup, /* in */
            org.omg.CosNaming.NameComponent[] theLocation, /* in */
            String typeId, Property[] theCriteria) throws MemberAlreadyPresent, ObjectGroupNotFound, NoFactory
    {

        FactoryInfo[] theFactories = null;
        int membershipStyle = -1;
        org.omg.CORBA.Object theObj = null;
        org.omg.CORBA.Object theObj_t = null;
        AnyHolder factoryCreationId = new AnyHolder();
        ObjGroupInfoStr ois_l = null;

        // Found only with the group's current reference.
        ois_l = (ObjGroupInfoStr) groupEvid.get(theGroup);
        if (ois_l == null)
            throw new ObjectGroupNotFound();

        long group_id = ois_l.group_id.extract_longlong();
        int size_g = ois_l.factlocEvid.size();
        for (int i = 0; i < size_g; i++)
        {
            ObjFactAndIdStr theObjFactAndIdStr_l = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i);
            if (theObjFactAndIdStr_l.cr_f_info.the_location[0].id.equals(theLocation[0].id))
                throw new MemberAlreadyPresent();
        }

        currProperties = Utils.prop_v_union_o((Vector) groupProperties.get(theGroup), (Vector) typeProperties.get(typeId), defaultProperties);
        int prop_size = currProperties.size();
        for (int i = 0; i < prop_size; i++)
        {
            Property prop_el_l = (Property) currProperties.elementAt(i);
            if (prop_el_l.nam[0].id.equals("org.omg.ft.MembershipStyle"))
            {
                membershipStyle = prop_el_l.val.extract_long();
                // A present MembershipStyle other than 0 rejects the call as soon as it is seen.
                if (membershipStyle != 0) // only for INFRASTRUCTURE CONTROLLED
                    throw new ObjectGroupNotFound();
            }
            if (prop_el_l.nam[0].id.equals("org.omg.ft.Factories"))
            {
                theFactories = FactoryInfosHelper.extract(prop_el_l.val);
            }
        }
        if (theFactories == null)
        {
            return theGroup;
        }
        // Reached only when factories exist; this rejects groups whose properties have no
        // MembershipStyle at all.
        if (membershipStyle != 0) // only for INFRASTRUCTURE CONTROLLED
            throw new ObjectGroupNotFound();

        // The first factory at the location is used and the loop ends after it.
        for (int i = 0; i < theFactories.length; i++)
        {
            if (theFactories[i].the_location[0].id.equals(theLocation[0].id))
            {
                try
                {
                    theObj_t = theFactories[i].the_factory.create_object(typeId, theCriteria, factoryCreationId);
                }
                catch (org.omg.FT.NoFactory ex)
                {
                    System.out.println("No factory");
                    return null;
                }
                catch (org.omg.FT.InvalidProperty ex)
                {
                    System.out.println("Invalid Property");
                    return null;
                }
                catch (org.omg.FT.InvalidCriteria ex)
                {
                    System.out.println("Invalid Criteria");
                    return null;
                }
                catch (org.omg.FT.ObjectNotCreated ex)
                {
                    System.out.println("Object not created");
                    return null;
                }
                catch (org.omg.FT.CannotMeetCriteria ex)
                {
                    System.out.println("Cannot meet criteria");
                    return null;
                }
                break;
            }
        }
        if (theObj_t == null) // no factory at the location
            throw new NoFactory();
        try
        {
            // The group is re-keyed by add_member, so the returned reference replaces theGroup for
            // later calls.
            theObj = add_member(theGroup, theLocation, theObj_t);
        }
        catch (ObjectNotAdded ex)
        {
            System.out.println("Object Not added");
            return null;
        }
        return theObj;
    }

    /**
     * Adds an existing object as a member at theLocation, recorded as not primary, not active,
     * with no factory and no creation id, so delete_object does not call a factory for it. The
     * group IOR is extended, the record re-keyed to a new stub, properties moved and members
     * informed. No monitor or crash subscription is set up for the new member.
     */
    public org.omg.CORBA.Object add_member(org.omg.CORBA.Object theGroup, /* in */
            org.omg.CosNaming.NameComponent[] theLocation, /* in */
            org.omg.CORBA.Object theObj /* in */
    ) throws ObjectGroupNotFound, MemberAlreadyPresent, ObjectNotAdded
    {
        FactoryInfo fInfo_l;

        ObjGroupInfoStr ois_l = (ObjGroupInfoStr) groupEvid.get(theGroup);
        if (ois_l == null)
            throw new ObjectGroupNotFound();
        for (int i = 0; i < ois_l.factlocEvid.size(); i++)
            if (((ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i)).cr_f_info.the_location[0].id.equals(theLocation[0].id))
                throw new MemberAlreadyPresent();

        IOR theGroupIOR = Utils.get_ior(theGroup);
        IOR theMemberIOR = Utils.get_ior(theObj);
        IOR new_ior = Utils.update_group_ior_add(orb, theGroupIOR, theMemberIOR, theGroupIOR.profiles.length - 1, true);
        // A FactoryInfo with null factory marks the member as added by the application.
        fInfo_l = new FactoryInfo(null, theLocation, null);
        ois_l.factlocEvid.addElement(new ObjFactAndIdStr(theObj, null, false, false, fInfo_l, null));
        // The old key is removed before the new one is put, so the old reference stops finding the
        // group.
        groupEvid.remove(theGroup);
        ObjectStub o = new ObjectStub(orb, new_ior);
        groupEvid.put(o, ois_l);
        // Moves properties from the old reference and sends the new reference to every member, the
        // new one included.
        set_latest_group_reference(theGroup, o, ois_l);
        return o;
    }

    /**
     * Removes the first member at theLocation from the record and from the group IOR, re-keys the
     * group and informs the remaining members. The removed object is not deleted, and its monitor
     * and the crash subscription are left as they were.
     */
    public org.omg.CORBA.Object remove_member(org.omg.CORBA.Object theGroup, /* in */
            org.omg.CosNaming.NameComponent[] theLocation /* in */
    ) throws ObjectGroupNotFound, MemberNotFound
    {
        org.omg.CORBA.Object rem_obj_l = null;
        boolean removeIt = false;

        ObjGroupInfoStr ois_l = (ObjGroupInfoStr) groupEvid.get(theGroup);
        if (ois_l == null)
            throw new ObjectGroupNotFound();

        int size_g = ois_l.factlocEvid.size();
        for (int i = 0; i < size_g; i++)
        {
            ObjFactAndIdStr theObjFactAndIdStr_l = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i);
            if (theObjFactAndIdStr_l.cr_f_info.the_location[0].id.equals(theLocation[0].id))
            {
                removeIt = true;
                ois_l.factlocEvid.remove(theObjFactAndIdStr_l);
                rem_obj_l = theObjFactAndIdStr_l.obj;
                break;
            }
        }
        if (!removeIt)
            throw new org.omg.FT.MemberNotFound();
        // The old key is dropped before the new reference is built; the record goes back under the
        // new stub below.
        groupEvid.remove(theGroup);

        IOR theMemberIOR_to_be_deleted = Utils.get_ior(rem_obj_l);
        IOR theGroupIOR = Utils.get_ior(theGroup);
        IOR new_ior = Utils.update_group_ior_rem(orb, theGroupIOR, theMemberIOR_to_be_deleted, true);
        ObjectStub o = new ObjectStub(orb, new_ior);
        groupEvid.put(o, ois_l);
        set_latest_group_reference(theGroup, o, ois_l);
        return o;
    }

    /**
     * Makes the member at theLocation the primary: BadReplicationStyle when the group reference
     * has no primary, group and member errors rethrown as fresh exceptions. Flags are set so only
     * members at that location are primary, the IOR's primary is changed, the group is re-keyed
     * and members informed; active flags and checkpointing are left as they were.
     */
    public org.omg.CORBA.Object set_primary_member(org.omg.CORBA.Object theGroup, org.omg.CosNaming.NameComponent[] theLocation)
            throws ObjectGroupNotFound, MemberNotFound, PrimaryNotSet, BadReplicationStyle
    {
        if (!Utils.has_primary(orb, theGroup))
            throw new BadReplicationStyle();

        org.omg.CORBA.Object theMember = null;
        try
        {
            theMember = get_member_ref(theGroup, theLocation);
        }
        catch (MemberNotFound e)
        {
            throw new MemberNotFound();
        }
        catch (ObjectGroupNotFound e)
        {
            throw new ObjectGroupNotFound();
        }
        ObjGroupInfoStr p = (ObjGroupInfoStr) groupEvid.get(theGroup);
        // p exists because get_member_ref already found the group under the same key.
        for (int i = 0; i < p.factlocEvid.size(); i++)
        {
            ObjFactAndIdStr theObjFactAndIdStr_l = (ObjFactAndIdStr) p.factlocEvid.elementAt(i);
            theObjFactAndIdStr_l.is_primary = theObjFactAndIdStr_l.cr_f_info.the_location[0].id.equals(theLocation[0].id);
        }
        IOR theMemberIOR = Utils.get_ior(theMember);
        IOR theGroupIOR = Utils.get_ior(theGroup);
        IOR new_ior = Utils.change_primary(orb, theGroupIOR, theMemberIOR, true);
        ObjectStub o = new ObjectStub(orb, new_ior);
        groupEvid.remove(theGroup);
        groupEvid.put(o, p);
        set_latest_group_reference(theGroup, o, p);
        return o;
    }

    // As recovery does: move the group properties to the new reference, and update the members with it
    private void set_latest_group_reference(org.omg.CORBA.Object theGroup, org.omg.CORBA.Object o, ObjGroupInfoStr ois_l)
    {
        // Properties under the old reference are merged into the new key, where same-named entries
        // take the old values, then the old key is dropped.
        Vector properties_v = (Vector) groupProperties.get(theGroup);
        if (properties_v != null)
        {
            set_properties_dynamically(o, (Property[]) properties_v.toArray(new Property[properties_v.size()]));
            remove_dyn_props(theGroup);
        }
        // param0 is the version read from the new IOR and param1 the new reference; each member
        // gets it oneway with its own return value and exception list.
        NVList set_client_ior_nvl = orb.create_list(0);
        Any set_client_ior = orb.create_any();
        set_client_ior.insert_long(Utils.extract_group_version(orb, Utils.get_ior(o)));
        set_client_ior_nvl.add_value("param0", set_client_ior, flags);
        set_client_ior = orb.create_any();
        set_client_ior.insert_Object(o);
        set_client_ior_nvl.add_value("param1", set_client_ior, flags);
        for (int i = 0; i < ois_l.factlocEvid.size(); i++)
        {
            ObjFactAndIdStr theObjFactAndIdStr_l = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i);
            Request set_client_ior_r = new Request(theObjFactAndIdStr_l.obj, "set_latest_group_reference", set_client_ior_nvl, orb.create_named_value("", orb.create_any(), -1), orb.create_environment(), orb.create_exception_list(), orb.create_context_list(), orb);
            set_client_ior_r.send_oneway();
        }
    }

    /**
     * Returns the long id stored at creation; only the group's current reference finds it.
     */
    public long get_object_group_id(org.omg.CORBA.Object theGroup) throws ObjectGroupNotFound
    {
        ObjGroupInfoStr tt = (ObjGroupInfoStr) groupEvid.get(theGroup);
        if (tt == null)
            throw new ObjectGroupNotFound();
        return tt.group_id.extract_longlong();
    }

    /**
     * Scans a snapshot for the id under the recovery lock, so it waits for a recovery in progress;
     * returns null when no group has the id.
     */
    public org.omg.CORBA.Object get_group_ref(long anId)
    {
        synchronized (recover_object_semaphor)
        {
            Set NodeSet = ((Hashtable) groupEvid.clone()).entrySet(); // a copy: the table may change meanwhile
            Iterator NodeIterator = NodeSet.iterator();
            org.omg.CORBA.Object obj = null;
            while (NodeIterator.hasNext())
            {
                Map.Entry me = (Map.Entry) NodeIterator.next();
                ObjGroupInfoStr ois_l = (ObjGroupInfoStr) me.getValue();
                if (ois_l.group_id.extract_longlong() == anId)
                {
                    obj = (org.omg.CORBA.Object) me.getKey();
                    break;
                }
            }
            return obj;
        }
    }

    /**
     * Returns the location arrays the members were recorded with, in member order.
     */
    public org.omg.CosNaming.NameComponent[][] locations_of_members(org.omg.CORBA.Object theGroup) throws ObjectGroupNotFound
    {
        ObjGroupInfoStr ois = (ObjGroupInfoStr) groupEvid.get(theGroup);
        if (ois == null)
            throw new ObjectGroupNotFound();
        Vector evi_v = ois.factlocEvid;
        int size = evi_v.size();
        // A group with no members, such as a new infrastructure group, gives an empty array.
        if (size == 0) return new NameComponent[0][];

        NameComponent[][] list_of_locations = new NameComponent[size][];
        for (int i = 0; i < size; i++)
        {
            ObjFactAndIdStr theObjFactAndIdStr_l = (ObjFactAndIdStr) evi_v.elementAt(i);
            list_of_locations[i] = theObjFactAndIdStr_l.cr_f_info.the_location;
        }
        return list_of_locations;
    }

    /**
     * Returns the first member whose first location id matches; MemberNotFound when none does.
     */
    public org.omg.CORBA.Object get_member_ref(org.omg.CORBA.Object theGroup, org.omg.CosNaming.NameComponent[] theLocation)
            throws ObjectGroupNotFound, MemberNotFound
    {
        ObjGroupInfoStr ois_l = (ObjGroupInfoStr) groupEvid.get(theGroup);
        if (ois_l == null)
            throw new ObjectGroupNotFound();

        int size = ois_l.factlocEvid.size();
        for (int i = 0; i < size; i++)
        {
            ObjFactAndIdStr theObjFactAndIdStr_l = (ObjFactAndIdStr) ois_l.factlocEvid.elementAt(i);
            if (theObjFactAndIdStr_l.cr_f_info.the_location[0].id.equals(theLocation[0].id))
                return theObjFactAndIdStr_l.obj;
        }
        throw new MemberNotFound();
    }

    /**
     * Reads the group id from the given reference's IOR, so a member reference tagged at creation
     * also leads to its group. Holds the creation lock, so it waits for a creation in progress,
     * and throws ObjectGroupNotFound when no recorded group has that id.
     */
    public org.omg.CORBA.Object get_object_group_ref(org.omg.CORBA.Object obj) throws ObjectGroupNotFound
    {
        synchronized (create_object_semaphor)
        {
            IOR ior_to_seek = Utils.get_ior(obj);
            long grId_t = Utils.extract_group_id(orb, ior_to_seek);
            if (grId_t == -1) return null; // no group id in the reference
            Set NodeSet = ((Hashtable) groupEvid.clone()).entrySet(); // a copy: the table may change meanwhile
            Iterator NodeIterator = NodeSet.iterator();
            while (NodeIterator.hasNext())
            {
                Map.Entry me = (Map.Entry) NodeIterator.next();
                ObjGroupInfoStr ois_l = (ObjGroupInfoStr) me.getValue();
                if (ois_l.group_id.extract_longlong() == grId_t)
                {
                    return (org.omg.CORBA.Object) me.getKey();
                }
            }
            throw new ObjectGroupNotFound();
        }
    }

    /**
     * Merges by first name component id: a stored property with the same name gets the new value
     * in place and others are appended. The stored count is fixed before the loop, so duplicates
     * within one call are all appended. Example: stored A=1 with call A=2, B=3, B=4 gives A=2,
     * B=3, B=4.
     */
    public void set_type_properties(String type_id,
                                    org.omg.FT.Property[] theProperties)
    {
        Vector prop_to_add = (Vector) typeProperties.get(type_id);
        if (prop_to_add == null) prop_to_add = new Vector();
        int prop_size = prop_to_add.size();
        for (int i = 0; i < theProperties.length; i++)
        {
            boolean property_equality = false;
            for (int j = 0; j < prop_size; j++)
            {
                Property new_prop_l = (Property) prop_to_add.elementAt(j);
                if (theProperties[i].nam[0].id.equals(new_prop_l.nam[0].id))
                {
                    new_prop_l.val = theProperties[i].val;
                    property_equality = true;
                    break;
                }
            }
            if (!property_equality)
                prop_to_add.addElement(theProperties[i]);
        }
        typeProperties.put(type_id, prop_to_add);
    }

    /**
     * Removes the first stored entry for each given name; the size is re-read after each name.
     * Example: stored A, B, A with removal of A and A leaves B.
     */
    public void remove_type_properties(String type_id,
                                       Property[] theProperties)
    {
        Vector tl = (Vector) typeProperties.get(type_id);
        if (tl == null) return;
        int tl_size = tl.size();
        if (tl_size == 0) return;

        for (int i = 0; i < theProperties.length; i++)
        {
            for (int j = 0; j < tl_size; j++)
            {
                Property tll = (Property) tl.elementAt(j);
                if (tll.nam[0].id.equals(theProperties[i].nam[0].id))
                {
                    tl.remove(j);
                    break;
                }
            }
            // Re-read so the next name's scan stays within the shrunk vector.
            tl_size = tl.size();
        }
    }

    /**
     * Returns the stored Property objects themselves in an array; an unknown type gives an empty
     * array.
     */
    public org.omg.FT.Property[] get_type_properties(String type_id)
    {
        Vector tProp_p = (Vector) typeProperties.get(type_id);
        if (tProp_p == null) return new Property[0];

        int tPr_size = tProp_p.size();
        Property[] returnProp = new Property[tPr_size];
        for (int i = 0; i < tPr_size; i++)
        {
            returnProp[i] = (Property) tProp_p.elementAt(i);
        }
        return returnProp;
    }

    /**
     * Same merge rule as set_type_properties, applied directly to the default vector.
     */
    public void set_default_properties(Property[] theProperties)
    {
        boolean property_equality;
        Property new_prop_l;
        int prop_size = defaultProperties.size();
        for (int i = 0; i < theProperties.length; i++)
        {
            property_equality = false;
            for (int j = 0; j < prop_size; j++)
            {
                new_prop_l = (Property) defaultProperties.elementAt(j);
                if (theProperties[i].nam[0].id.equals(new_prop_l.nam[0].id))
                {
                    new_prop_l.val = theProperties[i].val;
                    property_equality = true;
                    break;
                }
            }
            if (!property_equality)
                defaultProperties.addElement(theProperties[i]);
        }
    }

    /**
     * Same removal rule as remove_type_properties, applied to the default vector.
     */
    public void remove_default_properties(Property[] theProperties)
    {
        Vector tl;
        int tl_size;
        Property tll;

        tl = defaultProperties;
        tl_size = tl.size();
        if (tl_size == 0) return;

        for (int i = 0; i < theProperties.length; i++)
        {
            for (int j = 0; j < tl_size; j++)
            {
                tll = (Property) tl.elementAt(j);
                if (tll.nam[0].id.equals(theProperties[i].nam[0].id))
                {
                    tl.remove(j);
                    break;
                }
            }
            tl_size = tl.size();
        }
    }

    /**
     * Returns the stored default Property objects in their stored order.
     */
    public Property[] get_default_properties()
    {
        Vector defProp_p;

        defProp_p = defaultProperties;
        int defPr_size = defProp_p.size();
        Property[] returnProp = new Property[defPr_size];
        for (int i = 0; i < defPr_size; i++)
        {
            returnProp[i] = (Property) defProp_p.elementAt(i);
        }
        return returnProp;
    }

    /**
     * Keyed by object reference: the first call for a reference creates its vector, later calls
     * merge by name as set_type_properties does. Also used internally to record creation settings
     * and to move properties to a new group reference.
     */
    public void set_properties_dynamically(org.omg.CORBA.Object obj,
                                           Property[] overrides)
    {
        Vector prop_to_add = (Vector) groupProperties.get(obj);
        if (prop_to_add == null) prop_to_add = new Vector();
        int prop_size = prop_to_add.size();
        for (int i = 0; i < overrides.length; i++)
        {
            boolean property_equality = false;
            for (int j = 0; j < prop_size; j++)
            {
                Property new_prop_l = (Property) prop_to_add.elementAt(j);
                if (overrides[i].nam[0].id.equals(new_prop_l.nam[0].id))
                {
                    property_equality = true;
                    new_prop_l.val = overrides[i].val;
                    break;
                }
            }
            if (!property_equality)
                prop_to_add.addElement(overrides[i]);
        }
        groupProperties.put(obj, prop_to_add);
    }

    /**
     * Unknown references and empty vectors both give an empty array.
     */
    public org.omg.FT.Property[] get_properties(org.omg.CORBA.Object obj)
    {
        Vector gProp_p = (Vector) groupProperties.get(obj);
        if (gProp_p == null) return new Property[0];

        int gPr_size = gProp_p.size();
        if (gPr_size == 0) return new Property[0];

        Property[] returnProp = new Property[gPr_size];
        for (int i = 0; i < gPr_size; i++)
        {
            returnProp[i] = (Property) gProp_p.elementAt(i);
        }
        return returnProp;
    }

    /**
     * Drops every dynamic property stored under the reference.
     */
    private void remove_dyn_props(org.omg.CORBA.Object obj)
    {
        groupProperties.remove(obj);
        return;
    }

    /**
     * Replaces any earlier notifier; only groups created or recovered afterwards get a crash
     * subscription, and earlier groups keep their stored index.
     */
    public void register_fault_notifier(org.omg.FT.FaultNotifier theFaultNotifier)
    /**
     * Register a fault notifier with the ReplicationManager
     */
    {
        fault_notifier = theFaultNotifier;
        return;
    }

    /**
     * Null until a notifier has been registered.
     */
    public org.omg.FT.FaultNotifier get_fault_notifier()
    {
        return fault_notifier;
    }
}
