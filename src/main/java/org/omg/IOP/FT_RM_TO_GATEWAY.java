/*
 * Exposes one int constant through the interface's implicitly static value field.
 */
package org.omg.IOP;

public interface FT_RM_TO_GATEWAY
{
    
    static final int value = 16;
    
}
