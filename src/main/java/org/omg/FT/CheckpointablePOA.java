/*
 * Server-side skeleton for Checkpointable. The ORB calls _invoke with an operation name, which is
 * dispatched to the abstract get_state or set_state, and the result or declared exception is
 * written to a reply stream. _this narrows the servant's own reference through
 * CheckpointableHelper.
 */
package org.omg.FT;

public abstract class CheckpointablePOA extends org.omg.PortableServer.Servant implements
		CheckpointableOperations, org.omg.CORBA.portable.InvokeHandler {
	public Checkpointable _this() {
		return CheckpointableHelper.narrow(_this_object());
	}

	public Checkpointable _this(org.omg.CORBA.ORB orb) {
		return CheckpointableHelper.narrow(_this_object(orb));
	}

	private static String[] _ids_list = { "IDL:omg.org/FT/Checkpointable:1.0" };

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id) {
		return _ids_list;
	}

	public org.omg.CORBA.portable.OutputStream _invoke(final String method,
			final org.omg.CORBA.portable.InputStream _input,
			final org.omg.CORBA.portable.ResponseHandler handler) {
		org.omg.CORBA.portable.OutputStream _output = null;
		if (method.equals("get_state")) {
			try {
				byte[] _r = get_state();
				_output = handler.createReply();
				StateHelper.write(_output, _r);
			} catch (NoStateAvailable e) {
				_output = handler.createExceptionReply();
				NoStateAvailableHelper.write(_output, e);
			}
		} else if (method.equals("set_state")) {
			// The argument is read before the call, and a declared InvalidState becomes an
			// exception reply instead of propagating to the ORB.
			byte[] s = StateHelper.read(_input);
			try {
				set_state(s);
				_output = handler.createReply();
			} catch (InvalidState e) {
				_output = handler.createExceptionReply();
				InvalidStateHelper.write(_output, e);
			}
		} else {
			// Any other operation name raises BAD_OPERATION.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return _output;
	}

} // class CheckpointablePOA
