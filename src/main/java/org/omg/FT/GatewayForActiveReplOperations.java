/*
 * Java signatures of the GatewayForActiveRepl operations. Servant classes implement them and
 * client stubs expose them, so a change to any signature must be made on both sides together.
 */
package org.omg.FT;

/**
 * Generated from IDL interface "GatewayForActiveRepl" 
 */
public interface GatewayForActiveReplOperations 
{
    /* operations  */
    org.omg.CORBA.Any invoke (org.omg.CORBA.Object target, String operation, int style, String object_key, long response_expected, String client_id, org.omg.FT.ParametersHolder parameters, org.omg.CORBA.TypeCode[] exceptions, boolean oneway, org.omg.CORBA.Any context);
    void init_membership (org.omg.FT.ObjectLocStr[] membership);
    void change_membership (org.omg.CORBA.Object[] members, String[] locations);
    org.omg.CORBA.Object[] group_members ();
} // interface GatewayForActiveReplOperations
