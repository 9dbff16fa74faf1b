/*
 * Builds a HawkAlertDescriptor for a voltage alert. The voltage provider's per-index names,
 * thresholds and recommended values are lined up through its offset list, and each flagged voltage
 * index is sorted into one of four groups: under or over shutdown, or under or over recommended.
 * Each non-empty group adds one localized message from the H8AlertResponseStrings bundle, and set
 * VRM error bits add a single or multiple VRM failure message. Severity ends at 69 when a shutdown
 * or VRM group applies, at 87 when only recommended groups apply, and at 73 with the normal text
 * when no voltage or VRM bit is set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.HawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class H8LogDescriptorFormatter
{
  protected HawkCmdInterfaceFactory factory = null;
  
  public H8LogDescriptorFormatter(HawkCommSession _session)
  throws SPException
  {
    // The factory is looked up once per formatter, and each voltage alert then asks it for the
    // system board voltage provider.
    factory = HawkCmdInterfaceFactory.getHawkCmdFactoryInstance(_session);
  }
  
  public HawkAlertDescriptor getAlertDescriptorForAlertVoltage(AlertVoltageResponse alertVoltage)
  throws SPException
  {
    HawkAlertDescriptor desc = new HawkAlertDescriptor();
    
    HawkSystemBoardVoltageProvider volt_prov = (HawkSystemBoardVoltageProvider)factory.getSystemBoardVoltageProvider(false);
    
    String[] indexStringMap  = volt_prov.getStringsForHawkIndexList();    // gets all the index Strings
    VoltageThresholds[] all_thresholds = volt_prov.sbVoltageThresholds(); // gets the system board voltage thresholds
    double[] recommendedVoltages = volt_prov.getRecommendedVoltagesForHawkIndexList();
    int[] offsetMap = volt_prov.getOffsetsList();
    
    // assign the thresholds for the system board voltage thresholds 
    VoltageThresholds[] thresholds = new VoltageThresholds[offsetMap.length];
    // offsetMap[i] is the position in the full threshold array for voltage index i, so
    // thresholds[i] lines up with indexStringMap[i] and recommendedVoltages[i]; for example, an
    // offsetMap of {2, 0} makes thresholds[0] equal all_thresholds[2]. Every offset must be a
    // valid index into all_thresholds.
    for (int i=0; i<offsetMap.length; i++) {
      thresholds[i] = all_thresholds[offsetMap[i]];
    }
    
    if ( (volt_prov == null) || (indexStringMap == null) || (recommendedVoltages == null) ){
      desc.setDescriptorString(new String("Error: volt_prov = "+volt_prov+"  indexStringMap = "+indexStringMap+"   recommendedVoltages = "+recommendedVoltages));
    } 
    
    StringBuffer retVal = new StringBuffer();
    StringBuffer logEntryParams = new StringBuffer();
    StringBuffer pfaUnderParams = new StringBuffer();
    StringBuffer pfaOverParams = new StringBuffer();
    StringBuffer shutdownUnderParams = new StringBuffer();
    StringBuffer shutdownOverParams = new StringBuffer();
    // One slot, reused for every MessageFormat call; each group overwrites slot 0 with its own
    // list before formatting.
    Object formatParams[] = new Object[1];
    
    // getBundle(String) resolves the bundle for the default locale.
    ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");
    
    boolean bVoltsBad = false;
    if (UtilityFormatter.getNumSetBits(alertVoltage.getVoltageIndex()) > 0) {
      int voltsBadCount = 0;
      int underPfaCount = 0;
      int underShutdownCount = 0;
      int overPfaCount = 0;
      int overShutdownCount = 0;
      bVoltsBad = true;
      // voltsBad[i] marks voltage index i as flagged, and i also indexes thresholds,
      // indexStringMap and recommendedVoltages, so those arrays need at least as many entries as
      // voltsBad.
      boolean[] voltsBad = UtilityFormatter.convertIntToBooleanArray(alertVoltage.getVoltageIndex(), alertVoltage.getNumVoltages());
      for (int i=0; i<voltsBad.length; i++) {
        if (voltsBad[i]) {
          voltsBadCount++;
          double currentVoltage = alertVoltage.getVoltage(i);
          // Shutdown limits are tested before the recommended value, so a reading at or below
          // lowHardShutdown is reported only as a shutdown, even though it is also below the
          // recommended value. A flagged reading exactly equal to its recommended value joins no
          // group.
          if (currentVoltage <= thresholds[i].lowHardShutdown()) {
            // Pre-increment puts the separator only before the second and later names, giving
            // lists such as "A, B".
            if (++underShutdownCount > 1) {
              shutdownUnderParams.append(", ");
            }
            shutdownUnderParams.append(indexStringMap[i]);
          } else if (currentVoltage >= thresholds[i].highHardShutdown()) {
            if (++overShutdownCount > 1) {
              shutdownOverParams.append(", ");
            } 
            shutdownOverParams.append(indexStringMap[i]);
          } else if (currentVoltage < recommendedVoltages[i]) {
            if (++underPfaCount > 1) {
              pfaUnderParams.append(", ");
            }
            pfaUnderParams.append(indexStringMap[i]);
          } else if (currentVoltage > recommendedVoltages[i]) {
            if (++overPfaCount > 1) {
              pfaOverParams.append(", ");
            }
            pfaOverParams.append(indexStringMap[i]);
          }
        }
      }
      // Severity is set by each group that applies, but a PFA warning (87) never replaces a
      // shutdown error (69).
      if (underShutdownCount > 0) {
        formatParams[0] = shutdownUnderParams.toString();
        desc.setSeverity((byte) 69);
        // Group messages are appended back to back with no separator, in the order under shutdown,
        // over shutdown, under recommended, over recommended.
        retVal.append(MessageFormat.format(logEntryResource.getString("VOLT_SRC_UNDER_SHUTOFF"), formatParams));
      }
      if (overShutdownCount > 0) {
        formatParams[0] = shutdownOverParams.toString();
        desc.setSeverity((byte) 69);
        retVal.append(MessageFormat.format(logEntryResource.getString("VOLT_SRC_OVER_SHUTOFF"), formatParams));
      }
      if (underPfaCount > 0) {
        formatParams[0] = pfaUnderParams.toString();
        if (underShutdownCount + overShutdownCount == 0) {
          desc.setSeverity((byte) 87);
        }
        retVal.append(MessageFormat.format(logEntryResource.getString("VOLT_SRC_UNDER_RECOMMENDED"), formatParams));
      }
      if (overPfaCount > 0) {
        formatParams[0] = pfaOverParams.toString();
        if (underShutdownCount + overShutdownCount == 0) {
          desc.setSeverity((byte) 87);
        }
        retVal.append(MessageFormat.format(logEntryResource.getString("VOLT_SRC_OVER_RECOMMENDED"), formatParams));
      }
    }
    
    
    boolean bVRMsBad = false;
    if (UtilityFormatter.getNumSetBits(alertVoltage.getVRMError()) > 0) {
      bVRMsBad = true;
      // VRM bits are always expanded to 8 entries, and bit i names VRM_MAP[i].
      boolean[] vrmsBad = UtilityFormatter.convertIntToBooleanArray(alertVoltage.getVRMError(), 8);
      int vrmsBadCount = 0;
      logEntryParams = new StringBuffer();
      for (int i=0; i<vrmsBad.length; i++) {
        if (vrmsBad[i]) {
          // The same separator rule as the voltage groups: the first name is appended bare and
          // later names get a leading ", ".
          if (++vrmsBadCount > 1) {
            logEntryParams.append(", ");
            logEntryParams.append(AlertVoltageResponse.VRM_MAP[i]);
          } else {
            logEntryParams.append(AlertVoltageResponse.VRM_MAP[i]);
          }
        }
      }
      formatParams[0] = logEntryParams.toString();
      // Both branches set severity 69 and differ only in the message key; for example, two set
      // bits give MULTIPLE_VRM_FAILURE with "X, Y" as its parameter.
      if (vrmsBadCount > 1) {
        desc.setSeverity((byte) 69);
        retVal.append(MessageFormat.format(logEntryResource.getString("MULTIPLE_VRM_FAILURE"), formatParams));
      } else {
        desc.setSeverity((byte) 69);
        retVal.append(MessageFormat.format(logEntryResource.getString("SINGLE_VRM_FAILURE"), formatParams));
      }
    }
    
    // This runs only when neither bit mask had any bit set. Flagged voltages that fell into no
    // group still skip it and leave the descriptor text empty.
    if (!bVoltsBad && !bVRMsBad) {
      desc.setSeverity((byte) 73);
      retVal.append(logEntryResource.getString("VOLT_NORMAL"));
      retVal.append(" ");
      retVal.append(logEntryResource.getString("VRM_NORMAL"));
    }
    
    desc.setDescriptorString(retVal.toString());
    return desc;
  }
}
