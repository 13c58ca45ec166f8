/*
 * Server-side skeleton that routes incoming requests for the request duration policy to abstract
 * methods that a servant subclass implements. _invoke matches the operation name, calls the
 * implementation, then creates the reply stream and writes the result with the matching helper.
 * Both _this methods obtain the servant's object reference and narrow it to the typed interface
 * through RequestDurationPolicyHelper.
 */
package org.omg.FT;

import org.omg.PortableServer.POA;

/**
 * Server-side skeleton of the RequestDurationPolicy interface.
 */
public abstract class RequestDurationPolicyPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, RequestDurationPolicyOperations
{
    public RequestDurationPolicy _this()
    {
        return RequestDurationPolicyHelper.narrow(_this_object());
    }

    public RequestDurationPolicy _this(org.omg.CORBA.ORB orb)
    {
        return RequestDurationPolicyHelper.narrow(_this_object(orb));
    }

    /**
     * Returned unchanged for every POA and object id. It lists the policy interface before its
     * CORBA Policy base.
     */
    private static String[] _ids_list = {
        "IDL:omg.org/FT/RequestDurationPolicy:1.0",
        "IDL:omg.org/CORBA/Policy:1.0"
    };

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    /**
     * Attribute reads arrive as operation names with a _get_ prefix, and any other unknown name
     * raises BAD_OPERATION. The implementation runs before createReply, so an exception it throws
     * propagates without a reply stream being created.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                                       org.omg.CORBA.portable.InputStream _input,
                                                       org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        if (method.equals("_get_request_duration_value"))
        {
            long returnValue = request_duration_value();
            _output = handler.createReply();
            org.omg.TimeBase.TimeTHelper.write(_output,returnValue);
            return _output;
        }
        if (method.equals("_get_policy_type"))
        {
            int returnValue = policy_type();
            _output = handler.createReply();
            org.omg.CORBA.PolicyTypeHelper.write(_output,returnValue);
            return _output;
        }
        if (method.equals("copy"))
        {
            org.omg.CORBA.Policy returnValue = copy();
            _output = handler.createReply();
            org.omg.CORBA.PolicyHelper.write(_output,returnValue);
            return _output;
        }
        if (method.equals("destroy"))
        {
            // destroy returns nothing, so the reply stream is returned with nothing written to it.
            this.destroy();
            _output = handler.createReply();
            return _output;
        }
        throw new org.omg.CORBA.BAD_OPERATION();
    }


    /**
     * Read-only attribute with the request duration value of this policy.
     */
    public abstract long request_duration_value();    
    
          /** 
      * IDL:omg.org/CORBA/Policy:1.0
     *
     * The policy_type attribute returns the type enumeration for the policy
     * object.
     *
     * @return The CORBA defined policy type for the request duration policy.
     */    

    public abstract int policy_type();    

    /**
     * IDL:omg.org/CORBA/Policy:1.0
     *
     * The copy method, a user must implement this
     */    
    
    public abstract org.omg.CORBA.Policy copy();    
    
    /**
     * Invoked from _invoke when a client sends the destroy operation.
     */
    public abstract void destroy();    
}
