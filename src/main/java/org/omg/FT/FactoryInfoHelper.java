/*
 * Converts the FT FactoryInfo struct to and from CORBA streams and Any values, and supplies its
 * TypeCode and repository id. read and write marshal the three members in a fixed order (factory,
 * location, criteria) by delegating to each member's own helper. extract checks the Any's TypeCode
 * against type() and, on OpenORB Anys, reuses or caches a FactoryInfoHolder so later extractions
 * skip decoding.
 */
package org.omg.FT;

public class FactoryInfoHelper {
    // True when OpenORB's Any implementation is on the classpath
    private static final boolean HAS_OPENORB;
    static
    {
	// Probing by class name decides once, at class load, whether extract may take the
	// OpenORB-specific path.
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
     * Cached struct TypeCode; it stays null until the first type() call builds it.
     */
    private static org.omg.CORBA.TypeCode _tc = null;
    // Set while the TypeCode is being built, to answer recursive lookups
    private static boolean _working = false;

    public FactoryInfoHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, FactoryInfo value)
    {
        any.insert_Streamable(new FactoryInfoHolder(value));
    }
    
    public static FactoryInfo extract(org.omg.CORBA.Any any)
    {
        // A mismatched TypeCode is reported as MARSHAL before any bytes are read.
        if ( !any.type().equal( type() ) )
            throw new org.omg.CORBA.MARSHAL();
        if (HAS_OPENORB && any instanceof org.openorb.CORBA.Any)
        {
            org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any)any;
            try
            {
                // If the Any already holds a FactoryInfoHolder its value is returned without
                // unmarshalling; a BAD_INV_ORDER from extract_Streamable is swallowed so the
                // decode below runs instead.
                org.omg.CORBA.portable.Streamable s = oa.extract_Streamable();
                if (s instanceof FactoryInfoHolder)
                {
                    return ((FactoryInfoHolder)s).value;
                }
            }
            catch(org.omg.CORBA.BAD_INV_ORDER e)
            {
            }
            FactoryInfoHolder h = new FactoryInfoHolder( read(any.create_input_stream() ) );
            // Storing the decoded holder back into the Any lets the next extract on it return the
            // value directly.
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
            // Locking on the TypeCode class and rechecking _tc lets one thread build the TypeCode;
            // a thread that waited on the lock returns the finished one.
            synchronized(org.omg.CORBA.TypeCode.class)
            {
                if (_tc != null)
                    return _tc;
                // The lock is reentrant, so _working is only seen set by a call made from inside
                // this build on the same thread; that call gets a recursive TypeCode referring to
                // id() rather than starting a second build.
                if (_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                // Member names and order must match read and write, which handle the same three
                // fields in the same order.
                org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[3];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "the_factory";
                _members[0].type = GenericFactoryHelper.type();
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "the_location";
                _members[1].type = LocationHelper.type();
                _members[2] = new org.omg.CORBA.StructMember();
                _members[2].name = "the_criteria";
                _members[2].type = CriteriaHelper.type();
                _tc = orb.create_struct_tc(id(), "FactoryInfo", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:omg.org/FT/FactoryInfo:1.0";
    }

    public static FactoryInfo read( org.omg.CORBA.portable.InputStream istream )
    {
        FactoryInfo retval = new FactoryInfo();
        retval.the_factory = GenericFactoryHelper.read(istream);
        retval.the_location = LocationHelper.read(istream);
        retval.the_criteria = CriteriaHelper.read(istream);
        return retval;
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, FactoryInfo value )
    {
        GenericFactoryHelper.write(ostream, value.the_factory);
        LocationHelper.write(ostream, value.the_location);
        CriteriaHelper.write(ostream, value.the_criteria);
    }

}
