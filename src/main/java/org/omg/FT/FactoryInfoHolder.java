/*
 * Wraps a FactoryInfo in a mutable Streamable so it can be passed as an out or inout parameter or
 * stored in an Any; reading, writing and the TypeCode are delegated to FactoryInfoHelper.
 */
package org.omg.FT;

public final class FactoryInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public FactoryInfo value;

    public FactoryInfoHolder()
    {
    }

    public FactoryInfoHolder(FactoryInfo initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = FactoryInfoHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        FactoryInfoHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return FactoryInfoHelper.type();
    }
}
