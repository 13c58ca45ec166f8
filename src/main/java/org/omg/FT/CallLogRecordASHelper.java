package org.omg.FT;

/**
 * Helper class for : CallLogRecordAS
 *  
 */
public class CallLogRecordASHelper
{
    /**
     * Boolean value to indicate if the OpenORB implementation is in
     * the class path or not. If available, fast-path access to the
     * internal streamables can speed up access to the data contained
     * in the Any.
     */
    private static final boolean HAS_OPENORB;

    static {
        boolean b = false;
        try {
            Class.forName("org.openorb.CORBA.Any");
            b = true;
        }
        catch (ClassNotFoundException ex) {} 
        HAS_OPENORB = b;
    }

    public static void insert (org.omg.CORBA.Any a, CallLogRecordAS that)
    {
        a.insert_Streamable(new CallLogRecordASHolder(that));
    }

    public static CallLogRecordAS extract (final org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any) {
            final org.openorb.CORBA.Any any = (org.openorb.CORBA.Any)a;
            try {
                // Try to optimize access to the data by looking for
                // a streamable currently embedded in the Any. If the
                // streamable is found and is of the right type, then
                // access data directly from the streamable.
                org.omg.CORBA.portable.Streamable _str    = any.extract_Streamable();
                if (_str instanceof CallLogRecordASHolder)
                    return ((CallLogRecordASHolder)_str).value;
            // If something goes wrong here, recover by creating a
            // new streamable and inserting it in the Any. However,
            // since we have an OpenORB internal Any here, we will
            // use fast-path to do the marshalling and unmarshalling
            // of the data extracted from the Any.
            } catch (final org.omg.CORBA.BAD_INV_ORDER ex) {}

            CallLogRecordASHolder _streamable =
                new CallLogRecordASHolder(read(a.create_input_stream()));
            a.insert_Streamable(_streamable);
            return _streamable.value;
        } else {
            return read(a.create_input_stream());
        }  
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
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
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[4];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "call_rec";
                _members[0].type = CallLogRecordHelper.type();
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "buffer";
                _members[1].type = BytearrHelper.type();
                _members[2] = new org.omg.CORBA.StructMember();
                _members[2].name = "bigEndian";
                _members[2].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                _members[3] = new org.omg.CORBA.StructMember();
                _members[3].name = "version";
                _members[3].type = org.omg.GIOP.VersionHelper.type();
                _tc = orb.create_struct_tc(id(), "CallLogRecordAS", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/CallLogRecordAS:1.0";
    }

    public static CallLogRecordAS read (org.omg.CORBA.portable.InputStream istream)
    {
        CallLogRecordAS value = new CallLogRecordAS();
        value.call_rec = CallLogRecordHelper.read(istream);
        value.buffer = BytearrHelper.read(istream);
        value.bigEndian = istream.read_boolean();
        value.version = org.omg.GIOP.VersionHelper.read(istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, CallLogRecordAS value)
    {
        CallLogRecordHelper.write(ostream, value.call_rec);
        BytearrHelper.write(ostream, value.buffer);
        ostream.write_boolean(value.bigEndian);
        org.omg.GIOP.VersionHelper.write(ostream, value.version);
    }

}
