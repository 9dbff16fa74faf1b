/*
 * Parses the data of a vectored system summary reply: a run of vectors, each with a two-byte ID, a
 * one-byte length and its data. The constructor walks the bytes with a running offset. IDs in the
 * capability range are recorded in a Capabilities object, and the 0x1001 vector supplies the
 * management hardware type byte. The other known vectors are skipped. Both factory methods send
 * the summary command, validate the reply and hand its data to the constructor. The two getters
 * then return what was gathered.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

/* 
	Vectored System Summary supports specific methods to parse the contents
	of the Vectored System Summary command and allows specific queries
	of items
 */

public class VectoredSystemSummary
{

  /**
   * Every ID in this inclusive range is a capability-bit vector carrying one data byte, and the
   * constructor records the ID itself as the capability.
   */
  public static final short VECTOR_ID_CAPBITS_LO = (short)0x0000;
  public static final short VECTOR_ID_CAPBITS_HI = (short)0x0FFF;
  public static final byte VECTOR_LEN_CAPBITS = 1;
  public static final short VECTOR_ID_UUID = (short)0x1000;
  public static final byte VECTOR_LEN_UUID = 33;
  public static final short VECTOR_ID_ASM_TYPE = (short)0x1001;
  public static final byte VECTOR_LEN_ASM_TYPE = 1;
  public static final short VECTOR_ID_SYSTEM_HEALTH = (short)0x1100;
  public static final byte VECTOR_LEN_SYSTEM_HEALTH = 1;    
  public static final short VECTOR_ID_SERVER_POWER = (short)0x1101;
  public static final byte VECTOR_LEN_SERVER_POWER = 1;
  public static final short VECTOR_ID_SYSTEM_STATE = (short)0x1102;
  public static final byte VECTOR_LEN_SYSTEM_STATE = 1;    
  public static final short VECTOR_ID_ETHERNET_STATE = (short)0x1200;
  public static final byte VECTOR_LEN_ETHERNET_STATE = 1;
  public static final short VECTOR_ID_ACTIVE_IP_ADDRESS = (short)0x1201;
  public static final byte VECTOR_LEN_ACTIVE_IP_ADDRESS = 4;
  public static final short VECTOR_ID_MODEM_PRESENT = (short)0x1202;
  public static final byte VECTOR_LEN_MODEM_PRESENT = 1;
  /**
   * Has no length constant; the constructor reads this vector's length byte from the stream
   * instead.
   */
  public static final short VECTOR_ID_MODEM_PH_NUMBER = (short)0x1203;
  public static final short VECTOR_ID_PPPovrCOM_IP = (short)0x1204;
  public static final byte VECTOR_LEN_PPPovrCOM_IP = 4;
  public static final short VECTOR_ID_DET_SVR_HEALTH = (short)0x1205;
  public static final byte VECTOR_LEN_DET_SVR_HEALTH = 4;

  // Used for Vector indexing into a byte[] of vectors
  public static final int SIZEOF_VECTOR_ID = 2;
  public static final int SIZEOF_VECTOR_LEN = 1;
  
  // Management Hardware types that can be returned by data from Vector 0x1001
  public static final byte MGMT_HARDWARE_TYPE_WISEMAN = (byte)0x0001;
  public static final byte MGMT_HARDWARE_TYPE_RANGER = (byte)0x0002;
  public static final byte MGMT_HARDWARE_TYPE_FALCON = (byte)0x0003;
  public static final byte MGMT_HARDWARE_TYPE_HAWK = (byte)0x0004;
  public static final byte MGMT_HARDWARE_TYPE_MANAGEMENT_MODULE = (byte)0x0005;
  public static final byte MGMT_HARDWARE_TYPE_RAPTOR = (byte)0x0006;

  /**
   * The constructor sets an empty Capabilities before parsing, so this is non-null after
   * construction even when no capability vectors appear.
   */
  private Capabilities mCapabilities = null;
  /**
   * Stays 0 if the summary holds no 0x1001 vector.
   */
  private byte mASMType = 0;

  public static VectoredSystemSummary getVectoredSystemSummary(SPCmdBase comm)
    throws SPException
  {
    VectoredSystemSummary vss = null;
    byte[] result = comm.sendCommand( CommandFormatter.format( Commands.SPC_VECTORED_SYS_SUMMARY ) );
    // vss stays null when validate returns false.
    if (CommandFormatter.validate(result))
      vss = new VectoredSystemSummary(CommandFormatter.getData(result));
    return vss;
  }


  public static VectoredSystemSummary getVectoredSystemSummary(CommProvider provider)
    throws SPException
  {
    // The provider must also be an SPCmdBase, otherwise the cast below throws ClassCastException.
    VectoredSystemSummary vss = null;
    // cast session base as SPCmdBase, a sure thing for a Session/dcsession.  Allows
    // this method to be overloaded to accept sessions.
    SPCmdBase comm = (SPCmdBase)provider;
    
    byte[] result = comm.sendCommand( CommandFormatter.format( Commands.SPC_VECTORED_SYS_SUMMARY ) );
    if (CommandFormatter.validate(result))
      vss = new VectoredSystemSummary(CommandFormatter.getData(result));
    return vss;
  }
    

  public  VectoredSystemSummary(byte[] rawBytes)
  {
	mCapabilities = new Capabilities();
	int offset = 0;

		// offset always points at the start of the next vector, so each branch must advance it by
		// the full size of the vector it handled.
		while (offset < rawBytes.length)
		{
			short vectorID = 0;
			// If fewer than two bytes remain for an ID, parsing ends here and keeps whatever was
			// already gathered.
			try
			{
				vectorID = NetworkByteOrder.ReadSHORT(rawBytes, offset);
			}
			catch (ArrayIndexOutOfBoundsException aioob)
			{
				ASMLog.warning.println("VectoredSystemSummary(): offset was miscalculated, causing an attempt to read past the end of the rawBytes array");
				return;
			}

			if (VectoredSystemSummary.VECTOR_ID_CAPBITS_LO <= vectorID &&
				VectoredSystemSummary.VECTOR_ID_CAPBITS_HI >= vectorID)
			{
				// A capability vector advances offset by 2 + 1 + 1 = 4 bytes.
				mCapabilities.setCapability(vectorID);
				// (vector ID)(vector data length)[data]
				offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
					VectoredSystemSummary.SIZEOF_VECTOR_LEN +
					VectoredSystemSummary.VECTOR_LEN_CAPBITS;
			}
			else
			{
				switch (vectorID)
				{
					case VECTOR_ID_UUID:
						// Fixed-length vectors are skipped by their constant length, not by the
						// length byte in the stream. A UUID vector advances 2 + 1 + 33 = 36 bytes.
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_UUID;
						break;
					case VECTOR_ID_ASM_TYPE:
						// The data byte follows the two ID bytes and the one length byte, at
						// offset + 3.
						mASMType = rawBytes[offset + 1 + 2];
						ASMLog.info.println("VectoredSystemSummary(): ASM Type is " + mASMType);
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_ASM_TYPE;
						break;
					case VECTOR_ID_SYSTEM_HEALTH:
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_SYSTEM_HEALTH;
						break;
					case VECTOR_ID_SERVER_POWER:
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_SERVER_POWER;
						break;
					case VECTOR_ID_SYSTEM_STATE:
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_SYSTEM_STATE;
						break;
					case VECTOR_ID_ETHERNET_STATE:
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_ETHERNET_STATE;
						break;
					case VECTOR_ID_ACTIVE_IP_ADDRESS:
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_ACTIVE_IP_ADDRESS;
						break;
					case VECTOR_ID_MODEM_PRESENT:
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_MODEM_PRESENT;
						break;
					case VECTOR_ID_MODEM_PH_NUMBER:
						// The length byte sits at offset + 2, after the ID. With a 10-byte number,
						// offset advances 2 + 1 + 10 = 13.
						byte modPhNumLen = rawBytes[offset + 2];
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							modPhNumLen;
						break;
					case VECTOR_ID_PPPovrCOM_IP:
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_PPPovrCOM_IP;
						break;
					case VECTOR_ID_DET_SVR_HEALTH:
						offset += VectoredSystemSummary.SIZEOF_VECTOR_ID +
							VectoredSystemSummary.SIZEOF_VECTOR_LEN +
							VectoredSystemSummary.VECTOR_LEN_DET_SVR_HEALTH;
						break;
					// An unrecognised ID ends parsing, because without a known length the next
					// vector cannot be located. Fields already set are kept.
					default:
						// Log it and stop processing
						ASMLog.warning.println("LIB - SYS -- VectoredSystemSummary(): miscalculated offset or unknown vectorID!!!");
						return;
				}
			}
		}
  }
  
  public Capabilities getCapabilities()
  {
	return mCapabilities;
  }



  /**
   * Returns the raw data byte of vector 0x1001, or 0 if the summary did not contain it.
   */
  public byte getMgmtHardwareType()
  {
	return mASMType;
  }
}
