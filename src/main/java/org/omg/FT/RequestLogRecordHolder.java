/*
 * Holds a RequestLogRecord for out and inout parameters and for Any storage by
 * RequestLogRecordHelper.insert. Streaming and the TypeCode are delegated to
 * RequestLogRecordHelper.
 */
package org.omg.FT;

import org.omg.CORBA.portable.Streamable;

final public class RequestLogRecordHolder implements Streamable
{
    /**
     * Null until it is set by the one-argument constructor or by _read.
     */
    public RequestLogRecord value;

    public RequestLogRecordHolder()
    {
    }

    public RequestLogRecordHolder(RequestLogRecord value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        value = RequestLogRecordHelper.read($input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        RequestLogRecordHelper.write($output,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return RequestLogRecordHelper.type();
    }

}
