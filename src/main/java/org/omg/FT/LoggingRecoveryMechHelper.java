/*
 * Maps arrays of LoggingRecoveryController to and from CORBA Any values and CDR streams, and
 * supplies the alias TypeCode that describes them. On the wire the array is an unsigned long
 * count, followed by each element as LoggingRecoveryControllerHelper writes it. The TypeCode is
 * built on first use and then shared by later calls.
 */
package org.omg.FT;

public class LoggingRecoveryMechHelper {
	private static final boolean HAS_OPENORB;
	private static org.omg.CORBA.TypeCode _tc;
	private static final String _id = "IDL:omg.org/FT/LoggingRecoveryMech:1.0";
	static {
		boolean hasOpenORB;
		try {
			// The check runs once, at class load. If the class is absent, extract never takes the
			// OpenORB path.
			Class.forName("org.openorb.CORBA.Any");
			hasOpenORB = true;
		} catch (ClassNotFoundException e) {
			hasOpenORB = false;
		}
		HAS_OPENORB = hasOpenORB;
		_tc = null;
	}

	public static void insert(org.omg.CORBA.Any any, LoggingRecoveryController[] s) {
		any.insert_Streamable(new org.omg.FT.LoggingRecoveryMechHolder(s));
	}

	public static LoggingRecoveryController[] extract(org.omg.CORBA.Any any) {
		// An Any holding any other type is rejected with MARSHAL before decoding starts.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.MARSHAL();
		else if (HAS_OPENORB && any instanceof org.openorb.CORBA.Any) {
			final org.openorb.CORBA.Any any_impl = (org.openorb.CORBA.Any) any;
			try {
				final org.omg.CORBA.portable.Streamable stream = any_impl.extract_Streamable();
				if (stream instanceof org.omg.FT.LoggingRecoveryMechHolder)
					return ((org.omg.FT.LoggingRecoveryMechHolder) stream).value;
			} catch (org.omg.CORBA.BAD_INV_ORDER bio) {
			}
			// Reached when the stored Streamable is not this holder, or when extraction raised
			// BAD_INV_ORDER. The array is decoded once and the holder is put back into the Any, so
			// later extracts return the cached array.
			final org.omg.FT.LoggingRecoveryMechHolder holder = new org.omg.FT.LoggingRecoveryMechHolder(
					read(any.create_input_stream()));
			any.insert_Streamable(holder);
			return holder.value;
		} else
			return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_tc == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// A bound of 0 makes the sequence unbounded.
			_tc = orb.create_alias_tc(id(), "LoggingRecoveryMech", orb.create_sequence_tc(0,
					org.omg.FT.LoggingRecoveryControllerHelper.type()));
		}
		return _tc;
	}

	public static String id() {
		return "IDL:omg.org/FT/LoggingRecoveryMech:1.0";
	}

	public static LoggingRecoveryController[] read(org.omg.CORBA.portable.InputStream in) {
		LoggingRecoveryController[] r = new LoggingRecoveryController[in.read_ulong()];
		for (int _o1 = 0; _o1 < r.length; ++_o1) {
			r[_o1] = org.omg.FT.LoggingRecoveryControllerHelper.read(in);
		}
		return r;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, LoggingRecoveryController[] s) {
		out.write_ulong(s.length);
		for (int _i1 = 0; _i1 < s.length; ++_i1) {
			org.omg.FT.LoggingRecoveryControllerHelper.write(out, s[_i1]);
		}
	}
}
