// Stand-in for org.omg.CORBA.ObjectHelper of the OpenORB/JDK API (absent from jacorb-omgapi): only read().
package org.omg.CORBA;

public abstract class ObjectHelper
{
    public static org.omg.CORBA.Object read(org.omg.CORBA.portable.InputStream in)
    {
        return in.read_Object();
    }
}
