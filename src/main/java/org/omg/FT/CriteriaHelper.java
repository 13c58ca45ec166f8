/*
 * Marshals Criteria, an alias of the Properties sequence, as a Property array; on the wire it is
 * an unsigned length followed by each Property. For OpenORB Any values, extract reuses an already
 * inserted CriteriaHolder, or otherwise decodes once and stores the holder back.
 */
package org.omg.FT;

public class CriteriaHelper {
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

	public static void insert(org.omg.CORBA.Any a, Property[] that) {
		a.insert_Streamable(new CriteriaHolder(that));
	}

	public static Property[] extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) { throw new org.omg.CORBA.MARSHAL(); }
		if (CriteriaHelper.HAS_OPENORB
				&& a instanceof org.openorb.CORBA.Any) {
			org.openorb.CORBA.Any ea = (org.openorb.CORBA.Any) a;
			try {
				org.omg.CORBA.portable.Streamable s = ea.extract_Streamable();
				if (s instanceof CriteriaHolder) { return ((CriteriaHolder) s).value; }
			} catch (org.omg.CORBA.BAD_INV_ORDER e) {
				// is raised if no streamable object is inserted
			}
			// Without a usable holder, the stream is decoded and the result is inserted back, so a
			// later extract on the same Any can take the holder path.
			CriteriaHolder h = new CriteriaHolder(read(a
					.create_input_stream()));
			a.insert_Streamable(h);
			return h.value;
		}
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc;
	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_tc = orb.create_alias_tc(id(), "Criteria", PropertiesHelper
					.type());
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/Criteria:1.0";
	public static String id() {
		return _id;
	}

	public static Property[] read(org.omg.CORBA.portable.InputStream in) {
		// The count read first sets the array size; for example, a count of 3 reads three
		// Properties in order.
		Property[] a = new Property[in.read_ulong()];
		for (int i = 0; i < a.length; i++ ) {
			a[i] = PropertyHelper.read(in);
		}
		return a;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out,
			Property[] b) {
		out.write_ulong(b.length);
		for (int i = 0; i < b.length; i++ ) {
			PropertyHelper.write(out, b[i]);
		}
	}
}
