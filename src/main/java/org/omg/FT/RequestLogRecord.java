/*
 * Plain data struct for a logged request. RequestLogRecordHelper reads and writes its public
 * fields in declaration order: operation, client id, retention id, server reference.
 */
package org.omg.FT;

/**
 * Log entry describing a request.
 */ 
final public class RequestLogRecord
    implements org.omg.CORBA.portable.IDLEntity
{
    public String operation;
    public String client_id;
    public int retention_id;
    public org.omg.CORBA.Object server;

    /**
     * Leaves all fields null or zero so that RequestLogRecordHelper.read can fill them in.
     */
    public RequestLogRecord()
    {
    }

    public RequestLogRecord(String operation, String client_id, int retention_id, org.omg.CORBA.Object server)
    {
        this.operation = operation;
        this.client_id = client_id;
        this.retention_id = retention_id;
        this.server = server;
    }

    
}
