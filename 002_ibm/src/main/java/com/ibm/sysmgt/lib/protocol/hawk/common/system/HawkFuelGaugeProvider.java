package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertPowerInformationResponse;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;

/** This class implements the methods of the FuelGaugeProviderInterface.
 *  All methods that are not supported in HAWK will throw a
 *  CmdUnsupportedException exception.
 */
public class HawkFuelGaugeProvider implements FuelGaugeProviderInterface
{
    /**
     * Both fields are set once in the constructor and shared by every method; the casts there mean
     * this provider only works on a HawkCommSession.
     */
    protected HawkCmdBase         base             = null;
    protected HawkCommSession     session          = null;
    protected int                 MAX_NUM_PS       = 0;
    
    /** This constructor gets a reference to the comm base and the session.
     * @param _session is of type CommSession.
     */ 
    public HawkFuelGaugeProvider ( CommSession _session ){
       // Throws ClassCastException if the session is not a HawkCommSession; the provider cannot be
       // built for another protocol.
       session = (HawkCommSession) _session;
       base    = (HawkCmdBase) session.getCommProvider ( );
       // Read once at construction, so a later change to the session's system information is not
       // seen by this provider. Requires system_information to be non-null here.
       MAX_NUM_PS = session.system_information.getNumPowerSupplies ( );
    }
    
    /** The method is not supported for Hawk
     * @throws SPException
     */ 
    public double[] rMaximumCurrentStatus ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    }
    
    /** The method is not supported for Hawk
     * @throws SPException
     */ 
    public byte rVoltageFaultStatus ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    }
    
    /** Acquires the status of all the power supplies by using the 
     * AlertPowerInformationResponse method.
     * @throws SPException
     */      
    public byte[] rPowerSupplyStatus ( ) throws SPException{
        // Each call fetches a fresh response through the session's command helper; the three bytes
        // below come from the same response, so they are consistent with each other.
        AlertPowerInformationResponse power_info = session.cmdHelper.getAlertPowerInformationResponse ( );
        byte[] status = new byte[3];
        // Present mask, one bit per supply, cut to its low 8 bits by the byte cast.
        status[0] = (byte) power_info.getPSPresent ( );
        // Inverting the good mask turns it into a failed mask. Bits for supplies that are not
        // present also come out set, for example a good mask of 0x03 becomes 0xFC.
        status[1] = (byte) (~ power_info.getPSGood ( ));
        // Truncated to a byte, so a count above 127 would read back as negative.
        status[2] = (byte) MAX_NUM_PS;
        return ( status );
    }
   
    /** Acquires the PS Installed by using the AlertPowerInformationResponse method.
     * @throws SPException
     */      
    public boolean[] getPSInstalled ( ) throws SPException{
        AlertPowerInformationResponse power_info = session.cmdHelper.getAlertPowerInformationResponse ( );
        // Only the first MAX_NUM_PS bits are turned into flags, so the array length equals the
        // supply count kept at construction.
        boolean[] installed = com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter.convertIntToBooleanArray(power_info.getPSPresent(), MAX_NUM_PS);
        return (installed);
    };
    
    /** Acquires the PS Failed by using the AlertPowerInformationResponse method.
     * @throws SPException
     */ 
    public boolean[] getPSFailed ( ) throws SPException{
        AlertPowerInformationResponse power_info = session.cmdHelper.getAlertPowerInformationResponse ( );
        // The inverted good mask marks absent supplies as failed too. Unlike numberOfFailedPS, no
        // correction is made here, so callers should combine this with getPSInstalled.
        int failed = ~(power_info.getPSGood ( ));
        boolean[] fstatus = com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter.convertIntToBooleanArray(failed,MAX_NUM_PS);
        return (fstatus);
    };
    
    /** The method is not supported for Hawk
     * @throws SPException 
     */
    public boolean wMaximumCurrentStatus ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** The method is not supported for Hawk
     * @throws SPException
     */
    public double[] rAverageCurrentStatus ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Acquires the number of available PS by using the AlertPowerInformationResponse method.
     * @throws SPException
     */
    public int numberOfAvailablePS ( ) throws SPException{
        AlertPowerInformationResponse power_info = session.cmdHelper.getAlertPowerInformationResponse ( );
        // Only the low 8 bits of the present mask are counted, so at most 8 supplies can be
        // reported.
        return ( com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter.getNumSetBits((byte) power_info.getPSPresent()) );
    };
    
    /** Acquires the number of failed PS by using the AlertPowerInformationResponse method.
     * Bits of absent supplies in the inverted 8 bit good mask are not counted as failed.
     * @throws SPException
     */  
    public int numberOfFailedPS ( ) throws SPException{
        AlertPowerInformationResponse power_info = session.cmdHelper.getAlertPowerInformationResponse ( );
        // Inverting turns every non-good bit into a set bit, including the bits of absent
        // supplies.
        int failed = ~(power_info.getPSGood ( ));
        // The set bits in the inverted byte minus the absent slots out of 8. For example, present
        // 0x03 and good 0x01 give inverted 0xFE, which has 7 bits set; 7 - (8 - 2) = 1 failed.
        // This makes a second request to the SP through numberOfAvailablePS, so the two masks can
        // come from different reads.
        return ( com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter.getNumSetBits((byte) failed)-(8-numberOfAvailablePS( )) ) ;
    };
    
    /** The method is not supported for Hawk
     * @throws SPException
     */
    public int rMaxPowerPossible ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** The method is not supported for Hawk
     * @throws SPException
     */
    public boolean rRedundancyStatus ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** The method is not supported for Hawk
     * @throws SPException
     */
    public boolean rInLowFuelState ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** The method is not supported for Hawk
     * @throws SPException
     */
    public int rLowFuelThreshold ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Returns the maximum number of power supplies of the system
     * @throws SPException
     */
    public int rPowerSupplyCapacity ( ) throws SPException{
        // Returns the count cached at construction; it does not query the SP.
        return ( MAX_NUM_PS );
    }
    
    /** The method is not supported for Hawk
     * @throws SPException
     */
    public int rPowerSuppliesRequired ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
     /** The method is not supported for Hawk
     * @throws SPException
     */
    public boolean rMonitorRedundancy ( ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** The method is not supported for Hawk
     * @throws SPException
     */
    public boolean wMonitorRedundancy ( boolean enable ) throws SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
   
    /** The method is not supported for Hawk
     * @throws SPException
     */
    public boolean rInOverCurrentState() throws SPException{
    	throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException();
    }
    
    /** The method is not supported for Hawk
     * 
     * @return boolean
     * @throws SPException
     */
    public boolean rRedundantPowerSupplyStatus () throws SPException {
    	throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException();
    }
}
