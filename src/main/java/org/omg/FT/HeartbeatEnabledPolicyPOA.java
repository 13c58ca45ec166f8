/*
 * Server skeleton for HeartbeatEnabledPolicy. _invoke compares the operation name against four
 * fixed strings in turn, calls the matching abstract method and writes its result into a normal
 * reply; any other name fails with BAD_OPERATION. The attribute is reached through its _get_
 * accessor name, and the inherited Policy operations are served by the same servant.
 */
package org.omg.FT;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class HeartbeatEnabledPolicyPOA extends Servant implements HeartbeatEnabledPolicyOperations, InvokeHandler {
	public HeartbeatEnabledPolicy _this() {
		return HeartbeatEnabledPolicyHelper.narrow(_this_object());
	}

	public HeartbeatEnabledPolicy _this(final ORB orb) {
		return HeartbeatEnabledPolicyHelper.narrow(_this_object(orb));
	}

	private static String[] _ids_list;

	public String[] _all_interfaces(final POA poa, final byte[] objectId) {
		return HeartbeatEnabledPolicyPOA._ids_list;
	}

	static {
		// The Policy id is listed as well, because the interface extends CORBA Policy.
		HeartbeatEnabledPolicyPOA._ids_list = new String[] { "IDL:omg.org/FT/HeartbeatEnabledPolicy:1.0",
				"IDL:omg.org/CORBA/Policy:1.0" };
	}

	public OutputStream _invoke(final String opName, final InputStream in, final ResponseHandler rh) {
		Object arg = null;
		OutputStream _out = null;
		// None of these operations takes arguments, so the input stream is never read.
		if (opName.equals("_get_heartbeat_enabled_policy_value")) {
			final boolean _result = this.heartbeat_enabled_policy_value();
			_out = rh.createReply();
			_out.write_boolean(_result);
			return _out;
		}
		if (opName.equals("_get_policy_type")) {
			final int _result2 = this.policy_type();
			_out = rh.createReply();
			// The policy type is marshalled through PolicyTypeHelper rather than written as a raw
			// long.
			PolicyTypeHelper.write(_out, _result2);
			return _out;
		}
		if (opName.equals("copy")) {
			final Policy _result3 = this.copy();
			_out = rh.createReply();
			PolicyHelper.write(_out, _result3);
			return _out;
		}
		if (opName.equals("destroy")) {
			this.destroy();
			_out = rh.createReply();
			return _out;
		}
		throw new BAD_OPERATION();
	}

	public abstract boolean heartbeat_enabled_policy_value();

	public abstract void destroy();

	public abstract Policy copy();

	public abstract int policy_type();
}
