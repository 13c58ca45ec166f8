package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

/**
 *	Generated from IDL interface "Checkpointable".
 */

public interface Checkpointable
	extends CheckpointableOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface Checkpointable
