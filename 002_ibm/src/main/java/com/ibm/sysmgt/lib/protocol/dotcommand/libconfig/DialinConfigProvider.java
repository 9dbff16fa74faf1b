package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.DialinConfig;
import com.ibm.sysmgt.lib.libconfig.DialinConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.util.debug.ASMLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import lombok.SneakyThrows;

/**
 *
 * DialinConfigProvider reads and writes the dial-in account configuration
 * of a service processor.
 *
 */
public class DialinConfigProvider implements DialinConfigProviderInterface
{
	/**
	* Bit used in LoginFlags (DialinBlk #3) command that indicates if the
	* account is Read Only.
	* <B>FALSE</B> Administrative Account
	* <B>TRUE</B> Read Only Account
	*/
	public static final byte LOGIN_FLAG_READONLY  = 0x00000001;
	/**
	* Bit used in LoginFlags(DialinBlk #3) command that indicates if the 
	* account will dial-back the remote system.
	*/
	public static final byte LOGIN_FLAG_DIALBACK_ENABLED = 0x00000002;

    public static final short AUTH_LEVEL_FLAG_DENY_ALWAYS = 0x0000;
    public static final short AUTH_LEVEL_FLAG_SUPERVISOR = 0x0001;
    public static final short AUTH_LEVEL_FLAG_READ_ONLY = 0x0002;
    public static final short AUTH_LEVEL_FLAG_NETWORK_AND_SECURITY = 0x0003;
    public static final short AUTH_LEVEL_FLAG_USER_ACCOUNT_MANAGEMENT = 0x0004;
    public static final short AUTH_LEVEL_FLAG_REMOTE_CONSOLE = 0x0005;
    public static final short AUTH_LEVEL_FLAG_REMOTE_CONSOLE_AND_VIRTURAL_MEDIA = 0x0006;
    public static final short AUTH_LEVEL_FLAG_REMOTE_SERVER_POWER_RESTART = 0x0007;
    public static final short AUTH_LEVEL_FLAG_BASIC_CONFIGURATION = 0x0008;
    public static final short AUTH_LEVEL_FLAG_CLEAR_EVENT_LOGS = 0x0009;
    public static final short AUTH_LEVEL_FLAG_ADVANCED_CONFIGURATION = 0x000a;
    
    /**
	* The maximum length of dial-in IDs, in characters.
	*/
	public static final int MAX_ID_LENGTH                = 15;

	/**
	* The maximum length of dial-in passwords, in characters.
	*/
	public static final int MAX_PASSWORD_LENGTH          = 15;

	/**
	* The maximum number of characters in the Dialin Dialback number.
	*/
	public static final int MAX_NUMBER_LENGTH          = 39;
	
	protected static final int BLK_CMD_OFFSET_USERID = 0;
	protected static final int BLK_CMD_OFFSET_LAST_LOGIN = 1;
	protected static final int BLK_CMD_OFFSET_FLAGS = 2;
	protected static final int BLK_CMD_OFFSET_DIALBACK_NUM = 3;
	protected static final int BLK_CMD_OFFSET_AUTHORITY_LEVELS = 4;
    protected static final int BLK_CMD_OFFSET_PASSW0RD = 5;
    
    protected static final int BLK_CMD_GET_LENGTH = BLK_CMD_OFFSET_PASSW0RD;
    protected static final int BLK_CMD_SET_LENGTH = BLK_CMD_GET_LENGTH + 1;
    
    
    
	protected final SPCmdBase spComm;
	protected final SupportedCommands supportedCommands;
	
	protected final boolean hasLoginPermissions, bDialbackSupported;
	protected final int maxDialinEntries;
	protected SPClock spClock;
	
	public DialinConfig dialinConfig[] = null;
	public boolean bReadOnly[];
	
	/**
	* Creates a provider for the dial-in entries of the given session.
	* @param session the session to the service processor
	*/

	public DialinConfigProvider( DCCommSession session )
	{
		this.spComm = session.getBase();
		this.supportedCommands = session.getSupportedCommands();

		/* create an SP clock so we can convert time from ticks to calendar. */
		spClock = new SPClock(this.spComm);

		/* figure out how many dialin slots and do we support dialback? */
		boolean bTempLoginPermissions = false;
		boolean bTempDialbackSupported = false;
		int tempMaxDialinEntries = 0;

	    try
	    {

			// If either query throws, the count falls back to 0 and dialback to false. An SP with
			// no reported entries gives zero-length arrays, and every index is then rejected.
			tempMaxDialinEntries = supportedCommands.getNumberChildEntries( Commands.SPC_DIALIN_BASE );
			bTempDialbackSupported = supportedCommands.isSupportedCommand(Commands.SPC_DIALIN_DIALBACK_NUM);
	    }
	    catch ( SPException spe )
		{
			// not supported on this system, or this library is unable to get the 
			// number
			ASMLog.warning.println( "DialinConfigProvier: No dialin entries." );
	    }
		finally
		{
			// it's ok at this point to assign Zero entries.
			maxDialinEntries = tempMaxDialinEntries;
			bDialbackSupported = bTempDialbackSupported;

			/* create an array of slots to hold DialinConfig instances.
			 *  we do this up front before populating, to make sure we
			 *  don't get null pointer exceptions.
			 */
			dialinConfig = new DialinConfig[maxDialinEntries];
			bReadOnly = new boolean[maxDialinEntries];
		}

		try
		{
			// capability bit for login permissions
			bTempLoginPermissions = session.hasCapability( (short) 105 );
		}
		catch ( SPException ex )
		{
			ASMLog.warning.println( "Could not get login permissions capabilites bit" );
		}
		finally
		{
			hasLoginPermissions = bTempLoginPermissions;
		}
		
		if ( ASMLog.getVerboseEnabled() )
		{
			StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
			sb.append( "DialinConfigProvider::DialinConfigProvider() " );
			sb.append( "maxDialinEntries = " );
			sb.append( maxDialinEntries );
			sb.append( ", login permissions supported = " );
			sb.append( hasLoginPermissions );
			sb.append( ", dialback supported = " );
			sb.append( bDialbackSupported );

			ASMLog.verbose.println(sb);
		}
	}

	/**
	*
	* @return how many Dialin slots are supported
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/

	public int getNumberSupported()  throws SPException
	{
		return maxDialinEntries;
	}

	/**
	*
	* Fetches all of the dialin slots in one sendCommand call
	*
	* @return an array containing all the dialin slots.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/

	public DialinConfig [] getDialinEntries() throws SPException
	{
		// Each slot uses BLK_CMD_GET_LENGTH (5) consecutive command rows. With 12 entries that is
		// 60 rows, and slot i's rows start at (i-1)*5. BLK_CMD_OFFSET_PASSW0RD is 5, so no
		// password row is ever read here.
		byte [][] cmds = new byte[maxDialinEntries*BLK_CMD_GET_LENGTH][];

		// populate all of the DialinConfig structs
		int offset = 0;

		// Slot numbers run from 1 to maxDialinEntries and are stored in a byte. A count above 127
		// would overflow the byte and the loop would never end.
		for ( byte i=1; i <= maxDialinEntries; i++ )
		{
			populateDialinEntryCommands( cmds, offset, i, hasLoginPermissions );
			// because we use up BLK_CMD_GET_LENGTH cmds array slots for each index iteration in 
			// this loop, we need to increase the offset by this much
			offset += BLK_CMD_GET_LENGTH;
		}
		
		// send the cmds array to spComm; the results are read back from cmds
		SPCommException[] exc = new SPCommException[cmds.length];
		// One batched call fills the response rows in place inside cmds and puts any per-row
		// failure in exc at the same position.
		spComm.sendCommand(cmds, exc);

		/* own up the return value */
		DialinConfig entries[] = new DialinConfig[ maxDialinEntries ];
		offset = 0;

		for ( byte i=0; i < maxDialinEntries; i++ )
		{
			// The offset must advance exactly as it did during population, because row k of the
			// results belongs to slot k/5 + 1.
			entries[i] = getEntryFromResults( cmds, exc, offset, (byte)(i+1) );
			// because we use used BLK_CMD_GET_LENGTH entries in the array
			// for one entry 
			offset += BLK_CMD_GET_LENGTH;
		}

		return entries;
	}

	/**
	 * populateDialinEntryCommands 
	 * 											 
	 * Fills BLK_CMD_GET_LENGTH formatted get commands for one dial-in entry,
	 * starting at offset.
	 *																
	 * @param cmds 								
	 * @param offset 								
	 * @param index 								
	 * @param bUsesAuthorityLevels
	 */
	@SneakyThrows
	protected static void populateDialinEntryCommands( byte[][] cmds, int offset, byte index, boolean bUsesAuthorityLevels )
	{
	    // populate all commands in the command array
	    // for the index passed into this call.
	
	    // populations call the formatter.
	
	    cmds[ offset+ BLK_CMD_OFFSET_USERID ] =
	    	Commands.SPC_DIALIN_USERID.clone();
	    // The slot number is written into the byte that follows the SPC_DIALIN_BASE prefix. This
	    // is done before format() so that the formatted command addresses this slot.
	    cmds[ offset+BLK_CMD_OFFSET_USERID ][ Commands.SPC_DIALIN_BASE.length ] = index;
	    cmds[ offset+BLK_CMD_OFFSET_USERID ] =
	    	CommandFormatter.format( cmds[offset+BLK_CMD_OFFSET_USERID] );
	
	    cmds[ offset+BLK_CMD_OFFSET_LAST_LOGIN ] =
	    	Commands.SPC_DIALIN_LAST_LOGIN.clone();
	    cmds[ offset+BLK_CMD_OFFSET_LAST_LOGIN ][ Commands.SPC_DIALIN_BASE.length ] = index;
	    cmds[ offset+BLK_CMD_OFFSET_LAST_LOGIN ] =
	    	CommandFormatter.format( cmds[offset+BLK_CMD_OFFSET_LAST_LOGIN] );
	
	    cmds[ offset+BLK_CMD_OFFSET_FLAGS ] =
	    	Commands.SPC_DIALIN_FLAGS.clone();
	    cmds[ offset+BLK_CMD_OFFSET_FLAGS ][ Commands.SPC_DIALIN_BASE.length ] = index;
	    cmds[ offset+BLK_CMD_OFFSET_FLAGS ] =
	    	CommandFormatter.format( cmds[offset+BLK_CMD_OFFSET_FLAGS] );
	
	    cmds[ offset+BLK_CMD_OFFSET_DIALBACK_NUM ] =
	    	Commands.SPC_DIALIN_DIALBACK_NUM.clone();
	    cmds[ offset+BLK_CMD_OFFSET_DIALBACK_NUM ][ Commands.SPC_DIALIN_BASE.length ] = index;
	    cmds[ offset+BLK_CMD_OFFSET_DIALBACK_NUM ] =
	    	CommandFormatter.format( cmds[offset+BLK_CMD_OFFSET_DIALBACK_NUM] );

	    // Without authority-level support, the authority row asks for the flags command again,
	    // because the read-only bit is then carried in the login flags rather than in a separate
	    // level bitmap.
	    if (!bUsesAuthorityLevels)
	    {
	    	cmds[ offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS ] =
	    		Commands.SPC_DIALIN_FLAGS.clone();
	    	cmds[ offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS ][ Commands.SPC_DIALIN_BASE.length ] = index;
	    	cmds[ offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS ] =
	    		CommandFormatter.format( cmds[offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS] );
	    } else
	    {
	    	cmds[ offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS ] =
	    		Commands.SPC_DIALIN_AUTHORITY_LEVELS.clone();
	    	cmds[ offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS ][ Commands.SPC_DIALIN_BASE.length ] = index;
	    	cmds[ offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS ] =
	    		CommandFormatter.format( cmds[offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS] );
	    }
	}

	/**
	*
	* creates a DialinConfig instance from results of commands populated by
	* populateDialinEntryCommands().
	* @param cmds
	* @param exc
	* @param offset
	* @param index
	* @return the DialinConfig instance.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/

	protected DialinConfig getEntryFromResults( byte[][] cmds, SPCommException[] exc, int offset, byte index )
		throws SPException
	{
		// If any row of the block failed, the whole entry fails with the first failing row's
		// exception. A partial entry is never returned.
		int max = offset + BLK_CMD_GET_LENGTH;
		
		for ( int i=offset; i<max; i++ )
		{
			if ( null != exc[i] )
			{
	  			if ( ASMLog.getWarningEnabled() )
	  			{
	    			StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
	    			sb.append( "DialinConfigProvider.getEntryFromResults() " );
	    			sb.append( "for index = " );
	    			sb.append( index );
	    			sb.append( " position " );
	    			sb.append( i );
	    			sb.append( " has exception " );
	    			sb.append( exc[i] );

					ASMLog.warning.println(sb);
	  			}
				throw exc[i];
			}
		}
		boolean bool = false;
		
		DialinConfig entry = new DialinConfig( index );
		entry.setID( DialinConfigFormatter.getLoginIDFromCmd( cmds[ offset+BLK_CMD_OFFSET_USERID ] ) );
		
		// An empty or blank ID marks the slot as unused, and that is recorded as account bitmask
		// 8.
		if (0 == entry.getID().trim().length())
		{
			entry.setAccountBitMask(8);
		}
		
		entry.setLastLoginTime( DialinConfigFormatter.getLastLoginFromCmd(
	                                 cmds[ offset+BLK_CMD_OFFSET_LAST_LOGIN ], spClock ) );
		// The dialback number and dialback flag are only decoded when the SP reported the dialback
		// command as supported. On other SPs these rows are fetched but ignored.
		if ( bDialbackSupported )
		{
			entry.bDialbackSupported = true;
			entry.setDialbackNumber( DialinConfigFormatter.getDialbackNumberFromCmd( cmds[ offset+BLK_CMD_OFFSET_DIALBACK_NUM ] ) );
		    entry.isDialBackEnabled( getDialBackEnabledFromCmd( cmds[offset+BLK_CMD_OFFSET_FLAGS] ) );
		}
		
		if ( hasLoginPermissions )
		{
			entry.setAuthorityLevels( getAuthLevelsFromAuthLevelsCmd( cmds[offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS] ) );
			// Each entry gets its own copy, so a caller that changes its supported set does not
			// change the shared static set.
			entry.setSupportedAuthorities( (Set) SUPPORTED_AUTH_LEVEL_HAS_PERMISSION.clone());
		} else
		{
			entry.setAuthorityLevels( getAuthLevelsFromFlagsCmd( cmds[offset+BLK_CMD_OFFSET_AUTHORITY_LEVELS] ) );
			entry.setSupportedAuthorities( (Set) SUPPORTED_AUTH_LEVEL_RRW_ONLY.clone());
		}
		
		// The bReadOnly cache is refreshed on every read. isDialBackEnabled(int, boolean) later
		// depends on it to keep the read-only bit when it rewrites the flags byte.
		if ( entry.getAuthorityLevels().contains("readonly") )
		{
			bReadOnly[index-1] = true; // set accordingly
		} else
		{
			bReadOnly[index-1] = false;
		}
	
		
		return entry;
	}

	/**
	*
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @param config unused; a new instance is always created.
	* @return populated instance of DialinConfig for that Dialin slot
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/

	public DialinConfig getDialinEntry(int index, DialinConfig config)
		throws SPException
	{
		if ( ASMLog.getVerboseEnabled() )
		{
			StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
			sb.append( "DialinConfigProvider.getDialinEntry(" );
			sb.append( index );
			sb.append( ") entered." );

			ASMLog.verbose.println( sb );
		}

		validateIndex( index );
		
		// A single-slot read uses the same five-row layout at offset 0 so that getEntryFromResults
		// can be reused unchanged.
		byte[][] cmds = new byte[BLK_CMD_GET_LENGTH][];
		SPCommException[] exc = new SPCommException[BLK_CMD_GET_LENGTH];

		populateDialinEntryCommands( cmds, 0, (byte) index, hasLoginPermissions );

		spComm.sendCommand( cmds, exc );
		DialinConfig entry =  getEntryFromResults( cmds, exc, 0, (byte)index );

		return entry;
	}

	/**
	*
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @return populated instance of DialinConfig for that Dialin slot
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/

	public DialinConfig getDialinEntry(int index) throws SPException
	{
		validateIndex( index );

		return getDialinEntry( index, null );
	}

	/**
	* Save this DialinConfig into the Dialin slot specified by index
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @param config populated instance of DialinConfig for that Dialin slot
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	* @return success
	*/
	public boolean setDialinEntry(int index, DialinConfig config)
		throws SPException
	{
		boolean result;
		
		validateIndex( index );
		
		try
		{
			result = true;
			// The short-circuit && stops at the first field that reports failure, so later fields
			// are not written. An SPException turns into a false return value rather than
			// propagating.
			result = result && setID( index, config.getID() );
			result = result && setPassword( index, config.getPassword() );
			result = result && setAuthorityLevels( index, config.getAuthorityLevels() );
			result = result && isDialBackEnabled( index, config.isDialBackEnabled() );
			// A null dialback number leaves the number on the SP unchanged. The dialback flag is
			// still written before this check.
			if( null != config.getDialbackNumber() )
			{
				result = result && setDialbackNumber( index, config.getDialbackNumber() );
			}
		}
		catch ( SPException spe )
		{
			result = false;

			ASMLog.error.println( "DialinConfigProvider::setDialinEntry() failed with exception = " + spe );
		}

		return result;
	}
	
	/**
	* Gets all of the User IDs of the Dial-in slots.
	* This method provides the SP User ID names that can be used to
	* perform a dial-in. They are sorted by the position relative
	* to the Dial-in table.
	* @return the array of User IDs
	* @throws SPException 
	*/
	public String[] getID() throws SPException
	{
		try
		{
			String ids[] = new String[ maxDialinEntries ];
			for ( int i=0; i<maxDialinEntries; i++ )
				ids[i] = getID( i+1 );

			return ids;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getID() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Gets the User ID of the Dial-in specified.
	* This method provides the SP User ID names that can be used to
	* perform a dial-in. They are sorted by the position relative
	* to the Dial-in table.
	 * @param index
	 * @return the String User ID
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public String getID( int index )
		throws SPException
	{
		validateIndex(index);
		try
		{
			byte[] cmd = DialinConfigFormatter.getLoginIDCmd( index );
			cmd = spComm.sendCommand( cmd );
			return DialinConfigFormatter.getLoginIDFromCmd( cmd );
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getID() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Sets the User ID for all Dial-in slots.
	* This method sets the SP User ID names that can be used to
	* perform a dial-in. They are sorted by the position relative
	* to the Dial-in table.
	* @param _id the array of User IDs
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean setID( String _id[] )
		throws SPException
	{
		try
		{
			boolean result = true;
			for ( int i=0; i<maxDialinEntries; i++ )
				result = result && setID( i+1, _id[i] );
			return result;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::setID()D failed with exception = " + spe );
			return false;
		}
	}
	
	/**
	* Sets the User ID for Dial-in slot specified by [index].
	* This method sets the SP User ID names that can be used to
	* perform a dial-in. They are sorted by the position relative
	* to the Dial-in table.
	* @param index index, 1 to maxDialinEntries
	* @param _id the User ID, the length is restricted to MAX_ID_LENGTH characters
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean setID( int index, String _id )
		throws SPException
	{
	    ASMLog.verbose.println( "DialinConfigProvider.setId(" + index + ", " + _id + ")" );
		validateIndex(index);
		// A null ID fails here with a NullPointerException before anything is sent. IDs longer
		// than 15 characters are rejected before any SP traffic.
		if ( _id.length() > MAX_ID_LENGTH )
		{
			ASMLog.error.println( "DialinConfigProvider::setID() id (" + _id + ") is greater than " + MAX_ID_LENGTH + " characters long." );

			throw new DataInvalidException( "id (" + _id + ") is greater than " + MAX_ID_LENGTH + " characters long." );
		}

		byte[] cmd = DialinConfigFormatter.getLoginIDCmd( index, _id );
		cmd = spComm.sendCommand( cmd );
		return CommandFormatter.validate( cmd );
	}
	
	/**
	* Gets the passwords of ALL the login IDs.
	* They are sorted by the position relative to the Dial-in table.
	* @return the array of passwords
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public String[] getPassword()
		throws SPException
	{
		try
		{
			String pws[] = new String[ maxDialinEntries ];
			for ( int i=0; i<maxDialinEntries; i++ )
				pws[i] = getPassword( i+1 );
			return pws;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getPassword() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Gets the password of the login ID specified.
	* They are sorted by the position relative
	* to the Dial-in table.
	 * @param index
	 * @return the password
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public String getPassword( int index )
		throws SPException
	{
		validateIndex(index);
		try
		{
			byte[] cmd = DialinConfigFormatter.getPasswordCmd( index );
			cmd = spComm.sendCommand( cmd );
			return DialinConfigFormatter.getPasswordFromCmd( cmd );
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getPassword() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Sets the passwords of all the login IDs.
	* They must be sorted by the position relative to the Dial-in table.
	* @param _password the array of passwords
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean setPassword( String[] _password )
		throws SPException
	{
		try
		{
			boolean result = true;
			for ( int i=0; i<maxDialinEntries; i++ )
				result = result && setPassword( i+1, _password[i] );
			return result;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::setPassword() failed with exception = " + spe );
			return false;
		}
	}
	
	/**
	* Sets the User password specified by the index given.
	* This method specifies the SP User password that can be used to
	* perform a dial-in. They are sorted by the position relative
	* to the Dial-in table.
	* @param index index, 1 to maxDialinEntries
	* @param _password the password, the length is restricted to MAX_PASSWORD_LENGTH characters
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean setPassword( int index, String _password )
		throws SPException
	{
		validateIndex(index);
		// A null password fails here with a NullPointerException, and one longer than 15
		// characters is rejected before it is sent.
		if ( _password.length() > MAX_PASSWORD_LENGTH )
		{
			ASMLog.error.println( "DialinConfigProvider::setPassword() password is greater than " + MAX_PASSWORD_LENGTH + " characters long." );
			throw new DataInvalidException( "password is greater than " + MAX_PASSWORD_LENGTH + " characters long." );
		}
		
		byte[] cmd = DialinConfigFormatter.getPasswordCmd( index, _password );
		cmd = spComm.sendCommand( cmd );
		return CommandFormatter.validate( cmd );
	}
	
	/**
	* Gets the last login time of all the login IDs.
	* They are sorted by the position relative to the Dial-in table.
	* For example, the Nth element in the array represents the last login time of
	* the login ID defined in the Nth element in the ID field array.
	* @return the array of last login time Calendar.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public java.util.Calendar[] getLastLoginTime()
		throws SPException
	{
		try
		{
			java.util.Calendar times[] = new java.util.Calendar[ maxDialinEntries ];
			for ( int i=0; i<maxDialinEntries; i++ )
				times[i] = getLastLoginTime( i+1 );
			return times;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getLastLoginTime() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Gets the last login time of the login ID specified.
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @return Calendar containing the last login time.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public java.util.Calendar getLastLoginTime( int index )
		throws SPException
	{
	    validateIndex(index);
		try
		{
			byte[] cmd = DialinConfigFormatter.getLastLoginCmd( index );
			cmd = spComm.sendCommand( cmd );
			return DialinConfigFormatter.getLastLoginFromCmd( cmd, spClock );
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getLastLoginTime() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Sets the last login time of all the login IDs.
	* Last login time is read-only, so this returns false.
	* @param _lastLoginTime the array of last login time Calendar.
	* @deprecated Last login time is read-only.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean setLastLoginTime( java.util.Calendar[] _lastLoginTime )
		throws SPException
	{
		try
		{
			boolean result = true;
			for ( int i=0; i<maxDialinEntries; i++ )
				result = result && setLastLoginTime( i+1, _lastLoginTime[i] );
			return result;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::setLastLoginTime() failed with exception = " + spe );
			
			return false;
		}
	}
	
	/**
	* Sets the last login time of the specified login ID.
	* Last login time is read-only, this always throws a CmdUnsupportedException.
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @param _lastLoginTime a Calendar containing the last login time.
	* @deprecated Last login time is read-only.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean setLastLoginTime( int index, java.util.Calendar _lastLoginTime )
		throws SPException
	{
		throw new CmdUnsupportedException( "Last login time is read-only." );
	}

	/**
	* Gets the Read Only flags of ALL the Dial-in entries.
	* Deprecated
	* @return the Array of boolean flags
	* @deprecated
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean[] isReadOnly() throws SPException
	{
		throw new CmdUnsupportedException( "deprecated" );
	}

	/**
	* Gets the Read Only flag of the specified Dial-in entry (index).
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @return whether or not this entry is for a read only user.
	* @deprecated
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/

	public boolean isReadOnly(int index) throws SPException
	{
		throw new CmdUnsupportedException( "deprecated" );
	}
	
	/**
	* Sets the Read Only flags of ALL the Dial-in entries.
	* @deprecated
	* @return result of executing command
	* @param _bReadOnly
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean isReadOnly( boolean[] _bReadOnly )
		throws SPException
	{
		throw new CmdUnsupportedException( "deprecated" );
	}
	
	/**
	* Sets the Read Only flag of the specified Dial-in entry.
	* Not supported, throws CmdUnsupportedException.
	 * @param index
	* @param _bReadOnly True means that it allows for only Read Only access, False allows the user to make changes.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	* @return result of executing command
	*/
	public boolean isReadOnly( int index, boolean _bReadOnly )
		throws SPException
	{
		throw new CmdUnsupportedException( "deprecated" );
	}

	public boolean usesAuthorityLevels()
	{
		return hasLoginPermissions;
	}
	
	/**
	* Gets the Authority Levels of ALL the Dial-in entries.
	* @return the Array of flags for each Dial-In Entry.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public Set[] getAuthorityLevels()
		throws SPException
	{
		try
		{
			Set al[] = new Set[ maxDialinEntries ];
			for ( int i=0; i<maxDialinEntries; i++ )
				al[i] = getAuthorityLevels( i+1 );
			return al;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getAuthorityLevels() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Gets the Authority Levels flag of the specified Dial-in entry (index).
	* @param index which Dialin slot, 1 - maxDialinEntries
	 * @return the Set of flags for the Dial-In  Entry.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public Set getAuthorityLevels( int index )
		throws SPException
	{
		validateIndex(index);
		try
		{
			byte[] cmd = null;
			Set al = new HashSet();
			
    		if ( hasLoginPermissions )
    		{
    			cmd = DialinConfigFormatter.getAuthorityLevelsCmd(index);
    			cmd = spComm.sendCommand( cmd );
    			al = getAuthLevelsFromAuthLevelsCmd( cmd );
    		} else
    		{
    			cmd = DialinConfigFormatter.getLoginFlagsCmd( index );
    			cmd = spComm.sendCommand( cmd );
    			al = getAuthLevelsFromFlagsCmd( cmd );
    		}
    		
    		if ( al.contains("readonly") )
			{
				bReadOnly[index-1] = true; // set accordingly
			} else
			{
				bReadOnly[index-1] = false;
			}
			
			return al;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getAuthorityLevels() failed with exception = " + spe );
			
			throw spe;
		}
	}

	/**
	* Sets the Authority Levels of ALL the Dial-in entries.
	 * @param _authorityLevels the Array of flags for each Dial-In Entry.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	* @return result of executing command
	*/
	public boolean setAuthorityLevels( Set[] _authorityLevels )
		throws SPException
	{
		try
		{
			boolean result = true;
			for ( int i=0; i<maxDialinEntries; i++ )
				result = result && setAuthorityLevels( i+1, _authorityLevels[i] );
			return result;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::setAuthorityLevels() failed with exception = " + spe );
			return false;
		}
	}

	/**
	* Sets the Authority Levels flag of the specified Dial-in entry.
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @param _authorityLevels the Set of flags for the Dial-In Entry.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	* @return result of executing command
	*/
	@SneakyThrows
	public boolean setAuthorityLevels( int index, Set _authorityLevels )
		throws SPException
	{
		validateIndex( index ); // at top of method
		// update the data structure to know that we may be read only
		if ( _authorityLevels.contains("readonly") )
		{
			bReadOnly[index-1] = true; // set accordingly
		} else
		{
			bReadOnly[index-1] = false;
		}
		
		if ( hasLoginPermissions )
		{
		    byte[] cmd = Commands.SPC_DIALIN_AUTHORITY_LEVELS.clone();
			cmd[Commands.SPC_DIALIN_BASE.length] = (byte)index;
			cmd = CommandFormatter.format( true, cmd, getAuthLevelsDataForAuthLevelsCmd( _authorityLevels ) );
			cmd = spComm.sendCommand( cmd );
			return CommandFormatter.validate( cmd );

		} else
		{
			// the authority level and the dialback flag share the same flags byte,
			// so keep the current dialback setting when writing the authority level
			boolean dialBackEnabled = false;

			try
			{
				dialBackEnabled = isDialBackEnabled( index );
			}
			catch ( CmdUnsupportedException e )
			{
				ASMLog.info.println("DialinConfigProvider::setAuthorityLevels() " + e);
			}
		
			byte[] cmd = Commands.SPC_DIALIN_FLAGS.clone();
			cmd[Commands.SPC_DIALIN_BASE.length] = (byte)index;
			cmd = CommandFormatter.format( true, cmd, getAuthLevelsDataForFlagsCmd( _authorityLevels, dialBackEnabled ) );
			cmd = spComm.sendCommand( cmd );
			return CommandFormatter.validate( cmd );
		}
	}

	/**
	* Gets the Dialback Enabled flags of ALL the Dial-in entries.
	* @return the Array of boolean flags
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean[] isDialBackEnabled()
		throws SPException
	{
		try
		{
			boolean dbe[] = new boolean[ maxDialinEntries ];
			for ( int i=0; i<maxDialinEntries; i++ )
				dbe[i] = isDialBackEnabled( i+1 );
			return dbe;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::isDialBackEnabled() failed with exception = " + spe );
			throw spe;
		}
	}

	/**
	* Gets the Dialback Enabled flag of the specified Dial-in entry (index).
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @return the Dial-in entry DIALBACK enable
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean isDialBackEnabled( int index )
		throws SPException
	{
		validateIndex(index);
		
		if ( !bDialbackSupported )
		{
			throw new CmdUnsupportedException( "Dialback is not supported on this SP" );
		}
		
		byte[] cmd = DialinConfigFormatter.getLoginFlagsCmd( index );
		cmd = spComm.sendCommand( cmd );
		
		return getDialBackEnabledFromCmd( cmd );
	}
	
	/**
	* Sets the Dialback Enabled flags of ALL the Dial-in entries.
	* @param _bDialbackEnabled is the array of boolean flags
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	* @return result of executing command
	*/
	public boolean isDialBackEnabled( boolean[] _bDialbackEnabled )
		throws SPException
	{
		try
		{
			boolean result = true;
			for ( int i=0; i<maxDialinEntries; i++ )
				result = result && isDialBackEnabled( i+1, _bDialbackEnabled[i] );
			return result;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::isDialBackEnabled() failed with exception = " + spe );
			return false;
		}
	}

	/**
	* Sets the Dialback Enabled flag of the specified Dial-in entry.
	* This flag determines if the dial-back feature is enabled or not.
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @param _bDialbackEnabled is the boolean Dialback Enabled flag.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	* @return result of executing command
	*/
	@SneakyThrows
	public boolean isDialBackEnabled( int index, boolean _bDialbackEnabled )
		throws SPException
	{
		validateIndex(index);

		byte[] cmd = Commands.SPC_DIALIN_DIALBACK_NUM.clone();
		// The slot number goes in position 3 of the dialback-number command. That command is only
		// used to ask whether dialback is supported for this slot; it is never sent.
		cmd[3] = (byte)index; // slot index position in the dialback number command

		if ( !supportedCommands.isSupportedCommand( cmd ) )
		{
			if ( ASMLog.getInfoEnabled() )
			{
				StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
				sb.append( "DialinConfigProvider.isDialBackEnabled(" );
				sb.append( index );
				sb.append( ") is unsupported." );

				ASMLog.info.println( sb );
			}
			
			throw new CmdUnsupportedException( "Dialback is not supported on this SP" );
		}

		// the read only flag shares the flags byte with the dialback flag,
		// so keep it set when setting dialbacks.
		// do this before populating cmd.

		byte[] flags = new byte[1];
		flags[0] = 0;
		
		// if it's read only, tell the remote
		if ( bReadOnly[index-1] )
		{
			if ( ASMLog.getVerboseEnabled() )
			{
				StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- ");
				sb.append( "DialinConfigProvider.isDialBackEnabled(" );
				sb.append( index );
				sb.append( ") turning on read only flag." );

				ASMLog.verbose.println( sb );
			}
			flags[0] |= LOGIN_FLAG_READONLY;
		}

		// set the dialback bit if requested
		if ( _bDialbackEnabled )
		{
			flags[0] |= LOGIN_FLAG_DIALBACK_ENABLED;
		}

		cmd = DialinConfigFormatter.getLoginFlagsCmd( index, flags );
		cmd = spComm.sendCommand( cmd );
			
		// NOW we can care about the return value
		return CommandFormatter.validate( cmd );
	}

	/**
	* Gets alpha numeric dial-back numbers of ALL the Dial-in entries.
	* This method provides the SP User dial-back number that can be used to
	* perform a dial-back. They are sorted by the position relative
	* to the Dial -in table.
	* @return the array of dialback numbers
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public String[] getDialbackNumber()
		throws SPException
	{
		try
		{
			String dn[] = new String[maxDialinEntries];
			for ( int i=0; i<maxDialinEntries; i++ )
				dn[i] = getDialbackNumber( i+1 );
			return dn;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getDialbackNumber() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Gets alpha numeric dial-back number of the Dial-in specified.
	* This method provides the SP User dial-back number that can be used to
	* perform a dial-back. They are sorted by the position relative
	* to the Dial-in table.
	* @param index which Dialin slot, 1 - maxDialinEntries
	 * @return the String dialback number
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public String getDialbackNumber( int index )
		throws SPException
	{
		validateIndex(index);
		try
		{
			byte[] cmd = DialinConfigFormatter.getDialbackNumberCmd( index );
			cmd = spComm.sendCommand( cmd );
			// The return value is ignored, so a negative response is still parsed as a number.
			CommandFormatter.validate( cmd );
			return DialinConfigFormatter.getDialbackNumberFromCmd( cmd );
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::getDialbackNumber() failed with exception = " + spe );
			throw spe;
		}
	}
	
	/**
	* Sets alpha numeric dial-back numbers of ALL the Dial-in entries
	* This method allows you to provide the ASCII string to be used as the
	* dial-back number. They must be sorted by the position relative to the
	* Dial-in table.
	* @param _dialbackNumber is the array of dialback numbers
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean setDialbackNumber( String[] _dialbackNumber )
		throws SPException
	{
		try
		{
			boolean result = true;
			for ( int i=0; i<maxDialinEntries; i++ )
				result = result && setDialbackNumber( i+1, _dialbackNumber[i] );
			return result;
		}
		catch ( SPException spe )
		{
			ASMLog.error.println( "DialinConfigProvider::setDialbackNumber() failed with exception = " + spe );
			return false;
		}
	}
	
	/**
	* Sets dial-back number for Dial-in slot specified by [index].
	* This method allows you to provide the ASCII string to be used as the
	* dial-back number. They must be sorted by the position relative to the
	* Dial-in table.
	* @param index which Dialin slot, 1 - maxDialinEntries
	* @param _dialbackNumber to be used
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	public boolean setDialbackNumber( int index, String _dialbackNumber )
		throws SPException
	{
		validateIndex(index);

		// A null number fails with a NullPointerException. The limit is 39 characters.
		if ( _dialbackNumber.length() > MAX_NUMBER_LENGTH )
		{
			if ( ASMLog.getWarningEnabled() )
			{
				StringBuffer sb = new StringBuffer( "LIB - DC.CFG " );
				sb.append( "DialinConfigProvider::setDialbackNumber() " );
				sb.append( "dialbackNumber (" );
				sb.append( _dialbackNumber );
				sb.append( ") is greater than " );
				sb.append( MAX_NUMBER_LENGTH );
				sb.append( " characters long." );

				ASMLog.error.println( sb );
			}
			throw new DataInvalidException( "bad number length" );
		}

		byte[] cmd = DialinConfigFormatter.getDialbackNumberCmd( index, _dialbackNumber );
		cmd = spComm.sendCommand( cmd );
		return CommandFormatter.validate( cmd );
	}

	/**
	* Validates whether the index we've been
	* given is a valid dial-in index.
	* @param index
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	*/
	protected final void validateIndex( int index ) throws SPException
	{
		// Slot indexes are 1-based. When no entries were found (max 0), every index is rejected.
		if ( (0 >= index) || (maxDialinEntries < index) )
		{
			throw new DataInvalidException( "Index for dial-in entry is out of range." );
		}
	}

	/**
	 * getDialBackEnabledFromCmd 
	 * 											 
	 * @param cmd 								
	 * @return whether the dialback flag is set
	 */
	protected static final boolean getDialBackEnabledFromCmd( byte[] cmd )
		throws SPException
	{
	    byte flags = DialinConfigFormatter.getLoginFlagsFromCmd( cmd );
	    return ( (flags & DialinConfigProvider.LOGIN_FLAG_DIALBACK_ENABLED) == DialinConfigProvider.LOGIN_FLAG_DIALBACK_ENABLED );
	}

	/**
	 * getAuthLevelsFromFlagsCmd 
	 * 											 
	 * we know that flags only can deliver two authority levels
	 * a supervisor and a read only.  if the read only bit is on,
	 * the account is read only, otherwise it is supervisor.
	 *																
	 * @param cmd 								
	 * @return the Set of authority levels
	 */
	protected static final Set getAuthLevelsFromFlagsCmd( byte[] cmd ) throws SPException
	{
	    boolean readOnly = ( ( DialinConfigFormatter.getLoginFlagsFromCmd( cmd ) & DialinConfigProvider.LOGIN_FLAG_READONLY )
	    					== DialinConfigProvider.LOGIN_FLAG_READONLY );

	    Set al = new HashSet();

		if ( readOnly )
		{
		    al.add( "readonly" );
		} else
		{
		    al.add( "supervisor" );
		}


		return al;
	}
	
	/**
	 * getAuthLevelsDataForFlagsCmd 
	 * 											 
	 * @param _authorityLevels 								
	 * @param bDialBack
	 * @return the flags byte for the login flags command
	 */
	protected static final byte[] getAuthLevelsDataForFlagsCmd( Set _authorityLevels, boolean bDialBack )
			throws DataInvalidException
	{
		// we know that flags only can deliver two authority levels
		// a supervisor and a read only, exactly one of them must be given.
		if ( !(_authorityLevels.contains("readonly")
				   ^ _authorityLevels.contains("supervisor"
				   )
			  )
			|| 1 != _authorityLevels.size() )
		{
			if ( ASMLog.getWarningEnabled() )
			{
				ASMLog.warning.println( "LIB - DC.CFG -- DialinConfigProvider.getAuthLevelsDataForFlagsCmd() illegal combination of levels specified." );

				if ( ASMLog.getVerboseEnabled() )
				{
					Iterator it = _authorityLevels.iterator();
					StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
					sb.append( "DialinConfigProvider.getAuthLevelsDataForFlagsCmd(): \n" );
					while ( it.hasNext() )
					{
						sb.append( "\t" );
						sb.append( it.next() );
						sb.append( "\n" );
					}
					
					ASMLog.verbose.println( sb );
				}
			}
			throw new DataInvalidException( "bad combo of levels" );
		}

		byte[] flags = new byte[1];
		flags[0] = 0;

		if ( _authorityLevels.contains( "readonly" ) )
		{
			ASMLog.verbose.println( "LIB - DC.CFG -- DialinConfigProvider.getAuthLevelsDataForFlagsCmd() setting read only on." );
			flags[0] |= DialinConfigProvider.LOGIN_FLAG_READONLY;
		}

		// the dialback flag shares the flags byte, so keep it as requested.
		if ( bDialBack )
		{
			flags[0] |= DialinConfigProvider.LOGIN_FLAG_DIALBACK_ENABLED;
		}
		
		// READONLY and SUPERVISOR are mutually exclusive.
		// if readonly is off, we're admin, and fine.
			
		return flags;
	}
	
	/**
	 * getAuthLevelsFromAuthLevelsCmd 
	 * 											 
	 * Takes the command that represents all the bits for the 
	 * authority levels and formulates a set containing
	 * as elements the authority level names for each set bit in
	 * the command.
	 *																
	 * @param cmd 								
	 * @return the Set of authority levels
	 */
	protected static final Set getAuthLevelsFromAuthLevelsCmd( byte[] cmd ) throws SPException
	{
		byte[] flags = DialinConfigFormatter.getAuthorityLevelsFlagsFromCmd( cmd );

		Set al = new HashSet();

		// AUTH_LEVEL_FLAG_DENY_ALWAYS is 0, so denyall is bit 0, the lowest bit of the last byte.
		if ( getBit( flags, AUTH_LEVEL_FLAG_DENY_ALWAYS ) )
		{
			al.add( "denyall" );
		}
		
		if ( getBit( flags, AUTH_LEVEL_FLAG_SUPERVISOR ) )
		{
			al.add( "supervisor" );
		}
    
		if ( getBit( flags, AUTH_LEVEL_FLAG_READ_ONLY ) )
		{
			al.add( "readonly" );
		}

		if ( getBit( flags, AUTH_LEVEL_FLAG_NETWORK_AND_SECURITY ) )
		{
			al.add( "network" );
		}

		if ( getBit( flags, AUTH_LEVEL_FLAG_USER_ACCOUNT_MANAGEMENT ) )
		{
			al.add( "usermgt" );
		}

		if ( getBit( flags, AUTH_LEVEL_FLAG_REMOTE_CONSOLE ) )
		{
			al.add( "remoteconsole" );
		}

		if ( getBit( flags, AUTH_LEVEL_FLAG_REMOTE_CONSOLE_AND_VIRTURAL_MEDIA ) )
		{
			al.add( "remotemedia" );
		}

		if ( getBit( flags, AUTH_LEVEL_FLAG_REMOTE_SERVER_POWER_RESTART ) )
		{
			al.add( "remoteserver" );
		}

		if ( getBit( flags, AUTH_LEVEL_FLAG_BASIC_CONFIGURATION ) )
		{
			al.add( "basic" );
		}

		if ( getBit( flags, AUTH_LEVEL_FLAG_CLEAR_EVENT_LOGS ) )
		{
			al.add( "clearlogs" );
		}
		
		if ( getBit( flags, AUTH_LEVEL_FLAG_ADVANCED_CONFIGURATION ) )
		{
			al.add( "advanced" );
		}
		
		// test for Operator equivalency
		if ( DialinConfig.OPERATOR_EQUIVALENT_AUTHORITIES.size() == al.size()
			&& al.containsAll( DialinConfig.OPERATOR_EQUIVALENT_AUTHORITIES ) )
		{
			// clear what we got and set an operator.
			al.clear();
			al.add( "operator" );
		}
		
		return al;
	}

	/**
	 * getAuthLevelFlagForAuthLevelString 
	 * 											 
	 * takes in a string for authoritylevel flag and returns its bit index
	 *																
	 * @param obj 								
	 * @return the bit index of the authority level
	 * @throws com.ibm.sysmgt.lib.exception.DataInvalidException 
	 */
	protected static final short getAuthLevelFlagForAuthLevelString( Object obj )
			throws DataInvalidException
	{
		if ( obj.equals( "denyall" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_DENY_ALWAYS;
		}
		else
		if ( obj.equals( "supervisor" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_SUPERVISOR;
		}
		else
		if ( obj.equals( "readonly" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_READ_ONLY;
		}
		else
		if ( obj.equals( "network" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_NETWORK_AND_SECURITY;
		}
		else
		if ( obj.equals( "usermgt" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_USER_ACCOUNT_MANAGEMENT;
		}
		else
		if ( obj.equals( "remoteconsole" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_REMOTE_CONSOLE;
		}
		else
		if ( obj.equals( "remotemedia" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_REMOTE_CONSOLE_AND_VIRTURAL_MEDIA;
		}
		else
		if ( obj.equals( "remoteserver" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_REMOTE_SERVER_POWER_RESTART;
		}
		else
		if ( obj.equals( "basic" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_BASIC_CONFIGURATION;
		}
		else
		if ( obj.equals( "clearlogs" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_CLEAR_EVENT_LOGS;
		}
		else
		if ( obj.equals( "advanced" ) )
		{
			return DialinConfigProvider.AUTH_LEVEL_FLAG_ADVANCED_CONFIGURATION;
		}

		if ( ASMLog.getWarningEnabled() )
		{
			StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
			sb.append( "DialinConfigProvider.getAuthLevelFlagForAuthLevelString() " );
			sb.append( "unrecognized value \"" );
			sb.append( obj );
			sb.append( "\".  Failing." );

			ASMLog.warning.println( sb );
		}

		// A null obj fails earlier, at the first equals call, with a NullPointerException.
		throw new DataInvalidException( obj.toString() );
	}
	/**
	 * getAuthLevelsDataForAuthLevelsCmd 
	 * 											 
	 * Builds the 4-byte flag data for the authority levels command.
	 *																
	 * @param _authorityLevels 								
	 * @return the flag data
	 * @throws com.ibm.sysmgt.lib.exception.DataInvalidException 
	 */
	protected static final byte[] getAuthLevelsDataForAuthLevelsCmd( Set _authorityLevels )
			throws DataInvalidException
	{
		byte[] flags = new byte[4];
		flags[0] = flags[1] = flags[2] = flags[3] = 0;
		
		Iterator i = _authorityLevels.iterator();
		Object obj;
		
		boolean bVerbose = ASMLog.getVerboseEnabled(); 
		
		while ( i.hasNext() )
		{
			obj = i.next();

			if ( bVerbose )
			{
				StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
				sb.append( "DialinConfigProvider.getAuthLevelsDataForAuthLevelsCmd() " );
				sb.append( "level = \"" );
				sb.append( obj );
				sb.append( "\"" );

				ASMLog.verbose.println( sb );
			}
			
			// some level by themselves are exclusive. if found with other levels, throw an error
			if ( obj.equals( "denyall" ) )
			{
				// denyall, supervisor, readonly and operator are each only allowed alone.
				// Combining any of them with another level throws DataInvalidException. An empty
				// set produces all-zero flags.
				if ( 1 == _authorityLevels.size() )
				{
					// this key is exclusive, set only its bit.
					setBit( flags, getAuthLevelFlagForAuthLevelString( obj), true );
				} else
				{
					if ( ASMLog.getWarningEnabled() )
					{
						StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
						sb.append( "DialinConfigProvider.getAuthLevelsDataForAuthLevelsCmd() " );
						sb.append( "level = \"" );
						sb.append( obj );
						sb.append( "\"" );
						sb.append( "is exclusive, but found " );
						sb.append( _authorityLevels.size() );
						sb.append( " keys." );
						ASMLog.warning.println( sb );
					}
					throw new DataInvalidException( "exclusive key w/ others" );
				}
			}
			else if ( obj.equals( "supervisor" ) )
			{
				if ( 1 == _authorityLevels.size() )
				{
					// this key is exclusive, set only its bit.
					setBit( flags, getAuthLevelFlagForAuthLevelString( obj), true );
				} else
				{
					if ( ASMLog.getWarningEnabled() )
					{
						StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
						sb.append( "DialinConfigProvider.getAuthLevelsDataForAuthLevelsCmd() " );
						sb.append( "level = \"" );
						sb.append( obj );
						sb.append( "\"" );
						sb.append( "is exclusive, but found " );
						sb.append( _authorityLevels.size() );
						sb.append( " keys." );
						ASMLog.warning.println( sb );
					}
					throw new DataInvalidException( "exclusive key w/ others" );
				}
			}
			else if ( obj.equals( "readonly" ) )
			{
				if ( 1 == _authorityLevels.size() )
				{
					// this key is exclusive, set only its bit.
					setBit( flags, getAuthLevelFlagForAuthLevelString( obj), true );
				} else
				{
					if ( ASMLog.getWarningEnabled() )
					{
						StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
						sb.append( "DialinConfigProvider.getAuthLevelsDataForAuthLevelsCmd() " );
						sb.append( "level = \"" );
						sb.append( obj );
						sb.append( "\"" );
						sb.append( "is exclusive, but found " );
						sb.append( _authorityLevels.size() );
						sb.append( " keys." );
						ASMLog.warning.println( sb );
					}
					throw new DataInvalidException( "exclusive key w/ others" );
				}
			}
			// test for Operator
			else if ( obj.equals( "operator" ) )
			{
				// operator is not a bit of its own. It sets every bit in
				// OPERATOR_EQUIVALENT_AUTHORITIES, and each of those must be a recognised name or
				// the call throws.
				if ( 1 == _authorityLevels.size() )
				{
					// this key is exclusive, set all operator equivalent bits.
					Iterator iterator = DialinConfig.OPERATOR_EQUIVALENT_AUTHORITIES.iterator();
					
					while ( iterator.hasNext() )
					{
						setBit( flags, getAuthLevelFlagForAuthLevelString(iterator.next()), true );
					}
				} else
				{
					if ( ASMLog.getWarningEnabled() )
					{
						StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- " );
						sb.append( "DialinConfigProvider.getAuthLevelsDataForAuthLevelsCmd() " );
						sb.append( "level = \"" );
						sb.append( obj );
						sb.append( "\"" );
						sb.append( "is exclusive, but found " );
						sb.append( _authorityLevels.size() );
						sb.append( " keys." );
						ASMLog.warning.println( sb );
					}
					throw new DataInvalidException( "exclusive key w/ others" );
				}
			} else
			{
				// all non exclusive flags are handled this way.
				setBit( flags, getAuthLevelFlagForAuthLevelString( obj ), true );
			}
		}

		return flags;
	}
	
	
	/**
	 * Reads a bit from a 4-byte flag array, bit 0 being the lowest bit of the last byte.
	 *
	 * @param arr 
	 * @param index 
	 */
	private static final boolean getBit( byte[] arr, short index )
	{
		// Bit 0 is the lowest bit of arr[3] and bit 8 the lowest of arr[2], so the byte order is
		// big-endian. For example, index 10 (advanced) gives myByte = 3 - 1 = 2 and myBit = 2,
		// which is mask 0x04 in arr[2]. Indexes 0 to 31 are valid, and anything from 32 up gives a
		// negative byte index.
		int myByte   = 3-index/8;
		int myBit    = index % 8;

		// The shift is done on the sign-extended int, but the & 0x01 keeps only the bit we want,
		// so a set high bit (0x80) still reads back as true.
		int bit = (arr[myByte] >> myBit) & 0x01;
		
		return bit == 1;
	}

	/**
	 * Sets or clears a bit in a 4-byte flag array, bit 0 being the lowest bit of the last byte.
	 *
	 * @param arr 
	 * @param index 
	 * @param value 
	 */
	private static final void setBit( byte[] arr, short index, boolean value )
	{
		// This uses the same layout as getBit. Index 9 (clearlogs) maps to arr[2] with mask 0x02.
		// Changing the byte order here without changing getBit would make a write followed by a
		// read return different levels.
		int myByte   = 3-index/8;
		int myBit    = index % 8;

		byte bit  = arr[myByte];
		byte mask = (byte)(1 << myBit);

		if ( value )
		{
			bit = (byte)( bit | mask );
		} else
		{
			// Because mask is a single-bit byte, XOR with 0xFF inverts it. For example, 0x04
			// becomes 0xFB, so the AND clears only the target bit.
			mask = (byte)( mask ^ 0xFF ); // inverts bits
			bit = (byte)( bit & mask );
		}
		arr[myByte] = bit;
	}
	
	// support sets of authority levels
    public static final HashSet SUPPORTED_AUTH_LEVEL_HAS_PERMISSION = getSupportedAuthLevelsForSupported();
    public static final HashSet SUPPORTED_AUTH_LEVEL_RRW_ONLY = getSupportedAuthLevelsForRRWOnly();

    /**
     * This is the set offered when the SP supports authority-level commands. It includes operator
     * as a composite level.
     */
    public static final HashSet getSupportedAuthLevelsForSupported()
    {
    	HashSet set = new HashSet();

		set.add("advanced");
		set.add("basic");
		set.add("clearlogs");
		set.add("denyall");
		set.add("operator");
		set.add("network");
		set.add("readonly");
		set.add("remoteconsole");
		set.add("remotemedia");
		set.add("remoteserver");
		set.add("supervisor");
		set.add("usermgt");
    	
    	return set;
    }
    
    /**
     * This is the set offered on flag-only SPs, where only readonly or supervisor can be
     * expressed.
     */
    public static final HashSet getSupportedAuthLevelsForRRWOnly()
    {
    	HashSet set = new HashSet();

		set.add("readonly");
		set.add("supervisor");
    	
    	return set;
    }
}
