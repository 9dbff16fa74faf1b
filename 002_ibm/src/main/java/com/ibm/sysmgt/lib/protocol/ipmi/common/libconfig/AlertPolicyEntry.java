/*
 * Holds one alert policy table entry: its entry and policy numbers, enable flag, policy action,
 * channel, destination selector and alert string settings. Each field has its own getter and
 * setter, and toString lists them all together. No value is range-checked, so callers must keep
 * numbers and selectors within whatever the target table accepts.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

public class
AlertPolicyEntry {
   /**
    * Candidate values for the policy field; setPolicy stores any byte and does not limit it to
    * these five.
    */
   public static final byte ALERT_POLICY_ALWAYS         = 0;
   public static final byte ALERT_POLICY_NEXT           = 1;
   public static final byte ALERT_POLICY_DONE           = 2;
   public static final byte ALERT_POLICY_NEXT_CHANNEL   = 3;
   public static final byte ALERT_POLICY_NEXT_DEST_TYPE = 4;

   /**
    * Every field starts at zero or false, so a fresh entry reads as entry 0, policy 0, disabled,
    * with policy action equal to ALERT_POLICY_ALWAYS.
    */
   protected int     entryNum = 0;
   protected int     policyNum = 0;
   protected boolean enabled = false;
   protected byte    policy = 0;
   protected int     channelNum = 0;
   protected byte    destSelect = 0;
   protected boolean eventSpecific = false;
   protected byte    alertStringSetSelect = 0;

   public void setEntryNumber(int _entryNum) {
      entryNum = _entryNum;
   }

   public int getEntryNumber() {
      return entryNum;
   }

   public void setPolicyNumber(int _policyNum) {
      policyNum = _policyNum;
   }

   public int getPolicyNumber() {
      return policyNum;
   }

   public void setEnabled(boolean _enabled) {
      enabled = _enabled;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public void setPolicy(byte _policy) {
      policy = _policy;
   }

   public byte getPolicy() {
      return policy;
   }

   public void setChannelNumber(int _channelNum) {
      channelNum = _channelNum;
   }

   public int getChannelNumber() {
      return channelNum;
   }

   public void setDestinationSelector(byte _destSelect) {
      destSelect = _destSelect;
   }

   public byte getDestinationSelector() {
      return destSelect;
   }

   public void setAlertStringEventSpecific(boolean _eventSpecific) {
      eventSpecific = _eventSpecific;
   }

   /**
    * Reads the flag that setAlertStringEventSpecific stores.
    */
   public boolean alertStringIsEventSpecific() {
      return eventSpecific;
   }

   public void setAlertStringSetSelector(byte _alertStringSetSelect) {
      alertStringSetSelect = _alertStringSetSelect;
   }

   public byte getAlertStringSetSelector() {
      return alertStringSetSelect;
   }

   /**
    * Builds one line with every field in declaration order; byte fields print as signed decimals,
    * so a selector stored as 0xFF appears as -1.
    */
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("AlertPolicyEntry (");
      sb.append("entryNum="); sb.append(entryNum); sb.append(", ");
      sb.append("policyNum="); sb.append(policyNum); sb.append(", ");
      sb.append("enabled="); sb.append(enabled); sb.append(", ");
      sb.append("policy="); sb.append(policy); sb.append(", ");
      sb.append("channelNum="); sb.append(channelNum); sb.append(", ");
      sb.append("destSelect="); sb.append(destSelect); sb.append(", ");
      sb.append("eventSpecific="); sb.append(eventSpecific); sb.append(", ");
      sb.append("alertStringSetSelect="); sb.append(alertStringSetSelect); sb.append(")");

      return sb.toString();
   }
}
