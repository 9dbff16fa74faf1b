package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * Reads and writes service processor identifiers through one command session. Each call sends one
 * dot command and parses the reply.
 */
public class SvcProcIdProvider implements SvcProcIdProviderInterface
{
	/**
	 * SPCmdBase object. This will be used to call the
	 * command execution methods.
	**/	
	private SPCmdBase				spComm;

	
	/**
	 * Maximum length for the text string
	**/
	public static final int		MAX_LENGTH_TEXT_ID = 15;
	
	/**
	 * Maximum length for the numeric id string
	**/
	public static final int		MAX_LENGTH_NUMERIC_ID	= 15;

	/**
	 * Maximum length for the director id string (8 byte moid plus name)
	**/
	public static final int		MAX_LENGTH_DIRECTOR_ID	= 41;
	
	/**
	 * Maximum length for the asset tag ID string
	**/
	public static final int		MAX_LENGTH_ASSET_TAG	= 65;

	/* ---------------------------------------------------------------- */
	/* --- Constructors, Initialization, and Cleaning commands. ------- */
	/* ---------------------------------------------------------------- */
	/**
	 * Constructor for SvcProcIdProvider.
	 * @param	session	-	DCCommSession object
	**/
	public SvcProcIdProvider(DCCommSession session)
	{
		// Only the session's base is kept, and every command goes through it.
		this.spComm = session.getBase();
	}


	/* ---------------------------------------------------------------- */
	/* This section command methods to get and set text id command.     */
	/* ---------------------------------------------------------------- */
	
	/**
	 * Gets the text ID information.
	 * @return	-	Text identifier.
	**/
	public String getTextId()
		throws SPException
	{
		// Get command
		byte[] cmd = SvcProcIdFormatter.getSPIdTextCmd();

		// Send it out ans retrieve response
		cmd = spComm.sendCommand(cmd);

		// Validate and retrieve data
		if(SvcProcIdFormatter.validate(cmd))
			return SvcProcIdFormatter.getSPIdTextFromCmd(cmd);
		// This line is reached only when validate returns false without throwing.
		throw new CmdFailedException("Unreachable statement reached.");
		
	}

	/**
	 * Sets the text ID information.
	 * @param	textID	-	Text identifier.
	 * @return	-	true if set is successful.
	**/
	public boolean setTextId(String textID)
		throws SPException
	{
		boolean result = false;
		try {

			// The max length is passed along, but the formatter overload that receives it does not
			// enforce it.
			byte[] cmd = SvcProcIdFormatter.getSPIdTextCmd(textID, textIdMaxLength());
			// This logs the array reference, not the command bytes.
			ASMLog.info.println("Write textID cmd: "+cmd);

			// Send out the command and get validation of the set.
			cmd = spComm.sendCommand(cmd);
			result = SvcProcIdFormatter.validate(cmd);

		}
		catch(SPException spe) {
			ASMLog.error.println(
				"SvcProcID::setTextId() failed to write. " + " Exception = " + spe);
			throw spe;
		}

		return result;
	}
	
	/**
	 * Indicates the maximum option length allowed
	 * @return int
	**/
	public int textIdMaxLength()
	{
		return MAX_LENGTH_TEXT_ID;
	}


	/* ---------------------------------------------------------------- */
	/* This section command methods to get and set asset tag command.   */
	/* ---------------------------------------------------------------- */

	/**
	 * Gets the Asset Tag ID information.
	 * @return	-	Asset Tag ID identifier.
	**/
	public String getAssetTag()
		throws SPException
	{
		try {
			// Get command
			byte[] cmd = SvcProcIdFormatter.getSPAssetTagCmd();

			// Send it out ans retrieve response
			cmd = spComm.sendCommand(cmd);

			// Validate and retrieve data
			SvcProcIdFormatter.validate(cmd);
			// validate's result is ignored here. A failed reply that does not throw is still
			// parsed as a tag.
			String assetTagID = SvcProcIdFormatter.getSPAssetTagFromCmd(cmd);
			return assetTagID;
		}
		catch(SPException spe) {
			ASMLog.error.println(
				"SvcProcID::getAssetTag() read failed. " + " Exception = " + spe);
			throw spe;
		}
	}


	/**
	 * Sets the Asset Tag ID information.
	 * @param	tag	-	Asset Tag ID identifier.
	 * @return	-	true, if successful.
	**/
	public boolean setAssetTag(String tag)
		throws SPException
	{
		boolean result = false;
		try {
			// Get command
			byte[] cmd = SvcProcIdFormatter.getSPAssetTagCmd(tag, assetTagMaxLength());

			// Send out the command and get validation of the set.
			cmd = spComm.sendCommand(cmd);
			result = SvcProcIdFormatter.validate(cmd);
		}
		catch(SPException spe) {
			ASMLog.error.println(
				"SvcProcID::setAssetTag() failed to write. " + " Exception = " + spe);

			throw spe;
		}

		return result;
	}
	
	/**
	 * Indicates the maximum asset tag allowed
	 * @return int
	**/
	public int assetTagMaxLength()
	{
		// 65 includes the null terminator, so a 65-character tag overflows the formatter's 65-byte
		// buffer.
		return (MAX_LENGTH_ASSET_TAG);
	}


	/* ---------------------------------------------------------------- */
	/* This section command methods to get and set numeric id command.  */
	/* ---------------------------------------------------------------- */

	/**
	 * Gets the numeric ID information.
	 * @return	-	Numeric ID identifier.
	**/
	public String getNumericId()
		throws SPException
	{
		try {
			// Get command
			byte[] cmd = SvcProcIdFormatter.getSPIdNumericCmd();

			// Send it out ans retrieve response
			cmd = spComm.sendCommand(cmd);

			// Validate and retrieve data
			SvcProcIdFormatter.validate(cmd);

			// As in getAssetTag, only an exception from validate stops parsing.
			return SvcProcIdFormatter.getSPIdNumericFromCmd(cmd);
		}
		catch(SPException spe) {
			ASMLog.error.println(
				"SvcProcID::getNumericId() read failed. " + " Exception = " + spe);
			throw spe;
		}
	}

	/**
	 * Sets the numeric ID information.
	 * @param	id	-	Numeric ID identifier.
	 * @return	-	true, if successful.
	**/
	public boolean setNumericId(String id)
		throws SPException
	{
		boolean result = false;
		try {
			// Get command
			byte[] cmd = SvcProcIdFormatter.getSPIdNumericCmd(id);

			// Send out the command and get validation of the set.
			cmd = spComm.sendCommand(cmd);
			result = SvcProcIdFormatter.validate(cmd);

		}
		catch(SPException spe) {
			ASMLog.error.println(
				"SvcProcID::setNumericId() failed to write. " + " Exception = " + spe);
			throw spe;
		}

		return result;
	}
	
	/**
	 * Indicates the maximum numeric id length allowed
	 * @return int
	**/
	public int numericIdMaxLength()
	{
		// 15 matches the 16-byte buffer minus the terminator.
		return MAX_LENGTH_NUMERIC_ID;
	}

	/* ---------------------------------------------------------------- */
	/* This section command methods to get and set director id command  */
	/* ---------------------------------------------------------------- */
	
	/**
	 * Gets the director ID information.
	 * @return	-	MOID.
	**/
	public byte[] getDirectorMOID()
		throws SPException
	{
		try {
			// Get command
			byte[] cmd = SvcProcIdFormatter.getDirectorIDCmd();

			// Send it out ans retrieve response
			cmd = spComm.sendCommand(cmd);

			// Validate and retrieve data
			SvcProcIdFormatter.validate(cmd);

			return SvcProcIdFormatter.getDirectorMOIDFromCmd(cmd);
		}
		catch(SPException spe) {
			ASMLog.error.println(
				"SvcProcID::getDirectorMOID() read failed. " + " Exception = " + spe);
			throw spe;
		}
	}
	
	/**
	 * Gets the director ID information.
	 * @return	-	Director Name
	**/
	public String getDirectorName()
		throws SPException
	{
		try {
			// Get command
			byte[] cmd = SvcProcIdFormatter.getDirectorIDCmd();

			// Send it out ans retrieve response
			cmd = spComm.sendCommand(cmd);

			// Validate and retrieve data
			SvcProcIdFormatter.validate(cmd);

			return SvcProcIdFormatter.getDirectorNameFromCmd(cmd);
		}
		catch(SPException spe) {
			ASMLog.error.println(
				"SvcProcID::getDirectorName() read failed. " + " Exception = " + spe);
			throw spe;
		}
	}
	
	/**
	 * Sets the directorID information.
	 * @param	moid	-	director MOID.
	 * @param	name	-	director name.
	 * @return	-	true, if successful.
	**/
	public boolean setDirectorID(byte[] moid, String name)
		throws SPException
	{
		boolean result = false;
		try {
			// Get command
			byte[] cmd = SvcProcIdFormatter.getDirectorIDCmd(moid, name);

			// Send out the command and get validation of the set.
			cmd = spComm.sendCommand(cmd);
			result = SvcProcIdFormatter.validate(cmd);

		}
		catch(SPException spe) {
			ASMLog.error.println(
				"SvcProcID::setDirectorID() failed to write. " + " Exception = " + spe);
			throw spe;
		}

		return result;
	}

	/**
	 * Indicates the maximum directorID id length allowed
	 * @return int
	**/
	public int directorIDMaxLength()
	{
		// 41 is the whole payload (8-byte MOID plus name and terminator), not the longest name,
		// which is 32.
		return MAX_LENGTH_DIRECTOR_ID;
	}
} // End Class
