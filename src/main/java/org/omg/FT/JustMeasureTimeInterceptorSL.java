/*
 * Traces server-side requests like its CPR counterpart, but writes fewer records and prints
 * console progress messages. Each interception point builds a CDR encapsulation codec, looks up
 * the FT_REQUEST service context, decodes it into an FTRequestServiceContext and stores the
 * decoded Any in the constructor's slot. It then passes the client id and retention id to
 * Utils.trace, along with the trace file taken from the ORB feature "trace_file". Without the
 * context, the records carry client id "" and retention id -1, and a codec or decode failure
 * prints a message and returns before tracing. receive_request writes three records, send_reply
 * two, and send_exception and send_other one each.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.UnknownHostException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.openorb.PI.OpenORBInitInfo;

/**
 *
 * A server request interceptor that traces the arrival, reply, exception
 * and other outcomes of requests, with their FT client id and retention id,
 * and prints progress messages to the console.
 *
 */
public class JustMeasureTimeInterceptorSL
extends LocalObject
implements ServerRequestInterceptor
{
    /**
     * Source of the codec factory on each call; it is cast to OpenORBInitInfo in the constructor,
     * which throws ClassCastException for any other init info type.
     */
    ORBInitInfo info;
    /**
     * Slot id written with the decoded FT request context at every interception point that finds
     * one.
     */
    int   ft_slot;
    /**
     * Host name used in console messages; it is null if the lookup in the constructor failed.
     */
    String location;
    org.omg.CORBA.ORB orb;
    /**
     * Replaced at the start of each traced call from the ORB feature, so records go to whatever
     * file the ORB holds at that moment.
     */
    RandomAccessFile       trace_file = null;
    public JustMeasureTimeInterceptorSL( ORBInitInfo in, int slot )
    {
		info = in;
		ft_slot = slot;
		try
		{
	    	location = (java.net.InetAddress.getLocalHost()).getHostName();
		}
		catch (UnknownHostException e)
		{ System.out.println("Error in req interc. constr."); e.printStackTrace(new PrintStream(System.out)); location = null;}
        // The ORB is kept so the OpenORB-specific getFeature can be called on it later.
        orb = ((OpenORBInitInfo)info).orb();
    }

    /**
     * <code>receive_request_service_contexts</code> is called on the server
     * before the servant manager is called.
     *
     * @param ri an <code>ServerRequestInfo</code> value
     * @exception org.omg.PortableInterceptor.ForwardRequest if thrown, the request is
     *                   forwarded to another object.
     */
    public void receive_request_service_contexts(ServerRequestInfo ri)
	throws ForwardRequest
    {
		// Only prints the operation name; no context is decoded this early, so the FT ids first
		// appear in receive_request.
		String op_name = ri.operation();
		
		
		System.out.println("FTCPRServerRequest Interceptor "+location+" "+name()+" in receive_request_service_contexts "+op_name);
    }
    /**
     * Prints the operation, decodes the FT context and writes the enter, right-place and exit
     * records with one timestamp; unlike the CPR variant, it writes no method-call start and stop
     * records.
     */
    public void receive_request( ServerRequestInfo ri )
		throws ForwardRequest
    {

	    String op = "";
			String clientid = "";
			long expire = -1;
			int rid = -1;
			Object objref = null;
			Object group_ref = null;
			Object client_ref = null;
			op = ri.operation();
			byte[] objectId = ri.object_id();
			System.out.println("FT CPR Server Request Interceptor "+location+" "+name()+" In receive_request "+op);
			ServiceContext any_ctx = null;
			boolean use_ft = true;
			CodecFactory cf = null;
			Codec my_codec = null;
			try
			{
	    	// Get the codec for encoding and decoding of service contexts
	    	cf = info.codec_factory();
	    	// Expects the context as a CDR encapsulation, version 1.2; the codec is rebuilt on
	    	// every call.
	    	my_codec = cf.create_codec(new org.omg.IOP.Encoding(ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2 ));
			}
			catch(Exception eee)
			{
				System.out.println( location+" "+name()+" Error in req interc. cont.");
				eee.printStackTrace(new PrintStream(System.out));
				// Returning here leaves no record of this request's arrival.
				return;
			}
			trace_file = (RandomAccessFile)((org.openorb.CORBA.ORB) orb).getFeature("trace_file");
			// Fetch the service context
			Any serv_ctx_data = null;
			// BAD_PARAM from the lookup means the request has no FT_REQUEST context; it selects
			// the path with rid -1 and an empty client id instead of failing the request.
			try
			{
	    	// 13 is the id of the FT_REQUEST service context
	    	any_ctx = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
			}
			catch(BAD_PARAM e)
			{
	    	use_ft = false;
			}
			// A null context is also treated as absent, so any_ctx is only dereferenced when it is
			// non-null.
			if ( any_ctx == null || !use_ft)
	    	use_ft = false;
			if (use_ft)
			{
	    	try
	    	{
					serv_ctx_data = my_codec.decode_value(any_ctx.context_data , FTRequestServiceContextHelper.type());
					// Stores the decoded Any in this request's slot, so code reading slot ft_slot
					// sees the FT context.
					ri.set_slot(ft_slot, serv_ctx_data);
	    	}
	    	catch(Exception ee)
	    	{
					System.out.println( location+" "+name()+" Error in req interc. cont.");
					ee.printStackTrace(new PrintStream(System.out));
					return;
	    	}
			
	    	org.omg.FT.FTRequestServiceContext req_ctx_data = FTRequestServiceContextHelper.extract(serv_ctx_data);
	    	clientid = req_ctx_data.client_id;
	   		rid = req_ctx_data.retention_id;
	    	expire = req_ctx_data.expiration_time;
			}
	
		// All three records share this time, taken after decoding; with time_received 2000, the
		// enter, right-place and exit records each carry 2000.
		long time_received = System.currentTimeMillis();
		Utils.trace(Utils.ENTER_RECEIVE_REQUEST, rid, clientid, time_received, op, trace_file);
		
		 Utils.trace(Utils.YES_REQUEST_RIGHT_PLACE, rid, clientid, time_received, op, trace_file);
		 Utils.trace(Utils.EXIT_RECEIVE_REQUEST, rid, clientid, time_received, op, trace_file);
    }
    /**
     * Prints the operation, decodes the still-available request context again and writes the enter
     * and exit reply records with one timestamp.
     */
    public void send_reply(ServerRequestInfo ri)
    {
        Object objref = null;
        Object group_ref = null;
        Object client_ref = null;
        ServiceContext any_ctx = null;
        boolean use_ft = true;
        String op = ri.operation();
        byte[] objectId = ri.object_id();
        System.out.println("In send reply "+op);
        CodecFactory cf = null;
        Codec my_codec = null;
        try
        {
            // Get the codec for encoding and decoding of service contexts
            cf = info.codec_factory();
            my_codec = cf.create_codec(new org.omg.IOP.Encoding(ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2 ));
        }
	catch(Exception ee)
        {
            System.out.println( location+" "+name()+" Error in req interc. cont.");
            ee.printStackTrace(new PrintStream(System.out));
	    return;
        }
        trace_file = (RandomAccessFile)((org.openorb.CORBA.ORB) orb).getFeature("trace_file");
        // Fetch the service context
        Any serv_ctx_data = null;
        String clientid = "";
        int rid = -1 ;
        try
        {
            any_ctx = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
        }
	catch(BAD_PARAM e)
        {
            // Only this lookup prints a message when the context is missing; the other points fall
            // back silently.
            System.out.println("Reply - no req serv c");
            use_ft = false;
        }
        if ( any_ctx == null || !use_ft)
            use_ft = false;
        if (use_ft)
        {
            try
            {
                serv_ctx_data = my_codec.decode_value(any_ctx.context_data , FTRequestServiceContextHelper.type());
                ri.set_slot(ft_slot, serv_ctx_data);
            }
            catch(Exception ee)
            {
                System.out.println( location+" "+name()+" Error in req interc. cont.");
                ee.printStackTrace(new PrintStream(System.out));
		return;
            }
	    org.omg.FT.FTRequestServiceContext req_ctx_data = FTRequestServiceContextHelper.extract(serv_ctx_data);
            clientid = req_ctx_data.client_id;
            rid = req_ctx_data.retention_id;
        }
        // Taken after decoding, so both reply records carry the same value.
        long time_sent = System.currentTimeMillis();
	Utils.trace(Utils.ENTER_SEND_REPLY, rid, clientid, time_sent,  op, trace_file);
	Utils.trace(Utils.EXIT_SEND_REPLY, rid, clientid, time_sent,  op, trace_file);
    }

    /**
     * <code>send_exception</code>
     *
     * @param ri an <code>ServerRequestInfo</code> value
     * @exception org.omg.PortableInterceptor.ForwardRequest if thrown, the request is
     *                   forwarded to another object.
     */
    public void send_exception(ServerRequestInfo ri)
    throws ForwardRequest
    {
        // Prints the repository id of the exception being sent; any failure while reading it is
        // swallowed, so the trace below still runs.
        try
        {
            System.out.println(name()+" "+location+" sending exception "+ri.sending_exception().type().id());
        }
        catch (Exception eee)
        {
        }
        Object objref = null;
        ServiceContext any_ctx = null;
        boolean use_ft = true;
        String clientid = "";
        int rid = -1 ;
	String op = ri.operation();
        // The same message is printed a second time, with the same silent handling of failures.
        try
        {
            System.out.println(name()+" "+location+" sending exception "+ri.sending_exception().type().id());
        }
        catch (Exception eee)
        {
        }
	trace_file = (RandomAccessFile)((org.openorb.CORBA.ORB) orb).getFeature("trace_file");
        try
        {
            any_ctx = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
        }
        catch(BAD_PARAM e)
        {
            use_ft = false;
        }
        if ( any_ctx == null || !use_ft)
            use_ft = false;
        CodecFactory cf = null;
        Codec my_codec = null;
        try
        {
            // Get the codec for encoding and decoding of service contexts
            cf = info.codec_factory();
            my_codec = cf.create_codec(new org.omg.IOP.Encoding(ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2 ));
        }
        catch(Exception ee)
        {
            // On codec failure the message goes to standard output but the stack trace goes to
            // standard error, and the SEND_EXCEPTION record is skipped.
            System.out.println(location+" "+name()+" Error in req interc. cont.");
            ee.printStackTrace();
            return;
        }
        if (use_ft)
        {
            Any serv_ctx_data = null;
            try
            {
                serv_ctx_data = my_codec.decode_value(any_ctx.context_data , FTRequestServiceContextHelper.type());
                ri.set_slot(ft_slot, serv_ctx_data);
            }
	    catch(Exception ee)
            {
                System.out.println(location+" "+name()+" Error in req interc. cont.");
                ee.printStackTrace(new PrintStream(System.out));
                return;
            }
            org.omg.FT.FTRequestServiceContext req_ctx_data = FTRequestServiceContextHelper.extract(serv_ctx_data);
            clientid = req_ctx_data.client_id;
            rid = req_ctx_data.retention_id;
        }
	// One record, stamped with the current time rather than a stored value.
	Utils.trace(Utils.SEND_EXCEPTION, rid, clientid, System.currentTimeMillis(),  op, trace_file);	
    }
    /**
     * Handles outcomes other than a normal reply or exception, such as a location forward, with
     * the same steps as send_exception but without the console messages before the lookup, and
     * writes one SEND_OTHER record.
     */
    public void send_other(ServerRequestInfo ri)
    throws ForwardRequest
    {
        Object objref = null;
        ServiceContext any_ctx = null;
        boolean use_ft = true;
        String clientid = "";
        int rid = -1 ;
        String op = ri.operation();
	trace_file = (RandomAccessFile)((org.openorb.CORBA.ORB) orb).getFeature("trace_file");
        try
        {
            any_ctx = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
        }
        catch(BAD_PARAM e)
        {
            use_ft = false;
        }
        if ( any_ctx == null || !use_ft)
            use_ft = false;
        CodecFactory cf = null;
        Codec my_codec = null;
        try
        {
            // Get the codec for encoding and decoding of service contexts
            cf = info.codec_factory();
            my_codec = cf.create_codec(new org.omg.IOP.Encoding(ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2 ));
        }
        catch(Exception ee)
        {
            System.out.println(location+" "+name()+" Error in req interc. cont.");
            ee.printStackTrace();
            return;
        }
        if (use_ft)
        {
            Any serv_ctx_data = null;
            try
            {
                serv_ctx_data = my_codec.decode_value(any_ctx.context_data , FTRequestServiceContextHelper.type());
                ri.set_slot(ft_slot, serv_ctx_data);
            }
	    catch(Exception ee)
            {
                System.out.println(location+" "+name()+" Error in req interc. cont.");
                ee.printStackTrace(new PrintStream(System.out));
                // A decode failure returns before the SEND_OTHER record, so this outcome goes
                // untraced.
                return;
            }
            org.omg.FT.FTRequestServiceContext req_ctx_data = FTRequestServiceContextHelper.extract(serv_ctx_data);
            clientid = req_ctx_data.client_id;
            rid = req_ctx_data.retention_id;
        }
        Utils.trace(Utils.SEND_OTHER, rid, clientid, System.currentTimeMillis(),  op, trace_file);
    }

    /**
     * A method to return the name of Interceptor
     *
     * @return a <code>String</code> value
     */
    public String name()
    {
        // Name the ORB reports for this interceptor, also used as the prefix in its console
        // messages; it differs from the CPR variant's name.
        return "FTCPRServerRequestInterceptor";
    }
    /**
     * Nothing is released; the trace file belongs to the ORB and is not closed here.
     */
    public void destroy() {}
}
