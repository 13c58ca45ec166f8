/*
 * Declares the two Checkpointable operations: fetching state as bytes and restoring it.
 */
package org.omg.FT;

public interface CheckpointableOperations {
	byte[] get_state() throws NoStateAvailable;
	void set_state(byte[] s) throws InvalidState;

} // interface CheckpointableOperations
