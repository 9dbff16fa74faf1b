package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.component.EEPromVPD;
import com.ibm.sysmgt.lib.system.component.FirmwareVPD;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;

/**
 * VPD provider for Hawk hardware; most VPD queries are unsupported.
 */
public class HawkVPDProvider implements VPDProviderInterface {
    /**
     * Both fields are set once in the constructor; only dmcRevisionLevel uses session, and base is
     * not read by any method here.
     */
    protected HawkCmdBase base;
    protected HawkCommSession session;

    /**
     * Constructor
     */
    public HawkVPDProvider(CommSession _session) {
        // The session must be a HawkCommSession, otherwise this cast throws ClassCastException
        // during construction.
        session = (HawkCommSession) _session;
        // The session's comm provider must be a HawkCmdBase, otherwise this cast throws during
        // construction.
        base = (HawkCmdBase) session.getCommProvider();
    }

    /**
     * Get the DIMM VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getDIMMVPDData() throws SPException {
        // Callers must catch CmdUnsupportedException instead of expecting an empty array.
        throw new CmdUnsupportedException();
    }

    /**
     * Get the VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /** Raw vpd data is not available on this hardware.
     * @return always null
     */
    public byte[] getrawVPDData() {
        // This method returns null instead of throwing, unlike its neighbours, so callers must
        // check for null.
        return null;
    }

    /**
     * Get the PS VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getPSVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the CPU VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getCPUVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the VRM VPD Data; not supported on this hardware.
     */
    public EEPromVPD[] getVRMVPDData() throws SPException {
        // Like the other unsupported queries, this always throws CmdUnsupportedException and never
        // returns an array.
        throw new CmdUnsupportedException();
    }

    /**
     * Processor board VPD is not supported on this hardware and always throws
     * CmdUnsupportedException.
     */
    public EEPromVPD[] getProcBoardVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /** Get the Power planar VPD data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getPowerVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the DASD VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getDASDVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the Proc VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getProcVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the IO Card VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getIOCardVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the SysMgt VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getSysMgtVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the FP VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getFPVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the IO Backplane VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getIOBackplaneVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /** Get the planar board EE PROM vpd data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getPlanarVPD() throws SPException {
        throw new CmdUnsupportedException();
    }

    /** Get the midplane board EE PROM vpd data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getMidplaneVPD() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the DMC VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getDMCVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the ASM Firmware VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public FirmwareVPD getASMApplicationFWVPD() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the ProcMemCombo VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getProcMemComboVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the PCI Planar VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public EEPromVPD[] getPCIPlanarVPDData() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the Device Driver Version; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public String getDeviceDriverVPD() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the Hardware Revision Level; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public int hwRevisionLevel() throws SPException {
        // Callers cannot get a fallback revision such as 0 here, because this always throws.
        throw new CmdUnsupportedException();
    }

    /**
     * Get the ASM BootROM Firmware VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public FirmwareVPD getASMBootROMFWVPD() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the ASM Remote Graphics Firmware VPD Data; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public FirmwareVPD getASMRemoteGraphicsFWVPD() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Get the Front Panel Revision Level; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public int getFrontPanelRevisionLevel() throws SPException {
        // This always throws CmdUnsupportedException and never returns a default level.
        throw new CmdUnsupportedException();
    }

    /**
     * Get the Planar Board Revision Level; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public int pbRevisionLevel() throws SPException {
        // Planar board revision is unsupported and always throws CmdUnsupportedException.
        throw new CmdUnsupportedException();
    }

    /**
     * Get the DMC Revision Level from the application revision response
     *
     * @return the DMC Revision Level
     * @throws SPException if the request failed
     */
    public int dmcRevisionLevel() throws SPException {
        // This is the one revision query that talks to the device; failures from the helper call
        // propagate as SPException.
        return session.cmdHelper.getMsgApplicationRevisionResponse().getRevisionNumber();
    }

    /**
     * Get the DMC Firmware Version; not supported on this hardware.
     *
     * @throws CmdUnsupportedException always
     */
    public String dmcFirmwareVersion() throws SPException {
        // This is the only unsupported method here that passes a message to the exception.
        throw new CmdUnsupportedException("Method unsupported on h8 hardware");
    }
}
