/*
 * Adapts the generic static event-forwarding configuration interface to an IPMI session, where
 * every method except sendTestAlert throws CmdUnsupportedException. sendTestAlert first reads the
 * forwarding entry table through the session's interface factory. It then writes the message, as a
 * zero-terminated string, through a series of SetPEFConfigRequest blocks numbered from 1, each
 * carrying at most 15 message bytes plus a zero. Finally it sends one AlertImmediateRequest for
 * each enabled entry. Every request goes through the provider of the session given to the
 * constructor.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingEntry;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingStaticConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.AlertImmediateRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.AlertImmediateResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetPEFConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetPEFConfigResponse;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * The concrete implementation of the EventForwardingStaticConfigProviderInterface
 * to support IPMI.
 */
public class EventForwardingStaticConfigProvider implements EventForwardingStaticConfigProviderInterface {

    /**
     * Every request in sendTestAlert goes through this session's provider; the constructor accepts
     * null without a check, and sendTestAlert would then fail with NullPointerException.
     */
    protected IPMICommSession session = null;

    protected static final String logPrefix = "EventForwardingStaticConfigProvider";

    public EventForwardingStaticConfigProvider(IPMICommSession sessionInfo) {
        this.session = sessionInfo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#getEntryImplementationDelay()
     */
    @Override
    public int getEntryImplementationDelay() throws SPException {
        // Like every other override except sendTestAlert, this throws on each call, so callers
        // must treat CmdUnsupportedException as the normal answer here.
        throw new CmdUnsupportedException("Not Supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#sendTestAlert(java.lang.String)
     */
    @Override
    public boolean sendTestAlert(String msg) throws SPException {
        // Reaches the forwarding configuration for the same provider, so the destinations come
        // from the same session that later sends the alerts.
        IPMIInterfaceFactory ifFactory =
                IPMIInterfaceFactory.getIPMIInterfaceFactory(this.session.getProvider());
        
// Look up the configured alert destinations
        EventForwardingConfigProviderInterface eventForwardingConfigProvider =
                ifFactory.getEventForwardingConfigProvider(true);
        // The table is read before any block is written, so a failure here happens before any
        // request that writes the message is sent.
        EventForwardingEntry[] efEntry =
                eventForwardingConfigProvider.getStrategyEntryTable();
        
// Figure out the number of blocks needed based on the supplied length and
        // send them
// Note: This algorithm assumes the final byte of the data it writes will be
        // zero, and thus
// increases the standard calculation by 1.
        byte[] buf = new byte[IntelByteBuffer.GetASCIIZLength(msg)];
        IntelByteBuffer.WriteASCIIZ(buf, msg, 0);
        // buf.length - 1 excludes the final byte and each block carries 15 bytes; for a 21-byte
        // buf (20 characters and a zero), numBlocks = (20 / 15) + 1 = 2. With exactly 15
        // characters and a 16-byte buf, (15 / 15) + 1 also gives 2 blocks, the second holding no
        // message bytes.
        int numBlocks = ((buf.length - 1) / 15) + 1;
        for (int blockIndex = 0; blockIndex < numBlocks; ++blockIndex) {
            byte[] blockData = new byte[16];
            // Counts the message bytes still to send from this block's start, not counting the
            // final buffer byte; in the 21-byte example the second block gets 21 - 1 - 15 = 5.
            int lengthLeft = buf.length - 1 - (blockIndex * 15); 
            // With more than 15 bytes left, this block takes a full 15 and the rest goes in a
            // later block; otherwise only the remainder is copied and the fresh array stays zero
            // after it.
            if( lengthLeft > 15){
                System.arraycopy( buf, blockIndex*15, blockData, 0, 15 );
            } else {
                System.arraycopy( buf, blockIndex*15, blockData, 0, lengthLeft );
            }
            // The last of the 16 bytes is always zero, so each block ends in a zero even when all
            // 15 payload bytes are used.
            blockData[ 15 ] = 0;
            // (blockIndex + 1) numbers the blocks from 1 in sending order, while the other
            // arguments are the same for every block.
            SetPEFConfigRequest pefConfigReq =
                    new SetPEFConfigRequest(
                                            (byte) 13,
                                            EventFilter.CONFIG_TYPE_SOFTWARE,
                                            (byte) (blockIndex + 1), blockData);
            IPMIResponse genericResp =
                    this.session.getProvider().sendRequest(pefConfigReq);
            // The parsed response is not kept; if this throws, the remaining blocks and all alerts
            // are skipped.
            SetPEFConfigResponse.getInstance(genericResp);
        }

        // Runs only after every block is written; disabled entries are skipped, and an empty table
        // sends no alert.
        for (int i = 0; i < efEntry.length; i++) {
	        if(efEntry[i].isEnabled()){
		        // The entry ID is narrowed to a byte when the request is built, keeping only its
		        // low 8 bits, so an ID of 300 would be sent as 44.
		        int destination = efEntry[i].getEntryId();
				ASMLog.verbose.println( new StringBuffer().append( "EventForwardingStaticConfigProvider.sendTestAlert(" )
						.append( msg ).append( ") dest number=" ).append( destination ).toString() );
				AlertImmediateRequest request =
						new AlertImmediateRequest( this.session.getLanChannelNumber( 1 ), (byte)destination );
				IPMIResponse genericResp =
						this.session.getProvider().sendRequest( request );
				AlertImmediateResponse.getInstance( genericResp );
        	}
		}

        // Returns true whenever no exception was thrown, including when no entry was enabled, so
        // failure is reported only by exception.
        return true;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#getNumberRetryAttempts()
     */
    @Override
    public int getNumberRetryAttempts() throws SPException {
        // Unsupported, like the remaining overrides below: each throws CmdUnsupportedException
        // without touching the session.
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#getTableRetryDelay()
     */
    @Override
    public int getTableRetryDelay() throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface
     * #setNumberRetryAttempts(int)
     */
    @Override
    public boolean setNumberRetryAttempts(int attempts) throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#getSMTPServerAddress()
     */
    @Override
    public String getSMTPServerAddress() throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#setEntryImplementationDelay(
     * int)
     */
    @Override
    public boolean setEntryImplementationDelay(int delay) throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#stopSending()
     */
    @Override
    public boolean stopSending() throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface
     * #setTableRetryDelay(int)
     */
    @Override
    public boolean setTableRetryDelay(int delay) throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface
     * #setSendLogAsAttachment(boolean)
     */
    @Override
    public boolean setSendLogAsAttachment(boolean sendLog) throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#setSMTPServerAddress(java.lang
     * .String)
     */
    @Override
    public boolean setSMTPServerAddress(String address) throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#setAsInterconnectAlertGateway
     * ()
     */
    @Override
    public boolean setAsInterconnectAlertGateway() throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#getSendLogAsAttachment()
     */
    @Override
    public boolean getSendLogAsAttachment() throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.sysmgt.lib.libconfig.event.
     * EventForwardingStaticConfigProviderInterface#getInterconnectAlertGatewayMode
     * ()
     */
    @Override
    public int getInterconnectAlertGatewayMode() throws SPException {
        throw new CmdUnsupportedException("Not supported for IPMI");
    }

}
