/*
 * Replays a compressed firmware image against the service processor, one dot command at a time.
 * updateFW reads commands from the image until it runs out and sends each to a handler chosen by
 * its command type. Each handler sends an event before sending, then one with 65536 after success
 * or 65537 on failure. Flash-send packets are buffered by the inner ImageTransfer and sent in
 * batches of packetsPerBlock; the checksum command first flushes that buffer. The end of the data
 * counts as success; an IOException or SPException ends the update with a failure event.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.exception.NoMoreDataException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateDataEvent;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateEvent;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.io.IOException;

public class CompressedFileProvider extends AbstractProvider{
    	/**
    	 * Holds the same object as the base class's update field, typed so readNextDotCommand is
    	 * available.
    	 */
    	protected final CompressedFirmwareUpdate update;
    	protected final ImageTransfer sendHelper;

	/**
	 * Constructor
	 */
	public CompressedFileProvider(DCCommSession s, CompressedFirmwareUpdate cfu){
	    super(s, cfu);
	    update = cfu;
	    // Created after super() has set packetsPerBlock, which ImageTransfer reads when its arrays
	    // are sized.
	    sendHelper = new ImageTransfer();
	}

	protected void updateFW() {
		String prefix = "CompressedFileProvider.updateFW()";
		ASMLog.verbose.println(prefix+" Entered. ");
		observer.receiveEvent(new FWUpdateEvent(8, 65536));
		byte[] pkt = null;

		try{
			// The loop ends only by an exception; NoMoreDataException is the normal way out.
			while(true){
				pkt = update.readNextDotCommand();

				if(CommandFormatter.sameCommand(Commands.SPC_SP_CMP_FLASH_SEND, pkt)){
					handleFlashSend(pkt);
				}else if(CommandFormatter.sameCommand(Commands.SPC_SP_CMP_FLASH_INITIATE, pkt)){
					handleFlashInitiate(pkt);
				}else if(CommandFormatter.sameCommand(Commands.SPC_SP_CMP_FLASH_PREPARE, pkt)){
					handleFlashPrepare(pkt);
				}else if(CommandFormatter.sameCommand(Commands.SPC_SP_CMP_FLASH_CHECKSUM, pkt)){
					handleImageChecksum(pkt);
				}else if(CommandFormatter.sameCommand(Commands.SPC_SP_RESTART, pkt)){
					handleRestartSP(pkt);
				}else{
					// Commands of other types are still sent and validated through handleWorking.
					ASMLog.info.println(prefix+" unexpected command in image file. ");
					handleWorking(pkt);
				}
			}
		}catch(IOException ioe){
			ASMLog.error.println(prefix+" caught "+ioe);
			observer.receiveEvent(new FWUpdateEvent(7, 65537));
		}catch(NoMoreDataException nmde){
			ASMLog.info.println("CompressedFileProvider.run() Reached end of update file. ");
			try{
				// Waits 20000 ms (20 seconds) before reporting success, giving the processor time
				// to restart after the restart command.
				Thread.sleep(20000);
			}catch(InterruptedException ie){
				ASMLog.warning.println("CompressedFileProvider.caught "+ie+" while letting SP restart. ");
			}
			observer.receiveEvent(new FWUpdateEvent(7, 65536));
		}catch(SPException spe){
			ASMLog.error.println("CompressedFileProvider.run() caught "+spe);
			observer.receiveEvent(new FWUpdateEvent(7, 65537));
		}
		ASMLog.verbose.println("CompressedFileProvider.run() Exiting! ");
	}

	protected void handleFlashInitiate(byte[] pkt) throws SPException {
		String prefix = "CompressedFileProvider.handleFlashInitiate() ";

		ASMLog.info.println(prefix+"Entered! ");
		observer.receiveEvent(new FWUpdateEvent(2));
		try{
			pkt = session.getBase().sendCommand(pkt);
			CommandFormatter.validate(pkt);
		}catch(SPException spe){
			ASMLog.error.println(prefix+"Caught "+spe);
			observer.receiveEvent(new FWUpdateEvent(2, 65537));
			throw spe;
		}
		observer.receiveEvent(new FWUpdateEvent(2, 65536));
	}

	protected void handleFlashPrepare(byte[] pkt) throws SPException {
		String prefix = "CompressedFileProvider.handleFlashPrepare() ";

		ASMLog.info.println(prefix+"Entered! ");
		observer.receiveEvent(new FWUpdateEvent(3));
		try{
			pkt = session.getBase().sendCommand(pkt);
			CommandFormatter.validate(pkt);
		}catch(SPException spe){
			ASMLog.error.println(prefix+"Caught "+spe);
			observer.receiveEvent(new FWUpdateEvent(3, 65537));
			throw spe;
		}
		observer.receiveEvent(new FWUpdateEvent(3, 65536));
	}

	protected void handleFlashSend(byte[] pkt) throws SPException {
		sendHelper.handleFlashSend(pkt);
	}

	/**
	 * Flushes the buffered flash-send packets first so all image data is sent before the checksum
	 * command. With one packet per block the buffer is already empty here, so sendPackets reports
	 * a zero-byte block and passes an empty array to sendCommand.
	 */
	protected void handleImageChecksum(byte[] pkt) throws SPException {
		String prefix = "CompressedFileProvider.handleImageChecksum() ";

		ASMLog.info.println(prefix+"Entered. ");
		sendHelper.sendPackets();

		observer.receiveEvent(new FWUpdateEvent(6));

		try{
			pkt = session.getBase().sendCommand(pkt);
			CommandFormatter.validate(pkt);
		}catch(SPException spe){
			ASMLog.error.println(prefix+"Caught "+spe);
			observer.receiveEvent(new FWUpdateEvent(6, 65537));
			throw spe;
		}
		observer.receiveEvent(new FWUpdateEvent(6, 65536));
	}

	protected void handleRestartSP(byte[] pkt) throws SPException {
		String prefix = "CompressedFileProvider.handleRestartSP() ";

		ASMLog.info.println(prefix+"Entered! ");
		observer.receiveEvent(new FWUpdateEvent(4));
		try{
			pkt = session.getBase().sendCommand(pkt);
			CommandFormatter.validate(pkt);
		}catch(SPCommException spce){
			//The SP resets before the result can be read.
			ASMLog.info.println("CompressedFileProvider.handleRestartSP() Got the anticipated comm exception. ");
		}catch(SPException spe){
			ASMLog.error.println(prefix+"Caught "+spe);
			observer.receiveEvent(new FWUpdateEvent(4, 65537));
			throw spe;
		}
		observer.receiveEvent(new FWUpdateEvent(4, 65536));
	}
	/**
	 * Buffers flash-send packets and sends them in batches, reporting byte counts through data
	 * events. Its counters are shared between handleFlashSend and sendPackets.
	 */
	class ImageTransfer{
		int packetsThisBlock = 0;
		int bytesThisBlock = 0;

		/**
		 * Sized once from packetsPerBlock and reused for every block.
		 */
		byte cmds[][] = new byte[packetsPerBlock][];
		SPCommException exc[] = new SPCommException[packetsPerBlock];
		int bytesPerPacket[] = new int[packetsPerBlock];

		/**
		 * With packetsPerBlock 1, each call stores the packet at index 0, the count becomes 1, the
		 * batch is sent at once and the counters go back to 0.
		 */
		void handleFlashSend(byte[] pkt) throws SPException{
			cmds[packetsThisBlock] = pkt;

			int dataLength = CommandFormatter.getDataLength(pkt);
			bytesThisBlock += dataLength;
			bytesPerPacket[packetsThisBlock] = dataLength;
			packetsThisBlock++;

			if(packetsThisBlock == packetsPerBlock){
				sendPackets();
				packetsThisBlock = 0;
				bytesThisBlock = 0;
			}
		}

		void sendPackets() throws SPException{
			byte pkts[][] = null;
			int bytesSent = 0; 

			int i = 0;

			// Reports the bytes about to be sent before the batch goes out.
			observer.receiveEvent(new FWUpdateDataEvent(1, 65538, bytesThisBlock));

			// A partial block copies only the filled slots, so sendCommand does not get stale or
			// null entries.
			if(packetsThisBlock != packetsPerBlock){
				pkts = new byte[packetsThisBlock][];
				for(i = 0; i < packetsThisBlock; i ++){
					pkts[i] = cmds[i];
				}

			}else{
				pkts = cmds;
			}

			// Failures for each packet are collected in exc rather than thrown here; the loop
			// below checks them in order.
			session.getBase().sendCommand(pkts, exc);

			try{
				// Stops at the first failed packet, leaving i at its index for the count in the
				// catch block.
				for(i = 0; i < packetsThisBlock; i ++){
					if(null != exc[i]) throw exc[i];
					CommandFormatter.validate(pkts[i]);
					bytesSent += bytesPerPacket[i];
				}

				observer.receiveEvent(new FWUpdateDataEvent(1, 65536, bytesSent));

			}catch(SPException spe){
				ASMLog.error.println("ImageTransfer.sendPackets() Caught "+spe);
				// count the bytes from the failed packet onwards
				for(bytesSent = 0; i < packetsThisBlock; i ++){
					bytesSent += bytesPerPacket[i];
				}
				observer.receiveEvent(new FWUpdateDataEvent(1, 65537, bytesSent));

				throw spe;
			}

		}

	}

}
