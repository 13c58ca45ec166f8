/*
 * Typed remote reference: the ObjectGroupManager operations on a CORBA object that is also an IDL
 * entity.
 */
package org.omg.FT;

import org.omg.CORBA.portable.IDLEntity;

public interface ObjectGroupManager
    extends ObjectGroupManagerOperations,
            org.omg.CORBA.Object,
            IDLEntity
{
}
