/*
 * Client-side CORBA proxy for RequestDurationPolicy, covering its own request_duration_value
 * attribute and the inherited Policy operations policy_type, copy and destroy. Each method follows
 * the same loop: for a remote target it builds a request, invokes it, unmarshals the result with
 * the matching helper and releases the reply. For a local target it obtains the servant through
 * _servant_preinvoke with the class resolved in the static initializer and calls it directly. Any
 * ApplicationException becomes UNKNOWN, because none of these operations declares user exceptions.
 */
package org.omg.FT;

import org.omg.CORBA.PolicyOperations;
import org.omg.CORBA.UNKNOWN;

public class _RequestDurationPolicyStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.FT.RequestDurationPolicy {
    static java.lang.Class requestDurationPolicyOperationsClass;
    private static final java.lang.Class _opsClass;

    public _RequestDurationPolicyStub() {
    }

    /**
     * Converts a failed lookup into NoClassDefFoundError, so the static initializer below either
     * sets _opsClass or aborts class loading.
     */
    static java.lang.Class class$(String s) {
        try {
            return java.lang.Class.forName(s);
        } catch (java.lang.ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * The returned array is the shared static list itself, so a caller that modifies it changes
     * the ids for every instance.
     */
    public java.lang.String[] _ids() {
        return _ids_list;
    }

    @Override
    public long request_duration_value() {
        long __result = 0L;
        org.omg.CORBA.portable.InputStream __input = null;
        // A RemarshalException falls through to continue and resends the request; a null
        // ServantObject loops back so the remote path is tried.
        while (true) {
            if (!this._is_local()) {
                try {
                    org.omg.CORBA.portable.OutputStream __output = this._request("_get_request_duration_value", true);
                    __input = this._invoke(__output);
                    // TimeTHelper unmarshals the TimeT value from the reply as a long; 0L is
                    // returned only if no path assigned a result.
                    __result = org.omg.TimeBase.TimeTHelper.read(__input);
                    break;
                } catch (org.omg.CORBA.portable.ApplicationException __ex) {
                    String _id = __ex.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexcepected User Exception: ").append(_id).toString());
                } catch (org.omg.CORBA.portable.RemarshalException __rm) {
                    // retry the request
                } finally {
                    // Releasing in finally frees the reply stream even when unmarshalling throws
                    // or a retry follows.
                    this._releaseReply(__input);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject __so = this._servant_preinvoke("_get_request_duration_value", _opsClass);
            if (__so != null) {
                RequestDurationPolicyOperations __localServant = (RequestDurationPolicyOperations)__so.servant;
                try {
                    __result = __localServant.request_duration_value();
                } finally {
                    this._servant_postinvoke(__so);
                }
                break;
            }
        }
        return __result;
    }

    @Override
    public int policy_type() {
        int __result = 0;
        org.omg.CORBA.portable.InputStream __input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    org.omg.CORBA.portable.OutputStream __output = this._request("_get_policy_type", true);
                    __input = this._invoke(__output);
                    __result = org.omg.CORBA.PolicyTypeHelper.read(__input);
                    break;
                } catch (org.omg.CORBA.portable.ApplicationException __ex) {
                    String _id = __ex.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexcepected User Exception: ").append(_id).toString());
                } catch (org.omg.CORBA.portable.RemarshalException __rm) {
                    // retry the request
                } finally {
                    this._releaseReply(__input);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject __so = this._servant_preinvoke("_get_policy_type", _opsClass);
            if (__so != null) {
                // The servant was checked against the RequestDurationPolicyOperations class, but
                // only policy_type is needed here, so it is cast to PolicyOperations, the
                // interface that declares it.
                PolicyOperations __localServant = (PolicyOperations)__so.servant;
                try {
                    __result = __localServant.policy_type();
                } finally {
                    this._servant_postinvoke(__so);
                }
                break;
            }
        }
        return __result;
    }

    @Override
    public org.omg.CORBA.Policy copy() {
        org.omg.CORBA.Policy __result = null;
        org.omg.CORBA.portable.InputStream __input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    org.omg.CORBA.portable.OutputStream __output = this._request("copy", true);
                    __input = this._invoke(__output);
                    // The reply holds an object reference, which PolicyHelper reads and narrows to
                    // Policy; the local path returns the servant's own copy result instead.
                    __result = org.omg.CORBA.PolicyHelper.read(__input);
                    break;
                } catch (org.omg.CORBA.portable.ApplicationException __ex) {
                    String _id = __ex.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexcepected User Exception: ").append(_id).toString());
                } catch (org.omg.CORBA.portable.RemarshalException __rm) {
                    // retry the request
                } finally {
                    this._releaseReply(__input);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject __so = this._servant_preinvoke("copy", _opsClass);
            if (__so != null) {
                PolicyOperations __localServant = (PolicyOperations)__so.servant;
                try {
                    __result = __localServant.copy();
                } finally {
                    this._servant_postinvoke(__so);
                }
                break;
            }
        }
        return __result;
    }

    @Override
    public void destroy() {
        // destroy returns nothing, yet the reply from _invoke is still captured so that
        // _releaseReply can free it.
        org.omg.CORBA.portable.InputStream __input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    org.omg.CORBA.portable.OutputStream __output = this._request("destroy", true);
                    __input = this._invoke(__output);
                    break;
                } catch (org.omg.CORBA.portable.ApplicationException __ex) {
                    String _id = __ex.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexcepected User Exception: ").append(_id).toString());
                } catch (org.omg.CORBA.portable.RemarshalException __rm) {
                    // retry the request
                } finally {
                    this._releaseReply(__input);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject __so = this._servant_preinvoke("destroy", _opsClass);
            if (__so != null) {
                PolicyOperations __localServant = (PolicyOperations)__so.servant;
                try {
                    __localServant.destroy();
                } finally {
                    // _servant_postinvoke is paired with every successful _servant_preinvoke, even
                    // when the servant's destroy throws.
                    this._servant_postinvoke(__so);
                }
                break;
            }
        }
    }

    static {
        // Runs once when the class loads; the null check on the static field reuses a class
        // already resolved and stored there.
        _opsClass = requestDurationPolicyOperationsClass == null ? (requestDurationPolicyOperationsClass = class$("org.omg.FT.RequestDurationPolicyOperations")) : requestDurationPolicyOperationsClass;
    }

    /**
     * The most derived id comes first and the inherited Policy id second, so a type check against
     * either interface is answered from this list.
     */
    static final String[] _ids_list = { "IDL:omg.org/FT/RequestDurationPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0" };
}
