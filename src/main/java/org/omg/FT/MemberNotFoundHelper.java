package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This exception helper class contains static helper methods needed 
 * to manipulate objects of type <code>MemberNotFound</code> and those 
 * classes that implement it. <p>
 * 
 * A helper class contains the static <code>type()</code> method, that returns
 * the typecode for the object it manipulates. In this case, this is the typecode
 * of <code>MemberNotFound</code> as an exception. <p>
 *
 * This exception has no fields; only its repository id is marshalled.
 */

public class MemberNotFoundHelper
{
	/**
	 * True if OpenORB in the class path.
	 */
	private static final boolean HAS_OPENORB;

	/**
	 * Probes once, at class load, whether OpenORB's Any is available. Absence only disables the
	 * holder fast path.
	 */
	static
	{
		boolean openorbFound = false;
		try
		{
			Class.forName( "org.openorb.CORBA.Any" );
			openorbFound = true;
		}
		catch( ClassNotFoundException ex )
		{
			// keep going
		}
		HAS_OPENORB = openorbFound;
	}

	/**
	 * Built once by type(). _working marks a build in progress, so a re-entrant call on the same
	 * thread can be spotted.
	 */
	private static TypeCode _tc = null;
	private static boolean _working = false;

	private final static String _id = "IDL:omg.org/FT/MemberNotFound:1.0";

	/**
	 * Inserts a value of type <code>MemberNotFound</code> into 
	 * an <code>Any</code>, wrapped in a holder.
	 *
	 * @param any the Any objects where the data is inserted to.
	 * @param that the exception object to be inserted.
	 */
	public static void insert (Any any, MemberNotFound that)
	{
		any.insert_Streamable( new MemberNotFoundHolder( that ) );
	}

	/**
	 * Extracts a value of type <code>MemberNotFound</code> from 
	 * an <code>Any</code>.
	 *
	 * @param any the Any objects where the data is extracted from.
	 *
	 * @return the value extracted from the any object
	 *
	 * @throws MARSHAL if the Any does not hold this type.
	 */
	public static MemberNotFound extract( Any any )
	{
		MemberNotFound result;
		// A mismatched type code fails with MARSHAL before anything is read.
		if( !any.type().equal(type()) )
			throw new MARSHAL();

        // The flag is checked before instanceof, so the OpenORB class is not touched when it is
        // absent.
        if ((HAS_OPENORB) && (any instanceof org.openorb.CORBA.Any)) {
            org.openorb.CORBA.Any extractor;
            extractor = (org.openorb.CORBA.Any)any;
            // try to extract the streamable right away
            try {
                // A holder of this type already in the Any is returned directly, without decoding.
                Streamable holder = extractor.extract_Streamable();
                if (holder instanceof MemberNotFoundHolder) {
                    result = ((MemberNotFoundHolder)holder).value;
                    return result;
                }
            } catch (BAD_INV_ORDER e) {
                // this means that to read is needed.
            }
            // Fallback decode from the stream. Storing the holder back lets the next extract
            // return without reading.
            InputStream in = any.create_input_stream();
            result = read(in);
            MemberNotFoundHolder
                   holder = new MemberNotFoundHolder(result);
            extractor.insert_Streamable(holder); // store the decoded value back in the Any
            return result;
        }

		InputStream in = any.create_input_stream();
		result = read(in);

		return result;
	}

	/**
	 * The TypeCode class, used as the lock while the type code is built.
	 *
	 * @see #type
	 */
	static Class typeCodeClass;

	/**
	 * Returns the <code>TypeCode</code> object associated with the 
	 * type of each MemberNotFound object in an <code>Any</code> object. 
	 * The typecode is built once and then cached.
	 *
	 * @return The TypeCode object that represents this exception type.
	 */
	public static TypeCode type()
	{
		// The fast path skips locking once _tc is set. The TypeCode class serves as the lock
		// object.
		if (_tc == null) {
			// lazily loads the TypeCode class, used as the lock
			synchronized (typeCodeClass == null ?
				(typeCodeClass = loadClass("org.omg.CORBA.TypeCode")) : typeCodeClass) {
				if( _tc != null ) return _tc;
        		// Reached only by re-entry on the thread already building. It returns a recursive
        		// type code instead of looping.
        		if( _working ) return ORB.init().create_recursive_tc( id() );
		        _working = true;

	            ORB orb = ORB.init();
        	    // An empty member list, because this exception has no fields.
        	    StructMember [] _members0 = new StructMember [0];

		        _tc = orb.create_exception_tc(id(),"MemberNotFound",_members0);
	        	_working = false;
			}
		}
		return _tc;
	}

	/**
	 * Inserts a value of the type MemberNotFound into a stream.
	 *
	 * @param out the Output stream where the value is inserted to.
	 * @param that the exception object to be inserted (ignored
	 * by this method, only the repository id is written).
	 */
	public static void write (OutputStream out, MemberNotFound that)
	{
		// The repository id is the whole encoding; the exception object itself contributes
		// nothing.
		out.write_string(id());
	}

	/**
	 * Extracts a value of type MemberNotFound from 
	 * a stream.
	 *
	 * @param in the Input stream where the data is extracted from.
	 *
	 * @return the value extracted from the stream.
	 *
	 * @throws MARSHAL if the repository id read does not match.
	 */
	public static MemberNotFound read (InputStream in)
	{
		MemberNotFound result = new MemberNotFound();
		// The string read must equal this id, or MARSHAL is thrown.
		if (!in.read_string().equals(id()))
			throw new MARSHAL();

		return result;
	}

	/**
	 * Returns the repository id of the user defined type that is 
	 * supported by this helper class.
	 *
	 * @return the repositoryid of this helper.
	 */
	public static String id()
	{
		return _id;
	}


	/**
	 * Loads a class by name, turning a ClassNotFoundException into a
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String name)
	{
		try 
		{
			return Class.forName(name);
		} 
		catch (ClassNotFoundException ex)
		{
			// Turns the checked exception into an error, so it can be thrown from the lock
			// expression in type().
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
