// Stand-in for OpenORB's org.omg.CORBA.AbstractBaseHolder (absent from jacorb-omgapi): a plain holder.
package org.omg.CORBA;

public final class AbstractBaseHolder
{
    public java.lang.Object value;
}
