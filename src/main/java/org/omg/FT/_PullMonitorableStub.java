/*
 * Client-side CORBA proxy for the PullMonitorable interface: is_alive either sends a request
 * through the ORB delegate inherited from ObjectImpl or, when the target object is local, calls
 * its servant directly. The static initializer resolves the operations class once, which the local
 * path passes to _servant_preinvoke. _ids returns the repository id the ORB uses for type checks.
 */
package org.omg.FT;

import org.omg.CORBA.UNKNOWN;

public class _PullMonitorableStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.FT.PullMonitorable {
    static java.lang.Class pullMonitorableOperationsClass;
    private static final java.lang.Class _opsClass;

    public _PullMonitorableStub() {
    }

    /**
     * Resolves a class by name, turning a ClassNotFoundException into NoClassDefFoundError so that
     * a missing operations class fails class initialization instead of leaving _opsClass null.
     */
    static java.lang.Class class$(String s) {
        try {
            return java.lang.Class.forName(s);
        } catch (java.lang.ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }


    public java.lang.String[] _ids() {
        return _ids_list;
    }

    @Override
    public boolean is_alive() {
        boolean __result = false;
        org.omg.CORBA.portable.InputStream __input = null;
        // The loop ends only when one path finishes: a RemarshalException restarts the remote
        // call, and a null ServantObject sends the next pass back through the _is_local check.
        while (true) {
            if (!this._is_local()) {
                try {
                    org.omg.CORBA.portable.OutputStream __output = this._request("is_alive", true);
                    __input = this._invoke(__output);
                    __result = __input.read_boolean();
                    break;
                } catch (org.omg.CORBA.portable.ApplicationException __ex) {
                    String _id = __ex.getId();
                    // is_alive declares no user exceptions, so any ApplicationException is
                    // surfaced as the UNKNOWN system exception carrying the reported repository
                    // id.
                    throw new UNKNOWN((new StringBuffer()).append("Unexcepected User Exception: ").append(_id).toString());
                } catch (org.omg.CORBA.portable.RemarshalException __rm) {
                    // retry the request
                } finally {
                    // Runs on success, failure and retry alike; __input is still null if _invoke
                    // threw before returning a reply.
                    this._releaseReply(__input);
                }
                continue;
            }
            org.omg.CORBA.portable.ServantObject __so = this._servant_preinvoke("is_alive", _opsClass);
            if (__so != null) {
                PullMonitorableOperations __localServant = (PullMonitorableOperations)__so.servant;
                try {
                    __result = __localServant.is_alive();
                } finally {
                    this._servant_postinvoke(__so);
                }
                break;
            }
        }
        return __result;
    }

    static {
        _opsClass = pullMonitorableOperationsClass == null ? (pullMonitorableOperationsClass = class$("org.omg.FT.PullMonitorableOperations")) : pullMonitorableOperationsClass;
    }

    static final String[] _ids_list = { "IDL:omg.org/FT/PullMonitorable:1.0" };
}
