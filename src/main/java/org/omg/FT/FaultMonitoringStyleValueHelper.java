/*
 * FaultMonitoringStyleValue is an alias of IDL long, carried in Java as an int. type() builds an
 * alias TypeCode wrapping tk_long, and read and write move the value as a single long, so the
 * alias adds a name and repository id but no extra bytes on the wire.
 */
package org.omg.FT;

/**
 * Generated from IDL definition of alias "FaultMonitoringStyleValue" 
 */

public class FaultMonitoringStyleValueHelper
{
    public FaultMonitoringStyleValueHelper()
    {
    }

    public static void insert (org.omg.CORBA.Any any, int s)
    {
        // The Any's TypeCode is set to the alias before the value is written, so extract's
        // equality check accepts it later.
        any.type (type ());
        write (any.create_output_stream (),s);
    }

    public static int extract (org.omg.CORBA.Any any)
    {
        // An Any holding a plain long or a different alias fails here with MARSHAL.
        if ( any.type().equal( type() ) == false )
            throw new org.omg.CORBA.MARSHAL();
        return read (any.create_input_stream());
    }

    /**
     * Built on the first type() call without a lock.
     */
    private static org.omg.CORBA.TypeCode _tc = null;

    /**
     * return the org.omg.CORBA.TypeCode 
     */
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            _tc = orb.create_alias_tc (org.omg.FT.FaultMonitoringStyleValueHelper.id (),
                                       "FaultMonitoringStyleValue",
                                       orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
        }
        return _tc;
    }

    /**
     * return the repository id 
     */
    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:omg.org/FT/FaultMonitoringStyleValue:1.0";

    public static int read (org.omg.CORBA.portable.InputStream istream)
    {
        int s_adapted = 0;

        // The value is a plain 32-bit IDL long, so any int round-trips unchanged.
        s_adapted = istream.read_long ();

        return s_adapted;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
    {
        ostream.write_long (value);
    }

}
