/*
 * Serves ReplicationManager requests through the POA skeleton by forwarding each operation it
 * defines to a separate ReplicationManagerOperations object, so an implementation need not extend
 * the skeleton class. Each method passes its arguments unchanged to the current delegate, returns
 * its result and lets declared exceptions propagate. The delegate can be replaced at runtime
 * through _delegate. An optional POA given at construction overrides the one the base class would
 * pick in _default_POA.
 */
package org.omg.FT;

import org.omg.CORBA.TypeCode;
import org.omg.PortableServer.POA;

public class ReplicationManagerPOATie
    extends ReplicationManagerPOA
{
    /**
     * Target of every forwarded call. It is dereferenced without a null check, so it must be set
     * before requests arrive.
     */
    private ReplicationManagerOperations _tie;
    /**
     * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
     * the base class.
     */
    private POA _poa;
    /**
     * Leaves _poa unset, so the skeleton's default POA is used.
     */
    public ReplicationManagerPOATie (ReplicationManagerOperations delegate)
    {
        _tie = delegate;
    }
    /**
     * Pins the servant to the given POA; passing null behaves like the one-argument constructor.
     */
    public ReplicationManagerPOATie (ReplicationManagerOperations delegate, POA poa)
    {
        _tie = delegate;
        _poa = poa;
    }
    public ReplicationManagerOperations _delegate ()
    {
        return _tie;
    }
    /**
     * Swaps the implementation: later requests go to the new delegate, while this servant object
     * stays the same.
     */
    public void _delegate (ReplicationManagerOperations delegate)
    {
        _tie = delegate;
    }
    /**
     * Prefers the POA passed at construction; for example, a tie built with only a delegate
     * reports whatever super._default_POA() returns.
     */
    public POA _default_POA ()
    {
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA ();
        }
    }
    /**
     * These four methods implement the calls declared directly in ReplicationManagerOperations and
     * add no logic of their own.
     */
    public void add_logging_recovery_c (org.omg.FT.LoggingRecoveryControllerInfo ii)
    {
        _tie.add_logging_recovery_c (ii);
    } // add_logging_recovery_c
    public void add_fault_monitor (org.omg.FT.FaultMonitorInfo fi)
    {
        _tie.add_fault_monitor (fi);
    } // add_fault_monitor
    public void register_fault_notifier (org.omg.FT.FaultNotifier fault_notifier)
    {
        _tie.register_fault_notifier (fault_notifier);
    } // register_fault_notifier
    /**
     * An InterfaceNotFound thrown by the delegate reaches the caller unchanged.
     */
    public org.omg.FT.FaultNotifier get_fault_notifier ()
        throws org.omg.FT.InterfaceNotFound
    {
        return _tie.get_fault_notifier ();
    } // get_fault_notifier
    /**
     * Property calls for default, per-type and per-group property sets are handled entirely by the
     * delegate; any InvalidProperty or UnsupportedProperty comes from there.
     */
    public void set_default_properties (org.omg.FT.Property[] props)
        throws org.omg.FT.InvalidProperty, org.omg.FT.UnsupportedProperty
    {
        _tie.set_default_properties (props);
    } // set_default_properties
    public org.omg.FT.Property[] get_default_properties ()
    {
        return _tie.get_default_properties ();
    } // get_default_properties
    public void remove_default_properties (org.omg.FT.Property[] props)
        throws org.omg.FT.InvalidProperty, org.omg.FT.UnsupportedProperty
    {
        _tie.remove_default_properties (props);
    } // remove_default_properties
    public void set_type_properties (java.lang.String type_id, org.omg.FT.Property[] overrides)
        throws org.omg.FT.InvalidProperty, org.omg.FT.UnsupportedProperty
    {
        _tie.set_type_properties (type_id, overrides);
    } // set_type_properties
    public org.omg.FT.Property[] get_type_properties (java.lang.String type_id)
    {
        return _tie.get_type_properties (type_id);
    } // get_type_properties
    public void remove_type_properties (java.lang.String type_id, org.omg.FT.Property[] props)
        throws org.omg.FT.InvalidProperty, org.omg.FT.UnsupportedProperty
    {
        _tie.remove_type_properties (type_id, props);
    } // remove_type_properties
    /**
     * The tie does no group lookup itself, so any ObjectGroupNotFound here comes from the
     * delegate.
     */
    public void set_properties_dynamically (org.omg.CORBA.Object object_group, org.omg.FT.Property[] overrides)
        throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.InvalidProperty, org.omg.FT.UnsupportedProperty
    {
        _tie.set_properties_dynamically (object_group, overrides);
    } // set_properties_dynamically
    public org.omg.FT.Property[] get_properties (org.omg.CORBA.Object object_group)
        throws org.omg.FT.ObjectGroupNotFound
    {
        return _tie.get_properties (object_group);
    } // get_properties
    /**
     * Membership calls create, add and remove members, set the primary and list locations.
     * Locations are NameComponent arrays passed through as given, so locations_of_members returns
     * one such array per entry.
     */
    public org.omg.CORBA.Object create_member (org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location, java.lang.String type_id, org.omg.FT.Property[] selective_overrides)
        throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberAlreadyPresent, org.omg.FT.NoFactory, org.omg.FT.ObjectNotCreated, org.omg.FT.InvalidCriteria, org.omg.FT.CannotMeetCriteria
    {
        return _tie.create_member (object_group, the_location, type_id, selective_overrides);
    } // create_member
    public org.omg.CORBA.Object add_member (org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location, org.omg.CORBA.Object member)
        throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberAlreadyPresent, org.omg.FT.ObjectNotAdded
    {
        return _tie.add_member (object_group, the_location, member);
    } // add_member
    public org.omg.CORBA.Object remove_member (org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location)
        throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound
    {
        return _tie.remove_member (object_group, the_location);
    } // remove_member
    public org.omg.CORBA.Object set_primary_member (org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location)
        throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound, org.omg.FT.PrimaryNotSet, org.omg.FT.BadReplicationStyle
    {
        return _tie.set_primary_member (object_group, the_location);
    } // set_primary_member
    public org.omg.CosNaming.NameComponent[][] locations_of_members (org.omg.CORBA.Object object_group)
        throws org.omg.FT.ObjectGroupNotFound
    {
        return _tie.locations_of_members (object_group);
    } // locations_of_members
    /**
     * get_object_group_id and get_group_ref both carry the group id as a Java long, and the tie
     * converts nothing between them.
     */
    public long get_object_group_id (org.omg.CORBA.Object object_group)
        throws org.omg.FT.ObjectGroupNotFound
    {
        return _tie.get_object_group_id (object_group);
    } // get_object_group_id
    public org.omg.CORBA.Object get_object_group_ref (org.omg.CORBA.Object object_group)
        throws org.omg.FT.ObjectGroupNotFound
    {
        return _tie.get_object_group_ref (object_group);
    } // get_object_group_ref
    public org.omg.CORBA.Object get_group_ref (long groupId)
    {
        return _tie.get_group_ref (groupId);
    } // get_group_ref
    public org.omg.CORBA.Object get_member_ref (org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] loc)
        throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound
    {
        return _tie.get_member_ref (object_group, loc);
    } // get_member_ref
    /**
     * the_factory_creation_id is an AnyHolder, so whatever value the delegate stores in it is what
     * the caller receives as the out parameter.
     */
    public org.omg.CORBA.Object create_object (java.lang.String type_id, org.omg.FT.Property[] the_criteria, org.omg.CORBA.AnyHolder the_factory_creation_id)
        throws org.omg.FT.NoFactory, org.omg.FT.ObjectNotCreated, org.omg.FT.InvalidCriteria, org.omg.FT.InvalidProperty, org.omg.FT.CannotMeetCriteria
    {
        return _tie.create_object (type_id, the_criteria, the_factory_creation_id);
    } // create_object
    public void delete_object (org.omg.CORBA.Any the_factory_creation_id)
        throws org.omg.FT.ObjectNotFound
    {
        _tie.delete_object (the_factory_creation_id);
    } // delete_object
    /**
     * Forwards the Any, the key and the skipPrimaryActivation flag as given; an ObjectNotFound
     * from the delegate propagates.
     */
    public void activate_object (org.omg.CORBA.Any factory_create_id, long key, boolean skipPrimaryActivation)
        throws org.omg.FT.ObjectNotFound
    {
        _tie.activate_object ( factory_create_id, key, skipPrimaryActivation);
    }
    public void install_gateway (org.omg.CORBA.Any factory_create_id, org.omg.CORBA.Object group_gateway)
        throws org.omg.FT.ObjectNotFound
    {
        _tie.install_gateway ( factory_create_id, group_gateway);
    }

    /**
     * Returns the delegate's load figure without caching it, so each call queries the
     * implementation again.
     */
    public  int get_load ()
    {
      return _tie.get_load ();
    }


    /**
     * The remaining calls edit type-id and method descriptions held by the delegate. None declares
     * checked exceptions, so failures can surface only as unchecked exceptions.
     */
    public  void add_new_type_id (String type_id, String impl_id, String[] poa_id, Object[] poa_id_data, MethSignStr[] methods)
    {
      _tie.add_new_type_id (type_id, impl_id, poa_id, poa_id_data, methods);
    }

    public  void remove_type_id (String type_id)
    {
      _tie.remove_type_id (type_id);
    }

    public  void modify_class_name_ti (String type_id, String class_name)
    {
      _tie.modify_class_name_ti (type_id, class_name);
    }

    public  void modify_class_name_ti_ctr (String type_id, String class_name, String[] new_policies_id, Object[] new_policies_id_data)
    {
      _tie.modify_class_name_ti_ctr (type_id, class_name, new_policies_id, new_policies_id_data);
    }

    public  void add_new_method_type_id_s (String type_id, MethSignStr method)
    {
      _tie.add_new_method_type_id_s (type_id, method);
    }

    /**
     * Parameter types, exception types and param_flags arrive as separate arrays, and the return
     * type arrives as a single char; the tie passes them in the same order to the delegate.
     */
    public  void add_new_method_type_id_d (String type_id, String method_name, TypeCode[] parameters, TypeCode[] exceptions, int[] param_flags, char return_type)
    {
      _tie.add_new_method_type_id_d ( type_id, method_name, parameters,  exceptions,  param_flags, return_type);
    }

    public  void remove_method_type_id (String type_id, String method_name)
    {
      _tie.remove_method_type_id ( type_id, method_name);
    }

    /**
     * Position arguments here and in the methods below are handed to the delegate unchanged; the
     * tie does no range check.
     */
    public  void modify_meth_type_id_add_param (String type_id, String method_name, TypeCode new_param_type, int new_param_flag, int new_param_position)
    {
      _tie.modify_meth_type_id_add_param ( type_id, method_name, new_param_type, new_param_flag, new_param_position);
    }

    public  void modify_meth_type_id_add_exc (String type_id, String method_name, TypeCode new_exc_type, int new_exc_position)
    {
      _tie.modify_meth_type_id_add_exc ( type_id, method_name, new_exc_type, new_exc_position);
    }

    public  void modify_meth_type_id_remove_param (String type_id, String method_name, int param_position)
    {
      _tie.modify_meth_type_id_remove_param ( type_id, method_name, param_position);
    }

    public  void modify_meth_type_id_remove_exc (String type_id, String method_name, int exc_position)
    {
      _tie.modify_meth_type_id_remove_exc ( type_id, method_name, exc_position);
    }

    public  void modify_meth_type_id_modify_param (String type_id, String method_name, TypeCode param_type, int param_position, int param_flag)
    {
      _tie.modify_meth_type_id_modify_param ( type_id, method_name, param_type, param_position,  param_flag);
    }

    public  void modify_meth_type_id_modify_exc (String type_id, String method_name, TypeCode exc_type, int exc_position)
    {
      _tie.modify_meth_type_id_modify_exc ( type_id, method_name, exc_type, exc_position);
    }

    /**
     * Forwards the new char type for the named method as it is.
     */
    public  void modify_meth_type_id_modify_type (String type_id, String method_name, char type)
    {
      _tie.modify_meth_type_id_modify_type ( type_id, method_name, type);
    }
} // class ReplicationManagerPOATie
