package org.omg.FT;

/**
 * Generated from IDL interface "FaultNotifier" 
 * Accepts fault events and forwards them to consumers that are
 * connected with a subscription filter.
 */
public interface FaultNotifier extends FaultNotifierOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface FaultNotifier
