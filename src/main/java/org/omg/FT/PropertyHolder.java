/*
 * Streamable holder that carries one Property value so it can be passed as an out or inout
 * argument. Reading, writing and the type code all go through PropertyHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *Holder for struct Property.
 * @see Property
 */
public final class PropertyHolder implements Streamable
{
    public Property value;

    public PropertyHolder()
    {
    }

    public PropertyHolder(Property value)
    {
        this.value = value;
    }

    public void _read(InputStream input)
    {
        // Replaces any current value with the one unmarshalled from the stream.
        value = PropertyHelper.read(input);
    }

    public void _write(OutputStream output)
    {
        PropertyHelper.write(output, value);
    }

    public TypeCode _type()
    {
        return PropertyHelper.type();
    }

}
