package org.omg.FT;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.IDLEntity;

/**
 * Enum RecordType.
 */
public final class RecordType implements IDLEntity
{
    /** Stores the <code>RecordType</code> value. */
    private int _RecordType_value;

    /** Value of the <code>RecordType</code> enum. */
    public static final int _checkpoint = 0;

    /** <code>RecordType</code> value. */
    public static final RecordType checkpoint =
        new RecordType(RecordType._checkpoint);

    /** Value of the <code>RecordType</code> enum. */
    public static final int _update = 1;

    /** <code>RecordType</code> value. */
    public static final RecordType update = new RecordType(RecordType._update);

    /** Value of the <code>RecordType</code> enum. */
    public static final int _call_par = 2;

    /** <code>RecordType</code> value. */
    public static final RecordType call_par =
        new RecordType(RecordType._call_par);

    /** Value of the <code>RecordType</code> enum. */
    public static final int _call_as = 3;

    /** <code>RecordType</code> value. */
    public static final RecordType call_as =
        new RecordType(RecordType._call_as);

    /** Value of the <code>RecordType</code> enum. */
    public static final int _reply = 4;

    /** <code>RecordType</code> value. */
    public static final RecordType reply = new RecordType(RecordType._reply);

    /** Value of the <code>RecordType</code> enum. */
    public static final int _request = 5;

    /** <code>RecordType</code> value. */
    public static final RecordType request =
        new RecordType(RecordType._request);

    /** Value of the <code>RecordType</code> enum. */
    public static final int _request_reply = 6;

    /** <code>RecordType</code> value. */
    public static final RecordType request_reply =
        new RecordType(RecordType._request_reply);

    /**
     * Returns the value of this enum.
     *
     * @return int value of the enum
     */
    public int value() {
        return _RecordType_value;
    } // value

    /**
     * Creates an enum object from an int value.
     *
     * @param value int value of the enum
     * @return enum member for the specified value
     * @throws BAD_OPERATION if an illegal value is specified
     */
    public static RecordType from_int(int value) {
        switch (value) {
            case RecordType._checkpoint:
                return checkpoint;
            case RecordType._update:
                return update;
            case RecordType._call_par:
                return call_par;
            case RecordType._call_as:
                return call_as;
            case RecordType._reply:
                return reply;
            case RecordType._request:
                return request;
            case RecordType._request_reply:
                return request_reply;
            default:
                throw new BAD_OPERATION();
        } // switch
    } // from_int

    /**
     * RecordType constructor.
     *
     * @param value int value of the enum
     */
    private RecordType(int value) {
        _RecordType_value = value;
    } // RecordType

}
