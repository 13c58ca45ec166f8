/*
 * Tie servant that forwards the heartbeat attribute and the Policy operations of
 * HeartbeatEnabledPolicyPOA to a HeartbeatEnabledPolicyOperations delegate. It uses the supplied
 * POA as the default when one is given.
 */
package org.omg.FT;

import org.omg.CORBA.Policy;
import org.omg.PortableServer.POA;

public class HeartbeatEnabledPolicyPOATie extends HeartbeatEnabledPolicyPOA {
	/**
	 * Dereferenced by every forwarding method, so it must be set before requests are dispatched.
	 */
	private HeartbeatEnabledPolicyOperations _tie;
	private POA _poa;

	public HeartbeatEnabledPolicyPOATie(final HeartbeatEnabledPolicyOperations delegate) {
		this._tie = delegate;
	}

	public HeartbeatEnabledPolicyPOATie(final HeartbeatEnabledPolicyOperations delegate, final POA poa) {
		this._tie = delegate;
		this._poa = poa;
	}

	public HeartbeatEnabledPolicyOperations _delegate() {
		return this._tie;
	}

	public void _delegate(final HeartbeatEnabledPolicyOperations delegate) {
		this._tie = delegate;
	}

	/**
	 * Uses the constructor's POA when one was given, otherwise Servant's default.
	 */
	public POA _default_POA() {
		if (this._poa != null) {
			return this._poa;
		}
		return super._default_POA();
	}

	public boolean heartbeat_enabled_policy_value() {
		return this._tie.heartbeat_enabled_policy_value();
	}

	public int policy_type() {
		return this._tie.policy_type();
	}

	public Policy copy() {
		return this._tie.copy();
	}

	public void destroy() {
		this._tie.destroy();
	}
}
