/*
 * Streamable holder that lets a BadReplicationStyle exception be passed as an out or inout value,
 * with reading, writing and the type code delegated to BadReplicationStyleHelper.
 */
package org.omg.FT;

/**
 * Holder class for : BadReplicationStyle
 * 
 */
final public class BadReplicationStyleHolder
    implements org.omg.CORBA.portable.Streamable
{
    public BadReplicationStyle value;

    // constructors
    public BadReplicationStyleHolder()
    {
    }

    public BadReplicationStyleHolder(BadReplicationStyle _arg)
    {
        value = _arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = BadReplicationStyleHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        // Writes whatever value holds, which is null if the no-argument constructor was used and
        // nothing was set.
        BadReplicationStyleHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return BadReplicationStyleHelper.type();
    }

}
