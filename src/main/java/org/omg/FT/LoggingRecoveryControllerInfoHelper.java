/*
 * Marshals the LoggingRecoveryControllerInfo struct and builds its struct TypeCode. read and write
 * handle the_loggrec_c first and the_location second, delegating to
 * LoggingRecoveryControllerHelper and LocationHelper, and that order matches the member order
 * given to the TypeCode. extract checks the TypeCode, then, for an org.openorb.CORBA.Any, reuses a
 * held holder or decodes once and reinserts it.
 */
package org.omg.FT;

// Java helper class for struct LoggingRecoveryControllerInfo
// IDL:omg.org/FT/LoggingRecoveryControllerInfo:1.0
public class LoggingRecoveryControllerInfoHelper {

    /**
     * Decided once at class load by trying to load org.openorb.CORBA.Any by name; false disables
     * the holder-reuse path in extract.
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
    public static void insert(org.omg.CORBA.Any a, LoggingRecoveryControllerInfo that) {
        a.insert_Streamable(new org.omg.FT.LoggingRecoveryControllerInfoHolder(that));
    }

    public static LoggingRecoveryControllerInfo extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type()))  throw new org.omg.CORBA.MARSHAL();
        if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any) {
            org.openorb.CORBA.Any any = (org.openorb.CORBA.Any)a;
            try {
                org.omg.CORBA.portable.Streamable st = any.extract_Streamable();
                if (st instanceof LoggingRecoveryControllerInfoHolder)
                    return ((LoggingRecoveryControllerInfoHolder)st).value;
            } catch (org.omg.CORBA.BAD_INV_ORDER ex) {  }
            LoggingRecoveryControllerInfoHolder holder = new LoggingRecoveryControllerInfoHolder(read(a.create_input_stream()));
            a.insert_Streamable(holder);
            return holder.value;
        }
        return read(a.create_input_stream());
    }

    /**
     * Marks a TypeCode build in progress, so a nested request for this id while member TypeCodes
     * are being built gets a recursive TypeCode instead of re-entering the build.
     */
    private static boolean _working = false;
    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building the TypeCode.
            synchronized(org.omg.CORBA.TypeCode.class) {
                if(_tc != null)
                    return _tc;
                if(_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.StructMember _members[] = null;
                _members = new org.omg.CORBA.StructMember [2];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "the_loggrec_c";
                _members[0].type = org.omg.FT.LoggingRecoveryControllerHelper.type();
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "the_location";
                _members[1].type = org.omg.FT.LocationHelper.type();
                // Members must stay in this order, controller then location, because read and
                // write use the same order on the wire.
                _tc = orb.create_struct_tc(id(), "LoggingRecoveryControllerInfo", _members);
                // Reset only on normal completion; an exception from a member helper above leaves
                // _working true.
                _working = false;
            }
        }
        return _tc;
    }

    public static String id() {
        return "IDL:omg.org/FT/LoggingRecoveryControllerInfo:1.0";
    }

    public static LoggingRecoveryControllerInfo read(org.omg.CORBA.portable.InputStream istream) {
        // Fields are decoded in member order into a new struct, so the caller receives a fresh
        // object each time.
        LoggingRecoveryControllerInfo value = new LoggingRecoveryControllerInfo();
        value.the_loggrec_c = org.omg.FT.LoggingRecoveryControllerHelper.read(istream);
        value.the_location = org.omg.FT.LocationHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, LoggingRecoveryControllerInfo value) {
        // A null value fails here with NullPointerException before anything is written.
        org.omg.FT.LoggingRecoveryControllerHelper.write(ostream, value.the_loggrec_c);
        org.omg.FT.LocationHelper.write(ostream, value.the_location);
    }

}
