/*
 * Skeleton that receives CORBA requests for the active-replication gateway interface and hands
 * each one to an abstract method that a subclass supplies. `_invoke` picks the branch by operation
 * name, reads the arguments from the request stream, calls the method, and then writes the results
 * into a reply. Any unknown name raises BAD_OPERATION. The `_this` overloads turn the servant's
 * own object reference into a typed gateway reference.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

public abstract class GatewayForActiveReplPOA extends org.omg.PortableServer.Servant
                implements GatewayForActiveReplOperations, org.omg.CORBA.portable.InvokeHandler {

    /**
     * Single repository id, which `_all_interfaces` returns whatever POA or object id it is given.
     */
    private static String [] _ids_list = {
        "IDL:omg.org/FT/GatewayForActiveRepl:1.0"
    };

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _ids_list;
    }

    public org.omg.CORBA.portable.OutputStream  _invoke (String method, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh) {
        org.omg.CORBA.portable.OutputStream _out = null;
        // Arguments are read in the exact order the client marshalled them; reading them in
        // another order would misread the stream. An IDL long arrives as an int and a long long as
        // a Java long.
        if (method.equals ("invoke")) {
            org.omg.CORBA.Object target = org.omg.CORBA.ObjectHelper.read(_in);
            String operation_name = _in.read_string();
            int retention_id = _in.read_long();
            String expected_location = _in.read_string();
            long request_timeout = _in.read_longlong();
            String type_id = _in.read_string();
            // The parameters travel in a holder so the implementation can replace them; the
            // holder's value is written back after the Any result, which makes it an in-out
            // argument.
            ParametersHolder  _hh10 = new ParametersHolder ();
            _hh10.value = ParametersHelper.read (_in);
            TypeCode param_type[] = TypeCodeSeqHelper.read(_in);
            boolean response_expected = _in.read_boolean();
            Any  param_context = _in.read_any();
            org.omg.CORBA.Any __result = null;
            __result = this.invoke (target,operation_name,retention_id,expected_location,request_timeout,type_id,_hh10,param_type,response_expected,param_context);
            // The reply is created only after the method returns, so an exception thrown by the
            // implementation propagates instead of producing a normal reply.
            _out = _rh.createReply();
            _out.write_any (__result);
            ParametersHelper.write (_out,_hh10.value);
        }
        else if (method.equals ("init_membership")) {
            ObjectLocStr ol[] = ObjectLocStrsHelper.read(_in);
            this.init_membership (ol);
            // Void operations reply with an empty body.
            _out = _rh.createReply();
        }
        else if (method.equals ("change_membership")) {
            org.omg.CORBA.Object old_group[] = org.omg.FT.ObjectSeqHelper.read(_in);
            String new_group_loc[] = org.omg.CORBA.StringSeqHelper.read(_in);
            this.change_membership (old_group, new_group_loc);
            _out = _rh.createReply();
        }
        else if (method.equals ("group_members")) {
            org.omg.CORBA.Object __result[] = null;
            __result = this.group_members ();
            _out = _rh.createReply();
            org.omg.FT.ObjectSeqHelper.write (_out,__result);
        }
        else throw new org.omg.CORBA.BAD_OPERATION ();
        return _out;
    }

    public GatewayForActiveRepl _this() {
        // Narrows the servant's object reference to the gateway interface.
        return GatewayForActiveReplHelper.narrow(_this_object());
    }

    public GatewayForActiveRepl _this(org.omg.CORBA.ORB orb) {
        return GatewayForActiveReplHelper.narrow(_this_object(orb));
    }

    public abstract org.omg.CORBA.Object[] group_members();

    public abstract void change_membership(org.omg.CORBA.Object old_group[], String new_group_loc[]);

    public abstract void init_membership(ObjectLocStr old_membership[]);

    public abstract org.omg.CORBA.Any invoke(org.omg.CORBA.Object target, String operation_name, int retention_id, String expected_location, long request_timeout, String type_id, ParametersHolder param_info, TypeCode param_type[], boolean response_expected, org.omg.CORBA.Any param_context);

}
