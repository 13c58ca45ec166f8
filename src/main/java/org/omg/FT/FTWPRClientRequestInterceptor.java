/*
 * Client-side portable interceptor that adds fault-tolerance data to requests sent to object
 * groups and logs the replies. In send_request it first asks a logging/recovery controller, looked
 * up lazily from the ORB, for a stored reply keyed by the client id and retention id. If a reply
 * is found, it ends the call with REPLY_HERE carrying that stored result. Otherwise it reads the
 * group version and id from the target's first IOR profile and attaches three CDR-encapsulated
 * service contexts. When a controller is present, receive_reply decodes the FT reply context and
 * passes the result to the controller to record.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.net.InetAddress;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REPLY_HERE;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.IOP.CodecOperations;
import org.omg.IOP.Encoding;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.openorb.CORBA.Delegate;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.net.ClientRequest;

/** 
 * This class affect messages before they are actually 
 * sent to the server with the id of the group they are addressed to.
 */
public class FTWPRClientRequestInterceptor
    extends LocalObject
    implements ClientRequestInterceptor
{

	ORBInitInfo info;
	int ft_slot;
	ORB orb;
	/**
	 * Host name sent in the FT request context; it falls back to "localhost" when the local host
	 * cannot be resolved.
	 */
	String location;
	/**
	 * Stays null until the first lookup succeeds; each interception retries the lookup while it is
	 * still null.
	 */
	LoggingRecoveryController log_rec_ctrl = null;
	
    public FTWPRClientRequestInterceptor(ORBInitInfo info, int ft_slot)
    {
        
        this.info = info;
        this.ft_slot = ft_slot;
        System.getProperties();
        // The cast assumes the ORB is initialised through OpenORB's init info.
        orb=((OpenORBInitInfo)info).orb();
        try {
			location=InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			location="localhost";
		}
        
    }

    public java.lang.String name()
    {
        return "FTWPRClientRequestInterceptor";
    }
	
	private void set_logg_rec_c()
	{
		// The feature may be absent, which leaves the field null; every caller checks for null
		// afterwards.
		log_rec_ctrl=(LoggingRecoveryController)((org.openorb.CORBA.ORB)orb).getFeature("logging_recovery_ctrl");
	}

    /**
     * Exceptions are only printed, never recorded with the controller.
     */
    public void receive_exception(ClientRequestInfo ri)
    {
        System.out.println(
            "WPR Client: Receive exception "
                + ri.request_id()
                + " "
                + ri.received_exception_id()
                + " "
                + ri.operation());
    }

    public void receive_other(ClientRequestInfo ri)
    {
        System.out.println("WPR Client: Receive other " + ri.request_id());
    }

    /** 
     * This interception point logs the replies
     */
    public void receive_reply(ClientRequestInfo ri)
    {
    	ServiceContext sc=null;
    	boolean has_reply_context=true;
    	// Type-check requests are never logged.
    	if (ri.operation().equals("_is_a")) return;
    	    	
     	int retention_id= ((ClientRequest)ri).retention_id();
    	String client_id=((ClientRequest)ri).client_id();
    	
    	if (log_rec_ctrl==null) set_logg_rec_c();
    	    	
    	if (log_rec_ctrl!=null) {
    		    	    	
	    	try {
				// FT reply service context
				sc=ri.get_reply_service_context(org.omg.IOP.FT_REPLY.value);
			} catch (Exception e) {
				has_reply_context=false;
			}
	
			// Without an FT reply context there is nothing to record, so the reply passes through
			// untouched.
			if (sc==null || has_reply_context==false) return;
			
			Any a=null;
			CodecOperations c;
			try {
				// CDR encapsulation version 1.2, the same encoding send_request uses to write the
				// contexts.
				c = info.codec_factory().create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));			
				a=c.decode_value(sc.context_data,org.omg.FT.FTReplyServiceContextHelper.type());
			} catch (Exception e) {
				// A reply context that cannot be decoded is printed and skipped rather than
				// recorded.
				e.printStackTrace();
				return;
			}
			
			FTReplyServiceContext reply=org.omg.FT.FTReplyServiceContextHelper.extract(a);
	    	
			log_rec_ctrl.record_request_repl(((ClientRequest)ri).client_id(),ri.target(),ri.operation(),reply.result_arguments,retention_id,reply.result);
    	
    	}    
    }

    public void send_poll(ClientRequestInfo ri)
    {
    }

    /** 
     * This interception point does 4 things:
     *   1. it adds the group version service context
     *   2. it adds the FT request service context
     *   3. it adds the group id service context
     *   4. if it is the case, it returns a previsous saved reply
     */
    public void send_request(ClientRequestInfo ri)
    {
    	String[] ids;
    	ServiceContext group_version_sc,request_sc,group_id_sc;
    	org.omg.CORBA.Object obj=ri.target();
    	IOR ior;
    	Delegate del;
    	CodecOperations c;
    	ids=((org.omg.CORBA.portable.ObjectImpl)obj)._ids();
		String oper=ri.operation();
		
		// check if it is a service-specific invocation
		for (int i=0;i<ids.length;i++) {
			// Calls on the controller or group reference manager themselves pass through with no
			// replay and no FT contexts.
			if (ids[i].equals("IDL:omg.org/FT/LoggingRecoveryController:1.0") || ids[i].equals("IDL:omg.org/FT/GroupReferenceManager:1.0"))
				return;
		}
		
     	int retention_id= ((ClientRequest)ri).retention_id();
    	String client_id=((ClientRequest)ri).client_id();
    	long request_start_time=((ClientRequest)ri).request_start_time();
		
    	if (log_rec_ctrl==null) set_logg_rec_c();
    	ResultResultArgs ress=null;
    	// ask for log
		Any[] resargs=new Any[0];
		boolean no_stored_reply=false; 
		int res_kind=-1;
		int tc_kind=Integer.MIN_VALUE;

    	if (log_rec_ctrl!=null) {
			// The stored reply is looked up by client id and retention id, so a retried request
			// with the same ids can be answered locally.
			ress=log_rec_ctrl.request_reply(client_id,retention_id,obj);


			try {
				// An Any of null kind marks "nothing stored"; throwing BadKind sends it to the
				// same flag as a kind lookup failure.
				if (ress.result.type().kind().value()==TCKind._tk_null) throw new BadKind(); // the empty any: no stored reply
			} catch (BadKind e) {
				// void operation
				no_stored_reply=true;
			}
			if (!no_stored_reply) {
				// operation can be invoked
				// create OutputStream
				org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream)(orb.create_output_stream());
				// write result, reply 
				if (ri.response_expected()) {
 					// operation is sync. , response must be sent back 
 
 					Any res=ress.result;
 					Any[] resargs2=ress.result_arguments;
 					if (res!=null) {
 						res_kind=res.type().kind().value();
 						// tc_kind keeps Integer.MIN_VALUE unless the result is a TypeCode, so only
 						// a TypeCode of kind void is treated as a void return.
 						if (res_kind==TCKind._tk_TypeCode) tc_kind=res.extract_TypeCode().kind().value();
 						// For example, result kind tk_TypeCode with tc_kind tk_void writes no
 						// return value, but the out arguments below are still written.
 						if (!(res_kind==TCKind._tk_TypeCode && tc_kind==TCKind._tk_void)) { 
 								// not a void operation 						
							
 							Utils.write_output_stream(res,os);
	 					}

	 					// Out and inout values follow the return value in the order they were
	 					// logged, matching the reply body layout.
	 					for (int i=0;i<resargs2.length;i++) {
	 						Utils.write_output_stream(resargs2[i],os);
	 					}							
					}					
				}
				// The ORB takes this stream as the reply and does not send the request; for oneway
				// calls the stream is empty.
				throw new REPLY_HERE(os.create_input_stream());
				
 			}
 			
    	}
    	
    	// retrieve group id and version from profile
    	del=(Delegate)((ObjectImpl)obj)._get_delegate();
    	ior=del.ior();
    	// Index 0 holds the group version and index 1 the group id.
    	long[] l=Utils.extract_group_vers_and_id(orb,ior.profiles[0]);
		// A reference without group data is sent without any FT contexts.
		if (l.length<2) return;
		int version=(int)l[0];
		long id=l[1];
    		
    	// create service contexts
    	group_version_sc=new ServiceContext();
    	request_sc=new ServiceContext();
    	group_id_sc=new ServiceContext();
    	group_version_sc.context_id=org.omg.IOP.FT_GROUP_VERSION.value;
    	request_sc.context_id=org.omg.IOP.FT_REQUEST.value;
    	group_id_sc.context_id=org.omg.IOP.FT_GROUP_ID.value;
    	// create service context for the request message
    	FTGroupVersionServiceContext fgv=new FTGroupVersionServiceContext(version);
    	// create group id service context
    	FTGroupIdServiceContext fgid=new FTGroupIdServiceContext(id);
    	// client timer
    	long expiration_time;
		long duration=DEFAULT_REQUEST_DURATION.value;
    	Integer expir=(Integer)((org.openorb.CORBA.ORB)this.orb).getFeature("request_duration");
		// The ORB feature overrides the default duration.
		if (expir!=null) duration=expir.intValue();
		// For example, a start time of 1000 and a duration of 500 give an expiration of 1500, in
		// the same units as request_start_time.
		expiration_time=request_start_time+duration;
		//create ft_request service context for the request message
		FTRequestServiceContext fts=new FTRequestServiceContext(client_id,retention_id,expiration_time,location);
    	
		Any any;
		Any any2;
		Any any3;
    	try {
			c = info.codec_factory().create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
			any=orb.create_any();
			FTGroupVersionServiceContextHelper.insert(any,fgv);
			group_version_sc.context_data=c.encode_value(any);
			any2 = orb.create_any();
			FTRequestServiceContextHelper.insert(any2,fts);
			request_sc.context_data=c.encode_value(any2);
			any3=orb.create_any();
			FTGroupIdServiceContextHelper.insert(any3,fgid);
			group_id_sc.context_data=c.encode_value(any3);
    	} catch (Exception e) {
			e.printStackTrace(new PrintStream(System.out));
		}
		// The true flag replaces any existing context with the same id, so repeated sends of one
		// request do not fail on duplicate contexts.
		ri.add_request_service_context(group_version_sc,true);
		ri.add_request_service_context(request_sc,true);
		ri.add_request_service_context(group_id_sc,true);
    }
    /**
     * The interceptor holds no resources to release.
     */
    public void destroy() {}
}
