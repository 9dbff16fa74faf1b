/*
 * Parses a CPU information response frame into a config-valid flag, a byte of present-CPU bits and
 * one CPUInformation object per 8-byte record. The constructor runs getCmdFromBytes and then sets
 * response type 0, so the getters and printCmd only read state that the parse already filled. The
 * frame layout is: byte 0 is the length, byte 1 is the type, byte 2 is the config byte, byte 3 is
 * the present-CPU byte, and the records start at byte 4. A null-pointer or data error during
 * parsing comes back to the caller as a CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

public class MsgCPUInformationResponse extends HawkCmd
{
  protected boolean configValidation;
  protected byte cpusPresent;
  protected CPUInformation[] cpuInfo;
	// Constants
	public final static int MAX_NUM_CPUS = 2;
	public static final int CPU_INFO_CPU_1 = 0;
	public static final int CPU_INFO_CPU_2 = 1;
	public static final byte CONFIG_VALID = (byte) 0x00;
    public static final byte CONFIG_INVALID = (byte) 0x80;
	protected final static int CPU_INFO_LENGTH = 8;

  public MsgCPUInformationResponse(byte[] cmdBytes)
    throws CmdInvalidException
  {
    super();
    getCmdFromBytes(cmdBytes);
    setResponseType((byte) 0);
  }

  public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException
  {
		try
		{
    	if (cmdBytes == null || cmdBytes.length == 0)
        throw new CmdInvalidException("MsgCPUInformationResponse.getCmdFromBytes()  Byte Array is null or empty.");

    	if (-63 != cmdBytes[1])
        throw new CmdInvalidException("MsgCPUInformationResponse.getCmdFromBytes()  Invalid "
				                              + "Hawk Command Type");

			setCmdLength(cmdBytes[0]);
			setCmdType(cmdBytes[1]);
			// Only an exact 0x00 counts as valid; 0x80 and every other value set the flag to
			// false.
			if (cmdBytes[2] == CONFIG_VALID)
				configValidation = true;
			else
				configValidation = false;

			cpusPresent = cmdBytes[3];
			int numCPUs = 0;
			// The record count comes from the length byte, not the array size; for example, length
			// 19 gives (19-3)/8 = 2 records, and length 4 gives 1, which fails the test and leaves
			// zero records.
			if ((_cmd_length - 3) > 1)
				numCPUs = (_cmd_length - 3) / CPU_INFO_LENGTH;
			cpuInfo = new CPUInformation[numCPUs];
			// One scratch buffer is overwritten for each record and then passed to that record's
			// CPUInformation constructor.
			byte[] bytes = new byte[CPU_INFO_LENGTH];
			for (int i = 0; i < numCPUs; i++)
			{
				// Record i starts at byte 4 + 8*i, so the second record covers bytes 12 to 19.
				System.arraycopy(cmdBytes, 4 + i*CPU_INFO_LENGTH,
				                 bytes, 0, CPU_INFO_LENGTH);
				cpuInfo[i] = new CPUInformation(bytes);
			}
    }
    catch(NullPointerException npe)
    {
      // A NullPointerException is logged and rethrown as CmdInvalidException carrying its text.
      ASMLog.error.println("MsgCPUInformationResponse: getCmdFromBytes() caught exception " + npe);

      throw new CmdInvalidException(npe.toString());

    }
	  catch (DataInvalidException die)
	  {
			// A DataInvalidException raised while a record is built is also converted, so callers
			// only handle CmdInvalidException.
			ASMLog.error.println("MsgCPUInformationResponse: getCmdFromBytes() caught exception " + die);
			throw new CmdInvalidException(die.toString());
	  }
  }

  // Public Methods
  public boolean isConfigValid()
  {
    return configValidation;
  }

	public byte getCPUsPresent()
	{
		return cpusPresent;
	}

	public CPUInformation[] getCPUInformation()
	{
		// Returns the internal array itself, so any change to an element is seen by this object.
		return (cpuInfo);
	}

  public CPUInformation getCPUInformation(int index) throws DataInvalidException
  {
		try
		{
      // An index past the array raises ArrayIndexOutOfBoundsException, which passes through
      // uncaught; only a null array becomes DataInvalidException.
      return (cpuInfo[index]);
    }
    catch(NullPointerException npe)
    {
      throw new DataInvalidException(npe.toString());
    }
	}

  // Print Methods
  public void printCmd()
  {
    // If anything goes awry, the purpose of this method will fail.
    // Must protect from throwing exceptions. VERY simple-minded.
    try
    {
	    ASMLog.verbose.println("Cmd Length:    " + getCmdLength());
	    ASMLog.verbose.println("Cmd Type ID:   " + getCmdType());
	    ASMLog.verbose.println("Config Valid.: " + isConfigValid());

			// Parse out a boolean array of 8 bits in the byte containing which CPUs 
			// are present in the system
			boolean[] b_present = UtilityFormatter.convertIntToBooleanArray(getCPUsPresent(), 8);

			// Bit i of the present byte is reported for each record index, using the same
			// length-derived count as the parse.
			for (int i = 0; i < ((_cmd_length - 3)/ CPU_INFO_LENGTH); i++)
			{
				ASMLog.verbose.println("CPU "+i+" present: " + b_present[i]);
			}

			// Print information on each CPU
			for (int i = 0; i < ((_cmd_length - 3)/ CPU_INFO_LENGTH); i++)
			{
				ASMLog.verbose.println("CPU Information " + i);
				ASMLog.verbose.println("\tCPU ID Details");
				ASMLog.verbose.println("\t\tStep Lvl: " + (new Byte(getCPUInformation(i).getCPUIDDetails().getSteppingLevel())).toString());
				ASMLog.verbose.println("\t\tModel:    " + (new Byte(getCPUInformation(i).getCPUIDDetails().getModel())).toString());
				ASMLog.verbose.println("\t\tFamily:   " + (new Byte(getCPUInformation(i).getCPUIDDetails().getFamily())).toString());
				ASMLog.verbose.println("\t\tType:     " + (new Byte(getCPUInformation(i).getCPUIDDetails().getType())).toString());
				ASMLog.verbose.println("\tCore Freq:  " + (new Short(getCPUInformation(i).getCoreFrequency())).toString());
				ASMLog.verbose.println("\tUpper Volt: " + (new Short(getCPUInformation(i).getUpperVoltage())).toString());
				ASMLog.verbose.println("\tLower Volt: " + (new Short(getCPUInformation(i).getLowerVoltage())).toString());
				ASMLog.verbose.println(" ");
			}
    }
    catch(Exception e){}
  }
}
