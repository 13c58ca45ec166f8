package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Struct holding a method name and its type.
 */

public final class MethStr implements IDLEntity
{
    public String name;
    public char type;

    public MethStr () {
    }

    public MethStr (String name, char type)
    {
        this.name = name;
        this.type = type;
    }
}
