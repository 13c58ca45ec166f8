/*
 * Client-side proxy for the CORBA interface whose repository id is held in _ids_list. Each
 * business method runs the same retry loop. When the reference is remote, it marshals its
 * arguments in a fixed order into a request, invokes it and, for value-returning operations, reads
 * a ResultResultArgs from the reply. When the reference is colocated, it obtains the local servant
 * through _servant_preinvoke and calls the matching LoggingRecoveryControllerOperations method
 * directly, then releases it with _servant_postinvoke. The only shared state is the two static
 * fields, _opsClass (used to type the local servant) and _ids_list (the interface id reported to
 * the ORB).
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Dynamic.Parameter;
import org.omg.GIOP.Version;
import org.omg.GIOP.VersionHelper;

/**
 * Every ORB interaction here (_is_local, _request, _invoke, _releaseReply, _servant_preinvoke,
 * _servant_postinvoke) goes through the ObjectImpl delegate, so a stub instance cannot make any
 * call until a delegate has been set on it.
 */
public class _LoggingRecoveryControllerStub extends ObjectImpl implements LoggingRecoveryController {
  /**
   * Resolved once when the class initializes, through loadClass below. It is passed to every
   * _servant_preinvoke so the ORB can check that a colocated servant implements the operations
   * interface before the stub casts it.
   */
  private static final Class<?> _opsClass = loadClass("org.omg.FT.LoggingRecoveryControllerOperations");
  
  /**
   * Holds a single repository id, so the stub reports no ids for base interfaces, only this
   * interface's own.
   */
  static final String[] _ids_list = new String[] { "IDL:omg.org/FT/LoggingRecoveryController:1.0" };
  
  /**
   * The ORB consults this list for type checks such as _is_a. It returns the shared static array
   * itself, not a copy.
   */
  public String[] _ids() {
    return _ids_list;
  }
  
  /**
   * Two-way operation with no return value: the remote path still blocks until the reply arrives,
   * so the caller learns of completion or of a system exception.
   */
  public void record_part_get_st_upd_reply(long groupId, int requestId, String clientId) {
    // Each pass decides afresh between the remote and local paths. The loop ends only by return or
    // by a thrown exception; a remarshal request or a missing local servant sends control back
    // here.
    while (true) {
      if (!_is_local()) {
        // Starts as null so the finally block can release it even when _request or a write throws
        // before any reply exists.
        InputStream inputStream = null;
        try {
          // The second argument true tells the ORB that a reply is expected, which makes this a
          // normal request rather than a oneway request.
          OutputStream outputStream = _request("record_part_get_st_upd_reply", true);
          // Argument order must match the order the server reads them in. For example, groupId 7
          // goes out as an 8-byte longlong, requestId 3 as a 4-byte long, then clientId as a
          // length-prefixed string.
          outputStream.write_longlong(groupId);
          outputStream.write_long(requestId);
          outputStream.write_string(clientId);
          // Sends the request and waits for the reply. The operation returns nothing, so the reply
          // stream is never read, only released.
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          // A user exception in the reply. No user exception is mapped for this operation, so its
          // repository id is folded into an UNKNOWN system exception and the reply body is not
          // read.
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          // Runs on every exit, including continue and throw; inputStream is still null when no
          // reply was obtained.
          _releaseReply(inputStream);
        } 
      } 
      // Colocated path: asks the ORB for the local servant, typed by _opsClass, for this operation
      // name.
      ServantObject servantObject = _servant_preinvoke("record_part_get_st_upd_reply", _opsClass);
      // No servant is available, so the loop retries. If the reference has stopped being local,
      // the next pass takes the remote path.
      if (servantObject == null)
        continue; 
      // The cast depends on _servant_preinvoke having checked the servant against _opsClass.
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Arguments reach the servant as they are, with no marshaling. Any exception the servant
        // throws reaches the caller unchanged, without the UNKNOWN wrapping the remote path
        // applies.
        loggingRecoveryControllerOperations.record_part_get_st_upd_reply(groupId, requestId, clientId);
        return;
      } finally {
        // Every successful _servant_preinvoke must be matched by this call, even when the servant
        // throws, which is why it sits in finally.
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation that returns a ResultResultArgs; the remote and local paths must hand back
   * the same type.
   */
  public ResultResultArgs record_method_call_par(long groupId, String operation, Parameter[] parameters, String clientId, int requestId, long timestamp, char kind, long sequence, boolean flag) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("record_method_call_par", true);
          // Nine arguments in fixed order. The Parameter array goes through ParametersHelper after
          // the operation name, and sequence sits between kind and flag.
          outputStream.write_longlong(groupId);
          outputStream.write_string(operation);
          // The whole Parameter array is written in place as one sequence, so its length is known
          // to the reader before the elements.
          ParametersHelper.write(outputStream, parameters);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          outputStream.write_longlong(timestamp);
          outputStream.write_char(kind);
          outputStream.write_longlong(sequence);
          outputStream.write_boolean(flag);
          inputStream = _invoke(outputStream);
          // The result is read from the reply inside the try, before the finally block releases
          // the reply stream it comes from.
          ResultResultArgs resultResultArgs = ResultResultArgsHelper.read(inputStream);
          return resultResultArgs;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_method_call_par", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Locally, the servant's own ResultResultArgs object is returned without being marshaled
        // through ResultResultArgsHelper.
        return loggingRecoveryControllerOperations.record_method_call_par(groupId, operation, parameters, clientId, requestId, timestamp, kind, sequence, flag);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way sibling of record_method_call_par that sends a raw byte body, a byte-order flag and a
   * GIOP Version in place of a Parameter list. It has no sequence argument.
   */
  public ResultResultArgs record_method_call_as(long groupId, String operation, byte[] body, boolean bigEndian, Version version, String clientId, int requestId, long timestamp, char kind, boolean flag) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("record_method_call_as", true);
          outputStream.write_longlong(groupId);
          outputStream.write_string(operation);
          // The body bytes follow the operation name, and the byte-order flag and version come
          // right after them, so those three values travel together.
          BytearrHelper.write(outputStream, body);
          outputStream.write_boolean(bigEndian);
          // VersionHelper writes the GIOP Version struct, its major then minor number.
          VersionHelper.write(outputStream, version);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          outputStream.write_longlong(timestamp);
          // kind is followed directly by flag here; unlike record_method_call_par, no sequence
          // value sits between them.
          outputStream.write_char(kind);
          outputStream.write_boolean(flag);
          inputStream = _invoke(outputStream);
          // Read before the finally block releases the reply stream.
          ResultResultArgs resultResultArgs = ResultResultArgsHelper.read(inputStream);
          return resultResultArgs;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_method_call_as", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Local call receives the byte array and Version object themselves, not marshaled copies.
        return loggingRecoveryControllerOperations.record_method_call_as(groupId, operation, body, bigEndian, version, clientId, requestId, timestamp, kind, flag);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway operation: false means no reply is expected, so the remote path returns once the
   * request is handed to the ORB, and failures in the server are not reported back.
   */
  public void record_reply(long groupId, String clientId, int requestId, Any result, Any[] outArgs, char kind, boolean notify) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          // Passing false here is what makes the request oneway. The server side must declare the
          // operation the same way, or the two ends disagree about whether a reply follows.
          OutputStream outputStream = _request("record_reply", false);
          outputStream.write_longlong(groupId);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          // write_any sends the value together with its type code, so result may hold a value of
          // any IDL type; the out-arguments follow as a sequence of Any.
          outputStream.write_any(result);
          AnySeqHelper.write(outputStream, outArgs);
          outputStream.write_char(kind);
          // notify is the last field. record_reply_no_notify sends the same fields without it.
          outputStream.write_boolean(notify);
          // Even for a oneway request the returned stream is handed to _releaseReply in finally.
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_reply", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // On the local path a oneway operation still runs synchronously: the caller waits for the
        // servant to return and sees any exception it throws.
        loggingRecoveryControllerOperations.record_reply(groupId, clientId, requestId, result, outArgs, kind, notify);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway notice that carries only identifiers and kind, with no result values.
   */
  public void record_reply_exc(long groupId, String clientId, int requestId, char kind) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("record_reply_exc", false);
          outputStream.write_longlong(groupId);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          // Field order is groupId, clientId, requestId, kind, matching the first three fields of
          // record_reply.
          outputStream.write_char(kind);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_reply_exc", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Runs in the caller's thread, so the local call is not fire-and-forget the way the remote
        // one is.
        loggingRecoveryControllerOperations.record_reply_exc(groupId, clientId, requestId, kind);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation taking only a group id; the remote path blocks until the server replies even
   * though nothing is returned.
   */
  public void react_set_st_upd_reply(long groupId) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("react_set_st_upd_reply", true);
          // groupId is a Java long and is written as a 64-bit longlong.
          outputStream.write_longlong(groupId);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("react_set_st_upd_reply", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Direct local call; nothing is marshaled.
        loggingRecoveryControllerOperations.react_set_st_upd_reply(groupId);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way lookup keyed by groupId, clientId and requestId, returning a ResultResultArgs.
   */
  public ResultResultArgs call_reply(long groupId, String clientId, int requestId) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("call_reply", true);
          outputStream.write_longlong(groupId);
          outputStream.write_string(clientId);
          // requestId is a Java int and goes out as a 32-bit long, after the string clientId.
          outputStream.write_long(requestId);
          inputStream = _invoke(outputStream);
          // Decoded from the reply before the stream is released in finally.
          ResultResultArgs resultResultArgs = ResultResultArgsHelper.read(inputStream);
          return resultResultArgs;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("call_reply", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Returns whatever object the local servant produces.
        return loggingRecoveryControllerOperations.call_reply(groupId, clientId, requestId);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation with no group id; the target is an object reference instead.
   */
  public ResultResultArgs request_reply(String clientId, int requestId, org.omg.CORBA.Object target) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("request_reply", true);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          // write_Object writes the target as an object reference, not as its state.
          outputStream.write_Object(target);
          inputStream = _invoke(outputStream);
          // Read inside the try so the reply stream is still open.
          ResultResultArgs resultResultArgs = ResultResultArgsHelper.read(inputStream);
          return resultResultArgs;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("request_reply", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Locally, the target reference is passed straight to the servant.
        return loggingRecoveryControllerOperations.request_reply(clientId, requestId, target);
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway operation. Its argument order (clientId, target, operation, args, requestId, result)
   * differs from request_reply, where requestId comes before target.
   */
  public void record_request_repl(String clientId, org.omg.CORBA.Object target, String operation, Any[] args, int requestId, Any result) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("record_request_repl", false);
          outputStream.write_string(clientId);
          outputStream.write_Object(target);
          outputStream.write_string(operation);
          // args goes out as a sequence of Any, each element carrying its own type code.
          AnySeqHelper.write(outputStream, args);
          outputStream.write_long(requestId);
          // result is last and, as an Any, carries its own type code.
          outputStream.write_any(result);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_request_repl", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Synchronous when local, even though the remote request is oneway.
        loggingRecoveryControllerOperations.record_request_repl(clientId, target, operation, args, requestId, result);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway operation. Unlike record_reply, it sends a timestamp between requestId and result, and
   * it sends no kind or notify.
   */
  public void record_reply_stateless(long groupId, String clientId, int requestId, long timestamp, Any result, Any[] outArgs) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("record_reply_stateless", false);
          outputStream.write_longlong(groupId);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          // timestamp is written as a 64-bit longlong.
          outputStream.write_longlong(timestamp);
          outputStream.write_any(result);
          AnySeqHelper.write(outputStream, outArgs);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_reply_stateless", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Local servant call with the same six arguments, unmarshaled.
        loggingRecoveryControllerOperations.record_reply_stateless(groupId, clientId, requestId, timestamp, result, outArgs);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway operation: the caller is not told whether the server accepted the request. Two trailing
   * booleans follow the array of other Checkpointable references.
   */
  public void do_checkpointing(Checkpointable checkpointable, long groupId, long interval, Checkpointable[] others, boolean flag, boolean flag2) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("do_checkpointing", false);
          // The first Checkpointable goes out as an object reference through its helper, ahead of
          // the group id and interval.
          CheckpointableHelper.write(outputStream, checkpointable);
          outputStream.write_longlong(groupId);
          outputStream.write_longlong(interval);
          // The others array is sent as one sequence through CheckpointableAHelper.
          CheckpointableAHelper.write(outputStream, others);
          outputStream.write_boolean(flag);
          outputStream.write_boolean(flag2);
          // No reply is awaited for this request.
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("do_checkpointing", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Locally, the same references and array object are handed to the servant.
        loggingRecoveryControllerOperations.do_checkpointing(checkpointable, groupId, interval, others, flag, flag2);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway operation with a single Checkpointable reference.
   */
  public void stop_checkpointing(Checkpointable checkpointable) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("stop_checkpointing", false);
          CheckpointableHelper.write(outputStream, checkpointable);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("stop_checkpointing", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Local call waits for the servant, unlike the remote oneway send.
        loggingRecoveryControllerOperations.stop_checkpointing(checkpointable);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Mirrors do_checkpointing with Updateable in place of Checkpointable, in the same argument
   * order.
   */
  public void do_updating(Updateable updateable, long groupId, long interval, Updateable[] others, boolean flag, boolean flag2) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("do_updating", false);
          UpdateableHelper.write(outputStream, updateable);
          outputStream.write_longlong(groupId);
          outputStream.write_longlong(interval);
          // The others array is sent as one sequence through UpdateableAHelper.
          UpdateableAHelper.write(outputStream, others);
          outputStream.write_boolean(flag);
          outputStream.write_boolean(flag2);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("do_updating", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Direct local call with the caller's own array.
        loggingRecoveryControllerOperations.do_updating(updateable, groupId, interval, others, flag, flag2);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway counterpart of stop_checkpointing for an Updateable.
   */
  public void stop_updating(Updateable updateable) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("stop_updating", false);
          UpdateableHelper.write(outputStream, updateable);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("stop_updating", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Servant exceptions propagate directly on this path.
        loggingRecoveryControllerOperations.stop_updating(updateable);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation: the remote call returns only after the server has replied about the whole
   * neighbour array.
   */
  public void set_neighbours(LoggingRecoveryController[] neighbours) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("set_neighbours", true);
          // The controller array is written as one sequence through LoggingRecoveryMechHelper.
          LoggingRecoveryMechHelper.write(outputStream, neighbours);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("set_neighbours", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // The servant receives the caller's array reference itself.
        loggingRecoveryControllerOperations.set_neighbours(neighbours);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation. The target reference is followed by the records, the group id and two
   * 32-bit bounds.
   */
  public void replay_last_requests(org.omg.CORBA.Object target, LogRecord[] records, long groupId, int first, int last) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("replay_last_requests", true);
          outputStream.write_Object(target);
          // The LogRecord array is written as one sequence through LogRecordsHelper.
          LogRecordsHelper.write(outputStream, records);
          outputStream.write_longlong(groupId);
          // first and then last are written as 32-bit longs in that order. Swapping the two writes
          // would silently swap the bounds on the server.
          outputStream.write_long(first);
          outputStream.write_long(last);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("replay_last_requests", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Local call passes the records array unmarshaled.
        loggingRecoveryControllerOperations.replay_last_requests(target, records, groupId, first, last);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation carrying only a batch of log records.
   */
  public void record_replies(LogRecord[] records) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("record_replies", true);
          // The records are written as one sequence, the same helper used by replay_last_requests.
          LogRecordsHelper.write(outputStream, records);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_replies", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        loggingRecoveryControllerOperations.record_replies(records);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation. The order is group id, controller reference, Checkpointable reference, then
   * a 32-bit request id.
   */
  public void recover_new_replica_ch(long groupId, LoggingRecoveryController controller, Checkpointable checkpointable, int requestId) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("recover_new_replica_ch", true);
          outputStream.write_longlong(groupId);
          // The controller is written as an object reference through
          // LoggingRecoveryControllerHelper.
          LoggingRecoveryControllerHelper.write(outputStream, controller);
          CheckpointableHelper.write(outputStream, checkpointable);
          outputStream.write_long(requestId);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("recover_new_replica_ch", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Local call; the references go to the servant as given.
        loggingRecoveryControllerOperations.recover_new_replica_ch(groupId, controller, checkpointable, requestId);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation with two Checkpointable references and no request id.
   */
  public void recover_new_replica_st_ch(long groupId, LoggingRecoveryController controller, Checkpointable checkpointable, Checkpointable stateCheckpointable) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("recover_new_replica_st_ch", true);
          outputStream.write_longlong(groupId);
          LoggingRecoveryControllerHelper.write(outputStream, controller);
          // Both Checkpointable values use the same helper, so only their position tells the
          // server which is checkpointable and which is stateCheckpointable.
          CheckpointableHelper.write(outputStream, checkpointable);
          CheckpointableHelper.write(outputStream, stateCheckpointable);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("recover_new_replica_st_ch", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Local servant call keeps the same argument order.
        loggingRecoveryControllerOperations.recover_new_replica_st_ch(groupId, controller, checkpointable, stateCheckpointable);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Updateable counterpart of recover_new_replica_ch, with the same field order.
   */
  public void recover_new_replica_upd(long groupId, LoggingRecoveryController controller, Updateable updateable, int requestId) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("recover_new_replica_upd", true);
          outputStream.write_longlong(groupId);
          LoggingRecoveryControllerHelper.write(outputStream, controller);
          // The Updateable reference goes out through its helper, between the controller and the
          // request id.
          UpdateableHelper.write(outputStream, updateable);
          outputStream.write_long(requestId);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("recover_new_replica_upd", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Direct local call.
        loggingRecoveryControllerOperations.recover_new_replica_upd(groupId, controller, updateable, requestId);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Two-way operation on a single group id; the caller blocks until the server replies.
   */
  public void remove_log(long groupId) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("remove_log", true);
          // groupId is the only argument and is written as a 64-bit longlong.
          outputStream.write_longlong(groupId);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("remove_log", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Local call; exceptions from the servant reach the caller unchanged.
        loggingRecoveryControllerOperations.remove_log(groupId);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway counterpart of record_method_call_par. It sends the same first eight arguments in the
   * same order, without flag, and returns no result.
   */
  public void record_method_no_wait_par(long groupId, String operation, Parameter[] parameters, String clientId, int requestId, long timestamp, char kind, long sequence) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          // false makes this a oneway request, so no ResultResultArgs can come back.
          OutputStream outputStream = _request("record_method_no_wait_par", false);
          outputStream.write_longlong(groupId);
          outputStream.write_string(operation);
          ParametersHelper.write(outputStream, parameters);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          outputStream.write_longlong(timestamp);
          outputStream.write_char(kind);
          // sequence is the final field here; the two-way variant also appends flag after it.
          outputStream.write_longlong(sequence);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_method_no_wait_par", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Locally the call is synchronous despite the oneway remote form.
        loggingRecoveryControllerOperations.record_method_no_wait_par(groupId, operation, parameters, clientId, requestId, timestamp, kind, sequence);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway counterpart of record_method_call_as. It appends a sequence value after kind, which the
   * two-way variant lacks, and sends no flag.
   */
  public void record_method_no_wait_as(long groupId, String operation, byte[] body, boolean bigEndian, Version version, String clientId, int requestId, long timestamp, char kind, long sequence) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("record_method_no_wait_as", false);
          outputStream.write_longlong(groupId);
          outputStream.write_string(operation);
          BytearrHelper.write(outputStream, body);
          outputStream.write_boolean(bigEndian);
          VersionHelper.write(outputStream, version);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          outputStream.write_longlong(timestamp);
          outputStream.write_char(kind);
          // sequence is written last, as a 64-bit longlong.
          outputStream.write_longlong(sequence);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_method_no_wait_as", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Local servant receives the raw body array unmarshaled.
        loggingRecoveryControllerOperations.record_method_no_wait_as(groupId, operation, body, bigEndian, version, clientId, requestId, timestamp, kind, sequence);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  /**
   * Oneway operation identical to record_reply except that no notify flag is sent.
   */
  public void record_reply_no_notify(long groupId, String clientId, int requestId, Any result, Any[] outArgs, char kind) {
    while (true) {
      if (!_is_local()) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = _request("record_reply_no_notify", false);
          outputStream.write_longlong(groupId);
          outputStream.write_string(clientId);
          outputStream.write_long(requestId);
          outputStream.write_any(result);
          AnySeqHelper.write(outputStream, outArgs);
          // kind is the last field; the request ends there, with no notify boolean.
          outputStream.write_char(kind);
          inputStream = _invoke(outputStream);
          return;
        } catch (RemarshalException remarshalException) {
          continue;
        } catch (ApplicationException applicationException) {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexcepected User Exception: " + id);
        } finally {
          _releaseReply(inputStream);
        } 
      } 
      ServantObject servantObject = _servant_preinvoke("record_reply_no_notify", _opsClass);
      if (servantObject == null)
        continue; 
      LoggingRecoveryControllerOperations loggingRecoveryControllerOperations = (LoggingRecoveryControllerOperations)servantObject.servant;
      try {
        // Synchronous when local, and any exception the servant throws is seen by the caller.
        loggingRecoveryControllerOperations.record_reply_no_notify(groupId, clientId, requestId, result, outArgs, kind);
        return;
      } finally {
        _servant_postinvoke(servantObject);
      } 
    } 
  }
  
  // Resolves the operations interface used for colocated (local servant) calls.
  static Class loadClass(String className) {
    // Class.forName here resolves the name through the class loader that defined this stub.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      // Turns the checked exception into an Error, so the static field initializer can call this
      // without a try block. If the interface is missing, the failure appears when the class
      // initializes, and only the message of the original exception is kept.
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    } 
  }
}
