package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.vpd.FirmwareVPDBlob;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPD;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPDParser;
import com.ibm.sysmgt.lib.system.vpd.SMVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.VariableBlockOneParser;
import com.ibm.util.debug.ASMLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * DOT Command specific implementation of SMVPDProvider.
 * 
 */
public class DCSMVPDProvider implements SMVPDProvider {

    /**
     * the CommSession used by this provider
     */
    protected final DCCommSession session;

    /**
     * A reference to the command executor
     */
    protected final VPDReader reader;

    /**
     * The slot of the target Switch Module.
     */
    protected final byte slot;

    /**
     * raw bytes cached from previous accesses of the fixed block.
     */
    protected byte[] rawFixedBlock = null;
    /**
     * Firmware blobs are keyed by their KEY_FW_TYPE value, and the map is never cleared, so types
     * from earlier reads stay until the same type is overwritten.
     */
    protected byte[] rawVarBlock2 = null;

    // these are the data structures we populate with firmware information as
    // we parse it out of the variable VPD data
    protected HashMap allFirmware = new HashMap();

    /**
     * Constructs a SMVPDProvider for the specified SP and slot.
     * 
     * @param _session the CommSession to the target SP
     * @param _slot the slot we're accessing on the remote SP
     */
    public DCSMVPDProvider(DCCommSession _session, byte _slot) {
        session = _session;
        slot = _slot;
        reader = new VPDReader(_session);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.system.vpd.SMVPDProvider#getFirmwareVPD()
     */
    public Collection getFirmwareVPD() throws SPException {
        // the entire variable block gets read so we can get all FW levels with
        // the same data set..
        initFirmware();

        // Each call re-reads the variable block over the wire, since initFirmware does not cache
        // it.
        return allFirmware.values();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.system.vpd.SMVPDProvider#getHardwareVPD()
     */
    public ModuleVPD getHardwareVPD() throws SPException {
        // the raw bytes will have been cached for the duration of this provider
        // if they weren't already fetched, so the following is safe..
        byte[] raw = getRawFixedBlock();

        return ModuleVPDParser.getModuleVPD(raw);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.system.vpd.SMVPDProvider#getFirmwareVPD(int)
     */
    public FirmwareVPDBlob getFirmwareVPD(int type) throws SPException {
        // the entire variable block gets read so we can get all FW levels with
        // the same data set..
        initFirmware();

        Integer typeValue = new Integer(type);

        if (allFirmware.containsKey(typeValue)) {
            return (FirmwareVPDBlob) allFirmware.get(typeValue);
        }

        // A type the variable block never reported is answered with CmdUnsupportedException, not
        // null.
        throw new CmdUnsupportedException(typeValue.toString());
    }

    /**
     * Reads the variable VPD block for this slot and stores every firmware
     * level found in it.
     * 
     * @throws SPException if any unexpected errors occur communicating with the
     *             SP
     */
    protected void initFirmware() throws SPException {
        String logPrefix = "LIB - DC.BC -- SMVPDProvider.initFirmware()";
        boolean bVerbose = ASMLog.getVerboseEnabled();
        StringBuffer sb = null;

        // Guards against the field being set to null elsewhere; the initializer already creates
        // the map.
        if (null == allFirmware) {
            allFirmware = new HashMap();
        }
        // the raw bytes will have been cached for the duration of this provider
        // if they weren't already fetched, so the following is safe..
        byte[] raw = getRawFixedBlock();
        // The variable block's location comes from the fixed block, so the fixed block must be
        // read first.
        int offset = ModuleVPDParser.getVarBlockOneBaseOffset(raw);

        if (bVerbose) {
            sb = new StringBuffer(logPrefix);
            sb.append(" variable block two offset = ");
            sb.append(offset);

            ASMLog.verbose.println(sb);
        }
        
        // read 222 bytes of the variable block
        final byte[] variableBlock = reader.readBlock((byte) 2, slot, offset, 222);
        // find the correct parser for this data set and run it
        final VariableBlockOneParser parser = VariableBlockOneParser.getParserForRawData(variableBlock);
        // now store off all the firmware levels we got..

        final Collection c = parser.getCodeLevels();
        Iterator iterator = c.iterator();
        FirmwareVPDBlob blob = null;
        Object type = null;
        boolean bInfoEnabled = ASMLog.getInfoEnabled();
        while (iterator.hasNext()) {
            blob = (FirmwareVPDBlob) iterator.next();
            type = blob.get("KEY_FW_TYPE");
            // A repeated firmware type in the data replaces the earlier blob, so the last one
            // parsed wins.
            allFirmware.put(type, blob);
            if (bInfoEnabled) {
                sb = new StringBuffer(logPrefix);
                sb.append(" adding FirmwareVPDBlob for type = ");
                sb.append(type);

                ASMLog.info.println(sb);
            }

        }
    }

    /**
     * Generates all of the raw VPD data. This data is cached for the duration
     * of the provider.
     * 
     * @return an array containing the raw VPD data
     * @throws SPException if any unexpected problems occur communicating with
     *             the SP
     */
    protected byte[] getRawFixedBlock() throws SPException {
        // Read once and kept for the life of this provider; later changes on the module are not
        // seen without a new provider.
        if (null == rawFixedBlock) {
            rawFixedBlock = reader.readBlock((byte) 2, slot);
        }

        return rawFixedBlock;
    }

}
