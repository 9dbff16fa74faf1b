/*
 * Represents a compressed firmware image read as a sequence of dot commands. The constructor runs
 * the base setup and then initialize. sniff adds the data length of each flash-send command to the
 * image byte count and ignores other commands.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CompressedFirmwareUpdate extends FirmwareUpdate{

	public CompressedFirmwareUpdate (File image) throws FileNotFoundException, IOException, SPException {
		super(image);
		this.initialize();
	}

	protected void sniff(byte cmd[]){
		if(CommandFormatter.sameCommand(Commands.SPC_SP_CMP_FLASH_SEND, cmd)){
			updateImageByteCount(CommandFormatter.getDataLength(cmd));
		}
	}

}
