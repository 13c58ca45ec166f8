/*
 * Marshals the InvalidProperty user exception for CORBA. write emits the repository ID and then
 * the nam and val fields; read checks that ID and rebuilds the fields in the same order. insert
 * and extract move the exception in and out of an Any through InvalidPropertyHolder. type lazily
 * builds and caches the exception TypeCode from the NameHelper and ValueHelper TypeCodes, and
 * extract compares against it before reading. When the OpenORB Any class is on the classpath,
 * extract reuses a holder already stored in the Any.
 */
package org.omg.FT;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.Streamable;

public class InvalidPropertyHelper
{
  /**
   * Probed once at class load; the && in extract means the OpenORB instanceof and cast are only
   * reached when that class was found.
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
   * _tc caches the built TypeCode; _working is true only while type is building it, so a nested
   * call on the same thread returns a recursive TypeCode instead of looping.
   */
  private static org.omg.CORBA.TypeCode _tc = null;
  private static boolean _working = false;
  public static void insert (org.omg.CORBA.Any a, org.omg.FT.InvalidProperty that)
  {
    a.insert_Streamable (new org.omg.FT.InvalidPropertyHolder (that));
  }

  public static org.omg.FT.InvalidProperty extract (org.omg.CORBA.Any a)
  {
    // A mismatched TypeCode fails with MARSHAL before any bytes are read.
    if ( !a.type ().equal ( type () ) )
      throw new MARSHAL ();
    if ( HAS_OPENORB && a instanceof org.openorb.CORBA.Any )
    {
      // a holder inserted locally can be handed back without unmarshalling
      org.openorb.CORBA.Any openorbAny = (org.openorb.CORBA.Any) a;
      try
      {
        Streamable s = openorbAny.extract_Streamable ();
        if ( s instanceof org.omg.FT.InvalidPropertyHolder )
          return ((org.omg.FT.InvalidPropertyHolder) s).value;
      }
      catch ( BAD_INV_ORDER ex )
      {
        // no streamable inside, unmarshal below
      }
      // Nothing reusable was stored, so the value is unmarshalled and put back as a holder; later
      // extracts from this Any then take the fast path above.
      org.omg.FT.InvalidPropertyHolder h = new org.omg.FT.InvalidPropertyHolder (read (a.create_input_stream ()));
      a.insert_Streamable (h);
      return h.value;
    }
    return read (a.create_input_stream ());
  }

    static Class typeCodeClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the call can sit
     * inside the synchronized expression; typeCodeClass caches the result as the lock object.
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
      // The TypeCode Class object is the lock, and _tc is checked again inside it because another
      // thread may have finished building while this one waited.
      synchronized ((typeCodeClass!=null)
                              ? typeCodeClass
                              : (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) )
                              {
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
                                    org.omg.CORBA.StructMember _members0[] = new org.omg.CORBA.StructMember [2];
                                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                                    _tcOf_members0 = org.omg.FT.NameHelper.type ();
                                    _members0[0] = new org.omg.CORBA.StructMember (
                                      "nam",
                                      _tcOf_members0,
                                      null);
                                    _tcOf_members0 = org.omg.FT.ValueHelper.type ();
                                    _members0[1] = new org.omg.CORBA.StructMember (
                                      "val",
                                      _tcOf_members0,
                                      null);
                                    _tc = orb.create_exception_tc (org.omg.FT.InvalidPropertyHelper.id (), "InvalidProperty", _members0);
                                    _working = false;
                                  }
                                }
                              }
    }
    return _tc;
  }

  public static String id ()
  {
    return "IDL:omg.org/FT/InvalidProperty:1.0";
  }

  public static org.omg.FT.InvalidProperty read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.FT.InvalidProperty value = new org.omg.FT.InvalidProperty ();
    // read and check the repository ID
    if ( !istream.read_string ().equals ( id () ) )
      throw new MARSHAL ();
    // Fields are read in the order write emits them, nam then val; any change must be made in both
    // methods.
    value.nam = org.omg.FT.NameHelper.read (istream);
    value.val = org.omg.FT.ValueHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.InvalidProperty value)
  {
    // write the repository ID
    ostream.write_string (id ());
    org.omg.FT.NameHelper.write (ostream, value.nam);
    org.omg.FT.ValueHelper.write (ostream, value.val);
  }

}
