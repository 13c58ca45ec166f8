/*
 * Plain data struct pairing a controller reference with a location given as CosNaming name
 * components, encoded field by field in declaration order by LoggingRecoveryControllerInfoHelper.
 */
package org.omg.FT;

// Java struct for struct LoggingRecoveryControllerInfo
// IDL:omg.org/FT/LoggingRecoveryControllerInfo:1.0

public final class LoggingRecoveryControllerInfo implements org.omg.CORBA.portable.IDLEntity {

	public LoggingRecoveryController the_loggrec_c;

	public org.omg.CosNaming.NameComponent[ ] the_location;

	public LoggingRecoveryControllerInfo() { } 

	public LoggingRecoveryControllerInfo(LoggingRecoveryController the_loggrec_c, org.omg.CosNaming.NameComponent[ ] the_location ) // +constructor 
	{
		this.the_loggrec_c  = the_loggrec_c ; 
		this.the_location  = the_location ; 
	} // ctor 
}
