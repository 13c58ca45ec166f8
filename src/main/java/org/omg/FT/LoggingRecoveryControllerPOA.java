/*
 * Server-side CORBA skeleton for the LoggingRecoveryController interface, where concrete
 * subclasses supply every operation as an abstract method. The ORB calls _invoke with an operation
 * name and a request stream. _invoke maps the name to a case index through the static _ops_Hash
 * table and reads the arguments in a fixed order. It then calls the matching abstract method and
 * creates the reply. For the four operations that return ResultResultArgs, it also writes that
 * result into the reply. The read order in each case must match the order the caller wrote the
 * arguments, or every later read is misaligned.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.Dynamic.Parameter;
import org.omg.GIOP.Version;
import org.omg.PortableServer.POA;

public abstract class LoggingRecoveryControllerPOA extends org.omg.PortableServer.Servant
		implements LoggingRecoveryControllerOperations, org.omg.CORBA.portable.InvokeHandler {

	/**
	 * Narrows the generic reference returned by _this_object() to the typed interface, so callers
	 * get a LoggingRecoveryController rather than a plain org.omg.CORBA.Object.
	 */
	public LoggingRecoveryController _this() {
		return LoggingRecoveryControllerHelper.narrow(_this_object());
	}

	/**
	 * Same as _this(), but the reference is obtained against the given ORB instead of the
	 * servant's current one.
	 */
	public LoggingRecoveryController _this(org.omg.CORBA.ORB orb) {
		return LoggingRecoveryControllerHelper.narrow(_this_object(orb));
	}

	/**
	 * Repository IDs for this servant; it holds exactly one entry.
	 */
	private static String[] _ids_list = { "IDL:omg.org/FT/LoggingRecoveryController:1.0" };

	/**
	 * Ignores both arguments and returns the same shared static array for every POA and object id.
	 */
	public String[] _all_interfaces(POA poa, byte[] objid) {
		return _ids_list;
	}

	/**
	 * Maps each operation name to the case label _invoke switches on. The indices run 0, 4, 8 … 92
	 * in steps of 4 across 24 names, and each must equal a case label below. A new operation needs
	 * both a put here and a matching case.
	 */
	private static java.util.Hashtable _ops_Hash = new java.util.Hashtable();
	static {
		// Example: a request named "call_reply" looks up 24 below and lands in the case 24 branch.
		_ops_Hash.put("record_part_get_st_upd_reply", new java.lang.Integer(0));
		_ops_Hash.put("record_method_call_par", new java.lang.Integer(4));
		_ops_Hash.put("record_method_call_as", new java.lang.Integer(8));
		_ops_Hash.put("record_reply", new java.lang.Integer(12));
		_ops_Hash.put("record_reply_exc", new java.lang.Integer(16));
		_ops_Hash.put("react_set_st_upd_reply", new java.lang.Integer(20));
		_ops_Hash.put("call_reply", new java.lang.Integer(24));
		_ops_Hash.put("request_reply", new java.lang.Integer(28));
		_ops_Hash.put("record_request_repl", new java.lang.Integer(32));
		_ops_Hash.put("record_reply_stateless", new java.lang.Integer(36));
		_ops_Hash.put("do_checkpointing", new java.lang.Integer(40));
		_ops_Hash.put("stop_checkpointing", new java.lang.Integer(44));
		_ops_Hash.put("do_updating", new java.lang.Integer(48));
		_ops_Hash.put("stop_updating", new java.lang.Integer(52));
		_ops_Hash.put("set_neighbours", new java.lang.Integer(56));
		_ops_Hash.put("replay_last_requests", new java.lang.Integer(60));
		_ops_Hash.put("record_replies", new java.lang.Integer(64));
		_ops_Hash.put("recover_new_replica_ch", new java.lang.Integer(68));
		_ops_Hash.put("recover_new_replica_st_ch", new java.lang.Integer(72));
		_ops_Hash.put("recover_new_replica_upd", new java.lang.Integer(76));
		_ops_Hash.put("remove_log", new java.lang.Integer(80));
		_ops_Hash.put("record_method_no_wait_par", new java.lang.Integer(84));
		_ops_Hash.put("record_method_no_wait_as", new java.lang.Integer(88));
		_ops_Hash.put("record_reply_no_notify", new java.lang.Integer(92));
	}

	/**
	 * Decodes one incoming request and dispatches it. An unknown name raises BAD_OPERATION before
	 * anything is read from the stream.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in,
			org.omg.CORBA.portable.ResponseHandler rh) {
		org.omg.CORBA.portable.OutputStream out = null;
		// A name absent from the table yields null rather than an index, which the next check
		// turns into BAD_OPERATION.
		java.lang.Integer opsIndex = (java.lang.Integer) _ops_Hash.get(opName);
		if (opsIndex == null)
			throw new org.omg.CORBA.BAD_OPERATION();
		// Each branch reads only its own arguments, then calls the implementation. createReply is
		// called only after the call returns. An exception thrown by the implementation therefore
		// leaves _invoke before any reply stream exists.
		switch (opsIndex.intValue()) {
		case 0: // record_part_get_st_upd_reply
		{
			// Wire order for this operation is longlong, long, string; the local argument order
			// passed on matches it.
			long serverId = in.read_longlong();
			int reqId = in.read_long();
			String excpTypeID = in.read_string();
			this.record_part_get_st_upd_reply(serverId, reqId, excpTypeID);
			out = rh.createReply();
			break;
		}

		case 4: // record_method_call_par
		{
			long serverId2 = in.read_longlong();
			String meth = in.read_string();
			// The parameter sequence is decoded whole by ParametersHelper before the following
			// string is read.
			Parameter par[] = ParametersHelper.read(in);
			String trObjId = in.read_string();
			int excpReqId = in.read_long();
			long startAddr = in.read_longlong();
			char controllerOpt = in.read_char();
			long timeout = in.read_longlong();
			// withRes is the last field on the wire for this operation and comes after the
			// timeout.
			boolean withRes = in.read_boolean();
			ResultResultArgs _arg_result = this.record_method_call_par(serverId2, meth, par, trObjId, excpReqId,
					startAddr, controllerOpt, timeout, withRes);
			out = rh.createReply();
			// The result is written only after createReply, into the reply stream it returned.
			ResultResultArgsHelper.write(out, _arg_result);
			break;
		}

		case 8: // record_method_call_as
		{
			long serverId3 = in.read_longlong();
			String meth2 = in.read_string();
			// The byte sequence comes before the boolean and the GIOP version, and all three are
			// read before the string that follows.
			byte arg[] = org.omg.FT.BytearrHelper.read(in);
			boolean bigEndian = in.read_boolean();
			Version v = org.omg.GIOP.VersionHelper.read(in);
			String trObjId2 = in.read_string();
			int reqId2 = in.read_long();
			long startAddr2 = in.read_longlong();
			char controllerOpt2 = in.read_char();
			boolean withRes2 = in.read_boolean();
			// Unlike record_method_call_par, this operation carries no timeout field; withRes
			// directly follows controllerOpt.
			ResultResultArgs _arg_result2 = this.record_method_call_as(serverId3, meth2, arg, bigEndian, v, trObjId2,
					reqId2, startAddr2, controllerOpt2, withRes2);
			out = rh.createReply();
			ResultResultArgsHelper.write(out, _arg_result2);
			break;
		}

		case 12: // record_reply
		{
			long serverId4 = in.read_longlong();
			String excpTypeID2 = in.read_string();
			int excpReqId2 = in.read_long();
			// The result travels as a self-describing Any, followed by the out arguments as a
			// sequence of Any.
			Any result = in.read_any();
			Any out_args[] = org.omg.CORBA.AnySeqHelper.read(in);
			char controllerOpt3 = in.read_char();
			boolean withRes3 = in.read_boolean();
			this.record_reply(serverId4, excpTypeID2, excpReqId2, result, out_args, controllerOpt3, withRes3);
			out = rh.createReply();
			break;
		}

		case 16: // record_reply_exc
		{
			long serverId5 = in.read_longlong();
			String excpTypeID3 = in.read_string();
			int excpReqId3 = in.read_long();
			char controllerOpt4 = in.read_char();
			this.record_reply_exc(serverId5, excpTypeID3, excpReqId3, controllerOpt4);
			out = rh.createReply();
			break;
		}

		case 20: // react_set_st_upd_reply
		{
			long serverId6 = in.read_longlong();
			this.react_set_st_upd_reply(serverId6);
			out = rh.createReply();
			break;
		}

		case 24: // call_reply
		{
			long serverId7 = in.read_longlong();
			String proxyId = in.read_string();
			int reqId3 = in.read_long();
			ResultResultArgs _arg_result3 = this.call_reply(serverId7, proxyId, reqId3);
			out = rh.createReply();
			ResultResultArgsHelper.write(out, _arg_result3);
			break;
		}

		case 28: // request_reply
		{
			// This operation carries no server id; its first field is a string.
			String opName2 = in.read_string();
			int seqNumb = in.read_long();
			// The remote reference is passed on as a plain CORBA Object, without narrowing to any
			// interface.
			org.omg.CORBA.Object remLRC = in.read_Object();
			ResultResultArgs _arg_result4 = this.request_reply(opName2, seqNumb, remLRC);
			out = rh.createReply();
			ResultResultArgsHelper.write(out, _arg_result4);
			break;
		}

		case 32: // record_request_repl
		{
			// Field order here differs from record_reply: the string, then an object reference,
			// then another string, then the Any sequence, the long and finally the single Any.
			String excpTypeID4 = in.read_string();
			org.omg.CORBA.Object remLRC2 = in.read_Object();
			String objectReference = in.read_string();
			Any out_args2[] = org.omg.CORBA.AnySeqHelper.read(in);
			int seqNumb2 = in.read_long();
			Any result2 = in.read_any();
			this.record_request_repl(excpTypeID4, remLRC2, objectReference, out_args2, seqNumb2, result2);
			out = rh.createReply();
			break;
		}

		case 36: // record_reply_stateless
		{
			long serverId8 = in.read_longlong();
			String excpTypeID5 = in.read_string();
			int excpReqId4 = in.read_long();
			long stateId = in.read_longlong();
			Any result3 = in.read_any();
			Any out_args3[] = org.omg.CORBA.AnySeqHelper.read(in);
			this.record_reply_stateless(serverId8, excpTypeID5, excpReqId4, stateId, result3, out_args3);
			out = rh.createReply();
			break;
		}

		case 40: // do_checkpointing
		{
			// The first field is an object reference decoded through CheckpointableHelper; the
			// second reference field is a whole sequence of them.
			Checkpointable controllerCl = CheckpointableHelper.read(in);
			long interval = in.read_longlong();
			long timestamp = in.read_longlong();
			Checkpointable remCls[] = org.omg.FT.CheckpointableAHelper.read(in);
			boolean isNew = in.read_boolean();
			boolean isFirst = in.read_boolean();
			this.do_checkpointing(controllerCl, interval, timestamp, remCls, isNew, isFirst);
			out = rh.createReply();
			break;
		}

		case 44: // stop_checkpointing
		{
			Checkpointable controllerCl2 = CheckpointableHelper.read(in);
			this.stop_checkpointing(controllerCl2);
			out = rh.createReply();
			break;
		}

		case 48: // do_updating
		{
			Updateable controllerCl3 = UpdateableHelper.read(in);
			long interval2 = in.read_longlong();
			long timestamp2 = in.read_longlong();
			Updateable remCls2[] = org.omg.FT.UpdateableAHelper.read(in);
			boolean isNew2 = in.read_boolean();
			boolean isFirst2 = in.read_boolean();
			this.do_updating(controllerCl3, interval2, timestamp2, remCls2, isNew2, isFirst2);
			out = rh.createReply();
			break;
		}

		case 52: // stop_updating
		{
			Updateable controllerCl4 = UpdateableHelper.read(in);
			this.stop_updating(controllerCl4);
			out = rh.createReply();
			break;
		}

		case 56: // set_neighbours
		{
			// Decodes a sequence of LoggingRecoveryController references through
			// LoggingRecoveryMechHelper.
			LoggingRecoveryController controllerCl5[] = org.omg.FT.LoggingRecoveryMechHelper.read(in);
			this.set_neighbours(controllerCl5);
			out = rh.createReply();
			break;
		}

		case 60: // replay_last_requests
		{
			org.omg.CORBA.Object newServer = in.read_Object();
			LogRecord records[] = org.omg.FT.LogRecordsHelper.read(in);
			long timeout2 = in.read_longlong();
			int minIndex = in.read_long();
			int maxIndex = in.read_long();
			// minIndex and maxIndex are passed through exactly as read; no range check happens in
			// the skeleton.
			this.replay_last_requests(newServer, records, timeout2, minIndex, maxIndex);
			out = rh.createReply();
			break;
		}

		case 64: // record_replies
		{
			LogRecord records2[] = org.omg.FT.LogRecordsHelper.read(in);
			this.record_replies(records2);
			out = rh.createReply();
			break;
		}

		case 68: // recover_new_replica_ch
		{
			long checkpointInterval = in.read_longlong();
			LoggingRecoveryController thisLRC = org.omg.FT.LoggingRecoveryControllerHelper.read(in);
			Checkpointable remoteCls = CheckpointableHelper.read(in);
			// The final int is read with read_long, which is a 32-bit CORBA long.
			int i = in.read_long();
			this.recover_new_replica_ch(checkpointInterval, thisLRC, remoteCls, i);
			out = rh.createReply();
			break;
		}

		case 72: // recover_new_replica_st_ch
		{
			long checkpointInterval2 = in.read_longlong();
			LoggingRecoveryController thisLRC2 = org.omg.FT.LoggingRecoveryControllerHelper.read(in);
			// The two Checkpointable references are read in sequence, and the first read is passed
			// as the third argument.
			Checkpointable car = CheckpointableHelper.read(in);
			Checkpointable crs = CheckpointableHelper.read(in);
			this.recover_new_replica_st_ch(checkpointInterval2, thisLRC2, car, crs);
			out = rh.createReply();
			break;
		}

		case 76: // recover_new_replica_upd
		{
			long updateInterval = in.read_longlong();
			LoggingRecoveryController thisLRC3 = org.omg.FT.LoggingRecoveryControllerHelper.read(in);
			Updateable remoteCls2 = UpdateableHelper.read(in);
			int i2 = in.read_long();
			this.recover_new_replica_upd(updateInterval, thisLRC3, remoteCls2, i2);
			out = rh.createReply();
			break;
		}

		case 80: // remove_log
		{
			long serverId9 = in.read_longlong();
			this.remove_log(serverId9);
			out = rh.createReply();
			break;
		}

		case 84: // record_method_no_wait_par
		{
			long serverId10 = in.read_longlong();
			String meth3 = in.read_string();
			Parameter par2[] = ParametersHelper.read(in);
			String trObjId3 = in.read_string();
			int excpReqId5 = in.read_long();
			long startAddr3 = in.read_longlong();
			char controllerOpt5 = in.read_char();
			long timeout3 = in.read_longlong();
			// Though this operation returns nothing, the skeleton still creates a reply stream for
			// it.
			this.record_method_no_wait_par(serverId10, meth3, par2, trObjId3, excpReqId5, startAddr3, controllerOpt5,
					timeout3);
			out = rh.createReply();
			break;
		}

		case 88: // record_method_no_wait_as
		{
			long serverId11 = in.read_longlong();
			String meth4 = in.read_string();
			byte arg2[] = org.omg.FT.BytearrHelper.read(in);
			boolean bigEndian2 = in.read_boolean();
			Version v2 = org.omg.GIOP.VersionHelper.read(in);
			String trObjId4 = in.read_string();
			int reqId4 = in.read_long();
			long startAddr4 = in.read_longlong();
			char controllerOpt6 = in.read_char();
			long timeout4 = in.read_longlong();
			this.record_method_no_wait_as(serverId11, meth4, arg2, bigEndian2, v2, trObjId4, reqId4, startAddr4,
					controllerOpt6, timeout4);
			out = rh.createReply();
			break;
		}

		case 92: // record_reply_no_notify
		{
			long serverId12 = in.read_longlong();
			String excpTypeID6 = in.read_string();
			int excpReqId6 = in.read_long();
			Any result4 = in.read_any();
			Any out_args4[] = org.omg.CORBA.AnySeqHelper.read(in);
			char controllerOpt7 = in.read_char();
			this.record_reply_no_notify(serverId12, excpTypeID6, excpReqId6, result4, out_args4, controllerOpt7);
			out = rh.createReply();
			break;
		}

		// Reached only if the table holds an index that has no case label. That is an internal
		// mismatch, not a bad request, so INTERNAL is raised.
		default:
			throw new org.omg.CORBA.INTERNAL();
		}
		// Every case that finishes normally has assigned out, so the return value is never null
		// here.
		return out;
	}

	/**
	 * The abstract operations appear in reverse of the dispatch table's order. Each receives its
	 * arguments in the order _invoke decoded them.
	 */
	public abstract void record_reply_no_notify(long serverId, String excpTypeID, int excpReqId, Any result,
			Any[] out_args, char controllerOpt);

	public abstract void record_method_no_wait_as(long serverId, String meth, byte[] arg, boolean bigEndian, Version v,
			String trObjId, int excpReqId, long startAddr, char controllerOpt, long timeout);

	public abstract void record_method_no_wait_par(long serverId, String meth, Parameter[] par, String trObjId,
			int excpReqId, long startAddr, char controllerOpt, long timeout);

	public abstract void remove_log(long serverId);

	public abstract void recover_new_replica_upd(long updateInterval, LoggingRecoveryController thisLRC,
			Updateable remoteCls, int i);

	public abstract void recover_new_replica_st_ch(long checkpointInterval, LoggingRecoveryController thisLRC,
			Checkpointable car, Checkpointable crs);

	public abstract void recover_new_replica_ch(long checkpointInterval, LoggingRecoveryController thisLRC,
			Checkpointable remoteCls, int i);

	public abstract void record_replies(LogRecord[] records);

	public abstract void replay_last_requests(org.omg.CORBA.Object newServer, LogRecord[] records, long timeout,
			int minIndex, int maxIndex);

	public abstract void set_neighbours(LoggingRecoveryController[] controllerCl);

	public abstract void stop_updating(Updateable controllerCl);

	public abstract void do_updating(Updateable controllerCl, long interval, long timestamp, Updateable[] remCls,
			boolean isNew, boolean isFirst);

	public abstract void stop_checkpointing(Checkpointable controllerCl);

	public abstract void do_checkpointing(Checkpointable controllerCl, long interval, long timestamp,
			Checkpointable[] remCls, boolean isNew, boolean isFirst);

	public abstract void record_reply_stateless(long serverId, String excpTypeID, int excpReqId, long stateId,
			Any result, Any[] out_args);

	public abstract void record_request_repl(String excpTypeID, org.omg.CORBA.Object remLRC, String objectReference,
			Any[] out_args, int seqNumb, Any result);

	/**
	 * One of the four operations whose ResultResultArgs value _invoke writes back into the reply.
	 */
	public abstract ResultResultArgs request_reply(String opName, int seqNumb, org.omg.CORBA.Object remLRC);

	public abstract ResultResultArgs call_reply(long serverId, String proxyId, int reqId);

	public abstract void react_set_st_upd_reply(long serverId);

	public abstract void record_reply_exc(long serverId, String excpTypeID, int excpReqId, char controllerOpt);

	public abstract void record_reply(long serverId, String excpTypeID, int excpReqId, Any result, Any[] out_args,
			char controllerOpt, boolean withRes);

	public abstract ResultResultArgs record_method_call_as(long serverId, String meth, byte[] arg, boolean bigEndian,
			Version v, String trObjId, int excpReqId, long startAddr, char controllerOpt, boolean withRes);

	public abstract ResultResultArgs record_method_call_par(long serverId, String meth, Parameter[] par,
			String trObjId, int excpReqId, long startAddr, char controllerOpt, long timeout, boolean withRes);

	public abstract void record_part_get_st_upd_reply(long serverId, int reqId, String excpTypeID);

}
