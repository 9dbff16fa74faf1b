package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.ChassisVPD;
import com.ibm.sysmgt.lib.system.ChassisVPDProviderInterface;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

/**
 * The ChassisVPDProvider class implements the ChassisVPDProviderInterface
 * for Hawk.  It develops the ChassisVPD object and pulls the machine model
 * and serial number from it when needed.  Once created, the vpd object
 * is retained for further use of the same object.
 */
public class ChassisVPDProvider
    implements ChassisVPDProviderInterface
{
  //
  // --- I N S T A N C E   D A T A ---
  //

  /** the session that we're going to go to the hardware over */
  protected final HawkCommSession session;

  /** the VPD reading object */
  protected final HawkVPDReader reader;

  /** the system vpd we created */
  protected ChassisVPD vpd;

  //
  // --- I N S T A N C E   M E T H O D S ---
  //

  /**
   * Creates a provider that reads the chassis VPD over the given session.
   */
  public ChassisVPDProvider (HawkCommSession _session) {
    session = _session;
    reader = new HawkVPDReader(session);
  }

  /**
   * Reads the block once and caches the result; later calls return the cached object even if the
   * hardware changes.
   */
  public ChassisVPD getChassisVPD()
      throws SPException
  {
    if (null == vpd) {     // we don't have it yet
      byte[] raw = reader.readRawHawkVPDBlock(
          (byte) 16,
          0,
          32                  // number of bytes to read

      );                     // read the hawk VPD block

      // The name is read from offsets 14 to 20 and the serial from 21 to 27, so anything shorter
      // than 32 bytes is refused before parsing.
      if (32 > raw.length) {
        if (ASMLog.getWarningEnabled()) {
          StringBuffer sb =
              new StringBuffer(
                  "LIB -- H8.SYS -- ChassisVPDProvider.getChassisVPD()"
                  + " looking for ");
          sb.append(32);
          sb.append(" bytes and got ");
          sb.append(raw.length);
          ASMLog.warning.println(sb);
        }
        throw new DataLengthMiscompareException(
            "insufficient bytes"
        );
      }

      // If parsing goes out of bounds, the error is only logged, vpd stays null and null is
      // returned, so the next call reads the block again.
      try {
        String machineString = IntelByteBuffer.ReadASCIIZ(raw, 14,  7);
        String serialString  = IntelByteBuffer.ReadASCIIZ(raw, 21,  7);
        vpd = new ChassisVPD(machineString, serialString);
      } catch (ArrayIndexOutOfBoundsException aioobe) { 
        if (ASMLog.getErrorEnabled()) {
          StringBuffer sb =
              new StringBuffer(
                  "LIB -- H8.SYS -- ChassisVPDProvider.getChassisVPD()"
                  + " caught ");
          sb.append(aioobe);
          ASMLog.error.println(sb);
        }
        if (ASMLog.getVerboseEnabled()) {
          aioobe.printStackTrace(ASMLog.verbose);
          Dump.dump(ASMLog.verbose,
                    "LIB -- H8.SYS -- ChassisVPDProvider.getChassisVPD()",
                    raw);
        }
      }
    }                      // we don't have it yet

    return vpd;
  }

  public String machineModel()
      throws SPException
  {
    // Throws NullPointerException when getChassisVPD returned null after a parse failure.
    return getChassisVPD().machineModel();
  }

  public String serialNumber()
      throws SPException
  {
    return getChassisVPD().serialNumber();
  }


} // ChassisVPDProvider
