/*
 * Converts CallLogRecordPAR structs to and from CORBA streams and Any values, and describes them
 * with a cached struct TypeCode. insert stamps the Any with type() and then calls write. extract
 * checks the Any's TypeCode against type() before calling read. read and write handle the fields
 * in the same order as the TypeCode members (call_rec, arguments, timestamp), because the encoded
 * stream carries no field names.
 */
package org.omg.FT;

/**
 * Helper class for : CallLogRecordPAR
 */
public class CallLogRecordPARHelper
{
    public static void insert (org.omg.CORBA.Any a, CallLogRecordPAR that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static CallLogRecordPAR extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    /**
     * Builds the struct TypeCode once under a lock on the TypeCode class and caches it in _tc. The
     * lock is reentrant, so a call back into here on the same thread finds _working set while a
     * member's TypeCode is being built. That call gets a recursive TypeCode for id() instead of
     * starting the build again.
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
                _members[0].name = "call_rec";
                _members[0].type = CallLogRecordHelper.type();
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "arguments";
                _members[1].type = ParametersHelper.type();
                _members[2] = new org.omg.CORBA.StructMember();
                _members[2].name = "timestamp";
                // timestamp is encoded as a 64-bit tk_longlong, matching read_longlong and
                // write_longlong below.
                _members[2].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
                _tc = orb.create_struct_tc(id(), "CallLogRecordPAR", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/CallLogRecordPAR:1.0";
    }

    public static CallLogRecordPAR read (org.omg.CORBA.portable.InputStream istream)
    {
        CallLogRecordPAR value = new CallLogRecordPAR();
        value.call_rec = CallLogRecordHelper.read(istream);
        value.arguments = ParametersHelper.read(istream);
        value.timestamp = istream.read_longlong();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, CallLogRecordPAR value)
    {
        CallLogRecordHelper.write(ostream, value.call_rec);
        ParametersHelper.write(ostream, value.arguments);
        ostream.write_longlong(value.timestamp);
    }

}
