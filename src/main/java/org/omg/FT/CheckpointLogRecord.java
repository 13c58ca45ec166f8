/*
 * Plain IDL struct holding a state byte array, a 64-bit timestamp and an int retention id; the
 * no-arg constructor leaves them null and zero.
 */
package org.omg.FT;

/**
 * Idl struct CheckpointLogRecord
 */
public final class CheckpointLogRecord
    implements org.omg.CORBA.portable.IDLEntity
{
    public byte[] state = null;
    public long timestamp = (long)0;
    public int current_retention_id = 0;

    public CheckpointLogRecord()
    {
    }

    public CheckpointLogRecord(byte[] state, long timestamp, int current_retention_id)
    {
        this.state = state;
        this.timestamp = timestamp;
        this.current_retention_id = current_retention_id;
    }

}
