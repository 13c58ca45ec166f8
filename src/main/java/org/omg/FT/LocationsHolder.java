package org.omg.FT;

import org.omg.CosNaming.NameComponent;

/**
 * Holder class for : Locations
 */
public final class LocationsHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Locations value
     */
    public NameComponent[][] value;

    /**
     * Default constructor
     */
    public LocationsHolder()
    {
        // init with null
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public LocationsHolder(NameComponent[][] initial)
    {
        this.value = initial;
    }

    /**
     * Read Locations from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = org.omg.FT.LocationsHelper.read(istream);
    }

    /**
     * Write Locations into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        org.omg.FT.LocationsHelper.write(ostream, value);
    }

    /**
     * Return the Locations TypeCode
     * @return a TypeCode object representing IDL:omg.org/FT/Locations:1.0
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.FT.LocationsHelper.type();
    }

}
