package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper methods for the <code>MethSignStrs</code> sequence: insertion into
 * and extraction from an Any, its type code and reading and writing streams.
 */

public class MethSignStrsHelper
{
    /**
     * True if OpenORB in the class path.
     */
    private static final boolean HAS_OPENORB;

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

    private static TypeCode _tc = null;
    private final static String _id ="IDL:omg.org/FT/MethSignStrs:1.0";

	/**
	 * Inserts a value of type MethSignStrs into an Any objects.
	 *
	 * @param any the Any object where the data is inserted to.
	 * @param that the sequence object to be inserted.
	 */
	public static void insert (Any any, MethSignStr[] that)
	{
		any.insert_Streamable( new MethSignStrsHolder(that) );
	}

	/**
	 * Extracts a value of type MethSignStrs from an Any objects.
	 *
	 * @param any the Any objects where the data is extracted from.
	 * @return the value extracted from the any object.
	 *
	 * @throws MARSHAL if the Any does not hold this type.
	 */
	public static MethSignStr[] extract (Any any)
	{
		MethSignStr[] result;
		if (!any.type().equal(type()))
			throw new MARSHAL();

        if ((HAS_OPENORB) && (any instanceof org.openorb.CORBA.Any)) {
            org.openorb.CORBA.Any extractor;
            extractor = (org.openorb.CORBA.Any)any;
            // try to extract the streamable right away
            try {
                Streamable holder = extractor.extract_Streamable();
                if (holder instanceof MethSignStrsHolder) {
                    result = ((MethSignStrsHolder)holder).value;
                    return result;
                }
            } catch (BAD_INV_ORDER e) {
                // this means that to read is needed.
            }
            InputStream in = any.create_input_stream();
            result = read(in);
            MethSignStrsHolder
                   holder = new MethSignStrsHolder(result);
            extractor.insert_Streamable(holder); // store the decoded value back in the Any
            return result;
        }

		InputStream in = any.create_input_stream();
		result = read(in);
		return result;
	}

	public static TypeCode type(){
        if(_tc == null){
            ORB orb = ORB.init();
	    	TypeCode dummy = orb.create_sequence_tc(0, MethSignStrHelper.type());
	    	_tc = orb.create_alias_tc(id(), "MethSignStrs", dummy );
	   }
	   return _tc;
    }

    public static void write (OutputStream out, MethSignStr[] that)
	{
		out.write_ulong(that.length);
		for (int i = 0; i < that.length; i++) {
			MethSignStrHelper.write(out, that[i]);
		}
	}

	public static MethSignStr[] read (org.omg.CORBA.portable.InputStream in)
	{
		MethSignStr[] result;
		int length0 = (in.read_ulong());
		result = new MethSignStr[length0];
		for (int i = 0; i < result.length; i++) {
			result[i] = MethSignStrHelper.read(in);
		}
		return result;
	}

	public static String id()
	{
		return _id;
	}
}
