/*
 * Streamable box for a FactoryInfo array, used for out and inout parameters and Any storage; every
 * stream and TypeCode operation goes through FactoryInfosHelper.
 */
package org.omg.FT;

public final class FactoryInfosHolder implements org.omg.CORBA.portable.Streamable
{
    public FactoryInfo value[];

    public FactoryInfosHolder()
    {
    }

    public FactoryInfosHolder(FactoryInfo initial[])
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = FactoryInfosHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        FactoryInfosHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return FactoryInfosHelper.type();
    }
}
