package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Represents a response to an ALERT_READ_LOG command from the Hawk.
 *
 */

public class AlertReadLogResponse extends HawkCmd {

    /**
     * Any length of 2 or less is treated as the end of the log, and no timestamp or data is parsed
     * for it.
     */
    public final static byte EMPTY_RESPONSE_LENGTH = 2; /* a Log response of length 2 indicates an empty (or last entry followed by an empty entry) log entry */
    private static Calendar epochCalendar = Calendar.getInstance();
    public final static Date HAWK_EPOCH;

    static {
        // Not used for the conversion below; HAWK_EPOCH is a local-time midnight, so the converted
        // timestamps are local-clock times.
        epochCalendar.set(1990, 0, 1); //Jan 1st, 1990
        HAWK_EPOCH = new Date(90, 0, 1); //deprecated constructor for midnight on 1/1/1990
    }
    protected long timestamp;
    protected byte alertIdentifier;
    protected byte[] biosH8Data = null;
    protected boolean isLastEntry = false;

    /**
     * Accepts a byte array and returns an <code>AlertReadLogResponse</code> object that represents that array
     *
     * @param  cmdBytes  the byte array to be converted to a HawkCmd response object
     * @exception  CmdInvalidException  if the array cannot be converted to a valid HawkCmd object
     */
    public AlertReadLogResponse(byte[] cmdBytes) throws CmdInvalidException {
        getCmdFromBytes(cmdBytes);
        setResponseType((byte) 0);
    }

    /**
     * Converts a byte array to a HawkCmd object.
     *
     * @param cmdBytes - byte Array to be converted to a HawkCmd Object
     * @throws CmdInvalidException if the byte array cannot be converted to a valid HawkCmd object
     */
    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {

        try {

            if (null == cmdBytes || 0 == cmdBytes.length) {
                throw new CmdInvalidException(this.toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
            } else if (-112 != cmdBytes[1]) { //invalid HawkCmd
                throw new CmdInvalidException(this.toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
            }

            ASMLog.verbose.print("AlertReadLogResponse:getCmdFromBytes() got bytes: ");
            IntelByteBuffer.printBytes(cmdBytes);
            ASMLog.verbose.println("");

            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);

            if (this.getCmdLength() > EMPTY_RESPONSE_LENGTH) {

                // The timestamp is 4 big-endian bytes at offset 2, counting seconds since the Hawk
                // epoch.
                setTimestamp(NetworkByteOrder.ReadULONG(cmdBytes, 2));
                setAlertIdentifier(cmdBytes[6]);
                // The data length is the length byte minus the 6 header, timestamp and ID bytes,
                // and the data starts at byte 7. For example, a length of 10 gives 4 bytes, bytes
                // 7 to 10, so the array must be at least length+1 long.
                biosH8Data = new byte[this.getCmdLength() - 6];

                //bios/h8 struct format must be preserved, we can only copy the raw data into an array

                for (int i = 0; i < biosH8Data.length; i++) {
                    biosH8Data[i] = cmdBytes[i + 7];
                }

            } else { //its the last log entry
                isLastEntry = true;
            }

        } catch (NullPointerException npe) {
            ASMLog.error.println("AlertReadLogResponse: getCmdFromBytes() caught exception " + npe);
            throw new CmdInvalidException(); //using default message
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            ASMLog.error.println("AlertReadLogResponse: getCmdFromBytes() caught exception " + aioobe);
            throw new CmdInvalidException(); //using default message
        }


    }

    /*
     * Sets a timestamp for the current log entry.  timestamp is seconds since 1st Jan 1990 in network byte order.  Usually called internally.
     *
     * @param timestamp -- seconds since 1st Jan 1990 in network byte order
     */
    protected void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /*
     * Sets an alert identifier, which specifies a specific IPMI alert that applies to the current log entry.  Usually called internally
     *
     * @param alertID -- specifies a specific IPMI alert that applies to the log entry
     */
    protected void setAlertIdentifier(byte alertID) {
        this.alertIdentifier = alertID;
    }

    /**
     * Returns a representation of the timestamp of the current log entry as a java.util.Date object.
     */
    public Date getTimestamp() {
        int DSToffset = 0;

        // The DST test uses the uncorrected time, because DSToffset is still 0 at this point. The
        // offset subtracted is the zone's DST savings, the one in effect at the entry's time.
        if (TimeZone.getDefault().inDaylightTime(new Date(this.timestamp * 1000 - DSToffset + HAWK_EPOCH.getTime()))) //make test if in DST
        {
            DSToffset = TimeZone.getDefault().getDSTSavings();
        }

        Date timestamp = new Date(this.timestamp * 1000 - DSToffset + HAWK_EPOCH.getTime());

        return timestamp;
    }

    /**
     * Returns the alert identifier specifying a specific IPMI alert that applies to the current log entry.
     *
     * @return byte, the alertIdentifier byte represents the encoded ID in Hawk
     */
    public byte getAlertIdentifier() {
        return this.alertIdentifier;
    }

    /**
     * Returns the bios/h8 info that applies to the current log entry
     */
    public byte[] getRawErrorLogData() {
        return biosH8Data;
    }

    /*
     * Returns a boolean value specifying if the current log entry is the last entry
     */
    public boolean isLastLogEntry() {
        return this.isLastEntry;
    }

    /**
     * Returns a raw response byte array rebuilt from the alert identifier and the raw log data.
     *
     * @return returns a raw byte array holding the length, the alert identifier and the raw log data
     */
    public byte[] getResponseBytesFromRawData() {
        // The rebuilt array holds a length byte, the alert ID and the raw data. Its length byte is
        // cmdLength-5, which equals the data length plus 1. Calling this on a last entry fails,
        // because biosH8Data is null.
        byte[] retVal = new byte[biosH8Data.length + 2];

        retVal[0] = (byte) (this.getCmdLength() - 5);
        retVal[1] = this.getAlertIdentifier();
        System.arraycopy(biosH8Data, 0, retVal, 2, biosH8Data.length);

        return retVal;
    }

    /**
     * Displays alert response in human readable form.
     */
    public void printCmd() {
        if(isLastEntry){
            ASMLog.verbose.println("Last log entry received");
        } else {
            ASMLog.verbose.println("Cmd Length:  " + getCmdLength());
            ASMLog.verbose.println("Cmd Type ID: " + getCmdType());
            ASMLog.verbose.println("Log Entry Timestamp: " + this.getTimestamp().toString());
            ASMLog.verbose.println("Log Entry Alert ID: " + this.getAlertIdentifier());
            try
            {
                ASMLog.verbose.println("Log Entry Msg: " + this.getAlertDescriptor());
            }catch(CmdUnsupportedException cue)
            {
                ASMLog.verbose.println("Log Entry Msg: UNSUPPORTED");
            }


        }
    }


}
