/*
 * Exposes the constant 0 as the interface field value.
 */
package org.omg.FT;

public interface CONS_APP_CTRL
{
    static final int value = 0;
}
