/*
 * Tie-style servant for GenericFactory. Instead of subclassing GenericFactoryPOA, an application
 * passes in any GenericFactoryOperations object. Every operation that the inherited _invoke
 * dispatches is forwarded unchanged to that delegate, and its return value or exception is passed
 * back to the skeleton. An optional POA given at construction overrides the servant's default POA.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.TypeCode;
import org.omg.PortableServer.POA;

public class GenericFactoryPOATie extends GenericFactoryPOA {
	/**
	 * Target of every forwarded call; it must be non-null before requests arrive, because each
	 * method dereferences it without a check.
	 */
	private GenericFactoryOperations _tie;
	/**
	 * POA returned by _default_POA when set; it stays null when the one-argument constructor is
	 * used.
	 */
	private POA _poa;

	public GenericFactoryPOATie(final GenericFactoryOperations delegate) {
		this._tie = delegate;
	}

	public GenericFactoryPOATie(final GenericFactoryOperations delegate, final POA poa) {
		this._tie = delegate;
		this._poa = poa;
	}

	public GenericFactoryOperations _delegate() {
		return this._tie;
	}

	/**
	 * Replaces the delegate; requests dispatched afterwards go to the new object.
	 */
	public void _delegate(final GenericFactoryOperations delegate) {
		this._tie = delegate;
	}

	/**
	 * Falls back to Servant's default POA when no POA was supplied.
	 */
	public POA _default_POA() {
		if (this._poa != null) {
			return this._poa;
		}
		return super._default_POA();
	}

	/**
	 * The AnyHolder object is handed through as is, so the value the delegate sets is the one
	 * GenericFactoryPOA then writes into the reply.
	 */
	public org.omg.CORBA.Object create_object(final String theType, final Property[] the_criteria,
			final AnyHolder theFactoryCreationId) throws NoFactory, ObjectNotCreated, InvalidCriteria, InvalidProperty,
			CannotMeetCriteria {
		return this._tie.create_object(theType, the_criteria, theFactoryCreationId);
	}

	public void delete_object(final Any theFactoryCreationId) throws ObjectNotFound {
		this._tie.delete_object(theFactoryCreationId);
	}

	public void activate_object(final Any theFactoryCreationId, final long timeout, final boolean startup)
			throws ObjectNotFound {
		this._tie.activate_object(theFactoryCreationId, timeout, startup);
	}

	public void install_gateway(final Any theFactoryCreationId, final org.omg.CORBA.Object gateway) throws ObjectNotFound {
		this._tie.install_gateway(theFactoryCreationId, gateway);
	}

	public int get_load() {
		return this._tie.get_load();
	}

	/**
	 * Field names and field objects arrive as separate parallel arrays, and the delegate receives
	 * the same array references.
	 */
	public void add_new_type_id(final String orb_unique_type_id, final String user_class_name, final String[] field_names,
			final Object[] field_objects, final MethSignStr[] meths) {
		this._tie.add_new_type_id(orb_unique_type_id, user_class_name, field_names, field_objects, meths);
	}

	public void remove_type_id(final String orb_unique_type_id) {
		this._tie.remove_type_id(orb_unique_type_id);
	}

	public void modify_class_name_ti(final String the_type_id, final String new_user_class_name) {
		this._tie.modify_class_name_ti(the_type_id, new_user_class_name);
	}

	public void modify_class_name_ti_ctr(final String the_type_id, final String new_user_class_name,
			final String[] new_field_names, final Object[] new_field_objects) {
		this._tie.modify_class_name_ti_ctr(the_type_id, new_user_class_name, new_field_names, new_field_objects);
	}

	public void add_new_method_type_id_s(final String the_type_id, final MethSignStr an_operation) {
		this._tie.add_new_method_type_id_s(the_type_id, an_operation);
	}

	/**
	 * The skeleton passes the first TypeCode sequence it reads as _result and the second as args.
	 */
	public void add_new_method_type_id_d(final String the_type_id, final String name, final TypeCode[] _result,
			final TypeCode[] args, final int[] arg_modes, final char mode) {
		this._tie.add_new_method_type_id_d(the_type_id, name, _result, args, arg_modes, mode);
	}

	public void remove_method_type_id(final String the_type_id, final String method_name) {
		this._tie.remove_method_type_id(the_type_id, method_name);
	}

	public void modify_meth_type_id_add_param(final String the_type_id, final String method_name,
			final TypeCode param_type, final int param_mode, final int position) {
		this._tie.modify_meth_type_id_add_param(the_type_id, method_name, param_type, param_mode, position);
	}

	public void modify_meth_type_id_add_exc(final String the_type_id, final String method_name, final TypeCode exc_type,
			final int position) {
		this._tie.modify_meth_type_id_add_exc(the_type_id, method_name, exc_type, position);
	}

	public void modify_meth_type_id_remove_param(final String the_type_id, final String method_name,
			final int position) {
		this._tie.modify_meth_type_id_remove_param(the_type_id, method_name, position);
	}

	public void modify_meth_type_id_remove_exc(final String the_type_id, final String method_name, final int position) {
		this._tie.modify_meth_type_id_remove_exc(the_type_id, method_name, position);
	}

	public void modify_meth_type_id_modify_param(final String the_type_id, final String method_name,
			final TypeCode param_type, final int param_mode, final int position) {
		this._tie.modify_meth_type_id_modify_param(the_type_id, method_name, param_type, param_mode, position);
	}

	public void modify_meth_type_id_modify_exc(final String the_type_id, final String method_name, final TypeCode exc_type,
			final int position) {
		this._tie.modify_meth_type_id_modify_exc(the_type_id, method_name, exc_type, position);
	}

	public void modify_meth_type_id_modify_type(final String the_type_id, final String method_name, final char method_type) {
		this._tie.modify_meth_type_id_modify_type(the_type_id, method_name, method_type);
	}
}
