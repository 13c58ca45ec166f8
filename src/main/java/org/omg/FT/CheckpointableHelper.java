/*
 * Marshals Checkpointable object references. insert and extract move them through an Any, and read
 * and write move them through streams. narrow turns a generic reference into a Checkpointable,
 * wrapping it in a _CheckpointableStub when it is not one already. The type code and the stub
 * class are built on first use and cached in static fields.
 */
package org.omg.FT;

public class CheckpointableHelper {
	public static void insert(org.omg.CORBA.Any a, Checkpointable that) {
		a.insert_Object(that, type());
	}

	public static Checkpointable extract(org.omg.CORBA.Any a) {
		// A type code mismatch is reported as MARSHAL, and so is a BAD_PARAM from narrow, so a
		// caller sees one exception for any wrong Any.
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		try {
			return narrow(a.extract_Object());
		} catch (org.omg.CORBA.BAD_PARAM e) {
			throw new org.omg.CORBA.MARSHAL();
		}
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			_tc = org.omg.CORBA.ORB.init().create_interface_tc(id(),
					"Checkpointable");
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/Checkpointable:1.0";
	public static String id() {
		return _id;
	}

	public static Checkpointable read(org.omg.CORBA.portable.InputStream in) {
		return (Checkpointable) in
				.read_Object((checkpointableStubClass == null ? checkpointableStubClass = classForName("org.omg.FT._CheckpointableStub")
						: checkpointableStubClass));
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, Checkpointable that) {
		out.write_Object((org.omg.CORBA.portable.ObjectImpl) that);
	}

	public static Checkpointable narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof Checkpointable) {
			return (Checkpointable) obj;
		} else if (obj._is_a(id())) {
			_CheckpointableStub stub = new _CheckpointableStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		} else {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	public static Checkpointable unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof Checkpointable) {
			return (Checkpointable) obj;
		} else {
			// Unlike narrow, this skips the _is_a check, so any non-null reference that is not
			// already a Checkpointable is wrapped in a stub.
			_CheckpointableStub stub = new _CheckpointableStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}

	static java.lang.Class checkpointableStubClass;

	static java.lang.Class classForName(String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

}
