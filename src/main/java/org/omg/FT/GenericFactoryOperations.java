/*
 * Declares the factory's operations. create_object fills a holder with a creation id, which
 * delete_object, activate_object and install_gateway take back to identify the object. get_load
 * reports load, and the remaining operations edit a registry keyed by type_id that holds class
 * names, field values and method signatures. Method edits name the method by type_id and
 * method_name and address parameters and exceptions by index.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;

public interface GenericFactoryOperations {

    /**
     * Returns the new reference and sets factory_creation_id; the five declared exceptions report
     * refusal or failure.
     */
    public org.omg.CORBA.Object create_object(String type_id, Property factory_creation_c[], org.omg.CORBA.AnyHolder factory_creation_id) throws org.omg.FT.NoFactory, org.omg.FT.ObjectNotCreated, org.omg.FT.InvalidCriteria, org.omg.FT.InvalidProperty, org.omg.FT.CannotMeetCriteria;

    public void delete_object(org.omg.CORBA.Any factory_creation_id) throws org.omg.FT.ObjectNotFound;

	public void activate_object(org.omg.CORBA.Any factory_creation_id, long incarnation, boolean informNewReplicas) throws org.omg.FT.ObjectNotFound;

    public void install_gateway(org.omg.CORBA.Any factory_creation_id, org.omg.CORBA.Object group) throws org.omg.FT.ObjectNotFound;

    public int get_load();

    // dynamic type info.

    public void add_new_type_id(String type_id, String class_name, String field_names[], Object field_values[], MethSignStr meth_signatures[]);

    public void remove_type_id(String type_id);

    public void modify_class_name_ti(String type_id, String class_name);

    /**
     * Like modify_class_name_ti, but also supplies field names and values in the form
     * add_new_type_id takes.
     */
    public void modify_class_name_ti_ctr(String type_id, String class_name, String field_names[], Object field_values[]);

    // adding methods

    public void add_new_method_type_id_s(String type_id, MethSignStr method_signature);

    /**
     * Counterpart of add_new_method_type_id_s, with the signature given as separate parts instead
     * of a MethSignStr.
     */
    public void add_new_method_type_id_d(String type_id, String method_name, TypeCode param_types[], TypeCode exc_types[], int modes[], char result_type);

    // removing methods

    public void remove_method_type_id(String type_id, String method_name);

    // adding various elements

    public void modify_meth_type_id_add_param(String type_id, String method_name, TypeCode param_type, int index, int param_mode);

    public void modify_meth_type_id_add_exc(String type_id, String method_name, TypeCode exc_type, int index);

    // removing various elements

    public void modify_meth_type_id_remove_param(String type_id, String method_name, int index);

    public void modify_meth_type_id_remove_exc(String type_id, String method_name, int index);


    // modifying various elements

    public void modify_meth_type_id_modify_param(String type_id, String method_name, TypeCode param_type, int index, int param_mode);

    public void modify_meth_type_id_modify_exc(String type_id, String method_name, TypeCode exc_type, int index);

    /**
     * Changes only the result type of an existing method.
     */
    public void modify_meth_type_id_modify_type(String type_id, String method_name, char result_type);

}
