/*
 * Wraps a LogRecord array as a Streamable for Any insertion or out and inout arguments, delegating
 * encoding and TypeCode to LogRecordsHelper.
 */
package org.omg.FT;

// Java Streamable wrapper for sequence LogRecords
// IDL:omg.org/FT/LogRecords:1.0

public final class LogRecordsHolder implements org.omg.CORBA.portable.Streamable {

    public LogRecord[] value;

    public LogRecordsHolder() { }

    public LogRecordsHolder(LogRecord[] value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Replaces value with a freshly decoded array.
        value = LogRecordsHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        LogRecordsHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return LogRecordsHelper.type();
    }
}
