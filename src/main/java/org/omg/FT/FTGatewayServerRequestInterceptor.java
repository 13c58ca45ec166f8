/*
 * Lets a gateway answer requests on behalf of an actively replicated object group. Operations
 * listed in the method table are rebuilt as dynamic requests from the argument stream and sent to
 * every group member at once, one SendRequestThread each. The reply comes from the first member
 * that succeeds, or from a failed member once every member has failed; calls that are not
 * read-only carry a total order id in an FT_RTOBR context. Forwarded "invoke" calls run once per
 * target and retention id, and duplicate calls wait for the cached result and reuse it.
 * "get_state" collects a member's state through GetStateThread and prefixes the next total order
 * id. change_membership waits for a push_structured_event reply, and calls in give_dest wait for
 * the change_membership reply.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Vector;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_INOUT;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.AbstractBaseHolder;
import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.Policy;
import org.omg.CORBA.REPLY_ALREADY_THERE;
import org.omg.CORBA.REQUEST_EXPIRED;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UNKNOWNHelper;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.Dynamic.Parameter;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.TaggedProfile;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.openorb.CORBA.SystemExceptionHelper;
import org.openorb.CORBA.dii.Request;
import org.openorb.PI.OpenORBInitInfo;
import org.openorb.net.ServerRequest;

public class FTGatewayServerRequestInterceptor extends LocalObject implements ServerRequestInterceptor {

  /**
   * ORB initialisation info; the constructor casts it to OpenORBInitInfo to get the ORB, and the
   * request paths use it for the codec factory and policies.
   */
  ORBInitInfo info;

  /**
   * PI slot index where receive_request stores the decoded FT_REQUEST context any.
   */
  int ft_slot;

  String ft_dom_name = null;

  /**
   * Host name of the local machine, or null when the lookup fails.
   */
  String location;

  ORB orb;

  private class GroupLStr {
    int length;

    public GroupLStr(int length) {
      this.length = length;
    }

  }


  /**
   * Monitor for first-to-finish waits: nr_wait counts threads that called wait and still need a
   * notify, ready is set by the first notify_end, and notifier_index records the worker index that
   * set it.
   */
  private class SynchObj {
    int nr_wait = 0;
    boolean ready = false;
    int notifier_index = -1;

    public SynchObj() {
    }

  }


  /**
   * Registers one (target, retention id) pair in request_evid; wait_res is the monitor that later
   * calls with the same pair wait on until the result is cached.
   */
  private class RITargetStr {
    org.omg.CORBA.Object target;
    int retention_id;
    SynchObj wait_res;

    public RITargetStr(org.omg.CORBA.Object target, int retention_id) {
      this.target = target;
      this.retention_id = retention_id;
      wait_res = new SynchObj();
    }

  }

  /**
   * Cached outcome of an executed invoke call for one (target, retention id) pair; nr_after_to_del
   * counts how many more identical calls will read it before it is dropped.
   */
  private class RIRTargetStr {
    org.omg.CORBA.Object target;
    int retention_id;
    Any result;
    Parameter[] call_arguments;
    int nr_after_to_del;

    public RIRTargetStr(org.omg.CORBA.Object target, int retention_id, Any result, Parameter[] call_arguments, int nr_after_to_del) {
      this.target = target;
      this.retention_id = retention_id;
      this.result = result;
      this.call_arguments = call_arguments;
      this.nr_after_to_del = nr_after_to_del;
    }

  }


  private class DynCallStr {
    String oper;
    NVList arguments;
    NamedValue result;
    ExceptionList exceptions;
    int nr_out_inout_r;
    int ret_id;
    String cl_id;
    long exp_time;

    public DynCallStr(String oper, int ret_id, String cl_id, long exp_time, NVList arguments, NamedValue result, ExceptionList exceptions, int nr_out_inout_r) {
      this.oper = oper;
      this.arguments = arguments;
      this.result = result;
      this.exceptions = exceptions;
      this.nr_out_inout_r = nr_out_inout_r;
      this.ret_id = ret_id;
      this.cl_id = cl_id;
      this.exp_time = exp_time;
    }

  }


  // Sends one dynamic request to a group member and reports the first usable answer.
  private static class SendRequestThread extends Thread {
    /**
     * Monitor shared by all threads of one call; when it is null the thread reports nothing.
     */
    SynchObj one_done;
    Request dyn_request;
    AnyHolder result_holder;
    AnyHolder exception_holder;
    /**
     * Sized by the caller to the number of out and inout arguments, and filled in argument order.
     */
    AnyHolder[] out_inout_result_holders;
    /**
     * One flag per member, shared by all threads of the same call; each thread sets only its own
     * entry, on failure.
     */
    boolean[] error_table;
    int index;
    /**
     * 'o' sends the request oneway; any other value waits for the reply through invoke.
     */
    char meth_type;
    private final FTGatewayServerRequestInterceptor outer;

    public SendRequestThread ( FTGatewayServerRequestInterceptor outer,  SynchObj one_done,  Request dyn_request,  AnyHolder result_holder,  AnyHolder[] out_inout_result_holders,  AnyHolder exception_holder,  boolean[] error_table,  int index,  char meth_type) {
      this.outer = outer;
      this.one_done = one_done;
      this.dyn_request = dyn_request;
      this.result_holder = result_holder;
      this.exception_holder = exception_holder;
      this.out_inout_result_holders = out_inout_result_holders;
      this.error_table = error_table;
      this.index = index;
      this.meth_type = meth_type;
    }

    /**
     * Only the first notify_end takes effect. A thread whose call succeeded notifies at once,
     * while a failed thread notifies only when every entry of error_table is true. Example with
     * three members: members 0 and 2 fail first and find entry 1 still false, so neither notifies;
     * member 1 succeeds and notifies with index 1.
     */
    public void run() {
      int nr_out_inout_results = 0;
      try {
        if (meth_type == 'o') {
          dyn_request.send_oneway();
        } else {
          dyn_request.invoke();
        }
        // Failures that the request reports through its Environment instead of throwing are
        // handled here.
        Exception exc_res = dyn_request.env().exception();
        if (exc_res != null) {
          if (exc_res instanceof org.omg.CORBA.UnknownUserException) {
            exception_holder.value = ((org.omg.CORBA.UnknownUserException) exc_res).except;
          } else if (exc_res instanceof org.omg.CORBA.UNKNOWN) {
            UNKNOWNHelper.insert(exception_holder.value, (org.omg.CORBA.UNKNOWN) exc_res);
          } else if (exc_res instanceof org.omg.CORBA.SystemException) {
            SystemExceptionHelper.insert(exception_holder.value, (org.omg.CORBA.SystemException) exc_res);
          } else {
            // Any other exception type leaves only a string type code in the holder, which
            // receive_request turns into TRANSIENT.
            exception_holder.value.type(outer.orb.get_primitive_tc(TCKind.tk_string));
          }
          error_table[index] = true;
        } else {
          result_holder.value = dyn_request.result().value();
          NVList arg_list = dyn_request.arguments();
          if (arg_list != null) {
            // Only out and inout values are copied, so slot k holds the k-th out or inout
            // argument; in arguments are skipped.
            if (out_inout_result_holders.length > 0) {
              int nr_params = arg_list.count();
              for (int i = 0; i < nr_params; i++) {
                NamedValue parameter = arg_list.item(i);
                int arg_mode = parameter.flags();
                if (arg_mode == ARG_OUT.value || arg_mode == ARG_INOUT.value) {
                  out_inout_result_holders[nr_out_inout_results] = new AnyHolder(parameter.value());
                  nr_out_inout_results++;
                }
              }
            }
          }
        }
      } catch (Exception exc) {
        // Only system exceptions are stored; the any is created if missing so that insert has a
        // target.
        if (exc instanceof org.omg.CORBA.SystemException) {
          if (exception_holder.value == null) {
            exception_holder.value = outer.orb.create_any();
          }
          SystemExceptionHelper.insert(exception_holder.value, (org.omg.CORBA.SystemException) exc);
        }
        exc.printStackTrace(new PrintStream(System.out));
        synchronized(error_table) {
          error_table[index] = true;
        }
      }
      if (one_done != null) {
        if (!error_table[index] || outer.all_true(error_table)) {
          outer.notify_end(one_done, index);
        }
      }
    }

  }

  // Fetches the state of one group member by calling its get_state method reflectively.
  private static class GetStateThread extends Thread {
    SynchObj state_here;
    AbstractBaseHolder state_res_holder;
    boolean[] error_table;
    int index;
    Object member;
    private final FTGatewayServerRequestInterceptor outer;

    public GetStateThread (FTGatewayServerRequestInterceptor outer,  Object member,  SynchObj state_here,  AbstractBaseHolder state_res_holder,  boolean[] error_table,  int index) {
      this.outer = outer;
      this.state_here = state_here;
      this.member = member;
      this.state_res_holder = state_res_holder;
      this.error_table = error_table;
      this.index = index;
    }

    /**
     * A null or empty state counts as a failure. As in SendRequestThread, a success notifies at
     * once and a failure notifies only once every member has failed, so state_here.notifier_index
     * names the member whose holder the caller reads.
     */
    public void run() {
      int nr_out_inout_results = 0;
      try {
        // get_state is looked up by name on the runtime class of the narrowed member; it must be a
        // public method with no parameters that returns a byte array, or the cast below throws and
        // the member counts as failed.
        Class member_class = Class.forName(member.getClass().getName());
        Method state_method = member_class.getMethod("get_state");
        Object state = state_method.invoke(member);
        state_res_holder.value = state;
        if (state == null || ((byte[]) state).length == 0) {
          error_table[index] = true;
        }
      } catch (Exception exc) {
        exc.printStackTrace(new PrintStream(System.out));
        synchronized(error_table) {
          error_table[index] = true;
        }
      }
      if (state_here != null) {
        if (!error_table[index] || outer.all_true(error_table)) {
          outer.notify_end(state_here, index);
        }
      }
    }

  }


  SynchObj send_th_synch;

  SynchObj stop_new_calls;

  /**
   * Monitor and waiter count for memb_failed: change_membership waits here until a
   * push_structured_event reply has been sent.
   */
  SynchObj ann_come;

  /**
   * Monitor guarding in_change_membership; calls in give_dest wait here while a membership change
   * is in progress.
   */
  SynchObj waiting_to_send;

  SynchObj method_wait;

  SynchObj change_wait;

  /**
   * Set by knows_failed and cleared in block_knows_failed, always under the ann_come lock.
   */
  boolean memb_failed;

  /**
   * True from the arrival of a change_membership request until its reply; guarded by
   * waiting_to_send.
   */
  boolean in_change_membership = false;

  /**
   * RITargetStr entries for invoke calls whose (target, retention id) pair has arrived but not yet
   * been fully served; guarded by its own lock.
   */
  Vector request_evid;

  /**
   * RIRTargetStr results waiting to be read by duplicate invoke calls; when both lists are needed,
   * this one is locked before request_evid.
   */
  Vector result_evid;

  Vector call_log;

  Vector group_length_evid;

  Vector m_ch_list;

  /**
   * Fetched again from the ORB feature "ItsGateway" by each receive_request that gets past the
   * early returns, and by each send_reply.
   */
  GatewayForActiveRepl_impl its_gateway = null;

  Object membership_changed = new Object();

  Object tot_ord_r_i_guard = new Object();

  /**
   * Last total order id handed out; -1 before any, so the first id is 0.
   */
  int tot_ord_req_id = -1;

  /**
   * Signatures searched by operation name; set by set_method_table, or loaded once from the
   * "methsign" ORB feature.
   */
  MethSignStr[] method_table;

  CodecFactory factory = null;

  Codec codec = null;

  /**
   * The increment and the read happen under tot_ord_r_i_guard, so concurrent calls get distinct,
   * increasing ids: 0, 1, 2 and so on.
   */
  private int next_tot_ord_id() {
    synchronized(tot_ord_r_i_guard) {
      tot_ord_req_id++;
      return tot_ord_req_id;
    }
  }

  /**
   * Returns true for an empty array as well.
   */
  private boolean all_true(boolean[] array) {
    for (int i = 0; i < array.length; i++) {
      if (!array[i]) {
        return false;
      }
    }
    return true;
  }

  private void set_all_false(boolean[] array) {
    for (int i = 0; i < array.length; i++) {
      array[i] = false;
    }
  }

  /**
   * Later calls return at once, so notifier_index keeps the first reporter. It wakes exactly as
   * many threads as nr_wait counted and brings the count back to zero.
   */
  private void notify_end(SynchObj el, int notifier_index) {
    synchronized(el) {
      if (el.ready) {
        return;
      }
      el.notifier_index = notifier_index;
      el.ready = true;
      while (el.nr_wait > 0) {
        el.notify();
        el.nr_wait--;
      }
    }
  }

  /**
   * Returns at once if ready is already set, which covers a worker that finished before the caller
   * began to wait. Otherwise it counts itself in nr_wait and waits once; an interruption is
   * swallowed.
   */
  private void block_until_first_ready(SynchObj el) {
    synchronized(el) {
      if (!el.ready) {
        try {
          el.nr_wait++;
          el.wait();
        } catch (InterruptedException e) {}
      }
    }
  }

  private boolean is_first_ready(SynchObj el) {
    synchronized(el) {
      return el.ready;
    }
  }

  /**
   * Resets the monitor before a new round of workers; notifier_index is not reset and is
   * meaningful only after ready is set again.
   */
  private void set_not_first_ready(SynchObj el) {
    synchronized(el) {
      el.nr_wait = 0;
      el.ready = false;
    }
  }

  /**
   * Waits until knows_failed has set memb_failed. The flag is cleared only when no waiter remains
   * counted. One announcement therefore releases every thread waiting at that moment, and the next
   * change_membership needs a new announcement. A flag set before anyone waits is used up by the
   * first caller.
   */
  private void block_knows_failed() {
    synchronized(ann_come) {
      while (!memb_failed) {
        ann_come.nr_wait++;
        try {
          ann_come.wait();
        } catch (InterruptedException e) {}
      }
      if (ann_come.nr_wait <= 0) {
        memb_failed = false;
      }
    }
  }

  /**
   * Sets the flag and wakes each counted waiter, leaving the count at zero.
   */
  private void knows_failed() {
    synchronized(ann_come) {
      memb_failed = true;
      while (ann_come.nr_wait > 0) {
        ann_come.notify();
        ann_come.nr_wait--;
      }
    }
  }

  /**
   * Waits once if a change is in progress; a call that arrives after notify_membership_changed
   * passes straight through.
   */
  private void block_until_change_membership() {
    synchronized(waiting_to_send) {
      if (in_change_membership) {
        waiting_to_send.nr_wait++;
        try {
          waiting_to_send.wait();
        } catch (InterruptedException e) {}
      }
    }
  }

  private void notify_membership_changed() {
    synchronized(waiting_to_send) {
      in_change_membership = false;
      if (waiting_to_send.nr_wait > 0) {
        while (waiting_to_send.nr_wait > 0) {
          waiting_to_send.notify();
          waiting_to_send.nr_wait--;
        }
      }
    }
  }

  /**
   * Waits out any membership change, then returns the current members. An empty group raises
   * TRANSIENT with COMPLETED_NO, and nothing is sent.
   */
  private org.omg.CORBA.Object[] give_dest(int retention_id, String client_id, String oper_name) {
    block_until_change_membership();
    org.omg.CORBA.Object[] return_value = its_gateway.group_members();
    if (return_value.length != 0) {
      return return_value;
    } else {
      throw new TRANSIENT(83099651, CompletionStatus.COMPLETED_NO);
    }
  }

  /**
   * Linear search that returns the first index whose name equals oper, or -1 when there is none.
   */
  private int meth_pos(String oper, MethSignStr[] meth_table) {
    for (int i = 0; i < meth_table.length; i++) {
      if (meth_table[i].name.equals(oper)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Checks for a (retention id, target) pair and registers it under one lock. The first caller
   * gets null and its entry is added; any later caller with the same pair gets that entry's
   * monitor to wait on. Targets are compared with Utils.refs_equal, not by identity.
   */
  private SynchObj sent_one(int retention_id, org.omg.CORBA.Object target) {
    synchronized(request_evid) {
      int nr_targets = request_evid.size();
      for (int j = 0; j < nr_targets; j++) {
        RITargetStr temp_str = (RITargetStr) request_evid.elementAt(j);
        if (Utils.refs_equal(orb, temp_str.target, target, 1)) {
          if (retention_id == temp_str.retention_id) {
            return temp_str.wait_res;
          }
        }
      }
      request_evid.addElement(new RITargetStr(target, retention_id));
      return null;
    }
  }

  /**
   * Removes the matching entry; does nothing when the pair is absent.
   */
  private void all_arrived(int retention_id, org.omg.CORBA.Object target) {
    boolean found = false;
    int position = 0;
    synchronized(request_evid) {
      int nr_targets = request_evid.size();
      for (position = 0; position < nr_targets; position++) {
        RITargetStr temp_str = (RITargetStr) request_evid.elementAt(position);
        if (Utils.refs_equal(orb, temp_str.target, target, 1)) {
          if (retention_id == temp_str.retention_id) {
            found = true;
            break;
          }
        }
      }
      if (found) {
        request_evid.remove(position);
      }
    }
  }

  /**
   * Each successful lookup uses up one of the expected duplicate reads. Example: in a group of
   * three members the result is cached with nr_after_to_del 2; the second call brings it to 1 and
   * the third to 0, which removes both the result and the request entry. Returns null while
   * nothing is cached.
   */
  private RIRTargetStr result_str_here(int retention_id, org.omg.CORBA.Object target) {
    synchronized(result_evid) {
      int l = result_evid.size();
      for (int i = 0; i < l; i++) {
        RIRTargetStr temp_str = (RIRTargetStr) result_evid.elementAt(i);
        if (temp_str.retention_id == retention_id) {
          if (Utils.refs_equal(orb, temp_str.target, target, 1)) {
            temp_str.nr_after_to_del--;
            if (temp_str.nr_after_to_del == 0) {
              result_evid.remove(i);
              all_arrived(retention_id, target);
            }
            return temp_str;
          }
        }
      }
      return null;
    }
  }

  /**
   * Called by the invoke caller that ran the call itself. Its entry is normally still registered,
   * so sent_one returns that entry's monitor, the one duplicate callers wait on, instead of adding
   * a new entry.
   */
  private void insert_result_str(int retention_id, org.omg.CORBA.Object target, Any result, Parameter[] call_arguments, int nr_after_to_del) {
    SynchObj temp_lock;
    synchronized(result_evid) {
      temp_lock = sent_one(retention_id, target);
      if (nr_after_to_del == 0) {
        // no other member makes this call: nothing waits for the result
        all_arrived(retention_id, target);
        return;
      }
      result_evid.addElement(new RIRTargetStr(target, retention_id, result, call_arguments, nr_after_to_del));
      if (temp_lock == null) {
        return;
      }
    }
    // notified outside result_evid: a waiting call looks its result up holding temp_lock
    synchronized(temp_lock) {
      temp_lock.notifyAll();
    }
  }

  /**
   * Performs the call the way a generated stub would, through the target's portable _request and
   * _invoke. It writes every argument that is not out, in order, then reads the result and the out
   * and inout values back into call_arguments. A RemarshalException repeats the whole call.
   */
  private void simulate_stub(ObjectImpl target, int retention_id, String client_id, long expiration_time, String operation, Parameter[] call_arguments, TypeCode[] exception_list, boolean oneway_call, Any result) throws ApplicationException {
    boolean again;
    do {
      again = false;
      InputStream in = null;
      try {
        OutputStream out = target._request(retention_id, client_id, expiration_time, operation, oneway_call);
        for (int i = 0; i < call_arguments.length; i++) {
          if (call_arguments[i].mode.value() != ParameterMode._PARAM_OUT) {
            Utils.write_output_stream(call_arguments[i].argument, out);
          }
        }
        in = target._invoke(out);
        Utils.read_input_stream(in, result, true);
        for (int i = 0; i < call_arguments.length; i++) {
          switch (call_arguments[i].mode.value()) {
            case ParameterMode._PARAM_IN:
              // After the call, the any of an in argument holds the string "_PARAM_IN" instead of
              // its value.
              call_arguments[i].argument.insert_string("_PARAM_IN");
              break;
            case ParameterMode._PARAM_OUT:
              Utils.read_input_stream(in, call_arguments[i].argument, true);
              break;
            case ParameterMode._PARAM_INOUT:
              Utils.read_input_stream(in, call_arguments[i].argument, false);
              break;
          }
        }
      } catch (RemarshalException r_exc) {
        again = true;
      } catch (ApplicationException app_exc) {
        // A user exception is rethrown only if its repository id matches one in exception_list;
        // otherwise it becomes UNKNOWN. Type codes whose id() throws never match.
        String except_id = app_exc.getId();
        String code_id = null;
        boolean ok = false;
        for (int i = 0; i < exception_list.length; i++) {
          try {
            code_id = exception_list[i].id();
          } catch (Exception bl_exc) {
            code_id = null;
          }
          if (except_id.equals(code_id)) {
            ok = true;
            Object[] args = new Object[1];
            args[0] = app_exc.getInputStream();
            Utils.invoke_helper_method("read", except_id, args);
            throw app_exc;
          }
        }
        if (!ok) {
          throw new UNKNOWN("Unexcepected User Exception: " + except_id);
        }
      } finally {
        // Runs on every attempt, including when in is still null because the failure came before
        // _invoke.
        target._releaseReply(in);
      }
    } while (again);
  }

  /**
   * Creates the monitors and lists used by the request paths and takes the ORB from the init info,
   * which must be an OpenORBInitInfo or the cast fails.
   */
  public FTGatewayServerRequestInterceptor(ORBInitInfo info, int slot) {
    super();
    this.info = info;
    this.ft_slot = slot;
    try {
      location = InetAddress.getLocalHost().getHostName();
    } catch (UnknownHostException uh_ex) {
      uh_ex.printStackTrace(new PrintStream(System.out));
      location = null;
    }
    send_th_synch = new SynchObj();
    stop_new_calls = new SynchObj();
    ann_come = new SynchObj();
    waiting_to_send = new SynchObj();
    memb_failed = false;
    request_evid = new Vector();
    result_evid = new Vector();
    call_log = new Vector();
    group_length_evid = new Vector();
    orb = ((OpenORBInitInfo) info).orb();
  }

  /**
   * set_method_table is served here: its single any argument becomes the method table for later
   * calls, and throwing REPLY_ALREADY_THERE ends the request.
   */
  public void receive_request_service_contexts(ServerRequestInfo ri) throws ForwardRequest {
    String oper_name = ri.operation();
    if (oper_name.equals("set_method_table")) {
      Any signature_a = ((ServerRequest) ri).argument_stream().read_any();
      method_table = MethSignStrsHelper.extract(signature_a);
      throw new REPLY_ALREADY_THERE(true);
    }
    if (oper_name.equals("FT_HB")) {
      Policy t_p = info._get_policy(49);
      if (t_p != null) {
        return;
      }
    }
  }

  /**
   * Dispatches by operation name. Each branch that serves a request itself writes the reply and
   * then throws REPLY_ALREADY_THERE, with true for a normal reply and false for an exception
   * reply; a plain return lets the request continue to the servant.
   */
  public void receive_request(ServerRequestInfo ri) throws ForwardRequest {
    boolean service_contexts = true;
    Any request_any = null;
    Any service_result = orb.create_any();
    org.omg.CORBA.Object target = null;
    int nr_targets = 0;
    SynchObj one_done = new SynchObj();
    SynchObj state_done = new SynchObj();
    String interface_id = null;
    ServiceContext ftserv_context = null;
    FTRequestServiceContext service_data = null;
    ServiceContext request_context = null;
    long expiration_time = 0L;
    String client_id = "";
    int retention_id = -1;

    org.openorb.CORBA.ORB ftorb = (org.openorb.CORBA.ORB) orb;

    String oper_name = ri.operation();

    if (oper_name.equals("push_structured_event")) {
      return;
    }
    if (oper_name.equals("init_membership")) {
      return;
    }
    // Waits until a failure announcement has arrived, then marks the change as in progress so that
    // give_dest holds new calls until send_reply of change_membership clears the mark.
    if (oper_name.equals("change_membership")) {
      block_knows_failed();
      synchronized(waiting_to_send) {
        in_change_membership = true;
      }
      return;
    }

    its_gateway = (GatewayForActiveRepl_impl) ftorb.getFeature("ItsGateway");
    try {
      factory = info.codec_factory();
      // A CDR encapsulation codec for version 1.2, created again for each request.
      codec = factory.create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
    } catch (Exception e) {
      e.printStackTrace(new PrintStream(System.out));
      return;
    }

    try {
      // A missing FT_REQUEST context shows up as BAD_PARAM; client_id, retention_id and
      // expiration_time then keep their initial values.
      request_context = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    } catch (BAD_PARAM exc) {
      service_contexts = false;
    }
    if (request_context != null) {
      if (service_contexts) {
        try {
          request_any = codec.decode_value(request_context.context_data, FTRequestServiceContextHelper.type());
          ri.set_slot(ft_slot, request_any);
        } catch (Exception e) {
          e.printStackTrace(new PrintStream(System.out));
          return;
        }
        service_data = FTRequestServiceContextHelper.extract(request_any);
        client_id = service_data.client_id;
        retention_id = service_data.retention_id;
        expiration_time = service_data.expiration_time;
        long time_now = (new Date(System.currentTimeMillis())).getTime();
        // A request whose expiration_time lies before the current time in milliseconds is refused
        // with REQUEST_EXPIRED before any work is done.
        if (time_now > expiration_time) {
          throw new REQUEST_EXPIRED();
        }
      }
    }

    // State is fetched only for a request that carries an FT_RM_TO_GATEWAY context; without it, an
    // empty state is sent as the reply.
    if (oper_name.equals("get_state")) {
      service_contexts = true;
      try {
        ftserv_context = ri.get_request_service_context(org.omg.IOP.FT_RM_TO_GATEWAY.value);
      } catch (BAD_PARAM exc) {
        service_contexts = false;
      }
      if (ftserv_context != null) {
        if (service_contexts) {
          try {
            if (its_gateway == null) {
              System.out.println("No gateway available");
              throw new TRANSIENT(83099651, CompletionStatus.COMPLETED_NO);
            }
            org.omg.CORBA.Object[] old_ref = its_gateway.old_group_members();
            org.omg.CORBA.Object[] new_ref = its_gateway.new_group_members();
            if (old_ref == null || old_ref.length == 0) {
              throw new TRANSIENT(83099651, CompletionStatus.COMPLETED_NO);
            } else {
              String member_id = Utils.type_id(old_ref[0]);
              // The candidates are the first old member followed by every new member, so index 0
              // is the old member; each one is narrowed to the old member's type id and queried in
              // its own thread.
              AbstractBaseHolder[] state_table = new AbstractBaseHolder[1 + new_ref.length];
              org.omg.CORBA.Object[] get_state_ref = new org.omg.CORBA.Object[1 + new_ref.length];
              get_state_ref[0] = old_ref[0];
              for (int i = 1; i < 1 + new_ref.length; i++) {
                get_state_ref[i] = new_ref[i-1];
              }
              set_not_first_ready(state_done);
              boolean[] error_table = new boolean[get_state_ref.length];
              set_all_false(error_table);
              for (int i = 0; i < get_state_ref.length; i++) {
                state_table[i] = new AbstractBaseHolder();
                state_table[i].value = null;
                Object solved_ref = Utils.narrow(get_state_ref[i], member_id);
                (new GetStateThread(this, solved_ref, state_done, state_table[i], error_table, i)).start();
              }
              block_until_first_ready(state_done);
              // notifier_index names the first member that returned a non-empty state, or a failed
              // member if all failed; in that case the holder may be null and an empty state is
              // sent.
              Object thr_return_value = state_table[state_done.notifier_index].value;
              byte[] state = null;
              if (thr_return_value != null) {
                // The returned state is prefixed with the next total order id (4 bytes): a joining member starts there.
                state = new byte[4 + ((byte[]) thr_return_value).length];
                // Example: after ids 0 to 4 have been handed out, tot_ord_req_id is 4 and part_id
                // is 5, so a 10-byte state becomes 14 bytes with makeIntByte(5) in bytes 0 to 3.
                int part_id = tot_ord_req_id + 1;
                byte[] part_id_b = Utils.makeIntByte(part_id);
                int c_index;
                for (c_index = 0; c_index < 4; c_index++) {
                  state[c_index] = part_id_b[c_index];
                }
                for (; c_index < 4 + ((byte[]) thr_return_value).length; c_index++) {
                  state[c_index] = ((byte[]) thr_return_value)[c_index - 4];
                }
              } else {
                state = new byte[0];
              }
              OutputStream s_os = ((ServerRequest) ri).createNoInvokeReply();
              StateHelper.write(s_os, state);
            }
          } catch (TRANSIENT t_exc) {
            throw t_exc;
          } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
            return;
          }
        }
      } else {
        OutputStream s_os = ((ServerRequest) ri).createNoInvokeReply();
        StateHelper.write(s_os, new byte[0]);
      }
      throw new REPLY_ALREADY_THERE(true);
    }

    // Fields are read in this order: target, interface id, retention id, client id, expiration
    // time, operation and parameters. The exception type codes, the response flag and the result
    // any that follow are read only by the caller that runs the call.
    if (oper_name.equals("invoke")) {
      boolean temp_normal_reply = true;
      try {
        InputStream temp_is = ((ServerRequest) ri).argument_stream();
        target = temp_is.read_Object();
        interface_id = temp_is.read_string();
        int temp_retention_id = temp_is.read_long();
        String temp_client_id = temp_is.read_string();
        long temp_expiration_time = temp_is.read_longlong();
        String temp_op_name = temp_is.read_string();
        Parameter[] temp_call_arguments = ParametersHelper.read(temp_is);
        SynchObj temp_lock = sent_one(temp_retention_id, target);
        ftorb.retention_id(temp_retention_id);
        if (temp_lock != null) {
          // Another call with the same retention id is in progress; wait for its result.
          while (true) {
            RIRTargetStr temp_rirs;
            synchronized(temp_lock) {
              // looked up under the lock that insert_result_str notifies with: its notifyAll cannot come in between
              temp_rirs = result_str_here(temp_retention_id, target);
              if (temp_rirs == null) {
                temp_lock.nr_wait++;
                try {
                  temp_lock.wait();
                } catch (InterruptedException inter_exc) {}
              }
            }
            if (temp_rirs != null) {
              service_result = temp_rirs.result;
              temp_call_arguments = temp_rirs.call_arguments;
              break;
            }
          }
        } else {
          TypeCode[] temp_exceptions = TypeCodeSeqHelper.read(temp_is);
          boolean temp_response_expected = temp_is.read_boolean();
          Any temp_service_result = temp_is.read_any();
          try {
            simulate_stub((ObjectImpl) Utils.narrow(target, interface_id), temp_retention_id, temp_client_id, temp_expiration_time, temp_op_name, temp_call_arguments, temp_exceptions, temp_response_expected, temp_service_result);
          } catch (ApplicationException ex) {
            ex.printStackTrace(new PrintStream(System.out));
            // the target's exception (one of the call's) is the result, not the unset value
            for (int i = 0; i < temp_exceptions.length; i++) {
              if (temp_exceptions[i].id().equals(ex.getId())) {
                temp_service_result.read_value(ex.getInputStream(), temp_exceptions[i]);
              }
            }
          }
          service_result = temp_service_result;
          // The cached result is kept for as many more reads as there are other group members;
          // with a single member it is dropped at once.
          insert_result_str(temp_retention_id, target, service_result, temp_call_arguments, its_gateway.group_members().length - 1);
        }
        if (service_result.type().kind().value() == TCKind._tk_except) {
          // an exception reply, to every member that makes the call
          Utils.write_output_stream(service_result, ((ServerRequest) ri).createExceptionReply());
          temp_normal_reply = false;
        } else {
          OutputStream temp_os = ((ServerRequest) ri).createNoInvokeReply();
          temp_os.write_any(service_result);
          ParametersHelper.write(temp_os, temp_call_arguments);
        }
      } catch (Exception e) {
        e.printStackTrace(new PrintStream(System.out));
        return;
      }
      throw new REPLY_ALREADY_THERE(temp_normal_reply);
    }

    boolean normal_reply = true;
    int nr_arg_out_inout = 0;
    char meth_type = 'r';

    // The table is loaded lazily; if there is no table, or the operation is not in it, the request
    // is left to the servant.
    if (method_table == null) {
      Any table_a = (Any) ftorb.getFeature("methsign");
      if (table_a == null) {
        return;
      }
      method_table = MethSignStrsHelper.extract(table_a);
    }
    int meth_position = meth_pos(oper_name, method_table);
    if (meth_position == -1) {
      return;
    }
    TypeCode[] par_types = method_table[meth_position].param_types;
    TypeCode[] exc_types = method_table[meth_position].except_types;
    int[] arg_modes = method_table[meth_position].param_modes;
    meth_type = method_table[meth_position].type;
    NVList arguments = orb.create_list(0);

    ExceptionList exceptions = orb.create_exception_list();

    Any temp_any;
    InputStream temp_in = ((ServerRequest) ri).argument_stream();
    Any result_any = orb.create_any();
    // The last entry of param_types is the result type; the argument loop covers only the first
    // arg_modes.length entries.
    result_any.type(par_types[par_types.length-1]);
    NamedValue result = orb.create_named_value("result", result_any, -1);
    AnyHolder[] ex_table = new AnyHolder[0];
    AnyHolder[] ret_table = new AnyHolder[0];
    AnyHolder[][] out_inout_res_table = new AnyHolder[0][0];

    int arg_mode = -1;
    for (int i = 0; i < arg_modes.length; i++) {
      temp_any = orb.create_any();
      temp_any.type(par_types[i]);
      // Only in and inout values are on the request stream, in declaration order; an out argument
      // gets an any that carries only its type.
      if ((arg_modes[i] == ParameterMode._PARAM_IN) || (arg_modes[i] == ParameterMode._PARAM_INOUT)) {
        Utils.read_input_stream(temp_in, temp_any, false);
      }
      switch (arg_modes[i]) {
        case ParameterMode._PARAM_IN:
          arg_mode = ARG_IN.value;
          break;
        case ParameterMode._PARAM_OUT:
          arg_mode = ARG_OUT.value;
          nr_arg_out_inout++;
          break;
        case ParameterMode._PARAM_INOUT:
          arg_mode = ARG_INOUT.value;
          nr_arg_out_inout++;
          break;
      }
      arguments.add_value(new String("param" + i), temp_any, arg_mode);
    }

    for (int i = 0; i < exc_types.length; i++) {
      exceptions.add(exc_types[i]);
    }

    try {
      org.omg.CORBA.Object[] target_table;
      try {
        target_table = give_dest(retention_id, client_id, oper_name);
      } catch (TRANSIENT t_exc) {
        throw t_exc;
      }
      ServiceContext temp_request_ctx = null;
      if (meth_type != 'r') {
        // Non read-only calls carry a total order id.
        int temp_ord_id = next_tot_ord_id();
        temp_request_ctx = new ServiceContext();
        temp_request_ctx.context_id = org.omg.IOP.FT_RTOBR.value;
        // The IOR fields are empty; only the order id carries information.
        FTRelTotOrdBrServiceContext sctx_ord = new FTRelTotOrdBrServiceContext(temp_ord_id, new IOR("", new TaggedProfile[0]), new IOR("", new TaggedProfile[0]));
        Any temp_a = orb.create_any();
        FTRelTotOrdBrServiceContextHelper.insert(temp_a, sctx_ord);
        temp_request_ctx.context_data = codec.encode_value(temp_a);
      }
      // Every member is narrowed to the type id of the first member.
      String member_id = Utils.type_id(target_table[0]);
      set_not_first_ready(one_done);
      Object solved_ref;
      nr_targets = target_table.length;
      ex_table = new AnyHolder[nr_targets];
      ret_table = new AnyHolder[nr_targets];
      out_inout_res_table = new AnyHolder[nr_targets][];

      one_done.nr_wait++;
      boolean[] error_table = new boolean[nr_targets];
      set_all_false(error_table);

      for (int i = 0; i < target_table.length; i++) {
        solved_ref = Utils.narrow(target_table[i], member_id);
        // each request gets its own copy of the arguments and of the result: the threads read their replies into them
        NVList own_arguments = orb.create_list(0);
        for (int j = 0; j < arguments.count(); j++) {
          NamedValue argument = arguments.item(j);
          Any own_any = orb.create_any();
          // An out argument gets a typed, empty any; in and inout values are copied by reading
          // them back through a stream, so the threads never share an any.
          if (argument.flags() == ARG_OUT.value) {
            own_any.type(argument.value().type());
          } else {
            own_any.read_value(argument.value().create_input_stream(), argument.value().type());
          }
          own_arguments.add_value(argument.name(), own_any, argument.flags());
        }
        Any own_result = orb.create_any();
        own_result.type(result.value().type());
        Request request_tmp = new Request((org.omg.CORBA.Object) solved_ref, retention_id, client_id, expiration_time, temp_request_ctx, oper_name, own_arguments, orb.create_named_value("result", own_result, -1), orb.create_environment(), exceptions, orb.create_context_list(), orb);

        // ex_table starts as void, so a member that replies normally reaches the default branch
        // below; a string type means a failure that is not a CORBA exception, and an exception
        // type means a user or system exception.
        ret_table[i] = new AnyHolder();
        ret_table[i].value = orb.create_any();
        ex_table[i] = new AnyHolder();
        ex_table[i].value = orb.create_any();
        ex_table[i].value.type(orb.get_primitive_tc(TCKind.tk_void));
        out_inout_res_table[i] = new AnyHolder[nr_arg_out_inout];
        (new SendRequestThread(this, one_done, request_tmp, ret_table[i], out_inout_res_table[i], ex_table[i], error_table, i, meth_type)).start();
      }
    } catch (TRANSIENT t_exc) {
      throw t_exc; // no member: no request thread reports to one_done
    } catch (Exception exc) {
      exc.printStackTrace(new PrintStream(System.out));
    }

    // Waits for the first member that succeeded, or for a failed member that found every member
    // failed; notifier_index then selects that member's holders.
    block_until_first_ready(one_done);
    switch (ex_table[one_done.notifier_index].value.type().kind().value()) {
      case TCKind._tk_string:
        throw new TRANSIENT(83099651, CompletionStatus.COMPLETED_NO);
      case TCKind._tk_except:
        {
          OutputStream s_os = ((ServerRequest) ri).createExceptionReply();
          Utils.write_output_stream(ex_table[one_done.notifier_index].value, s_os);
          normal_reply = false;
          break;
        }
      default:
        if (ret_table[one_done.notifier_index].value != null) {
          OutputStream s_os = null;
          // A oneway call with no out or inout values writes no reply body. Otherwise the result
          // goes first, then the out and inout values in argument order.
          if (out_inout_res_table[one_done.notifier_index].length > 0 || meth_type != 'o') {
            s_os = ((ServerRequest) ri).createNoInvokeReply();
          }
          if (meth_type != 'o') {
            Utils.write_output_stream(ret_table[one_done.notifier_index].value, s_os);
          }
          for (int j = 0; j < out_inout_res_table[one_done.notifier_index].length; j++) {
            Utils.write_output_stream(out_inout_res_table[one_done.notifier_index][j].value, s_os);
          }
        } else {
          // A missing result value is treated as though no member had answered.
          throw new TRANSIENT(83099651, CompletionStatus.COMPLETED_NO);
        }
    }
    throw new REPLY_ALREADY_THERE(normal_reply);
  }

  /**
   * Besides adding reply contexts, it completes the two handshakes started in receive_request:
   * push_structured_event releases a waiting change_membership, and change_membership releases
   * calls held in give_dest.
   */
  public void send_reply(ServerRequestInfo ri) {
    Any request_any = null;
    boolean service_contexts = true;
    Any result;
    Any[] in_out_res;
    ServiceContext request_context = null;
    String oper_name = ri.operation();
    byte[] object_id = ri.object_id();

    its_gateway = (GatewayForActiveRepl_impl) ((org.openorb.CORBA.ORB) orb).getFeature("ItsGateway");

    if (oper_name.equals("push_structured_event")) {
      knows_failed();
      return;
    }
    try {
      factory = this.info.codec_factory();
      codec = factory.create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
    } catch (Exception e) {
      e.printStackTrace(new PrintStream(System.out));
      return;
    }

    if (oper_name.equals("change_membership")) {
      try {
        notify_membership_changed();
        return;
      } catch (Exception e) {
        e.printStackTrace(new PrintStream(System.out));
      }
    }

    if (oper_name.equals("is_alive")) {
      return;
    }

    // Operations served by the gateway itself get no reply context.
    try {
      Class gat_class = its_gateway.getClass();
      // getMethods also returns inherited public methods, so any public method name of the gateway
      // class counts as a match.
      Method[] gat_methods = gat_class.getMethods();
      for (int k = 0; k < gat_methods.length; k++) {
        if (gat_methods[k].getName().equals(oper_name)) {
          return;
        }
      }
    } catch (Exception e) {
      e.printStackTrace(new PrintStream(System.out));
      return;
    }

    result = ((ServerRequest) ri).result();
    in_out_res = ((ServerRequest) ri).result_arguments();
    // With no result there is nothing to put in the reply context.
    if (result == null) {
      return;
    }

    ServiceContext reply_context = new ServiceContext();
    reply_context.context_id = org.omg.IOP.FT_REPLY.value;
    // The FT_REPLY context carries the result and the returned argument values, encoded with the
    // same codec as the request contexts.
    FTReplyServiceContext temp_data = new FTReplyServiceContext(result, in_out_res);
    try {
      Any temp_any = orb.create_any();
      FTReplyServiceContextHelper.insert(temp_any, temp_data);
      reply_context.context_data = codec.encode_value(temp_any);
    } catch (Exception e) {
      e.printStackTrace(new PrintStream(System.out));
    }

    try {
      request_context = ri.get_request_service_context(org.omg.IOP.FT_REQUEST.value);
    } catch (BAD_PARAM exc) {
      service_contexts = false;
    }
    String client_id = "";
    int retention_id = -1;
    if (request_context != null) {
      if (service_contexts) {
        try {
          request_any = codec.decode_value(request_context.context_data, FTRequestServiceContextHelper.type());
        } catch (Exception e) {
          e.printStackTrace(new PrintStream(System.out));
          return;
        }
        FTRequestServiceContext service_data = FTRequestServiceContextHelper.extract(request_any);
        client_id = service_data.client_id;
        retention_id = service_data.retention_id;
      }
    }

    // Added with replace set to true, so an FT_REPLY context that is already present is
    // overwritten.
    ri.add_reply_service_context(reply_context, true);
  }

  public void send_exception(ServerRequestInfo ri) throws ForwardRequest {
  }

  public void send_other(ServerRequestInfo ri) throws ForwardRequest {
  }

  public String name() {
    return "FTGatewayServerInterceptor";
  }
  public void destroy() {}
}
