package org.omg.FT;

import org.omg.PortableInterceptor.ORBInitInfo;

/** Client request interceptor of the gateway ORB. The requests the gateway
 *  sends to the group members (and a member's nested calls it makes through
 *  invoke) carry the FT request service context of the client they are made
 *  for: client id, retention id and expiration time of that client's request.
 */
public class FTGatewayClientInterceptor extends NonCORBAObjClientRequestInterceptor
{
    public FTGatewayClientInterceptor(ORBInitInfo info, int ft_slot)
    {
        super(info, ft_slot);
    }

    public String name()
    {
        return "FTGatewayClientInterceptor";
    }
}
