/*
 * Client-side proxy for a remote or collocated gateway object that forwards replicated-call
 * requests and manages a group membership list. Each public operation loops until it completes.
 * When the reference is not local, it marshals the arguments into a request, sends it and
 * unmarshals the reply. When it is local, it obtains the servant through preinvoke, calls it
 * directly and always pairs that with postinvoke. A RemarshalException or a null servant restarts
 * the loop, while a user exception from the remote side becomes CORBA UNKNOWN carrying the
 * exception's repository id.
 */
package org.omg.FT;

public class _GatewayForActiveReplStub
		extends org.omg.CORBA.portable.ObjectImpl
		implements org.omg.FT.GatewayForActiveRepl
{
	/**
	 * Repository ids returned by _ids(), which ObjectImpl uses to answer type queries for this
	 * reference.
	 */
	static final String[] _ids_list =
	{
		"IDL:omg.org/FT/GatewayForActiveRepl:1.0"
	};

	static Class gatewayOpsClassCache;
	/**
	 * Static fields initialise in order and the cache has no initialiser, so it is still null
	 * here; the operations class is loaded by name once and later tells preinvoke which interface
	 * the servant must implement.
	 */
	private static final Class _opsClass = (gatewayOpsClassCache == null) ?
		(gatewayOpsClassCache = classForName("org.omg.FT.GatewayForActiveReplOperations")) : gatewayOpsClassCache;
	public String[] _ids()
	{
		return _ids_list;
	}

	public org.omg.CORBA.Any invoke(org.omg.CORBA.Object cli_obj, String cli_id, int seq_num, String interface_id, long operation_id, String operation, org.omg.FT.ParametersHolder params, org.omg.CORBA.TypeCode[] exceptions, boolean response_expected, org.omg.CORBA.Any service_context)
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					// The true flag makes this a two-way request; arguments must be written in
					// exactly the order the server reads them.
					org.omg.CORBA.portable.OutputStream out = _request("invoke",true);
					out.write_Object(cli_obj);
					out.write_string(cli_id);
					out.write_long(seq_num);
					out.write_string(interface_id);
					out.write_longlong(operation_id);
					out.write_string(operation);
					// params is in-out: only its current value is sent, and the holder is
					// overwritten from the reply below.
					org.omg.FT.ParametersHelper.write(out, params.value);
					org.omg.FT.TypeCodeSeqHelper.write(out, exceptions);
					out.write_boolean(response_expected);
					out.write_any(service_context);
					in = _invoke(out);
					// The reply carries the Any result first and then the updated parameters, so
					// these two reads cannot be swapped.
					org.omg.CORBA.Any __result = in.read_any();
					params.value = org.omg.FT.ParametersHelper.read(in);
					return __result;
				}
				catch (org.omg.CORBA.portable.RemarshalException ex){continue;}
				catch (org.omg.CORBA.portable.ApplicationException ex)
				{
					// No user exceptions are declared for this operation, so any that arrives is
					// reported as UNKNOWN naming its repository id.
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: "+_id);
				}
				finally {_releaseReply(in);}
			}
			else
			{
				// A null result means the local servant cannot be used right now; the loop retries
				// and re-checks _is_local, so the next attempt may take the remote path.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("invoke",_opsClass);
				if (_so == null)
				{
					continue; // try again.
				}
				GatewayForActiveReplOperations _self = (GatewayForActiveReplOperations) _so.servant;
				try
				{
					// The holder itself is passed, so the servant updates params directly with no
					// marshalling.
					return _self.invoke(cli_obj, cli_id, seq_num, interface_id, operation_id, operation, params, exceptions, response_expected, service_context);
				}
				finally
				{
					// Runs even when the servant throws, releasing what preinvoke acquired.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void init_membership(org.omg.FT.ObjectLocStr[] members)
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("init_membership",true);
					org.omg.FT.ObjectLocStrsHelper.write(out, members);
					in = _invoke(out);
					// A void operation reads nothing from the reply, but the finally block still
					// releases it.
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException ex){continue;}
				catch (org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: "+_id);
				}
				finally {_releaseReply(in);}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("init_membership",_opsClass);
				if (_so == null) 
				{
					continue; // try again.
				}
				GatewayForActiveReplOperations _self = (GatewayForActiveReplOperations) _so.servant;
				try
				{
					_self.init_membership(members);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				// The return comes after the finally block, so postinvoke has completed before the
				// loop is left.
				return;
			}
		}
	}

	public void change_membership(org.omg.CORBA.Object[] replicas, String[] modes)
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("change_membership",true);
					// Replicas and modes go out as two separate sequences; nothing here checks
					// that their lengths match.
					org.omg.FT.ObjectSeqHelper.write(out, replicas);
					org.omg.CORBA.StringSeqHelper.write(out, modes);
					in = _invoke(out);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException ex){continue;}
				catch (org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: "+_id);
				}
				finally {_releaseReply(in);}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("change_membership",_opsClass);
				if (_so == null) 
				{
					continue; // try again.
				}
				GatewayForActiveReplOperations _self = (GatewayForActiveReplOperations) _so.servant;
				try
				{
					_self.change_membership(replicas, modes);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	public org.omg.CORBA.Object[] group_members()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					in = _invoke(_request("group_members",true));
					// No arguments are sent, so the request is created and invoked in one step;
					// the reply holds only a sequence of object references.
					org.omg.CORBA.Object[] __result = org.omg.FT.ObjectSeqHelper.read(in);
					return __result;
				}
				catch (org.omg.CORBA.portable.RemarshalException ex){continue;}
				catch (org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: "+_id);
				}
				finally {_releaseReply(in);}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("group_members",_opsClass);
				if (_so == null) 
				{
					continue; // try again.
				}
				GatewayForActiveReplOperations _self = (GatewayForActiveReplOperations) _so.servant;
				try
				{
					return _self.group_members();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Converts the checked ClassNotFoundException into an error so this can be called from the
	 * static field initialiser above.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
