/*
 * Holds one FTReplManToGatewayServiceContext so a call can send it or hand a new one back through
 * the same reference. _read, _write and _type each delegate to
 * FTReplManToGatewayServiceContextHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FTReplManToGatewayServiceContextHolder
    implements Streamable
{
    public FTReplManToGatewayServiceContext value;

    /**
     * value stays null until the other constructor or _read supplies one.
     */
    public FTReplManToGatewayServiceContextHolder() {
    }

    public FTReplManToGatewayServiceContextHolder(FTReplManToGatewayServiceContext initial) {
        value = initial;
    }

    public void _read(final InputStream in) {
        value = FTReplManToGatewayServiceContextHelper.read(in);
    }

    public void _write(final OutputStream out) {
        FTReplManToGatewayServiceContextHelper.write(out, value);
    }

    public TypeCode _type() {
        return FTReplManToGatewayServiceContextHelper.type();
    }
}
