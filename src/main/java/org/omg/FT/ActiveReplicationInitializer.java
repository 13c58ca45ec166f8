/*
 * ORB initializer that, in pre_init, allocates one PortableInterceptor slot and passes its id to a
 * client and a server request interceptor for active replication. Both interceptors therefore
 * share that slot. post_init does nothing.
 */
package org.omg.FT;

import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;

public class ActiveReplicationInitializer
  extends org.omg.CORBA.LocalObject
  implements org.omg.PortableInterceptor.ORBInitializer 
{
  /**
   * Holds the slot id allocated in pre_init.
   */
  private int t_slot;

  public void pre_init( org.omg.PortableInterceptor.ORBInitInfo info ) 
  {
    // Allocate a slot shared by the interceptors.
    t_slot = info.allocate_slot_id();

    // Register FT interceptors
    FTARClientRequestInterceptor t_client_interceptor = new FTARClientRequestInterceptor( info, t_slot );
    FTARServerRequestInterceptor t_server_interceptor = new FTARServerRequestInterceptor( info, t_slot );
    try {
        info.add_client_request_interceptor( t_client_interceptor );
        info.add_server_request_interceptor( t_server_interceptor );
    } catch( DuplicateName e ) {
        // A DuplicateName is only printed; if adding the client interceptor fails, the server
        // interceptor is never added.
        System.out.println( "Duplicate name" );
    }
}

  public void post_init( org.omg.PortableInterceptor.ORBInitInfo info ) 
  {
  }
}
