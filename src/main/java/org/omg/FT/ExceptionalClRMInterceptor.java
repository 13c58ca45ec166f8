/*
 * Client request interceptor that acts only on outgoing get_state and set_state calls. For these
 * calls it attaches two service contexts, both CDR-encapsulated with encoding version 1.2. One
 * carries an access flag set to false under FT_GATEWAY_SOURCE, and the other carries the request's
 * retention id under FT_RM_TO_GATEWAY. The constructor reads the fault tolerance domain property
 * and the local host name into naming components. The reply, exception, poll and other hooks do
 * nothing.
 */
package org.omg.FT;

public class ExceptionalClRMInterceptor
		extends org.omg.CORBA.LocalObject
		implements
			org.omg.PortableInterceptor.ClientRequestInterceptor {

	org.omg.PortableInterceptor.ORBInitInfo info;
	int ft_slot;
	org.omg.CORBA.ORB orb;

	String location;
	String ftDomName;

	LoggingRecoveryController log_rec_ctrl = null;
	org.omg.CosNaming.NamingContext rootC = null;
	org.omg.CosNaming.NamingContext ftDomC = null;
	org.omg.CosNaming.NamingContext hostC = null;
	org.omg.CosNaming.NameComponent loggrcNC =
		new org.omg.CosNaming.NameComponent("loggrecc", "text");
	org.omg.CosNaming.NameComponent[] loggrcNCs = new org.omg.CosNaming.NameComponent[]{ loggrcNC };
	org.omg.CosNaming.NameComponent[] fn_nc;
	org.omg.CosNaming.NameComponent fn = new org.omg.CosNaming.NameComponent();
	org.omg.CosNaming.NameComponent[] hostNCs =
		new org.omg.CosNaming.NameComponent[1];

	public ExceptionalClRMInterceptor(
		org.omg.PortableInterceptor.ORBInitInfo info,
		int ft_slot) {
		this.info = info;
		this.ft_slot = ft_slot;
		java.util.Hashtable props = System.getProperties();
		// The cast to OpenORB's init info ties this interceptor to OpenORB, and the ORB it yields
		// creates the Any values in send_request.
		orb = ((org.openorb.PI.OpenORBInitInfo) this.info).orb();

		ftDomName = (String) props.get("fault.tolerance.domain.name");

		try {
			// If the host name lookup fails for any reason, "localhost" is used instead.
			location = java.net.InetAddress.getLocalHost().getHostName();
		} catch (Exception ex) {
			location = "localhost";
		}

		String ftDomain =
			(String) props.get("fault.tolerance.domain.name");
		// An unset property becomes an empty id rather than null.
		if (ftDomain == null)
			ftDomain = "";
		fn.id = ftDomain;
		fn.kind = "directory";
		fn_nc = new org.omg.CosNaming.NameComponent[1];
		fn_nc[0] = fn;
		hostNCs[0] =
			new org.omg.CosNaming.NameComponent(location, "directory");

	}

	public void send_request(org.omg.PortableInterceptor.ClientRequestInfo
		clri) {
	    org.omg.CORBA.Object target = clri.target();
	    String operationName = clri.operation();
		
		org.omg.IOP.ServiceContext serviceContextGM = null;
	    org.omg.IOP.ServiceContext serviceContextGR = null;
	    
	    // All other operations pass through without added contexts.
	    if (operationName.equals("get_state") || 
	    		operationName.equals("set_state")) {
		    try {
			    org.omg.CORBA.Any any;
			    org.omg.IOP.Encoding cp_enc =
			      new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2);
			    org.omg.IOP.CodecFactory cf = info.codec_factory();
			    org.omg.IOP.CodecOperations codec = cf.create_codec(cp_enc);
			    any = orb.create_any();
			    
	    		FTActiveReplAccessServiceContext accessSC = 
	    			new FTActiveReplAccessServiceContext(false);
	    		FTActiveReplAccessServiceContextHelper.insert(any, accessSC);
	    			
			    serviceContextGM = new org.omg.IOP.ServiceContext();
			    serviceContextGM.context_id = org.omg.IOP.FT_GATEWAY_SOURCE.value;
			    serviceContextGM.context_data = codec.encode_value(any);
				
			    any = orb.create_any();
			    // The retention id is read through OpenORB's own client request type, so this cast
			    // also depends on OpenORB.
			    FTReplManToGatewayServiceContext sc = new FTReplManToGatewayServiceContext(((org.openorb.net.ClientRequest) clri).retention_id());
			    FTReplManToGatewayServiceContextHelper.insert(any, sc);
			    serviceContextGR = new org.omg.IOP.ServiceContext();
			    serviceContextGR.context_id = org.omg.IOP.FT_RM_TO_GATEWAY.value;
			    serviceContextGR.context_data = codec.encode_value(any);
		    } catch (Exception ex) {
		    	ex.printStackTrace(new java.io.PrintStream(System.out));
		    	serviceContextGM = null;
		    	serviceContextGR = null;
			}
		    if (serviceContextGM != null) {
			    // Passing true replaces any context already present with the same id instead of
			    // raising BAD_INV_ORDER.
			    clri.add_request_service_context(serviceContextGM, true);
		    }
		    if (serviceContextGR != null) {
			    clri.add_request_service_context(serviceContextGR, true);
		    }    		
		    System.out.println("Context added");	
	    }
	}

	public void send_poll(org.omg.PortableInterceptor.ClientRequestInfo
		ri) {
	}

	public void receive_reply(org.omg.PortableInterceptor.ClientRequestInfo
		ri) {
	}

	public void receive_exception(org.omg.PortableInterceptor.ClientRequestInfo
		ri) {
	}

	public void receive_other(org.omg.PortableInterceptor.ClientRequestInfo
		ri) {
	}

	public String name() {
		// The ORB identifies registered interceptors by this name, and a duplicate name raises the
		// DuplicateName that ExcInitializer catches.
		return "ExceptionalClRMInterceptor";
	} //end of method name

	public void destroy() {}
}
