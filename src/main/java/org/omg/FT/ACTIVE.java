/*
 * Exposes the constant 3 as the interface field value.
 */
package org.omg.FT;

public interface ACTIVE
{
    static final int value = 3;
}
