/*
 * Server-side skeleton for ObjectGroupManager: a concrete subclass implements the nine operations,
 * and the ORB hands each incoming request to _invoke. _invoke maps the operation name to a case
 * through a static table and reads the arguments from the request stream in parameter order. It
 * then calls the abstract method and writes either a normal reply holding the result or an
 * exception reply holding the caught user exception. _this and _all_interfaces present the servant
 * as an object with the single ObjectGroupManager repository id.
 */
package org.omg.FT;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNaming.NameComponent;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ObjectGroupManagerPOA
    extends Servant
    implements ObjectGroupManagerOperations,
               InvokeHandler
{
    /**
     * Narrows the servant's generic reference from _this_object. The _is_a test in narrow passes
     * because _all_interfaces reports the same id that ObjectGroupManagerHelper checks.
     */
    public ObjectGroupManager _this()
    {
        return ObjectGroupManagerHelper.narrow(_this_object());
    }

    /**
     * Same narrowing, but the reference comes from _this_object(orb), the variant that is given an
     * explicit ORB.
     */
    public ObjectGroupManager _this(ORB orb)
    {
        return ObjectGroupManagerHelper.narrow(_this_object(orb));
    }

    /**
     * Holds the same string that ObjectGroupManagerHelper.id() returns; the two must stay
     * identical for narrow to accept this servant's references.
     */
    private static String[] _ids_list =
    {
        "IDL:omg.org/FT/ObjectGroupManager:1.0"
    };

    /**
     * Ignores both arguments, so every object this servant incarnates reports the same single
     * interface. The shared static array itself is returned, not a copy.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    /**
     * Maps each operation name to the case label that handles it in _invoke. The values step by 4
     * and only have to equal their case labels.
     */
    private static Hashtable _ops_Hash = new Hashtable();

    static
    {
        // Keys are the exact operation names that arrive in requests, so a new operation needs
        // both an entry here and a case with the same number in _invoke.
        _ops_Hash.put("create_member", new Integer(0));
        _ops_Hash.put("add_member", new Integer(4));
        _ops_Hash.put("remove_member", new Integer(8));
        _ops_Hash.put("set_primary_member", new Integer(12));
        _ops_Hash.put("locations_of_members", new Integer(16));
        _ops_Hash.put("get_object_group_id", new Integer(20));
        _ops_Hash.put("get_object_group_ref", new Integer(24));
        _ops_Hash.put("get_group_ref", new Integer(28));
        _ops_Hash.put("get_member_ref", new Integer(32));
    }

    /**
     * Returns the reply stream already filled in. Each case calls exactly one of createReply or
     * createExceptionReply, and only after the implementation has returned or thrown.
     */
    public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh)
    {
        OutputStream _out = null;
        Object open_result = null;
        Integer OIndex = (Integer)_ops_Hash.get(opName);
        // An unknown operation name is rejected with the BAD_OPERATION system exception before any
        // argument is read.
        if (OIndex == null)
            throw new BAD_OPERATION();

        // Each case must read arguments in IDL parameter order because the stream is sequential;
        // for create_member that order is group, location, type id, then criteria.
        switch (OIndex.intValue())
        {
            case 0: // create_member
                {
                    org.omg.CORBA.Object object_group = ObjectGroupHelper.read(in);
                    NameComponent[] loc = LocationHelper.read(in);
                    String type_id = TypeIdHelper.read(in);
                    Property[] p = CriteriaHelper.read(in);
                    org.omg.CORBA.Object result;
                    // The reply is created inside the try, after the call returns, so a declared
                    // exception can still get an exception reply instead.
                    try
                    {
                        result = create_member(object_group, loc, type_id, p);
                        _out = rh.createReply();
                        ObjectGroupHelper.write(_out, result);
                    }
                    catch (ObjectGroupNotFound ex)
                    {
                        // Each declared user exception has its own catch and is written with its
                        // own helper. Anything else the implementation throws is not caught, and
                        // it leaves _invoke before any reply stream is created.
                        _out = rh.createExceptionReply();
                        ObjectGroupNotFoundHelper.write(_out, ex);
                    }
                    catch (MemberAlreadyPresent ex)
                    {
                        _out = rh.createExceptionReply();
                        MemberAlreadyPresentHelper.write(_out, ex);
                    }
                    catch (NoFactory ex)
                    {
                        _out = rh.createExceptionReply();
                        NoFactoryHelper.write(_out, ex);
                    }
                    catch (ObjectNotCreated ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectNotCreatedHelper.write(_out, ex);
                    }
                    catch (InvalidCriteria ex)
                    {
                        _out = rh.createExceptionReply();
                        InvalidCriteriaHelper.write(_out, ex);
                    }
                    catch (CannotMeetCriteria ex)
                    {
                        _out = rh.createExceptionReply();
                        CannotMeetCriteriaHelper.write(_out, ex);
                    }
                    break;
                }

            case 4: // add_member
                {
                    org.omg.CORBA.Object object_group = ObjectGroupHelper.read(in);
                    NameComponent[] loc = LocationHelper.read(in);
                    // The member is read with read_Object directly, which is also what
                    // ObjectGroupHelper.read does, so its wire form matches the group argument.
                    org.omg.CORBA.Object member = in.read_Object();
                    org.omg.CORBA.Object result;
                    try
                    {
                        result = add_member(object_group, loc, member);
                        _out = rh.createReply();
                        ObjectGroupHelper.write(_out, result);
                    }
                    catch (ObjectGroupNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectGroupNotFoundHelper.write(_out, ex);
                    }
                    catch (MemberAlreadyPresent ex)
                    {
                        _out = rh.createExceptionReply();
                        MemberAlreadyPresentHelper.write(_out, ex);
                    }
                    catch (ObjectNotAdded ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectNotAddedHelper.write(_out, ex);
                    }
                    break;
                }

            case 8: // remove_member
                {
                    // remove_member reads the same group and location pair as set_primary_member
                    // and get_member_ref. It replies with the group reference the implementation
                    // returns.
                    org.omg.CORBA.Object object_group = ObjectGroupHelper.read(in);
                    NameComponent[] loc = LocationHelper.read(in);
                    org.omg.CORBA.Object result;
                    try
                    {
                        result = remove_member(object_group, loc);
                        _out = rh.createReply();
                        ObjectGroupHelper.write(_out, result);
                    }
                    catch (ObjectGroupNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectGroupNotFoundHelper.write(_out, ex);
                    }
                    catch (MemberNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        MemberNotFoundHelper.write(_out, ex);
                    }
                    break;
                }

            // set_primary_member can fail in four declared ways: PrimaryNotSet and
            // BadReplicationStyle, on top of the group and member lookups.
            case 12: // set_primary_member
                {
                    org.omg.CORBA.Object object_group = ObjectGroupHelper.read(in);
                    NameComponent[] loc = LocationHelper.read(in);
                    org.omg.CORBA.Object result;
                    try
                    {
                        result = set_primary_member(object_group, loc);
                        _out = rh.createReply();
                        ObjectGroupHelper.write(_out, result);
                    }
                    catch (ObjectGroupNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectGroupNotFoundHelper.write(_out, ex);
                    }
                    catch (MemberNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        MemberNotFoundHelper.write(_out, ex);
                    }
                    catch (PrimaryNotSet ex)
                    {
                        _out = rh.createExceptionReply();
                        PrimaryNotSetHelper.write(_out, ex);
                    }
                    catch (BadReplicationStyle ex)
                    {
                        _out = rh.createExceptionReply();
                        BadReplicationStyleHelper.write(_out, ex);
                    }
                    break;
                }

            case 16: // locations_of_members
                {
                    org.omg.CORBA.Object object_group = ObjectGroupHelper.read(in);
                    NameComponent[][] result;
                    try
                    {
                        result = locations_of_members(object_group);
                        _out = rh.createReply();
                        // The two-level location array is written through LocationsHelper, while
                        // single locations elsewhere are read through LocationHelper.
                        LocationsHelper.write(_out, result);
                    }
                    catch (ObjectGroupNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectGroupNotFoundHelper.write(_out, ex);
                    }
                    break;
                }

            case 20: // get_object_group_id
                {
                    org.omg.CORBA.Object object_group = ObjectGroupHelper.read(in);
                    long result;
                    try
                    {
                        result = get_object_group_id(object_group);
                        _out = rh.createReply();
                        // Written as unsigned long long through ObjectGroupIdHelper, the same form
                        // in which case 28 reads a group id.
                        ObjectGroupIdHelper.write(_out, result);
                    }
                    catch (ObjectGroupNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectGroupNotFoundHelper.write(_out, ex);
                    }
                    break;
                }

            case 24: // get_object_group_ref
                {
                    org.omg.CORBA.Object object_group = ObjectGroupHelper.read(in);
                    org.omg.CORBA.Object result;
                    try
                    {
                        result = get_object_group_ref(object_group);
                        _out = rh.createReply();
                        ObjectGroupHelper.write(_out, result);
                    }
                    catch (ObjectGroupNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectGroupNotFoundHelper.write(_out, ex);
                    }
                    break;
                }

            case 28: // get_group_ref
                {
                    long group_id = ObjectGroupIdHelper.read(in);
                    // No user exceptions are declared, so there is no try block, and a reply is
                    // created only if the implementation returns normally.
                    org.omg.CORBA.Object result = get_group_ref(group_id);
                    _out = rh.createReply();
                    ObjectGroupHelper.write(_out, result);
                    break;
                }

            case 32: // get_member_ref
                {
                    org.omg.CORBA.Object object_group = ObjectGroupHelper.read(in);
                    NameComponent[] loc = LocationHelper.read(in);
                    org.omg.CORBA.Object result;
                    try
                    {
                        result = get_member_ref(object_group, loc);
                        _out = rh.createReply();
                        // Writes the member reference with write_Object directly, the same
                        // encoding that ObjectGroupHelper.write produces.
                        _out.write_Object(result);
                    }
                    catch (ObjectGroupNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        ObjectGroupNotFoundHelper.write(_out, ex);
                    }
                    catch (MemberNotFound ex)
                    {
                        _out = rh.createExceptionReply();
                        MemberNotFoundHelper.write(_out, ex);
                    }
                    break;
                }

            // Reached only if _ops_Hash holds a value that has no matching case, and the ORB then
            // sees the request fail with INTERNAL.
            default:
                throw new INTERNAL();
        }

        // Never null here, because on every path that does not throw, a case has assigned a reply
        // stream.
        return _out;
    }

    /**
     * Restate ObjectGroupManagerOperations for the concrete servant. _invoke calls them with
     * arguments already unmarshalled and marshals whatever they return.
     */
    public abstract org.omg.CORBA.Object create_member(org.omg.CORBA.Object object_group, NameComponent[] loc, String type_id, Property[] p)
        throws ObjectGroupNotFound,
               MemberAlreadyPresent,
               NoFactory,
               ObjectNotCreated,
               InvalidCriteria,
               CannotMeetCriteria;
    public abstract org.omg.CORBA.Object add_member(org.omg.CORBA.Object object_group, NameComponent[] loc, org.omg.CORBA.Object member)
        throws ObjectGroupNotFound,
               MemberAlreadyPresent,
               ObjectNotAdded;
    public abstract org.omg.CORBA.Object remove_member(org.omg.CORBA.Object object_group, NameComponent[] loc)
        throws ObjectGroupNotFound,
               MemberNotFound;
    public abstract org.omg.CORBA.Object set_primary_member(org.omg.CORBA.Object object_group, NameComponent[] loc)
        throws ObjectGroupNotFound,
               MemberNotFound,
               PrimaryNotSet,
               BadReplicationStyle;
    public abstract NameComponent[][] locations_of_members(org.omg.CORBA.Object object_group)
        throws ObjectGroupNotFound;
    public abstract long get_object_group_id(org.omg.CORBA.Object object_group)
        throws ObjectGroupNotFound;
    public abstract org.omg.CORBA.Object get_object_group_ref(org.omg.CORBA.Object object_group)
        throws ObjectGroupNotFound;
    /**
     * The group id reaches this method as the signed long read by ObjectGroupIdHelper, so ids of
     * 2^63 or more arrive as negative numbers.
     */
    public abstract org.omg.CORBA.Object get_group_ref(long group_id);
    public abstract org.omg.CORBA.Object get_member_ref(org.omg.CORBA.Object object_group, NameComponent[] loc)
        throws ObjectGroupNotFound,
               MemberNotFound;
}
