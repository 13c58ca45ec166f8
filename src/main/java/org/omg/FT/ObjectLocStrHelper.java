/*
 * Marshals ObjectLocStr, a struct pairing an object reference with a location string. read and
 * write handle the two fields in one fixed order, object then location. type() builds a struct
 * type code with those two members in that order, and ObjectLocStrsHelper uses it as its element
 * type. insert wraps the value in a holder inside an Any. extract checks the type code, then
 * either reuses a stored holder or decodes the stream.
 */
package org.omg.FT;

public class ObjectLocStrHelper
{
  private static final boolean HAS_OPENORB;
  /**
   * Set once at class load; when it is false, extract skips the holder path and never refers to
   * org.openorb.CORBA.Any.
   */
  static
  {
    boolean ok = false;
    try
    {
      Class.forName( "org.openorb.CORBA.Any" );
      ok = true;
    }
    catch ( ClassNotFoundException ex )
    {
      ok = false;
    }
    HAS_OPENORB = ok;
  }

  private static org.omg.CORBA.TypeCode _tc = null;
  private static boolean _working = false;
  private static final String _id = "IDL:omg.org/FT/ObjectLocStr:1.0";
  public static void insert (org.omg.CORBA.Any a, ObjectLocStr that)
  {
    a.insert_Streamable (new ObjectLocStrHolder (that));
  }

  public static ObjectLocStr extract (org.omg.CORBA.Any a)
  {
    if ( !a.type ().equal (type ()) )
      throw new org.omg.CORBA.MARSHAL ();
    // A value decoded from the stream is written back into the Any as a holder, so repeated
    // extracts from the same Any avoid decoding again.
    if ( HAS_OPENORB && a instanceof org.openorb.CORBA.Any )
    {
      try
      {
        org.omg.CORBA.portable.Streamable s = ((org.openorb.CORBA.Any)a).extract_Streamable ();
        if ( s instanceof ObjectLocStrHolder )
          return ((ObjectLocStrHolder)s).value;
      }
      catch ( org.omg.CORBA.BAD_INV_ORDER ex )
      {
        // no streamable stored, fall back to reading the stream
      }
      ObjectLocStrHolder h = new ObjectLocStrHolder( read( a.create_input_stream() ) );
      a.insert_Streamable( h );
      return h.value;
    }
    else
    {
      org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
      return ObjectLocStrHelper.read (in);
    }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null) {
          // Builds the type code once under the TypeCode class lock. A nested call while _working
          // is set receives a recursive type code for this ID instead of recursing again.
          synchronized (org.omg.CORBA.TypeCode.class) {
               if (_tc != null)
                    return _tc;
               if (_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
               _working = true;
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            // One variable is reused for each member's type code. Member order must match read and
            // write: index 0 is object and index 1 is location.
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_objref);
            _members0[0] = new org.omg.CORBA.StructMember (
              "object",
              _tcOf_members0,
              null);
            _tcOf_members0 = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[1] = new org.omg.CORBA.StructMember (
              "location",
              _tcOf_members0,
              null);
            _tc = orb.create_struct_tc (ObjectLocStrHelper.id (), "ObjectLocStr", _members0);
            _working = false;
          }
    }
    return _tc;
  }

  public static String id ()
  {
    return "IDL:omg.org/FT/ObjectLocStr:1.0";
  }

  public static ObjectLocStr read (org.omg.CORBA.portable.InputStream istream)
  {
    ObjectLocStr value = new ObjectLocStr ();
    // The order on the wire is fixed: the reference first, then the string.
    value.object = istream.read_Object ();
    value.location = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ObjectLocStr value)
  {
    ostream.write_Object (value.object);
    ostream.write_string (value.location);
  }

}
