/*
 * Marshals the FactoryInfos sequence, held in Java as a FactoryInfo array, as a ulong count
 * followed by each element written by FactoryInfoHelper. Its TypeCode is an alias over a sequence
 * of the FactoryInfo struct, built on first use and cached in a static field. extract follows the
 * same steps as FactoryInfoHelper: a TypeCode check, then on OpenORB Anys a cached
 * FactoryInfosHolder is reused, or stored after decoding.
 */
package org.omg.FT;

public class FactoryInfosHelper {
    // True when OpenORB's Any implementation is on the classpath
    private static final boolean HAS_OPENORB;
    static
    {
	boolean b = false;
	try
	{
	    Class.forName("org.openorb.CORBA.Any");
	    b = true;
	}
	catch(ClassNotFoundException e)
        {
        }
	HAS_OPENORB = b;
    }
    private static org.omg.CORBA.TypeCode _tc = null;

    public FactoryInfosHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, FactoryInfo value[])
    {
        any.insert_Streamable(new FactoryInfosHolder(value));
    }
    
    public static FactoryInfo[] extract(org.omg.CORBA.Any any)
    {
        if ( !any.type().equal( type() ) )
            throw new org.omg.CORBA.MARSHAL();
        // Same fast path as FactoryInfoHelper.extract, but it accepts only a FactoryInfosHolder;
        // any other streamable leads to decoding.
        if (HAS_OPENORB && any instanceof org.openorb.CORBA.Any)
        {
            org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any)any;
            try
            {
                org.omg.CORBA.portable.Streamable s = oa.extract_Streamable();
                if (s instanceof FactoryInfosHolder)
                {
                    return ((FactoryInfosHolder)s).value;
                }
            }
            catch(org.omg.CORBA.BAD_INV_ORDER e)
            {
            }
            FactoryInfosHolder h = new FactoryInfosHolder( read(any.create_input_stream() ) );
            oa.insert_Streamable(h);
            return h.value;
        }
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // A bound of 0 makes the sequence unbounded, so arrays of any length match this
            // TypeCode.
            _tc = orb.create_alias_tc(id(), "FactoryInfos", orb.create_sequence_tc(0, FactoryInfoHelper.type()));
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:omg.org/FT/FactoryInfos:1.0";
    }

    public static FactoryInfo[] read( org.omg.CORBA.portable.InputStream istream )
    {
        FactoryInfo value[] = null;
        // read_ulong returns a Java int, so a count above 2147483647 arrives negative and the
        // array allocation throws NegativeArraySizeException; a count of 0 yields an empty array.
        int length = istream.read_ulong();
        value = new FactoryInfo[length];
        for(int i = 0; i < value.length; i++)
            value[i] = FactoryInfoHelper.read(istream);

        return value;
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, FactoryInfo value[] )
    {
        // The count goes first so read can size the array before decoding; two entries become
        // ulong 2 then two structs. A null array or null element throws NullPointerException.
        ostream.write_ulong(value.length);
        for(int i = 0; i < value.length; i++)
            FactoryInfoHelper.write(ostream, value[i]);
    }
}
