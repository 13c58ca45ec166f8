/*
 * Serves object-group management requests through the skeleton it extends by forwarding each
 * operation unchanged to a held ObjectGroupManagerOperations delegate, so the implementing object
 * need not inherit from the skeleton. Arguments, results and declared exceptions pass straight
 * through. The delegate can be replaced after construction, and an optional POA given at
 * construction overrides the inherited default POA.
 */
package org.omg.FT;

import org.omg.CosNaming.NameComponent;
import org.omg.PortableServer.POA;

public class ObjectGroupManagerPOATie 
    extends ObjectGroupManagerPOA
{
    /**
     * Target of every forwarded call; nothing here checks it for null, so a null delegate shows up
     * as a NullPointerException on the first forwarded operation.
     */
    private ObjectGroupManagerOperations _tie;
    /**
     * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
     * the inherited choice.
     */
    private POA _poa;
    public ObjectGroupManagerPOATie( ObjectGroupManagerOperations delegate )
    {
        _tie = delegate;
    }
    public ObjectGroupManagerPOATie( ObjectGroupManagerOperations delegate, POA poa )
    {
        _tie = delegate;
        _poa = poa;
    }
    public ObjectGroupManagerOperations _delegate()
    {
        return _tie;
    }
    /**
     * Replaces the target for calls made after this point; the servant's POA and its registration
     * are left untouched.
     */
    public void _delegate( ObjectGroupManagerOperations delegate )
    {
        _tie = delegate;
    }
    /**
     * A POA supplied at construction takes precedence; without one, the skeleton's inherited
     * default is returned.
     */
    public POA _default_POA()
    {
        if ( _poa != null )
            return _poa;
        else
            return super._default_POA();
    }
    /**
     * Exceptions thrown by the delegate, such as NoFactory or InvalidCriteria, propagate unchanged
     * to whoever invoked this method.
     */
    public org.omg.CORBA.Object create_member(org.omg.CORBA.Object object_group, NameComponent[] factory_location, String the_type_id, Property[] the_criteria)
    throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberAlreadyPresent, org.omg.FT.NoFactory, org.omg.FT.ObjectNotCreated, org.omg.FT.InvalidCriteria, org.omg.FT.CannotMeetCriteria
    {
        return _tie.create_member( object_group, factory_location, the_type_id, the_criteria );
    } // create_member
    public org.omg.CORBA.Object add_member(org.omg.CORBA.Object object_group, NameComponent[] member_location, org.omg.CORBA.Object member)
    throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberAlreadyPresent, org.omg.FT.ObjectNotAdded
    {
        return _tie.add_member( object_group, member_location, member );
    } // add_member
    public org.omg.CORBA.Object remove_member(org.omg.CORBA.Object object_group, NameComponent[] member_location)
    throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound
    {
        return _tie.remove_member( object_group, member_location );
    } // remove_member
    public org.omg.CORBA.Object set_primary_member(org.omg.CORBA.Object object_group, NameComponent[] member_location)
    throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound, org.omg.FT.PrimaryNotSet, org.omg.FT.BadReplicationStyle
    {
        return _tie.set_primary_member( object_group, member_location );
    } // set_primary_member
    public NameComponent[][] locations_of_members(org.omg.CORBA.Object object_group)
    throws org.omg.FT.ObjectGroupNotFound
    {
        return _tie.locations_of_members( object_group );
    } // locations_of_members
    public long get_object_group_id(org.omg.CORBA.Object object_group)
    throws org.omg.FT.ObjectGroupNotFound
    {
        return _tie.get_object_group_id( object_group );
    } // get_object_group_id
    public org.omg.CORBA.Object get_object_group_ref(org.omg.CORBA.Object object_group)
    throws org.omg.FT.ObjectGroupNotFound
    {
        return _tie.get_object_group_ref( object_group );
    } // get_object_group_ref
    /**
     * Unlike the other lookups, this declares no user exception, so an unknown id can only surface
     * as the delegate's return value or a runtime exception.
     */
    public org.omg.CORBA.Object get_group_ref(long group_id)
    {
        return _tie.get_group_ref( group_id );
    } // get_group_ref
    public org.omg.CORBA.Object get_member_ref(org.omg.CORBA.Object object_group, NameComponent[] member_location)
    throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound
    {
        return _tie.get_member_ref( object_group, member_location );
    } // get_member_ref
} // class ObjectGroupManagerPOATie
