/*
 * Plain IDL struct carrying a single int object group reference version, encoded by
 * FTGroupVersionServiceContextHelper.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class FTGroupVersionServiceContext
	implements IDLEntity
{		
	public int object_group_ref_version;

	public FTGroupVersionServiceContext() {}
	
	public FTGroupVersionServiceContext(
		int _object_group_ref_version)
	{
		object_group_ref_version = _object_group_ref_version;
	}
	
}
