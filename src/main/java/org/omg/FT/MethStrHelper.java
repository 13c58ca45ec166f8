package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper methods for the <code>MethStr</code> struct: insertion into and
 * extraction from an Any, its type code and reading and writing streams.
 */

public class MethStrHelper
{
    /**
     * True if OpenORB in the class path.
     */
    private static final boolean HAS_OPENORB;

    /**
     * One probe at class load for OpenORB's Any. A missing class only disables the holder fast
     * path.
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
     * Lazily built type code. _working is true only during the build in type().
     */
    private static TypeCode _tc = null;
    private static boolean _working = false;

    private final static String _id ="IDL:omg.org/FT/MethStr:1.0";


	/**
	 * Inserts a value of type MethStr into an Any objects.
	 *
	 * @param any the Any object where the data is inserted to.
	 * @param that the struct object to be inserted.
	 */

	public static void insert (Any any, MethStr that)
	{
		any.insert_Streamable( new MethStrHolder( that ) );
	}

	/**
	 * Extracts a value of type MethStr from an Any objects.
	 *
	 * @param any the Any objects where the data is extracted from.
	 * @return the value extracted from the any object.
	 *
	 * @throws MARSHAL if the Any does not hold this type.
	 */
	public static MethStr extract( Any any )
	{
		MethStr result;
		// The Any must carry exactly this struct's type code, or MARSHAL is thrown before reading.
		if( !any.type().equal(type()) )
		throw new MARSHAL();

        // The flag is tested first, so the OpenORB class is not loaded when it is absent.
        if ((HAS_OPENORB) && (any instanceof org.openorb.CORBA.Any)) {
            org.openorb.CORBA.Any extractor;
            extractor = (org.openorb.CORBA.Any)any;
            // try to extract the streamable right away
            try {
                // The existing holder is returned directly if the Any already has one of this
                // type.
                Streamable holder = extractor.extract_Streamable();
                if (holder instanceof MethStrHolder) {
                    result = ((MethStrHolder)holder).value;
                    return result;
                }
            } catch (BAD_INV_ORDER e) {
                // this means that to read is needed.
            }
            // Decodes from the stream, then puts a holder back, so later extracts return without
            // decoding.
            InputStream in = any.create_input_stream();
            result = read(in);
            MethStrHolder
                   holder = new MethStrHolder(result);
            extractor.insert_Streamable(holder); // store the decoded value back in the Any
            return result;
        }

		InputStream in = any.create_input_stream();
		result = read(in);
		return result;
	}


    /**
     * The TypeCode class, used as the lock while the type code is built.
     */
    static Class typeCodeClass;

    public static TypeCode type()
	{
        if(_tc == null){
			// Unlocked once built. The TypeCode class, loaded on first use, is the lock object.
			synchronized(typeCodeClass == null ? (typeCodeClass = loadClass("org.omg.CORBA.TypeCode")) : typeCodeClass)
			{
				if(_tc != null)return _tc;
				// A re-entrant call while building gets a recursive type code instead of recursing
				// forever.
				if(_working)
					return ORB.init().create_recursive_tc(id());

				_working = true;

				ORB orb = ORB.init();

				// Two members, in the order used by write() and read(): name, then type.
				StructMember []_members0 = new StructMember [2];
				(_members0[0]) = new StructMember();
				(_members0[0]).name ="name";
				(_members0[0]).type = orb.get_primitive_tc(TCKind.tk_string);

				(_members0[1]) = new StructMember();
				(_members0[1]).name ="type";
				(_members0[1]).type = orb.get_primitive_tc(TCKind.tk_char);

                _tc = orb.create_struct_tc(id(),"MethStr",_members0);
				_working = false;
			}
		}
		return _tc;
    }

    /**
	 * Inserts a value of the type MethStr into a stream.
	 *
	 * @param out the Output stream where the value is inserted to.
	 * @param that the struct object to be inserted.
	 */


	public static void write (OutputStream out, MethStr that)
	{
		// The string comes before the char. read() must consume them in this same order.
		out.write_string(that.name);
		out.write_char(that.type);
	}

	/**
	 * Extracts a value of type MethStr from a stream.
	 *
	 * @param in the Input stream where the data is extracted from.
	 * @return the value extracted from the stream.
	 */

	public static MethStr read (org.omg.CORBA.portable.InputStream in)
	{
		MethStr result = new MethStr();
		result.name = in.read_string();
		result.type = in.read_char();
		return result;
	}

	/**
	 * Returns the repository id of the user defined type that is supported by
	 * this helper class.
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
    static Class loadClass(String name) {
		// Wraps the checked exception in an error so it can be thrown from the lock expression in
		// type().
		try {return Class.forName(name);} 
		catch (ClassNotFoundException ex) {throw new NoClassDefFoundError(ex.getMessage());}
	}


}
