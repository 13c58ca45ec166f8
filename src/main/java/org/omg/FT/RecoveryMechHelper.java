/*
 * Marshals RecoveryMech, a sequence of LoggingRecoveryController references aliased under its own
 * repository id. write emits the element count as an unsigned long and then each element through
 * LoggingRecoveryControllerHelper, and read reverses that order. insert stores the array in the
 * Any as a RecoveryMechHolder rather than encoding it. On OpenORB, extract first tries to recover
 * that holder, so the same array comes back without decoding.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class RecoveryMechHelper
{

  // check for OpenORB to prevent loading and allocating the classes
  private static final boolean HAS_OPENORB;
  /**
   * Looks up the class by name once, at class load. If the class is absent, the flag stays false
   * and extract never touches OpenORB types.
   */
  static
  {
    boolean _has_openorb = false;
    try
    {
      Class.forName("org.openorb.CORBA.Any");
      _has_openorb = true;
    } catch (ClassNotFoundException ex) { }
    HAS_OPENORB = _has_openorb;
  }

  public static void insert (Any a, org.omg.FT.LoggingRecoveryController[] that)
  {
    // use streams to allow custom boxing
    a.insert_Streamable(new RecoveryMechHolder(that));
  }


  public static org.omg.FT.LoggingRecoveryController[] extract (Any a)
  {
    if (!a.type ().equal (type ()))
      throw new MARSHAL ();

    if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any)
    {
      org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any) a;
      try
      {
        org.omg.CORBA.portable.Streamable st = oa.extract_Streamable();
        if (st instanceof RecoveryMechHolder)
        {
          return ((RecoveryMechHolder) st).value;
        }
      } catch (BAD_INV_ORDER ex) { }
      // No usable holder was found, so the contents are decoded from the stream and cached back
      // into the Any as a holder. The next extract can then take the path above.
      RecoveryMechHolder _holder = new RecoveryMechHolder(read (a.create_input_stream ()));
      a.insert_Streamable(_holder);
      return _holder.value;
    }

    return read (a.create_input_stream ());
  }

  private static TypeCode _tc = null;
  public static TypeCode type ()
  {
    if (_tc == null)
    {
      ORB orb = ORB.init ();
      _tc = orb.create_alias_tc (id (), "RecoveryMech", 
          orb.create_sequence_tc(0, org.omg.FT.LoggingRecoveryControllerHelper.type()));
    }
    return _tc;
  }

  private static final String _id = "IDL:omg.org/FT/RecoveryMech:1.0";
  public static String id ()
  {
    return _id;
  }

  public static org.omg.FT.LoggingRecoveryController[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.FT.LoggingRecoveryController[] value = null;
    // A count of 0 gives an empty array; otherwise each slot is filled in stream order.
    int _len0 = istream.read_ulong ();
    value = new org.omg.FT.LoggingRecoveryController[_len0];
      for (int _o1 = 0;_o1 < value.length; ++_o1)
        value[_o1] = org.omg.FT.LoggingRecoveryControllerHelper.read (istream);
      return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.LoggingRecoveryController[] value)
  {
    ostream.write_ulong (value.length);
      for (int _i0 = 0;_i0 < value.length; ++_i0)
        org.omg.FT.LoggingRecoveryControllerHelper.write (ostream, value[_i0]);
  }

}
