/*
 * During ORB initialization, allocates one slot id and registers a server and a client request
 * interceptor that both receive it, so both use the same per-request slot. A duplicate interceptor
 * name is only reported on standard output.
 */
package org.omg.FT;

public class ExcInitializer
		extends org.omg.CORBA.LocalObject
		implements
			org.omg.PortableInterceptor.ORBInitializer {
	private int t_slot;

	public ExcInitializer() {
		super();
	}
	public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info) {
		// get and save the slot id
		t_slot = info.allocate_slot_id();
		ExceptionalReqRMInterceptor server_interceptor =
				new ExceptionalReqRMInterceptor(info, t_slot);
		ExceptionalClRMInterceptor client_interceptor =
				new ExceptionalClRMInterceptor(info, t_slot);
		try {
			info.add_server_request_interceptor(server_interceptor);
			info.add_client_request_interceptor(client_interceptor);
		} catch (org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName dn) {
			System.out.println("Duplicate name");
		}
	}

	/**
	 * Nothing is needed once the ORB has been initialized.
	 */
	public void post_init(org.omg.PortableInterceptor.ORBInitInfo info) {
	} //post_init
}
