/*
 * Server-side CORBA skeleton for the FT GenericFactory interface. The ORB hands each incoming
 * request to _invoke, which looks up the operation name in the static _ops_Hash table and
 * unmarshals the arguments from the request stream. It then calls the matching abstract method,
 * which a subclass or the tie supplies, and marshals the result or a declared user exception into
 * the reply. The two static blocks fill _ids_list and _ops_Hash once at class load, before any
 * instance exists; after that the tables are only read. Besides the factory operations, the
 * interface carries operations for registering and editing type ids and their method signatures.
 */
package org.omg.FT;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.FT.GenericFactoryPackage.FactoryCreationIdHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Subclasses supply the nineteen abstract operations declared below; this class only translates
 * between request streams and those Java calls.
 */
public abstract class GenericFactoryPOA extends Servant
		implements GenericFactoryOperations, InvokeHandler {

	/**
	 * Takes this servant's object reference from _this_object and narrows it to GenericFactory
	 * through GenericFactoryHelper.
	 */
	public GenericFactory _this() {
		return GenericFactoryHelper.narrow(_this_object());
	}

	/**
	 * Works like _this(), but passes the given ORB to _this_object.
	 */
	public GenericFactory _this(final ORB orb) {
		return GenericFactoryHelper.narrow(_this_object(orb));
	}

	/**
	 * Repository ids this servant reports; it holds only the GenericFactory id and is filled by
	 * the static block below.
	 */
	private static String[] _ids_list;

	/**
	 * Ignores both arguments and returns the same shared array for every POA and object id.
	 */
	public String[] _all_interfaces(final POA poa, final byte[] objectId) {
		return GenericFactoryPOA._ids_list;
	}

	static {
		GenericFactoryPOA._ids_list = new String[] { "IDL:omg.org/FT/GenericFactory:1.0" };
	}

	/**
	 * Maps each operation name to the case label used by the switch in _invoke; it is filled once
	 * by the static block at the end of the class.
	 */
	private static Hashtable _ops_Hash;

	/**
	 * The operation name selects a case. That case must read its arguments from _in in exactly the
	 * order the client wrote them, because the stream is sequential. For example, "delete_object"
	 * maps to 4, which reads one factory creation id Any, calls delete_object and returns an empty
	 * normal reply.
	 */
	public OutputStream _invoke(final String operation, final InputStream _in, final ResponseHandler handler) {
		Object arg = null;
		final Integer opIndex = (Integer) GenericFactoryPOA._ops_Hash.get(operation);
		// An operation name absent from the table is rejected with BAD_OPERATION before anything
		// is read from the stream.
		if (opIndex == null) {
			throw new BAD_OPERATION();
		}
		OutputStream _out = null;
		// Unboxes the Integer; the labels step by 4 and must stay equal to the values put in
		// _ops_Hash.
		switch (opIndex) {
		case 0: {
			final String _theType = TypeIdHelper.read(_in);
			final Property[] _the_criteria = CriteriaHelper.read(_in);
			// Holder for the out parameter; create_object is expected to set its value, which is
			// written after the returned reference.
			final AnyHolder _theFactoryCreationId = new AnyHolder();
			try {
				final org.omg.CORBA.Object _result = this.create_object(_theType, _the_criteria, _theFactoryCreationId);
				// The normal reply is created only after create_object returns, so a thrown user
				// exception gets a fresh exception reply rather than one with a reference already
				// written.
				_out = handler.createReply();
				_out.write_Object(_result);
				FactoryCreationIdHelper.write(_out, _theFactoryCreationId.value);
			} catch (final NoFactory _ex) {
				_out = handler.createExceptionReply();
				NoFactoryHelper.write(_out, _ex);
			} catch (final ObjectNotCreated _ex2) {
				_out = handler.createExceptionReply();
				ObjectNotCreatedHelper.write(_out, _ex2);
			} catch (final InvalidCriteria _ex3) {
				_out = handler.createExceptionReply();
				InvalidCriteriaHelper.write(_out, _ex3);
			} catch (final InvalidProperty _ex4) {
				_out = handler.createExceptionReply();
				InvalidPropertyHelper.write(_out, _ex4);
			} catch (final CannotMeetCriteria _ex5) {
				_out = handler.createExceptionReply();
				CannotMeetCriteriaHelper.write(_out, _ex5);
			}
			return _out;
		}
		case 4: {
			final Any _theFactoryCreationId2 = FactoryCreationIdHelper.read(_in);
			try {
				this.delete_object(_theFactoryCreationId2);
				_out = handler.createReply();
			} catch (final ObjectNotFound _ex6) {
				_out = handler.createExceptionReply();
				ObjectNotFoundHelper.write(_out, _ex6);
			}
			return _out;
		}
		case 8: {
			final Any _theFactoryCreationId2 = FactoryCreationIdHelper.read(_in);
			// The timeout travels as a 64-bit longlong, matching the Java long parameter, and is
			// followed by the startup flag.
			final long _timeout = _in.read_longlong();
			final boolean _startup = _in.read_boolean();
			try {
				this.activate_object(_theFactoryCreationId2, _timeout, _startup);
				_out = handler.createReply();
			} catch (final ObjectNotFound _ex6) {
				_out = handler.createExceptionReply();
				ObjectNotFoundHelper.write(_out, _ex6);
			}
			return _out;
		}
		case 12: {
			// The id and then the gateway reference are read in that order before install_gateway
			// is called.
			final Any _theFactoryCreationId3 = _in.read_any();
			final org.omg.CORBA.Object _gateway = _in.read_Object();
			try {
				this.install_gateway(_theFactoryCreationId3, _gateway);
				_out = handler.createReply();
			} catch (final ObjectNotFound _ex6) {
				_out = handler.createExceptionReply();
				ObjectNotFoundHelper.write(_out, _ex6);
			}
			return _out;
		}
		case 16: {
			// get_load takes no arguments, so nothing is read; the int result is written as a
			// 32-bit CORBA long.
			final int _result2 = this.get_load();
			_out = handler.createReply();
			_out.write_long(_result2);
			return _out;
		}
		case 20: {
			// Arguments are read inline. Java evaluates call arguments left to right, so the reads
			// happen in parameter order, which must match the wire order. The operations from here
			// on declare no user exceptions, so each case returns an empty normal reply after the
			// call.
			this.add_new_type_id(_in.read_string(), _in.read_string(), org.omg.CORBA.StringSeqHelper.read(_in),
					AbstractBaseSeqHelper.read(_in), MethSignStrsHelper.read(_in));
			return handler.createReply();
		}
		case 24: {
			this.remove_type_id(_in.read_string());
			return handler.createReply();
		}
		case 28: {
			this.modify_class_name_ti(_in.read_string(), _in.read_string());
			return handler.createReply();
		}
		case 32: {
			this.modify_class_name_ti_ctr(_in.read_string(), _in.read_string(), org.omg.CORBA.StringSeqHelper.read(_in),
					AbstractBaseSeqHelper.read(_in));
			return handler.createReply();
		}
		case 36: {
			this.add_new_method_type_id_s(_in.read_string(), MethSignStrHelper.read(_in));
			return handler.createReply();
		}
		case 40: {
			// The first TypeCode sequence read becomes the third parameter and the second becomes
			// the fourth, followed by the int sequence and the mode char.
			this.add_new_method_type_id_d(_in.read_string(), _in.read_string(), TypeCodeSeqHelper.read(_in),
					TypeCodeSeqHelper.read(_in), longseqHelper.read(_in), _in.read_char());
			return handler.createReply();
		}
		case 44: {
			this.remove_method_type_id(_in.read_string(), _in.read_string());
			return handler.createReply();
		}
		case 48: {
			this.modify_meth_type_id_add_param(_in.read_string(), _in.read_string(), _in.read_TypeCode(),
					_in.read_long(), _in.read_long());
			return handler.createReply();
		}
		case 52: {
			this.modify_meth_type_id_add_exc(_in.read_string(), _in.read_string(), _in.read_TypeCode(),
					_in.read_long());
			return handler.createReply();
		}
		case 56: {
			this.modify_meth_type_id_remove_param(_in.read_string(), _in.read_string(), _in.read_long());
			return handler.createReply();
		}
		case 60: {
			this.modify_meth_type_id_remove_exc(_in.read_string(), _in.read_string(), _in.read_long());
			return handler.createReply();
		}
		case 64: {
			this.modify_meth_type_id_modify_param(_in.read_string(), _in.read_string(), _in.read_TypeCode(),
					_in.read_long(), _in.read_long());
			return handler.createReply();
		}
		case 68: {
			this.modify_meth_type_id_modify_exc(_in.read_string(), _in.read_string(), _in.read_TypeCode(),
					_in.read_long());
			return handler.createReply();
		}
		case 72: {
			this.modify_meth_type_id_modify_type(_in.read_string(), _in.read_string(), _in.read_char());
			return handler.createReply();
		}
		default: {
			// Every name in _ops_Hash maps to one of the labels above, so this arm runs only if
			// the table holds an index that has no matching case.
			throw new INTERNAL();
		}
		}
	}

	/**
	 * _invoke calls this with the decoded arguments; p2 is an out parameter whose value the
	 * implementation must set before returning normally.
	 */
	public abstract org.omg.CORBA.Object create_object(String p0, Property[] p1, AnyHolder p2) throws NoFactory,
			ObjectNotCreated, InvalidCriteria, InvalidProperty, CannotMeetCriteria;

	public abstract void delete_object(Any p0) throws ObjectNotFound;

	public abstract void activate_object(Any p0, long p1, boolean p2) throws ObjectNotFound;

	public abstract void install_gateway(Any p0, org.omg.CORBA.Object p1) throws ObjectNotFound;

	public abstract int get_load();

	public abstract void add_new_type_id(String p0, String p1, String[] p2, Object[] p3, MethSignStr[] p4);

	public abstract void remove_type_id(String p0);

	public abstract void modify_class_name_ti(String p0, String p1);

	public abstract void modify_class_name_ti_ctr(String p0, String p1, String[] p2, Object[] p3);

	public abstract void add_new_method_type_id_s(String p0, MethSignStr p1);

	public abstract void add_new_method_type_id_d(String p0, String p1, TypeCode[] p2, TypeCode[] p3, int[] p4,
			char p5);

	public abstract void remove_method_type_id(String p0, String p1);

	public abstract void modify_meth_type_id_add_param(String p0, String p1, TypeCode p2, int p3, int p4);

	public abstract void modify_meth_type_id_add_exc(String p0, String p1, TypeCode p2, int p3);

	public abstract void modify_meth_type_id_remove_param(String p0, String p1, int p2);

	public abstract void modify_meth_type_id_remove_exc(String p0, String p1, int p2);

	public abstract void modify_meth_type_id_modify_param(String p0, String p1, TypeCode p2, int p3, int p4);

	public abstract void modify_meth_type_id_modify_exc(String p0, String p1, TypeCode p2, int p3);

	public abstract void modify_meth_type_id_modify_type(String p0, String p1, char p2);

	static {
		// Registers the nineteen operation names with their switch labels; a new operation needs
		// both an entry here and a case in _invoke.
		GenericFactoryPOA._ops_Hash = new Hashtable();
		GenericFactoryPOA._ops_Hash.put("create_object", new Integer(0));
		GenericFactoryPOA._ops_Hash.put("delete_object", new Integer(4));
		GenericFactoryPOA._ops_Hash.put("activate_object", new Integer(8));
		GenericFactoryPOA._ops_Hash.put("install_gateway", new Integer(12));
		GenericFactoryPOA._ops_Hash.put("get_load", new Integer(16));
		GenericFactoryPOA._ops_Hash.put("add_new_type_id", new Integer(20));
		GenericFactoryPOA._ops_Hash.put("remove_type_id", new Integer(24));
		GenericFactoryPOA._ops_Hash.put("modify_class_name_ti", new Integer(28));
		GenericFactoryPOA._ops_Hash.put("modify_class_name_ti_ctr", new Integer(32));
		GenericFactoryPOA._ops_Hash.put("add_new_method_type_id_s", new Integer(36));
		GenericFactoryPOA._ops_Hash.put("add_new_method_type_id_d", new Integer(40));
		GenericFactoryPOA._ops_Hash.put("remove_method_type_id", new Integer(44));
		GenericFactoryPOA._ops_Hash.put("modify_meth_type_id_add_param", new Integer(48));
		GenericFactoryPOA._ops_Hash.put("modify_meth_type_id_add_exc", new Integer(52));
		GenericFactoryPOA._ops_Hash.put("modify_meth_type_id_remove_param", new Integer(56));
		GenericFactoryPOA._ops_Hash.put("modify_meth_type_id_remove_exc", new Integer(60));
		GenericFactoryPOA._ops_Hash.put("modify_meth_type_id_modify_param", new Integer(64));
		GenericFactoryPOA._ops_Hash.put("modify_meth_type_id_modify_exc", new Integer(68));
		GenericFactoryPOA._ops_Hash.put("modify_meth_type_id_modify_type", new Integer(72));
	}
}
