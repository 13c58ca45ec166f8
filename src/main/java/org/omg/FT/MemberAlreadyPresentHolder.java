package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds a object of type <code>MemberAlreadyPresent</code> for
 * <code>in</code>, <code>out</code> and <code>inout</code> parameter passing.
 */

public final class MemberAlreadyPresentHolder implements Streamable{

    /**
     * Holds the <code>MemberAlreadyPresent</code> value.
     */
    public MemberAlreadyPresent value;

    /**
     * Normal constructor.
     */
    public MemberAlreadyPresentHolder () { }

    /**
     * small constructor.
     * @param initial initial value of the holder.
     */
    public MemberAlreadyPresentHolder (final MemberAlreadyPresent initial) {
        value = initial;
    }

    /**
     * Get the <code>MemberAlreadyPresent</code> from a stream.
     */
    public void _read( final InputStream in ) {
        value = MemberAlreadyPresentHelper.read( in );
    }

    /**
     * Write the <code>MemberAlreadyPresent</code> to a stream.
     */
    public void _write( final OutputStream out ) {
        MemberAlreadyPresentHelper.write( out, value );
    }

    /**
     * returns the type code of <code>MemberAlreadyPresent</code>.
     */
    public TypeCode _type() {
        return MemberAlreadyPresentHelper.type();
    }

}
