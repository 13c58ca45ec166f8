/*
 * Streamable wrapper that lets a LoggingRecoveryControllerInfo struct travel as an out or inout
 * argument or inside an Any, with every step of reading, writing and TypeCode lookup delegated to
 * LoggingRecoveryControllerInfoHelper.
 */
package org.omg.FT;

// Java Streamable wrapper for struct LoggingRecoveryControllerInfo
// IDL:omg.org/FT/LoggingRecoveryControllerInfo:1.0

public final class LoggingRecoveryControllerInfoHolder implements org.omg.CORBA.portable.Streamable { 
	public LoggingRecoveryControllerInfo value; 

	public LoggingRecoveryControllerInfoHolder() { } 

	public LoggingRecoveryControllerInfoHolder(LoggingRecoveryControllerInfo value) { 
		this.value = value; 
	} 

	public void _read(org.omg.CORBA.portable.InputStream i) { 
		// Replaces value with a newly decoded struct.
		value = LoggingRecoveryControllerInfoHelper.read(i); 
	} 

	public void _write(org.omg.CORBA.portable.OutputStream o) { 
		LoggingRecoveryControllerInfoHelper.write(o, value); 
	} 

	public org.omg.CORBA.TypeCode _type() { 
		return LoggingRecoveryControllerInfoHelper.type(); 
	} 
}
