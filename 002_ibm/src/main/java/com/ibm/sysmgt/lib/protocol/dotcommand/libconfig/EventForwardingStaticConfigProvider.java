package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingStaticConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventTriggerProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.DotCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemLogFormatter;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;

/**
 *
 * <code>EventForwardingStaticConfigProvider</code> is the implementation of <code>EventForwardingStaticConfigProviderInterface</code>
 * for the dot command service processor protocol.
 *
 */
public class EventForwardingStaticConfigProvider implements EventForwardingStaticConfigProviderInterface {

    /** The SPCmdBase of this session. */
    protected final SPCmdBase base;

    /** The desired SupportedCommands of this session. */
    protected final SupportedCommands supportedCommands;

	/** The factory object for this session. */
	protected final DotCmdInterfaceFactory factory;

	/** The session the event triggers are read through when there is no factory. */
	protected final DCCommSession session;

//
//  SYSLOG SENDING CONSTANTS
//
    /** For the special case where the managed code needs to post an alert that 
	 * has no value except as a test of the alert system the following values
	 * can be used.*/    
    public static final String DEFAULT_LOGGING_SOURCE = "MGMT APP";
    /**
     * Used with LOGGING_SEVERITY 'I' so that test alerts are logged as informational.
     */
    public static final String DEFAULT_LOGGING_MSG = "Test alert requested by management software.";    
    public static final byte LOGGING_SEVERITY = (byte)'I';




    /**
     * Constructs an EventForwardingStaticConfigProvider from the given session.
     */
    public EventForwardingStaticConfigProvider( CommSession session ) {
        DCCommSession dotCommandSession = (DCCommSession) session;

        this.supportedCommands = dotCommandSession.getSupportedCommands();
        this.base = dotCommandSession.getBase();
		// When built this way there is no factory, so sendTestAlert reads the triggers through
		// the session.
		this.factory = null;
		this.session = dotCommandSession;
    }


	/**
	 * Contructs a new EventForwardingStaticConfigProvider based on the info from the passed in interface factory.
	 * @param _factory The DotCmdInterfaceFactory to base this new object off of.
	 */
	public EventForwardingStaticConfigProvider( DotCmdInterfaceFactory _factory ) {
		factory = _factory;
		// The session must be a DCCommSession; any other type fails here with ClassCastException.
		session = (DCCommSession)factory.getSession();
		supportedCommands = session.getSupportedCommands();
		base = session.getBase();
	}


	/**
	 *
	 * Sends the given msg out as a test alert.
	 *
	 * Tests the alert path that runs from the management layer to the MPA.  This alert
	 * will be sent out as a info log through the alertLog conmmand.
	 *
	 * @param testMsg The message to be sent out as a test alert.
	 *
	 * @throws SPException If the service processor has encountered an error.
	 */
	public boolean sendTestAlert( String testMsg ) throws SPException {
	
		if(ASMLog.getInfoEnabled()) {
			StringBuffer sb = new StringBuffer("LIB - DC.CFG -- EventForwardingStaticConfigProvider.sendTestAlert(");
			sb.append(testMsg).append(")");
			ASMLog.info.println(sb.toString());
		}

		// The trigger provider is taken from the factory, or made from the session when there is none.
		EventTriggerProviderInterface triggers = (factory != null) ? factory.getEventTriggerProvider( false ) : new OOBEventTrigger( session );
		byte[] enabledEvents = triggers.getEnabledEvents( true );
		boolean bWasEnabled = false ;

		// verify that the APPL event (19) is enabled. if not, enable it.
		for( int i=0; i<enabledEvents.length; ++i ) {
			// Event 19 is the APPL event that postApplicationAlert relies on; without it enabled
			// the test alert would not go out.
			if( 19 == enabledEvents[i] ) {
				bWasEnabled = true;
				ASMLog.verbose.println("LIB - DC.CFG -- EventForwardingStaticConfigProvider.sendTestAlert() APPL alert already enabled." );
				break;
			}
		}

		// Enable the event only if it was off, so that the settings as found can be put back
		// afterwards.
		if( bWasEnabled == false ) {
			triggers.enableEvent( (byte) 19 );
			ASMLog.verbose.println("LIB - DC.CFG -- EventForwardingStaticConfigProvider.sendTestAlert() enabled APPL alert." );
		}

		// Finally post the message
		this.postApplicationAlert( DEFAULT_LOGGING_SOURCE, LOGGING_SEVERITY, testMsg );

		// Restore the previous state; if posting throws, this step is skipped and event 19 stays
		// enabled.
		if( bWasEnabled == false ) {
			triggers.disableEvent( (byte) 19 );
			ASMLog.verbose.println("LIB - DC.CFG -- EventForwardingStaticConfigProvider.sendTestAlert() disabled APPL alert." );
		}

		// Always true; a failed post surfaces only as an exception, because the validate result
		// from postApplicationAlert is ignored.
		return true;
	}

		
	
	/**
	 * Retrieves the number of times the MP should try to call out via modem if plugged in.
	 * 
	 * @return int the number of times the MP should try to call out again after a delay
	 * @throws SPException
	 * @see #setNumberRetryAttempts( int n )
	 */
	public int getNumberRetryAttempts() throws SPException {
		byte[] cmd = EventForwardingStaticConfigFormatter.getNumberRetryAttemptsCmd();

		// Unlike the setters, the getters do not check supportedCommands before sending.
		cmd = base.sendCommand( cmd );

		int attempts = EventForwardingStaticConfigFormatter.getNumberRetryAttemptsFromCmd( cmd );
		return attempts;
	}

	/**
	 * Sets the number of times the MP should try to call out via modem if plugged in.
	 * 
	 * @param n the number of times to try again.
	 * @return true if successful
	 * @throws SPException
	 * @see #getNumberRetryAttempts()
	 */
	public boolean setNumberRetryAttempts( int n ) throws SPException {
		byte[] cmd = EventForwardingStaticConfigFormatter.getNumberRetryAttemptsCmd( n );

		/* Ensure that the command is supported */
		if (!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
			throw new CmdUnsupportedException();
		}
		cmd = base.sendCommand( cmd );

		return CommandFormatter.validate( cmd );
	}


	/**
	 * Retrieves the time the MP should wait after a failed call out.
	 *
	 * @return the number of seconds to wait
	 * @throws SPException
	 * @see #setEntryImplementationDelay( int n )
	 */
	public int getEntryImplementationDelay() throws SPException {
		byte[] cmd = EventForwardingStaticConfigFormatter.getEntryImplementationDelayCmd();

		cmd = base.sendCommand( cmd );

		int delay = EventForwardingStaticConfigFormatter.getEntryImplementationDelayFromCmd( cmd );
		return delay;
	}
	
	/**
	 * Sets how long the MP should wait after failing off calling out in seconds.
	 * @param n number of seconds to wait after a timeout.
	 * @return true if the command was sent successfully
	 * @throws SPException
	 * @see #getEntryImplementationDelay()
	 */
	public boolean setEntryImplementationDelay( int n ) throws SPException {
		byte[] cmd = EventForwardingStaticConfigFormatter.getEntryImplementationDelayCmd( n );

		/* Ensure that the command is supported */
		if (!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
			throw new CmdUnsupportedException();
		}

		cmd = base.sendCommand( cmd );
		return CommandFormatter.validate(cmd);
	}
	

    /**
	 * Gets the delay to be implemented before re-trying the cycle after the modem has been unable to successfully
	 * send information the desired number of times off of it's phone line.
	 * @return delay in seconds.
	 *
	 * @see #setTableRetryDelay(int)
	 */
	public int getTableRetryDelay() throws SPException {
		byte[] cmd = EventForwardingStaticConfigFormatter.getTableRetryDelayCmd();

		cmd = base.sendCommand( cmd );

		int delay = EventForwardingStaticConfigFormatter.getTableRetryDelayFromCmd( cmd );
		return delay;
	}
	
	/**
	 * Sets the delay to be implemented before re-trying the cycle after the modem has been unable to successfully
	 * send information the desired number of times off of it's phone line.
   	 * @param n delay in seconds.
	 *
	 * @return true if the command was succeessfully posted to the MP
	 * @see #getTableRetryDelay()
	 */
	public boolean setTableRetryDelay( int n ) throws SPException {
		byte[] cmd = EventForwardingStaticConfigFormatter.getTableRetryDelayCmd( n );

		/* Ensure that the command is supported */
		if (!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
			throw new CmdUnsupportedException();
		}

		cmd = base.sendCommand( cmd );
		return CommandFormatter.validate(cmd);
	}

	
    /**
     * returns the ip address as a string for the SMTP server that your ISMP is set to use.
     * @see #setSMTPServerAddress(String address)
     */
    public String getSMTPServerAddress() throws SPException {
        //query firmware, see what our ip address is.
		byte[] cmd = EventForwardingStaticConfigFormatter.getSMTPServerAddressCmd();
		/* make sure this command is supported */
		if (!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
			throw new CmdUnsupportedException();
		}

        cmd = base.sendCommand(cmd);
        String address = EventForwardingStaticConfigFormatter.getSMTPServerAddressFromCmd(cmd);
        return address;
    }

    /**
     * Sets the ip address the MP should use for alert messages.
     * @param address the ip address of the mail server to send alerts to.  Ex "10.10.25.35"
     * @throws SPException
     * @see #getSMTPServerAddress()
     */
    public boolean setSMTPServerAddress(String address) throws SPException {
        byte[] cmd = EventForwardingStaticConfigFormatter.getSMTPServerAddressFromCmd(address);
		/* Ensure that the SMTP server address command is supported. */
		if (!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
			throw new CmdUnsupportedException();
		}
		
        cmd = base.sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
     * stops all modem alert transmission.   The number of retry attempts, entry
     * implementation delays etc... are left as they currently are.
     * @throws SPException
     */
    public boolean stopSending() throws SPException {
		byte[] cmd = EventForwardingStaticConfigFormatter.getStopSendingCmd();
		/* Ensure that the stop sending command is supported. */
		if (!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
			throw new CmdUnsupportedException();
		}

        cmd = base.sendCommand( cmd );
        return CommandFormatter.validate(cmd);
    }

	 /**
	  * Returns weather or not the alert email will be sent with the entire
	  * system log attache.
	  * @return the boolean to see if the system log will be sent along w/ the email or not
	  * @see #setSendLogAsAttachment( boolean sendLog )
	  * @throws SPException
	  * @throws DataInvalidException
	  */
	 public boolean getSendLogAsAttachment() throws SPException {

        byte[] cmd = EventForwardingStaticConfigFormatter.getSMTPEmailContentCmd();

		/* Ensure that the SMTP email content command is supported. */
		if (!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
			throw new CmdUnsupportedException();
		}

        cmd = base.sendCommand( cmd );
        byte[] flags = EventForwardingStaticConfigFormatter.getSMTPEmailContentFromCmd(cmd);
		// Four flag bytes are required because the attach-log bit sits in flags[3].
		if(flags.length< 4){
			ASMLog.error.println("EventForwardingStaticConfigProvider.getSendLogAsAttachament Wrong or incomplete email content flags.");
			throw new DataInvalidException("Wrong or incomplete email content flags.");
		}
		
		// the attach-log flag is the low bit of flags[3]
		if( (flags[3] & 0x00000001) == 1 ){
			return true;
		}
		else{
			return false;
		}
	}

	 /**
	  * Sets whether or not the alert email will be sent with the entire
	  * system log attached.
	  * @param sendLog true if the system log will be sent along, false if not
	  * @see #getSendLogAsAttachment()
	  * @throws SPException
	  */
	 public boolean setSendLogAsAttachment( boolean sendLog ) throws SPException {
        // Every other flag is cleared, so setting the attach option also resets the other email
        // content flags to zero.
        byte[] emailContent = new byte[]{0,0,0,0};
		if( sendLog ){
			emailContent[3] = 0x00000001;
		}
        // No supported check is done here, unlike getSendLogAsAttachment.
        byte[] cmd = EventForwardingStaticConfigFormatter.getSMTPEmailContentSetCmd(emailContent);

        cmd = base.sendCommand( cmd );
        return CommandFormatter.validate(cmd);
	}


	public boolean setAsInterconnectAlertGateway() throws SPException{
		byte cmd[] = EventForwardingStaticConfigFormatter.getISMPGatewayCmd();
		// Sends the gateway set command with mode 1 and reports whether the reply validated.
		return CommandFormatter.validate(base.sendCommand(cmd));
	}

	public int getInterconnectAlertGatewayMode() throws SPException{
		byte cmd[] = EventForwardingStaticConfigFormatter.getISMPGatewayModeCmd();
		// The mode is returned as a signed byte value; a failed reply throws instead.
		return EventForwardingStaticConfigFormatter.getISMPGatewayModeFromCmd( base.sendCommand(cmd) );
	}

    /**
     *  System Log Management
	 *
     *  <P>
     *  Post an application alert with the given message, using the current
     *  time as the time of the alert.
	 *  
	 * <p>This API will create a alertLog() command to be sent.  It will then send 
	 * that command to the MP
     *
     *  @param application the application the alert originated from
     *  @param severity the alert severity, the alert type
     *  @param message the ANSI UTF8 string you will post to the perspective user
	 * @see #postApplicationAlert( String application, byte severity, String message, Calendar onDate )
     */
    public boolean postApplicationAlert(
		String application, byte severity, 
		String message )
		throws SPException {
        return postApplicationAlert(application, severity, message, Calendar.getInstance());
    }

    /**
     *  System Log Management
     *
     *  <P>
     *  Post an application alert with the given message and time.
	 *  
	 * <p>This API will create a alertLog() command to be sent.  It will then send
	 * that command to the MP.
	 
     *  @param application the application the alert originated from
     *  @param severity the alert severity, the alert type
     *  @param message the ANSI UTF8 string you will post to the perspective user
	 *  @param onDate the date on which the alert occurred.
	 *  
	 * @see #postApplicationAlert( String application, byte severity, String message )
     */
    public boolean postApplicationAlert(
		String application, byte severity, 
		String message, Calendar onDate)
		throws SPException {

		
		// Ask for the lib to create a SPClock for us
		SPClock clock = new SPClock(base);
		
        // Create the proper command for SPC_SYSLOG_APPL_ALERT
        byte[]cmd = SystemLogFormatter.getPostApplicationAlertCmd(application, onDate, severity, message, clock);
        
        // Send the command and validate what comes back
        cmd = base.sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }
}
