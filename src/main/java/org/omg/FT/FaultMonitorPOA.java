/*
 * Server-side skeleton that takes incoming requests by operation name, reads their arguments from
 * the input stream and calls the abstract operations a subclass implements. Each successful call
 * is answered with an empty reply from the response handler.
 */
package org.omg.FT;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Fault monitor POA skeleton.
 */
public abstract class FaultMonitorPOA extends Servant
	implements FaultMonitorOperations, InvokeHandler
{

  /**
   * Repository id returned by _all_interfaces whatever POA and object id are passed.
   */
  private static String[] _ids_list =
  {
    "IDL:omg.org/FT/FaultMonitor:1.0"
  };

  public FaultMonitor _this()
  {
    return FaultMonitorHelper.narrow(_this_object());
  }

  public FaultMonitor _this(ORB orb)
  {
    return FaultMonitorHelper.narrow(_this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return _ids_list;
  }

  public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler)
  {
    OutputStream _out = null;
    // quick lookup of operation
    switch (method.length())
    {
    case 10:
      if (method.equals("do_monitor"))
      {
        // Arguments must be read in declaration order: monitorable object, 64-bit group id, 32-bit
        // granularity, then the interval and timeout struct.
        do_monitor(org.omg.FT.PullMonitorableHelper.read(_input) ,_input.read_longlong() ,_input.read_long() ,org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.read(_input) );
        _out = handler.createReply();
      } else
        throw new BAD_OPERATION();
    break;
    case 12:
      if (method.equals("stop_monitor"))
      {
        stop_monitor(_input.read_Object() );
        _out = handler.createReply();
      } else
        throw new BAD_OPERATION();
    break;
    default:
      throw new BAD_OPERATION();
    }

    return _out;
  } // _invoke


  abstract public void do_monitor (
          org.omg.FT.PullMonitorable obj_to_monitor,
	  long obj_grp_id,
	  int monit_gran,
	  org.omg.FT.FaultMonitoringIntervalAndTimeoutValue f_mon_i_tv
  );


  abstract public void  stop_monitor (
	  org.omg.CORBA.Object obj_to_end_monit
  );

}
