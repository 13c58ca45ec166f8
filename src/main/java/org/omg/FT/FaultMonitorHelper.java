/*
 * Moves FaultMonitor object references in and out of Any values and CORBA streams, and converts
 * generic references to FaultMonitor. References travel as objects, not streamables: insert stores
 * them with the interface TypeCode, read asks the stream for a _FaultMonitorStub, and narrow wraps
 * a foreign reference's delegate in a new stub after a type check.
 */
package org.omg.FT;

public class FaultMonitorHelper {
    private static org.omg.CORBA.TypeCode _tc = null;

    public FaultMonitorHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, FaultMonitor value)
    {
        any.insert_Object(value, type());
    }
    
    public static FaultMonitor extract(org.omg.CORBA.Any any)
    {
        if ( !any.type().equal( type() ) )
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            // narrow's BAD_PARAM for a reference of the wrong type is rethrown as MARSHAL, the
            // same exception a TypeCode mismatch raises.
            return narrow(any.extract_Object());
        }
        catch(org.omg.CORBA.BAD_PARAM e)
        {
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_tc == null)
            _tc = org.omg.CORBA.ORB.init().create_interface_tc( id(), "FaultMonitor" );
        return _tc;
    }

    public static String id()
    {
        return "IDL:omg.org/FT/FaultMonitor:1.0";
    }

    public static FaultMonitor read( org.omg.CORBA.portable.InputStream istream )
    {
        return (FaultMonitor)istream.read_Object(org.omg.FT._FaultMonitorStub.class);
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, FaultMonitor value )
    {
        // The cast means value must be an ObjectImpl, such as a stub, or a ClassCastException is
        // thrown.
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    public static FaultMonitor narrow(org.omg.CORBA.Object obj)
    {
        if(obj == null)
            return null;
        if(obj instanceof FaultMonitor)
            return (FaultMonitor)obj;
        // _is_a checks whether the referenced object supports the FaultMonitor id; the new stub
        // then shares the original reference's delegate, so both address the same object.
        if(obj._is_a(id()))
        {
	    _FaultMonitorStub stub = new _FaultMonitorStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        } else
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

    public static FaultMonitor unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if(obj == null)
            return null;
        if(obj instanceof FaultMonitor)
            return (FaultMonitor)obj;
	// Unlike narrow, no _is_a check is made, so the reference is wrapped without verifying its
	// type.
	_FaultMonitorStub stub = new _FaultMonitorStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;
    }

}
