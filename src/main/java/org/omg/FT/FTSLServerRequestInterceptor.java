/*
 * Server-side interceptor for fault-tolerant objects. receive_request_service_contexts serves the
 * control operations activate_object, deactivate_object, set_latest_group_reference and
 * replay_last_requests itself by throwing REPLY_ALREADY_THERE. While the ORB has the "backup"
 * feature, it forwards most other requests to the stored group reference. receive_request decodes
 * the FT request and group version contexts, forwards requests that carry an older group version,
 * and waits, bounded by the request's expiration, for a newer one. It also replies from the
 * controller's log instead of invoking when a reply is stored. send_reply records each result and
 * returns it in an FT reply context for the client interceptor. The group reference and version
 * are shared across request threads under gr_ref_v_guard.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REPLY_ALREADY_THERE;
import org.omg.CORBA.REQUEST_EXPIRED;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.CodecFactoryOperations;
import org.omg.IOP.CodecOperations;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.PortableServer.POAOperations;
import org.omg.PortableServer.Servant;
import org.openorb.PI.OpenORBInitInfo;

public class FTSLServerRequestInterceptor 
  extends LocalObject
  implements ServerRequestInterceptor  
{
  ORBInitInfo info;
  int ft_slot;
  String location;
  ORB orb;
  LoggingRecoveryController log_rec_ctrl=null;
  /**
   * Written only by set_latest_group_reference, and always read under gr_ref_v_guard.
   */
  int group_reference_version;
  org.omg.CORBA.Object group_reference;
  /**
   * Monitor guarding the group reference and version; receive_request waits on it for a newer
   * version, and set_latest_group_reference notifies it.
   */
  Object gr_ref_v_guard=new Object();
  /**
   * Held while the backup feature is checked and the request forwarded.
   */
  Object backup_synch=new Object();

  /**
   * Empty until set_meth_table loads the "methsign" feature; the replay path uses it.
   */
  MethSignStr[] method_table= new MethSignStr[0];



  public FTSLServerRequestInterceptor(ORBInitInfo info,int ft_slot)
  {
    this.info=info;
    this.ft_slot=ft_slot; 
    // On failure location stays null, and Utils.is_primary then receives null.
    try{location= InetAddress.getLocalHost().getHostName();}
    catch(UnknownHostException e){
      e.printStackTrace(new PrintStream(System.out));
      location=null;
    }
    System.getProperties();
    orb = ((OpenORBInitInfo)info).orb(); 
  }

    private void set_logg_rec_c()
    {
      log_rec_ctrl=(LoggingRecoveryController)((org.openorb.CORBA.ORB)orb).getFeature("logging_recovery_ctrl");
    }
    /**
     * An empty table triggers a lookup; if the feature is absent the table stays empty and the
     * next replay tries again.
     */
    private void set_meth_table()
    {
      if(method_table.length==0){// extract the method table only if
                              // it was not extracted yet
         Any t=(Any)((OpenORBInitInfo)info).orb().getFeature("methsign");
         if(t!=null)
           method_table=MethSignStrsHelper.extract(t);
      }
    }


// receive_request_service_contexts(...)
//
    public void receive_request_service_contexts(ServerRequestInfo ri) throws ForwardRequest
    {
      POAOperations poa=null;
      Servant serv=null;
      byte[] oid=null;
      
      String oper=ri.operation();
      // The POA, servant and object id come from ORB features. Activation errors are ignored, and
      // createNoInvokeReply plus REPLY_ALREADY_THERE answer the caller without dispatching to a
      // servant. A missing feature gives BAD_CONTEXT.
      if(oper.equals("activate_object")){
         poa=(org.omg.PortableServer.POA)((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
         serv=(org.omg.PortableServer.Servant)((org.openorb.CORBA.ORB)orb).getFeature("theServant");
         oid=(byte[])((org.openorb.CORBA.ORB)orb).getFeature("theOID");
         if(poa!=null && serv!=null && oid!=null){
           try{poa.activate_object_with_id(oid,serv);}
           catch(Exception e){};//ignored
           ((org.openorb.net.ServerRequest)ri).createNoInvokeReply();
           throw new org.omg.CORBA.REPLY_ALREADY_THERE(true);
         }//then
         else{//bad parameters
             throw new org.omg.CORBA.BAD_CONTEXT();
         }//else
      }//if !activate_object!
      else if(oper.equals("deactivate_object")){
         poa=(org.omg.PortableServer.POA)((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
         oid=(byte[])((org.openorb.CORBA.ORB)orb).getFeature("theOID");
         if(poa!=null && oid!=null){
           try{poa.deactivate_object(oid);}
           catch(Exception e){};//ignored
           ((org.openorb.net.ServerRequest)ri).createNoInvokeReply();
           throw new org.omg.CORBA.REPLY_ALREADY_THERE(true);
         }//then
         else{//bad parameters
             throw new org.omg.CORBA.BAD_CONTEXT();
         }//else
      }//if !deactivate_object!
      else if(oper.equals("set_latest_group_reference")){
         // Arguments are read in call order (version, then reference), and notifyAll wakes
         // requests in receive_request that wait for a version at least this high.
         synchronized(gr_ref_v_guard){
            group_reference_version= ((org.openorb.net.ServerRequest)ri).
                argument_stream().read_long();
            group_reference= ((org.openorb.net.ServerRequest)ri).
                argument_stream().read_Object();
            gr_ref_v_guard.notifyAll();// the requests for this version wait in receive_request
         }//sync
         throw new org.omg.CORBA.REPLY_ALREADY_THERE(true);
      }//if !set_latest_group_reference!
      else if(oper.equals("is_alive")){
         // Liveness checks return before the backup check, so backups answer them too instead of
         // forwarding.
         return;
      }//if !is_alive!
      else if(oper.equals("replay_last_requests")){
         Servant thes=(org.omg.PortableServer.Servant)((org.openorb.CORBA.ORB)orb).getFeature("theServant");
         long objid=Utils.makeByteId((byte[])(((org.openorb.CORBA.ORB)orb).getFeature("theOID")));
         // The four arguments must be read in the order the caller marshalled them: request log
         // records, last-reply records, the controller, then the element count.
         LogRecord[] req=LogRecordsHelper.read(((org.openorb.net.ServerRequest)ri).argument_stream());
         LogRecord[] llrs=LogRecordsHelper.read(((org.openorb.net.ServerRequest)ri).argument_stream());
         LoggingRecoveryController lgs=LoggingRecoveryControllerHelper.read(((org.openorb.net.ServerRequest)ri).argument_stream());
         int no_of_elem=((org.openorb.net.ServerRequest)ri).argument_stream().read_long();
         set_meth_table();
         Utils.replay_last_requests(thes,objid,req,llrs,lgs,no_of_elem,(org.openorb.CORBA.ORB)orb,method_table);
         throw new org.omg.CORBA.REPLY_ALREADY_THERE(true);
      }//if !replay_last_requests!
      else if(oper.equals("FT_HB")){
         // 49: FT group policy
         if(info._get_policy(49)!=null){
             return;
         }//if-this object has this policy
      }//if !FT_HB!
      synchronized(backup_synch){
        // On a backup every request that reaches here is forwarded to the group reference last set
        // through set_latest_group_reference.
        if(((org.openorb.CORBA.ORB)orb).getFeature("backup")!=null){
          org.omg.CORBA.Object gr_p;
          synchronized(gr_ref_v_guard){
             //return the primary location by a request forward
            gr_p=group_reference;
           }//sync
          throw new org.omg.PortableInterceptor.ForwardRequest(gr_p);
        }//then-this object is on backup
      }//sync:set(backup)~wait(backup)
    }


// receive_request(...)
//
    public void receive_request(ServerRequestInfo ri) throws ForwardRequest
    {
      String client_id="";
      long expiration_time=-1;
      int retention_id=-1;
      FTRequestServiceContext ftrequestsc=null; 
      FTGroupVersionServiceContext groupversionsc=null;
      String oper=ri.operation();
      byte[] oid1=ri.object_id(); 
      OutputStream os;
      Any a=null;
      CodecOperations cod;
      CodecFactoryOperations codfact;
      ServiceContext gvisc,ftrequest;
      // Liveness checks skip all FT processing.
      if(oper.equals("is_alive")){
        return;
      }//if !is_alive!


      try{
        codfact=info.codec_factory();
        // Must match the client interceptor's encoding, CDR encapsulation 1.2, or decoding fails.
        cod=codfact.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
      }catch(Exception e){e.printStackTrace(new PrintStream(System.out));return;}
      gvisc=null;
      ftrequest=null;
      boolean gfound=true;
      boolean rfound=true;
      // 13: FT request service context
      try{
        // BAD_PARAM means the client sent no FT request context; rfound then stays false and
        // expiration_time stays -1.
        ftrequest=ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
      }catch(BAD_PARAM e){rfound=false;}

      if(ftrequest!=null && rfound){
        try{
            a=cod.decode_value(ftrequest.context_data,
               FTRequestServiceContextHelper.type());
            // The decoded context is kept in the slot for later interception points of the same
            // request.
            ri.set_slot(ft_slot,a);
        }catch(Exception e){e.printStackTrace(new PrintStream(System.out));return;}
        ftrequestsc=FTRequestServiceContextHelper.extract(a);
        client_id=ftrequestsc.client_id;
        retention_id=ftrequestsc.retention_id;
        expiration_time=ftrequestsc.expiration_time;
      }

      // 12: FT group version service context
      try{gvisc=ri.get_request_service_context(org.omg.IOP.FT_GROUP_VERSION.value);}
      catch(BAD_PARAM e){gfound=false;}

      {if(log_rec_ctrl==null)
         set_logg_rec_c();
      }
      org.omg.CORBA.Object my_gr;
      int my_gr_v;
      // Version and reference are copied together under the lock so both come from the same
      // update.
      synchronized(gr_ref_v_guard){
         my_gr_v=group_reference_version;
         my_gr=group_reference;
      }//sync

      if(gvisc!=null && gfound){
        try{
            a=cod.decode_value(gvisc.context_data,
                               FTGroupVersionServiceContextHelper.type());
        }catch(Exception e){e.printStackTrace(new PrintStream(System.out));return;}
        groupversionsc=FTGroupVersionServiceContextHelper.extract(a);
        long rr_gr_v=groupversionsc.object_group_ref_version;
        // A client with an older version is forwarded to the current group reference; for example,
        // a request version of 3 against a local 5 forwards.
        if(rr_gr_v<my_gr_v)
          throw new ForwardRequest(my_gr);
        // A newer request version means this replica has not yet received the matching
        // set_latest_group_reference, so the request waits for it.
        if(rr_gr_v>my_gr_v){
          synchronized(gr_ref_v_guard){
            // wait for that version, at most until the request expires (0: no expiration)
            while(rr_gr_v>group_reference_version){
              if(ftrequest!=null && rfound && System.currentTimeMillis()>expiration_time) break;
              // The timeout is the time left until expiration, at least 1 so it never becomes
              // wait(0); for example, expiration 1500 at time 1200 waits 301. Without an FT
              // request context it waits until notified.
              try{gr_ref_v_guard.wait((ftrequest!=null && rfound)?Math.max(1,expiration_time+1-System.currentTimeMillis()):0);}catch(InterruptedException e){};
            }
          }
        }//if-rr_gr_v>my_gr_v
        // Checked again after waiting, and also for requests that did not wait.
        if(ftrequest!=null && rfound && System.currentTimeMillis()>expiration_time)
          throw new REQUEST_EXPIRED();
        //call the log_rec_ctrl, so that
        //if the call was recorded(request exists) and reply is also recorded
        //system will send the msg back and set request as no_invoke
        long req_id;
        org.omg.CORBA.Any result=null;
        int i=0,l=0;
        Any[] result_args=new Any [l];
        int tc_tck=-1;
        boolean ok=true;

        // The stored reply is keyed by this id from the object id bytes, together with client id
        // and retention id; send_reply records under the same key.
        req_id=Utils.makeByteId(oid1);
        // The lookup runs only when a decoded FT request context supplied both a client id and a
        // retention id.
        if(log_rec_ctrl!=null && client_id!=null &&
            (!client_id.equals("")) && retention_id!=-1){
          ResultResultArgs rra=log_rec_ctrl.call_reply
              (req_id,client_id,retention_id);
          try{
            if(rra.result.type().kind().value()==TCKind._tk_null) throw new BadKind(); // the empty any: no stored reply
          }catch(BadKind e){ok=false;}

          if(!ok){/*BadKind who cares*/}
          else{//OK-rra.result.type().id() is valid
            // When no response is expected, nothing is written, yet REPLY_ALREADY_THERE below
            // still stops the servant from running again.
            if(ri.response_expected()){
              result=rra.result;
              result_args=rra.result_arguments;
              if( result != null){
                // createNoInvokeReply marks the request as not to be invoked and returns the
                // stream the stored reply is written into.
                os=((org.openorb.net.ServerRequest)ri).createNoInvokeReply();
                TypeCode tc=result.type();
                tc_tck=tc.kind().value();
                int tc_tc=TCKind._tk_null;
                if(tc_tck==TCKind._tk_TypeCode) tc_tc=result.extract_TypeCode().kind().value();
                // The return type should not be written if t is
                // TCKind.tk_TypeCode and t.kind () is TCKind.tk_void.
                if(!(tc_tck==TCKind._tk_TypeCode && tc_tc==TCKind._tk_void)){
                         Utils.write_output_stream(result,os);
                }// if
                // The out parameters follow in the form of a contiguous
                // series of any values.
                for(i=0;i<result_args.length;i++)
                   Utils.write_output_stream(result_args[i],os);
              }//if-result!=null,user exception cases are not handled yet
            }//if-response_expected
            throw new REPLY_ALREADY_THERE(true);
          }//else-OK-rra.result.type().id() is valid
        }//if-log_rec_ctrl!=null && client_id!=null.... 
      }//if gr_v_smt
      else if(!Utils.is_primary(orb,my_gr,location)){
        throw new TRANSIENT(83099651,CompletionStatus.COMPLETED_NO);
      }//if-backup-return a TRANSIENT message
    }


// send_reply(...)
//
    public void send_reply(ServerRequestInfo ri) 
    {
      ServiceContext ftrequest=null,replysc=null;
      FTRequestServiceContext ftrequestsc=null; 
      org.omg.CORBA.Any result;
      org.omg.CORBA.Any[] result_args;
      String oper=ri.operation();
      // Liveness replies are neither recorded nor given an FT reply context.
      if(oper.equals("is_alive")){
        return;
      }//if !is_alive!
      org.omg.CORBA.Any any=null;
      CodecFactoryOperations codfact;
      CodecOperations cod;
      try{
        codfact=info.codec_factory();
        cod=codfact.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
      }catch(Exception e){e.printStackTrace(new PrintStream(System.out));return;}

      {if(log_rec_ctrl==null)
        set_logg_rec_c();
      }

      String client_id="";
      int retention_id=-1;
      // Stays 0, with empty client id and retention id -1, when no FT request context was sent;
      // the reply is still recorded.
      long expiration_time=0;
      boolean rfound=true;
      // 13: FT request service context
      try{ftrequest=ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);}
      catch(BAD_PARAM e){rfound=false;}

      if(ftrequest!=null && rfound){
        try{
          any=cod.decode_value(ftrequest.context_data,
                               FTRequestServiceContextHelper.type());
          ri.set_slot(ft_slot,any);
        }catch(Exception e){e.printStackTrace(new PrintStream(System.out));return;}
        ftrequestsc=FTRequestServiceContextHelper.extract(any);
        client_id=ftrequestsc.client_id;
        retention_id=ftrequestsc.retention_id;
        expiration_time=ftrequestsc.expiration_time;
      }//if-ftrequest!=null && rfound

      // Result and out arguments are read from OpenORB's ServerRequest after the servant ran.
      result=((org.openorb.net.ServerRequest)ri).result();
      result_args=((org.openorb.net.ServerRequest)ri).result_arguments();
      //call the log_rec_ctrl, so that operation return value and 
      //operation out arguments will be recorded
      if(log_rec_ctrl!=null){
        // A failure while recording is printed only; the reply is still sent.
        try{
          long req=Utils.makeByteId(ri.object_id());
          // Recorded under the same object-id key that receive_request's call_reply lookup uses,
          // so a re-sent request finds this reply.
          log_rec_ctrl.record_reply_stateless(req,client_id,
                                              retention_id,expiration_time,
                                              result,result_args);
        }catch(Exception e){e.printStackTrace(new PrintStream(System.out));}
      }//if-log_rec_ctrl!=null
      // No result means no FT reply context, so the client interceptor records nothing.
      if(result==null){
        return;
      }
      replysc=new ServiceContext();
      // 17: FT reply service context, read by the client interceptor
      replysc.context_id=org.omg.IOP.FT_REPLY.value;
      org.omg.FT.FTReplyServiceContext reply= 
        new FTReplyServiceContext(result,result_args);
        try{
            CodecOperations cod2 =
              codfact.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
            org.omg.CORBA.Any any2=orb.create_any();
            FTReplyServiceContextHelper.insert
              (any2,reply);
            replysc.context_data = cod2.encode_value(any2);
        }
        catch(Exception ex)
        {
            ex.printStackTrace(new PrintStream(System.out));
        }
        // true replaces any FT reply context already present instead of raising BAD_INV_ORDER.
        ri.add_reply_service_context(replysc,true);
    }


 /**
  * Exceptions are neither recorded nor given FT contexts.
  */
 public void send_exception(ServerRequestInfo ri) throws ForwardRequest
 {
 }
 public void send_other(ServerRequestInfo ri) throws ForwardRequest
 {
 }
 public String name() {return "FTSLServerRequestInterceptor";}
 public void destroy() {}
}
