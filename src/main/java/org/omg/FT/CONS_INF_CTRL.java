/*
 * Exposes the constant 1 as the interface field value.
 */
package org.omg.FT;

public interface CONS_INF_CTRL
{
    static final int value = 1;
}
