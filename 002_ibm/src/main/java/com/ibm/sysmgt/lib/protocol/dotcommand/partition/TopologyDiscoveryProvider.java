package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.partition.PingResponse;
import com.ibm.sysmgt.lib.partition.TopologyDiscoveryInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMIPEventFactory;
import com.ibm.util.debug.ASMLog;

/**
 * Sends RIO_PING through the DMC passthrough and blocks until a matching event arrives or the
 * timeout expires.
 */
public class TopologyDiscoveryProvider implements TopologyDiscoveryInterface {
	protected PingEventFilter filter = new PingEventFilter();

    /**
     * Timeout in milliseconds; setPingTimeout never lowers it below this 30000 default.
     */
    protected int timeout = 30000;

	protected DCCommSession session;
	protected byte[] DMC_CMD_RIO_PING = { (byte)0x01, (byte)0x03, (byte)0x67, (byte)0xFF };
	protected byte[] SPC_DMC_PASSTHROUGH = { (byte)0xFF, (byte)0x0E, (byte)0x05 };
	public static final int OFFSET_PORT_INDEX = 3;

	// name of the platform event returned from DMC:
	public static String EVENT_KEY = "RIO_PING";

	// name of event qualifier for the recipient port
	public static String EVENT_QUAL_RECIPIENT_PORT = "event.asm.port";


	public TopologyDiscoveryProvider (DCCommSession _session) {
		this.session = _session;
		this.filter.provider = this;
		// Registers the filter with the global event factory; shutdown() must be called to remove
		// it.
		ASMIPEventFactory.getInstance().addASMEventListener (this.filter);
	}

	public void shutdown() {
		ASMIPEventFactory.getInstance().removeASMEventListener (this.filter);
	}

	public void setPingTimeout(int _timeout) {
        if (_timeout < 30000) {
            ASMLog.info.println("setPingTimeout got request to set timeout for less than default disallowed! " + _timeout);
        } else {
            ASMLog.info.println("setPingTimeout set timeout to " + _timeout);
            this.timeout = _timeout;
        }
	}

	public synchronized void pingRIOGAsynch (int port) throws SPException {
        throw new CmdUnsupportedException("don't know how to ping RIO-G ports");
	}

	public synchronized PingResponse pingRIOG (int port) throws SPException {
        throw new CmdUnsupportedException("don't know how to ping RIO-G ports");
	}

    public int getPingTimeout() {
      return this.timeout;
    }

	public void pingRIOAsynch (int cableID) throws SPException {
		// Writes the cable ID into the shared command array, so concurrent pings on one instance
		// overwrite each other's port byte.
		this.DMC_CMD_RIO_PING[OFFSET_PORT_INDEX] = (byte) cableID;
		ASMLog.info.println("TopologyDiscoveryProvider pinging cableID "+cableID);
		this.session.getBase().sendCommand(CommandFormatter.format(true,this.SPC_DMC_PASSTHROUGH,this.DMC_CMD_RIO_PING));
   }

   public PingResponse pingRIO (int cableID) throws SPException {

	   // Clears the old response before sending so a stale reply is not returned.
	   this.filter.pingResponse = null;
	   this.pingRIOAsynch(cableID);
	   return this.waitForResponse();
   }

   // unblocks any waiting threads
   public void receivePingResponse() {
       ASMLog.info.println("receivePingResponse called -- notify waiting thread");
       synchronized (this) {
           // Wakes a thread blocked in waitForResponse; the filter calls this when the response arrives.
           notify();
       }
   }

   /* wait for response to Ping */
   public PingResponse waitForResponse() {
       ASMLog.info.println("waitForResponse from complex Discovery Ping (RIO_PING)");

       /* wait a while for a response */
       synchronized (this) {
           try {
               // Returns after the timeout, on notify, or on a spurious wakeup; the caller then
               // simply reads whatever response the filter holds. One that came before the wait ends it at once.
               if (filter.pingResponse == null) wait(this.timeout);
           }
           catch (InterruptedException ie) {
               ; // don't care
           }
       }

       ASMLog.info.println("waitForResponse :: wait done");
       if (filter.pingResponse != null) {
          ASMLog.info.print("TopologyDiscoveryProvider returning cableID "+filter.pingResponse.getRespondingCableId());
          ASMLog.info.println(" and UUID "+filter.pingResponse.getRespondingUUID());
       }
       else {
           ASMLog.info.println("TopologyDiscoveryProvider returning NULL for pingResponse");
       }
       // Null means no RIO_PING event was seen before the wait ended.
       return filter.pingResponse;
   }
}
