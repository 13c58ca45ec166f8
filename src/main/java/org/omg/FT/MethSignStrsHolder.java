package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds a object of type <code>MethSignStrs</code> for
 * <code>in</code>, <code>out</code> and <code>inout</code> parameter passing.
 */

public final class MethSignStrsHolder implements Streamable{

    /**
     * Holds the <code>MethSignStrs</code> value.
     */
    public MethSignStr[] value;

    /**
     * Normal constructor.
     */
    public MethSignStrsHolder () { }

    /**
     * small constructor.
     * @param initial initial value of the sequence.
     */
    public MethSignStrsHolder (final MethSignStr[] initial) {
        value = initial;
    }

    /**
     * Get the <code>MethSignStrs</code> from a stream.
     */
    public void _read( final InputStream in ) {
        value = MethSignStrsHelper.read( in );
    }

    /**
     * Write the <code>MethSignStrs</code> to a stream.
     */
    public void _write( final OutputStream out ) {
        MethSignStrsHelper.write( out, value );
    }

    /**
     * returns the type code of <code>MethSignStrs</code>.
     */
    public TypeCode _type() {
        return MethSignStrsHelper.type();
    }

}
