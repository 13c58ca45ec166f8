/*
 * Java mapping of the IDL struct CallLogRecordAS, which pairs a CallLogRecord with a byte buffer,
 * a byte-order flag and a GIOP version.
 */
package org.omg.FT;

/**
 * Idl struct CallLogRecordAS
 */
public final class CallLogRecordAS
    implements org.omg.CORBA.portable.IDLEntity
{
    public CallLogRecord call_rec = null;
    /**
     * Unlike the other fields, buffer has no initializer, so it is null after the no-argument
     * constructor.
     */
    public byte[] buffer;
    public boolean bigEndian = false;
    public org.omg.GIOP.Version version = null;

    public CallLogRecordAS()
    {
    }

    public CallLogRecordAS(CallLogRecord call_rec, byte[] buffer, boolean bigEndian, 
        org.omg.GIOP.Version version)
    {
        this.call_rec = call_rec;
        this.buffer = buffer;
        this.bigEndian = bigEndian;
        this.version = version;
    }

}
