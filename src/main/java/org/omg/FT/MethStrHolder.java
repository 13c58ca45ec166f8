package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds a object of type <code>MethStr</code> for
 * <code>in</code>, <code>out</code> and <code>inout</code> parameter passing.
 */

public final class MethStrHolder implements Streamable{

    /**
     * Holds the <code>MethStr</code> value.
     */
    public MethStr value;

    /**
     * Normal constructor.
     */
    public MethStrHolder () { }

    /**
     * small constructor.
     * @param initial initial value of the struct.
     */
    public MethStrHolder (final MethStr initial) {
        value = initial;
    }

    /**
     * Get the <code>MethStr</code> from a stream.
     */
    public void _read( final InputStream in ) {
        value = MethStrHelper.read( in );
    }

    /**
     * Write the <code>MethStr</code> to a stream.
     */
    public void _write( final OutputStream out ) {
        MethStrHelper.write( out, value );
    }

    /**
     * returns the type code of <code>MethStr</code>.
     */
    public TypeCode _type() {
        return MethStrHelper.type();
    }

}
