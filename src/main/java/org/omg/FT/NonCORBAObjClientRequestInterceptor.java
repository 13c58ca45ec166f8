/*
 * Attaches a fault-tolerance request service context to each outgoing request. The constructor
 * captures the ORB and resolves the local host name once. send_request reads the client id,
 * retention id and start time from the request and derives an expiration time. It then CDR-encodes
 * the context with a codec from the init info and adds it to the request. The receive and poll
 * interception points do nothing.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.net.InetAddress;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.IOP.CodecOperations;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.net.ClientRequest;

/** Client request interceptor for non-CORBA objects. Adds an FT request
 *  service context, built from the client id, retention id, expiration time
 *  and local host name, to every outgoing request.
 */
public class NonCORBAObjClientRequestInterceptor extends LocalObject
    implements ClientRequestInterceptor
{
    ORBInitInfo info;
    int ft_slot;
    ORB orb;
    
    String location;

    public NonCORBAObjClientRequestInterceptor(ORBInitInfo info, int ft_slot)
    {
        this.info = info;
        this.ft_slot = ft_slot;
        System.getProperties();
        // The cast requires the init info to be OpenORB's implementation; any other kind fails
        // here with a ClassCastException.
        orb = ((OpenORBInitInfo)this.info).orb();
        try
        {
            // Looked up once per interceptor, so every request carries the same location; a failed
            // lookup falls back to "localhost".
            location = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception exc)
        {
            location = "localhost";
        }
    }
    
    public String name()
    {
        return "NonCORBAClientRequestInterceptor";
    }

    public void receive_exception(ClientRequestInfo ri)
    {
    }

    public void receive_other(ClientRequestInfo ri)
    {
    }

    public void receive_reply(ClientRequestInfo ri)
    {
    }
    
    public void send_poll(ClientRequestInfo ri)
    {
    }

    public void send_request(ClientRequestInfo ri)
    {
        ri.operation();
        
        // These casts assume the request info is OpenORB's ClientRequest.
        int retention_id = ((ClientRequest)ri).retention_id();
        String client_id = ((ClientRequest)ri).client_id();
        long start_time = ((ClientRequest)ri).request_start_time();

        ServiceContext sc = new ServiceContext();
        sc.context_id = org.omg.IOP.FT_REQUEST.value;
        long duration = DEFAULT_REQUEST_DURATION.value;
        // A "request_duration" feature overrides the default and must be an Integer. For example,
        // start time 1000 with a feature of 500 gives an expiration of 1500.
        Integer timeout = (Integer)((org.openorb.CORBA.ORB) orb).getFeature( "request_duration" );
        if ( timeout != null )
            duration = timeout.intValue();
        
        FTRequestServiceContext request_context =
            new FTRequestServiceContext(client_id,
                                        retention_id,
                                        start_time + duration,
                                        location);
        
        /* now encode the data */
        try
        {
            // CDR encapsulation, version 1.2.
            CodecOperations codec = info.codec_factory().create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2));
            Any data = orb.create_any();
            FTRequestServiceContextHelper.insert(data, request_context);
            sc.context_data = codec.encode_value(data);

        }
        catch (Exception e)
        {
            System.out.println("Exception in clientInterceptor line 121");
            e.printStackTrace(new PrintStream(System.out));
        }
        // The true flag replaces any FT_REQUEST context already on the request instead of raising
        // an error.
        ri.add_request_service_context(sc, true);
    }

    public void destroy() {}
}
