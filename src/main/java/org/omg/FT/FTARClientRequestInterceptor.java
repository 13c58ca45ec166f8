/*
 * Client request interceptor for active replication that tags outgoing requests with fault
 * tolerance service contexts and can answer them on the client without sending them. send_request
 * builds an FT_REQUEST context holding the client id, retention id, expiration time and local host
 * name. If a gateway IOR is configured as an ORB feature, the request is answered with REPLY_HERE:
 * first from a reply logged at the logging recovery controller, otherwise from gateway.invoke.
 * Without a gateway, it adds group version, request and group id contexts and lets the request go
 * out. receive_reply stores FT_REPLY results at the same controller, and send_request later looks
 * them up there. The controller reference is fetched lazily and shared by both paths.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.net.InetAddress;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.IOP.Encoding;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.openorb.CORBA.Delegate;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.net.ClientRequest;

public class FTARClientRequestInterceptor
    extends    LocalObject
    implements ClientRequestInterceptor 
{
    /**
     * Kept for its codec factory; every encode and decode in this class uses CDR encapsulation
     * 1.2.
     */
    ORBInitInfo    info;
    int            ft_slot;
    ORB            orb;
    /**
     * The local host name, or localhost if it cannot be resolved, sent as the client location in
     * the FT_REQUEST context.
     */
    String         location;

    /**
     * Reads the ORB feature logging_recovery_ctrl; callers run this while the field is null, so a
     * controller registered later is found on a later request.
     */
    private void  set_logg_rec_c() {
	log_rec_ctrl=(LoggingRecoveryController)
	    ((org.openorb.CORBA.ORB)orb).getFeature
	    ("logging_recovery_ctrl");
    }


    LoggingRecoveryController log_rec_ctrl;
    int last_retention_id;
    String last_client_id;
        
    /**
     * The info must be an OpenORBInitInfo, because the ORB is taken from it by cast.
     */
    public FTARClientRequestInterceptor(ORBInitInfo info, int ft_slot) {
        this.info    = info;
        this.ft_slot = ft_slot;
	orb          = ((OpenORBInitInfo)info).orb();
	
	try {
	    this.location=InetAddress.getLocalHost().getHostName();
	} catch (Exception ex) {
	    this.location="localhost";
	}
	log_rec_ctrl=null;
    }

    
    /**
     * Returns the name of this interceptor.
     *
     * @return The name of this interceptor.
     */
    public String name() { return "FTARClientRequestInterceptor"; }

    /**
     * Nothing to do.
     *
     * @param ri The request information for this request.
     */
    public void receive_exception(ClientRequestInfo ri) {}
 
    /**
     * Nothing to do.
     *
     * @param ri The request information for this request.
     */
    public void receive_other(ClientRequestInfo ri) {}

 
    /**
     * Records the reply of a request at the logging recovery controller.
     *
     * @param ri The request information for this request.
     */
   public void receive_reply(ClientRequestInfo ri) {
       boolean has_reply_context=true;
       String oper=ri.operation();
       System.out.println("Receive AR reply for "+oper+" "+ri.request_id()+
			  " "+((ClientRequest)ri).retention_id());

       // Replies to built-in ORB operations and to gateway invoke calls are not recorded.
       if (oper.equals("_is_a")) return;
       if (oper.equals("_get_domain_managers")) return;
       if (oper.equals("_interface")) return;
       if (oper.equals("_non_existent")) return;
       if (oper.equals("_not_existent"))  return;
       if (oper.equals("_component"))  return;
       if (oper.equals("invoke")) return;
       // This retention id, with the client id, is the same pair send_request passes to
       // request_reply when it looks for a logged reply.
       int retention_id=((ClientRequest)ri).retention_id();
       if (log_rec_ctrl==null) set_logg_rec_c();

       ServiceContext rep_data=null;
       Any rep_any1=null;

       if (log_rec_ctrl!=null) {
	   // Any failure reading the FT_REPLY context means nothing is recorded; the reply itself
	   // still reaches the caller.
	   try {
	       // reply service context
	       rep_data=ri.get_reply_service_context(org.omg.IOP.FT_REPLY.value);
	   } catch (Exception ex) {
	       System.out.println("No reply serv. context");
	       has_reply_context=false;
	   };
	   
	   if (rep_data!=null && has_reply_context) {
	       try {
		   org.omg.CORBA.Any FTR_cont=info.codec_factory().create_codec
		       (new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)(1),(byte)(2))).
		       decode_value(rep_data.context_data, 
				    FTReplyServiceContextHelper.type());
		   FTReplyServiceContext FTR_cont_d=
		       FTReplyServiceContextHelper.extract(FTR_cont);
		   // Stores the decoded result and result arguments, so a later request with the same
		   // client and retention id can be answered from the log in send_request.
		   log_rec_ctrl.record_request_repl(((ClientRequest)ri).client_id(),
						    ri.target(),ri.operation(),
						    FTR_cont_d.result_arguments,
						    retention_id,
						    FTR_cont_d.result);
	       } catch (Exception ex) {
		   ex.printStackTrace();
	       }
	   }
       }

   }
    
    /**
     * Nothing to do.
     *
     * @param ri The request information for this request.
     */
    public void send_poll(ClientRequestInfo ri) {}
    

    /**
     * Adds the fault tolerance service contexts to the request, or answers
     * it from the logging recovery controller or through the gateway.
     *
     * @param info1 The request information for this request.
     */
    public void send_request(ClientRequestInfo info1) {
	org.omg.IOP.ServiceContext grp_ver_ctx=null;
	org.omg.CORBA.Any a2=null;
	org.omg.CORBA.Any a3=null;

	org.omg.PortableInterceptor.ClientRequestInfo ri=
	    info1;
	org.omg.IOP.CodecOperations codec=null;
	org.omg.CORBA.Object target=ri.target();

	String oper=ri.operation();

	// Built-in ORB operations get no FT contexts and are never answered locally.
	if (oper.equals("_is_a")) return;
	if (oper.equals("_get_domain_managers")) return;
	if (oper.equals("_interface")) return;
	if (oper.equals("_non_existent")) return;
	if (oper.equals("_not_existent"))  return;
	if (oper.equals("_component"))  return;


	int retention_id1=((ClientRequest)info1).retention_id();	

	String client_id=((ClientRequest)ri).client_id();

	long req_start_time=((ClientRequest)ri).request_start_time();

	// Worked example: a request_duration feature of 5000 ms at current time 1000 gives an
	// expiration of 6000; without the feature, DEFAULT_REQUEST_DURATION is used instead.
	long timeout=DEFAULT_REQUEST_DURATION.value;	
	Integer timeout_obj=
	    ((Integer)(((org.openorb.CORBA.ORB)orb).getFeature
		       ("request_duration")));
	if (timeout_obj!=null) {
	    timeout=(int)timeout_obj;
	}

	long expiration_time=System.currentTimeMillis()+timeout;

	FTRequestServiceContext cont2=new
	    FTRequestServiceContext(client_id ,retention_id1,
				    expiration_time, this.location);
	org.omg.IOP.ServiceContext req_ctx=new org.omg.IOP.ServiceContext();
	req_ctx.context_id=org.omg.IOP.FT_REQUEST.value;
	try {
	    codec=info.codec_factory().create_codec(new Encoding
						    (org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)(1),(byte)(2)));
	    a2=orb.create_any();
	    org.omg.FT.FTRequestServiceContextHelper.insert(a2,cont2);
	    req_ctx.context_data=codec.encode_value(a2);
	} catch (Exception exx) {
	    exx.printStackTrace(new PrintStream(System.out));
	}
	
	// An FT_RTOBR context marks a resent request: only the request context is added and the
	// request goes out as is. BAD_PARAM means the context is absent, and normal handling follows.
	try {
	    ServiceContext rescon_data=
		info1.get_request_service_context(org.omg.IOP.FT_RTOBR.value);
	    info1.add_request_service_context(req_ctx,true);
	    return;
	} catch (BAD_PARAM ex) {
	    System.out.println("No resend of request");
	};
	       
	// Requests to the logging recovery controller itself are left alone
	int ii;

	// The loop leaves ii equal to ids.length when no id matches, so ii below the length means the
	// target is the logging recovery controller.
	String[] ids=((ObjectImpl)target)._ids();
	for (ii=0;ii<ids.length;ii++)
	    if (ids[ii].equals("IDL:omg.org/FT/LoggingRecoveryController:1.0"))
		break;
	    
	if (ii<ids.length) return;

	GatewayForActiveReplOperations gateway=null;

	// The feature holds a stringified IOR; when it is absent, the no-gateway branch below is
	// taken.
	String gateway_ior=(String)((org.openorb.CORBA.ORB)orb).getFeature("gateway");
	if (gateway_ior==null) gateway=null;
	else
	gateway=GatewayForActiveReplHelper.narrow(orb.string_to_object
						 (gateway_ior));
	if (log_rec_ctrl==null) set_logg_rec_c();
	// The group id is read from the target's IOR and encoded once, because both the gateway-target
	// case and the final context list use it.
	long grp_id2=Utils.extract_group_id(orb,Utils.get_ior(target));
	FTGroupIdServiceContext grp_id=new FTGroupIdServiceContext(grp_id2);
	ServiceContext grp_id_ctx=new ServiceContext();
	grp_id_ctx.context_id=org.omg.IOP.FT_GROUP_ID.value;
	try{
	    org.omg.CORBA.Any any=orb.create_any();
	    FTGroupIdServiceContextHelper.insert(any,grp_id);
	    grp_id_ctx.context_data=codec.encode_value(any);
	} catch (Exception ex) {
	    ex.printStackTrace(new java.io.PrintStream(System.out));
	}
	
	if (gateway!=null) {
	    for (ii=0;ii<ids.length;ii++){
		System.out.println(ids[ii]);
		if (ids[ii].equals("IDL:omg.org/FT/GatewayForActiveRepl:1.0"))
		    break;
	    }
		  
	    // A call on the gateway itself gets only the group id context, and only for invoke, and
	    // then proceeds normally without an FT_REQUEST context.
	    if (ii<ids.length) {
		if (oper.equals("invoke"))  {
		    info1.add_request_service_context(grp_id_ctx,true);
		}
		return;
	    };
	    Any  result=null;

	    if (log_rec_ctrl!=null)   {
		// A logged reply is used only when the caller expects a response; oneway calls and log
		// misses fall through to the gateway.
		ResultResultArgs res_res_a=
		    log_rec_ctrl.request_reply(client_id, retention_id1,target);
		boolean inv_err=false;
		try {
		    if (res_res_a.result.type().kind().value()==org.omg.CORBA.TCKind._tk_null) throw new org.omg.CORBA.TypeCodePackage.BadKind(); // the empty any: no stored reply
		} catch (org.omg.CORBA.TypeCodePackage.BadKind ex23) {
		    inv_err=true;
		};

		// a logged reply exists: answer the request from the log
		if (inv_err==false &&  info1.response_expected()) {
		    org.omg.CORBA.Any rr=res_res_a.result;
		    org.omg.CORBA.Any[] res_args=res_res_a.result_arguments;
		    org.omg.CORBA_2_3.portable.OutputStream o=
			(org.omg.CORBA_2_3.portable.OutputStream)orb.create_output_stream();


		    if (rr!=null){
			int res_kind=rr.type().kind().value();
			// The sentinel lets results that are not TypeCodes pass the void check: a long result
			// is written, while a TypeCode of kind void writes nothing before the arguments.
			int tc_kind=Integer.MIN_VALUE;
			if (res_kind==org.omg.CORBA.TCKind._tk_TypeCode)
			    tc_kind=rr.extract_TypeCode().kind().value();
			// a void result carries no return value
			if ((res_kind!=org.omg.CORBA.TCKind._tk_TypeCode) || (tc_kind!=org.omg.CORBA.TCKind._tk_void))
			    Utils.write_output_stream(rr,o);
			for (int uu=0; uu<res_args.length;uu++) {
			    Utils.write_output_stream(res_args[uu],o);
			}
		    
			// REPLY_HERE ends interception with this stream as the reply, so the request is never
			// sent to the target.
			throw new org.omg.CORBA.REPLY_HERE(o.create_input_stream());
		    }
		}
	    }

	    String id1="";
	
	    // The target's first repository id, or an empty string if it has none, is passed to the
	    // gateway as the type id.
	    if (ids!=null && ids.length>=1) {
		id1=ids[0];
	    }
	
	
	    // The holder lets the gateway hand back updated parameters; pl.value is read afterwards
	    // for the out and inout values.
	    ParametersHolder pl=new ParametersHolder(((ClientRequest)ri).arguments());
	    last_retention_id=retention_id1;
	    last_client_id=client_id;

	    // The gateway gets the same client id, retention id and expiration that went into the
	    // FT_REQUEST context.
	    Any result0=gateway.invoke(target,id1,retention_id1, client_id, 
				      expiration_time, oper, pl,
				      ((ClientRequest)ri).exceptions(),
				      info1.response_expected(), ((ClientRequest)ri).result());


	    org.omg.CORBA_2_3.portable.OutputStream o=
		(org.omg.CORBA_2_3.portable.OutputStream)orb.create_output_stream();
	    
	
	    int i;

	    // Write return value into stream o
	    Utils.write_output_stream(result0,o);
	    
	    // Write  out or inout parameters
	    org.omg.Dynamic.Parameter []inouts=pl.value;
	    // The reply stream holds the return value, then out and inout arguments in order, skipping
	    // in parameters; for (in a, out b, inout c) it holds result, b, c.
	    for (i=0;i<inouts.length;i++) {
		if ((inouts[i].mode.value())==org.omg.CORBA.ParameterMode._PARAM_INOUT ||
		    (inouts[i].mode.value())==org.omg.CORBA.ParameterMode._PARAM_OUT)
		    {
			Utils.write_output_stream(inouts[i].argument,o);
		    }
	    }
	
	    
	    throw new org.omg.CORBA.REPLY_HERE(o.create_input_stream());
	
	} else {// Gateway not available: send the group version along with the request
	    IOR ior=((Delegate)((ObjectImpl)target)._get_delegate()).ior();

	    // Only the first profile is read; -1 means it carries no group version, and then no FT
	    // contexts are added at all.
	    int grp_version=Utils.extract_group_version(orb,ior.profiles[0]);
	    if (grp_version==-1) return;

	    Utils.print_profile(orb,info1.effective_profile());

	    grp_ver_ctx=new org.omg.IOP.ServiceContext();
	    grp_ver_ctx.context_id=org.omg.IOP.FT_GROUP_VERSION.value;
	    FTGroupVersionServiceContext gr_ver=new FTGroupVersionServiceContext(grp_version);
	    try{
		a3=orb.create_any();
		org.omg.FT.FTGroupVersionServiceContextHelper.insert(a3,gr_ver);
		grp_ver_ctx.context_data=codec.encode_value(a3);
	    }
	    catch (Exception ex) {
		System.out.println("Exception in clientInterceptor line 121");
		ex.printStackTrace(new java.io.PrintStream(System.out));
	    }

	    info1.add_request_service_context(grp_ver_ctx,true);
	}
	// Reached only on the no-gateway path, because the gateway branch either returns or throws
	// REPLY_HERE.
	info1.add_request_service_context(req_ctx,true);
	info1.add_request_service_context(grp_id_ctx,true);
    }
    public void destroy() {}
}
