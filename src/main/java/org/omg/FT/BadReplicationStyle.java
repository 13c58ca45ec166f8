/*
 * User exception whose message begins with the repository id from BadReplicationStyleHelper.
 */
package org.omg.FT;

/**
 * The user exception: BadReplicationStyle
 */
public final class BadReplicationStyle
    extends org.omg.CORBA.UserException
{
    /**
    * Constructor
    */
    public BadReplicationStyle()
    {
        super(BadReplicationStyleHelper.id());
    }

    public BadReplicationStyle(String detailMessage)
    {
        // The message is the id, one space, then the detail text.
        super(BadReplicationStyleHelper.id() + " " + detailMessage);
    }

}
