/*
 * Server request interceptor that redirects fault-tolerant requests to their object group. For
 * each operation except _is_a, it reads the FT_GROUP_ID request service context; without that
 * context the request runs here unchanged. With it, the code decodes the group id, asks the
 * replication manager (an ORB feature) for the group reference and raises ForwardRequest to it.
 * Before forwarding, it stores any decoded FT_REQUEST context in the interceptor's PICurrent slot.
 * Only receive_request_service_contexts does any work; the other interception points are empty.
 */
package org.omg.FT;

import java.io.PrintStream;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.IOP.CodecOperations;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.openorb.PI.OpenORBInitInfo;

public class ExceptionalReqRMInterceptor
    extends    LocalObject
    implements ServerRequestInterceptor 
{
    /**
     * Kept from construction; its codec factory supplies the CDR encapsulation codec that decodes
     * the service contexts.
     */
    ORBInitInfo    info;
    int            ft_slot;
    ORB            orb;
    /**
     * Looked up again on every grouped request, so a manager registered after start-up is found.
     */
    ReplicationManagerOperations repl_m=null;

    
    /**
     * The info must be an OpenORBInitInfo, because the ORB is taken from it by cast.
     */
    public ExceptionalReqRMInterceptor(ORBInitInfo    info, int  ft_slot)
    {
        this.info=info;
        this.ft_slot=ft_slot;
	orb=((OpenORBInitInfo)info).orb();
    }

    /**
     * Forwards a request carrying a group id service context to the
     * group reference known by the replication manager.
     */
    public void receive_request_service_contexts
        (ServerRequestInfo info) throws  ForwardRequest
    {
	Object gr_version_any=null;
	String group_version="";
	int grp_version=-1;
	
	if(info.operation().equals("_is_a"))
	    return;

	String grObjId=info.operation();
	
	org.omg.CORBA.Object group_ref=null;
	ServiceContext request_sc=null;
	CodecOperations codec;
	// CDR encapsulation 1.2 matches the encoding the client interceptor uses for the FT contexts;
	// if no codec can be made, the request is left untouched.
	try {
	    codec
		= this.info.codec_factory().create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,
								      (byte)1,
								      (byte)2));
	} catch (Exception ex) {
	    System.out.println("Error in req interc. cont.");
	    ex.printStackTrace(new PrintStream(System.out));
	    return;
	}
	ServiceContext group_id_sc=null;
	// A BAD_PARAM here means the client sent no group id, so the request is served locally and not
	// forwarded.
	try{
	    // group id service context
	    group_id_sc=info.get_request_service_context(org.omg.IOP.FT_GROUP_ID.value);
	} catch (BAD_PARAM ex) {
	    System.out.println("Operation "+info.operation()+
			       " There is no group id service context");
	    return;
	}
	if (group_id_sc==null) {
	    System.out.println("Operation "+info.operation()+
			       " Group id service context is null");
	    return;
	}
	Any gr_id_any=null;

	
	try{
	    gr_id_any=codec.decode_value
		(group_id_sc.context_data,FTGroupIdServiceContextHelper.type());
	}
	catch(Exception ex)
	    {
		System.out.println("Error in req interc. cont.");
		ex.printStackTrace(new PrintStream(System.out));
		return;
	    }
	FTGroupIdServiceContext ctxId =
	    FTGroupIdServiceContextHelper.extract(gr_id_any);
	try {
	repl_m=(ReplicationManagerOperations)
	    ((org.openorb.CORBA.ORB)orb).getFeature("ItsReplicationManager");
	} catch (Exception ex) {
	    System.out.println("Error when getFeature");
	    ex.printStackTrace(new PrintStream(System.out));
	}
	// Without a manager the group cannot be resolved, so the request fails with BAD_PARAM instead
	// of running.
	if (repl_m==null) {
	    System.out.println("Operation "+info.operation()+
			       " Replication manager is null");
	    throw new BAD_PARAM("No replication manager");
	}
	group_ref=repl_m.get_group_ref(ctxId.object_group_id);
	if (group_ref==null) {
	    System.out.println("Operation "+info.operation()+
			       " No group reference for id given "+
			       ctxId.object_group_id);
	    // The manager does not know this group id, so the client gets a TRANSIENT with
	    // COMPLETED_NO.
	    throw new TRANSIENT(83099651,CompletionStatus.COMPLETED_NO);
	}
	org.omg.IOP.IOR group_ior=Utils.get_ior(group_ref);

	boolean request_context=true;
	
	// A missing FT_REQUEST context is not an error: the request is then forwarded without slot
	// data.
	try {
	    // request service context
	    request_sc=info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
	} catch (BAD_PARAM ex) {
	    request_context=false;
	};

	if (request_sc==null || (!request_context)) {
	    throw new ForwardRequest(group_ref);
	}
	

	Any rsc_any=null;
	try{
	    rsc_any=codec.decode_value
		(request_sc.context_data,FTRequestServiceContextHelper.type());

	    // Storing the decoded context in ft_slot makes it available through PICurrent; if decoding
	    // fails, the method returns without forwarding.
	    info.set_slot(ft_slot,rsc_any);
	}
	catch(Exception ex)
	    {
		ex.printStackTrace(new PrintStream(System.out));
		return;
	    }
	FTRequestServiceContext ctx =
	    FTRequestServiceContextHelper.extract(rsc_any);
	String client_id=ctx.client_id;
	int retention_id=ctx.retention_id;
	
	// The request is forwarded whether or not the request context was present.
	throw new ForwardRequest(group_ref);
    }
    
    public void receive_request
            (ServerRequestInfo info) throws  ForwardRequest { }
    public void send_reply(ServerRequestInfo info)  { }
    public void send_exception
            (ServerRequestInfo info) throws  ForwardRequest { }
    public void send_other(ServerRequestInfo info) throws  ForwardRequest { }


    /**
     * Returns the name of this interceptor.
     *
     * @return The name of this interceptor.
     */
    public String name()
    {
	return "FTServerRequestInterceptor";
    }
    public void destroy() {}
}
