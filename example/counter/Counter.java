package counter;

import org.omg.CORBA.portable.IDLEntity;

/**
 *	Generated from IDL interface "Counter" (Counter.idl):
 *	module counter { interface Counter : FT::PullMonitorable, FT::Checkpointable {
 *	  long increment(in long by); long value(); }; };
 */

public interface Counter
	extends CounterOperations, org.omg.FT.PullMonitorable, org.omg.FT.Checkpointable, org.omg.CORBA.Object, IDLEntity
{
} // interface Counter
