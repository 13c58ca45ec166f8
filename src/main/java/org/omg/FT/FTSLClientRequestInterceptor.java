/*
 * Client-side interceptor for fault-tolerant invocations. Before a request is sent, it asks a
 * LoggingRecoveryController (looked up from the ORB feature "logging_recovery_ctrl") whether a
 * reply is already stored for this client id and retention id. If one is, it marshals the stored
 * result and out arguments and throws REPLY_HERE, so the call completes without being sent.
 * Otherwise it attaches group version, request and group id service contexts built from the
 * target's IOR. On reply it decodes the FT reply context and records the result with the
 * controller, which both paths look up on first use and share.
 */
package org.omg.FT;

import java.net.InetAddress;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REPLY_HERE;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecFactoryOperations;
import org.omg.IOP.CodecOperations;
import org.omg.IOP.Encoding;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.net.ClientRequest;

public class FTSLClientRequestInterceptor 
  extends LocalObject
  implements ClientRequestInterceptor 
{
  /**
   * Kept so that each call can get the codec factory it needs to encode and decode service
   * contexts.
   */
  ORBInitInfo info;
  int ft_slot;
  ORB orb;
  /**
   * Local host name, or "localhost" if the lookup fails; it goes into every FT request context
   * this interceptor sends.
   */
  String location;
  /**
   * Stays null until set_logg_rec_c finds the feature, and each interception point retries the
   * lookup while it is null.
   */
  LoggingRecoveryController log_rec_ctrl=null;


  public FTSLClientRequestInterceptor(ORBInitInfo info,int ft_slot)
  {
    this.info=info;
    this.ft_slot=ft_slot;
    System.getProperties();
    // The cast requires OpenORB's init info implementation; any other ORBInitInfo throws
    // ClassCastException when the interceptor is built.
    orb = ((OpenORBInitInfo)info).orb(); 
    try {location= InetAddress.getLocalHost().getHostName();}
    catch(Exception e) {location="localhost";}
  }

 
// name()
//
    public String name()
    {
      return "FTSLClientRequestInterceptor";
    }

    /**
     * The feature may be absent, leaving the field null; the send and reply paths then skip all
     * logging steps.
     */
    private void set_logg_rec_c()
    {
      log_rec_ctrl=(LoggingRecoveryController)((org.openorb.CORBA.ORB)orb).getFeature("logging_recovery_ctrl");
    }

// receive_exception(...)
//
    public void receive_exception(ClientRequestInfo ri) 
    {
    }

// receive_other(...)
//
    public void receive_other(ClientRequestInfo ri) 
    {
    }

// receive_reply(...)
//
    public void receive_reply(ClientRequestInfo ri) 
    {
      // Type-check calls are neither recorded nor decoded.
      if(ri.operation().equals("_is_a")){
        return;
      }

      // Retention id and client id come from OpenORB's ClientRequest, so ri must be that
      // implementation.
      int req_id=((ClientRequest)ri).retention_id();
      String client_id=((ClientRequest)ri).client_id();
      if(log_rec_ctrl==null)
        set_logg_rec_c();
      ServiceContext reply_sc=null;  
      boolean ok=true;
      FTReplyServiceContext replysc=null;
      if(log_rec_ctrl!=null){
        // 17: FT reply service context
        try{reply_sc=ri.get_reply_service_context(org.omg.IOP.FT_REPLY.value);}
        catch(BAD_INV_ORDER e){ok=false;}

        // A missing FT reply context, which get_reply_service_context signals with BAD_INV_ORDER,
        // means there is nothing to record.
        if(reply_sc!=null && ok){
          org.omg.CORBA.Any any;
          CodecFactoryOperations cod_fect;
          CodecOperations cod;
      
          try{
            cod_fect=info.codec_factory();
            // CDR encapsulation 1.2, the same encoding the server interceptor's send_reply uses to
            // build this context; a mismatch would make decode_value fail.
            cod=cod_fect.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
            any=cod.decode_value(reply_sc.context_data,FTReplyServiceContextHelper.type());
          }catch (Exception e) {
            // On a decode failure nothing is recorded, but the reply itself still reaches the
            // caller.
            e.printStackTrace();
            return;
          }

          replysc=FTReplyServiceContextHelper.extract(any);
          //call the log_rec_ctrl, so that operation return value and 
          //operation out arguments will be recorded
          log_rec_ctrl.record_request_repl(((ClientRequest)ri).client_id(), 
                                           ri.target(),ri.operation(),
                                           replysc.result_arguments,req_id,
                                           replysc.result);
        }
      }
    }


// send_poll(...)
//
    public void send_poll(ClientRequestInfo ri) 
    {
    }



// send_request(...)
//
    public void send_request(ClientRequestInfo ri) 
    {
      org.omg.CORBA.Object targ=ri.target();
      String oper=ri.operation();
      // If any one of the target's repository ids matches, the method returns, so the
      // request_reply call made below on the controller passes through without running this logic
      // again.
      String[] ids=((ObjectImpl)targ)._ids();
      for(int i=0;i<ids.length;i++)
      {
        if(ids[i].equals("IDL:omg.org/FT/LoggingRecoveryController:1.0") ||
           ids[i].equals("IDL:omg.org/FT/GroupReferenceManager:1.0"))
        {
          //logging_recovery_controller or group_reference_manager calls
          //are not recorded
          return;
        }
      }
      Any reply=null;
      Any[] result_args=new Any [0];
      int other_req_id=-1;
      int i=0;
      // client id, retention id and target are passed over to the LoggingRecoveryController
      int req_ret_id=((ClientRequest)ri).retention_id();
      String cl_id=((ClientRequest)ri).client_id();
      // The request start time plus the request duration becomes the expiration time sent to the
      // server.
      long req_time=((ClientRequest)ri).request_start_time();

      if(log_rec_ctrl==null)
        set_logg_rec_c();
      ResultResultArgs rra=null;
      boolean ok=true;
      if(log_rec_ctrl!=null){
        // The client calls the request_reply operation; if the request-reply
        // combination is found, a REPLY_HERE exception is thrown.
        rra=log_rec_ctrl.request_reply(cl_id,req_ret_id,targ);
        try{
           // Throwing BadKind here only routes a missing reply into the ok=false branch, so the
           // request goes out normally with FT contexts.
           if(rra.result.type().kind().value()==TCKind._tk_null) throw new BadKind(); // the empty any: no stored reply
        }catch(BadKind e){ok=false;}
        if(!ok){/*BadKind who cares*/}
        else{//OK-rra.result.type().id() is valid
          OutputStream os=orb.create_output_stream();
          // A oneway call with a stored reply is not answered locally; it falls through and is
          // sent with FT contexts.
          if(ri.response_expected()){
            reply=rra.result;result_args=rra.result_arguments;
            if( reply != null)
            {
                TypeCode tc=reply.type();
                int tc_kind=tc.kind().value();
                int tc_tc=TCKind._tk_null;
                if(tc_kind==TCKind._tk_TypeCode) tc_tc=reply.extract_TypeCode().kind().value();
                // The return type should not be written if t is
                // TCKind.tk_TypeCode and t.kind () is TCKind.tk_void.
                if(!(tc_kind==TCKind._tk_TypeCode && tc_tc==TCKind._tk_void)){
                     Utils.write_output_stream(reply,os);
                }// if
                // The out parameters follow in the form of a contiguous
                // series of any values.
                for(i=0;i<result_args.length;i++)
                  Utils.write_output_stream(result_args[i],os);
            }//if-reply!=null, user exception cases are not handled yet
          // REPLY_HERE carries an input stream over the marshalled result, and the ORB completes
          // the call from it without contacting the server.
          throw new REPLY_HERE(os.create_input_stream());
          }// if-response_expected
        }//if-TypeCode was not BadKind
      }//if-log_rec_ctrl!=null

      System.out.println(""+req_ret_id+" "+cl_id);
        // Only the first profile of the target's IOR is examined for group data.
        IOR ior=((org.openorb.CORBA.Delegate)((ObjectImpl) targ)._get_delegate()).ior();
        long[] gr_props=Utils.extract_group_vers_and_id(orb,ior.profiles[0]);
        // Fewer than two values means the target is not a group reference, so the request leaves
        // with no FT contexts.
        if(gr_props.length<2){
          //IOGR reference does not exist
          System.out.println("No group reference");
          return;
        }
        // The first element is the group version, narrowed to int; the second is the group id.
        int gr_vers=(int)gr_props[0];
        long gr_id=gr_props[1];

        ServiceContext gv_sc=new ServiceContext();
        ServiceContext ft_req_sc=new ServiceContext();
        ServiceContext grp_id_sc=new ServiceContext();
        // 12: group version, 13: request, 14: group id
        gv_sc.context_id=org.omg.IOP.FT_GROUP_VERSION.value;
        ft_req_sc.context_id=org.omg.IOP.FT_REQUEST.value;
        grp_id_sc.context_id=org.omg.IOP.FT_GROUP_ID.value;
        org.omg.FT.FTGroupVersionServiceContext gvisc=
            new FTGroupVersionServiceContext(gr_vers);
        org.omg.FT.FTGroupIdServiceContext gidsc= 
            new FTGroupIdServiceContext(gr_id);
        Integer alive=null;
        // The ORB feature "request_duration", if set, overrides the default; for example, a start
        // time of 1000 and a duration of 500 give an expiration of 1500.
        long alv=DEFAULT_REQUEST_DURATION.value;
        //next obtains the (alive) value from the ORB features, if present
        alive=(Integer)((org.openorb.CORBA.ORB)orb).getFeature("request_duration");
        if(alive!=null){alv=alive.intValue();}

        // The server uses client id and retention id to find stored replies, and the expiration
        // time to bound its waiting.
        FTRequestServiceContext req=new FTRequestServiceContext(cl_id,req_ret_id,
                                                               req_time+alv,location);
        try{
          CodecFactory codfact = info.codec_factory();
          CodecOperations cod=codfact.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));

          // A fresh Any is created for each context so that each encoding holds only its own
          // struct.
          Any any=orb.create_any();
          FTGroupVersionServiceContextHelper.insert(any,gvisc);
          gv_sc.context_data =cod.encode_value(any);

          any=orb.create_any();
          FTRequestServiceContextHelper.insert(any,req);
          ft_req_sc.context_data =cod.encode_value(any);

          any=orb.create_any();
          FTGroupIdServiceContextHelper.insert(any,gidsc);
          grp_id_sc.context_data =cod.encode_value(any);
        }catch(Exception ex){ex.printStackTrace();}
        // Passing true replaces any context with the same id instead of raising BAD_INV_ORDER, so
        // a request that passes through again is not rejected.
        ri.add_request_service_context(gv_sc,true);
        ri.add_request_service_context(ft_req_sc,true);
        ri.add_request_service_context(grp_id_sc,true);

    }
    public void destroy() {}
}
