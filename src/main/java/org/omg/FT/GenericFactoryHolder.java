/*
 * Carries a GenericFactory reference as an out or inout argument, reading and writing it through
 * GenericFactoryHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;

public final class GenericFactoryHolder implements org.omg.CORBA.portable.Streamable {

    /**
     * Null until it is set by a constructor or by _read.
     */
    public GenericFactory value;

    public GenericFactoryHolder() {}

    public GenericFactoryHolder (GenericFactory value) {
        this.value = value;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream) {
        value = GenericFactoryHelper.read(istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream) {
        GenericFactoryHelper.write(ostream,value);
    }

    public TypeCode _type () {
        return GenericFactoryHelper.type();
    }
}
