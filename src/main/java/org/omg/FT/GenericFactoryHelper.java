/*
 * Converts GenericFactory references to and from Any values and CDR streams, and narrows plain
 * object references to the interface. narrow checks the type with _is_a before wrapping the
 * reference's delegate in a _GenericFactoryStub, while unchecked_narrow wraps it without asking.
 * extract relies on narrow and on the TypeCode from type().
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class GenericFactoryHelper {
    private static TypeCode _tc = null;
    private static final String _id = "IDL:omg.org/FT/GenericFactory:1.0";

    public static void insert (Any a, GenericFactory that) {
        a.insert_Object(that,type());
    }

    public static GenericFactory extract (Any a) {
        // An Any whose TypeCode differs, or whose object fails narrow, is reported as MARSHAL
        // rather than BAD_PARAM.
        if (!a.type().equal(type())) throw new org.omg.CORBA.MARSHAL();
        try {
            return GenericFactoryHelper.narrow(a.extract_Object());
        } catch (org.omg.CORBA.BAD_PARAM _ex) {
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    public static org.omg.CORBA.TypeCode type () {
        if (_tc == null) {
            // Built once on first use from the singleton ORB and reused by every later call.
            _tc = ORB.init().create_interface_tc(id(), "GenericFactory");
        }
        return _tc;
    }

    public static String id () {
        return _id;
    }

    public static GenericFactory read (org.omg.CORBA.portable.InputStream istream) {
        // Passing the stub class lets the stream build a _GenericFactoryStub for the incoming
        // reference.
        return(GenericFactory)istream.read_Object(_GenericFactoryStub.class);
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, GenericFactory value) {
        // The value must be an ObjectImpl, or the cast throws ClassCastException.
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    public static GenericFactory narrow (org.omg.CORBA.Object obj) {
        // A null reference narrows to null, and an object that already implements the interface is
        // returned as is, without a remote check.
        if (obj == null) return null;
        else if (obj instanceof GenericFactory) return (GenericFactory)obj;
        else if (obj._is_a(id())) {
            _GenericFactoryStub stub = new _GenericFactoryStub();
            // The stub shares the delegate, so both references reach the same remote object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static GenericFactory unchecked_narrow (org.omg.CORBA.Object obj) {
        if (obj == null) return null;
        else if (obj instanceof GenericFactory) return (GenericFactory)obj;
        else {
            // With no _is_a round trip, a wrong type only surfaces when an operation is invoked.
            _GenericFactoryStub stub = new _GenericFactoryStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
    }

}
