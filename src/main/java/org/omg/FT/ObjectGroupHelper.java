/*
 * Moves the FT ObjectGroup type, an IDL alias of a plain object reference, into and out of Anys
 * and CDR streams. insert first tags the Any with the alias TypeCode, then writes the reference
 * through write. extract compares TypeCodes and throws MARSHAL on any mismatch before reading
 * through read.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObjectGroupHelper
{
    public static void insert(Any any, org.omg.CORBA.Object val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static org.omg.CORBA.Object extract(Any any)
    {
        if (!any.type().equal(type()))
            throw new MARSHAL();
        return read(any.create_input_stream());
    }

    /**
     * Built on the first type() call from the ORB singleton returned by ORB.init(), then reused
     * for every later call.
     */
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init ();
            _tc = orb.create_alias_tc(id(), "ObjectGroup", orb.get_primitive_tc(TCKind.tk_objref));
        }
        return _tc;
    }

    private static final String _id = "IDL:omg.org/FT/ObjectGroup:1.0";

    public static String id()
    {
        return _id;
    }

    public static org.omg.CORBA.Object read(InputStream istream)
    {
        return istream.read_Object();
    }

    public static void write(OutputStream ostream, org.omg.CORBA.Object value)
    {
        ostream.write_Object(value);
    }
}
