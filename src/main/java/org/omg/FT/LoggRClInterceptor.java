/*
 * Client request interceptor that reacts only to get_state and get_update replies: it reads the
 * FT_CURRORI reply service context, decodes it as an FTCurrORIServiceContext, and passes the
 * context's object id and current retention id, plus the operation name, to the logging recovery
 * controller that the ORB exposes as feature "ItsLoggRecC". The other interception points do
 * nothing.
 */
package org.omg.FT;

public class LoggRClInterceptor extends org.omg.CORBA.LocalObject
	implements org.omg.PortableInterceptor.ClientRequestInterceptor 
{
    org.omg.PortableInterceptor.ORBInitInfo info;
    int ft_slot;
	org.omg.CORBA.ORB orb;

    public LoggRClInterceptor(org.omg.PortableInterceptor.ORBInitInfo info, int ft_slot)
    {
		this.info = info;
		this.ft_slot = ft_slot;
		// The cast requires the OpenORB init info; the ORB is kept so each reply can look up the
		// controller feature.
		this.orb = ((org.openorb.PI.OpenORBInitInfo)(this.info)).orb();
    }

    //interface Interceptor --------------------------------

    public String name() {return "LoggRClInterceptor";}

    //end interface Interceptor --------------------------------
        
    //interface ClientRequestInterceptor --------------------
        
    public void send_request(org.omg.PortableInterceptor.ClientRequestInfo ri) {}
    
	public void send_poll(org.omg.PortableInterceptor.ClientRequestInfo ri) {}
    
	public void receive_reply(org.omg.PortableInterceptor.ClientRequestInfo ri)
	{
		String operation = ri.operation();
		if(!(operation.equals("get_state") || operation.equals("get_update"))) return;

		// With no controller registered under this feature, the reply is not logged.
		LoggingRecoveryControllerOperations log = (LoggingRecoveryControllerOperations)(((org.openorb.CORBA.ORB)orb).getFeature("ItsLoggRecC"));
		if(log == null) return;
        org.omg.IOP.ServiceContext service_context = null;   	
		boolean found_service_context = true;
        // Context data is decoded as a CDR encapsulation, version 1.2.
        org.omg.IOP.Encoding ctxencoding = new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2);

		try
		{
			// A reply without this context makes the call throw, so the catch reports it and the
			// method returns without logging.
			service_context = ri.get_reply_service_context(org.omg.IOP.FT_CURRORI.value);
		}
		catch(Exception e)
		{
			e.printStackTrace(new java.io.PrintStream(System.out));
			found_service_context = false;
		}
		   				
		if(service_context == null)
		{
			return;
		}
		if(!found_service_context) return;

		FTCurrORIServiceContext curr_origin = null;	
		org.omg.CORBA.Any any = null;

		try
		{
			// decode_value needs the helper's TypeCode because the context bytes carry no type
			// information; a decoding failure skips logging.
			any = info.codec_factory().create_codec(ctxencoding).decode_value(service_context.context_data, org.omg.FT.FTCurrORIServiceContextHelper.type());
		}
		catch(Exception e)
		{
			e.printStackTrace(new java.io.PrintStream(System.out));
			return;
		}
		curr_origin = org.omg.FT.FTCurrORIServiceContextHelper.extract(any);
		log.record_part_get_st_upd_reply(curr_origin.object_id, curr_origin.current_retention_id, operation);
	}
   	
	public void receive_other(org.omg.PortableInterceptor.ClientRequestInfo ri) {}
    
	public void receive_exception(org.omg.PortableInterceptor.ClientRequestInfo ri) {}
    public void destroy() {}
}
