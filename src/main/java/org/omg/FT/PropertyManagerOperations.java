/*
 * Declares the PropertyManager operations that the POA skeleton dispatches to and that a tie
 * delegate must implement. They manage properties at three levels: defaults, per type id and per
 * object group.
 */
package org.omg.FT;

/**
 *	Generated from IDL interface "PropertyManager".
 */

public interface PropertyManagerOperations
{
	//	Operations from ::FT::PropertyManager
	void set_default_properties(Property[] props)
		throws InvalidProperty, UnsupportedProperty;
	Property[] get_default_properties()
		;
	void remove_default_properties(Property[] props)
		throws InvalidProperty, UnsupportedProperty;
	void set_type_properties(String type_id, Property[] overrides)
		throws InvalidProperty, UnsupportedProperty;
	Property[] get_type_properties(String type_id)
		;
	void remove_type_properties(String type_id, Property[] props)
		throws InvalidProperty, UnsupportedProperty;
	/**
	 * Only the two object group operations can report ObjectGroupNotFound.
	 */
	void set_properties_dynamically(org.omg.CORBA.Object object_group, Property[] overrides)
		throws ObjectGroupNotFound, InvalidProperty, UnsupportedProperty;
	Property[] get_properties(org.omg.CORBA.Object object_group)
		throws ObjectGroupNotFound;

} // interface PropertyManagerOperations
