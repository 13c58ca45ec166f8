/*
 * CORBA policy operations returning the HeartbeatPolicyValue struct that this policy carries.
 */
package org.omg.FT;

public interface HeartbeatPolicyOperations extends org.omg.CORBA.PolicyOperations {
	HeartbeatPolicyValue heartbeat_policy_value();
}
