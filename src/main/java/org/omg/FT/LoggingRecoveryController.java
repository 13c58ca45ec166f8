package org.omg.FT;

/** 
*	Interface LoggingRecoveryController
*/ 
public interface LoggingRecoveryController extends LoggingRecoveryControllerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {}
