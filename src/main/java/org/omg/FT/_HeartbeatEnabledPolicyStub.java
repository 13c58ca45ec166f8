/*
 * Client-side proxy for a policy object reporting whether heartbeats are enabled, plus the
 * standard Policy operations it inherits. Every method follows one pattern. If the reference is
 * remote, it sends a two-way request and reads the reply, retrying on RemarshalException and
 * turning user exceptions into UNKNOWN. If it is collocated, it borrows the servant via preinvoke,
 * retries when none is returned, and calls it directly with postinvoke in a finally block.
 */
package org.omg.FT;

public class _HeartbeatEnabledPolicyStub
		extends org.omg.CORBA.portable.ObjectImpl
		implements org.omg.FT.HeartbeatEnabledPolicy

{
	/**
	 * Two ids are listed, so this reference answers type queries both as the heartbeat policy and
	 * as a plain CORBA Policy.
	 */
	static final String[] _ids_list =
	{
		"IDL:omg.org/FT/HeartbeatEnabledPolicy:1.0", 
		"IDL:omg.org/CORBA/Policy:1.0"
	};

	static Class heartbeatOpsClassCache;
	/**
	 * The cache field is still null when this initialiser runs, so the operations class is
	 * resolved once here and passed to every preinvoke.
	 */
	private static final Class _opsClass = (heartbeatOpsClassCache == null) ?
		(heartbeatOpsClassCache = classForName("org.omg.FT.HeartbeatEnabledPolicyOperations")) : heartbeatOpsClassCache;
	public String[] _ids()
	{
		return _ids_list;
	}

	public boolean heartbeat_enabled_policy_value()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					in = _invoke(_request("_get_heartbeat_enabled_policy_value",true));
					boolean __result = in.read_boolean();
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
				// The local path uses the same _get_ name as the remote request.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_heartbeat_enabled_policy_value",_opsClass);
				if (_so == null) 
				{
					continue; // try again.
				}
				HeartbeatEnabledPolicyOperations _self = (HeartbeatEnabledPolicyOperations) _so.servant;
				try
				{
					return _self.heartbeat_enabled_policy_value();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public int policy_type()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					in = _invoke(_request("_get_policy_type",true));
					// The policy type travels as an IDL unsigned long and is read back through its
					// helper into a Java int.
					int __result = org.omg.CORBA.PolicyTypeHelper.read(in);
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_policy_type",_opsClass);
				if (_so == null) 
				{
					continue; // try again.
				}
				// Inherited Policy operations cast the servant to the CORBA Policy operations
				// interface rather than the heartbeat one.
				org.omg.CORBA.PolicyOperations _self = (org.omg.CORBA.PolicyOperations) _so.servant;
				try
				{
					return _self.policy_type();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public org.omg.CORBA.Policy copy()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					in = _invoke(_request("copy",true));
					// The copy comes back as an object reference, decoded as a Policy by its
					// helper.
					org.omg.CORBA.Policy __result = org.omg.CORBA.PolicyHelper.read(in);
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("copy",_opsClass);
				if (_so == null) 
				{
					continue; // try again.
				}
				org.omg.CORBA.PolicyOperations _self = (org.omg.CORBA.PolicyOperations) _so.servant;
				try
				{
					return _self.copy();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void destroy()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					in = _invoke(_request("destroy",true));
					// destroy returns nothing, yet the request is two-way, so the call still waits
					// for the reply before returning.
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy",_opsClass);
				if (_so == null) 
				{
					continue; // try again.
				}
				org.omg.CORBA.PolicyOperations _self = (org.omg.CORBA.PolicyOperations) _so.servant;
				try
				{
					_self.destroy();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				// Returning after the finally block ensures postinvoke has run before the method
				// ends.
				return;
			}
		}
	}
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so the static initialiser above can
	 * call it without a checked exception.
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
