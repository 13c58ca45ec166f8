/*
 * Moves RequestDurationPolicy references into and out of Any values and CDR streams, supplies the
 * interface TypeCode and repository id, and narrows generic object references. extract and narrow
 * depend on type() and id(). narrow, unchecked_narrow and read all yield
 * _RequestDurationPolicyStub instances, and the narrow methods make the stub share the original
 * reference's delegate.
 */
package org.omg.FT;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class RequestDurationPolicyHelper
{
    /**
     * Built by the first call to type() and cached after that. There is no lock, so concurrent
     * first calls may each build one.
     */
    private static TypeCode _tc = null;
    private static final String _id = "IDL:omg.org/FT/RequestDurationPolicy:1.0";
    
    public static void insert(org.omg.CORBA.Any a, RequestDurationPolicy that)
    {
        a.insert_Object(that, type());
    }
    
    public static RequestDurationPolicy extract(org.omg.CORBA.Any a)
    {
        // A TypeCode mismatch is reported as MARSHAL before anything is extracted.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        try {
            // A BAD_PARAM from narrow, thrown when the contained object does not support this
            // interface, is rethrown as MARSHAL.
            return RequestDurationPolicyHelper.narrow(a.extract_Object());
        }
        catch (org.omg.CORBA.BAD_PARAM e) {
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    public static TypeCode type()
    {
        if (_tc == null)
            _tc = ORB.init().create_interface_tc(RequestDurationPolicyHelper.id(),"RequestDurationPolicy");
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    public static RequestDurationPolicy read(org.omg.CORBA.portable.InputStream istream)
    {
        return (RequestDurationPolicy)istream.read_Object(_RequestDurationPolicyStub.class);
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, RequestDurationPolicy value)
    {
        // The cast requires value to be an ObjectImpl, such as a stub returned by narrow or read.
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    /**
     * Returns null for null and returns the object itself if it already has the interface type.
     * Otherwise it asks the object through _is_a and wraps its delegate in a new stub, or throws
     * BAD_PARAM if the id is not supported.
     */
    public static RequestDurationPolicy narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof RequestDurationPolicy)
            return (RequestDurationPolicy)obj;
        if (obj._is_a(id())) {
            _RequestDurationPolicyStub stub = new _RequestDurationPolicyStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Works like narrow but skips the _is_a check, so a reference of the wrong type is only
     * detected when an operation is later invoked on the stub.
     */
    public static RequestDurationPolicy unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof RequestDurationPolicy)
            return (RequestDurationPolicy)obj;
        _RequestDurationPolicyStub stub = new _RequestDurationPolicyStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;
    }
}
