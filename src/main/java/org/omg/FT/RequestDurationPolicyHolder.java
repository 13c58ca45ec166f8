/*
 * Mutable container that lets a RequestDurationPolicy reference travel as an out or inout
 * parameter. _read, _write and _type all delegate to RequestDurationPolicyHelper.
 */
package org.omg.FT;

import org.omg.CORBA.portable.Streamable;

final public class RequestDurationPolicyHolder implements Streamable
{
    public RequestDurationPolicy value;
    
    public RequestDurationPolicyHolder()
    {
    }
    
    public RequestDurationPolicyHolder(RequestDurationPolicy value)
    {
        this.value = value;
    }
    
    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        // Replaces any earlier value with the reference decoded from the stream.
        value = RequestDurationPolicyHelper.read($input);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        RequestDurationPolicyHelper.write($output,value);
    }
    
    public org.omg.CORBA.TypeCode _type()
    {
        return RequestDurationPolicyHelper.type();
    }
    
}
