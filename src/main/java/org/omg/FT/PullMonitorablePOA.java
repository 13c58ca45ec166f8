/*
 * Server-side skeleton for PullMonitorable. _invoke handles the single is_alive operation, writes
 * its boolean result into a normal reply, and rejects other operation names with BAD_OPERATION.
 * Implementations supply is_alive by subclassing or through the tie.
 */
package org.omg.FT;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 *	Generated from IDL interface "PullMonitorable".
 */

public abstract class PullMonitorablePOA
	extends Servant
	implements PullMonitorableOperations, InvokeHandler
{
	private static String [] _ids_list =
	{
		"IDL:omg.org/FT/PullMonitorable:1.0"
	};

	public PullMonitorable _this()
	{
		return PullMonitorableHelper.narrow(
		super._this_object());
	}

	public PullMonitorable _this(ORB orb)
	{
		return PullMonitorableHelper.narrow(
		super._this_object(orb));
	}

	public String [] _all_interfaces(POA poa, byte [] obj_id)
	{
		return _ids_list;
	}

	public OutputStream _invoke(final String method, final InputStream input, final ResponseHandler handler)
	{
		// Can be final because the only other path throws BAD_OPERATION.
		final OutputStream output;


		// is_alive takes no arguments, so nothing is read from input.
		if ( method.equals("is_alive") )
		{
			final boolean __result = is_alive( );
			output = handler.createReply();
			output.write_boolean( __result );
		}
		else
			throw new BAD_OPERATION();

		return output;
	}

	public abstract boolean is_alive();

}
