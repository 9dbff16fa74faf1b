package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.Date;

public class MsgSetRealTimeClockRequest extends HawkCmd {

  /**
   * Constant used for array allocation.
   */
  public final static int MAX_RTC_LENGTH = 4;

  private static final int HAWK_EPOCH_YEAR = 1990;
  private static final int HAWK_EPOCH_MONTH = 0;
  private static final int HAWK_EPOCH_DATE = 1;
  /**
   * Base/Epoch that Hawk computes elapsed of time from. Must be Jan 1, 1990.
   * Stored in a Calendar instance.
   */

  private Calendar hawkEpoch = Calendar.getInstance();

  /**
   * The time to set hawk clock.
   */
  protected Calendar rtc;

  /**
   * Constructor
   *
   * @param rtc Desired date/time to set clock on ASM.
   */

  public MsgSetRealTimeClockRequest(Calendar rtc) {
    initHawkEpoch();
    // Length 5 is the type byte plus the four data bytes of MAX_RTC_LENGTH.
    setCmdLength( (byte) 0x05);
    setCmdType( (byte) 0x85);
    setRTC(rtc);
    setResponseType( (byte) 1);
    setIsReadFlag(false);
  }

  /**
   * Set hawk epoch to correct values: Jan 1, 1990.
   */
  private void initHawkEpoch() {
    // All fields are cleared before year, month and date are set, so the epoch is midnight in the
    // default time zone from Calendar.getInstance().
    hawkEpoch.clear();
    hawkEpoch.set(HAWK_EPOCH_YEAR, HAWK_EPOCH_MONTH, HAWK_EPOCH_DATE);
  }

  /**
   * Assemble flattened data for command.
   *
   * @return the raw data for the command
   */
  public byte[] flattenCommandData() {
    byte[] rtc_bytes = getHawkTime(getRTC());
    // A fresh array is built on every call, and any bytes the converter does not fill are zero
    // padded.
    _cmd_data = new byte[MAX_RTC_LENGTH];
    System.arraycopy(rtc_bytes, 0, _cmd_data, 0, rtc_bytes.length);
    for (int i = rtc_bytes.length; i < MAX_RTC_LENGTH; i++) {
      _cmd_data[i] = (byte)0x00;
    }
    // The last data byte is always cleared. If the converter returns four bytes, this overwrites
    // the lowest byte of the seconds count when that converter writes most significant first.
    _cmd_data[MAX_RTC_LENGTH-1] = 0; /* argh! have to NULL terminate the msg! */
    return _cmd_data;
  }

  /**
   * Set the RTC.
   * <P>
   * This is the date time value to set in ASM.
   *
   * @param rtc The RTC setting to set in ASM.
   */
  protected void setRTC(Calendar rtc) {
    this.rtc = rtc;
  }

  /**
   * Get the RTC the ASM.
   * <P>
   * This is the date time value to set in ASM.
   *
   * @return The RTC setting used in ASM.
   */
  public Calendar getRTC() {
    return this.rtc;
  }

  /**
   * Transform a real time value into Hawk Time format.
   *
   * @param realTime a <code>Calendar</code> value
   * @return a <code>byte[]</code> value
   */
  private byte[] getHawkTime(
    Calendar realTime) {

      byte[] retVal = UtilityFormatter.convertIntToMSBBytes(getSecondsSinceHawkEpoch(realTime));
      return retVal;
  }

  /**
   * Calculate the time difference between hawk epoch and desired RTC value,
   * by computing mills between them.
   *
   * @param setTime a <code>Calendar</code> value
   * @return an <code>int</code> value
   */
  private int getSecondsSinceHawkEpoch(
    Calendar setTime) {
    Date epochDate = hawkEpoch.getTime();
    Date setDate = setTime.getTime();

    // This only logs. HOUR is the 12-hour field, so afternoon times print without their offset.
    ASMLog.verbose.println("###################################################");
    ASMLog.verbose.println("Epoch Year    : " + hawkEpoch.get( Calendar.YEAR ) );
    ASMLog.verbose.println("Epoch Month   : " + hawkEpoch.get( Calendar.MONTH ) );
    ASMLog.verbose.println("Epoch Date    : " + hawkEpoch.get( Calendar.DATE ) );
    ASMLog.verbose.println("Year to set   : " + setTime.get( Calendar.YEAR ) );
    ASMLog.verbose.println("Month to set  : " + setTime.get( Calendar.MONTH ) );
    ASMLog.verbose.println("Date to set   : " + setTime.get( Calendar.DATE ) );
    ASMLog.verbose.println("Hour to set   : " + setTime.get( Calendar.HOUR ) );
    ASMLog.verbose.println("Minute to set : " + setTime.get( Calendar.MINUTE ) );
    ASMLog.verbose.println("Second to set : " + setTime.get( Calendar.SECOND ) );
    ASMLog.verbose.println("Time since regular epoch: " + setDate.getTime());
    ASMLog.verbose.println("Time until hwk since reg: " + epochDate.getTime());
    ASMLog.verbose.println("###################################################");

    ASMLog.verbose.println("MsgSetRealTimeClock.getSecondsSinceHawkEpoch(): seconds since Hawk epoch = " +
                     (int)((setDate.getTime() - epochDate.getTime())/(1000)) );

    // Milliseconds are divided to whole seconds, and the result is cast to int. A time before the
    // epoch gives a negative value. For example, 1990-01-02 at the same time of day as the epoch
    // gives 86400.
    return (int)((setDate.getTime() - epochDate.getTime())/(1000));
  }

} // end of class MsgSetRealTimeClockRequest
