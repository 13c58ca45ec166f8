/*
 * Streamable holder that lets a CallLogRecordAS struct travel as an out or inout argument, with
 * reading, writing and the type code delegated to CallLogRecordASHelper.
 */
package org.omg.FT;

/**
 * Holder class for : CallLogRecordAS
 * 
 */
final public class CallLogRecordASHolder
    implements org.omg.CORBA.portable.Streamable
{
    public CallLogRecordAS value;

    // constructors
    public CallLogRecordASHolder()
    {
    }

    public CallLogRecordASHolder(CallLogRecordAS _arg)
    {
        value = _arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // The struct read by the helper replaces the holder's current value.
        value = CallLogRecordASHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        CallLogRecordASHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return CallLogRecordASHelper.type();
    }

}
