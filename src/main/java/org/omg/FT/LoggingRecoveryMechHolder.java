/*
 * Mutable wrapper for a LoggingRecoveryController array so it can travel as a CORBA Streamable.
 * Reading, writing and the TypeCode all delegate to LoggingRecoveryMechHelper.
 */
package org.omg.FT;

public final class LoggingRecoveryMechHolder implements org.omg.CORBA.portable.Streamable {
	public LoggingRecoveryController value[] = null;

	public LoggingRecoveryMechHolder() {
	}

	public LoggingRecoveryMechHolder(LoggingRecoveryController[] initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = org.omg.FT.LoggingRecoveryMechHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		org.omg.FT.LoggingRecoveryMechHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return org.omg.FT.LoggingRecoveryMechHelper.type();
	}
}
