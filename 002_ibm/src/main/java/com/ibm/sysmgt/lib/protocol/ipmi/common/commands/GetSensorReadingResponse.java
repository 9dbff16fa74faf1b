/*
 * Wraps a Get Sensor Reading reply and reads fields straight from responseData, relative to
 * responseOffset. getInstance checks for netFn 5 and command 45, checks that a successful reply
 * holds two to four data bytes, and then converts completion codes to exceptions. Byte 0 holds the
 * reading and byte 1 the flags. Byte 2 holds threshold or discrete status, and byte 3 holds more
 * discrete status when present. Every threshold test goes through getThresholdStatus, so a
 * two-byte reply reads as no threshold crossed.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class GetSensorReadingResponse extends IPMIResponse
{
    protected static final int LENGTH_DATA_MIN = 2;
    protected static final int LENGTH_DATA_MAX = 4;

    protected static final int SENSOR_READING_OFFSET = 0;
    protected static final int SENSOR_FLAGS_OFFSET = 1;
    protected static final int THRESHOLD_OR_DISCREET_STATUS_OFFSET = 2;
    protected static final int OPTIONAL_DISCRETE_STATUS_OFFSET = 3;

    protected static final byte LOWER_NON_CRITICAL_MASK         = 0x01;
    protected static final byte LOWER_CRITICAL_MASK             = 0x02;
    protected static final byte LOWER_NON_RECOVERABLE_MASK      = 0x04;
    protected static final byte UPPER_NON_CRITICAL_MASK         = 0x08;
    protected static final byte UPPER_CRITICAL_MASK             = 0x10;
    protected static final byte UPPER_NON_RECOVERABLE_MASK      = 0x20;


    /**
     * The six threshold bits combine to 0x3F, so the top two bits of the status byte never affect
     * isReadingNormal.
     */
    protected static final byte ALL_THRESHOLDS_MASK
        = LOWER_NON_CRITICAL_MASK
        | LOWER_CRITICAL_MASK
        | LOWER_NON_RECOVERABLE_MASK
        | UPPER_NON_CRITICAL_MASK
        | UPPER_CRITICAL_MASK
        | UPPER_NON_RECOVERABLE_MASK;

    /**
     * These masks test byte 1 after it is sign-extended to int. Each mask lies in the low eight
     * bits, so even 0x80 tests just that one bit.
     */
    protected static final int SENSOR_FLAG_EVENT_MESSAGES_ENABLED = 0x80;
    protected static final int SENSOR_FLAG_SENSOR_SCANNING_ENABLED = 0x40;
    protected static final int SENSOR_FLAG_READING_STATE_UNAVAILABLE = 0x20;


    /**
     * This <code>getInstance()</code> should be used instead of one of the
     * constructors that relies on <code>IPMIResponse</code> if it is necessary
     * to instantiate an <code>IPMIResponse</code> object as <code>byte[]</code>.
     *
     * @param genericResp an <code>IPMIResponse</code> object that is to be
     * converted to an <code>GetSensorReadingResponse</code> object
     * @returns   an <code>GetSensorReadingResponse</code> object
     */
    public static GetSensorReadingResponse getInstance(IPMIResponse genericResp)
    throws SPException
    {
        final String logPrefix =
            "LIB - IPMI.CMDS - GetSensorReadingResponse.getInstance()";

        // Make sure the input is the right type of response.
        if (genericResp.getNetFn() != 5 ||
            genericResp.getCmd() != 45)
        {
            throw new CmdMismatchException();
        }

        // Check for proper response data length
        if (genericResp.getCompletionCode() == 0)
        {
            int length = genericResp.getResponseLength();
            if ((length < LENGTH_DATA_MIN)  ||
                (length > LENGTH_DATA_MAX))
            {
                throw new CmdInvalidException(
                    "GetSensorReadingResponse() invalid response length: "
                        + length);
            }
            
        }

        // Type and length failures throw before the object is built. Completion-code failures
        // throw only after construction, through the new instance.
        GetSensorReadingResponse resp = new GetSensorReadingResponse (genericResp);
        // allows the receiver to throw an error if there's cmd-specific codes
        resp.cmdSpecificCompletionCodeToException();
        return resp;
    }


    public GetSensorReadingResponse (IPMIResponse resp)
    {
        super (resp);
    }

    public byte getSensorReading()
    {
        return responseData[responseOffset + SENSOR_READING_OFFSET];
    }
    
    public byte getSensorFlags()
    {
        return responseData[responseOffset + SENSOR_FLAGS_OFFSET];
    }

    public boolean areEventMessagesEnabled()
    {
        return ((responseData[responseOffset + SENSOR_FLAGS_OFFSET]
                 & SENSOR_FLAG_EVENT_MESSAGES_ENABLED) != 0);
    }
    
    public boolean isSensorScanningEnabled()
    {
        return ((responseData[responseOffset + SENSOR_FLAGS_OFFSET] 
                 & SENSOR_FLAG_SENSOR_SCANNING_ENABLED) != 0);
    }

    public boolean isReadingStateAvailable()
    {
        // A set bit marks the reading as unavailable, so availability means the bit is clear.
        return ((responseData[responseOffset + SENSOR_FLAGS_OFFSET]
                 & SENSOR_FLAG_READING_STATE_UNAVAILABLE) == 0);
    }


    public byte getThresholdStatus()
    {
        // A reply of length 2 has no status byte, so this logs the two bytes and returns 0. Every
        // atOr method then returns false, and isReadingNormal returns true.
        byte retVal = 0;
        if ( this.responseLen == 2 )
        {
                ASMLog.warning.println(
                    "GetSensorReading response contains only bytes "
                    + responseData[responseOffset + SENSOR_READING_OFFSET] + 
                    " " + responseData[responseOffset + SENSOR_FLAGS_OFFSET]);
        }
        else
        {
            retVal = responseData[responseOffset + THRESHOLD_OR_DISCREET_STATUS_OFFSET];
        }
        
        return retVal;
    }

    public boolean isReadingNormal()
    {
        // Example: status 0x12 has bits 0x02 and 0x10 set, so this returns false.
        // atOrBelowLowerCritical and atOrAboveUpperCritical both return true.
        return ((getThresholdStatus() & ALL_THRESHOLDS_MASK) == 0);
    }

    public boolean atOrBelowLowerNonCritical()
    {
        // Each threshold test keeps only its own bit, so other bits set in the same byte don't
        // change the answer.
        return ((getThresholdStatus()
                 & LOWER_NON_CRITICAL_MASK) == LOWER_NON_CRITICAL_MASK);
    }

    public boolean atOrBelowLowerCritical()
    {
        return ((getThresholdStatus()
                 & LOWER_CRITICAL_MASK) == LOWER_CRITICAL_MASK);
    }

    public boolean atOrBelowLowerNonRecoverable()
    {
        return ((getThresholdStatus()
                 & LOWER_NON_RECOVERABLE_MASK) == LOWER_NON_RECOVERABLE_MASK);
    }

    public boolean atOrAboveUpperNonCritical()
    {
        return ((getThresholdStatus()
                 & UPPER_NON_CRITICAL_MASK) == UPPER_NON_CRITICAL_MASK);
    }

    public boolean atOrAboveUpperCritical()
    {
        return ((getThresholdStatus()
                 & UPPER_CRITICAL_MASK) == UPPER_CRITICAL_MASK);
    }

    public boolean atOrAboveUpperNonRecoverable()
    {
        return ((getThresholdStatus()
                 & UPPER_NON_RECOVERABLE_MASK) == UPPER_NON_RECOVERABLE_MASK);
    }

    public short getDiscreteStatus()
    {
        // Length 2 logs and returns 0. Length 4 reads bytes 2 and 3 as one little-endian short, so
        // 0x01, 0x80 gives 0x8001, which is negative as a short. Any other length reads byte 2
        // alone.
        short status = 0;
        if ( this.responseLen == 2 )
        {
            ASMLog.warning.println(
                "GetSensorReading response contains only bytes "
                + responseData[responseOffset + SENSOR_READING_OFFSET] + 
                " " + responseData[responseOffset + SENSOR_FLAGS_OFFSET]);
        }
        else if ( this.responseLen == 4 )
        {
            // both status bytes, read as one little-endian short
            status = IntelByteBuffer.ReadSHORT(responseData, this.responseOffset + THRESHOLD_OR_DISCREET_STATUS_OFFSET);
        }
        else
        {
            // The 0xff mask keeps a high byte positive, so 0x80 becomes 128 rather than -128.
            status = (short)(responseData[responseOffset + THRESHOLD_OR_DISCREET_STATUS_OFFSET] & 0xff);
        }
        return status;
    }


}
