/*
 * Holds a RecordType for out and inout parameters: _read fills the mutable value field and _write
 * emits it, both through RecordTypeHelper, and _type reports the helper's enum TypeCode.
 */
package org.omg.FT;

import org.omg.CORBA.portable.Streamable;

public final class RecordTypeHolder implements Streamable
{
  public org.omg.FT.RecordType value;

  public RecordTypeHolder ()
  {
  }

  public RecordTypeHolder (org.omg.FT.RecordType initialValue)
  {
    value = initialValue;
  }


  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.FT.RecordTypeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.FT.RecordTypeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.FT.RecordTypeHelper.type ();
  }

}
