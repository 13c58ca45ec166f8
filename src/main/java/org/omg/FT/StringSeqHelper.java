/*
 * Marshals StringSeq values, an unbounded sequence of strings held as String[]. read and write use
 * a ulong count followed by each string in order. type caches the alias TypeCode. insert and
 * extract go through StringSeqHolder, with the same OpenORB holder reuse and caching as the other
 * helpers.
 */
package org.omg.FT;

public class StringSeqHelper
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
  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.insert_Streamable (new org.omg.FT.StringSeqHolder (that));
  }
  public static String[] extract (org.omg.CORBA.Any a)
  {
    // A TypeCode mismatch is reported as MARSHAL before decoding starts.
    if (!a.type ().equal (type ())) throw new org.omg.CORBA.MARSHAL ();
    if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any)
    {
        org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any) a;
        try
        {
            org.omg.CORBA.portable.Streamable s = oa.extract_Streamable();
            if (s instanceof org.omg.FT.StringSeqHolder)
                return ((org.omg.FT.StringSeqHolder) s).value;
        }
        catch (org.omg.CORBA.BAD_INV_ORDER bio)
        {
            // not a streamable type
        }
        // Stores the decoded holder back into the Any, so later extracts can skip decoding.
        org.omg.FT.StringSeqHolder h =
            new org.omg.FT.StringSeqHolder(read(a.create_input_stream()));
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
    // Built lazily without a lock, so concurrent first calls may each create one, and the last
    // assignment is the one kept.
    if (_tc == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
      _tc = orb.create_alias_tc (org.omg.FT.StringSeqHelper.id (), "StringSeq", orb.create_sequence_tc (0, orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string)));
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  private static final String _id = "IDL:omg.org/FT/StringSeq:1.0";

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    // A count above Integer.MAX_VALUE reads as negative and makes the allocation throw. A count of
    // 0 yields an empty array.
    int _len0 = istream.read_ulong ();
    value = new String[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    // Example: {"a", "b"} is written as the count 2 and then the two strings. A null array throws
    // NullPointerException on length.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      ostream.write_string (value[_i0]);
  }

}
