/*
 * Plain IDL struct for heartbeat settings: a flag plus an interval and a timeout, both 64-bit
 * values that HeartbeatPolicyValueHelper encodes as TimeBase TimeT. The no-arg constructor gives
 * false and zero.
 */
package org.omg.FT;

/**
 * Idl struct HeartbeatPolicyValue
 */
public final class HeartbeatPolicyValue
    implements org.omg.CORBA.portable.IDLEntity
{
    public boolean heartbeat = false;
    public long heartbeat_interval = (long)0;
    public long heartbeat_timeout = (long)0;

    public HeartbeatPolicyValue()
    {
    }

    public HeartbeatPolicyValue(boolean heartbeat, long heartbeat_interval, long heartbeat_timeout)
    {
        this.heartbeat = heartbeat;
        this.heartbeat_interval = heartbeat_interval;
        this.heartbeat_timeout = heartbeat_timeout;
    }

}
