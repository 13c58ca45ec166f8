/*
 * Converts a FactoryCreationId, which is an alias of the CORBA any type, to and from Any wrappers
 * and streams. The id is therefore an Any nested inside another Any. insert sets the outer Any's
 * alias TypeCode and writes the inner Any. extract requires that TypeCode and reads the inner Any
 * back.
 */
package org.omg.FT.GenericFactoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FactoryCreationIdHelper 
{
        
      public static void insert( Any a, Any s )
    {
        a.type(type());
        write(a.create_output_stream(),s);
    }
            
    public static Any extract( Any a )
    {
        // Throws MARSHAL unless the outer Any carries exactly this alias TypeCode.
        if(!a.type().equal(type()))
            throw new MARSHAL();
        return read(a.create_input_stream());
    }
    
    private static TypeCode _tc = null;
    
    public static TypeCode type()
    {
        if (_tc == null) {
            ORB orb = ORB.init();
            // Created once, on the first call, as an alias over the primitive any TypeCode.
            _tc = orb.create_alias_tc(id(), "FactoryCreationId", orb.get_primitive_tc(TCKind.tk_any)); 
        }
        return _tc;
    }
    
    private static final String _id = "IDL:omg.org/FT/GenericFactory/FactoryCreationId:1.0";
    
    public static String id()
    {
        return _id;
    }
    
    public static Any read(InputStream in)
    {
      return in.read_any();
    }
    
    public static void write( OutputStream out, Any s)
    {
        out.write_any(s);
    }
    
}
