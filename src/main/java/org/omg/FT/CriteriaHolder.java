/*
 * Wraps a Property array typed as Criteria for out and inout parameters, handing reading, writing
 * and the type code to CriteriaHelper.
 */
package org.omg.FT;

public final class CriteriaHolder implements org.omg.CORBA.portable.Streamable {
	public Property value[];

	public CriteriaHolder() {
	}

	public CriteriaHolder(Property[] initial) {
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = CriteriaHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		CriteriaHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return CriteriaHelper.type();
	}

}
