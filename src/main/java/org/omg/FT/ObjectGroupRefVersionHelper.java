/*
 * Marshals ObjectGroupRefVersion, an alias of the CORBA unsigned long, as a Java int. insert sets
 * the Any's type code and writes the value into the Any's output stream. extract checks that type
 * code and reads the int back through read.
 */
package org.omg.FT;

public class ObjectGroupRefVersionHelper
{
  public static void insert (org.omg.CORBA.Any a, int that)
  {
    // The type is set first so that extract's later comparison with type() can succeed.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static int extract (org.omg.CORBA.Any a)
  {
    if ( !a.type ().equal (type ()) )
      throw new org.omg.CORBA.MARSHAL ();
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return ObjectGroupRefVersionHelper.read (in);
  }

  private static org.omg.CORBA.TypeCode _tc = null;
  private static final String _id = "IDL:omg.org/FT/ObjectGroupRefVersion:1.0";
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
      _tc = orb.create_alias_tc (ObjectGroupRefVersionHelper.id (), "ObjectGroupRefVersion", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong));
    }
    return _tc;
  }

  public static String id ()
  {
    return "IDL:omg.org/FT/ObjectGroupRefVersion:1.0";
  }

  public static int read (org.omg.CORBA.portable.InputStream istream)
  {
    int value = 0;
    // The 32-bit unsigned value lands in a signed int, so 4294967295 reads as -1.
    value = istream.read_ulong ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
  {
    ostream.write_ulong (value);
  }

}
