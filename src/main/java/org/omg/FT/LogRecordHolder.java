package org.omg.FT;

/**
 * Holder class for : LogRecord
 *
 * @see org.omg.FT.LogRecord LogRecord
 */
public final class LogRecordHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * LogRecord value
     */
    public org.omg.FT.LogRecord value;

    /**
     * Default constructor
     */
    public LogRecordHolder()
    {
        // init with null
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public LogRecordHolder(org.omg.FT.LogRecord initial)
    {
        this.value = initial;
    }

    /**
     * Read LogRecord from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = org.omg.FT.LogRecordHelper.read(istream);
    }

    /**
     * Write LogRecord into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        org.omg.FT.LogRecordHelper.write(ostream, value);
    }

    /**
     * Return the LogRecord TypeCode
     * @return a TypeCode object representing IDL:omg.org/FT/LogRecord:1.0
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.FT.LogRecordHelper.type();
    }

}
