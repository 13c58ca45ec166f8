package counter;

/**
 *	Generated from IDL interface "Counter".
 */

public interface CounterOperations
	extends org.omg.FT.PullMonitorableOperations, org.omg.FT.CheckpointableOperations
{
	int increment(int by);
	int value();

} // interface CounterOperations
