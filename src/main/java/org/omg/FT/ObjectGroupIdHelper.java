/*
 * Moves the FT ObjectGroupId, an IDL alias of unsigned long long carried in a Java long, into and
 * out of Anys and CDR streams. insert sets the alias TypeCode before writing, and extract throws
 * MARSHAL unless the Any's TypeCode equals it.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObjectGroupIdHelper
{
    public static void insert(Any any, long val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static long extract(Any any)
    {
        if (!any.type().equal(type()))
            throw new MARSHAL();
        return read(any.create_input_stream());
    }

    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init ();
            _tc = orb.create_alias_tc(id(), "ObjectGroupId", orb.get_primitive_tc(TCKind.tk_ulonglong));
        }
        return _tc;
    }

    private static final String _id = "IDL:omg.org/FT/ObjectGroupId:1.0";

    public static String id()
    {
        return _id;
    }

    public static long read(InputStream istream)
    {
        // Java long is signed, so an id of 2^63 or more reads back as a negative number; the 64
        // bits themselves are unchanged.
        return istream.read_ulonglong();
    }

    public static void write(OutputStream ostream, long value)
    {
        ostream.write_ulonglong(value);
    }
}
