/*
 * Converts HeartbeatPolicyValue structs between Java objects, CORBA streams and Any values. type()
 * builds and caches a three-member struct TypeCode. insert tags an Any with it before writing, and
 * extract checks an Any against it before reading. read and write follow the TypeCode's member
 * order: the boolean first, then interval and timeout through TimeTHelper. The encoded struct has
 * no field tags, so a swapped order would misread every value after it.
 */
package org.omg.FT;

/**
 * Helper class for : HeartbeatPolicyValue
 */
public class HeartbeatPolicyValueHelper
{
    public static void insert (org.omg.CORBA.Any a, HeartbeatPolicyValue that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static HeartbeatPolicyValue extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    /**
     * Builds the TypeCode with a double check under the TypeCode class lock. A second thread waits
     * and then returns the cached _tc. A reentrant call on the building thread, detected through
     * _working, gets a recursive TypeCode for id().
     */
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_tc == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (_tc != null) {
                    return _tc;
                }
                if (_working) {
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                }
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[3];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "heartbeat";
                _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "heartbeat_interval";
                // Both time members reuse the TimeBase TimeT TypeCode rather than a bare longlong,
                // so any Any compared against type() must carry that same member type.
                _members[1].type = org.omg.TimeBase.TimeTHelper.type();
                _members[2] = new org.omg.CORBA.StructMember();
                _members[2].name = "heartbeat_timeout";
                _members[2].type = org.omg.TimeBase.TimeTHelper.type();
                _tc = orb.create_struct_tc(id(), "HeartbeatPolicyValue", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/HeartbeatPolicyValue:1.0";
    }

    public static HeartbeatPolicyValue read (org.omg.CORBA.portable.InputStream istream)
    {
        HeartbeatPolicyValue value = new HeartbeatPolicyValue();
        value.heartbeat = istream.read_boolean();
        value.heartbeat_interval = org.omg.TimeBase.TimeTHelper.read(istream);
        value.heartbeat_timeout = org.omg.TimeBase.TimeTHelper.read(istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, HeartbeatPolicyValue value)
    {
        ostream.write_boolean(value.heartbeat);
        org.omg.TimeBase.TimeTHelper.write(ostream, value.heartbeat_interval);
        org.omg.TimeBase.TimeTHelper.write(ostream, value.heartbeat_timeout);
    }

}
