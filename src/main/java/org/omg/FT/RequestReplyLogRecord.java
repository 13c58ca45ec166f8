/*
 * Data struct that pairs a logged request's operation, client id, argument Any values, retention
 * id and server with an Any holding its reply. RequestReplyLogRecordHelper streams the six fields
 * in declaration order.
 */
package org.omg.FT;

/**
 * Log entry describing a request together with its reply.
 */ 
final public class RequestReplyLogRecord
    implements org.omg.CORBA.portable.IDLEntity
{
    public String operation;
    public String client_id;
    public org.omg.CORBA.Any []arguments;
    public int retention_id;
    public org.omg.CORBA.Object server;
    public org.omg.CORBA.Any reply;

    public RequestReplyLogRecord()
    {
    }

    /**
     * Stores the given arguments array itself rather than a copy, so later changes to that array
     * show up in the record.
     */
    public RequestReplyLogRecord(String operation, String client_id, org.omg.CORBA.Any[] arguments, int retention_id, org.omg.CORBA.Object server, org.omg.CORBA.Any reply)
    {
        this.operation = operation;
        this.client_id = client_id;
        this.arguments = arguments;
        this.retention_id = retention_id;
        this.server = server;
        this.reply = reply;
    }

}
