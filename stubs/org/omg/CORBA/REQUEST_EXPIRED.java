// Stand-in for the modified OpenORB's org.omg.CORBA.REQUEST_EXPIRED: system exception raised by a
// server interceptor when the FT request's expiration time has passed (marshalled by JacORB by class name).
package org.omg.CORBA;

public final class REQUEST_EXPIRED extends SystemException
{
    public REQUEST_EXPIRED()
    {
        super("", 0, CompletionStatus.COMPLETED_NO);
    }

    public REQUEST_EXPIRED(String reason, int minor, CompletionStatus completed)
    {
        super(reason, minor, completed);
    }
}
