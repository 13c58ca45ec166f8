/*
 * Marshals the FT TypeCodeSeq alias, an array of TypeCode, as a ulong count followed by each
 * TypeCode through the stream's own TypeCode methods. type() caches an alias over an unbounded
 * sequence of tk_TypeCode. insert and extract wrap write and read around an Any, and extract
 * throws MARSHAL when the TypeCode does not match.
 */
package org.omg.FT;

public class TypeCodeSeqHelper {
	public static void insert(org.omg.CORBA.Any a, org.omg.CORBA.TypeCode[] that) {
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static org.omg.CORBA.TypeCode[] extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc;
	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// A bound of 0 makes the sequence unbounded.
			_tc = orb.create_alias_tc(id(), "TypeCodeSeq", orb
					.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_TypeCode)));
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/TypeCodeSeq:1.0";
	public static String id() {
		return _id;
	}

	public static org.omg.CORBA.TypeCode[] read(org.omg.CORBA.portable.InputStream in) {
		org.omg.CORBA.TypeCode[] a = new org.omg.CORBA.TypeCode[in.read_ulong()];
		for (int i = 0; i < a.length; i++ ) {
			a[i] = in.read_TypeCode();
		}
		return a;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out,
			org.omg.CORBA.TypeCode[] b) {
		out.write_ulong(b.length);
		for (int i = 0; i < b.length; i++ ) {
			out.write_TypeCode(b[i]);
		}
	}
}
