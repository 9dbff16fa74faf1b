package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.CmdDeviceBusyException;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPDParser;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

/**
 * Read and return the raw VPD info blocks from the SP.
 *
 */
public class VPDReader
{
	public static final byte MODULE_TYPE_POWER_MODULE   = 0;
	public static final byte MODULE_TYPE_SWITCH_MODULE  = 2;
	public static final byte MODULE_TYPE_MGMT_MODULE    = 3;
	public static final byte MODULE_TYPE_CHASSIS        = 6;

	public static final int DEFAULT_RETRY_DELAY = 5000;
	public static final int DEFAULT_RETRY_ATTEMPTS = 2;
	
	/** show the command to the user */
	public static boolean DEBUG_DUMP_CMD = false;
	/** show the resposne to the user */
	public static boolean DEBUG_DUMP_VPD = true;

    /** the offset used in the IBM format protocol */
    static protected final int IBM_CACHED_OFFSET = 0;
    /** the length used in the IBM format protocol */
    static protected final int IBM_CACHED_LENGTH = 205;
    
    /** the id for reading in the IBM format protocol */
    static protected final byte CACHED_READ_FORMAT_IBM = 1;
    /** the id for reading in the OEM format protocol */
    static protected final byte CACHED_READ_FORMAT_OEM = 2;
    
    /** the expected data length for read CMD */
    static protected final int CACHE_READ_DATA_LENGTH = 6;
    
    /** the offset of the module type in the cached read data */
    static protected final int CACHE_READ_OFFSET_MOD_TYPE = 0;
    /** the offset of the module slot in the cached read data */
    static protected final int CACHE_READ_OFFSET_SLOT = 1;
    /** the offset of the hard-coded offset in the cached read data */
    static protected final int CACHE_READ_OFFSET_OFFSET = 2;
    /** the offset of the hard-coded length in the cached read data */
    static protected final int CACHE_READ_OFFSET_LENGTH = 4;
    
	/** the session connection object */
	protected final DCCommSession session;
	/** the supported commands object for this BC */
	protected final SupportedCommands supported;
	
	/** delay between retry attempts for cached read if board is busy */
	protected int retryDelay = DEFAULT_RETRY_DELAY;
	/** number of times to retry reading if board is busy */
	protected int retryAttempts = DEFAULT_RETRY_ATTEMPTS;
	
	/**
	 * The supported-command table is captured once here, so later support checks in readBlock see
	 * the commands known at construction time.
	 */
	public VPDReader(DCCommSession _session)
	{
		session = _session;
		supported = session.getSupportedCommands();
	}

	/**
	 * Read a chunk of vpd data for the specified module type and slot.
	 * <p>
	 *  
	 * @return  The binary data associated with the VPD.
	 * @throws  SPException if anything goes wrong.
	 */
	public byte[] readBlock(byte moduleType, byte slot)
		throws SPException
	{
		return readBlock(moduleType, slot, 0, ModuleVPDParser.LENGTH_PARSED_BYTES);
	}
	
	/**
	 * Read a chunk of vpd data for the specified module type and slot
	 * after skipping the specified offset into the data stream.
	 * <p>
	 *  
	 * @return  The binary data associated with the VPD.
	 * @throws  SPException if anything goes wrong.
	 */
	public byte[] readBlock(byte moduleType, byte slot, int offset, int length)
		throws SPException
	{
		try
		{
	    	// first try cached if that is possible
	    	try
	    	{
	            // A CmdInvalidException (area not cached) or CmdUnsupportedException (no cached
	            // command) from the cached path falls through to the per-module command; a busy
	            // timeout or any other SPException leaves this method.
	            byte[] temp = readCached(moduleType,slot,offset,length);
	
	        	// if it was in the new format, strip off the format byte
	        	if (CACHED_READ_FORMAT_IBM == temp[0])
		        {
		            // The cached reply carries one leading format byte, so the returned block is
		            // one byte shorter than the reply; a reply of 206 bytes yields 205 bytes of
		            // VPD.
		            byte[] data = new byte[temp.length-1];

		        	System.arraycopy(temp,1,data,0,temp.length-1);

		        	return data;
		        }
	    	}
	    	catch (CmdInvalidException | CmdUnsupportedException spce)
	    	{
				if (ASMLog.getInfoEnabled())
				{
			    	StringBuffer sb = new StringBuffer();

			    	sb.append("LIB - DC.BC -- VPDReader.readBlock() ");
			    	sb.append("failed to get cached: ");
			    	sb.append(spce.toString());

			        ASMLog.info.println(sb);
				}
	    	}

			// If the cached reply is not in the IBM format, control also reaches this point and
			// the block is read again by command.
			byte[] cmd = null;
				
		    switch (moduleType)
		    {
		        case MODULE_TYPE_POWER_MODULE:
		            // The command table entry is cloned because its last byte is overwritten with
		            // the slot, and writing into the shared constant would change it for every
		            // later caller.
		            cmd = Commands.SPC_STAT_VPD_PS_BASE_ONE.clone();
		            cmd[cmd.length - 1] = slot;
		            
		            // fallback to normal mechanism if this is not supported
		            if (!supported.isSupportedCommand(cmd))
		            {
		                throw new CmdUnsupportedException();
		            }
		            break;
		            
		        case MODULE_TYPE_SWITCH_MODULE:
		            cmd = Commands.SM_VPD.clone();
		            cmd[cmd.length - 1] = slot;
		            
		            // fallback to normal mechanism if this is not supported
		            if (!supported.isSupportedCommand(cmd))
		            {
		                throw new CmdUnsupportedException();
		            }
		            break;
		            
		        case MODULE_TYPE_MGMT_MODULE:
		            // Slot 1 is the only accepted slot for this type; any other slot raises
		            // DestinationInvalidException before anything is sent.
		            if (1 == slot)
		            {
			            cmd = Commands.SPC_STAT_VPD_SYSSLOT_ONE;
			            
			            // fallback to normal mechanism if this is not supported
			            if (!supported.isSupportedCommand(cmd))
			            {
			                throw new CmdUnsupportedException();
			            }
		            }
		            else
		            {
		            	throw new DestinationInvalidException("only one midplane");
		            }
		            break;
		            
			    case MODULE_TYPE_CHASSIS:
		            if (1 == slot)
		            {
			            cmd = Commands.SPC_STAT_VPD_MIDPLANE;
			            
			            // fallback to normal mechanism if this is not supported
			            if (!supported.isSupportedCommand(cmd))
			            {
			                throw new CmdUnsupportedException();
			            }
		            }
		            else
		            {
		            	throw new DestinationInvalidException("only one midplane");
		            }
		            break;

			    // this will not happen, we've been bad, if it does happen
		        default:
			    	// For an unknown type cmd stays null and is still handed to readBlock(cmd,
			    	// offset, length).
			    	if (ASMLog.getWarningEnabled())
			    	{
				    	StringBuffer sb = new StringBuffer();
	
				    	sb.append("LIB - DC.BC -- VPDReader.readBlock() unknown module type = ");
				    	sb.append(moduleType);
				    	
			    		ASMLog.warning.println(sb);
			    	}
		            break;
		    }
		    
		    return readBlock(cmd,offset,length);
		}
		finally
		{
		}
	}
	
	/**
	 * Read a chunk of vpd data using the specified command.
	 * <p>
	 *  
	 * @return  The binary data associated with the VPD.
	 * @throws  SPException if anything goes wrong.
	 */
	public byte[] readBlock(byte[] cmd)
		throws SPException
	{
	    return readBlock(cmd, 0, ModuleVPDParser.LENGTH_PARSED_BYTES);
	}

	/**
	 * Read a chunk of vpd data using the specified command
	 * after skipping the specified offset into the data stream.
	 * <p>
	 * 
	 * @return  The binary data associated with the VPD.
	 * @throws  SPException if anything goes wrong.
	 */
	public byte[] readBlock(byte[] cmd, int offset, int length)
		throws SPException
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("LIB - DC.BC -- VPDReader.readBlock(");
		sb.append(offset);
		sb.append(", ");
		sb.append(length);
		sb.append(")");
		
		String logPrefix = sb.toString();
		
		try
		{
		    // The first two bytes of the VPD are a little-endian length that excludes themselves,
		    // so 2 is added; a stored value of 254 means 256 bytes in all.
		    byte[] response = readRawPortion(cmd, 0, 2);
	
		    int readLength = IntelByteBuffer.ReadUSHORT(response, 0) + 2;
		    
		    // Subtracting the offset gives the bytes left after the skip, which is then capped at
		    // the requested length, so the result is min(total - offset, length).
		    readLength -= offset;
		    
		    if (readLength > length)
		    {
		        readLength = length;
		        
		        ASMLog.verbose.println(
		            new StringBuffer().append(logPrefix)
		                .append(" reading all requested bytes, length = ")
		                .append(readLength).toString());
		    }
		    else    
		    {
		        ASMLog.verbose.println(
		            new StringBuffer().append(logPrefix).append(" found max read length = ")
		                .append(readLength).toString());
		    }

		    byte[] vpdData = new byte[readLength];
	
		    // Now read the entire vpd in as many chunks as is necessary.
		    int numBytesRead = 0;
		    // The data is fetched in pieces of at most 256 bytes; the last piece shrinks to what
		    // remains, so 600 bytes are read as 256, 256 and 88.
		    int numToRead    = 256;
	
		    while (numBytesRead < readLength)
		    {
		        if ((readLength - numBytesRead) < numToRead)
		        {
		            numToRead = readLength - numBytesRead;
		        }
	
		        response = readRawPortion(cmd, offset + numBytesRead, numToRead);
	
		        // A reply shorter than numToRead makes arraycopy throw
		        // ArrayIndexOutOfBoundsException, which is reported below as a failed command.
		        System.arraycopy(response, 0, vpdData, numBytesRead, numToRead);
	    
		        numBytesRead += numToRead;
		    }
		    
		    return vpdData;
		}
		catch (ArrayIndexOutOfBoundsException oobe)
		{
		    ASMLog.error.println(new StringBuffer().append(logPrefix).append(" caught ").append(oobe).toString());
		    oobe.printStackTrace(ASMLog.verbose);
		    throw new CmdFailedException("VPDReader got back bad vpd data");
		}
	}

    /**
     * Send a single raw command to the SP and get back the data portion of the response.
     * <p>
     * 
     * @return  The data associated with the command ignoring the command id and error code.
     * @throws  SPException if anything goes wrong.
     */
    protected byte[] readRawPortion(byte[] cmd, int offset, int length)
        throws SPException
    {
		final String logPrefix = "LIB - DC.BC -- VPDProvider.readRawPortion()";
		// The request data is four bytes: a little-endian offset at byte 0 and a little-endian
		// length at byte 2.
		byte[] sentData = new byte[4];

		// Add the offset, length to the data buffer.
		IntelByteBuffer.WriteUSHORT(sentData, offset, 0);
		IntelByteBuffer.WriteUSHORT(sentData, length, 2);

		cmd = CommandFormatter.format(false, cmd, sentData);
		
		if (DEBUG_DUMP_CMD)
	    {
		    ASMLog.verbose.println("------------------------------- Raw command to send ------------------------- ");
            Dump.dump(ASMLog.verbose, logPrefix, cmd);
	    }

		cmd = session.getBase().sendCommand(cmd);
		
        if (DEBUG_DUMP_CMD)
        {
            ASMLog.verbose.println("------------------------------- Raw command response ------------------------- ");
            Dump.dump(ASMLog.verbose, logPrefix, cmd);
        }

		// The response is returned only when validate accepts it; otherwise validate throws.
		if (CommandFormatter.validate(cmd))
		{
			byte[] respData = CommandFormatter.getData(cmd);
			
		    if (DEBUG_DUMP_VPD)
		    {
		        // The dump is limited to the requested length even when the reply holds more
		        // bytes.
		        int dumpLength = Math.min(respData.length, length);

		        ASMLog.verbose.println("------------------------------- Raw response data ------------------------- ");
		        Dump.dump(ASMLog.verbose, logPrefix, respData, dumpLength);
		    }

			return respData;
		}
		else
		{
			throw new CmdFailedException(
				new StringBuffer().append(logPrefix)
					.append(" unreachable statement reached.").toString());
		}
	}

    /**
     * Get cached data from the SP.  Wait if the service processor is busy.
     *
     * @param   moduleType  the module type
     * @param   slot        the slot number
     * @return  the cached data        
     * @throws  SPException if anything goes wrong.
     */
    protected byte[] readCached(byte moduleType, byte slot, int offset, int length)
        throws SPException
    {
        // verify we support the command if not, do normal mechanism
        if (!session.getSupportedCommands().isSupportedCommand(Commands.SPC_STAT_VPD_CACHED_DATA))
        {
            throw new CmdUnsupportedException("reading cached not supported");
        }

        // verify that the requested area is in the hard coded range, if not, do legacy mechanism
        if ((IBM_CACHED_OFFSET != offset) || (IBM_CACHED_LENGTH < length))
        {
			if (ASMLog.getInfoEnabled())
			{
		        StringBuffer sb = new StringBuffer();

		        sb.append("LIB - DC.BC -- VPDReader.readCached() ");
		        sb.append("target is out of hard-coded range.  ");
		        sb.append("offset = ").append(offset);
		        sb.append(", length = ").append(length);

		        ASMLog.info.println(sb);
			}

            throw new CmdInvalidException("Target Area not cached.");
        }
        
        int attemptCount = 0;

        // this loop is because we may get a busy, in which case we retry
        while (true)
        {
        	try
        	{
        		return readCachedHelper(moduleType, slot, offset, length);
        	}
        	catch (CmdDeviceBusyException cdbe)
        	{
				if (ASMLog.getInfoEnabled())
				{
		            StringBuffer sb = new StringBuffer();

		            sb.append("LIB - DC.BC -- VPDReader.readCached() ");
		            sb.append("received device busy on attempt = ");
		            sb.append(attemptCount);

		            ASMLog.info.println(sb);
				}
        	    
        	    // if this was our last attempt, then error out
        	    if (attemptCount++ < retryAttempts)
        	    {
            		try
            		{
            			Thread.sleep(retryDelay);
            		}
            		catch (InterruptedException ie)
            		{
        				if (ASMLog.getInfoEnabled())
        				{
        					ASMLog.info.println("LIB - DC.BC -- VPDReader.readCached() interrupted between retries.");
        				}
            		}
        	    }
        	    else
        	    {
        	        throw cdbe;
        	    }
        	}
        }
    }
    
    /**
     * A helper used by readCached().  It sends the request to the SP and constructs
     * the reponse.  All busy exceptions from the SP will pass-through this call.
     *
     * @param   moduleType  the module type
     * @param   slot        the slot number
     * @return  the cached data        
     * @throws  SPException if anything goes wrong.
     */
    protected byte[] readCachedHelper(byte moduleType, byte slot, int offset, int length)
        throws SPException
    {
        // read just the length field of the vpd
        final String logPrefix = "LIB - DC.BC -- VPDReader.readCachedHelper()";
        // The first two bytes give the stored length, as in readBlock(byte[], int, int), and this
        // sets how much the second request asks for.
        byte[] response = readCachedPortion(moduleType, slot, 0, 2);

        int readLength = IntelByteBuffer.ReadUSHORT(response, 0) + 2;
        
        readLength -= offset;
        
        if (readLength > length)
        {
            readLength = length;
            
            ASMLog.verbose.println(
                new StringBuffer().append(logPrefix)
                    .append(" reading all requested bytes, length = ")
                    .append(readLength).toString());
        }
        else    
        {
            ASMLog.verbose.println(
                new StringBuffer().append(logPrefix).append(" found max read length = ")
                    .append(readLength).toString());
        }
        
        return readCachedPortion(moduleType, slot, offset, readLength);
    }
    
    /**
     * Send a single cached read command to the SP and get back the data portion of the response.
     * <p>
     * 
     * @return  The data associated with the command ignoring the command id and error code.
     * @throws  SPException if anything goes wrong.
     */
    protected byte[] readCachedPortion(byte moduleType, byte slot, int offset, int length)
        throws SPException
    {
        final String logPrefix = "LIB - DC.BC -- VPDReader.readCachedPortion()";
        // The six request bytes are module type, slot, a little-endian offset at byte 2 and a
        // little-endian length at byte 4.
        byte[]       sentData  = new byte[CACHE_READ_DATA_LENGTH];
 		
		// Add the module type, slot, offset and length to the data buffer.
 		sentData[CACHE_READ_OFFSET_MOD_TYPE] = moduleType;
 		sentData[CACHE_READ_OFFSET_SLOT]     = slot;
		
		IntelByteBuffer.WriteUSHORT(sentData, offset, CACHE_READ_OFFSET_OFFSET);
		IntelByteBuffer.WriteUSHORT(sentData, length, CACHE_READ_OFFSET_LENGTH);
		
		byte[] cmd = CommandFormatter.format(false, Commands.SPC_STAT_VPD_CACHED_DATA, sentData, sentData.length);
		
		cmd = session.getBase().sendCommand(cmd);
		
		if (CommandFormatter.validate(cmd))
		{
		    if (CommandFormatter.validate(cmd))
		    {
    			byte[] respData = CommandFormatter.getData(cmd);
    			
                if (DEBUG_DUMP_VPD)
                {
                    int dumpLength = Math.min(respData.length, length);
    
                    ASMLog.verbose.println("------------------------------- Raw response data ------------------------- ");
                    Dump.dump(ASMLog.verbose, logPrefix, respData, dumpLength);
                }

    			return respData;
		    }
		}
        
        // Not reached: validate throws when it rejects the response.
        throw new CmdFailedException(
            new StringBuffer().append(logPrefix)
                .append(" unreachable statement").toString());
    }
}
