/*
 * Exposes one IDL constant as the int field value, which is implicitly public static final.
 */
package org.omg.FT;

public interface DEFAULT_REQUEST_DURATION {
	int value = 1213; //long
}
