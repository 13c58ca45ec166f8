/*
 * Wraps one struct value as a Streamable so it can be passed as an out or inout parameter or
 * stored in an Any; reading, writing and the TypeCode are delegated to the helper.
 */
package org.omg.FT;

public final class FTActiveReplAccessServiceContextHolder implements org.omg.CORBA.portable.Streamable
{
  public FTActiveReplAccessServiceContext value;

  public FTActiveReplAccessServiceContextHolder() {}

  public FTActiveReplAccessServiceContextHolder(FTActiveReplAccessServiceContext initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = FTActiveReplAccessServiceContextHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    FTActiveReplAccessServiceContextHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return FTActiveReplAccessServiceContextHelper.type();
  }

}
