/*
 * Exposes the constant 4 as the interface field value.
 */
package org.omg.FT;

public interface ACTIVE_WITH_VOTING
{
    static final int value = 4;
}
