/*
 * Data record mapped from an IDL struct with two strings and two numbers: client_id, retention_id,
 * expiration_time and location. The default constructor leaves the strings null and the numbers
 * zero.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class FTRequestServiceContext
    implements IDLEntity
{
    public String client_id;
    public int retention_id;
    /**
     * A Java long, which holds a 64-bit value.
     */
    public long expiration_time;
    public String location;

    public FTRequestServiceContext() {
    }

    public FTRequestServiceContext(String initial_client_id, int initial_retention_id, long initial_expiration_time, String initial_location) {
        this.client_id = initial_client_id;
        this.retention_id = initial_retention_id;
        this.expiration_time = initial_expiration_time;
        this.location = initial_location;
    }
}
