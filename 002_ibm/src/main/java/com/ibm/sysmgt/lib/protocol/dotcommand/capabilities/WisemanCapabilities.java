/*
 * Marks a shared list of capability bits plus capability 193, then adds bits 4 and 99 for an
 * option card or 41, 42 and 43 otherwise.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.capabilities;

import com.ibm.sysmgt.lib.comm.Capabilities;

public class WisemanCapabilities extends Capabilities
{
    protected boolean bIsOptionCard = false;
    
    public WisemanCapabilities()
    {
        this(false);
    }
    
    public WisemanCapabilities(Capabilities copy)
    {
        // No flag is passed here, so initCapBits sees the default false and adds 41, 42 and 43.
        super(copy);
        initCapBits();
    }

    public WisemanCapabilities(boolean _bIsOptionCard)
    {
        bIsOptionCard = _bIsOptionCard;
        initCapBits();
    }
    
    public WisemanCapabilities(Capabilities copy, boolean optionCard)
    {
        super(copy);
        bIsOptionCard = optionCard;
        initCapBits();
    }
    
    protected void initCapBits()
    {
        capBits.set(0);
        capBits.set(1);
        capBits.set(2);
        capBits.set(3);
        
        capBits.set(32);
    
        
        capBits.set(44);
        
        capBits.set(68);
        capBits.set(100);
        capBits.set(101);
        
        capBits.set(46);
        capBits.set(49);
        capBits.set(96);
        
        setCapability((short) 193);
        
        // The flag must be stored before this runs, so each constructor assigns it first.
        if (bIsOptionCard)
        {
            capBits.set(4);
            capBits.set(99);
        }

        if (!bIsOptionCard)
        {
            capBits.set(41);
            capBits.set(42);
            capBits.set(43);
        }
    }
}
