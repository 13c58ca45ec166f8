package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds a object of type <code>MemberNotFound</code> for
 * <code>in</code>, <code>out</code> and <code>inout</code> parameter passing.
 */

public final class MemberNotFoundHolder implements Streamable{

    /**
     * Holds the <code>MemberNotFound</code> value.
     */
    public MemberNotFound value;

    /**
     * Normal constructor.
     */
    public MemberNotFoundHolder () { }

    /**
     * small constructor.
     * @param initial initial value of the holder.
     */
    public MemberNotFoundHolder (final MemberNotFound initial) {
        value = initial;
    }

    /**
     * Get the <code>MemberNotFound</code> from a stream.
     */
    public void _read( final InputStream in ) {
        value = MemberNotFoundHelper.read( in );
    }

    /**
     * Write the <code>MemberNotFound</code> to a stream.
     */
    public void _write( final OutputStream out ) {
        MemberNotFoundHelper.write( out, value );
    }

    /**
     * returns the type code of <code>MemberNotFound</code>.
     */
    public TypeCode _type() {
        return MemberNotFoundHelper.type();
    }

}
