/*
 * A client proxy for FT Updateable that fetches a target's update as bytes and applies a given
 * byte update to it. Each method loops. A colocated servant is called directly between
 * _servant_preinvoke and _servant_postinvoke. Otherwise a reply-expecting request is marshalled
 * with StateHelper, and the reply stream is released in finally. An unusable servant or a
 * RemarshalException starts another attempt with continue, and break ends the loop after a
 * completed attempt.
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

public class _UpdateableStub extends ObjectImpl implements Updateable {
  static final String[] _ids_list = new String[] { "IDL:omg.org/FT/Updateable:1.0" };

  public String[] _ids() {
    return _ids_list;
  }

  /**
   * Returns the update of the target object, either from a local servant or through a remote request.
   */
  public byte[] get_update() {
    // BEGIN_METHOD(get_update)
    InputStream $in = null;
    // Set by whichever path completes; the loop can only reach return through break, after an
    // assignment.
    byte[] $result = null;
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(get_update)
          ServantObject $so = _servant_preinvoke("get_update", _opsClass);
          if ($so == null) {
            // continue re-checks _is_local, so the next attempt may go remote.
            continue;
          }
          UpdateableOperations $self = (UpdateableOperations)$so.servant;
          try {
            $result = $self.get_update();
          } finally {
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(get_update)
          try {
            OutputStream $out = _request("get_update", true);
            $in = _invoke($out);
            // Unmarshals the byte sequence before finally releases the reply stream.
            $result = StateHelper.read($in);
          } catch (RemarshalException $rx) {
            // finally still runs for this attempt before the loop builds a new request.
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
        // SystemExceptions are rethrown unchanged, so they end the loop and reach the caller.
        throw $ex;
      }
    }
    return $result;
    // END_METHOD
  }

  /**
   *  When the set_update method is called on the target object, the update contained in the message must be applied to the object.
   */
  public void set_update(byte[] s) throws InvalidUpdate {
    // BEGIN_METHOD(set_update)
    InputStream $in = null;
    while (true) {
      try {
        if (_is_local()) {
          // BEGIN_LOCAL_METHOD(set_update)
          ServantObject $so = _servant_preinvoke("set_update", _opsClass);
          if ($so == null) {
            continue;
          }
          UpdateableOperations $self = (UpdateableOperations)$so.servant;
          try {
            $self.set_update(s);
          } finally {
            _servant_postinvoke($so);
          }
          // END_LOCAL_METHOD
        } else {
          // BEGIN_REMOTE_METHOD(set_update)
          try {
            OutputStream $out = _request("set_update", true);
            // The update bytes are the only argument.
            StateHelper.write($out, s);
            $in = _invoke($out);
          } catch (RemarshalException $rx) {
            continue;
          } catch (ApplicationException $ax) {
            String $_id = $ax.getId();

            // InvalidUpdate is the only declared user exception; any other id becomes UNKNOWN.
            if ($_id.equals(InvalidUpdateHelper.id()))
              throw InvalidUpdateHelper.read($ax.getInputStream());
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
   * Resolved during class initialization while the cache field is still null, so
   * UpdateableOperations is loaded once and stored in both fields.
   */
  private static final Class _opsClass = (_UpdateableStub.updateableOperationsClass == null) ? (_UpdateableStub.updateableOperationsClass = classForName("org.omg.FT.UpdateableOperations")) : _UpdateableStub.updateableOperationsClass;
  static Class updateableOperationsClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
