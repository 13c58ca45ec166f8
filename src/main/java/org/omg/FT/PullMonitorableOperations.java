package org.omg.FT;

/**
 *	Generated from IDL interface "PullMonitorable".
 */

public interface PullMonitorableOperations
{
	//	Operations from ::FT::PullMonitorable
	boolean is_alive();

} // interface PullMonitorableOperations
