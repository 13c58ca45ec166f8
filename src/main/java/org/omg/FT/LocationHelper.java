package org.omg.FT;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NameComponentHelper;

/**
 * Helper class for : Location
 *
 * Generated from IDL alias "Location"
 */
public class LocationHelper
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
     * Insert: Location into an any
     *
     * @param any the any
     * @param that the value
     */
    public static void insert(org.omg.CORBA.Any any, NameComponent[] that)
    {
        any.insert_Streamable(new org.omg.FT.LocationHolder(that));
    }

    /**
     * Extract: Location from any
     *
     * @param any the any
     * @return the value
     */
    public static NameComponent[] extract(org.omg.CORBA.Any any)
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
                if (holder instanceof org.omg.FT.LocationHolder)
                {
                    return ((org.omg.FT.LocationHolder)holder).value;
                }
            }
            catch (org.omg.CORBA.BAD_INV_ORDER e) {}

            org.omg.FT.LocationHolder holder =
                new org.omg.FT.LocationHolder(read(any.create_input_stream()));
            any.insert_Streamable(holder);
            return holder.value;
        }

        return read(any.create_input_stream());
    }

    /**
     * Return the Location TypeCode
     *
     * @return a TypeCode object representing Location
     */
    private static org.omg.CORBA.TypeCode _tc = null;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            _tc = org.omg.CORBA.ORB.init().create_alias_tc(
                id(),
                "Location",
                org.omg.FT.NameHelper.type()
            );
        }

        return _tc;
    }

    private static final String _id = "IDL:omg.org/FT/Location:1.0";
    public static String id()
    {
        return _id;
    }

    /**
     * Read Location from a marshalled stream
     *
     * @return the readed Location value
     */
    public static NameComponent[] read(org.omg.CORBA.portable.InputStream istream)
    {
        NameComponent[] new_one;
        new_one = new NameComponent [istream.read_ulong()];
        for ( int i = 0; i < new_one.length; i++ )
        {
            new_one[i] = NameComponentHelper.read ( istream );
        }
        return new_one;
    }

    /**
     * Write Location into a marshalled stream
     *
     * @param ostream the output stream
     * @param value Location which will be inserted into the marshalled stream
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, NameComponent[] value)
    {
        ostream.write_ulong( value.length );
        for ( int i = 0; i < value.length; i++ )
        {
            NameComponentHelper.write( ostream, value[i] );
        }
    }

}
