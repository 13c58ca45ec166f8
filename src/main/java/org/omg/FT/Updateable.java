package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

/**
 *	Generated from IDL interface "Updateable".
 */

public interface Updateable
	extends UpdateableOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface Updateable
