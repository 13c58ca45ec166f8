package org.omg.FT;

import org.omg.CosNaming.NameComponent;

/**
 * Holder class for : Location
 */
public final class LocationHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Location value
     */
    public NameComponent[] value;

    /**
     * Default constructor
     */
    public LocationHolder()
    {
        // init with null
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public LocationHolder(NameComponent[] initial)
    {
        this.value = initial;
    }

    /**
     * Read Location from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = org.omg.FT.LocationHelper.read(istream);
    }

    /**
     * Write Location into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        org.omg.FT.LocationHelper.write(ostream, value);
    }

    /**
     * Return the Location TypeCode
     * @return a TypeCode object representing IDL:omg.org/FT/Location:1.0
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.FT.LocationHelper.type();
    }

}
