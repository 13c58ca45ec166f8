/*
 * Plain IDL struct carrying a single 64-bit object group id; the no-arg constructor leaves it
 * zero.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class FTGroupIdServiceContext
	implements IDLEntity
{		
	public long object_group_id;

	public FTGroupIdServiceContext() {}
	
	public FTGroupIdServiceContext(
		long _object_group_id)
	{
		object_group_id = _object_group_id;
	}
	
}
