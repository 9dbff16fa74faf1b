/*
 * Wraps one AlertReadLogResponse as a LogEntry. For any entry other than the last, the constructor
 * sets the source, the timestamp and the error data length, then builds the message through
 * getAlertDescriptor. That method turns the entry's response bytes into a HawkCmd by reflection,
 * using the class registered in the session's response table for the alert identifier with
 * GenericAlertResponse as a fallback. It then picks the text: the raw bytes read as ASCII for
 * identifier -31, the voltage formatter for -90 voltage responses, and the response object's own
 * descriptor otherwise. The response object is built before the identifier is checked, so a
 * failure there aborts even the -31 path.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertReadLogResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.Calendar;

/** an individual log entry */
public class H8LogEntry extends LogEntry {
  
  public static final int MAX_NUM_LOG_ENTRIES = 125;
  
  private AlertReadLogResponse logEntry;            // the individual log entry as an object 
  HawkCommSession session = null;
  
  /**
   * The session must be non-null for descriptor lookup, because its response table and the voltage
   * formatter both go through it.
   */
  public H8LogEntry(AlertReadLogResponse cmd, HawkCommSession _session) {       // the command that read this entry
    super(cmd.getRawErrorLogData()); 
    session = _session;
    logEntry = cmd;
    
    // For the last-entry marker, time, source and message are left unset, so callers should test
    // isLastEntry before reading them.
    if (!isLastEntry()) {
      
      // determine which source this entry came from
      if (cmd.getAlertIdentifier() == -31) {
        this.loggingSource = "POSTBIOS";
      } else {
        this.loggingSource = "SERVPROC";
      }
      // getInstance starts at the current time in the default zone and is then overwritten with
      // the entry's own timestamp.
      this.time = Calendar.getInstance();
      
      time.setTime(cmd.getTimestamp());
      
      // The error data spans the whole raw buffer, from offset 0 to its full length.
      this.errorDataLength = cmd.getRawErrorLogData().length;
      this.errorDataOffset = 0;
      
      // and then call the parser
      this.parseErrorData();
    }
  }                      // Constructor(RESPONSE)
  
  public boolean isLastEntry() {
    return this.logEntry.isLastLogEntry(); 
  }
  
  /**
   * Builds the message of this entry from its alert descriptor.
   * This is called by our constructor.
   */
  protected void parseErrorData() {
    // A descriptor failure is logged and leaves message null, so the constructor still completes.
    try {
      this.message = this.getAlertDescriptor().getDescriptorString();
    } catch (CmdUnsupportedException cue) {
      ASMLog.error.println("H8ErrorLogEntry.parseErrorData(): Unsupported alert descriptor");
      this.message = null;
    }
    
    // dataType is set whether or not the message was built.
    this.dataType = 2;
  } // parseErrorData
  
  
  private HawkCmd getResponseObjectForResponseBytes() throws SPException {
    
    // A null result means no class is registered for this alert identifier.
    Class responseClass = session.responseTable.getResponseClassFromTable(this.logEntry.getAlertIdentifier());
    boolean needGeneric = false;
    
    // try the registered class first, then fall back to the generic alert response once
    while (true){
      // needGeneric only ever goes from false to true, so there are at most two attempts. For
      // example, if the registered class throws CmdInvalidException, the loop retries with
      // GenericAlertResponse, and a second failure is rethrown.
      if (null == responseClass || needGeneric) {
        needGeneric = true;
        try{
          Class c = Class.forName("com.ibm.sysmgt.lib.protocol.hawk.common.response.GenericAlertResponse");
          responseClass = c;
        }
        catch(ClassNotFoundException cnfe){
          ASMLog.error.println("H8LogEntry:getResponseObjectForResponseBytes() should be unreachable...but if we got here then we just can't find our generic class");
          throw new CmdFailedException("should be unreachable...but if we got here then we just can't find our generic class");
        }
      }
      // Only CmdInvalidException triggers the fallback; a CmdFailedException from the helper,
      // meaning no matching constructor, propagates without trying the generic class.
      try {
        return getResponseObjectForResponseBytesHelper(responseClass);
      } catch (CmdInvalidException cie) {
        ASMLog.verbose.println("H8LogEntry:getResponseObjectForResponseBytes() couldn't get instance for:" + responseClass.getName()); 
        if (needGeneric) {
          ASMLog.error.println("H8LogEntry:getResponseObjectForResponseBytes() couldn't get an instance for log entry....giving up");
          throw cie;
        }
        else{
          needGeneric = true;
        }
      }
    }
    
  }
  
  /**
   * Searches the public constructors for one with a single parameter whose declared type equals
   * the runtime class of the response bytes; assignable types do not match. Any exception from
   * reflection, from the constructor or from the cast becomes CmdInvalidException, and a class
   * with no match gives CmdFailedException.
   */
  private HawkCmd getResponseObjectForResponseBytesHelper(Class responseClass) throws SPException {
    try {
      
      if (null != responseClass) {
        Constructor[] rcConstructors = responseClass.getConstructors();
        Object[] paramsForInstance = new Object[1];
        // The response bytes are fetched once and handed to whichever constructor matches.
        paramsForInstance[0] = this.logEntry.getResponseBytesFromRawData();
        
        for (int i = 0; i < rcConstructors.length; i++) {
          Class[] paramList = rcConstructors[i].getParameterTypes();
          if (paramList.length == 1) {
            if (paramsForInstance[0].getClass() == paramList[0]) {
              return (HawkCmd) rcConstructors[i].newInstance(paramsForInstance);
            }
          }
        }
      }
    } catch (Exception e) {
      throw new CmdInvalidException(e.toString());
    }
    throw new CmdFailedException();
  }
  
  public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException  {
    
    // (byte)'I' is 73, which printDescriptor reports as INFO, so this is the result if no branch
    // below replaces it.
    HawkAlertDescriptor descriptor = new HawkAlertDescriptor((byte)'I', new String());
    
    HawkCmd responseObject = null;
    
    try {
      // Any SPException, including the two-attempt give-up, reaches callers as
      // CmdUnsupportedException.
      responseObject = getResponseObjectForResponseBytes();
    }
    catch (SPException spe) {
      throw new CmdUnsupportedException(spe.toString());
    }
    
    // Because the formatter is local, each voltage entry creates a new formatter and repeats the
    // factory lookup.
    H8LogDescriptorFormatter formatter = null;
    
    if (logEntry.getAlertIdentifier() == -31) {
      try {
        // If "ASCII" is rejected, the fallback below decodes the same bytes with the platform
        // default charset.
        descriptor.setDescriptorString(new String(logEntry.getRawErrorLogData(), "ASCII"));
        descriptor.setDescriptorString(new String("BIOS message: " + descriptor.getDescriptorString()));
      } catch (UnsupportedEncodingException uee) {
        ASMLog.error.println("AlertReadLogResponse.getAlertDescriptor(): Failed reading BIOS " + 
            "Log Data -> Caught: " + uee);
        descriptor.setDescriptorString(new String(logEntry.getRawErrorLogData()));
      }
    }                      // if post has been run
    
    else if(logEntry.getAlertIdentifier() == -90 && responseObject instanceof AlertVoltageResponse) {
      // The formatter reads thresholds through the provider factory, so this path goes to the
      // hardware through the session.
      try {
        if (formatter == null) {
          formatter = new H8LogDescriptorFormatter(session);
        }
        // The voltage formatter needs a live session because it reads thresholds through the
        // provider factory; it is used only when the response was built as an AlertVoltageResponse.
        descriptor = formatter.getAlertDescriptorForAlertVoltage((AlertVoltageResponse)responseObject);
      } catch (SPException spe) {
        throw new CmdUnsupportedException("Failed to get alert description for Voltage Alert");
      }
    } else {
      if (null != responseObject) {
        descriptor =  responseObject.getAlertDescriptor();
      } else  {
        throw new CmdUnsupportedException("Alert response object is null.");
      }
    }
    
    // This updates the inherited severity field as a side effect of every call.
    severity = descriptor.getSeverity();
    return descriptor;
  }
  
}
