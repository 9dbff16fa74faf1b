package com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceIDResponse;
import com.ibm.sysmgt.lib.system.component.EEPromVPD;
import com.ibm.sysmgt.lib.system.component.FirmwareVPD;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.util.Map;

/**
 Implements the VPDProviderInterface for IPMI hardware.
*/
public class VPDProvider implements VPDProviderInterface {

    /** 
        Reference to IPMI session. 
    */

    protected final IPMICommSession session;


    protected final static String logPrefix = 
        "LIB - SYS.IPMI -- VPDProvider";


    /** 
        Constructs an IPMI based VPDProvider
    */

    public VPDProvider(IPMICommSession inSession) {
        this.session = inSession;
    }

    /** 
        Array of FRU devices that contain power backplane devices. This array may contain
        either manufacturer or product specific codes. 
    */
    protected final static byte[] FRU_DEVICE_POWER_BACKPLANE = new byte[] { (byte) 0x01};

    /** 
        Array of FRU devices that contain power supply data. This array may contain
        either manufacturer or product specific codes. 
    */
    protected final static byte[] FRU_DEVICE_POWER_SUPPLY = new byte[] { 
      (byte) 0x02, (byte)0x03, (byte)0x05, (byte) 0x06 };

    /** 
        Array of FRU devices that contain DASD backplane data. This array may contain
        either manufacturer or product specific codes. 
    */
    protected final static byte[] FRU_DEVICE_DASD_BACKPLANE = new byte[] { 
       (byte) 0x04, (byte) 0x0f
    };

    /**
     * Not read or written anywhere in this class.
     */
    protected Map fruLocatorRecords;



    //---#<VPDProviderInterface>----------------------------------------

    /**
     Get VPD/FRU data from all/unknown objects
     @throws SPException

     @return VPDFRU instance specific to class implementation

     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getVPDData() throws SPException {
        // deprecated, not implemented for IPMI hardware
        throw new CmdUnsupportedException("Method is deprecated and is therefore unimplemented for IPMI hardware");
    }

    /**
     * Always returns null after logging.
     */
    public byte[] getrawVPDData() {
         // deprecated, only logs and returns null
         StringBuffer logMsg = new StringBuffer();

         logMsg.append(logPrefix);
         logMsg.append(".getrawVPDData(): Method is deprecated and ");
         logMsg.append("is therefore unimplemented!  It will always return NULL");
         ASMLog.verbose.println(logMsg.toString());
         return null;
    }

    /**
     Get VPD/FRU data from all CPU devices. This will include
     start processors as well as add-on processors.
     @throws SPException

     @return A list of VPD FRU instances specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getCPUVPDData() throws SPException {
        throw new CmdUnsupportedException("Method is unimplemented for IPMI hardware");
    }

    /**
      Get VPD/FRU data from the VRM devices
      @throws SPException

      @return VPDFRU instance specific to class implementation
      @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getVRMVPDData() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    /**
     Get the VPD/FRU data from all the DIMM modules.
     @throws SPException

     @return A list of VPD FRU instances specific to class implementation
    */
    public EEPromVPD[] getDIMMVPDData() throws SPException{
        throw new CmdUnsupportedException("Method is unimplemented for IPMI hardware");
    }

    /**
     Get the VPD/FRU data from all the power supply modules. This will include
     start supplies as well as add-on supplies
     @throws SPException

     @return A list of VPD FRU instances specific to class implementation
    */
    public EEPromVPD[] getPSVPDData() throws SPException {
       	int offset = 0;
        int mfgID = session.getDeviceIDInfo().getManufacturerID();

        // Only manufacturer ID 2 is handled; for any other manufacturer the call fails before
        // anything is sent.
        if (mfgID != 2) {
            ASMLog.verbose.println("VPDProvider.getPSVPDData() " +
                            "not implemented for " +
							"manufacturer id=" +
							mfgID);
            throw new CmdUnsupportedException("Method is unsupported for this machine");
        }

		int productID = session.getDeviceIDInfo().getProductID();

        // These three product IDs read the whole power-supply block with command 8; all other
        // products go through the FRU-device reads.
        switch (productID) {
        case 31081:
        case 34869:
        case 34888:
            {
				IPMIRequest vpdReq = new IPMIRequest((byte) 50, (byte) 0, (byte) 8);
                // set request parameters
                vpdReq.setRequestData(new byte[] { (byte) 0x00 }, 0, 1);

                IPMIResponse vpdResp =
					session.getProvider().sendRequest(vpdReq);

                // The response net function must be the request's plus one (50 to 51), and the
                // command must echo 8.
                if ((vpdResp.getNetFn() == 51) &&
                    (vpdResp.getCmd() == 8)) {
					vpdResp.cmdSpecificCompletionCodeToException();
                    byte[] vpdRespData = vpdResp.getResponseData();
                    // The length byte is at index 7, so at least 8 bytes are needed before it can
                    // be read.
                    if (vpdRespData.length <= 7) {
                        throw new CmdMismatchException();
                    }
                    // length field of the response is at index 7
                    int vpdBlockLen = (vpdRespData[7] & (0xff));
                    byte[] vpdBlock = new byte[vpdBlockLen];
                    // The first response holds block data from index 7 on, so its usable size is
                    // the length minus 7; the loop then starts at that offset.
                    int vpdRespLen = vpdRespData.length - 7;	 // first request is special, compensate here

                    // get the first block of VPD data
                    // copy only the minimum of the block len or the data returned
                    System.arraycopy(vpdRespData, 7, vpdBlock, 0,
						((vpdRespLen < vpdBlockLen) ? vpdRespLen : vpdBlockLen));

                    // get more if there
                    for (offset = vpdRespLen; offset < vpdBlockLen; offset += vpdRespLen) {
						vpdReq = new IPMIRequest((byte) 50, (byte) 0, (byte) 8);
						// The offset is sent as a single byte, so offset + 7 above 255 wraps
						// around; with blocks of at most 255 bytes this matters only near the end
						// of large blocks.
						vpdReq.setRequestData(new byte[] { (byte) (offset + 7) }, 0, 1);
						vpdResp = session.getProvider().sendRequest(vpdReq);

						// add this block only if the response matches the request
						if ((vpdResp.getNetFn() != 51) ||
							(vpdResp.getCmd() != 8)){
							throw new CmdMismatchException();
						}

						vpdResp.cmdSpecificCompletionCodeToException();
						vpdRespData = vpdResp.getResponseData();
                        vpdRespLen = vpdRespData.length;
                        // An empty response would never advance offset and the loop would not end,
                        // so it is treated as a mismatch.
                        if (vpdRespLen == 0) {
                            throw new CmdMismatchException();
                        }

						// now copy the data, compensate for when copying the last block of unknown size
						System.arraycopy(vpdRespData, 0, vpdBlock, offset,
                            ((offset+vpdRespLen < vpdBlockLen) ? vpdRespLen : vpdBlockLen - offset));
					}

                    EEPromVPD retVal[] = new EEPromVPD[1];
                    retVal[0] = new EEPromVPD(vpdBlock);
                    return retVal;
                } else {
					throw new CmdMismatchException();
                }
            }
        default:
            {
                // try to get the power supplies from various devices...
                EEPromVPD retVals[] = new EEPromVPD[FRU_DEVICE_POWER_SUPPLY.length];
                for (int i = 0; i < retVals.length; i++) {
                    try {
                        retVals[i] =
							new EEPromVPD(getVPDBlockForFRUDevice(FRU_DEVICE_POWER_SUPPLY[i]));
                    } catch (SPException spx) {
						ASMLog.verbose.println("VPDProvider.getPSVPDData() "+
							"couldn't read vpd for PS " + (i+1));
                        // assume that these are thrown when no data is available.
                    }
                }
                return retVals;
            }
        }
    }

    /**
     Get VPD/FRU data from the DASD backplanes
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getDASDVPDData() throws SPException {
       	int offset = 0;
        int mfgID = session.getDeviceIDInfo().getManufacturerID();

        if (mfgID != 2) {
            ASMLog.verbose.println("VPDProvider.getDASDVPDData() " +
								   "not implemented for " +
								   "manufacturer id=" +
								   mfgID);
            throw new CmdUnsupportedException("Method is unsupported for this machine");
        }

		int productID = session.getDeviceIDInfo().getProductID();

        // These product IDs read the DASD block with command 4 instead of going through the
        // FRU-device reads.
        switch (productID) {
        case 31081:
        case 34869:
        case 34888:
            {
				IPMIRequest vpdReq = new IPMIRequest((byte) 50, (byte) 0, (byte) 4);

				// set request parameters
				vpdReq.setRequestData(new byte[] { (byte) 0x00 }, 0, 1);

				IPMIResponse vpdResp =
					session.getProvider().sendRequest(vpdReq);

				if ((vpdResp.getNetFn() == 51) &&
					(vpdResp.getCmd() == 4)) {
					vpdResp.cmdSpecificCompletionCodeToException();
                    byte[] vpdRespData = vpdResp.getResponseData();

					if (vpdRespData.length <= 7) {
						throw new CmdMismatchException();
					}

					// length field of the response is at index 7
					int vpdBlockLen = vpdRespData[7] & (0xff);
					byte[] vpdBlock = new byte[vpdBlockLen];
					int vpdRespLen = vpdRespData.length - 7;   // first request is special, compensate here

					// get the first block of VPD data
					// copy only the minimum of the block len or the data returned
					System.arraycopy(vpdRespData, 7, vpdBlock, 0,
									 ((vpdRespLen < vpdBlockLen) ? vpdRespLen : vpdBlockLen));

                    // get more if there
					for (offset = vpdRespLen; offset < vpdBlockLen; offset += vpdRespLen) {
						vpdReq = new IPMIRequest((byte) 50, (byte) 0, (byte) 4);
						// The block offset plus 7 is sent as one byte, the same layout as the
						// power-supply read.
						vpdReq.setRequestData(new byte[] { (byte) (offset + 7) }, 0, 1);
						vpdResp = session.getProvider().sendRequest(vpdReq);

						// add this block only if the response matches the request
						if ((vpdResp.getNetFn() != 51) ||
							(vpdResp.getCmd() != 4)){
							throw new CmdMismatchException();
                        }

						vpdResp.cmdSpecificCompletionCodeToException();
						vpdRespData = vpdResp.getResponseData();
						vpdRespLen = vpdRespData.length;
						// An empty response would keep offset fixed and loop forever, so it is
						// rejected.
						if (vpdRespLen == 0) {
							throw new CmdMismatchException();
						}

						// now copy the data, compensate for when copying the last block of unknown size
						System.arraycopy(vpdRespData, 0, vpdBlock, offset,
										 ((offset+vpdRespLen < vpdBlockLen) ? vpdRespLen : vpdBlockLen - offset));
					}

                    EEPromVPD retVal[] = new EEPromVPD[1];
                    retVal[0] = new EEPromVPD(vpdBlock);
                    return retVal;
				} else {
					throw new CmdMismatchException();
                }
            }
        default:
            {
                // try to get the dasd from various devices...
                EEPromVPD retVals[] = new EEPromVPD[FRU_DEVICE_DASD_BACKPLANE.length];
                for (int i = 0; i < retVals.length; i++) {
                    try {
                        retVals[i] =
							new EEPromVPD(getVPDBlockForFRUDevice(FRU_DEVICE_DASD_BACKPLANE[i]));
                    } catch (SPException spx) {
						ASMLog.verbose.println("VPDProvider.getDASDVPDData() " +
											   "couldn't read vpd for DASD backplane " + (i+1));
                        // assume that these are thrown when no data is available.
                    }
                }
                return retVals;
            }
        }
    }

    /**
     Get PROCESSOR VPDfrom the machine
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getProcVPDData() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    /**
     Get VPD/FRU data from the processor board
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getProcBoardVPDData() throws SPException {
        throw new CmdUnsupportedException("Method is unimplemented for IPMI hardware");
    }

    /**
     Get VPD/FRU data from the power backplanes
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getPowerVPDData() throws SPException {
        int offset = 0;
        int mfgID = session.getDeviceIDInfo().getManufacturerID();

        if (mfgID != 2) {
            ASMLog.verbose.println("VPDProvider.getPowerVPDData() " +
								   "not implemented for " +
								   "manufacturer id=" +
								   mfgID);
			throw new CmdUnsupportedException("Method is unsupported for this machine, mfg=" + mfgID);
        }

        int productID = session.getDeviceIDInfo().getProductID();

        // On these product IDs, power backplane VPD is refused; the rest read the FRU devices
        // listed in FRU_DEVICE_POWER_BACKPLANE.
        switch (productID) {
        case 31081:
        case 34869:
        case 34888:
            {
                ASMLog.verbose.println("VPDProvider.getPowerVPDData() " +
									   "not implemented for " +
									   "product id=" +
									   productID);
                throw new CmdUnsupportedException("Method is unsupported for this machine, prod=" + productID);
            }
        default:
            {
                // Unreadable devices leave null entries; this path logs at warning level, where
                // the others log at verbose level.
                EEPromVPD retVals[] = new EEPromVPD[FRU_DEVICE_POWER_BACKPLANE.length];
                for (int i = 0; i < retVals.length; i++) {
                    try {
                        retVals[i] =
							new EEPromVPD(getVPDBlockForFRUDevice(FRU_DEVICE_POWER_BACKPLANE[i]));
                    } catch (SPException spx) {
						ASMLog.warning.println("VPDProvider.getPowerVPDData() " +
											   "couldn't read vpd for power backplane " +
											   (i + 1));
                        // assume that these are thrown when no data is available.
                    }
                }
                return retVals;
            }
        }
    }

    /**
     Get the Front Panel VPD from the machine
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getFPVPDData() throws SPException {
        throw new CmdUnsupportedException("Method is unimplemented for IPMI hardware");
    }

    /**
     Get VPD/FRU data from the I/O backplane
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getIOBackplaneVPDData() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    /**
     Get VPD/FRU data from the I/O cards
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getIOCardVPDData() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    /**
     Get the system management VPD from the machine
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getSysMgtVPDData() throws SPException {
        throw new CmdUnsupportedException("Method is unimplemented for IPMI hardware");
    }

    /**
     Get the processor/memory combo VPD from the machine
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getProcMemComboVPDData() throws SPException {
        throw new CmdUnsupportedException("Method is unimplemented for IPMI hardware");
    }

    /**
     Get PCI PLANAR VPD from the machine
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getPCIPlanarVPDData() throws SPException {
        throw new CmdUnsupportedException("Method is unimplemented for IPMI hardware");
    }

    /**
     Get DMC VPD / FRU from the machine
     @throws SPException

     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getDMCVPDData() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    /**
     @throws SPException
     Get System Planar VPD from the machine
     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getPlanarVPD() throws SPException {
        throw new CmdUnsupportedException("Method is unimplemented for IPMI hardware");
    }

    /**
     @throws SPException
     Get Midplane VPD
     @return VPDFRU instance specific to class implementation
     @exception com.ibm.sysmgt.lib.exception.CmdUnsupportedException 
    */
    public EEPromVPD[] getMidplaneVPD() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    @Override
    public FirmwareVPD getASMApplicationFWVPD() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    @Override
    public FirmwareVPD getASMBootROMFWVPD() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    @Override
    public FirmwareVPD getASMRemoteGraphicsFWVPD() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    @Override
    public String getDeviceDriverVPD() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    @Override
    public int hwRevisionLevel() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    @Override
    public int pbRevisionLevel() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    @Override
    public int dmcRevisionLevel() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }

    @Override
    public String dmcFirmwareVersion() throws SPException {
        GetDeviceIDResponse resp =
			session.getDeviceIDInfo();

        StringBuffer version = new StringBuffer();

        version.append(resp.getMajorFirmwareRevision());
        version.append(".");

        byte minor = resp.getMinorFirmwareRevision();
        // Minor revisions below 10 get a leading zero, so major 1 with minor 5 gives "1.05". A
        // byte above 127 is negative and also gets the zero.
        if (minor < 10){
            version.append("0");
        }

        version.append(minor);

        return version.toString();
    }

    @Override
    public int getFrontPanelRevisionLevel() throws SPException {
        throw new CmdUnsupportedException("Method unsupported on IPMI hardware");
    }



    //---#<METHOD!HELPERS>-------------------------------------------------

    /**
     Get the VPD Block for a given FRU Device ID
     @throws SPException

     @return Byte array containing the VPD Block
    */
    protected byte[] getVPDBlockForFRUDevice(byte fruDevice) throws SPException {
        int offset = 0;
        IPMIRequest vpdReq = new IPMIRequest((byte) 58, (byte) 0, (byte) 11);
        // set request parameters
        byte[] data = new byte[4];
        // Bytes 0-1 hold the read offset, starting at 0; byte 2 is the FRU device and byte 3 the
        // byte count.
        IntelByteBuffer.WriteSHORT(data, offset, 0);
        data[2] = fruDevice;
        // The first read asks for 28 bytes, the same as the per-read cap in the loop.
        data[3] = MAX_REQUEST_LENGTH;
        vpdReq.setRequestData(data, 0, data.length);

        IPMIResponse vpdResp =
			session.getProvider().sendRequest(vpdReq);

        // The response net function is one more than the request's (58 to 59), and the command
        // must echo 11; anything else is a mismatch.
        if ((vpdResp.getNetFn() == 59) &&
            (vpdResp.getCmd() == 11)) {
			vpdResp.cmdSpecificCompletionCodeToException();
            byte[] vpdRespData = vpdResp.getResponseData();

            // At least 8 bytes are needed to reach the length byte at index 7; a shorter reply
            // counts as a mismatch.
            if (vpdRespData.length <= 7) {
                throw new CmdMismatchException();
            }

            // length field of the response is at index 7
            int vpdBlockLen = vpdRespData[7] & (0xff);

            byte[] vpdBlock = new byte[vpdBlockLen];
            // The first response carries the block length at index 7, so it holds data from index
            // 7 onward; e.g. 20 response bytes yield 13 block bytes, and the next read starts at
            // offset 13.
            int vpdRespLen = vpdRespData.length - 7;

            // get the first block of VPD data
            System.arraycopy(vpdRespData, 7, vpdBlock,
							 0, Math.min(vpdRespLen, vpdBlockLen));

            // get more if there
            for (offset = vpdRespLen; offset < vpdBlockLen;
				 offset += vpdRespLen) {
                vpdReq = new IPMIRequest((byte) 58,
										 (byte) 0, (byte) 11);

                // request at most 28 bytes at a time
                data = new byte[4];

                // need to compensate for the actual data found
                // into the response and the known request
                IntelByteBuffer.WriteSHORT(data,
										   (offset + 7), 0);
                data[2] = fruDevice;
                // Each read asks for 28 bytes, or only the rest of the block when 28 or fewer
                // remain; e.g. with a block length of 60 and offset 50, 10 bytes are asked for.
                if (vpdBlockLen > offset
					+ MAX_REQUEST_LENGTH) {
                    data[3] = MAX_REQUEST_LENGTH;
                } else {
                    data[3] = (byte) (vpdBlockLen - offset);
                }

                vpdReq.setRequestData(data, 0, data.length);
				vpdResp = session.getProvider().sendRequest(vpdReq);

				// add this block only if the response matches the request
				if ((vpdResp.getNetFn() != 59) ||
					(vpdResp.getCmd() != 11)){
					throw new CmdMismatchException();
				}

				vpdResp.cmdSpecificCompletionCodeToException();

				vpdRespData = vpdResp.getResponseData();
				vpdRespLen = vpdRespData.length;
				// An empty response would leave offset unchanged and the loop would never end, so
				// it is treated as a mismatch.
				if (vpdRespLen == 0) {
					throw new CmdMismatchException();
				}
				// The copy is capped at the space left in vpdBlock, so a device that returns more
				// than asked for cannot overflow the array.
				System.arraycopy(vpdRespData, 0, vpdBlock, offset,
								 Math.min(vpdRespLen, vpdBlockLen - offset));
			}
            return vpdBlock;
        } else {
			throw new CmdMismatchException();
		}
    }

    // maximum number of bytes requested per read
    static final byte MAX_REQUEST_LENGTH = 28;

    /**
     * Not used anywhere in this class.
     */
    static final byte BLOCK_LEN_REQUEST_LENGTH = 2;
}
