package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.io.PrintStream;

/**
 * This is the common class that represents GetChassisStatus command response which will have the current
 * status of the System/Chassis.
 * All the common attributes of the GetChassisStatus Response will be added here.
 * The attributes which are specific to a implementation should be the mapped to
 * this class in the specific layer.
 */
public class GetChassisStatusResponse extends IPMIResponse
{
   //==========================================================================
   //-- Instance fields
   //==========================================================================
   protected static final int OFFSET_CURRENT_POWER_STATE = 0;
   protected static final int OFFSET_LAST_POWER_EVENT = 1;
   protected static final int OFFSET_MISC_CHASSIS_STATE = 2;
   protected static final byte PWR_STATE_MASK_ON = (byte) 0x01;
   /**
    * A minimum length rather than an exact one: responses longer than three bytes are accepted and
    * the extra bytes are ignored.
    */
   protected static final int LENGTH_DATA = 3;

   protected byte powerRestorePolicy;
   protected boolean bPowerOn;


   //==========================================================================
   //-- Methods
   //==========================================================================
   /**
    * getInstance
    *
    * Returns an instance of GetChassisStatusResponse.
    * @param IPMIResponse genericResp
    * @return GetChassisStatusResponse
    * @exception CmdMismatchException
    * @exception CmdInvalidException
    */
   public static GetChassisStatusResponse getInstance(IPMIResponse genericResp)
      throws SPException
   {
     if (genericResp.getNetFn() == 1 &&
         genericResp.getCmd() == 1)
     {
        // The length is logged before it is checked, so a rejected response still leaves its
        // length in the verbose log.
        ASMLog.verbose.println("GetChassisStatusResponse about to check length: " +
                               " resp length=[" + genericResp.getResponseLength() +
                               "] should be " + LENGTH_DATA);
        if (genericResp.getCompletionCode() == 0 && 
            genericResp.getResponseLength() < LENGTH_DATA) {
           throw new CmdInvalidException("GetChassisStatusResponse() invalid response length");
        }
        GetChassisStatusResponse resp = new GetChassisStatusResponse(genericResp);
        resp.cmdSpecificCompletionCodeToException();
        return resp;
      }
      throw new CmdMismatchException();
    }


    /**
     * Constructor
     */
    protected GetChassisStatusResponse(IPMIResponse resp)
    {
      super(resp);
      // Only bit 0 of the current power state byte is decoded; the last power event and misc state
      // bytes are never read.
      setCurrentPowerState(responseData[responseOffset + OFFSET_CURRENT_POWER_STATE]);
    }
   
    /**
     * setCurrentPowerState
     */
    public void setCurrentPowerState (byte state)
    {
      // Any other bits in the state byte do not affect the result; for example 0x21 gives power on
      // and 0x20 gives power off.
      this.bPowerOn = PWR_STATE_MASK_ON == (state & PWR_STATE_MASK_ON);
    }

   /**
     * getPowerOn
     *
     * @return boolean
     */
    public boolean getPowerOn ()
    {
      return this.bPowerOn;
    }


    /**
     * printOn
     */
    public void printOn(PrintStream out)
    {
       printOn(out, "LIB - IPMI.COMM -- GetChassisStatusResponse");
    }

    /**
     * Method printOn().
     *
     * @param out
     * @param logPrefix
     */
    protected void printOn(
      PrintStream out,
      String logPrefix)
    {
       super.printOn(out, logPrefix);
       out.println(logPrefix + "\t Power on = " + bPowerOn);
    }

}
