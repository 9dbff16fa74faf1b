/*
 * Maps a blade's voltages, regular ones first and IO ones after, into fixed slots of an array
 * sized by SystemBoardVoltageProviderInterface.VOLT_STR. It then fills those slots with current
 * readings or thresholds. Each public query first calls initVoltageList, which fails when the
 * system is off; while initOK is false it fetches voltList and ioVoltList and builds volt_offsets
 * through getOffsetsList. The shared volt_offsets array is indexed by a combined position: below
 * the regular list's length it addresses a regular voltage, and above it the IO voltage at the
 * difference. Slots holding -1 have no place in the output and are skipped.
 */
package com.ibm.sysmgt.lib.protocol.hawk.mccarran;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerSystemBoardVoltageProvider;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerAlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerMsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerMsgVoltageThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertIOVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgBladeDescriptorResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgIOVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgIOVoltageThresholdResponse;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.util.debug.ASMLog;

/**
 *	This class is responsible for retrieving and calculating
 *	the system board voltages of a system.  For the details
 *  on how these voltages are calculated, see the class description
 *  for SystemBoardVoltageProviderInterface.
 *
 *  Besides the normal blade voltages, the IO blade voltages
 *  are read as well.  Buster voltages are only reported when
 *  the blade is wider than a single wide.
 */

public class McCarranSystemBoardVoltageProvider extends BladeRunnerSystemBoardVoltageProvider
{
    /**
     * Filled by initVoltageList together with voltList; getOffsetsList reads both, and this list's
     * length makes up the tail of volt_offsets.
     */
    protected MsgIOVoltageListResponse ioVoltList = null;
    
    // This constant is used as a default blade width when the
    // blade descriptor can't be read (the value for a single wide).
    public static final int DEFAULT_BLADE_WIDTH = 2;    

    
	/**
	 * Only stores the session; no voltage data is fetched until a query method calls
	 * initVoltageList.
	 */
	public McCarranSystemBoardVoltageProvider(CommSession session)
	{
		super(session);
	}

	/**
	 * Power is checked on every call, even once initialized, so a powered-off system throws
	 * powerOffUnavailableException instead of returning cached data. The lists are fetched only
	 * while initOK is false. An SPException returns false rather than throwing, and callers turn
	 * that into CmdFailedException. This method never sets initOK itself: each caller assigns the
	 * result, so a failed fetch is retried on the next call.
	 */
	protected boolean initVoltageList() throws SPException
	{
	    if (isSystemPoweredOn() == false)
		{
			ASMLog.verbose.println("LIB - H8.SYS -- McCarranSystemBoardVoltageProvider.initVoltageList() system is off, bailing out.");
			throw powerOffUnavailableException;
		}	
		if (initOK == false)
		{
		    try
		    {
				// Both lists must be in place before getOffsetsList runs, since it dereferences
				// each of them.
				voltList = (BladeRunnerMsgVoltageListResponse)session.cmdHelper.getMsgVoltageListResponse();
				ioVoltList = session.cmdHelper.getMsgIOVoltageListResponse();
				volt_offsets = getOffsetsList();
		    }
		    catch (SPException spe)
		    {
				ASMLog.error.println("McCarranSystemBoardVoltageProvider:initVoltageList() failed to " +
						"initialize voltage list - caught exception " + spe);
				return false;
		    }
		}
		return true;
	}

	/**
	 * Builds a VOLT_STR-sized array. A slot with no mapped reading keeps the default from
	 * getSBDefaultVoltageValue, and a mapped slot takes the live alert reading for its combined
	 * position.
	 */
	public double[] sbCurrentVoltage() throws SPException
	{
		initOK = initVoltageList();
		if (initOK == false)
		{
			throw new CmdFailedException("Provider failed to initialize correctly");
		}

		double[] voltages = new double[SystemBoardVoltageProviderInterface.VOLT_STR.length];
		BladeRunnerAlertVoltageResponse cur_voltages = (BladeRunnerAlertVoltageResponse)session.cmdHelper.getAlertVoltageResponse();
		AlertIOVoltageResponse curIOVoltages = session.cmdHelper.getAlertIOVoltageResponse();

		double default_volt = getSBDefaultVoltageValue();

		for (int i=0;i<SystemBoardVoltageProviderInterface.VOLT_STR.length;i++)
		{
			voltages[i] = default_volt;
		}

		for (int j=0;j<volt_offsets.length;j++)
		{
			// getOffsetsList leaves VRM positions at offset 0, so skipping them here keeps them
			// from overwriting slot 0.
			if (isVRMIndex(j) || volt_offsets[j] == -1) continue;

			// The split uses the alert response's count, while the offsets were laid out on
			// voltList's length, so the two counts are expected to agree. With 14 regular
			// readings, for example, j=15 reads IO voltage 1.
			if (j < cur_voltages.getAllVoltages().length)
			{
			    // Get the normal blade voltages
				voltages[volt_offsets[j]] = cur_voltages.getVoltage(j);
				ASMLog.verbose.println("Got a normal blade voltage (index=" + j + ")  " +
									   "(offset=" + volt_offsets[j] + ")  " +
									   "(value=" + voltages[volt_offsets[j]] + ")");
			}
			else
			{
		    	// Get the IO board voltages
				voltages[volt_offsets[j]] = curIOVoltages.getVoltage(j - cur_voltages.getAllVoltages().length);
				ASMLog.verbose.println("Got an IO blade voltage (index=" + (j - cur_voltages.getAllVoltages().length) + ")  " +
									   "(offset=" + volt_offsets[j] + ")  " +
									   "(value=" + voltages[volt_offsets[j]] + ")");
			}
		}

		return voltages;
	}

	/**
	 * Same walk as sbCurrentVoltage, but there is no default: a slot with no mapped threshold
	 * stays null in the returned array.
	 */
	public VoltageThresholds[] sbVoltageThresholds() throws SPException
	{
		initOK = initVoltageList();
		if (initOK == false)
		{
			throw new CmdFailedException("Provider failed to initialize correctly");
		}
    	
		VoltageThresholds[] thresholds = new VoltageThresholds[SystemBoardVoltageProviderInterface.VOLT_STR.length];
    	
		BladeRunnerMsgVoltageThresholdResponse threshold_response = (BladeRunnerMsgVoltageThresholdResponse)session.cmdHelper.getMsgVoltageThresholdResponse();
		MsgIOVoltageThresholdResponse ioThresholdResponse = session.cmdHelper.getMsgIOVoltageThresholdResponse();
	
		for (int j=0;j<volt_offsets.length;j++)
		{
		    if (isVRMIndex(j) || volt_offsets[j] == -1) continue;
		
		    // The regular threshold count decides where IO thresholds begin; j minus that count
		    // indexes ioThresholdResponse.
		    if (j < threshold_response.getThreshold().length)
		    {
		    	ASMLog.verbose.println("DTS  Normal Voltage Threshold:  j=" + j);
		    	// Get the normal blade voltage thresholds
		    	thresholds[volt_offsets[j]] = threshold_response.getThreshold(j);
		    	ASMLog.verbose.println("Got a normal blade voltage threshold (index=" + j + ")  " +
								   "(offset=" + volt_offsets[j] + ")  " +
								   "(value=" + thresholds[volt_offsets[j]] + ")");
		    }
		    else
		    {
	    		ASMLog.verbose.println("DTS  IO Voltage Threshold:  j=" + j);
		    	// Get the IO board voltage thresholds
		    	thresholds[volt_offsets[j]] =
				ioThresholdResponse.getThreshold(j - threshold_response.getThreshold().length);
		    	ASMLog.verbose.println("Got an IO blade voltage threshold (index=" + (j - threshold_response.getThreshold().length) + ")  " +
								   "(offset=" + volt_offsets[j] + ")  " +
								   "(value=" + thresholds[volt_offsets[j]] + ")");
		    }
		}
    	
		return thresholds;
    }
   
    /**
     * Returns one entry per regular voltage followed by one per IO voltage, each the output slot
     * for that reading or -1 for none. A slot is chosen by the nominal value times 100, truncated
     * to int, together with the position and, for regular entries past position 5, the blade
     * width. It reads voltList and ioVoltList without null checks, so both must already be
     * fetched.
     */
    protected int[] getOffsetsList() 
    {
		ASMLog.verbose.println(" ");
		ASMLog.verbose.println("McCarranSystemBoardVoltageProvider:getOffsetsList  This is the voltage list " +
					"sent to be translated");
		voltList.printCmd();
	
		ASMLog.verbose.println(" ");
		ASMLog.verbose.println("McCarranSystemBoardVoltageProvider:getOffsetsList  This is the IO voltage list " +
					"sent to be translated");
		ioVoltList.printCmd();

		// Width falls back to the single-wide value when the descriptor is null or its fetch
		// throws, which sends the buster branches below to -1.
		int bladeWidth = DEFAULT_BLADE_WIDTH;
	    
		// DETERMINE BLADE WIDTH
		try
		{
	    	MsgBladeDescriptorResponse descriptor = session.cmdHelper.getMsgBladeDescriptorResponse();
	    	if (descriptor == null)
	    	{
	    		ASMLog.error.println("McCarranSystemBoardVoltageProvider:getOffsetsList  Failed to " +
	    				"get the blade descriptor...descriptor is NULL");
	    	}
	    	else
	    	{
	    		bladeWidth = descriptor.getBladeWidth();
	    	}
		}
		catch (SPException spe)
		{
	    	ASMLog.error.println("McCarranSystemBoardVoltageProvider:getOffsetsList  Failed to " +
	    			"get the blade descriptor.");
	    	bladeWidth = DEFAULT_BLADE_WIDTH;
		}
    	
		int voltListLength = voltList.getVoltageList().length;
		int ioVoltListLength = ioVoltList.getVoltageList().length;

		int[] offsets = new int[voltListLength + ioVoltListLength];

		// Assign offsets for the normal blade voltages
		// (indices below 6 are normal blade voltages, the rest are buster voltages)
	    for (int i=0,volt_int=0;i<voltListLength;i++)
	    {
	    	ASMLog.verbose.println(
	    			"Processing voltage " + i + ": " + voltList.getVoltageList(i));
	    	// VRM positions keep the array's initial 0; callers must skip them with isVRMIndex
	    	// rather than read offset 0 as a slot.
	    	if (isVRMIndex(i))
	    	{
	    		ASMLog.verbose.println("Ok...found a cpu core voltage at index = " + i);
	    		continue;
	    	}
	    	// For 12.0 V the value is 1200: at position 3 it goes to slot 2, and at position 8 it
	    	// goes to slot 24 on a blade wider than 2 and to -1 otherwise.
	    	volt_int = (int)(voltList.getVoltageList(i) * 100);
	    	switch (volt_int)
			{
	    		case 500: if (i < 6)          // normal blade
					offsets[i] = 0;
	    			else if (bladeWidth > 2)  // buster
	    				offsets[i] = 25;
	    			else
	    				offsets[i] = -1;
					break;
				case 250: if (i < 6)          // normal blade
	    				offsets[i] = 5;
					else if (bladeWidth > 2)  // buster
	    				offsets[i] = 27;
	    			else
	    				offsets[i] = -1;	
					break;
				case 1200: if (i < 6)         // normal blade
	    				offsets[i] = 2;
					else if (bladeWidth > 2)  // buster
	    				offsets[i] = 24;
	    			else
	    				offsets[i] = -1;	
					break;
				// The 180 and 1800 cases have no regular-blade slot, so position is ignored and
				// only width decides.
				case 180: if (bladeWidth > 2)    // buster
	    				offsets[i] = 28;
					else
	    				offsets[i] = -1;	
					break;
				case 1800: if (bladeWidth > 2)   // buster
	    				offsets[i] = 23;
					else
	    				offsets[i] = -1;	
					break;
	    		case 330: if (i < 6)             // normal blade
					offsets[i] = 1;
	    			else if (bladeWidth > 2)     // buster
	    				offsets[i] = 26;
	    			else
	    				offsets[i] = -1;
					break;
	    		case 150: if (i < 6)             // normal blade
					offsets[i] = 6;
	    			else if (bladeWidth > 2)     // buster
	    				offsets[i] = 40;
	    			else
	    				offsets[i] = -1;
	    			break;
	    		// 125 maps to slot 12 at any position and any width.
	    		case 125: offsets[i] = 12;
					break;
	    		default: offsets[i] = -1;
					break;
			}
	    }
    	
	    // Assign offsets for the IO blade voltages
	    // (indices below 7 are IO blade voltages, the rest are buster voltages)
	    for (int i=0,volt_int=0;i<ioVoltListLength;i++)
	    {
	    	ASMLog.verbose.println(
	    			"Processing voltage " + i + ": " + ioVoltList.getVoltageList(i));
	    	// IO entries are stored after the regular ones at i + voltListLength. Blade width
	    	// plays no part here, and position 7 onward only redirects the 1200, 330 and 250 cases
	    	// to buster slots. For example, -5.0 V gives -500 and slot 36.
	    	volt_int = (int)(ioVoltList.getVoltageList(i) * 100);
	    	// An IO voltage not listed here gets no slot.
	    	switch (volt_int)
			{
	    		case -500: 
	    			offsets[i + voltListLength] = 36;   // -5v voltage (io blade)
					break;
				case 1200: if (i < 7) 
					offsets[i + voltListLength] = 30;   // io blade
					else 
					offsets[i + voltListLength] = 37;   // buster
					break;
	    		case 500: 
	    			offsets[i + voltListLength] = 31;   // io blade
					break;
				case 330: if (i < 7)
				    offsets[i + voltListLength] = 32;   // io blade
				    else
				    offsets[i + voltListLength] = 38;   // buster
				    break;
				case 250: if (i < 7)
					offsets[i + voltListLength] = 33;   // io blade
					else
					offsets[i + voltListLength] = 39;   // buster
					break;
				case 180: 
					offsets[i + voltListLength] = 34;   // io blade
					break;
				case 150: 
					offsets[i + voltListLength] = 35;   // io blade
					break;
				default: offsets[i + voltListLength] = -1;
					break;
	    	}
	    }
    	
		ASMLog.verbose.print(
			"Ok...got all my offsets...here they are: (-1s are unsupported buster voltages)");
		for (int j=0;j<offsets.length;j++)
		{
		    ASMLog.verbose.print(" " + offsets[j]);
		}
		ASMLog.verbose.println();

		return offsets;
    }
    
    /**
     * Returns a one-element array holding the live alert voltage at position 12 of the regular
     * list. It consults neither isVRMIndex nor volt_offsets, so only initVoltageList's power and
     * init checks come before the read.
     */
    public double[] vrmCurrentVoltage() throws SPException
    {  	
		initOK = initVoltageList();
		if (initOK == false)
	    {
			throw new CmdFailedException("Provider failed to initialize correctly");
	    }

		final int numVrms = 1;
	    BladeRunnerAlertVoltageResponse cur_voltages = (BladeRunnerAlertVoltageResponse)session.cmdHelper.getAlertVoltageResponse();
		int cpuVoltArrIndex = 12;
		double[] results = new double[numVrms];
		results[0] = cur_voltages.getVoltage(cpuVoltArrIndex);
				
		return results;
   }
}
