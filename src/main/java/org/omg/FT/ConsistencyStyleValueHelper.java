/*
 * Marshals ConsistencyStyleValue, an IDL alias of long carried as a Java int, through Any values
 * and streams. The alias type code is built once and then cached.
 */
package org.omg.FT;

public class ConsistencyStyleValueHelper {
	public static void insert(org.omg.CORBA.Any a, int that) {
		// The Any's type is set first, and the value is then written to the Any's own output
		// stream.
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}
	public static int extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_tc = orb.create_alias_tc(id(), "ConsistencyStyleValue", orb
					.get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/ConsistencyStyleValue:1.0";
	public static String id() {
		return _id;
	}

	public static int read(org.omg.CORBA.portable.InputStream in) {
		return in.read_long();
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, int that) {
		out.write_long(that);
	}

}
