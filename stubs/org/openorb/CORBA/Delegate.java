// Stand-in for OpenORB's org.openorb.CORBA.Delegate: only ior(), the live IOP::IOR of a reference.
// The shadowed org.omg.CORBA_2_3.portable.Delegate implements this interface, so every JacORB
// delegate (org.jacorb.orb.Delegate, final) is one; ior() hands back JacORB's own IOR struct, the one
// in use (after a LOCATION_FORWARD the forwarded one: the FT client interceptors then send its group version).
package org.openorb.CORBA;

public interface Delegate
{
    default org.omg.IOP.IOR ior()
    {
        return ((org.jacorb.orb.Delegate) this).getParsedIOR().getIOR();
    }
}
