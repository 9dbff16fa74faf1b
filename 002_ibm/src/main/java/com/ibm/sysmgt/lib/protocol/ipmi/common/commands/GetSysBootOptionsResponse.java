package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

/**
 * Reply to Get System Boot Options: revision byte, parameter byte (valid bit plus selector), then
 * parameter data. Each accessor checks the selector before reading data.
 */
public class GetSysBootOptionsResponse  extends IPMIResponse 
{
    private final String logPrefix = "GetSysBootOptionsResponse: ";

	/** This error is returned when a parameter that is not supported is requested */
	public static final byte COMPL_CODE_PARAM_UNSUPPORTED =  (byte) 0x80;

	/** This is the offset for the parameter revision byte. */
	protected static final int OFFSET_PARAMETER_REVISION = 0;

	/**
	 * This is the offset for the byte that represents the parameter
	 * requested and whether or not that parameter is valid.
	 */
	protected static final int OFFSET_PARAMETER_VALID	 = 1;
	/** Data bytes of the parameter depending on what parameter was requested. */
	protected static final int OFFSET_DATA1					 = 2;
	protected static final int OFFSET_DATA2					 = 3;
	protected static final int OFFSET_DATA3					 = 4;

	/** This masks the value that says whether the parameter is valid. */
	protected static final byte MASK_PARAMETER_VALID = (byte) 0x80;
	/** This masks the value that says which parameter is being returned. */
	protected static final byte MASK_PARAMETER_SELECTOR	 = (byte) 0x7F;
	/** This masks the value that says whether the set is in progress or if it is complete. */
	protected static final byte MASK_SET_STATUS					= (byte) 0x03;


	/** This masks the value that says what the service partition scan status is. */
	protected static final byte MASK_SERVICE_SCAN			= (byte) 0x03;

	protected static final byte MASK_BOOT_FLAG_VALID = (byte) 0x80;
	
	protected static final byte MASK_FORCE_PXE_BOOT = (byte) 0x04; 


    /**
     * This <code>getInstance()</code> should be used instead of one of the
     * constructors that relies on <code>IPMIResponse</code> if it is necessary
     * to instantiate an <code>IPMIResponse</code> object as <code>byte[]</code>.
     * This also throws CmdMismatchException if the netFn or cmd of the response
     * do not match what is expected.
     *
     * @param genericResp
     * @returns   an <code>GetSysBootOptionsResponse</code> object
     */
    public static GetSysBootOptionsResponse getInstance(IPMIResponse genericResp)
    throws SPException
    {
        // Make sure the input is the right type of response.
        if (genericResp.getNetFn() != 1 ||
            genericResp.getCmd() != 9)
        {
            throw new CmdMismatchException();
        }

        GetSysBootOptionsResponse resp = new GetSysBootOptionsResponse(genericResp);
        // allows the receiver to throw an error if there's cmd-specific codes
        // or generic ones
        resp.cmdSpecificCompletionCodeToException();
        return resp;
    }


    /**
     * For ASMP performance reasons this accepts the byte[] and
     * does not create a copy of it.  For the same reason, it also
     * does not extract the various fields and store them in object variables.
     *
     * @param resp an <code>IPMIResponse</code> object
     */
    protected GetSysBootOptionsResponse(IPMIResponse resp)
    {
        super(resp);
    }


	/**
	 * Translates the completion code into the more specific exceptions that
	 * the application layer expects, checking the command-specific codes
	 * first before calling the superclass.
	 */
    public void cmdSpecificCompletionCodeToException() throws SPException	
	{
		byte code = this.getCompletionCode();
		// Delegates to GetNetworkConfigResponse's code mapping, not this class's
		// completionCodeToException, so 0x80 is handled only as that class maps it.
		GetNetworkConfigResponse.completionCodeToException(code);
        super.cmdSpecificCompletionCodeToException();
	}


    /**
     * Translates the most likely completion codes to exceptions.
     * Does <b>NOT</b> call superclass.
     *
     * @param code The completion code to be translated.
     */
    public static void completionCodeToException(byte code) throws SPException
    {
		if (code == COMPL_CODE_PARAM_UNSUPPORTED)
		{
			ASMLog.warning.println("LIB - " + 
				"IPMI -- GetNetworkConfigResponse.completionCodeToException() "
				+ "parameter unsupported");
			throw new CmdUnsupportedException("parameter unsupported");
		}
    }

	/**
	 * Returns <code>true</code> if the data portion of the response is valid,
	 * that is, if the parameter valid bit is clear.
	 *
	 * @return <code>true</code> if the data portion of the response is valid.
	 */
	public boolean isParameterValid()
    {
        // Valid means bit 7 is clear; a set bit marks the parameter data as invalid or locked.
        return (
				this.responseData[this.responseOffset + OFFSET_PARAMETER_VALID]
				& MASK_PARAMETER_VALID) == 0  ? true : false;
    }

	/**
	 * Returns the parameter that is being used.
	 *
	 * @return the parameter that is being used.
	 */
	public byte getParameterSelector()
    {
        // The low 7 bits give the parameter number returned, e.g. 0x85 gives selector 5 with the
        // valid bit set.
        return (byte) (
			  this.responseData[this.responseOffset + OFFSET_PARAMETER_VALID]
			& MASK_PARAMETER_SELECTOR);
    }

	/**
	 * Returns <code>true</code> if the set is complete (not necessarily successfully)
	 *
	 * @return <code>true</code> if the set is complete
	 * @throws DataInvalidException if the parameter valid flag is set to false
	 * or the parameter returned is not the set in progress parameter.
	 */
	public boolean isSetComplete() throws SPException
	{
		// Parameter 0 is set-in-progress. Status bits 0..1 equal to 0 mean complete; any other
		// selector throws.
		if ((isParameterValid()) && getParameterSelector() ==
			0)
		{
			return (getData(OFFSET_DATA1, MASK_SET_STATUS)) == 0x00 ?
					true : false;
		}
		else
		{
			throw new DataInvalidException(
				  "parameter("
				+ getParameterSelector()
				+ " is not valid or is not 0");
		}
	}

	/**
	 * Returns <code>true</code> if the set is in progress.
	 *
	 * @throws DataInvalidException if the parameter is not valid or if the
	 * parameter requested was not the set in progress parameter.
	 * @return <code>true</code> if the set is in progress.
	 */
	public boolean isSetInProgress() throws SPException
	{
		if (isParameterValid() && getParameterSelector() ==
			0)
		{
			// A status of 1 means a set is in progress. Values 2 and 3 give false here, and
			// isSetComplete() returns false for them too.
			return getData(OFFSET_DATA1, MASK_SET_STATUS) ==
				   0x01 ? true : false;
		}
		else
		{
			throw new DataInvalidException(
				  "parameter("
				+ getParameterSelector()
				+ " is not valid or is not 0");
		}
	}

	/**
	 * Returns the service partition selector
	 *
	 * @throws DataInvalidException if the parameter is not valid or if the
	 * parameter requested was not the service partition selector parameter.
	 * @return the service partition selector
	 */
	public int getServicePartitionSelector() throws SPException
	{
		if (isParameterValid() && getParameterSelector() ==
			1)
		{
			return getData(OFFSET_DATA1);
		}
		else
		{
			throw new DataInvalidException(
				  "parameter("
				+ getParameterSelector()
				+ ") is not valid or is not 1");
		}
	}

	/**
	 * Returns the service partition scan status
	 *
	 * @throws DataInvalidException if the parameter is not valid or if the
	 * parameter requested was not the service partition scan parameter.
	 * @return the service partition scan status
	 */
	public byte getServicePartitionScan() throws SPException
	{
		if (isParameterValid() && getParameterSelector() ==
			2)
		{
			return getData(OFFSET_DATA1, MASK_SERVICE_SCAN);
		}
		else
		{
			throw new DataInvalidException(
				  "parameter("
				+ getParameterSelector()
				+ ") is not valid or is not 2");
		}
	}

	/**
	 * Returns true if all bits of the given mask are set in the first
	 * data byte of parameter 3.
	 *
	 * @throws DataInvalidException if the parameter is not valid or if the
	 * parameter requested was not parameter 3.
	 * @return true if all bits of the given mask are set.
	 */
	public boolean isBootFlgValidCleared(byte mask) throws SPException
	{
		if (isParameterValid() && getParameterSelector() ==
			3)
		{
			// True only if every bit in mask is set. A mask of 0 always returns true.
			return (getData(OFFSET_DATA1)
					& mask) == mask ? true : false;
		}
		else
		{
			throw new DataInvalidException(
				  "parameter("
				+ getParameterSelector()
				+ ") is not valid or is not "
				+ 3);
		}
	}

	/**
	 * Returns true if the boot flag valid bit is set.
	 *
	 * @throws DataInvalidException if the parameter is not valid or if the
	 * parameter requested was not the boot flags parameter.
	 * @return true if the boot flag valid bit is set.
	 */
	public boolean isBootFlagValidSet() throws SPException
	{
		if (isParameterValid() && getParameterSelector() ==
			5)
		{
			// Parameter 5 is boot flags; bit 7 of data byte 1 is the boot-flag-valid bit.
			return (getData(OFFSET_DATA1) & MASK_BOOT_FLAG_VALID)
					== MASK_BOOT_FLAG_VALID
					? true : false;
		}
		else
		{
			throw new DataInvalidException(
				  "parameter("
				+ getParameterSelector()
				+ ") is not valid or is not "
				+ 5);
		}
	}

	/**
	 * Checks that the boot device selector (bits 5..2, 0x3C) of the second data byte of
	 * parameter 5 selects force PXE (0x04). Other parameters throw
	 * DataInvalidException.
	 */
	public boolean isForcePXEBootSet() throws SPException
	{
		boolean b = false; 
		if (isParameterValid() && getParameterSelector() ==
		     5)
		{
			b = getData(OFFSET_DATA2, (byte) 0x3C) == MASK_FORCE_PXE_BOOT;
		}
		else
		{
			throw new DataInvalidException(
				  "parameter("
				+ getParameterSelector()
				+ ") is not valid or is not "
				+ 5);			
		}
		
		return b;
	}

	/**
	 * Returns the data at the given offset.
	 * @param offset
	 * @return the data at the given offset
	 */
	protected byte getData (int offset)
	{
		// The offset is relative to the data start; there is no bounds check against the response
		// length.
		return this.responseData[this.responseOffset + offset];
	}

	/**
	 * Returns the data at the given offset masked with the given mask.
	 * @param offset
	 * @return the data at the given offset.
	 */
	protected byte getData (int offset, byte mask)
	{
		return (byte) (
			this.responseData[this.responseOffset + offset] & mask);
	}
}
