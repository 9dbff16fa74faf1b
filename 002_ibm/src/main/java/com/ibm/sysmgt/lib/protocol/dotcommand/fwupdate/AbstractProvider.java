/*
 * Runs a firmware update on a background thread and reports progress to a single observer.
 * startUpdate starts a thread on run, which opens the firmware image, calls the subclass's
 * updateFW, and then closes the image and logs whether the close worked. The observer starts as a
 * LoggingObserver and is replaced by addObserver. handleWorking sends one packet over the session
 * and validates the reply, sending events before and after; subclasses reuse the session, update
 * and packetsPerBlock fields.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateEvent;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateObserver;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateProvider;
import com.ibm.sysmgt.lib.fwupdate.LoggingObserver;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

public abstract class AbstractProvider implements FWUpdateProvider, Runnable{
	public static final int DEFAULT_PACKETS_PER_BLOCK = 1;

	protected FWUpdateObserver observer = null;
	protected DCCommSession session = null;						
	protected FirmwareUpdate update = null;						
	/**
	 * Always DEFAULT_PACKETS_PER_BLOCK (1); it is fixed here so subclasses can size their batching
	 * arrays from it during their own field initialisation.
	 */
	protected final int packetsPerBlock;

	/**
	 * Constructor
	 */

	public AbstractProvider(DCCommSession s, FirmwareUpdate fwu){
		session = s;
		update = fwu;
		this.packetsPerBlock = DEFAULT_PACKETS_PER_BLOCK;
		// A default observer means events sent before addObserver always have a receiver.
		this.observer = new LoggingObserver() ;
	}

	/**
	 * Only one observer is held, so each call replaces the previous one.
	 */
	public boolean addObserver(FWUpdateObserver o){
		observer = o;
		return true;
	}

	public boolean removeObserver(FWUpdateObserver o){
		if(null != observer && observer.equals(o)){
			return true;
		}
		return false;
	}

	public FirmwareUpdate getFirmwareUpdate(){
		return update;
	}

	/**
	 * Returns at once; the caller learns progress only through observer events sent from the new
	 * thread.
	 */
	public void startUpdate(){
		Thread t = new Thread(this);
		t.start();
	}

	public void run(){
		update.openFirmwareImage();
		updateFW();
		if(update.closeFirmwareImage()){
			ASMLog.verbose.println("AbstractProvider.run(): Closed fw image file handle!");
		}else{
			ASMLog.warning.println("AbstractProvider.run(): Could not close fw image file handle!");
		}
	}

	protected abstract void updateFW();

	/**
	 * The reply overwrites pkt before validation; on an SPException the event with 65537 is sent
	 * and the exception is rethrown, so the caller sees both.
	 */
	protected void handleWorking(byte[] pkt) throws SPException{
		String prefix = "AbstractProvider.handleWorking() ";

		ASMLog.info.println(prefix+"Entered! ");
		observer.receiveEvent(new FWUpdateEvent(0));
		try{
			pkt = session.getBase().sendCommand(pkt);
			CommandFormatter.validate(pkt);
		}catch(SPException spe){
			ASMLog.error.println(prefix+"Caught "+spe);
			observer.receiveEvent(new FWUpdateEvent(0, 65537));
			throw spe;
		}
		observer.receiveEvent(new FWUpdateEvent(0, 65536));
	}

}
