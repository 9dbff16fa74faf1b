package com.ibm.sysmgt.lib.libconfig.serial;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * Modem configuration.
 *
 */
public class ModemConfig {

    /**
     * Returns the byte representation of the parity string
     *
     * @param parityString Parity string.
     *
     * @return byte representation of parity.
     */
    public static byte parityStringToParityByte(String parityString) throws DataInvalidException
    {
        // Matching is exact and case sensitive, so "Even" or " even" is rejected; a null string
        // matches nothing and reaches the throw below.
        if ("even".equals(parityString))  return PARITY_EVEN;
        if ("odd".equals(parityString))   return PARITY_ODD;
        if ("mark".equals(parityString))  return PARITY_MARK;
        if ("space".equals(parityString)) return PARITY_SPACE;
        if ("none".equals(parityString))  return PARITY_NONE;

        // Null input yields the message "null is not a valid ...", because string concatenation
        // renders null as text.
        throw new DataInvalidException(parityString + " is not a valid enumerated parity string. ");
    }

    /**
     * Returns parity string representation of byte
     *
     * @param parity Parity.
     *
     * @return String representation of parity
     */
    public static String parityByteToParityString(byte parity) throws DataInvalidException
    {
        // Every case assigns pStr before break, so null is never returned; the default case throws
        // instead.
        String pStr = null;
        switch (parity)
        {
            case PARITY_NONE:  pStr = PARITY_STR_NONE; break;
            case PARITY_ODD:   pStr = PARITY_STR_ODD;  break;
            case PARITY_EVEN:  pStr = PARITY_STR_EVEN; break;
            case PARITY_MARK:  pStr = PARITY_STR_MARK; break;
            case PARITY_SPACE: pStr = PARITY_STR_SPACE;break;
            default:
                // PARITY_UNDEFINED (2) lands here too, so an undefined parity has no string form.
                throw new DataInvalidException(parity + " is not a valid enumerated parity value. ");
        }
        return pStr;
    }

    public static final byte PARITY_NONE  = 0;
    public static final String PARITY_STR_NONE  = "none";
    public static final byte PARITY_ODD   = 1;
    public static final String PARITY_STR_ODD  = "odd";
    /**
     * The parity codes are not contiguous (0, 1, 3, 5, 7), so they must not be treated as a range
     * or used as an array index.
     */
    public static final byte PARITY_EVEN  = 3;
    public static final String PARITY_STR_EVEN  = "even";
    public static final byte PARITY_MARK  = 5;
    public static final String PARITY_STR_MARK  = "mark";
    public static final byte PARITY_SPACE = 7;
    public static final String PARITY_STR_SPACE = "space";
    /**
     * Kept out of the accepted set: setParity rejects 2, and parityByteToParityString throws on
     * it.
     */
    protected static final byte PARITY_UNDEFINED = 2;

    /**
     * setBaudRate accepts only exact multiples, e.g. 9600 (4 x 2400) passes and 1200 fails; 0 and
     * negative multiples such as -2400 also pass.
     */
    public static final int  BAUD_RATE_MULTIPLE = 2400;

    /**
     * setEscapeGuardTime(int) accepts only multiples of 10; 0 passes the check.
     */
    public static final byte ESCAPE_GUARD_TIME_MULTIPLE = 10;

    /**
     * These are encoded codes, not counts: two stop bits is stored as 1.
     */
    public static final byte STOP_BITS_ONE = 0;
    public static final byte STOP_BITS_TWO = 1;
    /**
     * Not accepted by setStopBits; only STOP_BITS_ONE and STOP_BITS_TWO are stored.
     */
    protected static final byte STOP_BITS_UNDEFINED = 2;

    /**
     * Zero passes the multiple check, so 0 is also a value setBaudRate would accept.
     */
    protected int    baudRate         = 0;
    /**
     * Defaults to 0, which equals PARITY_NONE, until setParity is called.
     */
    protected byte   parity;
    /**
     * Defaults to 0, which equals STOP_BITS_ONE, until setStopBits is called.
     */
    protected byte   stopBits;
    protected String initializationString;
    protected String callerIdString;
    protected String returnToFactorySettingsString;

    /**
     * Defaults to 0, which is itself a valid multiple of ESCAPE_GUARD_TIME_MULTIPLE.
     */
    protected int    escapeGuardTime;
    protected String escapeString;
    protected String dialPrefixString;
    protected String dialPostfixString;
    protected String autoAnswerString;
    protected String autoAnswerStopString;
    protected String queryString;
    protected String hangupString;
    protected boolean portEnabled;

    /**
     * Empty constructor.
     */
    public ModemConfig() {}


    /**
     * Get the baud rate.
     * @return Baud rate.
     */
    public int getBaudRate() { return this.baudRate; }


    /**
     * Set the baud rate.
     * @param baudRate Baud rate, a multiple of <code>BAUD_RATE_MULTIPLE</code>.
     */
    public void setBaudRate( int baudRate ) throws DataInvalidException
    {
        // The value is checked only for divisibility; no upper or lower bound is applied.
        if ( 0 != (baudRate % BAUD_RATE_MULTIPLE) ) {
            throw new DataInvalidException("Bad Baud Rate value.");
        }
        this.baudRate = baudRate;
    }


    /**
     * Get the parity.
     * @return Parity.
     */
    public byte getParity() { return this.parity; }


    /**
      * Get the parity as a string.
      * @return parity string, or an empty string if the parity is not valid.
      */
     public String getParityString() {
        // Since parity is only written through setParity, the catch below fires only if a subclass
        // writes the protected field directly.
        String parityStr = null;
        try { parityStr = parityByteToParityString(this.parity); }
        catch (DataInvalidException die) {
            ASMLog.error.println("ModemConfig.getParityString() Caught " + die);
            // Returns an empty string instead of throwing, so callers need not handle
            // DataInvalidException here.
            parityStr = "";
        }

        return parityStr;
     }

    /**
     * Set the parity.
     * @param parity Parity.
     */
    public void setParity( byte parity ) throws DataInvalidException
    {
        // The case list mirrors parityByteToParityString; a new parity code must be added to both
        // switches and to parityStringToParityByte.
        switch (parity)
        {
            case PARITY_NONE:
            case PARITY_ODD:
            case PARITY_EVEN:
            case PARITY_MARK:
            case PARITY_SPACE:
                this.parity = parity;
                break;
            default:
                throw new DataInvalidException("Bad parity value: " + parity );
        }
    }


    /**
     * Get the number of stop bits.
     * @return Number of stop bits.
     */
    public byte getStopBits() { return this.stopBits;}

    /**
     * Set the number of stop bits.
     * @param stopBits Number of stop bits.
     */
    public void setStopBits( byte stopBits ) throws DataInvalidException
    {
        // Values outside the two stop bit codes throw and leave the current setting unchanged.
        switch (stopBits)
        {
            case STOP_BITS_ONE:
            case STOP_BITS_TWO:
                this.stopBits = stopBits;
                break;
            default:
                throw new DataInvalidException("Bad stop bits value: " + stopBits );
        }
    }


    /**
     * Get setup string, used to initialize modem.
     * @return Setup string.
     */
    public String getInitializationString() {return this.initializationString;}


    /**
     * Set initialization string.
     * @param initializationString Initialization string.
     */
    public void setInitializationString( String initializationString ) {
        this.initializationString = initializationString;
    }


    /**
     * Get string used to return caller ID string.
     * @return String used to return caller ID string.
     */
    public String getCallerIdString()
    {
        return this.callerIdString;
    }


    /**
     * Set caller ID string.
     * @param callerIdString String used to return caller ID string.
     */
    public void setCallerIdString( String callerIdString ) {
        this.callerIdString = callerIdString;
    }


    /**
     * Get return to factory settings string.
     * @return Return to factory settings string.
     */
    public String getReturnToFactorySettingsString()
    {
        return this.returnToFactorySettingsString;
    }

    /**
     * Set return to factory settings string.
     * @param returnToFactorySettingsString Return to factory settings string.
     */
     public void setReturnToFactorySettingsString(String returnToFactorySettingsString)
     {
        this.returnToFactorySettingsString = returnToFactorySettingsString;
     }


    /**
     * Get escape guard time.
     * @return Escape guard time.
     */
    public int getEscapeGuardTime() { return this.escapeGuardTime; }


    /**
     * Set escape guard time.
     * @param escapeGuardTime Escape guard time, a multiple of <code>ESCAPE_GUARD_TIME_MULTIPLE</code>.
     */
    public void setEscapeGuardTime( int escapeGuardTime ) throws DataInvalidException
    {
        // The field is left unchanged when the check fails.
        if ( 0 != (escapeGuardTime % ESCAPE_GUARD_TIME_MULTIPLE) ) {
            throw new DataInvalidException("Bad value for escape guard time = " + escapeGuardTime);
        }
        this.escapeGuardTime = escapeGuardTime;
    }

    /**
     * Set escape guard time from a single byte, read as the low byte of an unsigned short.
     * @param escapeGuardTime
     * @throws DataInvalidException
     */
    public void setEscapeGuardTime( byte escapeGuardTime ) throws DataInvalidException
    {
        // The byte is widened as unsigned, so (byte)0xC8 becomes 200 instead of -56, which avoids
        // a negative guard time.
        byte[] egt = new byte[2];

        // Byte 0 is the low byte in the little-endian layout read by ReadUSHORT; byte 1 is set to
        // zero so the result is 0 to 255.
        egt[0]     = escapeGuardTime;
        egt[1]     = 0;
        int egtVal = IntelByteBuffer.ReadUSHORT(egt, 0);
        // The widened value still has to be a multiple of 10, so an input of 25 throws
        // DataInvalidException.
        setEscapeGuardTime(egtVal);
    }


    /**
     * Get escape string.
     * @return Escape string.
     */
    public String getEscapeString()      {return this.escapeString;}


    /**
     * Set escape string.
     * @param escapeString Escape string.
     */
    public void setEscapeString(String escapeString) {this.escapeString=escapeString;}


    /**
     * Get string to be prepended to a phone number to be dialed.
     * @return String to be prepended to a phone number to be dialed.
     */
    public String getDialPrefixString(){return this.dialPrefixString;}


    /**
     * Set string to be prepended to a phone number to be dialed.
     * @param dialPrefixString String to be prepended to a phone number to be dialed.
     */
    public void setDialPrefixString(String dialPrefixString){this.dialPrefixString=dialPrefixString;}


    /**
     * Get string to be postpended to a phone number to be dialed.
     * @return String to be postpended to a phone number to be dialed.
     */
    public String getDialPostfixString(){return this.dialPostfixString;}


    /**
     * Set string to be postpended to a phone number to be dialed.
     * @param dialPostfixString String to be postpended to a phone number to be dialed.
     */
    public void setDialPostfixString(String dialPostfixString){this.dialPostfixString=dialPostfixString;}


    /**
     * Get string used to tell the modem to answer the phone.
     * @return String used to tell the modem to answer the phone.
     */
    public String getAutoAnswerString(){return this.autoAnswerString;}


    /**
     * Set string used to tell the modem to answer the phone.
     * @param autoAnswerString String to tell modem to answer autoAnswerString.
     */
    public void setAutoAnswerString(String autoAnswerString){this.autoAnswerString=autoAnswerString;}


    /**
     * Get string used to tell modem to stop auto answering.
     * @return String used to tell modem to stop auto answering.
     */
    public String getAutoAnswerStopString(){return this.autoAnswerStopString;}


    /**
     * Set string used to tell modem to stop auto answering.
     * @param autoAnswerStopString String used to tell modem to stop auto answering.
     */
    public void setAutoAnswerStopString(String autoAnswerStopString){this.autoAnswerStopString=autoAnswerStopString;}


    /**
     * Get query string, used to probe the modem state.
     * @return Query string.
     */
    public String getQueryString(){return this.queryString;}


    /**
     * Set query string, should require modem response.
     * @param queryString Query string.
     */
    public void setQueryString(String queryString) {this.queryString=queryString;}


    /**
     * Get hangup string to hangup the phone.
     * @return String to hangup the phone.
     */
    public String  getHangupString()
    {
        return this.hangupString;
    }


    /**
     * Set hangup string used to hangup the phone.
     * @param hangupString Hangup string.
     */
    public void setHangupString(String hangupString) {this.hangupString=hangupString;}


    /**
     * <code>true</code> if port is enabled
     * @return <code>true</code> if port is enabled
     */
    public boolean isPortEnabled() { return this.portEnabled; }


    /**
        * Set port enabled.
        * @param portEnabled Port enabled.
        */
    public void setPortEnabled( boolean portEnabled ){ this.portEnabled = portEnabled; }

}
