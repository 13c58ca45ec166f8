/*
 * Exposes one int constant through the interface's implicitly static value field.
 */
package org.omg.IOP;

public interface FT_RTOBR
{
    
    static final int value = 18;
    
}
