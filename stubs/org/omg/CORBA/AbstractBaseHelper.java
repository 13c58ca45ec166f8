// Stand-in for OpenORB's org.omg.CORBA.AbstractBaseHelper (absent from jacorb-omgapi): abstract
// interface TypeCode and marshalling, handed to JacORB's CORBA_2_3 streams.
package org.omg.CORBA;

public abstract class AbstractBaseHelper
{
    public static TypeCode type()
    {
        return ORB.init().create_abstract_interface_tc("IDL:omg.org/CORBA/AbstractBase:1.0", "AbstractBase");
    }

    public static java.lang.Object read(org.omg.CORBA.portable.InputStream in)
    {
        return ((org.omg.CORBA_2_3.portable.InputStream) in).read_abstract_interface();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, java.lang.Object value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_abstract_interface(value);
    }
}
