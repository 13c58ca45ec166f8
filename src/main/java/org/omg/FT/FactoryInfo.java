/*
 * Public data record tying a GenericFactory to a location name path and a list of criteria
 * properties; the constructor stores the given arrays as they are.
 */
package org.omg.FT;

import org.omg.CosNaming.NameComponent;

public final class FactoryInfo 
		implements org.omg.CORBA.portable.IDLEntity 
{
    public GenericFactory the_factory;
    public NameComponent[] the_location;
    public Property[] the_criteria;

    public FactoryInfo() {
    }

    public FactoryInfo(GenericFactory the_factory, NameComponent[] the_location, Property[] the_criteria) {
	this.the_factory = the_factory;
        this.the_location = the_location;
        this.the_criteria = the_criteria;
    }

}// FactoryInfo
