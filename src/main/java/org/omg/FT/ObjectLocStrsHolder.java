/*
 * Holder for a sequence of ObjectLocStr. _read replaces the array reference with whatever the
 * helper decodes, and _write hands the current array, possibly null, to the helper.
 */
package org.omg.FT;

public final class ObjectLocStrsHolder implements org.omg.CORBA.portable.Streamable
{
  public ObjectLocStr value[] = null;

  public ObjectLocStrsHolder ()
  {
  }

  public ObjectLocStrsHolder (ObjectLocStr[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ObjectLocStrsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ObjectLocStrsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ObjectLocStrsHelper.type ();
  }

}
