/*
 * Interface holding one int constant, value, set to 0.
 */
package org.omg.FT;

public interface MEMB_APP_CTRL {

	/* constants */
	public final static int value = 0;
}
