/*
 * CORBA object interface joining the heartbeat policy operations with the standard Policy
 * contract.
 */
package org.omg.FT;

import org.omg.CORBA.Policy;
import org.omg.CORBA.portable.IDLEntity;

public interface HeartbeatPolicy extends HeartbeatPolicyOperations, Policy, org.omg.CORBA.Object, IDLEntity {
}
