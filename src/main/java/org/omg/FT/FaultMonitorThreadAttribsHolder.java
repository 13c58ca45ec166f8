/*
 * Streamable wrapper that lets a FaultMonitorThreadAttribs be put into an Any or passed as an out
 * parameter. Reading, writing and the TypeCode all go through the helper.
 */
package org.omg.FT;

public final class FaultMonitorThreadAttribsHolder implements org.omg.CORBA.portable.Streamable {

  public org.omg.FT.FaultMonitorThreadAttribs value;

  public FaultMonitorThreadAttribsHolder () { }

  public FaultMonitorThreadAttribsHolder (org.omg.FT.FaultMonitorThreadAttribs initial_value)
  {
    value = initial_value;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = FaultMonitorThreadAttribsHelper.read(istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    FaultMonitorThreadAttribsHelper.write(ostream,value);
  }

  public org.omg.CORBA.TypeCode _type () {
    return FaultMonitorThreadAttribsHelper.type();
  }

}
