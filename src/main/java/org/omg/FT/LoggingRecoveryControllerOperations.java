/*
 * Declares the operations a logging and recovery controller offers: recording requests, replies
 * and exceptions keyed by a retention id, checkpointing or updating state together with neighbour
 * controllers, removing logs, recovering new replicas and replaying logged requests. Several
 * operations come in pairs that differ only in the object kind or the request form they take. Only
 * signatures are declared here.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.Dynamic.Parameter;
import org.omg.GIOP.Version;

/** 
*	Interface LoggingRecoveryControllerOperations
*/ 
public interface LoggingRecoveryControllerOperations {  
	// +operation 
	public void record_part_get_st_upd_reply(long current_retention_id,int msg_body_size, String op_name)
		;
	
	/**
	 * Takes the neighbouring controllers as one array of references.
	 */
	public void set_neighbours(LoggingRecoveryController[] the_neighbour ) 
		;

	/**
	 * do_checkpointing and do_updating take the same argument list, one with Checkpointable
	 * objects and one with Updateable objects; msg_body_size is long here but int in
	 * record_part_get_st_upd_reply.
	 */
	public void do_checkpointing(Checkpointable the_checkpointable, long current_retention_id,long msg_body_size, Checkpointable[] the_neighbour_chkpbl, boolean is_stateless, boolean use_neighb_prm) 
	;

	public void stop_checkpointing(Checkpointable get_retrv) 
		;

	public void do_updating(Updateable the_updatable, long current_retention_id, long msg_body_size, Updateable[] the_neighbour_upd, boolean is_stateless, boolean use_neighb_prm) 
		;

	public void stop_updating(Updateable get_retrv) 
		;

	public void remove_log(long current_retention_id) 
		;

	/**
	 * The _ch and _upd recovery variants match except for the object kind, while the _st_ch
	 * variant replaces the int id with a second Checkpointable.
	 */
	public void recover_new_replica_ch(long current_retention_id, LoggingRecoveryController neighb_lrc, Checkpointable crrupbl, int id) 
			;

	public void recover_new_replica_upd(long current_retention_id, LoggingRecoveryController neighb_lrc, Updateable crrupbl, int id) 
		;

	public void recover_new_replica_st_ch(long current_retention_id,LoggingRecoveryController neighb_lrc, Checkpointable crrupbl,Checkpointable st_crrupbl) 
		;
	
	public void record_reply_stateless(long current_retention_id, String op_name,int msg_body_size, long cnf_req, Any ret_val, Any[] parameters)
		;

	/**
	 * Takes already decoded Parameter values, while record_method_call_as takes the raw request
	 * bytes with a GIOP Version; need_order is boolean in both, unlike the int need_order of the
	 * reply operations.
	 */
	public ResultResultArgs record_method_call_par(long current_retention_id, String op_name, Parameter[] parameter_list, String context_id, int response_expected, long org_ret_id, char reply_status, long org_lrc_ref, boolean need_order ) 
			;
	
	public ResultResultArgs record_method_call_as(long current_retention_id, String op_name, byte[] the_buffer, boolean need_order ,Version version, String context_id, int response_expected, long org_ret_id, char reply_status, boolean just_log) 
			;

	public void record_reply_no_notify(long current_retention_id,String op_name, int need_order, Any ret_val, Any[] parameters, char reply_status) 
			;

	/**
	 * Same arguments as record_method_call_par without org_lrc_ref and need_order, plus an
	 * interval, and it returns nothing.
	 */
	public void record_method_no_wait_par(long current_retention_id, String op_name, Parameter[] parameter_list, String context_id, int response_expected, long org_ret_id, char reply_status, long interval) 
			;

	/**
	 * Same arguments as record_method_call_as with just_log replaced by interval, and it returns
	 * nothing.
	 */
	public void record_method_no_wait_as(long current_retention_id, String op_name, byte[] the_buffer, boolean need_order, Version version , String context_id, int response_expected, long org_ret_id, char reply_status, long interval) 
			;

	/**
	 * record_reply has the arguments of record_reply_no_notify in the same order, plus a trailing
	 * just_log flag.
	 */
	public void record_reply(long current_retention_id, String op_name, int need_order, Any ret_val, Any[] parameters, char reply_status, boolean just_log) 
			;

	public void record_reply_exc(long current_retention_id, String op_name, int need_order, char reply_status) 
			;
		
	public void record_replies(LogRecord[] log_reply) 
			;

	public void replay_last_requests(org.omg.CORBA.Object OO, LogRecord[] requests, long current_retention_id, int last_request_id, int need_order) 
			;

	public ResultResultArgs call_reply(long current_retention_id, String op_name, int need_order) 
			;

	public void record_request_repl (String op_name, org.omg.CORBA.Object OO, String context_id, Any[] parameters, int need_order, Any return_value) 
			;

	public void react_set_st_upd_reply(long current_retention_id) 
			;

	public ResultResultArgs request_reply (String op_name, int need_order, org.omg.CORBA.Object OO) 
			;
	// +endoperation 
} // interface LoggingRecoveryControllerOperations
