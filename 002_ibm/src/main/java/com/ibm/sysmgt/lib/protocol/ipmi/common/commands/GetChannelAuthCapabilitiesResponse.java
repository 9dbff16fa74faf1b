/*
 * Wraps a generic IPMI response to the command checked in getInstance and decodes three of its
 * data bytes: the channel number, the authentication-type support bitmap and the anonymous-login
 * status. getInstance checks the command and length, then the constructor reads those bytes at
 * responseOffset and stores them through the setters, so every getter returns values fixed at
 * construction. setAuthenticationTypeEnables expands the bitmap into a list of type codes, with
 * the list sized by numberOfBitsTurnedOn. printOn writes out all of the decoded fields.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.DisplayMappings;
import com.ibm.util.debug.ASMLog;

import java.io.PrintStream;

public class GetChannelAuthCapabilitiesResponse extends IPMIResponse
{
    //-- Instance fields
    protected byte channelNumber;
    /**
     * Holds one type code for each set bit of the support byte, in ascending bit order. The
     * constructor always replaces this empty array, and the getter returns this same array, so a
     * caller that writes into it changes the stored result.
     */
    protected byte[] enabledAuthenticationTypes = new byte[0];
    protected byte anonymousLoginStatus;
    protected static final byte MASK_ANON_NON_NULL_USERNAME = 1 << 2;
    protected static final byte MASK_ANON_NULL_USERNAME = 1 << 1;
    protected static final byte MASK_ANON_LOGIN = 1;
    protected static final int OFFSET_CHANNEL = 0;
    protected static final int OFFSET_AUTH_TYPE_SUPPORT = 1;
    protected static final int OFFSET_ANON_LOGIN_STATUS = 2;
    protected static final int OFFSET_RESERVED = 3;
    protected static final int OFFSET_OEMID = 4;
    protected static final int OFFSET_OEM_AUX = 6;
    /**
     * Exact data length required when the completion code is zero; the offsets above locate bytes
     * inside that block.
     */
    protected static final int LENGTH_DATA = 8;

    /**
     * getInstance
     *
     * Returns an instance of GetChannelAuthCapabilitiesResponse.
     * @param IPMIResponse genericResp
     * @return GetChannelAuthCapabilitiesResponse
     * @exception CmdMismatchException
     * @exception CmdInvalidException
     */
    public static GetChannelAuthCapabilitiesResponse getInstance(IPMIResponse genericResp)
        throws SPException
    {
        // Only netFn 7 with command 56 is accepted, and anything else raises CmdMismatchException.
        // The length is enforced only on success, so an error response with another length still
        // reaches the constructor and the completion-code check.
        if (genericResp.getNetFn() == 7 &&
            genericResp.getCmd() == 56)
        {
            if (genericResp.getCompletionCode() == 0 && 
                genericResp.getResponseLength() != LENGTH_DATA) {
                throw new CmdInvalidException("GetChannelAuthCapabilitiesResponse() invalid response length");
            }

            GetChannelAuthCapabilitiesResponse resp =
                new GetChannelAuthCapabilitiesResponse(genericResp);

            // Runs on the built response before it is returned, and any SPException it throws
            // propagates to the caller instead of a result.
            resp.cmdSpecificCompletionCodeToException();

            return resp;
        }

        throw new CmdMismatchException();
    }

    /**
     * Constructor
     */
    protected GetChannelAuthCapabilitiesResponse(IPMIResponse resp)
    {
        super(resp);

        byte channelNum = responseData[responseOffset + OFFSET_CHANNEL];
        setChannelNumber(channelNum);

        byte anonLoginStat = responseData[responseOffset + OFFSET_ANON_LOGIN_STATUS];
        setAnonymousLoginStatus(anonLoginStat);

        byte enables = responseData[responseOffset + OFFSET_AUTH_TYPE_SUPPORT];
        setAuthenticationTypeEnables(enables);
    }

    protected void setChannelNumber(byte _channelNumber)
    {
        channelNumber = _channelNumber;
    }

    public byte getChannelNumber()
    {
        return channelNumber;
    }

    protected void setAuthenticationTypeEnables(byte enables)
    {
        String logPrefix = "LIB - IPMI.COMM -- GetChannelAuthCapabilitiesResponse.setAuthenticationTypeEnables()";
        // The bit count sizes the array up front. For example, enables 0x15 (bits 0, 2 and 4)
        // gives length 3, and the loop fills {0, 2, 4}.
        int length = numberOfBitsTurnedOn(enables);
        int count = 0;
        byte mask = 1;

        enabledAuthenticationTypes = new byte[length];

        // Stops as soon as every set bit has been recorded, so clear high bits past the last set
        // one are not visited.
        for(int i = 0; i < 8 && count < length; i++) {
            // True only when this single bit is set. For bit 7 the byte mask is -128, and both
            // sides sign-extend to the same int, which is why that case is written as -128 below.
            if(mask == (mask & enables)) {
                // Bit position n maps to type code n, except that bits 3, 6 and 7 all map to code
                // 3, so the array can hold 3 more than once.
                switch(mask) {
                case 0x01:
                    enabledAuthenticationTypes[count++] = 0;
                    ASMLog.verbose.println(logPrefix + " 'none' authentication is supported.");
                    break;
                case 0x02:
                    enabledAuthenticationTypes[count++] = 1;
                    ASMLog.verbose.println(logPrefix + " MD2 authentication is supported.");
                    break;
                case 0x04:
                    enabledAuthenticationTypes[count++] = 2;
                    ASMLog.verbose.println(logPrefix + " MD5 authentication is supported.");
                    break;
                case 0x10:
                    enabledAuthenticationTypes[count++] = 4;
                    ASMLog.verbose.println(logPrefix + " straight password authentication is supported.");
                    break;
                case 0x20:
                    enabledAuthenticationTypes[count++] = 5;
                    ASMLog.verbose.println(logPrefix + " OEM authentication is supported.");
                    break;
                case 0x08:
                case 0x40:
                case -128:
                    enabledAuthenticationTypes[count++] = 3;
                    ASMLog.verbose.println(logPrefix + " reserved bit is on.");
                    break;
                default:
                    ASMLog.error.println(logPrefix + " Unknown bit turned on.");
                    break;
                }
            }
            mask = (byte) (mask << 1);
        }
    }

    public byte[] getEnabledAuthenticationTypes()
    {
        return enabledAuthenticationTypes;
    }

    /**
     * Linear scan of the decoded codes; it returns false when no bits were set and the array is
     * empty.
     */
    public boolean isEnabledAuthenticationType(byte authenticationType)
    {
        for(int i = 0; i < enabledAuthenticationTypes.length; i++) {
            if(enabledAuthenticationTypes[i] == authenticationType) {
                return true;
            }
        }
        return false;
    }

    protected void setAnonymousLoginStatus(byte _anonymousLoginStatus)
    {
        anonymousLoginStatus = _anonymousLoginStatus;
    }

    /**
     * Each flag test is true only when its bit is set in the stored status byte. For example,
     * status 0x05 gives anonymous login and non-null username true, and null username false.
     */
    public boolean getNonNullUsernameEnabled()
    {
        return MASK_ANON_NON_NULL_USERNAME ==
               (anonymousLoginStatus & MASK_ANON_NON_NULL_USERNAME);
    }

    public boolean getNullUsernameEnabled()
    {
        return MASK_ANON_NULL_USERNAME == (anonymousLoginStatus & MASK_ANON_NULL_USERNAME);
    }

    public boolean getAnonymousLoginEnabled()
    {
        return MASK_ANON_LOGIN == (anonymousLoginStatus & MASK_ANON_LOGIN);
    }

    /**
     * numberOfBitsTurnedOn
     */
    public static int numberOfBitsTurnedOn(byte b)
    {
        int available = 0;
        byte mask = 1;

        // Tests masks 1, 2, 4 and so on up to -128 in turn. For example, (byte) 0xFF gives 8 and 0
        // gives 0, and for a negative byte bit 7 matches through the same sign extension.
        for (int i = 0; i < 8; i++) {
            if(mask ==  (b & mask)) {
                available++;
            }
            mask = (byte)(mask << 1);
        }

        return available;
    }
    /**
     * printOn
     */
    public void printOn(PrintStream out)
    {
        super.printOn(out);
        out.println("Capabilities for channel " + getChannelNumber());

        out.println("anonymous login enabled = " + getAnonymousLoginEnabled());
        out.println("non-null username enabled = " + getNonNullUsernameEnabled());
        out.println("null username enabled = " + getNullUsernameEnabled());

        // Writes one line per decoded type code, in stored order, including repeated codes from
        // bits 3, 6 and 7.
        out.println("Supported authentication types: ");
        byte[] types = getEnabledAuthenticationTypes();
        for(int i = 0; i < types.length; i++) {
            out.println("\t" +
                        DisplayMappings.
                        DBG_getDisplayStringForAuthenticationType(types[i]));
        }
    }
}
