/*
 * Holds one logged call: its CallLogRecord, the call's arguments as Dynamic parameters and a
 * timestamp. The fields are null or zero unless the constructor sets them.
 */
package org.omg.FT;

/**
 * Idl struct CallLogRecordPAR
 */
public final class CallLogRecordPAR
    implements org.omg.CORBA.portable.IDLEntity
{
    public CallLogRecord call_rec = null;
    public org.omg.Dynamic.Parameter[] arguments = null;
    public long timestamp = (long)0;

    public CallLogRecordPAR()
    {
    }

    public CallLogRecordPAR(CallLogRecord call_rec, org.omg.Dynamic.Parameter[] arguments, long timestamp)
    {
        this.call_rec = call_rec;
        this.arguments = arguments;
        this.timestamp = timestamp;
    }

}
