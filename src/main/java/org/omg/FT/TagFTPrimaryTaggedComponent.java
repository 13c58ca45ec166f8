/*
 * Data holder for one boolean flag, primary, which TagFTPrimaryTaggedComponentHelper marshals as a
 * CORBA struct.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class TagFTPrimaryTaggedComponent
	implements IDLEntity
{		
	public boolean primary;

	public TagFTPrimaryTaggedComponent() {}
	
	public TagFTPrimaryTaggedComponent(
		boolean _primary)
	{
		primary = _primary;
	}
	
}
