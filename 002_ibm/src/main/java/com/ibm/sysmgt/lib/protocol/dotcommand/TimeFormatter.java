package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * This class supports prepping and parsing of commands that involve operations on
 * the Service Processor's representation of the date and time
 */
public class TimeFormatter extends CommandFormatter
{
  
  public static byte[] getSPCurrentTimeCmd()
  {
    return format(Commands.SPC_SP_CLOCK);
  }
 
  public static byte[] getSPCurrentTimeCmd(Calendar c,SPClock clock)
  {
    
    byte[] data = clock.getBytes(c);
    return format(Commands.SPC_SP_CLOCK,data,data.length);
  }
  
  public static Calendar getSPCurrentTimeFromCmd(byte[] cmd,SPClock clock)
  		throws SPException
  {
  byte [] data;    
    
	// Reject replies to any other command before decoding, since the data layout is specific to
	// the clock command.
	if (sameCommand(Commands.SPC_SP_CLOCK,cmd)==false){
		throw new CmdMismatchException(Commands.SPC_SP_CLOCK);
	}
  
	data = getData(cmd);
    return ( clock.getCalendar(data) );
  }
  
  public static byte[] getGMTOffsetCmd()
  {
    return format(Commands.SPC_SP_TIMEZONE);
  }
 
  /**
   * Only the raw offset is used, so daylight saving time is not reflected here. The value is sent
   * as hours*100+minutes in a signed 16-bit little-endian field. For example, -5:30 gives -530.
   */
  public static byte[] getGMTOffsetCmd(TimeZone tz)
  	 
  {
    int offset = tz.getRawOffset();
    
    // convert offset in milliseconds to SP GMT offset in hours.minutes
    offset = (int)(translateMillisecondsToDouble(offset) * 100);
    
    byte[] data = new byte[2];
    
    /* Extract the 16 bits within the int into two 8 bit bytes to create a 16 bit signed value */    
    data[0] = (byte)((offset << 8) >> 8);  
    // High byte keeps the sign, so negative offsets survive the round trip.
    data[1] = (byte)(offset >> 8);  
    
     return format(Commands.SPC_SP_TIMEZONE,data,data.length);
  }
  
  public static double getGMTOffsetFromCmd(byte[] cmd) 
  	throws CmdMismatchException
  {
	double temp;
  	byte[] data;
	
	if (CommandFormatter.sameCommand(Commands.SPC_SP_TIMEZONE,cmd)==false){
		throw new CmdMismatchException("not an SPC_SP_TIMEZONE cmd");
	}
    data = getData(cmd);
	// The high byte is sign-extended and the low byte is masked to stay unsigned, giving back the
	// signed 16-bit value. For example, -530 becomes -5.30.
	temp = ((data[1] << 8 ) ^ (data[0] & 0x00FF))/100.0;
    return(temp);
  }
  
/**
 * Returns hours plus minutes/100, not a decimal fraction of hours. For example, 19800000 ms
 * (5h30m) becomes 5.30, not 5.5.
 */
public static double translateMillisecondsToDouble(int ms)
{
  double offset;
  int hour;
  int min;
     
    // convert offset in milliseconds to SP GMT offset in hours.minutes
    hour = ms/3600000;
    min = (ms-(hour*3600000))/60000;
    
    offset = (double)hour + ((double)min/(double)100);  
    return(offset);
}
    
public static int translateDoubleToMilliseconds(double offset)
{
  int min, hour, ms;
      
    hour = (int)offset;
    // Recovers the minutes from the two digits after the point. For example, 5.30 gives 30.
    min = (int)(offset*100 - hour*100);
      
    // convert offset in hours.minutes to milliseconds
    ms =(hour*60+min)*60*1000;

    return(ms);
}
  
  public static byte[] getSPDaylightSavingsAdjustCmd()
  {
	return( format(Commands.SPC_SP_DAYLIGHT_SAVINGS) );
  }
  
  public static byte[] getSPDaylightSavingsAdjustCmd(boolean bAdjust)
  {
	return( format(Commands.SPC_SP_DAYLIGHT_SAVINGS,bAdjust) );
  }
  
  public static boolean getSPDaylightSavingsAdjustFromCmd(byte[] cmd) 
	throws SPDataException
  {
	boolean result=false;

	try{
		result = getBooleanDataFromSLIM(cmd);
	}catch( SPException spde ) {
		// A decode failure is logged and reported as false instead of being thrown.
		ASMLog.error.println("SPTimeFormatter::getSPDaylightSavingsAdjustFromCmd threw exception " + spde);
	}
    return(result);
  }
}
