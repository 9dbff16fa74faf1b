/*
 * Wraps a generic IPMI response and decodes Get PEF Configuration reply bytes found at
 * responseOffset within responseData. getInstance accepts only NetFn 5 with command 19, and it
 * raises command-specific and inherited completion-code exceptions before returning the object.
 * Byte 0 is the parameter revision; from offset 1 on, the same bytes can be read as an
 * event-filter count, an event-filter entry, an alert-policy count or an alert-policy entry. Which
 * reading is right depends on the parameter that was requested. getEventFilter and
 * getAlertPolicyEntry call the individual getters and copy their results into EventFilter and
 * AlertPolicyEntry objects.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.AlertPolicyEntry;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.EventFilter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.Unsigned;
import com.ibm.util.debug.ASMLog;

/**
 * Response object for the IPMI Get PEF Configuration Command.
 *
 */

public class GetPEFConfigResponse extends IPMIResponse {

  // Internal constants
  private final String logPrefix = "GetPEFConfigResponse: ";
  // Completion codes
  public static final byte COMPL_CODE_PARAM_UNSUPPORTED = (byte)0x80;

  // Offsets and related values
  protected static final int OFFSET_PARAMETER_REVISION            = 0x00;

  protected static final int OFFSET_NUM_EVT_FILTERS               = 0x01;
  /**
   * Keeps the low 7 bits, so the count is 0 to 127; e.g. 0x85 gives 5.
   */
  protected static final int MASK_NUM_EVT_FILTER                  = 0x7F;

  protected static final int OFFSET_EVT_FILTER_NUM                = 0x01;
  protected static final int OFFSET_EVT_FILTER_CONFIG             = 0x02;
  protected static final int MASK_EVT_FILTER_NUM                  = 0x7F;
  /**
   * The (byte) cast makes this int -128, i.e. 0xFFFFFF80, which is the same value as the
   * ~MASK_EVT_FILTER_NUM that isEventFilterEnabled uses.
   */
  protected static final int MASK_EVT_FILTER_ENABLED              = (byte)0x80;
  protected static final int MASK_EVT_FILTER_CONFIG_TYPE          = 0x60;
  /**
   * The config type occupies bits 6 and 5 of the config byte; shifting right by 5 leaves a value
   * from 0 to 3.
   */
  protected static final int SHIFT_EVT_FILTER_CONFIG_TYPE         = 0x05;
  protected static final int OFFSET_EVT_FILTER_ACTION             = 0x03;
  protected static final int OFFSET_EVT_FILTER_ALERT_POLICY_NUM   = 0x04;
  protected static final int OFFSET_EVT_FILTER_EVENT_SEVERITY     = 0x05;
  /**
   * The generator ID spans two bytes, 6 and 7, which is why sensor type follows at 8.
   */
  protected static final int OFFSET_EVT_FILTER_GENERATOR_ID       = 0x06;
  protected static final int OFFSET_EVT_FILTER_SENSOR_TYPE        = 0x08;
  protected static final int OFFSET_EVT_FILTER_SENSOR_NUM         = 0x09;
  protected static final int OFFSET_EVT_FILTER_EVENT_TRIGGER      = 0x0A;
  /**
   * The event offset mask also spans two bytes, 0x0B and 0x0C, so the data-1 AND mask starts at
   * 0x0D.
   */
  protected static final int OFFSET_EVT_FILTER_EVENT_OFFSET_MASK  = 0x0B;
  /**
   * Each of the three event data bytes has an AND mask followed by two compare bytes, laid out as
   * consecutive triples that end at 0x15.
   */
  protected static final int OFFSET_EVT_FILTER_DATA1_AND_MASK     = 0x0D;
  protected static final int OFFSET_EVT_FILTER_DATA1_COMPARE1     = 0x0E;
  protected static final int OFFSET_EVT_FILTER_DATA1_COMPARE2     = 0x0F;
  protected static final int OFFSET_EVT_FILTER_DATA2_AND_MASK     = 0x10;
  protected static final int OFFSET_EVT_FILTER_DATA2_COMPARE1     = 0x11;
  protected static final int OFFSET_EVT_FILTER_DATA2_COMPARE2     = 0x12;
  protected static final int OFFSET_EVT_FILTER_DATA3_AND_MASK     = 0x13;
  protected static final int OFFSET_EVT_FILTER_DATA3_COMPARE1     = 0x14;
  protected static final int OFFSET_EVT_FILTER_DATA3_COMPARE2     = 0x15;

  protected static final int MASK_EVT_FILTER_ACTION               = 0x3F;
  protected static final int MASK_EVT_FILTER_ALERT_POLICY_NUM     = 0x0F;

  protected static final int OFFSET_NUM_ALERT_POLICY_ENTRIES      = 0x01;
  protected static final int MASK_NUM_ALERT_POLICY_ENTRIES        = 0x7F;

  protected static final int OFFSET_ALERT_POLICY_ENTRY_NUM        = 0x01;
  protected static final int OFFSET_ALERT_POLICY_ENTRY_POLICY     = 0x02;
  protected static final int OFFSET_ALERT_POLICY_ENTRY_DESTINATION = 0x03;
  protected static final int OFFSET_ALERT_POLICY_ENTRY_STRING_KEY = 0x04;

  protected static final int MASK_ALERT_POLICY_ENTRY_NUM             = 0x7F;
  /**
   * The policy byte at offset 2 packs the policy number (bits 7–4), the enabled flag (bit 3) and
   * the policy (bits 2–0); e.g. 0x2B gives number 2, enabled true and policy 3.
   */
  protected static final int MASK_ALERT_POLICY_ENTRY_POLICY_NUMBER   = 0xF0;
  protected static final int SHIFT_ALERT_POLICY_ENTRY_POLICY_NUMBER  = 0x04;
  protected static final int MASK_ALERT_POLICY_ENTRY_ENABLED         = 0x08;
  protected static final int MASK_ALERT_POLICY_ENTRY_POLICY          = 0x07;
  /**
   * The destination byte at offset 3 packs the channel number (bits 7–4) and the destination
   * selector (bits 3–0); the string-key byte at offset 4 packs the event-specific flag (bit 7) and
   * the string set selector (bits 6–0).
   */
  protected static final int MASK_ALERT_POLICY_ENTRY_CHANNEL_NUMBER  = 0xF0;
  protected static final int SHIFT_ALERT_POLICY_ENTRY_CHANNEL_NUMBER = 0x04;
  protected static final int MASK_ALERT_POLICY_ENTRY_DEST_SELECTOR   = 0x0F;
  protected static final int MASK_ALERT_POLICY_ENTRY_EVENT_SPECIFIC  = 0x80;
  protected static final int MASK_ALERT_POLICY_ENTRY_STRING_SET_SELECT = 0x7F;

  /** Instantiates this response.
   *
   */
  public static GetPEFConfigResponse getInstance(IPMIResponse genericResp)
                       throws SPException {
    // Only this NetFn/command pair is wrapped; anything else throws CmdMismatchException.
    if((genericResp.getNetFn() == 5) &&
       (genericResp.getCmd() == 19)) {
      GetPEFConfigResponse resp = new GetPEFConfigResponse(genericResp);
      // Called before returning, so an error reply surfaces as an exception instead of a usable
      // object.
      resp.cmdSpecificCompletionCodeToException();
      return resp;
    }
    else {
      throw new CmdMismatchException();
    }
  }

  protected GetPEFConfigResponse(IPMIResponse resp) {
    super(resp);
  }


  public void cmdSpecificCompletionCodeToException() throws SPException {
    // The command-specific check runs first, so 0x80 maps to CmdUnsupportedException before the
    // inherited handling sees it.
    completionCodeToException(getCompletionCode());
    super.cmdSpecificCompletionCodeToException();
  }

  /** Converts completion codes specific to this command to exceptions */
  public static void completionCodeToException(byte code)
      throws SPException {
    // Only 0x80 throws; all other codes fall through to the superclass check.
    switch(code){
      case COMPL_CODE_PARAM_UNSUPPORTED:
        ASMLog.warning.println("LIB - IPMI -- GetPEFConfigResponse.completionCodeToException() parameter unsupported");
        throw new CmdUnsupportedException("parameter unsupported");
    }
  }

  /** Return number of entries in PEF configuration table */
  public int getNumOfEventFilters() {
    return responseData[responseOffset + OFFSET_NUM_EVT_FILTERS]
                             & MASK_NUM_EVT_FILTER;
  }

  public int getEventFilterNum() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_NUM]
                             & MASK_EVT_FILTER_NUM;
  }

  public boolean isEventFilterEnabled() {
    // ~MASK_EVT_FILTER_NUM keeps bit 7 of the sign-extended byte along with the sign-copied upper
    // bits, so the result is true exactly when bit 7 is set; e.g. 0xC0 gives true and 0x40 gives
    // false.
    return (responseData[responseOffset + OFFSET_EVT_FILTER_CONFIG]
                             & ~MASK_EVT_FILTER_NUM)!=0;
  }

  public byte getEventFilterConfigType() {
    // Masking with 0x60 clears the sign-extended bits before the unsigned shift, giving 0 to 3;
    // e.g. 0xC0 gives 0x40 >>> 5 = 2.
    return (byte)((responseData[responseOffset + OFFSET_EVT_FILTER_CONFIG]
                             & MASK_EVT_FILTER_CONFIG_TYPE) >>> SHIFT_EVT_FILTER_CONFIG_TYPE);
  }

  /**
   * Keeps the low 6 bits of the action byte, 0 to 63.
   */
  public byte getEventFilterActionsMask() {
    return (byte)(responseData[responseOffset + OFFSET_EVT_FILTER_ACTION]
			     & MASK_EVT_FILTER_ACTION);
  }

  /**
   * Keeps the low 4 bits, so the policy number is 0 to 15.
   */
  public int getEventFilterAlertPolicyNumber() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_ALERT_POLICY_NUM]
			     & MASK_EVT_FILTER_ALERT_POLICY_NUM;
  }

  /**
   * Severity, sensor type, trigger and the data mask and compare bytes are returned raw, so values
   * of 0x80 and above arrive as negative bytes.
   */
  public byte getEventFilterEventSeverity() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_EVENT_SEVERITY];
  }

  public int getEventFilterGeneratorID() {
    // Reads both generator ID bytes through IntelByteBuffer.ReadUSHORT and returns them as one
    // int.
    return IntelByteBuffer.ReadUSHORT(responseData,
                 responseOffset + OFFSET_EVT_FILTER_GENERATOR_ID);
  }

  public byte getEventFilterSensorType() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_SENSOR_TYPE];
  }

  public int getEventFilterSensorNumber() {
    // Passes the byte through Unsigned.toInt instead of returning it raw like the neighboring byte
    // getters.
    return Unsigned.toInt(responseData[responseOffset + OFFSET_EVT_FILTER_SENSOR_NUM]);
  }

  public byte getEventFilterEventTrigger() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_EVENT_TRIGGER];
  }

  public int getEventFilterEventOffsetMask() {
    return IntelByteBuffer.ReadUSHORT(responseData,
                 responseOffset + OFFSET_EVT_FILTER_EVENT_OFFSET_MASK);
  }

  public byte getEventFilterData1ANDMask() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA1_AND_MASK];
  }

  public byte getEventFilterData1Compare1() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA1_COMPARE1];
  }

  public byte getEventFilterData1Compare2() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA1_COMPARE2];
  }

  public byte getEventFilterData2ANDMask() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA2_AND_MASK];
  }

  public byte getEventFilterData2Compare1() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA2_COMPARE1];
  }

  public byte getEventFilterData2Compare2() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA2_COMPARE2];
  }

  public byte getEventFilterData3ANDMask() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA3_AND_MASK];
  }

  public byte getEventFilterData3Compare1() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA3_COMPARE1];
  }

  public byte getEventFilterData3Compare2() {
    return responseData[responseOffset + OFFSET_EVT_FILTER_DATA3_COMPARE2];
  }


  /**
   * Reads offsets 1 through 0x15, so a reply shorter than responseOffset + 0x16 bytes makes one of
   * these getters throw ArrayIndexOutOfBoundsException.
   */
  public EventFilter getEventFilter() {
    EventFilter filter = new EventFilter();
    filter.setFilterNumber(getEventFilterNum());
    filter.setEnabled(isEventFilterEnabled());
    filter.setConfigType(getEventFilterConfigType());
    filter.setActionsMask(getEventFilterActionsMask());
    filter.setAlertPolicyNumber(getEventFilterAlertPolicyNumber());
    filter.setEventSeverity(getEventFilterEventSeverity());
    filter.setGeneratorID(getEventFilterGeneratorID());
    filter.setSensorType(getEventFilterSensorType());
    filter.setSensorNumber(getEventFilterSensorNumber());
    filter.setEventTrigger(getEventFilterEventTrigger());
    filter.setEventOffsetMask(getEventFilterEventOffsetMask());
    filter.setData1ANDMask(getEventFilterData1ANDMask());
    filter.setData1Compare1(getEventFilterData1Compare1());
    filter.setData1Compare2(getEventFilterData1Compare2());
    filter.setData2ANDMask(getEventFilterData2ANDMask());
    filter.setData2Compare1(getEventFilterData2Compare1());
    filter.setData2Compare2(getEventFilterData2Compare2());
    filter.setData3ANDMask(getEventFilterData3ANDMask());
    filter.setData3Compare1(getEventFilterData3Compare1());
    filter.setData3Compare2(getEventFilterData3Compare2());
    return filter;
  }

  /** Return number of entries in Alert Policy Table */
  public int getNumOfAlertPolicyEntries() {
    // Low 7 bits, so the count is 0 to 127.
    return responseData[responseOffset + OFFSET_NUM_ALERT_POLICY_ENTRIES]
                             & MASK_NUM_ALERT_POLICY_ENTRIES;
  }

  public int getAlertPolicyEntryNumber() {
    return responseData[responseOffset + OFFSET_ALERT_POLICY_ENTRY_NUM]
                             & MASK_ALERT_POLICY_ENTRY_NUM;
  }

  public int getAlertPolicyEntryPolicyNumber() {
    // Masking with 0xF0 before the shift by 4 removes sign extension, so the policy number is
    // always 0 to 15.
    return ((responseData[responseOffset + OFFSET_ALERT_POLICY_ENTRY_POLICY]
                             & MASK_ALERT_POLICY_ENTRY_POLICY_NUMBER) >>>
		 SHIFT_ALERT_POLICY_ENTRY_POLICY_NUMBER);
  }

  public boolean isAlertPolicyEntryEnabled() {
    return (responseData[responseOffset + OFFSET_ALERT_POLICY_ENTRY_POLICY]
                             & MASK_ALERT_POLICY_ENTRY_ENABLED)!=0;
  }

  public byte getAlertPolicyEntryPolicy() {
    return (byte)(responseData[responseOffset + OFFSET_ALERT_POLICY_ENTRY_POLICY]
                             & MASK_ALERT_POLICY_ENTRY_POLICY);
  }

  public int getAlertPolicyEntryChannelNumber() {
    // Same nibble extraction as the policy number, applied to the destination byte, giving 0 to
    // 15.
    return ((responseData[responseOffset + OFFSET_ALERT_POLICY_ENTRY_DESTINATION]
			     & MASK_ALERT_POLICY_ENTRY_CHANNEL_NUMBER) >>>
	 	 SHIFT_ALERT_POLICY_ENTRY_CHANNEL_NUMBER);
  }

  public byte getAlertPolicyEntryDestSelect() {
    return (byte)(responseData[responseOffset + OFFSET_ALERT_POLICY_ENTRY_DESTINATION]
			     & MASK_ALERT_POLICY_ENTRY_DEST_SELECTOR);
  }

  /**
   * True exactly when bit 7 of the string-key byte is set.
   */
  public boolean isAlertPolicyEntryEventSpecific() {
    return (responseData[responseOffset + OFFSET_ALERT_POLICY_ENTRY_STRING_KEY]
                             & MASK_ALERT_POLICY_ENTRY_EVENT_SPECIFIC) !=0;
  }

  /**
   * Low 7 bits of the same string-key byte, 0 to 127.
   */
  public byte getAlertPolicyEntryStringSetSelect() {
    return (byte)(responseData[responseOffset + OFFSET_ALERT_POLICY_ENTRY_STRING_KEY]
			     & MASK_ALERT_POLICY_ENTRY_STRING_SET_SELECT);
  }

  /**
   * Reads only offsets 1 to 4; each getter reads its own byte independently, so the order of these
   * calls does not affect the result.
   */
  public AlertPolicyEntry getAlertPolicyEntry() {
    AlertPolicyEntry entry = new AlertPolicyEntry();
    entry.setEntryNumber(getAlertPolicyEntryNumber());
    entry.setPolicyNumber(getAlertPolicyEntryPolicyNumber());
    entry.setEnabled(isAlertPolicyEntryEnabled());
    entry.setPolicy(getAlertPolicyEntryPolicy());
    entry.setChannelNumber(getAlertPolicyEntryChannelNumber());
    entry.setDestinationSelector(getAlertPolicyEntryDestSelect());
    entry.setAlertStringEventSpecific(isAlertPolicyEntryEventSpecific());
    entry.setAlertStringSetSelector(getAlertPolicyEntryStringSetSelect());
    return entry;
  }
}
