/*
 * Reads and sets a service processor's clock, GMT offset and daylight-saving flag through the
 * SPCmdBase taken from a DCCommSession. Each operation builds a command with TimeFormatter, sends
 * it with sendCommand, checks the reply with CommandFormatter.validate and, for reads, decodes the
 * reply data. An SPException is logged and then rethrown. setTime and setDate first read the
 * current clock and merge in the caller's fields. setTimeAndDate tries to push the calendar's time
 * zone offset before writing the clock itself.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.TimeProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeProvider 
	implements TimeProviderInterface
{
/**
 * Inclusive bounds, in whole hours, that isValidGMTOffset checks against.
 */
public static int EASTERNMOST_GMT_OFFSET = 12;
public static int WESTERNMOST_GMT_OFFSET = (-1)*12 ;
	
	private SPCmdBase spComm;
  
  public TimeProvider(DCCommSession session) 
  {
    spComm = session.getBase();
  }
  
  public Calendar getTimeAndDate()
  	throws SPException
  {
   byte [] cmd;
  
  	try{
		cmd = TimeFormatter.getSPCurrentTimeCmd();
		// The outgoing command is written to the verbose log before it is sent.
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.validate(cmd);		
		// A new SPClock wrapping the same connection is built on each call and turns the reply
		// data into a Calendar.
		return TimeFormatter.getSPCurrentTimeFromCmd(cmd,new SPClock(spComm));
	}catch(SPException spe){
		ASMLog.error.println("TimeProvider::getTimeProviderAndDate() failed with exception = " + spe);
		throw spe;
  	}
  }
  
  public boolean setTimeAndDate(Calendar c)
  	throws SPException
  {
  byte [] cmd;
  TimeZone tz = c.getTimeZone();
  
  	// A failed offset update does not stop the clock update. A false reply is only logged, and an
  	// SPException is taken to mean the hardware lacks the offset command.
  	try {
		if( setSPGMTOffset(tz) ) {
			ASMLog.verbose.println("TimeProvider::setTimeAndDate(): SUCCESSFULLY set GMT offset prior to setting time/date");
		} else
			ASMLog.verbose.println("TimeProvider::setTimeAndDate(): FAILED to set GMT offset prior to setting time/date");
  	} catch( SPException spe ) {
		ASMLog.info.println("TimeProvider::setTimeAndDate(): Management Hardware does not support get/set of GMT offset");
  	} 

  	try{
		cmd = TimeFormatter.getSPCurrentTimeCmd(c,new SPClock(spComm));
		cmd = spComm.sendCommand(cmd);
	    return ( CommandFormatter.validate(cmd) );
  	}catch(SPException spe){
		ASMLog.error.println("TimeProvider::setTimeProviderAndDate() failed with exception = " + spe);
		throw spe;
  	}
  }
  
  public boolean setTime(Calendar c) throws SPException {
    Calendar currentCal = getTimeAndDate();
    // Keeps the service processor's current year, month and day and takes only hour and minute
    // from c, so with c at 14:30 the clock becomes 14:30 on its own date. Seconds keep the value
    // read back from the device.
    currentCal.set(currentCal.get(Calendar.YEAR),
        currentCal.get(Calendar.MONTH),
        currentCal.get(Calendar.DATE),
        c.get(Calendar.HOUR_OF_DAY),
        c.get(Calendar.MINUTE));
    return setTimeAndDate(currentCal);
  }   

  public boolean setDate(Calendar c) throws SPException {
    Calendar currentCal = getTimeAndDate();
    // Only year, month and day come from c, so the device's time of day is kept.
    currentCal.set(c.get(Calendar.YEAR),
        c.get(Calendar.MONTH),
        c.get(Calendar.DATE));
    return setTimeAndDate(currentCal);
  }

  public boolean getSPDSTAdjust()
  	throws SPException
  {
   byte [] cmd;
  
  	try{
		cmd = TimeFormatter.getSPDaylightSavingsAdjustCmd();
		cmd = spComm.sendCommand(cmd);
		if( !CommandFormatter.validate(cmd) )
			return false;
	    return ( TimeFormatter.getSPDaylightSavingsAdjustFromCmd(cmd) );
	}catch(SPException spe){
		ASMLog.error.println("TimeProvider::getSPDSTAdjust() failed with exception = " + spe);
		throw spe;
  	}
  }
  
  public boolean setSPDSTAdjust(boolean bAdjust)
  	throws SPException
  {
  byte [] cmd;
  
  	try {
		cmd = TimeFormatter.getSPDaylightSavingsAdjustCmd(bAdjust);
		cmd = spComm.sendCommand(cmd);
	    return ( CommandFormatter.validate(cmd) );
  	}catch(SPException spe){
		ASMLog.error.println("TimeProvider::setSPDSTAdjust() failed with exception = " + spe);
		throw spe;
  	}
  }

  public double getSPGMTOffset()
  	throws SPException
  {
   byte [] cmd;
  
  	try {
		cmd = TimeFormatter.getGMTOffsetCmd();
		cmd = spComm.sendCommand(cmd);
		// validate throws on an invalid reply, so this return of 0.0 is not reached.
		if( !TimeFormatter.validate(cmd) )
			return 0.0;
	    // The offset comes back in hours.minutes form, where the fraction is minutes divided by
	    // 100, so 5.30 means five hours thirty minutes.
	    return ( TimeFormatter.getGMTOffsetFromCmd(cmd) );
	}catch(SPException spe){
		ASMLog.error.println("TimeProvider::getSPGMTOffset() failed with exception = " + spe);
		throw spe;
  	}
  }
  
  public boolean setSPGMTOffset(TimeZone tz)
  	throws SPException
  {
  byte [] cmd;

  	try {
		cmd = TimeFormatter.getGMTOffsetCmd(tz);
		cmd = spComm.sendCommand(cmd);
	    return ( CommandFormatter.validate(cmd) );
  	}catch(SPException spe){
		ASMLog.error.println("TimeProvider::setSPGMTOffset() failed with exception = " + spe);
		throw spe;
  	}
  }
  
  public boolean setSPGMTOffset( int offset ) 
  	throws SPException
  {
	// Offsets outside -12..12 hours are rejected before any command is built or sent.
	if( !isValidGMTOffset(offset) )
		throw new DataInvalidException("Cannot set invalid GMT offset");
  
	String strOffset;
	// An offset of -5 gives "GMT-5:00" and 3 gives "GMT+3:00". The minus sign comes from the int
	// itself, so only non-negative values need an explicit plus.
	if( offset >= 0 )
		strOffset = "GMT+" + offset + ":00";
	else
		strOffset = "GMT" + offset + ":00";
	
	TimeZone tz = TimeZone.getTimeZone(strOffset);
	return( setSPGMTOffset( tz ) );
  }

  public static boolean isValidGMTOffset( int offset )
  {
	return( (WESTERNMOST_GMT_OFFSET <= offset) && (EASTERNMOST_GMT_OFFSET >= offset) );
  }
  
}
