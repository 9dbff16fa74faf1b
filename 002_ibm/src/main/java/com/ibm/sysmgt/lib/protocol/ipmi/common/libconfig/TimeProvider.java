package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.TimeProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSELTimeRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSELTimeResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetSELTimeRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetSELTimeResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class implements the timing functions of TimeProviderInterface
 * using the SEL time. GMT offset and DST adjustment are not supported.
 */
public class TimeProvider implements TimeProviderInterface {
  /**
   * Reads and writes the SP clock through the SEL time, a count of seconds since 1970 treated here
   * as local wall-clock time.
   */
  public TimeProvider(IPMICommSession _session) {
    session = _session;
  }

  /**
   * Get the SPs time and date
   * @return Calendar
   * @throws SPException
   */
  public java.util.Calendar getTimeAndDate() throws SPException {
    //get the (seconds since 1970)
    GetSELTimeRequest req = new GetSELTimeRequest();
    //get the response
    IPMIResponse tResp = session.getProvider().sendRequest(req);
    // Completion codes are checked before getTime so a failed read throws instead of producing a
    // bogus date.
    GetSELTimeResponse resp = GetSELTimeResponse.getInstance(tResp);
    //stick it in a Calendar
    //switch exception around if the response returns an exception...
    resp.cmdSpecificCompletionCodeToException();
    //convert
    long milliseconds = resp.getTime() * 1000L;
    TimeZone tz = TimeZone.getDefault();
    // The SEL seconds are read as local time, so the offset is subtracted. For example, a zone at
    // UTC+1 with SEL reading 3600 gives epoch 0.
    milliseconds -= tz.getRawOffset();
    Date tempDate = new Date(milliseconds);
    // The DST check uses the date after the raw offset is applied, so results can be off by the
    // DST amount right at a transition.
    if (tz.inDaylightTime(tempDate)) {
      milliseconds -= tz.getDSTSavings();
      tempDate = new Date(milliseconds);

    }
    Calendar gcal = Calendar.getInstance();
    gcal.setTime(tempDate);
    return gcal;
  }

  /**
   * Set the SPs time and date.
   * @param c Calendar
   * @return boolean
   * @throws SPException
   */
  public boolean setTimeAndDate(java.util.Calendar c) throws SPException {
    byte[] buffer = new byte[4];
    Date newDate = c.getTime();
    long newtime = newDate.getTime();
    TimeZone tz = TimeZone.getDefault();
    // This mirrors getTimeAndDate in reverse: DST and the raw offset are added so the SP stores
    // local wall-clock seconds.
    if (tz.inDaylightTime(newDate)) {
      newtime += tz.getDSTSavings();
    }
    newtime += tz.getRawOffset();
    // Integer division drops milliseconds; a time before 1970 rounds toward zero.
    newtime = newtime / 1000; // SEL time is in seconds

    //create the request object
    SetSELTimeRequest req = new SetSELTimeRequest(newtime);
    //get the response
    IPMIResponse tResp = session.getProvider().sendRequest(req);
    SetSELTimeResponse resp = SetSELTimeResponse.getInstance(tResp);
    //switch exception around if the response returns an exception...
    resp.cmdSpecificCompletionCodeToException();

    // Always true once no exception has been thrown.
    return true;
  }

  /**
   * Set the time.  Time and date are set together, so this reads the
   * current date from the SP and writes it back with the passed time.
   * @param c Calendar
   * @return boolean
   * @throws SPException
   */
  public boolean setTime(java.util.Calendar c) throws SPException {
    //get the current date
    Calendar currentCal = getTimeAndDate();

    //change the time to passed time
    currentCal.set(
        currentCal.get(Calendar.YEAR),
        currentCal.get(Calendar.MONTH),
        currentCal.get(Calendar.DAY_OF_MONTH),
        c.get(Calendar.HOUR_OF_DAY),
        c.get(Calendar.MINUTE));

    //set the new time
    return setTimeAndDate(currentCal);
  }

  /**
   * Set the date.  Time and date are set together, so this reads the
   * current time from the SP and writes it back with the passed date.
   * @param c Calendar
   * @return boolean
   * @throws SPException
   */
  public boolean setDate(java.util.Calendar c) throws SPException {
    //get the current time
    Calendar currentCal = getTimeAndDate();

    //change the date to passed date
    currentCal.set(
        c.get(Calendar.YEAR),
        c.get(Calendar.MONTH),
        c.get(Calendar.DAY_OF_MONTH),
        currentCal.get(Calendar.HOUR_OF_DAY),
        currentCal.get(Calendar.MINUTE));

    //set the new time
    return setTimeAndDate(currentCal);
  }

  //not supported/implemented
  public double getSPGMTOffset() throws SPException {
    // GMT offset and DST methods have no SEL counterpart and always throw.
    throw new CmdUnsupportedException("Not supported for IPMI");
  }

  public boolean setSPGMTOffset(int Offset) throws SPException {
    throw new CmdUnsupportedException("Not supported for IPMI");
  }

  public boolean setSPGMTOffset(java.util.TimeZone tz) throws SPException {
    throw new CmdUnsupportedException("Not supported for IPMI");
  }

  public boolean getSPDSTAdjust() throws SPException {
    throw new CmdUnsupportedException("Not supported for IPMI");
  }

  public boolean setSPDSTAdjust(boolean Adjust) throws SPException {
    throw new CmdUnsupportedException("Not supported for IPMI");
  }

  protected final IPMICommSession session;
}
