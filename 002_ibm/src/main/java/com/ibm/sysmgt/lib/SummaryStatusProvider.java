package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.status.FanStatusProvider;
import com.ibm.sysmgt.lib.system.status.PowerSupplyStatusProvider;
import com.ibm.sysmgt.lib.system.status.TemperatureStatusProvider;
import com.ibm.sysmgt.lib.system.status.VoltageStatusProvider;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * SummaryStatusProvider class
 *
 * This class provides a Vector of Data Objects for the different system status providers
 * This provides a generic mechanism to get status from a machine.
 */
public class SummaryStatusProvider {
   /**
    * Public constant byte arrays. Their contents can be changed by any caller because arrays are
    * mutable.
    */
   public static final byte[] FAN_BASE = new byte[] {0x0A,0x02,0x60,0x01};
   public static final byte[] PS_BASE = new byte[] {0x08,0x20,0x00,0x01};

  /**
   * Each status call builds a new factory from this provider. No factory is cached.
   */
  protected CommProvider provider = null;

   /**
    * Gets and instance of this Provider.
    *
    * @param provider CommProvider reference to get status information from.
    */
  public static SummaryStatusProvider getSummaryStatusProvider(CommProvider provider) {
    return new SummaryStatusProvider(provider);
  }
   /**
    * Constructs a new SummaryStatusProvider for specified CommProvider
    *
    * @param _provider CommProvider reference to get status information from.
    */
  protected SummaryStatusProvider(CommProvider _provider) {
    this.provider = _provider;
  }

   /**
    * Builds a Vector of Data Objects describing status for each type of sensor in the system
    *
    */
  public Vector getStatus()
  {
      Vector status = new Vector();
      try
      {
          // An unknown hardware family throws here and is logged. The caller then gets an empty
          // Vector, not an exception.
          SPInterfaceFactory factory = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(this.provider);
          (new PowerSupplyStatusProvider(factory)).addStatus(status);
          (new VoltageStatusProvider(factory)).addStatus(status);
          (new FanStatusProvider(factory)).addStatus(status);
          (new TemperatureStatusProvider(factory)).addStatus(status);
      }
      catch(SPException spe)
      {
          ASMLog.warning.println("SummaryStatusProvider.getStatus() Caught "+spe);
      }
      // This may be a partial result. If a later provider throws SPException, the entries added
      // before it are kept. The order is power supply, voltage, fan, then temperature.
      return status;
  }

   /**
    * Builds a Vector of Data Objects describing a power supply
    *
    * @param index The index of the power supply from which to get data.
    */
  public Vector getPsStatus(int index) {
      Vector status = new Vector();
      try
      {
          SPInterfaceFactory factory = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(this.provider);
          (new PowerSupplyStatusProvider(factory)).addStatus(status,index);
      }
      catch(SPException spe)
      {
          ASMLog.warning.println("SummaryStatusProvider.getPsStatus() Caught "+spe);
      }
      // The Vector is empty when the factory or the power supply lookup fails with an SPException.
      return status;
  }
}
