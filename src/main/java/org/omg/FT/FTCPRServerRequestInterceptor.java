/*
 * Intercepts server-side requests for a replicated object: it logs calls and replies through a
 * recovery controller fetched from the ORB, and answers control operations itself.
 * receive_request_service_contexts runs first. It handles activation, deactivation,
 * group-reference updates, method-table updates and replays by throwing REPLY_ALREADY_THERE, and
 * it forwards ordinary requests to the group reference while the ORB carries a "backup" feature.
 * receive_request then compares the client's group version, waits or forwards on mismatch, records
 * the call and answers repeated calls from the log. The send_* points decode the FT request
 * context again, record replies or exceptions and attach reply contexts; a null argument to
 * send_exception or send_other acts as a signal rather than a request.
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
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAOperations;
import org.omg.PortableServer.Servant;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.iiop.CDRInputStream;
import org.openorb.net.ServerRequest;

/**
 *	Fault tolerance server request interceptor
 */
public class FTCPRServerRequestInterceptor
    extends LocalObject
    implements ServerRequestInterceptor
{

	/**
	 * Init info captured at construction; supplies the codec factory, the policy looked up for
	 * FT_HB and, through the OpenORB cast, the ORB.
	 */
	ORBInitInfo info;
	/**
	 * Interceptor slot that every entry point fills with the decoded FT request context when the
	 * request carries one.
	 */
	int ft_slot;
    /**
     * Local host name, or null when it cannot be resolved; passed to Utils.is_primary for requests
     * without a group version context.
     */
    String location;
	org.omg.CORBA.Object logger_o;
	/**
	 * Looked up lazily from the ORB feature "logging_recovery_ctrl"; while it is null every
	 * record_* call is skipped.
	 */
	LoggingRecoveryController log_rec_ctrl;
    ORB orb;
	NamingContext rootC;
	NamingContext ftDomC;
	NamingContext hostC;
	/**
	 * Group version and reference are written only by set_latest_group_reference and read under
	 * gr_ref_v_guard, so a reader sees a matching pair.
	 */
	int group_reference_version;
	org.omg.CORBA.Object group_reference;
	SynchObject m_c_s_o;
	/**
	 * Monitor for the "backup" feature check in receive_request_service_contexts and for
	 * wait_for_activation.
	 */
	SynchObject backup_synch;
	String ft_dom_name;
	/**
	 * Set by send_exception(null) under failed_synch and never cleared in this class; once true,
	 * get_state, get_update and calls with no logged reply fail with OBJECT_NOT_EXIST.
	 */
	boolean send_exceptions;
	/**
	 * Keeps deactivate_object from asking the POA a second time after is_alive or an earlier
	 * deactivate_object already did.
	 */
	boolean object_deactivated;
	/**
	 * Starts empty; an empty table makes receive_request retry the "methsign" lookup, and
	 * set_method_table replaces it outright. Utils.method_type reads it, and a type of 'r' skips
	 * logging.
	 */
	MethSignStr[] method_table;
	Vector thread_vector;

	Vector thread_vector_w_a;

	Object failed_synch;
	/**
	 * Guards the group version and reference and doubles as the condition variable that wakes
	 * requests waiting for a newer version.
	 */
	Object gr_ref_v_guard;

    // set the method table
    private void set_meth_table() {
        // Only fills an empty table, so a table installed by set_method_table is not overwritten;
        // if the feature is absent the table stays empty and the lookup is retried on the next
        // request.
        if(method_table.length == 0) {
            Any any = (Any)((OpenORBInitInfo)info).orb().getFeature("methsign");
            if(any != null) {
                method_table = MethSignStrsHelper.extract(any);
            }
        }
    }

	private void wait_for_activation() {
		synchronized(backup_synch) {
			// Loops rather than waiting once, because a wake-up only means the feature may have
			// changed; threads stay blocked until the ORB drops the "backup" feature.
			while(((org.openorb.CORBA.ORB)orb).getFeature("backup") != null) {
				try {
					backup_synch.wait();
				} catch (InterruptedException e) {}
			}
		}
	}

	private void atomic_notify_wait_act() {
		synchronized(backup_synch) {
			// Reached through send_other(null); wakes every thread in wait_for_activation so each
			// rechecks the "backup" feature.
			backup_synch.notifyAll();
		}
	}


	public FTCPRServerRequestInterceptor(
		ORBInitInfo init_info,
		int slot_id
	) {
        m_c_s_o = new SynchObject(0);
		backup_synch = new SynchObject(0);
		ft_dom_name = null;
		send_exceptions = false;
		object_deactivated =false;
		method_table = new MethSignStr[0];
		failed_synch = new Object();
		gr_ref_v_guard = new Object();
		factory = null;
		codec = null;
		
		info = init_info;
		ft_slot = slot_id;

		try {
			// On lookup failure location becomes null instead of aborting construction.
			location = InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e) {
			System.out.println("Error in req interc. constr."); 
			e.printStackTrace(new PrintStream(System.out));
			location = null;
		}

		// The cast ties this interceptor to OpenORB; the feature lookups below depend on the ORB
		// being org.openorb.CORBA.ORB.
		orb = ((OpenORBInitInfo)info).orb();

		thread_vector = new Vector();
		thread_vector_w_a = new Vector();

	}

	private void set_logg_rec_c() {
		// May yield null when the ORB has no such feature; callers test for null and call this
		// again later.
		this.log_rec_ctrl = (LoggingRecoveryController)((org.openorb.CORBA.ORB)orb).getFeature("logging_recovery_ctrl");
	}

	/**
	 * Codec and factory are fields, yet most entry points rebuild them before use; the codec
	 * encodes CDR encapsulation version 1.2.
	 */
	Codec codec;
	CodecFactory factory;

    public void send_reply (
            ServerRequestInfo ri
        )

    {
		org.omg.IOP.ServiceContext cont;
		Any ctx_any;

		cont = null;
		ctx_any=null;

		org.omg.IOP.ServiceContext cr_cont =
			new org.omg.IOP.ServiceContext();

		int sc_avail = 1;
		String client_id = "";
		int retention_id = -1;
		String op = ri.operation();
        
		long oid = Utils.makeByteId(ri.object_id());

		// A false is_alive result means the replica declared itself dead: the object is
		// deactivated and flagged so deactivate_object will not repeat it. POA failures are
		// ignored, while a missing POA or OID raises BAD_CONTEXT; no reply context is added either
		// way.
		if(op.equals("is_alive")) {	
			if(!(((ServerRequest)ri).result()).extract_boolean()) {
				POAOperations poa = (POA)((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
				byte[] theOID = (byte[])(((org.openorb.CORBA.ORB)orb).getFeature("theOID"));
				if((poa != null )&&(theOID != null)) {
					try {
						poa.deactivate_object(theOID);
					} catch (Exception e) {;}
                    object_deactivated = true;
                }
                else
                    throw new BAD_CONTEXT();
			}
			return;
		}

		try {
		    // try to create a codec; if this doesn't work there is no reason
		    // to continue further
			factory = info.codec_factory();
			Encoding encoding = 
				new Encoding(
					org.omg.IOP.ENCODING_CDR_ENCAPS.value,
					(byte)1,(byte)2);
			codec = factory.create_codec(encoding);
		} catch (Exception e) {
			e.printStackTrace(new PrintStream(System.out));
			return;
		}
		if(log_rec_ctrl == null) {
			set_logg_rec_c();
		}
		
        // State transfer replies carry an FT_CURRORI context holding this object's id and the
        // ORB's current retention id; they are neither logged nor given an FT_REPLY context.
        if(op.equals("get_state") || op.equals("get_update")) {
            int retent_i = ((org.openorb.CORBA.ORB)orb).current_retention_id();
            FTCurrORIServiceContext rct;
            rct = new FTCurrORIServiceContext(oid,retent_i);
            try {
                ctx_any = orb.create_any();                
                org.omg.FT.FTCurrORIServiceContextHelper.insert(ctx_any,rct);
                cr_cont.context_data = codec.encode_value(ctx_any);
                // current ORI reply context
                cr_cont.context_id = org.omg.IOP.FT_CURRORI.value;
            } catch (Exception e) {e.printStackTrace(new PrintStream(System.out));}
            ri.add_reply_service_context(cr_cont,true);
            return;
        }
        if(op.equals("set_state")) {
			return;
        }

		// The interceptor API reports an absent service context as BAD_PARAM, so sc_avail records
		// the absence and client_id and retention_id keep their defaults "" and -1.
		try {
			// FT request context
			cont = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
		} catch (BAD_PARAM bp) {
			sc_avail = 0;
		}

        if(cont != null && sc_avail != 0) {
			if(codec == null) {
				System.out.println("Codec not properly initialized");
				return;
			}
			try {
				ctx_any = codec.decode_value(
					cont.context_data,org.omg.FT.FTRequestServiceContextHelper.type());
				ri.set_slot(ft_slot,ctx_any);
			} catch (Exception e) {
				e.printStackTrace(new PrintStream(System.out));
				return;
			}
			org.omg.FT.FTRequestServiceContext rct = org.omg.FT.FTRequestServiceContextHelper.extract(ctx_any);
			client_id = rct.client_id;
			retention_id = rct.retention_id;
		}

		Any result = null;
		Any[] result_arguments;
		char method_type;

		result = ((ServerRequest)ri).result();
		result_arguments = ((ServerRequest)ri).result_arguments();

		method_type = Utils.method_type(op,method_table);

		// Replies of every method type except 'r' are recorded, tagged with the client id and
		// retention id that identify the request.
		if((log_rec_ctrl != null)&&(method_type != 'r')) {
				try {
					log_rec_ctrl.record_reply(oid,client_id,retention_id,result,result_arguments,method_type,false);
				} catch (Exception e) {e.printStackTrace(new PrintStream(System.out));}
			}
		if(result == null)
			return;


		// The reply context packs the return value with the out arguments so the client side can
		// see the complete result; a null result stops before this and adds no reply context.
		FTReplyServiceContext frct = new FTReplyServiceContext(result, result_arguments);

		try {
			if(codec == null) {
				System.out.println("Codec not properly initialized");
				return;
			}

			ctx_any = orb.create_any();

			org.omg.FT.FTReplyServiceContextHelper.insert(ctx_any,frct);

			cr_cont.context_data = codec.encode_value(ctx_any);
				
			// FT reply context
			cr_cont.context_id = org.omg.IOP.FT_REPLY.value;
		} catch (Exception e) {e.printStackTrace(new PrintStream(System.out));}
		ri.add_reply_service_context(cr_cont,true);
		return;
		
	}

    public void send_exception (
            ServerRequestInfo ri
    ) throws ForwardRequest
    {
        org.omg.IOP.ServiceContext cont;
		Any ctx_any;

		// A null request is a signal, not an exception report: it switches the interceptor into
		// refusing state transfer and unlogged calls.
		if(ri == null) {
			synchronized(failed_synch) {
				send_exceptions = true;
			}
			return;
		}
		cont = null;
		ctx_any = null;
		int sc_avail = 1;
		String client_id = "";
		int retention_id = -1;
		String op = ri.operation();
      

		try {
			factory = info.codec_factory();
			Encoding encoding = 
				new Encoding(
					org.omg.IOP.ENCODING_CDR_ENCAPS.value,
					(byte)1,(byte)2);
			codec = factory.create_codec(encoding);
		} catch (Exception e) {
			e.printStackTrace(new PrintStream(System.out));
			return;
		}

		try {
			cont = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
		} catch (BAD_PARAM bp) {
			sc_avail = 0;
		}

        if(codec == null) {
            System.out.println("Codec not properly initialized");
            return;
        }
        
		// Without an FT request context there is no client or retention id to log against, so
		// nothing is recorded.
		if(cont != null && sc_avail != 0) {
			try {
				ctx_any = codec.decode_value(
					cont.context_data,org.omg.FT.FTRequestServiceContextHelper.type());
				ri.set_slot(ft_slot,ctx_any);
			} catch (Exception e) {
				e.printStackTrace(new PrintStream(System.out));
				return;
			}
		}
        else
            return;
    
		org.omg.FT.FTRequestServiceContext rct = org.omg.FT.FTRequestServiceContextHelper.extract(ctx_any);
		client_id = rct.client_id;
		retention_id = rct.retention_id;

		long oid;
		try {
			// object_id can raise BAD_INV_ORDER at this point; the exception is then not logged.
			oid = Utils.makeByteId(ri.object_id());
		} catch (BAD_INV_ORDER bio) {
			// no object id available
			return;
		}

		if(log_rec_ctrl != null)
			log_rec_ctrl.record_reply_exc(oid,client_id,retention_id,Utils.method_type(op,method_table));

    }

    public void send_other (
            ServerRequestInfo ri
        ) throws ForwardRequest
    {

		org.omg.IOP.ServiceContext cont;
		Any ctx_any;

		cont = null;
		ctx_any=null;

		int sc_avail = 1;
		String client_id = "";
		int retention_id = -1;
		String op;

		// A null request is a wake-up signal for threads blocked in wait_for_activation.
		if(ri == null) {
			atomic_notify_wait_act();
			return;
		}
        
		op = ri.operation();

		try{
			factory = info.codec_factory();
			Encoding encoding = 
				new Encoding(
					org.omg.IOP.ENCODING_CDR_ENCAPS.value,
					(byte)1,(byte)2);
			codec = factory.create_codec(encoding);
		} catch (Exception e) {
			e.printStackTrace(new PrintStream(System.out));
			return;
		}

		try {
			cont = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
		} catch (BAD_PARAM bp) {
			sc_avail = 0;
		}

        if(codec == null) {
            System.out.println("Codec not properly initialized");
            return;
        }

		// Follows the same steps as send_exception: decode the FT request context, find the object
		// id, and log the reply as an exception for this method type.
		if(cont != null && sc_avail != 0) {
			try {
				ctx_any = codec.decode_value(
					cont.context_data,org.omg.FT.FTRequestServiceContextHelper.type());
				ri.set_slot(ft_slot,ctx_any);
			} catch (Exception e) {
				e.printStackTrace(new PrintStream(System.out));
				return;
			}
		}
        else
            return;

		org.omg.FT.FTRequestServiceContext rct = org.omg.FT.FTRequestServiceContextHelper.extract(ctx_any);
		client_id = rct.client_id;
		retention_id = rct.retention_id;

		long oid;
		try {
			oid = Utils.makeByteId(ri.object_id());
		} catch (BAD_INV_ORDER bio) {
			// no object id available
			return;
		}

		if(log_rec_ctrl != null)
			log_rec_ctrl.record_reply_exc(oid,client_id,retention_id,Utils.method_type(op,method_table));


	}

	public String name() {
		return "FTCPRServerRequestInterceptor";
	}

    public void receive_request_service_contexts (
            ServerRequestInfo ri
        ) throws ForwardRequest
    {
		org.omg.CORBA.Object go = null;

		String operation = ri.operation();
		// The control operations below never reach the servant: each builds its own reply where
		// needed and throws REPLY_ALREADY_THERE to end dispatch. Activation uses the POA, servant
		// and OID stored as ORB features; activation errors are ignored.
		if(operation.equals("activate_object")) {
            POAOperations poa = (POA)((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
            Servant servant = (Servant) (((org.openorb.CORBA.ORB)orb).getFeature("theServant"));
            byte[] oid = (byte[])(((org.openorb.CORBA.ORB)orb).getFeature("theOID"));
            if((poa != null) && (servant != null) && (oid != null)) {
                try {
                    poa.activate_object_with_id(oid,servant);
                } catch (Exception e) {;}
                ((ServerRequest)ri).createNoInvokeReply();
                throw new REPLY_ALREADY_THERE(true);
            }
            else
                throw new BAD_CONTEXT();
		}
		if(operation.equals("deactivate_object")) {
            POAOperations poa;
            byte[] theOID;
			// Deactivation runs only once; a second call still gets a reply but leaves the POA
			// alone.
			if(!object_deactivated) {
				 poa = (POA)((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
				 theOID = (byte[])(((org.openorb.CORBA.ORB)orb).getFeature("theOID"));
				if((poa != null )&&(theOID != null)) {
					try {
						poa.deactivate_object(theOID);
					} catch (Exception e) {;}
                }
                else
                    throw new BAD_CONTEXT();
			
            object_deactivated = true;
			}
			((ServerRequest)ri).createNoInvokeReply();
			throw new REPLY_ALREADY_THERE(true);
		}
		if(operation.equals("set_latest_group_reference")) {
            synchronized(gr_ref_v_guard) {
                // The version long must be read before the object reference, because both come
                // from the same argument stream in marshalled order. notifyAll releases requests
                // waiting in receive_request for this version.
                group_reference_version = ((ServerRequest)ri).argument_stream().read_long();

                group_reference = ((ServerRequest)ri).argument_stream().read_Object();
                gr_ref_v_guard.notifyAll();
            }
			throw new REPLY_ALREADY_THERE(true);
		}
		if(operation.equals("replay_last_requests")) {
			Servant s = (Servant)(((org.openorb.CORBA.ORB)orb).getFeature("theServant"));
			byte[] theOID = (byte[])(((org.openorb.CORBA.ORB)orb).getFeature("theOID"));
			try {
			   // Arguments are read from the stream in order: two log record lists, a controller,
			   // then a long; reordering these reads would misparse the request.
			   Utils.replay_last_requests(s,Utils.makeByteId(theOID),
			   	LogRecordsHelper.read(((ServerRequest)ri).argument_stream()),
			   	LogRecordsHelper.read(((ServerRequest)ri).argument_stream()),
			   	LoggingRecoveryControllerHelper.read(((ServerRequest)ri).argument_stream()),
			   	((ServerRequest)ri).argument_stream().read_long(),((org.openorb.CORBA.ORB)orb),method_table);
				((ServerRequest)ri).createNoInvokeReply();
			} catch (Exception e) {
				e.printStackTrace(new PrintStream(System.out));
				// no reply: the caller is told that the replay failed
				throw new org.omg.CORBA.UNKNOWN(e.toString(), 0, CompletionStatus.COMPLETED_MAYBE);
			}
			throw new REPLY_ALREADY_THERE(true);
		}
		if(operation.equals("set_method_table")) {
			method_table = MethSignStrsHelper.extract(((ServerRequest)ri).argument_stream().read_any());
			throw new REPLY_ALREADY_THERE(true);
		}

		// State transfer and liveness calls go through even on a backup, so they are not
		// forwarded.
		if(operation.equals("set_state") || operation.equals("is_alive") || operation.equals("get_state") || operation.equals("get_update")) {

			return;
		}
	
		// Heartbeats pass only when policy 49 is set on the init info; otherwise they meet the
		// backup check below like any other request.
		if(operation.equals("FT_HB") && 
			info._get_policy(49) != null) {
			return;
		}

		// a backup must not serve requests; forward to the group
		synchronized(backup_synch) {
			// While the ORB carries the "backup" feature this replica is not primary, so the
			// request is forwarded to the last group reference received.
			if(((org.openorb.CORBA.ORB)orb).getFeature("backup") != null) {
				System.out.println("oops! Wrong primary");
				synchronized(gr_ref_v_guard) {
					go = this.group_reference;
				}
				throw new ForwardRequest(go);
			}
		}	

	}

    public void receive_request (
            ServerRequestInfo ri
        ) throws ForwardRequest  {
		String client_id = "";
		int retention_id = -1;
		long expiration_time = -1;
		boolean as_context_available = true;

		String operation = ri.operation();
        long oid = Utils.makeByteId(ri.object_id());

		// These two return before lazy initialisation and logging; they are never recorded or
		// checked against the group version.
		if(operation.equals("set_state") || operation.equals("is_alive")) 
			return;

		if(method_table.length == 0) {
			set_meth_table();
		}
		if(log_rec_ctrl == null) {
			set_logg_rec_c();
		}

		// State requests are refused only after the failure signal from send_exception(null);
		// otherwise they skip the version check and logging.
		if(operation.equals("get_state") || operation.equals("get_update")) {
			synchronized(failed_synch) {
				if(send_exceptions)
					throw new OBJECT_NOT_EXIST(0,CompletionStatus.COMPLETED_NO);
			}
			return;
		}
		ServiceContext req_cont;
		ServiceContext cont;
		boolean gv_context_available = true;

        int gver;
		org.omg.CORBA.Object cgr;

		req_cont = null;
		cont = null;
		
		try {
			Encoding encoding = 
				new Encoding(
					org.omg.IOP.ENCODING_CDR_ENCAPS.value,
					(byte)1,(byte)2);
			factory = info.codec_factory();
			codec = factory.create_codec(encoding);
		} catch (Exception e) {
			e.printStackTrace(new PrintStream(System.out));
			return;
		}
			
		try {
			// FT request context
			req_cont = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
		} catch (org.omg.CORBA.BAD_PARAM bp) {
			req_cont = null;
			as_context_available = false;
		}

		// expiration_time keeps -1 when no FT request context exists; every later expiry test also
		// checks req_cont, so -1 is never compared.
		if(req_cont != null && as_context_available != false) {
			Any ctx_any;
			try {
				ctx_any = codec.decode_value(req_cont.context_data,org.omg.FT.FTRequestServiceContextHelper.type());
				ri.set_slot(ft_slot,ctx_any);
			} catch (Exception e) {
				e.printStackTrace(new PrintStream(System.out));
				return;
			}
			FTRequestServiceContext rcd = org.omg.FT.FTRequestServiceContextHelper.extract(ctx_any);
	
			client_id = rcd.client_id;
			retention_id = rcd.retention_id;
			expiration_time = rcd.expiration_time;
		}
	

		try {
			// FT group version context
			cont = ri.get_request_service_context(org.omg.IOP.FT_GROUP_VERSION.value);
		} catch (org.omg.CORBA.BAD_PARAM bp) {
			cont = null;
			gv_context_available = false;
		}

        // Taking both values in one synchronized block keeps version and reference from different
        // updates from being mixed.
        synchronized(gr_ref_v_guard) {
            gver = group_reference_version;
            cgr = group_reference;
        }
		
		if(cont != null && gv_context_available != false) {
			Any ctx_any;
			try {
				ctx_any = codec.decode_value(cont.context_data,org.omg.FT.FTGroupVersionServiceContextHelper.type());
			} catch (Exception e) {
				System.out.println(location+" "+name()+" Error in req interc. cont.");
				e.printStackTrace(new PrintStream(System.out));
				return;
			}
			//get the version from the service context
			long refv = org.omg.FT.FTGroupVersionServiceContextHelper.extract(ctx_any).object_group_ref_version;
			//see what our version is and act accordingly
			if(refv < gver) {
				throw new org.omg.PortableInterceptor.ForwardRequest(cgr);
			}
			else if(refv > gver) {
                synchronized(gr_ref_v_guard) {
                    // wait for that version, at most until the request expires (0: no expiration)
                    while(refv > group_reference_version) {
                        if(req_cont != null && as_context_available != false &&
                                System.currentTimeMillis() > expiration_time)
                            break;
                        // The timeout is recomputed on each pass: with expiration_time 1000 and
                        // now 990 it waits 11 ms, and once now passes 1000 the loop breaks. The
                        // max of 1 keeps a zero timeout from meaning an unbounded wait.
                        try{
                            gr_ref_v_guard.wait((req_cont != null && as_context_available != false) ?
                                    Math.max(1, expiration_time + 1 - System.currentTimeMillis()) : 0);
                        } catch (InterruptedException e) {;}
                    }
                }
			}

			// Expiry is checked again after any wait, so a request whose version arrived too late
			// is rejected rather than executed.
			if(req_cont != null && as_context_available != false && 
					System.currentTimeMillis() > (expiration_time)) 
						throw new REQUEST_EXPIRED();

			// MIN_VALUE is not a TCKind value, so the tk_void test below cannot match unless a
			// TypeCode result sets it.
			int typecode_kind = Integer.MIN_VALUE;
			int end_flag=0;
			ResultResultArgs rea = null;
			char method_type = Utils.method_type(operation,method_table);
			if((log_rec_ctrl != null)&&(method_type != 'r')) {

				CDRInputStream in;
				in = (CDRInputStream)((ServerRequest)ri).argument_stream();
	            // The raw argument bytes are stored with their endianness and GIOP version, so the
	            // controller can decode them later; if reading fails an empty buffer is logged.
	            byte[] b = new byte[0];
	            try {
	                b = in.read_arg_buffer();
	            } catch (Exception ex) {
	                ex.printStackTrace(new PrintStream(System.out));
	            }
	            boolean bigEndian = in.bigEndian();
	            Version version1 = in.version();
				long timest = System.currentTimeMillis();
				try {
					// The controller returns the stored reply when this client id and retention id
					// were already answered; a null or tk_null result means the call is new and
					// must run.
					rea = log_rec_ctrl.record_method_call_as(
							oid,	
							operation,
							b,bigEndian,version1,
							client_id,
							retention_id,
							expiration_time,
							method_type,
							false);
				} catch (Exception e) {e.printStackTrace(new PrintStream(System.out));}

				timest = System.currentTimeMillis();

	            if(rea == null) {
	                end_flag = 1;
	            } else {
	                try {
	                    // BadKind is thrown here only to share the catch branch that marks "no
	                    // stored reply".
	                    if (rea.result.type().kind().value() == TCKind._tk_null) throw new BadKind(); // the empty any: no stored reply
	                } catch (BadKind bk) {
	                    end_flag = 1; //no usable logged result
	                }
	            }
	            if(end_flag == 0) {
                    // A repeated call is answered from the log instead of running the servant
                    // twice. Oneway calls and null results write nothing, but REPLY_ALREADY_THERE
                    // still stops dispatch.
                    if(ri.response_expected()) {
                        boolean need_write = true;
                        OutputStream out;
                        Any results;
                        Any[] any_a;
                        results = rea.result;
                        any_a = rea.result_arguments;
                        if(results != null) {
                            out = ((ServerRequest)ri).createNoInvokeReply();
                            //always need to write from Recovery Controller
                            int res_kind = results.type().kind().value();
                            if(res_kind == TCKind._tk_TypeCode)
                                typecode_kind = results.extract_TypeCode().kind().value();
                            // a TypeCode result holding a void type is not written
                            if((res_kind == TCKind._tk_TypeCode)&&(typecode_kind == TCKind._tk_void))
                                need_write = false;
                            if((res_kind != TCKind._tk_TypeCode) ||(need_write))
                                Utils.write_output_stream(results,out);
                            for(int jj = 0;jj < any_a.length;jj++)
                                Utils.write_output_stream(any_a[jj],out);
                        }
                    }
                    throw new REPLY_ALREADY_THERE(true);
	            }

				// A new call proceeds to the servant unless the failure signal has been given.
				if(end_flag == 1) {
					synchronized(failed_synch) {
						if(send_exceptions)
							throw new OBJECT_NOT_EXIST(0,CompletionStatus.COMPLETED_NO);
					}
				}
			}
		}
		else if(Utils.is_primary(orb,cgr,location) == false) 
				throw new TRANSIENT(
					83099651,
					CompletionStatus.COMPLETED_NO);
		
		return;
        	
    }
    public void destroy() {}
}
