/*
 * Streamable container for a GatewayForActiveRepl object reference, used for out and inout
 * arguments and Any storage. Marshalling and the TypeCode come from GatewayForActiveReplHelper.
 */
package org.omg.FT;

/**
 * Generated from IDL interface "GatewayForActiveRepl"
 */
public final class GatewayForActiveReplHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until assigned or filled by _read.
     */
    public org.omg.FT.GatewayForActiveRepl value;

    public GatewayForActiveReplHolder ()
    {
    }
    public GatewayForActiveReplHolder (final org.omg.FT.GatewayForActiveRepl initial)
    {
        value = initial;
    }
    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        value = org.omg.FT.GatewayForActiveReplHelper.read (in);
    }
    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        org.omg.FT.GatewayForActiveReplHelper.write (out,value);
    }
    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.FT.GatewayForActiveReplHelper.type ();
    }
}
