package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.ChassisVPD;
import com.ibm.sysmgt.lib.system.ChassisVPDProviderInterface;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

/**
 * This class gets the vital product data of the chassis on which the Service Processor is running.
 */
public class ChassisVPDProvider implements ChassisVPDProviderInterface
{
    /**
     * Handle to SPComm
     */
    protected SPCmdBase spComm;

    /**
     * DCCommSession over which commands will be sent
     */
    protected DCCommSession session;

    /**
     * ASM chassis VPD for the system
     */
    protected ChassisVPD vpd = null;

    /**
     * Construct the object
     * @param _session
     */
    public ChassisVPDProvider(DCCommSession _session)
    {
        session = _session;
        // The command base is taken once at construction; later sends in createVPD go through this
        // handle.
        spComm  = session.getBase();
    }
    
	/**
	 * 
	 * Creates the ChassisVPD using data from the SP.
	 * 
	 * @throws SPException
	 */
	protected void createVPD() throws SPException
	{
		//create ChassisVPD
		ASMLog.verbose.println("ChassisVPDProvider.createVPD() start");
		try 
		{
			byte[] cmd = null;
			int type = 0; 
			int spType;
			// hardware family 4: expansion device
			if (4 == session.getBase().getManagementHardwareFamily())
			{
				ASMLog.verbose.println("getting Chassis VPD for an Expansion Device");
				cmd = SystemStatisticsFormatter.getChassisVPDCmd(0, 128);
				type = 2; //Same type for Falcon and Raptor
			}
		    else 
		    {
		        // The SP type picks which VPD command is sent and which layout is used to parse
		        // the reply: 1 is POST/BIOS, 2 is chassis and 3 is midplane.
		        spType = session.getConnectedSPType();
				if (1 == spType 
						|| 3 == spType) 
				{
					//type Ranger/Wiseman
				    ASMLog.verbose.println("getting Chassis VPD for a Ranger/Wiseman system");
					cmd = SystemStatisticsFormatter.getPostBIOSVPDCmd();	
					type = 1; 
				}
				else if (4 == spType 
						|| 7 == spType
						|| 10 == spType) 
				{
					//type Falcon/Raptor/Topaz
				    ASMLog.verbose.println("getting Chassis VPD for a Falcon/Raptor system");
					cmd = SystemStatisticsFormatter.getChassisVPDCmd(0, 128);
					type = 2;
				}
				else if (6 == spType 
						|| 9 == spType)
				{
					//type MM
				    ASMLog.verbose.println("getting Chassis VPD for a Management Module system type = " + type);
					cmd = SystemStatisticsFormatter.getMidplaneVPDCmd(0, 128);
					type = 3; 
				}
				else if (2 == spType 
						|| 8 == spType
						|| 5 == spType)
				{
					throw new CmdUnsupportedException("Option cards unsupported"); 
				}
				else 
				{
					 throw new CmdUnsupportedException("unsupported dotcommand type");
				} 
		    }
			cmd = spComm.sendCommand(cmd);
			byte[] data = null;
			// type is always 1 to 3 at this point, because every other SP type has already thrown.
			switch(type)
			{
			    case 1:
					data = SystemStatisticsFormatter.getPostBIOSVPDFromCmd(cmd);
					break;
				case 2:
					data = SystemStatisticsFormatter.getChassisVPDFromCmd(cmd);
					break;
				case 3:
					data = SystemStatisticsFormatter.getMidplaneVPDFromCmd(cmd);
					break;
				default:
				    break;
			}
			
			//error checking
			//if data is empty, then throw CmdUnsupportedException
			boolean emptyData = false;
			int countEmpty = 0;
			// A reply made up entirely of zero bytes is treated as no VPD at all.
			for (int i=0; i<data.length; i++)
			{
				if (data[i] == 0x00)
				{
					countEmpty++;
				}
			}
			if (data.length == countEmpty)
			{
				emptyData = true;
			}
			if (emptyData == true || data == null)
			{
				throw new CmdUnsupportedException("null or blank data for ChassisVPD read");
			}
		    
		    if(ASMLog.getVerboseEnabled())
		    {
			    ASMLog.verbose.println("Chassis VPD:");
 			    Dump.dump(ASMLog.verbose, "", data, data.length);
		    }

			//parse model and serial number and put into Chassis VPD object
		    String machineString = null;
	    	String serialString = null;
		    // Offsets differ by layout. Model and serial are each 7 bytes, for example bytes 82-88
		    // and 89-95 for chassis VPD.
		    switch(type)
		    {
				case 1:
					//if data is for POST/BIOS VPD
			    	machineString = encode(data, 40, 7);
			    	serialString = encode(data, 22, 7);
			    	break;
			    case 2:
					//if data is for chassis VPD
					machineString = encode(data, 82, 7);
					serialString = encode(data, 89, 7);
					break;
				case 3: 
					//if data is for midplane VPD
					machineString = encode(data, 14, 7);
					serialString = encode(data, 21, 7);
					break;
				default:
				    break;
		    }
			
			vpd = new ChassisVPD(machineString, serialString); 
		}
		catch(SPCommException comE)
		{
			ASMLog.error.println("ChassisVPDProvider::createVPD() failed with exception = " + comE);
			throw comE;
		}
		catch(SPCmdException cmdE)
		{
			ASMLog.error.println("ChassisVPDProvider::createVPD() failed with exception = " + cmdE);
			throw cmdE;
		}
	}
	
	/**
	 * Reads a null-terminated ASCII string from the VPD data
	 * @param data
	 * @param offset
	 * @param length
	 * @return the decoded string
	 */
	protected String encode(byte[] data, int offset, int length)
	{
		// Reads up to length bytes starting at offset and stops early at a zero byte.
		return IntelByteBuffer.ReadASCIIZ(data, offset, length);
	}
	
	/**
	 * @inheritDoc 
	 */
	public ChassisVPD getChassisVPD() throws SPException
	{
	    // The VPD is built once on first use and then cached; after a failure vpd stays null, so
	    // the next call tries again.
	    if(vpd == null)
	        createVPD();
		
		return vpd;
	}
    
    /**
     * @inheritDoc
     */
    public String machineModel() throws SPException
    {
        if(vpd == null)
            createVPD();
		
        return vpd.machineModel();
    }
	
	/**
	 * @inheritDoc
	 */
	public String serialNumber() throws SPException
	{
	    if(vpd == null)
	        createVPD();
		
	    return vpd.serialNumber();
	} 
}
