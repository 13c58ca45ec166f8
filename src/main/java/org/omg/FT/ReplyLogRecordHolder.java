/*
 * Wraps a ReplyLogRecord in a mutable Streamable holder so that it can be passed as an out or
 * inout argument. Reading, writing and the TypeCode all come from ReplyLogRecordHelper.
 */
package org.omg.FT;

import org.omg.CORBA.portable.Streamable;

final public class ReplyLogRecordHolder implements Streamable
{
    /**
     * Null until it is set by the one-argument constructor or by _read.
     */
    public ReplyLogRecord value;

    public ReplyLogRecordHolder()
    {
    }

    public ReplyLogRecordHolder(ReplyLogRecord value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        value = ReplyLogRecordHelper.read($input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        ReplyLogRecordHelper.write($output,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ReplyLogRecordHelper.type();
    }

}
