/*
 * Moves Updateable object references through Anys and streams, and narrows generic CORBA objects
 * to Updateable. Anys carry the reference with an interface TypeCode built once in type(). extract
 * narrows the extracted object and reports a failed narrow as MARSHAL. Streams decode references
 * into _UpdateableStub instances; the stub class is loaded by name on first read and kept in
 * updateableStubClass.
 */
package org.omg.FT;

public class UpdateableHelper {
	public static void insert(org.omg.CORBA.Any a, Updateable that) {
		a.insert_Object(that, type());
	}

	public static Updateable extract(org.omg.CORBA.Any a) {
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
					"Updateable");
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/Updateable:1.0";
	public static String id() {
		return _id;
	}

	public static Updateable read(org.omg.CORBA.portable.InputStream in) {
		return (Updateable) in
				.read_Object((updateableStubClass == null ? updateableStubClass = classForName("org.omg.FT._UpdateableStub")
						: updateableStubClass));
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, Updateable that) {
		out.write_Object((org.omg.CORBA.portable.ObjectImpl) that);
	}

	/**
	 * null maps to null, and a local Updateable is returned as is. Otherwise an _is_a query
	 * decides between a new stub sharing the object's delegate and BAD_PARAM.
	 */
	public static Updateable narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof Updateable) {
			return (Updateable) obj;
		} else if (obj._is_a(id())) {
			_UpdateableStub stub = new _UpdateableStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		} else {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	/**
	 * Works like narrow but skips the _is_a query, so any non-Updateable object is wrapped in a
	 * stub.
	 */
	public static Updateable unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof Updateable) {
			return (Updateable) obj;
		} else {
			_UpdateableStub stub = new _UpdateableStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}

	static java.lang.Class updateableStubClass;

	/**
	 * A missing class surfaces as NoClassDefFoundError, an unchecked error that read does not
	 * declare.
	 */
	static java.lang.Class classForName(String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

}
