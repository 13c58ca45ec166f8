/*
 * Marshals the FT Name alias, an array of CosNaming NameComponent, as a count followed by each
 * component. type() wraps the CosNaming Name TypeCode in an alias with this id and caches it.
 * insert and extract pair that TypeCode with write and read, and extract throws MARSHAL on any
 * other TypeCode.
 */
package org.omg.FT;

public class NameHelper {
	public static void insert(org.omg.CORBA.Any a, org.omg.CosNaming.NameComponent[] that) {
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static org.omg.CosNaming.NameComponent[] extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc;
	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_tc = orb.create_alias_tc(id(), "Name", org.omg.CosNaming.NameHelper
					.type());
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/Name:1.0";
	public static String id() {
		return _id;
	}

	public static org.omg.CosNaming.NameComponent[] read(org.omg.CORBA.portable.InputStream in) {
		// The array is sized from the ulong count read first; a count of zero yields an empty
		// array and the loop never runs.
		org.omg.CosNaming.NameComponent[] a = new org.omg.CosNaming.NameComponent[in.read_ulong()];
		for (int i = 0; i < a.length; i++ ) {
			a[i] = org.omg.CosNaming.NameComponentHelper.read(in);
		}
		return a;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out,
			org.omg.CosNaming.NameComponent[] b) {
		out.write_ulong(b.length);
		for (int i = 0; i < b.length; i++ ) {
			org.omg.CosNaming.NameComponentHelper.write(out, b[i]);
		}
	}
}
