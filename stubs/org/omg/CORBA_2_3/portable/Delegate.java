// Stand-in for the modified OpenORB's org.omg.CORBA_2_3.portable.Delegate: jacorb-omgapi's class
// (below, with its OMG notice) that also implements org.openorb.CORBA.Delegate, so JacORB's (final)
// Delegate passes the project's (org.openorb.CORBA.Delegate) casts. Must precede jacorb-omgapi.
/***** Copyright (c) 1999 Object Management Group. Unlimited rights to
       duplicate and use this code are hereby granted provided that this
       copyright notice is included.
*****/

package org.omg.CORBA_2_3.portable;

public abstract class Delegate extends org.omg.CORBA.portable.Delegate
    implements org.openorb.CORBA.Delegate
{
    public java.lang.String get_codebase(org.omg.CORBA.Object self) {
        return null;
    }
}
