package org.omg.FT;

/**
 * Helper class for : AbstractBaseSeq
 *  
 */
public class AbstractBaseSeqHelper
{
    /**
     * Boolean value to indicate if the OpenORB implementation is in
     * the class path or not. If available, fast-path access to the
     * internal streamables can speed up access to the data contained
     * in the Any.
     */
    private static final boolean HAS_OPENORB;

    static {
        // Probes for OpenORB once at class load. If it is absent, the fast path is simply
        // disabled.
        boolean b = false;
        try {
            Class.forName("org.openorb.CORBA.Any");
            b = true;
        }
        catch (ClassNotFoundException ex) {} 
        HAS_OPENORB = b;
    }

    public static void insert (org.omg.CORBA.Any a, Object[] that)
    {
        a.insert_Streamable(new AbstractBaseSeqHolder(that));
    }

    public static Object[] extract (final org.omg.CORBA.Any a)
    {
        // Only an Any whose TypeCode equals this alias is accepted; anything else raises MARSHAL.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        // HAS_OPENORB is tested first, so the OpenORB type is only checked when the class was
        // found.
        if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any) {
            final org.openorb.CORBA.Any any = (org.openorb.CORBA.Any)a;
            try {
                // Try to optimize access to the data by looking for
                // a streamable currently embedded in the Any. If the
                // streamable is found and is of the right type, then
                // access data directly from the streamable.
                org.omg.CORBA.portable.Streamable _str    = any.extract_Streamable();
                if (_str instanceof AbstractBaseSeqHolder)
                    return ((AbstractBaseSeqHolder)_str).value;
            // If something goes wrong here, recover by creating a
            // new streamable and inserting it in the Any. However,
            // since we have an OpenORB internal Any here, we will
            // use fast-path to do the marshalling and unmarshalling
            // of the data extracted from the Any.
            } catch (final org.omg.CORBA.BAD_INV_ORDER ex) {}

            // Reinserting a decoded holder lets the next extract on this Any return the array
            // directly.
            AbstractBaseSeqHolder _streamable =
                new AbstractBaseSeqHolder(read(a.create_input_stream()));
            a.insert_Streamable(_streamable);
            return _streamable.value;
        } else {
            return read(a.create_input_stream());
        }  
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Built on first use and cached in _tc.
        if (_tc == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            org.omg.CORBA.TypeCode _base_tc = org.omg.CORBA.AbstractBaseHelper.type();
            // Alias of an unbounded sequence (bound 0) of AbstractBase.
            _tc = orb.create_alias_tc(id(), "AbstractBaseSeq", 
                orb.create_sequence_tc(0, _base_tc));
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/AbstractBaseSeq:1.0";
    }

    public static Object[] read (org.omg.CORBA.portable.InputStream istream)
    {
        Object[] value;

        // read_ulong returns an int, so a count above Integer.MAX_VALUE arrives negative and the
        // array allocation throws.
        int length = istream.read_ulong();
        value = new Object[length];
        for (int i = 0; i < value.length; i++) {
            value[i] = org.omg.CORBA.AbstractBaseHelper.read(istream);
        }
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, Object[] value)
    {
        // Wire order is the ulong count, then each element; read mirrors this exactly.
        ostream.write_ulong((int)(value.length));
        for (int i = 0; i < value.length; i++) {
            org.omg.CORBA.AbstractBaseHelper.write(ostream, value[i]);
        }
    }

}
