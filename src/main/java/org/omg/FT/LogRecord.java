package org.omg.FT;

/**
 * Struct definition: LogRecord.
 */
public final class LogRecord
    implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Structure member target
     * @serial
     */
    public long target;

    /**
     * Structure member the_log_record
     * @serial
     */
    public org.omg.FT.SomeLogRecord the_log_record;

    /**
     * Default constructor
     */
    public LogRecord() { }

    /**
     * Constructor with field initialisation
     * @param _target target to initialize the structure
     * @param _the_log_record the_log_record to initialize the structure
     */
    public LogRecord(
        long _target,
        org.omg.FT.SomeLogRecord _the_log_record
    )
    {
        target = _target;
        the_log_record = _the_log_record;
    }

}
