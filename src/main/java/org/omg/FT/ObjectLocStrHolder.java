/*
 * Wraps one ObjectLocStr so it can be passed as an out or inout argument. The helper performs all
 * stream reading and writing and supplies the type code.
 */
package org.omg.FT;

public final class ObjectLocStrHolder implements org.omg.CORBA.portable.Streamable
{
  public ObjectLocStr value = null;

  public ObjectLocStrHolder ()
  {
  }

  public ObjectLocStrHolder (ObjectLocStr initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ObjectLocStrHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ObjectLocStrHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ObjectLocStrHelper.type ();
  }

}
