/*
 * Holder letting an FTRequestServiceContext be read from or written to a CORBA stream in place.
 * Each of _read, _write and _type calls the matching static method of
 * FTRequestServiceContextHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FTRequestServiceContextHolder
    implements Streamable
{
    public FTRequestServiceContext value;

    public FTRequestServiceContextHolder() {
    }

    public FTRequestServiceContextHolder(FTRequestServiceContext initial) {
        value = initial;
    }

    public void _read(final InputStream in) {
        value = FTRequestServiceContextHelper.read(in);
    }

    /**
     * Passes value to the Helper unchanged, without checking whether it has been set.
     */
    public void _write(final OutputStream out) {
        FTRequestServiceContextHelper.write(out, value);
    }

    public TypeCode _type() {
        return FTRequestServiceContextHelper.type();
    }
}
