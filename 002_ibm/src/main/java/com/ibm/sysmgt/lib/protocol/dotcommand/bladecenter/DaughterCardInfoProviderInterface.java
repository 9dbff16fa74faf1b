package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeAssembly;
import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Collection;

/**
 * Internal interface for adding daughter card information.
 * 
 */
public interface DaughterCardInfoProviderInterface {
    
    /**
     * Add any daughtercard information we've got to the daughtercards
     * 
     * @param daughterCards
     * @throws SPException if there is a problem communicating with the SP
     */
    public void addDaughterCards(Collection daughterCards) throws SPException;
    
    /**
     * Add any daughtercard information we've got to the assembly
     * 
     * @param assembly
     * @throws SPException if there is a problem communicating with the SP
     */
    void addDaughterCards(BladeAssembly assembly) throws SPException;

}
