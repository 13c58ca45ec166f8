// Stand-in for OpenORB's org.openorb.CORBA.SystemExceptionHelper: insert() gives the Any a tk_except
// TypeCode (JacORB's helper uses tk_struct) with JacORB's marshalled body; id() is the repository id.
package org.openorb.CORBA;

import org.omg.CORBA.StructMember;

public final class SystemExceptionHelper
{
    private SystemExceptionHelper()
    {
    }

    public static String id(org.omg.CORBA.SystemException ex)
    {
        return "IDL:omg.org/CORBA/" + ex.getClass().getSimpleName() + ":1.0";
    }

    public static void insert(org.omg.CORBA.Any any, org.omg.CORBA.SystemException ex)
    {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        StructMember[] members = {
            new StructMember("minor", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong), null),
            new StructMember("completed", org.omg.CORBA.CompletionStatusHelper.type(), null) };
        any.type(orb.create_exception_tc(id(ex), ex.getClass().getSimpleName(), members));
        org.jacorb.orb.SystemExceptionHelper.write(any.create_output_stream(), ex);
    }
}
