/*
 * Marshals ObjectLocStrs, an unbounded sequence of ObjectLocStr, as a Java array. write puts out
 * the element count as an unsigned long, then each element through ObjectLocStrHelper, and read
 * rebuilds the array in the same order. type() aliases a sequence type code whose bound 0 means
 * unbounded. insert and extract follow the same holder-or-stream pattern as the element helper.
 */
package org.omg.FT;

public class ObjectLocStrsHelper
{
  private static final boolean HAS_OPENORB;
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
  private static final String _id = "IDL:omg.org/FT/ObjectLocStrs:1.0";
  public static void insert (org.omg.CORBA.Any a, ObjectLocStr[] that)
  {
    a.insert_Streamable (new ObjectLocStrsHolder (that));
  }

  public static ObjectLocStr[] extract (org.omg.CORBA.Any a)
  {
    if ( !a.type ().equal (type ()) )
      throw new org.omg.CORBA.MARSHAL ();
    if ( HAS_OPENORB && a instanceof org.openorb.CORBA.Any )
    {
      try
      {
        org.omg.CORBA.portable.Streamable s = ((org.openorb.CORBA.Any)a).extract_Streamable ();
        if ( s instanceof ObjectLocStrsHolder )
          return ((ObjectLocStrsHolder)s).value;
      }
      catch ( org.omg.CORBA.BAD_INV_ORDER ex )
      {
        // no streamable stored, fall back to reading the stream
      }
      ObjectLocStrsHolder h = new ObjectLocStrsHolder( read( a.create_input_stream() ) );
      a.insert_Streamable( h );
      return h.value;
    }
    else
    {
      org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
      return ObjectLocStrsHelper.read (in);
    }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
      // Calling ObjectLocStrHelper.type() here builds the element type code first if it does not
      // exist yet.
      _tc = orb.create_alias_tc (ObjectLocStrsHelper.id (), "ObjectLocStrs", orb.create_sequence_tc (0, ObjectLocStrHelper.type ()));
    }
    return _tc;
  }

  public static String id ()
  {
    return "IDL:omg.org/FT/ObjectLocStrs:1.0";
  }

  public static ObjectLocStr[] read (org.omg.CORBA.portable.InputStream istream)
  {
    ObjectLocStr value[] = null;
    // A count of 0 yields an empty, non-null array. A count with the top bit set reads as
    // negative, and the allocation then throws NegativeArraySizeException.
    int _len0 = istream.read_ulong ();
    value = new ObjectLocStr[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = ObjectLocStrHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ObjectLocStr[] value)
  {
    // value must be non-null, since its length is read first; each element is then written in
    // index order.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      ObjectLocStrHelper.write (ostream, value[_i0]);
  }

}
