/*
 * Carries an ObjectGroupNotFound as an out or inout value for CORBA calls. Reading from and
 * writing to portable streams, and the type code, are all delegated to the matching helper.
 */
package org.omg.FT;

public final class ObjectGroupNotFoundHolder implements org.omg.CORBA.portable.Streamable
{
  public ObjectGroupNotFound value = null;

  public ObjectGroupNotFoundHolder ()
  {
  }

  public ObjectGroupNotFoundHolder (ObjectGroupNotFound initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ObjectGroupNotFoundHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ObjectGroupNotFoundHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ObjectGroupNotFoundHelper.type ();
  }

}
