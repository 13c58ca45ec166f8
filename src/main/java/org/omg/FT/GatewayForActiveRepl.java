package org.omg.FT;

/**
 * Generated from IDL interface "GatewayForActiveRepl" 
 */
public interface GatewayForActiveRepl extends GatewayForActiveReplOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface GatewayForActiveRepl
