/*
 * Decodes an alert fan information response from its raw bytes into the inherited fan fields plus
 * a separate bilge fan speed. getCmdFromBytes checks the type and length bytes, reads fixed header
 * bytes, merges three pairs of bit-map bytes through combineAvatarBilgeBits, then reads one
 * unsigned RPM value per fan. separateAvatarBilgeBits splits a merged map back into its two bytes.
 */
package com.ibm.sysmgt.lib.protocol.hawk.avatar.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertFanInformationResponse;
import com.ibm.util.debug.ASMLog;

/** 
 * Avatar Alert Fan Information Response Class
 * 
 * <p>
 * This class defines a format and any basic functionality for an Alert Fan
 * Information Response Command
 * </p>
 * 
 */
public class AvatarAlertFanInformationResponse extends AlertFanInformationResponse{
    protected byte bilgeFanSpeed;
/**
 * Constructor for AvatarAlertFanInformationResponse class. 
 * Parses the command array
 * 
 * @param cmdBytes byte Array containing Command
 * 
 */
    public AvatarAlertFanInformationResponse(byte[] cmdBytes) throws CmdInvalidException{

        super(cmdBytes);

    }
	public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException{

		try{
    		if((cmdBytes == null)||(cmdBytes.length == 0))
    			throw new CmdInvalidException(this.toString() 
        				+ ":getCmdFromBytes()  Byte Array is null or empty.");

        	if(((byte) 0xA2 != cmdBytes[1]))
        			throw new CmdInvalidException(this.toString() 
        				+ ":getCmdFromBytes()  Invalid Hawk Command Type");

        	// Only length bytes 27 or 28 pass. An array too short for an index read here throws,
        	// and the handler below wraps that error.
        	if((0x1b != cmdBytes[0]) && (0x1c != cmdBytes[0]))
    			throw new CmdInvalidException(this.toString() 
    				+ ":getCmdFromBytes()  Invalid Hawk Command Length");

        	setCmdLength(cmdBytes[0]);
        	setCmdType(cmdBytes[1]);
        	setFanSpeed(cmdBytes[2]);
        	bilgeFanSpeed = cmdBytes[3];
        	// Each of the expected, installed and failed maps comes from two adjacent bytes; the
        	// first gives the low seven bits.
        	fansExpected = combineAvatarBilgeBits(cmdBytes[4], cmdBytes[5]);
        	fansInstalled = combineAvatarBilgeBits(cmdBytes[6], cmdBytes[7]);
        	fansFailed = combineAvatarBilgeBits(cmdBytes[8], cmdBytes[9]);
            // two RPM bytes per fan follow the 10 header bytes
            maxNumFans = (cmdBytes[0] - 9)/2;
      		// Both accepted lengths give 9 fans by integer division ((27-9)/2 = (28-9)/2 = 9), so
      		// RPM bytes run from position 10 to 27.
      		fanRpms = new int[maxNumFans];
            for(int j=0; j<maxNumFans; j++){
    			setFanRPMs(UtilityFormatter.convertShortToUnsignedInt(UtilityFormatter.convertBytesToShort(cmdBytes[10+(2*j)],cmdBytes[10+(2*j)+1])),j);
            }			    			

    	} catch (CmdInvalidException cie) {
        	ASMLog.error.println("AvatarAlertFanInformationResponse: getCmdFromBytes() caught exception " + cie);
    		throw cie;
    	} catch (Exception e) {
    		ASMLog.error.println("AvatarAlertFanInformationResponse: getCmdFromBytes() caught exception " + e);
    		throw new CmdInvalidException(e.toString());
    	}

    }

   	/**
   	 * The first byte supplies bits 0-6 and the second byte's low three bits land in bits 6-8; for
   	 * example, 0x05 and 0x02 give 0x80|0x05 = 0x85.
   	 */
   	protected int combineAvatarBilgeBits(byte avatar_bits, byte bilge_bits){
		int all=(bilge_bits<<6)&(0x1c0);
		all|=(avatar_bits&(0x7f));
		return all;
    }

    protected byte[] separateAvatarBilgeBits(int all){
    	byte sepBits[]=new byte[2];
       	sepBits[0]=(byte)(all&(0x7f));
    	// Reverses the merge, so 0x85 yields 0x05 and 0x02.
    	sepBits[1]=(byte)((all>>(6))&(0x7));
    	return sepBits;
    }

}
