// Stand-in for OpenORB's org.openorb.adapter.fwd.ForwardAdapter: put(name, obj) makes
// corbaloc:...:port/name reach obj, through JacORB's object key map (ORB.addObjectKey).
package org.openorb.adapter.fwd;

public class ForwardAdapter implements org.openorb.adapter.ObjectAdapter
{
    private final org.openorb.net.ServerManagerImpl manager;

    public ForwardAdapter(org.openorb.net.ServerManagerImpl manager)
    {
        this.manager = manager;
    }

    public void put(String name, org.omg.CORBA.Object target)
    {
        manager.orb().jorb().addObjectKey(name, target);
    }
}
