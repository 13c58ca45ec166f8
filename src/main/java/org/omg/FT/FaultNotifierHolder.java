package org.omg.FT;

/**
 * Generated from IDL interface "FaultNotifier"
 * Accepts fault events and forwards them to consumers that are
 * connected with a subscription filter.
 */
public final class FaultNotifierHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.omg.FT.FaultNotifier value;

    public FaultNotifierHolder ()
    {
    }
    public FaultNotifierHolder (final org.omg.FT.FaultNotifier initial)
    {
        value = initial;
    }
    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        value = org.omg.FT.FaultNotifierHelper.read (in);
    }
    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        org.omg.FT.FaultNotifierHelper.write (out,value);
    }
    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.FT.FaultNotifierHelper.type ();
    }
}
