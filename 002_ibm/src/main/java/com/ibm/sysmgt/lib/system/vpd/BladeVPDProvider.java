/*
 * Supplies a blade's VPD: enclosure VPD, daughter-card VPD chosen by index, and blade properties
 * as a whole map or as one value by key; every call may throw SPException.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Map;

public interface BladeVPDProvider
{
    final public static String BLADE_PROPERTY_KEY_CAPABILITIES = "BLADE_PROPERTY_KEY_CAPABILITIES";
    
    public abstract ModuleVPD   getEnclosureVPD() throws SPException;
    
    public abstract ModuleVPD   getDaughterCardVPD(int nIndex) throws SPException;
    
    public abstract Map         getBladeProperties() throws SPException;
    
    public abstract Object      getBladeProperty(Object objKey) throws SPException;
}
