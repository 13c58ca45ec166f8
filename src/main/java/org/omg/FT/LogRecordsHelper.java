/*
 * Marshals a sequence of LogRecord values to and from CORBA streams and Any values, and builds its
 * alias TypeCode lazily on first use. write emits the element count as an unsigned long and then
 * each element through LogRecordHelper, and read consumes the same layout in the same order;
 * LogRecordsHolder delegates to both. extract checks the Any's TypeCode first, then, for an
 * org.openorb.CORBA.Any, reuses an already held LogRecordsHolder or decodes once and reinserts a
 * holder so later extractions skip decoding.
 */
package org.omg.FT;

// Java helper class for sequence LogRecords
// IDL:omg.org/FT/LogRecords:1.0
public class LogRecordsHelper {

    /**
     * Set once at class load by probing for org.openorb.CORBA.Any by name, so extract takes the
     * holder-reuse path only when that class could be loaded.
     */
    private static final boolean HAS_OPENORB;
    static {
        boolean openorb_available = true;
        try {
            Class openorb = Class.forName("org.openorb.CORBA.Any");
        } catch(ClassNotFoundException cnf) {
            openorb_available = false;
        }
        HAS_OPENORB = openorb_available;
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    public static void insert(org.omg.CORBA.Any a, LogRecord[] that) {
        a.insert_Streamable(new LogRecordsHolder(that));
    }

    public static LogRecord[] extract(org.omg.CORBA.Any a) {
        // A TypeCode mismatch raises MARSHAL before any bytes are decoded.
        if (!a.type().equal(type()))  throw new org.omg.CORBA.MARSHAL();
        if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any) {
            org.openorb.CORBA.Any any = (org.openorb.CORBA.Any)a;
            try {
                org.omg.CORBA.portable.Streamable st = any.extract_Streamable();
                if (st instanceof LogRecordsHolder)
                    return ((LogRecordsHolder)st).value;
            } catch (org.omg.CORBA.BAD_INV_ORDER ex) {  }
            LogRecordsHolder holder = new LogRecordsHolder(read(a.create_input_stream()));
            // Reinserting the decoded holder lets the next extract on this Any return the same
            // array without decoding again.
            a.insert_Streamable(holder);
            return holder.value;
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // Bound 0 makes the sequence unbounded; the element TypeCode comes from
            // LogRecordHelper.type().
            _tc = orb.create_alias_tc(id(), "LogRecords", orb.create_sequence_tc(0, LogRecordHelper.type()));
        }
        return _tc;
    }

    public static String id() {
        return "IDL:omg.org/FT/LogRecords:1.0";
    }

    public static LogRecord[] read(org.omg.CORBA.portable.InputStream istream) {
        LogRecord[] value = null;
        int _len0 = istream.read_ulong();
        // The array is sized from the count read first; a count of 3 gives three
        // LogRecordHelper.read calls in order.
        value = new LogRecord[_len0];
        for (int _o1 = 0;_o1 < value.length; ++_o1)
            value[_o1] = org.omg.FT.LogRecordHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, LogRecord[] value) {
        ostream.write_ulong(value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
            org.omg.FT.LogRecordHelper.write(ostream, value[_i0]);
    }

}
