/*
 * Marshals State values, an alias for an unbounded octet sequence held as byte[]. read and write
 * use a ulong count followed by the raw bytes. type builds the alias TypeCode lazily and caches
 * it. insert and extract pass arrays through StateHolder. On an OpenORB Any, extract reuses a
 * stored holder or caches a decoded one.
 */
package org.omg.FT;

public class StateHelper
{

    /** True if the classes in the OpenORB extensions package
     * are available.  Set during the class' static initialization.
     */
    private static final boolean HAS_OPENORB;

    static
    {
        boolean temp = false;
        try
        {
            // Try to load a class that's only in the OpenORB extensions
            Class.forName("org.openorb.CORBA.Any");
            temp = true;
        }
        catch (ClassNotFoundException ignored)
        {
            // OpenORB extensions not found
        }
        HAS_OPENORB = temp;
    }

    private static org.omg.CORBA.TypeCode _tc = null;
  public static void insert (org.omg.CORBA.Any a, byte[] that)
  {
    a.insert_Streamable (new org.omg.FT.StateHolder (that));
  }
  public static byte[] extract (org.omg.CORBA.Any a)
  {
    // Rejects an Any of any other type with MARSHAL before reading from it.
    if (!a.type ().equal (type ())) throw new org.omg.CORBA.MARSHAL ();
    if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any)
    {
        org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any) a;
        try
        {
            org.omg.CORBA.portable.Streamable s = oa.extract_Streamable();
            if (s instanceof org.omg.FT.StateHolder)
                return ((org.omg.FT.StateHolder) s).value;
        }
        catch (org.omg.CORBA.BAD_INV_ORDER bio)
        {
            // not a streamable type
        }
        // Decodes from the Any's own stream and reinserts the result as a holder, so repeat
        // extracts can return the stored array.
        org.omg.FT.StateHolder h =
            new org.omg.FT.StateHolder(read(a.create_input_stream()));
        a.insert_Streamable(h);
        return h.value;
    }
    else
    {
        return read (a.create_input_stream ());
    }
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    // No lock guards this path, so concurrent first calls may each build a TypeCode, and the last
    // assignment is the one kept.
    if (_tc == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
      // A bound of 0 makes the sequence unbounded. The alias carries the State name and id on top
      // of it.
      _tc = orb.create_alias_tc (org.omg.FT.StateHelper.id (), "State", orb.create_sequence_tc (0, orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_octet)));
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  private static final String _id = "IDL:omg.org/FT/State:1.0";

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte value[] = null;
    // The ulong count arrives as a Java int, so a count above Integer.MAX_VALUE reads as negative
    // and the array allocation throws.
    int _len0 = istream.read_ulong ();
    value = new byte[_len0];
    istream.read_octet_array (value, 0, _len0);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    // Example: {1, 2, 3} is written as the count 3 and then three octets. A null array throws
    // NullPointerException here.
    ostream.write_ulong (value.length);
    ostream.write_octet_array (value, 0, value.length);
  }

}
