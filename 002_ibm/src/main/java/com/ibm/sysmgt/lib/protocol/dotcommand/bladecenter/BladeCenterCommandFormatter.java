package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

/**
	<p>This class contains the following public methods for use in fetching 
	specific dot command data from the MM:</p> 
	<ul><li>{@link #format(byte[] source, int bladeSlot, boolean enable) format} 
	method for blade power policy command byte[] creation</li> 
	<li>{@link #getBladeHealthCmd(int) getBladeHealthCmd} method for 
	dot command byte[] creation</li> 
	<li>{@link #getBladeSummaryFromCmd(byte[] cmd) getBladeSummaryFromCmd()} 
	method to process the blade health dot command byte[]</li></ul> 
	*/
public class BladeCenterCommandFormatter extends CommandFormatter {

	///////////////////////////////////////////////////////////////////////
	// SETPOLICY  bladeslot, policy enable = 1, disable= 0
	///////////////////////////////////////////////////////////////////////

	protected final static int DATA_INDEXBOOL_LENGTH = 2;
	/**
	 * Byte layout of the setPolicy data: slot number first, then the enable flag, two bytes in
	 * all.
	 */
	protected final static int DATA_OFFSET_INDEX = 0;
	protected final static int DATA_OFFSET_BOOL = 1;
	
	/** 
	* Creates and returns a dot command byte[] for the setPolicy command.
	* @param cmd--constant for Setpolicy dot command
	* @param index-- blade slot
	* @param bool--enable = true policy enabled, disable = false policy disabled
	*/
	public static byte[] format(byte[] cmd, int index, boolean bool) {
		// The slot is cast to a byte, so only its low 8 bits are sent; a slot above 255 wraps.
		byte[] data = new byte[DATA_INDEXBOOL_LENGTH];
		// Store Index
		data[DATA_OFFSET_INDEX] = (byte) index;

		// Store Bool
		if (bool) {
			// Enable is sent as exactly 0x01 and disable as 0x00, never any other value.
			data[DATA_OFFSET_BOOL] = 0x01;
		} else {
			data[DATA_OFFSET_BOOL] = 0x00;
		}
		// The leading true is passed through to CommandFormatter.format unchanged, where
		// getBladeHealthCmd passes false.
		return CommandFormatter.format(true, cmd, data);
	}

	///////////////////////////////////////////////////////////////////////
	// GETHEALTHSUMMARY
	///////////////////////////////////////////////////////////////////////

	protected final static int BLADE_HEALTH_CMD_RESULT_OFFSET = 10;
	/**
	 * Offsets of each field, counted from the start of the result data, which begins at
	 * BLADE_HEALTH_CMD_RESULT_OFFSET in the whole command array.
	 */
	protected final static int BLADE_HEALTH_OFFSET_HEALTH_STATE = 0;
	protected final static int BLADE_HEALTH_OFFSET_SYSTEM_NAME = 1;
	protected final static int BLADE_HEALTH_LENGTH_SYSTEM_NAME  = 16;
	protected final static int BLADE_HEALTH_OFFSET_POWER_STATE = 17;
	protected final static int BLADE_HEALTH_OFFSET_LOCAL_POWER =18;
	protected final static int BLADE_HEALTH_OFFSET_LOCAL_CDROM = 19;
	protected final static int BLADE_HEALTH_OFFSET_LOCAL_KVM = 20;
	protected final static int BLADE_HEALTH_OFFSET_DAUGHTER_CARD_1 = 21;
	protected final static int BLADE_HEALTH_OFFSET_OWNS_KVM = 22;
	protected final static int BLADE_HEALTH_OFFSET_OWNS_CDROM = 23;
	protected final static int BLADE_HEALTH_OFFSET_WOL = 24;
	protected final static int BLADE_HEALTH_OFFSET_COD_STATE = 25;
	protected final static int BLADE_HEALTH_OFFSET_DAUGHTER_CARD_2 = 26;
	protected final static int BLADE_HEALTH_OFFSET_EXPANSION_CARD_1 = 27;
	/**
	 * Offset 28 lies past the 27-byte minimum data length, so a reply that only just passes the
	 * length check has no byte here.
	 */
	protected final static int BLADE_HEALTH_OFFSET_DAUGHTER_CARD_3 = 28;
	
	/** Blade Health data minimum length */
	protected final static int BLADE_HEALTH_CMD_DATALENGTH = 27;

	/** 
	* Creates and returns a dot command byte[] for the blade health summary
	* command.
	* @param slotNumber--blade slot number
	*/
	public static byte[] getBladeHealthCmd(int slotNumber) throws SPException{
		byte[] data = new byte [1];
		// Only the low 8 bits of the slot number go into the single data byte.
		data[0] = (byte) slotNumber;
		return CommandFormatter.format(false,
			Commands.MM_BLADE_HEALTH_SUMMARY, data);
	}
	
	/** 
	* Returns an object of type BladeSummary for inspecting 
	* the result of the Blade Health Summary dot command.
	* @param cmd--BladehealthSummary Dot Command data
	*/
	public static BladeSummary getBladeSummaryFromCmd(byte[] cmd) throws SPCmdException, DataLengthMiscompareException {

		// Checks run in order: the command code must match, then validate must pass, then the data
		// must be long enough, and each failure throws a different exception.
		if (CommandFormatter.sameCommand(Commands.MM_BLADE_HEALTH_SUMMARY, cmd)){
			if (CommandFormatter.validate(cmd)) {
            	
				int dataLength = CommandFormatter.getDataLength(cmd);
				
				// A reply shorter than 27 data bytes is rejected with
				// DataLengthMiscompareException rather than read, so a short reply never yields a
				// partly filled BladeSummary.
				if (BLADE_HEALTH_CMD_DATALENGTH <= dataLength) {
            		
                	BladeSummary bs = new BladeSummary();
            		// Each field is read from the whole command array by adding the result offset,
            		// for example health state at 10 + 0 = 10 and power state at 10 + 17 = 27.
            		bs.healthState = cmd[ BLADE_HEALTH_CMD_RESULT_OFFSET+
            		                     BLADE_HEALTH_OFFSET_HEALTH_STATE];
            		
            		// The name is read from offset 10 + BLADE_HEALTH_OFFSET_SYSTEM_NAME = 11 for up
            		// to 16 bytes, so it covers 11 to 26 of the command
            		// array.
            		bs.textId = IntelByteBuffer.ReadASCIIZ(cmd, 
            				BLADE_HEALTH_CMD_RESULT_OFFSET+
            				BLADE_HEALTH_OFFSET_SYSTEM_NAME,
            				BLADE_HEALTH_LENGTH_SYSTEM_NAME);
            		
            		// Any non-zero power byte is reduced to 1, so powerState only ever holds 0 or
            		// 1.
            		if (0 == cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		             BLADE_HEALTH_OFFSET_POWER_STATE]) {
            			bs.powerState = 0;
            		} else {
            			bs.powerState = 1;
            		}
            		
            		// Each flag is assigned only when its byte is non-zero; when the byte is zero
            		// the field keeps whatever value a new BladeSummary gives it.
            		if (0 != cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		             BLADE_HEALTH_OFFSET_LOCAL_POWER]) {
            			bs.bLocalPowerEnabled = true;
            		}
            		
            		if (0 != cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		             BLADE_HEALTH_OFFSET_LOCAL_CDROM]) {
            			bs.bLocalCDRomEnabled = true;
            		}
            		
            		if (0 != cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		             BLADE_HEALTH_OFFSET_LOCAL_KVM]) {
            			bs.bLocalKVMEnabled = true;
            		}
            		
            		// Card type bytes are copied as they are, with no range check.
            		bs.daughterCard1Type=cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		                         BLADE_HEALTH_OFFSET_DAUGHTER_CARD_1];
            		
            		if (0 != cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		             BLADE_HEALTH_OFFSET_OWNS_KVM]) {
            			bs.bOwnsKVM = true;
            		}
            		
            		if (0 != cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		             BLADE_HEALTH_OFFSET_OWNS_CDROM]) {
            			bs.bOwnsCDRom = true;
            		}
            		
            		if (0 != cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		             BLADE_HEALTH_OFFSET_WOL]) {
            			bs.bWOLEnabled = true;
            		}
            		
            		bs.CoDState=cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		                BLADE_HEALTH_OFFSET_COD_STATE];
            		
            		bs.daughterCard2Type= cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            		                          BLADE_HEALTH_OFFSET_DAUGHTER_CARD_2];
            		
            		if (dataLength > BLADE_HEALTH_OFFSET_EXPANSION_CARD_1) {
            			bs.expansionCard1Type= cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            			                           BLADE_HEALTH_OFFSET_EXPANSION_CARD_1];
            		}
            		
            		// Read at 10 + 28 = 38, one byte beyond the checked minimum of 10 + 27 = 37,
            		// so it is read only when the reply carries data that far.
            		if (dataLength > BLADE_HEALTH_OFFSET_DAUGHTER_CARD_3) {
            			bs.daughterCard3Type=cmd[BLADE_HEALTH_CMD_RESULT_OFFSET+
            			                         BLADE_HEALTH_OFFSET_DAUGHTER_CARD_3];
            		}
            		
            		return bs;
            	} else {
            		
            		if (ASMLog.getWarningEnabled()) {
            			StringBuffer sb = new StringBuffer("LIB - DC.BC -- BladeCenterCommandFormatter.getBladeSummaryFromCmd() ");
                		sb.append("expected ");
                		sb.append(BLADE_HEALTH_CMD_DATALENGTH);
                		sb.append(" bytes, and received ");
                		sb.append(dataLength);
                		ASMLog.warning.println(sb);
            		
                		if (ASMLog.getVerboseEnabled()) {
                			// The dump is limited to the shorter of the array and the expected
                			// size, so it cannot index past the end of a short reply.
                			Dump.dump(ASMLog.verbose, "LIB - DC.BC -- " +
            					"BladeCenterCommandFormatter.getBladeSummaryFromCmd()", cmd, 
            					Math.min(cmd.length,
            					BLADE_HEALTH_CMD_RESULT_OFFSET+
            					BLADE_HEALTH_CMD_DATALENGTH));
            			}
            		}
            	
            		throw new DataLengthMiscompareException("insufficent data");
            	}
        	} else {
        		// This branch runs whenever validate returns false for a matching command, and it
        		// always throws CmdFailedException.
        		ASMLog.error.println("LIB - DC.BC -- " +
        			"BladeCenterCommandFomatter.getDaughterCardTypeFromCmd() Should be unreachable!");
        
        		CmdFailedException cfe = new CmdFailedException("Should be unreachable!  " +
            		"Bad things must have happened!");
        		if (ASMLog.getVerboseEnabled()) {
        			cfe.printStackTrace(ASMLog.verbose);
        		}
        		throw cfe;
        	}
    	} else {
    		// Thrown when the array does not carry the blade health summary command code.
    		throw new CmdMismatchException("Not a Blade Health Summary cmd");
    	}
	}


	/**
	 * Examines the returned packet of information from a Blade Health Summary
	 * dotcommand for the type number associated with a specified daughtercard number.
	 *
	 * @param		cmd  The Blade Health Summary dotcommand
	 * @param		daughterCardIndex  The daughterCard index (1 to 3)
	 * 
	 * @return     The type number of the daughter card.
	 */
	public static byte getDaughterCardTypeFromCmd(byte[] cmd, int daughterCardIndex) throws SPCmdException {
        
        // Unlike getBladeSummaryFromCmd, this indexes the data returned by getData with the bare
        // field offsets and does no length check of its own.
        if (CommandFormatter.sameCommand(Commands.MM_BLADE_HEALTH_SUMMARY, cmd)) {
            if (CommandFormatter.validate(cmd)) {
				byte cardType = 0x00;
				try {
					// Only indexes 1 to 3 are accepted; any other value throws CmdFailedException
					// before the array is touched.
					switch (daughterCardIndex) {
						case 1: 
							cardType = CommandFormatter.getData(cmd)[BLADE_HEALTH_OFFSET_DAUGHTER_CARD_1];
							break;
						case 2: 
							cardType = CommandFormatter.getData(cmd)[BLADE_HEALTH_OFFSET_DAUGHTER_CARD_2];
							break;
						case 3: 
							cardType = CommandFormatter.getData(cmd)[BLADE_HEALTH_OFFSET_DAUGHTER_CARD_3];
							break;
						default: throw new CmdFailedException("Not a valid daughter card number " +
                                "(" + daughterCardIndex + ")");
					}
            		return cardType;
               	} catch (ArrayIndexOutOfBoundsException oobe) {
            		byte[] data = CommandFormatter.getData(cmd);
            		ASMLog.verbose.println( "BladeCenterCommandFormatter.getDaughterCardTypeFromCmd() (daughterCardIndex=" + daughterCardIndex + ") Caught exception:  " + oobe.toString());
					ASMLog.verbose.println("\tDTS CHECK:  cmd.length = " + cmd.length);
					ASMLog.verbose.println("\tDTS CHECK:  cmd bytes:" + IntelByteBuffer.BytesToSeparatedString(cmd, 0, cmd.length));
					ASMLog.verbose.println("\tDTS CHECK:  data.length= " + data.length);
					ASMLog.verbose.println("\tDTS CHECK:  data bytes:" + IntelByteBuffer.BytesToSeparatedString(data, 0, data.length));
            		throw new CmdFailedException("Error parsing blade health dot command.");
            	}
        
        	} else {
        		ASMLog.error.println("BladeCenterCommandFomatter.getDaughterCardTypeFromCmd() " +
            		"Should be unreachable!  Bad things must have happened!");
        		throw new CmdFailedException("Should be unreachable!  " +
            		"Bad things must have happened!");
        	}
        } else {
        	throw new CmdMismatchException("Not a Blade Health Summary cmd");
        }
	}

	
	/**
	 * Examines the returned packet of information from a Blade Health Summary
	 * dotcommand for the type number associated with the blades Expansion Card number.
	 * 
	 * @param		cmd The Blade Health Summary dotcommand
	 * 
	 * @return     The type number of the expansion card.
	 */
	public static byte getExpansionCardTypeFromCmd(byte[] cmd) throws SPCmdException {
        
        
        // Follows the same checks as getDaughterCardTypeFromCmd: command match, then validate,
        // then a bounds failure mapped to CmdFailedException.
        if (CommandFormatter.sameCommand(Commands.MM_BLADE_HEALTH_SUMMARY, cmd)) {
            if (CommandFormatter.validate(cmd)) {
               	try {  
                	// The expansion card byte is at data offset 27, so the data must hold at least
                	// 28 bytes.
                	return CommandFormatter.getData(cmd)[ BLADE_HEALTH_OFFSET_EXPANSION_CARD_1 ];
            	} catch (ArrayIndexOutOfBoundsException oobe) {
               		byte[] data = CommandFormatter.getData(cmd);
            		ASMLog.verbose.println( "BladeCenterCommandFormatter.getExpansionCardTypeFromCmd()  Caught exception:  " + oobe.toString());
					ASMLog.verbose.println("\tDTS CHECK:  cmd.length = " + cmd.length);
					ASMLog.verbose.println("\tDTS CHECK:  cmd bytes:" + IntelByteBuffer.BytesToSeparatedString(cmd, 0, cmd.length));
					ASMLog.verbose.println("\tDTS CHECK:  data.length= " + data.length);
					ASMLog.verbose.println("\tDTS CHECK:  data bytes:" + IntelByteBuffer.BytesToSeparatedString(data, 0, data.length));
            		throw new CmdFailedException("Error parsing blade health dot command.");
            	}
        
        	} else {
        		ASMLog.error.println("BladeCenterCommandFomatter.getExpansionCardTypeFromCmd() " +
            		"Should be unreachable!  Bad things must have happened!");
        		throw new CmdFailedException("Should be unreachable!  " +
            		"Bad things must have happened!");
        	}
        } else {
        	throw new CmdMismatchException("Not a Blade Health Summary cmd");
        }
	}


}
