/*
 * Marshals the SomeLogRecord union, which is keyed by a RecordType discriminator, to and from
 * CORBA streams and Any values, and builds its TypeCode. Each member type is handled by its own
 * helper's read, write and type methods. The union's TypeCode is built lazily on the first call to
 * type() and cached in a static field. extract checks that TypeCode before decoding. When OpenORB
 * classes are present, extract also writes the decoded holder back into the Any.
 */
package org.omg.FT;

public class SomeLogRecordHelper
{

    /** True if the classes in the OpenORB extensions package
     * are available.  Set during the class' static initialization.
     */
    private static final boolean HAS_OPENORB;

    static
    {
        // The class lookup runs once, at class load, so the result can be stored in a final field
        // and each extract call needs only a boolean check.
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

    /**
     * Cached union TypeCode, built at most once by type(); it stays null until the first
     * successful build.
     */
    private static org.omg.CORBA.TypeCode _tc = null;
  /**
   * Set while type() is building the TypeCode, so a nested call to type() on the same thread can
   * be detected.
   */
  private static boolean _working = false;
  public static void insert (org.omg.CORBA.Any a, org.omg.FT.SomeLogRecord that)
  {
    // Wrapping the value in a holder lets the Any marshal it later through this helper's write and
    // type.
    a.insert_Streamable (new org.omg.FT.SomeLogRecordHolder (that));
  }
  public static org.omg.FT.SomeLogRecord extract (org.omg.CORBA.Any a)
  {
    // Any whose TypeCode does not equal this union's is rejected with MARSHAL before any bytes are
    // read.
    if (!a.type ().equal (type ())) throw new org.omg.CORBA.MARSHAL ();
    if (HAS_OPENORB && a instanceof org.openorb.CORBA.Any)
    {
        org.openorb.CORBA.Any oa = (org.openorb.CORBA.Any) a;
        try
        {
            // If an earlier extract or insert left a SomeLogRecordHolder in this Any, its value is
            // returned directly without decoding.
            org.omg.CORBA.portable.Streamable s = oa.extract_Streamable();
            if (s instanceof org.omg.FT.SomeLogRecordHolder)
                return ((org.omg.FT.SomeLogRecordHolder) s).value;
        }
        catch (org.omg.CORBA.BAD_INV_ORDER bio)
        {
            // not a streamable type
        }
        // When no holder is found, the value is decoded from the stream and stored back as a
        // holder, so a later extract on the same Any takes the fast path above.
        org.omg.FT.SomeLogRecordHolder h =
            new org.omg.FT.SomeLogRecordHolder(read(a.create_input_stream()));
        a.insert_Streamable(h);
        return h.value;
    }
    else
    {
        // Without OpenORB, the value is decoded from a fresh input stream on every call.
        return read (a.create_input_stream ());
    }
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null) {
      synchronized (org.omg.CORBA.TypeCode.class) {
        // A second thread that was waiting on the lock sees the TypeCode the first thread built
        // and returns it instead of building another.
        if (_tc != null)
          return _tc;
        // The lock is reentrant, so a member helper's type() that calls back here on the same
        // thread reaches this point. It gets a recursive TypeCode by repository id rather than
        // starting the build again.
        if (_working)
          return org.omg.CORBA.ORB.init().create_recursive_tc ( id() );
        _working = true;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
        // Seven members, one for each RecordType label used below. Each member's label is an Any
        // holding that enumerator, and its type comes from the member's helper.
        org.omg.CORBA.UnionMember[] _members = new org.omg.CORBA.UnionMember [7];
        org.omg.CORBA.Any _anyOf_members = null;
        org.omg.CORBA.TypeCode _tcOf_members = null;

        _anyOf_members = orb.create_any ();
        org.omg.FT.RecordTypeHelper.insert (_anyOf_members, RecordType.call_par);
        _tcOf_members = org.omg.FT.CallLogRecordPARHelper.type ();
        _members[0] = new org.omg.CORBA.UnionMember (
          "call_record_par",
          _anyOf_members,
          _tcOf_members,
          null);
        _anyOf_members = orb.create_any ();
        org.omg.FT.RecordTypeHelper.insert (_anyOf_members, RecordType.call_as);
        _tcOf_members = org.omg.FT.CallLogRecordASHelper.type ();
        _members[1] = new org.omg.CORBA.UnionMember (
          "call_record_as",
          _anyOf_members,
          _tcOf_members,
          null);
        _anyOf_members = orb.create_any ();
        org.omg.FT.RecordTypeHelper.insert (_anyOf_members, RecordType.reply);
        _tcOf_members = org.omg.FT.ReplyLogRecordHelper.type ();
        _members[2] = new org.omg.CORBA.UnionMember (
          "reply_record",
          _anyOf_members,
          _tcOf_members,
          null);
        _anyOf_members = orb.create_any ();
        org.omg.FT.RecordTypeHelper.insert (_anyOf_members, RecordType.request);
        _tcOf_members = org.omg.FT.RequestLogRecordHelper.type ();
        _members[3] = new org.omg.CORBA.UnionMember (
          "request_record",
          _anyOf_members,
          _tcOf_members,
          null);
        _anyOf_members = orb.create_any ();
        org.omg.FT.RecordTypeHelper.insert (_anyOf_members, RecordType.request_reply);
        _tcOf_members = org.omg.FT.RequestReplyLogRecordHelper.type ();
        _members[4] = new org.omg.CORBA.UnionMember (
          "request_r_record",
          _anyOf_members,
          _tcOf_members,
          null);
        _anyOf_members = orb.create_any ();
        org.omg.FT.RecordTypeHelper.insert (_anyOf_members, RecordType.checkpoint);
        _tcOf_members = org.omg.FT.CheckpointLogRecordHelper.type ();
        _members[5] = new org.omg.CORBA.UnionMember (
          "checkp_record",
          _anyOf_members,
          _tcOf_members,
          null);
        _anyOf_members = orb.create_any ();
        org.omg.FT.RecordTypeHelper.insert (_anyOf_members, RecordType.update);
        _tcOf_members = org.omg.FT.UpdateLogRecordHelper.type ();
        _members[6] = new org.omg.CORBA.UnionMember (
          "update_record",
          _anyOf_members,
          _tcOf_members,
          null);
        // The discriminator type passed here is RecordType's TypeCode, so the labels must be
        // RecordType values.
        _tc = orb.create_union_tc (org.omg.FT.SomeLogRecordHelper.id (), "SomeLogRecord", org.omg.FT.RecordTypeHelper.type (), _members);
        _working = false;
      }
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  private static final String _id = "IDL:omg.org/FT/SomeLogRecord:1.0";

  public static org.omg.FT.SomeLogRecord read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.FT.SomeLogRecord value = new org.omg.FT.SomeLogRecord ();
    org.omg.FT.RecordType disc;
    // The discriminator comes first on the wire. It is stored before the member is read, matching
    // the order that write uses.
    disc = org.omg.FT.RecordTypeHelper.read (istream);
    value.__d = disc;
    // A discriminator that matches none of the cases leaves every member field unset and returns a
    // union that carries only __d.
    switch (disc.value ()) {
    case org.omg.FT.RecordType._call_par:
      value._call_record_par = org.omg.FT.CallLogRecordPARHelper.read (istream);
      break;
    case org.omg.FT.RecordType._call_as:
      value._call_record_as = org.omg.FT.CallLogRecordASHelper.read (istream);
      break;
    case org.omg.FT.RecordType._reply:
      value._reply_record = org.omg.FT.ReplyLogRecordHelper.read (istream);
      break;
    case org.omg.FT.RecordType._request:
      value._request_record = org.omg.FT.RequestLogRecordHelper.read (istream);
      break;
    case org.omg.FT.RecordType._request_reply:
      value._request_r_record = org.omg.FT.RequestReplyLogRecordHelper.read (istream);
      break;
    case org.omg.FT.RecordType._checkpoint:
      value._checkp_record = org.omg.FT.CheckpointLogRecordHelper.read (istream);
      break;
    case org.omg.FT.RecordType._update:
      value._update_record = org.omg.FT.UpdateLogRecordHelper.read (istream);
      break;
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.FT.SomeLogRecord value)
  {
    // The discriminator is written first. Then only the member that it selects is written, through
    // that member's helper. If no branch matches, only the discriminator goes on the stream.
    org.omg.FT.RecordTypeHelper.write (ostream, value.discriminator ());
    if (value.discriminator ().value () == org.omg.FT.RecordType._call_par)
      org.omg.FT.CallLogRecordPARHelper.write (ostream, value.call_record_par ());
    else if (value.discriminator ().value () == org.omg.FT.RecordType._call_as)
      org.omg.FT.CallLogRecordASHelper.write (ostream, value.call_record_as ());
    else if (value.discriminator ().value () == org.omg.FT.RecordType._reply)
      org.omg.FT.ReplyLogRecordHelper.write (ostream, value.reply_record ());
    else if (value.discriminator ().value () == org.omg.FT.RecordType._request)
      org.omg.FT.RequestLogRecordHelper.write (ostream, value.request_record ());
    else if (value.discriminator ().value () == org.omg.FT.RecordType._request_reply)
      org.omg.FT.RequestReplyLogRecordHelper.write (ostream, value.request_r_record ());
    else if (value.discriminator ().value () == org.omg.FT.RecordType._checkpoint)
      org.omg.FT.CheckpointLogRecordHelper.write (ostream, value.checkp_record ());
    else if (value.discriminator ().value () == org.omg.FT.RecordType._update)
      org.omg.FT.UpdateLogRecordHelper.write (ostream, value.update_record ());
  }

}
