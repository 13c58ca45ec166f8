/*
 * Converts FTRequestServiceContext structs to and from CORBA Any values and streams, and builds
 * their struct TypeCode on first use. The struct carries a client id string, a retention id long,
 * an expiration time handled by TimeTHelper, and a location string. read, write and type() all
 * list these in that order. insert stores a holder in the Any. extract verifies the TypeCode, then
 * decodes the struct or, on OpenORB, returns a stored holder.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;
import org.omg.TimeBase.TimeTHelper;

public class FTRequestServiceContextHelper {
    /**
     * Fixed at class load; a failed probe leaves it false rather than failing class
     * initialization.
     */
    private static final boolean HAS_OPENORB;

    static {
        boolean openorb = false;

        try {
            Class.forName("org.openorb.CORBA.Any");
            openorb = true;
        }
        catch (ClassNotFoundException ex) {
            openorb = false;
        }

        HAS_OPENORB = openorb;
    }

    private static TypeCode _tc = null;
    /**
     * Guards against endless recursion if building the TypeCode re-enters type() on the same
     * thread, which Java's reentrant synchronized lock would otherwise allow.
     */
    private static boolean _working = false;

    public static void insert(final Any a, final FTRequestServiceContext that) {
        a.insert_Streamable(new FTRequestServiceContextHolder(that));
    }

    public static FTRequestServiceContext extract(final Any a) {
        if (!a.type().equal(type())) {
            throw new MARSHAL();
        }

        if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any) {
            org.openorb.CORBA.Any any = (org.openorb.CORBA.Any) a;

            try {
                Streamable st = any.extract_Streamable();
                if (st instanceof FTRequestServiceContextHolder) {
                    return ((FTRequestServiceContextHolder)st).value;
                }
            }
            catch (BAD_INV_ORDER ex) {
                // Ignored
            }

            // Fallthrough: use default behavior
            FTRequestServiceContextHolder holder = new FTRequestServiceContextHolder(read(a.create_input_stream()));
            // Stores the decoded value back in the Any, so a second extract can find it as a
            // holder instead of decoding again.
            a.insert_Streamable(holder);
            return holder.value;
        }

        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_tc == null) {
            synchronized (typeCodeClass == null ? (typeCodeClass = FTRequestServiceContextHelper.classForName("org.omg.CORBA.TypeCode")) : typeCodeClass) {
                if (_tc == null) {
                    if (_working) {
                        return ORB.init().create_recursive_tc(FTRequestServiceContextHelper.id());
                    }
                    else {
                        _working = true;

                        ORB orb = ORB.init();
                        // Four members, matching the four fields that read and write handle.
                        StructMember[] members = new StructMember[4];
                        for (int i = 0; i < members.length; i++) {
                            members[i] = new StructMember();
                        }

                        members[0].name = "client_id";
                        members[0].type = orb.get_primitive_tc(TCKind.tk_string);

                        members[1].name = "retention_id";
                        members[1].type = orb.get_primitive_tc(TCKind.tk_long);

                        members[2].name = "expiration_time";
                        // expiration_time reuses TimeTHelper's TypeCode, so its wire form is
                        // whatever TimeTHelper.read and write define.
                        members[2].type = TimeTHelper.type();

                        members[3].name = "location";
                        members[3].type = orb.get_primitive_tc(TCKind.tk_string);

                        _tc = orb.create_struct_tc(id(), "FTRequestServiceContext", members);
                        _working = false;
                    }
                }
            }
        }

        return _tc;
    }

    public static java.lang.String id() {
        return "IDL:omg.org/FT/FTRequestServiceContext:1.0";
    }

    public static FTRequestServiceContext read(final InputStream in) {
        FTRequestServiceContext that = new FTRequestServiceContext();
        // The two strings and the long are read in the exact order write emits them; reading
        // location before retention_id would misalign every later field.
        that.client_id = in.read_string();
        that.retention_id = in.read_long();
        that.expiration_time = TimeTHelper.read(in);
        that.location = in.read_string();
        return that;
    }

    public static void write(final OutputStream out, final FTRequestServiceContext that) {
        out.write_string(that.client_id);
        out.write_long(that.retention_id);
        TimeTHelper.write(out, that.expiration_time);
        out.write_string(that.location);
    }

    // Internal support for type().
    static Class typeCodeClass;
    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // Rethrown as NoClassDefFoundError with the original message, because type() declares
            // no checked exceptions.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
