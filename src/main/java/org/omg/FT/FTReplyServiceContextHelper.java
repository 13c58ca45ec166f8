/*
 * Converts FTReplyServiceContext structs to and from CORBA Any values and streams, and builds
 * their struct TypeCode on first use. The struct holds an any result and a sequence of any
 * arguments. read and write pass each nested Any through the stream's own any encoding, and type()
 * describes the same two members in that order. extract decodes from the Any's stream, except on
 * OpenORB Anys, where a holder already stored in the Any is returned directly.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class FTReplyServiceContextHelper {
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

    public static void insert(final Any a, final FTReplyServiceContext that) {
        a.insert_Streamable(new FTReplyServiceContextHolder(that));
    }

    public static FTReplyServiceContext extract(final Any a) {
        if (!a.type().equal(type())) {
            throw new MARSHAL();
        }

        if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any) {
            org.openorb.CORBA.Any any = (org.openorb.CORBA.Any) a;

            try {
                Streamable st = any.extract_Streamable();
                // A streamable of any other type falls through to decoding, the same as a
                // BAD_INV_ORDER does.
                if (st instanceof FTReplyServiceContextHolder) {
                    return ((FTReplyServiceContextHolder)st).value;
                }
            }
            catch (BAD_INV_ORDER ex) {
                // Ignored
            }

            // Fallthrough: use default behavior
            FTReplyServiceContextHolder holder = new FTReplyServiceContextHolder(read(a.create_input_stream()));
            a.insert_Streamable(holder);
            return holder.value;
        }

        // Without OpenORB, each call decodes a fresh struct from a new input stream, so two
        // extracts from one Any give two distinct objects.
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_tc == null) {
            synchronized (typeCodeClass == null ? (typeCodeClass = FTReplyServiceContextHelper.classForName("org.omg.CORBA.TypeCode")) : typeCodeClass) {
                if (_tc == null) {
                    if (_working) {
                        return ORB.init().create_recursive_tc(FTReplyServiceContextHelper.id());
                    }
                    else {
                        _working = true;

                        ORB orb = ORB.init();
                        StructMember[] members = new StructMember[2];
                        for (int i = 0; i < members.length; i++) {
                            members[i] = new StructMember();
                        }

                        members[0].name = "result";
                        // tk_any means the result's own TypeCode travels with its value, so the
                        // reader needs no prior knowledge of the result type.
                        members[0].type = orb.get_primitive_tc(TCKind.tk_any);

                        members[1].name = "result_arguments";
                        // The arguments member takes its TypeCode from AnySeqHelper, which matches
                        // the AnySeqHelper.read and write calls below.
                        members[1].type = AnySeqHelper.type();

                        _tc = orb.create_struct_tc(id(), "FTReplyServiceContext", members);
                        _working = false;
                    }
                }
            }
        }

        return _tc;
    }

    public static java.lang.String id() {
        return "IDL:omg.org/FT/FTReplyServiceContext:1.0";
    }

    public static FTReplyServiceContext read(final InputStream in) {
        FTReplyServiceContext that = new FTReplyServiceContext();
        // read_any reads the embedded TypeCode and then the value, so a result of any type
        // round-trips; the arguments sequence follows it on the stream.
        that.result = in.read_any();
        that.result_arguments = AnySeqHelper.read(in);
        return that;
    }

    public static void write(final OutputStream out, final FTReplyServiceContext that) {
        out.write_any(that.result);
        AnySeqHelper.write(out, that.result_arguments);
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
