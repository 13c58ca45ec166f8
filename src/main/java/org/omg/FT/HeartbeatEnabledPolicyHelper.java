/*
 * Static marshalling support for HeartbeatEnabledPolicy references. It provides a lazily built
 * interface TypeCode, Any insertion and extraction, stream read and write, and narrowing from a
 * generic CORBA object to a typed stub. extract relies on narrow and turns a narrowing failure
 * into MARSHAL.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class HeartbeatEnabledPolicyHelper {
	private static TypeCode _tc;

	public static void insert(final Any a, final HeartbeatEnabledPolicy that) {
		a.insert_Object(that, type());
	}

	public static HeartbeatEnabledPolicy extract(final Any a) {
		// An Any holding any other type is rejected with MARSHAL before extraction is attempted.
		if (!a.type().equal(type())) {
			throw new MARSHAL();
		}
		try {
			return narrow(a.extract_Object());
		} catch (BAD_PARAM ex) {
			throw new MARSHAL();
		}
	}

	public static TypeCode type() {
		// The TypeCode is built on first use with the ORB returned by ORB.init() and cached in _tc
		// for later calls.
		if (HeartbeatEnabledPolicyHelper._tc == null) {
			HeartbeatEnabledPolicyHelper._tc = ORB.init().create_interface_tc(id(), "HeartbeatEnabledPolicy");
		}
		return HeartbeatEnabledPolicyHelper._tc;
	}

	public static String id() {
		return "IDL:omg.org/FT/HeartbeatEnabledPolicy:1.0";
	}

	public static HeartbeatEnabledPolicy read(final InputStream istream) {
		// The stream builds a _HeartbeatEnabledPolicyStub for the incoming reference.
		return (HeartbeatEnabledPolicy) istream.read_Object(_HeartbeatEnabledPolicyStub.class);
	}

	public static void write(final OutputStream ostream, final HeartbeatEnabledPolicy value) {
		// The value must be an ObjectImpl; otherwise the cast throws ClassCastException.
		ostream.write_Object((ObjectImpl) value);
	}

	public static HeartbeatEnabledPolicy narrow(final org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof HeartbeatEnabledPolicy) {
			return (HeartbeatEnabledPolicy) obj;
		}
		// For a reference of another class, this asks the object whether it supports this
		// repository id. If it does, a new stub shares its delegate; otherwise BAD_PARAM is
		// thrown.
		if (obj._is_a(id())) {
			final _HeartbeatEnabledPolicyStub stub = new _HeartbeatEnabledPolicyStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		}
		throw new BAD_PARAM();
	}

	/**
	 * Skips the _is_a check, so any non-null reference is wrapped in a stub whether or not it
	 * supports the interface.
	 */
	public static HeartbeatEnabledPolicy unchecked_narrow(final org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof HeartbeatEnabledPolicy) {
			return (HeartbeatEnabledPolicy) obj;
		}
		final _HeartbeatEnabledPolicyStub stub = new _HeartbeatEnabledPolicyStub();
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}

	static {
		HeartbeatEnabledPolicyHelper._tc = null;
	}
}
