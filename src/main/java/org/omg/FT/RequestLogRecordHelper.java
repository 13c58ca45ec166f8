/*
 * Marshals RequestLogRecord structs. It puts them into and takes them out of Any values, streams
 * them as four fields in declaration order, and builds their struct TypeCode. insert stores a
 * holder in the Any. extract first checks the TypeCode, and on OpenORB Any values it reuses a
 * stored holder or decodes the value and caches a holder. type() builds the TypeCode once under a
 * class-wide lock.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public class RequestLogRecordHelper
{
    /**
     * Fixed once at class load by probing for the OpenORB Any class, so that extract uses its
     * extra API only when that class is present.
     */
    private static final boolean HAS_OPENORB;
    static {
        boolean has_openorb = false;
        try { Class.forName("org.openorb.CORBA.Any"); has_openorb = true; } catch (ClassNotFoundException e) {}
        HAS_OPENORB = has_openorb;
    }
    
    private static TypeCode _tc = null;
    private static final String _id = "IDL:omg.org/FT/RequestLogRecord:1.0";
    
    public static void insert(org.omg.CORBA.Any a, RequestLogRecord that)
    {
        a.insert_Streamable(new RequestLogRecordHolder(that));
    }
    
    public static RequestLogRecord extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.MARSHAL();
        }
        // If extract_Streamable yields a RequestLogRecordHolder, its value is returned without
        // decoding. Otherwise the record is decoded from the stream and stored back as a holder,
        // so later extracts from the same Any can skip decoding.
        if (HAS_OPENORB && (a instanceof org.openorb.CORBA.Any)) {
            org.openorb.CORBA.Any tmp = (org.openorb.CORBA.Any)a;
            try {
                Streamable streamable = tmp.extract_Streamable();
                if (streamable instanceof RequestLogRecordHolder) {
                    return ((RequestLogRecordHolder)streamable).value;
                }
            } catch (org.omg.CORBA.BAD_INV_ORDER e) {
                // no streamable inside, decode the value from the stream below
            }
            RequestLogRecordHolder holder = new RequestLogRecordHolder(read(a.create_input_stream()));
            a.insert_Streamable(holder);
            return holder.value;
        } else {        
            // Other Any implementations decode a fresh record on every call.
            return read(a.create_input_stream());
        }
    }

    /**
     * True only while type() is building the TypeCode. A re-entrant call during that build gets a
     * recursive TypeCode for _id instead of starting the build again.
     */
    private static boolean _working = false;
    public static TypeCode type()
    {
        // The unsynchronized test skips the lock once the TypeCode exists. The test repeated
        // inside the lock returns the result built by a thread that held it first.
        if (_tc == null) {
        synchronized (org.omg.CORBA.TypeCode.class)
        {
            if (_tc != null) {
                return _tc;
            }
            if (_working) {
                return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
            }
            _working = true;
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            org.omg.CORBA.StructMember []_members = new org.omg.CORBA.StructMember[4];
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
            _members[3].name = "server";
            _members[3].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
            // Member order must match read and write, because code that decodes an Any by its
            // TypeCode follows this order.
            _tc = orb.create_struct_tc(RequestLogRecordHelper.id(),"RequestLogRecord",_members);
            _working = false;
        }
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    /**
     * Fields are read in the order write emits them: two strings, a long, then an object
     * reference.
     */
    public static RequestLogRecord read(org.omg.CORBA.portable.InputStream $input)
    {
        RequestLogRecord value = new RequestLogRecord();
        value.operation = $input.read_string();
        value.client_id = $input.read_string();
        value.retention_id = $input.read_long();
        value.server = $input.read_Object();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream $output, RequestLogRecord value)
    {
        $output.write_string(value.operation);
        $output.write_string(value.client_id);
        $output.write_long(value.retention_id);
        $output.write_Object(value.server);
    }
}
