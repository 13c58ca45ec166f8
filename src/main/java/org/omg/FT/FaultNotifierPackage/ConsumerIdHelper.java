/*
 * Converts a ConsumerId to and from CORBA Any values and streams. In Java the ConsumerId is a
 * long, and on the wire it is an unsigned 64-bit integer. insert sets the alias TypeCode on the
 * Any and then writes the value. extract checks that TypeCode before it reads the value back.
 */
package org.omg.FT.FaultNotifierPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConsumerIdHelper 
{
        
      public static void insert( Any a, long s )
    {
        a.type(type());
        write(a.create_output_stream(),s);
    }
            
    public static long extract( Any a )
    {
        // Any other TypeCode fails with MARSHAL before anything is read.
        if(!a.type().equal(type()))
            throw new MARSHAL();
        return read(a.create_input_stream());
    }
    
    private static TypeCode _tc = null;
    
    public static TypeCode type()
    {
        // The TypeCode is built on the first call and reused afterwards.
        if (_tc == null) {
            ORB orb = ORB.init();
            _tc = orb.create_alias_tc(id(), "ConsumerId", orb.get_primitive_tc(TCKind.tk_ulonglong)); 
        }
        return _tc;
    }
    
    private static final String _id = "IDL:omg.org/FT/FaultNotifier/ConsumerId:1.0";
    
    public static String id()
    {
        return _id;
    }
    
    public static long read(InputStream in)
    {
      // Values above Long.MAX_VALUE come back negative, because Java has no unsigned long.
      return in.read_ulonglong();
    }
    
    public static void write( OutputStream out, long s)
    {
        out.write_ulonglong(s);
    }
    
}
