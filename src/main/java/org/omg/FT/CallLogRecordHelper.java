/*
 * Marshals the CallLogRecord struct. read and write move its six fields through a CDR stream in
 * declaration order. insert and extract put a record into an Any and take it out again using those
 * same methods. type builds the struct TypeCode that insert labels the Any with and that extract
 * checks against.
 */
package org.omg.FT;

/**
 * Helper class for : CallLogRecord
 */
public class CallLogRecordHelper
{
    public static void insert (org.omg.CORBA.Any a, CallLogRecord that)
    {
        // The TypeCode is set before the value is written, so the Any's label matches its
        // contents.
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static CallLogRecord extract (org.omg.CORBA.Any a)
    {
        // TypeCodes are compared with equal, so an Any that holds any other type fails with
        // MARSHAL before its stream is read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Double-checked: _tc is tested without the lock and again inside it, because another
        // thread may have built it in the meantime. The lock is the shared TypeCode class object.
        if (_tc == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (_tc != null) {
                    return _tc;
                }
                // _working is set while the TypeCode is being built, so a call that re-enters
                // during the build gets a recursive TypeCode by id instead of building again
                // without end.
                if (_working) {
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                }
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                // Six members in the same order and with the same kinds as read and write: two
                // strings, a long, a longlong, a boolean and a char. Changing one without the
                // others breaks the marshalling.
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[6];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "operation";
                _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "client_id";
                _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _members[2] = new org.omg.CORBA.StructMember();
                _members[2].name = "retention_id";
                _members[2].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                _members[3] = new org.omg.CORBA.StructMember();
                _members[3].name = "expiration_time";
                // expiration_time is a 64-bit longlong, matching its Java long field; retention_id
                // is a 32-bit long.
                _members[3].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
                _members[4] = new org.omg.CORBA.StructMember();
                _members[4].name = "executing";
                _members[4].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                _members[5] = new org.omg.CORBA.StructMember();
                _members[5].name = "type";
                _members[5].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_char);
                _tc = orb.create_struct_tc(id(), "CallLogRecord", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/CallLogRecord:1.0";
    }

    public static CallLogRecord read (org.omg.CORBA.portable.InputStream istream)
    {
        CallLogRecord value = new CallLogRecord();
        value.operation = istream.read_string();
        value.client_id = istream.read_string();
        value.retention_id = istream.read_long();
        value.expiration_time = istream.read_longlong();
        value.executing = istream.read_boolean();
        // type is sent as a single narrow CORBA char, not as a wchar.
        value.type = istream.read_char();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, CallLogRecord value)
    {
        ostream.write_string(value.operation);
        ostream.write_string(value.client_id);
        ostream.write_long(value.retention_id);
        ostream.write_longlong(value.expiration_time);
        ostream.write_boolean(value.executing);
        ostream.write_char(value.type);
    }

}
