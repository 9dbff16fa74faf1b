/*
 * Contract for a source of component data. One getter per component group returns an EEPromVPD
 * array, and other methods return FirmwareVPD records, a driver string, and int or String revision
 * and version values. Every method declares SPException except getrawVPDData, which returns bytes
 * directly.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.component.EEPromVPD;
import com.ibm.sysmgt.lib.system.component.FirmwareVPD;

public interface VPDProviderInterface
{
    public EEPromVPD[] getVPDData() throws SPException;
    /**
     * This is the only member without SPException, so callers cannot rely on a checked exception
     * to learn that the raw read failed.
     */
    public byte[] getrawVPDData();
    public EEPromVPD[] getCPUVPDData() throws SPException;
    public EEPromVPD[] getVRMVPDData() throws SPException;
    public EEPromVPD[] getDIMMVPDData() throws SPException;
    public EEPromVPD[] getPSVPDData() throws SPException;
    public EEPromVPD[] getDASDVPDData() throws SPException;
    public EEPromVPD[] getProcVPDData() throws SPException;
    public EEPromVPD[] getProcBoardVPDData() throws SPException;
    public EEPromVPD[] getPowerVPDData() throws SPException;
    public EEPromVPD[] getFPVPDData() throws SPException;
    public EEPromVPD[] getIOBackplaneVPDData() throws SPException;
    public EEPromVPD[] getIOCardVPDData() throws SPException;
    public EEPromVPD[] getSysMgtVPDData() throws SPException;
    public EEPromVPD[] getProcMemComboVPDData() throws SPException;
    public EEPromVPD[] getPCIPlanarVPDData() throws SPException;
    public EEPromVPD[] getDMCVPDData() throws SPException;
    public EEPromVPD[] getPlanarVPD() throws SPException;
    public EEPromVPD[] getMidplaneVPD() throws SPException;
    public FirmwareVPD getASMApplicationFWVPD() throws SPException;
    public FirmwareVPD getASMBootROMFWVPD() throws SPException;
    public FirmwareVPD getASMRemoteGraphicsFWVPD() throws SPException;
    public String getDeviceDriverVPD() throws SPException;
    /**
     * Revision levels come back as plain ints. An implementation can signal an unknown level only
     * through a value it chooses or through SPException.
     */
    public int hwRevisionLevel() throws SPException;
    public int pbRevisionLevel() throws SPException;
    public int dmcRevisionLevel() throws SPException;
    public String dmcFirmwareVersion() throws SPException;
    public int getFrontPanelRevisionLevel() throws SPException;    
}
