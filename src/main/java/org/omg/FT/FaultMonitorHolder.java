/*
 * Streamable box for a FaultMonitor reference, used for out and inout parameters and Any storage;
 * marshalling and the interface TypeCode come from FaultMonitorHelper.
 */
package org.omg.FT;

public final class FaultMonitorHolder implements org.omg.CORBA.portable.Streamable
{
    public FaultMonitor value;

    public FaultMonitorHolder()
    {
    }

    public FaultMonitorHolder(FaultMonitor initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = FaultMonitorHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        FaultMonitorHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return FaultMonitorHelper.type();
    }
}
