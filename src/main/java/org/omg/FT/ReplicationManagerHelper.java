/*
 * Converts ReplicationManager references to and from CORBA Any values, marshalling streams and
 * generic object references. type() builds the interface TypeCode from the repository id on first
 * use and caches it; insert and extract both rely on it. read loads the stub class on its first
 * call and keeps it in stubClass. narrow checks the target's type before wrapping its delegate in
 * a stub, while unchecked_narrow wraps it without any check.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public class ReplicationManagerHelper
{
  public static void insert (Any a, ReplicationManager that)
  {
    a.insert_Object (that, type ());
  }

  public static ReplicationManager extract (Any a)
  {
    // Any holding a different TypeCode is rejected, and a BAD_PARAM from narrowing the extracted
    // object is also reported as MARSHAL.
    if (!a.type ().equal (type ()))
      throw new MARSHAL ();
    try
    {
      return ReplicationManagerHelper.narrow (a.extract_Object ()); 
    }
    catch (BAD_PARAM e)
    {
      throw new MARSHAL ();
    }

  }

  private static TypeCode _tc = null;
  public static TypeCode type ()
  {
    // Created with the singleton ORB on the first call and reused on later calls.
    if (_tc == null)
      _tc = ORB.init ().create_interface_tc (id (), "ReplicationManager");
    return _tc;
  }

  private static final String _id = "IDL:omg.org/FT/ReplicationManager:1.0";
  public static String id ()
  {
    return _id;
  }

  public static ReplicationManager read (org.omg.CORBA.portable.InputStream istream)
  {
    // The stub class is looked up by name on the first read only, then taken from stubClass.
    return (ReplicationManager) istream.read_Object (stubClass == null?( stubClass = classForName ("org.omg.FT._ReplicationManagerStub")):stubClass);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ReplicationManager that)
  {
    ostream.write_Object((ObjectImpl)that);
  }

  public static ReplicationManager narrow (org.omg.CORBA.Object that)
  {
    if (that == null)
      return null;
    // A local ReplicationManager is returned as is; any other reference is asked through _is_a,
    // and on success a new stub shares its delegate so both reach the same target.
    if (that instanceof ReplicationManager)
      return (ReplicationManager) that;
    else
      if (that._is_a (id ()))
      {
        _ReplicationManagerStub stub = new _ReplicationManagerStub ();
        stub._set_delegate (((ObjectImpl)that)._get_delegate ());
        return stub;
      }
      else
        throw new BAD_PARAM ();
  }

  /**
   * Skips the _is_a check, so a reference of the wrong type is only detected when a call is made
   * on the stub.
   */
  public static ReplicationManager unchecked_narrow (org.omg.CORBA.Object that)
  {
    if (that == null)
      return null;
    if (that instanceof ReplicationManager)
      return (ReplicationManager) that;
    else
    {
      _ReplicationManagerStub stub = new _ReplicationManagerStub ();
      stub._set_delegate (((ObjectImpl)that)._get_delegate ());
      return stub;
    }
  }

  static java.lang.Class stubClass;
  static java.lang.Class classForName (String className)
  {
    try
    {
      return java.lang.Class.forName (className);
    }
    catch (java.lang.ClassNotFoundException e)
    {
      // A missing stub class surfaces as an Error rather than a checked exception.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
