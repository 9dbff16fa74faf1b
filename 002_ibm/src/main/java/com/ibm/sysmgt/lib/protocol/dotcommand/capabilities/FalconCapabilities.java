/*
 * Builds a capabilities set for one blade kind: each constructor records the option-card flag,
 * then adds capability 193, on top of a copied set when one is given.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.capabilities;

import com.ibm.sysmgt.lib.comm.Capabilities;

/**
 * Capabilities class for Blade articles.
 */
public class FalconCapabilities extends Capabilities
{
    protected boolean bIsOptionCard = false;

    public FalconCapabilities()
    {
        // Defaults to a set that is not an option card.
        this(false);
    }
    
    /**
     * Copy constructor
     */
    public FalconCapabilities(Capabilities copy)
    {
        // A copied set is treated as not being an option card.
        this(copy, false);
    }
    
    public FalconCapabilities(boolean optionCard)
    {
        bIsOptionCard = optionCard;
        initExtendedCapabilities();
    }
    
    public FalconCapabilities(Capabilities copy, boolean optionCard)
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
