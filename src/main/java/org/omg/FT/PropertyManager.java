package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

/**
 *	Generated from IDL interface "PropertyManager".
 */

public interface PropertyManager
	extends PropertyManagerOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface PropertyManager
