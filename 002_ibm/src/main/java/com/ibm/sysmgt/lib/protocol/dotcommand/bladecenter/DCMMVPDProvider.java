package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd.FirmwareVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.FirmwareVPDBlob;
import com.ibm.sysmgt.lib.system.vpd.MMVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPD;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPDParser;

import java.util.Collection;

/**
 * A MMVPDProvider implementation specific to DOT Command SPs
 * 
 */
public class DCMMVPDProvider implements MMVPDProvider {

    /**
     * a reference to the CommSession used for this provider
     */
    protected final DCCommSession session;

    /**
     * a reference to the specialized command executor
     */
    protected final VPDReader reader;
    
    /**
     * a provider for firmware VPD information.
     */
    protected final FirmwareVPDProvider fwProvider;

    /**
     * Constructs a MMVPDProvider to interact with the specified SP.
     * 
     * @param _session the CommSession to the target SP
     */
    public DCMMVPDProvider(DCCommSession _session) {
        // Both helpers share this one session; the provider opens no connection of its own.
        session = _session;
        fwProvider = new FirmwareVPDProvider(_session);
        reader = new VPDReader(_session);
    }

    public Collection getFirmwareVPD() throws SPException {
        return fwProvider.getFirmwareVPD();
    }

    public FirmwareVPDBlob getFirmwareVPD(int type) throws SPException {
        return fwProvider.getFirmwareVPD(type);
    }

    /* (non-Javadoc)
     * @see com.ibm.sysmgt.lib.system.vpd.MMVPDProvider#getHardwareVPD()
     */
    public ModuleVPD getHardwareVPD() throws SPException {
        // Hardware VPD is read fresh on each call; nothing is cached, unlike the switch-module
        // provider.
        return ModuleVPDParser.getModuleVPD(reader.readBlock(Commands.SPC_STAT_VPD_SYSSLOT_ONE));
    }

}
