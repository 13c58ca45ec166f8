/*
 * Converts Counter references to and from Anys and CDR streams, and narrows plain object
 * references to Counter. When an object is not already a Counter, narrow builds a _CounterStub
 * that shares the object's delegate, so both go to the same target.
 */
package counter;

public class CounterHelper {
	public static void insert(org.omg.CORBA.Any a, Counter that) {
		a.insert_Object(that, type());
	}

	public static Counter extract(org.omg.CORBA.Any a) {
		// A TypeCode that does not match fails with MARSHAL before anything is extracted, and an
		// object that narrow rejects with BAD_PARAM is also reported as MARSHAL.
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		try {
			return narrow(a.extract_Object());
		} catch (org.omg.CORBA.BAD_PARAM e) {
			throw new org.omg.CORBA.MARSHAL();
		}
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	public static org.omg.CORBA.TypeCode type() {
		// The interface TypeCode is built through the singleton ORB on the first call and then
		// cached in _tc.
		if (_tc == null) {
			_tc = org.omg.CORBA.ORB.init().create_interface_tc(id(), "Counter");
		}
		return _tc;
	}

	private static final String _id = "IDL:counter/Counter:1.0";
	public static String id() {
		return _id;
	}

	public static Counter read(org.omg.CORBA.portable.InputStream in) {
		// The stub class is handed to read_Object so that the stream builds a _CounterStub; the
		// class is looked up once and kept in counterStubClass.
		return (Counter) in
				.read_Object((counterStubClass == null ? counterStubClass = classForName("counter._CounterStub")
						: counterStubClass));
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, Counter that) {
		out.write_Object((org.omg.CORBA.portable.ObjectImpl) that);
	}

	public static Counter narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof Counter) {
			return (Counter) obj;
		} else if (obj._is_a(id())) {
			_CounterStub stub = new _CounterStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		} else {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	public static Counter unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof Counter) {
			return (Counter) obj;
		} else {
			// No _is_a check is made here, so a wrong target type only shows when an operation is
			// called.
			_CounterStub stub = new _CounterStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}

	static java.lang.Class counterStubClass;

	static java.lang.Class classForName(String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

}
