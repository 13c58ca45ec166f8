// Stand-in for OpenORB's org.openorb.iiop.CDRInputStream: a JacORB CDRInputStream that knows its
// byte order and GIOP version and hands out its remaining bytes (read_arg_buffer). Either a request's
// argument stream (org.openorb.net.ServerRequest.argument_stream(), aligned relative to the GIOP
// message) or a stream over logged argument bytes.
package org.openorb.iiop;

import org.omg.GIOP.Version;

public class CDRInputStream extends org.jacorb.orb.CDRInputStream
{
    private final boolean bigEndian;
    private final Version version;
    private final int end;

    public CDRInputStream(org.omg.CORBA.ORB orb, boolean bigEndian, Version version,
                          org.openorb.io.StorageBuffer buf)
    {
        this(org.openorb.CORBA.ORB.jorb(orb), buf.bytes(), bigEndian, version, 0, -1);
    }

    /** A stream over buf[begin, end), positioned at begin with alignment relative to buf[0]. */
    public CDRInputStream(org.jacorb.orb.ORB orb, byte[] buf, boolean bigEndian, Version version,
                          int begin, int end)
    {
        super(orb, buf, !bigEndian);
        this.bigEndian = bigEndian;
        this.version = version;
        this.end = end < 0 ? buf.length : end;
        setGIOPMinor(version.minor);
        pos = begin;
        index = begin;
    }

    /** The remaining bytes, which are consumed. */
    public byte[] read_arg_buffer()
    {
        byte[] rest = java.util.Arrays.copyOfRange(buffer, pos, Math.max(pos, end));
        skip(rest.length);
        return rest;
    }

    public boolean bigEndian()
    {
        return bigEndian;
    }

    public Version version()
    {
        return version;
    }
}
