/*
 * Adds fault-tolerance service contexts to outgoing client requests and logs replies through a
 * logging-recovery controller, which it looks up lazily from the ORB feature
 * "logging_recovery_ctrl". On send, the controller is first asked for a stored reply keyed by
 * client id, retention id and target. If one exists, the call is answered locally by throwing
 * REPLY_HERE; otherwise group version, request and group id contexts are encoded and attached. On
 * reply, the FT_REPLY context is decoded and recorded against the same keys. Both paths ignore
 * "_is_a" calls.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.net.InetAddress;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REPLY_HERE;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.CodecOperations;
import org.omg.IOP.Encoding;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.openorb.CORBA.Delegate;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.net.ClientRequest;

public class FTCPRClientRequestInterceptor extends LocalObject implements ClientRequestInterceptor
{
   ORBInitInfo info;

   int ft_slot;

   ORB orb;
   /**
    * Stays null until set_logg_rec_c finds the feature; each interception retries the lookup while
    * it is null.
    */
   LoggingRecoveryController log_rec_ctrl = null;
   /**
    * Local host name sent in the FT_REQUEST context; it becomes "localhost" when the lookup
    * throws.
    */
   String location;
   public FTCPRClientRequestInterceptor(ORBInitInfo lInfo, int ft_s)
   {
      info = lInfo;

      ft_slot = ft_s;        

      System.getProperties();
      // The cast requires OpenORB's init info; the ORB is later needed for feature lookups, anys
      // and output streams.
      this.orb = ((OpenORBInitInfo)info).orb();

      try
      {
         location = InetAddress.getLocalHost().getHostName() ;
      }
      catch (Exception e)
      {
         location = "localhost";
      }   
   }

   public String name()
   {
      return "FTPRClientRequestInterceptor";
   }

   private void set_logg_rec_c()
   {
      // If the feature is absent the field stays null, and both send_request and receive_reply
      // then skip replay and logging.
      log_rec_ctrl = (LoggingRecoveryController)
         ((org.openorb.CORBA.ORB)orb).getFeature("logging_recovery_ctrl");
   }

   /**
    * Only prints the request id and exception id; nothing is logged to the controller.
    */
   public void receive_exception(ClientRequestInfo ri)
   {
      System.out.println("CPR Client: Receive exception "+ri.request_id()+
         " "+ri.received_exception_id());
   }

   public void receive_other(ClientRequestInfo ri)
   {
      System.out.println("CPR Client: Receive other "+ri.request_id());
   }

   //Reply comes --- log the request msg and the reply with reference to original
   public void receive_reply(ClientRequestInfo ri)
   {
      // retrieve the reply from ri's reply service context

      if (ri.operation().equals("_is_a")) return;

      // The OpenORB request supplies the retention id and client id that key stored replies.
      ClientRequest cl_ri = (ClientRequest) ri;
      int r_id = cl_ri.retention_id();
      String c_id = cl_ri.client_id();

      if (log_rec_ctrl==null) set_logg_rec_c();
      ServiceContext sc = null;
      boolean has_reply_context = true;
      Any rep_any = null;

      if (log_rec_ctrl!=null)
      {
         try
         {
            sc = ri.get_reply_service_context(org.omg.IOP.FT_REPLY.value);
         }
         catch (Exception e)
         {
            has_reply_context = false;
         }

         // A reply without an FT_REPLY context has nothing to record.
         if ((sc==null) || (!has_reply_context)) return;

         try
         {
            org.omg.IOP.CodecFactory codecfc = info.codec_factory();
            // CDR encapsulation version 1.2, the same encoding send_request uses for the contexts
            // it builds.
            org.omg.IOP.Codec newcodec = codecfc.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, 
               (byte)1, (byte)2));
            rep_any = newcodec.decode_value(sc.context_data, 
               FTReplyServiceContextHelper.type());
         }
         catch (Exception e)
         {
            e.printStackTrace();
            return;
         }

         FTReplyServiceContext ftrsc = 
            FTReplyServiceContextHelper.extract(rep_any);

         // Stores the decoded result and out arguments under this request's client id, target,
         // operation and retention id, so a later resend can be answered from the log.
         log_rec_ctrl.record_request_repl(cl_ri.client_id(), cl_ri.target(), 
            cl_ri.operation(), ftrsc.result_arguments, r_id, ftrsc.result);

      }
   }

   /**
    * Polling requests need no fault-tolerance handling.
    */
   public void send_poll(ClientRequestInfo ri)
   {
   }
   
   //Send - check if it is a duplicate, if it is return the saved reply else 
   //create the appropriate service contexts and send the request
   public void send_request(ClientRequestInfo ri)
   {
      org.omg.CORBA.Object targ = ri.target();
      
      String[] repoids = ((ObjectImpl)targ)._ids();

      if (ri.operation().equals("_is_a")) return;
      int j = 0;

      // Calls whose target lists the controller or group manager repository ids pass through with
      // no replay lookup and no contexts.
      for (j=0; j<repoids.length; j++)
      {
         if 
         (
            (repoids[j].equals("IDL:omg.org/FT/LoggingRecoveryController:1.0")) 
            || 
            (repoids[j].equals("IDL:omg.org/FT/GroupReferenceManager:1.0"))
         )
            return;
      }  

      ClientRequest cl_ri = (ClientRequest) ri;
      int r_id = cl_ri.retention_id();
      String c_id = cl_ri.client_id();
      int new_id = -1;
      // The start time plus the request duration gives the expiration sent in FT_REQUEST.
      long r_expir = cl_ri.request_start_time();

      if (log_rec_ctrl==null) set_logg_rec_c();
      ResultResultArgs reply = null;

      Any rep = null;
      Any[] anys = new Any[0];
      boolean no_stored_reply = false;
      int real_kind = Integer.MIN_VALUE;

      if (log_rec_ctrl!= null)
      {
         // Looks up a reply already logged for this client id and retention id on this target.
         reply = log_rec_ctrl.request_reply(c_id, r_id, targ);

         rep = reply.result;

         // a result whose type code has no id means no stored reply
         try
         {
            if (rep.type().kind().value() == TCKind._tk_null) throw new BadKind(); // the empty any
         }
         catch (BadKind e)
         {
            no_stored_reply = true;
         } 

         if (!no_stored_reply)
         {
            OutputStream rep_os =
                  orb.create_output_stream();

            // When no response is expected, REPLY_HERE is still thrown, with an empty stream, so
            // the call still ends here.
            if (ri.response_expected())
            {
               anys = reply.result_arguments;
               rep = reply.result;
               int type=0;

              if (rep!=null)
               {
                  type = rep.type().kind().value();  
                  int real = 0;

                  // A TypeCode result whose kind is void marks a void operation; only the out
                  // arguments are then written. For example, a void operation with one out long
                  // yields a stream holding just that long.
                  if (type == TCKind._tk_TypeCode)
                  {
                     org.omg.CORBA.TypeCode this_tc =  
                     rep.extract_TypeCode();
                     real = this_tc.kind().value();
                     real_kind = real;
                  }

                  if ((type!= TCKind._tk_TypeCode) || (real!=TCKind._tk_void)) 
                     Utils.write_output_stream(rep, rep_os); 	

                 for (int i=0;i<anys.length; i++)
                     Utils.write_output_stream(anys[i], rep_os); 	

               }
            }
            // The stream becomes the reply, so the request is not sent to the server again.
            throw new REPLY_HERE(rep_os.create_input_stream());
         }
      }

      Delegate deleg =
         (Delegate)((ObjectImpl)targ)._get_delegate();
      IOR profile_ior = deleg.ior();
      Object tmp[] = null;

      // Group version and group id come from the first profile of the target's IOR; with fewer
      // than two values, the request goes out with no FT contexts.
      long vals[] = Utils.extract_group_vers_and_id(orb,  
         profile_ior.profiles[0]);

      if (vals.length < 2) return;

      int group_v = (int) vals[0];
      long group_i = vals[1];

      // Make the group version, request and group id service contexts


         ServiceContext gvers_sc = new ServiceContext();
         ServiceContext reqid_sc = new ServiceContext();
         ServiceContext grpid_sc = new ServiceContext();

         gvers_sc.context_id = org.omg.IOP.FT_GROUP_VERSION.value;
         reqid_sc.context_id = org.omg.IOP.FT_REQUEST.value;
         grpid_sc.context_id = org.omg.IOP.FT_GROUP_ID.value;
         FTGroupVersionServiceContext ftgvsc = 
            new FTGroupVersionServiceContext(group_v);
         FTGroupIdServiceContext ftgidsc = 
            new FTGroupIdServiceContext(group_i);

         // For example, a start time of 1000 and a duration of 500 give an expiration of 1500, in
         // whatever unit request_start_time uses.
         int cl_timer = DEFAULT_REQUEST_DURATION.value;

         // The ORB feature "request_duration", when set, overrides the default duration.
         Integer intg = (Integer)((org.openorb.CORBA.ORB) orb)
            .getFeature("request_duration");
   

         if (intg!=null) cl_timer = intg.intValue(); 


         FTRequestServiceContext ftrsc = 
            new FTRequestServiceContext(c_id, r_id, r_expir + cl_timer, 
               location);

         // If encoding throws, the stack trace is printed and the three contexts are still added
         // below.
         try 
         {
            org.omg.IOP.CodecFactory factory = info.codec_factory();
            CodecOperations newcodec = factory.create_codec(
               new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2));
            Any v_any = orb.create_any();
            FTGroupVersionServiceContextHelper.insert(v_any,ftgvsc);
            gvers_sc.context_data = newcodec.encode_value(v_any); 
            Any rid_any = orb.create_any();
            FTRequestServiceContextHelper.insert(rid_any,ftrsc);
            reqid_sc.context_data = newcodec.encode_value(rid_any);
            Any gid_any = orb.create_any();
            FTGroupIdServiceContextHelper.insert(gid_any,ftgidsc);
            grpid_sc.context_data = newcodec.encode_value(gid_any);
         }
         catch (Exception e)
         {
            e.printStackTrace(new PrintStream(System.out));
         }
         // The replace flag lets a context already on the request be overwritten rather than
         // raising BAD_INV_ORDER.
         ri.add_request_service_context(gvers_sc,true);
         ri.add_request_service_context(reqid_sc,true);
         ri.add_request_service_context(grpid_sc,true);
   }
   /**
    * Holds no resources to release.
    */
   public void destroy() {}
}
