/*
 * Declares the nine ObjectGroupManager operations shared by the remote interface and the servant
 * base class. They create, add and remove members of a group at a location, choose the primary,
 * and look up member locations, group ids and references. Failures are reported as declared user
 * exceptions.
 */
package org.omg.FT;

import org.omg.CosNaming.NameComponent;

public interface ObjectGroupManagerOperations
{
    org.omg.CORBA.Object create_member(org.omg.CORBA.Object object_group, NameComponent[] loc, String type_id, Property[] p)
        throws ObjectGroupNotFound,
               MemberAlreadyPresent,
               NoFactory,
               ObjectNotCreated,
               InvalidCriteria,
               CannotMeetCriteria;
    org.omg.CORBA.Object add_member(org.omg.CORBA.Object object_group, NameComponent[] loc, org.omg.CORBA.Object member)
        throws ObjectGroupNotFound,
               MemberAlreadyPresent,
               ObjectNotAdded;
    org.omg.CORBA.Object remove_member(org.omg.CORBA.Object object_group, NameComponent[] loc)
        throws ObjectGroupNotFound,
               MemberNotFound;
    org.omg.CORBA.Object set_primary_member(org.omg.CORBA.Object object_group, NameComponent[] loc)
        throws ObjectGroupNotFound,
               MemberNotFound,
               PrimaryNotSet,
               BadReplicationStyle;
    /**
     * Returns an array of locations, each a NameComponent path; the skeleton marshals it with
     * LocationsHelper.
     */
    NameComponent[][] locations_of_members(org.omg.CORBA.Object object_group)
        throws ObjectGroupNotFound;
    long get_object_group_id(org.omg.CORBA.Object object_group)
        throws ObjectGroupNotFound;
    org.omg.CORBA.Object get_object_group_ref(org.omg.CORBA.Object object_group)
        throws ObjectGroupNotFound;
    /**
     * Takes a numeric group id rather than a group reference, and declares no exception for an
     * unknown id.
     */
    org.omg.CORBA.Object get_group_ref(long group_id);
    org.omg.CORBA.Object get_member_ref(org.omg.CORBA.Object object_group, NameComponent[] loc)
        throws ObjectGroupNotFound,
               MemberNotFound;
}
