/*
 * Holds one logged reply as public fields: client_id and retention_id, an expiration time, the
 * reply Any with its argument Anys, and a char type. The no-argument constructor leaves the
 * default values, and the other constructor stores the references as given without copying.
 */
package org.omg.FT;

public final class ReplyLogRecord
    implements org.omg.CORBA.portable.IDLEntity
{
    public java.lang.String client_id;
    public int retention_id;
    public long expiration_time;
    public org.omg.CORBA.Any reply;
    public org.omg.CORBA.Any[] reply_arguments;
    public char type;

    public ReplyLogRecord ()
    {
    } // ctor

    public ReplyLogRecord (java.lang.String _client_id, int _retention_id, long _expiration_time, org.omg.CORBA.Any _reply, org.omg.CORBA.Any[] _reply_arguments, char _type)
    {
        client_id = _client_id;
        retention_id = _retention_id;
        expiration_time = _expiration_time;
        reply = _reply;
        reply_arguments = _reply_arguments;
        type = _type;
    } // ctor

} // class ReplyLogRecord
