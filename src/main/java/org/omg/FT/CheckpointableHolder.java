/*
 * Wraps a single Checkpointable reference for out and inout parameters, handing reading, writing
 * and the type code to CheckpointableHelper.
 */
package org.omg.FT;

public final class CheckpointableHolder implements org.omg.CORBA.portable.Streamable {
	public Checkpointable value;

	public CheckpointableHolder() {
	}

	public CheckpointableHolder(Checkpointable initial) {
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = CheckpointableHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		CheckpointableHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return CheckpointableHelper.type();
	}

}
