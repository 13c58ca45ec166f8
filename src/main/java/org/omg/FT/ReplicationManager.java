/*
 * Combines the replication manager operations with property, object-group and factory management
 * in one CORBA object reference type.
 */
package org.omg.FT;

public interface ReplicationManager
    extends org.omg.FT.ReplicationManagerOperations,
            org.omg.FT.PropertyManager,
            org.omg.FT.ObjectGroupManager,
            org.omg.FT.GenericFactory,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
} // interface ReplicationManager
