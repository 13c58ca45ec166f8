// Stand-in for OpenORB's org.openorb.CORBA.ObjectStub: a plain object reference built from an
// IOP::IOR; the delegate comes from JacORB (ORB._getObject).
package org.openorb.CORBA;

public class ObjectStub extends org.omg.CORBA.portable.ObjectImpl
{
    private final String[] ids;

    public ObjectStub(org.omg.CORBA.ORB orb, org.omg.IOP.IOR ior)
    {
        ids = new String[] { ior.type_id };
        _set_delegate(((org.omg.CORBA.portable.ObjectImpl) ORB.jorb(orb)._getObject(ior))._get_delegate());
    }

    public String[] _ids()
    {
        return ids;
    }
}
