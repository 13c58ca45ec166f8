/*
 * Client-side stub that forwards the HeartbeatPolicy attribute read and the three inherited Policy
 * operations either through the ORB or straight to a colocated servant. Each method loops. For a
 * remote target it builds a request, invokes it and reads the reply with the matching helper,
 * retrying when the ORB asks to remarshal. For a local target it gets the servant through
 * preinvoke, casts it to an operations interface and pairs the call with postinvoke. The
 * repository ids and the lazily loaded operations class are static state shared by every call.
 */
package org.omg.FT;

import org.omg.CORBA.Policy;

public class _HeartbeatPolicyStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.FT.HeartbeatPolicy {

	/**
	 * The HeartbeatPolicy id comes first, then the base Policy id; _ids returns this same array.
	 */
	static final String[] _ids_list = { "IDL:omg.org/FT/HeartbeatPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0" };

	public String[] _ids() {
		return _ids_list;
	}

	/**
	 * Static fields start as null, so when this initializer runs heartbeatPolicyOperationsClass is
	 * still null and the operations interface is loaded and cached there; the later declaration
	 * has no initializer, so it keeps that value.
	 */
	private static final Class _opsClass = (org.omg.FT._HeartbeatPolicyStub.heartbeatPolicyOperationsClass == null
			? (org.omg.FT._HeartbeatPolicyStub.heartbeatPolicyOperationsClass = org.omg.FT._HeartbeatPolicyStub
					.loadClass("org.omg.FT.HeartbeatPolicyOperations"))
			: org.omg.FT._HeartbeatPolicyStub.heartbeatPolicyOperationsClass);
	static Class heartbeatPolicyOperationsClass;

	public HeartbeatPolicyValue heartbeat_policy_value() {
		// The loop exists only for retries: a remarshal exception or a null servant falls through
		// to another pass.
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					// The "_get_" prefix marks an attribute read, and true means a reply is
					// expected.
					org.omg.CORBA.portable.OutputStream _out = _request("_get_heartbeat_policy_value", true);
					_in = _invoke(_out);
					HeartbeatPolicyValue _result = org.omg.FT.HeartbeatPolicyValueHelper.read(_in);
					return _result;
				}

				catch (org.omg.CORBA.portable.RemarshalException _rm) {
				}

				catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					// A user exception reported by the remote side becomes a CORBA UNKNOWN system
					// exception, with its repository id kept in the message.
					throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _id);
				}

				finally {
					// Runs on every exit path, including the remarshal retry, and _in is still
					// null if the invoke did not return.
					this._releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_heartbeat_policy_value",
						org.omg.FT._HeartbeatPolicyStub._opsClass);
				if (_so == null) {
					// A null servant object means the local call can't go ahead now, so the next
					// pass checks _is_local again.
					continue;
				}
				org.omg.FT.HeartbeatPolicyOperations _self = (org.omg.FT.HeartbeatPolicyOperations) _so.servant;
				try {
					return _self.heartbeat_policy_value();
				} finally {
					_servant_postinvoke(_so);
				}

			}

		}
	}

	public int policy_type() {
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request("_get_policy_type", true);
					_in = _invoke(_out);
					int _result = org.omg.CORBA.PolicyTypeHelper.read(_in);
					return _result;
				}

				catch (org.omg.CORBA.portable.RemarshalException _rm) {
				}

				catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _id);
				}

				finally {
					this._releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_policy_type",
						org.omg.FT._HeartbeatPolicyStub._opsClass);
				if (_so == null) {
					continue;
				}
				// The inherited Policy operations cast the servant to the base PolicyOperations
				// interface, not the HeartbeatPolicy one.
				org.omg.CORBA.PolicyOperations _self = (org.omg.CORBA.PolicyOperations) _so.servant;
				try {
					return _self.policy_type();
				} finally {
					_servant_postinvoke(_so);
				}

			}

		}
	}

	public Policy copy() {
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request("copy", true);
					_in = _invoke(_out);
					Policy _result = org.omg.CORBA.PolicyHelper.read(_in);
					return _result;
				}

				catch (org.omg.CORBA.portable.RemarshalException _rm) {
				}

				catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _id);
				}

				finally {
					this._releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("copy",
						org.omg.FT._HeartbeatPolicyStub._opsClass);
				if (_so == null) {
					continue;
				}
				org.omg.CORBA.PolicyOperations _self = (org.omg.CORBA.PolicyOperations) _so.servant;
				try {
					return _self.copy();
				} finally {
					_servant_postinvoke(_so);
				}

			}

		}
	}

	public void destroy() {
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request("destroy", true);
					_in = _invoke(_out);
					// There is no result to read, but the reply stream is still released in the
					// finally block.
					return;
				}

				catch (org.omg.CORBA.portable.RemarshalException _rm) {
				}

				catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _id);
				}

				finally {
					this._releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy",
						org.omg.FT._HeartbeatPolicyStub._opsClass);
				if (_so == null) {
					continue;
				}
				org.omg.CORBA.PolicyOperations _self = (org.omg.CORBA.PolicyOperations) _so.servant;
				try {
					_self.destroy();
					return;
				} finally {
					_servant_postinvoke(_so);
				}

			}

		}
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// The checked exception is rethrown as an Error because this method is called from a
			// static initializer, which can't throw checked exceptions.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
