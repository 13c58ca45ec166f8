// Stand-in for the modified OpenORB's org.omg.CORBA.REPLY_ALREADY_THERE: thrown by a server
// interceptor that has prepared the reply itself (ServerRequest.createNoInvokeReply/createExceptionReply);
// the servant is skipped and that reply (or an empty normal one) is sent (see org.openorb.PI.ServerInterceptorAdapter).
package org.omg.CORBA;

public final class REPLY_ALREADY_THERE extends SystemException
{
    /** true: a normal reply was prepared, false: an exception reply. */
    public boolean normal_reply = true;

    public REPLY_ALREADY_THERE(boolean normal_reply)
    {
        super("", 0, CompletionStatus.COMPLETED_NO);
        this.normal_reply = normal_reply;
    }

    public REPLY_ALREADY_THERE(String reason, int minor, CompletionStatus completed)
    {
        super(reason, minor, completed);
    }
}
