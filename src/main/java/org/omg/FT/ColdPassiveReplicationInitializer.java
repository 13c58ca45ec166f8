/*
 * Registers client and server request interceptors during ORB initialization, giving both the same
 * newly allocated slot id so they refer to one slot.
 */
package org.omg.FT;

public class ColdPassiveReplicationInitializer extends org.omg.CORBA.LocalObject
		implements org.omg.PortableInterceptor.ORBInitializer {

	private int t_slot;

	public ColdPassiveReplicationInitializer() {
		super();
	}

	public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info) {
		// get and save the slot id
		t_slot = info.allocate_slot_id();

		FTCPRClientRequestInterceptor CRInterc = new FTCPRClientRequestInterceptor(
				info, t_slot);

		FTCPRServerRequestInterceptor SRInterc = new FTCPRServerRequestInterceptor(
				info, t_slot);

		try {
			// If an interceptor with the same name is already registered, DuplicateName is caught
			// and only a message is printed.
			info.add_client_request_interceptor(CRInterc);
			info.add_server_request_interceptor(SRInterc);
		} catch (org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName dn) {
			System.out.println("Duplicate name");
		}
	}

	public void post_init(org.omg.PortableInterceptor.ORBInitInfo info) {
	}

}
