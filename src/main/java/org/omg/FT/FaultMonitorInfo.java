/*
 * Plain struct pairing a FaultMonitor reference with its location, expressed as a CosNaming name:
 * an array of NameComponent entries.
 */
package org.omg.FT;

import org.omg.CosNaming.NameComponent;

public final class FaultMonitorInfo implements org.omg.CORBA.portable.IDLEntity
{
    public FaultMonitor the_monitor;
    public NameComponent the_location[];

    public FaultMonitorInfo()
    {
    }

    public FaultMonitorInfo(FaultMonitor the_monitor, NameComponent the_location[])
    {
        this.the_monitor = the_monitor;
        this.the_location = the_location;
    }
}
