/*
 * Exposes the constant 1 as the interface field value.
 */
package org.omg.FT;

public interface COLD_PASSIVE
{
    static final int value = 1;
}
