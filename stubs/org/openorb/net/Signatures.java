// Part of the stand-in for OpenORB's request objects (org.openorb.net.ServerRequest/ClientRequest):
// the signature of an operation, for decoding stream-based requests and replies. Taken from the
// project's method table (an Any of FT::MethSignStrs: name, type, param_types with the result
// TypeCode last, param_modes 0 in/1 out/2 inout, except_types), parsed from the Any's stream, else
// by reflection on the servant's or stub's *Operations interface (holders are out or inout there).
package org.openorb.net;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import org.omg.CORBA.Any;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.Dynamic.Parameter;

final class Signatures
{
    /** Mode of a reflected holder parameter: out or inout. */
    static final int OUT_OR_INOUT = -1;

    final TypeCode[] params;
    final int[] modes;
    final TypeCode result;
    final TypeCode[] exceptions;

    private Signatures(TypeCode[] params, int[] modes, TypeCode result, TypeCode[] exceptions)
    {
        this.params = params;
        this.modes = modes;
        this.result = result;
        this.exceptions = exceptions;
    }

    static Signatures find(org.openorb.CORBA.ORB orb, String op, Class<?> impl)
    {
        Signatures s = fromTable(orb, orb.method_table(), op);
        return s != null || impl == null ? s : reflect(orb.jorb(), impl, op);
    }

    private static Signatures fromTable(org.openorb.CORBA.ORB orb, Any table, String op)
    {
        try
        {
            InputStream in = table.create_input_stream();
            for (int n = in.read_ulong(); n > 0; n--)
            {
                String name = in.read_string();
                in.read_char();
                TypeCode[] types = typeCodes(in);
                int[] modes = new int[in.read_ulong()];
                in.read_long_array(modes, 0, modes.length);
                TypeCode[] exceptions = typeCodes(in);
                if (name.equals(op))
                {
                    TypeCode result = types.length > modes.length ? types[modes.length]
                                                                   : orb.get_primitive_tc(TCKind.tk_void);
                    return new Signatures(java.util.Arrays.copyOf(types, modes.length), modes, result, exceptions);
                }
            }
        }
        catch (RuntimeException e)
        {
            // no table or not a method table
        }
        return null;
    }

    private static TypeCode[] typeCodes(InputStream in)
    {
        TypeCode[] t = new TypeCode[in.read_ulong()];
        for (int i = 0; i < t.length; i++)
        {
            t[i] = in.read_TypeCode();
        }
        return t;
    }

    private static Signatures reflect(org.omg.CORBA.ORB orb, Class<?> impl, String op)
    {
        boolean get = op.startsWith("_get_"), set = op.startsWith("_set_");
        String name = get || set ? op.substring(5) : op;
        Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        interfaces(impl, interfaces);
        try
        {
            if (op.equals("_is_a") || op.equals("_non_existent"))
            {
                boolean isA = op.equals("_is_a");
                return new Signatures(isA ? new TypeCode[] { typeCode(orb, String.class) } : new TypeCode[0],
                                      new int[isA ? 1 : 0], typeCode(orb, boolean.class), new TypeCode[0]);
            }
            for (Class<?> i : interfaces)
            {
                if (!i.getName().endsWith("Operations"))
                {
                    continue;
                }
                for (Method m : i.getMethods())
                {
                    if (!m.getName().equals(name) || (get && m.getParameterCount() != 0)
                        || (set && m.getParameterCount() != 1))
                    {
                        continue;
                    }
                    Class<?>[] p = m.getParameterTypes();
                    TypeCode[] params = new TypeCode[p.length];
                    int[] modes = new int[p.length];
                    for (int j = 0; j < p.length; j++)
                    {
                        params[j] = typeCode(orb, p[j]);
                        modes[j] = org.omg.CORBA.portable.Streamable.class.isAssignableFrom(p[j]) ? OUT_OR_INOUT : 0;
                    }
                    java.util.List<TypeCode> ex = new java.util.ArrayList<TypeCode>();
                    for (Class<?> e : m.getExceptionTypes())
                    {
                        if (org.omg.CORBA.UserException.class.isAssignableFrom(e))
                        {
                            ex.add(typeCode(orb, e));
                        }
                    }
                    return new Signatures(params, modes, typeCode(orb, m.getReturnType()), ex.toArray(new TypeCode[0]));
                }
            }
        }
        catch (Exception e)
        {
            // a type without TypeCode
        }
        return null;
    }

    private static void interfaces(Class<?> c, Set<Class<?>> out)
    {
        for (; c != null; c = c.getSuperclass())
        {
            for (Class<?> i : c.getInterfaces())
            {
                if (out.add(i))
                {
                    interfaces(i, out);
                }
            }
        }
    }

    private static final Class<?>[] BASIC = { void.class, boolean.class, char.class, byte.class, short.class,
        int.class, long.class, float.class, double.class, String.class, Any.class, TypeCode.class };
    private static final TCKind[] KINDS = { TCKind.tk_void, TCKind.tk_boolean, TCKind.tk_char, TCKind.tk_octet,
        TCKind.tk_short, TCKind.tk_long, TCKind.tk_longlong, TCKind.tk_float, TCKind.tk_double, TCKind.tk_string,
        TCKind.tk_any, TCKind.tk_TypeCode };

    private static TypeCode typeCode(org.omg.CORBA.ORB orb, Class<?> t) throws Exception
    {
        for (int i = 0; i < BASIC.length; i++)
        {
            if (t == BASIC[i])
            {
                return orb.get_primitive_tc(KINDS[i]);
            }
        }
        if (t == org.omg.CORBA.Object.class)
        {
            return orb.create_interface_tc("IDL:omg.org/CORBA/Object:1.0", "Object");
        }
        if (org.omg.CORBA.portable.Streamable.class.isAssignableFrom(t))
        {
            return ((org.omg.CORBA.portable.Streamable) t.getDeclaredConstructor().newInstance())._type();
        }
        if (t.isArray())
        {
            return orb.create_sequence_tc(0, typeCode(orb, t.getComponentType()));
        }
        return (TypeCode) Class.forName(t.getName() + "Helper", true, t.getClassLoader()).getMethod("type").invoke(null);
    }

    /** The reply body: result (not read if void) followed by every out/inout value. */
    Any[] readReply(org.omg.CORBA.ORB orb, InputStream in)
    {
        java.util.List<Any> values = new java.util.ArrayList<Any>();
        values.add(read(orb, in, result));
        for (int i = 0; i < modes.length; i++)
        {
            if (modes[i] != 0)
            {
                values.add(read(orb, in, params[i]));
            }
        }
        return values.toArray(new Any[values.size()]);
    }

    /**
     * The arguments of a request body (from its GIOP message): in/inout values, out parameters
     * as their TypeCode. Reflected holders are tried as out and inout until the body fits exactly.
     */
    Parameter[] readRequest(org.jacorb.orb.ORB orb, byte[] msg)
    {
        int[] open = new int[modes.length];
        int n = 0;
        for (int i = 0; i < modes.length; i++)
        {
            if (modes[i] == OUT_OR_INOUT)
            {
                open[n++] = i;
            }
        }
        for (int mask = 0; mask < 1 << n; mask++)
        {
            int[] m = modes.clone();
            for (int j = 0; j < n; j++)
            {
                m[open[j]] = (mask >> j & 1) != 0 ? ParameterMode._PARAM_INOUT : ParameterMode._PARAM_OUT;
            }
            try
            {
                org.jacorb.orb.giop.RequestInputStream in = new org.jacorb.orb.giop.RequestInputStream(orb, null, msg);
                Parameter[] p = new Parameter[m.length];
                for (int i = 0; i < m.length; i++)
                {
                    Any a = orb.create_any();
                    if (m[i] == ParameterMode._PARAM_OUT)
                    {
                        a.insert_TypeCode(params[i]);
                    }
                    else
                    {
                        a.read_value(in, params[i]);
                    }
                    p[i] = new Parameter(a, ParameterMode.from_int(m[i]));
                }
                if (in.get_pos() == msg.length)
                {
                    return p;
                }
            }
            catch (RuntimeException e)
            {
                // this combination does not fit the body
            }
        }
        return null;
    }

    private static Any read(org.omg.CORBA.ORB orb, InputStream in, TypeCode tc)
    {
        Any a = orb.create_any();
        if (tc.kind().value() == TCKind._tk_void)
        {
            a.type(tc);
        }
        else
        {
            a.read_value(in, tc);
        }
        return a;
    }
}
