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
 * Helper methods for the <code>MethSignStr</code> struct: insertion into and
 * extraction from an Any, its type code and reading and writing streams.
 */

public class MethSignStrHelper
{
    /**
     * True if OpenORB in the class path.
     */
    private static final boolean HAS_OPENORB;

    /**
     * Checks once, at class load, for OpenORB's Any. If it is absent, extract() always decodes
     * from the stream.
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
     * Cached struct type code. _working is set only while type() is building it.
     */
    private static TypeCode _tc = null;
    private static boolean _working = false;

    private final static String _id ="IDL:omg.org/FT/MethSignStr:1.0";


	/**
	 * Inserts a value of type MethSignStr into an Any objects.
	 *
	 * @param any the Any object where the data is inserted to.
	 * @param that the struct object to be inserted.
	 */

	public static void insert (Any any, MethSignStr that)
	{
		any.insert_Streamable( new MethSignStrHolder( that ) );
	}

	/**
	 * Extracts a value of type MethSignStr from an Any objects.
	 *
	 * @param any the Any objects where the data is extracted from.
	 * @return the value extracted from the any object.
	 *
	 * @throws MARSHAL if the Any does not hold this type.
	 */
	public static MethSignStr extract( Any any )
	{
		MethSignStr result;
		// The type code is compared before decoding. A mismatch throws MARSHAL.
		if( !any.type().equal(type()) )
		throw new MARSHAL();

        // The flag short-circuits the test, so the OpenORB class is never used when it is absent.
        if ((HAS_OPENORB) && (any instanceof org.openorb.CORBA.Any)) {
            org.openorb.CORBA.Any extractor;
            extractor = (org.openorb.CORBA.Any)any;
            // try to extract the streamable right away
            try {
                // A holder of this type already stored in the Any is returned without decoding.
                Streamable holder = extractor.extract_Streamable();
                if (holder instanceof MethSignStrHolder) {
                    result = ((MethSignStrHolder)holder).value;
                    return result;
                }
            } catch (BAD_INV_ORDER e) {
                // this means that to read is needed.
            }
            // Decodes from the stream, then stores the result back as a holder, so later extracts
            // skip decoding.
            InputStream in = any.create_input_stream();
            result = read(in);
            MethSignStrHolder
                   holder = new MethSignStrHolder(result);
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
			// No lock is taken once _tc is set. The TypeCode class, loaded lazily, is the lock
			// object.
			synchronized(typeCodeClass == null ? (typeCodeClass = loadClass("org.omg.CORBA.TypeCode")) : typeCodeClass)
			{
				if(_tc != null)return _tc;
				// Reached by a nested call on the building thread, since the lock is re-entrant. A
				// recursive type code stops infinite recursion.
				if(_working)
					return ORB.init().create_recursive_tc(id());

				_working = true;

				ORB orb = ORB.init();

				// The member order must match write() and read(): name, type, param_types,
				// param_modes, except_types.
				StructMember []_members0 = new StructMember [5];
				(_members0[0]) = new StructMember();
				(_members0[0]).name ="name";
				(_members0[0]).type = orb.get_primitive_tc(TCKind.tk_string);

				(_members0[1]) = new StructMember();
				(_members0[1]).name ="type";
				(_members0[1]).type = orb.get_primitive_tc(TCKind.tk_char);

				(_members0[2]) = new StructMember();
				(_members0[2]).name ="param_types";
				(_members0[2]).type = TypeCodeSeqHelper.type();

				(_members0[3]) = new StructMember();
				(_members0[3]).name ="param_modes";
				(_members0[3]).type = longseqHelper.type();

				(_members0[4]) = new StructMember();
				(_members0[4]).name ="except_types";
				(_members0[4]).type = TypeCodeSeqHelper.type();

                // Cached only once all five members are set. The member type codes come from the
                // sequence helpers.
                _tc = orb.create_struct_tc(id(),"MethSignStr",_members0);
				_working = false;
			}
		}
		return _tc;
    }

    /**
	 * Inserts a value of the type MethSignStr into a stream.
	 *
	 * @param out the Output stream where the value is inserted to.
	 * @param that the struct object to be inserted.
	 */


	public static void write (OutputStream out, MethSignStr that)
	{
		// The wire order is fixed and must stay in step with read() and the member list in type().
		out.write_string(that.name);
		out.write_char(that.type);
		// Parameter types and exception types share one sequence helper, so both are encoded the
		// same way.
		TypeCodeSeqHelper.write(out,that.param_types);
		longseqHelper.write(out,that.param_modes);
		TypeCodeSeqHelper.write(out,that.except_types);
	}

	/**
	 * Extracts a value of type MethSignStr from a stream.
	 *
	 * @param in the Input stream where the data is extracted from.
	 * @return the value extracted from the stream.
	 */

	public static MethSignStr read (org.omg.CORBA.portable.InputStream in)
	{
		MethSignStr result = new MethSignStr();
		// Fields are read in the exact order write() emits them. Any reordering corrupts every
		// later field.
		result.name = in.read_string();
		result.type = in.read_char();
		result.param_types = TypeCodeSeqHelper.read(in);
		result.param_modes = longseqHelper.read(in);
		result.except_types = TypeCodeSeqHelper.read(in);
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
		// The checked exception becomes an error, so this works inside the synchronized
		// expression.
		try {return Class.forName(name);} 
		catch (ClassNotFoundException ex) {throw new NoClassDefFoundError(ex.getMessage());}
	}


}
