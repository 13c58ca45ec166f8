package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.IDLEntity;

/**
 * Struct describing a method signature: its name, type, parameter type
 * codes, parameter modes and exception type codes.
 */

public final class MethSignStr implements IDLEntity
{
    public String name;
    public char type;
    public TypeCode[] param_types;
    public int[] param_modes;
    public TypeCode[] except_types;

    public MethSignStr () {
    }

    public MethSignStr (String name, char type, TypeCode[] param_types,
                        int[] param_modes, TypeCode[] except_types)
    {
        this.name = name;
        this.type = type;
        this.param_types = param_types;
        this.param_modes = param_modes;
        this.except_types = except_types;
    }
}
