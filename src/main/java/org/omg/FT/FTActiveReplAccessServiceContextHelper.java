/*
 * Converts the struct between Any values, CDR streams and its TypeCode. insert wraps the value in
 * a holder. extract checks the TypeCode, then either reuses or caches a holder inside an OpenORB
 * Any, or reads the Any's stream. read and write handle the single boolean, and type builds the
 * struct TypeCode once and shares it through a static field.
 */
package org.omg.FT;

public class FTActiveReplAccessServiceContextHelper
{

  private static final boolean HAS_OPENORB;
  static
  {
    boolean tmpOpenORB;
    try
    {
      // Probing by class name lets this class load and run when OpenORB is absent; the flag then
      // turns off the OpenORB path in extract.
      Class.forName("org.openorb.CORBA.Any");
      tmpOpenORB = true;
    }
    catch (ClassNotFoundException ex)
    {
      tmpOpenORB = false;
    }
    HAS_OPENORB = tmpOpenORB;
  }


  public static void insert (org.omg.CORBA.Any a, FTActiveReplAccessServiceContext that)
  {
    a.insert_Streamable(new FTActiveReplAccessServiceContextHolder(that));
  }

  public static FTActiveReplAccessServiceContext extract (org.omg.CORBA.Any a)
  {
    // A mismatched TypeCode is reported as MARSHAL before any stream is read.
    if (!a.type().equal(type())) throw new org.omg.CORBA.MARSHAL();
    if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any)
    {
      org.openorb.CORBA.Any a2 = (org.openorb.CORBA.Any)a;
      try
      {
        org.omg.CORBA.portable.Streamable s = a2.extract_Streamable();
        if (s instanceof FTActiveReplAccessServiceContextHolder)
          return ((FTActiveReplAccessServiceContextHolder)s).value;
      }
      catch (org.omg.CORBA.BAD_INV_ORDER ex)
      { // Fall through
      }
      // No Streamable object embedded in this Any right now.
      // Extract as usual, and store the Streamable
      // so future extracts can benefit.
      FTActiveReplAccessServiceContextHolder h =
        new FTActiveReplAccessServiceContextHolder(read(a2.create_input_stream()));
      // Caching the holder means a later extract on the same Any returns this object without
      // reading the stream again.
      a.insert_Streamable(h);
      return h.value;
    }
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _tc = null;
  private static boolean _working = false;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (_tc != null)
          return _tc;
        // A nested call made while the TypeCode is still being built gets a recursive TypeCode for
        // the id instead of recursing forever.
        if (_working)
          return org.omg.CORBA.ORB.init().create_recursive_tc(id());
        _working = true;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
        org.omg.CORBA.TypeCode _tcOf_members0 = null;
        _tcOf_members0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
        _members0[0] = new org.omg.CORBA.StructMember(
                                                      "gateway_access",
                                                      _tcOf_members0,
                                                      null);
        _tc = orb.create_struct_tc(FTActiveReplAccessServiceContextHelper.id(),"FTActiveReplAccessServiceContext",_members0);
        _working = false;
      }
    }
    return _tc;
  }

  public static String id()
  {
    return _id;
  }

  private static final String _id = "IDL:omg.org/FT/FTActiveReplAccessServiceContext:1.0";

  public static FTActiveReplAccessServiceContext read (org.omg.CORBA.portable.InputStream istream)
  {
    FTActiveReplAccessServiceContext value = new FTActiveReplAccessServiceContext();
    // Reads exactly one boolean; the field order here must match write.
    value.gateway_access = istream.read_boolean();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, FTActiveReplAccessServiceContext value)
  {
    ostream.write_boolean(value.gateway_access);
  }

}
