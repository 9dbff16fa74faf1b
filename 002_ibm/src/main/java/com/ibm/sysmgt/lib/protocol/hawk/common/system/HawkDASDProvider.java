package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertDASDResponse;
import com.ibm.sysmgt.lib.system.component.DASDProviderInterface;
import com.ibm.util.debug.ASMLog;

/**
 * The <code>DasdProvider</code> is responsible for returning DASD
 * (hard disk drive) information based upon requests from the
 * DASD or CEC objects.
 */
public class HawkDASDProvider implements DASDProviderInterface {

/**
 * The protected instance variable <code>base</code> is a
 * communications protocol helper object. When a DASD/System 
 * object makes a request for DASD information through the 
 * DASD or CEC Provider Interfaces, an object capable of dealing 
 * with the specific protocol of the communications device is
 * required. Since, this DASDProvider works only with devices that 
 * speak the Hawk Protocol, the base object is of 
 * type <code>HawkCmdBase</code>. 
 */
	protected HawkCmdBase base;
	
/**
 * The protected instance variable <code>session</code> is a 
 * protocol-specific session. Like the base object, we cannot
 * make the assumption that the session passed to us is 
 * of type <code>CommSession</code>, but must assume that it 
 * is a Hawk Protocol session. In this case, we choose
 * to narrow it down to an <code>HawkCommSession</code> type.
 */
	protected HawkCommSession session;
	
/**
 * Constructs a DASDProvider object that provides access to the
 * information requested by DASD and Cec objects. Within the
 * <code>session</code>, there is also a reference to the communications
 * protocol helper <code>base</code> that will be responsible for
 * processing the request.
 * @param _session A Hawk Protocol session 
 */
	public HawkDASDProvider( CommSession _session) {
		// The cast fails with ClassCastException unless the session is a HawkCommSession.
		session = (HawkCommSession)_session;
		base = (HawkCmdBase)session.getCommProvider();
	}
	
/**
 * Returns a boolean array representing which SCSI ID are used on the 
 * specified SCSI bus. This is not supported and always throws an exception.
 * @param index The SCSI bus number (0 based)
 * @return A boolean array of the installed DASDs
 */
	public boolean[] scsiIDUsed(int index) throws SPException 
	{    
	  
		// Callers must handle CmdUnsupportedException rather than expecting an array.
		throw new CmdUnsupportedException();

  }


                        
/**
 * Returns the number of SCSI buses that the system supports. This is
 * only an estimate, not a confirmation that there are that many
 * buses active on the system.
 * 
 * @return The number of SCSI buses available
 */
	public int busCount() throws SPException 
	{	
         
        // System information must be loaded on the session first; the bus count is the number of
        // DASD backplanes it reports.
        if (session.system_information == null){
			throw new CmdFailedException();
        }
		return session.system_information.getNumDASDBackplanes();
	}
	
/**
 * Returns a DASD that are installed in the system.
 * @return A boolean array of the installed DASDs
 */
	public boolean[] dasdsInstalled() throws SPException 
	{		
    
        try {
            
            AlertDASDResponse  dasd_response = session.cmdHelper.getAlertDASDResponse();
            
            // Each call sends a new DASD alert request; installed, failed and expected views are
            // not read from a shared snapshot.
            return dasd_response.getInstalledDASDs();    
            
        } catch ( SPException spe ) {
            
            // SPException subclasses pass through unchanged so callers keep the exact failure
            // type.
            throw spe;
            
        } catch (Exception e) {
            
            ASMLog.error.println("HawkDASDProvider:dasdsExpected() caught exception: "+e);
            // Any other exception, such as a malformed response, is logged and wrapped so callers
            // only see SPException.
            throw new CmdFailedException(e.toString());
            
        }
        
	}

/**
 * Returns a DASD that are failed in the system.
 * @return A boolean array of the failed DASDs
 */
	public boolean[] dasdsFailed() throws SPException 
	{		
    
        try {
            
            AlertDASDResponse  dasd_response = session.cmdHelper.getAlertDASDResponse();
            
            // A separate request from dasdsInstalled(), so the two arrays may reflect different
            // moments.
            return dasd_response.getFailedDASDs();    
            
        } catch ( SPException spe ) {
            
            throw spe;
            
        } catch (Exception e) {
            
            ASMLog.error.println("HawkDASDProvider:dasdsExpected() caught exception: "+e);
            // Non-SPException failures are logged and wrapped as CmdFailedException.
            throw new CmdFailedException(e.toString());
            
        }
        
	}



/**
 * Returns a DASD that are expected in the system.
 * @return A boolean array of the expected DASDs
 */
	public boolean[] dasdsExpected() throws SPException 
	{		
    
        try {
            
            AlertDASDResponse  dasd_response = session.cmdHelper.getAlertDASDResponse();
            
            // Also a separate request; compare arrays from different calls with care.
            return dasd_response.getExpectedDASDs();    
            
        } catch ( SPException spe ) {
            
            throw spe;
            
        } catch (Exception e) {
            
            ASMLog.error.println("HawkDASDProvider:dasdsExpected() caught exception: "+e);
            // Non-SPException failures are logged and wrapped as CmdFailedException.
            throw new CmdFailedException(e.toString());
            
        }
        
	}


    
    
}
