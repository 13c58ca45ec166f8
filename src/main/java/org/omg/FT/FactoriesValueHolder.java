/*
 * Mutable holder for a FactoryInfo array, used as a Streamable when the array is inserted into an
 * Any; reading, writing and the type code all go through FactoriesValueHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class FactoriesValueHolder
        implements Streamable {
    public org.omg.FT.FactoryInfo[] value;

    public FactoriesValueHolder() {
    }

    public FactoriesValueHolder(org.omg.FT.FactoryInfo[] initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = FactoriesValueHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        FactoriesValueHelper.write(o, value);
    }

    public TypeCode _type() {
        return FactoriesValueHelper.type();
    }
}// FactoriesValueHolder
