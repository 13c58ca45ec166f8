/*
 * Client-side proxy for the Checkpointable interface, with get_state reading an object's state and
 * set_state writing it. Each call runs directly on a servant in the same process or is marshalled
 * into a request to a remote object. Both methods use the same retry loop: a null servant from the
 * local preinvoke, or a RemarshalException on the remote path, restarts the loop, which checks
 * again whether the target is local. Declared user exceptions are rebuilt from the reply, and any
 * other user exception id becomes CORBA UNKNOWN.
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

public class _CheckpointableStub extends ObjectImpl implements Checkpointable {
  /**
   * A single repository id names the interface this stub implements, and _ids returns this shared
   * array itself rather than a copy.
   */
  static final String[] _ids_list = new String[] { "IDL:omg.org/FT/Checkpointable:1.0" };

  public String[] _ids() {
    return _ids_list;
  }

  /**
   * Returns the state of the target object, either from a local servant or through a remote request.
   */
  public byte[] get_state() throws NoStateAvailable {
    // BEGIN_METHOD(get_state)
    InputStream $in = null;
    byte[] $result = null;
    // The loop ends only through the break after a completed call, or through a thrown exception.
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(get_state)
          ServantObject $so = _servant_preinvoke("get_state", _opsClass);
          // A null servant means the local call cannot go ahead now; continue runs _is_local
          // again, so the retry may take the remote path instead.
          if ($so == null) {
            continue;
          }
          CheckpointableOperations $self = (CheckpointableOperations)$so.servant;
          try {
            $result = $self.get_state();
          } finally {
            // Postinvoke sits in finally so the servant is released even when get_state throws
            // NoStateAvailable.
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(get_state)
          try {
            // The true flag asks for a response, which is needed because the state bytes are read
            // from the reply.
            OutputStream $out = _request("get_state", true);
            $in = _invoke($out);
            $result = StateHelper.read($in);
          } catch (RemarshalException $rx) {
            // The ORB asked for the request to be sent again, so the loop builds a fresh request
            // from the start.
            continue;
          } catch (ApplicationException $ax) {
            String $_id = $ax.getId();

            // Only NoStateAvailable is declared for get_state, so only that id is read back as a
            // typed exception.
            if ($_id.equals(NoStateAvailableHelper.id()))
              throw NoStateAvailableHelper.read($ax.getInputStream());
            throw new UNKNOWN("Unexcepected User Exception: " + $_id);
          } finally {
            // $in is still null if _invoke threw; releasing it here covers both the success and
            // the failure paths.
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
   *  When the set_state method is called on the target object, the state contained in the message must be set in the object.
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
          CheckpointableOperations $self = (CheckpointableOperations)$so.servant;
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
            // The state bytes are the only argument and are written after the request header that
            // _request created.
            StateHelper.write($out, s);
            $in = _invoke($out);
          } catch (RemarshalException $rx) {
            continue;
          } catch (ApplicationException $ax) {
            String $_id = $ax.getId();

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
   * Resolved once at class initialisation and cached in checkpointableOperationsClass; it is
   * passed to each local preinvoke as the expected servant type.
   */
  private static final Class _opsClass = (_CheckpointableStub.checkpointableOperationsClass == null) ? (_CheckpointableStub.checkpointableOperationsClass = classForName("org.omg.FT.CheckpointableOperations")) : _CheckpointableStub.checkpointableOperationsClass;
  static Class checkpointableOperationsClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      // The checked exception is turned into an Error so that it can be raised from a static
      // initializer.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
