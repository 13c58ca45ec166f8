/*
 * Static helper for PropertyManager object references: it puts them into and takes them out of Any
 * values, marshals them to and from CORBA streams, and narrows generic references to the typed
 * interface. The cached type code and repository id tie these together: extract compares type
 * codes before narrowing, and narrow checks the repository id before wrapping a reference in a
 * stub.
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
 *		Helper class for : PropertyManager
 */

public class PropertyManagerHelper
{
	/**
	 * Built lazily by type() and reused on later calls.
	 */
	private static TypeCode _tc = null;

	public static void insert( Any any, PropertyManager that )
	{
		any.insert_Object( that, type() );
	}

	public static PropertyManager extract( Any any )
	{
		// An Any holding a different type is refused with MARSHAL before its object is touched.
		if ( !any.type().equal( type() ) )
			throw new MARSHAL();
		try {
			return PropertyManagerHelper.narrow( any.extract_Object() );
		}
		catch ( BAD_PARAM e ) {
			// Narrowing failures reach callers of extract as MARSHAL rather than BAD_PARAM.
			throw new MARSHAL();
		}
	}

	public static TypeCode type()
	{
		if ( _tc == null )
		{
			_tc = ORB.init().create_interface_tc( PropertyManagerHelper.id(), "PropertyManager" );
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}
    
    static Class propertyManagerStubClass;

	public static PropertyManager read( InputStream istream )
	{
		// The stub class is loaded by name once and cached in propertyManagerStubClass, so
		// read_Object builds the reference as that stub.
		return (PropertyManager)istream.read_Object( propertyManagerStubClass == null ? ( propertyManagerStubClass = loadClass("org.omg.FT._PropertyManagerStub") ) : propertyManagerStubClass);
	}

	public static void write( OutputStream ostream, PropertyManager value )
	{
		ostream.write_Object( (ObjectImpl)value );
	}

	public static PropertyManager narrow( org.omg.CORBA.Object obj )
	{
		if ( obj == null )
			return null;
		else if ( obj instanceof PropertyManager )
			return (PropertyManager)obj;
		else if ( obj._is_a( id() ) )
		{
			// The new stub shares the original delegate, so calls on it use the same ORB binding
			// as obj.
			_PropertyManagerStub stub = new _PropertyManagerStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		}
        else
		throw new BAD_PARAM();
	}

	/**
	 * Unlike narrow, this skips the _is_a check, so any non-null reference that is not already a
	 * PropertyManager is wrapped in a stub without asking the target.
	 */
	public static PropertyManager unchecked_narrow( org.omg.CORBA.Object obj )
	{
		if ( obj == null )
			return null;
		else if ( obj instanceof PropertyManager )
			return (PropertyManager)obj;
		else
		{
			_PropertyManagerStub stub = new _PropertyManagerStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		}
	}

	private static final String _id = "IDL:omg.org/FT/PropertyManager:1.0";
    /**
     * Load class helper.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // Turns the checked exception into an Error, so read needs no throws clause.
            throw new NoClassDefFoundError(ex.getMessage());
           
        }
    }
}
