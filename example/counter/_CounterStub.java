/*
 * Client-side proxy for Counter. Each operation calls the servant directly when the target is
 * collocated; otherwise it marshals a request, invokes it and unmarshals the reply. Each method
 * runs inside a loop, and both a RemarshalException and a null result from the local preinvoke
 * restart the call from the top. Declared user exceptions are rethrown as their own types, other
 * user exceptions become UNKNOWN, and system exceptions pass through unchanged.
 */
package counter;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.FT.InvalidState;
import org.omg.FT.InvalidStateHelper;
import org.omg.FT.NoStateAvailable;
import org.omg.FT.NoStateAvailableHelper;
import org.omg.FT.StateHelper;

public class _CounterStub extends ObjectImpl implements Counter {
  /**
   * The same three repository ids, in the same order, as the servant returns from _all_interfaces.
   */
  static final String[] _ids_list = new String[] { "IDL:counter/Counter:1.0", "IDL:omg.org/FT/PullMonitorable:1.0", "IDL:omg.org/FT/Checkpointable:1.0" };

  public String[] _ids() {
    return _ids_list;
  }

  /**
   * Adds <code>by</code> to the counter and returns the new value.
   */
  public int increment(int by) {
    // BEGIN_METHOD(increment)
    InputStream $in = null;
    int $result = 0;
    // The loop ends only at the break after a finished call, or when an exception is thrown.
    while (true) {
      try {
        // When the target servant is in this process, the operation is called directly and no
        // request is marshalled.
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(increment)
          ServantObject $so = _servant_preinvoke("increment", _opsClass);
          // A null ServantObject means no local servant could be used, so the loop starts again
          // and checks _is_local once more.
          if ($so == null) {
            continue;
          }
          CounterOperations $self = (CounterOperations)$so.servant;
          try {
            $result = $self.increment(by);
          } finally {
            // postinvoke runs even when the operation throws, so the servant taken by preinvoke is
            // always released.
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(increment)
          try {
            // true asks for a reply; the argument is written as a CORBA long, in the same order
            // the skeleton reads it.
            OutputStream $out = _request("increment", true);
            $out.write_long(by);
            $in = _invoke($out);
            $result = $in.read_long();
          } catch (RemarshalException $rx) {
            // The request has to be sent again, so the loop rebuilds it from the start with a
            // fresh stream.
            continue;
          } catch (ApplicationException $ax) {
            String $_id = $ax.getId();

            // increment declares no user exceptions, so any ApplicationException is turned into an
            // UNKNOWN that carries its repository id.
            throw new UNKNOWN("Unexcepected User Exception: " + $_id);
          } finally {
            // This also runs when _invoke threw and $in is still null.
            _releaseReply($in);
          }
          // END_REMOTE_METHOD
        }
        break;
      } catch (SystemException $ex) {
        throw $ex;
      }
    }
    return $result;
    // END_METHOD
  }

  /**
   * Returns the value of the counter.
   */
  public int value() {
    // BEGIN_METHOD(value)
    InputStream $in = null;
    int $result = 0;
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(value)
          ServantObject $so = _servant_preinvoke("value", _opsClass);
          if ($so == null) {
            continue;
          }
          CounterOperations $self = (CounterOperations)$so.servant;
          try {
            $result = $self.value();
          } finally {
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(value)
          try {
            // value has no arguments, so the request body is empty and only the reply is read.
            OutputStream $out = _request("value", true);
            $in = _invoke($out);
            $result = $in.read_long();
          } catch (RemarshalException $rx) {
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
    return $result;
    // END_METHOD
  }

  /**
   * FT::PullMonitorable: answers the fault monitor's poll.
   */
  public boolean is_alive() {
    // BEGIN_METHOD(is_alive)
    InputStream $in = null;
    boolean $result = false;
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(is_alive)
          ServantObject $so = _servant_preinvoke("is_alive", _opsClass);
          if ($so == null) {
            continue;
          }
          CounterOperations $self = (CounterOperations)$so.servant;
          try {
            $result = $self.is_alive();
          } finally {
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(is_alive)
          try {
            // is_alive takes the same path, and its reply is a single boolean.
            OutputStream $out = _request("is_alive", true);
            $in = _invoke($out);
            $result = $in.read_boolean();
          } catch (RemarshalException $rx) {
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
    return $result;
    // END_METHOD
  }

  /**
   * FT::Checkpointable: returns the state of the target object.
   */
  public byte[] get_state() throws NoStateAvailable {
    // BEGIN_METHOD(get_state)
    InputStream $in = null;
    byte[] $result = null;
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(get_state)
          ServantObject $so = _servant_preinvoke("get_state", _opsClass);
          if ($so == null) {
            continue;
          }
          CounterOperations $self = (CounterOperations)$so.servant;
          try {
            $result = $self.get_state();
          } finally {
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(get_state)
          try {
            OutputStream $out = _request("get_state", true);
            $in = _invoke($out);
            // The state is read as an FT State octet sequence, the same form the skeleton writes
            // with StateHelper.
            $result = StateHelper.read($in);
          } catch (RemarshalException $rx) {
            continue;
          } catch (ApplicationException $ax) {
            String $_id = $ax.getId();

            // A NoStateAvailable reply is unmarshalled from the exception's stream and thrown as
            // that type; any other user exception becomes UNKNOWN.
            if ($_id.equals(NoStateAvailableHelper.id()))
              throw NoStateAvailableHelper.read($ax.getInputStream());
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
    return $result;
    // END_METHOD
  }

  /**
   * FT::Checkpointable: sets the state of the target object.
   */
  public void set_state(byte[] s) throws InvalidState {
    // BEGIN_METHOD(set_state)
    InputStream $in = null;
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(set_state)
          ServantObject $so = _servant_preinvoke("set_state", _opsClass);
          if ($so == null) {
            continue;
          }
          CounterOperations $self = (CounterOperations)$so.servant;
          try {
            $self.set_state(s);
          } finally {
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(set_state)
          try {
            OutputStream $out = _request("set_state", true);
            StateHelper.write($out, s);
            // Nothing is read from the reply: a normal return means set_state succeeded.
            $in = _invoke($out);
          } catch (RemarshalException $rx) {
            continue;
          } catch (ApplicationException $ax) {
            String $_id = $ax.getId();

            // An InvalidState reply, for example a state with the wrong length, is rethrown as
            // InvalidState.
            if ($_id.equals(InvalidStateHelper.id()))
              throw InvalidStateHelper.read($ax.getInputStream());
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
   * The interface class handed to _servant_preinvoke so that a local servant can be checked
   * against CounterOperations; it is looked up once when the class is initialized and kept in
   * counterOperationsClass.
   */
  private static final Class _opsClass = (_CounterStub.counterOperationsClass == null) ? (_CounterStub.counterOperationsClass = classForName("counter.CounterOperations")) : _CounterStub.counterOperationsClass;
  static Class counterOperationsClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      // A missing class is turned into NoClassDefFoundError, an Error that the stub methods do not
      // catch.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
