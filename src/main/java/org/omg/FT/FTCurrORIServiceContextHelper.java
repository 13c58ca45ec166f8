/*
 * Converts FTCurrORIServiceContext values to and from CORBA streams and Any containers, and builds
 * their struct TypeCode on first use. write sends object_id as a longlong and then
 * current_retention_id as a long, and read takes them back in that same order. extract first
 * checks that the Any's TypeCode equals type(). When OpenORB is present, it tries to return a
 * stored holder; otherwise it reads from the stream and re-inserts the result as a holder.
 */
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

public class FTCurrORIServiceContextHelper
{
    /**
     * Set once at class load, and true only if the OpenORB Any class can be loaded, so the OpenORB
     * cast in extract is attempted only then.
     */
    private final static boolean HAS_OPENORB;
    static
    {
        boolean p_check = false;
        try
        {
            Class.forName("org.openorb.CORBA.Any");
            p_check = true;
        }
        catch(ClassNotFoundException ex) {}
        HAS_OPENORB = p_check;
    }

	public static void insert(Any any, FTCurrORIServiceContext s)
	{
		any.insert_Streamable(new FTCurrORIServiceContextHolder(s));
	}

	public static FTCurrORIServiceContext extract(Any any)
	{
		if(!any.type().equal(type()))
			throw new MARSHAL();

		if(HAS_OPENORB && any instanceof org.openorb.CORBA.Any)
		{
			org.openorb.CORBA.Any oor_any = (org.openorb.CORBA.Any)any;

			try
			{
				Streamable s = oor_any.extract_Streamable();
				if(s instanceof FTCurrORIServiceContextHolder)
					return ((FTCurrORIServiceContextHolder)s).value;
			}
			catch(BAD_INV_ORDER ex) {}

			// Reached when no holder was stored or extraction raised BAD_INV_ORDER: decode from
			// the stream and store the holder so that later extracts can return it directly.
			FTCurrORIServiceContextHolder h = new FTCurrORIServiceContextHolder(read(any.create_input_stream()));
			any.insert_Streamable(h);
			return h.value;
		}
		else
			return read(any.create_input_stream());
	}

	private static TypeCode _tc = null;
	private static boolean _working = false;

	public static TypeCode type()
	{
		if(_tc == null)
		{
			synchronized(typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass)
			{
				if(_tc != null)
					return _tc;
				// A reentrant call on the same thread while the TypeCode is still being built gets
				// a recursive TypeCode by repository id instead of looping.
				if(_working)
					return ORB.init().create_recursive_tc(id());
				_working = true;
				ORB orb = ORB.init();
				StructMember[] _members = new StructMember[2];
				_members[0] = new StructMember();
				_members[0].name = "object_id";
				_members[0].type = orb.get_primitive_tc(TCKind.tk_longlong);
				_members[1] = new StructMember();
				_members[1].name = "current_retention_id";
				_members[1].type = orb.get_primitive_tc(TCKind.tk_long);
				_tc = orb.create_struct_tc(id(), "FTCurrORIServiceContext", _members);
				_working = false;
			}
		}
		return _tc;
	}

	private static final String _id = "IDL:omg.org/FT/FTCurrORIServiceContext:1.0";
	public static String id()
	{
		return _id;
	}

	public FTCurrORIServiceContextHelper() { }

	public static FTCurrORIServiceContext read(InputStream _is)
	{
		FTCurrORIServiceContext _s = new FTCurrORIServiceContext();
		// The field order must match write, because the stream carries no field names.
		_s.object_id = _is.read_longlong();
		_s.current_retention_id = _is.read_long();
		return _s;
	}

	public static void write(OutputStream _os, FTCurrORIServiceContext _s)
	{
		_os.write_longlong(_s.object_id);
		_os.write_long(_s.current_retention_id);
	}

	static Class typeCodeClass;

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
