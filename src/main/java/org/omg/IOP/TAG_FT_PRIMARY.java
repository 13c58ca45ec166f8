/*
 * The IOR tagged-component id marking an object group's primary member, as a constant.
 */
package org.omg.IOP;

public interface TAG_FT_PRIMARY
{
    
    static final int value = 28;
    
}
