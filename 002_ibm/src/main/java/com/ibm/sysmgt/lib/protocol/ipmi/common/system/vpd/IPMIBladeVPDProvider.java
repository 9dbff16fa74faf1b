/*
 * Reads IBM-format VPD blocks from a blade's BMC and parses them into ModuleVPD objects. The
 * constructor maps a zero-based enclosure index to a device ID (0 to 0x10, 1 to 5) and fails for
 * any other index, so getEnclosureVPD always reads a mapped ID. Daughter cards 0 to 2 map to their
 * own device IDs on each call. Every block read goes through one IPMIVPDReader built on the same
 * session and is capped at ModuleVPDParser.LENGTH_PARSED_BYTES. Blade properties are built lazily
 * on first request and hold only the session's capabilities.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.vpd.BladeVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPD;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPDParser;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;
import java.util.Map;

public class IPMIBladeVPDProvider implements BladeVPDProvider
{
    protected final IPMICommSession session;
    protected final byte relativeIndex;
    /**
     * This is only a default; the constructor always overwrites it through
     * setEnclosureDeviceIdForRelativeOffset or throws.
     */
    protected byte enclosureDeviceId = 0x10;
	/**
	 * Stays null until the first call to getBladeProperties or getBladeProperty builds it.
	 */
	protected Map bladeProperties = null;
    protected final IPMIVPDReader reader;

    public IPMIBladeVPDProvider(IPMICommSession _session)
        throws SPException
    {
    	// Index 0 selects enclosure device ID 0x10.
    	this(_session, (byte)0);
    }

    /***
     * Constructor with an enclosure index.
     * @param _session  the IPMI comm session
     * @param _relativeIndex  the index WITHIN the blade BMC of the enclosure; zero-based
     * @throws SPException if invalid index specified
     */
    public IPMIBladeVPDProvider(IPMICommSession _session, byte _relativeIndex)
    throws SPException
    {
        session = _session;
        reader = new IPMIVPDReader(session);

        relativeIndex = _relativeIndex;
        setEnclosureDeviceIdForRelativeOffset(relativeIndex);
    }

    public ModuleVPD getEnclosureVPD()
        throws SPException
    {
        // this one we know the length (fixed)
        byte raw[] = reader.readIBMFormatVPDBlock(enclosureDeviceId, ModuleVPDParser.LENGTH_PARSED_BYTES);
        return ModuleVPDParser.getModuleVPD(raw);
    }

    public ModuleVPD getDaughterCardVPD(int index)
        throws SPException
    {
        final String logPrefix = "LIB - IPMI.VPD -- IPMIBladeVPDProvider.getDaughterCardVPD()";
        byte deviceId = 0;

        // The index is zero-based and the IDs skip 0x13: 0 reads 0x11, 1 reads 0x12 and 2 reads
        // 0x14.
        switch (index) {
            case 0:
                deviceId = 0x11; break;

            case 1:
                deviceId = 0x12; break;

            case 2:
                deviceId = 0x14; break;
                
            default:
                if (ASMLog.getWarningEnabled()) {
                    StringBuffer sb = new StringBuffer(logPrefix);
                    sb.append(" access currently limited to daughtercards 1-3.  Unsupported index = ");
                    // Messages show the index one-based, so a call with index 3 reports 4.
                    sb.append(index+1); 
                    ASMLog.warning.println(sb);
                }
                throw new DestinationInvalidException("unsupported daughtercard index: "+(index+1));
        }

        // this one we know the length (fixed)
        byte raw[] = reader.readIBMFormatVPDBlock(deviceId, ModuleVPDParser.LENGTH_PARSED_BYTES);
        return ModuleVPDParser.getModuleVPD(raw);
    }

    
    protected void setEnclosureDeviceIdForRelativeOffset(byte index)
    throws SPException
    {
        if (ASMLog.getVerboseEnabled()) {
            StringBuffer sb = new StringBuffer("LIB - IPMI.VPD -- IPMIBladeVPDProvider.setEnclosureDeviceIdForRelativeOffset() ");
            sb.append("attempting to map offset = ");
            sb.append(index);
            ASMLog.verbose.println(sb);
        }

        boolean bError = false;

        switch (index) {
            case 0:
                enclosureDeviceId = 0x10;
                break;    // this is our address
                
            case 1:
                enclosureDeviceId = 5;
                break;
                
            default:
                bError = true;
                break;
        }

        // The exception is thrown after the switch so the warning can name the rejected offset; a
        // failed constructor call leaves no provider behind.
        if (bError == true) {
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer("LIB - IPMI.VPD -- IPMIBladeVPDProvider.setEnclosureDeviceIdForRelativeOffset()");
                sb.append(" unsupported offset = ");
                sb.append(index);
                ASMLog.warning.println(sb);
            }
            throw new DestinationInvalidException("bad index for our SP type");
        }
    }

    public Map getBladeProperties()
        throws SPException
    {
    	if (null == bladeProperties) {
    		initBladeProperties();
    	}
    	// Returns the cached map itself, so changes a caller makes to it are seen by later
    	// getBladeProperty calls.
    	return bladeProperties;
    }
    
    public Object getBladeProperty(Object key)
    throws SPException
    {
    	if (null == bladeProperties) {
    		initBladeProperties();
    	}
    	return bladeProperties.get(key);
    }
    
    protected void initBladeProperties() 
        throws SPException 
    {
        bladeProperties = new HashMap();
        // A call here replaces any previous map; the only key is a literal string.
        bladeProperties.put("BLADE_PROPERTY_KEY_CAPABILITIES",  session.getCapabilities());  
    }

} // End class
