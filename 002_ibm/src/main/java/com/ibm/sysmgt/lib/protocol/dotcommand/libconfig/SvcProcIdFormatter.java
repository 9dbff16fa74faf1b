package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPDataException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

/**
 * Builds and parses dot commands that read or write the service processor text ID, numeric ID,
 * director (system) ID and asset tag. Each setter lays its string into a fixed-size zero-filled
 * buffer so the payload ends in a null byte.
 */
public class SvcProcIdFormatter extends CommandFormatter
{
	/**
	 *	Pad character (space)
	**/
	public static char PadCharacter = ' ';

	/**
	 *	static 16-byte text ID filler
	**/
	public static byte[] TEXT_ID_FILLER =
	{
		0, 0, 0, 0, 0, 0, 0, 0, 
		0, 0, 0, 0, 0, 0, 0, 0
	};
	
	/**
	 *	static 41-byte system ID filler
	**/
	public static byte[] SYSTEM_ID_FILLER =
	{
		0, 0, 0, 0, 0, 0, 0, 0, 
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0
	};

	/**
	 *	static 65-byte asset tag ID filler
	**/
	public static byte[] ASSET_TAG_FILLER =
	{
		0, 0, 0, 0, 0, 0, 0, 0, 
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 
		0
	};

	/**
	 * Returns a  get service processor ID command
	 * @return	-	Command
	**/
	public static byte[] getSPIdTextCmd()
	{
		return format(Commands.SPC_SP_ID_TEXT);
	}
	
	/**
	 * Returns a  set service processor ID command
	 * @param	id	-	Service processor text ID
	 * @return	-	Command
	**/
	public static byte[] getSPIdTextCmd(String id) throws DataInvalidException
	{
		try {
			// This overload delegates padding and length handling to the base-class
			// format(boolean, ...), unlike the overload below that builds its own buffer.
			return format(true, Commands.SPC_SP_ID_TEXT, id);
		}
		catch(UnsupportedEncodingException uee) {
			throw new DataInvalidException("Data string is \"" + id + "\"");
		}
	}
	
	/**
	 * Returns a  set service processor ID command
	 * @param	id			-	Service processor text ID
	 * @param	maxLength	-	Maximum length
	 * @return	-	Command
	**/
	public static byte[] getSPIdTextCmd(String id, int maxLength) throws DataInvalidException
	{
		try {
			// Copy the string into a zero-filled buffer and null-terminate it
			byte[] temp = id.getBytes("ASCII");
			byte[] data = new byte[TEXT_ID_FILLER.length];
			System.arraycopy(TEXT_ID_FILLER, 0, data, 0, data.length);
			// The string must be at most 15 bytes, one less than the 16-byte filler. A longer one
			// throws ArrayIndexOutOfBoundsException here or on the terminator write. maxLength is
			// not checked in this method.
			System.arraycopy(temp, 0, data, 0, temp.length);
			// The buffer is already zero, so this only makes the terminator explicit for the
			// payload length passed below.
			data[temp.length] = 0;
			
			// Only the string plus its terminator is sent, not the full 16 bytes. For example,
			// "node1" gives a 6-byte payload.
			return format(Commands.SPC_SP_ID_TEXT, data, temp.length + 1);
		}
		catch(UnsupportedEncodingException uee) {
			throw new DataInvalidException("Data string is \"" + id + "\"");
		}
	}

	/**
	 * Returns the service processor text ID from a command
	 * @param	cmd		-	Command string for SPC_SP_ID_TEXT
	 * @return	-	service processor text string.
	**/
	public static String getSPIdTextFromCmd(byte[] cmd)
		throws DataInvalidException, CmdMismatchException
	{
		if(sameCommand(Commands.SPC_SP_ID_TEXT, cmd) == false) {
			throw new CmdMismatchException("Not a SPC_SP_ID_TEXT dot command. ");
		}
		byte[] data = getData(cmd);
		// The ID is read up to the first null byte or the end of the payload, whichever comes
		// first.
		String textID = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);

		ASMLog.verbose.println(
			"SvcProcIdFormatter.getSPIdTextFromCmd(): textID=" + textID);
		
		return textID;
	}

	/**
	 * Returns a  get numeric id command
	 * @return	-	Command
	**/
	public static byte[] getSPIdNumericCmd()
	{
		return format(Commands.SPC_SP_ID_NUMERIC);
	}
	
	/**
	 * Returns a  set numeric id command
	 * @param	id	-	id string
	 * @return	-	Command
	**/
	public static byte[] getSPIdNumericCmd(String id)
		throws  DataInvalidException
	{
		try {
			// Copy the string into a zero-filled buffer and null-terminate it
			byte[] temp = id.getBytes("ASCII");
			// The numeric ID shares the 16-byte text filler, so it is also limited to 15 bytes.
			byte[] data = new byte[TEXT_ID_FILLER.length];
			
			System.arraycopy(TEXT_ID_FILLER, 0, data, 0, data.length);
			System.arraycopy(temp, 0, data, 0, temp.length);
			data[temp.length] = 0;
			
			return format(Commands.SPC_SP_ID_NUMERIC, data, temp.length + 1);
		}
		catch(UnsupportedEncodingException uee) {
			throw new DataInvalidException("Not a valid ASCII encoding");
		}
	}

	/**
	 * Returns the service processor numeric ID from a command
	 * @param	cmd		-	command from PC
	 * @return	-	service processor numeric ID
	**/
	public static String getSPIdNumericFromCmd(byte[] cmd)
		throws SPDataException,CmdMismatchException
	{
		if(sameCommand(Commands.SPC_SP_ID_NUMERIC, cmd) == false) {
			throw new CmdMismatchException("Not a SPC_SP_ID_NUMERIC dot command. ");
		}
		byte[] data = getData(cmd);
		String numericID = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);

		ASMLog.verbose.println(
			"SvcProcIdFormatter.getSPIdNumericFromCmd(): numericID=" + numericID);
		
		return numericID;
	}

	/*------------------------------------------------------*/
	/* Director ID commands								*/
	/*------------------------------------------------------*/
	/**
	 * Returns a  get director ID command
	 * @return	-	Command
	**/
	public static byte[] getDirectorIDCmd()
	{
		return format(Commands.SPC_SYSTEM_ID);
	}
	
	/**
	 * Returns a  set director ID command
	 * @param	moid	-	8-byte MOID
	 * @param	name	-	director name
	 * @return	-	Command
	**/
	public static byte[] getDirectorIDCmd(byte[] moid, String name)
		throws SPDataException
	{
		byte[]		temp = null;
		try {
			temp = name.getBytes("ASCII");
		}
		catch(UnsupportedEncodingException uee) {
			throw new DataInvalidException("Not a valid ASCII encoding");
		}
		
		// Get entire buffer initialized with 0's
		byte[] data = new byte[SYSTEM_ID_FILLER.length];

		// copy MOID to data
		System.arraycopy(moid, 0, data, 0, 8);

		// Copy name; save 1 byte for null terminator
		int nameLength = SYSTEM_ID_FILLER.length - 8 - 1;
		// The name is capped at 41 - 8 - 1 = 32 bytes, and longer names are silently truncated.
		// Byte 40 stays zero, so the name is always terminated.
		if(nameLength > temp.length) nameLength = temp.length;
		
		// Copy name chars; zero-filled buffer provides null at end
		System.arraycopy(temp, 0, data, 8, nameLength);
		
		// Unlike the other setters, the full 41-byte buffer is always sent, whatever the name
		// length.
		return format(Commands.SPC_SYSTEM_ID, data, data.length);
	}

	/**
	 * Returns the director MOID from a director ID command
	 * @param	cmd		-	command from PC
	 * @return	-	director MOID
	**/
	public static byte[] getDirectorMOIDFromCmd(byte[] cmd)
		throws SPDataException,CmdMismatchException
	{
		if(sameCommand(Commands.SPC_SYSTEM_ID, cmd) == false) {
			throw new CmdMismatchException("Not a SPC_SYSTEM_ID dot command. ");
		}
		byte[] temp = getData(cmd);
		byte[] data = new byte[8];
		// The MOID is always the first 8 payload bytes. A shorter payload throws
		// ArrayIndexOutOfBoundsException.
		System.arraycopy(temp, 0, data, 0, data.length);

		return data;
	}

	/**
	 * Returns the director name from a director ID command
	 * @param	cmd		-	command from PC
	 * @return	-	director name 
	**/
	public static String getDirectorNameFromCmd(byte[] cmd)
		throws SPDataException,CmdMismatchException
	{
		if(sameCommand(Commands.SPC_SYSTEM_ID, cmd) == false) {
			throw new CmdMismatchException("Not a SPC_SYSTEM_ID dot command. ");
		}
		byte[] data = getData(cmd);
		
		// The name starts right after the 8-byte MOID.
		String directorName = IntelByteBuffer.ReadASCIIZ(data, 8, data.length);

		ASMLog.verbose.println(
			"SvcProcIdFormatter.getDirectorNameFromCmd(): directorName=" + directorName);
		
		return directorName;
	}

	/*------------------------------------------------------*/
	/* Asset Tag ID commands								*/
	/*------------------------------------------------------*/

	/**
	 * Returns a  get service processor Asset Tag ID command
	 * @return	-	Command
	**/
	public static byte[] getSPAssetTagCmd()
	{
		return format(Commands.SPC_SP_ID_ASSET_TAG);
	}
	
	/**
	 * Returns a  set service processor Asset Tag ID command
	 * @param	id			-	Service processor Asset Tag ID
	 * @param	maxLength	-	Maximum length
	 * @return	-	Command
	**/
	public static byte[] getSPAssetTagCmd(String id, int maxLength)
		throws SPDataException
	{
		try {
			// Copy the string into a zero-filled buffer and null-terminate it
			byte[] temp = id.getBytes("ASCII");
			byte[] data = new byte[ASSET_TAG_FILLER.length];
			
			System.arraycopy(ASSET_TAG_FILLER, 0, data, 0, data.length);
			// The tag must be at most 64 bytes so the terminator fits in the 65-byte buffer.
			// maxLength is ignored here.
			System.arraycopy(temp, 0, data, 0, temp.length);
			data[temp.length] = 0;

			return format(Commands.SPC_SP_ID_ASSET_TAG, data, temp.length + 1);
		}
		catch(UnsupportedEncodingException uee) {
			throw new DataInvalidException("Not a valid ASCII encoding");
		}
	}

	/**
	 * Returns the service processor Asset Tag ID from a command
	 * @param	cmd		-	command from PC
	 * @return	-	service processor Asset Tag string.
	**/
	public static String getSPAssetTagFromCmd(byte[] cmd)
		throws SPDataException,CmdMismatchException
	{
		if(sameCommand(Commands.SPC_SP_ID_ASSET_TAG, cmd) == false) {
			throw new CmdMismatchException("Not a SPC_SP_ID_ASSET_TAG dot command. ");
		}
		
		byte[] data = getData(cmd);
		String assetTag = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);

		ASMLog.verbose.println(
			"SvcProcIdFormatter.getSPAssetTagFromCmd(): assetTag=" + assetTag);
		
		return assetTag;
	}

} // End Class
