/*
 * Streamable holder for a Parameters array, used by ParametersHelper.insert to keep the array
 * inside an Any; _read, _write and _type all delegate to ParametersHelper.
 */
package org.omg.FT;

public final class ParametersHolder implements org.omg.CORBA.portable.Streamable {
	public org.omg.Dynamic.Parameter[] value;

	public ParametersHolder() {
	}

	public ParametersHolder(org.omg.Dynamic.Parameter[] initial) {
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = ParametersHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		ParametersHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ParametersHelper.type();
	}

}
