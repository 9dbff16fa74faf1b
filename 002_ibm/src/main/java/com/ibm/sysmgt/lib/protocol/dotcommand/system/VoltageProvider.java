package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.system.health.PowerSupplyVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

/**
 * Supplies power supply, system board and VRM voltages and voltage thresholds over a
 * DCCommSession. Supported-command tables and installed flags are built lazily on first use and
 * then cached for the life of the object, so a change in hardware after the first query is not
 * seen. Unreadable readings are reported as -99.99 rather than thrown, except where a batched
 * command itself failed.
 */
public class  VoltageProvider
  implements PowerSupplyVoltageProviderInterface
  , SystemBoardVoltageProviderInterface
{

/**
 * Pointer to DCCommSession object.
 */
protected final DCCommSession session;

/**
 * Pointer to the FuelGaugeProvider object.
 */
protected final FuelGaugeProvider fuelGaugeProvider;

/*
 * Pointer to the CPUProvider object.
 */
private final CPUProvider cpu;



/**
 * Default error value to indicate that a voltage value was not 
 * available at this time.
 */
private static final double UNKNOWN_DBL = -99.99;

/**
 * Default return value if the PS Voltage could not be read.
 */
private static final double PS_UNKNOWN_DOUBLE = UNKNOWN_DBL;

/**
 * Default return value if the SB Voltage could not be read.
 */
private static final double SB_UNKNOWN_DOUBLE = UNKNOWN_DBL;

/**
 * Default return value if the VRM Voltage could not be read.
 */
private static final double VRM_UNKNOWN_DOUBLE = UNKNOWN_DBL;

/**
 * Return value if the number of VRMs could not be figured 
 * out.
 */
private static final int UNKNOWN_INT = -1;

   
		// Default object
private final VoltageThresholds UNKNOWN_VT_OBJECT = new VoltageThresholds();


/**
 * Set when VoltageProvider.getVRMCount() is called.  Saves us
 * the effort of repeatedly checking if this system supports 
 * VRMs.
 */
private int numVrms  = UNKNOWN_INT;

/**
 * Filled on first use by getPSInstalled(); null means not read yet. installedVRMs is never
 * assigned in this class.
 */
boolean[] installedVRMs  = null;
boolean[] installedPSs  = null;
/**
 * Indicates if specific system board voltage commands are supported.
 */
protected boolean[] bSupportedSBVoltages  = null;

/**
 * Array of the system board voltage commands supported by this machine,
 *  one for each bSupportedSBVoltages element that is TRUE
 */
protected byte[][] supportedSBVoltageCmds  = null;

/**
 * Collection of the power supply voltages that are allowed to be used per
 * the PMP.   
 */
protected HashMap supportedPSVoltagesCmds  = new HashMap();

/**
 * Collection of the power supply voltages that are supported per real
 * hardware.   
 */
protected HashMap bSupportedPSVoltages  = new HashMap();


////////////////////////////////////////////////////////////////////////////////
/**
 * Constructor for VoltageProvider class.
 */
public VoltageProvider(DCCommSession _session) 
{
    // The fuel gauge provider built here is the only source of power supply installed flags used
    // below.
    session = _session;
    fuelGaugeProvider = new FuelGaugeProvider(session);
    cpu = new CPUProvider(session);
    try {
        // Every threshold of the shared default object is set to -99.99. sbVoltageThresholds()
        // hands this one instance out for each voltage it cannot read, so callers must not modify
        // it.
        UNKNOWN_VT_OBJECT.setHighHardShutdown(UNKNOWN_DBL);
        UNKNOWN_VT_OBJECT.setHighSoftShutdown(UNKNOWN_DBL);
        UNKNOWN_VT_OBJECT.setHighWarningReset(UNKNOWN_DBL);
        UNKNOWN_VT_OBJECT.setHighWarning(UNKNOWN_DBL);
        UNKNOWN_VT_OBJECT.setLowHardShutdown(UNKNOWN_DBL);
        UNKNOWN_VT_OBJECT.setLowSoftShutdown(UNKNOWN_DBL);
        UNKNOWN_VT_OBJECT.setLowWarningReset(UNKNOWN_DBL);
        UNKNOWN_VT_OBJECT.setLowWarning(UNKNOWN_DBL);                
    } catch (SPException spe) {
        if ( ASMLog.getErrorEnabled() )
            ASMLog.error.println("LIB - DC.SYS  -- VoltageProvider::VoltageProvider()"
                                    + " died setting up default thresholds.");
    }
}


/* --------------- START OF METHODS FOR POWER SUPPLIES ------------------------- */

////////////////////////////////////////////////////////////////////////////////
public boolean[] psVoltageAvailable(int index) throws SPException
{
	// The index is cast to a byte and treated as a 1-based power supply number, so 0 or a number
	// past the installed count raises DataInvalidException from getPSInstalled(byte).
	return ( getPSVoltagesSupported( (byte) index ) );
} // end psVoltageAvailable()


////////////////////////////////////////////////////////////////////////////////
/**
 * @see PowerSupplyVoltageProviderInterface#psCurrentVoltage()
 */
public double[][] psCurrentVoltage() 
	throws SPException
{
	// Log levels are sampled once, so a level change during the call is not seen until the next
	// call.
	boolean bVerbose = ASMLog.getVerboseEnabled();
	boolean bWarning = ASMLog.getWarningEnabled();
	boolean bInfo = ASMLog.getInfoEnabled();
	StringBuffer sb = null;
    
    if ( bInfo )
        ASMLog.info.println("LIB - DC.SYS -- " +
                            "VoltageProvider.psCurrentVoltage() entered.");

    // Find out which power supplies are installed.
    boolean[] bInstalled = getPSInstalled();

    // One row per power supply; rows of PSs that are not installed stay null.
    double[][] results = new double[bInstalled.length][];

    // First pass: gather the supported voltage commands of every installed supply into one list,
    // so they all go out in a single batched send.
    byte[][] eachPSCommands = (byte[][]) null;

    ArrayList list = new ArrayList();

    byte[][] cmds = (byte[][]) null;

	byte psIndex=0, voltageIndex=0, cmdIndex=0;

    boolean bGotOne = false;
    
    for (/*psIndex exists*/; psIndex < bInstalled.length; psIndex++)
    {
		// Only try to query installed ones
        if ( bInstalled[psIndex] ) 
        {
	        if ( bVerbose ) 
            {
	            sb = new StringBuffer("LIB - DC.SYS -- ");
	            sb.append("VoltageProvider.psCurrentVoltage(");
	            sb.append(psIndex);
	            sb.append(") installed.");
	            ASMLog.verbose.println(sb);
	        }
	        // Power supply numbers are 1-based, while psIndex is 0-based here.
	        eachPSCommands = getPSVoltageCommands( (byte) (psIndex + 1));
	        if ( 0!=eachPSCommands.length )
	        {
		        for (voltageIndex = 0; voltageIndex < eachPSCommands.length; voltageIndex++)
		        {
					// add each command 1 by 1 so can do it all with a single
					// lookup later.
					// 
					// Note - Maybe we need to do a sort so that more basic
					// commands are tried first - the ones we expect to succeed.
		           list.add(eachPSCommands[voltageIndex]);
		        }
			}
			else
			{
	            if ( bWarning )
    	        {
	                sb = new StringBuffer("LIB - DC.SYS -- ");
	                sb.append("VoltageProvider.psCurrentVoltage(");
	                sb.append(psIndex);
	                sb.append(") installed, but no commands.");
	                ASMLog.warning.println(sb);
	            }
			} // endif 0 != this PS's commands
        } // endif PS is installed
    } // next PS

	// The second pass must consume these commands in exactly this order: installed supplies
	// ascending, supported voltages ascending. cmdIndex relies on that order.
	int commandCount = list.size();
	
    // An empty list means no installed supply supports any voltage, so the whole call fails rather
    // than returning rows of -99.99. psIndex equals bInstalled.length at this point, so the logged
    // number is the count, not a particular supply.
    if (0 == commandCount)
    {
        if ( ASMLog.getInfoEnabled() )
        {
            sb = new StringBuffer("LIB - DC.SYS -- ");
            sb.append("VoltageProvider.psCurrentVoltage(");
            sb.append(psIndex);
            sb.append(") no supported commands.");
            ASMLog.info.println(sb);
        }
        throw new CmdUnsupportedException("no PS Volts supported");
    }
    
	cmds = new byte[commandCount][]; 
    
    for (int i = 0 ; i < commandCount; i++)
    {
    	cmds[i] = (byte[]) list.get(i);
    } // next
				
    SPCommException[] exc = new SPCommException[commandCount];
	
	// The batched send writes replies back into cmds in place, and puts any per-command failure
	// into the same slot of exc.
	session.getBase().sendCommand(cmds, exc);
    
    // cmdIndex walks the batched replies in step with the supported flags; it advances only on a
    // supported voltage, so a sequence of flags true,false,true reads replies 0 and 1.
    psIndex = 0;
    cmdIndex = 0;
    boolean[] bSupported = null;
    // Iterate over all of our PSs and collect their voltages
    for (psIndex=0; psIndex < bInstalled.length; psIndex++)
    {
        // If this PS is not installed, don't try.
        if ( !bInstalled[psIndex] ) 
        {
            if ( ASMLog.getInfoEnabled() )
            {
                sb = new StringBuffer("LIB - DC.SYS -- ");
                sb.append("VoltageProvider.psCurrentVoltage(");
                sb.append(psIndex);
                sb.append(") is not installed.");
                ASMLog.info.println(sb);
            }
            // Set this element to null
            results[psIndex] = null;
            // Let's end right here.
            continue;
        }
        
        
        // The same cached flags that built the command list in the first pass are reused here, so
        // the two stay aligned.
        bSupported = getPSVoltagesSupported( (byte) (psIndex + 1));
        
        // Allocate this PS's row of readings.
        results[psIndex] = new double[6];
        
        for (voltageIndex = 0; voltageIndex < 6; voltageIndex++)
        {
            
            // If this voltage is not supported, set it to default
            if ( !bSupported[voltageIndex] )
            {
                // this info has already been output once.
                
                // Use appropriate value to indicate it wasn't read.
                results[psIndex][voltageIndex] = PS_UNKNOWN_DOUBLE;
                
                // slide on to the next voltage
                continue;
                
            } // endif voltage supported
            
            // If the command failed, give up.
            if ( null != exc[cmdIndex] ) 
			{
                // Shit the bed, we have a problem!
                if ( ASMLog.getErrorEnabled() )
                {
                    sb = new StringBuffer("LIB - DC.SYS -- ");
                    sb.append("VoltageProvider.psCurrentVoltage(");
                    sb.append(psIndex);
                    sb.append(") failed to query voltage index = ");
                    sb.append(voltageIndex);
                    sb.append(".  Exception = ");
                    sb.append(exc[cmdIndex]);
                    ASMLog.error.println(sb);
                }
                // A communication failure on any single command aborts the whole call, and
                // readings already gathered are discarded.
                throw exc[cmdIndex];
            }
            
            // Format the returned data.
            try {
            
                // Remember to bump the command index number where we've 
                // not slid to the next PS and it is not the same command
                results[psIndex][voltageIndex] = VoltageFormatter.getPSVoltageFromCmd(cmds[cmdIndex++], psIndex + 1, voltageIndex + 1);
                
            } catch (SPException spe) {
                
                if ( bWarning )
                {
                    sb = new StringBuffer("LIB - DC.SYS -- ");
                    sb.append("VoltageProvider.psCurrentVoltage(");
                    sb.append(psIndex);
                    sb.append(") failed to query voltage index = ");
                    sb.append(voltageIndex);
                    sb.append(".  Exception = ");
                    sb.append(spe);
                    ASMLog.warning.println(sb);
                }
                // Use the default value.
                results[psIndex][voltageIndex] = PS_UNKNOWN_DOUBLE;
            } // end catch (SPException)
		} // end for each voltageIndex
    } // next PS

	if ( bVerbose )
    {
		ASMLog.verbose.println("LIB - DC.SYS -- " +
		 					   "VoltageProvider.psCurrentVoltage() entered."
								);
	} // endif verbose

    return(results);    
} // end psCurrentVoltage


//////////////////////////////////////////////////////////////////////////
/**
* @see PowerSupplyVoltageProviderInterface#psCurrentVoltage(int)
*/
public double[] psCurrentVoltage(int psIndex) 
  throws SPException
{
  // The result of this call is unused, and the verbose print for an empty command list below is
  // not guarded by it.
  ASMLog.getVerboseEnabled();
  boolean bWarning = ASMLog.getWarningEnabled();
  boolean bInfo = ASMLog.getInfoEnabled();
  StringBuffer sb = null;
  
  if ( bInfo )
  {
    ASMLog.info.println("LIB - DC.SYS -- " +
                        "VoltageProvider.psCurrentVoltage() entered.");
  } // endif info is enabled

  // The array is cloned because sendCommand overwrites its rows with replies, and the cached
  // commands must stay untouched for later calls. The clone is shallow, so the rows are still
  // shared with the cache.
  byte[][] cmds = getPSVoltageCommands((byte)psIndex).clone();

  if ( 0 == cmds.length )
  {
    ASMLog.verbose.println("LIB - DC.SYS -- " +
                            "VoltageProvider.psCurrentVoltage(x) " +
                            "cmds.length == 0....so we should try anything else...let's quit");
     
    if ( ASMLog.getInfoEnabled() )
    {
      sb = new StringBuffer("LIB - DC.SYS -- ");
      sb.append("VoltageProvider.psCurrentVoltage(");
      sb.append(psIndex);
      sb.append(") no supported commands.");
      ASMLog.info.println(sb);
    }
    throw new CmdUnsupportedException("no PS " + psIndex + " Volts supported");
  }
           
  SPCommException[] exc = new SPCommException[cmds.length];
  
  // Ok, we have the commands, so let's go for it.
  double[] results = new double[6];

  // Here psIndex is used as given, 1-based, unlike the loop in psCurrentVoltage().
  boolean[] bSupported = getPSVoltagesSupported( (byte) psIndex);
  
  session.getBase().sendCommand(cmds, exc);
  
  // This counter is a byte; with at most six commands per supply it cannot overflow.
  byte cmdIndex = 0;

  // Iterate over all of our PS' voltages and collect their voltages
  for (int voltageIndex = 0; voltageIndex < 6; voltageIndex++)
  {
    // If this voltage is not supported, set it to default
    if ( !bSupported[voltageIndex] )
    {
      // Default value
      results[voltageIndex] = PS_UNKNOWN_DOUBLE;
      
      // slide on to the next voltage
      continue;
    } // endif voltage supported
    
    // If the command failed, give up.
    if ( null != exc[cmdIndex] ) 
    {
      // Shit the bed, we have a problem!
      if ( ASMLog.getErrorEnabled() )
      {
        sb = new StringBuffer("LIB - DC.SYS -- ");
        sb.append("VoltageProvider.psCurrentVoltage(");
        sb.append(psIndex);
        sb.append(") failed to query voltage psIndex = ");
        sb.append( voltageIndex );
        sb.append(".  Exception = ");
        sb.append(exc[cmdIndex]);
        ASMLog.error.println(sb);
      }
        // A failed command aborts the call; formatting errors below only default the slot.
        throw exc[cmdIndex];

    } // end if we had exceptions for this command
    
    
    // Format the returned data.
    try {
      	// Remember to bump the command index number.
    	results[voltageIndex] = VoltageFormatter.getPSVoltageFromCmd(cmds[cmdIndex++], psIndex, voltageIndex + 1);
      
    } // end try { 
    catch (SPException spe) {
      
      if ( bWarning )
      {
        sb = new StringBuffer("LIB - DC.SYS -- ");
        sb.append("VoltageProvider.psCurrentVoltage(");
        sb.append(psIndex);
        sb.append(") failed to query voltage psIndex = ");
        sb.append(voltageIndex);
        sb.append(".  Exception = ");
        sb.append(spe);
        ASMLog.warning.println(sb);
      }

      // Use the default value.
      results[voltageIndex] = PS_UNKNOWN_DOUBLE;      
    } // end catch (SPException)
  } // end for each voltageIndex

  return(results);    
} // end psCurrentVoltage


////////////////////////////////////////////////////////////////////////////////
/**
 * This is the value to use when a real voltage reading for a specific power
 * supply cannot be read.
 *
 * @return  double    Default value as defined above.
 */
public double getPSDefaultVoltageValue()
{
    return (PS_UNKNOWN_DOUBLE);
}


/** -------------------- START OF METHODS FOR SYSTEM BOARDS --------------------- **/

////////////////////////////////////////////////////////////////////////////////
/**
 * @see SystemBoardVoltageProviderInterface#sbVoltageThresholds(int voltIndex)
 */
public VoltageThresholds sbVoltageThresholds(int voltIndex) 
    throws SPException
{
    return(voltageThresholds(voltIndex));
}


////////////////////////////////////////////////////////////////////////////////
public VoltageThresholds sbVoltageThresholds(String voltString) 
		throws SPException 
{
    return(voltageThresholds(voltString));
}


////////////////////////////////////////////////////////////////////////////////
public VoltageThresholds[] sbVoltageThresholds() 
		throws SPException 
{
    // Results use 0-based slots, while the voltage numbers sent to the service processor are
    // 1-based, hence vIdx + 1 below.
    int numVolts = VOLT_STR.length;
    boolean bGotOne = false;
    VoltageThresholds[] results = new VoltageThresholds[numVolts];
    boolean[] bSupported = sbVoltageSupported();

    for (int vIdx = 0; vIdx < numVolts; vIdx++) 
    {
        // Unsupported slots stay null, while supported but unreadable slots get the shared
        // UNKNOWN_VT_OBJECT, so callers can tell the two cases apart.
        if (bSupported[vIdx]) 
        {
            try 
            {
                results[vIdx] = sbVoltageThresholds(vIdx + 1);
                bGotOne = true;
            } catch (CmdUnsupportedException cue) {
                // Only CmdUnsupportedException is absorbed here; a communication error from any
                // one voltage propagates and ends the whole call.
                results[vIdx] = UNKNOWN_VT_OBJECT;
            }
        }
    }

    // The call succeeds if at least one voltage gave real thresholds.
    if (bGotOne) 
    {
        return(results);
    }
    throw new CmdUnsupportedException("No System Board Voltage " +
                                      "Thresholds supported."
                                     );
}
    
    
////////////////////////////////////////////////////////////////////////////////
/**
 * @see SystemBoardVoltageProviderInterface#sbCurrentVoltage(int)
 */
public double sbCurrentVoltage(int voltIndex) 
		throws SPException 
{
    // This initial value is always overwritten; failures are thrown, not defaulted, in this
    // single-voltage form.
    double results = getSBDefaultVoltageValue();

    // voltIndex is 1-based, matching lookupOffset().
    byte[] cmd = VoltageFormatter.getSysVoltageCmd((byte) voltIndex);

    cmd = session.getBase().sendCommand(cmd);

    results = VoltageFormatter.getSysVoltageFromCmd(cmd, (byte) voltIndex);

    return(results);
    
} // end sbCurrentVoltage( int ) 
    
////////////////////////////////////////////////////////////////////////////////
/**
 * @see SystemBoardVoltageProviderInterface#sbCurrentVoltage(String)
 */
public double sbCurrentVoltage(String voltString) throws SPException {

    double results = getSBDefaultVoltageValue();

    int voltIndex = -1;

    try {

        // lookupOffset returns a 1-based index, as sbCurrentVoltage(int) expects.
        voltIndex = lookupOffset(voltString);

    } catch (ComponentNotInstalledException cni) {

        // If we looped all the way through them and didn't find the requested one, 
        // this is an unsupported command.
        throw new CmdUnsupportedException();
    }

    results = sbCurrentVoltage(voltIndex);

    return(results);
    
} // end sbCurrentVoltage( String )


////////////////////////////////////////////////////////////////////////////////
/**
 * @see SystemBoardVoltageProviderInterface#sbCurrentVoltage()
 */
public double[] sbCurrentVoltage() throws SPException {

    // This call must come first: it builds supportedSBVoltageCmds, which is read on the next lines
    // and is null until then.
    boolean[] bSupported = sbVoltageSupported();
        
    double defaultVoltage = getSBDefaultVoltageValue();
    double[] results = new double[SystemBoardVoltageProviderInterface.VOLT_STR.length];
    // Clone the array of supported commands just in case they change it on us while we are working...
    byte[][] cmds = supportedSBVoltageCmds.clone();

    if ( 0 == cmds.length ) 
    {
        if ( ASMLog.getInfoEnabled() ) 
        {
            StringBuffer sb = new StringBuffer("LIB - DC.SYS -- VoltageProvider.sbCurrentVoltage() ");
            sb.append("no current readings supported.");
            sb.append("  Throwing CmdUnsupportedException()");    
            ASMLog.info.println(sb);
        }
        throw new CmdUnsupportedException("Current voltage readings are unsupported");
    } // endif there are no current command supported.
    
    SPCommException[] exceptions = new SPCommException[cmds.length];

    session.getBase().sendCommand(cmds, exceptions);
    
    // j indexes the batched replies, and advances only for supported voltages. i indexes all the
    // voltage slots.
    int j = 0;
    
    for (int i = 0; i < SystemBoardVoltageProviderInterface.VOLT_STR.length; i++) 
    {
        // Don't go asking for a command that isn't supported
        if ( bSupported[i] ) 
        {
                        
            // If no exception was encountered,
            if (null == exceptions[j]) 
            {
                try 
                {
                    // store it
                    results[i] = VoltageFormatter.getSysVoltageFromCmd(cmds[j], (byte)(i+1));
                } catch (SPException spe) 
                {
                    if ( ASMLog.getWarningEnabled() )
                    {
                        StringBuffer sb = new StringBuffer("LIB - DC.SYS -- VoltageProvider.sbCurrentVoltage() caught ");
                        sb.append(spe);
                        ASMLog.warning.println(sb);
                    }
                    results[i] = defaultVoltage;
                } // end try..catch
            } // endif we didn't get an exception 
            else 
            {
                // Unlike the power supply readers, a failed command here only defaults its slot
                // and the rest are still read.
                results[i] = defaultVoltage;
                // Shit the bed...
                if (ASMLog.getErrorEnabled() ) 
                {
                    StringBuffer sb = new StringBuffer("LIB - DC.SYS -- VoltageProvider.sbCurrentVoltage() caught ");
                    sb.append(exceptions[j]);
                    ASMLog.error.println(sb);
                }
            } // end catch (exceptions[] )

            // j must advance whether or not the command failed, otherwise later replies would
            // shift onto the wrong voltages.
            j++;
                        
        } // endif the  voltage index is supported 
        else 
        {
            if ( ASMLog.getVerboseEnabled() )
            {
                StringBuffer sb = new StringBuffer("LIB - DC.SYS -- VoltageProvider.sbCurrentVoltage() ");
                sb.append("unsupported voltage = ");
                sb.append(i);
                ASMLog.verbose.println(sb);
            }
            results[i] = defaultVoltage;
        } // end else we didn't try it.
    } // end for each voltage to query

    return(results);
} // end sbCurrentVoltage()


////////////////////////////////////////////////////////////////////////////////
/**
 * @see SystemBoardVoltageProviderInterface#sbVoltageSupported()
 */
public boolean[] sbVoltageSupported() throws SPException {

    // If we haven't buld this array of elements yet, do so now.
    if ( null == bSupportedSBVoltages ) 
    {
       
        // Built only once; after that the cached flags and commands are returned, even if support
        // changes later.
        bSupportedSBVoltages = new boolean[SystemBoardVoltageProviderInterface.VOLT_STR.length];
        
        SupportedCommands supported = session.getSupportedCommands();

        byte[] cmd = null;

        ArrayList list = new ArrayList(SystemBoardVoltageProviderInterface.VOLT_STR.length);

        for (int i = 0; i < SystemBoardVoltageProviderInterface.VOLT_STR.length; i++) 
        {
            // System board voltage numbers run from 1 to VOLT_STR.length.
            cmd = CommandFormatter.addExt(Commands.SPC_VOLT_PLANAR_BASE, (byte)(i +1));
            
            if (supported.isSupportedCommand(cmd)) 
            {
                bSupportedSBVoltages[i] = true;
                // Commands are added in index order, so the k-th supported flag maps to
                // supportedSBVoltageCmds[k].
                list.add(CommandFormatter.format(cmd));
            } // endif this command is supported
        } // for each voltage index

        supportedSBVoltageCmds = new byte[list.size()][];
        ListIterator li = list.listIterator();
        int j = 0;
        while (li.hasNext()) 
        {
            supportedSBVoltageCmds[j++] = (byte[]) li.next();
        }

    } // endif == null

    // We've already got 'em, send 'em.
    return(bSupportedSBVoltages);

} // end sbVoltageSupported()
    
    
////////////////////////////////////////////////////////////////////////////////
/**
 * This is the value to use when a real voltage reading for a specific system
 * board voltage cannot be read.
 *
 * @return  double Default value as defined above.
 */
public double getSBDefaultVoltageValue() 
{
    return(SB_UNKNOWN_DOUBLE);
}

/*************** START OF METHODS FOR VRMs **********************************/

////////////////////////////////////////////////////////////////////////////////
/**
 * Reads the current voltage of the VRM with the given 1-based index.
 */
public double vrmCurrentVoltage(int index) 
		throws SPException 
{
	
	double result = VRM_UNKNOWN_DOUBLE;
	byte[] cmd = null;
	
	// If index in within array of possible VRM objects
	if ( index >= 1 && index <= getVRMCount() )
	{
		
		// Get the current voltage reading
		cmd = VoltageFormatter.getVRMVoltageCmd(index);
		
		cmd = session.getBase().sendCommand(cmd);
		
		result = VoltageFormatter.getVRMVoltageFromCmd(cmd, index);	
	
	} // endif vrm index is within count
	else
	{
		// user asked for a VRM that this system doesn't know about
		// shit the bed.
		if ( ASMLog.getErrorEnabled() )
		{
			ASMLog.error.println("VoltageProvider.vrmCurrentVoltage(): VRM " +
								index + " not installed.");
		}
		throw new ComponentNotInstalledException();
	} // end else vrm index is not within count
	
	return(result);
} // end vrmCurrentVoltage( int )


////////////////////////////////////////////////////////////////////////////////
/**
 * Reads the current voltages of all VRMs.
 */
public double[] vrmCurrentVoltage()
		throws SPException 
{
	// When the count is zero the arrays are empty and the batched send is still made with no
	// commands; an empty array is returned.
	int vrmCount = getVRMCount();
	double[] results = new double[vrmCount];
    
    byte[][] cmds = new byte[vrmCount][];
    
    SPCommException[] exc = new SPCommException[vrmCount];
    
    
		for (int i = 0; i < vrmCount; i++)
        {
            cmds[i] = VoltageFormatter.getVRMVoltageCmd(i + 1);
        }
        
        session.getBase().sendCommand(cmds, exc);
        
        for (int i = 0; i < vrmCount; i++) 
        {
            if (null == exc[i]) 
			{
                // Exception was null, so let's extract the voltage
                try 
				{
					// Only CmdDeviceNotAvailableException is defaulted here; any other SPException
					// from formatting propagates.
					results[i] = VoltageFormatter.getVRMVoltageFromCmd(cmds[i], i + 1);
				} catch (CmdDeviceNotAvailableException cdnae) 
				{
					// NOTE - Not sure why this would ever fire.
					// Store a non-literal error value
					results[i] = getVRMDefaultVoltageValue();
                } // end catch
            } else 
			{
                if ( ASMLog.getWarningEnabled() )
				{
                    StringBuffer sb = new StringBuffer("LIB - DC.SYS -- VoltageProvider.vrmCurrentVoltage() ");
                    sb.append("failed for index = ");
                    sb.append(i+1);
                    sb.append(".  Assigning default value.");
                    ASMLog.warning.println( sb );
                }
                if ( ASMLog.getVerboseEnabled() )
                {
                	exc[i].printStackTrace(ASMLog.verbose);
                } // endif verbose
                	
                // Store the default value
                results[i] = getVRMDefaultVoltageValue();
            } // end else error
        } // end for each cmd
	return(results);
} // end vrmCurrentVoltage()


///////////////////////////////////////////////////////////////////////////////
/**
 * This is the value to use when a real voltage reading for a specific VRM
 * cannot be read.
 *
 * @return  double  Default value as defined above.
 */
public double getVRMDefaultVoltageValue()
{
	return(VRM_UNKNOWN_DOUBLE);
}


/*************** END OF METHODS FOR VRMs ************************************/

/***********************************************************************************/
/**
 * Retrieves the number of VRMs that this server knows about.
 *
 * @return int      Number of VRMs installed in system
 * @throws CmdUnsupportedException  If reading VRM voltages is not supported
 */

protected int getVRMCount()
		throws CmdUnsupportedException 
{
    // -1 marks the count as not read yet. Once it is set, even to 0, the service processor is not
    // asked again.
    if (UNKNOWN_INT == numVrms) 
    {
        if (!session.getSupportedCommands().isSupportedSubCommand(Commands.SPC_VOLT_VRM_BASE)) 
	    {
			throw new CmdUnsupportedException("reading VRM voltages not supported");
        }
        
        // The VRM count is the number of child entries under the VRM base command.
        numVrms = session.getSupportedCommands().getNumberChildEntries(Commands.SPC_VOLT_VRM_BASE);
    }
    return(numVrms);
}	


/**
 * Retrieve the voltage thresholds for the specified voltage probe index
 *
 * @param  index  Index to volt probe for which to retrieve all thresholds
 * @return VoltageThresholds    A VoltageThresholds object containing the 
 *                                  thresholds for the specified voltage probe
 * @throws SPCommException      If an error occurs while communicating with 
 *                                  the service processor
 * @throws CmdUnsupportedException  If none of the thresholds could be read
 */
private VoltageThresholds voltageThresholds(int index) 
    throws SPException 
{
    // The index is truncated to a byte, so values above 127 wrap to negative.
    byte bIdx = (byte)index;

    // The order of these eight commands fixes the reading order below; the exc[i] checks and the
    // i++ in each block depend on it.
    byte[][] cmds = new byte[8][];
    SPCommException[] exc = new SPCommException[8];

    // Build all 8 of our threshold commands.
    int i=0;
    cmds[i++] = VoltageFormatter.getHighHardVoltageThreshCmd(bIdx);
    cmds[i++] = VoltageFormatter.getHighSoftVoltageThreshCmd(bIdx);
    cmds[i++] = VoltageFormatter.getHighWarnVoltageThreshCmd(bIdx);
    cmds[i++] = VoltageFormatter.getHighResetVoltageThreshCmd(bIdx);
    cmds[i++] = VoltageFormatter.getLowHardVoltageThreshCmd(bIdx);
    cmds[i++] = VoltageFormatter.getLowSoftVoltageThreshCmd(bIdx);
    cmds[i++] = VoltageFormatter.getLowWarnVoltageThreshCmd(bIdx);
    cmds[i++] = VoltageFormatter.getLowResetVoltageThreshCmd(bIdx);

    // Send the commands
    session.getBase().sendCommand(cmds, exc);

    // Output objects
    VoltageThresholds threshold = new VoltageThresholds();
    // Thresholds of system board voltages also fall back to the power supply default, which is the
    // same -99.99.
    double thresh = PS_UNKNOWN_DOUBLE;

    boolean bGotOne = false;
    // i is reset to walk the replies. It advances only inside a successful formatter call, so
    // after a formatting failure the next block rechecks the same slot; a later voltage would then
    // be read from the wrong reply.
    i=0;

    // Now collect the command results

    // High Hard 
    if (null != exc[i])
        throw exc[i];
    else
    {
        try {
            thresh = VoltageFormatter.getHighHardVoltageThreshFromCmd(cmds[i++], bIdx);
            threshold.setHighHardShutdown( thresh );
            bGotOne = true;
        }
        catch (SPException e) {
            threshold.setHighHardShutdown( PS_UNKNOWN_DOUBLE );
        }
    }
    
    // High Soft
    if (null != exc[i])
        throw exc[i];
    else
    {
        try {
            thresh = VoltageFormatter.getHighSoftVoltageThreshFromCmd(cmds[i++], bIdx);
            threshold.setHighSoftShutdown(thresh);
            bGotOne = true;
        }
        catch (SPException e) {
            threshold.setHighSoftShutdown(PS_UNKNOWN_DOUBLE);
        }
        
    }

    // High Warning
    if (null != exc[i])
        throw exc[i];
    else
    {
        try {
            thresh = VoltageFormatter.getHighWarnVoltageThreshFromCmd(cmds[i++], bIdx);
            threshold.setHighWarning( thresh );
            bGotOne = true;
        }
        catch (SPException e) {
            threshold.setHighWarning(PS_UNKNOWN_DOUBLE);
        }
    }
    
    // High Reset
    if (null != exc[i])
        throw exc[i];
    else
    {
        try {
            thresh = VoltageFormatter.getHighResetVoltageThreshFromCmd(cmds[i++], bIdx);
            threshold.setHighWarningReset( thresh );
            bGotOne = true;
        }
        catch (SPException e) {
            threshold.setHighWarningReset(PS_UNKNOWN_DOUBLE);
        }
    }
    
    // Low Hard 
    if (null != exc[i])
        throw exc[i];
    else
    {
        try {
            thresh = VoltageFormatter.getLowHardVoltageThreshFromCmd(cmds[i++], bIdx);
            threshold.setLowHardShutdown(thresh);
            bGotOne = true;
        }
        catch (SPException e) {
            threshold.setLowHardShutdown(PS_UNKNOWN_DOUBLE);
        }
    }
    
    // Low Soft
    if (null != exc[i])
        throw exc[i];
    else
    {
        try {
            thresh = VoltageFormatter.getLowSoftVoltageThreshFromCmd(cmds[i++], bIdx);
            threshold.setLowSoftShutdown(thresh);
            bGotOne = true;
        }
        catch (SPException e) {
            threshold.setLowSoftShutdown(PS_UNKNOWN_DOUBLE);
        }

    }

    // Low Warning
    if (null != exc[i])
        throw exc[i];
    else
    {
        try {
            thresh = VoltageFormatter.getLowWarnVoltageThreshFromCmd(cmds[i++], bIdx);
            threshold.setLowWarning( thresh );
            bGotOne = true;
        }
        catch (SPException e) {
            threshold.setLowWarning(PS_UNKNOWN_DOUBLE);
        }
    }
    
    // Low Reset
    if (null != exc[i])
        throw exc[i];
    else
    {
        try {
            thresh = VoltageFormatter.getLowResetVoltageThreshFromCmd(cmds[i++], bIdx);
            threshold.setLowWarningReset(thresh);
            bGotOne = true;
        }
        catch (SPException e) {
            threshold.setLowWarningReset(PS_UNKNOWN_DOUBLE);
        }
    }

    // At least one of the eight thresholds must have been read, otherwise the voltage is treated
    // as unsupported.
    if (bGotOne) 
    {
        return(threshold);
    }

    throw new CmdUnsupportedException("Voltage Thresholds are not Supported.");

} // end voltageThresholds()
    

////////////////////////////////////////////////////////////////////////////////
/**
 * Retrieve the voltage thresholds for the specified system board voltage
 * string    
 *
 * @param  voltString  String of SB voltage to retrieve thresholds for.
 * @return VoltageThresholds   A VoltageThresholds object containing the thresholds 
 *                              for the specified voltage probe    
 * @throws SPCommException     If an error occurs while communicating with the 
 *                             service processor
 * @throws CmdUnsupportedException  If the voltage string is unknown or no
 *                                  thresholds could be read
 */
private VoltageThresholds voltageThresholds(String voltString) 
    throws SPException 
{
    int voltIndex = -1;

    try {
        // Unknown names become CmdUnsupportedException for callers.
        voltIndex = lookupOffset(voltString);
    } catch (ComponentNotInstalledException cni) {
        // If we looped all the way through them and didn't find the requested 
        // one, 
        // this is an unsupported command.
        throw new CmdUnsupportedException();
    }

    return( voltageThresholds(voltIndex) );
} // end voltageThresholds( String )
    

////////////////////////////////////////////////////////////////////////////////
private int lookupOffset(String voltStr) 
    throws ComponentNotInstalledException 
{
    // Matching is exact and case-sensitive; the first match wins, returned 1-based, e.g. index 2
    // gives 3.
    for (int i = 0; i < VOLT_STR.length; i++) 
    {
        if (VOLT_STR[i].equals(voltStr)) 
        {
            // We want a 1-up version of i
            return i + 1;
        }
    }
    
    throw new ComponentNotInstalledException();
} // end lookupoffset()


////////////////////////////////////////////////////////////////////////////////
protected byte[][] getPSVoltageCommands(byte psIndex) throws SPException
{
 // Keys are boxed bytes, so 1-based and 0-based callers use different cache entries.
 Integer key = new Integer(psIndex);
 
 if ( !supportedPSVoltagesCmds.containsKey( key ) ) 
 {
  // Fills both maps at once. This throws if the supply is missing or out of range, and nothing is
  // cached then, so each later call asks again.
  initMapForPS(psIndex, key);
 } // endif
 
 return( (byte[][]) supportedPSVoltagesCmds.get( key ) );
} // end getPSVoltageCommands()


////////////////////////////////////////////////////////////////////////////////
protected boolean[] getPSVoltagesSupported(byte psIndex) throws SPException
{
 Integer key = new Integer(psIndex);
 
 if ( !bSupportedPSVoltages.containsKey( key ) ) 
 {
  initMapForPS(psIndex, key);
 } // endif
 
 return( (boolean[]) bSupportedPSVoltages.get( key ) );
} // end getPSVoltagesSupported()


////////////////////////////////////////////////////////////////////////////////
protected void initMapForPS(byte psIndex, Integer key) 
        throws DataInvalidException , ComponentNotInstalledException, SPException
{
   
    StringBuffer sb = null;
    boolean bVerbose = ASMLog.getVerboseEnabled();
    
    // If the power supply isn't installed,
    if ( !getPSInstalled(psIndex) ) 
    {
        if ( ASMLog.getInfoEnabled() ) 
        {
            sb = new StringBuffer("LIB - DC.SYS -- VoltageProvider.initMapForPS(");
            sb.append(psIndex);
            sb.append(") is not installed.");
            ASMLog.info.println(sb);
        }
        throw new ComponentNotInstalledException("not installed");
    } 
    
// Else, go to town.
    if ( bVerbose ) 
    {
        sb = new StringBuffer("LIB - DC.SYS -- VoltageProvider.initMapForPS(");
        sb.append(psIndex);
        sb.append(") entered.");
        ASMLog.verbose.println(sb);
    }
    
    SupportedCommands supported = session.getSupportedCommands();
    
    byte[] cmd = null;
    
    // Build the array conditionally, we don't know how many of these may be supported.  
    ArrayList list = new ArrayList(6);
    
    boolean[] bSupported = new boolean[6];
    
    byte vIndex = 0;
    // Iterate over the voltages for this PS
    for (vIndex = 0; vIndex < 6; vIndex++)
    {
        // Command is the power supply base, then the supply number, then the voltage number 1 to
        // 6.
        cmd = CommandFormatter.addExt(Commands.SPC_VOLT_PS_BASE, psIndex);        
        cmd = CommandFormatter.addExt(cmd, (byte) ( vIndex + 1) );
        Dump.dump(ASMLog.verbose,
                    "LIB - DC.SYS -- VoltageProvider.initMapForPS()",
                    cmd);
        //If the command is supported by this implementation,
        if ( supported.isSupportedCommand(cmd) ) 
        {
            // then add it to our list.
            list.add( CommandFormatter.format(cmd) );
            // We support this command
            bSupported[vIndex] = true;
        } // endif supported
    } // next vIndex
    
    // Allocate the right number of rows for this command
    byte[][] supportedCmds = new byte[list.size()][];
    
    // supportedCmds is still empty here, but its length is already final.
    if ( bVerbose ) 
    {
        sb = new StringBuffer("LIB - DC.SYS -- VoltageProvider.initMapForPS(");
        sb.append(psIndex);
        sb.append(") added ");
        sb.append(supportedCmds.length);
        sb.append(" commands.");
        ASMLog.verbose.println(sb);
    }
    
    ListIterator li = list.listIterator();
    int j = 0;
    while (li.hasNext()) 
    {
        supportedCmds[j++] = (byte[]) li.next();
    } // end while we have more
    
// Update the maps with the latest values
    supportedPSVoltagesCmds.put(key, supportedCmds);
    bSupportedPSVoltages.put(key, bSupported);

    return;
    
} // end initMapForPS()


////////////////////////////////////////////////////////////////////////////////
protected boolean[] getPSInstalled() throws SPException
{
 // Fetched once and cached. If the fuel gauge read fails, four supplies are assumed present, and
 // that guess is cached too.
 if ( installedPSs == null ) 
 {
 	try {
	 	installedPSs = fuelGaugeProvider.getPSInstalled();
	 } catch (SPException spe) {
	 	// The warning is printed without checking the log level.
	 	ASMLog.warning.println("LIB - DC.SYS -- " +
			"VoltageProvider.getPSInstalled() defaulting to four installed.");
		installedPSs = new boolean[] { true, true, true, true };
	} // end try-catch (SPException)
 } // endif
 return installedPSs;
} // end getPSInstalled()


////////////////////////////////////////////////////////////////////////////////
protected boolean getPSInstalled(byte psIndex) 
	throws DataInvalidException
		   , SPException 
{
 
 // psIndex is 1-based; 0 and negative byte values are rejected.
 if ( psIndex < 1 ) 
  {
   if ( ASMLog.getWarningEnabled() )
   {
    StringBuffer sb = new StringBuffer("LIB - DC.SYS -- ");
    sb.append("VoltageProvider.getPSInstalled(");
    sb.append(psIndex);
    sb.append(") bad input parm.");
    ASMLog.warning.println(sb);
   } // endif warning
   throw new DataInvalidException("bad PS index");
  } // endif psIndex < 1
  
  boolean[] bInstalled = getPSInstalled();
  
 // Upper bound is the installed array length, e.g. 4 after the fallback.
 if ( psIndex > bInstalled.length ) 
  {
   if ( ASMLog.getWarningEnabled() )
   {
    StringBuffer sb = new StringBuffer("LIB - DC.SYS -- ");
    sb.append("VoltageProvider.getPSInstalled(");
    sb.append(psIndex);
    sb.append(") input parm exceeds possible.");
    ASMLog.warning.println(sb);
   } // endif warning
   throw new DataInvalidException("bad PS index");
  } // endif psIndex > possible
  
 return bInstalled[ psIndex - 1 ];
} // end getPSInstalled( byte )


////////////////////////////////////////////////////////////////////////////////
} // end class
