/*
 * Streamable holder for a Bytearr value kept as a byte array, with marshalling and the type code
 * delegated to BytearrHelper.
 */
package org.omg.FT;

/**
 * Holder class for : Bytearr
 * 
 */
final public class BytearrHolder
    implements org.omg.CORBA.portable.Streamable
{
    public byte[] value;

    // constructors
    public BytearrHolder()
    {
    }

    public BytearrHolder(byte[] _arg)
    {
        // Keeps the caller's array reference as given, without copying it.
        value = _arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = BytearrHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        BytearrHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return BytearrHelper.type();
    }

}
