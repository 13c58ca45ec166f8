package org.omg.FT;

/**
 * Generated from IDL interface "FaultNotifier"
 * Accepts fault events and forwards them to consumers that are
 * connected with a subscription filter.
 */
public class FaultNotifierHelper
{
    public FaultNotifierHelper()
    {
    }

    public static void insert (org.omg.CORBA.Any any, org.omg.FT.FaultNotifier s)
    {
        any.insert_Object (s, type ());
    }

    public static org.omg.FT.FaultNotifier extract (org.omg.CORBA.Any any)
    {
        if ( any.type().equal( type() ) == false )
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            org.omg.CORBA.Object obj = any.extract_Object ();
            return org.omg.FT.FaultNotifierHelper.narrow (obj);
        }
        catch ( org.omg.CORBA.BAD_PARAM e )
        {
            throw new org.omg.CORBA.MARSHAL();
        }

    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static final String _id = "IDL:omg.org/FT/FaultNotifier:1.0";

    /**
     * return the org.omg.CORBA.TypeCode for the object s 
     */
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_tc == null)
        {
            _tc = org.omg.CORBA.ORB.init().create_interface_tc( org.omg.FT.FaultNotifierHelper.id(), "FaultNotifier");
        }
        return _tc;
    }

    /**
     * return the repository id for the type 
     */
    public static String id()
    {
        return _id;
    }

    /**
     * read the object s from the stream istream 
     */
    public static org.omg.FT.FaultNotifier read (org.omg.CORBA.portable.InputStream istream)
    {
        return (org.omg.FT.FaultNotifier)istream.read_Object (org.omg.FT._FaultNotifierStub.class);        
    }

    /**
     * write the object value into the stream ostream 
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.FaultNotifier s)
    {
        ostream.write_Object ((org.omg.CORBA.portable.ObjectImpl) s);
    }

    /**
     * narrow the object u to the type "FaultNotifier" 
     */
    public static org.omg.FT.FaultNotifier narrow (org.omg.CORBA.Object u)
    {
        if (u == null)
            return null;
        else
        if (u instanceof org.omg.FT.FaultNotifier)
            return (org.omg.FT.FaultNotifier)u;
        else
            if (u._is_a (id()))
            {
                org.omg.FT._FaultNotifierStub stub = new org.omg.FT._FaultNotifierStub();
                stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)u)._get_delegate());
                return stub;
            }
            throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * unchecked_narrow the object s to the type "FaultNotifier" 
     */
    public static org.omg.FT.FaultNotifier unchecked_narrow (org.omg.CORBA.Object s)
    {
        if (s == null)
            return null;
        else
        if (s instanceof org.omg.FT.FaultNotifier)
            return (org.omg.FT.FaultNotifier)s;
        else
        {
            org.omg.FT._FaultNotifierStub stub = new org.omg.FT._FaultNotifierStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)s)._get_delegate());
            return stub;
        }
    }
}
