package org.omg.FT;

/**
 * Interface definition: LOC_AND_TYPE.
 */
public interface LOC_AND_TYPE {
    public static final int value = (int)(2L);
}
