/*
 * Interface holding one int constant, value, set to 1.
 */
package org.omg.FT;

public interface MEMB_INF_CTRL {

	/* constants */
	public final static int value = 1;
}
