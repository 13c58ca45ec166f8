package org.omg.FT;

/**
 * Helper class for : LogRecord
 *
 * Generated from IDL struct "LogRecord"
 * @see org.omg.FT.LogRecord LogRecord
 */
public class LogRecordHelper
{
    /**
     * Detect OpenORB for optimization
     */
    private static final boolean HAS_OPENORB;
    static
    {
        boolean hasOpenORB = false;
        try
        {
            Class.forName("org.openorb.CORBA.Any");
            hasOpenORB = true;
        }
        catch (ClassNotFoundException e) {}
        HAS_OPENORB = hasOpenORB;
    }

    /**
     * Insert: org.omg.FT.LogRecord into an any
     *
     * @param any the any
     * @param that the value
     * @see org.omg.FT.LogRecord LogRecord
     */
    public static void insert(org.omg.CORBA.Any any, org.omg.FT.LogRecord that)
    {
        any.insert_Streamable(new org.omg.FT.LogRecordHolder(that));
    }

    /**
     * Extract: org.omg.FT.LogRecord from any
     *
     * @param any the any
     * @return the value
     * @see org.omg.FT.LogRecord LogRecord
     */
    public static org.omg.FT.LogRecord extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
        {
            throw new org.omg.CORBA.MARSHAL();
        }
        if (HAS_OPENORB && any instanceof org.openorb.CORBA.Any)
        {
            org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any)any;
            try
            {
                // try to read a value
                org.omg.CORBA.portable.Streamable holder = oa.extract_Streamable();

                // check if valid value
                if (holder instanceof org.omg.FT.LogRecordHolder)
                {
                    return ((org.omg.FT.LogRecordHolder)holder).value;
                }
            }
            catch (org.omg.CORBA.BAD_INV_ORDER e) {}
            org.omg.FT.LogRecordHolder holder =
                new org.omg.FT.LogRecordHolder(read(any.create_input_stream()));
            any.insert_Streamable(holder);
            return holder.value;
        }
        else
        {
            return read(any.create_input_stream());
        }
    }

    private static final String _id = "IDL:omg.org/FT/LogRecord:1.0";
    public static String id()
    {
        return _id;
    }

    /**
     * Return the org.omg.FT.LogRecord TypeCode
     *
     * @return a TypeCode object representing org.omg.FT.LogRecord
     */
    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            synchronized(org.omg.CORBA.TypeCode.class)
            {
                if (_tc != null)
                    return _tc;
		if (_working)
		    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
                members[0] = new org.omg.CORBA.StructMember();
                members[0].name = "target";
                members[0].type = orb.get_primitive_tc(
                    org.omg.CORBA.TCKind.tk_longlong
                );
                members[1] = new org.omg.CORBA.StructMember();
                members[1].name = "the_log_record";
                members[1].type = org.omg.FT.SomeLogRecordHelper.type();
                _tc = orb.create_struct_tc(
                    id(),
                    "LogRecord",
                    members
                );
                _working = false;
            }
        }

        return _tc;
    }

    /**
     * Read org.omg.FT.LogRecord from a marshalled stream
     *
     * @return the readed org.omg.FT.LogRecord value
     */
    public static org.omg.FT.LogRecord read(org.omg.CORBA.portable.InputStream istream)
    {
        org.omg.FT.LogRecord new_one = new org.omg.FT.LogRecord();
        new_one.target = istream.read_longlong();
        new_one.the_log_record = org.omg.FT.SomeLogRecordHelper.read ( istream );

        return new_one;
    }

    /**
     * Write org.omg.FT.LogRecord into a marshalled stream
     *
     * @param ostream the output stream
     * @param value org.omg.FT.LogRecord which will be inserted into the marshalled stream
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.LogRecord value)
    {
        ostream.write_longlong(value.target);
        org.omg.FT.SomeLogRecordHelper.write(ostream, value.the_log_record);
    }

}
