/*
 * Holds a severity byte and a descriptor string for one alert. printDescriptor writes both to the
 * verbose log, naming 73 INFO, 87 WARNING, 69 ERROR and any other value UNKNOWN. The no-argument
 * constructor starts at severity 73 with an empty string.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.util.debug.ASMLog;

public class HawkAlertDescriptor
{			
	protected byte   severity;			
	protected String descriptorString;
  
	
public HawkAlertDescriptor()	{			
		setSeverity			((byte) 73);			
		setDescriptorString	(new String());		
	}
public HawkAlertDescriptor(byte severity, String descString)	{			
		setSeverity			(severity);			
		setDescriptorString	(descString);		
	}
public byte		getSeverity			()			
{	
	return severity;		
}	
public void		setSeverity			(byte sev)	
{	
	severity = sev;		
}	
public String	getDescriptorString	()			
{	
	return descriptorString;		
}	
public void		setDescriptorString	(String desc)	
{	
	descriptorString = desc;		
}	
/**
 * The descriptor line and a blank line are printed after the switch, whatever the severity.
 */
public void 	printDescriptor		()
{
  ASMLog.verbose.println ("HawkAlertDescriptor: ");
  switch (getSeverity())
  {
    case 73:		
  	  ASMLog.verbose.println ("\tSeverity:  INFO");			
  	  break;		
  	case 87:		
  	  ASMLog.verbose.println ("\tSeverity:  WARNING");		
  		break;		
  	case 69:		
  	  ASMLog.verbose.println ("\tSeverity:  ERROR");		
  		break;		
  	default:		
  	      ASMLog.verbose.println ("\tSeverity:  UNKNOWN");		
  		break;		}		ASMLog.verbose.println ("\tDescriptor:  " + getDescriptorString ());
  	  ASMLog.verbose.println ("");
} // public void printDescriptor ()
} // public class HawkAlertDescriptor
