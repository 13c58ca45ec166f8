package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

/**
 *	Generated from IDL interface "PullMonitorable".
 */

public interface PullMonitorable
	extends PullMonitorableOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface PullMonitorable
