/*
 * Plain IDL struct holding an int request id plus two IOR references, sender and members_ior; the
 * no-arg constructor leaves the references null.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class FTRelTotOrdBrServiceContext
	implements IDLEntity
{		
	public int tot_ord_req_id;
	public org.omg.IOP.IOR sender;
	public org.omg.IOP.IOR members_ior;

	public FTRelTotOrdBrServiceContext() {}
	
	public FTRelTotOrdBrServiceContext(
		int _tot_ord_req_id,
		org.omg.IOP.IOR _sender,
		org.omg.IOP.IOR _members_ior)
	{
		tot_ord_req_id = _tot_ord_req_id;
		sender = _sender;
		members_ior = _members_ior;
	}
	
}
