package org.omg.FT;

/**
 * Basic POA implementation of the Request Duration policy.
 */
public class RequestDurationPolicyImpl
    extends RequestDurationPolicyPOA
{
    long value;

    /**
     * public constructor
     @param value the time in 100 nanoseconds that the policy has to apply
     */
    public RequestDurationPolicyImpl(long value)
    {
        this.value = value;
    }

    /**
     * Returns the request duration value of this policy.
     */
    public long request_duration_value()
    {
        return value;
    }
            
    /**
    * IDL:omg.org/CORBA/Policy/copy:1.0.
    *
    * @return a new policy object with the same request duration value
    */
    public org.omg.CORBA.Policy copy()
    {
        return new RequestDurationPolicyImpl(value)._this(_orb());
    }

    /** 
     * IDL:omg.org/CORBA/Policy:1.0
     *
     * The policy_type attribute returns the type enumeration for the policy
     * object.
     *
     * @return The CORBA defined policy type for the request duration policy.
     */    

    public int policy_type()    
    {
        return 47;
    }
   
    public void destroy()    
    {
    }
}
