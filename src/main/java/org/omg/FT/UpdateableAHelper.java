/*
 * Marshals the FT UpdateableA alias, an array of Updateable object references, as a ulong count
 * followed by each reference through UpdateableHelper. type() caches an alias over an unbounded
 * sequence of the Updateable interface TypeCode. extract throws MARSHAL when the Any's TypeCode
 * differs.
 */
package org.omg.FT;

public class UpdateableAHelper {
	public static void insert(org.omg.CORBA.Any a, Updateable[] that) {
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static Updateable[] extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc;
	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_tc = orb.create_alias_tc(id(), "UpdateableA", orb
					.create_sequence_tc(0, UpdateableHelper.type()));
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/UpdateableA:1.0";
	public static String id() {
		return _id;
	}

	public static Updateable[] read(org.omg.CORBA.portable.InputStream in) {
		// Each element is decoded by UpdateableHelper.read as an object reference; a count of zero
		// gives an empty array.
		Updateable[] a = new Updateable[in.read_ulong()];
		for (int i = 0; i < a.length; i++ ) {
			a[i] = UpdateableHelper.read(in);
		}
		return a;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out,
			Updateable[] b) {
		out.write_ulong(b.length);
		for (int i = 0; i < b.length; i++ ) {
			UpdateableHelper.write(out, b[i]);
		}
	}
}
