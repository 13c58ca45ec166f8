// Stand-in for OpenORB's org.openorb.CORBA.Any, named by the generated helpers' fast path
// (instanceof). JacORB's Any is final, so no Any is ever one and the helpers take their portable path.
package org.openorb.CORBA;

public abstract class Any extends org.omg.CORBA.Any
{
}
