/*
 * Streamable box for one FaultMonitorInfo, used for out and inout parameters and Any storage;
 * _read replaces value with a freshly decoded struct, and every stream and TypeCode operation goes
 * through FaultMonitorInfoHelper.
 */
package org.omg.FT;

public final class FaultMonitorInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public FaultMonitorInfo value;

    public FaultMonitorInfoHolder()
    {
    }

    public FaultMonitorInfoHolder(FaultMonitorInfo initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = FaultMonitorInfoHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        FaultMonitorInfoHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return FaultMonitorInfoHelper.type();
    }
}
