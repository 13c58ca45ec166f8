/*
 * Marshals the FT Parameters alias, a sequence of Dynamic Parameter, as a count followed by each
 * element. insert stores the array in the Any through a ParametersHolder instead of encoding it.
 * extract checks the TypeCode first. On an OpenORB Any it returns the held array when a
 * ParametersHolder is present; otherwise it decodes the stream and re-inserts the result as a
 * holder.
 */
package org.omg.FT;

public class ParametersHelper {
	/**
	 * Set once at class load by probing for the OpenORB Any class. extract tests it first, so the
	 * OpenORB cast path runs only when that class was found.
	 */
	private static final boolean HAS_OPENORB;
	static {
		boolean openORB = false;
		try {
			Class.forName("org.openorb.CORBA.Any");
			openORB = true;
		} catch (ClassNotFoundException e) {
			// we are not running using OpenORB
		}
		HAS_OPENORB = openORB;
	}

	public static void insert(org.omg.CORBA.Any a, org.omg.Dynamic.Parameter[] that) {
		a.insert_Streamable(new ParametersHolder(that));
	}

	public static org.omg.Dynamic.Parameter[] extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		if (ParametersHelper.HAS_OPENORB
				&& a instanceof org.openorb.CORBA.Any) {
			org.openorb.CORBA.Any ea = (org.openorb.CORBA.Any) a;
			try {
				org.omg.CORBA.portable.Streamable s = ea.extract_Streamable();
				if (s instanceof ParametersHolder) { return ((ParametersHolder) s).value; }
			} catch (org.omg.CORBA.BAD_INV_ORDER e) {
				// is raised if no streamable object is inserted
			}
			ParametersHolder h = new ParametersHolder(read(a
					.create_input_stream()));
			// Replacing the Any's content with a holder means a later extract on the same Any
			// takes the held-array path instead of decoding again.
			a.insert_Streamable(h);
			return h.value;
		}
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc;
	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_tc = orb.create_alias_tc(id(), "Parameters", orb
					.create_sequence_tc(0, org.omg.Dynamic.ParameterHelper.type()));
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/Parameters:1.0";
	public static String id() {
		return _id;
	}

	public static org.omg.Dynamic.Parameter[] read(org.omg.CORBA.portable.InputStream in) {
		org.omg.Dynamic.Parameter[] a = new org.omg.Dynamic.Parameter[in.read_ulong()];
		for (int i = 0; i < a.length; i++ ) {
			a[i] = org.omg.Dynamic.ParameterHelper.read(in);
		}
		return a;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out,
			org.omg.Dynamic.Parameter[] b) {
		out.write_ulong(b.length);
		for (int i = 0; i < b.length; i++ ) {
			org.omg.Dynamic.ParameterHelper.write(out, b[i]);
		}
	}
}
