/*
 * Static entry points that turn a raw byte array into a ModuleVPD, or into the base offsets of its
 * three variable blocks. Each method builds a FixedBlockParser for the array and delegates to it.
 * No state is kept between calls, so every call builds the parser again from the raw bytes.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

public class ModuleVPDParser
{
  public static int LENGTH_PARSED_BYTES = 270;
  public static final short FB_OFFSET_LENGTH =                               0;
  public static final short FB_LENGTH_INCREMENT = 2;
  public static final short FB_OFFSET_DATA_FORMAT =                          2;
  public static final short FB_LENGTH_DATA_FORMAT =                          2;
  public static final short FB_OFFSET_BLOCK_ID =                             6;


  public ModuleVPDParser()
  {
  }

  public static ModuleVPD getModuleVPD(byte[] raw) throws DataInvalidException
  {
    // The dump comes before the parser is built, so the input is logged even when building the
    // parser throws DataInvalidException.
    Dump.dump( ASMLog.verbose,
               "LIB - PROV -- Raw VPD Data: ",
               raw );
    FixedBlockParser parser = FixedBlockParser.getParserForRawData(raw);
    return parser.getModuleVPD( );
  }

  public static int getVarBlockOneBaseOffset(byte[] raw)
      throws DataInvalidException
  {
    FixedBlockParser parser = FixedBlockParser.getParserForRawData(raw);
    return parser.getVarBlockOneBaseOffset( );
  }

  public static int getVarBlockTwoBaseOffset(byte[] raw)
      throws DataInvalidException
  {
    FixedBlockParser parser = FixedBlockParser.getParserForRawData(raw);
    return parser.getVarBlockTwoBaseOffset( );
  }

  public static int getVarBlockThreeBaseOffset(byte[] raw)
      throws DataInvalidException
  {
    FixedBlockParser parser = FixedBlockParser.getParserForRawData(raw);
    return parser.getVarBlockThreeBaseOffset( );
  }
}
