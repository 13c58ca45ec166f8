/*
 * Plain IDL struct with the same fields as CheckpointLogRecord: state bytes, 64-bit timestamp and
 * int retention id, defaulting to null and zero.
 */
package org.omg.FT;

/**
 * Idl struct UpdateLogRecord
 */
public final class UpdateLogRecord
    implements org.omg.CORBA.portable.IDLEntity
{
    public byte[] state = null;
    public long timestamp = (long)0;
    public int current_retention_id = 0;

    public UpdateLogRecord()
    {
    }

    public UpdateLogRecord(byte[] state, long timestamp, int current_retention_id)
    {
        this.state = state;
        this.timestamp = timestamp;
        this.current_retention_id = current_retention_id;
    }

}
