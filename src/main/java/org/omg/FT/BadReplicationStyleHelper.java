package org.omg.FT;

/**
 * Helper class for : BadReplicationStyle
 *  
 */
public class BadReplicationStyleHelper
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

    public static void insert (org.omg.CORBA.Any a, BadReplicationStyle that)
    {
        a.insert_Streamable(new BadReplicationStyleHolder(that));
    }

    public static BadReplicationStyle extract (final org.omg.CORBA.Any a)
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
                if (_str instanceof BadReplicationStyleHolder)
                    return ((BadReplicationStyleHolder)_str).value;
            // If something goes wrong here, recover by creating a
            // new streamable and inserting it in the Any. However,
            // since we have an OpenORB internal Any here, we will
            // use fast-path to do the marshalling and unmarshalling
            // of the data extracted from the Any.
            } catch (final org.omg.CORBA.BAD_INV_ORDER ex) {}

            BadReplicationStyleHolder _streamable =
                new BadReplicationStyleHolder(read(a.create_input_stream()));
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
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
                _tc = orb.create_exception_tc(id(), "BadReplicationStyle", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/BadReplicationStyle:1.0";
    }

    public static BadReplicationStyle read (org.omg.CORBA.portable.InputStream istream)
    {
        BadReplicationStyle value = new BadReplicationStyle();
        // read and check the repository ID
        if (!istream.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL();

        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, BadReplicationStyle value)
    {
        // write the repository ID
        ostream.write_string(id());
    }

}
