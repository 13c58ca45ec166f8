/*
 * Holds a ReplicationManager reference for out and inout parameters; _read and _write pass the
 * value field to ReplicationManagerHelper, which marshals the reference, and _type returns that
 * helper's TypeCode.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ReplicationManagerHolder implements Streamable
{
  public ReplicationManager value;

  public ReplicationManagerHolder ()
  {
  }

  public ReplicationManagerHolder (ReplicationManager initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ReplicationManagerHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ReplicationManagerHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return ReplicationManagerHelper.type ();
  }

}
