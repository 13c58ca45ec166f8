/*
 * Marshals the field-free InvalidState user exception. write emits only the repository ID, read
 * checks that ID and returns a new InvalidState, and insert and extract carry it in an Any through
 * InvalidStateHolder. type lazily builds one exception TypeCode with an empty member list and
 * caches it; extract requires the Any's TypeCode to equal it. With the OpenORB Any class present,
 * extract hands back a holder already stored in the Any.
 */
package org.omg.FT;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.Streamable;

public class InvalidStateHelper
{
  /**
   * Set once at class load; the && in extract keeps the OpenORB instanceof and cast from running
   * when that class is absent.
   */
  private static final boolean HAS_OPENORB;
  static
  {
    boolean openorb;
    try
    {
      Class.forName("org.openorb.CORBA.Any");
      openorb = true;
    }
    catch ( ClassNotFoundException ex )
    {
      openorb = false;
    }
    HAS_OPENORB = openorb;
  }

  /**
   * _working marks a build in progress, so a re-entry on the same thread gets a recursive
   * TypeCode.
   */
  private static org.omg.CORBA.TypeCode _tc = null;
  private static boolean _working = false;
  public static void insert (org.omg.CORBA.Any a, org.omg.FT.InvalidState that)
  {
    a.insert_Streamable (new org.omg.FT.InvalidStateHolder (that));
  }

  public static org.omg.FT.InvalidState extract (org.omg.CORBA.Any a)
  {
    if ( !a.type ().equal ( type () ) )
      throw new MARSHAL ();
    if ( HAS_OPENORB && a instanceof org.openorb.CORBA.Any )
    {
      // a holder inserted locally can be handed back without unmarshalling
      org.openorb.CORBA.Any openorbAny = (org.openorb.CORBA.Any) a;
      try
      {
        Streamable s = openorbAny.extract_Streamable ();
        if ( s instanceof org.omg.FT.InvalidStateHolder )
          return ((org.omg.FT.InvalidStateHolder) s).value;
      }
      catch ( BAD_INV_ORDER ex )
      {
        // no streamable inside, unmarshal below
      }
      // The unmarshalled value is stored back as a holder, so a second extract of this Any returns
      // it without reading again.
      org.omg.FT.InvalidStateHolder h = new org.omg.FT.InvalidStateHolder (read (a.create_input_stream ()));
      a.insert_Streamable (h);
      return h.value;
    }
    return read (a.create_input_stream ());
  }

      static Class typeCodeClass;
      /**
       * Wraps ClassNotFoundException in NoClassDefFoundError; the result is cached in
       * typeCodeClass and used as the lock in type.
       */
      static Class classForName(String className)
      {
	  try {
	      return Class.forName(className);
	  } catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	  }
      }      
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
    {
      synchronized ((typeCodeClass!=null)
                              ? typeCodeClass 
                              : (typeCodeClass = classForName("org.omg.CORBA.TypeCode")))
                              {
                                // Rechecked under the lock, since another thread may have built it
                                // while this one waited.
                                if (_tc != null)
                                  return _tc;
                                else
                                {
                                  if (_working)
                                    return org.omg.CORBA.ORB.init ().create_recursive_tc ( id () );
                                  else
                                  {
                                    _working = true;
                                    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
                                    // Zero members, because read and write carry nothing beyond
                                    // the repository ID.
                                    org.omg.CORBA.StructMember _members0[] = new org.omg.CORBA.StructMember [0];
                                    _tc = orb.create_exception_tc (org.omg.FT.InvalidStateHelper.id (), "InvalidState", _members0);
                                    _working = false;
                                  }
                                }
                              }
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  private static final String _id = "IDL:omg.org/FT/InvalidState:1.0";
  public static org.omg.FT.InvalidState read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.FT.InvalidState value = new org.omg.FT.InvalidState ();
    // read and check the repository ID
    String repID = istream.read_string();
    // A stream whose leading string is not this exception's ID fails with MARSHAL.
    if ( !repID.equals( _id ) )
      throw new org.omg.CORBA.MARSHAL();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.InvalidState value)
  {
    // write the repository ID
    ostream.write_string (id ());
  }

}
