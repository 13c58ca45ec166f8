/*
 * Holds a LoggingRecoveryController reference as a Streamable for out and inout arguments and Any
 * insertion, delegating reading, writing and TypeCode to LoggingRecoveryControllerHelper.
 */
package org.omg.FT;

/** 
*	Holder class for : LoggingRecoveryController
*  
*/ 
public final class LoggingRecoveryControllerHolder implements org.omg.CORBA.portable.Streamable { 
	public LoggingRecoveryController value; 

	public LoggingRecoveryControllerHolder() { } 

	public LoggingRecoveryControllerHolder(LoggingRecoveryController value) { 
		this.value = value; 
	} 

	public void _read(org.omg.CORBA.portable.InputStream i) { 
		value = LoggingRecoveryControllerHelper.read(i); 
	} 

	public void _write(org.omg.CORBA.portable.OutputStream o) { 
		LoggingRecoveryControllerHelper.write(o, value); 
	} 

	public org.omg.CORBA.TypeCode _type() { 
		return LoggingRecoveryControllerHelper.type(); 
	} 
}
