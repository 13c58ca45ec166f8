// Stand-in for the reference behaviour of OpenORB, whose references all compare by IOR: the
// javax.rmi.CORBA.StubDelegate of JacORB's generic references (org.jacorb.orb.Reference extends
// javax.rmi.CORBA.Stub). hashCode/equals/toString go to the JacORB delegate, as for every other
// reference (ObjectImpl), so references to one IOR are equal hash keys whatever their class.
package org.openorb.rmi;

import javax.rmi.CORBA.Stub;

public class StubDelegateImpl implements javax.rmi.CORBA.StubDelegate
{
    public int hashCode(Stub self)
    {
        return self._get_delegate().hashCode(self);
    }

    public boolean equals(Stub self, Object other)
    {
        return self._get_delegate().equals(self, other);
    }

    public String toString(Stub self)
    {
        return self._get_delegate().toString(self);
    }

    public void connect(Stub self, org.omg.CORBA.ORB orb)
    {
    }

    public void readObject(Stub self, java.io.ObjectInputStream in) throws java.io.IOException
    {
        throw new java.io.NotSerializableException(self.getClass().getName());
    }

    public void writeObject(Stub self, java.io.ObjectOutputStream out) throws java.io.IOException
    {
        throw new java.io.NotSerializableException(self.getClass().getName());
    }
}
