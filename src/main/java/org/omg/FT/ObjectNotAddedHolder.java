/*
 * Streamable wrapper that lets an ObjectNotAdded travel as an out or inout parameter. The value
 * starts null, and every stream and type-code operation is forwarded to ObjectNotAddedHelper.
 */
package org.omg.FT;

public final class ObjectNotAddedHolder implements org.omg.CORBA.portable.Streamable
{
  public ObjectNotAdded value = null;

  public ObjectNotAddedHolder ()
  {
  }

  public ObjectNotAddedHolder (ObjectNotAdded initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ObjectNotAddedHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ObjectNotAddedHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ObjectNotAddedHelper.type ();
  }

}
