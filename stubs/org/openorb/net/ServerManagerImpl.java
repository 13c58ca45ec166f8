// Stand-in for OpenORB's org.openorb.net.ServerManagerImpl (ORB feature "ServerCPCManager"): only
// find_adapter(), whose empty key names the ORB's forward adapter.
package org.openorb.net;

import org.openorb.adapter.fwd.ForwardAdapter;

public class ServerManagerImpl
{
    private final org.openorb.CORBA.ORB orb;
    private ForwardAdapter forward;

    public ServerManagerImpl(org.openorb.CORBA.ORB orb)
    {
        this.orb = orb;
    }

    public org.openorb.CORBA.ORB orb()
    {
        return orb;
    }

    public synchronized org.openorb.adapter.ObjectAdapter find_adapter(byte[] key)
    {
        if (key.length > 0)
        {
            return null;
        }
        if (forward == null)
        {
            forward = new ForwardAdapter(this);
        }
        return forward;
    }
}
