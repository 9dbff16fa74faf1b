/*
 * Reads system board and VRM voltages and their thresholds over a Hawk session, and arranges them
 * into the slot order of the VOLT_STR table. On the first successful use it fetches the board's
 * list of nominal voltages and builds a table from each Hawk voltage index to a VOLT_STR slot,
 * then caches both. Every public method first goes through initVoltageList, which refuses to work
 * while the system is powered off. Readings and thresholds are fetched fresh on each call and
 * copied into slot order through that table, with Hawk index 6 handled on its own as the VRM
 * reading. Single-voltage lookups take a 1-based index or a VOLT_STR name and delegate to the
 * array methods.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageThresholdResponse;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.util.debug.ASMLog;

/**
 * Hawk Implementation for class HawkSystemBoardVoltageProvider.
 *
 */
public class HawkSystemBoardVoltageProvider implements SystemBoardVoltageProviderInterface
  {

    ///////////////////////////////////////////////////////////////////////////
    //
    // local attributes
    protected HawkCmdBase base = null;
    protected HawkCommSession session = null;
    /**
     * Parallel to the Hawk voltage list: entry j holds the VOLT_STR slot for Hawk index j, or -1
     * when its nominal voltage is not recognised. The VRM index 6 is skipped by getOffsetsList and
     * keeps the array's initial 0.
     */
    protected int[] volt_offsets = null;
    /**
     * Nominal voltage list read from the board; it is the source of both the offsets table and the
     * VRM count.
     */
    protected MsgVoltageListResponse voltList = null;
    /**
     * Becomes true once initVoltageList succeeds, after which the list and offsets are not fetched
     * again; each public method reassigns it from initVoltageList's result.
     */
    protected boolean initOK = false;
    /**
     * One shared instance, thrown by every call made while the system is off.
     */
    protected final CmdDeviceNotAvailableException powerOffUnavailableException =
            new CmdDeviceNotAvailableException("power is off");

    /**
     * Create the provider.
     *
     * @param _session The communication session for this provider.
     */
    public HawkSystemBoardVoltageProvider(CommSession _session)
      {
	this.session = (HawkCommSession)_session;
        this.base = (HawkCmdBase)this.session.getCommProvider();
      };

    /**
     * Gate called at the top of each public method. Power state is checked on every call, cached
     * or not, so a powered-off system raises the device-not-available exception. When fetching the
     * list or building the offsets fails, it returns false rather than throwing, and callers turn
     * that into CmdFailedException.
     */
    protected boolean initVoltageList() throws SPException
      {

        if(!isSystemPoweredOn()) {
            ASMLog.verbose.println("LIB - H8.SYS -- HawkSystemBoardVoltageProvider.initVoltageList() system is off, bailing out." );
            throw powerOffUnavailableException;
        }

	// The list and offsets are fetched only until one attempt succeeds; a failed attempt leaves
	// initOK false, so the next call retries.
	if (!initOK) {
	    try {
		voltList = this.session.cmdHelper.getMsgVoltageListResponse();
		volt_offsets = getOffsetsList();
	    } catch(SPException spe) {
		ASMLog.error.println("HawkSystemBoardVoltageProvider:initVoltageList() failed to initialize voltage list - caught exception "+spe);
		return false;
	    }
	}
        return true;
    }

    /**
     * Checks to see if system is powered on.
     */
    protected boolean isSystemPoweredOn() throws SPException {
        // A new statistics provider is built for each check, so every call queries the current
        // power state.
        HawkSystemStatisticsProvider sysStatProv = new HawkSystemStatisticsProvider(this.session);
        return sysStatProv.powerOn();
    }
    /**
     * Get Current System Board Voltages (volts) (3.3,5.0,12.0,-12.0).
     *
     * @return array of current system board voltage values.
     */
    public double [] sbCurrentVoltage() throws SPException
      {

	// Slots with no Hawk source keep the -99.99 default, which sbCurrentVoltage(int) uses to
	// detect an absent voltage.
	initOK = initVoltageList();
	if (!initOK) {
	    throw new CmdFailedException("Provider failed to initialize correctly");
	}

        double[] voltages = new double [SystemBoardVoltageProviderInterface.VOLT_STR.length];
        AlertVoltageResponse cur_voltages = this.session.cmdHelper.getAlertVoltageResponse();

        // init the array with the correct default value
        double default_volt = getSBDefaultVoltageValue();
        for(int i = 0; i < SystemBoardVoltageProviderInterface.VOLT_STR.length; i++) {
            voltages[i] = default_volt;
        }

	// Copies each mapped Hawk reading into its slot, skipping the VRM index and unrecognised
	// voltages (-1). If two Hawk indices map to the same slot, the later one overwrites the
	// earlier.
	for (int j = 0; j < volt_offsets.length; j++) {
	    if (isVRMIndex(j))
		continue;
	    if (volt_offsets[j] != -1)
		voltages[volt_offsets[j]] = cur_voltages.getVoltage(j);
	}
        return voltages;
    } // end of sbCurrentVoltage()

    /**
     * Get the VoltageThresholds of one system board voltage.
     *
     * @param voltIndex 1-based index into VOLT_STR
     * @return VoltageThresholds for that voltage
     */
    public VoltageThresholds sbVoltageThresholds (int voltIndex)
      throws SPException
      {
	  
	  initOK = initVoltageList();
	  if (!initOK) {
	      throw new CmdFailedException("Provider failed to initialize correctly");
	  }

	  
	  // voltIndex is 1-based, so valid values run from 1 to VOLT_STR.length; for example, 1 reads
	  // slot 0.
	  if (voltIndex > 0 && voltIndex <= SystemBoardVoltageProviderInterface.VOLT_STR.length) {
	      VoltageThresholds voltThresh = sbVoltageThresholds()[voltIndex -1];

	      // A slot that no Hawk index maps to stays null in the threshold array, so it is reported
	      // here as not installed.
	      if ((null != voltThresh) && !voltThresh.isUnknown()) {
		  return voltThresh;
	      }
	      else { // no valid thresh holds for that index
		  throw new ComponentNotInstalledException("Invalid voltage threshold index (" + voltIndex + ")");
	      }
	  }
	  else {
	      ASMLog.error.println("HawkSystemBoardVoltageProvider.sbVoltageThresholds " +
				   "Voltage index " + voltIndex + " is invalid." );
	      throw new CmdUnsupportedException("HawkSystemBoardVoltageProvider.sbVoltageThresholds " +
						"Voltage Index " + voltIndex + " is invalid.");
	  }
      }
        
    /**
     * Resolves the name to its 1-based index with lookupOffset and delegates to
     * sbVoltageThresholds(int). An unknown name becomes CmdUnsupportedException, while
     * communication and command failures from the delegate are logged with the name and rethrown
     * unchanged.
     */
    public VoltageThresholds sbVoltageThresholds (String voltString)
      throws SPException
      {

	  initOK = initVoltageList();
	  if (!initOK) {
	      throw new CmdFailedException("Provider failed to initialize correctly");
	  }

          int voltIndex = -1;
          try {
              voltIndex = lookupOffset( voltString );
          }
          catch( ComponentNotInstalledException cni ) {
              throw new CmdUnsupportedException();
          }
	  try {
	      return sbVoltageThresholds(voltIndex);
	  }
	  catch (SPCommException comE) {
	      ASMLog.error.println("HawkSystemBoardVoltageProvider.sbVoltageThresholds " +
				   voltString + " failed with exception = " + comE);
	      throw comE;
	  }
	  catch (SPCmdException cmdE) {
	      ASMLog.error.println("HawkSystemBoardVoltageProvider.sbVoltageThresholds " +
				   voltString + " failed with exception = " + cmdE);
	      throw cmdE;
	  }
      } // end of sbVoltageThresholds


    /**
     * A slot is reported as supported when at least one non-VRM Hawk index maps to it, the same
     * rule the array methods use to fill their slots.
     */
    public boolean [] sbVoltageSupported()
      throws SPException
      {
	  
	  initOK = initVoltageList();
	  if (!initOK) {
	      throw new CmdFailedException("Provider failed to initialize correctly");
	  }

	  boolean[] isSupported = new boolean[SystemBoardVoltageProviderInterface.VOLT_STR.length];
	  for(int i = 0; i < SystemBoardVoltageProviderInterface.VOLT_STR.length; i++) {
	      isSupported[i] = false;
	  }

	  for (int j = 0; j < volt_offsets.length; j++) {
	      if (isVRMIndex(j))
		  continue;
	      if (volt_offsets[j] != -1)
		  isSupported[volt_offsets[j]] = true;
	  }
	  return isSupported;
      }


    /**
     * Get System Board VoltageThresholds array
     * (+/-3.3, +/-5.0, +/-12.0)
     *
     * @return VoltageThresholds array
     */
    public VoltageThresholds[] sbVoltageThresholds ()
      throws SPException
      {
        
	initOK = initVoltageList();
	if (!initOK) {
	    throw new CmdFailedException("Provider failed to initialize correctly");
	}

	// Unmapped slots are left null. Thresholds are fetched fresh on each call; only the index
	// mapping is cached.
	VoltageThresholds[] thresholds = new VoltageThresholds [SystemBoardVoltageProviderInterface.VOLT_STR.length];
        MsgVoltageThresholdResponse threshold_response = this.session.cmdHelper.getMsgVoltageThresholdResponse();

	for (int j = 0; j < volt_offsets.length; j++) {
	    if (isVRMIndex(j))
		continue;
	    if (volt_offsets[j] != -1)
		thresholds[volt_offsets[j]] = threshold_response.getThreshold(j);
	}
        return thresholds;
      } // end of sbVoltageThresholds()

    
    public double sbCurrentVoltage(int voltIndex) throws SPException
      {
	

	initOK = initVoltageList();
	if (!initOK) {
	    throw new CmdFailedException("Provider failed to initialize correctly");
	}

	if (voltIndex > 0 && voltIndex <= SystemBoardVoltageProviderInterface.VOLT_STR.length) {
	    double currVolt =  sbCurrentVoltage()[voltIndex - 1];
	    // -99.99 is the fill value from getSBDefaultVoltageValue and marks a slot that no Hawk
	    // index maps to; the exact double comparison holds because the same literal is stored.
	    if (currVolt != -99.99) {
		return currVolt;
	    } else {
		throw new ComponentNotInstalledException("Not a valid voltage index (" + voltIndex + ")");
	    }
	}
	else {
	    ASMLog.error.println("HawkSystemBoardVoltageProvider.sbCurrentVoltage " +
				 "Voltage index " + voltIndex + " is invalid." );
	    throw new CmdUnsupportedException("HawkSystemBoardVoltageProvider.sbCurrentVoltage " +
					      "Voltage Index " + voltIndex + " is invalid.");
	}
      }



    /**
     * Same name-to-index path as the String threshold lookup, delegating to sbCurrentVoltage(int).
     */
    public double sbCurrentVoltage(String voltString)
      throws SPException
      {
	initOK = initVoltageList();
	if (!initOK) {
	    throw new CmdFailedException("Provider failed to initialize correctly");
	}

         int voltIndex = -1; 
         try {
             voltIndex = lookupOffset( voltString );
         }
         catch( ComponentNotInstalledException cni ) {
             throw new CmdUnsupportedException();
         }

	 try {
	     return sbCurrentVoltage(voltIndex);
	 }
	 catch (SPCommException comE) {
	     ASMLog.error.println("HawkSystemBoardVoltageProvider.sbCurrentVoltage " +
				  voltString + " failed with exception = " + comE);
	     throw comE;
	 }
	 catch (SPCmdException cmdE) {
	     ASMLog.error.println("HawkSystemBoardVoltageProvider.sbCurrentVoltage " +
				  voltString + " failed with exception = " + cmdE);
	     throw cmdE;
	 }
      } // sbCurrentVoltage(String)

    // Get voltage Default Value
    public double getSBDefaultVoltageValue() {
        return -99.99;
    }

    // Get VRM Default Value
    public double getVRMDefaultVoltageValue() {
        return -99.99;
    }

    /**
     * index is 1-based and bounded by the board's CPU monitor count; for example, with 2 monitors
     * only 1 and 2 are accepted.
     */
    public double vrmCurrentVoltage(int index)
      throws SPException
      {
	  
	  initOK = initVoltageList();
	  if (!initOK) {
	      throw new CmdFailedException("Provider failed to initialize correctly");
	  }

	  if (index > 0 && index <= voltList.getNumCPUMonitors()) {
	      return vrmCurrentVoltage()[index-1];
	  } else {
	      ASMLog.error.println("HawkSystemBoardVoltageProvider.vrmCurrentVoltage " +
				   "Voltage index " + index + " is invalid." );
	      throw new CmdUnsupportedException("HawkSystemBoardVoltageProvider.vrmCurrentVoltage " +
						"Voltage Index " + index + " is invalid.");
	  }
      }
    

    public double [] vrmCurrentVoltage()
      throws SPException
      {
	
	initOK = initVoltageList();
	if (!initOK) {
	    throw new CmdFailedException("Provider failed to initialize correctly");
	}

	// A board reporting no CPU monitors has no VRM readings, so the call is rejected before any
	// voltage request is sent.
	int numVrms = voltList.getNumCPUMonitors();
	if (numVrms == 0)
	    throw new CmdUnsupportedException("No VRM voltages for this system");

        AlertVoltageResponse cur_voltages = this.session.cmdHelper.getAlertVoltageResponse();

	double [] results = new double[numVrms];
	// Only slot 0 is filled, from Hawk index 6, the one isVRMIndex marks; any further slots stay
	// at Java's default 0.0.
	results[0] = cur_voltages.getVoltage(6); // only the first VRM is read

	return results;
      }



    // maps each Hawk voltage index to its VOLT_STR slot, -1 if unknown
    protected int[] getOffsetsList() {
	// Builds the mapping by nominal value rather than by position, so the board may list its
	// voltages in any order.
	int[] offsets = new int[voltList.getVoltageList().length];
	for (int i = 0; i < offsets.length; i++) {
	    if(isVRMIndex(i)) {
		continue;
            }
	    // Scales the nominal voltage to hundredths and truncates it to an int so it can be
	    // switched on. For example, 5.0 gives 500 and slot 0, 12.0 gives 1200 and slot 2, and
	    // -12.0 gives -1200 and slot 3.
	    int volt_int = (int)(voltList.getVoltageList(i)*100.0);
	    switch (volt_int) {
	    case -1200:
		offsets[i] = 3;
		break;
	    case  1200:
		offsets[i] = 2;
		break;
	    case   330:
		offsets[i] = 1;
		break;
	    case   500:
		offsets[i] = 0;
		break;
	    case   250:
		offsets[i] = 5;
		break;
	    case   180:
		offsets[i] = 7;
		break;
	    case   150:
		offsets[i] = 6;
		break;
	    case   120:
		offsets[i] = 29;
		break;
	    case   125:
		offsets[i] = 12;
		break;
	    // Any nominal value not listed marks the index as unmapped, so its readings and thresholds
	    // are ignored.
	    default:
		offsets[i] = -1;
		break;
	    }
	}
	return offsets;
    }

    /**
     * Only Hawk index 6 is treated as the VRM reading.
     */
    protected boolean isVRMIndex(int index) {
        switch (index) {
            case 6 :
                return true;
        }
        return false;
    }
    
    /**
     * Uses an exact, case-sensitive match against VOLT_STR and returns the position plus one, so a
     * match at position 0 returns 1, ready for the 1-based index methods. Throws when no entry
     * matches.
     */
    protected int lookupOffset(String voltStr )
        throws ComponentNotInstalledException {
         for( int i = 0; i < SystemBoardVoltageProviderInterface.VOLT_STR.length; i++ ) {
             if(SystemBoardVoltageProviderInterface.VOLT_STR[i].equals(voltStr)) {
                 return i + 1;
            }
         }
         throw new ComponentNotInstalledException();
    }

    public String[] getStringsForHawkIndexList() throws SPException
    {
        initOK = initVoltageList();
        if (!initOK) {
            ASMLog.error.println("Couldn't initialize the voltage list!!!");
            throw new CmdFailedException("Provider failed to initialize correctly");
        }
        
        // The result parallels the Hawk index list: entry i names the slot that Hawk index i maps
        // to, and stays null where the offset is -1.
        String[] hawkStrings = new String[volt_offsets.length];
        
	for (int i = 0; i < volt_offsets.length; i++) {
	    if (volt_offsets[i]!= -1) {
		  hawkStrings[i] = VOLT_STR[volt_offsets[i]];
	    }
        }
        return hawkStrings;
    }
    

    public double[] getRecommendedVoltagesForHawkIndexList() throws SPException
    {
	initOK = initVoltageList();
	if (!initOK) {
	    throw new CmdFailedException("Provider failed to initialize correctly");
	}

        // Returns the cached list's nominal voltages in Hawk index order, as the response object
        // gives them.
        return voltList.getVoltageList();
    }
    
  } // end of class HawkSystemBoardVoltageProvider
