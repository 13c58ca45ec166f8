/*
 * An ORB initializer that, during pre_init, reserves one PortableInterceptor slot and registers a
 * client request interceptor and a server request interceptor, each built with the init info and
 * that same slot id.
 */
package org.omg.FT;

public class WarmPassiveReplicationInitializer extends org.omg.CORBA.LocalObject
		implements org.omg.PortableInterceptor.ORBInitializer {

	private int t_slot;

	public WarmPassiveReplicationInitializer() {
		super();
	}

	public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info) {
		// get and save the slot id
		t_slot = info.allocate_slot_id();

		FTWPRClientRequestInterceptor CRInterc = new FTWPRClientRequestInterceptor(
				info, t_slot);

		FTWPRServerRequestInterceptor SRInterc = new FTWPRServerRequestInterceptor(
				info, t_slot);

		try {
			info.add_client_request_interceptor(CRInterc);
			info.add_server_request_interceptor(SRInterc);
		} catch (org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName dn) {
			// A DuplicateName is only printed and pre_init returns normally, so ORB start-up goes
			// on. If the client add failed, the server interceptor was never added.
			System.out.println("Duplicate name");
		}
	}

	public void post_init(org.omg.PortableInterceptor.ORBInitInfo info) {
	}

}
