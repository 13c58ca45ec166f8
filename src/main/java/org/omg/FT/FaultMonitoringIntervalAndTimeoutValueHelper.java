/*
 * Converts the FaultMonitoringIntervalAndTimeoutValue struct to and from CORBA Any values and
 * marshalled streams, and builds its TypeCode. read and write fix the wire layout as two TimeT
 * values followed by a short, in that order. insert stores the struct in the Any as a Holder
 * streamable. extract checks the TypeCode and then either takes that Holder back out of an OpenORB
 * Any or decodes the stream. type() builds the struct TypeCode once and caches it in static state
 * guarded by a lock on the TypeCode class.
 */
package org.omg.FT;

/**
 * Generated from IDL definition of struct "FaultMonitoringIntervalAndTimeoutValue"
 */

public class FaultMonitoringIntervalAndTimeoutValueHelper
{
    /**
     * Set once at class load and true only when the OpenORB Any class can be loaded, so the
     * instanceof test in extract is evaluated only when that class exists.
     */
    private static final boolean HAS_OPENORB;
    static
    {
        boolean temp;
        try 
        {
          // Only loads the class to probe for it; success means OpenORB is on the classpath.
          Class.forName( "org.openorb.CORBA.Any" );
          temp = true;
        } 
        catch( java.lang.ClassNotFoundException e ) 
        {
          temp = false;
        }
        HAS_OPENORB = temp;
    }

    public FaultMonitoringIntervalAndTimeoutValueHelper()
    {
    }

    public static void insert (org.omg.CORBA.Any any, org.omg.FT.FaultMonitoringIntervalAndTimeoutValue s)
    {
        // Wraps the value in a Holder instead of marshalling it now; the Any takes its TypeCode
        // from the Holder's _type.
        any.insert_Streamable(new org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHolder (s));
    }

    public static org.omg.FT.FaultMonitoringIntervalAndTimeoutValue extract (org.omg.CORBA.Any any)
    {
        // A TypeCode mismatch fails with MARSHAL before any bytes are decoded.
        if ( any.type().equal( type() ) == false )
            throw new org.omg.CORBA.MARSHAL();
        if( org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.HAS_OPENORB &&
            any instanceof org.openorb.CORBA.Any )
        {
            org.openorb.CORBA.Any resolved = (org.openorb.CORBA.Any) any;
            try
            {
                // If an earlier insert or extract left a Holder of this type in the Any, its value
                // is returned directly with no decoding.
                org.omg.CORBA.portable.Streamable s = resolved.extract_Streamable();
                if ( s instanceof org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHolder )
                    return ((org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHolder)s).value;
            }
            catch( org.omg.CORBA.BAD_INV_ORDER ke )
            {
                // no streamable stored; the value is decoded from the stream below
            }
            // Decodes the struct from the Any's stream and stores it back as a Holder, so later
            // extracts on the same Any take the fast path above.
            org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHolder h = new org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHolder (org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.read (any.create_input_stream()));
            any.insert_Streamable(h);
            return h.value;
        }
        else
        {
            // For any other Any, a fresh copy is decoded from its stream on every call.
            return read (any.create_input_stream());
        }
    }

    /**
     * Cached struct TypeCode, null until the first successful type() call.
     */
    private static org.omg.CORBA.TypeCode _tc;
    /**
     * True only while type() is building the TypeCode; it detects re-entry during member
     * construction.
     */
    private static boolean _working = false;

    /**
     * Return the org.omg.CORBA.TypeCode
     */
    public static org.omg.CORBA.TypeCode type ()
    {
       // Double-checked: the cheap unlocked test skips the lock once built, and the test inside
       // the lock stops a second build.
       if (_tc == null) {
           synchronized(org.omg.CORBA.TypeCode.class) {
               if( _tc != null)
                   return _tc;
               // A re-entrant call during the build gets a recursive TypeCode for this id instead
               // of recursing forever.
               if (_working) {
                 return org.omg.CORBA.ORB.init().create_recursive_tc ( id() );
               }
               _working = true;
               // Creates members
               org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               _tcOf_members0 = org.omg.TimeBase.TimeTHelper.type ();
               _members0[0] = new org.omg.CORBA.StructMember (
                 "monitoring_interval",
                 _tcOf_members0,
                 null);
               _tcOf_members0 = org.omg.TimeBase.TimeTHelper.type ();
               _members0[1] = new org.omg.CORBA.StructMember (
                 "timeout",
                 _tcOf_members0,
                 null);
               _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
               _members0[2] = new org.omg.CORBA.StructMember (
                 "a",
                 _tcOf_members0,
                 null);
               _tc = org.omg.CORBA.ORB.init ().create_struct_tc (org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.id (),
                                     "FaultMonitoringIntervalAndTimeoutValue",
                                     _members0);
               // Cleared after the build so later calls rely on _tc alone.
               _working = false;
            }
        }
        return _tc;
    }

    /**
     * Return the repository ID
     */
    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:omg.org/FT/FaultMonitoringIntervalAndTimeoutValue:1.0";

    /**
     * Read org.omg.FT.FaultMonitoringIntervalAndTimeoutValue from a marshalled stream
     */
    public static org.omg.FT.FaultMonitoringIntervalAndTimeoutValue read (org.omg.CORBA.portable.InputStream istream)
    {
        // Fields are read in the same order write emits them; changing one order without the other
        // corrupts the decoded struct.
        org.omg.FT.FaultMonitoringIntervalAndTimeoutValue new_one = new org.omg.FT.FaultMonitoringIntervalAndTimeoutValue ();

        new_one.monitoring_interval = org.omg.TimeBase.TimeTHelper.read ( istream );
        new_one.timeout = org.omg.TimeBase.TimeTHelper.read ( istream );
        new_one.a = istream.read_short ();

        return new_one;
    }

    /**
     * Write org.omg.FT.FaultMonitoringIntervalAndTimeoutValue into a marshalled stream
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.FaultMonitoringIntervalAndTimeoutValue value)
    {
        org.omg.TimeBase.TimeTHelper.write ( ostream, value.monitoring_interval);
        org.omg.TimeBase.TimeTHelper.write ( ostream, value.timeout);
        ostream.write_short (value.a);
    }
}
