package com.ibm.sysmgt.lib.system.power;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StatusProvider;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Converts power supply readings into MonitoredEntityStatus entries. A type of 1 marks a problem
 * and 0 marks normal. The code is a four-byte event identifier.
 */
public class PowerSupplyStatusProvider implements StatusProvider {
  
  /***********************************************************
  * Class Attributes
  ***********************************************************/

  // Maximum number of power supplies that will be monitored
  public static final int MAXIMUM_PS_SUPPORTED = 4;
  
  // event type codes for applicable events which can occur
  // (corresponds to 'Power Supply fuel gauge is below the minimum value' severity)
  public static final byte[] CODE_LOW_FUEL = {(byte)0x08, (byte)0x08,
                                        (byte)0x00, (byte)0x02};
  // (corresponds to 'Power Supply redundancy has been lost' severity)
  public static final byte[] CODE_REDUNDANCY = {(byte)0x08, (byte)0x08,
                                        (byte)0x00, (byte)0x01};

    
  /***********************************************************
  * Class References - the interface factory is used to
  * query the system status
  ***********************************************************/
  protected SPInterfaceFactory factory = null;

  /**
   * Constructor PowerSupplyStatusProvider.
   * Parameters:  _factory - interface factory
   */
  public PowerSupplyStatusProvider (SPInterfaceFactory _factory) {

    factory = _factory;

  }  // End PowerSupplyStatusProvider ()


  /***********************************************************
  * Status methods - used to add the status of the power supplies
  *   to the collection of MonitoredEntityStatus elements which has
  * been passed in.
  ***********************************************************/

  /**
   * add the status of all power supplies to the collection of 
   * MonitoredEntityStatus elements which has been passed in.
   * @param _systemStatus
   */
  public void 
  addStatus(Vector _systemStatus) {

    ASMLog.verbose.println("LIB - SYS -- PowerSupplyStatusProvider.addStatus() entered");

    
    // check all of the power supplies
    boolean[] installed = null;
    boolean[] failed = null;
    byte[] code = null;
    int type = 0;
    
    // The provider is used without a null check.
    FuelGaugeProviderInterface provider = factory.getFuelGaugeProvider (true);
    
    try {
      // Get the individual power supply statuses
      installed = provider.getPSInstalled();
      failed = provider.getPSFailed();

      // At most four slots are reported, even if the hardware reports more. For example, six slots
      // give limit 4.
      int limit = Math.min(MAXIMUM_PS_SUPPORTED, installed.length);

      // A failure here skips only the per-supply entries; the low fuel and redundancy checks below
      // still run.
      addIndividualStatus (_systemStatus, installed, failed, 0, limit);

    } catch (SPException spe) {
      
      ASMLog.warning.println("LIB - SYS -- PowerSupplyStatusProvider.addStatus() failed to query power supply status: " + spe);
      
    } 
    
    try {
      
      // determine if we are low on fuel
      code = CODE_LOW_FUEL;
      
      // One entry is always added, carrying type 1 for low fuel and 0 otherwise, so the status can
      // clear as well as raise.
      if (provider.rInLowFuelState() == true) {
        
        type = 1;
        
      } else {
        
        type = 0;
      }

      _systemStatus.add(new MonitoredEntityStatus(type, code));
      
    } catch (SPException spe) {
      
      ASMLog.warning.println("LIB - SYS -- PowerSupplyStatusProvider.addStatus() failed to query low fuel status: " + spe);
      
    }

    try {
      
      // determine if we have redundant power
      code = CODE_REDUNDANCY;
      
      // The sense is inverted: having redundancy is normal (0), and losing it gives 1.
      if (provider.rRedundancyStatus() == true) {
        
        type = 0;
        
      } else {
        
        type = 1;
      }

      _systemStatus.add(new MonitoredEntityStatus(type, code));
      
    } catch (SPException spe) {
      
      ASMLog.warning.println("LIB - SYS -- PowerSupplyStatusProvider.addStatus() failed to query redundancy status: " + spe);
      
    }

    
  } // End addStatus ()

  /**
   * Add the status of the power supply identified by the passed in index
   * to the collection of MonitoredEntityStatus elements.
   *
   * @param _systemStatus - input vector with the current system status
   * @param _index - index indicating which power supply to add status for
   *
   */
  public void 
  addStatus(Vector _systemStatus, int _index) {
    
    ASMLog.verbose.println("LIB - SYS -- PowerSupplyStatusProvider.addStatus() entered");

    int limit = 0;
    
    // check all of the power supplies
    boolean[] installed = null;
    boolean[] failed = null;
    
    FuelGaugeProviderInterface provider = factory.getFuelGaugeProvider (true);
    
    
    try {
      
      // Get the individual power supply statuses
      installed = provider.getPSInstalled();
      failed = provider.getPSFailed();

      // Try to determine how many power supplies there should be
      limit = Math.min(MAXIMUM_PS_SUPPORTED, installed.length);
      
      // Unlike the all-supply path, _index is not clamped to limit. An index past the array length
      // throws ArrayIndexOutOfBoundsException, which SPException does not catch.
      addIndividualStatus (_systemStatus, installed, failed, _index, _index+1);
      
    } catch (SPException spe) {
      
      ASMLog.warning.println("LIB - SYS -- PowerSupplyStatusProvider.addStatus() failed to query power supply status: " + spe);
      
    }
      
  } // End addStatus ()

  /**
   * Add status for power supplies starting at _startIdx, and continuing through
   *	and ending before _endIdx.  Only power supply statuses with
   * indices from _startIdx (inclusive) to _endIdx (exclusive) are 
   * added to the systemStatus variable
   * @param systemStatus
   * @param installed
   * @param failed 
   * @param _startIdx
   * @param _endIdx
   */
  public void addIndividualStatus (
    Vector systemStatus, 
    boolean [] installed, 
    boolean [] failed, 
    int _startIdx,
    int _endIdx) {
    
      int type = 0;
      byte [] code = null;

      ASMLog.verbose.println("LIB - SYS -- PowerSupplyStatusProvider.addStatus() entered");

      // Expects 0 <= _startIdx and _endIdx no greater than the length of both arrays.
      for (int i=_startIdx; i < _endIdx; i++) {
          
        if (installed[i] == true) {
            
          // The last byte is the 1-based supply number, so slot 0 gives 0x01.
          code = new byte[] {(byte)0x08, (byte)0x20,
                                (byte)0x00, (byte)(i+1)};

          if (failed[i] == true) {
              
              ASMLog.info.println("PowerSupplyStatusProvider found ps" + (i+1) + " installed, but failed.");
            
              type = 1;
            
          } else {
              
              ASMLog.info.println("PowerSupplyStatusProvider found ps" + (i+1) + " installed and good.");

              type = 0;
          }

        } else {

          ASMLog.info.println ("PowerSupplyStatusProvider found ps" + (i+1) + " not installed.");
          
          // An empty slot is always reported as a problem, using a different event code from a
          // failed supply.
          code = new byte[] {(byte)0x08, (byte)0x21,
                                (byte)0xE0, (byte)(i+1)};
          
          type = 1;
          
        } // end PS was installed

        // A new code array is built for each supply, so the entries never share one.
        systemStatus.add(new MonitoredEntityStatus(type, code));
        
      } // end for loop
  
  } // end addIndividualStatus

} // class PowerSupplyStatusProvider
