/*
 * Wraps one FTRelTotOrdBrServiceContext in a mutable holder so it can be passed as a CORBA out or
 * inout parameter. Reading, writing and the type code are all handed to
 * FTRelTotOrdBrServiceContextHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FTRelTotOrdBrServiceContextHolder
    implements Streamable
{
    public FTRelTotOrdBrServiceContext value;

    public FTRelTotOrdBrServiceContextHolder() {
    }

    public FTRelTotOrdBrServiceContextHolder(FTRelTotOrdBrServiceContext initial) {
        value = initial;
    }

    /**
     * Replaces value with a newly read instance instead of filling in the existing one.
     */
    public void _read(final InputStream in) {
        value = FTRelTotOrdBrServiceContextHelper.read(in);
    }

    public void _write(final OutputStream out) {
        FTRelTotOrdBrServiceContextHelper.write(out, value);
    }

    public TypeCode _type() {
        return FTRelTotOrdBrServiceContextHelper.type();
    }
}
