/*
 * Wraps a RecoveryMech array as a Streamable; RecoveryMechHelper.insert puts one of these into an
 * Any, and _read, _write and _type all delegate to that helper.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;

public final class RecoveryMechHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.FT.LoggingRecoveryController[] value;
  
  public RecoveryMechHolder ()
  {
  }
  
  public RecoveryMechHolder (org.omg.FT.LoggingRecoveryController[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = RecoveryMechHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    RecoveryMechHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return RecoveryMechHelper.type ();
  }

}
