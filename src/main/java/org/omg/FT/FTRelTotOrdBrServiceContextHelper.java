/*
 * Converts FTRelTotOrdBrServiceContext structs to and from CORBA Any values and streams, and
 * builds their struct TypeCode on first use. read and write use a long followed by two IORs.
 * type() lists the same three members in the same order, so all three must change together.
 * extract checks the Any's TypeCode against type() before it decodes anything.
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
import org.omg.IOP.IORHelper;

public class FTRelTotOrdBrServiceContextHelper {
    /**
     * Probed once at class load; if the OpenORB Any class cannot be found, extract skips its
     * OpenORB branch.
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
     * Set while type() is building the TypeCode, so a nested call from the same thread gets a
     * recursive TypeCode by id instead of starting a second build.
     */
    private static boolean _working = false;

    public static void insert(final Any a, final FTRelTotOrdBrServiceContext that) {
        a.insert_Streamable(new FTRelTotOrdBrServiceContextHolder(that));
    }

    public static FTRelTotOrdBrServiceContext extract(final Any a) {
        if (!a.type().equal(type())) {
            throw new MARSHAL();
        }

        if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any) {
            org.openorb.CORBA.Any any = (org.openorb.CORBA.Any) a;

            try {
                // If the Any still holds a holder of this struct's type, as one filled by insert
                // can, its value comes back without decoding; BAD_INV_ORDER counts as a miss.
                Streamable st = any.extract_Streamable();
                if (st instanceof FTRelTotOrdBrServiceContextHolder) {
                    return ((FTRelTotOrdBrServiceContextHolder)st).value;
                }
            }
            catch (BAD_INV_ORDER ex) {
                // Ignored
            }

            // Fallthrough: use default behavior
            FTRelTotOrdBrServiceContextHolder holder = new FTRelTotOrdBrServiceContextHolder(read(a.create_input_stream()));
            // Putting the decoded holder back lets later extract calls on this Any return the
            // value from the holder.
            a.insert_Streamable(holder);
            return holder.value;
        }

        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_tc == null) {
            synchronized (typeCodeClass == null ? (typeCodeClass = FTRelTotOrdBrServiceContextHelper.classForName("org.omg.CORBA.TypeCode")) : typeCodeClass) {
                if (_tc == null) {
                    if (_working) {
                        return ORB.init().create_recursive_tc(FTRelTotOrdBrServiceContextHelper.id());
                    }
                    else {
                        _working = true;

                        ORB orb = ORB.init();
                        StructMember[] members = new StructMember[3];
                        for (int i = 0; i < members.length; i++) {
                            members[i] = new StructMember();
                        }

                        members[0].name = "tot_ord_req_id";
                        members[0].type = orb.get_primitive_tc(TCKind.tk_long);

                        members[1].name = "sender";
                        members[1].type = IORHelper.type();

                        members[2].name = "members_ior";
                        members[2].type = IORHelper.type();

                        // Created only after all three members are filled in; the member order
                        // must match the order that read and write use on the stream.
                        _tc = orb.create_struct_tc(id(), "FTRelTotOrdBrServiceContext", members);
                        _working = false;
                    }
                }
            }
        }

        return _tc;
    }

    public static java.lang.String id() {
        return "IDL:omg.org/FT/FTRelTotOrdBrServiceContext:1.0";
    }

    public static FTRelTotOrdBrServiceContext read(final InputStream in) {
        FTRelTotOrdBrServiceContext that = new FTRelTotOrdBrServiceContext();
        // The struct is rebuilt field by field in write's order, and IORHelper reads each of the
        // two IORs.
        that.tot_ord_req_id = in.read_long();
        that.sender = IORHelper.read(in);
        that.members_ior = IORHelper.read(in);
        return that;
    }

    public static void write(final OutputStream out, final FTRelTotOrdBrServiceContext that) {
        out.write_long(that.tot_ord_req_id);
        IORHelper.write(out, that.sender);
        IORHelper.write(out, that.members_ior);
    }

    // Internal support for type().
    static Class typeCodeClass;
    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // Turns the checked ClassNotFoundException into an unchecked error, so type() can call
            // this inside its synchronized expression.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
