/*
 * Server-side portable interceptor that, at each request interception point, looks for the
 * fault-tolerance request service context, decodes it with a CDR encapsulation codec, stores it in
 * the slot handed over by its initializer and reports timing events through Utils.trace. Each
 * point re-reads the trace file from the ORB's "trace_file" feature into a shared field before
 * tracing. The client id and retention id from the context label every event; when no context
 * arrives they stay an empty string and -1. A codec or decoding failure prints a stack trace and
 * returns before any event is traced.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.IOP.CodecOperations;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

public class JustMeasureTimeInterceptorWPR
        extends org.omg.CORBA.LocalObject
        implements ServerRequestInterceptor {
    /**
     * Kept so every interception point can reach the codec factory.
     */
    ORBInitInfo info;
    /**
     * Slot id allocated by the initializer; each interception point stores the decoded context
     * here.
     */
    int ft_slot;
    /**
     * Local host name used only in log lines; null if the lookup failed.
     */
    String location;
    ORB orb;
    /**
     * Shared by all requests on this instance and reassigned from the ORB feature in every
     * interception point, so it reflects that feature at the moment of the call.
     */
    RandomAccessFile trace_file = null;

    public JustMeasureTimeInterceptorWPR(ORBInitInfo info, int ft_slot) {
        this.info = info;
        this.ft_slot = ft_slot;
        try {
            // On lookup failure location is null, and string concatenation then prints it as
            // "null" in every later log line.
            location = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ee) {
            System.out.println("Error in req interc. constr.");
            ee.printStackTrace(new PrintStream(System.out));
            location = null;
        }
        // Requires OpenORB's ORBInitInfo implementation; with any other ORB this cast throws
        // ClassCastException while the interceptor is being built.
        orb = ((org.openorb.PI.OpenORBInitInfo) info).orb();
    }

    /**
     * Only logs the operation name; decoding of the context is left to receive_request.
     */
    public void receive_request_service_contexts(ServerRequestInfo ri)
            throws ForwardRequest {
        String op_name = ri.operation();
        System.out.println("FTCPRServerRequest Interceptor " + location + " " + name() + " in receive_request_service_contexts " + op_name);
    }

    public void receive_request(ServerRequestInfo ri)
            throws ForwardRequest {
        long expiration_time;
        String client_id = "";
        int retention_id = -1;
        Any c_any = null;
        ServiceContext service_context = null;
        boolean has_service_context = true;

        String op_name = ri.operation();
        byte[] bytes = ri.object_id();

        System.out.println("FT CPR Server Request Interceptor " + location + " " + name() + " In receive_request " + op_name);

        // Get the service context, decode it and put it in the slot

        CodecOperations codec;
        // A new codec is made on every request, CDR encapsulation version 1.2; if the factory
        // fails the method returns and no event is traced for this request.
        try {
            codec = info.codec_factory().create_codec(
                    new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2)
            );
        } catch (Exception ee) {
            System.out.println(location + " " + name() + " Error in req interc. cont.");
            ee.printStackTrace(new PrintStream(System.out));
            return;
        }
	    // Casts to OpenORB's ORB; the feature value must be a RandomAccessFile or null, otherwise
	    // this throws ClassCastException.
	    trace_file = (RandomAccessFile)(((org.openorb.CORBA.ORB)orb).getFeature("trace_file"));
        try {
            // 13 is the FT request service context id
            service_context = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
        } catch (org.omg.CORBA.BAD_PARAM ee) {
            has_service_context = false;
        }
        // Empty branch: requests without the context skip decoding and are still traced, with
        // retention_id -1 and an empty client id.
        if (service_context == null || has_service_context == false) {
        } else {
            try {
                c_any = codec.decode_value(
                        service_context.context_data,
                        FTRequestServiceContextHelper.type()
                );
                // Putting the decoded Any in the slot lets other code holding the slot id read the
                // context for this request.
                ri.set_slot(ft_slot, c_any);
            } catch (Exception ee) {
                System.out.println(location + " " + name() + " Error in req interc. cont.");
                ee.printStackTrace(new PrintStream(System.out));
                return;
            }

            //Initialize variables from the service context

            FTRequestServiceContext rsc = FTRequestServiceContextHelper.extract(c_any);
            client_id = rsc.client_id;
            retention_id = rsc.retention_id;
            expiration_time = rsc.expiration_time;
        }
	    // One timestamp serves all five events, so they are recorded with the same time; for now =
	    // 1000 every event carries 1000.
	    long now = System.currentTimeMillis();
        System.out.println("Before tracing in receive_request for " + retention_id + " " + client_id);
        // Events go out in a fixed order: enter, right place, start and stop of the call, exit.
        Utils.trace(Utils.ENTER_RECEIVE_REQUEST, retention_id, client_id, now, op_name, trace_file);
        Utils.trace(Utils.YES_REQUEST_RIGHT_PLACE, retention_id, client_id, now, op_name, trace_file);
        Utils.trace(Utils.START_REC_BR_METHOD_CALL, retention_id, client_id, now, op_name, trace_file);
        Utils.trace(Utils.STOP_REC_BR_METHOD_CALL, retention_id, client_id, now, op_name, trace_file);
        Utils.trace(Utils.EXIT_RECEIVE_REQUEST, retention_id, client_id, now, op_name, trace_file);
        System.out.println("After tracing in receive_request for " + retention_id + " " + client_id);
    }

    /**
     * Reads the request's service context, not a reply context, so the ids traced here match those
     * traced in receive_request for the same call.
     */
    public void send_reply(ServerRequestInfo ri) {
        ForwardRequest forward = null;
        byte[] bytes = null;
        ServiceContext service_context = null;
        boolean has_service_context = true;
        String op_name = ri.operation();
	    byte[] ctx = ri.object_id();

        System.out.println("In send reply " + op_name);

        CodecOperations codec;
        try {
            codec = info.codec_factory().create_codec(
                    new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
        } catch (Exception ee) {
            System.out.println(location + " " + name() + " Error in req interc. cont.");
            ee.printStackTrace(new PrintStream(System.out));
            return;
        }

	    trace_file = (RandomAccessFile)(((org.openorb.CORBA.ORB)orb).getFeature("trace_file"));

        String c_id = "";
        int retention_id = -1;
        try {
            service_context = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
        } catch (org.omg.CORBA.BAD_PARAM ee) {
            System.out.println("Reply - no req serv c");
            has_service_context = false;
        }

        if (service_context == null || has_service_context == false) {
        } else {
            //Initialize variables from the service context
            Any c_any = null;
            try {
                c_any = codec.decode_value(service_context.context_data, FTRequestServiceContextHelper.type());
                ri.set_slot(ft_slot, c_any);
            } catch (Exception ee) {
                System.out.println(location + " " + name() + " Error in req interc. cont.");
                ee.printStackTrace(new PrintStream(System.out));
                return;
            }
            FTRequestServiceContext rsc = FTRequestServiceContextHelper.extract(c_any);
            c_id = rsc.client_id;
            retention_id = rsc.retention_id;
        }

	    // Single timestamp shared by the four reply events.
	    long last = System.currentTimeMillis();

        System.out.println("Before tracing in send_reply for " + retention_id + " " + c_id);
        Utils.trace(Utils.ENTER_SEND_REPLY, retention_id, c_id, last, op_name, trace_file);
        Utils.trace(Utils.START_REC_BR_REPLY, retention_id, c_id, last, op_name, trace_file);
        Utils.trace(Utils.STOP_REC_BR_REPLY, retention_id, c_id, last, op_name, trace_file);
        Utils.trace(Utils.EXIT_SEND_REPLY, retention_id, c_id, last, op_name, trace_file);
        System.out.println("After tracing in send_reply for " + retention_id + " " + c_id);
	
    }

    /**
     * The exception's repository id is logged twice; any failure while reading it is swallowed so
     * the tracing below still runs.
     */
    public void send_exception(ServerRequestInfo ri) throws ForwardRequest {
        try {
            System.out.println(name() + " " + location + " sending exception " + ri.sending_exception().type().id());
        } catch (Exception e) {
        }
        String op_name = ri.operation();
        byte[] bytes = null;
        ServiceContext service_context = null;
        boolean has_service_context = true;
        String c_id = "";
        int retention_id = -1;
        try {
            System.out.println(name() + " " + location + " sending exception " + ri.sending_exception().type().id());
        } catch (Exception e) {
        }

	    trace_file = (RandomAccessFile)(((org.openorb.CORBA.ORB)orb).getFeature("trace_file"));
        // Here the context is fetched before the codec is built; if the codec then fails, the
        // method returns and nothing is traced.
        try {
            service_context = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
        } catch (org.omg.CORBA.BAD_PARAM ee) {
            has_service_context = false;
        }
        CodecOperations codec;
        try {
            codec = info.codec_factory().create_codec(
                    new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
        } catch (Exception ee) {
            System.out.println(location + " " + name() + " Error in req interc. cont.");
            ee.printStackTrace();
            return;
        }

        if (service_context == null || has_service_context == false) {
        } else {
            Any c_any = null;
            try {
                c_any = codec.decode_value(service_context.context_data, FTRequestServiceContextHelper.type());
                ri.set_slot(ft_slot, c_any);
            } catch (Exception ee) {
                System.out.println(location + " " + name() + " Error in req interc. cont.");
                ee.printStackTrace(new PrintStream(System.out));
                return;
            }
            FTRequestServiceContext rsc = FTRequestServiceContextHelper.extract(c_any);
            c_id = rsc.client_id;
            retention_id = rsc.retention_id;
        }

        System.out.println("Before tracing in send_exception for " + retention_id + " " + c_id);
        // Only one event, stamped at the moment of the call.
        Utils.trace(Utils.SEND_EXCEPTION, retention_id, c_id, System.currentTimeMillis(), op_name, trace_file);
        System.out.println("After tracing in send_exception for " + retention_id + " " + c_id);
	
    }


    /**
     * Same decoding path as the other points but with no console output, ending in one SEND_OTHER
     * event.
     */
    public void send_other(ServerRequestInfo ri) throws ForwardRequest {

        byte[] bytes = null;
        ServiceContext service_context = null;
        boolean has_service_context = true;
        String c_id = "";
        int retention_id = -1;
        String op_name = ri.operation();

	    trace_file = (RandomAccessFile)(((org.openorb.CORBA.ORB)orb).getFeature("trace_file"));
        try {
            service_context = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
        } catch (org.omg.CORBA.BAD_PARAM ee) {
            has_service_context = false;
        }
        CodecOperations codec;
        try {
            codec = info.codec_factory().create_codec(
                    new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
        } catch (Exception ee) {
            System.out.println(location + " " + name() + " Error in req interc. cont.");
            ee.printStackTrace();
            return;
        }

        if (service_context == null || has_service_context == false) {
        } else {
            Any c_any = null;
            try {
                c_any = codec.decode_value(service_context.context_data, FTRequestServiceContextHelper.type());
                ri.set_slot(ft_slot, c_any);
            } catch (Exception ee) {
                System.out.println(location + " " + name() + " Error in req interc. cont.");
                ee.printStackTrace(new PrintStream(System.out));
                return;
            }
            FTRequestServiceContext rsc = FTRequestServiceContextHelper.extract(c_any);

            c_id = rsc.client_id;
            retention_id = rsc.retention_id;
        }
        Utils.trace(Utils.SEND_OTHER, retention_id, c_id, System.currentTimeMillis(), op_name, trace_file);
	
    }

    /**
     * Used in log lines and reported to the ORB at registration; a second interceptor with this
     * name would be refused with DuplicateName.
     */
    public String name() {
        return "FTCPRServerRequestInterceptor";
    }
    public void destroy() {}
}
