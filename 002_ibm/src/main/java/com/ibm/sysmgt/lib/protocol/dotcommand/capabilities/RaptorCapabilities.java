/*
 * Builds a capabilities set for a Raptor blade: each constructor records whether it is an option
 * card, then adds capability 193, after copying a given set when one is passed.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.capabilities;

import com.ibm.sysmgt.lib.comm.Capabilities;

/**
 * Capabilities class for Raptor Blade articles.
 */
public class RaptorCapabilities extends Capabilities
{
    protected boolean bIsOptionCard = false;

    public RaptorCapabilities()
    {
        this(false);
    }
    
    /**
     * Copy constructor
     */
    public RaptorCapabilities(Capabilities copy)
    {
        // A copied set is treated as not being an option card.
        this(copy, false);
    }
    
    public RaptorCapabilities(boolean optionCard)
    {
        bIsOptionCard = optionCard;
        initExtendedCapabilities();
    }
    
    public RaptorCapabilities(Capabilities copy, boolean optionCard)
    {
        super(copy);
        bIsOptionCard = optionCard;
        initExtendedCapabilities();
    }

    protected void initExtendedCapabilities()
    {
        setCapability((short) 193);
    }
}
