/*
 * CORBA policy operations exposing a single boolean heartbeat-enabled value.
 */
package org.omg.FT;

public interface HeartbeatEnabledPolicyOperations extends org.omg.CORBA.PolicyOperations {
	boolean heartbeat_enabled_policy_value();
}
