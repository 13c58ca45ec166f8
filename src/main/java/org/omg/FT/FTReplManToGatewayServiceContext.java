/*
 * Plain data record mapped from an IDL struct with a single int retention id. The no-argument
 * constructor leaves that id at zero.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public final class FTReplManToGatewayServiceContext
    implements IDLEntity
{
    public int current_retention_id;

    public FTReplManToGatewayServiceContext() {
    }

    public FTReplManToGatewayServiceContext(int initial_current_retention_id) {
        this.current_retention_id = initial_current_retention_id;
    }
}
