/*
 * Wraps a Checkpointable array so it can be passed as an out or inout parameter, handing reading,
 * writing and the type code to CheckpointableAHelper.
 */
package org.omg.FT;

public final class CheckpointableAHolder implements org.omg.CORBA.portable.Streamable {
	public Checkpointable value[];

	public CheckpointableAHolder() {
	}

	public CheckpointableAHolder(Checkpointable[] initial) {
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = CheckpointableAHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		CheckpointableAHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return CheckpointableAHelper.type();
	}

}
