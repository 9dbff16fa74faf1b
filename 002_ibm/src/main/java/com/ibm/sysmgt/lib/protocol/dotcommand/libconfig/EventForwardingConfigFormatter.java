/*
 * Builds request byte arrays for the dial-out entries and decodes the payloads that come back. The
 * static dialoutIndex table holds one base path for each of 13 entries, selected by index 0 to 12.
 * Each builder appends a per-field extension with addExt and passes the path to
 * CommandFormatter.format. Read builders pass only the path. Value builders pass true plus a
 * payload, and strings in those payloads are NUL-terminated ASCII. Each FromCmd parser strips the
 * framing with CommandFormatter.getData and decodes a single field, except getDialOutEntryFromCmd,
 * which parses a whole packed entry record into an EventForwardingEntry.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingEntry;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IPFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.io.UnsupportedEncodingException;

public class EventForwardingConfigFormatter
    extends CommandFormatter
{
    /**
     * Matches the -1 that String.indexOf returns when no NUL character is found. The entry parser
     * uses it to detect a field that runs to the end of the response without a terminator.
     */
    private static final int NULL_TERMINATOR_NOT_FOUND = -1;

    
    /**
     * Builds a read request for the whole entry, using only the entry's base path with no field
     * extension. The index must be 0 to 12; any other value makes the dialoutIndex lookup throw
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] getDialOutEntryCmd(int index)
    {
        return CommandFormatter.format(dialoutIndex[index]);
    }
    
    /**
     * The record is packed in this order: status byte, NUL-terminated number, NUL-terminated
     * description, connection-type byte, NUL-terminated login id, one skipped byte, NUL-terminated
     * pager PIN. For example, bytes 01 '5' '5' '5' 00 'A' 00 02 'u' 00 xx '1' '2' 00 trace as
     * follows. Status is 1 and offset moves to 1. The number is "555" with index 3, so offset
     * becomes 5. The description is "A", so offset becomes 7. The type is 2, so offset becomes 8.
     * The login is "u", so offset becomes 10. The skip moves offset to 11, and the PIN is "12".
     */
    public static EventForwardingEntry getDialOutEntryFromCmd(byte[] cmd)
    {
        ASMLog.verbose.println("EventForwardingConfigFormatter.getDialOutEntryFromCmd() entered");

        byte[] response = CommandFormatter.getData(cmd);
        if (ASMLog.getVerboseEnabled()) {
            Dump.dump(ASMLog.verbose, "EventForwardingConfigFormatter response:", response);
        }

        // This scan only chooses which log message is printed below; it does not affect parsing or
        // the returned entry.
        boolean nonNull = false;
        for (int i = 0; i < response.length; i++) {
            if (0 != response[i]) {
                nonNull = true;
            }
        }
        if (nonNull) {
            ASMLog.verbose.println("Alert Entry has non-null information.");
        } else {
            ASMLog.verbose.println("Alert Entry has only null information.");
        }

        EventForwardingEntry entry = new EventForwardingEntry();
        
        int offset = 0;
        // The status byte is read before any bounds check, so the payload must contain at least
        // one byte.
        byte status = response[offset++];
        
        String phoneNumber = null;
        int index = 0;
        try {
            // The rest of the buffer is decoded as one string, so indexOf returns the field length
            // in bytes. That works because ASCII maps each byte to one char.
            phoneNumber = new String(response, offset, response.length - offset, "ASCII");
            index = phoneNumber.indexOf("\0");
            // Returning null here drops the whole entry, so callers must handle a null result. The
            // description, login id and PIN fields follow the same rule.
            if (NULL_TERMINATOR_NOT_FOUND == index) {
                ASMLog.error.println("Could not parse response data after phone number, will not create EventForwardingEntry");
                return null;
            }
            phoneNumber = phoneNumber.substring(0, index);
        } catch (UnsupportedEncodingException ue) {
            phoneNumber = null;
            while (0x00 != response[index]) {
                index++;
            }            
        }
        // Adding index + 1 moves offset past the field text and its terminator, to the first byte
        // of the next field.
        offset += index + 1;

        String description = null;
        try {
            // Each field is decoded starting from the updated offset. Here index is the position
            // relative to that offset, not to the start of the buffer.
            description = new String(response, offset, response.length - offset, "ASCII");
            index = description.indexOf("\0");
            if (NULL_TERMINATOR_NOT_FOUND == index) {
                ASMLog.error.println("Could not parse response data after description, will not create EventForwardingEntry");
                return null;
            }
            description = description.substring(0, index);
        } catch (UnsupportedEncodingException ue) {
            description = null;
            while (0x00 != response[index]) {
                index++;
            }            
        }
        offset += index + 1;

        // This single byte is stored below through setStrategy, the same value that
        // getDialOutEntryStrategyCmd reads and writes as a separate field.
        byte connectionType = response[offset];
        offset++;

        String dialoutLoginId = null;
        try {
            dialoutLoginId = new String(response, offset, response.length - offset, "ASCII");
            index = dialoutLoginId.indexOf("\0");
            if (NULL_TERMINATOR_NOT_FOUND == index) {
                ASMLog.error.println("Could not parse response data after dialout login id, will not create EventForwardingEntry");
                return null;
            }
            dialoutLoginId = dialoutLoginId.substring(0, index);
        } catch (UnsupportedEncodingException ue) {
            dialoutLoginId = null;
            while (0x00 != response[index]) {
                index++;
            }            
        }
        offset += index + 1;
        
        String dialoutLoginPassword = null;
        // The login password is not parsed; skip past its byte.
        offset++;

        // The PIN is the last field, so offset is not advanced after it, and any bytes after its
        // terminator are ignored.
        String pagerPIN = null;
        try {
            pagerPIN = new String(response, offset, response.length - offset, "ASCII");
            index = pagerPIN.indexOf("\0");
            if (NULL_TERMINATOR_NOT_FOUND == index) {
                ASMLog.error.println("Could not parse response data after pager pin, will not create EventForwardingEntry");
                return null;
            }
            pagerPIN = pagerPIN.substring(0, index);
        } catch (UnsupportedEncodingException ue) {
            pagerPIN = null;
        }
                
        // Each setter is wrapped separately. A value the entry rejects is logged and that field is
        // left unset, while the remaining fields are still applied.
        try {
            ASMLog.verbose.println("Setting the connection type (strategy) = " + connectionType);
            entry.setStrategy(connectionType);
        } catch (DataInvalidException die) {
            ASMLog.error.println("Error setting strategy.");
        }
        entry.setStatus(status);
        try {
            ASMLog.verbose.println("Setting the phone number = " + phoneNumber);
            entry.setPhoneNumber(phoneNumber);
        } catch (DataInvalidException die) {
            ASMLog.error.println("Error setting phone number.");
        }
        // The same parsed number string is offered as the IP address too, because the number field
        // carries either form; the IP address builders below use the same SPC_DIALOUT_NUMBER_EXT
        // extension. Whichever setter rejects the string only logs an error.
        try {
            ASMLog.verbose.println("Setting the IP address = " + phoneNumber);
            entry.setIPAddress(phoneNumber);
        } catch (DataInvalidException die) {
            ASMLog.error.println("Error setting ip address.");
        }
        try {
            ASMLog.verbose.println("Setting the login ID = " + dialoutLoginId);
            entry.setLoginId(dialoutLoginId);
        } catch (DataInvalidException die) {
            ASMLog.error.println("Error setting login ID.");
        }
        // dialoutLoginPassword is never assigned from the response, so this call always receives
        // null.
        try {
            ASMLog.verbose.println("Setting the login password = " + dialoutLoginPassword);
            entry.setLoginPassword(dialoutLoginPassword);
        } catch (DataInvalidException die) {
            ASMLog.error.println("Error setting login password.");
        }
        try {
            ASMLog.verbose.println("Setting the pager PIN = " + pagerPIN);
            entry.setPagerPin(pagerPIN);
        } catch (DataInvalidException die) {
            ASMLog.error.println("Error setting pager PIN.");
        }
        ASMLog.verbose.println("Setting the description = " + description);
        entry.setDescription(description);
        
        ASMLog.verbose.println("EventForwardingConfigFormatter.getDialOutEntryFromCmd() is returning");
        return entry;
    }
    
    /**
     * Builds a read request for the status field by appending the status extension to the entry's
     * base path.
     */
    public static byte[] getDialOutEntryStatusCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_STATUS_EXT[0]));
    }

    /**
     * An empty payload yields 0 rather than an exception; otherwise the first byte is returned and
     * any further bytes are ignored.
     */
    public static byte getDialOutEntryStatusFromCmd(byte[] cmd)
    {
        byte[] data = CommandFormatter.getData(cmd);
        return data.length > 0 ? data[0] : 0;
    }

    /**
     * This and the following PPP and email methods forward unchanged to the getDialOutEntry...
     * versions further down, so both names produce identical bytes.
     */
    public static byte[] getDialOutEmailAddressCmd(int index)
    {
        return getDialOutEntryEmailAddressCmd(index);
    }

    public static String getDialOutEmailAddressFromCmd(byte[] cmd) throws DataInvalidException
    {
        return getDialOutEntryEmailAddressFromCmd(cmd);
    }

    public static byte[] getDialOutPPPLoginIdCmd(int index)
    {
        return getDialOutEntryPPPLoginIdCmd(index);
    }

    public static byte[] getDialOutPPPLoginIdCmd(int index, String loginId) throws DataInvalidException
    {
        return getDialOutEntryPPPLoginIdCmd(index, loginId);
    }

    public static String getDialOutPPPLoginIdFromCmd(byte[] cmd) throws DataInvalidException
    {
        return getDialOutEntryPPPLoginIdFromCmd(cmd);
    }

    public static byte[] getDialOutPPPPasswordCmd(int index)
    {
        return getDialOutEntryPPPPasswordCmd(index);
    }

    public static byte[] getDialOutPPPPasswordCmd(int index, String password) throws DataInvalidException
    {
        return getDialOutEntryPPPPasswordCmd(index, password);
    }

    public static String getDialOutPPPPasswordFromCmd(byte[] cmd) throws DataInvalidException
    {
        return getDialOutEntryPPPPasswordFromCmd(cmd);
    }

    public static byte[] getDialOutSelectiveAlertCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_SELECTIVE_ALERT_EXT[0]));
    }

    /**
     * Returns true when the first payload byte is 0, the value that
     * getDialOutEntrySelectiveAlertCmd writes for criticalOnly. An empty payload throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean getDialOutSelectiveAlertFromCmd(byte[] cmd)
    {
        byte[] data = CommandFormatter.getData(cmd);
        return data[0] == 0;
    }

    //
    // Dial out settings...
    //

    static byte[][] dialoutIndex =
    {
        addExt(Commands.SPC_DIALOUT_BASE, (byte)0), addExt(Commands.SPC_DIALOUT_BASE, (byte)1),
        addExt(Commands.SPC_DIALOUT_BASE, (byte)2), addExt(Commands.SPC_DIALOUT_BASE, (byte)3),
        addExt(Commands.SPC_DIALOUT_BASE, (byte)4), addExt(Commands.SPC_DIALOUT_BASE, (byte)5),
        addExt(Commands.SPC_DIALOUT_BASE, (byte)6), addExt(Commands.SPC_DIALOUT_BASE, (byte)7),
        addExt(Commands.SPC_DIALOUT_BASE, (byte)8), addExt(Commands.SPC_DIALOUT_BASE, (byte)9),
        addExt(Commands.SPC_DIALOUT_BASE, (byte)10), addExt(Commands.SPC_DIALOUT_BASE, (byte)11),
        addExt(Commands.SPC_DIALOUT_BASE, (byte)12),
    };

    /**
     * Sends the status as a one-byte payload on the same path that getDialOutEntryStatusCmd reads.
     */
    public static byte[] getDialOutEntryStatusCmd(int index, byte status)
    {
    	return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_STATUS_EXT[0]), new byte[] { status });
    }

    public static byte[] getDialOutEntryPhoneNumberCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_NUMBER_EXT[0]));
    }

    /**
     * Each int is narrowed to its low 8 bits by the cast, and a 0 terminator is added at the end.
     * For example, {5, 5, 5} becomes the bytes 05 05 05 00.
     */
    public static byte[] getDialOutEntryPhoneNumberCmd(int index, int[] phoneNumber)
    {
        int len = phoneNumber.length;
        byte[] data = new byte[len + 1];
        for (int i = 0; i < len; i++)
        {
            data[i] = (byte)phoneNumber[i];
        }

        data[len] = 0x00;

        return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_NUMBER_EXT[0]),
                                       data);
    }
    
    /**
     * Rejects null before building the string. The NUL is added to the text, and the String
     * overload of format encodes it. An UnsupportedEncodingException from format is rethrown as
     * DataInvalidException.
     */
    public static byte[] getDialOutEntryPhoneNumberCmd(int index, String phoneNumber) 
        throws DataInvalidException
    {
        if (null == phoneNumber) {
            throw new DataInvalidException("null is not valid input");
        }
        byte[] cmd = null;
        String nullTermPhone = new String(phoneNumber + "\0");
        try {
            cmd = CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_NUMBER_EXT[0]), nullTermPhone);
        } catch (UnsupportedEncodingException uee) {
            throw new DataInvalidException("Invalid phone number.");
        } 
        return cmd;
    }

    /**
     * Copies every payload byte except the last, which is treated as the terminator. Bytes are
     * sign-extended, so values above 127 come out negative. The payload must hold at least one
     * byte, or the array size becomes -1.
     */
    public static int[] getDialOutEntryPhoneNumberFromCmd(byte[] cmd)
    {
        byte[] data = CommandFormatter.getData(cmd);
        int[] number = new int[data.length - 1];
        for (int i = 0; i < data.length - 1; i++)
        {
            number[i] = data[i];
        }

        return number;
    }
    
    /**
     * The IP address has no extension of its own; it is read through the number extension, so this
     * returns the same request as getDialOutEntryPhoneNumberCmd(index).
     */
    public static byte[] getDialOutEntryIPAddressCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_NUMBER_EXT[0]));
    }

    /**
     * Converts the raw address bytes to text with IPFormatter.getStringForRawAddress, then uses
     * the String overload so both forms produce the same request.
     */
    public static byte[] getDialOutEntryIPAddressCmd(int index, byte[] ipAddress) throws DataInvalidException
    {
        return getDialOutEntryIPAddressCmd(index, IPFormatter.getStringForRawAddress(ipAddress));
    }

    /**
     * The address string goes to format as given; unlike the phone-number builder, this method
     * appends no NUL and does not check for null.
     */
    public static byte[] getDialOutEntryIPAddressCmd(int index, String ipAddress) throws DataInvalidException
    {
        byte[] cmd = null;
        try {
            cmd = CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_NUMBER_EXT[0]), ipAddress);
        } catch (UnsupportedEncodingException uee) {
            throw new DataInvalidException("Invalid IP Address.");
        } 
        return cmd;
    }

    /**
     * Returns the payload unconverted, so the caller receives the address in whatever text or byte
     * form the number field holds.
     */
    public static byte[] getDialOutEntryIPAddressFromCmd(byte[] cmd)
    {
        byte[] data = CommandFormatter.getData(cmd);
        return data;
    }
    
    public static byte[] getDialOutEntryLoginIdCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index],
                                                               Commands.SPC_DIALOUT_USERID_EXT[0]));
    }

    /**
     * Encodes the terminated string to bytes here and passes a byte payload, whereas the PPP
     * builders pass the String to format for encoding.
     */
    public static byte[] getDialOutEntryLoginIdCmd(int index, String loginId) 
        throws DataInvalidException
    {
        byte[] data = null;
        String nullTermLogin = new String(loginId + "\0");
        try {
            data = nullTermLogin.getBytes("ASCII");
        } catch (UnsupportedEncodingException uee) {
            throw new DataInvalidException("Data string = "+loginId);
        }
        return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_USERID_EXT[0]),
                                       data);
    }

    /**
     * Decodes the payload from offset 0 across its full length with IntelByteBuffer.ReadASCIIZ;
     * any DataInvalidException it raises passes straight to the caller.
     */
    public static String getDialOutEntryLoginIdFromCmd(byte[] cmd) throws DataInvalidException
    {
        byte[] data = CommandFormatter.getData(cmd);
        String loginId = null;
        
        loginId = IntelByteBuffer.ReadASCIIZ(data,0,data.length);
        return loginId;
    }

    /**
     * Null is rejected with DataInvalidException; otherwise the password is NUL-terminated,
     * ASCII-encoded and sent on the password extension.
     */
    public static byte[] getDialOutEntryLoginPasswordCmd(int index, String password)
        throws DataInvalidException
    {
        if (null != password){        
            byte[] data = null;
            String nullTermPassword = new String(password + "\0");
            try {
                data = nullTermPassword.getBytes("ASCII");
            } catch (UnsupportedEncodingException uee) {
                throw new DataInvalidException("Data string = "+password);
            }            
            return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_PASSWORD_EXT[0]),
                                           data);
        }
        else {
            throw new DataInvalidException("null is not valid input");
        }       
    }

    public static byte[] getDialOutEntryPagerPINCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_PAGER_PIN_EXT[0]));
    }
    
    
    /**
     * Each int is narrowed to a byte the same way as in the int[] phone-number builder.
     */
    public static byte[] getDialOutEntryPagerPINCmd(int index, int[] pagerPin)
    {       
        // A NUL terminator is appended here, as in the int[] phone-number builder. The String
        // overload of this method adds one as well.
        byte[] data = new byte[pagerPin.length + 1];
        for (int i = 0; i < pagerPin.length; i++)
        {
            data[i] = (byte)pagerPin[i];
        }
        data[pagerPin.length] = 0x00;

        return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_PAGER_PIN_EXT[0]),
                                       data);
    }

    /**
     * Null is rejected. Otherwise the string form gives the same bytes as the int[] form when
     * every character is an ASCII digit: "12" becomes 31 32 00.
     */
    public static byte[] getDialOutEntryPagerPINCmd(int index, String pagerPin) throws DataInvalidException
    {
        if (null != pagerPin){
            byte[] data = null;
            String nullPagerPin = new String(pagerPin + "\0");
            try {
                data = nullPagerPin.getBytes("ASCII");
            } catch (UnsupportedEncodingException uee) {
                throw new DataInvalidException("Data string = "+pagerPin);
            }
            return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], 
                                                                         Commands.SPC_DIALOUT_PAGER_PIN_EXT[0]),
                                                                         data);
                                                                               
        }
        else {
            throw new DataInvalidException("null is not valid input");
        }
    }

    /**
     * Mirrors getDialOutEntryPhoneNumberFromCmd: the final terminator byte is dropped, the
     * remaining bytes are sign-extended into ints, and at least one payload byte is required.
     */
    public static int[] getDialOutEntryPagerPINFromCmd(byte[] cmd)
    {
        byte[] data = CommandFormatter.getData(cmd);
        int[] pin = new int[data.length - 1];
        for (int i = 0; i < data.length - 1; i++)
        {
            pin[i] = data[i];
        }

        return pin;
    }

    public static byte[] getDialOutEntryDescriptionCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_NAME_EXT[0]));
    }

    public static String getDialOutEntryDescriptionFromCmd(byte[] cmd) throws DataInvalidException
    {
        byte[] data = CommandFormatter.getData(cmd);
        String description = null;
        description = IntelByteBuffer.ReadASCIIZ(data,0,data.length);
        return description;
    }

    /**
     * The description is NUL-terminated and ASCII-encoded before sending; an encoding failure is
     * reported with the terminated text.
     */
    public static byte[] getDialOutEntryDescriptionCmd(int index, String description) throws DataInvalidException
    {
        String nullDesc = new String(description + "\0");
        byte[] data = null;
        try {
            data = nullDesc.getBytes("ASCII");
        } catch (UnsupportedEncodingException uee) {
            throw new DataInvalidException("Data string = "+nullDesc);
        }        
        return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_NAME_EXT[0]),
                                       data);
    }

    public static byte[] getDialOutEntryStrategyCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_TYPE_EXT[0]));
    }

    /**
     * The strategy is sent as a one-byte payload, and getDialOutEntryStrategyFromCmd reads it back
     * as the first payload byte.
     */
    public static byte[] getDialOutEntryStrategyCmd(int index, byte strategy)
    {
        return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_TYPE_EXT[0]), new byte[]
        {
            strategy
        });
    }
    
    /**
     * Only the first payload byte is used; an empty payload throws ArrayIndexOutOfBoundsException.
     */
    public static byte getDialOutEntryStrategyFromCmd(byte[] cmd)
    {
        byte[] data = CommandFormatter.getData(cmd);
        return data[0];
    }

    public static byte[] getDialOutEntryEmailAddressCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_EMAIL_ADDR_EXT[0]));
    }

    public static String getDialOutEntryEmailAddressFromCmd(byte[] cmd) throws DataInvalidException
    {
        byte[] data = CommandFormatter.getData(cmd);
        String emailAddress = null;
        emailAddress = IntelByteBuffer.ReadASCIIZ(data,0,data.length);
        return emailAddress;
    }

    /**
     * Null is rejected. Otherwise the address is NUL-terminated and ASCII-encoded, and any
     * encoding failure is rethrown as DataInvalidException.
     */
    public static byte[] getDialOutEntryEmailAddressCmd(int index, String emailAddress) throws DataInvalidException
    {
        if (null != emailAddress){                    
            byte[] data = null;
            String nullEmail = new String(emailAddress + "\0");
            try {
                data = nullEmail.getBytes("ASCII");
            } catch (UnsupportedEncodingException uee) {
                throw new DataInvalidException("Data string = "+emailAddress);
            }            
            return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], 
                                                                         Commands.SPC_DIALOUT_EMAIL_ADDR_EXT[0]),
                                                                         data);
        }
        else {
            throw new DataInvalidException("null is not valid input");
        }
    }

    public static byte[] getDialOutEntryPPPLoginIdCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_PPP_ID_EXT[0]));
    }

    /**
     * Unlike the login id builder, this passes the terminated String to format, which does the
     * encoding. The catch block maps encoding failure from format to DataInvalidException.
     */
    public static byte[] getDialOutEntryPPPLoginIdCmd(int index, String pppLogin) throws DataInvalidException
    {
        if (null != pppLogin){                    
            byte[] cmd = null;
            String nullPPPLogin = new String(pppLogin + "\0");
            try {
                cmd = CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_PPP_ID_EXT[0]),nullPPPLogin);
            } catch (UnsupportedEncodingException uee) {
                throw new DataInvalidException("Invalid login id.");
            }            
            return cmd;
        }
        else {
            throw new DataInvalidException("null is not valid input");
        }       
    }

    /**
     * Decodes the whole payload with ReadASCIIZ, as the other string readers do.
     */
    public static String getDialOutEntryPPPLoginIdFromCmd(byte[] cmd) throws DataInvalidException
    {
        byte[] data = CommandFormatter.getData(cmd);
        String pppLoginId = null;
        pppLoginId = IntelByteBuffer.ReadASCIIZ(data,0,data.length);
        return pppLoginId;
    }

    public static byte[] getDialOutEntryPPPPasswordCmd(int index)
    {
        return CommandFormatter.format(CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_PPP_PASSWORD_EXT[0]));
    }

    /**
     * Uses the same pattern as the PPP login id builder: reject null, append NUL, let format
     * encode the string, and wrap encoding failure.
     */
    public static byte[] getDialOutEntryPPPPasswordCmd(int index, String pppPassword) throws DataInvalidException
    {
        if (null != pppPassword){                    
            byte[] cmd = null;
            String nullPassword = new String(pppPassword + "\0");
            try {
                cmd = CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_PPP_PASSWORD_EXT[0]),
                                              nullPassword);
            } catch (UnsupportedEncodingException uee) {
                throw new DataInvalidException("Invalid PPP password.");
            }             
            return cmd;
        }
        else {
            throw new DataInvalidException("null is not valid input");
        }
    }

    /**
     * Returns the stored PPP password decoded from the whole payload with ReadASCIIZ.
     */
    public static String getDialOutEntryPPPPasswordFromCmd(byte[] cmd) throws DataInvalidException
    {
        byte[] data = CommandFormatter.getData(cmd);
        String pppPassword = null;
        pppPassword = IntelByteBuffer.ReadASCIIZ(data,0,data.length);
        return pppPassword;
    }

    /**
     * criticalOnly maps to byte 0 and false maps to byte 1, the same encoding
     * getDialOutSelectiveAlertFromCmd reads back as true for 0.
     */
    public static byte[] getDialOutEntrySelectiveAlertCmd(int index, boolean criticalOnly)
    {
        byte data = criticalOnly ? (byte)0 : (byte)1;
        return CommandFormatter.format(true, CommandFormatter.addExt(dialoutIndex[index], Commands.SPC_DIALOUT_SELECTIVE_ALERT_EXT[0]), new byte[]
        {
            data
        });
    }
    
}
