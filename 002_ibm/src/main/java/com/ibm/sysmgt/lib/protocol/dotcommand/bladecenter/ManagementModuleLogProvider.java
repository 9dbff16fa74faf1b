package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.UninitializedLogException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.LogEntryFilter;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;

import java.util.Vector;

/**
 *<P>
 *<B>ManagementModuleLogProvider</B> provides an object to access the
 *entries in an IBM BladeCenter Management Module's POST log (CRU)
 */
public class ManagementModuleLogProvider implements SystemLogProviderInterface
{
	/** which SP communcations to use (see read methods for details) **/
	private SPCmdBase spComm;

	/** holds reference to dot command communication session object **/
	protected DCCommSession session = null;

	/** Clock for Date **/
	private SPClock clock;

	/** To support rNextLogEntries(), which goes to the next entry if rLogEntries() has already been called.
	Upon error, entries must be set to the beginning.**/
	private boolean firstRead = false;

	/**If not null, a LogEntryFilter for getLogEntries() functions.**/
	private BladeCenterLogEntryFilter filter = null;

	/**
	Create a new ManagementModuleLogProvider.

	@param _session	dot command communication session
	*/
	public ManagementModuleLogProvider( final DCCommSession _session ){
		super();
		session = _session;
		// The command base is taken once here. The session must already be usable at construction,
		// or this throws NullPointerException.
		spComm = session.getBase();
		clock = new SPClock(spComm);
	}


	/**
	Used to return the CRU log entries from the IBM BladeCenter Management Module.
	@return All entries in the log, filtered by getFilter().
	*/
	public LogEntry[] getLogEntries() throws SPException
	{
		// Reads the whole log from the start, applying the filter as it goes. The array size
		// equals the number of matches, not the total number of entries.
		final Vector entryVector = new Vector();
		final int count = rLogEntries( entryVector );
		final BladeCenterLogEntry[] entries = new BladeCenterLogEntry[count];
		for( int i = 0; i < count; i++ ){
			entries[i] = (BladeCenterLogEntry)entryVector.elementAt( i );
		}
		return entries;
	}


	/**
	Used to return the first CRU log entry from the IBM BladeCenter Management Module.
	@return The first CRU entry in the log that matches the filter (if getFilter() != null).
	*/
	public LogEntry getLogEntry() throws SPException
	{
		final Vector entryVector = new Vector();
		BladeCenterLogEntry entry = null;
		// Reads from the start and stops after the first match. It also marks the read position as
		// valid, unless the log ran out first.
		this.rLogEntries( entryVector, 1 );
		if( entryVector.size() > 0 ){
				entry = (BladeCenterLogEntry)entryVector.elementAt( 0 );
		}
		return entry;
	}

	/**
	Used to Return the next CRU log entry from the IBM BladeCenter Management Module.
	@return The next CRU entry in the log that matches the filter (if getFilter() != null).
	*/
	public LogEntry getNextLogEntry() throws SPException
	{
		final Vector entryVector = new Vector();
		BladeCenterLogEntry entry = null;
		// Forces the "already read" flag so that this call never throws UninitializedLogException,
		// even when nothing has been read before.
		this.firstRead = true;
		this.rNextLogEntries( entryVector, 1 );
		if( entryVector.size() > 0 ){
				entry = (BladeCenterLogEntry)entryVector.elementAt( 0 );
		}
		return entry;
	}


	/**
	Used to fill a Vector with CRU log entries from the IBM BladeCenter Management Module.
	All entries that match the filter (if getFilter() != null).
	@return the number of entries read into the Vector.
	*/
	public int rLogEntries( final Vector entries  ) throws SPException
	{
		// "true" asks for the first entry, and each later request with "false" advances one entry.
		// The loop ends when the parser returns null, which is taken to mean the end of the log.
		byte[] cmd = BladeCenterLogFormatter.readPOSTEntry( true );
		cmd = spComm.sendCommand( cmd );
		BladeCenterLogEntry logEntry = BladeCenterLogFormatter.getPOSTReadEntry( cmd, clock );
		int n = 0;
		// Entries rejected by the filter are still read from the module. They simply do not count
		// toward n.
		while( logEntry != null ){
			if( ( filter == null ) || filter.entryMatches( logEntry ) ){
				entries.addElement( logEntry );
				n++;
			}
			cmd = BladeCenterLogFormatter.readPOSTEntry( false );
			cmd = spComm.sendCommand( cmd );
			logEntry = BladeCenterLogFormatter.getPOSTReadEntry( cmd, clock );
		}
		return n;
	}


	/**
	Used to read a specified number of CRU log entries from the IBM BladeCenter Management
	Module into a Vector.  That matches the filter (if getFilter() != null)
	@return The number of entries read.
	*/
	public int rLogEntries( final Vector entries, final int count  ) throws SPException
	{
		byte[] cmd = BladeCenterLogFormatter.readPOSTEntry( true );
		cmd = spComm.sendCommand( cmd );
		BladeCenterLogEntry logEntry = BladeCenterLogFormatter.getPOSTReadEntry( cmd, clock );
		// The flag is set before the loop so that rNextLogEntries can continue after the last
		// entry read here.
		this.firstRead = true;
		int n = 0;
		// With count <= 0 no entry is added, but the first entry has already been consumed on the
		// module side.
		while( ( logEntry != null ) && ( n < count ) ){
			if( filter == null || filter.entryMatches( logEntry ) ){
				entries.addElement( logEntry );
				n++;
			}
			// No extra read is made once count is reached. This keeps the module's cursor right
			// after the last matched entry, so a later "next" call resumes there.
			if( n < count ){
				cmd = BladeCenterLogFormatter.readPOSTEntry( false );
				cmd = spComm.sendCommand( cmd );
				logEntry = BladeCenterLogFormatter.getPOSTReadEntry( cmd, clock );
			}
		}
		// Reaching the end of the log resets the flag, so a following rNextLogEntries throws
		// instead of reading past the end.
		if( logEntry == null ){
			this.firstRead = false;
		}
		return n;
	}


	/**
	Used to read into a Vector all the CRU log entries from the IBM BladeCenter Management
	Module that follow the last log entry read, filtered by getFilter().
	@return the number of entries read into the Vector.
	@exception com.ibm.sysmgt.lib.exception.UninitializedLogException
	If there are no records to get read (getLogEntries() method).
	*/
	public int rNextLogEntries( final Vector entries  ) throws SPException
	{
		// Continuing is allowed only after a read that left the cursor in the middle of the log.
		if( !this.firstRead ){
			throw new UninitializedLogException();
		}
		byte[] cmd = BladeCenterLogFormatter.readPOSTEntry( false );
		cmd = spComm.sendCommand( cmd );
		BladeCenterLogEntry logEntry = BladeCenterLogFormatter.getPOSTReadEntry( cmd, clock );
		int n = 0;
		while( logEntry != null ){
			if( ( filter == null ) || filter.entryMatches( logEntry ) ){
				entries.addElement( logEntry );
				n++;
			}
			cmd = BladeCenterLogFormatter.readPOSTEntry( false );
			cmd = spComm.sendCommand( cmd );
			logEntry = BladeCenterLogFormatter.getPOSTReadEntry( cmd, clock );
		}
		// This loop always runs until logEntry is null, so after any return the flag is always
		// false.
		if( logEntry == null ){
			this.firstRead = false;
		}
		return n;
	}


	/**
	Used to read a specified number of the following CRU log entries from the IBM BladeCenter Management
	Module into a Vector.  That matches the filter (if getFilter() != null)
	@return The number of entries read.
	@exception com.ibm.sysmgt.lib.exception.UninitializedLogException
	If there are no records to get read (getLogEntries() method).
	*/
	public int rNextLogEntries( final Vector entries, final int count  ) throws SPException
	{
		// Same precondition as the unbounded variant. A previous read must have left entries
		// unread.
		if( !this.firstRead ){
			throw new UninitializedLogException();
		}
		byte[] cmd = BladeCenterLogFormatter.readPOSTEntry( false );
		cmd = spComm.sendCommand( cmd );
		BladeCenterLogEntry logEntry = BladeCenterLogFormatter.getPOSTReadEntry( cmd, clock );
		int n = 0;
		while( ( logEntry != null ) && ( n < count ) ){
			if( filter == null || filter.entryMatches( logEntry ) ){
				entries.addElement( logEntry );
				n++;
			}
			if( n < count ){
				cmd = BladeCenterLogFormatter.readPOSTEntry( false );
				cmd = spComm.sendCommand( cmd );
				logEntry = BladeCenterLogFormatter.getPOSTReadEntry( cmd, clock );
			}
		}
		if( logEntry == null ){
			this.firstRead = false;
		}
		return n;
	}


	/**
	Clears the IBM BladeCenter Management Module's POST log.
	*/
	public boolean clearLog() throws SPException
	{
		byte[] cmd = BladeCenterLogFormatter.getClearLogCmd();
		cmd = spComm.sendCommand( cmd );
		// Success is reported only through the return value. Nothing here throws on a rejected
		// command.
		return CommandFormatter.validate( cmd );
	}

	/**
	Returns the current filter object used to filter log entries.
	@return The current filter object used to filter log entries.
	*/
	public LogEntryFilter getFilter(){
		return filter;
	}

	/**
	Sets a filter to filter all entries returned from read or get methods.
	@param	_filter	the filter to compare log entries to (every entry that does not match the filter will be discarded).
	*/
	public void setFilter(final LogEntryFilter _filter){
		// Only BladeCenterLogEntryFilter instances are accepted. Any other LogEntryFilter type
		// throws ClassCastException here, and null clears the filter.
		filter = (BladeCenterLogEntryFilter)_filter;
	}

	/**
	Clears the currently set filter, so all log entries are allowed.
	Global Variables:
	<B>filter</B>   set to null, allowing all elements to pass.
	*/
	public void clearFilter(){
		filter = null;
	}


	/**
	Determine whether or not Log Full notification is enabled
	@return	<B>true</B>  log full events are enabled<BR>
			<B>false</B> log full events are disabled<BR>
	*/
	public boolean getMonitorEventLog() throws SPException
	{
		// Any SPException, including a failed send, is turned into false. A communication error
		// therefore looks the same as "notification disabled".
		try{
			byte[] cmd = CommandFormatter.format( Commands.SPC_DISABLE_LOG_FULL_NOTICE );
			cmd = session.getBase().sendCommand( cmd );
			if( !CommandFormatter.validate( cmd ) ){
				return false;
			}

			byte[] data = CommandFormatter.getData( cmd );
			// 0x03 is the value setMonitorEventLog writes to disable notification. Any other first
			// byte is read as enabled.
			if( data[0] != 0x03 ){
				return true;
			} else{
				return false;
			}
		} catch ( final SPException spe ){
			return false;
		}
	}


	/**
	Enable or disable event log full notification.
	Set 'true' to notify remote system when event log is full. Set 'false' to disable notification.
	@param  enabled  true to enable log full notification
					   <B>false</B> to disable log full notification<BR>
	*/
	public void setMonitorEventLog(final boolean enabled) throws SPException
	{
		// The default 0 means enable. Only the disable case writes 0x03, which matches the check
		// in getMonitorEventLog.
		final byte[] data = { 0 };
		if( !enabled ){
			data[0] = (byte)0x03;
		}

		// Both the query and the change use the same command, here with a one-byte payload. A
		// rejected reply throws from validate.
		if( !CommandFormatter.validate( session.getBase().sendCommand( CommandFormatter.format( Commands.SPC_DISABLE_LOG_FULL_NOTICE, data, 1 ) ) ) ){
			throw new CmdFailedException();
		}
	}
}
