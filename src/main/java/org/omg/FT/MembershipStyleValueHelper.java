/*
 * Converts MembershipStyleValue, an alias of the IDL long, between a Java int, an Any and a
 * stream. insert tags the Any with the cached alias type code, and extract checks against that
 * same code before reading.
 */
package org.omg.FT;

/**
 * Helper for MembershipStyleValue, an alias of the IDL type long.
 */

public class MembershipStyleValueHelper
{
  public static void insert (org.omg.CORBA.Any a, int that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static int extract (org.omg.CORBA.Any a)
  {
    // The Any must carry this alias type code, or MARSHAL is thrown before any bytes are read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.MARSHAL ();
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode _tc = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
      // The type code wraps the primitive long under this alias's repository id and name.
      _tc = orb.create_alias_tc (org.omg.FT.MembershipStyleValueHelper.id (), "MembershipStyleValue", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    }
    return _tc;
  }

  public static String id ()
  {
    return "IDL:omg.org/FT/MembershipStyleValue:1.0";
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
