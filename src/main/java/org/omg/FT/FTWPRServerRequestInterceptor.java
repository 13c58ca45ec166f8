/*
 * Intercepts each server-side request of a fault-tolerant replica. The
 * receive_request_service_contexts method answers control operations itself (deactivation, group
 * reference updates, replay of logged requests, method table loading and retention id restore) and
 * forwards client requests while the ORB marks this replica as a backup. The receive_request
 * method decodes the FT request and group version service contexts, forwards clients with an older
 * group reference, waits for a newer one, rejects expired requests and asks the
 * LoggingRecoveryController for a recorded reply so that a repeated request is answered without
 * invoking the servant. The send_reply, send_exception and send_other methods record the outcome
 * with the same controller and attach FT service contexts to replies. The group reference and its
 * version are shared under gr_ref_v_guard, the exception mode under failed_synch and the backup
 * wait under backup_synch.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_CONTEXT;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REPLY_ALREADY_THERE;
import org.omg.CORBA.REQUEST_EXPIRED;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNaming.NamingContext;
import org.omg.GIOP.Version;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.iiop.CDRInputStream;
import org.openorb.net.ServerRequest;

/**
 * A single local instance serves all requests the ORB dispatches, so every field below is shared
 * between request threads.
 */
public class FTWPRServerRequestInterceptor
        extends LocalObject
        implements ServerRequestInterceptor
{
    /**
     * ORB init info kept from construction; its codec_factory and _get_policy are used later,
     * while the per-request parameter of each method, also named info, is a different object and
     * is why this.info appears in them.
     */
    ORBInitInfo info;
    int ft_slot; // the slot for persisting the client FT-context between requests
    /**
     * Host name of this machine, or null if it could not be resolved; passed to Utils.is_primary.
     */
    String location;
    org.omg.CORBA.Object logger_o;
    /**
     * Fetched lazily from the ORB feature "logging_recovery_ctrl"; while null, no request is
     * logged or answered from the log.
     */
    LoggingRecoveryController log_rec_ctrl;
    ORB orb;
    NamingContext rootC;
    NamingContext ftDomC;
    NamingContext hostC;
    /**
     * Monitor for the "backup" feature check in receive_request_service_contexts and for the
     * activation wait and its notification.
     */
    SynchObject backup_synch = new SynchObject(0);
    String ft_dom_name = null;
    /**
     * Set only by send_exception(null) and read under failed_synch.
     */
    boolean send_exceptions = false; // true: all requests lead to send_exception (backup with non-channged versions)
    /**
     * Set when is_alive replied false and the object was deactivated, so a later deactivate_object
     * request only sends its reply.
     */
    boolean object_deactivated = false;
    /**
     * An empty array means the table is not loaded yet; Utils.method_type looks up operation kinds
     * in it.
     */
    MethSignStr[] method_table = new MethSignStr[0];
    Vector thread_vector;
    /**
     * Version and reference are written together under gr_ref_v_guard, and readers copy both under
     * the same lock so they always see a matching pair.
     */
    int group_reference_version;
    /**
     * Guards send_exceptions.
     */
    Object failed_synch = new Object();
    Object gr_ref_v_guard = new Object();
    org.omg.CORBA.Object group_reference;
    /**
     * Rebuilt by receive_request and send_other; send_reply and send_exception reuse whichever
     * codec was built last.
     */
    CodecFactory factory = null;
    Codec codec = null;

    /**
     * Loads the table from the ORB feature "methsign" only while it is empty; if the feature is
     * absent the table stays empty and the next request tries again.
     */
    private void set_meth_table() {
        if(method_table.length == 0) {
            Any any;
            if( (any = (Any) ((OpenORBInitInfo)info).orb().getFeature("methsign")) != null)
                method_table = MethSignStrsHelper.extract(any);
        }
    }// set_meth_table()

    /**
     * Blocks while the ORB feature "backup" is set, rechecking after each wakeup;
     * atomic_notify_wait_act wakes it and interrupts are ignored.
     */
    private void wait_for_activation() {
        synchronized(backup_synch) {
            while(((org.openorb.CORBA.ORB)orb).getFeature("backup") != null) {
                try { backup_synch.wait(); } catch(InterruptedException iex) {}
            }
        }
    }// wait_for_activation()

    /**
     * notifyAll must be called while holding backup_synch, or Java throws
     * IllegalMonitorStateException.
     */
    private void atomic_notify_wait_act() {
        synchronized(backup_synch) {
            backup_synch.notifyAll();
        }
    }// atomic_notify_wait_act()

    /**
     * Requires an OpenORB init info, since the ORB is taken from it by cast.
     */
    public FTWPRServerRequestInterceptor(ORBInitInfo info, int ft_slot) {
        this.info = info;
        this.ft_slot = ft_slot;
        // the local host name serves as this replica's location
        try { location = InetAddress.getLocalHost().getHostName(); }
        catch(UnknownHostException ex) {
            ex.printStackTrace(new PrintStream(System.out));
            location = null;
        }
        orb = ((OpenORBInitInfo)this.info).orb();
        thread_vector = new Vector();
    }// constructor()

    /**
     * The feature may be absent and yield null; callers then retry on their next request.
     */
    private void set_logg_rec_c() {
        log_rec_ctrl = (LoggingRecoveryController)
                ((org.openorb.CORBA.ORB)orb).getFeature("logging_recovery_ctrl");
    }// set_logg_rec_c()

    /**
     * First interception point; control operations are answered here by throwing
     * REPLY_ALREADY_THERE so the servant is never invoked, state and liveness operations pass
     * unchanged, and any other request is forwarded to the group while this replica is a backup.
     */
    public void receive_request_service_contexts( ServerRequestInfo info )
            throws ForwardRequest {
        String meth_name = info.operation();

        if( meth_name.equals("deactivate_object") ) {
            if( !object_deactivated ) {
                POA thePOA = (POA) ((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
                byte[] theOID = (byte[]) ((org.openorb.CORBA.ORB)orb).getFeature("theOID");
                // Deactivation needs both the POA and the object id stored as ORB features.
                if( thePOA == null || theOID == null )
                    throw new BAD_CONTEXT();
                // Failures of deactivate_object are ignored; the reply below is sent either way.
                try{
                    thePOA.deactivate_object(theOID);
                }catch(Exception ex){
                }
            }
            ( (ServerRequest) info).createNoInvokeReply();
            throw new REPLY_ALREADY_THERE( true );
        }//


        if( meth_name.equals("set_latest_group_reference") ) {
            synchronized(gr_ref_v_guard) {
                // Arguments are read in marshalled order, first the version as a long, then the
                // object reference.
                group_reference_version = ((ServerRequest)info).argument_stream().read_long();
                group_reference         = ((ServerRequest)info).argument_stream().read_Object();
                gr_ref_v_guard.notifyAll(); // the requests for this version wait in receive_request
            }
            // handled here, no servant invocation
            throw new REPLY_ALREADY_THERE( true );
        }// set_latest_group_reference

        if( meth_name.equals("replay_last_requests") ) {
            // Utils.makeByteId turns the object id bytes into the long key used by the log.
            long oid = Utils.makeByteId((byte[])((org.openorb.CORBA.ORB)orb).getFeature("theOID"));
            // Java evaluates arguments left to right, so the stream is read in order: two
            // LogRecords, a LoggingRecoveryController, then a long.
            Utils.replay_last_requests((Servant)((org.openorb.CORBA.ORB)orb).getFeature("theServant"),
                    oid,
                    LogRecordsHelper.read(((ServerRequest)info).argument_stream()),
                    LogRecordsHelper.read(((ServerRequest)info).argument_stream()),
                    LoggingRecoveryControllerHelper.read(((ServerRequest)info).argument_stream()),
                    ((ServerRequest)info).argument_stream().read_long(),
                    (org.openorb.CORBA.ORB)orb,
                    method_table);

            ( (ServerRequest) info).createNoInvokeReply();
            // handled here, no servant invocation
            throw new REPLY_ALREADY_THERE( true );
        }// replay_last_requests

        if( meth_name.equals("set_method_table") ) {
            // Replaces any loaded table; since it is then non-empty, set_meth_table no longer
            // overwrites it.
            method_table = MethSignStrsHelper.
                    extract(((ServerRequest)info).argument_stream().read_any());
            // must not cause the invoke section
            throw new REPLY_ALREADY_THERE( true );
        } // set method table

        // set_state still reaches the servant; only the retention id carried with it is applied to
        // the ORB first.
        if( meth_name.equals("set_state") ) {
            ServiceContext sc = null;
            boolean failed = true;
            // restore the retention id carried in FTCurrORIServiceContext

            try {
                sc = info.get_request_service_context(org.omg.IOP.FT_CURRORI.value);
                failed = false;
            } catch(Exception ex) {
                ex.printStackTrace(new PrintStream(System.out));
            }
            if(sc != null && !failed) {
                try{
                    // Codec for CDR encapsulation, major version 1, minor version 2, the same
                    // encoding used by the other interception points.
                    factory = this.info.codec_factory();
                    codec = factory.create_codec(
                            new Encoding(ENCODING_CDR_ENCAPS.value,
                                    (byte)1,
                                    (byte)2) );
                    FTCurrORIServiceContext fort =
                            FTCurrORIServiceContextHelper.extract(
                                    codec.decode_value(
                                            sc.context_data,
                                            FTCurrORIServiceContextHelper.type()
                                    ));
                    ((org.openorb.CORBA.ORB)orb).retention_id(fort.current_retention_id);
                } catch(Exception ex) {
                    ex.printStackTrace(new PrintStream(System.out));
                    // On a decoding failure the request still proceeds to the servant, without the
                    // retention id.
                    return;
                }
            }

            return;
        }// set state

        // State transfer and liveness checks are never forwarded, even on a backup.
        if( meth_name.equals("is_alive") || meth_name.equals("get_state")
                || meth_name.equals("get_update")) {
            return;
        }

        // heartbeats are accepted when the heartbeat policy is set
        if( meth_name.equals("FT_HB") && this.info._get_policy(49) != null ) {
            return;
        }

        // while this replica is a backup, other requests go to the group
        synchronized(backup_synch) {
            // The feature check and the forward happen under backup_synch; locks are always taken
            // in the order backup_synch then gr_ref_v_guard.
            if(((org.openorb.CORBA.ORB)orb).getFeature("backup") != null) { // if()
                // send ForwardRequest
                org.omg.CORBA.Object group_reference_tmp;
                synchronized(gr_ref_v_guard) {
                    group_reference_tmp = group_reference;
                }
                throw new ForwardRequest(group_reference_tmp);
            }//if
        }// syncronized
    }// receive_request_service_contexts()

    /**
     * Second interception point, for operations not answered earlier; it applies group version,
     * expiry and duplicate checks to client requests and the exception mode to all requests except
     * set_state, set_update and is_alive.
     */
    public void receive_request( ServerRequestInfo info )
            throws ForwardRequest{
        String client_id  = "";
        long   expiration = -1;
        int    retention_id = -1;
        String meth_name = info.operation();
        long oid;

        oid = Utils.makeByteId(info.object_id());

        // The codec is rebuilt for each request; if that fails the request reaches the servant
        // without any FT check.
        try{
            factory = this.info.codec_factory();
            codec = factory.create_codec(
                    new Encoding(ENCODING_CDR_ENCAPS.value,
                            (byte)1,
                            (byte)2) );
        }catch(Exception ex){
            ex.printStackTrace(new PrintStream(System.out));
            return;
        }

        // State updates and liveness checks skip every FT check, including the exception mode.
        if(meth_name.equals("set_state")||meth_name.equals("set_update")) {
            return;
        }

        if(meth_name.equals("is_alive")) {
            return;
        }

        if( log_rec_ctrl == null )
            set_logg_rec_c();

        if( method_table.length == 0 )
            set_meth_table();

        // read request parameters
        if( !(meth_name.equals("get_state") || meth_name.equals("get_update"))) {
            // normal client request
            ServiceContext sc_fr = null;
            ServiceContext sc_gv = null;
            boolean failed_fr = true; // check for presence of a FT request sc
            boolean failed_gv = true; // check for presence of a FT group version sc

            try{
                // Portable interceptors raise BAD_PARAM when the context is absent, leaving
                // failed_fr true and the defaults "", -1 and -1 in place.
                sc_fr = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
                failed_fr = false;
            } catch(BAD_PARAM ex) {
            }

            if(sc_fr != null && !failed_fr) {
                Any any_fr;
                try{
                    any_fr = codec.decode_value(
                            sc_fr.context_data,
                            FTRequestServiceContextHelper.type());
                    // Stores the decoded context in the request slot so the reply points and the
                    // caller's PICurrent can read it.
                    info.set_slot(ft_slot, any_fr);
                } catch(Exception ex) {
                    ex.printStackTrace(new PrintStream(System.out));
                    return;
                }

                FTRequestServiceContext fort =
                        FTRequestServiceContextHelper.extract(any_fr);
                // The client id and retention id form the log key together with oid; expiration
                // bounds the wait below.
                client_id = fort.client_id;
                retention_id = fort.retention_id;
                expiration = fort.expiration_time;
            }// if

            // 2nd FT-service context with checking callers group reference version
            int             group_reference_version_tmp;
            org.omg.CORBA.Object group_reference_tmp2;

            try{
                sc_gv = info.get_request_service_context(org.omg.IOP.FT_GROUP_VERSION.value);
                failed_gv = false; // a 2nd service context here
            } catch(BAD_PARAM ex) {
            }

            // get a local copy !!
            synchronized(gr_ref_v_guard) {
                group_reference_version_tmp = this.group_reference_version;
                group_reference_tmp2        = this.group_reference;
            }

            if(sc_gv != null && !failed_gv) {
                Any any_gv;

                try{
                    any_gv = codec.decode_value(
                            sc_gv.context_data,
                            FTGroupVersionServiceContextHelper.type());
                }catch(Exception ex) {
                    ex.printStackTrace(new PrintStream(System.out));
                    return;
                }//catch

                int client_vers =
                        FTGroupVersionServiceContextHelper.extract(any_gv).
                        object_group_ref_version;
                // Example: with replica version 5, a client sending 4 is forwarded to the current
                // group reference, while a client sending 6 waits until set_latest_group_reference
                // raises the version to at least 6.
                if(client_vers < group_reference_version_tmp) {
                    // the client holds an outdated group reference
                    throw new ForwardRequest(group_reference_tmp2);
                } else
                if(client_vers > group_reference_version_tmp) {
                    synchronized(gr_ref_v_guard){
                        // wait for a newer group reference, at most until the request expires (0: no expiration)
                        while(client_vers > this.group_reference_version) {
                            // The expiration is compared with System.currentTimeMillis, so it is
                            // treated as milliseconds since the epoch; with 200 ms left the wait
                            // lasts 201 ms, and Math.max keeps the timeout at least 1 so that time
                            // passing after the check never turns it into an unbounded wait(0).
                            if(sc_fr != null && !failed_fr && System.currentTimeMillis() > expiration)
                                break;
                            try{
                                gr_ref_v_guard.wait((sc_fr != null && !failed_fr) ?
                                        Math.max(1, expiration + 1 - System.currentTimeMillis()) : 0);
                            }catch(InterruptedException iex){}
                        }
                    }
                }

                // Checked after the wait, so a request that timed out while waiting is rejected
                // here.
                if( sc_fr != null && !failed_fr) { // check if the request is expired
                    if(System.currentTimeMillis() > expiration) {
                        throw new REQUEST_EXPIRED();
                    }// expiration test
                }// expiration check

                int kind                 = Integer.MIN_VALUE;
                ResultResultArgs crr     = null;
                Any res_any 			 = null;
                Any[] out_any_array 	 = null;

                // get method type
                char meth_type = Utils.method_type(meth_name, method_table);
                // call the recovery control
                if(log_rec_ctrl != null && meth_type != 'r'){
                    // The raw argument bytes are taken with their byte order and GIOP version so
                    // the controller can store them for later replay.
                    CDRInputStream is = (CDRInputStream) ((ServerRequest)info).argument_stream();

                    byte[]       m_arg_buffer = is.read_arg_buffer();
                    boolean      big_endian   = is.bigEndian();
                    Version      v            = is.version();

                    // If the controller throws, crr stays null and the request is invoked
                    // normally.
                    try{
                        crr = log_rec_ctrl.record_method_call_as(oid, meth_name, m_arg_buffer,
                                big_endian, v, client_id, retention_id, expiration,
                                meth_type, meth_type != 'r');
                    } catch(Exception ex) {
                        ex.printStackTrace(new PrintStream(System.out));
                    }//catch

                    // without a usable recorded reply the request is invoked normally
                    boolean exception_control = false;
                    if(crr == null) {
                        exception_control = true;
                    } else {
                        try {
                            // A result of kind tk_null is treated exactly like a BadKind: no
                            // stored reply.
                            if(crr.result.type().kind().value() == TCKind._tk_null) throw new BadKind(); // the empty any: no stored reply
                        } catch(BadKind bk) {
                            exception_control = true;
                        }
                    }

                    if(!exception_control) {
                        // When no response is expected, no reply is built, but REPLY_ALREADY_THERE
                        // is still thrown, so a repeated oneway is not invoked again.
                        if(info.response_expected()) {
                            res_any   = crr.result;
                            out_any_array = crr.result_arguments;

                            if(res_any != null) {
                                // push te_r and te_out on the output stream
                                OutputStream out_s = ((ServerRequest)info).createNoInvokeReply();
                                boolean void_rep = false;

                                // A result holding a TypeCode of kind void stands for a void
                                // operation, so only the out arguments are written.
                                kind = res_any.type().kind().value();
                                if(kind == TCKind._tk_TypeCode) {
                                    int k = res_any.extract_TypeCode().kind().value();
                                    if(k == TCKind._tk_void)
                                        void_rep = true;
                                }

                                // First: the regular result
                                if(!void_rep)
							       	Utils.write_output_stream(res_any, out_s);

                                // Second: all out variables
                                int j;
                                // Out arguments follow the result in their recorded order,
                                // matching the marshalled reply layout.
                                for(j = 0;j<out_any_array.length;j++) {
									Utils.write_output_stream(out_any_array[j], out_s);
                                }
                            }
                        }

                        // the recorded reply is sent, the servant is not invoked
                        throw new REPLY_ALREADY_THERE( true );
                    } //if
                }// if method type

                // Checked after the log lookup, so requests with a recorded reply are still
                // answered while in exception mode.
                synchronized(failed_synch) {
                    if(send_exceptions) {
                        throw new OBJECT_NOT_EXIST(0, CompletionStatus.COMPLETED_NO);
                    }
                }//sync block
            }// if

            else {
                // no group version service context
                if(!Utils.is_primary(orb, group_reference_tmp2, location))
                    throw new TRANSIENT(83099651,
                            CompletionStatus.COMPLETED_NO);

            } //else
        } else {
            // cause requests to return with an exception
            synchronized(failed_synch) {
                if(send_exceptions) {
                    throw new OBJECT_NOT_EXIST(0, CompletionStatus.COMPLETED_NO);
                }
            }//sync block
        }
    }// receive_request()

    /**
     * Records each normal reply with the controller and attaches an FT_REPLY context carrying the
     * result; state and liveness operations are handled separately.
     */
    public void send_reply( ServerRequestInfo info ) {
        ServiceContext sc        = null;
        ServiceContext sc1       = new ServiceContext();
        String client_id         = "";
        int retention_id         = -1;
        boolean failed           = true;
        String meth_name         = info.operation();
        byte[] bytes             = info.object_id();

        if(meth_name.equals("is_alive")) {
            // A false is_alive result deactivates this object through the POA and OID stored as
            // ORB features.
            boolean request_result = ((ServerRequest)info).
                    result().extract_boolean();
            if( !request_result ) {
                POA thePOA = (POA) ((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
                byte[] theOID = (byte[]) ((org.openorb.CORBA.ORB)orb).getFeature("theOID");
                if( thePOA == null || theOID == null )
                    throw new BAD_CONTEXT();
                try{
                    thePOA.deactivate_object(theOID);
                }catch(Exception ex){
                }
                object_deactivated = true; // a later deactivate_object need not deactivate again
            }

            return;
        }

        if(log_rec_ctrl == null)
            set_logg_rec_c();

        long oid = Utils.makeByteId(bytes);
        // if state_sync
        if(meth_name.equals("get_state") || meth_name.equals("get_update")) {
            // The current retention id goes back in an FT_CURRORI context, which set_state in
            // receive_request_service_contexts reads to restore it on the receiving replica.
            retention_id = ((org.openorb.CORBA.ORB)orb).current_retention_id();
            FTCurrORIServiceContext fortS =
                    new FTCurrORIServiceContext(oid, retention_id);

            try{
                Any any = orb.create_any();
                FTCurrORIServiceContextHelper.insert(any, fortS);
                sc1  = new ServiceContext();
                sc1.context_data = codec.encode_value(any);
                sc1.context_id   = org.omg.IOP.FT_CURRORI.value;
            }catch(Exception ex){
                ex.printStackTrace(new PrintStream(System.out));
            }
            // true replaces any context already present with the same id.
            info.add_reply_service_context(sc1, true);
            return;
        }

        if(meth_name.equals("set_state") || meth_name.equals("set_update")) {
            // Lets the controller react once a state update has been applied.
            if(log_rec_ctrl != null)
		      log_rec_ctrl.react_set_st_upd_reply(oid);
            return;
        }

        try {
            sc = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
            failed = false;
        } catch(BAD_PARAM ex) {
        }

        if(sc != null && !failed) {
            Any any;
            try{
                any = codec.decode_value(
                        sc.context_data,
                        FTRequestServiceContextHelper.type());
                // Stores the decoded request context in the slot, as in receive_request.
                info.set_slot(ft_slot, any);
            }catch(Exception ex){
                ex.printStackTrace(new PrintStream(System.out));
                return;
            }
            FTRequestServiceContext fort =
                    FTRequestServiceContextHelper.extract(any);
            client_id = fort.client_id;
            retention_id = fort.retention_id;
        }

        // get method type
        char meth_type = Utils.method_type(meth_name, method_table);

        // The invocation's result and out arguments, recorded and echoed back below.
        Any         res_any          = ((ServerRequest)info).result();
        Any[]       out_values_array = ((ServerRequest)info).result_arguments();

        // Recording under oid, client id and retention id lets a repeated request be answered from
        // the log by record_method_call_as in receive_request.
        if(log_rec_ctrl != null && meth_type != 'r'){
            try {
                log_rec_ctrl.record_reply(oid,
                        client_id,
                        retention_id,
                        res_any,
                        out_values_array,
                        meth_type,
                        meth_type == 'r');
            } catch(Exception ex) {
                ex.printStackTrace(new PrintStream(System.out));
            }
        }

        // Without a result, no FT_REPLY context is added.
        if(res_any == null)
            return;

        FTReplyServiceContext fort =
                new FTReplyServiceContext(res_any, out_values_array);
        ServiceContext ser_con = new ServiceContext();
        ser_con.context_id = org.omg.IOP.FT_REPLY.value;

        try{
            Any any = orb.create_any();
            FTReplyServiceContextHelper.insert(any, fort);
            ser_con.context_data = codec.encode_value(any);
        }catch(Exception ex){
            ex.printStackTrace(new PrintStream(System.out));
        }
        info.add_reply_service_context(ser_con, true);
    }// send_reply()

    /**
     * A null info is a signal, not a request: it switches the replica into exception mode;
     * otherwise the failure of a request carrying an FT request context is recorded with the
     * controller.
     */
    public void send_exception( ServerRequestInfo info )
            throws ForwardRequest {
        long oid = 0;
        if(info == null ) {
            synchronized(failed_synch) {
                send_exceptions = true;
            }
            return;
        }

        ServiceContext sc = null;
        boolean failed = true;
        String client_id = "";
        int retention_id = -1;
        String meth_name = info.operation();

        try{
            sc = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
            failed = false;
        } catch(BAD_PARAM ex) {
        }
        if(sc != null && !failed) {
            Any any;
            try {
                any = codec.decode_value(
                        sc.context_data,
                        FTRequestServiceContextHelper.type());
                info.set_slot(ft_slot, any);
            } catch(Exception ex) {
                ex.printStackTrace(new PrintStream(System.out));
                return;
            }
            FTRequestServiceContext fort =
                    FTRequestServiceContextHelper.extract(any);
            client_id = fort.client_id;
            retention_id = fort.retention_id;
            byte[] bytes;
            // object_id can raise BAD_INV_ORDER at this point; the failure is then not recorded.
            try {
                bytes = info.object_id();
            } catch(BAD_INV_ORDER ex) {
                return;
            }
            oid = Utils.makeByteId(bytes);
            if(log_rec_ctrl != null)
                log_rec_ctrl.record_reply_exc(oid, client_id, retention_id, Utils.method_type(meth_name, method_table));
        }// if
    }// send_exception()

    /**
     * A null info wakes threads waiting in wait_for_activation; otherwise, as in send_exception,
     * the outcome of a request with an FT request context is recorded, which also covers requests
     * forwarded by a ForwardRequest.
     */
    public void send_other( ServerRequestInfo info )
            throws ForwardRequest {
        ServiceContext sc = null;
        boolean failed = true;
        String client_id = "";
        long oid = 0;
        int retention_id = -1;
        String meth_name;
        // a null info releases the threads waiting for activation

        if(info == null ) {
            atomic_notify_wait_act();
            return;
        }

        meth_name = info.operation();

        try{
            // Rebuilt here because a forwarded request may never have reached receive_request,
            // where the codec is normally built.
            factory = this.info.codec_factory();
            codec = factory.create_codec(
                    new Encoding(ENCODING_CDR_ENCAPS.value,
                            (byte)1,
                            (byte)2) );
        }catch(Exception ex){
            ex.printStackTrace(new PrintStream(System.out));
            return;
        }

        try {
            sc = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
            failed = false;
        } catch(BAD_PARAM ex) {
        }

        if(sc != null && !failed) {
            Any any;
            try{
                any = codec.decode_value(
                        sc.context_data,
                        FTRequestServiceContextHelper.type());
                info.set_slot(ft_slot, any);
            }catch(Exception ex){
                ex.printStackTrace(new PrintStream(System.out));
                return;
            }
            FTRequestServiceContext fort =
                    FTRequestServiceContextHelper.extract(any);
            client_id = fort.client_id;
            retention_id = fort.retention_id;

            byte[] bytes;
            try {
                bytes = info.object_id();
            } catch(BAD_INV_ORDER ex) {
                return;
            }
            oid = Utils.makeByteId(bytes);
            if(log_rec_ctrl != null)
                log_rec_ctrl.record_reply_exc(oid, client_id, retention_id, Utils.method_type(meth_name, method_table));
        } //if
    }// send_other()

    /**
     * The name the ORB uses to identify this interceptor.
     */
    public String name() {
        return "FTWPRServerRequestInterceptor";
    }
    /**
     * No resources are held, so nothing is released.
     */
    public void destroy() {}
}// class FTWPRServerRequestInterceptor
