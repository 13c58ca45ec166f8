/*
 * Marshals the FT TypeId alias, which is built over the CORBA RepositoryId TypeCode, so on the
 * wire it is a plain string. type() builds the alias TypeCode on first use and caches it. insert
 * and extract pair that TypeCode with write and read, and extract throws MARSHAL unless the Any's
 * TypeCode equals it.
 */
package org.omg.FT;

public class TypeIdHelper {
	public static void insert(org.omg.CORBA.Any a, String that) {
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}
	public static String extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_tc = orb.create_alias_tc(id(), "TypeId", org.omg.CORBA.RepositoryIdHelper
					.type());
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/TypeId:1.0";
	public static String id() {
		return _id;
	}

	public static String read(org.omg.CORBA.portable.InputStream in) {
		return in.read_string();
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, String that) {
		out.write_string(that);
	}

}
