/*
 * Streamable box for a FaultMonitorInfo array, used for out and inout parameters and Any storage;
 * _read replaces value with a newly decoded array, and all work is delegated to
 * FaultMonitorInfosHelper.
 */
package org.omg.FT;

public final class FaultMonitorInfosHolder implements org.omg.CORBA.portable.Streamable
{
    public FaultMonitorInfo value[];

    public FaultMonitorInfosHolder()
    {
    }

    public FaultMonitorInfosHolder(FaultMonitorInfo initial[])
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = FaultMonitorInfosHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        FaultMonitorInfosHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return FaultMonitorInfosHelper.type();
    }
}
