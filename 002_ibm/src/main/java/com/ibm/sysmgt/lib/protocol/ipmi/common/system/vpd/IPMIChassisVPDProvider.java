/*
 * Supplies the chassis machine type-model and serial number, caching the result after the first
 * successful lookup. A lookup works only when the session reports SP type 2. It then takes both
 * values from the device table entry if the provider is an RS-485 base; otherwise it reads 14
 * bytes of system VPD from the blade BMC starting at offset 14 and splits them into a 7-byte MTM
 * field and a 7-byte serial field. Both machineModel and serialNumber go through getChassisVPD, so
 * either call can trigger the lookup.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd;

import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.comm.dotcommand.DeviceTableEntry;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommProvider;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRS485Base;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCReadIBMFormatVPDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCReadIBMFormatVPDResponse;
import com.ibm.sysmgt.lib.system.ChassisVPD;
import com.ibm.sysmgt.lib.system.ChassisVPDProviderInterface;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

public class IPMIChassisVPDProvider implements ChassisVPDProviderInterface
{
    /**
     * Byte offset of the MTM field within the system VPD; the serial field follows directly after
     * it.
     */
    protected static final short  OFFSET_MTM    = 14;
    protected static final byte   LENGTH_MTM    = 7;
    protected static final byte   LENGTH_SERIAL = 7;
    
    protected final IPMICommSession session;

    protected ChassisVPD vpd;
    protected int iana;

    /**
     * Constructor.
     */
    public IPMIChassisVPDProvider(IPMICommSession _session)
    {
        session = _session;
    }

    public ChassisVPD getChassisVPD()
    throws SPException
    {
        // Once vpd is set, later calls return it without rechecking the SP type or contacting the
        // device; if the BMC read yields null, the next call tries again.
        if (vpd == null) {
            // if we have rs485, get VPD from there.  If not, get it from the blade BMC.
            if (session.getConnectedSPType() != 2) {
                throw new CmdUnsupportedException("Not an IPMI supported cmd");
            }
            IPMICommProvider commProv = session.getProvider();
            if (commProv instanceof IPMIRS485Base) {
                DeviceTableEntry dte = ((IPMIRS485Base) commProv).getDeviceTableEntry();
                MachineTypeModel mtm = dte.getMachineTypeModel();
                // Type and model are appended with no separator to form the MTM string.
                String mtmString = new StringBuffer().append(mtm.getType()).append(mtm.getModel()).toString();
                vpd = new ChassisVPD(mtmString, dte.getSystemSerialNumber());
            } else {
                vpd = readChassisVPDfromBladeBMC();
            }
        }
        return vpd;
    }
    
    public String machineModel()
    throws SPException
    {
    	return getChassisVPD().machineModel();
    }
    
    public  String serialNumber()
    throws SPException
    {
    	return getChassisVPD().serialNumber();
    }
    
    // here we assume that we know where the mtm and serial are located in the
    // VPD for the module.
    protected ChassisVPD readChassisVPDfromBladeBMC()
    throws SPException
    {
        ChassisVPD retVal = null;
        // 7 + 7 = 14 bytes, read in one request that covers both fields.
        byte readLength = (byte) (LENGTH_MTM + LENGTH_SERIAL);

        // The manufacturer ID comes from the session's device ID info, and device 0x10 is the
        // system VPD block.
        BCReadIBMFormatVPDRequest vpdReq = new BCReadIBMFormatVPDRequest(
            session.getDeviceIDInfo().getManufacturerID(),
            (byte) 0x10,  // system vpd
            OFFSET_MTM,   
            readLength);
        IPMIResponse tResp = session.getProvider().sendRequest(vpdReq);
        byte[] raw = BCReadIBMFormatVPDResponse.getInstance(tResp).getVPD();

        // A short reply, for example 10 bytes against the 14 requested, fails here before any
        // parsing.
        if (readLength > raw.length) {
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer("LIB -- IPMI.VPD -- IPMIChassisVPDProvider.readChassisVPDfromBladeBMC() looking for ");
                sb.append(readLength);
                sb.append(" bytes and got ");
                sb.append(raw.length);
                ASMLog.warning.println(sb);
            }
            throw new DataLengthMiscompareException("insufficient bytes");
        }

        try {
            // Bytes 0–6 hold the MTM and bytes 7–13 hold the serial number.
            String machineString = IntelByteBuffer.ReadASCIIZ(raw, 0, LENGTH_MTM);
            String serialString = IntelByteBuffer.ReadASCIIZ(raw, LENGTH_MTM, LENGTH_SERIAL);
            retVal = new ChassisVPD(machineString, serialString);
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            if (ASMLog.getErrorEnabled()) {
                StringBuffer sb = new StringBuffer("LIB -- IPMI.VPD -- IPMIChassisVPDProvider.readChassisVPDfromBladeBMC() caught ");
                sb.append(aioobe);
                ASMLog.error.println(sb);
            }
            if (ASMLog.getVerboseEnabled()) {
                aioobe.printStackTrace(ASMLog.verbose);
                Dump.dump(ASMLog.verbose, "LIB -- IPMI.VPD -- IPMIChassisVPDProvider.readChassisVPDfromBladeBMC()", raw);
            }
        }

        return retVal;
    }
    
} // End class
