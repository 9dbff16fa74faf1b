package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Reads the user-access fields from the shared response buffer. There is no length check, so
 * accessors assume at least 4 data bytes.
 */
public class GetUserAccessResponse extends IPMIResponse 
{
	protected static final int OFFSET_MAX_NUM_USER_IDS = 0;
	protected static final int MASK_MAX_NUM_USER_IDS = 0x3F;
	
	protected static final int OFFSET_NUM_ENABLED_USER_IDS = 1;
	protected static final int MASK_NUM_ENABLED_USER_IDS = 0x3F;

	/**
	 * The channel-access flags are in data byte 4; data byte 3 is never read here.
	 */
	protected static final int OFFSET_CHANNEL_ACCESS = 3;
	protected static final int MASK_CALLBACK_ONLY = 0x40;
	protected static final int MASK_LINK_AUTHENTICATION = 0x20;
	protected static final int MASK_IPMI_MESSAGING = 0x10;
	protected static final int MASK_USER_PRIVILEGE_LIMIT = 0x0F;

	/**
	 * UNKNOWN (-1) marks "not yet read". The masked fields are never negative, so a cached value
	 * cannot clash with it.
	 */
	protected final int UNKNOWN = -1;
	protected int   maxNumUserIDs = UNKNOWN;
	protected int   numEnabledUserIDs = UNKNOWN;
	/**
	 * (byte) -1 is 0xFF, which a 4-bit masked value can never equal, so the cache check is
	 * reliable.
	 */
	protected byte  userPrivilegeLimit = (byte) UNKNOWN;
	
	/**
	 * Because this object does not create a copy of the byte[],
	 * care should be taken to not change the byte[] that is given
	 * to this method.  Otherwise the results of the methods of this
	 * object are not guaranteed.
	 *
	 * @param genericResp an <code>IPMIResponse</code> object that is to be
	 * converted to an <code>GetUserAccessResponse</code> object
	 *
	 * @returns   an <code>GetUserAccessResponse</code> object
	 */
	public static GetUserAccessResponse getInstance(IPMIResponse genericResp)
		throws SPException
	{
		// Make sure the input is the right type of response.
		if (genericResp.getNetFn() != 7
			|| genericResp.getCmd() != 68)
		{
			throw new CmdMismatchException();
		}

		GetUserAccessResponse objResp = new GetUserAccessResponse(genericResp);

		// In order for ASMP to respond generically when there's a bad completion code,
		// we first check it in the method below, which has code specific to this cmd
		// and then the superclass checks for generic codes.
		objResp.cmdSpecificCompletionCodeToException();

		return objResp;
	}


	/**
	 * For ASMP performance reasons this accepts the byte[] and
	 * does not create a copy of it.  For the same reason, it also
	 * does not extract the various fields and store them in object variables.
	 * To extract the fields, it's necessary to use one of the methods provided
	 * for that.
	 *
	 * @param generic an IPMIResponse object. It can be an
	 * <code>IPMIResponse</code> object that is available from another
	 * <code>ASMPResponse</code> object.
	 */
	protected GetUserAccessResponse(IPMIResponse generic)
   	{
		super(generic);
   	}


	/**
	 * Checks the completion code for cmd-specific errors and then calls superclass.
	 */
    public void cmdSpecificCompletionCodeToException() throws SPException
	{
		byte code = this.getCompletionCode();
		completionCodeToException(code);
		super.cmdSpecificCompletionCodeToException();
	}


	/**
	 * This method checks the completion code for cmd-specific errors.
     * Does <b>NOT</b> call superclass.
	 */
    public static void completionCodeToException(byte code) throws SPException
	{
		// This command has no command-specific completion codes.
	}



	public int getMaxNumUserIDs()
	{
		if (maxNumUserIDs == UNKNOWN)
		{
		    // The low 6 bits hold the count, giving 0 to 63.
		    maxNumUserIDs = responseData[OFFSET_MAX_NUM_USER_IDS + responseOffset ] & MASK_MAX_NUM_USER_IDS;
        }
        
		return maxNumUserIDs;
	}

    
	public int getNumEnabledUserIDs()
	{
		if (numEnabledUserIDs == UNKNOWN)
		{
    		numEnabledUserIDs = responseData[OFFSET_NUM_ENABLED_USER_IDS + responseOffset] & MASK_NUM_ENABLED_USER_IDS;
		}
		return numEnabledUserIDs;
	}


	public boolean isRestrictedToCallback()
	{
		if ((responseData[OFFSET_CHANNEL_ACCESS + responseOffset] & MASK_CALLBACK_ONLY) == 0)
		{
			return false;
        }
		else
		{
			return true;
        }
    }

    
	public boolean isEnabledForLinkAuth()
	{
		if ((responseData[OFFSET_CHANNEL_ACCESS + responseOffset] & MASK_LINK_AUTHENTICATION) == 0)
		{
			return false;
        }
		else
		{
			return true;
        }
    }

    
	public boolean isEnabledForIPMIMessaging()
	{
		if ((responseData[OFFSET_CHANNEL_ACCESS + responseOffset] & MASK_IPMI_MESSAGING) == 0)
		{
			return false;
        }
		else
		{
			return true;
        }
    }

    
	public byte getUserPrivilegeLimit()
	{
		if (userPrivilegeLimit == (byte) UNKNOWN)
		{
		    // The low 4 bits hold the privilege limit, giving 0 to 15.
		    userPrivilegeLimit =  (byte)(responseData[OFFSET_CHANNEL_ACCESS + responseOffset] & MASK_USER_PRIVILEGE_LIMIT);
        }
        
		return userPrivilegeLimit;
	}

    
}
