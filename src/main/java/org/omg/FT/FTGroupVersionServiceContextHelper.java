/*
 * Encodes FTGroupVersionServiceContext values to and from CORBA streams and Any values, and
 * describes them with a one-member struct TypeCode built on first use. insert sets the Any's type
 * from type() and then writes. extract throws MARSHAL unless the Any's TypeCode equals type(), and
 * then reads. The only member goes through ObjectGroupRefVersionHelper in both directions, so the
 * wire form is whatever that helper writes.
 */
package org.omg.FT;

/**
 * Helper class for : FTGroupVersionServiceContext
 */
public class FTGroupVersionServiceContextHelper
{
    public static void insert (org.omg.CORBA.Any a, FTGroupVersionServiceContext that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static FTGroupVersionServiceContext extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    /**
     * Caches the TypeCode in _tc after building it under a lock on the TypeCode class. A
     * same-thread reentry while _working is true gets a recursive TypeCode for id() rather than
     * restarting the build.
     */
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_tc == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (_tc != null) {
                    return _tc;
                }
                if (_working) {
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                }
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "object_group_ref_version";
                _members[0].type = ObjectGroupRefVersionHelper.type();
                _tc = orb.create_struct_tc(id(), "FTGroupVersionServiceContext", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/FTGroupVersionServiceContext:1.0";
    }

    public static FTGroupVersionServiceContext read (org.omg.CORBA.portable.InputStream istream)
    {
        // The new struct starts with version 0, which the decoded value then overwrites.
        FTGroupVersionServiceContext value = new FTGroupVersionServiceContext();
        value.object_group_ref_version = ObjectGroupRefVersionHelper.read(istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, FTGroupVersionServiceContext value)
    {
        ObjectGroupRefVersionHelper.write(ostream, value.object_group_ref_version);
    }

}
