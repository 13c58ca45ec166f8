/*
 * Streamable holder that carries an AbstractBaseSeq value as an Object array, with marshalling,
 * unmarshalling and the type code delegated to AbstractBaseSeqHelper.
 */
package org.omg.FT;

/**
 * Holder class for : AbstractBaseSeq
 * 
 */
final public class AbstractBaseSeqHolder
    implements org.omg.CORBA.portable.Streamable
{
    public Object[] value;

    // constructors
    public AbstractBaseSeqHolder()
    {
    }

    public AbstractBaseSeqHolder(Object[] _arg)
    {
        value = _arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // The reference in value is replaced by what the helper reads; the previous array is not
        // filled in.
        value = AbstractBaseSeqHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        AbstractBaseSeqHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AbstractBaseSeqHelper.type();
    }

}
