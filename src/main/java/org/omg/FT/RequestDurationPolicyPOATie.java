/*
 * Tie skeleton that forwards every operation to a separate RequestDurationPolicyOperations object,
 * so the implementation does not need to extend the servant class. The target can be replaced at
 * runtime through _delegate, and an optional POA overrides the default POA.
 */
package org.omg.FT;

import org.omg.CORBA.Policy;
import org.omg.PortableServer.POA;

/**
 * Tie implementation of the RequestDurationPolicy skeleton that delegates to a
 * RequestDurationPolicyOperations object.
 */
public class RequestDurationPolicyPOATie
    extends RequestDurationPolicyPOA
{
    private RequestDurationPolicyOperations _tie;
    /**
     * Set only by the two-argument constructor. While it is null, _default_POA falls back to the
     * inherited default.
     */
    private POA _poa;

    public RequestDurationPolicyPOATie(RequestDurationPolicyOperations tie)
    {
        _tie = tie;
    }

    public RequestDurationPolicyPOATie(RequestDurationPolicyOperations tie, POA poa)
    {
        _tie = tie;
        _poa = poa;
    }

    public RequestDurationPolicyOperations _delegate()
    {
        return _tie;
    }

    /**
     * Replaces the target for all later calls. A null delegate makes the next forwarded operation
     * throw NullPointerException.
     */
    public void _delegate(RequestDurationPolicyOperations delegate)
    {
        _tie = delegate;
    }

    public POA _default_POA()
    {
        if (_poa != null)
            return _poa;
        return super._default_POA();
    }

    public long request_duration_value()
    {
        return _tie.request_duration_value();
        
    }    

    public int policy_type()
    {
        return _tie.policy_type();
    }

    public Policy copy()
    {
        return _tie.copy();
    }

    public void destroy()
    {
        _tie.destroy();
    }
}
