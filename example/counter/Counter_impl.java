package counter;

import org.omg.FT.InvalidState;
import org.omg.FT.Utils;

/**
 * The servant of a member of a Counter group. Its state is the counter, 4 bytes (Utils.makeIntByte).
 */
public class Counter_impl extends CounterPOA
{
	private int count = 0;

	public synchronized int increment(int by)
	{
		count += by;
		return count;
	}

	public synchronized int value()
	{
		return count;
	}

	public boolean is_alive()
	{
		return true;
	}

	public synchronized byte[] get_state()
	{
		return Utils.makeIntByte(count);
	}

	public synchronized void set_state(byte[] s) throws InvalidState
	{
		if (s.length != 4)
			throw new InvalidState("a Counter state is 4 bytes, got " + s.length);
		count = Utils.makeByteInt(s);
	}
}
