/*
 * Serves a class that implements CheckpointableOperations without extending the skeleton,
 * forwarding each operation to the tied delegate, which _delegate can swap.
 */
package org.omg.FT;

public class CheckpointablePOATie extends CheckpointablePOA {
	private CheckpointableOperations _tie;
	private org.omg.PortableServer.POA _poa;
	public CheckpointablePOATie(CheckpointableOperations tio) {
		_tie = tio;
	}

	public CheckpointablePOATie(CheckpointableOperations tio, org.omg.PortableServer.POA poa) {
		_tie = tio;
		_poa = poa;
	}

	public CheckpointableOperations _delegate() {
		return _tie;
	}

	public void _delegate(CheckpointableOperations delegate) {
		_tie = delegate;
	}

	public org.omg.PortableServer.POA _default_POA() {
		// A POA passed to the constructor overrides the inherited default.
		if (_poa != null) { return _poa; }
		return super._default_POA();
	}

	public byte[] get_state() throws NoStateAvailable {
		return _tie.get_state();
	}

	public void set_state(byte[] s) throws InvalidState {
		_tie.set_state(s);
	}

} // class CheckpointablePOATie
