/*
 * Server-side skeleton that turns incoming CORBA requests for the replication manager into calls
 * on abstract methods that a concrete subclass implements. _invoke looks up the operation name in
 * a static table to get an integer identifier and switches on it. Each case unmarshals the
 * arguments from the request stream in wire order and calls the matching abstract method. It then
 * marshals either a normal reply with any result or an exception reply for the user exceptions
 * that operation declares. _all_interfaces reports the four repository ids the servant answers to,
 * and the id list and dispatch table are static, so all instances and request threads share them.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNaming.NameComponent;
import org.omg.FT.GenericFactoryPackage.FactoryCreationIdHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Subclasses provide the behaviour by implementing every abstract operation, while this class does
 * only the marshalling. The argument order read in each case must therefore match the order in
 * which clients write the request.
 */
public abstract class ReplicationManagerPOA extends Servant
	implements ReplicationManagerOperations, InvokeHandler
{
	/**
	 * Returns a ReplicationManager reference for this servant, obtained from the inherited
	 * _this_object() and narrowed to the typed interface by the generated helper.
	 */
	public ReplicationManager _this() {
		return ReplicationManagerHelper.narrow( _this_object() );
	}

	/**
	 * Same as the no-argument form, but the reference is obtained through the given ORB by passing
	 * it to _this_object.
	 */
	public ReplicationManager _this( org.omg.CORBA.ORB orb) {
		return ReplicationManagerHelper.narrow(_this_object( orb ));
	}
	
	// All the interfaces supported by this servant,
	private static String[] _ids_list =
	{
		"IDL:omg.org/FT/ReplicationManager:1.0",
		"IDL:omg.org/FT/PropertyManager:1.0",
		"IDL:omg.org/FT/ObjectGroupManager:1.0",
		"IDL:omg.org/FT/GenericFactory:1.0"
	};
	
	// Implementation of the requirement by POA framework.
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		// Both arguments are ignored, so every object this servant incarnates claims the same four
		// interfaces, with the first entry as the most-derived one. The shared static array itself
		// is returned, so a caller that writes into it changes the answer for every servant.
		return _ids_list;
	}

		
	/**
	 * This is all the names of operations and an identifier for each
	 * that is used in the switch statement in the _invoke method to
	 * direct the invoke to the correct method
	 */
	private static java.util.Hashtable _ops_Hash = new java.util.Hashtable();
	
	static {
		// Each IDL operation name maps to an identifier, and every identifier needs a matching
		// case label in _invoke. The identifiers run from 0 to 156 in steps of 4, forty entries in
		// all. The keys must be the exact names sent on the wire, or a valid request fails with
		// BAD_OPERATION. Putting the same name twice would silently replace its earlier
		// identifier. The static block fills the table once at class load, and afterwards it is
		// only read.
		_ops_Hash.put( "add_logging_recovery_c", new java.lang.Integer(0) );
		_ops_Hash.put( "add_fault_monitor", new java.lang.Integer(4) );
		_ops_Hash.put( "register_fault_notifier", new java.lang.Integer(8) );
		_ops_Hash.put( "get_fault_notifier", new java.lang.Integer(12) );
		_ops_Hash.put( "set_default_properties", new java.lang.Integer(16) );
		_ops_Hash.put( "get_default_properties", new java.lang.Integer(20) );
		_ops_Hash.put( "remove_default_properties", new java.lang.Integer(24) );
		_ops_Hash.put( "set_type_properties", new java.lang.Integer(28) );
		_ops_Hash.put( "get_type_properties", new java.lang.Integer(32) );
		_ops_Hash.put( "remove_type_properties", new java.lang.Integer(36) );
		_ops_Hash.put( "set_properties_dynamically", new java.lang.Integer(40) );
		_ops_Hash.put( "get_properties", new java.lang.Integer(44) );
		_ops_Hash.put( "create_member", new java.lang.Integer(48) );
		_ops_Hash.put( "add_member", new java.lang.Integer(52) );
		_ops_Hash.put( "remove_member", new java.lang.Integer(56) );
		_ops_Hash.put( "set_primary_member", new java.lang.Integer(60) );
		_ops_Hash.put( "locations_of_members", new java.lang.Integer(64) );
		_ops_Hash.put( "get_object_group_id", new java.lang.Integer(68) );
		_ops_Hash.put( "get_object_group_ref", new java.lang.Integer(72) );
		_ops_Hash.put( "get_group_ref", new java.lang.Integer(76) );
		_ops_Hash.put( "get_member_ref", new java.lang.Integer(80) );
		_ops_Hash.put( "create_object", new java.lang.Integer(84) );
		_ops_Hash.put( "delete_object", new java.lang.Integer(88) );
		_ops_Hash.put( "activate_object", new java.lang.Integer(92) );
		_ops_Hash.put( "install_gateway", new java.lang.Integer(96) );
		_ops_Hash.put( "get_load", new java.lang.Integer(100) );
		_ops_Hash.put( "add_new_type_id", new java.lang.Integer(104) );
		_ops_Hash.put( "remove_type_id", new java.lang.Integer(108) );
		_ops_Hash.put( "modify_class_name_ti", new java.lang.Integer(112) );
		_ops_Hash.put( "modify_class_name_ti_ctr", new java.lang.Integer(116) );
		_ops_Hash.put( "add_new_method_type_id_s", new java.lang.Integer(120) );
		_ops_Hash.put( "add_new_method_type_id_d", new java.lang.Integer(124) );
		_ops_Hash.put( "remove_method_type_id", new java.lang.Integer(128) );
		_ops_Hash.put( "modify_meth_type_id_add_param", new java.lang.Integer(132) );
		_ops_Hash.put( "modify_meth_type_id_add_exc", new java.lang.Integer(136) );
		_ops_Hash.put( "modify_meth_type_id_remove_param", new java.lang.Integer(140) );
		_ops_Hash.put( "modify_meth_type_id_remove_exc", new java.lang.Integer(144) );
		_ops_Hash.put( "modify_meth_type_id_modify_param", new java.lang.Integer(148) );
		_ops_Hash.put( "modify_meth_type_id_modify_exc", new java.lang.Integer(152) );
		_ops_Hash.put( "modify_meth_type_id_modify_type", new java.lang.Integer(156) );
	}
	
	/**
	 * The ORB calls this once per request, passing the operation name, the input stream positioned
	 * at the first argument, and a handler that creates the reply stream. It returns the stream it
	 * filled. Any exception other than the user exceptions caught below, including runtime
	 * exceptions from the servant, propagates out of _invoke to the ORB.
	 */
	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler) {
		// Every case either assigns this before its break or leaves by an exception, so a normal
		// return never hands back null.
		OutputStream _out = null;
		// Look up the identifier of the requested operation.
		Integer i = (java.lang.Integer)_ops_Hash.get( method );
		// An operation name missing from the table is rejected with the BAD_OPERATION system
		// exception before any argument is read.
		if ( i == null ) {
			throw new BAD_OPERATION();
		}
		// Use the i value to push the execution flow to the
		// right method.	
		switch ( i ) {
			// Pattern shared by the void cases: read the arguments, call the servant, and only
			// then create the reply. A servant that throws therefore leaves no half-built normal
			// reply behind. Nothing is written after createReply because there is no return value.
			case 0: {
				// void add_logging_recovery_c
				LoggingRecoveryControllerInfo info = LoggingRecoveryControllerInfoHelper.read( _input);
				add_logging_recovery_c( info);
				_out = handler.createReply();
				
				break;
			}
			
			// Same void pattern as case 0, with a FaultMonitorInfo decoded by its helper.
			case 4: {
				// void add_fault_monitor
				FaultMonitorInfo info = FaultMonitorInfoHelper.read( _input);
				add_fault_monitor( info);
				_out = handler.createReply();
				
				break;
			}
			
			// The notifier reference is unmarshalled by its helper before the call, and the reply
			// carries no body.
			case 8: {
				// void register_fault_notifier
				FaultNotifier notifier = FaultNotifierHelper.read( _input);
				register_fault_notifier( notifier);
				_out = handler.createReply();
				
				break;
			}
			
			// This operation takes no arguments, so nothing is read from _input. If the servant
			// throws InterfaceNotFound, the normal reply is never created and an exception reply
			// carrying that exception is built in its place.
			case 12: {
				try {
					// FaultNotifier get_fault_notifier
					FaultNotifier _result;
					_result = get_fault_notifier();
					_out = handler.createReply();
					FaultNotifierHelper.write( _out, _result);
					
				} catch ( InterfaceNotFound ex) {
					_out = handler.createExceptionReply();
					InterfaceNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// Each catch creates its own exception reply and writes the exception with its
			// matching helper, which lets the client decode it by its repository id.
			case 16: {
				try {
					// void set_default_properties
					Property[] overrides = PropertiesHelper.read( _input);
					set_default_properties( overrides);
					_out = handler.createReply();
					
				} catch ( InvalidProperty ex) {
					_out = handler.createExceptionReply();
					InvalidPropertyHelper.write( _out, ex);
				} catch ( UnsupportedProperty ex) {
					_out = handler.createExceptionReply();
					UnsupportedPropertyHelper.write( _out, ex);
				}
				break;
			}
			
			// This operation declares no user exceptions, so there is no try block, and any
			// exception from the servant leaves _invoke.
			case 20: {
				// Property[] get_default_properties
				Property[] _result;
				_result = get_default_properties();
				_out = handler.createReply();
				PropertiesHelper.write( _out, _result);
				
				break;
			}
			
			// The names to remove are read with PropertiesHelper, the same encoding used for the
			// overrides in case 16.
			case 24: {
				try {
					// void remove_default_properties
					Property[] propNames = PropertiesHelper.read( _input);
					remove_default_properties( propNames);
					_out = handler.createReply();
					
				} catch ( InvalidProperty ex) {
					_out = handler.createExceptionReply();
					InvalidPropertyHelper.write( _out, ex);
				} catch ( UnsupportedProperty ex) {
					_out = handler.createExceptionReply();
					UnsupportedPropertyHelper.write( _out, ex);
				}
				break;
			}
			
			// The type id is read first and the overrides second. Swapping these two reads would
			// misparse the stream.
			case 28: {
				try {
					// void set_type_properties
					String typeId = TypeIdHelper.read( _input);
					Property[] overrides = PropertiesHelper.read( _input);
					set_type_properties( typeId, overrides);
					_out = handler.createReply();
					
				} catch ( InvalidProperty ex) {
					_out = handler.createExceptionReply();
					InvalidPropertyHelper.write( _out, ex);
				} catch ( UnsupportedProperty ex) {
					_out = handler.createExceptionReply();
					UnsupportedPropertyHelper.write( _out, ex);
				}
				break;
			}
			
			// Returns the type's properties with the same Properties encoding used for writing
			// them. No user exceptions are declared, so there is no try block.
			case 32: {
				// Property[] get_type_properties
				String typeId = TypeIdHelper.read( _input);
				Property[] _result;
				_result = get_type_properties( typeId);
				_out = handler.createReply();
				PropertiesHelper.write( _out, _result);
				
				break;
			}
			
			// Mirrors case 28: the type id is read and then the property list, and the same two
			// exceptions are mapped.
			case 36: {
				try {
					// void remove_type_properties
					String typeId = TypeIdHelper.read( _input);
					Property[] propNames = PropertiesHelper.read( _input);
					remove_type_properties( typeId, propNames);
					_out = handler.createReply();
					
				} catch ( InvalidProperty ex) {
					_out = handler.createExceptionReply();
					InvalidPropertyHelper.write( _out, ex);
				} catch ( UnsupportedProperty ex) {
					_out = handler.createExceptionReply();
					UnsupportedPropertyHelper.write( _out, ex);
				}
				break;
			}
			
			// The group reference is read with ObjectGroupHelper, the encoding the later group
			// operations also use. Three declared exceptions are mapped to exception replies.
			case 40: {
				try {
					// void set_properties_dynamically
					org.omg.CORBA.Object objGrpRef = ObjectGroupHelper.read( _input);
					Property[] overrides = PropertiesHelper.read( _input);
					set_properties_dynamically( objGrpRef, overrides);
					_out = handler.createReply();
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				} catch ( InvalidProperty ex) {
					_out = handler.createExceptionReply();
					InvalidPropertyHelper.write( _out, ex);
				} catch ( UnsupportedProperty ex) {
					_out = handler.createExceptionReply();
					UnsupportedPropertyHelper.write( _out, ex);
				}
				break;
			}
			
			// The result is written only after createReply, so ObjectGroupNotFound from the
			// servant produces just the exception reply.
			case 44: {
				try {
					// Property[] get_properties
					org.omg.CORBA.Object objGrpRef = ObjectGroupHelper.read( _input);
					Property[] _result;
					_result = get_properties( objGrpRef);
					_out = handler.createReply();
					PropertiesHelper.write( _out, _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// The four arguments are read in this order: group reference, location as a
			// NameComponent sequence, type id, then criteria. Each of the six declared exceptions
			// gets its own exception reply. The returned group reference is written with
			// ObjectGroupHelper.
			case 48: {
				try {
					// ObjectGroup create_member
					org.omg.CORBA.Object objGrpRef = ObjectGroupHelper.read( _input);
					NameComponent[] loc = LocationHelper.read( _input);
					String typeId = TypeIdHelper.read( _input);
					Property[] crit = CriteriaHelper.read( _input);
					org.omg.CORBA.Object _result;
					_result = create_member( objGrpRef, loc, typeId, crit);
					_out = handler.createReply();
					ObjectGroupHelper.write( _out, _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				} catch ( MemberAlreadyPresent ex) {
					_out = handler.createExceptionReply();
					MemberAlreadyPresentHelper.write( _out, ex);
				} catch ( NoFactory ex) {
					_out = handler.createExceptionReply();
					NoFactoryHelper.write( _out, ex);
				} catch ( ObjectNotCreated ex) {
					_out = handler.createExceptionReply();
					ObjectNotCreatedHelper.write( _out, ex);
				} catch ( InvalidCriteria ex) {
					_out = handler.createExceptionReply();
					InvalidCriteriaHelper.write( _out, ex);
				} catch ( CannotMeetCriteria ex) {
					_out = handler.createExceptionReply();
					CannotMeetCriteriaHelper.write( _out, ex);
				}
				break;
			}
			
			// The member is read as a plain object reference with read_Object, while the group
			// argument and the returned group use ObjectGroupHelper.
			case 52: {
				try {
					// ObjectGroup add_member
					org.omg.CORBA.Object objGrpRef = ObjectGroupHelper.read( _input);
					NameComponent[] loc = LocationHelper.read( _input);
					org.omg.CORBA.Object member;
					member = _input.read_Object();
					org.omg.CORBA.Object _result;
					_result = add_member( objGrpRef, loc, member);
					_out = handler.createReply();
					ObjectGroupHelper.write( _out, _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				} catch ( MemberAlreadyPresent ex) {
					_out = handler.createExceptionReply();
					MemberAlreadyPresentHelper.write( _out, ex);
				} catch ( ObjectNotAdded ex) {
					_out = handler.createExceptionReply();
					ObjectNotAddedHelper.write( _out, ex);
				}
				break;
			}
			
			// The group and the location identify the member to drop, and the returned group
			// reference is written back with ObjectGroupHelper.
			case 56: {
				try {
					// ObjectGroup remove_member
					org.omg.CORBA.Object objGrpRef = ObjectGroupHelper.read( _input);
					NameComponent[] loc = LocationHelper.read( _input);
					org.omg.CORBA.Object _result;
					_result = remove_member( objGrpRef, loc);
					_out = handler.createReply();
					ObjectGroupHelper.write( _out, _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				} catch ( MemberNotFound ex) {
					_out = handler.createExceptionReply();
					MemberNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// Four user exceptions are mapped here, the most of any group-membership case after
			// create_member.
			case 60: {
				try {
					// ObjectGroup set_primary_member
					org.omg.CORBA.Object objGrpRef = ObjectGroupHelper.read( _input);
					NameComponent[] loc = LocationHelper.read( _input);
					org.omg.CORBA.Object _result;
					_result = set_primary_member( objGrpRef, loc);
					_out = handler.createReply();
					ObjectGroupHelper.write( _out, _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				} catch ( MemberNotFound ex) {
					_out = handler.createExceptionReply();
					MemberNotFoundHelper.write( _out, ex);
				} catch ( PrimaryNotSet ex) {
					_out = handler.createExceptionReply();
					PrimaryNotSetHelper.write( _out, ex);
				} catch ( BadReplicationStyle ex) {
					_out = handler.createExceptionReply();
					BadReplicationStyleHelper.write( _out, ex);
				}
				break;
			}
			
			// The result is a sequence of locations, one NameComponent array per member entry,
			// written with LocationsHelper.
			case 64: {
				try {
					// Locations locations_of_members
					org.omg.CORBA.Object objGrpRef = ObjectGroupHelper.read( _input);
					NameComponent[][] _result;
					_result = locations_of_members( objGrpRef);
					_out = handler.createReply();
					LocationsHelper.write( _out, _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// The argument is read with ObjectGroupHelper. The Java long result is written with
			// ObjectGroupIdHelper, the same encoding case 76 reads its id with.
			case 68: {
				try {
					// ObjectGroupId get_object_group_id
					org.omg.CORBA.Object objRef = ObjectGroupHelper.read( _input);
					long _result;
					_result = get_object_group_id( objRef);
					_out = handler.createReply();
					ObjectGroupIdHelper.write( _out, _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// Takes an object reference and answers with a group reference, both in the
			// ObjectGroupHelper encoding.
			case 72: {
				try {
					// ObjectGroup get_object_group_ref
					org.omg.CORBA.Object objRef = ObjectGroupHelper.read( _input);
					org.omg.CORBA.Object _result;
					_result = get_object_group_ref( objRef);
					_out = handler.createReply();
					ObjectGroupHelper.write( _out, _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// No user exceptions are declared, so the long id is read and the reference returned
			// without a try block.
			case 76: {
				// ObjectGroup get_group_ref
				long groupId = ObjectGroupIdHelper.read( _input);
				org.omg.CORBA.Object _result;
				_result = get_group_ref( groupId);
				_out = handler.createReply();
				ObjectGroupHelper.write( _out, _result);
				
				break;
			}
			
			// Unlike the group-returning cases, the member reference is written with write_Object
			// as an untyped object reference.
			case 80: {
				try {
					// Object get_member_ref
					org.omg.CORBA.Object groupRef = ObjectGroupHelper.read( _input);
					NameComponent[] loc = LocationHelper.read( _input);
					org.omg.CORBA.Object _result;
					_result = get_member_ref( groupRef, loc);
					_out = handler.createReply();
					_out.write_Object( _result);
					
				} catch ( ObjectGroupNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectGroupNotFoundHelper.write( _out, ex);
				} catch ( MemberNotFound ex) {
					_out = handler.createExceptionReply();
					MemberNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// factory_creation_id is an out parameter, so nothing is read for it and an empty
			// AnyHolder is passed in for the servant to fill. After the return value is written,
			// holder.value is marshalled, following the CORBA reply order of result first and out
			// parameters after. Whatever value the servant leaves in the holder is what the client
			// receives.
			case 84: {
				try {
					// Object create_object
					String typeId = TypeIdHelper.read( _input);
					Property[] theCriteria = CriteriaHelper.read( _input);
					org.omg.CORBA.AnyHolder factory_creation_id = new org.omg.CORBA.AnyHolder();
					org.omg.CORBA.Object _result;
					_result = create_object( typeId, theCriteria, factory_creation_id);
					_out = handler.createReply();
					_out.write_Object( _result);
					FactoryCreationIdHelper.write( _out, factory_creation_id.value);
					
				} catch ( NoFactory ex) {
					_out = handler.createExceptionReply();
					NoFactoryHelper.write( _out, ex);
				} catch ( ObjectNotCreated ex) {
					_out = handler.createExceptionReply();
					ObjectNotCreatedHelper.write( _out, ex);
				} catch ( InvalidCriteria ex) {
					_out = handler.createExceptionReply();
					InvalidCriteriaHelper.write( _out, ex);
				} catch ( InvalidProperty ex) {
					_out = handler.createExceptionReply();
					InvalidPropertyHelper.write( _out, ex);
				} catch ( CannotMeetCriteria ex) {
					_out = handler.createExceptionReply();
					CannotMeetCriteriaHelper.write( _out, ex);
				}
				break;
			}
			
			// The creation id arrives as an Any in the FactoryCreationId encoding, the same form
			// that create_object sends back in its out parameter.
			case 88: {
				try {
					// void delete_object
					Any factoryCreationId = FactoryCreationIdHelper.read( _input);
					delete_object( factoryCreationId);
					_out = handler.createReply();
					
				} catch ( ObjectNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// After the creation id, faultId is read as a 64-bit IDL long long and isPrimary as a
			// boolean. This read order is the wire order.
			case 92: {
				try {
					// void activate_object
					Any factoryCreationId = FactoryCreationIdHelper.read( _input);
					long faultId = _input.read_longlong();
					boolean isPrimary = _input.read_boolean();
					activate_object( factoryCreationId, faultId, isPrimary);
					_out = handler.createReply();
					
				} catch ( ObjectNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// Here the creation id is read with read_any directly, without
			// FactoryCreationIdHelper, and is followed by the gateway reference read with
			// read_Object.
			case 96: {
				try {
					// void install_gateway
					Any factoryCreationId;
					factoryCreationId = _input.read_any();
					org.omg.CORBA.Object gateway;
					gateway = _input.read_Object();
					install_gateway( factoryCreationId, gateway);
					_out = handler.createReply();
					
				} catch ( ObjectNotFound ex) {
					_out = handler.createExceptionReply();
					ObjectNotFoundHelper.write( _out, ex);
				}
				break;
			}
			
			// No arguments are read. The Java int result is sent as a 32-bit IDL long with
			// write_long.
			case 100: {
				// long get_load
				int _result;
				_result = get_load();
				_out = handler.createReply();
				_out.write_long( _result);
				
				break;
			}
			
			// From this case on, the operations declare no user exceptions, so no case has a try
			// block and any exception from the servant leaves _invoke for the ORB to handle. The
			// two strings are read with read_string, before the three sequences.
			case 104: {
				// void add_new_type_id
				String typeId;
				typeId = _input.read_string();
				String className;
				className = _input.read_string();
				String[] concreteBases = org.omg.CORBA.StringSeqHelper.read( _input);
				Object[] constructorArgs = AbstractBaseSeqHelper.read( _input);
				MethSignStr[] methodSignatures = MethSignStrsHelper.read( _input);
				add_new_type_id( typeId, className, concreteBases, constructorArgs, methodSignatures);
				_out = handler.createReply();
				
				break;
			}
			
			// Only the type id string is read before the call.
			case 108: {
				// void remove_type_id
				String typeId;
				typeId = _input.read_string();
				remove_type_id( typeId);
				_out = handler.createReply();
				
				break;
			}
			
			// Reads the same two leading strings as add_new_type_id, in the same order.
			case 112: {
				// void modify_class_name_ti
				String typeId;
				typeId = _input.read_string();
				String className;
				className = _input.read_string();
				modify_class_name_ti( typeId, className);
				_out = handler.createReply();
				
				break;
			}
			
			// Reads the same first four arguments as case 104, in the same order, without the
			// method signature sequence.
			case 116: {
				// void modify_class_name_ti_ctr
				String typeId;
				typeId = _input.read_string();
				String className;
				className = _input.read_string();
				String[] concreteBases = org.omg.CORBA.StringSeqHelper.read( _input);
				Object[] constructorArgs = AbstractBaseSeqHelper.read( _input);
				modify_class_name_ti_ctr( typeId, className, concreteBases, constructorArgs);
				_out = handler.createReply();
				
				break;
			}
			
			// The method is described by a single MethSignStr record rather than the sequence that
			// case 104 takes.
			case 120: {
				// void add_new_method_type_id_s
				String typeId;
				typeId = _input.read_string();
				MethSignStr methodSignature = MethSignStrHelper.read( _input);
				add_new_method_type_id_s( typeId, methodSignature);
				_out = handler.createReply();
				
				break;
			}
			
			// The method is described piecewise. Parameter and exception TypeCodes come as two
			// sequences, one int per parameter mode comes as an IDL long sequence, and the return
			// type comes as one char. Nothing here checks that the parameter and mode sequences
			// have equal length; the servant receives them as sent.
			case 124: {
				// void add_new_method_type_id_d
				String typeId;
				typeId = _input.read_string();
				String pubMethName;
				pubMethName = _input.read_string();
				TypeCode[] methodParams = TypeCodeSeqHelper.read( _input);
				TypeCode[] methodExceptions = TypeCodeSeqHelper.read( _input);
				int[] methodParamModes = longseqHelper.read( _input);
				char returnType;
				returnType = _input.read_char();
				add_new_method_type_id_d( typeId, pubMethName, methodParams, methodExceptions, methodParamModes, returnType);
				_out = handler.createReply();
				
				break;
			}
			
			case 128: {
				// void remove_method_type_id
				String typeId;
				typeId = _input.read_string();
				String methodName;
				methodName = _input.read_string();
				remove_method_type_id( typeId, methodName);
				_out = handler.createReply();
				
				break;
			}
			
			// index and newParamMode are 32-bit IDL longs read after the TypeCode. Their ranges
			// are not checked here and are left to the servant.
			case 132: {
				// void modify_meth_type_id_add_param
				String typeId;
				typeId = _input.read_string();
				String pubMethName;
				pubMethName = _input.read_string();
				TypeCode tc;
				tc = _input.read_TypeCode();
				int index;
				index = _input.read_long();
				int newParamMode;
				newParamMode = _input.read_long();
				modify_meth_type_id_add_param( typeId, pubMethName, tc, index, newParamMode);
				_out = handler.createReply();
				
				break;
			}
			
			// Same layout as case 132, minus the trailing parameter mode.
			case 136: {
				// void modify_meth_type_id_add_exc
				String typeId;
				typeId = _input.read_string();
				String pubMethName;
				pubMethName = _input.read_string();
				TypeCode tc;
				tc = _input.read_TypeCode();
				int index;
				index = _input.read_long();
				modify_meth_type_id_add_exc( typeId, pubMethName, tc, index);
				_out = handler.createReply();
				
				break;
			}
			
			// Only a position identifies the parameter to drop, so no TypeCode is read.
			case 140: {
				// void modify_meth_type_id_remove_param
				String typeId;
				typeId = _input.read_string();
				String pubMethName;
				pubMethName = _input.read_string();
				int index;
				index = _input.read_long();
				modify_meth_type_id_remove_param( typeId, pubMethName, index);
				_out = handler.createReply();
				
				break;
			}
			
			// Same layout as case 140, applied to the method's exceptions.
			case 144: {
				// void modify_meth_type_id_remove_exc
				String typeId;
				typeId = _input.read_string();
				String pubMethName;
				pubMethName = _input.read_string();
				int index;
				index = _input.read_long();
				modify_meth_type_id_remove_exc( typeId, pubMethName, index);
				_out = handler.createReply();
				
				break;
			}
			
			// Same read order as case 132: two strings, a TypeCode, then two 32-bit longs.
			case 148: {
				// void modify_meth_type_id_modify_param
				String typeId;
				typeId = _input.read_string();
				String methName;
				methName = _input.read_string();
				TypeCode tc;
				tc = _input.read_TypeCode();
				int modifyIndex;
				modifyIndex = _input.read_long();
				int newParamMode;
				newParamMode = _input.read_long();
				modify_meth_type_id_modify_param( typeId, methName, tc, modifyIndex, newParamMode);
				_out = handler.createReply();
				
				break;
			}
			
			// Same layout as case 152's sibling case 148, minus the parameter mode.
			case 152: {
				// void modify_meth_type_id_modify_exc
				String typeId;
				typeId = _input.read_string();
				String methName;
				methName = _input.read_string();
				TypeCode tc;
				tc = _input.read_TypeCode();
				int modifyIndex;
				modifyIndex = _input.read_long();
				modify_meth_type_id_modify_exc( typeId, methName, tc, modifyIndex);
				_out = handler.createReply();
				
				break;
			}
			
			// The new return type travels as a single IDL char, the same form case 124 uses for
			// returnType.
			case 156: {
				// void modify_meth_type_id_modify_type
				String typeId;
				typeId = _input.read_string();
				String methName;
				methName = _input.read_string();
				char newRetType;
				newRetType = _input.read_char();
				modify_meth_type_id_modify_type( typeId, methName, newRetType);
				_out = handler.createReply();
				
				break;
			}
			
			// This case is reached only if the table holds an identifier that has no case label.
			// Each of the forty current entries has one, so only a table entry added without a
			// case ends here with the INTERNAL system exception.
			default: {
				throw new INTERNAL();
			}
		}
		// The ORB sends whichever stream the case produced, the normal reply or the exception
		// reply.
		return _out;
	}
	
	/**
	 * InterfaceNotFound is the only exception _invoke turns into an exception reply for this
	 * operation.
	 */
	public abstract FaultNotifier get_fault_notifier() throws InterfaceNotFound;
		
	public abstract void register_fault_notifier( FaultNotifier notifier );
		
	public abstract void add_fault_monitor( FaultMonitorInfo info );
		
	public abstract void add_logging_recovery_c( LoggingRecoveryControllerInfo info);
		
	/**
	 * Throwing ObjectGroupNotFound yields an exception reply, while returning normally lets
	 * _invoke write the array with PropertiesHelper.
	 */
	public abstract Property[] get_properties( org.omg.CORBA.Object obj_grp_ref ) throws ObjectGroupNotFound;
		
	public abstract void set_properties_dynamically( org.omg.CORBA.Object obj_grp_ref, Property[] overrides ) throws ObjectGroupNotFound, InvalidProperty, UnsupportedProperty;
		
	public abstract void remove_type_properties( String type_id, Property[] prop_names ) throws InvalidProperty, UnsupportedProperty;
		
	public abstract Property[] get_type_properties( String type_id );
		
	public abstract void set_type_properties( String type_id, Property[] overrides ) throws InvalidProperty, UnsupportedProperty;
		
	public abstract void remove_default_properties( Property[] prop_names ) throws InvalidProperty, UnsupportedProperty;
		
	public abstract Property[] get_default_properties();
		
	public abstract void set_default_properties( Property[] overrides ) throws InvalidProperty, UnsupportedProperty;
		
	public abstract org.omg.CORBA.Object get_member_ref( org.omg.CORBA.Object group_ref, NameComponent[] loc ) throws ObjectGroupNotFound, MemberNotFound;
		
	/**
	 * No user exception is declared, so an unknown id can only be reported through the return
	 * value or a system exception.
	 */
	public abstract org.omg.CORBA.Object get_group_ref( long group_id );
		
	public abstract org.omg.CORBA.Object get_object_group_ref( org.omg.CORBA.Object obj_ref ) throws ObjectGroupNotFound;
		
	public abstract long get_object_group_id( org.omg.CORBA.Object obj_ref ) throws ObjectGroupNotFound;
		
	public abstract NameComponent[][] locations_of_members( org.omg.CORBA.Object obj_grp_ref ) throws ObjectGroupNotFound;
		
	/**
	 * Each of the four declared exceptions has a matching catch in case 60 and reaches the client
	 * as a user exception.
	 */
	public abstract org.omg.CORBA.Object set_primary_member( org.omg.CORBA.Object obj_grp_ref, NameComponent[] loc ) throws ObjectGroupNotFound, MemberNotFound, PrimaryNotSet, BadReplicationStyle;
		
	public abstract org.omg.CORBA.Object remove_member( org.omg.CORBA.Object obj_grp_ref, NameComponent[] loc ) throws ObjectGroupNotFound, MemberNotFound;
		
	public abstract org.omg.CORBA.Object add_member( org.omg.CORBA.Object obj_grp_ref, NameComponent[] loc, org.omg.CORBA.Object member) throws ObjectGroupNotFound, MemberAlreadyPresent, ObjectNotAdded;
		
	/**
	 * The six declared exceptions are exactly the ones case 48 catches, so adding one here also
	 * needs a new catch there.
	 */
	public abstract org.omg.CORBA.Object create_member( org.omg.CORBA.Object obj_grp_ref, NameComponent[] loc, String type_id, Property[] crit) throws ObjectGroupNotFound, MemberAlreadyPresent, NoFactory, ObjectNotCreated, InvalidCriteria, CannotMeetCriteria;
		
	public abstract void modify_meth_type_id_modify_type( String type_id, String meth_name, char new_ret_type );
		
	public abstract void modify_meth_type_id_modify_exc( String type_id, String meth_name, TypeCode tc, int modify_index );
		
	public abstract void modify_meth_type_id_modify_param( String type_id, String meth_name, TypeCode tc, int modify_index, int new_param_mode );
		
	public abstract void modify_meth_type_id_remove_exc( String type_id, String pub_meth_name, int index );
		
	public abstract void modify_meth_type_id_remove_param( String type_id, String pub_meth_name, int index );
		
	public abstract void modify_meth_type_id_add_exc( String type_id, String pub_meth_name, TypeCode tc, int index );
		
	public abstract void modify_meth_type_id_add_param( String type_id, String pub_meth_name, TypeCode tc, int index, int new_param_mode );
		
	public abstract void remove_method_type_id( String type_id, String method_name );
		
	public abstract void add_new_method_type_id_d( String type_id, String pub_meth_name, TypeCode[] methodParams, TypeCode[] methodExceptions, int[] methodParamModes, char returnType );
		
	public abstract void add_new_method_type_id_s( String type_id, MethSignStr methodSignature );
		
	public abstract void modify_class_name_ti_ctr( String type_id, String class_name, String[] concreteBases, Object[] constructorArgs );
		
	public abstract void modify_class_name_ti( String type_id, String class_name );
		
	public abstract void remove_type_id( String type_id );
		
	public abstract void add_new_type_id( String type_id, String class_name, String[] concreteBases, Object[] constructorArgs, MethSignStr[] methoddessignature );
		
	/**
	 * The result is marshalled as a 32-bit IDL long.
	 */
	public abstract int get_load();
		
	/**
	 * The gateway reference arrives already unmarshalled as an untyped object reference.
	 */
	public abstract void install_gateway( org.omg.CORBA.Any factory_creation_id, org.omg.CORBA.Object gateway ) throws ObjectNotFound;
		
	public abstract void activate_object( org.omg.CORBA.Any factory_creation_id, long fault_id, boolean is_primary ) throws ObjectNotFound;
		
	public abstract void delete_object( org.omg.CORBA.Any factory_creation_id ) throws ObjectNotFound;
		
	/**
	 * Implementations must store the creation id in factory_creation_id.value, because case 84
	 * writes that value into the reply right after the returned reference.
	 */
	public abstract org.omg.CORBA.Object create_object( String type_id, Property[] the_criteria, org.omg.CORBA.AnyHolder factory_creation_id) throws NoFactory, ObjectNotCreated, InvalidCriteria, InvalidProperty, CannotMeetCriteria;
		
}
