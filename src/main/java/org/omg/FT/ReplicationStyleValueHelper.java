/*
 * Marshals ReplicationStyleValue, an alias of the CORBA long that maps to a Java int, as four-byte
 * signed values through read_long and write_long. insert and extract wrap it in an Any labelled
 * with the alias TypeCode.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class ReplicationStyleValueHelper
{
  public static void insert (Any a, int that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static int extract (Any a)
  {
    // The comparison is against the alias TypeCode, so an Any holding a bare long rather than this
    // alias is rejected with MARSHAL.
    if (!a.type ().equal (type ()))
      throw new MARSHAL ();
    return read (a.create_input_stream ());
  }

  private static TypeCode _tc = null;
  public static TypeCode type ()
  {
    if (_tc == null)
    {
      ORB orb = ORB.init ();
      _tc = orb.create_alias_tc (id (), "ReplicationStyleValue", 
          orb.get_primitive_tc (TCKind.tk_long));
    }
    return _tc;
  }

  private static final String _id = "IDL:omg.org/FT/ReplicationStyleValue:1.0";
  public static String id ()
  {
    return _id;
  }

  public static int read (org.omg.CORBA.portable.InputStream istream)
  {
    int value = 0;
    value = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
  {
    ostream.write_long (value);
  }

}
