/*
 * Keeps the members of a replica group in a table keyed by location and subscribes to a fault
 * notifier so that crash events drop members from it. `init_membership` fills the table, takes a
 * snapshot of the member list into the old and new arrays, and then connects to the fault notifier
 * reached through the ReplicationManager initial reference. The nested consumer handles each
 * pushed event by removing the location it names. `change_membership` saves the current list and
 * then adds or replaces location and member pairs. Access to the table goes through methods
 * synchronized on the gateway, and the consumer calls these from the notifier's thread.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerPOA;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.InvalidConstraint;

public class GatewayForActiveRepl_impl extends GatewayForActiveReplPOA {

    /**
     * Maps location strings to member references; putting an existing location replaces its
     * earlier member.
     */
    Hashtable group_members_loc;
    /**
     * Holds `CallStr` entries that `synch_obj` searches.
     */
    Vector synch_objects = new Vector();

    Vector replies;
    Vector notified = new Vector();

    ORB orb;
    org.omg.CORBA.Object old_group_members[];
    org.omg.CORBA.Object new_group_members[];
    byte obj_id[];

    /**
     * Synchronized on the gateway so that a crash-driven removal cannot interleave with a
     * membership update or a listing; a location that is not present leaves the table unchanged.
     */
    private synchronized void update_memb_remove(String loc) {
        group_members_loc.remove(loc);
    }

    static class GatewayStructuredPushConsumer extends StructuredPushConsumerPOA {
        private final GatewayForActiveRepl_impl gateway;

        GatewayStructuredPushConsumer(GatewayForActiveRepl_impl gateway) {
            this.gateway = gateway;
        }

        public void push_structured_event(StructuredEvent notification) throws Disconnected {
            try {
                // Events with fewer than four filterable fields are ignored.
                if (notification.filterable_data.length < 4) return;
                // the second filterable field carries the location of the crashed member
                String loc = org.omg.CORBA.StringSeqHelper.extract(notification.filterable_data[1].value)[0];
                gateway.update_memb_remove(loc);
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
        }

        public void disconnect_structured_push_consumer() {}

        public void offer_change(org.omg.CosNotification.EventType[] p0, org.omg.CosNotification.EventType[] p1) {}

    }

    private class CountObj {
        public CountObj() {
        }
        int nr_waiting = 0;
    }

    private class ReplyStr {

        org.omg.CORBA.Object target;
        int retention_id;
        Any reply;

        public ReplyStr(org.omg.CORBA.Object target, int retention_id, Any reply) {
            this.target = target; this.retention_id = retention_id; this.reply = reply;
        }
    }

    private class CallStr {
        org.omg.CORBA.Object target;
        int retention_id;
        CountObj synch_obj;

        public CallStr(org.omg.CORBA.Object target, int retention_id, CountObj synch_obj) {
            this.target = target; this.retention_id = retention_id; this.synch_obj = synch_obj;
        }
    }


    public GatewayForActiveRepl_impl(ORB orb, byte obj_id[]) {
        replies = new Vector();
        this.orb = orb;
        this.obj_id = obj_id;
        group_members_loc = new Hashtable();
    }

    /**
     * Linear search that compares the target by reference identity and also matches the retention
     * id; it returns null when no entry matches.
     */
    private synchronized CountObj synch_obj(org.omg.CORBA.Object target, int retention_id) {
        int i, nr = synch_objects.size();
        CallStr st;
        for ( i = 0; i < nr; i++) {
            st = (CallStr)synch_objects.elementAt(i);
            if (st.target == target && st.retention_id == retention_id) {
                return st.synch_obj;
            }
        }
        return null;
    }

    public synchronized void init_membership(ObjectLocStr membership[]) {
        int i;
        for (i = 0; i < membership.length; i++) {
            // When a location appears twice, the later entry wins.
            group_members_loc.put(membership[i].location, membership[i].object);
        }
        old_group_members = group_members();
        // Both snapshots point to the same array, and the notifier is connected only after the
        // table is complete, so the filter covers every initial location.
        new_group_members = old_group_members;
        connect_to_fault_notifier();
    }

    public synchronized void change_membership(org.omg.CORBA.Object members[], String locations[]) {
        int i;
        // The snapshot is taken before the table changes, so it reflects the membership before
        // this call.
        old_group_members = group_members();
        new_group_members = new org.omg.CORBA.Object[members.length];

        // The loop bound is the number of locations, and `members[i]` is paired with
        // `locations[i]`. No existing location is removed here.
        for (i = 0; i < locations.length; i++) {
            group_members_loc.put(locations[i], members[i]);
            new_group_members[i] = members[i];
        }
    }

    public synchronized org.omg.CORBA.Object[] old_group_members() {
        return old_group_members;
    }

    public synchronized org.omg.CORBA.Object[] new_group_members() {
        return new_group_members;
    }

    public synchronized org.omg.CORBA.Object[] group_members() {
        // Order follows Hashtable iteration, not insertion order, and each call returns a fresh
        // array.
        java.util.Collection c = group_members_loc.values();
        return (org.omg.CORBA.Object[])c.toArray(new org.omg.CORBA.Object[c.size()]);
    }

    public org.omg.CORBA.Any invoke(org.omg.CORBA.Object target, String operation_name, int retention_id, String expected_location, long request_timeout, String type, ParametersHolder param_info, TypeCode param_type[], boolean response_expected, org.omg.CORBA.Any param_context) { return null;}

    /**
     * A failure while resolving the manager, creating the filter or connecting is printed, and the
     * method returns without subscribing.
     */
    private void connect_to_fault_notifier() {

        FaultNotifierOperations _fault_notifier = null;
        Filter filter = null;

        try {
            // Succeeds only if the ORB has a ReplicationManager initial reference registered;
            // otherwise the catch below ends the method.
            org.omg.CORBA.Object o = orb.resolve_initial_references("ReplicationManager");
            ReplicationManagerOperations _rep_manager = ReplicationManagerHelper.narrow(o);
            _fault_notifier = _rep_manager.get_fault_notifier();
        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
            return;
        }
        if (_fault_notifier != null) {
            try {
                filter = _fault_notifier.create_subscription_filter("whatever");
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
                return; // without a filter every crash would remove members
            }

            ConstraintExp[] exp = new ConstraintExp[1];
            EventType[] event_list = new EventType[1];


            event_list[0] = new EventType("FT_CORBA", "ObjectCrashFault");

            int nr_memb = group_members_loc.size();

            Set memb = group_members_loc.entrySet();
            int cnt_m = memb.size();
            Iterator iter = memb.iterator();
            // For locations hostA and hostB this builds
            // "$FTDomainId==firstDomain&$Location==hostA|$Location==hostB&$ObjectGroupId="
            // followed by the group id, with the locations in table iteration order.
            String exp_str = "$FTDomainId==firstDomain" + "&";
            Map.Entry entr;

            while (iter.hasNext()) {
                entr = (Map.Entry)iter.next();
                exp_str = exp_str + "$Location==" + (String)entr.getKey();
                if (iter.hasNext()) exp_str = exp_str + "|";
            }

            exp_str = exp_str + "&" + "$ObjectGroupId==" + Utils.makeByteId(obj_id);

            exp[0] = new ConstraintExp(event_list, exp_str);
            try {
                // An invalid constraint is only printed, and the consumer is still connected with
                // a filter that lacks it.
                if (filter != null) filter.add_constraints(exp);
            } catch (InvalidConstraint e) {
                e.printStackTrace(new PrintStream(System.out));
            }

            try {

                // Each call creates and registers a new consumer servant with the ORB to obtain
                // its reference.
                StructuredPushConsumer consumer = (new GatewayStructuredPushConsumer(this))._this(orb);
                _fault_notifier.connect_structured_fault_consumer(consumer, filter);
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
                return;
            }

        }
    }

}
