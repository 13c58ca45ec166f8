/*
 * Tie servant for PullMonitorable. It forwards is_alive to a PullMonitorableOperations delegate
 * and uses a POA given at construction as its default, falling back to the inherited default
 * otherwise.
 */
package org.omg.FT;

import org.omg.PortableServer.POA;

/**
 *	Generated from IDL interface "PullMonitorable".
 */

public class PullMonitorablePOATie
	extends PullMonitorablePOA
{
	// Constructors

	public PullMonitorablePOATie(PullMonitorableOperations delegate)
	{
		_tie = delegate;
	}

	public PullMonitorablePOATie(PullMonitorableOperations delegate, POA poa)
	{
		_tie = delegate;
		_poa = poa;
	}

	public PullMonitorableOperations _delegate()
	{
		return _tie;
	}

	public void _delegate(PullMonitorableOperations delegate)
	{
		_tie = delegate;
	}

	public POA _default_POA()
	{
		if ( _poa != null )
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}

	public boolean is_alive()
	{
		// A null delegate makes this call throw NullPointerException.
		return _tie.is_alive( );
	}

	private PullMonitorableOperations _tie;
	private POA _poa;
}
