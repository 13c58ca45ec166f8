/*
 * Converts FaultMonitorThreadAttribs to and from CORBA streams and Any values, and builds its
 * TypeCode once on first use. read and write share one wire order: granularity, group id, then the
 * nested interval struct. The Holder and extract both depend on them. The static block checks once
 * whether the org.openorb.CORBA.Any class can be loaded, which turns on a caching path in extract.
 */
package org.omg.FT;

public class FaultMonitorThreadAttribsHelper {

  private static final boolean HAS_OPENORB;

  static {
    boolean OK = false;

    try {
      Class openorb = Class.forName("org.openorb.CORBA.Any");
      OK = true;
    } catch (ClassNotFoundException e) {
      // can live with it
    }

    HAS_OPENORB = OK;
  }
  public static void insert (org.omg.CORBA.Any a, org.omg.FT.FaultMonitorThreadAttribs that)
  {
    a.insert_Streamable(new FaultMonitorThreadAttribsHolder(that));
  } // insert

  public static org.omg.FT.FaultMonitorThreadAttribs extract (org.omg.CORBA.Any a)
  {
      // Rejects an Any whose TypeCode differs from this struct's before any bytes are read.
      if ( !a.type().equal(type()) )
	  throw new org.omg.CORBA.MARSHAL();
    // With that Any class present, a value already stored as a holder is returned directly;
    // otherwise it is decoded once and stored back as a holder, so later extracts skip decoding. A
    // BAD_INV_ORDER from extract_Streamable is ignored and falls through to decoding.
    if (HAS_OPENORB && (a instanceof org.openorb.CORBA.Any)) {
      org.openorb.CORBA.Any _a = (org.openorb.CORBA.Any)a;
      // check if already streamed
      try {
        org.omg.CORBA.portable.Streamable _s;
        _s = _a.extract_Streamable();
        if (_s instanceof FaultMonitorThreadAttribsHolder) { // stored as holder?
          // OK extract holder
          return ((FaultMonitorThreadAttribsHolder)_s).value;
        }
      } catch (org.omg.CORBA.BAD_INV_ORDER e) { }
      // insert value as holder to a
      FaultMonitorThreadAttribsHolder h =
        new FaultMonitorThreadAttribsHolder(read(a.create_input_stream()));
      a.insert_Streamable(h);
      return h.value;
    } else { // not HAS_OPENORB || !(a instanceof org.openorb.CORBA.Any)
      return read(a.create_input_stream());
    }
  } // extract

  private static org.omg.CORBA.TypeCode _tc = null;

  private static boolean _working = false;

  public static org.omg.CORBA.TypeCode type ()
  {
    // Double-checked lazy build under the TypeCode class lock. The _working flag returns a
    // recursive TypeCode if building a nested member type re-enters this method during
    // construction.
    if (_tc == null) synchronized(org.omg.CORBA.TypeCode.class){
      if (_tc != null)
        return _tc;
      if (_working) {
        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
      }
      _working = true;
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[3];

      _members[0] = new org.omg.CORBA.StructMember();
      _members[0].name = "monit_gran";
      _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);

      _members[1] = new org.omg.CORBA.StructMember();
      _members[1].name = "obj_gr_id";
      _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);

      _members[2] = new org.omg.CORBA.StructMember();
      _members[2].name = "fmiv";
      _members[2].type = org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.type();
      _tc = orb.create_struct_tc(id(), "FaultMonitorThreadAttribs", _members);
      _working = false;
    }
    return _tc;
  }

  public static String id () {
    return _id;
  }

  private final static String _id = "IDL:omg.org/FT/FaultMonitorThreadAttribs:1.0";

  /**
   * Field order must match write and the struct members declared in type.
   */
  public static org.omg.FT.FaultMonitorThreadAttribs read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.FT.FaultMonitorThreadAttribs value = new org.omg.FT.FaultMonitorThreadAttribs();
    value.monit_gran = istream.read_long();
    value.obj_gr_id = istream.read_longlong();
    value.fmiv = org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.read(istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.FaultMonitorThreadAttribs value)
  {
    ostream.write_long(value.monit_gran);
    ostream.write_longlong(value.obj_gr_id);
    org.omg.FT.FaultMonitoringIntervalAndTimeoutValueHelper.write(ostream,value.fmiv);
  }

}
