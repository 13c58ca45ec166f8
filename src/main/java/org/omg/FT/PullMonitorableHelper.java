/*
 * Static helper for PullMonitorable references, covering Any insertion and extraction, stream
 * marshalling and narrowing. extract checks the Any's type code against the cached one from
 * type(). narrow verifies the repository id with _is_a before wrapping the reference in a
 * _PullMonitorableStub.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *		Helper class for : PullMonitorable
 */

public class PullMonitorableHelper
{
	/**
	 * Created on the first type() call from the singleton ORB and reused afterwards.
	 */
	private static TypeCode _tc = null;

	public static void insert( Any any, PullMonitorable that )
	{
		any.insert_Object( that, type() );
	}

	public static PullMonitorable extract( Any any )
	{
		if ( !any.type().equal( type() ) )
			throw new MARSHAL();
		try {
			// A value with the right type code that still fails narrow has its BAD_PARAM turned
			// into MARSHAL.
			return PullMonitorableHelper.narrow( any.extract_Object() );
		}
		catch ( BAD_PARAM e ) {
			throw new MARSHAL();
		}
	}

	public static TypeCode type()
	{
		if ( _tc == null )
		{
			_tc = ORB.init().create_interface_tc( PullMonitorableHelper.id(), "PullMonitorable" );
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}
    
    static Class pullMonitorableStubClass;

	public static PullMonitorable read( InputStream istream )
	{
		// Loads _PullMonitorableStub by name on first use and caches the Class, so read_Object
		// returns an instance of that stub.
		return (PullMonitorable)istream.read_Object( pullMonitorableStubClass == null ? ( pullMonitorableStubClass = loadClass("org.omg.FT._PullMonitorableStub") ) : pullMonitorableStubClass);
	}

	public static void write( OutputStream ostream, PullMonitorable value )
	{
		// The cast means value must be an ObjectImpl-based reference such as a stub.
		ostream.write_Object( (ObjectImpl)value );
	}

	public static PullMonitorable narrow( org.omg.CORBA.Object obj )
	{
		if ( obj == null )
			return null;
		else if ( obj instanceof PullMonitorable )
			return (PullMonitorable)obj;
		else if ( obj._is_a( id() ) )
		{
			// Reached only when the object confirms the PullMonitorable repository id; the stub
			// reuses obj's delegate.
			_PullMonitorableStub stub = new _PullMonitorableStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		}
        else
		throw new BAD_PARAM();
	}

	public static PullMonitorable unchecked_narrow( org.omg.CORBA.Object obj )
	{
		if ( obj == null )
			return null;
		else if ( obj instanceof PullMonitorable )
			return (PullMonitorable)obj;
		else
		{
			// No _is_a check is made, so a stub is built for any non-null reference that is not
			// already a PullMonitorable.
			_PullMonitorableStub stub = new _PullMonitorableStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		}
	}

	private static final String _id = "IDL:omg.org/FT/PullMonitorable:1.0";
    /**
     * Load class helper.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
           
        }
    }
}
