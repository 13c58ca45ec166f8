/*
 * Server-side request interceptor that does nothing at every interception point except
 * send_exception, where it prints its name, the local host name and the operation name to standard
 * output. The constructor keeps the init info and slot index and resolves the host name once; if
 * that lookup fails the stack trace is printed and location becomes null, which then prints as
 * "null".
 */
package org.omg.FT;

public class LoggRSvInterceptor extends org.omg.CORBA.LocalObject 
  implements org.omg.PortableInterceptor.ServerRequestInterceptor 
{
    org.omg.PortableInterceptor.ORBInitInfo info;
    int ft_slot;

    public LoggRSvInterceptor(org.omg.PortableInterceptor.ORBInitInfo info,
                        int ft_slot)
    {
        this.info = info;
        this.ft_slot = ft_slot;

        try
        {
            location = java.net.InetAddress.getLocalHost().getHostName();
        }
        catch(java.net.UnknownHostException e)
        {
            e.printStackTrace(new java.io.PrintStream(System.out));
            location = null;
        }
    }
  
    public void  receive_request(
        org.omg.PortableInterceptor.ServerRequestInfo ri)
        throws org.omg.PortableInterceptor.ForwardRequest
    {
    }
      
    public void  receive_request_service_contexts(
        org.omg.PortableInterceptor.ServerRequestInfo ri)
        throws org.omg.PortableInterceptor.ForwardRequest
    {
    }

    public void  send_reply(
        org.omg.PortableInterceptor.ServerRequestInfo ri)
    {
    }

    public void send_exception(org.omg.PortableInterceptor.ServerRequestInfo ri)
    	throws org.omg.PortableInterceptor.ForwardRequest
    {
		try
		{
			// Any exception from reading the operation or printing is caught here, so a logging
			// failure does not propagate out of send_exception.
			System.out.println(name() + " " + location + " sending exception " + ri.operation());
		}
		catch(Exception e) {}
    }

	public void send_other(org.omg.PortableInterceptor.ServerRequestInfo ri)
    	throws org.omg.PortableInterceptor.ForwardRequest
    {}

	public String name() { return "LoggRSvInterceptor"; }

	/**
	 * This initializer runs before the constructor body, which then overwrites location with the
	 * host name or null.
	 */
	String location = "";
    public void destroy() {}
}
