/*
 * Tie servant for PropertyManager. It inherits request dispatch from PropertyManagerPOA and
 * forwards each operation unchanged to a PropertyManagerOperations delegate, so the implementation
 * need not extend the skeleton. A POA given at construction overrides the default POA.
 */
package org.omg.FT;

import org.omg.PortableServer.POA;

/**
 *	Generated from IDL interface "PropertyManager".
 */

public class PropertyManagerPOATie
	extends PropertyManagerPOA
{
	// Constructors

	public PropertyManagerPOATie(PropertyManagerOperations delegate)
	{
		// Without a POA argument, _poa stays null and _default_POA falls back to the inherited
		// choice.
		_tie = delegate;
	}

	public PropertyManagerPOATie(PropertyManagerOperations delegate, POA poa)
	{
		_tie = delegate;
		_poa = poa;
	}

	public PropertyManagerOperations _delegate()
	{
		return _tie;
	}

	/**
	 * Swaps the target of all later forwarded calls, while the servant object itself, and so its
	 * activation, stays the same.
	 */
	public void _delegate(PropertyManagerOperations delegate)
	{
		_tie = delegate;
	}

	public POA _default_POA()
	{
		if ( _poa != null )
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}

	/**
	 * Each operation passes arguments, results and user exceptions through unchanged. A null
	 * delegate makes every call fail with NullPointerException.
	 */
	public void set_default_properties(Property[] props)
		throws InvalidProperty, UnsupportedProperty
	{
		_tie.set_default_properties( props );
	}

	public Property[] get_default_properties()
		
	{
		return _tie.get_default_properties( );
	}

	public void remove_default_properties(Property[] props)
		throws InvalidProperty, UnsupportedProperty
	{
		_tie.remove_default_properties( props );
	}

	public void set_type_properties(String type_id, Property[] overrides)
		throws InvalidProperty, UnsupportedProperty
	{
		_tie.set_type_properties( type_id, overrides );
	}

	public Property[] get_type_properties(String type_id)
		
	{
		return _tie.get_type_properties( type_id );
	}

	public void remove_type_properties(String type_id, Property[] props)
		throws InvalidProperty, UnsupportedProperty
	{
		_tie.remove_type_properties( type_id, props );
	}

	public void set_properties_dynamically(org.omg.CORBA.Object object_group, Property[] overrides)
		throws ObjectGroupNotFound, InvalidProperty, UnsupportedProperty
	{
		_tie.set_properties_dynamically( object_group, overrides );
	}

	public Property[] get_properties(org.omg.CORBA.Object object_group)
		throws ObjectGroupNotFound
	{
		return _tie.get_properties( object_group );
	}

	private PropertyManagerOperations _tie;
	private POA _poa;
}
