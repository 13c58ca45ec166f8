// Stand-in for OpenORB's org.openorb.io.StorageBuffer: a byte range handed to
// org.openorb.iiop.CDRInputStream.
package org.openorb.io;

public class StorageBuffer
{
    final byte[] buf;
    final int offset;
    final int length;

    public StorageBuffer(byte[] buf, int offset, int length)
    {
        this.buf = buf;
        this.offset = offset;
        this.length = length;
    }

    public byte[] bytes()
    {
        return java.util.Arrays.copyOfRange(buf, offset, offset + length);
    }
}
