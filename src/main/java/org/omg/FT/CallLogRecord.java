/*
 * Java mapping of the IDL struct CallLogRecord, with public mutable fields and a constructor that
 * sets every field. The no-argument constructor leaves both strings null and the other fields
 * zero, false or the null character.
 */
package org.omg.FT;

/**
 * Idl struct CallLogRecord
 */
public final class CallLogRecord
    implements org.omg.CORBA.portable.IDLEntity
{
    public String operation = null;
    public String client_id = null;
    public int retention_id = 0;
    public long expiration_time = (long)0;
    public boolean executing = false;
    public char type = (char)0;

    public CallLogRecord()
    {
    }

    public CallLogRecord(String operation, String client_id, int retention_id, 
        long expiration_time, boolean executing, char type)
    {
        this.operation = operation;
        this.client_id = client_id;
        this.retention_id = retention_id;
        this.expiration_time = expiration_time;
        this.executing = executing;
        this.type = type;
    }

}
