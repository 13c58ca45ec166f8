/*
 * Streamable holder for one PropertyManager reference, used for out and inout arguments. It leaves
 * marshalling and the type code to PropertyManagerHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *		Holder class for : PropertyManager
 */

public final class PropertyManagerHolder
	implements Streamable
{
	public PropertyManager value;

	public PropertyManagerHolder()
	{
	}

	public PropertyManagerHolder( PropertyManager initial )
	{
		value = initial;
	}

	public void _read( InputStream i )
	{
		// Overwrites value with a reference read as a PropertyManager stub.
		value = PropertyManagerHelper.read( i );
	}

	public void _write( OutputStream o )
	{
		PropertyManagerHelper.write( o, value );
	}

	public TypeCode _type()
	{
		return PropertyManagerHelper.type();
	}

}
