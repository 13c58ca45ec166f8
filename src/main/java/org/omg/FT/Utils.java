/*
 * Collects static helpers for an OpenORB-based fault-tolerance layer: byte and id packing,
 * conversion between CORBA Any values and Java objects or holders, CDR reading and writing of Any
 * contents, and editing of group IORs whose IIOP profiles carry FT group and primary tagged
 * components. The profile-editing methods decode each profile with profile_body, change its
 * components, and rebuild it with body_profile; both use a CDR-encapsulation codec. Recovery
 * replay runs logged calls on a servant by reflection. read_args and read_input_stream rebuild
 * parameters from a stored request buffer, give_object and give_object_holder turn them into Java
 * arguments, and give_any turns the results back into Anys for reply records. Set and property
 * helpers, a notification filter check, readers for a domain description file and binary trace
 * writers complete the class, and its methods keep no state of their own between calls.
 */
package org.omg.FT;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.portable.IDLEntity;
import org.omg.Dynamic.Parameter;
import org.omg.IOP.TaggedProfile;
import org.openorb.iiop.CDRInputStream;
import org.openorb.io.StorageBuffer;

public class Utils {

    private static Object semaphor;

    /**
     * Fixed path of the domain description file that parse_ft_dom_file reads; parse_ft_dom_file_i
     * takes its path as an argument instead.
     */
    private static String ft_dom_name_fn = "/home/ftuser/Research/Experiments/trials/FT_DOMAINS";

    /**
     * One domain entry built by parse_ft_dom_file_i: the name taken from a DB marker line and the
     * hosts listed before the matching DE marker line.
     */
    public static class FTDomInfo {

        public String ft_dom_name;
        public String[] hosts;

        /**
         * Stores the array reference as given rather than a copy, so later changes to the caller's
         * array show through in hosts.
         */
        public FTDomInfo(String _ft_name, String[] _hosts) {
            this.ft_dom_name = _ft_name;
            this.hosts = _hosts;
        }

    }

    /**
     * One-character method type codes. The same literals appear in method_type, which falls back
     * to 'u' for an unknown name, and in is_read_method, which tests for 'r'.
     */
    public static final char UPDATE_VOID = 'v';
    public static final char UPDATE_NON_VOID = 'u';
    public static final char UPDATE_ONEWAY = 'o';
    public static final char READ = 'r';

    /**
     * Integer codes, each value distinct, running from 0 to 81 with 7, 8, 19, 42 and 43 unused; a
     * new code must not reuse a value already taken.
     */
    public static final int START_CALL_BY_CLIENT = 0;
    public static final int EXIT_SEND_REQUEST = 1;
    public static final int ENTER_RECEIVE_REQUEST = 2;
    public static final int YES_REQUEST_RIGHT_PLACE = 3;
    public static final int SEND_FORWARD_EXC = 4;
    public static final int SEND_WR_PRIM_EXC = 5;
    public static final int SEND_REQ_EXP_EXC = 6;
    public static final int EXIT_RECEIVE_REQUEST = 9;
    public static final int ENTER_SEND_REPLY = 10;
    public static final int EXIT_SEND_REPLY = 11;
    public static final int ENTER_RECEIVE_REPLY = 12;
    public static final int EXIT_RECEIVE_REPLY = 13;
    public static final int END_CALL_BY_CLIENT = 14;
    public static final int ENTER_RECEIVE_REQUEST_G = 15;
    public static final int BEG_SYNCH_FAILOVER = 16;
    public static final int END_SYNCH_FAILOVER = 17;

    public static final int EXIT_SEND_REPLY_GW = 18;
    public static final int GW_SEND_TRANSIENT = 20;
    public static final int GW_SEND_REQUESTS = 21;
    public static final int RECEIVE_FIRST_REPLY = 22;
    public static final int ENTER_SEND_REQUEST = 23;
    public static final int CALL_INVOKE = 24;
    public static final int INV_EXITS_SEND_REQUEST = 25;
    public static final int START_WAIT_ANSWER_GW = 26;
    public static final int GET_ANSWER_GW = 27;
    public static final int THROW_REPLY_HERE = 28;
    public static final int REPL_MAN_BEGIN_REC = 29;
    public static final int REPL_MAN_END_REC = 30;
    public static final int REPL_MAN_REC_F_NOT = 31;
    public static final int REPL_MAN_BEGIN_CR_OBJ = 32;
    public static final int REPL_MAN_END_CR_OBJ = 33;
    public static final int EXIT_REPLY_ALREADY_THERE = 34;
    public static final int RECEIVE_EXCEPTION = 35;
    public static final int RECEIVE_OTHER = 36;
    public static final int SEND_REQ_EXP_EXC_GW = 37;
    public static final int SEND_EXCEPTION = 38;
    public static final int SEND_OTHER = 39;
    public static final int SEND_EXCEPTION_RM = 40;
    public static final int SEND_OTHER_RM = 41;
    public static final int START_GET_UPDATE = 44;
    public static final int STOP_GET_UPDATE = 45;
    public static final int START_REC_BR_METHOD_CALL = 46;
    public static final int STOP_REC_BR_METHOD_CALL = 47;
    public static final int START_REC_BR_REPLY = 48;
    public static final int STOP_REC_BR_REPLY = 49;
    public static final int START_REC_METHOD_CALL = 50;
    public static final int STOP_REC_METHOD_CALL = 51;
    public static final int START_REC_REPLY = 52;
    public static final int STOP_REC_REPLY = 53;

    public static final int REPL_MAN_BEG_GET_STATE = 54;
    public static final int REPL_MAN_END_GET_STATE = 55;
    public static final int REPL_MAN_BEG_SET_STATE = 56;
    public static final int REPL_MAN_END_SET_STATE = 57;
    public static final int START_WAIT_UPD_OPER = 58;
    public static final int STOP_WAIT_UPD_OPER = 59;

    public static final int START_GET_S_WAIT = 60;
    public static final int STOP_GET_S_WAIT = 61;
    public static final int START_GET_U_WAIT = 62;
    public static final int STOP_GET_U_WAIT = 63;
    public static final int START_GET_STATE_CALL = 64;
    public static final int STOP_GET_STATE_CALL = 65;
    public static final int START_STATE_REC = 66;
    public static final int STOP_STATE_REC = 67;

    public static final int SEND_GET_STATE_REQ = 68;
    public static final int REC_GET_STATE_REQ = 69;
    public static final int SEND_GET_STATE_REPLY = 70;
    public static final int REC_GET_STATE_REPLY = 71;
    public static final int START_GET_UPDATE_CALL = 72;
    public static final int STOP_GET_UPDATE_CALL = 73;
    public static final int START_UPDATE_REC = 74;
    public static final int STOP_UPDATE_REC = 75;
    public static final int SEND_GET_UPDATE_REQ = 76;
    public static final int REC_GET_UPDATE_REQ = 77;
    public static final int SEND_GET_UPDATE_REPLY = 78;
    public static final int REC_GET_UPDATE_REPLY = 79;
    public static final int START_SET_STATE = 80;
    public static final int STOP_SET_STATE = 81;

    public static Object BACKUP_SYNCH = new Object();


    public static int max(int a, int b) {
        if (a > b) {
            return a;
        }
        else {
            return b;
        }
    }

    public static int min(int a, int b) {
        if (a < b) {
            return a;
        }
        else {
            return b;
        }
    }

    /**
     * Starts from a[0], so an empty array throws ArrayIndexOutOfBoundsException. Every comparison
     * with NaN is false: a NaN later in the array is passed over, while a NaN in a[0] stays the
     * result.
     */
    public static double max(double[] a) {
        double c = a[0];
        for (int i = 1; i < a.length; i++) {
            c = (a[i] > c) ? a[i] : c;
        }
        return c;
    }

    /**
     * Same scan as the array max with the comparison reversed; {3.0, -1.5, 2.0} gives -1.5.
     */
    public static double min(double[] a) {
        double c = a[0];
        for (int i = 1; i < a.length; i++) {
            c = (a[i] < c) ? a[i] : c;
        }
        return c;
    }

    public static void set_true(boolean[] a) {
        for (int i = 0; i < a.length; i++) {
            a[i] = true;
        }
    }

    public static void set_false(boolean[] a, int i) {
        a[i] = false;
    }

    /**
     * True once at least n entries are true, stopping at the n-th one; {true, false, true} with n
     * 2 gives true. The count is compared only right after an increment, so n of 0 or below always
     * gives false.
     */
    public static boolean is_true(boolean[] a, int n) {
        int c = 0;
        for (int i = 0; i < a.length; i++) {
            if (a[i]) {
                c++;
                if (c == n) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Packs l little-endian, lowest byte first: 258 becomes {2, 1, 0, 0, 0, 0, 0, 0}. makeByteId
     * reverses this packing.
     */
    public static byte[] makeIdByte(long l) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            byte c = (byte) ((l >> (i * 8)) & (long) 0xff);
            b[i] = c;
        }
        return b;
    }

    /**
     * Each byte becomes its signed decimal text, so the byte 0xff gives "-1" and 0x2c gives "44".
     */
    public static String[] makeByteArgs(byte[] l) {
        String[] b = new String[l.length];

        for (int i = 0; i < l.length; i++) {
            b[i] = Byte.toString(l[i]);
        }
        return b;
    }

    /**
     * Rebuilds the long from byte 7 down to byte 0, shifting left eight bits per step. A negative
     * byte adds its signed value, and 256 is then added back to undo sign extension; {2, 1, 0, 0,
     * 0, 0, 0, 0} gives 258. An array of any length other than 8 returns -1.
     */
    public static long makeByteId(byte[] l) {
        if (l.length != 8) {
            return (long) -1;
        }
        long b = 0;
        for (int i = 7; i >= 0; i--) {
            b = b << 8;
            b += l[i];
            if (l[i] < 0) {
                b += (long) 256;
            }
        }

        return b;
    }

    //add ret_id at the begin of the byte array representing the state
    public static byte[] add_ret_id_state(byte[] state, int ret_id) {
        // Builds a new array: the four bytes of ret_id in makeIntByte's little-endian order, then
        // state unchanged. readRetId and readRealState split it back. Example: ret_id 300 with
        // state {7} gives {44, 1, 0, 0, 7}.
        byte[] new_a = new byte[state.length + 4];
        byte[] int_a = makeIntByte(ret_id);
        int i = 0;
        for (i = 0; i < 4; i++) {
            new_a[i] = int_a[i];
        }
        for (; i < 4 + state.length ; i++) {
            new_a[i] = state[i - 4];
        }
        return new_a;
    }

    /**
     * Reads the first four bytes back as an int through makeByteInt; s must hold at least four
     * bytes, or the copy throws ArrayIndexOutOfBoundsException.
     */
    public static int readRetId(byte[] s) {
        byte[] ret = new byte[4];
        for (int i = 0; i < 4; i++) {
            ret[i] = s[i];
        }
        return Utils.makeByteInt(ret);
    }

    /**
     * Returns a copy of everything after the four-byte prefix. Input shorter than four bytes gives
     * an empty array, and input of exactly four bytes does too.
     */
    public static byte[] readRealState(byte[] s) {
        if (s.length < 4) {
            return new byte[0];
        }
        byte[] ret = new byte[s.length - 4];
        for (int i = 4; i < s.length; i++) {
            ret[i - 4] = s[i];
        }
        return ret;
    }

    /**
     * Little-endian: byte i holds bits 8i to 8i+7, so 300 becomes {44, 1, 0, 0} and -1 becomes
     * four 0xff bytes.
     */
    public static byte[] makeIntByte(int l) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            byte c = (byte) ((l >> (i * 8)) & 0xff);
            b[i] = c;
        }
        return b;
    }

    /**
     * Rebuilds from the most significant byte down (index 3 to 0), shifting left by eight bits
     * each step. Java bytes are signed, so a negative byte adds its negative value and 256 is
     * added back to restore the 0..255 digit. {44, 1, 0, 0} gives 300, and any length other than
     * four returns -1.
     */
    public static int makeByteInt(byte[] l) {
        if (l.length != 4) {
            return -1;
        }
        int b = 0;
        for (int i = 3; i >= 0; i--) {
            b = b << 8;
            b += l[i];
            if (l[i] < 0) {
                b += 256;
            }
        }

        return b;
    }

    /**
     * Two bytes, low byte first, in the same little-endian order as makeIntByte and makeIdByte.
     */
    public static byte[] makeShortByte(short s) {
        byte[] b = new byte[2];
        b[0] = (byte) (s & 0xff);
        b[1] = (byte) ((s >> 8) & 0xff);
        return b;
    }

    //object id is the number written before '*' in the string
    public static byte[] extract_oid(String s) {
        // Takes the decimal text before the first '*' as a long and packs it with makeIdByte, so
        // "42*x" gives eight bytes starting {42, 0, ...}. A missing '*', or a prefix that
        // Long.parseLong rejects, yields an empty array.
        byte[] oid = new byte[0];

        int i = s.indexOf("*");
        if (i == -1) {
            return new byte[0];
        } else {
            try {
                long l = Long.parseLong(s.substring(0, i));
                oid = Utils.makeIdByte(l);
            } catch (NumberFormatException nfe) {
                oid = new byte[0];
            }
        }
        return oid;
    }

    /**
     * Same parsing as extract_oid, but returns the long itself, with -1 for a missing '*' or a
     * prefix that does not parse.
     */
    public static long extract_oid_l(String s) {
        long oid = (long) -1;

        int i = s.indexOf("*");
        if (i == -1) {
            return (long) -1;
        } else {
            try {
                oid = Long.parseLong(s.substring(0, i));
            } catch (NumberFormatException nfe) {
                oid = (long) -1;
            }
        }
        return oid;
    }

    /**
     * Compares contents byte by byte. A null on either side gives false, even when both sides are
     * null.
     */
    public static boolean byte_a_equal(byte[] b, byte[] c) {
        if (b == null || c == null) {
            return false;
        }
        if (b.length != c.length) {
            return false;
        }
        for (int i = 0; i < b.length; i++) {
            if (b[i] != c[i]) {
                return false;
            }
        }
        return true;
    }


    /**
     * Maps the codes 0 to 4 to short labels for printing; any other value gives an empty string.
     */
    public static String repl_s_string(int r_s) {
        switch (r_s) {
        case 0:
            return "STL";
        case 1:
            return "C_P";
        case 2:
            return "W_P";
        case 3:
            return "ACT";
        case 4:
            return "ACT_W_V";
        }
        return "";
    }

    /**
     * Names a Java class for the Any's TypeCode kind. Unsigned kinds share the signed wrapper of
     * the same width: ushort gives Short, ulong gives Integer and ulonglong gives Long. Struct,
     * union, enum, value_box and native kinds are named from the repository id through
     * get_class_name. Kinds with no mapping, and any exception, give null.
     */
    public static String give_class_name(org.omg.CORBA.Any a) {
        try {
            switch (a.type().kind().value()) {
            case org.omg.CORBA.TCKind._tk_null:
                return null;
            case org.omg.CORBA.TCKind._tk_void:
                return "java.lang.Void";
            case org.omg.CORBA.TCKind._tk_short:
                return "java.lang.Short";
            case org.omg.CORBA.TCKind._tk_long:
                return "java.lang.Integer";
            case org.omg.CORBA.TCKind._tk_ushort:
                return "java.lang.Short";
            case org.omg.CORBA.TCKind._tk_ulong:
                return "java.lang.Integer";
            case org.omg.CORBA.TCKind._tk_float:
                return "java.lang.Float";
            case org.omg.CORBA.TCKind._tk_double:
                return "java.lang.Double";
            case org.omg.CORBA.TCKind._tk_boolean:
                return "java.lang.Boolean";
            case org.omg.CORBA.TCKind._tk_char:
                return "java.lang.Character";
            case org.omg.CORBA.TCKind._tk_octet:
                return "java.lang.Byte";
            case org.omg.CORBA.TCKind._tk_any:
                return "org.omg.CORBA.Any";
            case org.omg.CORBA.TCKind._tk_TypeCode:
                return null;
            case org.omg.CORBA.TCKind._tk_Principal:
                return null;
            case org.omg.CORBA.TCKind._tk_objref:
                return "org.omg.CORBA.Object";
            case org.omg.CORBA.TCKind._tk_struct:
                return Utils.get_class_name(a.type().id());
            case org.omg.CORBA.TCKind._tk_union:
                return Utils.get_class_name(a.type().id());
            case org.omg.CORBA.TCKind._tk_enum:
                return Utils.get_class_name(a.type().id());
            case org.omg.CORBA.TCKind._tk_string:
                return "java.lang.String";
            case org.omg.CORBA.TCKind._tk_sequence:
                return null;
            case org.omg.CORBA.TCKind._tk_array:
                return null;
            case org.omg.CORBA.TCKind._tk_alias:
                return null;
            case org.omg.CORBA.TCKind._tk_except:
                return null;
            case org.omg.CORBA.TCKind._tk_longlong:
                return "java.lang.Long";
            case org.omg.CORBA.TCKind._tk_ulonglong:
                return "java.lang.Long";
            case org.omg.CORBA.TCKind._tk_longdouble:
                return null;
            case org.omg.CORBA.TCKind._tk_wchar:
                return null;
            case org.omg.CORBA.TCKind._tk_wstring:
                return null;
            case org.omg.CORBA.TCKind._tk_fixed:
                return null;
            case org.omg.CORBA.TCKind._tk_value:
                return null;
            case org.omg.CORBA.TCKind._tk_value_box:
                return Utils.get_class_name(a.type().id());
            case org.omg.CORBA.TCKind._tk_native:
                return Utils.get_class_name(a.type().id());
            case org.omg.CORBA.TCKind._tk_abstract_interface:
                return "java.lang.Object";
            default:
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps a Java value in a new Any. With holder set, o is a holder whose public value field is
     * read by reflection; otherwise o itself is used. The runtime class name selects the insert
     * call. The checks are independent ifs, and a class that matches none of them leaves the Any
     * without an inserted value.
     */
    public static org.omg.CORBA.Any give_any(org.omg.CORBA.ORB orb, Object o, boolean holder) {
        org.omg.CORBA.Any a = orb.create_any();
        Object o_inner = null;
        String s_class = "";

        try {
            // A null value, such as the result of a void method, which Method.invoke reports as
            // null, becomes an Any holding the void TypeCode. The TypeCode is inserted as a value,
            // so the Any's own type is TypeCode rather than void.
            if (o == null) {
                a.insert_TypeCode(orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_void));
                return a;
            }
            // A holder whose value field is null fails at getClass, and through the catch below
            // the whole method then returns null.
            if (holder) {
                Object ob = o.getClass().getField("value").get(o);
                s_class = ob.getClass().getName();
                o_inner = ob;
            } else {
                s_class = o.getClass().getName();
                o_inner = o;
            }
            if (s_class.equals("java.lang.Integer") || s_class.equals("int")) {
                a.insert_long(((Integer)o_inner).intValue());
            }
            if (s_class.equals("java.lang.Long") || s_class.equals("long")) {
                a.insert_longlong(((Long)o_inner).longValue());
            }
            if (s_class.equals("java.lang.Boolean") || s_class.equals("boolean")) {
                a.insert_boolean(((Boolean)o_inner).booleanValue());
            }
            if (s_class.equals("java.lang.String")) {
                a.insert_string(((String)o_inner).toString());
            }
            if (s_class.equals("java.lang.Character") || s_class.equals("char")) {
                a.insert_char(((Character)o_inner).charValue());
            }
            if (s_class.equals("java.lang.Short") || s_class.equals("short")) {
                a.insert_short(((Short)o_inner).shortValue());
            }
            if (s_class.equals("java.lang.Float") || s_class.equals("float")) {
                a.insert_float(((Float)o_inner).floatValue());
            }
            if (s_class.equals("java.lang.Double") || s_class.equals("double")) {
                a.insert_double(((Double)o_inner).doubleValue());
            }
            if (s_class.equals("java.lang.Byte") || s_class.equals("byte")) {
                a.insert_octet(((Byte)o_inner).byteValue());
            }

            if (s_class.equals("[B")) {
                org.omg.CORBA.OctetSeqHelper.insert(a, (byte[])o_inner);
            }
            if (s_class.equals("[I")) {
                org.omg.CORBA.LongSeqHelper.insert(a, (int[])o_inner);
            }
            if (s_class.equals("[J")) {
                org.omg.CORBA.LongLongSeqHelper.insert(a, (long[])o_inner);
            }
            if (s_class.equals("[Z")) {
                org.omg.CORBA.BooleanSeqHelper.insert(a, (boolean[])o_inner);
            }
            if (s_class.equals("[S")) {
                org.omg.CORBA.ShortSeqHelper.insert(a, (short[])o_inner);
            }
            if (s_class.equals("[C")) {
                org.omg.CORBA.CharSeqHelper.insert(a, (char[])o_inner);
            }
            if (s_class.equals("[F")) {
                org.omg.CORBA.FloatSeqHelper.insert(a, (float[])o_inner);
            }
            if (s_class.equals("[D")) {
                org.omg.CORBA.DoubleSeqHelper.insert(a, (double[])o_inner);
            }
            if (s_class.equals("[Ljava.lang.String;")) {
                org.omg.CORBA.StringSeqHelper.insert(a, (String[])o_inner);
            }

            if (s_class.equals("org.omg.CORBA.Any")) {
                a.insert_any((org.omg.CORBA.Any)o_inner);
            }
            if (s_class.equals("org.omg.CORBA.Object")) {
                a.insert_Object((org.omg.CORBA.Object)o_inner);
            }
            // Generated IDL types implement IDLEntity, and object references are kept out of this
            // path. The helper's insert is looked up with the exact runtime class as its second
            // parameter, so the lookup succeeds only for that declared type.
            if (o_inner instanceof org.omg.CORBA.portable.IDLEntity && !(o_inner instanceof org.omg.CORBA.Object)) {
                //a struct, union or enum: through its helper
                Class.forName(Utils.get_class_helper_s(s_class)).getMethod("insert", new Class[] {org.omg.CORBA.Any.class, o_inner.getClass()}).invoke(null, new Object[] {a, o_inner});
            }

        } catch (Exception e) {
            // Any reflective or cast failure prints the trace and returns null. exec_meth treats a
            // null result as a failed conversion and records no reply for that call.
            e.printStackTrace();
            return null;
        }
        return a;
    }

    /**
     * Unwraps an Any into a boxed Java value for an IN parameter of a replayed call. Unsigned
     * kinds are read with their unsigned accessors but stored in the signed wrapper of the same
     * width. Constructed kinds go through extract_obj_from_any and the generated helper. Kinds not
     * listed, such as native or abstract interface, leave o null. Nothing is caught here, so
     * exceptions reach the caller; exec_meth then abandons that call.
     */
    private static Object give_object(org.omg.CORBA.Any a) {
        Object o = null;

        switch (a.type().kind().value()) {
        case org.omg.CORBA.TCKind._tk_null:
            return null;
        case org.omg.CORBA.TCKind._tk_void:
            return null;
        case org.omg.CORBA.TCKind._tk_short:
            o = new Short(a.extract_short());
            break;
        case org.omg.CORBA.TCKind._tk_long:
            o = new Integer(a.extract_long());
            break;
        case org.omg.CORBA.TCKind._tk_ushort:
            o = new Short(a.extract_ushort());
            break;
        case org.omg.CORBA.TCKind._tk_ulong:
            o = new Integer(a.extract_ulong());
            break;
        case org.omg.CORBA.TCKind._tk_float:
            o = new Float(a.extract_float());
            break;
        case org.omg.CORBA.TCKind._tk_double:
            o = new Double(a.extract_double());
            break;
        case org.omg.CORBA.TCKind._tk_boolean:
            o = new Boolean(a.extract_boolean());
            break;
        case org.omg.CORBA.TCKind._tk_char:
            o = new Character(a.extract_char());
            break;
        case org.omg.CORBA.TCKind._tk_octet:
            o = new Byte(a.extract_octet());
            break;
        case org.omg.CORBA.TCKind._tk_any:
            o = a.extract_any();
            break;
        case org.omg.CORBA.TCKind._tk_TypeCode:
            o = a.extract_TypeCode();
            break;
        case org.omg.CORBA.TCKind._tk_Principal:
            return null;
        case org.omg.CORBA.TCKind._tk_objref:
            o = a.extract_Object();
            break;
        case org.omg.CORBA.TCKind._tk_struct:
            o = Utils.extract_obj_from_any(a);
            break;
        case org.omg.CORBA.TCKind._tk_union:
            o = Utils.extract_obj_from_any(a);
            break;
        case org.omg.CORBA.TCKind._tk_enum:
            o = Utils.extract_obj_from_any(a);
            break;
        case org.omg.CORBA.TCKind._tk_string:
            o = a.extract_string();
            break;
        case org.omg.CORBA.TCKind._tk_sequence:
            o = Utils.extract_obj_from_any(a);
            break;
        case org.omg.CORBA.TCKind._tk_array:
            o = Utils.extract_obj_from_any(a);
            break;
        case org.omg.CORBA.TCKind._tk_alias:
            o = Utils.extract_obj_from_any(a);
            break;
        case org.omg.CORBA.TCKind._tk_except:
            o = Utils.extract_obj_from_any(a);
            break;
        case org.omg.CORBA.TCKind._tk_longlong:
            o = new Long(a.extract_longlong());
            break;
        case org.omg.CORBA.TCKind._tk_ulonglong:
            o = new Long(a.extract_ulonglong());
            break;
        case org.omg.CORBA.TCKind._tk_longdouble:
            o = new Double(a.extract_double());
            break;
        case org.omg.CORBA.TCKind._tk_wchar:
            o = new Character(a.extract_wchar());
            break;
        case org.omg.CORBA.TCKind._tk_wstring:
            o = a.extract_wstring();
            break;
        case org.omg.CORBA.TCKind._tk_fixed:
            return null;
        case org.omg.CORBA.TCKind._tk_value:
            return null;
        case org.omg.CORBA.TCKind._tk_value_box:
            return null;

        }
        return o;
    }


    /**
     * Builds the holder passed for an OUT or INOUT parameter. With plain set (an OUT parameter),
     * the Any holds only the parameter's TypeCode, as read_args leaves it, so the kind comes from
     * that TypeCode and an empty holder is created. Otherwise the kind is the Any's own type, and
     * the holder gets the extracted value.
     */
    private static Object give_object_holder(org.omg.CORBA.Any a, boolean plain) {
        Object o = null;
        int kind = 0;

        try {

            if (plain) {
                // In plain mode, an Any that does not hold a TypeCode cannot describe an OUT
                // parameter, so a note is printed and null is returned.
                if (a.type().kind().value() != org.omg.CORBA.TCKind._tk_TypeCode) {
                    System.out.println("no read");
                    return null;
                }
                kind = a.extract_TypeCode().kind().value();
            } else {
                kind = a.type().kind().value();
            }

            switch (kind) {
            case org.omg.CORBA.TCKind._tk_null:
                return null;
            case org.omg.CORBA.TCKind._tk_void:
                return null;
            case org.omg.CORBA.TCKind._tk_short:
                o = (plain) ? new org.omg.CORBA.ShortHolder() : new org.omg.CORBA.ShortHolder(a.extract_short());
                break;
            case org.omg.CORBA.TCKind._tk_long:
                o = (plain) ? new org.omg.CORBA.IntHolder() : new org.omg.CORBA.IntHolder(a.extract_long());
                break;
            case org.omg.CORBA.TCKind._tk_ushort:
                o = (plain) ? new org.omg.CORBA.ShortHolder() : new org.omg.CORBA.ShortHolder(a.extract_ushort());
                break;
            case org.omg.CORBA.TCKind._tk_ulong:
                o = (plain) ? new org.omg.CORBA.IntHolder() : new org.omg.CORBA.IntHolder(a.extract_ulong());
                break;
            case org.omg.CORBA.TCKind._tk_float:
                o = (plain) ? new org.omg.CORBA.FloatHolder() : new org.omg.CORBA.FloatHolder(a.extract_float());
                break;
            case org.omg.CORBA.TCKind._tk_double:
                o = (plain) ? new org.omg.CORBA.DoubleHolder() : new org.omg.CORBA.DoubleHolder(a.extract_double());
                break;
            case org.omg.CORBA.TCKind._tk_boolean:
                o = (plain) ? new org.omg.CORBA.BooleanHolder() : new org.omg.CORBA.BooleanHolder(a.extract_boolean());
                break;
            case org.omg.CORBA.TCKind._tk_char:
                o = (plain) ? new org.omg.CORBA.CharHolder() : new org.omg.CORBA.CharHolder(a.extract_char());
                break;
            case org.omg.CORBA.TCKind._tk_octet:
                o = (plain) ? new org.omg.CORBA.ByteHolder() : new org.omg.CORBA.ByteHolder(a.extract_octet());
                break;
            case org.omg.CORBA.TCKind._tk_any:
                o = (plain) ? new org.omg.CORBA.AnyHolder() : new org.omg.CORBA.AnyHolder(a.extract_any());
                break;
            case org.omg.CORBA.TCKind._tk_TypeCode:
                o = (plain) ? new org.omg.CORBA.TypeCodeHolder() : new org.omg.CORBA.TypeCodeHolder( a.extract_TypeCode());
                break;
            case org.omg.CORBA.TCKind._tk_Principal:
                return null;
            // Object references come back as the extracted reference itself, not wrapped in a
            // holder.
            case org.omg.CORBA.TCKind._tk_objref:
                o = a.extract_Object();
                break;
            // Constructed kinds go through holder_with_value, which finds the generated Holder
            // class by name. plain is passed on, so it reads the TypeCode instead of a value.
            case org.omg.CORBA.TCKind._tk_struct:
                o = holder_with_value(a, plain);
                break;
            case org.omg.CORBA.TCKind._tk_union:
                o = holder_with_value(a, plain);
                break;
            case org.omg.CORBA.TCKind._tk_enum:
                o = holder_with_value(a, plain);
                break;
            case org.omg.CORBA.TCKind._tk_string:
                o = (plain) ? new org.omg.CORBA.StringHolder()  : new org.omg.CORBA.StringHolder(a.extract_string());
                break;
            case org.omg.CORBA.TCKind._tk_sequence:
                o = holder_with_value(a, plain);
                break;
            case org.omg.CORBA.TCKind._tk_array:
                o = holder_with_value(a, plain);
                break;
            case org.omg.CORBA.TCKind._tk_alias:
                return null;
            case org.omg.CORBA.TCKind._tk_except:
                o = holder_with_value(a, plain);
                break;
            case org.omg.CORBA.TCKind._tk_longlong:
                o = (plain) ? new org.omg.CORBA.LongHolder()  : new org.omg.CORBA.LongHolder(a.extract_longlong());
                break;
            case org.omg.CORBA.TCKind._tk_ulonglong:
                o = (plain) ? new org.omg.CORBA.LongHolder()  : new org.omg.CORBA.LongHolder(a.extract_ulonglong());
                break;
            case org.omg.CORBA.TCKind._tk_longdouble:
                return null;
            case org.omg.CORBA.TCKind._tk_wchar:
                return null;
            case org.omg.CORBA.TCKind._tk_wstring:
                o = (plain) ? new org.omg.CORBA.StringHolder()  : new org.omg.CORBA.StringHolder(a.extract_wstring());
                break;
            case org.omg.CORBA.TCKind._tk_fixed:
                return null;
            case org.omg.CORBA.TCKind._tk_value:
                return null;
            case org.omg.CORBA.TCKind._tk_value_box:
                return null;

            }
        } catch (Exception e) {
            // Failures are printed, and whatever o holds at that point is returned, normally null.
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Reads one value of the target type from ins into a. With plain set, a carries as its value
     * the TypeCode to read, as read_args sets it up, and the value read replaces it. Otherwise
     * a.type() decides the type. Each case pairs one read_* with the matching insert_*, so the
     * stream advances by exactly one value.
     */
    public static void read_input_stream(org.omg.CORBA.portable.InputStream ins, org.omg.CORBA.Any a, boolean plain) {
        org.omg.CORBA.TypeCode atc = null;
        java.lang.Object o = null;

        try {
            if (plain) {
                if (a.type().kind().value() != org.omg.CORBA.TCKind._tk_TypeCode) {
                    System.out.println("no read");
                    return;
                }
                atc = a.extract_TypeCode();
            } else {
                atc = a.type();
            }

            // Cases that only break (null, void, Principal, sequence, array, except, long double
            // and fixed) read nothing, so the stream stays where it was for the next parameter.
            switch (atc.kind().value()) {
            case org.omg.CORBA.TCKind._tk_null:
                break;
            case org.omg.CORBA.TCKind._tk_void:
                break;
            case org.omg.CORBA.TCKind._tk_short:
                a.insert_short(ins.read_short());
                break;
            case org.omg.CORBA.TCKind._tk_long:
                a.insert_long(ins.read_long());
                break;
            case org.omg.CORBA.TCKind._tk_ushort:
                a.insert_ushort(ins.read_ushort());
                break;
            case org.omg.CORBA.TCKind._tk_ulong:
                a.insert_ulong(ins.read_ulong());
                break;
            case org.omg.CORBA.TCKind._tk_float:
                a.insert_float(ins.read_float());
                break;
            case org.omg.CORBA.TCKind._tk_double:
                a.insert_double(ins.read_double());
                break;
            case org.omg.CORBA.TCKind._tk_boolean:
                a.insert_boolean(ins.read_boolean());
                break;
            case org.omg.CORBA.TCKind._tk_char:
                a.insert_char(ins.read_char());
                break;
            case org.omg.CORBA.TCKind._tk_octet:
                a.insert_octet(ins.read_octet());
                break;
            case org.omg.CORBA.TCKind._tk_any:
                a.insert_any(ins.read_any());
                break;
            case org.omg.CORBA.TCKind._tk_TypeCode:
                a.insert_TypeCode(ins.read_TypeCode());
                break;
            case org.omg.CORBA.TCKind._tk_Principal:
                break;
            case org.omg.CORBA.TCKind._tk_objref:
                a.insert_Object(ins.read_Object());
                break;
            case org.omg.CORBA.TCKind._tk_struct:
            case org.omg.CORBA.TCKind._tk_union:
            case org.omg.CORBA.TCKind._tk_enum:
                // In plain mode the Any's type is still TypeCode, so it is first reset to the
                // target TypeCode; insert_obj_read derives the helper class from a.type().id().
                if (plain) {
                    a.type(atc);
                }
                Utils.insert_obj_read(a, ins);
                break;
            case org.omg.CORBA.TCKind._tk_string:
                a.insert_string(ins.read_string());
                break;
            case org.omg.CORBA.TCKind._tk_sequence:
                break;
            case org.omg.CORBA.TCKind._tk_array:
                break;
            case org.omg.CORBA.TCKind._tk_alias:
                // A non-sequence alias is unwrapped: the content TypeCode is stored as a's value
                // and the method recurses in plain mode, so a ends up typed as the content type,
                // not the alias. A sequence alias keeps the alias TypeCode, whose id names the
                // generated helper, and is read through insert_obj_read_seq.
                org.omg.CORBA.TypeCode ct = atc.content_type();
                if (ct.kind().value() != org.omg.CORBA.TCKind._tk_sequence) {
                    a.insert_TypeCode(ct);
                    Utils.read_input_stream(ins, a, true);
                    break;
                }
                if (plain) {
                    a.type(atc);
                }
                Utils.insert_obj_read_seq(a, ins, ct);
                break;
            case org.omg.CORBA.TCKind._tk_except:
                break;
            case org.omg.CORBA.TCKind._tk_longlong:
                a.insert_longlong(ins.read_longlong());
                break;
            case org.omg.CORBA.TCKind._tk_ulonglong:
                a.insert_ulonglong(ins.read_ulonglong());
                break;
            case org.omg.CORBA.TCKind._tk_longdouble:
                break;
            case org.omg.CORBA.TCKind._tk_wchar:
                a.insert_wchar(ins.read_wchar());
                break;
            case org.omg.CORBA.TCKind._tk_wstring:
                a.insert_wstring(ins.read_wstring());
                break;
            case org.omg.CORBA.TCKind._tk_fixed:
                break;
            case org.omg.CORBA.TCKind._tk_value:
            case org.omg.CORBA.TCKind._tk_value_box:
            case org.omg.CORBA.TCKind._tk_native:
                if (plain) {
                    a.type(atc);
                }
                Utils.insert_obj_read(a, ins);
                break;

            }
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
    }


    //discriminator 2 holds the call record with parameters, otherwise the raw call record
    public static CallLogRecord get_clr(int discriminator, SomeLogRecord slr) {
        // Any discriminator other than the parameter-carrying kind is read as the raw-buffer
        // variant. Callers therefore pass only the two call kinds, which exec_meth checks before
        // calling.
        CallLogRecord clr = null;
        if (discriminator == RecordType._call_par) {
            clr = slr._call_record_par.call_rec;
        } else {
            clr = slr._call_record_as.call_rec;
        }
        return clr;
    }

    /**
     * Rebuilds the Dynamic.Parameter list of a logged call from its marshalled request body. Each
     * Any first holds the parameter's TypeCode. For IN and INOUT parameters, read_input_stream
     * replaces it with the value read from inner_stream, so param_types and param_modes must list
     * the parameters in marshalling order. OUT parameters keep the bare TypeCode, which
     * give_object_holder later turns into an empty holder.
     */
    private static Parameter[] read_args(org.omg.CORBA.ORB orb, MethSignStr sign, CDRInputStream inner_stream) throws BAD_PARAM {

        org.omg.CORBA.TypeCode[] tcs = sign.param_types;
        int[] modes = sign.param_modes;

        Parameter[] params = new Parameter[modes.length];
        for (int i = 0; i < modes.length; i++) {
            org.omg.CORBA.Any a = orb.create_any();
            a.insert_TypeCode(tcs[i]);
            if (modes[i] != ParameterMode._PARAM_OUT) {
                Utils.read_input_stream(inner_stream, a, true);
            }
            params[i] = new Parameter(a, ParameterMode.from_int(modes[i]));
        }
        return params;
    }


    /**
     * Marshals the value held by a onto outs, the mirror of read_input_stream. Primitive kinds use
     * the matching write_*. Struct, union, enum, array, except and value kinds go through the
     * generated helper's write via write_obj_extract. Cases that only break, including sequence,
     * write nothing.
     */
    public static void write_output_stream(org.omg.CORBA.Any a, org.omg.CORBA.portable.OutputStream outs) {
        try {
            switch (a.type().kind().value()) {
            case org.omg.CORBA.TCKind._tk_null:
                break;
            case org.omg.CORBA.TCKind._tk_void:
                break;
            case org.omg.CORBA.TCKind._tk_short:
                outs.write_short(a.extract_short());
                break;
            case org.omg.CORBA.TCKind._tk_long:
                outs.write_long(a.extract_long());
                break;
            case org.omg.CORBA.TCKind._tk_ushort:
                outs.write_ushort(a.extract_ushort());
                break;
            case org.omg.CORBA.TCKind._tk_ulong:
                outs.write_ulong(a.extract_ulong());
                break;
            case org.omg.CORBA.TCKind._tk_float:
                outs.write_float(a.extract_float());
                break;
            case org.omg.CORBA.TCKind._tk_double:
                outs.write_double(a.extract_double());
                break;
            case org.omg.CORBA.TCKind._tk_boolean:
                outs.write_boolean(a.extract_boolean());
                break;
            case org.omg.CORBA.TCKind._tk_char:
                outs.write_char(a.extract_char());
                break;
            case org.omg.CORBA.TCKind._tk_octet:
                outs.write_octet(a.extract_octet());
                break;
            case org.omg.CORBA.TCKind._tk_any:
                outs.write_any(a.extract_any());
                break;
            case org.omg.CORBA.TCKind._tk_TypeCode:
                outs.write_TypeCode(a.extract_TypeCode());
                break;
            case org.omg.CORBA.TCKind._tk_Principal:
                outs.write_Principal(a.extract_Principal());
                break;
            case org.omg.CORBA.TCKind._tk_objref:
                outs.write_Object(a.extract_Object());
                break;
            case org.omg.CORBA.TCKind._tk_struct:
                Utils.write_obj_extract(a, outs);
                break;
            case org.omg.CORBA.TCKind._tk_union:
                Utils.write_obj_extract(a, outs);
                break;
            case org.omg.CORBA.TCKind._tk_enum:
                Utils.write_obj_extract(a, outs);
                break;
            case org.omg.CORBA.TCKind._tk_string:
                outs.write_string(a.extract_string());
                break;
            case org.omg.CORBA.TCKind._tk_sequence:
                break;
            case org.omg.CORBA.TCKind._tk_array:
                Utils.write_obj_extract(a, outs);
                break;
            case org.omg.CORBA.TCKind._tk_alias:
                org.omg.CORBA.TypeCode ct = a.type().content_type();
                if (ct.kind().value() != org.omg.CORBA.TCKind._tk_sequence) {
                    //type() would drop the value: read it again as the content type, then as the alias type
                    org.omg.CORBA.TypeCode alias_tc = a.type();
                    a.read_value(a.create_input_stream(), a.type().content_type());
                    Utils.write_output_stream(a, outs);
                    a.read_value(a.create_input_stream(), alias_tc);
                    break;
                }
                // A sequence alias is written by the alias's own helper, whose write takes an
                // array of the element class named by the sequence's content type.
                Utils.write_obj_extract_seq(a, outs, ct);
                break;
            case org.omg.CORBA.TCKind._tk_except:
                Utils.write_obj_extract(a, outs);
                break;
            case org.omg.CORBA.TCKind._tk_longlong:
                outs.write_longlong(a.extract_longlong());
                break;
            case org.omg.CORBA.TCKind._tk_ulonglong:
                outs.write_ulonglong(a.extract_ulonglong());
                break;
            case org.omg.CORBA.TCKind._tk_longdouble:
                break;
            case org.omg.CORBA.TCKind._tk_wchar:
                outs.write_wchar(a.extract_wchar());
                break;
            case org.omg.CORBA.TCKind._tk_wstring:
                outs.write_wstring(a.extract_wstring());
                break;
            case org.omg.CORBA.TCKind._tk_fixed:
                break;
            case org.omg.CORBA.TCKind._tk_value:
                Utils.write_obj_extract(a, outs);
                break;
            case org.omg.CORBA.TCKind._tk_value_box:
                Utils.write_obj_extract(a, outs);
                break;

            }
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
    }


    /**
     * Resolves name under context and narrows the result to a NamingContext. The three naming
     * exceptions give null. A resolved object that is not a naming context makes narrow throw
     * BAD_PARAM, which is not caught here.
     */
    public static org.omg.CosNaming.NamingContext resolve_n(org.omg.CosNaming.NamingContext context, org.omg.CosNaming.NameComponent name[]) {
        org.omg.CORBA.Object obj = null;
        org.omg.CosNaming.NamingContext next_context = null;

        try {
            next_context = org.omg.CosNaming.NamingContextHelper.narrow(context.resolve(name));
        } catch (org.omg.CosNaming.NamingContextPackage.InvalidName ex) {
            return null;
        } catch (org.omg.CosNaming.NamingContextPackage.NotFound ex) {
            return null;
        } catch (org.omg.CosNaming.NamingContextPackage.CannotProceed ex) {
            return null;
        }
        return next_context;
    }

    //bind new context and returns new context
    public static org.omg.CosNaming.NamingContext bind_context(org.omg.CosNaming.NamingContext context, org.omg.CosNaming.NameComponent name[]) {
        // Creates a new context and binds it under name. AlreadyBound, InvalidName, NotFound or
        // CannotProceed each give null instead of an exception.
        org.omg.CORBA.Object obj = null;
        try {
            obj = context.bind_new_context(name);
        } catch (org.omg.CosNaming.NamingContextPackage.AlreadyBound ex) {
            return null;
        } catch (org.omg.CosNaming.NamingContextPackage.InvalidName ex) {
            return null;
        } catch (org.omg.CosNaming.NamingContextPackage.NotFound ex) {
            return null;
        } catch (org.omg.CosNaming.NamingContextPackage.CannotProceed ex) {
            return null;
        }
        return (org.omg.CosNaming.NamingContext) obj;
    }

    public static org.omg.IOP.IOR get_ior(org.omg.CORBA.Object ob) {
        // Reads the IOR straight from the OpenORB delegate, so ob must be an ObjectImpl whose
        // delegate is OpenORB's; any other object fails the casts with ClassCastException.
        org.openorb.CORBA.Delegate dg = (org.openorb.CORBA.Delegate)((org.omg.CORBA.portable.ObjectImpl) ob)._get_delegate();
        return dg.ior();
    }

    //merges the profiles of all objects into one IOR carrying the type id of the last one
    public static org.omg.IOP.IOR get_ior(org.omg.CORBA.Object[] unique_iors) {
        // After the loop, index equals the array length, so index - 1 picks the last reference's
        // type id, and an empty array makes that lookup throw. merge_unique_iors keeps the
        // profiles in argument order.
        org.openorb.CORBA.Delegate dg;
        org.omg.IOP.IOR[] a_unique_iors = new org.omg.IOP.IOR[unique_iors.length];
        int index;
        for(index = 0; index < unique_iors.length; index++) {
            dg = (org.openorb.CORBA.Delegate)((org.omg.CORBA.portable.ObjectImpl) unique_iors[index])._get_delegate();
            a_unique_iors[index] = dg.ior();
        }

        return merge_unique_iors(a_unique_iors[index - 1].type_id, a_unique_iors);
    }

    /**
     * Prints one host:port line per profile, decoding each profile through profile_body.
     */
    public static void print_IOR(org.omg.CORBA.ORB orb, org.omg.IOP.IOR i) {
        org.omg.IIOP.ProfileBody_1_1 prof;
        for (int k = 0; k < i.profiles.length; k++) {
            prof = profile_body(orb,i.profiles[k]);
            System.out.println("Profile " + k + " data : " + prof.host + ":" + prof.port);
        }
    }

    public static void print_profile(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedProfile tp) {
        org.omg.IIOP.ProfileBody_1_1 prof = profile_body(orb, tp);
        System.out.println(prof.host + " " + prof.port);
    }

    //return location of first profile
    public static String give_location(org.omg.CORBA.ORB orb, org.omg.CORBA.Object otest) {
        // Port and later profiles are ignored, and an IOR with no profiles makes the index throw.
        org.omg.IIOP.ProfileBody_1_1 prof;
        org.omg.IOP.IOR i = get_ior(otest);
        prof = profile_body(orb,i.profiles[0]);
        return prof.host;
    }

    public static String give_location(org.omg.CORBA.ORB orb, org.omg.IOP.IOR i) {
        org.omg.IIOP.ProfileBody_1_1 prof;
        prof = profile_body(orb,i.profiles[0]);
        return prof.host;
    }

    //order must be maintained
    public static String[] give_locations(org.omg.CORBA.ORB orb, org.omg.IOP.IOR i) {
        // locs[k] is the host of profile k, so the result lines up index for index with the IOR's
        // profiles, and with the index primary_prof_ind returns.
        org.omg.IIOP.ProfileBody_1_1 prof;
        String[] locs = new String[i.profiles.length];

        for (int k = 0; k < i.profiles.length; k++) {
            prof = profile_body(orb, i.profiles[k]);
            locs[k] = prof.host;
        }
        return locs;
    }

    /**
     * Concatenates the profiles of all the IORs, in order, into one IOR with the given type id:
     * IORs with profiles [A, B] and [C] give [A, B, C]. Profiles are placed by reference without
     * re-encoding, and duplicates are kept.
     */
    public static org.omg.IOP.IOR merge_unique_iors(String type_id, org.omg.IOP.IOR[] a_unique_iors) {
        int count = 0;
        for (int i = 0; i < a_unique_iors.length; i++) {
            count += a_unique_iors[i].profiles.length;
        }
        org.omg.IOP.TaggedProfile[] tp = new org.omg.IOP.TaggedProfile[count];
        int c = 0;
        for (int i = 0; i < a_unique_iors.length; i++) {
            for (int j = 0; j < a_unique_iors[i].profiles.length; j++) {
                tp[c++] = a_unique_iors[i].profiles[j];
            }
        }

        return new org.omg.IOP.IOR(type_id, tp);
    }

    /**
     * Merges two property vectors. Properties of one vector whose first name component id already
     * occurs in the other are dropped. main_i chooses where main goes: v[main_i] is main, the
     * other slot is vector_def, and v[0] wins on equal ids. With main_i 0, main [x] and vector_def
     * [x', y], the result is [y, x]: vector_def's entries not in main come first, then all of
     * main. main_i must be 0 or 1.
     */
    public static java.util.Vector prop_v_union (java.util.Vector main, java.util.Vector vector_def, int main_i) {
        java.util.Vector prop_v = new java.util.Vector();
        Property[] p = new Property[2];

        java.util.Vector[] v = new java.util.Vector[2];

        // A null side returns the other vector itself, not a copy.
        if (main == null) {
            return vector_def;
        }
        if (vector_def == null) {
            return main;
        }

        v[main_i] = main;
        v[(main_i + 1) % 2] = vector_def;

        int prop_nr0 = v[0].size();
        int prop_nr1 = v[1].size();

        for (int i = 0; i  < prop_nr1; i++) {
            p[1] = (Property) v[1].elementAt(i);
            boolean exists = false;
            for (int j = 0; j < prop_nr0; j++) {
                p[0] = (Property) v[0].elementAt(j);

                if (p[1].nam[0].id.equals(p[0].nam[0].id)) {
                    exists = true;
                    break;
                }
            }
            if (! exists) {
                prop_v.addElement(v[1].elementAt(i));
            }
        }

        for (int i = 0; i < prop_nr0; i++) {
            prop_v.addElement(v[0].elementAt(i));
        }

        return prop_v;
    }

    /**
     * Applies prop_v_union twice with main_i 0, so on equal ids main beats vector_def, and their
     * merge beats rem.
     */
    public static java.util.Vector prop_v_union_o (java.util.Vector main, java.util.Vector vector_def, java.util.Vector rem) {
        return Utils.prop_v_union(Utils.prop_v_union(main, vector_def, 0), rem, 0);
    }


    /**
     * Type id read from the delegate's IOR, with the same OpenORB casts as get_ior.
     */
    public static String type_id(org.omg.CORBA.Object o_in) {
        org.openorb.CORBA.Delegate dg = (org.openorb.CORBA.Delegate)((org.omg.CORBA.portable.ObjectImpl) o_in)._get_delegate();
        return dg.ior().type_id;
    }

    /**
     * Overwrites type_id in the IOR object the delegate returns; no new IOR is built.
     */
    public static void type_id(String type_id, org.omg.CORBA.Object o_in) {
        org.openorb.CORBA.Delegate dg = (org.openorb.CORBA.Delegate)((org.omg.CORBA.portable.ObjectImpl) o_in)._get_delegate();
        dg.ior().type_id = type_id;
    }

    /**
     * Returns a copy of profile tp with one extra tagged component appended at the end. The
     * profile body is decoded, and the component's data is ser encoded as a group component when
     * tag is TAG_FT_GROUP, or as a primary component for any other tag. The body is then
     * re-encoded. A ser of the wrong class, or a decode failure, prints the error and returns
     * null.
     */
    public static org.omg.IOP.TaggedProfile ext_profile_tag(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedProfile tp, IDLEntity ser, int tag) {
        org.omg.IOP.TaggedProfile ret = new org.omg.IOP.TaggedProfile();
        org.omg.CORBA.Any a;
        org.omg.IIOP.ProfileBody_1_1 pr_body;
        org.omg.IOP.CodecFactory f;

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            // Codec for CDR encapsulation, GIOP 1.2. Every encode and decode in this class uses
            // this same setup, so data written here reads back in profile_body and the other
            // extract methods.
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            a = dec.decode_value(tp.profile_data, org.omg.IIOP.ProfileBody_1_1Helper.type());
            pr_body = org.omg.IIOP.ProfileBody_1_1Helper.extract(a);
            org.omg.IOP.TaggedComponent[] tclist = new org.omg.IOP.TaggedComponent[pr_body.components.length + 1];

            int i = 0;
            for (i = 0; i < pr_body.components.length; i++) {
                tclist [i] = pr_body.components[i];
            }
            tclist[i] = new org.omg.IOP.TaggedComponent();
            tclist[i].tag = tag;

            if (tag == org.omg.IOP.TAG_FT_GROUP.value) {
                // The Any decoded above is reused: insert replaces its content first with the
                // component, which is encoded, and then with the whole body.
                org.omg.FT.TagFTGroupTaggedComponentHelper.insert(a, (org.omg.FT.TagFTGroupTaggedComponent)ser);
            } else {
                org.omg.FT.TagFTPrimaryTaggedComponentHelper.insert(a, (org.omg.FT.TagFTPrimaryTaggedComponent)ser);
            }

            tclist[i].component_data = dec.encode_value(a);
            pr_body.components = tclist;

            org.omg.IIOP.ProfileBody_1_1Helper.insert(a, pr_body);
            // ret.tag keeps its default 0, which is the value of TAG_INTERNET_IOP.
            ret.profile_data = dec.encode_value(a);

        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }
        return ret;
    }

    //returns the group component of a profile that also carries a primary component set to true
    public static org.omg.IOP.TaggedComponent extract_tagged_comp(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedProfile tp) {
        // The scan remembers the last group component seen. A primary component whose flag is true
        // returns that group component at once or, if none has been seen yet, sets p so that the
        // next group component is returned. [GROUP, PRIMARY true] and [PRIMARY true, GROUP] both
        // return the group component. A primary component marked false is ignored, and the result
        // is null when no pair is found.
        org.omg.CORBA.Any a;
        org.omg.IIOP.ProfileBody_1_1 pr_body;
        org.omg.IOP.CodecFactory f;

        byte[] buf = tp.profile_data;
        boolean p = false;
        int index = -1;

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            a = dec.decode_value(buf, org.omg.IIOP.ProfileBody_1_1Helper.type());

            pr_body = org.omg.IIOP.ProfileBody_1_1Helper.extract(a);

            for (int i = 0; i < pr_body.components.length; i++) {
                if (pr_body.components[i].tag == org.omg.IOP.TAG_FT_PRIMARY.value){
                    a = dec.decode_value(pr_body.components[i].component_data, org.omg.FT.TagFTPrimaryTaggedComponentHelper.type());
                    if (org.omg.FT.TagFTPrimaryTaggedComponentHelper.extract(a).primary) {
                        if (index != -1) {
                            return pr_body.components[index];
                        } else {
                            p = true;
                        }
                    }
                } else {
                    if (pr_body.components[i].tag == org.omg.IOP.TAG_FT_GROUP.value) {
                        if (p) {
                            return pr_body.components[i];
                        }
                        index = i;
                    }
                }
            }
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }
        return null;
    }

    /**
     * True as soon as any profile has a TAG_FT_PRIMARY component, whatever its primary flag holds;
     * extract_primary is the check that reads the flag.
     */
    public static boolean has_primary(org.omg.CORBA.ORB orb, org.omg.CORBA.Object o) {
        org.openorb.CORBA.Delegate dg = (org.openorb.CORBA.Delegate)((org.omg.CORBA.portable.ObjectImpl) o)._get_delegate();
        org.omg.IOP.IOR ior = dg.ior();
        org.omg.IIOP.ProfileBody_1_1 pr;


        for(int j = 0; j < ior.profiles.length; j++) {
            pr = profile_body(orb, ior.profiles[j]);
            for (int i = 0; i < pr.components.length; i++) {
                if (pr.components[i].tag == org.omg.IOP.TAG_FT_PRIMARY.value) {
                    return true;
                }
            }

        }
        return false;
    }



    /**
     * Adds the profiles of ref2 to group IOR ref1. When update_version is set, the first group
     * component in each ref1 profile has its version raised by one, and the profile is re-encoded
     * in place in ref1.profiles. The group values decoded last are copied into a new group
     * component with GIOP version 1.0, which is appended to every ref2 profile, also in place.
     * ref1 must carry a group component, because its fields are read for ref2.
     */
    public static org.omg.IOP.IOR update_group_ior_add(org.omg.CORBA.ORB orb, org.omg.IOP.IOR ref1, org.omg.IOP.IOR ref2, int insert_pos, boolean update_version) {
        org.omg.IIOP.ProfileBody_1_1 pr;
        org.omg.IOP.CodecFactory f;
        org.omg.IOP.CodecOperations dec;
        org.omg.CORBA.Any a;
        org.omg.IOP.TaggedProfile[] tp;
        org.omg.FT.TagFTGroupTaggedComponent new_group_comp = null;


        if (ref1 == null || ref2 == null) {
            return null;
        }

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }

        //room for the profiles of both references
        tp = new org.omg.IOP.TaggedProfile[ref1.profiles.length + ref2.profiles.length];

        //position at which the new profiles are inserted
        int v_min = min(insert_pos, ref1.profiles.length - 1);

        //update versions in ref1
        for (int i = 0; i < ref1.profiles.length; i++) {
            pr = profile_body(orb, ref1.profiles[i]);
            for (int j = 0; j < pr.components.length; j++) {
                // Only the first group component of a profile is decoded; the break after it ends
                // the scan of that profile.
                if (pr.components[j].tag == org.omg.IOP.TAG_FT_GROUP.value) {
                    try {
                        a = dec.decode_value(pr.components[j].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
                        new_group_comp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);

                        if (new_group_comp != null) {
                            if (update_version) {
                                new_group_comp.object_group_ref_version++;
                            }
                            org.omg.FT.TagFTGroupTaggedComponentHelper.insert(a, new_group_comp);
                            pr.components[j].component_data = dec.encode_value(a);
                        }
                    } catch (Exception k) {
                        k.printStackTrace(new java.io.PrintStream(System.out));
                        return null;
                    }
                    break;
                }
            }
            // Every ref1 profile is re-encoded and written back into ref1.profiles, whether or not
            // it had a group component.
            ref1.profiles[i] = body_profile(orb, pr);
        }

        //insert new tag ftgroup in tagged profiles
        for (int i = 0; i < ref2.profiles.length; i++) {
            ref2.profiles[i] = Utils.ext_profile_tag(orb, ref2.profiles[i], new org.omg.FT.TagFTGroupTaggedComponent(new org.omg.GIOP.Version((byte)1, (byte)0), new_group_comp.ft_domain_id, new_group_comp.object_group_id, new_group_comp.object_group_ref_version, new_group_comp.repl_style), org.omg.IOP.TAG_FT_GROUP.value);
        }

        // Result order: ref1's profiles before v_min, then all of ref2, then the rest of ref1.
        // With ref1 [A, B, C] and ref2 [X], insert_pos 0 gives [X, A, B, C], and insert_pos 5 is
        // clamped to 2, giving [A, B, X, C]. Because of the clamp to length - 1, the new profiles
        // never follow the last ref1 profile.
        int v = 0;
        for (; v < v_min; v++) {
            tp[v] = ref1.profiles[v];
        }

        int w = v;

        for (int i = 0; i < ref2.profiles.length; i++) {
            tp[v + i] = ref2.profiles[i];
        }

        for (; w < ref1.profiles.length; w++) {
            tp[ref2.profiles.length + w] = ref1.profiles[w];
        }

        // The new IOR keeps ref1's type id.
        return new org.omg.IOP.IOR(ref1.type_id, tp);
    }


    /**
     * Inserts the first profile of ref2 into group IOR ref1 as the new primary. Each ref1 profile
     * loses its TAG_FT_PRIMARY component. Group components met before that component have their
     * version raised when update_version is set. The scan of a profile stops once its primary
     * component is dropped, so a group component after it keeps its version. ref2.profiles[0] then
     * receives a group component copied from the last decoded group values, and a primary
     * component set to true.
     */
    public static org.omg.IOP.IOR update_group_ior_add_pr(org.omg.CORBA.ORB orb, org.omg.IOP.IOR ref1, org.omg.IOP.IOR ref2, int insert_pos, boolean update_version) {
        org.omg.IIOP.ProfileBody_1_1 pr;
        org.omg.IOP.CodecFactory f;
        org.omg.IOP.CodecOperations dec;
        org.omg.CORBA.Any a;
        org.omg.IOP.TaggedProfile[] tp;
        org.omg.FT.TagFTGroupTaggedComponent new_group_comp = null;
        org.omg.IOP.TaggedComponent[] tc;

        if (ref1 == null || ref2 == null) {
            return null;
        }

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }

        //room for the profiles of both references
        tp = new org.omg.IOP.TaggedProfile[ref1.profiles.length + ref2.profiles.length];

        //position at which the new primary profile is inserted
        int v_min = min(insert_pos, ref1.profiles.length - 1);

        boolean needs_remove = false;
        boolean removed = false;

        for (int i = 0; i < ref1.profiles.length; i++) {
            pr = profile_body(orb, ref1.profiles[i]);
            for (int j = 0; j < pr.components.length; j++) {
                // Removal copies the components before j, then those after j shifted down by one;
                // [G, P, Q] with P at j = 1 gives [G, Q].
                if (pr.components[j].tag == org.omg.IOP.TAG_FT_PRIMARY.value) {
                    needs_remove = true;
                    tc = new org.omg.IOP.TaggedComponent[pr.components.length - 1];
                    int k;
                    for (k = 0; k < j; k++) {
                        tc[k] = pr.components[k];
                    }
                    for (; k < pr.components.length - 1; k++) {
                        tc[k] = pr.components[k + 1];
                    }
                    pr.components = tc;
                    Utils.body_profile(orb, pr);
                    removed = true;
                    break;
                }
                //update version too
                if (pr.components[j].tag == org.omg.IOP.TAG_FT_GROUP.value) {
                    try {
                        a = dec.decode_value(pr.components[j].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
                        new_group_comp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);

                        if (new_group_comp != null) {
                            if (update_version) {
                                new_group_comp.object_group_ref_version++;
                            }
                            org.omg.FT.TagFTGroupTaggedComponentHelper.insert(a, new_group_comp);
                            pr.components[j].component_data = dec.encode_value(a);
                        }

                        if (needs_remove && !removed) {
                            tc = new org.omg.IOP.TaggedComponent[pr.components.length - 1];
                            int k;
                            for (k = 0; k < j; k++) {
                                tc[k] = pr.components[k];
                            }
                            for (; k < pr.components.length - 1; k++) {
                                tc[k] = pr.components[k + 1];
                            }
                            pr.components = tc;
                            Utils.body_profile(orb, pr);
                            removed = true;
                            break;
                        }

                    } catch (Exception k) {
                        k.printStackTrace(new java.io.PrintStream(System.out));
                        return null;
                    }
                }
            }
            ref1.profiles[i] = Utils.body_profile(orb, pr);
        }

        // ref1 must carry a group component, because its fields are copied here.
        ref2.profiles[0] = Utils.ext_profile_tag(orb, ref2.profiles[0], new org.omg.FT.TagFTGroupTaggedComponent(new org.omg.GIOP.Version((byte)1, (byte)0), new_group_comp.ft_domain_id, new_group_comp.object_group_id, new_group_comp.object_group_ref_version, new_group_comp.repl_style), org.omg.IOP.TAG_FT_GROUP.value);

        ref2.profiles[0] = Utils.ext_profile_tag(orb, ref2.profiles[0], new org.omg.FT.TagFTPrimaryTaggedComponent(true), org.omg.IOP.TAG_FT_PRIMARY.value);

        // Only ref2's first profile is placed, at position v_min. ref1 [A, B, C] with insert_pos 1
        // gives [A, X, B, C], and insert_pos 9 is clamped to 2, giving [A, B, X, C].
        int v = 0;
        for (; v < v_min; v++) {
            tp[v] = ref1.profiles[v];
        }
        tp[v] = ref2.profiles[0];

        for (; v < ref1.profiles.length; v++) {
            tp[v + 1] = ref1.profiles[v];
        }

        return new org.omg.IOP.IOR(ref1.type_id, tp);
    }

    /**
     * Removes from ior_union the first IIOP profile that profiles_eq matches to ior_to_rem's first
     * profile, comparing host, port, object key and IIOP version but not components. If none
     * matches, a note is printed and null is returned. Otherwise the remaining profiles keep their
     * order, and their first group component is version-bumped when update_version is set.
     */
    public static org.omg.IOP.IOR update_group_ior_rem(org.omg.CORBA.ORB orb, org.omg.IOP.IOR ior_union, org.omg.IOP.IOR ior_to_rem, boolean update_version) {
        org.omg.IIOP.ProfileBody_1_1 pr;
        org.omg.IOP.CodecFactory f;
        org.omg.IOP.CodecOperations dec;
        org.omg.CORBA.Any a;
        org.omg.IOP.TaggedProfile[] tp;
        org.omg.FT.TagFTGroupTaggedComponent new_group_comp = null;
        org.omg.IIOP.ProfileBody_1_1 pr_rem;
        int i_r = -1;

        if (ior_union == null || ior_to_rem == null) {
            return null;
        }

        // ior_to_rem must have at least one profile; only its first profile is matched.
        pr_rem = Utils.profile_body(orb, ior_to_rem.profiles[0]);

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }

        for (int i = 0; i < ior_union.profiles.length; i++) {
            // Profiles with any tag other than TAG_INTERNET_IOP are never matched.
            if (ior_union.profiles[i].tag == org.omg.IOP.TAG_INTERNET_IOP.value) {
                if (Utils.profiles_eq(orb, Utils.profile_body(orb,ior_union.profiles[i]), pr_rem)) {
                    i_r = i;
                    break;
                }
            }
        }

        if (i_r == -1) {
            System.out.println("IOR to remove not found");
            return null;
        }

        // Example: profiles [A, B, C] with B matched (i_r = 1) give [A, C].
        tp = new org.omg.IOP.TaggedProfile[ior_union.profiles.length - 1];

        int v = 0;
        for (; v < i_r; v++) {
            tp[v] = ior_union.profiles[v];
        }

        for (; v < ior_union.profiles.length - 1; v++) {
            tp[v] = ior_union.profiles[v + 1];
        }


        for (int i = 0; i < tp.length; i++) {
            pr = profile_body(orb, tp[i]);
            for (int j = 0; j < pr.components.length; j++) {
                if (pr.components[j].tag == org.omg.IOP.TAG_FT_GROUP.value) {
                    try {
                        a = dec.decode_value(pr.components[j].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
                        new_group_comp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);

                        if (new_group_comp != null) {
                            if (update_version) {
                                new_group_comp.object_group_ref_version++;
                            }
                            org.omg.FT.TagFTGroupTaggedComponentHelper.insert(a, new_group_comp);
                            pr.components[j].component_data = dec.encode_value(a);
                        }
                    } catch (Exception k) {
                        k.printStackTrace(new java.io.PrintStream(System.out));
                        return null;
                    }
                    break;
                }
            }
            tp[i] = body_profile(orb, pr);
        }
        // ior_union is changed in place and returned, so the caller's IOR and the result are the
        // same object.
        ior_union.profiles = tp;
        return ior_union;
    }

    /**
     * Decodes a group component's data and returns its version; any decode failure returns -1.
     */
    public static int extract_group_version(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedComponent ftcomp) {
        org.omg.FT.TagFTGroupTaggedComponent g_comp;
        byte[] buf = ftcomp.component_data;
        org.omg.CORBA.Any a;

        try {
            org.omg.IOP.CodecFactory f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            a = dec.decode_value(buf, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
            g_comp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return -1;
        }
        return g_comp.object_group_ref_version;
    }

    /**
     * Version from the first group component in the profile; -1 when there is none or decoding
     * fails.
     */
    public static int extract_group_version(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedProfile body_prof) {
        org.omg.IIOP.ProfileBody_1_1 pr_body;
        org.omg.FT.TagFTGroupTaggedComponent g_comp;
        org.omg.IOP.TaggedComponent[] tc;
        org.omg.IOP.CodecFactory f;

        byte[] buf = body_prof.profile_data;
        org.omg.CORBA.Any a;

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            a = dec.decode_value(buf, org.omg.IIOP.ProfileBody_1_1Helper.type());

            pr_body = org.omg.IIOP.ProfileBody_1_1Helper.extract(a);

            tc = pr_body.components;

            for (int i = 0; i < tc.length; i++) {
                if ( tc[i].tag == org.omg.IOP.TAG_FT_GROUP.value){
                    a = dec.decode_value(tc[i].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
                    g_comp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);
                    return g_comp.object_group_ref_version;
                }
            }
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return -1;
        }

        return -1;
    }

    /**
     * Tries the profiles in order and stops at the first that yields a version other than -1; -1
     * when no profile has a group component.
     */
    public static int extract_group_version(org.omg.CORBA.ORB orb, org.omg.IOP.IOR gior) {
        int gr_v = -1;
        for (int i = 0; i < gior.profiles.length; i++) {
            gr_v = extract_group_version(orb, gior.profiles[i]);
            if (gr_v != -1) {
                break;
            }
        }
        return gr_v;
    }

    /**
     * Returns {version, group id} from the first group component, widening the int version to
     * long. An empty array means no group component or a decode failure, so callers check the
     * length before indexing.
     */
    public static long[] extract_group_vers_and_id(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedProfile body_prof) {
        org.omg.IIOP.ProfileBody_1_1 pr_body;
        org.omg.FT.TagFTGroupTaggedComponent g_comp;
        org.omg.IOP.TaggedComponent[] tc;
        org.omg.IOP.CodecFactory f;

        byte[] buf = body_prof.profile_data;
        org.omg.CORBA.Any a;

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            a = dec.decode_value(buf, org.omg.IIOP.ProfileBody_1_1Helper.type());

            pr_body = org.omg.IIOP.ProfileBody_1_1Helper.extract(a);

            tc = pr_body.components;

            for (int i = 0; i < tc.length; i++) {
                if ( tc[i].tag == org.omg.IOP.TAG_FT_GROUP.value){
                    a = dec.decode_value(tc[i].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
                    g_comp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);
                    long[] ret = new long[2];
                    ret[0] = g_comp.object_group_ref_version;
                    ret[1] = g_comp.object_group_id;
                    return ret;
                }
            }
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return new long[0];
        }

        return new long[0];
    }

    /**
     * Only the first profile whose host equals host is examined. It counts as primary when it
     * carries a TAG_FT_PRIMARY component at all, whatever the component's flag. Later profiles
     * with the same host are never checked, and no matching host gives false.
     */
    public static boolean is_primary(org.omg.CORBA.ORB orb,org.omg.IOP.IOR ref_tar, String host) {
        org.omg.IIOP.ProfileBody_1_1 pr;
        boolean found_loc = false;
        boolean primary = false;

        for (int i = 0; i < ref_tar.profiles.length; i++) {
            found_loc = false;
            pr = Utils.profile_body(orb, ref_tar.profiles[i]);
            if (pr.host.equals(host)) {
                found_loc = true;
            } else {
                continue;
            }
            for (int j = 0; j < pr.components.length; j++) {
                if (pr.components[j].tag == org.omg.IOP.TAG_FT_PRIMARY.value) {
                    primary = true;
                    break;
                }
            }
            break;
        }
        return primary;
    }

    /**
     * Same test on the IOR read from o's OpenORB delegate.
     */
    public static boolean is_primary(org.omg.CORBA.ORB orb, org.omg.CORBA.Object o, String primary_host) {
        org.openorb.CORBA.Delegate dg = (org.openorb.CORBA.Delegate)((org.omg.CORBA.portable.ObjectImpl) o)._get_delegate();
        return is_primary(orb, dg.ior(), primary_host);
    }

    //returns false unless a_tc has tag TAG_FT_PRIMARY and is marked primary
    public static boolean extract_primary(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedComponent a_tc) {
        org.omg.CORBA.Any a;
        org.omg.IOP.CodecFactory f;
        org.omg.FT.TagFTPrimaryTaggedComponent pcomp;
        if (a_tc.tag != org.omg.IOP.TAG_FT_PRIMARY.value) {
            return false;
        }
        // The component data is decoded with the shared CDR encapsulation codec, and a decode
        // failure counts as not primary.
        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            a = dec.decode_value(a_tc.component_data, org.omg.FT.TagFTPrimaryTaggedComponentHelper.type());
            pcomp = org.omg.FT.TagFTPrimaryTaggedComponentHelper.extract(a);
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return false;
        }

        if (pcomp != null) {
            return pcomp.primary;
        } else {
            return false;
        }
    }

    //the new primary is the first profile of ref_new_prim
    public static org.omg.IOP.IOR change_primary(org.omg.CORBA.ORB orb, org.omg.IOP.IOR ref_tar, org.omg.IOP.IOR ref_new_prim, boolean update_version) {
        // Works in place on ref_tar. The primary component is removed from the first profile that
        // carries one. When update_version is set, each profile's first group component is
        // version-bumped. The profile equal to the new primary by profiles_eq gets a new primary
        // component set to true. If no profile had a group component, null is returned, but
        // ref_tar's profiles have already been rewritten by then.
        org.omg.IOP.CodecFactory f;
        org.omg.IOP.CodecOperations dec;
        org.omg.CORBA.Any a;
        org.omg.IOP.TaggedComponent[] tc;

        org.omg.IIOP.ProfileBody_1_1 pr_body;

        boolean removed = false;
        boolean set_rem = false;

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }

        org.omg.IIOP.ProfileBody_1_1 ref_new = Utils.profile_body(orb, ref_new_prim.profiles[0]);

        //remove the primary tag from the first profile that has one
        for (int i = 0; i < ref_tar.profiles.length; i++) {
            pr_body = profile_body(orb, ref_tar.profiles[i]);
            for (int j = 0; j < pr_body.components.length; j++) {
                if (pr_body.components[j].tag == org.omg.IOP.TAG_FT_PRIMARY.value) {
                    tc = new org.omg.IOP.TaggedComponent[pr_body.components.length - 1];
                    set_rem = true;
                    int k;
                    for (k = 0; k < j; k++) {
                        tc[k] = pr_body.components[k];
                    }
                    for (; k < pr_body.components.length - 1; k++) {
                        tc[k] = pr_body.components[k + 1];
                    }
                    pr_body.components = tc;
                    ref_tar.profiles[i] = body_profile(orb, pr_body);
                }
                // set_rem becomes true at the removal, so both loops stop after the first primary
                // component found, and a second primary component elsewhere in the IOR stays.
                if (set_rem) {
                    removed = true;
                    break;
                }
            }
            if (removed) {
                break;
            }
        }

        //update the group tag in all profiles
        org.omg.FT.TagFTGroupTaggedComponent ftgp = null;

        for (int i = 0; i < ref_tar.profiles.length; i++) {
            pr_body = profile_body(orb, ref_tar.profiles[i]);
            for (int j = 0; j < pr_body.components.length; j++) {
                if (pr_body.components[j].tag == org.omg.IOP.TAG_FT_GROUP.value) {
                    try {
                        a = dec.decode_value(pr_body.components[j].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
                        ftgp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);
                        if (update_version) {
                            ftgp.object_group_ref_version++;
                        }
                        org.omg.FT.TagFTGroupTaggedComponentHelper.insert(a, ftgp);
                        pr_body.components[j].component_data = dec.encode_value(a);
                    } catch (Exception k) {
                        k.printStackTrace(new java.io.PrintStream(System.out));
                        return null;
                    }
                    break;
                }
            }
            ref_tar.profiles[i] = body_profile(orb, pr_body);

            //add a new tag to the new primary
            if (Utils.profiles_eq(orb, pr_body, ref_new)) {
                ref_tar.profiles[i] = Utils.ext_profile_tag(orb, ref_tar.profiles[i], new org.omg.FT.TagFTPrimaryTaggedComponent(true), org.omg.IOP.TAG_FT_PRIMARY.value);
            }
        }

        if (ftgp == null) {
            return null;
        }

        return ref_tar;
    }

    /**
     * Reads the FT domain id from the first component of the first profile only. If that component
     * is not a group component, the result is an empty string, and a profile with no components
     * makes the index throw ArrayIndexOutOfBoundsException.
     */
    public static String extract_ft_dom_n(org.omg.CORBA.ORB orb, org.omg.CORBA.Object o) {
        org.omg.FT.TagFTGroupTaggedComponent gcomp;
        org.omg.CORBA.Any a_ftd;
        org.omg.IIOP.ProfileBody_1_1 prof = Utils.profile_body(orb, Utils.get_ior(o).profiles[0]);
        if (prof.components[0].tag != org.omg.IOP.TAG_FT_GROUP.value) {
            return "";
        }

        try {
            org.omg.IOP.CodecFactory f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            a_ftd = dec.decode_value(prof.components[0].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
            gcomp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a_ftd);
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return "";
        }
        if (gcomp != null) {
            return gcomp.ft_domain_id;
        } else {
            return "";
        }
    }


    /**
     * Encodes body as an IIOP tagged profile with the shared codec setup; it is the inverse of
     * profile_body. Each profile-editing method here passes its changed body through this, and the
     * returned profile's tag is always TAG_INTERNET_IOP. Any failure returns null.
     */
    public static org.omg.IOP.TaggedProfile body_profile(org.omg.CORBA.ORB orb, org.omg.IIOP.ProfileBody_1_1 body) {
        org.omg.IOP.CodecFactory f;
        org.omg.IOP.TaggedProfile tp = new org.omg.IOP.TaggedProfile();
        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));

            org.omg.CORBA.Any a = orb.create_any();
            org.omg.IIOP.ProfileBody_1_1Helper.insert(a, body);
            tp.profile_data = dec.encode_value(a);
            tp.tag = org.omg.IOP.TAG_INTERNET_IOP.value;
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }
        return new TaggedProfile(tp.tag, tp.profile_data);
    }

    /**
     * Decodes a tagged profile's data as ProfileBody_1_1; a null profile or a decode failure gives
     * null.
     */
    public static org.omg.IIOP.ProfileBody_1_1 profile_body(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedProfile tp) {
        org.omg.IOP.CodecFactory f;
        org.omg.IIOP.ProfileBody_1_1 body = new org.omg.IIOP.ProfileBody_1_1();

        if (tp == null) {
            return null;
        }

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            org.omg.CORBA.Any a = dec.decode_value(tp.profile_data, org.omg.IIOP.ProfileBody_1_1Helper.type() );
            body = org.omg.IIOP.ProfileBody_1_1Helper.extract(a);
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }

        return body;
    }


    /**
     * Looks only at the first profile: the IOR counts as a group reference when that profile has a
     * group component.
     */
    public static boolean is_group_ref(org.omg.CORBA.ORB orb,org.omg.IOP.IOR ref_tar) {
        org.omg.IIOP.ProfileBody_1_1 pr = profile_body(orb, ref_tar.profiles[0]);
        for (int i = 0; i < pr.components.length; i++) {
            if (pr.components[i].tag == org.omg.IOP.TAG_FT_GROUP.value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Group id from the first group component of the first profile; -1 when there is none or
     * decoding fails.
     */
    public static long extract_group_id(org.omg.CORBA.ORB orb, org.omg.IOP.IOR ref_tar) {
        org.omg.IIOP.ProfileBody_1_1 pr = profile_body(orb, ref_tar.profiles[0]);
        org.omg.FT.TagFTGroupTaggedComponent gi;
        org.omg.CORBA.Any a;
        org.omg.IOP.CodecFactory f;
        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));

            for (int i = 0; i < pr.components.length; i++) {
                if (pr.components[i].tag == org.omg.IOP.TAG_FT_GROUP.value) {
                    a = dec.decode_value(pr.components[i].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
                    gi = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);
                    return gi.object_group_id;
                }
            }
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
            return (long) -1;
        }
        return (long) -1;
    }

    public static long extract_group_id(org.omg.CORBA.ORB orb, org.omg.CORBA.Object ref_tar) {
        return extract_group_id(orb, get_ior(ref_tar));
    }

    /**
     * Replication style from the first group component of the profile; -1 when there is none or
     * decoding fails.
     */
    public static int extract_repl_style(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedProfile tp) {
        org.omg.IIOP.ProfileBody_1_1 pr_body;
        org.omg.FT.TagFTGroupTaggedComponent g_comp;
        org.omg.IOP.TaggedComponent[] tc;
        org.omg.IOP.CodecFactory f;

        byte[] buf = tp.profile_data;
        org.omg.CORBA.Any a;

        try {
            f = (org.omg.IOP.CodecFactory) orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecOperations dec = f.create_codec(new org.omg.IOP.Encoding(org.omg.IOP.ENCODING_CDR_ENCAPS.value, (byte)1  , (byte)2));
            a = dec.decode_value(buf, org.omg.IIOP.ProfileBody_1_1Helper.type());

            pr_body = org.omg.IIOP.ProfileBody_1_1Helper.extract(a);

            tc = pr_body.components;

            for (int i = 0; i < tc.length; i++) {
                if ( tc[i].tag == org.omg.IOP.TAG_FT_GROUP.value){
                    a = dec.decode_value(tc[i].component_data, org.omg.FT.TagFTGroupTaggedComponentHelper.type());
                    g_comp = org.omg.FT.TagFTGroupTaggedComponentHelper.extract(a);
                    return g_comp.repl_style;
                }
            }
        } catch (Exception k) {
            k.printStackTrace(new java.io.PrintStream(System.out));
            return -1;
        }
        return -1;
    }

    /**
     * Index of the first profile carrying a TAG_FT_PRIMARY component, without reading its flag; -1
     * if there is none. The index matches positions in give_locations' array.
     */
    public static int primary_prof_ind(org.omg.CORBA.ORB orb, org.omg.IOP.IOR iortar) {
        org.omg.IIOP.ProfileBody_1_1 prof;
        for (int i = 0; i < iortar.profiles.length; i++) {
            prof = Utils.profile_body(orb, iortar.profiles[i]);
            for (int j = 0; j < prof.components.length; j++) {
                if (prof.components[j].tag == org.omg.IOP.TAG_FT_PRIMARY.value) {
                    return i;
                }
            }
        }
        return -1;
    }

    //[a] minus [b]
    public static java.util.Hashtable minus(java.util.Hashtable a, java.util.Hashtable b) {
        // Keeps the entries of a whose key b lacks, with a's values. An empty or null b returns a
        // itself rather than a copy. A null a with a non-empty b returns a new empty table;
        // because b is checked first, both null returns null.
        if (b == null || b.size() == 0) {
            return a;
        }
        if (a == null) {
            return new java.util.Hashtable();
        }

        java.util.Hashtable ret = new java.util.Hashtable();
        Object k;
        java.util.Iterator ai = a.entrySet().iterator();
        while (ai.hasNext()) {
            java.util.Map.Entry en = (java.util.Map.Entry) ai.next();
            k = en.getKey();
            if (!b.containsKey(k)) {
                ret.put(k, en.getValue());
            }
        }
        return ret;
    }
    //[a] minus [b]
    public static long[] minus(long[] a, long[] b) {
        // Keeps a's order and duplicates: a = {1, 2, 2, 3} with b = {2} gives {1, 3}, and a = {1,
        // 1} with b = {2} gives {1, 1}. A null a gives an empty array, and a null or empty b
        // returns a itself.
        if (a == null) {
            return new long[0];
        }

        if (b == null || b.length == 0) {
            return a;
        }

        java.util.Vector c = new java.util.Vector();
        for (int i = 0; i < a.length; i++) {
            boolean found = false;
            for (int j = 0; j < b.length; j++) {
                if (a[i] == b[j]) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                c.addElement(new Long(a[i]));
            }
        }
        long[] p = new long[c.size()];
        for (int i = 0; i < p.length; i++) {
            p[i] = ((Long)c.elementAt(i)).longValue();
        }
        return p;
    }

    /**
     * Splits keys three ways. ret[0] has a's entries whose key is not in clients, ret[1] has a's
     * entries whose key is in clients (with a's values), and ret[2] has the clients entries left
     * after removing those shared keys. clients is copied into cl1 first, so the caller's table is
     * not changed. Neither argument may be null.
     */
    public static java.util.Hashtable[] a_minus_b_a_inters_b_b_minus_a(java.util.Hashtable a, java.util.Hashtable clients) {
        java.util.Hashtable[] ret = new java.util.Hashtable[3];

        java.util.Hashtable cl1 = new java.util.Hashtable();

        java.util.Hashtable a_b = new java.util.Hashtable();
        java.util.Hashtable a_inters_b = new java.util.Hashtable();
        java.util.Hashtable b_a = new java.util.Hashtable();
        java.util.Vector rem = new java.util.Vector();

        java.util.Map.Entry en;
        Object k;

        java.util.Iterator ai = a.entrySet().iterator();

        cl1.putAll(clients);

        while (ai.hasNext()) {
            en = (java.util.Map.Entry) ai.next();
            if (! cl1.containsKey(en.getKey())) {
                a_b.put(en.getKey(), en.getValue());
                continue;
            }
            a_inters_b.put(en.getKey(), en.getValue());
            rem.addElement(en.getKey());
        }

        //remove elements
        int size = rem.size();
        for (int i = 0; i < size; i++) {
            k = rem.elementAt(i);
            cl1.remove(k);
        }

        b_a.putAll(cl1);

        ret[0] = a_b;
        ret[1] = a_inters_b;
        ret[2] = b_a;

        return ret;
    }

    /**
     * Multiset differences: each element of a cancels at most one equal element of b. Matched
     * slots in the copy b_a are overwritten with Long.MIN_VALUE and skipped when b_a_def is built,
     * so neither input is expected to contain that value. With a = {1, 2, 2} and b = {2, 3}, the
     * first 2 consumes b's 2 and the second finds no match, giving a minus b = {1, 2} and b minus
     * a = {3}. A null side counts as empty, and the other side is returned as is.
     */
    public static long[][] a_minus_b_b_minus_a(long[] a, long[] b) {
        long[][] nodes_diffs = new long[2][];

        java.util.Vector a_b = new java.util.Vector();

        if (a == null) {
            nodes_diffs[0] = new long[0];
            if (b == null) {
                nodes_diffs[1] = new long[0];
            } else {
                nodes_diffs[1] = b;
            }
            return nodes_diffs;
        }
        if (b == null) {
            nodes_diffs[0] = a;
            nodes_diffs[1] = new long[0];
            return nodes_diffs;
        }

        int size_b = b.length;
        long[] b_a = new long[size_b];
        System.arraycopy(b, 0, b_a, 0, size_b);

        for (int i = 0; i < a.length; i++) {
            boolean found = false;
            int j = 0;
            for (j = 0; j < b_a.length; j++) {
                if (a[i] == b_a[j]) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                a_b.addElement(new Long(a[i]));
            } else {
                b_a[j] = Long.MIN_VALUE;
                size_b--;
            }
        }

        long[] b_a_def = new long[size_b];
        int k = 0;
        for (int i = 0; i < b_a.length; i++) {
            if (b_a[i] != Long.MIN_VALUE) {
                b_a_def[k] = b_a[i];
                k++;
            }
        }

        long[] a_b_def = new long[a_b.size()];
        for (int i = 0; i < a_b_def.length; i++) {
            a_b_def[i] = ((Long)a_b.elementAt(i)).longValue();
        }

        nodes_diffs[0] = a_b_def;
        nodes_diffs[1] = b_a_def;

        return nodes_diffs;
    }

    /**
     * Decodes both profiles and compares their bodies.
     */
    public static boolean profiles_eq(org.omg.CORBA.ORB orb, org.omg.IOP.TaggedProfile pr0, org.omg.IOP.TaggedProfile pr1) {
        return profiles_eq(orb, profile_body(orb, pr0), profile_body(orb, pr1));
    }

    /**
     * Profiles match on host, port, IIOP version and object key bytes. Tagged components are not
     * compared, so a profile still matches after its FT components change. Two null bodies count
     * as equal, and a null first body against a non-null second counts as different.
     */
    public static boolean profiles_eq(org.omg.CORBA.ORB orb, org.omg.IIOP.ProfileBody_1_1 pr0, org.omg.IIOP.ProfileBody_1_1 pr1) {
        if (pr0 == null) {
            if (pr1 == null) {
                return true;
            } else {
                return false;
            }
        }
        if (! pr0.host.equals(pr1.host) ||
            pr0.port != pr1.port ||
            pr0.object_key.length != pr1.object_key.length) {
            return false;
        }

        //they have same length
        if (pr0.iiop_version.minor != pr1.iiop_version.minor ||
            pr0.iiop_version.major != pr1.iiop_version.major ) {
            return false;
        }

        for (int i = 0; i < pr0.object_key.length; i++) {
            if (pr0.object_key[i] != pr1.object_key[i]) {
                return false;
            }
        }
        return true;
    }


    /**
     * Requires the same profile count, then compares the first comp profiles pairwise with
     * profiles_eq, or all of them when comp is -1. comp 1 checks only the first profile, and a
     * comp above the profile count makes the index throw.
     */
    public static boolean refs_equal(org.omg.CORBA.ORB orb, org.omg.CORBA.Object o0, org.omg.CORBA.Object o1, int comp) {
        int loop_cnt = comp;
        org.omg.IOP.IOR ior0 = get_ior(o0);
        org.omg.IOP.IOR ior1 = get_ior(o1);

        if (ior0.profiles.length != ior1.profiles.length) {
            return false;
        }

        if (comp == -1) {
            loop_cnt = ior0.profiles.length;
        }

        for (int i = 0; i < loop_cnt; i++) {
            org.omg.IIOP.ProfileBody_1_1 pr0 = profile_body(orb, ior0.profiles[i]);
            org.omg.IIOP.ProfileBody_1_1 pr1 = profile_body(orb, ior1.profiles[i]);
            if (! Utils.profiles_eq(orb, pr0, pr1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Derives the stub class from a repository id: the Java name from get_class_name gets '_'
     * inserted after its last dot and "Stub" appended, so a class a.b.Account becomes
     * a.b._AccountStub. A failed lookup prints the error and returns null.
     */
    public static Class get_class(String help_id) {
        Class c = null;
        StringBuffer bf = null;
        String s = null;
        try {
            s = get_class_name(help_id);
            int dot_index = s.lastIndexOf('.');
            bf = new StringBuffer(s);
            bf.insert(dot_index + 1, '_');
            bf.append("Stub");

            c = Class.forName(bf.toString());
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
        return c;
    }

    /**
     * Null gives an empty string; otherwise the result is the class named by the repository id
     * plus "Helper".
     */
    public static String get_class_helper(String type_id) {
        if (type_id == null) {
            return "";
        }
        return get_class_name(type_id) + "Helper";
    }

    public static String get_class_helper_s(String class_name) {
        return class_name + "Helper";
    }

    /**
     * Turns a repository id of the form PREFIX:path/with/segments:version into a Java class name.
     * The text between the first two colons is split at '/', and the segments are joined with
     * dots. A segment containing dots has its parts reversed and put at the front of the buffer,
     * so "IDL:pkg.top/Bank/Account:1.0" gives "top.pkg.Bank.Account". type_id must contain two
     * colons, or substring throws.
     */
    public static String get_class_name(String type_id) {
        StringBuffer bf = new StringBuffer();
        if (type_id == null) {
            return "";
        }
        int first = type_id.indexOf(":");
        int second = type_id.indexOf(":", first + 1);
        StringTokenizer st = new StringTokenizer(type_id.substring(first + 1, second), "/");

        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.indexOf('.') != -1) {
                StringTokenizer st_po = new StringTokenizer(s, ".");
                while (st_po.hasMoreTokens()) {
                    bf.insert(0, st_po.nextToken());
                    if (st_po.hasMoreTokens()) {
                        bf.insert(0, '.');
                    } else {
                        if (st.hasMoreTokens()) {
                            bf.append('.');
                        }
                    }
                }
            } else {
                bf.append(s);
                if (st.hasMoreTokens()) {
                    bf.append('.');
                }
            }
        }
        return bf.toString();
    }

    /**
     * Reads a constructed value through its generated helper, found by name from a's type id. The
     * helper's read(InputStream) produces the value, and insert(Any, T) stores it in a. The helper
     * is created with newInstance, so it needs an accessible no-argument constructor. Any failure
     * is printed, and a keeps its previous content.
     */
    public static void insert_obj_read(org.omg.CORBA.Any a, org.omg.CORBA.portable.InputStream ins) {
        Class c = null;
        Object o;
        Method m_read;
        Method m_insert;

        try {
            String class_name = Utils.get_class_name(a.type().id());
            c = Class.forName(Utils.get_class_helper_s(class_name));
            o = c.newInstance();
            m_read = c.getMethod("read", new Class[] {Class.forName("org.omg.CORBA.portable.InputStream")});
            m_insert = c.getMethod("insert", new Class[] {Class.forName("org.omg.CORBA.Any"), Class.forName(class_name)});

            Object user_o = m_read.invoke(o, new Object[] {ins});
            m_insert.invoke(o, new Object[] {a, user_o});

        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
    }

    /**
     * Like insert_obj_read, but for a sequence alias. The helper is the alias's, and insert is
     * looked up with the array class "[L" + element class + ";", so this handles sequences whose
     * elements are classes, not primitives.
     */
    public static void insert_obj_read_seq(org.omg.CORBA.Any a, org.omg.CORBA.portable.InputStream ins, org.omg.CORBA.TypeCode tc_con) {
        Class c = null;
        Object o;
        Method m_read;
        Method m_insert;

        try {
            org.omg.CORBA.TypeCode tc = a.type();
            org.omg.CORBA.TypeCode tc_c = tc_con.content_type();

            String class_name = Utils.get_class_name(tc.id());
            c = Class.forName(Utils.get_class_helper_s(class_name));
            o = c.newInstance();
            m_read = c.getMethod("read", new Class[] {Class.forName("org.omg.CORBA.portable.InputStream")});
            m_insert = c.getMethod("insert", new Class[] {Class.forName("org.omg.CORBA.Any"), Class.forName("[L" + Utils.get_class_name(tc_c.id()) + ";")});

            Object user_o = m_read.invoke(o, new Object[] {ins});
            m_insert.invoke(o, new Object[] {a, user_o});
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
    }

    /**
     * Mirror of insert_obj_read: the helper found from a's type id extracts the value from a and
     * writes it to ous. Failures are printed.
     */
    public static void write_obj_extract(org.omg.CORBA.Any a, org.omg.CORBA.portable.OutputStream ous) {
        Class c = null;
        Object o;
        Method m_write;
        Method m_extract;

        try {
            String class_name = Utils.get_class_name(a.type().id());
            c = Class.forName(Utils.get_class_helper_s(class_name));
            o = c.newInstance();
            m_extract = c.getMethod("extract", new Class[] {Class.forName("org.omg.CORBA.Any")});
            Object user_o = m_extract.invoke(o, new Object[] {a});

            m_write = c.getMethod("write", new Class[] {Class.forName("org.omg.CORBA.portable.OutputStream"), Class.forName(class_name)});
            m_write.invoke(o, new Object[] {ous, user_o});
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
    }

    /**
     * Sequence-alias form of write_obj_extract; write is looked up with the element array class,
     * as in insert_obj_read_seq.
     */
    public static void write_obj_extract_seq(org.omg.CORBA.Any a, org.omg.CORBA.portable.OutputStream ous, org.omg.CORBA.TypeCode tc_con) {
        Class c = null;
        Object o;
        Method m_write;
        Method m_extract;

        try {
            String class_name = Utils.get_class_name(a.type().id());
            String type_c_id_br = "[L" + Utils.get_class_name(tc_con.content_type().id()) + ";";

            c = Class.forName(get_class_helper_s(class_name));
            o = c.newInstance();
            m_extract = c.getMethod("extract", new Class[] {Class.forName("org.omg.CORBA.Any")});
            Object user_o = m_extract.invoke(o, new Object[] {a});

            m_write = c.getMethod("write", new Class[] {Class.forName("org.omg.CORBA.portable.OutputStream"), Class.forName(type_c_id_br)});
            m_write.invoke(o, new Object[] {ous, user_o});
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
    }

    /**
     * Extracts a constructed value through the helper named by a's repository id; null on any
     * failure.
     */
    public static Object extract_obj_from_any(org.omg.CORBA.Any a) {
        Class h = null;
        Object o;
        Method m;
        try {
            String type_id = a.type().id();
            h = Class.forName(get_class_helper(type_id));
            o = h.newInstance();
            m = h.getMethod("extract", new Class[] {Class.forName("org.omg.CORBA.Any")});
            return m.invoke(o ,new Object[] {a});
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
            return null;
        }
    }

    /**
     * Builds the generated Holder for a constructed type, found as the class name plus "Holder".
     * With typecode_read set, the holder stays empty. Otherwise the helper extracts the value from
     * a, and it is stored in the holder's public value field. Failures are printed and give null.
     */
    public static Object holder_with_value(org.omg.CORBA.Any a, boolean typecode_read) {
        Class c = null;
        Object obj = null;
        Method extract = null;

        try {
            //an out parameter's Any holds its TypeCode, not a value
            String class_name = Utils.get_class_name((typecode_read ? a.extract_TypeCode() : a.type()).id());
            c = Class.forName(Utils.get_class_helper_s(class_name));
            obj = c.newInstance();

            extract = c.getMethod("extract", new Class[] {Class.forName("org.omg.CORBA.Any")});

            Object user_o = typecode_read ? null : extract.invoke(obj, new Object[] {a});

            Object holderobj = Class.forName(class_name + "Holder").newInstance();

            if (!typecode_read) {
                Class.forName(class_name + "Holder").getField("value").set(holderobj, user_o);
            }

            return holderobj;
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
        return null;
    }


    /**
     * Calls a helper method by reflection. type_id is used directly as a class name with "Helper"
     * appended, and the parameter types are the runtime classes of params. The method must
     * therefore be declared with exactly those classes, and no element of params may be null.
     * Failures are printed, and the method's result is discarded.
     */
    public static void invoke_helper_method(String method_name, String type_id, Object[] params) {
        Class h = null;
        Class[] classes = null;
        Object o = null;
        Method meth = null;

        try {
            h = Class.forName(get_class_helper_s(type_id));

            classes = new Class[params.length];

            for (int i = 0; i < params.length; i++) {
                classes[i] = params[i].getClass();
            }

            meth = h.getMethod(method_name, classes);
            o = h.newInstance();
            meth.invoke(o, params);

        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
    }

    /**
     * Narrows o with the helper named from the repository id type_id; any failure, including a
     * failed narrow, is printed and returns null.
     */
    public static Object narrow(org.omg.CORBA.Object o, String type_id) {
        Class c = null;
        Method m = null;
        Object o_ret = null;

        try {
            c = Class.forName(get_class_helper(type_id));
            m = c.getMethod("narrow", new Class[] {Class.forName("org.omg.CORBA.Object")});
            Object helper = c.newInstance();
            o_ret = m.invoke(helper, new Object[] {o});
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
        }
        return o_ret;
    }

    /**
     * The first entry with a matching name decides: true only if its type is 'r', the READ code.
     * Unknown names and a null list give false.
     */
    public static boolean is_read_method(String method, MethStr[] methods) {
        if (methods == null) {
            return false;
        }
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].name.equals(method)) {
                if (methods[i].type == 'r') {
                    return true;
                } else  {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Type code of the first signature with that name. An unknown name or a null list gives 'u',
     * the value of UPDATE_NON_VOID.
     */
    public static char method_type(String method, MethSignStr[] meths) {
        if (meths == null) {
            return 'u';
        }
        for (int i = 0; i < meths.length; i++) {
            if (meths[i].name.equals(method)) {
                return meths[i].type;
            }
        }
        return 'u';
    }

    /**
     * First signature with that name, or null when none matches or the list is null.
     */
    public static MethSignStr method_structure(String method, MethSignStr[] meths) {
        if (meths == null) {
            return null;
        }
        for (int i = 0; i < meths.length; i++) {
            if (meths[i].name.equals(method)) {
                return meths[i];
            }
        }
        return null;
    }


    /**
     * Parses a constraint string into properties, each with a name and a list of values. '&'
     * separates properties and '|' separates alternatives. Each alternative is tokenized on '=',
     * since StringTokenizer treats each character of "==" as a delimiter. The first alternative
     * supplies the name, minus its first character, and each alternative's second token is a
     * value. "$color==red|$color==blue&$size==big" gives color = {red, blue} and size = {big}.
     */
    public static org.omg.CosNotification.Property[] parse_constraint_expr(String cons) {
        StringTokenizer st_tp = null;
        StringTokenizer st_pr_id = null;
        StringTokenizer st_pr = new StringTokenizer(cons, "&");
        java.util.Vector v_tc_p = new java.util.Vector();
        java.util.Vector v_pr_id = new java.util.Vector();
        // ORB.init() with no arguments returns the singleton ORB, which is used here only to
        // create Anys.
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

        while (st_pr.hasMoreTokens()) {
            v_tc_p.addElement(st_pr.nextToken());
        }

        int size_cons = v_tc_p.size();
        org.omg.CosNotification.Property[] cons_def = new org.omg.CosNotification.Property[size_cons];

        for (int i = 0; i < size_cons; i++) {

            cons_def[i] = new org.omg.CosNotification.Property();

            String prop = (String)v_tc_p.elementAt(i);

            st_tp = new StringTokenizer(prop, "|");

            // v_pr_id is reused for every property, so it is cleared before each property's
            // alternatives are collected.
            v_pr_id.clear();
            while (st_tp.hasMoreTokens()) {
                v_pr_id.addElement(st_tp.nextToken());
            }

            int size_values = v_pr_id.size();
            String[] values = new String[size_values];

            org.omg.CORBA.Any a;

            for (int j = 0; j < size_values; j++) {
                st_pr_id = new StringTokenizer((String)v_pr_id.elementAt(j), "==");

                // The names in later alternatives are read and discarded, so they are not checked
                // against the first name.
                if (j == 0) {
                    cons_def[i].name = st_pr_id.nextToken().substring(1);
                } else {
                    st_pr_id.nextToken();
                }

                // An alternative without a value token makes nextToken throw
                // NoSuchElementException, which is not caught here.
                values[j] = st_pr_id.nextToken();
            }

            a = orb.create_any();
            org.omg.CORBA.StringSeqHelper.insert(a, values);
            cons_def[i].value = a;
        }

        return cons_def;
    }

    /**
     * Decides whether a structured event passes a notification filter. A null event, filter or
     * constraint list lets the event pass. Otherwise the first constraint listing an event type
     * with the same domain and type names decides, through include on its parsed constraint
     * expression. When no constraint names the event's type, or an exception occurs, the event
     * does not pass.
     */
    public static boolean pass_filter(org.omg.CosNotification.StructuredEvent ev, org.omg.CosNotifyFilter.Filter f) {
        try {
            if (ev == null) {
                System.out.println("ev is null");
                return true;
            }
            if (f == null) {
                System.out.println("f is null");
                return true;
            }

            String ev_dom_name = ev.header.fixed_header.event_type.domain_name;
            String ev_type_name = ev.header.fixed_header.event_type.type_name;

            org.omg.CosNotification.Property[] my_props = ev.filterable_data;
            org.omg.CosNotifyFilter.ConstraintInfo[] cons = f.get_all_constraints();

            String f_type_name = "";
            String f_dom_name = "";

            if (cons == null) {
                System.out.println("cons are null");
                return true;
            }

            for (int i = 0; i < cons.length; i++) {
                for (int j = 0; j < cons[i].constraint_expression.event_types.length; j++) {
                    f_dom_name = cons[i].constraint_expression.event_types[j].domain_name;
                    f_type_name = cons[i].constraint_expression.event_types[j].type_name;
                    if (f_dom_name.equals(ev_dom_name) && f_type_name.equals(ev_type_name)) {
                        return include(my_props, Utils.parse_constraint_expr(cons[i].constraint_expression.constraint_expr));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(new java.io.PrintStream(System.out));
            return false;
        }
        return false;
    }

    /**
     * For each constraint property, the first event property with the same name is used. Its
     * values are read as a string sequence, so a property holding another type throws from
     * extract. Event color = {red} against constraint color = {red, blue} passes, event color =
     * {green} fails, and an empty event value list passes that property.
     */
    private static boolean include(org.omg.CosNotification.Property[] p1, org.omg.CosNotification.Property[] p2) {
        //all p2 properties must be in p1
        for (int i = 0; i < p2.length; i++) {
            boolean found = false;
            org.omg.CosNotification.Property pr = null;
            for (int j = 0; j < p1.length; j++) {
                if (p2[i].name.equals(p1[j].name)) {
                    found = true;

                    pr = p1[j];
                    String[] event_p = org.omg.CORBA.StringSeqHelper.extract(pr.value);
                    String[] constraint_p = org.omg.CORBA.StringSeqHelper.extract(p2[i].value);

                    //only the first value of the event property is checked
                    if (event_p.length > 0) {
                        boolean found_v = false;
                        for (int l = 0; l < constraint_p.length; l++) {
                            if (event_p[0].equals(constraint_p[l])) {
                                found_v = true;
                                break;
                            }
                        }
                        if (!found_v) {
                            return false;
                        }
                    }
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the format writelongObject writes: an int count, then that many longs. An exception
     * after the array is allocated returns it with the unread entries left 0. A failure before
     * that, such as a negative count, returns an empty array.
     */
    public static long[] readlongObject(ObjectInputStream ois) {
        long[] ret = new long[0];
        int size;

        try {
            size = ois.readInt();
            ret = new long[size];

            for (int i = 0; i < size; i++) {
                ret[i] = ois.readLong();
            }
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }


    /**
     * Writes the length as an int, then each long. An IOException, or a null v, ends the write
     * silently, possibly after part of the data.
     */
    public static void writelongObject(ObjectOutputStream oos, long[] v) {
        try {
            oos.writeInt(v.length);
            for (int i = 0; i < v.length; i++) {
                oos.writeLong(v[i]);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Reads every domain from the file at ft_dom_file. A line counts only when it is longer than
     * two characters. A line starting with DB (any case) sets the current domain name to the rest
     * of the line. A line starting with DE closes the domain with the hosts gathered since the
     * previous close, and any other line adds itself, minus its first character, as a host. Lines
     * DBdomA, Hh1, Hh2, DE-- give one entry, domA, with hosts h1 and h2.
     */
    public static FTDomInfo[] parse_ft_dom_file_i(String ft_dom_file) {// put all hosts for a domain under DB tag ...DE tag
        String ft_name = "";
        RandomAccessFile raf_ftd_fn = null;
        Vector ret = new Vector();
        Vector inner = new Vector();
        try {
            // Mode "rw" creates the file when it is missing; an empty file yields no domains and
            // so returns null.
            raf_ftd_fn = new RandomAccessFile(ft_dom_file, "rw");
            long length = raf_ftd_fn.length();
            while (raf_ftd_fn.getFilePointer() < length) {
                String line = raf_ftd_fn.readLine();
                // A bare DB or DE line of exactly two characters fails this length check and is
                // skipped.
                if (line.length() > 2) {
                    if (line.substring(0, 2).toUpperCase().equals("DB")) {
                        ft_name = line.substring(2);
                    } else {
                        if (line.substring(0, 2).toUpperCase().equals("DE")) {
                            ret.addElement(new Utils.FTDomInfo(ft_name, (String[])inner.toArray(new String[inner.size()])));
                            inner.clear();
                        } else {
                            inner.addElement(line.substring(1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
            return null;
        } finally {
            try {
                if (raf_ftd_fn != null) raf_ftd_fn.close();
            } catch (Exception e) {}
        }

        // A file with no completed domain returns null rather than an empty array.
        int size_ft = ret.size();

        if (size_ft == 0) {
            return null;
        }

        return (Utils.FTDomInfo[])ret.toArray(new Utils.FTDomInfo[size_ft]);
    }


    //domain based
    public static String[] parse_ft_dom_file(String dom) {
        // Looks up one domain in the file at ft_dom_name_fn. After the first DB line whose
        // remainder equals dom exactly, lines starting with 'H' give hosts (without the H) until a
        // DE line longer than two characters. An unknown domain gives null, and a domain without
        // host lines gives an empty array.
        Vector v = null;
        RandomAccessFile raf_ftd_fn = null;
        try {
            raf_ftd_fn = new RandomAccessFile(ft_dom_name_fn, "rw");
            long length = raf_ftd_fn.length();
            while (raf_ftd_fn.getFilePointer() < length) {
                String line = raf_ftd_fn.readLine();
                if (line.length() > 2) {
                    if (line.substring(0, 2).toUpperCase().equals("DB")) {
                        if (line.substring(2).equals(dom)) {
                            v = new java.util.Vector();

                            while (true) {
                                // If the file ends before the DE line, readLine returns null and
                                // the next length call throws; the catch then returns null.
                                line = raf_ftd_fn.readLine();
                                if (line.length() > 2) {
                                    if (line.substring(0, 2).toUpperCase().equals("DE")) {
                                        break;
                                    }
                                }

                                if (line.length() > 0) {
                                    if (line.charAt(0) == 'H') {
                                        line = line.substring(1);
                                        v.addElement(line);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(new PrintStream(System.out));
            return null;
        } finally {
            try {
                if (raf_ftd_fn != null) raf_ftd_fn.close();
            } catch (Exception e) {}
        }

        if (v == null) {
            return null;
        }

        int size = v.size();
        String[] ret_a = new String[size];

        for (int i = 0; i < size; i++) {
            ret_a[i] = (String)v.elementAt(i);
        }
        return ret_a;
    }

    /**
     * writeChars writes each char as two bytes, high byte first, with no separator. Errors are
     * ignored, and unlike the other trace forms this one takes no lock.
     */
    public static void trace(String s, RandomAccessFile sync) {
        try {
            sync.writeChars(s);
        } catch (Exception e) {}
    }

    /**
     * Writes a kind 0 record: int 0, int point, int retention_id and long time_msec (big-endian,
     * 20 bytes), then client_id and operation, each as a line. writeBytes keeps only the low byte
     * of each char.
     */
    public static void trace(int point, int retention_id, String client_id, long time_msec, String operation, RandomAccessFile sync) {
        if (sync == null) {
            return;
        }
        // Locking on sync keeps this record from interleaving with records written by other
        // threads through the same file object.
        synchronized (sync) {
            try {
                sync.writeInt(0);
                sync.writeInt(point);
                sync.writeInt(retention_id);
                sync.writeLong(time_msec);
                sync.writeBytes(client_id + "\n");
                sync.writeBytes(operation + "\n");
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
        }
    }

    /**
     * Kind 1 record: int 1, client_id, range, rec_min and long unique_stamp (24 bytes), then
     * failover_id and domain as lines, written under the same lock.
     */
    public static void trace(int client_id, int range, int rec_min, String failover_id, long unique_stamp, String domain, RandomAccessFile sync) {
        if (sync == null) {
            return;
        }
        synchronized (sync) {
            try {
                sync.writeInt(1);
                sync.writeInt(client_id);
                sync.writeInt(range);
                sync.writeInt(rec_min);
                sync.writeLong(unique_stamp);
                sync.writeBytes(failover_id + "\n");
                sync.writeBytes(domain + "\n");
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
        }
    }

    /**
     * Fixed 24-byte record without a leading kind marker: int client_id, int range, long
     * time_msec, long call_id. time_msec is written before call_id, the reverse of the argument
     * order, and a reader must know which unmarked layout a file holds.
     */
    public static void trace(int client_id, int range, long call_id, long time_msec, RandomAccessFile sync) {
        if (sync == null) {
            return;
        }
        synchronized (sync) {
            try {
                sync.writeInt(client_id);
                sync.writeInt(range);
                sync.writeLong(time_msec);
                sync.writeLong(call_id);
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
        }
    }

    /**
     * Fixed 28-byte record without a kind marker: int obj_id, long call_nr, int client_id, int
     * range_id, long time_msec.
     */
    public static void trace(int obj_id, long call_nr, int client_id, int range_id, long time_msec, RandomAccessFile sync) {
        if (sync == null) {
            return;
        }
        synchronized (sync) {
            try {
                sync.writeInt(obj_id);
                sync.writeLong(call_nr);
                sync.writeInt(client_id);
                sync.writeInt(range_id);
                sync.writeLong(time_msec);
            } catch (Exception e) {
                e.printStackTrace(new PrintStream(System.out));
            }
        }
    }



    /**
     * Replays logged calls on target by reflection and, when rec is given, records a reply for
     * each one. Only call records, either raw-buffer or with parameters, are replayed; other
     * record kinds are skipped. Raw-buffer records are decoded with read_args, using the first
     * signature of the same name, while parameter records supply their arguments and method type
     * directly. The target method is the first public method with the operation's name, so
     * overloads are not told apart, and a record with no such method is skipped.
     */
    private static void exec_meth(Object target, long common_comp_id, LogRecord[] records, LoggingRecoveryController rec, MethSignStr[] methsig, org.omg.CORBA.ORB orb) {
        char meth_t = 'r';
        CallLogRecord clr = null;
        CallLogRecordAS clras = null;
        Parameter[] args = null;
        java.lang.reflect.Method[] methods = target.getClass().getMethods();
        java.lang.reflect.Method method_toinvoke;
        CDRInputStream inner_stream = null;
        String method_name = "";

        java.util.Vector replies_v = new java.util.Vector();

        for (int i = 0; i < records.length; i++) {
            args = null;
            int kind = records[i].the_log_record.discriminator().value();
            //2: call record with parameters, 3: call record with the raw request buffer
            if (kind == RecordType._call_as || kind == RecordType._call_par) {
                clr = Utils.get_clr(kind, records[i].the_log_record);

                method_name = clr.operation;
                if (kind != RecordType._call_par) {
                    clras = records[i].the_log_record.call_record_as();
                    for (int j = 0; j < methsig.length; j++) {
                        if (methsig[j].name.equals(method_name)) {
                            try {
                                // The stored request buffer is wrapped in a CDR stream using the
                                // byte order and version saved with the call.
                                inner_stream = new CDRInputStream(orb, clras.bigEndian, clras.version, new StorageBuffer(clras.buffer, 0, clras.buffer.length));
                                args = Utils.read_args(orb, methsig[j], inner_stream);
                                meth_t = methsig[j].type;
                                break;
                            } catch (Exception e) {
                                e.printStackTrace(new PrintStream(System.out));
                            }
                        }
                    }
                } else {
                    args = records[i].the_log_record.call_record_par().arguments;
                    meth_t = clr.type;
                }

                method_toinvoke = null;
                int holders_nr = 0;
                for (int ii = 0; ii < methods.length; ii++) {
                    if (methods[ii].getName().equals(method_name)) {
                        method_toinvoke = methods[ii];
                        break;
                    }
                }

                if (method_toinvoke == null) {
                    continue;
                }
                // Without decoded arguments, the method is invoked with no arguments. For a method
                // that takes parameters this throws, and the catch below handles it.
                Object[] method_par = new Object[0];
                try {
                    if (args != null) {
                        method_par = new Object[args.length];
                        for (int ii =0; ii < args.length; ii++) {
                            //out and inout parameters are passed as holders, out ones without a value
                            if (args[ii].mode.value() != ParameterMode._PARAM_IN) {
                                method_par[ii] = Utils.give_object_holder(args[ii].argument, args[ii].mode.value() == ParameterMode._PARAM_OUT);
                                // holders_nr counts the non-IN parameters and sizes
                                // reply_arguments below.
                                holders_nr++;
                            } else {
                                method_par[ii] = Utils.give_object(args[ii].argument);
                            }
                        }
                    }

                    // The invoked method fills the holders it was passed, so after the call
                    // method_par carries the OUT and INOUT results that the reply is built from.
                    Object out_par = method_toinvoke.invoke(target, method_par);

                    //set results in log
                    if (rec != null) {
                        org.omg.CORBA.Any out_par_a;
                        Any[] reply_arguments = new Any[holders_nr];
                        // A void method's null result becomes the TypeCode-holding Any from
                        // give_any. A conversion failure gives null and suppresses the reply.
                        out_par_a = Utils.give_any(orb, out_par, false);

                        int holders_index = 0;

                        //failed if a holder value cannot be converted
                        boolean failed = false;
                        // A parameter counts as a holder when its class name ends at its first
                        // occurrence of "Holder": org.omg.CORBA.IntHolder qualifies, while boxed
                        // IN values and names with text after that occurrence are skipped. Holders
                        // are converted in parameter order.
                        for (int ii = 0; ii < method_par.length; ii++) {
                            String hold_s = "Holder";
                            int hold_ind = method_par[ii].getClass().getName().indexOf(hold_s);
                            if (hold_ind != -1) {
                                if (! method_par[ii].getClass().getName().substring(hold_ind).equals(hold_s)) {
                                    continue;
                                }
                            } else {
                                continue;
                            }

                            reply_arguments[holders_index] = Utils.give_any(orb, method_par[ii], true);

                            if (reply_arguments[holders_index] == null) {
                                failed = true;
                                break;
                            }
                            holders_index++;
                        }
                        if (!failed && out_par_a != null) {
                            SomeLogRecord rl = new SomeLogRecord();
                            // The reply copies the call's client id, retention id, expiration time
                            // and method type. It is collected in replies_v and recorded with the
                            // others after the loop.
                            rl.reply_record(new ReplyLogRecord(clr.client_id, clr.retention_id, clr.expiration_time, out_par_a, reply_arguments, meth_t));
                            replies_v.addElement(new LogRecord(common_comp_id, rl));
                        }
                    }
                } catch (Exception e) {
                    // A failure in one call is printed, and replay moves on to the next record.
                    e.printStackTrace(new java.io.PrintStream(System.out));
                }
            }
        }
        // All replies go to rec in one record_replies call after every record has run; an error
        // there is printed.
        if (rec != null) {
            try {
                rec.record_replies((LogRecord[])replies_v.toArray(new LogRecord[replies_v.size()]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Replays records first without recording replies (rec null), then recent_records with rec, so
     * replies are logged only for the recent calls and those calls run on the state the older
     * calls built up. Afterwards the ORB feature named backup is set to null.
     */
    public static void replay_last_requests(Object target, long common_comp_id, LogRecord[] records, LogRecord[] recent_records, LoggingRecoveryController rec, int last_commited, org.openorb.CORBA.ORB orb, MethSignStr[] methsig) {
        if (records.length > 0) {
            exec_meth(target, common_comp_id, records, null, methsig, orb);
        }
        if (recent_records.length > 0) {
            exec_meth(target, common_comp_id, recent_records, rec, methsig, orb);
        }
        orb.setFeature("backup", null);
    }


}
