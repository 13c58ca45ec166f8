/*
 * Streamable holder that lets the ORB read or write an FTCurrORIServiceContext through out or
 * inout parameters or an Any. _read replaces value with a freshly decoded one and _write encodes
 * the current value. Both of these, like _type, delegate to FTCurrORIServiceContextHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FTCurrORIServiceContextHolder
    implements Streamable
{
    public FTCurrORIServiceContext value;

    public FTCurrORIServiceContextHolder() {
    }

    public FTCurrORIServiceContextHolder(FTCurrORIServiceContext initial) {
        value = initial;
    }

    public void _read(final InputStream in) {
        value = FTCurrORIServiceContextHelper.read(in);
    }

    public void _write(final OutputStream out) {
        FTCurrORIServiceContextHelper.write(out, value);
    }

    public TypeCode _type() {
        return FTCurrORIServiceContextHelper.type();
    }
}
