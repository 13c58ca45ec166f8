/*
 * Plain IDL struct pairing a CosNaming name with an Any value; the no-arg constructor leaves both
 * null.
 */
package org.omg.FT;

/**
 * Idl struct Property
 */
public final class Property
    implements org.omg.CORBA.portable.IDLEntity
{
    public org.omg.CosNaming.NameComponent[] nam = null;
    public org.omg.CORBA.Any val = null;

    public Property()
    {
    }

    public Property(org.omg.CosNaming.NameComponent[] nam, org.omg.CORBA.Any val)
    {
        this.nam = nam;
        this.val = val;
    }

}
