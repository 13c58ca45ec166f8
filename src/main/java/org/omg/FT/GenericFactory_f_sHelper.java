/*
 * Converts GenericFactory object references to and from CORBA Any values and streams under an
 * alias type code named GenericFactory_f_s. The alias type code is built once and cached. Reading
 * unmarshals through the _GenericFactoryStub class, and writing goes through GenericFactoryHelper.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class GenericFactory_f_sHelper {
	private static TypeCode _tc;
	private static boolean _working;

	public static void insert(final Any a, final GenericFactory that) {
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static GenericFactory extract(final Any a) {
		// A type code that differs from the alias causes MARSHAL before anything is read.
		if (!a.type().equal(type())) {
			throw new MARSHAL();
		}
		return read(a.create_input_stream());
	}

	public static TypeCode type() {
		if (GenericFactory_f_sHelper._tc != null) {
			return GenericFactory_f_sHelper._tc;
		}
		synchronized (TypeCode.class) {
			// If this helper is called again while it is still building the type code, it returns
			// a recursive type code for this id instead of looping forever.
			if (GenericFactory_f_sHelper._working) {
				return ORB.init().create_recursive_tc(id());
			}
			GenericFactory_f_sHelper._working = true;
			GenericFactory_f_sHelper._tc = ORB.init().create_alias_tc(id(), "GenericFactory_f_s", GenericFactoryHelper.type());
			GenericFactory_f_sHelper._working = false;
			return GenericFactory_f_sHelper._tc;
		}
	}

	public static String id() {
		return "IDL:omg.org/FT/GenericFactory_f_s:1.0";
	}

	public static GenericFactory read(final InputStream istream) {
		return (GenericFactory) istream.read_Object(_GenericFactoryStub.class);
	}

	public static void write(final OutputStream ostream, final GenericFactory value) {
		GenericFactoryHelper.write(ostream, value);
	}

	static {
		GenericFactory_f_sHelper._tc = null;
		GenericFactory_f_sHelper._working = false;
	}
}
