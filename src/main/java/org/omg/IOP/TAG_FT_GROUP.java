/*
 * The IOR tagged-component id for fault-tolerant group membership, as an interface constant.
 */
package org.omg.IOP;

public interface TAG_FT_GROUP
{
    
    static final int value = 27;
    
}
