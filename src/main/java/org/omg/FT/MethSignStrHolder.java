package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds a object of type <code>MethSignStr</code> for
 * <code>in</code>, <code>out</code> and <code>inout</code> parameter passing.
 */

public final class MethSignStrHolder implements Streamable{

    /**
     * Holds the <code>MethSignStr</code> value.
     */
    public MethSignStr value;

    /**
     * Normal constructor.
     */
    public MethSignStrHolder () { }

    /**
     * small constructor.
     * @param initial initial value of the struct.
     */
    public MethSignStrHolder (final MethSignStr initial) {
        value = initial;
    }

    /**
     * Get the <code>MethSignStr</code> from a stream.
     */
    public void _read( final InputStream in ) {
        value = MethSignStrHelper.read( in );
    }

    /**
     * Write the <code>MethSignStr</code> to a stream.
     */
    public void _write( final OutputStream out ) {
        MethSignStrHelper.write( out, value );
    }

    /**
     * returns the type code of <code>MethSignStr</code>.
     */
    public TypeCode _type() {
        return MethSignStrHelper.type();
    }

}
