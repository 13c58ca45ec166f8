/*
 * Streamable wrapper that carries a HeartbeatEnabledPolicy reference for out and inout parameters,
 * and reads, writes and types the value through HeartbeatEnabledPolicyHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class HeartbeatEnabledPolicyHolder implements Streamable {
	/**
	 * Public and mutable; the no-argument constructor leaves it null until _read runs or a caller
	 * assigns it.
	 */
	public HeartbeatEnabledPolicy value;

	public HeartbeatEnabledPolicyHolder() {
	}

	public HeartbeatEnabledPolicyHolder(final HeartbeatEnabledPolicy initialValue) {
		this.value = initialValue;
	}

	public void _read(final InputStream i) {
		this.value = HeartbeatEnabledPolicyHelper.read(i);
	}

	public void _write(final OutputStream o) {
		HeartbeatEnabledPolicyHelper.write(o, this.value);
	}

	public TypeCode _type() {
		return HeartbeatEnabledPolicyHelper.type();
	}
}
