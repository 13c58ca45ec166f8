/*
 * ORB initializer that, in pre_init, allocates a request slot and registers a
 * JustMeasureTimeInterceptorAR built with that slot as a server request interceptor; post_init
 * only logs.
 */
package org.omg.FT;

public class JustMeasureTimeARInitializer
    extends    org.omg.CORBA.LocalObject
    implements org.omg.PortableInterceptor.ORBInitializer
{

    private int	t_slot ;

    public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info)
    {
	System.out.println("stateless Initializer FT : pre_init");
	t_slot = info.allocate_slot_id();
	JustMeasureTimeInterceptorAR ar = new JustMeasureTimeInterceptorAR(info,t_slot);
	try {
	    info.add_server_request_interceptor(ar);
	} catch (org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName e) {
	    System.out.println("Duplicate name" );
	} 
    }
    
    public void post_init(org.omg.PortableInterceptor.ORBInitInfo info)
    {
	System.out.println("stateless Initializer FT : post_init");
    }

}
