package org.omg.FT;

import org.omg.CosNaming.NameComponent;

/**
 * Helper class for : Locations
 *
 * Generated from IDL alias "Locations"
 */
public class LocationsHelper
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
     * Insert: Locations into an any
     *
     * @param any the any
     * @param that the value
     */
    public static void insert(org.omg.CORBA.Any any, NameComponent[][] that)
    {
        any.insert_Streamable(new org.omg.FT.LocationsHolder(that));
    }

    /**
     * Extract: Locations from any
     *
     * @param any the any
     * @return the value
     */
    public static NameComponent[][] extract(org.omg.CORBA.Any any)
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
                if (holder instanceof org.omg.FT.LocationsHolder)
                {
                    return ((org.omg.FT.LocationsHolder)holder).value;
                }
            }
            catch (org.omg.CORBA.BAD_INV_ORDER e) {}

            org.omg.FT.LocationsHolder holder =
                new org.omg.FT.LocationsHolder(read(any.create_input_stream()));
            any.insert_Streamable(holder);
            return holder.value;
        }

        return read(any.create_input_stream());
    }

    /**
     * Return the Locations TypeCode
     *
     * @return a TypeCode object representing Locations
     */
    private static org.omg.CORBA.TypeCode _tc = null;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_alias_tc(
                id(),
                "Locations",
                orb.create_sequence_tc(0, org.omg.FT.LocationHelper.type())
            );
        }

        return _tc;
    }

    private static final String _id = "IDL:omg.org/FT/Locations:1.0";
    public static String id()
    {
        return _id;
    }

    /**
     * Read Locations from a marshalled stream
     *
     * @return the readed Locations value
     */
    public static NameComponent[][] read(org.omg.CORBA.portable.InputStream istream)
    {
        NameComponent[][] new_one;
        new_one = new NameComponent [istream.read_ulong()][];
        for ( int i = 0; i < new_one.length; i++ )
        {
            new_one[i] = org.omg.FT.LocationHelper.read ( istream );
        }
        return new_one;
    }

    /**
     * Write Locations into a marshalled stream
     *
     * @param ostream the output stream
     * @param value Locations which will be inserted into the marshalled stream
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, NameComponent[][] value)
    {
        ostream.write_ulong( value.length );
        for ( int i = 0; i < value.length; i++ )
        {
            org.omg.FT.LocationHelper.write( ostream, value[i] );
        }
    }

}
