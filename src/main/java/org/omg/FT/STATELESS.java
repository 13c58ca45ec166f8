package org.omg.FT;

public interface STATELESS
{
    int value = 0;
} // interface STATELESS
