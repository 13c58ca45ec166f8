/*
 * Converts ObjectGroupManager references to and from Anys and CDR streams, and narrows generic
 * references to the interface. read has the stream build a _ObjectGroupManagerStub, whose class is
 * loaded by name on first use and cached in stubClass. narrow returns an object that already
 * implements the interface as it is. Otherwise it confirms the repository id with _is_a and wraps
 * the object's delegate in a new stub; unchecked_narrow does the same without the check.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ObjectGroupManagerHelper
{
    private static TypeCode _tc = null;

    public static void insert(Any any, ObjectGroupManager val)
    {
        any.insert_Object(val, type());
    }

    public static ObjectGroupManager extract(Any any)
    {
        // The TypeCode is checked before extraction, so an Any holding some other type fails here
        // with MARSHAL.
        if (!any.type().equal(type()))
            throw new MARSHAL();
        try
        {
            return narrow(any.extract_Object());
        }
        catch (BAD_PARAM bp)
        {
            // A reference that narrow rejects with BAD_PARAM is reported as MARSHAL, the same
            // failure as a TypeCode mismatch.
            throw new MARSHAL();
        }
    }

    public static TypeCode type()
    {
        if (_tc == null)
        {
            _tc = ORB.init().create_interface_tc(id(), "ObjectGroupManager");
        }
        return _tc;
    }

    private static final String _id = "IDL:omg.org/FT/ObjectGroupManager:1.0";

    public static String id()
    {
        return _id;
    }

    public static ObjectGroupManager read(InputStream istream)
    {
        return (ObjectGroupManager)istream.read_Object(stubClass == null ? (stubClass = classForName("org.omg.FT._ObjectGroupManagerStub")) : stubClass
                                                       );
    }

    public static void write(OutputStream ostream, ObjectGroupManager value)
    {
        ostream.write_Object((ObjectImpl)value);
    }

    public static ObjectGroupManager narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null) 
            return null;
        else if (obj instanceof ObjectGroupManager)
            return (ObjectGroupManager)obj;
        else if (obj._is_a(id()))
        {
            // The new stub shares the original reference's delegate, so calls through either one
            // go to the same target.
            _ObjectGroupManagerStub stub = new _ObjectGroupManagerStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        else
            throw new BAD_PARAM();
    }

    /**
     * Skips the _is_a check, so any non-null reference that is not already an ObjectGroupManager
     * is wrapped in a stub without asking the target.
     */
    public static ObjectGroupManager unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null) 
            return null;
        else if (obj instanceof ObjectGroupManager)
            return (ObjectGroupManager)obj;
        else
        {
            _ObjectGroupManagerStub stub = new _ObjectGroupManagerStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
    }

    // cached stub class; a missing class is rethrown as NoClassDefFoundError
    static Class stubClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so read needs no throws
     * clause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
