/*
 * Keeps an in-memory log for each replicated object, keyed by its long id. Each log holds the
 * object's calls, its replies, its checkpoint or update records and its outgoing request/reply
 * records. record_method_call_as/par log a call, answer a repeated call from the log and block
 * update-type calls until earlier updates on the same object have replied. In no_wait mode they
 * forward the call to neighbour controllers in numbered order instead. Per-object CheckpointThread
 * or UpdateThread instances read state, log it as a get_state or get_update call plus result, and
 * may push it to other replicas. Recovery methods snapshot a log, close it with a String element
 * that releases blocked callers, and pass the snapshot to the new replica's controller, whose
 * replay_last_requests merges it and sends calls on to the replica through DII.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TIMEOUT;
import org.omg.Dynamic.Parameter;
import org.omg.GIOP.Version;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecOperations;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.openorb.CORBA.SystemExceptionHelper;
import org.openorb.CORBA.dii.Request;

/**
 * Each log in logTable is a Vector of four Vectors. Slot 0 holds eight counters and a monitor,
 * slot 1 the logged calls, slot 2 replies together with checkpoint and update records, and slot 3
 * records that were sent or broadcast, such as request/reply records and get_state/get_update
 * calls. Most methods lock the outer Vector while using a log. Closing a log appends a String to
 * it, and waiting callers test for that after each wake-up.
 */
public class LoggingRecoveryController_impl extends LoggingRecoveryControllerPOA
{
    /**
     * Mutable long box, so the counters stored in slot 0 of a log can be read and changed in place
     * while the Vector keeps holding the same object.
     */
    private class MyLong {

        long value;

        public MyLong(long l) {
            value = l;
        }

        public long get() {
            return value;
        }

        public void set(long newval) {
            value = newval;
        }

        public void decr() {
            value--;
        }

        public void incr() {
            value++;
        }
    }

    /**
     * Counting signal shared by trigger_one_thread and wait_update_method: nr_notify holds
     * triggers not yet consumed by the owning thread, so a trigger raised while that thread is
     * busy is kept and served on its next round.
     */
    private class NotifySObj {

        int nr_notify;

        public NotifySObj() {
            nr_notify = 0;
        }
    }

    /**
     * Links a running checkpoint thread to the object it reads and to that object's log id;
     * trigger_one_thread finds entries by id, get_ch_thread by object reference.
     */
    private class CheckpointThObjStr
    {
        CheckpointThread thread;
        Checkpointable chk_obj;
        long obj_id;

        public CheckpointThObjStr(CheckpointThread a_th, Checkpointable a_obj, long a_id) {
            thread = a_th;
            chk_obj = a_obj;
            obj_id = a_id;
        }
    }

    /**
     * Same pairing for update threads, searched by trigger_one_thread and get_up_thread.
     */
    private class UpdateThObjStr
    {
        UpdateThread thread;
        Updateable upd_obj;
        long obj_id;

        public UpdateThObjStr(UpdateThread a_th, Updateable a_obj, long a_id) {
            thread = a_th;
            upd_obj = a_obj;
            obj_id = a_id;
        }
    }

    Object wait_fall_asleep;

    /**
     * Maps a Long object id to that object's log; lookups go through logVectorVector, and most
     * code that creates a log does so while holding this table's lock, so two callers cannot each
     * install a different log for one id.
     */
    Hashtable logTable = new Hashtable();

    /**
     * Controllers that receive forwarded calls and replies; it stays null until set_neighbours,
     * and each no_wait path iterates over it.
     */
    LoggingRecoveryController[] neighbours;

    /**
     * CheckpointThObjStr entries appended by do_checkpointing and removed by get_ch_thread;
     * update_threads plays the same role for UpdateThObjStr.
     */
    Vector checkpoint_threads = new Vector();

    Vector update_threads = new Vector();

    ORB orb;


    public LoggingRecoveryController_impl(ORB _orb)
    {
        wait_fall_asleep = new Object();
        orb = _orb;
    }

    /**
     * Returns the retention id carried by the newest checkpoint or update record in the reply
     * list, scanning from the end and skipping plain replies; -1 when the object has no log or no
     * such record. The threads put this value into the service context of set_state and
     * set_update.
     */
    private int get_last_ret_id(long l_obj_id) {
        int ret_id = -1;
        Vector log_vect_vect;
        LogRecord log_record;
        // The table lock covers only the lookup; the scan then holds just this log's lock, so it
        // does not block work on other objects' logs.
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                return -1;
            }
        }
        synchronized (log_vect_vect) {
            Vector reply_vect = (Vector) log_vect_vect.elementAt(2);
            for (int i = reply_vect.size() - 1; i >= 0; i--) {
                log_record = (LogRecord) reply_vect.elementAt(i);
                if (log_record.the_log_record.discriminator().value() == RecordType._checkpoint) {
                    ret_id = log_record.the_log_record.checkp_record().current_retention_id;
                    break;
                }
                else if (log_record.the_log_record.discriminator().value() == RecordType._update) {
                    ret_id = log_record.the_log_record.update_record().current_retention_id;
                    break;
                }
            }
            return ret_id;
        }
    }

    /**
     * Byte-wise comparison: two nulls are equal, a single null is not, and arrays of different
     * length differ before any byte is compared.
     */
    private boolean equals(byte[] b1, byte[] b2)
    {
        if(b1 == null)
            return b2 == null;
        if(b2 == null)
            return b1 == null;
        if(b1.length != b2.length)
            return false;
        for(int i = 0; i < b1.length; i++)
            if(b1[i] != b2[i])
                return false;
        return true;
    }

    private Vector logVectorVector(long l_obj_id)
    {
        return (Vector) logTable.get(new Long(l_obj_id));
    }

    /**
     * Finds, from start_index on, the first record that answers a call: the first checkpoint
     * record for get_state, the first update record for get_update, and otherwise a reply whose
     * client id and retention id both match. Elements whose class is not exactly LogRecord are
     * skipped by the class-name test. Returns null when nothing matches.
     */
    private LogRecord get_its_reply(Vector reply_list, String operation, String client_id, int retention_id, int start_index)
    {
        LogRecord log_record;
        ReplyLogRecord rec;
        int size = reply_list.size();
        for (int i = start_index; i < size; i++) {
            if (reply_list.elementAt(i).getClass().getName().equals("org.omg.FT.LogRecord"))
            {
                log_record = (LogRecord) reply_list.elementAt(i);
                if (operation.equals("get_state")) {
                    if (log_record.the_log_record.discriminator().value() == RecordType._checkpoint) return log_record;
                } else if (operation.equals("get_update")) {
                    if (log_record.the_log_record.discriminator().value() == RecordType._update) return log_record;
                } else if (log_record.the_log_record.discriminator().value() == RecordType._reply) {
                    rec = log_record.the_log_record.reply_record();
                    if (rec.client_id.equals(client_id) && (rec.retention_id == retention_id)) return log_record;
                }
            }
        }
        return null;
    }

    /**
     * Logs a call whose arguments arrive as marshalled bytes and returns its stored reply, or an
     * empty result. Slot 1 counts updates still waiting for their reply, and slot 2 counts
     * completed ones. nr_updates is the number of updates ahead of this call, read before the call
     * counts itself, and it drives the wait below.
     */
    public ResultResultArgs record_method_call_as(long l_obj_id, String operation, byte[] arg_bytes, boolean big_endian, Version version, String client_id, int retention_id, long expiration_time, char type, boolean no_wait)
    {
        LogRecord log_record;
        SomeLogRecord some_log_record;
        ReplyLogRecord reply_log_record;
        CallLogRecord call_log_record;
        boolean found = false;
        int i;
        MyLong send_ret_value = null;
        int broadcast_index = 0;
        ResultResultArgs ret;
        Vector log_vect_vect;
        ret = new ResultResultArgs(orb.create_any(), new Any[0]);
        // Creates the log on first use. Slot 0 counters: 0 index of the pending checkpoint/update
        // record in the reply list (-1 none), 1 pending updates, 2 completed updates, 3 index of
        // the last get_state/get_update call in the broadcast vector (-1 none), 4 stays -1 until
        // the first state read completes, 5 monitor that orders no_wait records, 6 incoming
        // sequence count, 7 next outgoing sequence number.
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                log_vect_vect = new Vector();
                for (i = 0; i < 4; i++) {
                    log_vect_vect.addElement(new Vector());
                }
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new Object());
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//number of method calls which have ever been registered in this log
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//here they keep increasing

                Long l_obj = new Long(l_obj_id);
                logTable.put(l_obj, log_vect_vect);
            }
        }
        if (log_vect_vect == null) {
            return ret;
        }
        synchronized (log_vect_vect) {
            Vector current = (Vector) log_vect_vect.elementAt(0);
            Vector request_list = (Vector) log_vect_vect.elementAt(1);
            Vector reply_list = (Vector) log_vect_vect.elementAt(2);
            Vector broadcast_vect = (Vector) log_vect_vect.elementAt(3);

            int length_requests = request_list.size();
            int length_replies = reply_list.size();
            int nr_upd_replies_present = 0;
            MyLong upd_nr = (MyLong) current.elementAt(1);
            int nr_updates = (int) upd_nr.get();
            // Every call whose type is not 'r', and every get_state or get_update, counts as
            // pending, so later updates wait behind it. The matching decrement comes from
            // record_reply, record_reply_exc, the retry branch below or
            // record_rest_get_st_upd_reply.
            if ((type != 'r') | operation.equals("get_state") | operation.equals("get_update")) {
                upd_nr.incr();
            }
            ;
            // A call already answered, with the same client id and retention id, gets its stored
            // reply at once. For non-read types the pending count just added is taken back here,
            // because no reply will be recorded for this repeat.
            for (i = 0; i < length_replies; i++) {
                log_record = (LogRecord) reply_list.elementAt(i);
                if (log_record.the_log_record.discriminator().value() == RecordType._reply) {
                    reply_log_record = log_record.the_log_record.reply_record();
                    if (reply_log_record.client_id.equals(client_id) && (reply_log_record.retention_id == retention_id)) {
                        if (type != 'r') upd_nr.decr();
                        return new ResultResultArgs(reply_log_record.reply,
                                                    reply_log_record.reply_arguments);
                    }
                }
            }
            long completed_before = 0;
            Object last_element;

            if (!no_wait)
            {
                if (!(operation.equals("get_state") | operation.equals("get_update")))
                {
                    // Outside no_wait mode, an ordinary call of type 'r' that has no stored reply
                    // is neither logged nor waited for; it just gets the empty result.
                    if (type == 'r') return ret;
                    // A logged request with the same retention id and client id marks this as a
                    // retry. The retry is not logged a second time; after its wait it is answered
                    // from the reply list if the first attempt has replied by then.
                    for (i = 0; i < length_requests; i++) {
                        log_record = (LogRecord) request_list.elementAt(i);
                        call_log_record = Utils.get_clr(log_record.the_log_record.discriminator().value(), log_record.the_log_record);
                        if ((call_log_record.retention_id == retention_id) && call_log_record.client_id.equals(client_id)) {
                            found = true;
                            break;
                        }
                    }
                }
                // New calls go to the request list. get_state/get_update calls also go to the
                // broadcast vector, and slot 3 remembers their index so that
                // record_rest_get_st_upd_reply can clear everything up to and including them.
                if (!found) {
                    some_log_record = new SomeLogRecord();
                    some_log_record.call_record_as(new CallLogRecordAS(
                        new CallLogRecord(operation, client_id, retention_id, expiration_time, true, type),
                        arg_bytes, big_endian, version));
                    request_list.addElement(new LogRecord(l_obj_id, some_log_record));

                    if (operation.equals("get_state") | operation.equals("get_update")) {
                        broadcast_vect.addElement(new LogRecord(l_obj_id, some_log_record));
                        broadcast_index = broadcast_vect.size() - 1;
                        ((MyLong) current.elementAt(3)).set(broadcast_index);
                    }
                }
            }
            // Update types (Utils.UPDATE_VOID, UPDATE_NON_VOID, UPDATE_ONEWAY) block until every
            // update counted ahead of them has completed. Each wait releases the log lock, so
            // record_reply and similar methods can run and wake this thread.
            switch (type)
            {
            case Utils.UPDATE_VOID:
            case Utils.UPDATE_NON_VOID:
            case Utils.UPDATE_ONEWAY:
                // wait for the pending updates; a String at the end of the log means it was closed
                while (true) {
                    // Reached once no update is ahead, either at once or after waiting.
                    // trigger_one_thread then signals the threads started with object_driven false
                    // for this id, so each admitted update also prompts one state or update read.
                    if (nr_updates <= 0) {
                        trigger_one_thread(l_obj_id);
                        break;
                    }
                    try {
                        if (log_vect_vect == null) return ret;
                        completed_before = ((MyLong) current.elementAt(2)).get();
                        log_vect_vect.wait();
                    } catch(InterruptedException ix) {}
                    ;
                    // nr_updates drops by how far the completed counter in slot 2 moved during the
                    // wait. Example: 2 updates ahead, slot 2 at 5 before the wait and 6 after it,
                    // gives 2 - (6 - 5) = 1, so the loop waits again.
                    nr_updates = (int) (nr_updates - (((MyLong) current.elementAt(2)).get() - completed_before));
                    if (log_vect_vect == null) return ret;
                    last_element = log_vect_vect.lastElement();
                    if (last_element instanceof String) return ret;
                }
                break;
            // For Utils.READ, ordinary operations leave with the empty result; only get_state and
            // get_update stay, waiting like updates so that the state is read after the updates
            // counted ahead of them. They do not trigger the threads.
            case Utils.READ:

                if (!(operation.equals("get_state") | operation.equals("get_update"))) return ret;
                while (nr_updates > 0) {
                    try {
                        if (log_vect_vect == null) return ret;
                        completed_before = ((MyLong) current.elementAt(2)).get();
                        log_vect_vect.wait();
                    } catch(InterruptedException ix) {}
                    ;
                    nr_updates = (int) (nr_updates - (((MyLong) current.elementAt(2)).get() - completed_before));
                    if (log_vect_vect == null) return ret;
                    last_element = log_vect_vect.lastElement();
                    if (last_element instanceof String) return ret;
                }
                break;
            }
            // This retry's own pending count is settled here and waiters are woken, the same
            // counter moves record_reply makes for a first call, before the first reply is
            // returned.
            if (found) {
                // a repeated call whose first reply came while it waited is answered from the log
                log_record = get_its_reply(reply_list, operation, client_id, retention_id, 0);
                if (log_record != null) {
                    ((MyLong) current.elementAt(1)).decr();
                    ((MyLong) current.elementAt(2)).incr();
                    log_vect_vect.notifyAll();
                    reply_log_record = log_record.the_log_record.reply_record();
                    return new ResultResultArgs(reply_log_record.reply, reply_log_record.reply_arguments);
                }
            }
            // In no_wait mode the call is forwarded instead of logged here. Slot 7 numbers it, and
            // because numbering and sending both happen under the log lock, each neighbour's
            // record_method_no_wait_* receives the numbers in order. Ordinary calls of type 'r'
            // are not forwarded.
            if (no_wait && (type != 'r' || operation.equals("get_state") || operation.equals("get_update"))) {
                long broadcast_seq_nr = ((MyLong) current.elementAt(7)).get();
                ((MyLong) current.elementAt(7)).incr();
                broadcast_method_call_as(l_obj_id, operation, arg_bytes, big_endian, version, client_id, retention_id, expiration_time, type, broadcast_seq_nr);
            }
        }
        return ret;
    }

    /**
     * Same flow as record_method_call_as, but the logged call keeps Parameter values plus
     * sequence_nr, and a retry is only detected, never answered from the log after its wait. The
     * checkpoint and update threads call this with their start time as sequence_nr, the value they
     * later pass as timestamp to record_rest_get_st_upd_reply.
     */
    public ResultResultArgs record_method_call_par(long l_obj_id, String operation, Parameter[] method_parameters, String client_id, int retention_id, long expiration_time, char type, long sequence_nr, boolean no_wait)
    {
        LogRecord log_record;
        SomeLogRecord some_log_record = null;
        ReplyLogRecord logReplyElement = null;
        CallLogRecord logCallElement = null;
        boolean found = false;
        int i;
        MyLong send_ret_value = null;
        int broadcast_index = 0;
        ResultResultArgs ret;
        Vector log_vect_vect;
        ret = new ResultResultArgs(orb.create_any(), new Any[0]);
        synchronized (logTable)
        {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                log_vect_vect = new Vector();
                for (i = 0; i < 4; i++) {
                    log_vect_vect.addElement(new Vector());
                }
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new Object());
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//number of method calls which have ever been registered in this log
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//here they keep increasing
                Long l_obj = new Long(l_obj_id);
                logTable.put(l_obj, log_vect_vect);
            }
        }
        if (log_vect_vect == null) {
            return ret;
        }
        synchronized (log_vect_vect) {
            Vector current = (Vector) log_vect_vect.elementAt(0);
            Vector request_list = (Vector) log_vect_vect.elementAt(1);
            Vector reply_list = (Vector) log_vect_vect.elementAt(2);
            Vector broadcast_vect = (Vector) log_vect_vect.elementAt(3);

            int length_requests = request_list.size();
            int length_replies = reply_list.size();
            int nr_upd_replies_present = 0;
            MyLong upd_nr = (MyLong) current.elementAt(1);
            int nr_updates = (int) upd_nr.get();
            if ((type != 'r') | operation.equals("get_state") | operation.equals("get_update")) {
                upd_nr.incr();
            }
            ;
            for (i = 0; i < length_replies; i++) {
                log_record = (LogRecord) reply_list.elementAt(i);
                if (log_record.the_log_record.discriminator().value() == RecordType._reply) {
                    logReplyElement = log_record.the_log_record.reply_record();
                    if (logReplyElement.client_id.equals(client_id) && (logReplyElement.retention_id == retention_id)) {
                        if (type != 'r') upd_nr.decr();
                        return new ResultResultArgs(logReplyElement.reply,
                                                    logReplyElement.reply_arguments);
                    }
                }
            }
            long completed_before = 0;
            Object last_element;

            // The threads pass their transfer_state as no_wait, so while they transfer state their
            // get_state or get_update skips this block, is not logged or added to the broadcast
            // vector here, and is forwarded to the neighbours instead.
            if (!no_wait)
            {
                if (!(operation.equals("get_state") | operation.equals("get_update")))
                {
                    if (type == 'r') return ret;
                    for (i = 0; i < length_requests; i++) {
                        log_record = (LogRecord) request_list.elementAt(i);
                        logCallElement = Utils.get_clr(log_record.the_log_record.discriminator().value(), log_record.the_log_record);
                        if ((logCallElement.retention_id == retention_id) && logCallElement.client_id.equals(client_id)) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    some_log_record = new SomeLogRecord();
                    some_log_record.call_record_par(new CallLogRecordPAR(
                        new CallLogRecord(operation, client_id, retention_id, expiration_time, true, type),
                        method_parameters, sequence_nr));
                    request_list.addElement(new LogRecord(l_obj_id, some_log_record));
                    if (operation.equals("get_state") | operation.equals("get_update")) {
                        broadcast_vect.addElement(new LogRecord(l_obj_id, some_log_record));
                        broadcast_index = broadcast_vect.size() - 1;
                        ((MyLong) current.elementAt(3)).set(broadcast_index);
                    }
                }
            }
            switch (type)
            {
            case Utils.UPDATE_VOID:
            case Utils.UPDATE_NON_VOID:
            case Utils.UPDATE_ONEWAY:
                // wait for the pending updates; a String at the end of the log means it was closed
                while (true) {
                    if (nr_updates <= 0) {
                        trigger_one_thread(l_obj_id);
                        break;
                    }
                    try {
                        if (log_vect_vect == null) return ret;
                        completed_before = ((MyLong) current.elementAt(2)).get();
                        log_vect_vect.wait();
                    } catch(InterruptedException ix) {}
                    ;
                    nr_updates = (int) (nr_updates - (((MyLong) current.elementAt(2)).get() - completed_before));
                    if (log_vect_vect == null) return ret;
                    last_element = log_vect_vect.lastElement();
                    if (last_element instanceof String) return ret;
                }
                break;
            case Utils.READ:

                if (!(operation.equals("get_state") | operation.equals("get_update"))) return ret;
                while (nr_updates > 0) {
                    try {
                        completed_before = ((MyLong) current.elementAt(2)).get();
                        log_vect_vect.wait();
                    } catch(InterruptedException ix) {}
                    ;
                    nr_updates = (int) (nr_updates - (((MyLong) current.elementAt(2)).get() - completed_before));
                    if (log_vect_vect == null) return ret;
                    last_element = log_vect_vect.lastElement();
                    if (last_element instanceof String) return ret;
                }
                break;
            }

            // The forwarded call carries slot 7's number, not sequence_nr; receivers order by that
            // number and store -1 in sequence_nr's place.
            if (no_wait && (type != 'r' || operation.equals("get_state") || operation.equals("get_update")))
            {
                long broadcast_seq_nr = ((MyLong) current.elementAt(7)).get();
                ((MyLong) current.elementAt(7)).incr();
                broadcast_method_call_par(l_obj_id, operation, method_parameters, client_id, retention_id, expiration_time, type, broadcast_seq_nr);
            }
        }
        return ret;
    }

    /**
     * Looks up a stored reply by client id and retention id without logging anything or touching
     * the counters; returns the empty result when the object has no log or no match.
     */
    public ResultResultArgs call_reply(long l_obj_id, String client_id, int retention_id)
    {
        LogRecord log_record;
        CallLogRecord log_rec_call;
        ReplyLogRecord log_rec_reply;
        ResultResultArgs ret;
        Vector log_vect_vect;
        Vector reply_list, log_vect_vect2;
        int i, size;

        ret = new ResultResultArgs(orb.create_any(), new Any[0]);

        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) return ret;
        }
        synchronized (log_vect_vect) {
            reply_list = (Vector) log_vect_vect.elementAt(2); // the replies: record_reply_stateless
            size = reply_list.size();
            for (i = 0; i < size; i++) {
                log_record = (LogRecord) reply_list.elementAt(i);
                if (log_record.the_log_record.discriminator().value() == RecordType._reply) {
                    log_rec_reply = log_record.the_log_record.reply_record();
                    if (log_rec_reply.client_id.equals(client_id)
                        && (log_rec_reply.retention_id == retention_id)) {
                        return new ResultResultArgs(log_rec_reply.reply,
                                                    log_rec_reply.reply_arguments);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Answers a repeated outgoing request from the broadcast vector. The object id comes from
     * server_key, and a request/reply record matches when its retention id equals retention_id and
     * Utils.refs_equal finds its server reference equal to obj. Any exception is printed and the
     * empty result returned.
     */
    public ResultResultArgs request_reply(String server_key, int retention_id, org.omg.CORBA.Object obj) {
        LogRecord log_record;
        ResultResultArgs ret;
        Vector log_vect_vect;
        Vector log_vect_vect2;
        Vector broadcast_vect;
        LogRecord broad_rec;
        RequestReplyLogRecord log_rec;
        int size, i;
        long l_obj_id;

        l_obj_id = Utils.extract_oid_l(server_key);

        ret = new ResultResultArgs(orb.create_any(), new Any[0]);
        try {
            synchronized (logTable) {
                log_vect_vect = logVectorVector(l_obj_id);
                if (log_vect_vect == null) return ret;
                broadcast_vect = (Vector) log_vect_vect.elementAt(3);
            }
            // Only the broadcast vector is locked here, the same lock record_request_repl takes
            // when appending to it.
            synchronized (broadcast_vect) {
                size = broadcast_vect.size();

                for (i = 0; i < size; i++) {
                    broad_rec = (LogRecord) broadcast_vect.elementAt(i);
                    if (broad_rec.the_log_record.discriminator().value() == RecordType._request_reply) {
                        log_rec = broad_rec.the_log_record.request_r_record();
                        if ((log_rec.retention_id == retention_id) && Utils.refs_equal(orb, log_rec.server, obj, -1))
                            return new ResultResultArgs(log_rec.reply, log_rec.arguments);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
        }

        return ret;
    }

    /**
     * Appends received records to the reply list of the log named by the first record's target,
     * creating that log if needed. An empty array does nothing, and the other records' targets are
     * not compared with the first.
     */
    public void record_replies(LogRecord[] reply_list) {
        LogRecord log_record;
        int i, j;
        Vector log_vect_vect;
        Long l_obj;
        LogRecord rec;

        try {
            if(reply_list.length < 1)
                return;
            log_vect_vect = logVectorVector(reply_list[0].target);
            if (log_vect_vect == null) {
                log_vect_vect = new Vector();
                for (i = 0; i < 4; i++) {
                    log_vect_vect.addElement(new Vector());
                }
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new Object());
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//number of method calls which have ever been registered in this log
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//here they keep increasing
                l_obj = new Long(reply_list[0].target);
                logTable.put(l_obj, log_vect_vect);
            }
            Vector reply_vect = (Vector) log_vect_vect.elementAt(2);
            for (j = 0; j < reply_list.length; j++) {
                reply_vect.addElement(reply_list[j]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the reply of a logged call. For non-read types it moves one call from pending (slot
     * 1) to completed (slot 2) and wakes callers blocked in record_method_call_*, whose counts of
     * updates ahead then drop by one. Type 'r' changes no counter and wakes nobody. Without a log
     * the reply is dropped. With no_wait the reply also goes to each neighbour through
     * record_reply_no_notify.
     */
    public void record_reply(long l_obj_id, String operation, int retention_id, Any reply, Any[] result_arguments, char type, boolean no_wait) {

        ReplyLogRecord logReplyElement;
        SomeLogRecord some_log_rec;
        CallLogRecord logCallElement;
        Vector log_vect_vect;
        long current_time = System.currentTimeMillis();
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) return;
        }
        if (log_vect_vect == null) {
            return;
        }//it was cleaned up
        synchronized (log_vect_vect) {
            Vector reply_list = (Vector) log_vect_vect.elementAt(2);
            Vector current = (Vector) log_vect_vect.elementAt(0);
            if (type != 'r') {
                ((MyLong) current.elementAt(1)).decr();
                ((MyLong) current.elementAt(2)).incr();
            }
            some_log_rec = new SomeLogRecord();
            some_log_rec.reply_record(new ReplyLogRecord(operation, retention_id, 0,
                                                         reply, result_arguments, type));
            if (log_vect_vect == null) return;
            reply_list.addElement(new LogRecord(l_obj_id, some_log_rec));
            if (type != 'r') {
                log_vect_vect.notifyAll();
            }
            if (no_wait) {
                broadcast_reply(l_obj_id, operation, retention_id, reply, result_arguments, type);
            }
        }
    }

    /**
     * Stores a reply of type 'r' built with the given time, first removing every reply record
     * whose expiration_time lies before now. It creates the log if needed and leaves the counters
     * untouched.
     */
    public void record_reply_stateless(long l_obj_id, String operation, int retention_id, long time, Any reply, Any[] result_arguments) {
        Vector reply_list;
        ReplyLogRecord fail_reply;
        SomeLogRecord some_rec;
        Vector log_vect_vect;
        int size;
        LogRecord rec;
        long current_time;
        Vector to_be_removed = new Vector();
        Long l_obj;
        int i;

        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                log_vect_vect = new Vector();
                for (i = 0; i < 4; i++) {
                    log_vect_vect.addElement(new Vector());
                }
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new Object());
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//number of method calls which have ever been registered in this log
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//here they keep increasing
                l_obj = new Long(l_obj_id);
                logTable.put(l_obj, log_vect_vect);
            }
        }
        synchronized (log_vect_vect) {
            reply_list = (Vector) log_vect_vect.elementAt(2);
            current_time = System.currentTimeMillis();
            size = reply_list.size();

            // Expired records are only collected in this loop and removed after it, so the indexes
            // the loop walks stay valid.
            for (i = 0; i < size; i++) {
                rec = (LogRecord) reply_list.elementAt(i);
                if (rec.the_log_record.discriminator().value() == RecordType._reply) {
                    if (current_time > rec.the_log_record.reply_record().expiration_time) {
                        to_be_removed.addElement(rec);
                    }
                }
            }
            reply_list.removeAll(to_be_removed);
            some_rec = new SomeLogRecord();
            some_rec.reply_record(new ReplyLogRecord(operation, retention_id, time, reply, result_arguments, 'r'));
            reply_list.addElement(new LogRecord(l_obj_id, some_rec));
        }
    }

    /**
     * Logs an outgoing request and its reply in the broadcast vector of the object named by
     * server_key, with target -1. request_reply later finds the record by retention id and server
     * reference, and get_last_outgoing_ret_id reads the newest one's retention id.
     */
    public void record_request_repl(String server_key, org.omg.CORBA.Object obj, String obj_id, Any[] arguments, int retention_id, Any reply) {
        RequestReplyLogRecord request_r_record;
        SomeLogRecord some_record;
        Vector log_vect_vect;
        Vector broadcast_vect;
        Vector current;
        Long l_obj;
        int i;
        long l_obj_id = Utils.extract_oid_l(server_key);

        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                log_vect_vect = new Vector();
                for (i = 0; i < 4; i++) {
                    log_vect_vect.addElement(new Vector());
                }
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new Object());
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//number of method calls which have ever been registered in this log
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//here they keep increasing
                l_obj = new Long(l_obj_id);
                logTable.put(l_obj, log_vect_vect);
            }
            broadcast_vect = (Vector) log_vect_vect.elementAt(3);
        }

        synchronized (broadcast_vect) {
            some_record = new SomeLogRecord();
            some_record.request_r_record(new RequestReplyLogRecord(obj_id, server_key, arguments, retention_id, obj, reply));
            broadcast_vect.addElement(new LogRecord(-1, some_record));
        }
    }

    /**
     * Appends an empty checkpoint record for get_state, or an empty update record otherwise,
     * carrying -1 and ret_id, and stores its index in slot 0. record_rest_get_st_upd_reply fills
     * that same record with the state, so this must run first for each get_state or get_update. A
     * missing log only prints a message.
     */
    public void record_part_get_st_upd_reply(long l_obj_id, int ret_id, String operation) {
        Vector log_vect_vect;
        Vector current;
        Vector reply_list;
        Vector request_list;
        LogRecord log_record;
        ReplyLogRecord logReplyElement;
        CallLogRecord logCallElement;
        SomeLogRecord some_log_rec;
        int size, i;

        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                System.out.println("OOps!!Not found");
                return;
            }
        }
        synchronized (log_vect_vect) {
            reply_list = (Vector) log_vect_vect.elementAt(2);
            current = (Vector) log_vect_vect.elementAt(0);
            some_log_rec = new SomeLogRecord();
            if (operation.equals("get_state")) {
                some_log_rec.checkp_record(new CheckpointLogRecord(new byte[0], -1, ret_id));
            } else {
                some_log_rec.update_record(new UpdateLogRecord(new byte[0], -1, ret_id));
            }
            reply_list.addElement(new LogRecord(l_obj_id, some_log_rec));
            try {
                ((MyLong) current.elementAt(0)).set(reply_list.size() - 1);
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
        }
    }

    /**
     * Completes a get_state or get_update: copies state and timestamp into the record whose index
     * is in slot 0 and settles the pending count the call added. It then clears the broadcast
     * vector up to and including the call's entry, trims both lists and wakes waiters. The state
     * is stored only when the record's kind matches the operation.
     */
    protected void record_rest_get_st_upd_reply(String operation, long l_obj_id, byte[] state, long timestamp)
    {
        int checkpoint_index = -1;
        int broadcast_index = -1;
        Vector log_vect_vect;
        Vector reply_list;
        Vector current;
        Vector broadcast_vect;
        LogRecord log_record;
        ReplyLogRecord logReplyElement;
        CallLogRecord logCallElement;
        Vector request_list;
        int size, i;
        Vector to_be_removed = new Vector();
        Vector request_list_to_be_removed = new Vector();
        long current_time;
        boolean first_state_req_sucessful = false;

        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                System.out.println("It is null");
                return;
            }
        }
        synchronized (log_vect_vect) {
            reply_list = (Vector) log_vect_vect.elementAt(2);
            request_list = (Vector) log_vect_vect.elementAt(1);
            current = (Vector) log_vect_vect.elementAt(0);
            broadcast_vect = (Vector) log_vect_vect.elementAt(3);
            // Slots 0 and 3 go back to -1 for the next read. Slot 4 turns from -1 to 0 on the
            // first completion, and that first run alone keeps the oldest checkpoint and the
            // oldest matching call in the trimming below.
            try {
                checkpoint_index = (int) ((MyLong) current.elementAt(0)).get();
                ((MyLong) current.elementAt(0)).set(-1);
                broadcast_index = (int) ((MyLong) current.elementAt(3)).get();
                ((MyLong) current.elementAt(3)).set(-1);
                ((MyLong) current.elementAt(2)).incr();
                ((MyLong) current.elementAt(1)).decr();
                MyLong next_state_check = (MyLong) current.elementAt(4);
                if (next_state_check.get() == -1) {
                    first_state_req_sucessful = true;
                    next_state_check.set(0);
                }
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
            current_time = System.currentTimeMillis();
            // Relies on slot 0 holding the index stored by record_part_get_st_upd_reply for this
            // read.
            log_record = (LogRecord) reply_list.elementAt(checkpoint_index);

            int discr = log_record.the_log_record.discriminator().value();
            if ((discr == RecordType._checkpoint) && (operation.equals("get_state"))) { //upd should be state
                CheckpointLogRecord check_log_rec = log_record.the_log_record.checkp_record();

                check_log_rec.state = new byte[state.length];
                log_record.the_log_record.checkp_record().timestamp = timestamp;
                System.arraycopy(state, 0, check_log_rec.state, 0, state.length);
            } else if ((discr == RecordType._update) && (operation.equals("get_update"))) { //upd should be update
                UpdateLogRecord upd_log_rec = log_record.the_log_record.update_record();

                upd_log_rec.state = new byte[state.length];
                log_record.the_log_record.update_record().timestamp = timestamp;
                System.arraycopy(state, 0, upd_log_rec.state, 0, state.length);
            };
            // Example: broadcast_index 2 clears elements 0, 1 and 2, keeping anything added after
            // this call's entry.
            if (broadcast_index >= 0) {
                broadcast_vect.subList(0, broadcast_index + 1).clear();
            }
            size = request_list.size();
            int replies_size = reply_list.size();
            LogRecord call_log_rec;
            boolean first_call_req_sucessful = first_state_req_sucessful;
            // For get_update only expired replies before the newest update record are removed, so
            // earlier update records survive for get_last_records_upd. Example: [R(expired), U1,
            // R(expired), U2, R(expired)] stops index_right at 3 and removes the replies at 0 and
            // 2, keeping the last one.
            if (operation.equals("get_update")) { //trim the replies
                int index_right = replies_size - 1;
                while ((index_right >= 0) && (((LogRecord) reply_list.elementAt(index_right)).the_log_record.discriminator().value() != RecordType._update))
                {
                    index_right--;
                }
                ;
                for (int temp = 0; temp < index_right; temp++) {
                    call_log_rec = (LogRecord) reply_list.elementAt(temp);
                    if ((call_log_rec.the_log_record.discriminator().value() == RecordType._reply) && (call_log_rec.the_log_record.reply_record().expiration_time < current_time)) {
                        to_be_removed.addElement(call_log_rec);
                    }
                }
            } else { //trim the replies
                // For get_state, expired replies are removed while scanning. The first checkpoint
                // found is removed as well, except on the first completion, and the scan stops at
                // the next checkpoint. Example: [C1, R(expired), C2] on a later run removes C1 and
                // R and keeps C2.
                for (int temp = 0; temp < replies_size; temp++) {

                    call_log_rec = (LogRecord) reply_list.elementAt(temp);
                    int discriminator = call_log_rec.the_log_record.discriminator().value();
                    switch (discriminator)
                    {
                    case RecordType._reply:
                        if (call_log_rec.the_log_record.reply_record().expiration_time < current_time) {
                            to_be_removed.addElement(call_log_rec);
                        }
                        break;
                    case RecordType._checkpoint:
                        if (first_state_req_sucessful) {
                            // Setting temp to replies_size ends the for loop once this break
                            // leaves the switch.
                            temp = replies_size;
                        } else {
                            to_be_removed.addElement(call_log_rec);
                            first_state_req_sucessful = true;
                        }
                        break;
                    }
                }
            }
            // Calls are trimmed the same way: the oldest call of this operation is dropped unless
            // this is the first completion, and the scan stops at the next one. Expired calls of
            // other operations met before that point are dropped. first_call_req_sucessful was
            // copied before the reply loop changed first_state_req_sucessful.
            for (int k = 0; k < size; k++) { //trim the requests
                call_log_rec = (LogRecord) request_list.elementAt(k);

                int discriminator = call_log_rec.the_log_record.discriminator().value();
                if ((discriminator == RecordType._call_par) || (discriminator == RecordType._call_as)) {
                    CallLogRecord a_log_call_rec = Utils.get_clr(discriminator, call_log_rec.the_log_record);
                    if (a_log_call_rec.operation.equals(operation)) {
                        if (first_call_req_sucessful) {
                            k = size;
                        } else {
                            request_list_to_be_removed.addElement(call_log_rec);
                            first_call_req_sucessful = true;
                        }
                    } else if (a_log_call_rec.expiration_time < current_time) {
                        request_list_to_be_removed.addElement(call_log_rec);
                    }
                }
            }
            // Removal waits until both scans finish so their indexes stay valid; notifyAll then
            // wakes callers counting completions.
            request_list.removeAll(request_list_to_be_removed);
            reply_list.removeAll(to_be_removed);
            log_vect_vect.notifyAll();
        }
    }

    /**
     * Closes a call that ended in an exception. For non-read types it moves the counters and wakes
     * waiters exactly as record_reply does, but stores no reply, so a later repeat of the call
     * finds nothing to return.
     */
    public void record_reply_exc(long l_obj_id, String operation, int retention_id, char type) {
        Vector current;
        Vector log_vect_vect;
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) return;
        }
        synchronized (log_vect_vect) {
            current = (Vector) log_vect_vect.elementAt(0);
            if (type != 'r') {
                ((MyLong) current.elementAt(1)).decr();
                ((MyLong) current.elementAt(2)).incr();
                log_vect_vect.notifyAll();
            }
        }
    }

    /**
     * Trims a log once state has been set. It removes expired replies, then finds the newest
     * get_state or get_update call and, among the calls before it, removes each get_state call and
     * each expired call. Example: [get_state, X(expired), Y, get_update] removes get_state and X.
     * An exception before the removeAll calls leaves both lists as they were.
     */
    public void react_set_st_upd_reply(long l_obj_id) {
        Vector log_vect_vect;
        Vector reply_list;
        Vector current;
        Vector request_list;
        LogRecord log_record;
        LogRecord call_log_rec;
        ReplyLogRecord logReplyElement;
        CallLogRecord logCallElement;
        int size, i;
        CallLogRecord a_log_call_rec;
        Vector to_be_removed_requests = new Vector();
        Vector to_be_removed_replies = new Vector();
        long current_time;

        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                return;
            }
        }
        synchronized (log_vect_vect) {
            reply_list = (Vector) log_vect_vect.elementAt(2);
            request_list = (Vector) log_vect_vect.elementAt(1);
            current = (Vector) log_vect_vect.elementAt(0);

            size = request_list.size();
            int replies_size = reply_list.size();

            current_time = System.currentTimeMillis();
            try {

                for (i = 0; i < replies_size; i++) { //trim the replies
                    call_log_rec = (LogRecord) reply_list.elementAt(i);

                    if ((call_log_rec.the_log_record.discriminator().value() == RecordType._reply) && (call_log_rec.the_log_record.reply_record().expiration_time < current_time)) {
                        to_be_removed_replies.addElement(call_log_rec);
                    }
                }

                for (i = size - 1; i >= 0; i--) { //trim the requests
                    call_log_rec = (LogRecord) request_list.elementAt(i);

                    a_log_call_rec = Utils.get_clr(call_log_rec.the_log_record.discriminator().value(), call_log_rec.the_log_record);

                    if ((a_log_call_rec.operation.equals("get_state")) || (a_log_call_rec.operation.equals("get_update"))) {
                        for (int k = 0; k < i; k++) {
                            call_log_rec = (LogRecord) request_list.elementAt(k);
                            a_log_call_rec = Utils.get_clr(call_log_rec.the_log_record.discriminator().value(), call_log_rec.the_log_record);

                            if (a_log_call_rec.operation.equals("get_state")) {
                                to_be_removed_requests.addElement(call_log_rec);
                            } else if (a_log_call_rec.expiration_time < current_time) {
                                to_be_removed_requests.addElement(call_log_rec);
                            }
                        }
                        // Setting i to -1 ends the outer loop once the newest get_state/get_update
                        // call has been handled.
                        i = -1;
                    }

                }
                request_list.removeAll(to_be_removed_requests);
                reply_list.removeAll(to_be_removed_replies);
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
        }
    }

    /**
     * Starts a thread that reads a_checkpoint_obj's state into log l_obj_id. With object_driven
     * true the thread has no event and repeats after sleeping checkpoint_interval / 10000 ms, so a
     * negative interval is refused in that mode. With object_driven false it gets a NotifySObj and
     * runs one round per trigger_one_thread signal for that id.
     */
    public void do_checkpointing(Checkpointable a_checkpoint_obj,
                                 long l_obj_id,
                                 long checkpoint_interval,
                                 Checkpointable[] transfer_to,
                                 boolean transfer_state,
                                 boolean object_driven) {

        if ((checkpoint_interval<0) && object_driven) return;

        CheckpointThread ck_thread;
        NotifySObj notify_sem = object_driven ? null : new NotifySObj();
        ck_thread = new CheckpointThread(this, a_checkpoint_obj, l_obj_id, checkpoint_interval, transfer_to, transfer_state, notify_sem);
        CheckpointThObjStr ck_pair = new CheckpointThObjStr(ck_thread, a_checkpoint_obj, l_obj_id);
        checkpoint_threads.addElement(ck_pair);
        ck_thread.start();
    }

    /**
     * Same as do_checkpointing for an Updateable, whose thread uses get_update and set_update.
     */
    public void do_updating(Updateable an_updateable,
                            long l_obj_id,
                            long update_interval,
                            Updateable[] transfer_to,
                            boolean transfer_state,
                            boolean object_driven) {

        if ((update_interval<0) && object_driven) return;

        UpdateThread upd_thread;
        NotifySObj notify_sem = object_driven ? null : new NotifySObj();
        upd_thread = new UpdateThread(this, an_updateable, l_obj_id, update_interval, transfer_to, transfer_state, notify_sem);
        UpdateThObjStr upd_pair = new UpdateThObjStr(upd_thread, an_updateable, l_obj_id);
        update_threads.addElement(upd_pair);
        upd_thread.start();
    }

    /**
     * Blocks until a trigger is pending, then consumes one. It waits at most once: a trigger
     * counted before the call returns at once, and an interrupt with no trigger counted returns
     * without consuming anything.
     */
    protected void wait_update_method(NotifySObj an_event) {
        synchronized (an_event) {
            if (an_event.nr_notify <= 0) {
                try {
                    an_event.wait();
                } catch (InterruptedException e) {}
            }
            if (an_event.nr_notify > 0) an_event.nr_notify--;
        }
    }

    /**
     * Signals the first checkpoint thread and the first update thread registered for l_obj_id.
     * Threads running on a timer have a null event and are skipped. Each signal adds one to
     * nr_notify, so a thread busy with an earlier read runs one extra round per signal.
     */
    private void trigger_one_thread(long l_obj_id) {
        int i;
        CheckpointThObjStr ck_pair = null;
        UpdateThObjStr upd_pair = null;
        int vector_size1 = 0;
        int vector_size2 = 0;
        vector_size1 = checkpoint_threads.size();
        vector_size2 = update_threads.size();
        for (i = 0; i < vector_size1; i++) {
            ck_pair = (CheckpointThObjStr) checkpoint_threads.elementAt(i);
            if (l_obj_id == ck_pair.obj_id) {
                if (ck_pair.thread.event != null) {
                    synchronized (ck_pair.thread.event) {
                        ck_pair.thread.event.nr_notify++;
                        ck_pair.thread.event.notify();
                    }
                }
                break;
            }
        }
        for (i = 0; i < vector_size2; i++) {
            upd_pair = (UpdateThObjStr) update_threads.elementAt(i);
            if (l_obj_id == upd_pair.obj_id) {
                if (upd_pair.thread.event != null) {
                    synchronized (upd_pair.thread.event) {
                        upd_pair.thread.event.nr_notify++;
                        upd_pair.thread.event.notify();
                    }
                }
                break;
            }
        }
    }

    /**
     * Finds the entry whose object Utils.refs_equal reports equal to chk_obj, removes it from
     * checkpoint_threads and returns its thread, or null if none matches. After this,
     * trigger_one_thread no longer reaches that thread.
     */
    private CheckpointThread get_ch_thread(Checkpointable chk_obj) {
        int i = 0;
        int vector_size=0;
        CheckpointThObjStr ck_pair = null;
        boolean found = false;
        vector_size = checkpoint_threads.size();
        for (i = 0; i < vector_size; i++) {
            ck_pair = (CheckpointThObjStr) checkpoint_threads.elementAt(i);
            if (Utils.refs_equal(_orb(), chk_obj, ck_pair.chk_obj, -1)) {
                found = true;
                break;
            }
        }
        if (found) {
            checkpoint_threads.remove(i);
            return ck_pair.thread;
        } else return null;
    }

    private UpdateThread get_up_thread(Updateable upd_obj) {
        int i = 0;
        int vector_size=0;
        UpdateThObjStr upd_pair = null;
        boolean found = false;
        vector_size = update_threads.size();
        for (i = 0; i < vector_size; i++) {
            upd_pair = (UpdateThObjStr) update_threads.elementAt(i);
            if (Utils.refs_equal(_orb(), upd_obj, upd_pair.upd_obj, -1)) {
                found = true;
                break;
            }
        }
        if (found) {
            update_threads.remove(i);
            return upd_pair.thread;
        } else return null;
    }


    /**
     * Stops a checkpoint thread. The stop flag is set first, wait_working then lets a get_state or
     * set_state in progress finish, and the interrupt ends a timed sleep or a trigger wait. The
     * thread checks the flag between steps, so it exits after its current step.
     */
    public synchronized void stop_checkpointing(Checkpointable chk_obj) {
        CheckpointThread cp_thread;
        cp_thread = get_ch_thread(chk_obj);
        if (cp_thread == null) return;
        cp_thread.terminate();
        cp_thread.wait_working();
        cp_thread.interrupt();
    }

    /**
     * Same sequence for an update thread; the interrupt comes from inside wait_working.
     */
    public synchronized void stop_updating(Updateable upd_obj) {
        UpdateThread up_thread;
        up_thread = get_up_thread(upd_obj);
        if (up_thread == null) return;
        up_thread.terminate();
        up_thread.wait_working();
    }

    /**
     * Closes a log. The String element makes each caller blocked in record_method_call_* return
     * the empty result after notifyAll, and the table no longer maps the id, so the next call
     * starts a fresh log. The log must exist, since its lock is taken.
     */
    private void remove_wp_log(long l_obj_id)
    {
        Vector log_vect_vect;
        log_vect_vect = logVectorVector(l_obj_id);
        synchronized (log_vect_vect) {
            log_vect_vect.addElement(new String("over"));
            log_vect_vect.notifyAll();
            logTable.remove(new Long(l_obj_id));
        }
    }

    /**
     * Builds the tail a new replica needs after a checkpoint and optionally closes the log. The
     * tail is the newest checkpoint, the calls logged back to the get_state call whose timestamp
     * equals that checkpoint's, the replies of type 'r' logged after the checkpoint, and the whole
     * broadcast vector. Example: replies [R1, C, r2, r3] and calls [A, get_state(C's time), B]
     * give [C, get_state, B, r2, r3, broadcast...].
     */
    private LogRecord[] get_last_records_ch (long l_obj_id, Vector log_vect_vect, boolean remove_log) {
        LogRecord log_record;
        ReplyLogRecord logReplyElement;
        CallLogRecord logCallElement;
        Vector reply_list;
        Vector request_list;
        LogRecord record_state_reply = null;
        LogRecord record_upd_reply = null;
        Vector update_list;
        UpdateLogRecord update_reply, upd_log_rec;
        int size_calls;
        int size_replies;
        int i, j;
        LogRecord call_log_rec;
        long seconds;
        LogRecord[] ret_array;
        long last_state = -1;

        ret_array = new LogRecord[0];
        if (log_vect_vect == null) return new LogRecord[0];
        synchronized (log_vect_vect) {
            try {
                request_list = (Vector) log_vect_vect.elementAt(1);
                size_calls = request_list.size();
                reply_list = (Vector) log_vect_vect.elementAt(2);
                size_replies = reply_list.size();
                Vector new_replies_vector = new Vector();
                Vector new_reqs_vector = new Vector();
                //next loop adds the last m_state to the reply vector
                for (i = size_replies - 1; i >= 0; i--) {
                    log_record = (LogRecord) reply_list.elementAt(i);
                    int discriminator = log_record.the_log_record.discriminator().value();
                    if (discriminator == RecordType._checkpoint) {
                        last_state = log_record.the_log_record.checkp_record().timestamp;
                        new_replies_vector.insertElementAt(log_record, 0);
                        break;
                    } else if (discriminator == RecordType._reply) {
                        if (log_record.the_log_record.reply_record().type == 'r') {
                            new_replies_vector.insertElementAt(log_record, 0);
                        }
                    }
                };

                // Calls are taken from the newest back to the matching get_state, which is
                // included. Other get_state calls on the way are skipped, and without a checkpoint
                // last_state stays -1, so the scan stops only at a get_state whose timestamp is
                // -1.
                for (i = size_calls - 1; i >= 0; i--) {
                    call_log_rec = (LogRecord) request_list.elementAt(i);
                    String str_operation = Utils.get_clr(call_log_rec.the_log_record.discriminator().value(), call_log_rec.the_log_record).operation;
                    if (str_operation.equals("get_state")) {
                        if (call_log_rec.the_log_record.call_record_par().timestamp == last_state) {
                            new_reqs_vector.insertElementAt(call_log_rec, 0);
                            break;
                        }
                    } else new_reqs_vector.insertElementAt(call_log_rec, 0);
                }
                Vector to_be_sent_vector = new Vector();

                // The oldest kept reply record goes before the calls. That is the checkpoint when
                // one was found; otherwise it is the oldest reply of type 'r', which
                // recover_new_replica_ch does not treat as state.
                if (new_replies_vector.size() > 0) {
                    to_be_sent_vector.addElement(new_replies_vector.remove(0));
                }
                to_be_sent_vector.addAll(new_reqs_vector);
                to_be_sent_vector.addAll(new_replies_vector);
                to_be_sent_vector.addAll((Vector) log_vect_vect.elementAt(3));

                ret_array = new LogRecord[to_be_sent_vector.size()];
                ret_array = (LogRecord[]) to_be_sent_vector.toArray(ret_array);
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
            // Closing happens under the same lock as the snapshot, so no call can be added to the
            // log between the two.
            if (remove_log) {
                log_vect_vect.addElement(new String("over"));
                log_vect_vect.notifyAll();
                logTable.remove(new Long(l_obj_id));
            }
        };
        return ret_array;
    }


    /**
     * Like get_last_records_ch but keyed on update records. It takes the newest update and the
     * type 'r' replies after it, then inserts each earlier update at the front, so earlier updates
     * come out newest first. Example: replies [U1, U2, U3, r4] build [U2, U1, U3, r4]; the tail is
     * U2, the calls back to the get_update matching U3's timestamp, then U1, U3, r4 and the
     * broadcast vector.
     */
    private LogRecord[] get_last_records_upd (long l_obj_id, Vector log_vect_vect, boolean remove_log) {
        LogRecord log_record;
        ReplyLogRecord log_reply_elem;
        CallLogRecord log_call_elem;
        Vector reply_list;
        Vector request_list;
        Vector update_list;
        UpdateLogRecord update_reply, upd_log_rec;
        int size_calls;
        int size_replies;
        int i, j;
        LogRecord call_log_rec;
        long seconds;
        LogRecord[] ret_array;
        long last_update = -1;

        ret_array = new LogRecord[0];
        if (log_vect_vect == null) return new LogRecord[0];
        synchronized (log_vect_vect) {
            try {
                request_list = (Vector) log_vect_vect.elementAt(1);
                size_calls = request_list.size();
                reply_list = (Vector) log_vect_vect.elementAt(2);
                size_replies = reply_list.size();
                Vector new_replies_vector = new Vector();
                Vector new_reqs_vector = new Vector();

                //next loop picks the immediatly to the last update in the upd_queue
                int last_upd_index = 0;
                for (i = size_replies - 1; i >= 0; i--) {
                    log_record = (LogRecord) reply_list.elementAt(i);
                    int discriminator = log_record.the_log_record.discriminator().value();
                    if (discriminator == RecordType._update) {
                        new_replies_vector.insertElementAt(log_record, 0);
                        last_update = log_record.the_log_record.update_record().timestamp;
                        last_upd_index = i;
                        break;
                    } else if (discriminator == RecordType._reply) {
                        if (log_record.the_log_record.reply_record().type == 'r') { //add all m_state replies in case there were no updates yet.
                            new_replies_vector.insertElementAt(log_record, 0);
                        }
                    }
                };

                // last_upd_index stays 0 when there is no update record, or when the newest one is
                // at index 0, so this loop then adds nothing.
                for (i = 0; i < last_upd_index; i++) { //adds the updates logged before the last one
                    log_record = (LogRecord) reply_list.elementAt(i);
                    if (log_record.the_log_record.discriminator().value() == RecordType._update) {
                        new_replies_vector.insertElementAt(log_record, 0);
                    }
                };
                for (i = size_calls - 1; i >= 0; i--) {
                    call_log_rec = (LogRecord) request_list.elementAt(i);
                    String str_operation = Utils.get_clr(call_log_rec.the_log_record.discriminator().value(), call_log_rec.the_log_record).operation;
                    if (str_operation.equals("get_update")) {
                        if (call_log_rec.the_log_record.call_record_par().timestamp == last_update) {
                            new_reqs_vector.insertElementAt(call_log_rec, 0);
                            break;
                        }
                    } else new_reqs_vector.insertElementAt(call_log_rec, 0);
                } //here the request and reply queues are ready to be sent
                Vector to_be_sent_vector = new Vector();
                if (new_replies_vector.size() > 0) {
                    to_be_sent_vector.addElement(new_replies_vector.remove(0));
                }
                to_be_sent_vector.addAll(new_reqs_vector);
                to_be_sent_vector.addAll(new_replies_vector);
                to_be_sent_vector.addAll((Vector) log_vect_vect.elementAt(3));

                ret_array = new LogRecord[to_be_sent_vector.size()];
                ret_array = (LogRecord[]) to_be_sent_vector.toArray(ret_array);

            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
            if (remove_log) {
                log_vect_vect.addElement(new String("over"));
                log_vect_vect.notifyAll();
                logTable.remove(new Long(l_obj_id));
            }
        };
        return ret_array;
    }

    /**
     * Hands an update-based log to a new replica. Type 0 sends only the last outgoing retention
     * id; type 1 sends the tail from get_last_records_upd after applying its leading update
     * records to new_rep_updateable. Both close this log. Any other type sends an empty tail and
     * -1 without closing. In each case new_replica's replay_last_requests receives the result.
     */
    public void recover_new_replica_upd(long l_obj_id, LoggingRecoveryController new_replica, Updateable new_rep_updateable, int type) {
        LogRecord[] ret_array = new LogRecord[0];
        LogRecord[] tmp_array = new LogRecord[0];
        Vector log_vect_vect;
        Vector reply_list,not_delayed_reply_vector;
        Vector update_list;
        int i;
        int ret_id = -1;
        try {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) return;

            synchronized (log_vect_vect) {
                switch (type) {
                case 0:
                    ret_id = get_last_outgoing_ret_id_v(l_obj_id, log_vect_vect, true);
                    break;
                case 1:
                    ret_array = get_last_records_upd(l_obj_id, log_vect_vect, true);
                    if ((ret_array != null) && (ret_array.length > 0)) {
                        // Application stops at the first record that is not an update, and ret_id
                        // becomes the retention id of the last one applied. Example: [U, U,
                        // call...] applies two records and reads ret_id from index 1. A failing
                        // set_update is printed and the next record is still tried.
                        for (i = 0; i < ret_array.length; i++) {
                            if (ret_array[i].the_log_record.discriminator().value() != RecordType._update) break;
                            byte[] upd_state = ret_array[i].the_log_record.update_record().state;
                            try {
                                new_rep_updateable.set_update(upd_state);
                            } catch (Exception e) {
                                e.printStackTrace(new PrintStream(System.out));
                            }
                        }
                        if (i > 0) {
                            i--;
                            ret_id = ret_array[i].the_log_record.update_record().current_retention_id;
                        }
                    }
                    break;
                default:
                    break;
                }
            }
            new_replica.replay_last_requests(new_rep_updateable, ret_array, l_obj_id, ret_id, type);
        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
        }
    }

    /**
     * Checkpoint counterpart: type 1 sets new_rep_checkpointable's state from the tail's leading
     * checkpoint and takes its retention id, and type 2 closes the log and sends an empty tail.
     * Once the log is found, replay_last_requests is always called on new_replica.
     */
    public void recover_new_replica_ch(long l_obj_id, LoggingRecoveryController new_replica, Checkpointable new_rep_checkpointable, int type) {
        LogRecord[] ret_array = new LogRecord[0];
        LogRecord[] tmp_array = new LogRecord[0];
        Vector log_vect_vect;
        Vector reply_list;
        Vector update_list;
        int i;
        int ret_id = -1;
        try {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) return;
            synchronized (log_vect_vect) {
                switch (type) {
                case 0:
                    ret_id = get_last_outgoing_ret_id_v(l_obj_id, log_vect_vect, true);
                    break;
                case 1:
                    ret_array = get_last_records_ch(l_obj_id, log_vect_vect, true);
                    if ((ret_array != null) && (ret_array.length > 0)) {
                        if (ret_array[0].the_log_record.discriminator().value() == RecordType._checkpoint) {
                            byte[] str = ret_array[0].the_log_record.checkp_record().state;
                            ret_id = ret_array[0].the_log_record.checkp_record().current_retention_id;
                            try {
                                new_rep_checkpointable.set_state(str);
                            } catch (Exception e) {
                                e.printStackTrace(new PrintStream(System.out));
                            }
                        }
                    }
                    break;
                case 2:
                    remove_wp_log(l_obj_id);
                    break;
                }
            };
            new_replica.replay_last_requests(new_rep_checkpointable, ret_array, l_obj_id, ret_id, type);
        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
        }
    }

    /**
     * Moves checkpointing to a new replica. The thread for old_checkpointable is stopped before
     * the log is closed, so it is no longer reading or sending state. new_replica is then asked to
     * replay with an empty tail, -1 and type 2.
     */
    public void recover_new_replica_st_ch(long l_obj_id, LoggingRecoveryController new_replica, Checkpointable new_rep_checkpointable, Checkpointable old_checkpointable) {
        LogRecord[] ret_array = new LogRecord[0];
        LogRecord[] tmp_array = new LogRecord[0];
        Vector log_vect_vect;
        Vector reply_list;
        Vector update_list;
        Vector to_be_sent_vector;
        int i;
        int ret_id = -1;
        try {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) return;

            stop_checkpointing(old_checkpointable);
            remove_wp_log(l_obj_id);
            new_replica.replay_last_requests(new_rep_checkpointable, ret_array, l_obj_id, ret_id, 2);
        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
        }
    }

    /**
     * Reads the retention id of the newest record in the broadcast vector as a request/reply
     * record, or -1 when the vector is empty, and optionally closes the log. Callers here already
     * hold the log's own lock.
     */
    private int get_last_outgoing_ret_id_v(long l_obj_id, Vector log_vect_vect, boolean remove_log) {
        Vector outgoing_recs;
        LogRecord rec;
        outgoing_recs = (Vector) log_vect_vect.elementAt(3);
        synchronized (outgoing_recs) {
            rec = outgoing_recs.isEmpty() ? null : (LogRecord) outgoing_recs.lastElement(); // no outgoing request yet
            if (remove_log) {
                log_vect_vect.addElement(new String("over"));
                log_vect_vect.notifyAll();
                logTable.remove(new Long(l_obj_id));
            }
            return rec == null ? -1 : rec.the_log_record.request_r_record().retention_id;
        }
    }


    /**
     * Public form of get_last_outgoing_ret_id_v that looks the log up itself under the table lock;
     * returns -1 when there is no log.
     */
    public int get_last_outgoing_ret_id(long l_obj_id, boolean remove_log) {
        Vector log_vect_vect;
        Vector outgoing_recs;
        LogRecord rec;
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) return -1;
            outgoing_recs = (Vector) log_vect_vect.elementAt(3);
        }
        synchronized (outgoing_recs) {
            rec = outgoing_recs.isEmpty() ? null : (LogRecord) outgoing_recs.lastElement(); // no outgoing request yet
            if (remove_log) {
                log_vect_vect.addElement(new String("over"));
                log_vect_vect.notifyAll();
                logTable.remove(new Long(l_obj_id));
            }
            return rec == null ? -1 : rec.the_log_record.request_r_record().retention_id;
        }
    }

    /**
     * Merges a received tail into the local log, creating the log if needed. Calls go to the
     * request list; checkpoint, update and reply records go to the reply list; request and
     * request/reply records go to the broadcast vector; other kinds are dropped. Records land
     * after existing ones, and the returned log is never null.
     */
    private Vector set_last_records(long l_obj_id, LogRecord[] tail_list) {
        LogRecord log_record;
        ReplyLogRecord logReplyElement;
        CallLogRecord logCallElement;
        Vector reply_list = null;
        Vector request_list = null;
        Vector broadcast_vect = null;
        Vector log_vect_vect = null;
        int i = 0;
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                log_vect_vect = new Vector();

                for (int index = 0; index < 4; index++) {
                    log_vect_vect.addElement(new Vector());
                }
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new Object());
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//number of method calls which have ever been registered in this log
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//here they keep increasing

                Long l_obj = new Long(l_obj_id);
                logTable.put(l_obj, log_vect_vect);
            }
            request_list = (Vector) log_vect_vect.elementAt(1);
            reply_list = (Vector) log_vect_vect.elementAt(2);
            broadcast_vect = (Vector) log_vect_vect.elementAt(3);
        }

        for (i = 0; i < tail_list.length; i++) {
            switch (tail_list[i].the_log_record.discriminator().value())
            {
            case RecordType._call_par:
            case RecordType._call_as:
                request_list.addElement(tail_list[i]);
                break;
            case RecordType._checkpoint:
            case RecordType._update:
            case RecordType._reply:
                reply_list.addElement(tail_list[i]);
                break;
            case RecordType._request:
            case RecordType._request_reply:
                broadcast_vect.addElement(tail_list[i]);
                break;
            }
        }
        return log_vect_vect;
    }

    /**
     * Sends the call, with the one sequence number, to each neighbour in array order; the receiver
     * orders it with that number.
     */
    private void broadcast_method_call_par(long l_obj_id, String operation, Parameter[] method_parameters, String client_id, int retention_id, long expiration_time, char type, long sequence_nr) {
        int i;
        for (i = 0; i < neighbours.length; i++) {
            neighbours[i].record_method_no_wait_par(l_obj_id, operation, method_parameters, client_id, retention_id, expiration_time, type, sequence_nr);
        }
    }

    private void broadcast_method_call_as(long l_obj_id, String operation, byte[] arg_bytes, boolean big_endian, Version version, String client_id, int retention_id, long expiration_time, char type, long sequence_nr) {
        int i;
        for (i = 0; i < neighbours.length; i++) {
            neighbours[i].record_method_no_wait_as(l_obj_id, operation, arg_bytes, big_endian, version, client_id, retention_id, expiration_time, type, sequence_nr);
        }
    }

    /**
     * Sends a reply to each neighbour, which stores it without touching its counters or waking its
     * waiters.
     */
    private void broadcast_reply(long l_obj_id, String operation, int retention_id, Any reply, Any[] result_arguments, char type) {
        int i;
        for (i = 0; i < neighbours.length; i++) {
            neighbours[i].record_reply_no_notify(l_obj_id, operation, retention_id, reply, result_arguments, type);
        }
    }

    /**
     * Receiving side of a forwarded call: appends it to the request list in the sender's order.
     * Slot 6 counts calls appended this way, and a call numbered ahead of that count waits on the
     * slot 5 monitor. Example: count 3 and sequence_nr 5 waits until 3 and 4 are appended, then
     * appends and sets the count to 6. A number at or below the count is appended at once. Slots 1
     * and 2 are not touched.
     */
    public void record_method_no_wait_par(long l_obj_id, String operation, Parameter[] method_parameters, String client_id, int retention_id, long expiration_time, char type, long sequence_nr) {

        SomeLogRecord some_log_rec;
        Vector log_vect_vect;
        Vector request_list;
        Vector current;
        Vector reply_list;
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                log_vect_vect = new Vector();

                for (int index = 0; index < 4; index++) {
                    log_vect_vect.addElement(new Vector());
                }
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new Object());
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//number of method calls which have ever been registered in this log
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//here they keep increasing

                Long l_obj = new Long(l_obj_id);
                logTable.put(l_obj, log_vect_vect);
            }
        }
        Object notif_obj;
        // The log lock is held only to fetch the slots; ordering uses the separate slot 5 monitor,
        // so a call waiting for its turn does not block other work on the log.
        synchronized (log_vect_vect) {
            current = (Vector) log_vect_vect.elementAt(0);
            request_list = (Vector) log_vect_vect.elementAt(1);
            notif_obj = current.elementAt(5);
        }
        synchronized (notif_obj) {
            MyLong synchro_seq_nr = (MyLong) current.elementAt(6);
            if (synchro_seq_nr.get() < sequence_nr) {
                for (; synchro_seq_nr.get() < sequence_nr; ) {
                    try {
                        notif_obj.wait();
                    } catch (InterruptedException e) {}
                }
            }
            synchro_seq_nr.incr();
            some_log_rec = new SomeLogRecord();
            some_log_rec.call_record_par(new CallLogRecordPAR(
                new CallLogRecord(operation, client_id, retention_id, expiration_time, true, type), method_parameters, -1));
            request_list.addElement(new LogRecord(l_obj_id, some_log_rec));
            notif_obj.notifyAll();
        }
    }

    /**
     * Same ordering as record_method_no_wait_par for calls carrying marshalled argument bytes.
     */
    public void record_method_no_wait_as(long l_obj_id, String operation, byte[] arg_bytes, boolean big_endian, Version version, String client_id, int retention_id, long expiration_time, char type, long sequence_nr) {
        SomeLogRecord some_log_rec;
        Vector log_vect_vect;
        Vector request_list;
        Vector current;
        Vector reply_list;
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) {
                log_vect_vect = new Vector();

                for (int index = 0; index < 4; index++) {
                    log_vect_vect.addElement(new Vector());
                }
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(-1));
                ((Vector) log_vect_vect.elementAt(0)).addElement(new Object());
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//number of method calls which have ever been registered in this log
                ((Vector) log_vect_vect.elementAt(0)).addElement(new MyLong(0));//here they keep increasing

                Long l_obj = new Long(l_obj_id);
                logTable.put(l_obj, log_vect_vect);
            }
        }
        Object notif_obj;
        synchronized (log_vect_vect) {
            current = (Vector) log_vect_vect.elementAt(0);
            request_list = (Vector) log_vect_vect.elementAt(1);
            notif_obj = current.elementAt(5);
        }
        synchronized (notif_obj) {
            MyLong synchro_seq_nr = (MyLong) current.elementAt(6);
            if (synchro_seq_nr.get() < sequence_nr) {
                for (; synchro_seq_nr.get() < sequence_nr; ) {
                    try {
                        notif_obj.wait();
                    } catch (InterruptedException e) {}
                }
            }
            synchro_seq_nr.incr();
            some_log_rec = new SomeLogRecord();
            some_log_rec.call_record_as(new CallLogRecordAS(
                new CallLogRecord(operation, client_id, retention_id, expiration_time, true, type),
                arg_bytes, big_endian, version));
            request_list.addElement(new LogRecord(l_obj_id, some_log_rec));
            notif_obj.notifyAll();
        }
    }

    /**
     * Receiving side of broadcast_reply: stores the reply without changing slots 1 and 2 or waking
     * waiters, and drops it when this controller has no log for the object.
     */
    public void record_reply_no_notify(long l_obj_id, String operation, int retention_id, Any reply, Any[] result_arguments, char type) {
        ReplyLogRecord logReplyElement;
        SomeLogRecord some_log_rec;
        CallLogRecord logCallElement;
        Vector log_vect_vect;
        Vector reply_list;
        synchronized (logTable) {
            log_vect_vect = logVectorVector(l_obj_id);
            if (log_vect_vect == null) return;
        }
        synchronized (log_vect_vect) {
            reply_list = (Vector) log_vect_vect.elementAt(2);

            some_log_rec = new SomeLogRecord();
            some_log_rec.reply_record(new ReplyLogRecord(operation, retention_id, 0,
                                                         reply, result_arguments, type));
            if (log_vect_vect == null) return;
            reply_list.addElement(new LogRecord(l_obj_id, some_log_rec));
        }
    }

    /**
     * Runs on the new replica's controller. It merges tail_list into the local log, then picks the
     * calls not of type 'r' to replay: all of them for type 1, only those after the newest
     * get_state or get_update call for type 2, none for type 0. It sends them to new_replica as a
     * DII replay_last_requests call, with this controller's reference and ret_id.
     */
    public void replay_last_requests(org.omg.CORBA.Object new_replica, LogRecord[] tail_list, long l_obj_id, int ret_id, int type) {
        Request request;
        Vector request_list = new Vector();
        Vector to_be_sent_vector;
        LogRecord logCallElement;
        Vector log_vect_vect;
        LogRecord[] first_part = new LogRecord[0];
        LogRecord[] second_part = new LogRecord[0];
        int i, size;
        String operation;
        boolean was_in_list = false;
        int start_int = -1;;
        boolean no_log = false;
        ExceptionList m_exceptions = orb.create_exception_list();
        final NamedValue result = orb.create_named_value("",
                                                         orb.create_any(),
                                                         -1);
        // D_IN equals CORBA's ARG_IN flag value 1, used for every parameter built below.
        final int D_IN = 1;
        final int D_INOUT = 2;
        final int D_OUT = 3;

        log_vect_vect = set_last_records(l_obj_id, tail_list);

        if (log_vect_vect == null) {
            no_log = true;
        } else {
            request_list = (Vector) log_vect_vect.elementAt(1);
        }
        if (!no_log) {
            synchronized (log_vect_vect) {

                int size2 = request_list.size();
                if ((size2 != 0) && (type != 0)) {
                    try {
                        int log_record_index = 0;
                        LogRecord call_log_rec;
                        CallLogRecord log_call_rec;
                        Vector first_part_vect = new Vector();
                        Vector second_part_vect = new Vector();
                        long current_time = System.currentTimeMillis();

                        // Example for type 2: calls [A, get_state, B, C] set log_record_index to
                        // 2, so B and C are the candidates; with no such call the index stays 0
                        // and every call is a candidate.
                        if (type == 2) {
                            for (i = size2 - 1; i >= 0; i--) {
                                call_log_rec = (LogRecord) request_list.elementAt(i);
                                log_call_rec = Utils.get_clr(call_log_rec.the_log_record.discriminator().value(), call_log_rec.the_log_record);
                                if (log_call_rec.operation.equals("get_state") || log_call_rec.operation.equals("get_update")) {
                                    log_record_index = i + 1;
                                    break;
                                }
                            }
                        }
                        if (log_record_index < 0) log_record_index = 0;
                        for (i = log_record_index; i <= size2 - 1; i++) {
                            call_log_rec = (LogRecord) request_list.elementAt(i);
                            log_call_rec = Utils.get_clr(call_log_rec.the_log_record.discriminator().value(), call_log_rec.the_log_record);
                            // Calls of type 'r' are left out of the replay.
                            if (log_call_rec.type != 'r') {
                                second_part_vect.addElement(call_log_rec);
                            }
                        }
                        first_part = new LogRecord[first_part_vect.size()];
                        second_part = new LogRecord[second_part_vect.size()];
                        first_part = (LogRecord[]) first_part_vect.toArray(first_part);
                        second_part = (LogRecord[]) second_part_vect.toArray(second_part);
                    } catch (Exception e) {e.printStackTrace(new PrintStream(System.out));}
                }
            }
        }
        try {
            NVList params = orb.create_list(0);

            Any any = orb.create_any();
            LogRecordsHelper.insert(any, first_part);
                params.add_value("param0",
                                 any,
                                 D_IN);

            Any any1 = orb.create_any();
            LogRecordsHelper.insert(any1, second_part);
                params.add_value("param1",
                                 any1,
                                 D_IN);

            Any any2 = orb.create_any();
            // The replica receives this controller's own reference as the third argument.
            LoggingRecoveryControllerHelper.insert(any2, this._this());
                params.add_value("param2",
                                 any2,
                                 D_IN);

            Any any3 = orb.create_any();
            any3.insert_long(ret_id);
                params.add_value("param3",
                                 any3,
                                 D_IN);

            request
                = new Request(new_replica,
                              "replay_last_requests",
                              params,
                              result,
                              orb.create_environment(),
                              m_exceptions,
                              orb.create_context_list(),
                              orb);
            // The DII invoke runs synchronously; any failure is printed and not passed on to the
            // caller.
            request.invoke();

        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
        }
    }

    /** The codec that encodes the FTCurrORIServiceContext sent with set_state and set_update. */
    private CodecOperations curr_origin_codec()
    {
        try {
            // CDR encapsulation with GIOP version 1.2 is the encoding given to
            // CodecFactory.create_codec; null comes back if the factory cannot be resolved or the
            // codec cannot be made.
            Encoding encoding = new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2);
            CodecFactory codec_factory = (CodecFactory) orb.resolve_initial_references("CodecFactory");
            return codec_factory.create_codec(encoding);
        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
            return null;
        }
    }

    /**
     * Drops the log from the table only. Unlike remove_wp_log it adds no String and notifies no
     * one, so callers already waiting on the log are not released by this call.
     */
    public void remove_log(long l_obj_id)
    {
        logTable.remove(new Long(l_obj_id));
    }

    /**
     * Replaces the array used by all three broadcast methods; it must be set before any call with
     * no_wait true.
     */
    public void set_neighbours(LoggingRecoveryController[] neighbour_recovery_controllers)
    {
        neighbours = neighbour_recovery_controllers;
    }


    /**
     * Thread that reads an object's state, logs it as a get_state call and result, and optionally
     * pushes it to other replicas with set_state. stopped is guarded by the thread's own monitor,
     * working by wait_fall_asleep, and transfer_state and transfer_to by synch_obj, so
     * set_transfer_* may change them while the thread runs.
     */
    private static class CheckpointThread extends Thread {
        Checkpointable obj_to_check;
        long checkpoint_interval;
        boolean transfer_state;
        Checkpointable[] transfer_to;
        Object synch_obj;
        long object_id;
        boolean stopped;
        Object wait_fall_asleep;
        boolean working;
        private final LoggingRecoveryController_impl owner;
        NotifySObj event;

        public CheckpointThread(LoggingRecoveryController_impl a_checkpoint_controller_impl, Checkpointable an_obj, long an_id, long chk_int, Checkpointable[] tr_to, boolean tr_st, NotifySObj an_event) {
            super();
            owner = a_checkpoint_controller_impl;
            wait_fall_asleep = new Object();
            working = false;
            obj_to_check = an_obj;
            object_id = an_id;
            checkpoint_interval = chk_int;
            transfer_state = tr_st;
            transfer_to = tr_to;
            event = an_event;
            stopped = false;
            synch_obj = new Object();
        }

        /**
         * Each round: stop check, a trigger wait when event-driven, logging of the get_state call,
         * the state read while marked working, logging of the result, then a push to each transfer
         * target. A failed read skips the push for that round, and the loop goes on.
         */
        public void run() {
            long fractions;
            LogRecord reply_log_record;
            CheckpointLogRecord checkp_log_record;
            SomeLogRecord some_log_rec;
            Vector log_vect_vect = null;
            Vector reply_list = null;
            CallLogRecord call_log_record;
            final int D_IN = 1;
            final int D_INOUT = 2;
            final int D_OUT = 3;
            boolean transfer_state_temp;
            Checkpointable[] transfer_to_temp = null;
            boolean success;
            ORB orb = owner.orb;
            orb.create_list(0);
            ExceptionList exl = orb.create_exception_list();
            final NamedValue result = orb.create_named_value("",
                                                             orb.create_any(),
                                                             -1);
            TIMEOUT to = new TIMEOUT();
            String ex_to = SystemExceptionHelper.id(to);
            FTCurrORIServiceContext curr_origin = null;
            FTCurrORIServiceContext[] tl = null;
            CodecOperations codec = null;
            ServiceContext a_service_context = new ServiceContext();
            org.omg.CORBA.Any an_any_of_object = null;
            // The codec and context id are prepared only when transfer is on as the thread starts.
            if (transfer_state) {
                codec = owner.curr_origin_codec();
                a_service_context.context_id = org.omg.IOP.FT_CURRORI.value;
            }

            int counter = 0;
            while (true) {
                byte[] state = null;
                boolean failed = false;
                if (terminated()) return;
                if (event != null) {
                    owner.wait_update_method(event);
                }
                try {
                    long current_time1 = System.currentTimeMillis();
                    // Type 'r', client "" and retention -1 mark this as the thread's own read.
                    // current_time1 is the sequence number here and the timestamp passed to
                    // record_rest_get_st_upd_reply, which is how get_last_records_ch ties the call
                    // to its checkpoint.
                    owner.record_method_call_par(object_id, "get_state", new Parameter[0], "", -1, -1, 'r', current_time1, transfer_state);
                    // work() and fall_asleep() bracket get_state so that stop_checkpointing,
                    // through wait_working, can wait for a read in progress.
                    work();
                    state = obj_to_check.get_state();
                    fall_asleep();
                    owner.record_rest_get_st_upd_reply("get_state", object_id, state, current_time1);
                } catch (Exception e) {
                    e.printStackTrace(new PrintStream(System.out));
                    fall_asleep(); // stop_checkpointing waits for the get_state in progress
                    failed = true;
                };
                if (terminated()) return;
                if (!failed && state != null) {
                    synchronized (synch_obj) {
                        // The transfer settings are copied under synch_obj so set_transfer_*
                        // cannot change them partway through one round of pushes.
                        transfer_state_temp = transfer_state;
                        if (transfer_state) {
                            transfer_to_temp = transfer_to;
                        }
                    }
                    if (transfer_state_temp) {
                        int rid;
                        // rid, the retention id of the newest checkpoint or update record, travels
                        // with the state in the FT_CURRORI service context.
                        rid = owner.get_last_ret_id(object_id);
                        Any an_any = orb.create_any();
                        StateHelper.insert(an_any, state);
                        NVList req_par = orb.create_list(0);
                        req_par.add_value("param0", an_any, D_IN);
                        // Each target gets a freshly encoded context and its own DII set_state
                        // call. A failing target is printed and the loop moves on, and a stop
                        // request is honoured between targets.
                        for (int i = 0; i < transfer_to_temp.length; i++) {
                            try {
                                work();
                                curr_origin = new FTCurrORIServiceContext(object_id, rid);
                                an_any_of_object = orb.create_any();
                                a_service_context = new ServiceContext();
                                a_service_context.context_id = org.omg.IOP.FT_CURRORI.value;
                                FTCurrORIServiceContextHelper.insert(an_any_of_object, curr_origin);
                                a_service_context.context_data = codec.encode_value(an_any_of_object);

                                Request request2 = new Request(transfer_to_temp[i],
                                                               "set_state",
                                                               a_service_context,
                                                               req_par,
                                                               result,
                                                               orb.create_environment(),
                                                               exl,
                                                               orb.create_context_list(),
                                                               orb);
                                request2.invoke();
                                fall_asleep();
                                if (terminated()) return;
                            } catch (Exception e) {
                                e.printStackTrace(new PrintStream(System.out));
                            };
                            if (terminated()) return;
                        }
                    }
                }
                ;
                if (terminated()) return;
                if (event == null) {
                    try {
                        // Timed mode sleeps checkpoint_interval / 10000 ms; for example 50,000,000
                        // gives 5000 ms. An interrupt, such as the one stop_checkpointing sends,
                        // ends the thread.
                        sleep(checkpoint_interval / 10000);
                    } catch (InterruptedException e) {
                        return;
                    };
                }
                counter++;
            }
        }

        public void set_transfer_to(Checkpointable[] tr_to) {
            synchronized (synch_obj) {
                transfer_to = tr_to;
            }
        }

        public void set_transfer_state(boolean tr_st) {
            synchronized (synch_obj) {
                transfer_state = tr_st;
            }
        }

        /**
         * stopped is read and written under the thread's monitor, so a flag set by another thread
         * is seen here.
         */
        synchronized public boolean terminated() {
            return stopped;
        }

        synchronized public void terminate() {
            stopped = true;
        }

        public long get_obj_id() {
            return object_id;
        }

        /**
         * Called by the stopping thread. If a state read or push is in progress it waits once for
         * fall_asleep's notify, then interrupts this thread to end a sleep or trigger wait.
         */
        public void wait_working() {
            synchronized (wait_fall_asleep) {
                if (working) try {
                    wait_fall_asleep.wait();
                } catch (InterruptedException e) {};
                interrupt();
            }
        }

        public void work() {
            synchronized (wait_fall_asleep) {
                working = true;
            }
        }

        /**
         * Clears working and wakes a stopper blocked in wait_working; it is also called after a
         * failed read, so the stopper is not left waiting.
         */
        public void fall_asleep() {
            synchronized (wait_fall_asleep) {
                working = false;
                wait_fall_asleep.notify();
            }
        }
    }

    /**
     * Counterpart of CheckpointThread for Updateable objects: it uses get_update and set_update,
     * with the same locks, stop handshake and timing.
     */
    private static class UpdateThread extends Thread {

        Updateable obj_to_update;
        long update_interval;
        boolean transfer_state;
        Updateable[] transfer_to;
        Object synch_obj;
        long object_id;
        boolean stopped;
        Object wait_fall_asleep;
        boolean working;
        private final LoggingRecoveryController_impl owner;
        NotifySObj event;

        public UpdateThread(LoggingRecoveryController_impl a_update_controller_impl, Updateable an_obj, long an_id, long upd_int, Updateable[] tr_to, boolean tr_st, NotifySObj an_event) {
            super();
            owner = a_update_controller_impl;
            wait_fall_asleep = new Object();
            working = false;
            obj_to_update = an_obj;
            object_id = an_id;
            update_interval = upd_int;
            transfer_state = tr_st;
            transfer_to = tr_to;
            stopped = false;
            synch_obj = new Object();
            event = an_event;
        }

        /**
         * Same round as CheckpointThread.run, logging the call as get_update.
         */
        public void run() {
            long fractions;
            SomeLogRecord some_log_rec;
            Vector log_vect_vect = null;
            Vector reply_list = null;
            final int D_IN = 1;
            final int D_INOUT = 2;
            final int D_OUT = 3;
            boolean transfer_state_temp;
            ORB orb = owner.orb;
            Updateable[] transfer_to_temp = null;
            boolean success;
            orb.create_list(0);
            ExceptionList exl = orb.create_exception_list();
            final NamedValue result = orb.create_named_value("",
                                                             orb.create_any(),
                                                             -1);
            FTCurrORIServiceContext curr_origin = null;
            FTCurrORIServiceContext[] tl = null;
            CodecOperations codec = null;
            ServiceContext a_service_context = new ServiceContext();
            org.omg.CORBA.Any an_any_of_update = null;
            if (transfer_state) {
                codec = owner.curr_origin_codec();
                a_service_context.context_id = org.omg.IOP.FT_CURRORI.value;
            }
            while (true) {
                byte[] state = null;
                boolean failed = false;
                if (terminated()) return;
                if (event != null) {
                    owner.wait_update_method(event);
                }
                try {
                    long current_time2 = System.currentTimeMillis();
                    // current_time2 links the logged get_update call to its update record through
                    // record_rest_get_st_upd_reply; get_last_records_upd matches the two on it.
                    owner.record_method_call_par(object_id, "get_update", new Parameter[0], "", -1, -1, 'r', current_time2, transfer_state);
                    work();
                    state = obj_to_update.get_update();
                    fall_asleep();
                    owner.record_rest_get_st_upd_reply("get_update", object_id, state, current_time2);
                } catch (Exception e) {
                    e.printStackTrace(new PrintStream(System.out));
                    fall_asleep(); // stop_updating waits for the get_update in progress
                    failed = true;
                }
                ;
                if (terminated()) return;
                if (!failed && state != null) {
                    synchronized (synch_obj) {
                        transfer_state_temp = transfer_state;
                        if (transfer_state) {
                            transfer_to_temp = transfer_to;
                        }
                    }
                    if (transfer_state_temp) {
                        int rid;
                        rid = owner.get_last_ret_id(object_id);
                        Any an_any = orb.create_any();
                        StateHelper.insert(an_any, state);
                        NVList req_par = orb.create_list(0);
                        req_par.add_value("param0", an_any, D_IN);
                        // Pushes go to the targets in array order; a failure is printed and the
                        // next target is still tried.
                        for (int i = 0; i < transfer_to_temp.length; i++) {
                            try {
                                work();
                                curr_origin = new FTCurrORIServiceContext(object_id, rid);
                                an_any_of_update = orb.create_any();
                                a_service_context = new ServiceContext();
                                a_service_context.context_id = org.omg.IOP.FT_CURRORI.value;
                                FTCurrORIServiceContextHelper.insert(an_any_of_update, curr_origin);
                                a_service_context.context_data = codec.encode_value(an_any_of_update);

                                Request request2 = new Request(transfer_to_temp[i],
                                                               "set_update",
                                                               a_service_context,
                                                               req_par,
                                                               result,
                                                               orb.create_environment(),
                                                               exl,
                                                               orb.create_context_list(),
                                                               orb);
                                request2.invoke();
                                fall_asleep();
                                if (terminated()) return;
                            } catch (Exception e) {
                                e.printStackTrace(new PrintStream(System.out));
                            };
                            if (terminated()) return;
                        }
                    }
                }
                ;
                if (terminated()) return;
                if (event == null) {
                    try {
                        // Timed mode sleeps update_interval / 10000 ms; an interrupt ends the
                        // thread.
                        sleep(update_interval / 10000);
                    } catch (InterruptedException e) {
                        return;
                    };
                }
            }
        }

        public void set_transfer_to(Updateable[] tr_to) {
            synchronized (synch_obj) {
                transfer_to = tr_to;
            }
        }

        public void set_transfer_state(boolean tr_st) {
            synchronized (synch_obj) {
                transfer_state = tr_st;
            }
        }

        synchronized public boolean terminated() {
            return stopped;
        }

        synchronized public void terminate() {
            stopped = true;
        }

        public long get_obj_id() {
            return object_id;
        }

        /**
         * Waits for a get_update or set_update in progress, then interrupts the thread;
         * stop_updating relies on this interrupt, since it sends none itself.
         */
        public void wait_working() {
            synchronized (wait_fall_asleep) {
                if (working) try {
                    wait_fall_asleep.wait();
                } catch (InterruptedException e) {};
                interrupt();
            }
        }

        public void work() {
            synchronized (wait_fall_asleep) {
                working = true;
            }
        }

        public void fall_asleep() {
            synchronized (wait_fall_asleep) {
                working = false;
                wait_fall_asleep.notify();
            }
        }
    }
}
