/*
 * Converts the RecordType enumeration to and from CORBA form: write sends the constant's value()
 * as an unsigned long, and read maps that number back through from_int. insert and extract wrap
 * those stream calls around an Any that is labelled with the lazily built enum TypeCode.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class RecordTypeHelper
{
  public static void insert (Any a, org.omg.FT.RecordType that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static org.omg.FT.RecordType extract (Any a)
  {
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
      // Lists the seven member labels in declaration order for the TypeCode; it is built on the
      // first call and then reused from _tc.
      _tc = orb.create_enum_tc (id (), "RecordType", 
          new String [] {"checkpoint", "update", "call_par", "call_as", "reply", "request", "request_reply"});
    }
    return _tc;
  }

  private static final String _id = "IDL:omg.org/FT/RecordType:1.0";
  public static String id ()
  {
    return _id;
  }

  public static org.omg.FT.RecordType read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.omg.FT.RecordType.from_int (istream.read_ulong ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.RecordType that)
  {
    ostream.write_ulong (that.value ());
  }
}
