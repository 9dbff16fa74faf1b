/*
 * Reads module VPD for one slot of a blade through a HawkVPDReader built on the session, and
 * exposes a property map that is built on first use. The constructor stores the session and the
 * relative slot index, then resolves the enclosure device id from that index and the connected SP
 * type. getEnclosureVPD reads that device, while getDaughterCardVPD reads fixed device ids and
 * works only for slot 0. Each VPD read fetches LENGTH_PARSED_BYTES from one device and hands the
 * raw block to ModuleVPDParser.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkVPDReader;
import com.ibm.sysmgt.lib.system.vpd.BladeVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPD;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPDParser;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;
import java.util.Map;

public class BRBladeVPDProvider implements BladeVPDProvider {

    //====================================
    //  Constructor functions
    //====================================

    /**
     * Constructor for bladeRunner
     */
    public BRBladeVPDProvider(HawkCommSession _session) throws SPException {
        // Delegates with relative index 0, so the enclosure device id becomes 16 and daughter-card
        // reads are allowed.
        this(_session,
             (byte)0);
    }

    /**
     * Constructor for bladeRunner that allows support for blades of various
     * widths
     */
    public BRBladeVPDProvider(HawkCommSession _session,
                              byte _relativeIndex) throws SPException {
        // The session must be assigned before the device-id lookup below, because that lookup asks
        // the session for the connected SP type.
        session = _session;

        //
        // create reader to access hawk VPD commands
        // 
        reader = new HawkVPDReader(session);

        //
        // the relative index selects which slot of a multi-wide blade
        // is addressed; 0 is the main slot
        //
        relativeIndex = _relativeIndex;

        // Runs last because it reads session; if it throws DestinationInvalidException,
        // construction fails and no provider is returned.
        setEnclosureDeviceIdForRelativeOffset(relativeIndex);
    }

    //====================================
    //  Service functions
    //====================================

    /**
     * EnclosureVPD
     */
    public ModuleVPD getEnclosureVPD() throws SPException {
        // Reads the device id resolved at construction, for example 16 for slot 0.
        byte[] raw = reader.readTotalVPDBlock(enclosureDeviceId,
                                              ModuleVPDParser.LENGTH_PARSED_BYTES);
        return ModuleVPDParser.getModuleVPD(raw);
    }

    /**
     * lame for now -> currently will only support daughtercards on the main 
     * slot ...
     */
    public ModuleVPD getDaughterCardVPD(int index) throws SPException {

        byte deviceId = 0;

        // Any non-zero slot index is rejected before the card index is examined, so daughter cards
        // can be read only through a provider built for slot 0.
        if(0 != relativeIndex) {
            if(ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer("");
                sb.append("LIB - H8.BR -- BRBladeVPDProvider.getDaughterCardVPD() access currently limited to ");
                sb.append("daughtercards in the main slot.");
                ASMLog.warning.println(sb);
            }
            throw new DestinationInvalidException("only support DCs on main card");
        }
        
        // Index 0 reads device id 17 and index 1 reads device id 18; any other index, negative
        // ones included, logs a warning and throws.
        switch(index) {
        case 0:
            deviceId = 17;
            break;

        case 1:
            deviceId = 18;
            break;

        default:
            if(ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer("");
                sb.append("LIB - H8.BR -- BRBladeVPDProvider.getDaughterCardVPD() access");
                sb.append("currently limited to daughtercard 1 and 2.  Unsupported index = ");
                sb.append(index);
                ASMLog.warning.println(sb);
            }
            throw new DestinationInvalidException("unsupported DC index");
        }

        byte[] raw = reader.readTotalVPDBlock(deviceId,
                                              ModuleVPDParser.LENGTH_PARSED_BYTES);
        return ModuleVPDParser.getModuleVPD(raw);
    }

    /**
     * Maps a relative slot index and the SP type to the device id that getEnclosureVPD reads.
     * Index 0 gives 16 on any type. Index 1 gives 5 for types 0x87 to 0x89 and 19 for 0x8A. Index
     * 2 gives 5 only for type 0x8A and otherwise throws. Any other index throws. For index 1 with
     * any other type, only a warning is logged and the id keeps its prior value, which is 16 when
     * this is called from the constructor.
     */
    protected void setEnclosureDeviceIdForRelativeOffset(byte index) 
        throws SPException {

        // Read even for index 0, where it is used only in the log line.
        int type = session.getConnectedSPType();
        
        if(ASMLog.getVerboseEnabled()) {
            StringBuffer sb = new StringBuffer("");
            sb.append("LIB - H8.BR -- BRBladeVPDProvider.setEnclosureDeviceIdForRelativeOffset() ");
            sb.append("attempting to map offset = ");
            sb.append(index);
            sb.append(", for sp type = ");
            sb.append(type);
            ASMLog.verbose.println(sb);
        }
        
        //////////////////////////////////
        // now set the device id's accordingly
        //////////////////////////////////
        switch(index) {
        case 0:
            enclosureDeviceId = 16;
            break;

        case 1:
            switch(type) {
            case 0x87:
            case 0x88:
            case 0x89:
                enclosureDeviceId = 5;
                break;

            case 0x8A:
                enclosureDeviceId = 19;
                break;

            default:
                if(ASMLog.getWarningEnabled()) {
                    StringBuffer sb = new StringBuffer("");
                    sb.append("LIB - H8.BR -- BRBladeVPDProvider.setEnclosureDeviceIdForRelativeOffset() ");
                    sb.append("unknown sp type = ");
                    sb.append(type);
                    sb.append(", for offset 1");
                    ASMLog.warning.println(sb);
                }
                // Leaves enclosureDeviceId unchanged and throws nothing.
                return;
            }
            break;

        case 2:
            if(0x8A == type) {
                enclosureDeviceId = 5;
            }
            else {
                throw new DestinationInvalidException("not a three wide blade");
            }
            break;

        default:
            if(ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer("");
                sb.append("LIB - H8.BR -- BRBladeVPDProvider.setEnclosureDeviceIdForRelativeOffset() ");
                sb.append("unsupported offset = ");
                sb.append(index);
                sb.append(", for sp type = ");
                sb.append(type);
                ASMLog.warning.println(sb);
            }
            throw new DestinationInvalidException("bad index for our type");
        }

    }


    //==========================================
    // Members
    //==========================================
    protected final HawkCommSession session;
    protected final byte relativeIndex;
    /**
     * The default of 16 matches slot 0, and it is the value that remains when the index 1 branch
     * meets an unknown SP type.
     */
    protected byte enclosureDeviceId = 0x10;
    /**
     * Stays null until the first call to getBladeProperties or getBladeProperty builds it.
     */
    protected Map bladeProperties = null;
    protected final HawkVPDReader reader;

    /**
     * getBladeProperties implementation
     */
    public Map getBladeProperties() throws SPException {
        // Builds the map on first use; later calls return the same held map instance.
        if(null == bladeProperties) {initBladeProperties();}
        return bladeProperties;
    }

    /**
     * getBladeProperty implementation
     */
    public Object getBladeProperty(Object key) throws SPException {
        if(null == bladeProperties) {initBladeProperties();}
        // HashMap.get returns null for any key other than BLADE_PROPERTY_KEY_CAPABILITIES.
        return bladeProperties.get(key);
    }

    /*
     * initBladeProperties
     */
    protected void initBladeProperties() throws SPException {

        //
        // here...we'd make all the cmds we want to get properties
        //
        
        Map properties = new HashMap();
        // The only entry is the session's capabilities, stored under the string key
        // BLADE_PROPERTY_KEY_CAPABILITIES.
        properties.put("BLADE_PROPERTY_KEY_CAPABILITIES", 
                            session.getCapabilities());
        // Assigned only after the map is filled, so if getCapabilities throws, bladeProperties
        // stays null and the next call tries again.
        bladeProperties = properties;
    }
}
