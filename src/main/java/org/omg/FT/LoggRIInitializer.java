/*
 * Installs one LoggRClInterceptor during ORB pre-initialization and hands it a newly allocated
 * slot id; post_init does nothing.
 */
package org.omg.FT;

public class LoggRIInitializer extends org.omg.CORBA.LocalObject
	implements org.omg.PortableInterceptor.ORBInitializer 
{
    private int t_slot;

    public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info) 
    {
		t_slot = info.allocate_slot_id();
		
		LoggRClInterceptor client_interceptor = new LoggRClInterceptor(info, t_slot);
		try
		{
			info.add_client_request_interceptor(client_interceptor);
		}
		catch(org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName duplicate)
		{
			// On a name clash, a message is printed and this interceptor stays unregistered.
			System.out.println("Duplicate name");
		}
    }
    public void post_init(org.omg.PortableInterceptor.ORBInitInfo info) {}
}
