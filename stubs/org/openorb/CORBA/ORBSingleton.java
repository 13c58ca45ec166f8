// Stand-in for OpenORB's org.openorb.CORBA.ORBSingleton: JacORB's singleton (jacorb-omgapi's
// ORB.init() always creates org.jacorb.orb.ORBSingleton; this class only satisfies the property value).
package org.openorb.CORBA;

public class ORBSingleton extends org.jacorb.orb.ORBSingleton
{
}
