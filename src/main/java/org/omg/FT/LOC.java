package org.omg.FT;

/**
 * Interface definition: LOC.
 */
public interface LOC {
    public static final int value = (int)(1L);
}
