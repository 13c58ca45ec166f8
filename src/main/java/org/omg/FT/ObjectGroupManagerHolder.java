/*
 * Streamable holder that carries an ObjectGroupManager as an out or inout parameter. _read, _write
 * and _type all delegate to ObjectGroupManagerHelper, and _read replaces value.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObjectGroupManagerHolder
    implements Streamable
{
    /**
     * Null after the no-argument constructor until it is assigned or filled by _read.
     */
    public ObjectGroupManager value;

    public ObjectGroupManagerHolder()
    {
    }

    public ObjectGroupManagerHolder(ObjectGroupManager initial)
    {
        value = initial;
    }

    public void _read(InputStream istream)
    {
        value = ObjectGroupManagerHelper.read(istream);
    }

    public void _write(OutputStream ostream)
    {
        ObjectGroupManagerHelper.write(ostream, value);
    }

    public TypeCode _type()
    {
        return ObjectGroupManagerHelper.type();
    }
}
