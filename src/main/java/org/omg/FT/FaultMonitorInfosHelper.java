/*
 * Marshals the FaultMonitorInfos sequence, a FaultMonitorInfo array, as a ulong element count
 * followed by each struct encoded by FaultMonitorInfoHelper. type() lazily builds an alias
 * TypeCode over a sequence of FaultMonitorInfo and caches it in a static field. extract first
 * compares TypeCodes, then on OpenORB Anys returns a cached FaultMonitorInfosHolder or decodes the
 * stream and caches a new holder in the Any.
 */
package org.omg.FT;

public class FaultMonitorInfosHelper {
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
    /**
     * Cached alias TypeCode; it stays null until the first type() call.
     */
    private static org.omg.CORBA.TypeCode _tc = null;

    public FaultMonitorInfosHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, FaultMonitorInfo value[])
    {
        any.insert_Streamable(new FaultMonitorInfosHolder(value));
    }
    
    public static FaultMonitorInfo[] extract(org.omg.CORBA.Any any)
    {
        if ( !any.type().equal( type() ) )
            throw new org.omg.CORBA.MARSHAL();
        if (HAS_OPENORB && any instanceof org.openorb.CORBA.Any)
        {
            org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any)any;
            try
            {
                // A FaultMonitorInfosHolder already inside the Any is returned without decoding;
                // BAD_INV_ORDER from extract_Streamable is ignored so decoding runs instead.
                org.omg.CORBA.portable.Streamable s = oa.extract_Streamable();
                if (s instanceof FaultMonitorInfosHolder)
                {
                    return ((FaultMonitorInfosHolder)s).value;
                }
            }
            catch(org.omg.CORBA.BAD_INV_ORDER e)
            {
            }
            FaultMonitorInfosHolder h = new FaultMonitorInfosHolder( read(any.create_input_stream() ) );
            // Caching the decoded holder in the Any means a second extract returns this same
            // array.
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
            // The sequence bound is 0, meaning unbounded, so arrays of any length match this
            // TypeCode.
            _tc = orb.create_alias_tc(id(), "FaultMonitorInfos", orb.create_sequence_tc(0, FaultMonitorInfoHelper.type()));
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:omg.org/FT/FaultMonitorInfos:1.0";
    }

    public static FaultMonitorInfo[] read( org.omg.CORBA.portable.InputStream istream )
    {
        FaultMonitorInfo value[] = null;
        // A count of 0 gives an empty array; a count above 2147483647 reads back negative and the
        // allocation throws NegativeArraySizeException.
        int length = istream.read_ulong();
        value = new FaultMonitorInfo[length];
        for(int i = 0; i < value.length; i++)
            value[i] = FaultMonitorInfoHelper.read(istream);

        return value;
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, FaultMonitorInfo value[] )
    {
        // Writing the length before the elements matches read, so three entries become ulong 3
        // then three structs; a null array throws NullPointerException here.
        ostream.write_ulong(value.length);
        for(int i = 0; i < value.length; i++)
            FaultMonitorInfoHelper.write(ostream, value[i]);
    }
}
