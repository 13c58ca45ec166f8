/*
 * CORBA object interface combining the heartbeat-enabled operations with the standard Policy
 * contract.
 */
package org.omg.FT;

import org.omg.CORBA.Policy;
import org.omg.CORBA.portable.IDLEntity;

public interface HeartbeatEnabledPolicy extends HeartbeatEnabledPolicyOperations, Policy, org.omg.CORBA.Object,
		IDLEntity {
}
