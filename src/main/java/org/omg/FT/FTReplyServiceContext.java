/*
 * Data record holding a result and a result_arguments array as CORBA Any values, so each entry
 * carries its own type code with its data.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.IDLEntity;

public final class FTReplyServiceContext
    implements IDLEntity
{
    public Any result;
    public Any[] result_arguments;

    public FTReplyServiceContext() {
    }

    /**
     * Stores the given array reference itself; nothing is copied.
     */
    public FTReplyServiceContext(Any initial_result, Any[] initial_result_arguments) {
        this.result = initial_result;
        this.result_arguments = initial_result_arguments;
    }
}
