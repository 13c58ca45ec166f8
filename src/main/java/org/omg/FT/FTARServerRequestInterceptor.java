/*
 * Server-side portable interceptor for a replicated object that puts update requests in order,
 * coordinates state transfer and answers repeated requests from a reply log.
 * receive_request_service_contexts and receive_request handle or cut short the control operations
 * (set_state, is_alive, set_method_table, install_gateway, deactivate_object, get_state, FT_HB).
 * Ordinary requests are rejected or held back while a set_state is pending, checked for expiry,
 * admitted in total order by their tot_ord_req_id, and replayed from the log when a reply is
 * already recorded. All threads share expected_id, nr_to_wait and nr_replies under the
 * wait_tot_ord and upd_r_oper_synch monitors. A request counted on entry is released by notify_all
 * on the same thread, in send_reply, send_exception, send_other or, for a replayed reply,
 * receive_request itself, because the counted flag is thread-local. send_reply also logs each
 * reply and attaches it as an FT_REPLY service context.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_CONTEXT;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.REPLY_ALREADY_THERE;
import org.omg.CORBA.REQUEST_EXPIRED;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAOperations;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.net.ServerRequest;

public class FTARServerRequestInterceptor
  extends LocalObject
  implements ServerRequestInterceptor
{
  /**
   * The ORB initialisation info this interceptor was built with; the interception methods reach it
   * as this.info for the codec factory and policy lookup, since their own info parameter shadows
   * it.
   */
  ORBInitInfo
          info;
  /**
   * Index of the slot into which each decoded FT context Any is stored with set_slot.
   */
  int                      ft_slot;
  /**
   * Host name of the local machine, or null when it cannot be resolved.
   */
  String                   location;
  ORB                      orb;
  /**
   * Monitor guarding nr_to_wait and nr_replies; threads registered by wait_update_g_s_oper wait on
   * it and notify_all wakes them.
   */
  Object                   upd_r_oper_synch;
  /**
   * Monitor for the set_state hand-off: wait_set_state waits on it, set_state_end wakes every
   * waiter, and it also guards get_state_arrived.
   */
  Object                   set_state_synch;
  Object                   wait_to_be_first;
  /**
   * Monitor for total ordering; guards expected_id and stays held for the whole of
   * atomic_delivery, including the wait for earlier counted operations.
   */
  Object                   wait_tot_ord;
  boolean                  wait_for_set_state = false;
  /**
   * Set when a get_state is refused while a set_state is pending; once true, ordinary requests are
   * no longer rejected but go on to block in wait_set_state, and nothing here resets it.
   */
  boolean                  get_state_arrived = false;
  /**
   * Set by send_reply when is_alive returns false, so a later deactivate_object request only
   * replies without deactivating again.
   */
  boolean                  object_deactivated = false;
  String                   ft_dom_name = null;
  /**
   * Total-order id of the next request allowed through atomic_delivery; starts at zero and is
   * overwritten with current_retention_id when a joining set_state carries that context.
   */
  int                      expected_id;
  /**
   * Number of counted operations (ordered updates and get_state) registered and not yet finished;
   * notify_all keeps it from going below zero.
   */
  int                      nr_to_wait;
  /**
   * Running total of finished counted operations; waiters compare it before and after each wait to
   * learn how many operations ahead of them completed.
   */
  int                      nr_replies;
  java.util.Vector         thread_vector_s_s;
  ThreadLocal              counted_oper = new ThreadLocal(); // set while this thread's request is counted in nr_to_wait
  /**
   * Table Utils.method_type uses to classify operations, with 'r' marking read-only ones; empty
   * until loaded from a set_method_table request or the ORB feature "methsign".
   */
  MethSignStr[]            method_table = new MethSignStr[0];
  /**
   * Reply log, fetched again from the ORB feature "logging_recovery_ctrl" on each request; when it
   * is null no reply is logged or replayed.
   */
  LoggingRecoveryController log_rec_ctrl;
  /**
   * Shared by every thread; each interception point reassigns factory and codec before it decodes
   * a context.
   */
  CodecFactory factory = null;
  Codec codec = null;


  /******** methods to support service states ******/

  private class SynchObj{
    int nr_wait = 0;
  }


  private class Record {
    int    retention_id;
    String client_id;
    char   meth_type;
    String oper;
    Record(String c, int r, char t, String o) {
      retention_id = r;
      client_id    = c;
      meth_type    = t;
      oper         = o;
    }
  }


  /**
   * Registers the calling thread as a counted operation and blocks until every counted operation
   * registered before it has finished. The current nr_to_wait is taken as the number ahead, and
   * after each wakeup the advance of nr_replies is subtracted. Example: with two operations
   * pending, old_nr_to_wait is 2 and nr_to_wait becomes 3; the first finishing raises nr_replies
   * by 1, leaving 1, the second leaves 0 and the thread proceeds. A wakeup with no progress leaves
   * the count as it was, so the thread waits again.
   */
  private void wait_update_g_s_oper() {
    // The thread-local flag is what lets notify_all tell a counted request from one that never
    // reached this point.
    counted_oper.set(Boolean.TRUE);
    synchronized(upd_r_oper_synch) {
      int old_nr_to_wait = nr_to_wait, old_nr_replies;
      nr_to_wait++;
      while(old_nr_to_wait > 0) {
        try {
          old_nr_replies = nr_replies;
          upd_r_oper_synch.wait();
          // The difference is used rather than nr_to_wait itself because later arrivals raise
          // nr_to_wait without affecting the operations ahead of this one.
          old_nr_to_wait -= (nr_replies - old_nr_replies);
        } catch (InterruptedException ex) {}
      }
    }
  }


  /**
   * Ends the calling thread's counted operation: clears its flag, lowers nr_to_wait, raises
   * nr_replies and wakes all waiters so each can recompute its remaining count. A second call on
   * the same thread, or a call on a thread that never registered, has no effect.
   */
  private void notify_all() {
    if(counted_oper.get() == null)
      return; // a request that was not counted (rejected before its turn) releases nobody
    counted_oper.remove();
    synchronized(upd_r_oper_synch) {
      if(nr_to_wait > 0)
        nr_to_wait--;
      nr_replies++;
      upd_r_oper_synch.notifyAll();
    }
  }


  /**
   * Blocks the caller once if the ORB feature "wait_set_state" is set. The check and the wait
   * happen under the monitor that set_state_end notifies on, so that wakeup cannot slip in between
   * them.
   */
  private void wait_set_state() {
    synchronized(set_state_synch) {
      if(((org.openorb.CORBA.ORB)orb).getFeature("wait_set_state") != null)
        try {
          set_state_synch.wait();
        } catch (InterruptedException ex) {}
    }
  }


  /**
   * The feature is cleared before notifying so that woken threads, and any that arrive later, no
   * longer see a pending set_state.
   */
  private void set_state_end() {
    synchronized(set_state_synch) {
      ((org.openorb.CORBA.ORB)orb).setFeature("wait_set_state", null);
      // wake up all threads
      set_state_synch.notifyAll();
    }
  }


  private class ThreadStructure {

    int request_id;
    int retention_id;
    String client_id;
    String oper;

    ThreadStructure(int r_id, String c_id, int req_id, String op) {
      retention_id = r_id;
      client_id  = c_id;
      oper       = op;
      request_id = req_id;
    }

  }

  /******** end methods to support service states ******/



  private void set_meth_table(){
    // Loads only while the table is still empty; if "methsign" is not set the table stays empty
    // and the next request tries again.
    if(method_table.length == 0) {
      org.omg.CORBA.Any _table =
        (org.omg.CORBA.Any)((OpenORBInitInfo)info).orb().getFeature("methsign");
      if(_table != null)
        method_table = MethSignStrsHelper.extract(_table);
    }
  } 


  /**
   * Reached from send_exception with a null info. Waking the waiters does not change nr_replies,
   * so a waiter whose count has not dropped goes back to waiting.
   */
  private void unblock_all_oper_send_exceptions() {
    // if a send exception is received, we have to unblock all threads and let
    // them do a send_exception or send_reply
    synchronized(upd_r_oper_synch) {
      upd_r_oper_synch.notifyAll();
    }
  }


  /**
   * Admits a request in total order. A stamp ahead of expected_id waits until earlier requests
   * have advanced it, and one at or below it passes at once; either way expected_id is then
   * incremented and the request is counted. Example: expected_id is 3 and stamps 4 and 3 arrive; 4
   * waits, 3 makes expected_id 4, and its notifyAll lets 4 pass and make it 5. Because
   * wait_tot_ord stays held during wait_update_g_s_oper, no further request is admitted until this
   * one's predecessors have finished.
   */
  private void atomic_delivery(int inv_stamp) {

    synchronized(wait_tot_ord) {
      // for atomic delivery we update request ordering what it means that a
      // request has been (or it is going to be) executed
      if(expected_id < inv_stamp)
        while(expected_id < inv_stamp) {
          try {
            wait_tot_ord.wait();
          } catch (InterruptedException ex) {}
        }

      // Incremented even when inv_stamp was already below expected_id, so a late or repeated stamp
      // still advances the sequence by one.
      expected_id++;

      // wait until no get_state operation is pending
      wait_update_g_s_oper();
      wait_tot_ord.notifyAll();
    }
  }


  /**
   * Requires an OpenORB init info, since the ORB is obtained through OpenORBInitInfo; all monitors
   * and counters are created here.
   */
  public FTARServerRequestInterceptor(ORBInitInfo info, int ft_slot) {
    this.info      = info;
    this.ft_slot   = ft_slot;
    try {
      // A failed host lookup is printed and leaves location null instead of aborting construction.
      location       = InetAddress.getLocalHost().getHostName();
    } catch(UnknownHostException ex) {
      System.out.println("Error in req interc. constr.");
      ex.printStackTrace();
      location       = null;
    }
    orb            = ((OpenORBInitInfo)this.info).orb();
    upd_r_oper_synch   = new Object();
    set_state_synch    = new Object();
    wait_to_be_first   = new Object();
    wait_tot_ord       = new Object();
    thread_vector_s_s  = new java.util.Vector();
    expected_id        = 0;
    nr_to_wait         = 0;
    nr_replies         = 0;
  }


  /**
   * <code>
   * receive_request_service_contexts
   * Description: This interception point allows an Interceptor to access request
   *              service contexts. It is not valid to call
   *              add_reply_service_context at this interception point.
   * </code>
   */
  public void receive_request_service_contexts(ServerRequestInfo info)
    throws ForwardRequest {

    FTRequestServiceContext ft_req_ctx;

    Object serv_context;
    Object tmp_r_a = null;
    String clnt_id = "";
    int retention_id = -1;
    ServiceContext tmp_ctx = null;
    boolean is_valid_context = true;
    boolean is_context = true;


    String op = info.operation();

    if (op.equals("set_state")) {
      // a joining member: the replication manager hands on the gateway's next total order id (ctx 16)
      try {
        // CDR encapsulation with GIOP 1.2 rules, the same encoding used for every FT context
        // decoded and encoded here.
        Codec c = this.info.codec_factory().create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
        Any next = c.decode_value(info.get_request_service_context(org.omg.IOP.FT_RM_TO_GATEWAY.value).context_data, FTReplManToGatewayServiceContextHelper.type());
        // Written under the ordering monitor, like the reads and increments of expected_id in
        // atomic_delivery.
        synchronized(wait_tot_ord) {
          expected_id = FTReplManToGatewayServiceContextHelper.extract(next).current_retention_id;
        }
      } catch (java.lang.Exception ex) { } // no ctx 16: not a join
    }
    // set_state and is_alive skip all the gating below, so a state transfer and liveness probes
    // are never blocked by a pending set_state.
    if (op.equals("set_state") ||
        op.equals("is_alive")  ) {
      return;
    } else if(op.equals("set_method_table")) {
      // The table arrives as an Any in the request arguments; throwing REPLY_ALREADY_THERE ends
      // the request here.
      method_table = MethSignStrsHelper.extract(((ServerRequest)info).
                                                argument_stream().read_any());
      throw new REPLY_ALREADY_THERE(true);
    } else if(op.equals("install_gateway")) {
      // install_gateway and deactivate_object build their reply with createNoInvokeReply, write
      // nothing to it, and end the request with REPLY_ALREADY_THERE.
      String gateway = ((ServerRequest)info).argument_stream().read_string();
      ((org.openorb.CORBA.ORB)orb).setFeature("gateway", gateway);
      ((ServerRequest)info).createNoInvokeReply();
      throw new REPLY_ALREADY_THERE(true);
    } else if(op.equals("deactivate_object")) {
      // Skipped once is_alive has deactivated the object; a missing POA or object id feature
      // raises BAD_CONTEXT, while a failing deactivation is ignored and still replied to.
      if(!object_deactivated) {
        // deactivate object on the server side
        POAOperations the_poa =
          (POA)((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
        byte[] the_oid = (byte[])((org.openorb.CORBA.ORB)orb).
          getFeature("theOID");
        if (the_poa != null && the_oid != null) {
          try {
            the_poa.deactivate_object(the_oid);
          } catch (java.lang.Exception ex) { }
        } else throw new BAD_CONTEXT();
      }
      ((ServerRequest)info).createNoInvokeReply();
      throw new REPLY_ALREADY_THERE(true);
    } else if(op.equals("get_state") &&
              ((org.openorb.CORBA.ORB)orb).getFeature("wait_set_state") != null) {
      // The get_state is refused, but recording it means later ordinary requests stop being
      // rejected and wait in wait_set_state instead.
      synchronized(set_state_synch) {
        get_state_arrived = true;
      }
      throw new BAD_CONTEXT();
    } else if(op.equals("FT_HB") && this.info._get_policy(49) != null) {
      return; // it does not do anything
    }

    // reject the request while set_state is pending and no get_state arrived
    synchronized(set_state_synch) {
      // Ordinary requests are refused with BAD_CONTEXT, not queued, until a get_state has been
      // seen during the pending set_state.
      if(get_state_arrived == false &&
         ((org.openorb.CORBA.ORB)orb).getFeature("wait_set_state") != null) {
        throw new BAD_CONTEXT();
      }
    }

    try {
      factory = this.info.codec_factory();
      codec = factory.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
    } catch (Exception ex) {
      ex.printStackTrace(new PrintStream(System.out));
      // A codec that cannot be created ends processing here, before wait_set_state.
      return;
    }

    try {
      // A missing FT_REQUEST context shows up as BAD_PARAM and is not an error here; the request
      // still reaches wait_set_state.
      serv_context = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    } catch (org.omg.CORBA.BAD_PARAM exc) {
      System.out.println("No req service context");
      is_context = false;
      serv_context = tmp_r_a;
    }

    if(codec == null) {
      System.out.println("Codec not properly initialized");
      return;
    }

    if(serv_context != null  &&  is_context) {
      ft_req_ctx = null;
      org.omg.CORBA.Any the_any;
      int req_id = -1;

      try {
        the_any = codec.decode_value
          (((ServiceContext)serv_context).context_data,
           FTRequestServiceContextHelper.type());
        info.set_slot(ft_slot, the_any);
      } catch (java.lang.Exception ex) {
        System.out.println(name() + " Error in req interc. cont.");
        ex.printStackTrace(new PrintStream(System.out));
        // A context that fails to decode also returns early, skipping wait_set_state.
        return;
      }
      ft_req_ctx = FTRequestServiceContextHelper.extract(the_any); 
      clnt_id  = ft_req_ctx.client_id;
      retention_id = ft_req_ctx.retention_id;
    }

    // block until set_state has finished
    wait_set_state();
    return;
  }

  /**
   * <code>
   * receive_request
   * Description: This interception point allows an Interceptor to query the
   *              request information before the target operation is invoked.
   * </code>
   */
  public void receive_request(ServerRequestInfo info) throws ForwardRequest {
    String op =  info.operation();
    byte [] byte_id = info.object_id(); // object_id
    Object serv_context;
    Object rel_context;
    String client_id = "";
    long exp = -1;
    int retention_id = -1;
    int sched_id = -2;
    ServiceContext tmp_ctx = null;
    boolean is_valid_context = true;
    boolean is_context = true;
    boolean is_rel_context = true;
    Any the_any = null;

    // These two operations bypass ordering, expiry checks and reply replay entirely.
    if(op.equals("set_state") || op.equals("is_alive")) return;

    int req_id = -1;
    FTRequestServiceContext ft_req_ctx = null;
    FTRelTotOrdBrServiceContext ft_rel_req_ctx = null;

    ServiceContext tot_context = null;
    boolean is_tot_context = true;
    Object tmp_r_a = null;

    // get_state is counted like an update: it starts only after the counted operations already
    // registered finish, and every one registered after it waits until send_reply, send_exception
    // or send_other calls notify_all for it.
    if(op.equals("get_state")) {
      // new get_state performed, increment nr of pending ops
      wait_update_g_s_oper();
      return;
    }

    try {
      factory = this.info.codec_factory();
      codec = factory.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
    } catch (Exception ex) {
      ex.printStackTrace(new PrintStream(System.out));
      return;
    }

    try {
      info.get_request_service_context(org.omg.IOP.FT_GATEWAY_SOURCE.value);
    } catch (org.omg.CORBA.BAD_PARAM exc) {
      sched_id = -2;
    }

    try {
      serv_context = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    } catch (org.omg.CORBA.BAD_PARAM exc) {
      System.out.println("No req service context");
      is_context = false;
      serv_context = tmp_r_a;
    }

    if(codec == null) {
      System.out.println("Codec not properly initialized");
      return;
    }

    if(serv_context != null  &&  is_context) {
      ft_req_ctx = null;

      try {
        the_any = codec.decode_value
          (((ServiceContext)serv_context).context_data,
           FTRequestServiceContextHelper.type());
        info.set_slot(ft_slot, the_any);
      } catch (java.lang.Exception ex) {
        System.out.println(name() + " Error in req interc. cont.");
        ex.printStackTrace(new PrintStream(System.out));
        return;
      }
      ft_req_ctx = FTRequestServiceContextHelper.extract(the_any); 
      client_id = ft_req_ctx.client_id;
      retention_id = ft_req_ctx.retention_id;
      exp = ft_req_ctx.expiration_time;
      System.out.println(name() +
                         " " + client_id +
                         " " + retention_id +
                         " " + exp);
      // expiration_time is compared with System.currentTimeMillis, so it is an absolute time in
      // milliseconds; for example exp 5000 at current time 5001 fails with REQUEST_EXPIRED before
      // ordering or replay. Requests without the context get no expiry check.
      if(System.currentTimeMillis() > exp) {
        throw new REQUEST_EXPIRED();
      }
    }

    // relative total_ordering_brige_policy: a re-sent update takes its turn too, then is answered from the log
    FTRelTotOrdBrServiceContext relCont = null;

    try {
      rel_context = info.get_request_service_context(org.omg.IOP.FT_RTOBR.value);
    } catch (org.omg.CORBA.BAD_PARAM exc) {
      is_rel_context = false;
      rel_context = tmp_r_a;
    }

    if(rel_context != null  &&  is_rel_context) {
      relCont = null;

      try {
        the_any = codec.decode_value
          (((ServiceContext)rel_context).context_data,
           FTRelTotOrdBrServiceContextHelper.type());
        // This uses the same slot as the FT_REQUEST context, so when both contexts are present the
        // slot holds this one from here on.
        info.set_slot(ft_slot, the_any);
      } catch (java.lang.Exception ex) {
        ex.printStackTrace(new PrintStream(System.out));
        return;
      }

      relCont = FTRelTotOrdBrServiceContextHelper.extract(the_any);
    }

    if(method_table.length == 0)
      set_meth_table();

    // Only operations not marked read-only take part in total ordering, and only when they carry
    // the FT_RTOBR context; the rest run unordered and are not counted.
    if(Utils.method_type(op, method_table) != 'r') {
      if(relCont != null) {
        atomic_delivery(relCont.tot_ord_req_id);
      }
    }

    // check whether the request associated with this id has an answer

    log_rec_ctrl =
      (LoggingRecoveryController)((org.openorb.CORBA.ORB)orb).
      getFeature("logging_recovery_ctrl");
    ResultResultArgs result_resultargs = null;
    Any result = null;
    Any[] result_arguments = new Any[0];
    OutputStream _output;

    int typ_kind = Integer.MIN_VALUE;
    int tc_kind;
    boolean bad_type_code = false;

    if(log_rec_ctrl != null) {
      // Replay needs both a client id and a retention id, which only a decoded FT_REQUEST context
      // supplies.
      if(client_id != null  &&  !client_id.equals("")  &&  retention_id != -1) {
        System.out.println("Looking for an answer ....");
        // look if exists an answer for the received operation
        long lid = Utils.makeByteId(byte_id);
        // The log is looked up by the object id as Utils.makeByteId reduces it, the client id and
        // the retention id.
        result_resultargs = log_rec_ctrl.call_reply
          (lid, client_id, retention_id);
        try {
          // A stored result of type tk_null means no reply was recorded; throwing BadKind lets
          // that case share the catch below, which marks the reply as absent so the servant runs.
          if(result_resultargs.result.type().kind().value() == TCKind._tk_null) throw new org.omg.CORBA.TypeCodePackage.BadKind(); // the empty any: no stored reply
        } catch (org.omg.CORBA.TypeCodePackage.BadKind _k) {
          bad_type_code = true;
        }
        if(!bad_type_code) {
          // When no response is expected nothing is written, but the request still ends with
          // REPLY_ALREADY_THERE below.
          if(info.response_expected()) {
            result = result_resultargs.result;
            result_arguments = result_resultargs.result_arguments;
            if(result != null) {
              _output = ((ServerRequest)info).createNoInvokeReply();
              tc_kind = result.type().kind().value();
              // typ_kind is only set when the result holds a TypeCode, so only a result holding
              // the tk_void TypeCode skips writing a return value; a result holding a long, say,
              // is written.
              if(tc_kind == TCKind._tk_TypeCode) {
                typ_kind = result.extract_TypeCode().kind().value();
              }
              // write result to output
              if(tc_kind != TCKind._tk_TypeCode || typ_kind != TCKind._tk_void) {
                Utils.write_output_stream(result, _output);
              }
              // write result_arguments - out and inout params
              for(int ii = 0; ii < result_arguments.length; ii++) {
                Utils.write_output_stream(result_arguments[ii], _output);
              }
            }
          }
          if(relCont != null && Utils.method_type(op, method_table) != 'r')
            notify_all(); // its turn ends here: no send_reply follows a reply from the log
          throw new REPLY_ALREADY_THERE(true);
        }
      }
    }

  }

  /**
   * <code>
   * send_reply
   * Description: This interception point allows an Interceptor to query the
   *              information available before a normal reply is returned to
   *              the client.
   * </code>
   */
  public void send_reply(ServerRequestInfo info) {
    Object serv_context;
    String op = info.operation();
    byte [] byte_id = info.object_id(); // object_id
    String client_id = "";
    long exp = 0;
    int retention_id = -1;
    ServiceContext tmp_ctx = null;
    boolean is_valid_context = true;
    boolean is_context = true;
    Any the_any = null;

    // A false is_alive result triggers deactivation; a missing POA or object id throws BAD_CONTEXT
    // before object_deactivated is set.
    if(op.equals("is_alive")) {
      if(!((ServerRequest)info).result().extract_boolean()) {
        POAOperations the_poa =
          (POA)((org.openorb.CORBA.ORB)orb).getFeature("thePOA");
        byte[] the_oid = (byte[])((org.openorb.CORBA.ORB)orb).
          getFeature("theOID");
        if (the_poa != null && the_oid != null) {
          try {
            the_poa.deactivate_object(the_oid);
          } catch (java.lang.Exception ex) { }
        } else throw new BAD_CONTEXT();
        object_deactivated = true;
      }
      return;
    } else if(op.equals("set_state")) {
      // let other threads execute
      set_state_end();
      return;
    } else if(op.equals("get_state")) {
      // Releases the count taken for get_state in receive_request, letting updates queued behind
      // it proceed.
      notify_all();
      return;
    }

    int req_id = -1;
    FTRequestServiceContext ft_req_ctx = null;
    FTRelTotOrdBrServiceContext ft_rel_req_ctx = null;

    try {
      factory = this.info.codec_factory();
      codec = factory.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
    } catch (Exception ex) {
      ex.printStackTrace(new PrintStream(System.out));
      return;
    }

    try {
      serv_context = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    } catch (org.omg.CORBA.BAD_PARAM exc) {
      is_context = false;
      serv_context = tmp_ctx;
    }

    if(codec == null) {
      System.out.println("Codec not properly initialized");
      return;
    }

    if(serv_context != null  &&  is_context) {
      ft_req_ctx = null;


      try {
        the_any = codec.decode_value
          (((ServiceContext)serv_context).context_data,
           FTRequestServiceContextHelper.type());
        info.set_slot(ft_slot, the_any);
      } catch (java.lang.Exception ex) {
        ex.printStackTrace(new PrintStream(System.out));
        return;
      }

      ft_req_ctx = FTRequestServiceContextHelper.extract(the_any); 
      client_id = ft_req_ctx.client_id;
      retention_id = ft_req_ctx.retention_id;
      exp = ft_req_ctx.expiration_time;
    }

    // log reply for the given operation
    log_rec_ctrl =
      (LoggingRecoveryController)((org.openorb.CORBA.ORB)orb).
      getFeature("logging_recovery_ctrl");
    // These are logged even without an FT_REQUEST context, in which case the entry gets an empty
    // client id and retention id -1.
    Any result = ((ServerRequest)info).result();
    Any[] result_arguments =
      ((ServerRequest)info).result_arguments();

    if(log_rec_ctrl != null) {
      long lid = Utils.makeByteId(byte_id);
      // This is the entry receive_request's call_reply later finds, so a repeated request with the
      // same object, client id and retention id can be answered from it.
      log_rec_ctrl.record_reply_stateless
        (lid, client_id, retention_id, exp,
         result, result_arguments);
    }

    // Recording the reply before notify_all means a request waiting behind this one finds the
    // reply in the log once released.
    if(Utils.method_type(op, method_table) != 'r') {
      // not readonly message
      notify_all();
    }

    // Without a result no FT_REPLY context is added.
    if(result == null) {
      return;
    }

    ServiceContext reply_context;

    reply_context = new ServiceContext();
    // The reply context carries the result and out arguments again as a CDR-encapsulated
    // FTReplyServiceContext.
    reply_context.context_id = org.omg.IOP.FT_REPLY.value;
    FTReplyServiceContext ft_reply_ctx =
      new FTReplyServiceContext(result, result_arguments);

    try {
      the_any = orb.create_any();
      FTReplyServiceContextHelper.insert(the_any, ft_reply_ctx);
      reply_context.context_data = codec.encode_value(the_any);
    } catch (java.lang.Exception ex) {
      ex.printStackTrace(new PrintStream(System.out));
      return; // no reply context without its data
    }

    // The true flag replaces any FT_REPLY context already on the reply instead of raising an
    // error.
    info.add_reply_service_context(reply_context, true);
  }

  /**
   * <code>
   * send_exception
   * Description: This interception point allows an Interceptor to query the
   *              information available before an exception reply is returned
   *              to the client.
   * </code>
   */
  public void send_exception(ServerRequestInfo info)	throws ForwardRequest {

    ServiceContext tmp_ctx, tmp_ctx_tmp;
    boolean is_valid_context = true, is_context = true, is_rel_context = true;
    Any the_any = null;
    Object rel_context, serv_context;
    // Evaluated before the null check so a null info does not fail here.
    String op1 = (info == null) ? null : info.operation();
    FTRequestServiceContext req_ctx;
    tmp_ctx = null;

    // A null info serves as a signal to wake every waiter rather than as a real exception reply.
    if(info == null) {
      unblock_all_oper_send_exceptions();
      return;
    } else if(info.operation().equals("get_state")) {
      // As in send_reply, a failed get_state still releases its count.
      notify_all();
      return;
    }

    try {
      factory = this.info.codec_factory();
      codec = factory.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
    } catch (Exception ex) {
      ex.printStackTrace(new PrintStream(System.out));
      return;
    }

    try {
      serv_context = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    } catch (org.omg.CORBA.BAD_PARAM exc) {
      is_context = false;
      serv_context = tmp_ctx;
    }

    if(codec == null) {
      System.out.println("Codec not properly initialized");
      return;
    }

    if(serv_context != null  &&  is_context) {
      req_ctx = null; 

      try {
        the_any = codec.decode_value
          (((ServiceContext)serv_context).context_data,
           FTRequestServiceContextHelper.type());
        info.set_slot(ft_slot, the_any);
      } catch (java.lang.Exception ex) {
        ex.printStackTrace(new PrintStream(System.out));
        return;
      }

      req_ctx = FTRequestServiceContextHelper.extract(the_any);

      String client_id = req_ctx.client_id;
      int retention_id = req_ctx.retention_id;

      // A counted update is released here only when its FT_REQUEST context is present and decodes;
      // notify_all does nothing for requests that were never counted.
      if(Utils.method_type(info.operation(), method_table) != 'r') {
        // not readonly message
        notify_all();
      }
    }

  } // send_exception


  /**
   * <code>
   * send_other
   * Description: This interception point allows an Interceptor to query the
   *              information available before a LOCATION_FORWARD reply is
   *              returned to the client. This location forwarding can occur
   *              as a result of the client ORB receiving a GIOP
   *              LOCATION_FORWARD reply or CORBA::ForwardRequest exception.
   * </code>
   */
  public void send_other(ServerRequestInfo info) throws ForwardRequest {

    ServiceContext tmp_ctx;
    boolean is_valid_context = true;
    boolean is_context = true;
    Object serv_context; 
    String op1 = info.operation();
    FTRequestServiceContext req_ctx = null;
    tmp_ctx = null;

    // A forwarded get_state releases its count too.
    if(info.operation().equals("get_state")) {
      notify_all();
      return;
    }

    // Unlike the other points, the context is fetched before the codec is created; the outcome is
    // the same.
    try {
      serv_context = info.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    } catch (org.omg.CORBA.BAD_PARAM exc) {
      is_context = false; 
      serv_context = tmp_ctx;
    }

    try {
      factory = this.info.codec_factory();
      codec = factory.create_codec(new Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value,(byte)1,(byte)2));
    } catch (Exception ex) {
      ex.printStackTrace(new PrintStream(System.out));
      return;
    }

    if(codec == null) {
      System.out.println("Codec not properly initialized");
      return;
    }

    if(serv_context != null  &&  is_context) {
      req_ctx = null; 
      Any the_any;

      try {
        the_any = codec.decode_value
          (((ServiceContext)serv_context).context_data,
           FTRequestServiceContextHelper.type());
        info.set_slot(ft_slot, the_any);
      } catch (java.lang.Exception ex) { 
        ex.printStackTrace(new PrintStream(System.out));
        return;
      }

      req_ctx = FTRequestServiceContextHelper.extract(the_any);

      String client_id = req_ctx.client_id;
      int retention_id = req_ctx.retention_id;

      // Same release rule as send_exception: only with a decoded FT_REQUEST context.
      if(Utils.method_type(info.operation(), method_table) != 'r') {
        // not readonly message
        notify_all();
      }
    }

  } // send_other

  /**
   * <code>
   * name
   * Description: This is a convenience operation that returns the name of the
   *              request interceptor.
   * </code>
   */
  public String name() {
    // The fixed name also prefixes the diagnostic lines printed by
    // receive_request_service_contexts and receive_request.
    return "FTARServerRequestInterceptor";
  }

  /**
   * Holds nothing that needs releasing.
   */
  public void destroy() {}
}
