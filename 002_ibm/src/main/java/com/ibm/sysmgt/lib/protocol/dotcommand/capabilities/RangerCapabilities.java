/*
 * Marks a fixed list of capability bit positions plus capability 193, either on a fresh base or
 * after copying another set.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.capabilities;

import com.ibm.sysmgt.lib.comm.Capabilities;

public class RangerCapabilities extends Capabilities
{
    public RangerCapabilities()
    {
        initCapBits();
    }
    
    public RangerCapabilities(Capabilities copy)
    {
        super(copy);
        initCapBits();
    }

    protected void initCapBits()
    {
        capBits.set(2);
        capBits.set(3);
        capBits.set(32);
        capBits.set(41);      
        capBits.set(42);
        capBits.set(43);
        capBits.set(44);
        capBits.set(68);
        capBits.set(100);
        capBits.set(101);
        
        // Set through setCapability rather than directly in capBits.
        setCapability((short) 193);
    } 
}
