package org.omg.FT;

import org.omg.CORBA.UserException;

/**
 * Class implementing exception MemberNotFound.
 */

public final class MemberNotFound extends UserException {

    /**
     * Default synthesized constructor.
     */
    public MemberNotFound() {
        super(MemberNotFoundHelper.id());
    }
    
    /**
     * Synthesized constructor with given explanation.
     * @param why the explanation for raising the exception.
     */
    public MemberNotFound( final String why ) {
        super( MemberNotFoundHelper.id()+ " " + why );
    }
    
}
