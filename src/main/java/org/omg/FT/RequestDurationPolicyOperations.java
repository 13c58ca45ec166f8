/*
 * CORBA policy operations exposing a single 64-bit request duration value.
 */
package org.omg.FT;

public interface RequestDurationPolicyOperations
    extends org.omg.CORBA.PolicyOperations
{
    long request_duration_value();
}
