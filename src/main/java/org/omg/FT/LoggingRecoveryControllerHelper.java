/*
 * Converts LoggingRecoveryController object references to and from Any values and CORBA streams
 * and narrows generic references to that interface. insert stores the reference with the interface
 * TypeCode that type() builds once; extract checks that TypeCode and narrows the extracted object,
 * turning BAD_PARAM into MARSHAL. read asks the stream for a _LoggingRecoveryControllerStub
 * instance, and write casts the value to ObjectImpl before writing.
 */
package org.omg.FT;

/** 
*	Helper class for : LoggingRecoveryController
*  
*/ 
public class LoggingRecoveryControllerHelper {  

	private static org.omg.CORBA.TypeCode _tc = null;

	public static void insert(org.omg.CORBA.Any a, LoggingRecoveryController that) { 
		a.insert_Object(that, type()); 
	} 

	public static LoggingRecoveryController extract(org.omg.CORBA.Any a) { 
		if (!a.type().equal(type())) throw new org.omg.CORBA.MARSHAL(); 
		try { 
			return LoggingRecoveryControllerHelper.narrow(a.extract_Object());
		}
		catch (org.omg.CORBA.BAD_PARAM e) { throw new org.omg.CORBA.MARSHAL(); } 
	} 

	public static org.omg.CORBA.TypeCode type() { 

		if (_tc == null) { 
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(); 
			_tc = orb.create_interface_tc( id(), "LoggingRecoveryController");
		} 
		return _tc; 
	} 

	public static String id() { 
		return _id;
	} 

	static private final String _id = "IDL:omg.org/FT/LoggingRecoveryController:1.0"; 

	public static LoggingRecoveryController read(org.omg.CORBA.portable.InputStream istream) { 
		return(LoggingRecoveryController)istream.read_Object(_LoggingRecoveryControllerStub.class);
	} 

	public static void write(org.omg.CORBA.portable.OutputStream ostream, LoggingRecoveryController value) { 
		// A value that is not an ObjectImpl fails this cast with ClassCastException.
		ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value); 
	} 

	/**
	 * Null stays null, an object already implementing the interface is returned as is, otherwise
	 * _is_a decides between a new stub sharing the object's delegate and BAD_PARAM.
	 */
	public static LoggingRecoveryController narrow(org.omg.CORBA.Object obj) {
		if (obj == null) 
			return null; 
		else if (obj instanceof LoggingRecoveryController) 
			return(LoggingRecoveryController)obj; 
		else if (obj._is_a(id()))
			{ 
				_LoggingRecoveryControllerStub stub = new _LoggingRecoveryControllerStub(); 
				stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate()); return stub; 
			}
		else { 
			throw new org.omg.CORBA.BAD_PARAM(); 
		} 
	} 

	/**
	 * Skips the _is_a check, so any non-null reference that is not already the interface is
	 * wrapped in a stub without verification.
	 */
	public static LoggingRecoveryController unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null) 
			return null; 
		else if (obj instanceof LoggingRecoveryController) 
			return(LoggingRecoveryController)obj; 
		else { 
			_LoggingRecoveryControllerStub stub = new _LoggingRecoveryControllerStub(); 
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub; 
		} 
	}
}
