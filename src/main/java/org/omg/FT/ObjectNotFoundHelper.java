/*
 * Marshals the field-less ObjectNotFound exception, whose encoded form is just its repository id
 * string. type() builds a zero-member exception TypeCode once and caches it. insert and extract
 * wrap write and read around an Any, and extract throws MARSHAL on a different TypeCode.
 */
package org.omg.FT;

public class ObjectNotFoundHelper
{
  private static org.omg.CORBA.TypeCode _tc = null;
  private static boolean _working = false;
  public static void insert (org.omg.CORBA.Any a, ObjectNotFound that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static ObjectNotFound extract (org.omg.CORBA.Any a)
  {
    if ( !a.type ().equal (type ()) )
      throw new org.omg.CORBA.MARSHAL ();
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return ObjectNotFoundHelper.read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null) {
      synchronized (org.omg.CORBA.TypeCode.class) {
        if (_tc != null)
          return _tc;
        if (_working)
          return org.omg.CORBA.ORB.init().create_recursive_tc(id());
        _working = true;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
        org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [0];
        _tc = orb.create_exception_tc (ObjectNotFoundHelper.id (), "ObjectNotFound", _members0);
        _working = false;
      }
    }
    return _tc;
  }

  public static String id ()
  {
    return "IDL:omg.org/FT/ObjectNotFound:1.0";
  }

  /**
   * The stream must start with this exception's id. Any other string, such as another exception's
   * id, raises MARSHAL; on success a new exception without a reason is returned.
   */
  public static ObjectNotFound read (org.omg.CORBA.portable.InputStream istream)
  {
    ObjectNotFound value = new ObjectNotFound ();
    // read and check the repository ID
    if ( !istream.read_string ().equals (id ()) )
      throw new org.omg.CORBA.MARSHAL ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ObjectNotFound value)
  {
    // write the repository ID
    ostream.write_string (id ());
  }

}
