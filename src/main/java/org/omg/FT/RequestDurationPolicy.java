/*
 * Client-side RequestDurationPolicy type, which joins its operations with the CORBA Policy and
 * object contracts.
 */
package org.omg.FT;

public interface RequestDurationPolicy
    extends RequestDurationPolicyOperations, org.omg.CORBA.Policy, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
