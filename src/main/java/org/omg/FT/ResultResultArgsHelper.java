/*
 * Marshals ResultResultArgs structs. read and write stream the result Any and then a sequence of
 * Anys, and type builds the struct TypeCode once. insert and extract move values into and out of
 * an Any through ResultResultArgsHolder. extract checks the Any's TypeCode first. On an OpenORB
 * Any it reuses a stored holder, or it decodes one and caches it back into the Any. The
 * HAS_OPENORB flag and the cached TypeCode are static and shared by every call.
 */
package org.omg.FT;

public class ResultResultArgsHelper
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
  /**
   * True only while type() is building the TypeCode, so a nested request for the same id gets a
   * recursive placeholder instead of looping.
   */
  private static boolean _working = false;
  public static void insert (org.omg.CORBA.Any a, org.omg.FT.ResultResultArgs that)
  {
    a.insert_Streamable (new org.omg.FT.ResultResultArgsHolder (that));
  }
  public static org.omg.FT.ResultResultArgs extract (org.omg.CORBA.Any a)
  {
    // A TypeCode mismatch is reported as MARSHAL before any bytes are decoded.
    if (!a.type ().equal (type ())) throw new org.omg.CORBA.MARSHAL ();
    if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any)
    {
        org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any) a;
        try
        {
            org.omg.CORBA.portable.Streamable s = oa.extract_Streamable();
            if (s instanceof org.omg.FT.ResultResultArgsHolder)
                return ((org.omg.FT.ResultResultArgsHolder) s).value;
        }
        catch (org.omg.CORBA.BAD_INV_ORDER bio)
        {
            // not a streamable type
        }
        // Reached when the Any holds no ResultResultArgsHolder or refuses Streamable extraction.
        // The decoded holder is stored back so a later extract on the same Any takes the faster
        // path.
        org.omg.FT.ResultResultArgsHolder h =
            new org.omg.FT.ResultResultArgsHolder(read(a.create_input_stream()));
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
    // Lazy build that is checked again under a lock on the TypeCode class, so only one thread
    // builds it and the others return the stored result.
    if (_tc == null) {
      synchronized (org.omg.CORBA.TypeCode.class) {
        if (_tc != null)
          return _tc;
        // Reached only by a re-entrant call on the building thread while the struct TypeCode is
        // still being built.
        if (_working)
          return org.omg.CORBA.ORB.init().create_recursive_tc ( id() );
        _working = true;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [2];
        org.omg.CORBA.TypeCode _tcOf_members0 = null;
        _tcOf_members0 = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_any);
        _members[0] = new org.omg.CORBA.StructMember (
          "result",
          _tcOf_members0,
          null);
        org.omg.CORBA.TypeCode _tcOf_members1 = null;
        _tcOf_members1 = org.omg.CORBA.AnySeqHelper.type ();
        _members[1] = new org.omg.CORBA.StructMember (
          "result_arguments",
          _tcOf_members1,
          null);
        // The member order here, result and then result_arguments, must match the order used by
        // read and write.
        _tc = orb.create_struct_tc (org.omg.FT.ResultResultArgsHelper.id (), "ResultResultArgs", _members);
        _working = false;
      }
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  private static final String _id = "IDL:omg.org/FT/ResultResultArgs:1.0";

  public static org.omg.FT.ResultResultArgs read (org.omg.CORBA.portable.InputStream istream)
  {
    // Wire order is the result Any first, then the length-prefixed Any sequence. write emits the
    // same order, so the two must change together.
    org.omg.FT.ResultResultArgs value = new org.omg.FT.ResultResultArgs ();
    value.result = istream.read_any ();
    value.result_arguments = org.omg.CORBA.AnySeqHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.ResultResultArgs value)
  {
    ostream.write_any (value.result);
    org.omg.CORBA.AnySeqHelper.write (ostream, value.result_arguments);
  }

}
