/*
 * Server-side skeleton for PropertyManager. The ORB calls _invoke with an operation name and an
 * argument stream. _invoke unmarshals the arguments, calls the matching abstract method, and
 * marshals either the result or a declared user exception into the reply. Subclasses or the tie
 * supply the eight abstract operations, while _this and _all_interfaces expose the typed reference
 * and the single repository id this servant supports.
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
 *	Generated from IDL interface "PropertyManager".
 */

public abstract class PropertyManagerPOA
	extends Servant
	implements PropertyManagerOperations, InvokeHandler
{
	/**
	 * The single repository id reported for every object this servant incarnates.
	 */
	private static String [] _ids_list =
	{
		"IDL:omg.org/FT/PropertyManager:1.0"
	};

	/**
	 * Gets the reference from Servant._this_object and narrows it through PropertyManagerHelper,
	 * so callers receive the typed interface.
	 */
	public PropertyManager _this()
	{
		return PropertyManagerHelper.narrow(
		super._this_object());
	}

	public PropertyManager _this(ORB orb)
	{
		return PropertyManagerHelper.narrow(
		super._this_object(orb));
	}

	/**
	 * Ignores poa and obj_id and returns the shared static array, so a caller that modifies it
	 * changes the answer for all later calls.
	 */
	public String [] _all_interfaces(POA poa, byte [] obj_id)
	{
		return _ids_list;
	}

	public OutputStream _invoke(final String method, final InputStream input, final ResponseHandler handler)
	{
		// Assigned in every branch that reaches the return; the final else throws instead.
		OutputStream output;


		if ( method.equals("set_default_properties") )
		{
			// Arguments are unmarshalled before the call. The catch blocks below cover only the
			// two user exceptions the operation declares, and any other exception leaves _invoke
			// unhandled.
			final Property[] props = PropertiesHelper.read( input );
			try
			{
				set_default_properties( props );
				// The reply is created only after the call returns, so a thrown user exception
				// gets an exception reply instead of a normal one.
				output = handler.createReply();
			}
			catch (InvalidProperty x)
			{
				output = handler.createExceptionReply();
				InvalidPropertyHelper.write( output, x );
			}
			catch (UnsupportedProperty x)
			{
				output = handler.createExceptionReply();
				UnsupportedPropertyHelper.write( output, x );
			}
		}
		else if ( method.equals("get_default_properties") )
		{
			// There is no try block because get_default_properties declares no user exceptions.
			// The reply is created first and the result is written into it.
			final Property[] __result = get_default_properties( );
			output = handler.createReply();
			PropertiesHelper.write( output, __result );
		}
		else if ( method.equals("remove_default_properties") )
		{
			final Property[] props = PropertiesHelper.read( input );
			try
			{
				remove_default_properties( props );
				output = handler.createReply();
			}
			catch (InvalidProperty x)
			{
				output = handler.createExceptionReply();
				InvalidPropertyHelper.write( output, x );
			}
			catch (UnsupportedProperty x)
			{
				output = handler.createExceptionReply();
				UnsupportedPropertyHelper.write( output, x );
			}
		}
		else if ( method.equals("set_type_properties") )
		{
			// Arguments must be read in the order the client wrote them: the type id first, then
			// the property sequence.
			final String type_id = TypeIdHelper.read( input );
			final Property[] overrides = PropertiesHelper.read( input );
			try
			{
				set_type_properties( type_id, overrides );
				output = handler.createReply();
			}
			catch (InvalidProperty x)
			{
				output = handler.createExceptionReply();
				InvalidPropertyHelper.write( output, x );
			}
			catch (UnsupportedProperty x)
			{
				output = handler.createExceptionReply();
				UnsupportedPropertyHelper.write( output, x );
			}
		}
		else if ( method.equals("get_type_properties") )
		{
			final String type_id = TypeIdHelper.read( input );
			final Property[] __result = get_type_properties( type_id );
			output = handler.createReply();
			PropertiesHelper.write( output, __result );
		}
		else if ( method.equals("remove_type_properties") )
		{
			final String type_id = TypeIdHelper.read( input );
			final Property[] props = PropertiesHelper.read( input );
			try
			{
				remove_type_properties( type_id, props );
				output = handler.createReply();
			}
			catch (InvalidProperty x)
			{
				output = handler.createExceptionReply();
				InvalidPropertyHelper.write( output, x );
			}
			catch (UnsupportedProperty x)
			{
				output = handler.createExceptionReply();
				UnsupportedPropertyHelper.write( output, x );
			}
		}
		else if ( method.equals("set_properties_dynamically") )
		{
			// The object group reference is unmarshalled through ObjectGroupHelper before the
			// overrides, matching the parameter order of set_properties_dynamically.
			final org.omg.CORBA.Object object_group = ObjectGroupHelper.read( input );
			final Property[] overrides = PropertiesHelper.read( input );
			try
			{
				set_properties_dynamically( object_group, overrides );
				output = handler.createReply();
			}
			catch (ObjectGroupNotFound x)
			{
				output = handler.createExceptionReply();
				ObjectGroupNotFoundHelper.write( output, x );
			}
			catch (InvalidProperty x)
			{
				output = handler.createExceptionReply();
				InvalidPropertyHelper.write( output, x );
			}
			catch (UnsupportedProperty x)
			{
				output = handler.createExceptionReply();
				UnsupportedPropertyHelper.write( output, x );
			}
		}
		else if ( method.equals("get_properties") )
		{
			final org.omg.CORBA.Object object_group = ObjectGroupHelper.read( input );
			try
			{
				// Result marshalling sits inside the try, so ObjectGroupNotFound produces only an
				// exception reply and no partly built normal reply.
				final Property[] __result = get_properties( object_group );
				output = handler.createReply();
				PropertiesHelper.write( output, __result );
			}
			catch (ObjectGroupNotFound x)
			{
				output = handler.createExceptionReply();
				ObjectGroupNotFoundHelper.write( output, x );
			}
		}
		else
			throw new BAD_OPERATION();

		// Unknown operation names never get here: they raise BAD_OPERATION, which propagates out
		// of _invoke as a system exception.
		return output;
	}

	public abstract void set_default_properties(Property[] props)
		throws InvalidProperty, UnsupportedProperty;
	public abstract Property[] get_default_properties()
		;
	public abstract void remove_default_properties(Property[] props)
		throws InvalidProperty, UnsupportedProperty;
	public abstract void set_type_properties(String type_id, Property[] overrides)
		throws InvalidProperty, UnsupportedProperty;
	public abstract Property[] get_type_properties(String type_id)
		;
	public abstract void remove_type_properties(String type_id, Property[] props)
		throws InvalidProperty, UnsupportedProperty;
	public abstract void set_properties_dynamically(org.omg.CORBA.Object object_group, Property[] overrides)
		throws ObjectGroupNotFound, InvalidProperty, UnsupportedProperty;
	public abstract Property[] get_properties(org.omg.CORBA.Object object_group)
		throws ObjectGroupNotFound;

}
