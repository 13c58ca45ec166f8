/*
 * Declares four calls of its own, add_logging_recovery_c, add_fault_monitor,
 * register_fault_notifier and get_fault_notifier, the last of which may raise InterfaceNotFound.
 * It adds these to the inherited property, object-group and factory operations.
 */
package org.omg.FT;

public interface ReplicationManagerOperations
    extends org.omg.FT.PropertyManagerOperations,
            org.omg.FT.ObjectGroupManagerOperations,
            org.omg.FT.GenericFactoryOperations
{
    void add_logging_recovery_c (org.omg.FT.LoggingRecoveryControllerInfo ii);
    void add_fault_monitor (org.omg.FT.FaultMonitorInfo fi);
    void register_fault_notifier (org.omg.FT.FaultNotifier fault_notifier);
    org.omg.FT.FaultNotifier get_fault_notifier ()
        throws org.omg.FT.InterfaceNotFound;
} // interface ReplicationManagerOperations
