package org.omg.FT;

public interface ACTIVE
{
    static final int value = (int)3;
}
