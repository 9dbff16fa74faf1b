/*
 * Adds capabilities 193 and 194 to a fresh or copied capability set for a management module.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.capabilities;

import com.ibm.sysmgt.lib.comm.Capabilities;

public class ManagementModuleCapabilities extends Capabilities
{
    public ManagementModuleCapabilities()
    {
        initExtendedCapabilities();
    }
    
    public ManagementModuleCapabilities(Capabilities copy)
    {
        // Copy first so both additions land on top of it.
        super(copy);
        initExtendedCapabilities();
    } 
    
    protected void initExtendedCapabilities()
    {
        setCapability((short) 193);
        setCapability((short) 194);
    }
}
