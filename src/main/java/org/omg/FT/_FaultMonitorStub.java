/*
 * Client-side proxy for the FaultMonitor interface, which starts and stops the monitoring of
 * target objects. Calls run on a local servant when one is available, and otherwise go out as
 * requests that expect no reply. Both methods use the same retry loop: a null servant or a
 * RemarshalException loops back and checks again whether the target is local. FaultMonitor
 * declares no user exceptions, so any application exception id that does reach the stub is
 * reported as CORBA UNKNOWN.
 */
package org.omg.FT;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _FaultMonitorStub extends ObjectImpl implements FaultMonitor {
  static final String[] _ids_list = new String[] { "IDL:omg.org/FT/FaultMonitor:1.0" };

  public String[] _ids() {
    return _ids_list;
  }

  /**
   * Asks the fault monitor to start polling the given PullMonitorable target. The remote request expects no reply.
   * @param target The object that the FaultMonitor should poll
   * @param monitoring_id The id for the monitoring process
   * @param monitoring_interval The monitoring interval
   * @param timeouts The monitoring interval and timeout values
   */
  public void do_monitor(PullMonitorable target, long monitoring_id, int monitoring_interval, FaultMonitoringIntervalAndTimeoutValue timeouts) {
    // BEGIN_METHOD(do_monitor)
    InputStream $in = null;
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(do_monitor)
          ServantObject $so = _servant_preinvoke("do_monitor", _opsClass);
          // Without a usable local servant, continue checks again and may send the call remotely
          // instead.
          if ($so == null) {
            continue;
          }
          FaultMonitorOperations $self = (FaultMonitorOperations)$so.servant;
          try {
            $self.do_monitor(target, monitoring_id, monitoring_interval, timeouts);
          } finally {
            // The servant is released in finally whether or not do_monitor throws.
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(do_monitor)
          try {
            // The false flag marks the request one-way, so nothing is read back from $in and the
            // caller gets no confirmation that monitoring started.
            OutputStream $out = _request("do_monitor", false);
            // Arguments must be written in the order the server reads them: the target reference,
            // the 64-bit id through write_longlong, the 32-bit interval through write_long, then
            // the timeout values.
            PullMonitorableHelper.write($out, target);
            $out.write_longlong(monitoring_id);
            $out.write_long(monitoring_interval);
            FaultMonitoringIntervalAndTimeoutValueHelper.write($out, timeouts);
            $in = _invoke($out);
          } catch (RemarshalException $rx) {
            // The ORB asked for the request to be sent again, so the whole request is rebuilt and
            // the arguments are written again.
            continue;
          } catch (ApplicationException $ax) {
            String $_id = $ax.getId();

            throw new UNKNOWN("Unexcepected User Exception: " + $_id);
          } finally {
            _releaseReply($in);
          }
          // END_REMOTE_METHOD
        }
        break;
      } catch (SystemException $ex) {
        throw $ex;
      }
    }
    // END_METHOD
  }

  /**
   * Asks the fault monitor to stop monitoring the given object. The remote request expects no reply.
   */
  public void stop_monitor(org.omg.CORBA.Object target) {
    // BEGIN_METHOD(stop_monitor)
    InputStream $in = null;
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(stop_monitor)
          ServantObject $so = _servant_preinvoke("stop_monitor", _opsClass);
          if ($so == null) {
            continue;
          }
          FaultMonitorOperations $self = (FaultMonitorOperations)$so.servant;
          try {
            $self.stop_monitor(target);
          } finally {
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(stop_monitor)
          try {
            OutputStream $out = _request("stop_monitor", false);
            // The target is written as a plain object reference, because stop_monitor accepts any
            // CORBA object and not only a PullMonitorable.
            $out.write_Object(target);
            $in = _invoke($out);
          } catch (RemarshalException $rx) {
            continue;
          } catch (ApplicationException $ax) {
            String $_id = $ax.getId();

            // No user exceptions are declared, so every application exception id becomes UNKNOWN
            // with that id in its message.
            throw new UNKNOWN("Unexcepected User Exception: " + $_id);
          } finally {
            _releaseReply($in);
          }
          // END_REMOTE_METHOD
        }
        break;
      } catch (SystemException $ex) {
        throw $ex;
      }
    }
    // END_METHOD
  }

  /**
   * Resolved once at class load and cached in faultMonitorOperationsClass; the local path passes
   * it to the preinvoke as the expected servant type.
   */
  private static final Class _opsClass = (_FaultMonitorStub.faultMonitorOperationsClass == null) ? (_FaultMonitorStub.faultMonitorOperationsClass = classForName("org.omg.FT.FaultMonitorOperations")) : _FaultMonitorStub.faultMonitorOperationsClass;
  static Class faultMonitorOperationsClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      // A missing operations class surfaces as NoClassDefFoundError when the class is initialised,
      // not as a checked exception.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
