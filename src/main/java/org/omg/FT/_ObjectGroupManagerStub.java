/*
 * Client-side stub through which a caller invokes the nine ObjectGroupManager operations, either
 * across the ORB or directly on a servant in the same process. Each operation runs the same loop.
 * When _is_local() is false, it marshals the arguments with the FT helper classes in IDL order,
 * sends them with _invoke, unmarshals the reply, and maps user-exception repository ids back to
 * typed exceptions, resending after a RemarshalException. When local, it gets the servant through
 * _servant_preinvoke, typed against the cached operations interface _opsClass, and pairs each
 * successful preinvoke with _servant_postinvoke. Any throwable leaving a method is rethrown
 * unchanged by __throw.
 */
package org.omg.FT;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ServantObject;

/**
 * Inherits its delegate and request plumbing from ObjectImpl, so a stub is only usable once the
 * ORB has set a delegate on it; every call below goes through that delegate.
 */
public class _ObjectGroupManagerStub extends org.omg.CORBA.portable.ObjectImpl
        implements org.omg.FT.ObjectGroupManager
{

    /**
     * The single repository id this stub claims; _is_a checks and narrowing compare against these
     * strings, so the text must match the id the server registers exactly.
     */
    static final String[] _ids_list = {"IDL:omg.org/FT/ObjectGroupManager:1.0"};

    /**
     * Returns the shared static array itself rather than a copy, so every caller sees the same
     * instance.
     */
    public String[] _ids()
    { return _ids_list; }

    /**
     * Asks the manager to build a new member of the given group at the given location, of the
     * named type and with the given criteria. It returns the group reference from the reply or the
     * servant. The six declared user exceptions are the only ones mapped back to their own types.
     */
    public org.omg.CORBA.Object create_member(org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location, String type_id, org.omg.FT.Property[] the_criteria)
            throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberAlreadyPresent, org.omg.FT.NoFactory, org.omg.FT.ObjectNotCreated, org.omg.FT.InvalidCriteria, org.omg.FT.CannotMeetCriteria
    {
        // Stays null on the remote path; it is assigned only once _servant_preinvoke hands back a
        // servant, and the local block after the loop relies on that.
        ServantObject __servobj = null;
        try
        {
            // Exits only by returning a remote result, by throwing, or by breaking once a local
            // servant is obtained. A remarshal request or a null preinvoke sends control round
            // again, and _is_local() is rechecked each time.
            while(true)
            {
                // Chooses the path per attempt, because the delegate may report a different
                // locality after a forward or after the servant becomes unavailable.
                if(!_is_local())
                {
                    // Declared outside the try so the finally can pass it to _releaseReply even
                    // when _invoke throws and it is still null.
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        // The second argument requests a reply, which is why _invoke returns an
                        // input stream that must later be released.
                        org.omg.CORBA.portable.OutputStream __out = _request("create_member", true);
                        // Arguments must be written in the same order and with the same helpers
                        // the server uses to read them; reordering these writes would make the
                        // server decode the wrong fields.
                        org.omg.FT.ObjectGroupHelper.write(__out, object_group);
                        org.omg.FT.LocationHelper.write(__out, the_location);
                        org.omg.FT.TypeIdHelper.write(__out, type_id);
                        org.omg.FT.CriteriaHelper.write(__out, the_criteria);
                        // Blocks until the reply arrives; a user exception comes back as
                        // ApplicationException and a retry request as RemarshalException, both
                        // handled below.
                        __in = _invoke(__out);
                        // The result is fully unmarshalled before the return leaves the try, so
                        // releasing the reply in the finally cannot affect it.
                        org.omg.CORBA.Object __result = org.omg.FT.ObjectGroupHelper.read(__in);
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        // The repository id picks which helper decodes the exception body from the
                        // reply stream; the first match wins. For example, an id equal to
                        // NoFactoryHelper.id() makes NoFactoryHelper.read rebuild and throw a
                        // NoFactory.
                        String __id = __ex.getId();
                        if(__id.equals(org.omg.FT.ObjectGroupNotFoundHelper.id()))
                            throw org.omg.FT.ObjectGroupNotFoundHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.MemberAlreadyPresentHelper.id()))
                            throw org.omg.FT.MemberAlreadyPresentHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.NoFactoryHelper.id()))
                            throw org.omg.FT.NoFactoryHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.ObjectNotCreatedHelper.id()))
                            throw org.omg.FT.ObjectNotCreatedHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.InvalidCriteriaHelper.id()))
                            throw org.omg.FT.InvalidCriteriaHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.CannotMeetCriteriaHelper.id()))
                            throw org.omg.FT.CannotMeetCriteriaHelper.read(__ex.getInputStream());
                        // An id not in this operation's raises list becomes a CORBA UNKNOWN system
                        // exception carrying that id, since the method may not throw undeclared
                        // user exceptions.
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    // Reached only after a RemarshalException, which the empty catch swallows; the
                    // loop then builds and sends the request again.
                    continue;
                }
                // Returns null when a direct local call cannot be made, in which case the loop
                // repeats rather than entering the local block with no servant.
                __servobj = _servant_preinvoke("create_member", _opsClass);
                if(__servobj != null)
                    break;
            }
            org.omg.CORBA.Object $result;
            // The cast to ObjectGroupManagerOperations matches the _opsClass type given to
            // preinvoke, and postinvoke runs in the finally whether the servant returns or throws.
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).create_member(object_group, the_location, type_id, the_criteria); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            // Catches user exceptions from the servant, the typed exceptions rebuilt above,
            // UNKNOWN and system exceptions alike, and passes them on unchanged so callers see the
            // original type.
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Adds an existing object as a member at the given location and returns the group reference.
     * It maps three declared user exceptions; others become UNKNOWN.
     */
    public org.omg.CORBA.Object add_member(org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location, org.omg.CORBA.Object member)
            throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberAlreadyPresent, org.omg.FT.ObjectNotAdded
    {
        ServantObject __servobj = null;
        try
        {
            while(true)
            {
                if(!_is_local())
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("add_member", true);
                        org.omg.FT.ObjectGroupHelper.write(__out, object_group);
                        org.omg.FT.LocationHelper.write(__out, the_location);
                        // The member is written as a plain object reference, unlike object_group,
                        // which goes through ObjectGroupHelper.
                        __out.write_Object(member);
                        __in = _invoke(__out);
                        org.omg.CORBA.Object __result = org.omg.FT.ObjectGroupHelper.read(__in);
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String __id = __ex.getId();
                        if(__id.equals(org.omg.FT.ObjectGroupNotFoundHelper.id()))
                            throw org.omg.FT.ObjectGroupNotFoundHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.MemberAlreadyPresentHelper.id()))
                            throw org.omg.FT.MemberAlreadyPresentHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.ObjectNotAddedHelper.id()))
                            throw org.omg.FT.ObjectNotAddedHelper.read(__ex.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    continue;
                }
                __servobj = _servant_preinvoke("add_member", _opsClass);
                if(__servobj != null)
                    break;
            }
            org.omg.CORBA.Object $result;
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).add_member(object_group, the_location, member); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Removes the member at the given location and returns the group reference, mapping
     * ObjectGroupNotFound and MemberNotFound.
     */
    public org.omg.CORBA.Object remove_member(org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location)
            throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound
    {
        ServantObject __servobj = null;
        try
        {
            while(true)
            {
                if(!_is_local())
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("remove_member", true);
                        org.omg.FT.ObjectGroupHelper.write(__out, object_group);
                        org.omg.FT.LocationHelper.write(__out, the_location);
                        // Only the group and the location are sent; the reply carries the group
                        // reference.
                        __in = _invoke(__out);
                        org.omg.CORBA.Object __result = org.omg.FT.ObjectGroupHelper.read(__in);
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String __id = __ex.getId();
                        if(__id.equals(org.omg.FT.ObjectGroupNotFoundHelper.id()))
                            throw org.omg.FT.ObjectGroupNotFoundHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.MemberNotFoundHelper.id()))
                            throw org.omg.FT.MemberNotFoundHelper.read(__ex.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    continue;
                }
                __servobj = _servant_preinvoke("remove_member", _opsClass);
                if(__servobj != null)
                    break;
            }
            org.omg.CORBA.Object $result;
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).remove_member(object_group, the_location); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Makes the member at the location the group's primary and returns the group reference.
     * Besides the lookup failures, it can surface PrimaryNotSet and BadReplicationStyle from the
     * server.
     */
    public org.omg.CORBA.Object set_primary_member(org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location)
            throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound, org.omg.FT.PrimaryNotSet, org.omg.FT.BadReplicationStyle
    {
        ServantObject __servobj = null;
        try
        {
            while(true)
            {
                if(!_is_local())
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("set_primary_member", true);
                        org.omg.FT.ObjectGroupHelper.write(__out, object_group);
                        org.omg.FT.LocationHelper.write(__out, the_location);
                        __in = _invoke(__out);
                        org.omg.CORBA.Object __result = org.omg.FT.ObjectGroupHelper.read(__in);
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String __id = __ex.getId();
                        if(__id.equals(org.omg.FT.ObjectGroupNotFoundHelper.id()))
                            throw org.omg.FT.ObjectGroupNotFoundHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.MemberNotFoundHelper.id()))
                            throw org.omg.FT.MemberNotFoundHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.PrimaryNotSetHelper.id()))
                            throw org.omg.FT.PrimaryNotSetHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.BadReplicationStyleHelper.id()))
                            throw org.omg.FT.BadReplicationStyleHelper.read(__ex.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    continue;
                }
                __servobj = _servant_preinvoke("set_primary_member", _opsClass);
                if(__servobj != null)
                    break;
            }
            org.omg.CORBA.Object $result;
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).set_primary_member(object_group, the_location); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Returns one location, itself a NameComponent array, per member of the group. The same loop
     * applies, with only ObjectGroupNotFound mapped.
     */
    public org.omg.CosNaming.NameComponent[][] locations_of_members(org.omg.CORBA.Object object_group)
            throws org.omg.FT.ObjectGroupNotFound
    {
        ServantObject __servobj = null;
        try
        {
            while(true)
            {
                if(!_is_local())
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("locations_of_members", true);
                        org.omg.FT.ObjectGroupHelper.write(__out, object_group);
                        __in = _invoke(__out);
                        // LocationsHelper reads a sequence of locations, giving an array of
                        // NameComponent arrays.
                        org.omg.CosNaming.NameComponent __result[][] = org.omg.FT.LocationsHelper.read(__in);
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String __id = __ex.getId();
                        if(__id.equals(org.omg.FT.ObjectGroupNotFoundHelper.id()))
                            throw org.omg.FT.ObjectGroupNotFoundHelper.read(__ex.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    continue;
                }
                __servobj = _servant_preinvoke("locations_of_members", _opsClass);
                if(__servobj != null)
                    break;
            }
            org.omg.CosNaming.NameComponent $result[][];
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).locations_of_members(object_group); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Returns the numeric group id, read from the reply through ObjectGroupIdHelper as a Java
     * long.
     */
    public long get_object_group_id(org.omg.CORBA.Object object_group)
            throws org.omg.FT.ObjectGroupNotFound
    {
        ServantObject __servobj = null;
        try
        {
            while(true)
            {
                if(!_is_local())
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("get_object_group_id", true);
                        org.omg.FT.ObjectGroupHelper.write(__out, object_group);
                        __in = _invoke(__out);
                        // The id is returned as a primitive; there is no null case on this path.
                        long __result = org.omg.FT.ObjectGroupIdHelper.read(__in);
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String __id = __ex.getId();
                        if(__id.equals(org.omg.FT.ObjectGroupNotFoundHelper.id()))
                            throw org.omg.FT.ObjectGroupNotFoundHelper.read(__ex.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    continue;
                }
                __servobj = _servant_preinvoke("get_object_group_id", _opsClass);
                if(__servobj != null)
                    break;
            }
            long $result;
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).get_object_group_id(object_group); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Returns the current group reference for the given group, with the same marshalling as the
     * lookups above.
     */
    public org.omg.CORBA.Object get_object_group_ref(org.omg.CORBA.Object object_group)
            throws org.omg.FT.ObjectGroupNotFound
    {
        ServantObject __servobj = null;
        try
        {
            while(true)
            {
                if(!_is_local())
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("get_object_group_ref", true);
                        org.omg.FT.ObjectGroupHelper.write(__out, object_group);
                        __in = _invoke(__out);
                        org.omg.CORBA.Object __result = org.omg.FT.ObjectGroupHelper.read(__in);
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String __id = __ex.getId();
                        if(__id.equals(org.omg.FT.ObjectGroupNotFoundHelper.id()))
                            throw org.omg.FT.ObjectGroupNotFoundHelper.read(__ex.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    continue;
                }
                __servobj = _servant_preinvoke("get_object_group_ref", _opsClass);
                if(__servobj != null)
                    break;
            }
            org.omg.CORBA.Object $result;
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).get_object_group_ref(object_group); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Looks a group reference up by numeric id. It declares no user exceptions, so every
     * ApplicationException here is turned into UNKNOWN.
     */
    public org.omg.CORBA.Object get_group_ref(long group_id)
    {
        ServantObject __servobj = null;
        try
        {
            while(true)
            {
                if(!_is_local())
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("get_group_ref", true);
                        // The id is written with the same helper get_object_group_id uses to read
                        // it, so ids pass between these two calls unchanged.
                        org.omg.FT.ObjectGroupIdHelper.write(__out, group_id);
                        __in = _invoke(__out);
                        org.omg.CORBA.Object __result = org.omg.FT.ObjectGroupHelper.read(__in);
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String __id = __ex.getId();
                        // With no raises list, there is nothing to match; the id is kept only in
                        // the UNKNOWN message.
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    continue;
                }
                __servobj = _servant_preinvoke("get_group_ref", _opsClass);
                if(__servobj != null)
                    break;
            }
            org.omg.CORBA.Object $result;
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).get_group_ref(group_id); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Returns the reference of the member at the given location within the group.
     */
    public org.omg.CORBA.Object get_member_ref(org.omg.CORBA.Object object_group, org.omg.CosNaming.NameComponent[] the_location)
            throws org.omg.FT.ObjectGroupNotFound, org.omg.FT.MemberNotFound
    {
        ServantObject __servobj = null;
        try
        {
            while(true)
            {
                if(!_is_local())
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("get_member_ref", true);
                        org.omg.FT.ObjectGroupHelper.write(__out, object_group);
                        org.omg.FT.LocationHelper.write(__out, the_location);
                        __in = _invoke(__out);
                        // The member reference is read as a plain object reference, mirroring how
                        // add_member writes one.
                        org.omg.CORBA.Object __result = __in.read_Object();
                        return __result;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String __id = __ex.getId();
                        if(__id.equals(org.omg.FT.ObjectGroupNotFoundHelper.id()))
                            throw org.omg.FT.ObjectGroupNotFoundHelper.read(__ex.getInputStream());
                        if(__id.equals(org.omg.FT.MemberNotFoundHelper.id()))
                            throw org.omg.FT.MemberNotFoundHelper.read(__ex.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + __id);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __ex) { }
                    finally
                    { _releaseReply(__in); }
                    continue;
                }
                __servobj = _servant_preinvoke("get_member_ref", _opsClass);
                if(__servobj != null)
                    break;
            }
            org.omg.CORBA.Object $result;
            try
            { $result = ((ObjectGroupManagerOperations)__servobj.servant).get_member_ref(object_group, the_location); }
            finally
            { _servant_postinvoke(__servobj); }
            return $result;
        }
        catch(Throwable throwable)
        {
            Throwable __ex = throwable;
            throw __throw(__ex);
        }
    }

    /**
     * Set once in the static block and passed to each _servant_preinvoke as the type the local
     * servant must have.
     */
    private static final Class _opsClass;

    /**
     * Turns a missing class into NoClassDefFoundError, so a failure surfaces as an error during
     * class initialisation instead of a checked exception the static block could not throw.
     */
    static Class classForName(String __className)
    {
        try
        { return Class.forName(__className); }
        catch(ClassNotFoundException __ex)
        { throw new NoClassDefFoundError(__ex.getMessage()); }
    }

    /**
     * Package-visible cache of the loaded operations interface, checked first by the static block.
     */
    static Class opsClassCache;

    /**
     * Runs once when the class initialises; each stub method depends on _opsClass being set here
     * before any call.
     */
    static 
    {
        Class c = opsClassCache;
        if(c == null)
            opsClassCache = c = classForName("org.omg.FT.ObjectGroupManagerOperations");
        // From here on _opsClass is final and non-null, since classForName either returns a class
        // or throws.
        _opsClass = c;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException __throw(Throwable __ex) throws T
    {
        // The unchecked cast lets a checked exception escape a method that does not declare it;
        // the RuntimeException return type only lets callers write "throw __throw(...)", and no
        // value is ever returned.
        throw (T)__ex;
    }
}
