/*
 * Converts UpdateLogRecord structs between Java objects, CORBA streams and Any values. type()
 * builds and caches a three-member struct TypeCode. insert tags the Any with it before writing,
 * and extract throws MARSHAL unless the Any's TypeCode equals it. read and write handle state
 * through StateHelper, then timestamp as a longlong and retention id as a long. That is the
 * TypeCode's member order, which matters because the encoded struct carries no field names.
 */
package org.omg.FT;

/**
 * Helper class for : UpdateLogRecord
 */
public class UpdateLogRecordHelper
{
    public static void insert (org.omg.CORBA.Any a, UpdateLogRecord that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static UpdateLogRecord extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    /**
     * Built once under the TypeCode class lock and cached in _tc. If the build reenters on the
     * same thread, _working is true and a recursive TypeCode for id() is returned.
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
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[3];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "state";
                _members[0].type = StateHelper.type();
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "timestamp";
                _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
                _members[2] = new org.omg.CORBA.StructMember();
                _members[2].name = "current_retention_id";
                // tk_long is the 32-bit CORBA long, matching the int field and read_long.
                _members[2].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                _tc = orb.create_struct_tc(id(), "UpdateLogRecord", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/UpdateLogRecord:1.0";
    }

    public static UpdateLogRecord read (org.omg.CORBA.portable.InputStream istream)
    {
        UpdateLogRecord value = new UpdateLogRecord();
        value.state = StateHelper.read(istream);
        value.timestamp = istream.read_longlong();
        value.current_retention_id = istream.read_long();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, UpdateLogRecord value)
    {
        StateHelper.write(ostream, value.state);
        ostream.write_longlong(value.timestamp);
        ostream.write_long(value.current_retention_id);
    }

}
