/*
 * Tie-style servant that inherits the dispatch logic of LoggingRecoveryControllerPOA and forwards
 * every operation to a separate LoggingRecoveryControllerOperations object. The implementation
 * class therefore does not have to extend the skeleton. Each method passes its arguments through
 * unchanged and returns the delegate's result unchanged. The delegate can be replaced at run time,
 * and an optional POA overrides the one the servant reports as its default.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.Dynamic.Parameter;
import org.omg.GIOP.Version;
import org.omg.PortableServer.POA;

public class LoggingRecoveryControllerPOATie extends LoggingRecoveryControllerPOA {

	/**
	 * Target of every forwarded call. If it is null, each operation throws NullPointerException.
	 */
	private LoggingRecoveryControllerOperations _tie;
	/**
	 * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
	 * the inherited behaviour.
	 */
	private POA _poa;

	/**
	 * Only the delegate is set, so _default_POA will defer to the superclass.
	 */
	public LoggingRecoveryControllerPOATie(LoggingRecoveryControllerOperations delegate) {
		this._tie = delegate;
	}

	public LoggingRecoveryControllerPOATie(LoggingRecoveryControllerOperations delegate, POA poa) {
		this._tie = delegate;
		this._poa = poa;
	}

	public LoggingRecoveryControllerOperations _delegate() {
		return _tie;
	}

	/**
	 * Calls that arrive after this point go to the new delegate; the servant itself stays the same
	 * object.
	 */
	public void _delegate(LoggingRecoveryControllerOperations delegate) {
		this._tie = delegate;
	}

	/**
	 * Returns the POA given at construction when there is one, otherwise the superclass default.
	 */
	public POA _default_POA() {
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}

	/**
	 * Pure forwarding; the same pattern holds for every operation below.
	 */
	public void record_part_get_st_upd_reply(long serverId, int reqId, String excpTypeID) {
		_tie.record_part_get_st_upd_reply(serverId, reqId, excpTypeID);
	}

	public ResultResultArgs record_method_call_par(long serverId, String meth, Parameter[] par, String trObjId,
			int excpReqId, long startAddr, char controllerOpt, long timeout, boolean withRes) {
		return _tie.record_method_call_par(serverId, meth, par, trObjId, excpReqId, startAddr, controllerOpt, timeout,
				withRes);
	}

	public ResultResultArgs record_method_call_as(long serverId, String meth, byte[] arg, boolean bigEndian, Version v,
			String trObjId, int excpReqId, long startAddr, char controllerOpt, boolean withRes) {
		return _tie.record_method_call_as(serverId, meth, arg, bigEndian, v, trObjId, excpReqId, startAddr, controllerOpt,
				withRes);
	}

	public void record_reply(long serverId, String excpTypeID, int excpReqId, Any result, Any[] out_args,
			char controllerOpt, boolean withRes) {
		_tie.record_reply(serverId, excpTypeID, excpReqId, result, out_args, controllerOpt, withRes);
	}

	public void record_reply_exc(long serverId, String excpTypeID, int excpReqId, char controllerOpt) {
		_tie.record_reply_exc(serverId, excpTypeID, excpReqId, controllerOpt);
	}

	public void react_set_st_upd_reply(long serverId) {
		_tie.react_set_st_upd_reply(serverId);
	}

	public ResultResultArgs call_reply(long serverId, String proxyId, int reqId) {
		return _tie.call_reply(serverId, proxyId, reqId);
	}

	public ResultResultArgs request_reply(String opName, int seqNumb, org.omg.CORBA.Object remLRC) {
		return _tie.request_reply(opName, seqNumb, remLRC);
	}

	public void record_request_repl(String excpTypeID, org.omg.CORBA.Object remLRC, String objectReference,
			Any[] out_args, int seqNumb, Any result) {
		_tie.record_request_repl(excpTypeID, remLRC, objectReference, out_args, seqNumb, result);
	}

	public void record_reply_stateless(long serverId, String excpTypeID, int excpReqId, long stateId, Any result,
			Any[] out_args) {
		_tie.record_reply_stateless(serverId, excpTypeID, excpReqId, stateId, result, out_args);
	}

	public void do_checkpointing(Checkpointable controllerCl, long interval, long timestamp, Checkpointable[] remCls,
			boolean isNew, boolean isFirst) {
		_tie.do_checkpointing(controllerCl, interval, timestamp, remCls, isNew, isFirst);
	}

	public void stop_checkpointing(Checkpointable controllerCl) {
		_tie.stop_checkpointing(controllerCl);
	}

	public void do_updating(Updateable controllerCl, long interval, long timestamp, Updateable[] remCls, boolean isNew,
			boolean isFirst) {
		_tie.do_updating(controllerCl, interval, timestamp, remCls, isNew, isFirst);
	}

	public void stop_updating(Updateable controllerCl) {
		_tie.stop_updating(controllerCl);
	}

	public void set_neighbours(LoggingRecoveryController[] controllerCl) {
		_tie.set_neighbours(controllerCl);
	}

	public void replay_last_requests(org.omg.CORBA.Object newServer, LogRecord[] records, long timeout, int minIndex,
			int maxIndex) {
		_tie.replay_last_requests(newServer, records, timeout, minIndex, maxIndex);
	}

	public void record_replies(LogRecord[] records) {
		_tie.record_replies(records);
	}

	public void recover_new_replica_ch(long checkpointInterval, LoggingRecoveryController thisLRC, Checkpointable remCls,
			int i) {
		_tie.recover_new_replica_ch(checkpointInterval, thisLRC, remCls, i);
	}

	/**
	 * The parameter names differ from the skeleton's (car, crs), but arguments are forwarded in
	 * position order. The third value received is still passed third and the fourth is passed
	 * fourth.
	 */
	public void recover_new_replica_st_ch(long checkpointInterval, LoggingRecoveryController thisLRC,
			Checkpointable remCls, Checkpointable car) {
		_tie.recover_new_replica_st_ch(checkpointInterval, thisLRC, remCls, car);
	}

	/**
	 * The first argument, named updateInterval in the skeleton, is passed straight through under
	 * this name.
	 */
	public void recover_new_replica_upd(long checkpointInterval, LoggingRecoveryController thisLRC, Updateable remCls,
			int i) {
		_tie.recover_new_replica_upd(checkpointInterval, thisLRC, remCls, i);
	}

	public void remove_log(long serverId) {
		_tie.remove_log(serverId);
	}

	public void record_method_no_wait_par(long serverId, String meth, Parameter[] par, String trObjId, int excpReqId,
			long startAddr, char controllerOpt, long timeout) {
		_tie.record_method_no_wait_par(serverId, meth, par, trObjId, excpReqId, startAddr, controllerOpt, timeout);
	}

	public void record_method_no_wait_as(long serverId, String meth, byte[] arg, boolean bigEndian, Version v,
			String trObjId, int excpReqId, long startAddr, char controllerOpt, long timeout) {
		_tie.record_method_no_wait_as(serverId, meth, arg, bigEndian, v, trObjId, excpReqId, startAddr, controllerOpt,
				timeout);
	}

	public void record_reply_no_notify(long serverId, String excpTypeID, int excpReqId, Any result, Any[] out_args,
			char controllerOpt) {
		_tie.record_reply_no_notify(serverId, excpTypeID, excpReqId, result, out_args, controllerOpt);
	}
}
