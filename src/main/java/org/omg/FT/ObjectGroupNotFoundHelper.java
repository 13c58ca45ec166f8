/*
 * Marshals the ObjectGroupNotFound exception for CORBA. The type code from type() has no members,
 * so write puts out only the repository ID and read only checks it. insert wraps the value in a
 * holder inside an Any. extract first compares the Any's type code with type(), then either reuses
 * a stored holder or decodes the Any's input stream. HAS_OPENORB is fixed at class load and
 * decides whether the holder path is tried.
 */
package org.omg.FT;

public class ObjectGroupNotFoundHelper
{
  private static final boolean HAS_OPENORB;
  /**
   * Probes the class path once at class load, so extract only evaluates its instanceof test
   * against org.openorb.CORBA.Any when that class was found.
   */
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
  private static boolean _working = false;
  private static final String _id = "IDL:omg.org/FT/ObjectGroupNotFound:1.0";
  public static void insert (org.omg.CORBA.Any a, ObjectGroupNotFound that)
  {
    a.insert_Streamable (new ObjectGroupNotFoundHolder (that));
  }

  public static ObjectGroupNotFound extract (org.omg.CORBA.Any a)
  {
    if ( !a.type ().equal (type ()) )
      throw new org.omg.CORBA.MARSHAL ();
    // A stored holder is returned directly; otherwise the value is decoded from the stream and
    // stored back as a holder, so a later extract on the same Any takes the shortcut.
    if ( HAS_OPENORB && a instanceof org.openorb.CORBA.Any )
    {
      try
      {
        org.omg.CORBA.portable.Streamable s = ((org.openorb.CORBA.Any)a).extract_Streamable ();
        if ( s instanceof ObjectGroupNotFoundHolder )
          return ((ObjectGroupNotFoundHolder)s).value;
      }
      catch ( org.omg.CORBA.BAD_INV_ORDER ex )
      {
        // no streamable stored, fall back to reading the stream
      }
      ObjectGroupNotFoundHolder h = new ObjectGroupNotFoundHolder( read( a.create_input_stream() ) );
      a.insert_Streamable( h );
      return h.value;
    }
    else
    {
      org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
      return ObjectGroupNotFoundHelper.read (in);
    }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    // Builds the type code once under the TypeCode class lock. _working marks a build in progress,
    // so a nested call from the same thread gets a recursive type code for this ID instead of
    // starting a second build.
    if (_tc == null) {
          synchronized (org.omg.CORBA.TypeCode.class) {
               if (_tc != null)
                    return _tc;
               if (_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
               _working = true;
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            // Zero members, because the exception carries no fields.
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [0];
            _tc = orb.create_exception_tc (ObjectGroupNotFoundHelper.id (), "ObjectGroupNotFound", _members0);
            _working = false;
          }
    }
    return _tc;
  }

  public static String id ()
  {
    return "IDL:omg.org/FT/ObjectGroupNotFound:1.0";
  }

  public static ObjectGroupNotFound read (org.omg.CORBA.portable.InputStream istream)
  {
    // The ID read must equal id() exactly; any other string throws MARSHAL and the new value is
    // discarded.
    ObjectGroupNotFound value = new ObjectGroupNotFound ();
    // read and check the repository ID
    if ( !istream.read_string ().equals (id ()) )
      throw new org.omg.CORBA.MARSHAL ();
    return value;
  }

  /**
   * value is never consulted: one string goes out, matching the one string read consumes.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, ObjectGroupNotFound value)
  {
    // write the repository ID
    ostream.write_string (id ());
  }

}
