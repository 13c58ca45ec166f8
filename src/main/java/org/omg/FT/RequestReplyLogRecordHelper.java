/*
 * Marshals RequestReplyLogRecord structs. It puts them into and takes them out of Any values,
 * streams them as six fields in declaration order, and builds their struct TypeCode. The argument
 * list goes through AnySeqHelper and the reply is written as a self-describing any. extract first
 * checks the TypeCode, and on OpenORB Any values it reuses a stored holder or decodes the value
 * and caches a holder. type() builds the TypeCode once under a lock on the TypeCode class, which
 * other helpers of this form also take.
 */
package org.omg.FT;

import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public class RequestReplyLogRecordHelper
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
    private static final String _id = "IDL:omg.org/FT/RequestReplyLogRecord:1.0";
    
    public static void insert(org.omg.CORBA.Any a, RequestReplyLogRecord that)
    {
        a.insert_Streamable(new RequestReplyLogRecordHolder(that));
    }
    
    public static RequestReplyLogRecord extract(org.omg.CORBA.Any a)
    {
        // Rejects an Any of any other type with MARSHAL before any decoding starts.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.MARSHAL();
        }
        if (HAS_OPENORB && (a instanceof org.openorb.CORBA.Any)) {
            org.openorb.CORBA.Any tmp = (org.openorb.CORBA.Any)a;
            try {
                Streamable streamable = tmp.extract_Streamable();
                if (streamable instanceof RequestReplyLogRecordHolder) {
                    return ((RequestReplyLogRecordHolder)streamable).value;
                }
            } catch (org.omg.CORBA.BAD_INV_ORDER e) {
                // no streamable inside, decode the value from the stream below
            }
            // Reached when the Any holds no RequestReplyLogRecordHolder. The decoded record is
            // written back into the Any as a holder, so a second extract from the same Any returns
            // the cached record without decoding the arguments and reply again.
            RequestReplyLogRecordHolder holder = new RequestReplyLogRecordHolder(read(a.create_input_stream()));
            a.insert_Streamable(holder);
            return holder.value;
        } else {        
            // Other Any implementations decode a fresh record, including its argument sequence, on
            // every call.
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
            org.omg.CORBA.StructMember []_members = new org.omg.CORBA.StructMember[6];
            _members[0] = new org.omg.CORBA.StructMember();
            _members[0].name = "operation";
            _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[1] = new org.omg.CORBA.StructMember();
            _members[1].name = "client_id";
            _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[2] = new org.omg.CORBA.StructMember();
            _members[2].name = "arguments";
            // Uses the same AnySeqHelper that read and write use for this field, so the declared
            // type matches the encoding.
            _members[2].type = org.omg.CORBA.AnySeqHelper.type();
            _members[3] = new org.omg.CORBA.StructMember();
            _members[3].name = "retention_id";
            _members[3].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
            _members[4] = new org.omg.CORBA.StructMember();
            _members[4].name = "server";
            _members[4].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
            _members[5] = new org.omg.CORBA.StructMember();
            _members[5].name = "reply";
            // The reply is typed as any, so on the wire it carries its own TypeCode ahead of its
            // value.
            _members[5].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
            _tc = orb.create_struct_tc(RequestReplyLogRecordHelper.id(),"RequestReplyLogRecord",_members);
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
     * Decodes in the order write uses and the TypeCode declares: two strings, an Any sequence, a
     * long, an object reference, then an any.
     */
    public static RequestReplyLogRecord read(org.omg.CORBA.portable.InputStream $input)
    {
        RequestReplyLogRecord value = new RequestReplyLogRecord();
        value.operation = $input.read_string();
        value.client_id = $input.read_string();
        value.arguments = AnySeqHelper.read($input);
        value.retention_id = $input.read_long();
        value.server = $input.read_Object();
        value.reply = $input.read_any();
        return value;
    }

    /**
     * Encodes the fields in the same six-step order that read expects. Reordering these lines
     * would break reading and TypeCode-driven decoding.
     */
    public static void write(org.omg.CORBA.portable.OutputStream $output, RequestReplyLogRecord value)
    {
        $output.write_string(value.operation);
        $output.write_string(value.client_id);
        AnySeqHelper.write($output,value.arguments);
        $output.write_long(value.retention_id);
        $output.write_Object(value.server);
        $output.write_any(value.reply);
    }
}
