/*
 * Plain IDL struct for the FT group tagged component: GIOP version, domain id string, 64-bit group
 * id, int reference version and int replication style. TagFTGroupTaggedComponentHelper encodes the
 * fields in that order.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class TagFTGroupTaggedComponent
	implements IDLEntity
{		
	public org.omg.GIOP.Version version;
	public String ft_domain_id;
	public long object_group_id;
	public int object_group_ref_version;
	public int repl_style;

	public TagFTGroupTaggedComponent() {}
	
	public TagFTGroupTaggedComponent(
		org.omg.GIOP.Version _version,
		String _ft_domain_id,
		long _object_group_id,
		int _object_group_ref_version,
		int _repl_style)
	{
		version = _version;
		ft_domain_id = _ft_domain_id;
		object_group_id = _object_group_id;
		object_group_ref_version = _object_group_ref_version;
		repl_style = _repl_style;
	}
	
}
