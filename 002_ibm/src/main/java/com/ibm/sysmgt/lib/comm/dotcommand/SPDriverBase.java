/*
 * Java side of the native SPDriverBase library: the constructor loads it, and each n-prefixed
 * method is a native entry point returning one of the RC_ codes, with the COMM_ constants as
 * second names for some of them. RegisterForEvents adds filtering in Java on top of the native
 * filterless wait. displayStringDriverStatus turns a status byte, such as the one SPBase stores at
 * Offset_DriverStatus, into text.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.CommResourceException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;

public class SPDriverBase
{
 public static final int RC_SUCCESS = 0;
 public static final int RC_INVALID_HANDLE = 1;
 public static final int RC_TIMEOUT = 2;
 public static final int RC_NOT_OPEN = 3;
 public static final int RC_OPEN_FAILED = 4;
 public static final int RC_CLOSE_FAILED = 5;
 public static final int RC_ALREADY_REGISTERED = 6;
 public static final int RC_EVENT_NOT_REGISTERED = 7;
 public static final int RC_SYSTEM_ERROR = 8;
 public static final int RC_INVALID_BUFFER = 9;
 public static final int RC_EVENT_CANCELLED = 10;
 public static final int RC_DRIVER_CLOSED = 11;
 public static final int RC_NO_EVENT_BFRS = 13;
 public static final int RC_ALREADY_OPEN = 14;
 public static final int RC_REVERSE_HB_ALREADY_REGISTERD = 15;
 public static final int RC_REVERSE_HEARTBEAT_HAS_FAILED = 17;
 public static final int RC_REVERSE_HB_ALREADY_STOPPED = 18;

 /**
  * These aliases share values with the RC_ codes: COMM_OPEN equals RC_OPEN_FAILED (4) and
  * COMM_CLOSED equals RC_CLOSE_FAILED (5).
  */
 public static final int COMM_SUCCESS = 0;
 public static final int COMM_INVALIDHANDLE = RC_INVALID_HANDLE;
 public static final int COMM_TIMEOUT = RC_TIMEOUT;
 public static final int COMM_NOT_OPEN = RC_NOT_OPEN;
 public static final int COMM_OPEN = RC_OPEN_FAILED;
 public static final int COMM_CLOSED = RC_CLOSE_FAILED;
 public static final int COMM_EVENT_REGISTERED = RC_ALREADY_REGISTERED;
 public static final int COMM_EVENT_NOT_REGISTERED = RC_EVENT_NOT_REGISTERED;
 public static final int COMM_SYSTEM_ERROR = RC_SYSTEM_ERROR;
 public static final int COMM_INVALID_BUFFER = RC_INVALID_BUFFER;
 public static final int COMM_EVENT_CANCELLED = RC_EVENT_CANCELLED;

 public SPDriverBase() throws CommResourceException {
  // A missing or unloadable library surfaces as the checked CommResourceException instead of
  // UnsatisfiedLinkError.
  try { System.loadLibrary("SPDriverBase"); }
  catch (UnsatisfiedLinkError ule) {
   throw new CommResourceException("Unable to load JNI dll");
  }
 }

 public native int nDriverStatus();

 public native int nNumberSPInstances();
 public native int nOpenConnection(int bufferSize, int instance);
 public native int nCloseConnection(int instance);
 public native int nSendCommand(byte[]cmd, int instance);

 public native int nRegisterForEvents(byte[] event, byte[][] filterSet);
 public native int nFilterlessWaitForEvents(byte[] event, int instance);
 public native int nDeregisterForEvents();
 public native int nDeregisterForEvents(int instance);

 public native int nRegisterForReverseHB();
 public native int nDeRegisterForReverseHB();

 public native boolean nDoGracefulShutdown();

 public native int nBufferSize();

 public native int nDebugCmd( byte commandWord, byte[] data, int length);

 /**
  * Waits on instance 0 only. An event equal to any filter entry by CommandFormatter.sameCommand is
  * skipped and the wait repeats, so the first event matching no filter is returned with
  * COMM_SUCCESS. A null filterSet returns the first event received.
  */
 public int RegisterForEvents(byte[] event, byte[][] filterSet)
 {
  boolean bContinue = true;
  int rc = COMM_SUCCESS;

  // Keep waiting while the received event matches one of the filters.
  while( bContinue )
  {
   rc = nFilterlessWaitForEvents(event, 0);

   // A failed wait ends the loop at once and returns the driver's code.
   if ( COMM_SUCCESS != rc)
    return rc;

   boolean bMatch = false;

   if ( null != filterSet )
   {
    for(int i=0; i<filterSet.length; ++i)
    {
     if (CommandFormatter.sameCommand(filterSet[i], event))
     {
      bMatch = true;
      break;
     }
    }
   }

   if ( false == bMatch )
    return COMM_SUCCESS;

  }
  return rc;
 }

 public static String displayStringDriverStatus(byte status)
 {
  String sStatus = null;

  // Codes without a case fall to default, so RC_TIMEOUT (2) gives "Unknown code = 2".
  // RC_OPEN_FAILED reads as "open", matching its COMM_OPEN alias.
  switch(status)
  {
   case RC_SUCCESS:               sStatus = "success";                  break;
   case RC_INVALID_HANDLE:        sStatus = "invalid handle";           break;
   case RC_NOT_OPEN:              sStatus = "not open";                 break;
   case RC_OPEN_FAILED:           sStatus = "open";                     break;
   case RC_CLOSE_FAILED:          sStatus = "closed";                   break;
   case RC_ALREADY_REGISTERED:    sStatus = "event registered";         break;
   case RC_EVENT_NOT_REGISTERED:  sStatus = "event not registered";     break;
   case RC_INVALID_BUFFER:        sStatus = "invalid buffer";           break;
   case RC_EVENT_CANCELLED:       sStatus = "event cancelled";          break;
   default:sStatus = "Unknown code = " + String.valueOf(status);
  }

  return sStatus;
 }
}
