// Stand-in for the modified OpenORB's org.omg.CORBA.REPLY_HERE: thrown by a client interceptor at
// send_request to answer the request locally; the stream holds the reply body. The request is not sent:
// ObjectImpl._invoke returns the stream, org.openorb.CORBA.dii.Request reads it into its result.
package org.omg.CORBA;

public final class REPLY_HERE extends SystemException
{
    public org.omg.CORBA.portable.InputStream reply;

    public REPLY_HERE(org.omg.CORBA.portable.InputStream reply)
    {
        super("", 0, CompletionStatus.COMPLETED_NO);
        this.reply = reply;
    }

    public REPLY_HERE(String reason, int minor, CompletionStatus completed)
    {
        super(reason, minor, completed);
    }
}
