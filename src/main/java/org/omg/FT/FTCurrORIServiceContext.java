/*
 * Holds a 64-bit object_id and 32-bit current_retention_id as a plain IDL struct with public
 * fields.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class FTCurrORIServiceContext
	implements IDLEntity
{		
	public long object_id;
	public int current_retention_id;

	public FTCurrORIServiceContext() {}
	
	public FTCurrORIServiceContext(
		long _object_id,
		int _current_retention_id)
	{
		object_id = _object_id;
		current_retention_id = _current_retention_id;
	}
	
}
