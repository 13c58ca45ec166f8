/*
 * Converts FTReplManToGatewayServiceContext structs, which carry a single long, to and from CORBA
 * Any values and streams, and builds the matching one-member struct TypeCode on first use. insert
 * wraps the value in a holder. extract checks the TypeCode, then reads from the Any's stream or,
 * on OpenORB, reuses a stored holder. read and write handle the one long field.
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

public class FTReplManToGatewayServiceContextHelper {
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
    private static boolean _working = false;

    public static void insert(final Any a, final FTReplManToGatewayServiceContext that) {
        a.insert_Streamable(new FTReplManToGatewayServiceContextHolder(that));
    }

    public static FTReplManToGatewayServiceContext extract(final Any a) {
        if (!a.type().equal(type())) {
            // A TypeCode that differs from type(), such as that of an Any holding a plain long, is
            // rejected here rather than misread.
            throw new MARSHAL();
        }

        // The instanceof test runs only when HAS_OPENORB is true, because && stops at a false left
        // side.
        if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any) {
            org.openorb.CORBA.Any any = (org.openorb.CORBA.Any) a;

            try {
                Streamable st = any.extract_Streamable();
                if (st instanceof FTReplManToGatewayServiceContextHolder) {
                    return ((FTReplManToGatewayServiceContextHolder)st).value;
                }
            }
            catch (BAD_INV_ORDER ex) {
                // Ignored
            }

            // Fallthrough: use default behavior
            FTReplManToGatewayServiceContextHolder holder = new FTReplManToGatewayServiceContextHolder(read(a.create_input_stream()));
            a.insert_Streamable(holder);
            return holder.value;
        }

        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_tc == null) {
            // The lock is the TypeCode Class object, loaded through classForName on first use and
            // kept in typeCodeClass; the inner null check stops a thread that waited on the lock
            // from building _tc a second time.
            synchronized (typeCodeClass == null ? (typeCodeClass = FTReplManToGatewayServiceContextHelper.classForName("org.omg.CORBA.TypeCode")) : typeCodeClass) {
                if (_tc == null) {
                    if (_working) {
                        // Reached only on a re-entrant call while _working is set; it answers with
                        // a recursive TypeCode that names this struct's id.
                        return ORB.init().create_recursive_tc(FTReplManToGatewayServiceContextHelper.id());
                    }
                    else {
                        _working = true;

                        ORB orb = ORB.init();
                        StructMember[] members = new StructMember[1];
                        for (int i = 0; i < members.length; i++) {
                            members[i] = new StructMember();
                        }

                        members[0].name = "current_retention_id";
                        members[0].type = orb.get_primitive_tc(TCKind.tk_long);

                        _tc = orb.create_struct_tc(id(), "FTReplManToGatewayServiceContext", members);
                        // Cleared once the build finishes; after that, the non-null _tc lets later
                        // calls skip the lock.
                        _working = false;
                    }
                }
            }
        }

        return _tc;
    }

    public static java.lang.String id() {
        return "IDL:omg.org/FT/FTReplManToGatewayServiceContext:1.0";
    }

    public static FTReplManToGatewayServiceContext read(final InputStream in) {
        FTReplManToGatewayServiceContext that = new FTReplManToGatewayServiceContext();
        // current_retention_id is the whole payload, so a value such as 42 is read back from the
        // single long that write emitted.
        that.current_retention_id = in.read_long();
        return that;
    }

    public static void write(final OutputStream out, final FTReplManToGatewayServiceContext that) {
        out.write_long(that.current_retention_id);
    }

    // Internal support for type().
    static Class typeCodeClass;
    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
