/*
 * Server-side dispatcher for a Counter servant: the POA passes _invoke an operation name, and
 * _invoke unmarshals the arguments and calls the matching CounterOperations method that the
 * subclass implements. It then writes either the result or a declared user exception into a reply
 * stream taken from the handler.
 */
package counter;

import org.omg.FT.InvalidState;
import org.omg.FT.InvalidStateHelper;
import org.omg.FT.NoStateAvailable;
import org.omg.FT.NoStateAvailableHelper;
import org.omg.FT.StateHelper;

public abstract class CounterPOA extends org.omg.PortableServer.Servant implements
		CounterOperations, org.omg.CORBA.portable.InvokeHandler {
	public Counter _this() {
		return CounterHelper.narrow(_this_object());
	}

	public Counter _this(org.omg.CORBA.ORB orb) {
		return CounterHelper.narrow(_this_object(orb));
	}

	/**
	 * Returned by _all_interfaces whatever the POA or object id: the Counter id first, then the
	 * two FT interfaces that Counter inherits.
	 */
	private static String[] _ids_list = { "IDL:counter/Counter:1.0", "IDL:omg.org/FT/PullMonitorable:1.0",
			"IDL:omg.org/FT/Checkpointable:1.0" };

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id) {
		return _ids_list;
	}

	public org.omg.CORBA.portable.OutputStream _invoke(final String method,
			final org.omg.CORBA.portable.InputStream _input,
			final org.omg.CORBA.portable.ResponseHandler handler) {
		org.omg.CORBA.portable.OutputStream _output = null;
		// Operation names are matched exactly, and any name not listed here ends in BAD_OPERATION.
		if (method.equals("increment")) {
			int by = _input.read_long();
			int _r = increment(by);
			_output = handler.createReply();
			_output.write_long(_r);
		} else if (method.equals("value")) {
			int _r = value();
			_output = handler.createReply();
			_output.write_long(_r);
		} else if (method.equals("is_alive")) {
			boolean _r = is_alive();
			_output = handler.createReply();
			_output.write_boolean(_r);
		} else if (method.equals("get_state")) {
			// Only get_state and set_state declare user exceptions; these are written into an
			// exception reply, so the client stub can rethrow them as their own types.
			try {
				byte[] _r = get_state();
				_output = handler.createReply();
				StateHelper.write(_output, _r);
			} catch (NoStateAvailable e) {
				_output = handler.createExceptionReply();
				NoStateAvailableHelper.write(_output, e);
			}
		} else if (method.equals("set_state")) {
			// The state is unmarshalled before the call, and a successful reply carries no body.
			byte[] s = StateHelper.read(_input);
			try {
				set_state(s);
				_output = handler.createReply();
			} catch (InvalidState e) {
				_output = handler.createExceptionReply();
				InvalidStateHelper.write(_output, e);
			}
		} else {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return _output;
	}

} // class CounterPOA
