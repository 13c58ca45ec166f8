/*
 * Servant-side contract: return an update as bytes, or apply one given as bytes.
 */
package org.omg.FT;

public interface UpdateableOperations {
	byte[] get_update();
	void set_update(byte[] s) throws InvalidUpdate;

} // interface UpdateableOperations
