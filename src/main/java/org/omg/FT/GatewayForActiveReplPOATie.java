/*
 * Adapts any GatewayForActiveReplOperations implementation to the POA skeleton by holding it as a
 * delegate and forwarding each gateway operation to it unchanged, returning its results. An
 * optional POA given at construction replaces the default POA; without one, the superclass default
 * applies. The delegate can be replaced after construction, and later calls go to the new one.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;

public class GatewayForActiveReplPOATie extends GatewayForActiveReplPOA
{

    // Constructors

    public GatewayForActiveReplPOATie (GatewayForActiveReplOperations delegate) {
        this._impl = delegate;
    }

    public GatewayForActiveReplPOATie (GatewayForActiveReplOperations delegate, org.omg.PortableServer.POA poa) {
        this._impl = delegate;
        this._poa = poa;
    }

    // accessors

    public GatewayForActiveReplOperations _delegate() {
        return _impl;
    }

    public void _delegate (GatewayForActiveReplOperations delegate) {
        _impl = delegate;
    }

    public org.omg.PortableServer.POA _default_POA() {
        // A POA passed to the two-argument constructor takes precedence; otherwise the superclass
        // chooses.
        if (_poa != null) return _poa;
        return super._default_POA();
    }

    // operations

    public org.omg.CORBA.Any invoke(org.omg.CORBA.Object target, String operation_name, int retention_id, String expected_location, long request_timeout, String type_id, ParametersHolder param_info, TypeCode param_type[], boolean response_expected, org.omg.CORBA.Any param_context) {
        // Arguments, including the holder that can carry values back to the caller, pass through
        // untouched.
        return _impl.invoke(target,operation_name,retention_id,expected_location,request_timeout,type_id,param_info,param_type,response_expected,param_context);
    }

    public void init_membership(ObjectLocStr old_membership[]) {
        _impl.init_membership(old_membership);
    }

    public void change_membership(org.omg.CORBA.Object old_group[], String new_group_loc[]) {
        _impl.change_membership(old_group,new_group_loc);
    }

    public org.omg.CORBA.Object[] group_members() {
        return _impl.group_members();
    }

    private GatewayForActiveReplOperations _impl;
    private org.omg.PortableServer.POA _poa;
}
