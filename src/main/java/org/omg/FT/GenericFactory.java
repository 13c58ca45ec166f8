/*
 * Combines the factory operations with CORBA object identity for remote references.
 */
package org.omg.FT;

public interface GenericFactory extends GenericFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface GenericFactory
