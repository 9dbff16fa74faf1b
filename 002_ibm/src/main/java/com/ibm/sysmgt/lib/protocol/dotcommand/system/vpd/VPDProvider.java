/*
 * Reads vital product data from a service processor over dot commands and turns the replies into
 * FirmwareVPD, EEPromVPD, string or integer values. Each simple getter formats a fixed command,
 * sends it through the session's base, validates the reply and takes its data bytes. Component
 * getters pass block ids to getVPDData. getVPDData answers from VPDMap when it can. Otherwise it
 * uses the read table to pick commands, queries each child entry known to the session's
 * supported-command tree and keeps replies whose header parses and whose block id matches. It then
 * flattens those results and caches them under the first id.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.ResultFormatException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.component.EEPromVPD;
import com.ibm.sysmgt.lib.system.component.FirmwareVPD;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;
import com.ibm.util.BinaryDisplay;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Each instance holds one session, one read table chosen at construction and a cache of VPD
 * already read, so repeated queries for a block id cost no hardware traffic after the first
 * success.
 */
public class VPDProvider implements VPDProviderInterface {
	
	protected DCCommSession session;
	protected VPDReadTable readTable = null;
	/**
	 * Maps an Integer block id (the first id passed to getVPDData) to the EEPromVPD[] read for it;
	 * only non-null results are stored, so failed reads are retried on the next call.
	 */
	protected Hashtable VPDMap = null;
	
	public VPDProvider(SPCmdBase _spComm){
		this(new DCCommSession(_spComm));
	}
	
	public VPDProvider(DCCommSession _session){
		
		this.session = _session;
		// set up VPD map
		VPDMap = new Hashtable(25);
		
		// A failed table lookup does not fail construction; the provider falls back to an empty
		// table and block-id reads then go through that table instead.
		try{
			readTable = VPDReadTable.getVPDReadTableForSession(this.session);
		}catch(SPException spe){
			ASMLog.warning.println("VPDProvider::VPDProvider() Caught "+spe);
			ASMLog.warning.println("VPDProvider::VPDProvider() Using empty vpd read table. ");
			readTable = VPDReadTable.getEmptyTable();
		}
		
		
	}
	@Override
	public FirmwareVPD getASMApplicationFWVPD() throws SPException{
		
		// Every single-command getter follows the same order: format the command, send it,
		// validate the reply, then strip the framing with getData before decoding.
		byte[] cmd = Commands.SPC_STAT_VPD_SPFIRM_MAIN;
		cmd = CommandFormatter.format(cmd);
		cmd = this.session.getBase().sendCommand(cmd);

		// validate throws on an invalid reply, so null is not returned.
		if(CommandFormatter.validate(cmd)) {
			cmd = CommandFormatter.getData(cmd);
			return new FirmwareVPD(cmd);
		}else{
		    return null;
	    }
	}
	@Override
	public FirmwareVPD getASMBootROMFWVPD() throws SPException{
		byte[] cmd = Commands.SPC_STAT_VPD_SPFIRM_BOOT;
		
		cmd = CommandFormatter.format(cmd);

		cmd = this.session.getBase().sendCommand(cmd);

		if(CommandFormatter.validate(cmd)){
			cmd = CommandFormatter.getData(cmd);
			return new FirmwareVPD(cmd);
		}else{
		    return null;
	    }
	}
	@Override
	public FirmwareVPD getASMRemoteGraphicsFWVPD() throws SPException{
		byte[] cmd = Commands.SPC_STAT_VPD_SPFIRM_GRAPH;
		
		cmd = CommandFormatter.format(cmd);

		cmd = this.session.getBase().sendCommand(cmd);
		
		if(CommandFormatter.validate(cmd)){
			cmd = CommandFormatter.getData(cmd);
			return new FirmwareVPD(cmd);
		}else{
		    return null;
	    }
	}
	@Override
	public String getDeviceDriverVPD() throws SPException{
		byte[] cmd = Commands.SPC_STAT_VPD_DRIVER;
		
		cmd = CommandFormatter.format(cmd);

		cmd = this.session.getBase().sendCommand(cmd);

		if(CommandFormatter.validate(cmd)){
			cmd = CommandFormatter.getData(cmd);
			try{
				// The reply bytes are decoded as ASCII; a platform without that charset is
				// reported as invalid data rather than as an encoding error.
				return new String(cmd,"ASCII");
			}catch(UnsupportedEncodingException uee){
				throw new DataInvalidException("Not a valid ASCII encoding");
			}
		}else{
		    return null;
	    }
	}
	@Override
	public int hwRevisionLevel() throws SPException{
		byte[] cmd = Commands.SPC_STAT_VPD_SPHARD;
		
		cmd = CommandFormatter.format(cmd);

		cmd = this.session.getBase().sendCommand(cmd);

		if(CommandFormatter.validate(cmd)){
			cmd = CommandFormatter.getData(cmd);
			// The first data byte is returned sign-extended, so a byte above 0x7F becomes a
			// negative int. validate throws on a failed reply, so the -1 below is not returned.
			return cmd[0];
		}else{
	    	ASMLog.error.println("VPDProvider.hwRevisionLevel(): Cannot validate hardware revision level.");
			return -1;
	    }
	}
	@Override
	public int pbRevisionLevel() throws SPException{
		
		byte[] cmd = Commands.SPC_PB_FLASH_REVISION;
		
		cmd = CommandFormatter.format(cmd);
		
		cmd = this.session.getBase().sendCommand(cmd);

		if(CommandFormatter.validate(cmd)){
			cmd = CommandFormatter.getData(cmd);
			// Only the first data byte is used and it is sign-extended, as in hwRevisionLevel.
			return cmd[0];
		}else{
			// Not reached: validate throws when the reply fails, here as in hwRevisionLevel.
			final CmdFailedException cfe = new CmdFailedException("unreachable statement reached.");
			cfe.printStackTrace(ASMLog.error);
			throw cfe;	        
	    }
	}
	@Override
	public int getFrontPanelRevisionLevel() throws SPException{
		byte[] cmd = Commands.SPC_FP_FLASH_REVISION;
		
		cmd = CommandFormatter.format(cmd);

		cmd = this.session.getBase().sendCommand(cmd);
		
		if(CommandFormatter.validate(cmd)){
			cmd = CommandFormatter.getData(cmd);
			return cmd[0];
		}else{
			final CmdFailedException cfe = new CmdFailedException("unreachable statement reached.");
			cfe.printStackTrace(ASMLog.error);
			throw cfe;	        
	    }
	}
	@Override
	public int dmcRevisionLevel() throws SPException{
	    byte[] cmd = CommandFormatter.format(Commands.SPC_DMC_FLASH_REVISION);
	    
	    cmd = this.session.getBase().sendCommand(cmd);
	    if(CommandFormatter.validate(cmd)) {
	    	cmd = CommandFormatter.getData(cmd);
	    	return cmd[0];
	    }else{
	    	final CmdFailedException cfe = new CmdFailedException("unreachable statement reached.");
	    	cfe.printStackTrace(ASMLog.error);
	    	throw cfe;
	    }
	}
	@Override
	public String dmcFirmwareVersion() throws SPException {
            // The dot-command transport has no query for this value, so callers always get
            // CmdUnsupportedException.
            throw new CmdUnsupportedException("Method unsupported on dotcommand hardware");
	}
	@Override
	public EEPromVPD[] getCPUVPDData() throws SPException{
	    // Each component getter only forwards fixed block ids to getVPDData; those with two ids
	    // accept entries carrying either id, while the first id alone selects the commands and the
	    // cache key.
	    return getVPDData(240);
	}
	@Override
	public EEPromVPD[] getVRMVPDData() throws SPException{
	    throw new CmdUnsupportedException();
	}
	@Override
	public EEPromVPD[] getDIMMVPDData() throws SPException{
	    return getVPDData(32);
	}
	@Override
	public EEPromVPD[] getPSVPDData() throws SPException{
	    // The second id is the first shifted left by eight bits (128 << 8 = 32768); both count as
	    // a match, but only 128 drives the lookup.
	    return getVPDData(new int[] { 128, 
	    			32768});
	}
	@Override
	public EEPromVPD[] getDASDVPDData() throws SPException{
	    return getVPDData(new int[] {112,
	    		    		         28672
	    });
	}
	@Override
	public EEPromVPD[] getProcVPDData() throws SPException{
	    return getVPDData(17);
	}
	@Override
	public EEPromVPD[] getProcBoardVPDData() throws SPException{
	    return getVPDData(16);
	}
	@Override
	public EEPromVPD[] getPowerVPDData() throws SPException{
	    return getVPDData(new int[] {129, 
	    		        			 33024
	    });
	}
	@Override
	public EEPromVPD[] getFPVPDData() throws SPException{
	    return getVPDData(96);
	}
	@Override
	public EEPromVPD[] getIOBackplaneVPDData() throws SPException{
	    return getVPDData(144);
	}
	@Override
	public EEPromVPD[] getIOCardVPDData() throws SPException{
	    return getVPDData(145);
	}
	@Override
	public EEPromVPD[] getSysMgtVPDData() throws SPException{
	    return getVPDData(160);
	}
	@Override
	public EEPromVPD[] getProcMemComboVPDData() throws SPException{
	    return getVPDData(64);
	}
	@Override
	public EEPromVPD[] getPCIPlanarVPDData() throws SPException{
	    return getVPDData(224);
	}
	@Override
	public EEPromVPD[] getDMCVPDData() throws SPException{
	    return getVPDData(181);
	}

	/**
	 * Returns a fresh empty array without touching hardware or the cache.
	 */
	public EEPromVPD[] getVPDData() throws SPException{
		return new EEPromVPD[0];
	}
	
	@Override
	public EEPromVPD[] getPlanarVPD() throws SPException {
		EEPromVPD vpd = new EEPromVPD(1);
		byte[] data1 = {0x10, 0, 0x10, 0},
			   data2 = {0x24, 0, 12, 0},
			   data3 = {0x64, 0, 12, 0};
		// The three planar reads are built up front and sent as one batch; exc receives a
		// per-command exception in the matching slot instead of the call throwing.
		byte[][] cmd = new byte[3][];
		SPCommException[] exc = new SPCommException[3];
		
		cmd[0] = CommandFormatter.format(false, Commands.SPC_STAT_VPD_PLANAR_BASE, data1);
		cmd[1] = CommandFormatter.format(false, Commands.SPC_STAT_VPD_PLANAR_BASE, data2);
		cmd[2] = CommandFormatter.format(false, Commands.SPC_STAT_VPD_PLANAR_BASE, data3);
		this.session.getBase().sendCommand(cmd, exc);
		
		// The replies are checked in order and each later one is looked at only if the earlier one
		// succeeded, so the first failing read decides which exception is thrown.
		if(null == exc[0] && CommandFormatter.validate(cmd[0])) {
			ASMLog.verbose.println("LIB - DC.VPD -- VPDProvider.getPlanarVPD() read serial number.");
			data1 = CommandFormatter.getData(cmd[0]);

			// The 12-character serial number is rebuilt with the two six-byte halves swapped:
			// reply bytes 6–11 come first, then bytes 0–5.
			byte[] tmpbytes = new byte[12];
			
			System.arraycopy(data1, 6, tmpbytes, 0, 6);
			System.arraycopy(data1, 0, tmpbytes, 6, 6);
			vpd.serialNumber(StringHelper.rightJustifiedASCIIString(12, ' ', tmpbytes, 0, 12));
			// The manufacturer id is the four bytes after the serial number, at offsets 12–15 of
			// the first reply.
			vpd.manufactureId(StringHelper.rightJustifiedASCIIString(4, ' ', data1, 12, 4));
			if(null == exc[1] && CommandFormatter.validate(cmd[1])) {
				ASMLog.verbose.println("LIB - DC.VPD -- VPDProvider.getPlanarVPD() read part number.");
				data2 = CommandFormatter.getData(cmd[1]);
				vpd.partNumber(StringHelper.leftJustifiedASCIIString(12, ' ', data2, 0, 12));

				if(null == exc[2] && CommandFormatter.validate(cmd[2])) {
					ASMLog.verbose.println("LIB - DC.VPD -- VPDProvider.getPlanarVPD() read fru number.");
					data3 = CommandFormatter.getData(cmd[2]);
					vpd.fruNumber(StringHelper.leftJustifiedASCIIString(12, ' ', data3, 0, 12));
					
					return new EEPromVPD[] { vpd };
				}else{
					throw exc[2];
				}
			}else{
				throw exc[1];
			}
		}else{
			throw exc[0];
		}
	}    
	
	@Override
	public EEPromVPD[] getMidplaneVPD() throws SPException{
		// One fixed midplane command is sent and its single decoded entry is wrapped in a
		// one-element array.
		byte[] data={0x00,0x00,0x46,0x00}, cmd;
		
		cmd = CommandFormatter.format(false, Commands.SPC_STAT_VPD_MIDPLANE, data);
		cmd = this.session.getBase().sendCommand(cmd);
		if(CommandFormatter.validate(cmd)){
			data = CommandFormatter.getData(cmd);
			EEPromVPD vpd = convertVPDDeviceEntryToEEPromVPD(CommandFormatter.getData( cmd));
			return new EEPromVPD [] {vpd};
		}else{
	        throw new CmdFailedException("Unreachable statement reached.");
        }
	}    
	
	@Override
	public byte[] getrawVPDData(){
	    // Wraps the throwing reader so interface callers get null, with the error logged, instead
	    // of an SPException.
	    try{
	        return myGetRawVPDData();
	    }catch(SPException spe){
			ASMLog.error.println("VPDProvider.getrawVPDData() caught "+spe);
			return null;
	    }
	}
	protected byte[] myGetRawVPDData() throws SPException{
	    // The raw image is 8192 bytes read in 32 blocks of 256; the request's first two bytes
	    // carry the block offset low byte first.
	    byte[] postBiosData = new byte[8192];
	    final byte[] data = { 0, 0, 0, 1};
	    
	    // For example i = 768 sets data[0] = 0x00 and data[1] = 0x03, since 768 = 0x0300.
	    for(int i = 0; i < 8192; i += 256) {
	        data[0] = (byte) i;
	        data[1] = (byte) (i >> 8);
	        
	        byte[] cmd = CommandFormatter.format(false, Commands.SPC_POST_DATA, data, data.length);
	        
	        cmd = this.session.getBase().sendCommand(cmd);
	        // A block that fails validation throws from validate; it is not skipped.
	        if(CommandFormatter.validate(cmd)) {
	            int length = CommandFormatter.getDataLength(cmd);
	            // Each reply must hold the 4 request bytes followed by exactly 256 bytes (260 in
	            // all); any other length aborts the whole read.
	            if(length != data.length + 256) {
	                throw new ResultFormatException(new StringBuffer().append("Unexpected block length 0x").append(Integer.toHexString(length)).append(" returned when reading block offset ").append(Integer.toString(i)).append(".").toString());
	            }
	            
	            // The copy skips the leading request bytes in the reply and places the 256-byte
	            // block at offset i of the image.
	            System.arraycopy(cmd, CommandFormatter.getDataOffset(cmd)+data.length, postBiosData, i, 256);
	        }
	    }
	    
	    return postBiosData;
	}
	
	/**
	 * Retrieves the VPD Data (a EEPromVPD object) from this object..
	 * If it was not obtained before, this method will go out and get it from
	 * hardware.
	 * @param id the block id.
	 * @return an EEPromVPD[] 
	 */
	public EEPromVPD[] getVPDData(int id) throws SPException{
	    return getVPDData(new int[] { id });
	}
	public EEPromVPD[] getVPDData(int[] id) throws SPException{

		EEPromVPD[] vpd = null;
		// Only the first id is used as the cache key, so calls sharing a first id but differing in
		// later ids share one cache entry.
		Integer key = new Integer(id[0]);
		if(this.VPDMap.containsKey(key)){
			vpd = (EEPromVPD[])this.VPDMap.get(key);
		}else{
			// get the VPD directly from hardware.
			vpd = this.getVPDDirect(id);
		}

		// A null result, from the cache or from hardware, is reported as the device being
		// unavailable.
		if(null != vpd) {
			ASMLog.verbose.println(this+".getVPDData("+id[0]+"): "+vpd.length+" EEPromVPD element(s).");
			return vpd;
		}else{
			ASMLog.warning.println(this+".getVPDData("+id[0]+"): VPD not available");
			throw new CmdDeviceNotAvailableException(new String("VPD Block Id 0x"+Integer.toHexString(id[0])+
	                "("+id[0]+") not available."	    					   	  
						   	      ));


		}	
	}
	/***
	 * Retrieves the VPD Data (a EEPromVPD object) from the hardware.	   
	 * @param id the block id.
	 * @return an EEPromVPD[] object. if the VPD cannot be retrieved, 
	 * then the object is null.
	 ***/
	 protected EEPromVPD[] getVPDDirect(int[] id) throws SPException{
		
		// first, set up the dot commands for the id.
		
		// an id could resolve down into many different commands 
		byte[][] cmds = this.readTable.getCmdForBlockId(id[0]);
		// cmds and data are parallel: data[i] is the request payload sent with cmds[i].
		byte[][] data = this.readTable.getDataForBlockId(id[0]);
		if (cmds == null){
			ASMLog.verbose.println(this+".getVPDDirect("+id[0]+"): no dot command(s) for this block ID.");
			throw new CmdUnsupportedException("no dotcmds for reading vpd with block id = "+id[0]);
		}
		if(data == null){
			ASMLog.verbose.println(this+".getVPDDirect("+id[0]+"): no dot command(s) data interpretation for this block ID.");
			throw new CmdUnsupportedException("no data interpretation for reading vpd with block id = "+id[0]);
		}
		
		// One row per command is gathered; total counts the length of each non-null row, so the
		// flattened array can be sized exactly.
		EEPromVPD vpd[][] = new EEPromVPD[cmds.length][];
		int total = 0;
		ASMLog.verbose.println(this+".getVPDDirect("+id[0]+"): "+cmds.length+" different ways.");
		for(int i = 0; i< cmds.length; i++){
			vpd[i] = getVPDDirectHelper(cmds[i],data[i],id);
			if(vpd[i] != null)
				total+= vpd[i].length;
		}
		ASMLog.verbose.println(this+".getVPDDirect("+id[0]+"): "+total+" total elements.");
		// When no command produced a row, total is 0 and flattening yields null, which is not
		// cached.
		EEPromVPD[] vpdResults = flatten2DArrayTo1D(vpd, total);
		
		if(null != vpdResults) {
			// cache the results for later lookups
			VPDMap.put(new Integer(id[0]), vpdResults);
		}
		
		return vpdResults;
	}
	
	/**
	 * Returns the entries read for one command, or null when none of them carries a wanted block
	 * id; rows can keep null slots for children that failed or did not match.
	 */
	protected EEPromVPD[] getVPDDirectHelper(byte[] cmd,byte[] data, int[] id) throws CmdUnsupportedException{
		int numEntries = 0;
		boolean foundAtLeastOne = false;
		if(cmd == null){
			ASMLog.verbose.println(this+".getVPDDirectHelper("+id[0]+"): cmd is null.");
		}else if(this.session.getSupportedCommands() == null){
			ASMLog.verbose.println(this+".getVPDDirectHelper("+id[0]+"): this.session.getSupportedCommands() is null");
		}else{
			// assumption: cmd matches a node in the tree
			numEntries = this.session.getSupportedCommands().getNumberChildEntries(cmd);
		}
		EEPromVPD [] vpd=null;
		if(numEntries > 0){
			// cmd append index byte
			byte[] b = new byte[cmd.length + 1];
			System.arraycopy(cmd, 0, b, 0, cmd.length);
			vpd = new EEPromVPD[numEntries];
			int numUnsupported = 0;

			for(int i = 0; i<numEntries; i++){
				// set appended byte
				b[cmd.length] = (byte) (i+1);
				
				try{
					byte[] result;
				
					result = this.session.getBase().sendCommand(CommandFormatter.format(false, b, data));
					// A reply that parses but whose block id is not among the wanted ids is
					// dropped by nulling its slot.
					if(CommandFormatter.validate(result)){
						vpd[i] = convertVPDDeviceEntryToEEPromVPD(CommandFormatter.getData(result));
	
						if(foundBlockId(vpd[i].blockId(),id)){
							foundAtLeastOne = true;
						}else{
							vpd[i] = null;
						}
					}
				}catch(SPException spe){
					// Per-child failures are logged and skipped so that one bad child does not
					// hide the others; unsupported replies are counted separately.
					if(spe instanceof CmdUnsupportedException) {
						++numUnsupported;
					}
					
					ASMLog.warning.println(this+".getVPDDirectHelper("+id[0]+"): "+"itr="+i+"-Caught "+spe);
					vpd[i] = null;
				}
			}
			
			// Only when every child reports unsupported is the whole command treated as
			// unsupported; a mix of results returns whatever matched.
			if(numUnsupported == numEntries) {
				throw new CmdUnsupportedException(new StringBuffer().append("all children of command ").append(BinaryDisplay.toString(cmd)).append(" are unsupported").toString());
			}
		}else{
			// what is different is that we can correctly tell 
			// if the vpd for this id is not supported.in this case,
			// inform the user if the command is not supported.
			vpd = new EEPromVPD[1];
			// With no child entries the command is sent once without an index byte.
			try{		    
			    byte[] result = this.session.getBase().sendCommand(CommandFormatter.format(false, cmd, data));
			    if(CommandFormatter.validate(result)){
					vpd[0] = convertVPDDeviceEntryToEEPromVPD(CommandFormatter.getData(result));
					if(foundBlockId(vpd[0].blockId(),id)){
						foundAtLeastOne = true;
					}else{
						vpd[0] = null;
					}
			    }
			}catch(CmdUnsupportedException cux){
				throw cux;
			}catch(SPException spe){
				ASMLog.warning.println(this+".getVPDDirectHelper("+id[0]+"): "+"single itr-Caught "+spe);
				vpd[0] = null;
			}
		}
		// foundAtLeastOne is set only after a block-id match, so a reply that decoded but did not
		// match still gives null.
		if(foundAtLeastOne){
			return vpd;
		}else{
			return null;
		}
	}
	/**
	 * Converts data returned from a dotcommand into a EEPromVPD.
	 */
	protected static EEPromVPD convertVPDDeviceEntryToEEPromVPD(byte[] data) throws ResultFormatException{
		EEPromVPD vpd = null;
		
		// For example a header 16, 0, 32, 0 followed by a zero byte passes: 16 > 5, the second
		// value is 0, the block length 32 is positive and byte 6 is 0.
		if(data.length > 2 && (IntelByteBuffer.ReadUSHORT(data, 0) > 5) &&
		   0 == IntelByteBuffer.ReadUSHORT(data, 2)) {
			int blockLength = IntelByteBuffer.ReadUSHORT(data, 4);
			if(blockLength > 0 && 0 == data[6]) {
		    	vpd = new EEPromVPD(data, 7);
		    	return vpd;
			}
		}
		
		// The log shows at most the first 7 bytes, the header span that was checked.
		ASMLog.error.println("VPDProvider.convertVPDDeviceEntryToEEPromVPD(): failed to recognize valid data in EEPROM header: " + BinaryDisplay.toString(data, 0, Math.min(data.length, 7)));
		final ResultFormatException rfe = new ResultFormatException("BAD VPD header.");
		rfe.printStackTrace(ASMLog.verbose);
		
		throw rfe; 
	}
	/**
	 * Flattens a two dimensional array of EEPromVPD into a one dimensional
	 * array.  Empty elements are ignored.
	 */
	protected EEPromVPD[] flatten2DArrayTo1D(EEPromVPD [][] vpd,int numEntries){
		// Zero entries gives null rather than an empty array, which callers read as no VPD.
		if(numEntries == 0){
			return null;
		}
		EEPromVPD[]result = new EEPromVPD[numEntries];
		int idx=0;
		// Null rows are skipped while null slots inside a row are copied; with rows of length 2,
		// null and 3 and numEntries 5, the rows land at indexes 0 and 2.
		for(int i = 0; i < vpd.length; i++){
			if(vpd[i] != null){
				System.arraycopy(vpd[i],0, result,idx,vpd[i].length);				
				idx+=vpd[i].length;
			}
		}
		return result;
	}
	
	public String toString(){
		return new String("VPDProvider");
	}	
	
	/**
	 * Plain linear search; returns true if blockId equals any element and false for an empty
	 * array.
	 */
	protected boolean foundBlockId(int blockId, int[]array){
		for(int i = 0; i < array.length; i++){
			if(array[i] == blockId){
				return true;
			}
		}
		return false;
	}
	
	

}
