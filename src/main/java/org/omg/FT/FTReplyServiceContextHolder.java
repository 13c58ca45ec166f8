/*
 * Mutable holder for one FTReplyServiceContext, used where CORBA expects a Streamable. The stream
 * and type-code work is done by FTReplyServiceContextHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FTReplyServiceContextHolder
    implements Streamable
{
    public FTReplyServiceContext value;

    public FTReplyServiceContextHolder() {
    }

    public FTReplyServiceContextHolder(FTReplyServiceContext initial) {
        value = initial;
    }

    /**
     * Overwrites value with what the Helper reads; any earlier object is dropped.
     */
    public void _read(final InputStream in) {
        value = FTReplyServiceContextHelper.read(in);
    }

    public void _write(final OutputStream out) {
        FTReplyServiceContextHelper.write(out, value);
    }

    public TypeCode _type() {
        return FTReplyServiceContextHelper.type();
    }
}
