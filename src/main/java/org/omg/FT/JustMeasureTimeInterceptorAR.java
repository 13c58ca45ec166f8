/*
 * Server request interceptor that writes timestamped trace records through Utils.trace at each
 * server interception point. Each point fetches the trace file from the ORB's "trace_file" feature
 * and looks up the FT_REQUEST service context. It then decodes that context with a CDR
 * encapsulation codec and stores the decoded Any in the PI slot given to the constructor. Client
 * id and retention id from the context go into every record, with "" and -1 when the request has
 * no such context. The constructor needs an OpenORB ORBInitInfo, whose codec factory and ORB are
 * used at every later call.
 */
package org.omg.FT;

import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;

public class JustMeasureTimeInterceptorAR extends org.omg.CORBA.LocalObject implements org.omg.PortableInterceptor.ServerRequestInterceptor
{
/**
* The ORBInitInfo (held from the ORBInitializer), for the init phase,
* to get to the CodecFactory and to allocate slots.
*/
    org.omg.PortableInterceptor.ORBInitInfo info;

/**
* The slot number, where the additional information should be stored
* in the PI slots.
*/
    int	ft_slot;
    /**
     * Local host name, used only as a prefix in console messages; null if the lookup failed.
     */
    String location;
    /**
     * Kept so each interception point can read the "trace_file" feature; taken by casting info to
     * OpenORB's type, which fails with ClassCastException for any other ORB.
     */
    org.omg.CORBA.ORB orb;
    /**
     * Overwritten from the ORB feature at the start of each traced interception point, so records
     * go to whatever file the feature holds at that moment.
     */
    java.io.RandomAccessFile trace_file = null;
/**
 * The server interceptor associated with the "Just Measure Time" property.
 * It reads the FT service context of requests and replies and logs the time.
	*/
    public  JustMeasureTimeInterceptorAR(org.omg.PortableInterceptor.ORBInitInfo info,int ft_slot)
{
    this.info= info;	
    this.ft_slot= ft_slot;
  try	{
    location = java.net.InetAddress.getLocalHost().getHostName();
  }
  catch(java.net.UnknownHostException e) {	
    System.out.println("Error in req interc. constr.");
    e.printStackTrace(new java.io.PrintStream(System.out));
    location=null;
  }
    orb= ((org.openorb.PI.OpenORBInitInfo)info).orb();
}



    /*
     * org.omg.PortableInterceptor.ServerRequestInterceptor Interface
     */ 
    public  void receive_request_service_contexts (org.omg.PortableInterceptor.ServerRequestInfo ri) throws org.omg.PortableInterceptor.ForwardRequest
{
    // Only logs; no service context is read or traced at this point.
    String op_name = ri.operation();
    System.out.println("FTCPRServerRequest Interceptor "+location+" "+name()+" in receive_request_service_contexts " +op_name);
}

    public  void receive_request (org.omg.PortableInterceptor.ServerRequestInfo ri) throws org.omg.PortableInterceptor.ForwardRequest
{
    // These defaults reach the trace records unchanged when the request has no FT_REQUEST context.
    int retention_id=-1;
    String client_id="";
    long expiration_time=-1;
    Object ft_sc_obj = null;
    ServiceContext fc_sc = null;
    boolean has_ft_sc = true;
    	
    String op_name = ri.operation();
    byte[] object_id = ri.object_id();
    System.out.println("FT CPR Server Request Interceptor "+location+" "+name()+" In receive_request " + op_name);

    // get the FT service context containing client_id and expiration date
    org.omg.CORBA.portable.ApplicationException aExc = null;
    org.omg.CORBA.portable.ApplicationException sExc = null;

    // get the codec from the CodecFactory
    org.omg.IOP.CodecOperations codec;
    try {
	// CDR encapsulation, GIOP version 1.2. If the codec cannot be created, the method returns and
	// writes no trace record for this request.
	codec = this.info.codec_factory().create_codec( new Encoding (org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2) );
           } 
    catch( Exception ex ) {
	System.out.println(location+" "+name()+" Error in req interc. cont.");
	ex.printStackTrace(new java.io.PrintStream(System.out));
	return;
 }

     trace_file = (java.io.RandomAccessFile)((org.openorb.CORBA.ORB)orb).getFeature("trace_file");
     try{
	 // 13 is the FT_REQUEST service context id
	 fc_sc = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
     } catch(org.omg.CORBA.BAD_PARAM e) {
	 // BAD_PARAM is how a missing context shows up here; the request is still traced with the
	 // default ids.
	 has_ft_sc= false;
     }
     if(fc_sc != null && has_ft_sc)	  {
	 org.omg.CORBA.Any fc_any ;
	 try {fc_any = codec.decode_value(fc_sc.context_data,
					 org.omg.FT.FTRequestServiceContextHelper.type() );
	 // Decoding and slot storage share one try block, so a failure in either stops the method
	 // before any record is written.
	 ri.set_slot(ft_slot, fc_any);
     } catch( Exception ex ) {
	 System.out.println(location+" "+name()+" Error in req interc. cont.");
	 ex.printStackTrace(new java.io.PrintStream(System.out));
	 return;
     }
	 // expiration_time is read here but not passed to any trace call below.
	 org.omg.FT.FTRequestServiceContext fc_sc_data = org.omg.FT.FTRequestServiceContextHelper.extract(fc_any);
	 client_id = fc_sc_data.client_id;
	 retention_id = fc_sc_data.retention_id;
	 expiration_time = fc_sc_data.expiration_time;
     }
	
     // One timestamp is taken and shared by all five records, so they all carry the same time;
     // e.g. a call at ctime 1000 gives five records stamped 1000.
     long ctime = System.currentTimeMillis();
     Utils.trace(Utils.ENTER_RECEIVE_REQUEST_G, retention_id,
     client_id, ctime, op_name,trace_file);
     Utils.trace(Utils.BEG_SYNCH_FAILOVER, retention_id,
     client_id, ctime, op_name,trace_file);
     Utils.trace(Utils.END_SYNCH_FAILOVER, retention_id,
     client_id, ctime, op_name,trace_file);
     Utils.trace(Utils.GW_SEND_REQUESTS, retention_id,
     client_id, ctime, op_name,trace_file);
     // appeler la fonction de logging
     Utils.trace(Utils.EXIT_RECEIVE_REQUEST, retention_id, client_id, ctime, op_name,trace_file);		
}

    /**
     * Follows the same steps as receive_request but without expiration time, then writes six
     * records that share one timestamp.
     */
    public  void send_reply (org.omg.PortableInterceptor.ServerRequestInfo ri) 
{
    Object ft_sc_obj = null;
    String client_id="";
    int retention_id=-1;
    ServiceContext fc_sc = null;
    boolean has_ft_sc = true;
    String op_name = ri.operation();
    byte[] object_id = ri.object_id();
    System.out.println("In send reply "+ op_name);

      org.omg.IOP.CodecOperations codec;
    try {
	codec = this.info.codec_factory().create_codec( new Encoding (org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2) );
           } 
    catch( Exception ex ) {
	System.out.println(location+" "+name()+" Error in req interc. cont.");
	ex.printStackTrace(new java.io.PrintStream(System.out));
	return;
 }
    org.omg.CORBA.portable.ApplicationException aExc = null;

    trace_file = (java.io.RandomAccessFile)((org.openorb.CORBA.ORB)orb).getFeature("trace_file");
    try	{
	fc_sc = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    }
    catch(org.omg.CORBA.BAD_PARAM e){
	// The reply is still traced, with client id "" and retention id -1.
	System.out.println("Reply - no req serv c");
	has_ft_sc= false;
    }
   if(fc_sc != null && has_ft_sc)	  {
	org.omg.CORBA.Any fc_any ;
	client_id="";
	retention_id=-1;
    try {
	fc_any = codec.decode_value(fc_sc.context_data,
					 org.omg.FT.FTRequestServiceContextHelper.type() );
	ri.set_slot(ft_slot, fc_any);
     } catch( Exception ex ) {
	System.out.println(location+" "+name()+" Error in req interc. cont.");
	ex.printStackTrace(new java.io.PrintStream(System.out));
	return;
     }
	 org.omg.FT.FTRequestServiceContext fc_sc_data = org.omg.FT.FTRequestServiceContextHelper.extract(fc_any);
	 client_id = fc_sc_data.client_id;
	 retention_id = fc_sc_data.retention_id;
     }

  long ctime = System.currentTimeMillis();

 // All six records use the same ctime and ids, in this fixed order.
 Utils.trace( Utils.ENTER_SEND_REPLY, retention_id,client_id,ctime, op_name,trace_file);
 Utils.trace( Utils.START_REC_REPLY,retention_id,client_id,ctime, op_name,trace_file);
 Utils.trace( Utils.STOP_REC_REPLY,retention_id,client_id,ctime, op_name,trace_file);
 Utils.trace( Utils.EXIT_SEND_REPLY,retention_id,client_id,ctime, op_name,trace_file);
 Utils.trace( Utils.RECEIVE_FIRST_REPLY,retention_id,client_id,ctime, op_name,trace_file);
 Utils.trace( Utils.EXIT_SEND_REPLY_GW,retention_id,client_id,ctime, op_name,trace_file);	
}
     /**
     * Traces a reply that carries a system or user exception.
     */
    public  void send_exception (org.omg.PortableInterceptor.ServerRequestInfo ri) 
throws org.omg.PortableInterceptor.ForwardRequest
{
      // Any failure while reading the exception's type id is ignored, so tracing still goes ahead.
      try {System.out.println(name()+" "+location+" sending exception "+ri.sending_exception().type().id());}
     catch(Exception e) {}
    Object ft_sc_obj = null;
    ServiceContext fc_sc = null;
    boolean has_ft_sc = true;
    String client_id="";
    int retention_id=-1;
    String op_name = ri.operation();
    try {System.out.println(name()+" "+location+" sending exception "+ri.sending_exception().type().id());}
    catch(Exception e) {}
    // Unlike receive_request, here the trace file and the context are fetched before the codec is
    // created; a codec failure still ends the method with no record.
    trace_file = (java.io.RandomAccessFile)((org.openorb.CORBA.ORB)orb).getFeature("trace_file");
    try	{
	fc_sc = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    }
    catch(org.omg.CORBA.BAD_PARAM e){
	has_ft_sc= false;
    }
        org.omg.IOP.CodecOperations codec;
    try {
	codec = this.info.codec_factory().create_codec( new Encoding (org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2) );
           } 
    catch( Exception ex ) {
	System.out.println(location+" "+name()+" Error in req interc. cont.");
	// This stack trace goes to standard error, while the other handlers print to standard output.
	ex.printStackTrace();
	return;
 }
   if(fc_sc != null && has_ft_sc)	  {
	org.omg.CORBA.Any fc_any ;
    try {
	fc_any = codec.decode_value(fc_sc.context_data,
					 org.omg.FT.FTRequestServiceContextHelper.type() );
	ri.set_slot(ft_slot, fc_any);
     } catch( Exception ex ) {
	System.out.println(location+" "+name()+" Error in req interc. cont.");
	ex.printStackTrace(new java.io.PrintStream(System.out));
	return;
     }
	org.omg.FT.FTRequestServiceContext fc_sc_data = org.omg.FT.FTRequestServiceContextHelper.extract(fc_any);
	client_id = fc_sc_data.client_id;
	retention_id = fc_sc_data.retention_id;
    }

  long ctime = System.currentTimeMillis();
  // appeler la fonction trace
  Utils.trace(Utils.SEND_EXCEPTION, retention_id, client_id, ctime, op_name,trace_file);
	     
}

         /**
          * Called for replies that are neither normal nor exceptional; it decodes the context as
          * in send_exception and writes a single SEND_OTHER record.
          */
         public void send_other(org.omg.PortableInterceptor.ServerRequestInfo ri)
         throws org.omg.PortableInterceptor.ForwardRequest
    {
    Object ft_sc_obj = null;
    ServiceContext fc_sc = null;
    boolean has_ft_sc = true;
    String client_id="";
    int retention_id=-1;
    String op_name = ri.operation();
    trace_file = (java.io.RandomAccessFile)((org.openorb.CORBA.ORB)orb).getFeature("trace_file");
    try	{
	fc_sc = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    }
    catch(org.omg.CORBA.BAD_PARAM e){
	has_ft_sc= false;
    }
        org.omg.IOP.CodecOperations codec;
    try {
	codec = this.info.codec_factory().create_codec( new Encoding (org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2) );
           } 
    catch( Exception ex ) {
	System.out.println(location+" "+name()+" Error in req interc. cont.");
	ex.printStackTrace();
	return;
 }
   if(fc_sc != null && has_ft_sc)	  {
	org.omg.CORBA.Any fc_any ;
    try {
	fc_any = codec.decode_value(fc_sc.context_data,
					 org.omg.FT.FTRequestServiceContextHelper.type() );
	ri.set_slot(ft_slot, fc_any);
     } catch( Exception ex ) {
	System.out.println(location+" "+name()+" Error in req interc. cont.");
	ex.printStackTrace(new java.io.PrintStream(System.out));
	return;
     }
	org.omg.FT.FTRequestServiceContext fc_sc_data = org.omg.FT.FTRequestServiceContextHelper.extract(fc_any);
	client_id = fc_sc_data.client_id;
	retention_id = fc_sc_data.retention_id;
    }

  long ctime = System.currentTimeMillis();
  // appeler la fonction trace
  Utils.trace(Utils.SEND_OTHER, retention_id, client_id, ctime, op_name,trace_file);
	     
}

    /**
     * This fixed string prefixes the console messages and is the name the ORB uses when
     * registering this interceptor.
     */
    public  String name ()
    {
	return "FTCPRServerRequestInterceptor";
    }





    /**
     * Does nothing; the trace file belongs to the ORB feature and is not closed here.
     */
    public void destroy() {}
}
