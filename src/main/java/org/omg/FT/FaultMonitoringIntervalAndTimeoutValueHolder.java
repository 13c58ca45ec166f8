/*
 * Mutable Streamable container for a FaultMonitoringIntervalAndTimeoutValue, used for out and
 * inout arguments and for storing the struct in an Any. _read, _write and _type all delegate to
 * the Helper, so the wire format and TypeCode are defined in one place.
 */
package org.omg.FT;

/**
 * Generated from IDL definition of struct "FaultMonitoringIntervalAndTimeoutValue"
 */

public final class FaultMonitoringIntervalAndTimeoutValueHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until it is assigned or filled by _read.
     */
    public org.omg.FT.FaultMonitoringIntervalAndTimeoutValue value;

    public FaultMonitoringIntervalAndTimeoutValueHolder ()
    {
    }
    public FaultMonitoringIntervalAndTimeoutValueHolder (final org.omg.FT.FaultMonitoringIntervalAndTimeoutValue initial)
    {
        value = initial;
    }
    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        value = org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.read (in);
    }
    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.write (out,value);
    }
    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.type ();
    }
}
