package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

/**    
 *   A class to hold any I2C error bytes returned by the Hawk system.
 *
 *   The representative i2C test information byte bit map is:<p>
 *   -Bit 0: 0x01, Failed LEDs test.<br>
 *   -Bit 1: 0x02, Failed Power test.<br>
 *   -Bit 2: 0x04, Failed DASD test.<br> 
 *   -Bit 3: 0x08, Failed processor test.<br> 
 *   -Bits 4-7: reserved.<p>
 *   An I2C test is considered passed if a zero is returned.  An I2C
 *   test is considered failed if a one is returned.  More than one bit
 *   may be returned at the same time.  No check is made for the reserved
 *   bits.
  */
public class AlertI2CtestResponse extends HawkCmd {

    protected int i2cErrorByte;

    /**
     * Failed bits on count.
     */
    protected int failedBitsOn = 0;

    /**
     * All failed bits mapped to integer.
     */
    protected int i2cResults = 0;

    /**
     * Monitored status byte mask -- leds test failed.
     */
    public static final int I2C_TEST_STATUS_LEDS = 0x00;

    /**
     * Monitored status byte mask -- power test failed.
     */
    public static final int I2C_TEST_STATUS_POWER = 0x01;

    /**
     * Monitored status byte mask -- DASD test failed.
     */
    public static final int I2C_TEST_STATUS_DASD = 0x02;

    /**
     * Monitored status byte mask -- processor test failed.
     */
    public static final int I2C_TEST_STATUS_PROCESSOR = 0x03;

    /**
     * Accepts a byte array and returns an <code>AlertI2CtestResponse</code> object that represents that array
     *
     * @param cmdBytes the byte array to be converted to a HawkCmd response object
     * @throws CmdInvalidException if the array cannot be converted to a valid HawkCmd object 
     */
    public AlertI2CtestResponse(byte[] cmdBytes) throws CmdInvalidException {
        // Parsing runs before the response type is set, so a rejected array leaves no half-built
        // object behind; the constructor throws instead.
        getCmdFromBytes(cmdBytes);
        setResponseType((byte) 0);
    }

    /**
     * Converts a byte array to a HawkCmd object.
     *
     * @param cmdBytes - Byte Array to be converted to a HawkCmd Object
     * @throws CmdInvalidException if the byte array cannot be converted to a valid HawkCmd object
     */
    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {
        try {
            // The type byte is masked to 0..255 before comparing, because Java bytes are signed
            // and 0xAC would otherwise read as a negative value.
            if (0xAC != (0x000000FF & (int)cmdBytes[1])) {      //invalid ALERT_I2C_TEST ID
                throw new CmdInvalidException("Invalid Hawk Command Type");
            }

            // Only a length byte of exactly 4 is accepted; this check runs after the type check,
            // so a wrong type is reported first.
            if (0x04 != (int) cmdBytes[0]) {
                throw new CmdInvalidException("Invalid Hawk Command Length (" + cmdBytes[0] + ")");
            }

            //check if the command has completed
            int cmdCompletionByte = (0x000000FF & (int)cmdBytes[2]); 

            // Any nonzero value in byte 2 rejects the whole response, so i2cErrorByte below is
            // always 0 once parsing succeeds.
            if (0 != cmdCompletionByte) { //Command did not complete
                throw new CmdInvalidException("Command did not complete");
            }

            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);
            this.i2cErrorByte = (0x000000FF & (int)cmdBytes[2]);

            // Only the low four bits (LEDs, power, DASD, processor) are kept; reserved bits 4-7
            // are dropped. For example, 0x3A gives 0x0A, which is the power and processor
            // failures.
            i2cResults = cmdBytes[3]&0x0F; //get the first four bits

            // Counts failed tests in the same masked nibble, so 0x0A gives 2, and reserved bits
            // never make failedI2CTest() return true.
            failedBitsOn = UtilityFormatter.getNumSetBits((byte) (cmdBytes[3] & 0x0F)); //check if any of the first four bits are on

        } catch (ArrayIndexOutOfBoundsException oobe) {
            // An array shorter than 4 bytes ends up here and is reported as an invalid command.
            throw new CmdInvalidException(); //using default message
        } catch (CmdInvalidException cie) {
            // Rethrown directly so the specific message is kept instead of being wrapped by the
            // generic handler below.
            throw cie;
        } catch (Exception e) {
            ASMLog.error.println("AlertI2CtestResponse: getCmdFromBytes() caught exception " + e);
            throw new CmdInvalidException(e.toString());
        }

    }

    /**
     * Returns the I2C byte (e.g. a byte that describes what I2C errors have
     * occurred).
     *
     * @return byte, representing what I2C errors have occured
     */
    public int getI2CTestStatus() {
        return i2cResults;
    }

    /**
     * Returns the I2C error byte.
     *
     * @return int, representing what type of I2C errors have occured
     */
    public int getI2CErrorType() {
        return i2cErrorByte;
    }

    /**
     * The return indicates if any of the four bits that indicate failed
     * components is set.
     *
     * @return boolean, true if any one of the four first bits of the i2C byte
     * is set.
     */
    public boolean failedI2CTest() {
        if (failedBitsOn > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prints the Hawk command in human readable form.
     */
    public void printCmd() {
        ASMLog.verbose.println("Cmd Length:  " + Integer.toHexString(getCmdLength()));
        ASMLog.verbose.println("Cmd Type ID: " + Integer.toHexString(getCmdType()));
        ASMLog.verbose.println("AlertI2CtestResponse::_i2C_test_byte="
                + Integer.toHexString(getI2CTestStatus()));
    }
}
