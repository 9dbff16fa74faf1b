/*
 * Decodes a Hawk system-information response into a box id and seven component counts. The
 * constructor calls getCmdFromBytes, which requires the type byte at index 1 to be 81 and the
 * length byte at index 0 to be 9 or 10. It then reads bytes 2 through 9, in fixed order, into the
 * fields through private setters. The response type is set to 0 only once that succeeds. The
 * getters return the stored bytes unchanged, printCmd logs them all, and bad input is reported as
 * CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.debug.ASMLog;

public class MsgSystemInformationResponse extends HawkCmd {

    /**
     * Each field holds one raw signed byte from the response, so a count above 127 on the wire
     * reads back as a negative number.
     */
    protected byte boxId;
    protected byte cpus;
    protected byte dimms;
    protected byte powerBackplanes;
    protected byte powerSupplies;
    protected byte dasdBackplanes;
    protected byte otherFrus;
    protected byte fans;

    /**
     * Box id values a caller can compare against getBoxID(). The parser stores byte 2 as received
     * and does not check it against this list, so an id outside it, such as 10, passes through
     * unchanged.
     */
    public static final byte BOXID_UNSUPPORTED  = 0;
    public static final byte BOXID_SAPPHIRE     = 1;
    public static final byte BOXID_QUARTZ       = 2;
    public static final byte BOXID_AVATAR       = 3;
    public static final byte BOXID_GRANITE      = 4;
    public static final byte BOXID_GEODE        = 5;
    public static final byte BOXID_TURQUOISE    = 6;
    public static final byte BOXID_BLADERUNNER  = 7;
    public static final byte BOXID_LAUREL       = 8;
    public static final byte BOXID_PBLADE       = 9;
    public static final byte BOXID_MCCARRAN     = 16;

    //////////////////////////////////////////////////////////////////////////////////////////
    // MsgSystemInformationResponse
    //
    // Constructor which takes a byte array of data
    // and parses it according to the format 
    //////////////////////////////////////////////////////////////////////////////////////////

    public MsgSystemInformationResponse(byte[] cmdBytes)
    throws CmdInvalidException{

        // Parsing runs first, so a rejected array throws before the response type is ever set and
        // no object is produced.
        getCmdFromBytes(cmdBytes);

        setResponseType((byte) 0);

    }
    //////////////////////////////////////////////////////////////////////////////////////////
    //    Method to fill this class with the contents of the cmdBytes passed in
    /////////////////////////////////////////////////////////////////////////////////////////
    public void getCmdFromBytes(byte[] cmdBytes)
    throws com.ibm.sysmgt.lib.exception.CmdInvalidException {
        try{
            if ( cmdBytes == null || cmdBytes.length == 0){
                // Checked first so the index reads below never see a null array. toString() here
                // is this object's own string form, used only as a message prefix.
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
            }
            else if (81 != cmdBytes[1]){
                // The type byte is compared before the length byte, so an array with both wrong is
                // reported as a type error.
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
            }
            else if ( (9 != cmdBytes[0]) &&
                      (10 != cmdBytes[0]) ){
                // Lengths 9 and 10 are both accepted, yet the reads below always go up to index 9.
                // The array itself therefore needs at least 10 bytes, whichever length it claims.
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");
            }
            else
            {
                // Set the Cmd Length and Cmd Type ID (these defined in HawkCmd)
                setCmdLength(cmdBytes[0]);
                setCmdType(cmdBytes[1]);

                // Byte 2 is the box id and byte 3 the CPU count. Bytes 4 to 9 follow as DIMMs,
                // power backplanes, power supplies, DASD backplanes, other FRUs and fans.
                setBoxID(cmdBytes[2]);
                setNumCPUs(cmdBytes[3]);

                setNumDIMMs(cmdBytes[4]);
                setNumPowerBackplanes(cmdBytes[5]);
                setNumPowerSupplies(cmdBytes[6]);
                setNumDASDBackplanes(cmdBytes[7]);
                setNumOtherFRUs(cmdBytes[8]);
                // Index 9 is the last one read, so a 9-byte array passes the checks above but
                // throws here. Because getCmdFromBytes is public, calling it again on an existing
                // object with such an array leaves the earlier fields overwritten while the fan
                // count keeps its old value.
                setNumFans(cmdBytes[9]);
            }
        }
        catch (java.lang.ArrayIndexOutOfBoundsException oobe){
            // Any short-array read lands here and is reported as a CmdInvalidException without a
            // message.
            throw new CmdInvalidException();
        }
        catch (CmdInvalidException cie){
            // Rethrown unchanged, so the messages built by the checks above are kept.
            throw cie;
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // setBoxID
    //////////////////////////////////////////////////////////////////////////////////////////
    private void setBoxID(byte boxId){
        // The setters are private, so these fields change only through getCmdFromBytes.
        this.boxId = boxId; 
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // getBoxID
    //
    // Returns the box id of the system 
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte getBoxID(){
        // Returns the raw id, to be matched against the BOXID_ constants, where 0 is
        // BOXID_UNSUPPORTED.
        return boxId;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // setNumCPUs
    //////////////////////////////////////////////////////////////////////////////////////////
    private void setNumCPUs(byte cpus){
        this.cpus = cpus;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // getNumCPUs
    //
    //  Returns the number of CPU's
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte getNumCPUs(){
        // This getter and the count getters below return signed bytes. Mask the result with 0xFF
        // to read a count above 127 correctly.
        return cpus;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // setNumDIMMs
    //////////////////////////////////////////////////////////////////////////////////////////
    private void setNumDIMMs(byte dimms){
        this.dimms = dimms;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // getNumDIMMs
    //
    //  Returns the number of DIMM's
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte getNumDIMMs(){
        return dimms;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // setNumPowerBackplanes
    //////////////////////////////////////////////////////////////////////////////////////////
    private void setNumPowerBackplanes(byte powerBackplanes){
        this.powerBackplanes = powerBackplanes;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // getNumPowerBackplanes
    //
    //  Returns the number of Power Backplanes 
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte getNumPowerBackplanes(){
        return powerBackplanes;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // setNumPowerSupplies
    //////////////////////////////////////////////////////////////////////////////////////////
    private void setNumPowerSupplies(byte powerSupplies){
        this.powerSupplies = powerSupplies;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // getNumPowerSupplies
    //
    //  Returns the number of Power Supplies
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte getNumPowerSupplies(){
        return powerSupplies;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // setNumDASDBackplanes
    //////////////////////////////////////////////////////////////////////////////////////////
    private void setNumDASDBackplanes(byte dasdBackplanes){
        this.dasdBackplanes = dasdBackplanes;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // getNumDASDBackplanes
    //
    //  Returns the number of DASD Backplanes 
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte getNumDASDBackplanes(){
        return dasdBackplanes;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // setNumOtherFRUs
    //////////////////////////////////////////////////////////////////////////////////////////
    private void setNumOtherFRUs(byte otherFrus){
        this.otherFrus = otherFrus;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // getNumOtherFRUs
    //
    //  Returns the number of other FRUs 
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte getNumOtherFRUs(){
        return otherFrus;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // setNumFans
    //////////////////////////////////////////////////////////////////////////////////////////
    private void setNumFans(byte fans){
        this.fans = fans;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // getNumFans
    //
    //  Returns the number of fans 
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte getNumFans(){
        return fans;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // printCmd
    //////////////////////////////////////////////////////////////////////////////////////////
    public void printCmd(){
        // Logs through ASMLog.verbose, printing each byte as a signed decimal. It reads only the
        // stored fields, so after a later getCmdFromBytes call fails partway it shows a mix of old
        // and new values.
        ASMLog.verbose.println( "Cmd Length:          " + getCmdLength());
        ASMLog.verbose.println( "Cmd Type ID:         " + getCmdType());
        ASMLog.verbose.println( "Box ID:              " + getBoxID());
        ASMLog.verbose.println( "Num CPUs:            " + getNumCPUs());
        ASMLog.verbose.println( "Num DIMMs:           " + getNumDIMMs());
        ASMLog.verbose.println( "Num Pwr Backplanes:  " + getNumPowerBackplanes());
        ASMLog.verbose.println( "Num Pwr Supplies:    " + getNumPowerSupplies());
        ASMLog.verbose.println( "Num DASD Backplanes: " + getNumDASDBackplanes());
        ASMLog.verbose.println( "Num Other FRUs:      " + getNumOtherFRUs());
        ASMLog.verbose.println( "Num Fans:            " + getNumFans());
    }
}
