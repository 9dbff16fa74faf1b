/*
 * Builds ASM event parameter strings as hex text: a fixed alert header followed by version,
 * condition code, timestamp, sequence number, error, source and sender ids and extended data, or a
 * shorter lookout form made of its own header, the source id and a byte-reversed error code. The
 * constructors and the static buildASMEvent overloads form matching chains where each shorter form
 * fills one missing field and calls the next longer one. Missing timestamps and sequence numbers
 * come from the current clock and from one static counter shared by every caller.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.util.IntelByteBuffer;
import com.ibm.util.StringHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ASMEventParam {
    public static final String ASM_VERSION = "0000";
    protected static final String ASM_EXTDATA = "00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    protected static final String ASM_ALERTHEADER = "0xc6002a00e15c4f3d010480005365727650726f63020000002a004a007c00490000004544535f544553542020202020202020202020202020202020202020202020202020202020200000";
    protected static final String LOOKOUT_ALERTHEADER = "0x5e002a007925bd3901040f005365727650726f63020000002a004a001400490000004544535f544553542020202020202020202020202020202020202020202020202020202020200000";
    /**
     * Reference instant for timestamps, built in the default time zone; getCurrentTimeStamp counts
     * seconds from it.
     */
    static final Calendar mpaEpoch = new GregorianCalendar(1990, 0, 1);
    /**
     * Shared by all instances and static builders; the first number handed out is 0 and each call
     * advances it by one.
     */
    static long localSeqNum = 0;
    String paramStr = null;
    
    public ASMEventParam(String evnt, String errorInstance, String sourceID, String senderID) {
        // The timestamp is taken here before the next overload draws a sequence number.
        this(evnt,getCurrentTimeStamp(), errorInstance, sourceID, senderID);
    }
    
    public ASMEventParam(String evnt, String timeStmp, String errorInstance, String sourceID, String senderID) {
        this(evnt,timeStmp, getNextSequenceNum(), errorInstance, sourceID, senderID);
    }
    
    public ASMEventParam(String evnt, String timeStmp, String seqNum, String errorInstance, String sourceID, String senderID) {
        this(ASM_VERSION, evnt,timeStmp, seqNum, errorInstance, sourceID, senderID);
    }
    
    /**
     * Constructor - build ASM Event Param with the default (all zero)
     * extended data.
     */
    public ASMEventParam(String version, String evnt, String timeStmp, String seqNum, String errorInstance, String sourceID, String senderID) {
        this(version,evnt,timeStmp, seqNum, errorInstance, sourceID, senderID, ASM_EXTDATA);
    }
                                                                                    
    /**
     * The length checks only print a warning; the string is still built from whatever was passed,
     * so a wrong-length field shifts every field after it.
     */
    public ASMEventParam(String version, String evnt, String timeStmp, String seqNum, String errorInstance, String sourceID, String senderID, String extdata) {
        if (version.length() != 4) System.out.println("ASMEventParam() Invalid version");
        if (evnt.length() != 4) System.out.println("ASMEventParam() Invalid condition code");
        if (timeStmp.length() != 8) System.out.println("ASMEventParam() Invalid timestamp");
        if (seqNum.length() != 8) System.out.println("ASMEventParam() Invalid sequence number");
        if (errorInstance.length() != 32) System.out.println("ASMEventParam() Invalid error code");
        if (sourceID.length() != 32) System.out.println("ASMEventParam() Invalid source uuid");
        if (senderID.length() != 32) System.out.println("ASMEventParam() Invalid sender uuid");
        if (extdata.length() != 128) System.out.println("ASMEventParam() Invalid extended data");
        paramStr = new StringBuffer()
            .append(ASM_ALERTHEADER)
            .append(version)
            .append(evnt)
            .append(timeStmp)
            .append(seqNum)
            .append(errorInstance)
            .append(sourceID)
            .append(senderID)
            .append(extdata).toString();
    }
    
    public String getParamString() {
        return paramStr;
    }
    
    /**
     * Same field chain as the constructors, but returns the string without keeping an object.
     */
    public static String buildASMEvent(String evnt, String errorInstance, String sourceID, String senderID) {
        return buildASMEvent(evnt,getCurrentTimeStamp(), errorInstance, sourceID, senderID);
    }
    
    public static String buildASMEvent(String evnt, String timeStmp, String errorInstance, String sourceID, String senderID) {
        return buildASMEvent(evnt,timeStmp, getNextSequenceNum(), errorInstance, sourceID, senderID);
    }
    
    public static String buildASMEvent(String evnt, String timeStmp, String seqNum, String errorInstance, String sourceID, String senderID) {
        return buildASMEvent(ASM_VERSION, evnt,timeStmp, seqNum, errorInstance, sourceID, senderID);
    }
    
    /**
     * Build an ASM Event Param string with the default (all zero)
     * extended data.
     */
    public static String buildASMEvent(String version, String evnt, String timeStmp, String seqNum, String errorInstance, String sourceID, String senderID) {
        return buildASMEvent(version,evnt,timeStmp, seqNum, errorInstance, sourceID, senderID, ASM_EXTDATA);
    }
    
                                                                                    
    public static String buildASMEvent(String version, String evnt, String timeStmp, String seqNum, String errorInstance, String sourceID, String senderID, String extdata) {
        String paramStr = null;
        if (version.length() != 4) System.out.println("buildASMEvent() Invalid version");
        if (evnt.length() != 4) System.out.println("buildASMEvent() Invalid condition code");
        if (timeStmp.length() != 8) System.out.println("buildASMEvent() Invalid timestamp");
        if (seqNum.length() != 8) System.out.println("buildASMEvent() Invalid sequence number");
        if (errorInstance.length() != 32) System.out.println("buildASMEvent() Invalid error code");
        if (sourceID.length() != 32) System.out.println("buildASMEvent() Invalid source uuid");
        if (senderID.length() != 32) System.out.println("buildASMEvent() Invalid sender uuid");
        if (extdata.length() != 128) System.out.println("buildASMEvent() Invalid extended data");
        paramStr = new StringBuffer()
            .append(ASM_ALERTHEADER)
            .append(version)
            .append(evnt)
            .append(timeStmp)
            .append(seqNum)
            .append(errorInstance)
            .append(sourceID)
            .append(senderID)
            .append(extdata).toString();
        return paramStr;
    }

    public static String buildLookoutEvent(String errorInstance, String sourceID) {
        String paramStr = null;
        // Only errorInstance and sourceID are used; there are no version, timestamp or sequence
        // fields in this form.
        if (errorInstance.length() != 8) System.out.println("buildLookoutEvent() Invalid error code");
        if (sourceID.length() != 32) System.out.println("buildLookoutEvent() Invalid source uuid");
        // The error code is appended in reversed two-character pairs, so "AABBCCDD" becomes
        // "DDCCBBAA". substring(6) takes everything after position 6, so extra characters stay at
        // the front of that group, and fewer than six characters throw
        // StringIndexOutOfBoundsException.
        paramStr = new StringBuffer()
            .append(LOOKOUT_ALERTHEADER)
            .append(sourceID)
            .append(errorInstance.substring(6))
            .append(errorInstance.substring(4,6))
            .append(errorInstance.substring(2,4))
            .append(errorInstance.substring(0,2)).toString();
        return paramStr;
    }
    
    
    /**
     * Writes the counter into four bytes with IntelByteBuffer and keeps the converted text after
     * its first two characters. The constructors expect that text to be eight characters.
     */
    public static String getNextSequenceNum() {
        byte[] seq = {0, 0, 0, 0};
        IntelByteBuffer.WriteULONG(seq, localSeqNum++, 0);
        return StringHelper.fromByteArray(seq).substring(2);
    }
    
    public static String getCurrentTimeStamp() {
        byte[] timestamp = {0, 0, 0, 0};
        Calendar current = new GregorianCalendar();
        // Milliseconds since mpaEpoch, divided down to whole seconds, so a moment one day after
        // the epoch gives 86400.
        long secTime = (current.getTime().getTime() - mpaEpoch.getTime().getTime())/1000;
        IntelByteBuffer.WriteULONG(timestamp, secTime, 0);
        return StringHelper.fromByteArray(timestamp).substring(2);
    }
}
