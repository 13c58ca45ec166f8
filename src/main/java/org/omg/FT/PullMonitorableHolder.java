/*
 * Streamable holder for a PullMonitorable reference, for out and inout arguments. Marshalling and
 * the type code come from PullMonitorableHelper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *		Holder class for : PullMonitorable
 */

public final class PullMonitorableHolder
	implements Streamable
{
	public PullMonitorable value;

	public PullMonitorableHolder()
	{
	}

	public PullMonitorableHolder( PullMonitorable initial )
	{
		value = initial;
	}

	public void _read( InputStream i )
	{
		value = PullMonitorableHelper.read( i );
	}

	public void _write( OutputStream o )
	{
		// Writes the current value, which the helper casts to ObjectImpl.
		PullMonitorableHelper.write( o, value );
	}

	public TypeCode _type()
	{
		return PullMonitorableHelper.type();
	}

}
