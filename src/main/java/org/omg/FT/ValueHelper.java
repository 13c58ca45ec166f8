/*
 * Marshals the FT Value type, which is an alias of CORBA any, into Any containers and CDR streams.
 * insert sets the alias TypeCode on the container and writes the wrapped Any to an output stream
 * made from that container. extract checks the container's TypeCode before reading, and read and
 * write delegate to the stream's any methods.
 */
package org.omg.FT;

public class ValueHelper {
	public static void insert(org.omg.CORBA.Any a, org.omg.CORBA.Any that) {
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}
	public static org.omg.CORBA.Any extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	public static org.omg.CORBA.TypeCode type() {
		// Not synchronized, so concurrent first calls may each build an equal alias TypeCode
		// before one is kept.
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_tc = orb.create_alias_tc(id(), "Value", orb
					.get_primitive_tc(org.omg.CORBA.TCKind.tk_any));
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/Value:1.0";
	public static String id() {
		return _id;
	}

	public static org.omg.CORBA.Any read(org.omg.CORBA.portable.InputStream in) {
		return in.read_any();
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CORBA.Any that) {
		out.write_any(that);
	}

}
