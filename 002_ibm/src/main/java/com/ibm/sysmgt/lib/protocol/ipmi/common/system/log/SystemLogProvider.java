package com.ibm.sysmgt.lib.protocol.ipmi.common.system.log;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdDeviceBusyException;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ClearSELRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ClearSELResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSELEntryRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSELEntryResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSELInfoRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSELInfoResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ReserveSELRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ReserveSELResponse;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.LogEntryFilter;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * IPMI specific SystemLog Provider.
 *
 */
public class SystemLogProvider implements SystemLogProviderInterface{
//==============================================================================
//DECLARATION OF FIELDS

    protected final IPMICommSession session;
    
    protected final String libPrefix =
	"LIB - IPMI.PROV -- SystemLogProvider";
    
    /**
     * resID holds the reservation ID passed to each Get SEL Entry request; it is refreshed by
     * getNextLogEntry, getLogEntry(), and readers that go through them.
     */
    protected int resID;
    
    /**
     * recID is the cursor for the next record to read: 0 means the first record and 0xFFFF means
     * the end of the log.
     */
    protected int recID;

//==============================================================================
//CONSTRUCTORS

    /**
     * Constructs a <CODE>SystemLogProvider</CODE> instance with the specified
     * session.
     *
     * @param _session the <CODE>IPMICommSession</CODE>.
     *
     * @see com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession
     */
    public SystemLogProvider(IPMICommSession _session) {
	session = _session;
	
	// Both values start at 0, so the first read begins at the start of the log.
	resID = 0;
	recID = 0;

	ASMLog.verbose.println("SystemLogProvider.SystemLogProvider()");
    }

//==============================================================================
//IMPLEMENTATION of SystemLogProviderInterface

    /**
     * Returns an array of log entries.
     *
     * @return an array of <CODE>LogEntry</CODE>.
     *
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.system.log.LogEntry
     * @see IPMILogEntry
     * @see #rLogEntries(Vector)
     * @see #rNextLogEntries(Vector)
     * @see #getRecordCount()
     */
    public LogEntry[] getLogEntries() throws SPException
    {
	// When the log is empty this returns null, not an empty array.
	Vector		entries = new Vector();
	IPMILogEntry	aEntries[] = null;

	if (getRecordCount() > 0)
	{
		// Each entry in the vector is cast to IPMILogEntry below, so a null entry stays null and
		// any other type would throw ClassCastException.
		int count = rLogEntries(entries);

		aEntries = new IPMILogEntry[count];

		for (int i=0; i<aEntries.length; i++) {
		    aEntries[i] =(IPMILogEntry)entries.get(i);
		}
    	}
	return(aEntries);
    }

    /**
     * Returns a list of log entries.
     *
     * @param entries the <CODE>Vector</CODE> of log entries to be return.
     *
     * @return the number of log entries retrieved.
     * 
     * @exception SPException on error.
     *
     * @see #rNextLogEntries(Vector)
     * @see #getRecordCount()
     */
    public int rLogEntries(Vector entries) throws SPException
    {
	    // The cursor is reset so that reading always begins at the first record.
	    recID = 0;

	    if (getRecordCount() > 0)
	    {
	     	// The helper fetches a fresh reservation before every entry and stops when recID
	     	// reaches 0xFFFF.
	     	return (rNextLogEntries(entries));
	    }
	    else
	    {
	     	return(0);
	    }
    }

    /**
     * Returns the next log entry.
     *
     * @return the next <CODE>IPMILogEntry</CODE>.
     *
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.system.log.LogEntry
     * @see IPMILogEntry
     * @see #getLogEntry(int)
     * @see #getSELReserveId()
     */

    public LogEntry getNextLogEntry() throws SPException
    {
	// A new reservation is taken for every read, so reads keep working after the SEL changes, at
	// the cost of one extra request per entry.
	resID = getSELReserveId();
	return (getLogEntry(recID));

    }

    /**
     * Gets the first entry in the Log.
     *
     * @return the first <CODE>IPMILogEntry</CODE> from the log.
     *
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.system.log.LogEntry
     * @see IPMILogEntry
     * @see #getLogEntry(int)
     * @see #getSELReserveId()
     */

    public LogEntry getLogEntry() throws SPException
    {
    	resID = getSELReserveId();
    	// Record ID 0 asks for the first entry, and getLogEntry(int) then moves recID past it.
    	return (getLogEntry(0));
    }

    /**
     * Gets the entry in the Log with the given record ID and remembers
     * the ID of the entry that follows it.
     *
     * @param recordId the ID of the record to read.
     *
     * @return the entry in the Log, or <CODE>null</CODE> if the log is empty.
     *
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.system.log.LogEntry
     * @see IPMILogEntry
     */

    public LogEntry getLogEntry(int recordId) throws SPException
    {
		// Offset 0 and length 0xFF request the whole record.
		GetSELEntryRequest req = 
	    	    new GetSELEntryRequest(resID, recordId,(byte)0,(byte)0xFF);

		IPMIResponse tResp  = session.getProvider().sendRequest(req);

		GetSELEntryResponse resp = null;
		
		try{
		// A ComponentNotInstalledException is treated as an empty log; null is returned and recID
		// is left unchanged.
		resp = GetSELEntryResponse.getInstance(tResp);
		}catch(ComponentNotInstalledException cnie){
			ASMLog.warning.println("SystemLogProvider"+
				".getLogEntry() "+
				"Detected an empty log.");
			return(null);
		}
	
		//throw exceptions for non-zero completion code
		resp.cmdSpecificCompletionCodeToException();
		
		byte raw[] = resp.getEntry();
		// If the manufacturer ID cannot be read, -1 is used and parsing goes ahead without it.
		int iana = -1;
		
		try{
			iana = session.getDeviceIDInfo().getManufacturerID();
		}catch(SPException spx){
			ASMLog.warning.println("SystemLogProvider"+
				".getLogEntry() "+
				"failed to get mfg IANA");
		}
		    
		// The entry is parsed before recID moves, so a parse failure leaves the cursor on the same
		// record.
		IPMILogEntry entry = new IPMILogEntry(raw,iana);

		//get the next id
		recID = resp.getNextEntryId();

		return(entry);
		
    }

    /**
     * Returns a maximum number of entries.
     *
     * @param entries the <CODE>Vector</CODE> of <CODE>LogEntry</CODE>.
     *
     * @param count the maximum of log entries to read.
     *
     * @return the number of log entries retrieved.
     * 
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.system.log.LogEntry
     * @see IPMILogEntry
     * @see #getLogEntry(int)
     */
    public int rLogEntries(Vector entries, int count) throws SPException
    {
	// This variant reads with the resID already stored instead of reserving again for each entry.
	recID = 0;

	if (getRecordCount() > 0)
 	{
		// Should guard against count > MAX ASM Log size limit
		int i = 0;
	   	// The loop stops after count entries or when the log ends, whichever comes first.
	   	while (i < count && recID != 0xFFFF)
	   	{
		    // Get log entry and send back to user
		    LogEntry entry = getLogEntry(recID);

	            // A null from getLogEntry on an empty log is added as is, and recID does not move,
	            // so the loop keeps requesting the same record until count is reached.
	            entries.add(entry);
		    i++;
	     	}
    	}

	// The return value is the total size of the vector, including any entries it held before the
	// call.
	return(entries.size());
    }

    /** 
     * Reads back count number of events from the log starting
     * at current position.
     *
     * @param entries the <CODE>Vector</CODE> of <CODE>LogEntry</CODE>.
     *
     * @param count the maximum of log entries to read.
     *
     * @return the number of entries retrieved.
     * 
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.system.log.LogEntry
     * @see IPMILogEntry
     * @see #getLogEntry(int)
     * @see #getRecordCount()
     */
    public int rNextLogEntries(Vector entries, int count) throws SPException
    {
	// Reading continues from the current recID without resetting it.
	if (getRecordCount() > 0)
 	{
		// Should guard against count > MAX ASM Log size limit

		int i = 0;

	   	while (i < count && recID != 0xFFFF)
	   	{
		    // Get log entry and send back to user
		    LogEntry entry = getLogEntry(recID);

	            // A null from getLogEntry on an empty log is added as is, and recID does not move,
	            // so the loop keeps requesting the same record until count is reached.
	            entries.add(entry);
		    i++;
	     	}
    	}

	return(entries.size());
    }

    /**
     * Reads back the remaining entries from the log starting
     * at current position.
     *
     * @param entries the <CODE>Vector</CODE> of <CODE>LogEntry</CODE>.
     *
     * @return the number of entries retrieved.
     * 
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.system.log.LogEntry
     * @see IPMILogEntry
     * @see #getLogEntry(int)
     * @see #getRecordCount()
     */
    public int rNextLogEntries(Vector entries) throws SPException
    {
	if (getRecordCount() > 0)
 	{
		// This loop ends when a read moves recID to 0xFFFF, or when a read returns null because
		// the log was found empty.
		while (recID != 0xFFFF)
	   	{
		    // Get log entry and send back to user
		    LogEntry entry = getNextLogEntry();
		    if (entry == null)
			break;

	            entries.add(entry);
	     	}
    	}

	// The return value is the total size of the vector, including any entries it held before the
	// call.
	return(entries.size());
    }

    /**
     * Return the count of records in the SEL.
     *
     * @return the number of records in the SEL.
     * 
     * @exception SPException on error.
     *
     * @see #getSELReserveId()
     */
    protected int getRecordCount() throws SPException
    {
	GetSELInfoRequest	infoReq =
		    new	GetSELInfoRequest();
			    
	IPMIResponse  genericResp = 
	    	  session.getProvider().sendRequest(infoReq);

	GetSELInfoResponse infoResp =
	    GetSELInfoResponse.getInstance(genericResp);

	infoResp.cmdSpecificCompletionCodeToException();

	// Each call sends a Get SEL Info request, so every count check is a separate round trip.
	return(infoResp.getRecordCount());
    }
    
    /**
     * Clears the log. Initiates clearing of the SEL with a fresh
     * reservation ID.
     *
     * @return <CODE>true</CODE> once clearing has been initiated.
     * 
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.system.log.LogEntry
     * @see IPMILogEntry
     * @see #clearSEL(short)
     * @see #getSELReserveId()
     */
    public boolean clearLog() throws SPException
    {
        ASMLog.verbose.println(libPrefix+".clearLog() entered");

	long curTime = System.currentTimeMillis();
	short reserveId = 0;
	boolean eraseInProgress = false;
	boolean eraseComplete = false;
	// The loop makes at most 10 attempts, waiting 1 second after each failed clear, and leaves as
	// soon as clearing starts.
	for (int j = 0;j < 10;j++){
	    if(eraseInProgress)
		// clearing has been initiated
		break;
	    reserveId = getSELReserveId();

	    ASMLog.verbose.println(libPrefix+
	    	".clearLog() time to get ReserveId="+
		(System.currentTimeMillis()-curTime)+" milliseconds");


	    try{
	    	// Every attempt uses a fresh reservation, because an old one may no longer be valid.
	    	clearSEL(reserveId);

		eraseInProgress = true;

	    	ASMLog.verbose.println(libPrefix+
		    ".clearLog() time to initiate clearing="+
		    (System.currentTimeMillis()-curTime)+" msecs");
		
		curTime = System.currentTimeMillis();
	    } catch(CmdFailedException cfe){
		try{
		    synchronized(this){
			// The thread waits on this object's own monitor as a delay, and an interruption only
			// ends the wait early.
			this.wait(1000);
	    	    }
	    	}catch(Exception e){
	    	}

		continue;
	    }
	}

	if(!eraseInProgress){
	    throw(new CmdFailedException("Failed to initiate clearing the SEL"));
	}

	ASMLog.verbose.println(libPrefix+
	    ".clearLog() time Elapsed from initiate clearing="+
	    (System.currentTimeMillis()-curTime)+" msecs"+
	    " returning "+eraseComplete);

	// The method returns once clearing has started, without waiting for it to finish;
	// eraseComplete is only logged.
	return(true);
   }
    
    /**
     * Clear the SEL.
     *
     * @param reserve the SEL reserve ID.
     *
     * @exception SPException on error.
     *
     * @see #getSELReserveId()
     */
    protected void clearSEL(short reserve) throws SPException{
    
	ClearSELRequest clearReq =
	    new ClearSELRequest(reserve, false);
			    
	IPMIResponse  genericResponse = 
	    session.getProvider().sendRequest(clearReq);

	ClearSELResponse clearResp =
	    ClearSELResponse.getInstance(genericResponse);

	//just verify that there isn't an exception
	//that must be thrown
	clearResp.cmdSpecificCompletionCodeToException();
    }
    
    /**
     * Is the SEL cleared?
     *
     * @param reserve the SEL reserve ID.
     *
     * @return <CODE>true</CODE> if the SEL is cleared.
     * 
     * @exception SPException on error.
     *
     * @see IPMILogEntry
     * @see #clearSEL(short)
     * @see #getSELReserveId()
     */
    protected boolean isSELCleared(short reserve) throws SPException{
    
	ClearSELRequest clearReq =
	    new ClearSELRequest(reserve, true);
			    
	IPMIResponse  genericResponse = 
	    session.getProvider().sendRequest(clearReq);

	ClearSELResponse clearResp =
	    ClearSELResponse.getInstance(genericResponse);

	clearResp.cmdSpecificCompletionCodeToException();
	
	return(clearResp.isClearComplete());
	
    }

    /**
     * Gets the SEL reserve ID.
     *
     * @return an SEL reserve ID.
     *
     * @exception SPException on error.
     *
     * @exception CmdDeviceBusyException on error.
     *
     * @see com.ibm.sysmgt.lib.exception.CmdDeviceBusyException
     */
    protected short getSELReserveId() throws SPException
    {
    	ASMLog.verbose.println(libPrefix+".getSELReserveId() entered");
		
		short	reserveId = 0;
	    boolean eraseInProgress = false;
		
		//try the get reservation command until timeout
		for(int i = 0;i < 60 && reserveId == 0;i++){
	
			ReserveSELRequest	rsvReq =
		    		new	ReserveSELRequest();
			    
			IPMIResponse  genericResponse = 
		    	session.getProvider().sendRequest(rsvReq);

			ReserveSELResponse rsvResp =
		    	ReserveSELResponse.getInstance(genericResponse);

			try{
				// Only a busy status leads to a retry; any other completion code error is thrown
				// straight to the caller.
				rsvResp.cmdSpecificCompletionCodeToException();
	
				reserveId = rsvResp.getReservationId();
			}catch(CmdDeviceBusyException cdbe){

			ASMLog.verbose.println(libPrefix+
			 	".getSELReserveId() SEL Busy Erasing");

				eraseInProgress = true;
				//one second sleep until the SEL is not busy
				try{
		    		// Waiting on a fresh request object acts only as a 1 second delay, because
		    		// nothing else can notify it.
		    		synchronized(rsvReq){
			 			rsvReq.wait(1000);
		    		}
				}catch(Exception e){
		    	}
	   	}	
		}

		// This is reached only after 60 busy replies, which is about a minute of waiting.
		if(reserveId == 0){
			//hardware not responding but erase still in progress
			//assume the BMC has locked up
			throw new 
			    CmdDeviceBusyException(
			    "SEL device still erasing after 60 attempts");
		}
	 	
		ASMLog.verbose.println(libPrefix+
		    ".getSELReserveId() exiting, reserveId="+
		    Integer.toHexString(reserveId));

		return(reserveId);
    }
    
	/**
	 * Set log filter.
	 * @param _filter log filter
	 * @see com.ibm.sysmgt.lib.system.log.LogEntryFilter
	 */
	public void setFilter(LogEntryFilter _filter)
	{
		// Do nothing
	}

	/**
	 * Get log filter.
	 * @return the log filter
	 * @see com.ibm.sysmgt.lib.system.log.LogEntryFilter
	 */
	public LogEntryFilter getFilter()
	{
		// Do nothing
		return null;
	}

	/**
	 * Clear the log filter.
	 * @see com.ibm.sysmgt.lib.system.log.LogEntryFilter
	 */
	public void clearFilter()
	{
		// Do nothing.		
	}
	
    /**
     * Is the system event log being monitored?
     *
     * @return <CODE>true</CODE> if system log being monitored.
     *
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.exception.CmdUnsupportedException
     */
    public boolean getMonitorEventLog() throws SPException {
	// Monitoring is not supported by this provider, so both accessors always throw.
	throw new CmdUnsupportedException();
    }

    /**
     * Set the system event log to be monitored.
     *
     * @param enabled boolean value to set system log
     * monitor to enabled or disabled.
     *
     * @exception SPException on error.
     *
     * @see com.ibm.sysmgt.lib.exception.CmdUnsupportedException
     */
    public void setMonitorEventLog(boolean enabled) throws SPException {
	throw new CmdUnsupportedException();
    }
}
