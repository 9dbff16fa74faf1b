/*
 * Checks that a byte array holds a supported variable block one, then splits it into six
 * fixed-size code-level records, each turned into a FirmwareVPDBlob. getParserForRawData builds
 * and validates the parser. getCodeLevels then reads the stored array with no bounds checks of its
 * own, so it relies on that validation. Each record yields trimmed text fields and an optional
 * calendar timestamp, tagged with its slot type. Records with no usable field are dropped.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class VariableBlockOneParser
{
  protected static final short VAL_DATA_FORMAT_ONE =                       0x11;
  /**
   * Equals 6 + 6 * 36: the header plus six 36-byte records. Any array that passes the length check
   * therefore holds every byte that getCodeLevels reads.
   */
  public static final int LENGTH_TOTAL_PARSED =                               222;
  static final short VB_1_OFFSET_DATA_FORMAT =                               0;
  static final short VB_1_LENGTH_DATA_FORMAT = 2;
  static final short VB_1_OFFSET_BLOCK_ID =                                  4;
  protected static final byte VAL_BLOCK_ID =                                 1;

  /**
   * Record k starts at 6 + 36 * k, so the last record (k = 5) starts at 186 and ends at 222.
   */
  protected static final int BLOCK_OFFSET_CODE_LEVEL_1 =                     6;
  protected static final int CODE_LEVEL_OVERALL_LENGTH =                    36;
  protected static final int CODE_LEVEL_REVISION_OFFSET =                    0;
  protected static final int CODE_LEVEL_REVISION_LENGTH = 4;
  protected static final int CODE_LEVEL_BUILD_ID_OFFSET =                    4;
  protected static final int CODE_LEVEL_BUILD_ID_LENGTH = 10;
  protected static final int CODE_LEVEL_FILENAME_OFFSET =                   14;
  protected static final int CODE_LEVEL_FILENAME_LENGTH = 12;
  protected static final int CODE_LEVEL_TIMESTAMP_OVERALL_OFFSET =          26;
  protected static final int CODE_LEVEL_TIMESTAMP_OVERALL_LENGTH = 10;
  /**
   * Within a record, month is read from bytes 26-27, day from 29-30 and year from 32-35. Bytes 28
   * and 31 are never read.
   */
  protected static final int CODE_LEVEL_TIMESTAMP_MONTH_OFFSET =            26;
  protected static final int CODE_LEVEL_TIMESTAMP_MONTH_LENGTH = 2;
  protected static final int CODE_LEVEL_TIMESTAMP_DAY_OFFSET =              29;
  protected static final int CODE_LEVEL_TIMESTAMP_DAY_LENGTH = 2;
  protected static final int CODE_LEVEL_TIMESTAMP_YEAR_OFFSET =             32;
  protected static final int CODE_LEVEL_TIMESTAMP_YEAR_LENGTH = 4;

  protected static final int NUMBER_CODE_LEVELS =                            6;

  protected short supportedDataFormat;
  protected byte[] raw;


  protected VariableBlockOneParser(byte[] _raw)
  {
    this(_raw, VAL_DATA_FORMAT_ONE);
  }

  protected VariableBlockOneParser(byte[] _raw, short _supportedDataFormat)
  {
    supportedDataFormat = _supportedDataFormat;
    raw = _raw;
  }

  /**
   * A parser returned here holds an array of at least 222 bytes, with block id 1 at offset 4 and
   * format 0x11 at offset 0.
   */
  public static VariableBlockOneParser getParserForRawData(byte[] raw)
      throws DataInvalidException
  {
    VariableBlockOneParser parser = new VariableBlockOneParser(raw);
    parser.validateRawFixedData(raw);
    return parser;
  }

  /**
   * Checks run in the order null, length, block id, format. The length test must come before the
   * reads at offsets 0 and 4, or a short array would fail with an index error instead of
   * DataInvalidException. The argument is checked, not the field.
   */
  protected void validateRawFixedData(byte[] raw) throws DataInvalidException
  {
    if (null == raw)
    {
      ASMLog.warning.println(
          "LIB - SYS.VPD -- VariableBlockOneParser.validateRawFixedData() null data");
      throw new DataInvalidException("raw data is null");
    }

    if (raw.length < VariableBlockOneParser.LENGTH_TOTAL_PARSED)
    {
      if (ASMLog.getWarningEnabled( ))
      {
        StringBuffer sb = new StringBuffer(
            "LIB - SYS.VPD -- VariableBlockOneParser.validateRawFixedData() insufficient data = ");
        sb.append(raw.length);
        ASMLog.warning.println(sb);
      }

      throw new DataInvalidException("insufficient data");
    }

    // Ensure proper block ID.
    if (raw[VB_1_OFFSET_BLOCK_ID] != VAL_BLOCK_ID)
    {
      if (ASMLog.getWarningEnabled( ))
      {
        StringBuffer sb = new StringBuffer(
            "LIB - SYS.VPD -- VariableBlockOneParser.validateRawFixedData() incorrect block id = ");
        sb.append(raw[VB_1_OFFSET_BLOCK_ID]);
        sb.append(", at offset = ");
        sb.append(VB_1_OFFSET_BLOCK_ID);
        ASMLog.warning.println(sb);
      }

      throw new DataInvalidException("incorrect block id");
    }

    short format = NetworkByteOrder.ReadSHORT(raw, VB_1_OFFSET_DATA_FORMAT);

    if (format != supportedDataFormat)
    {
      if (ASMLog.getWarningEnabled( ))
      {
        StringBuffer sb = new StringBuffer(
            "LIB - SYS.VPD -- VariableBlockOneParser.validateRawFixedData() unsupported format = ");
        sb.append(format);

        ASMLog.warning.println(sb);
      }

      throw new DataInvalidException("unsupported data format");
    }
  }


  public Collection getCodeLevels( )
  {
    FirmwareVPDBlob vpd = null;
    int count = 0;
    ArrayList list = new ArrayList( );
    int offset = BLOCK_OFFSET_CODE_LEVEL_1;

    // The do-while body runs six times, for count 0 to 5. The offset steps by 36 from 6, and the
    // types run from 0x11 to 0x16, that is 17 to 22. Empty records are skipped, so list position
    // need not match slot number, but each entry's KEY_FW_TYPE still records its slot.
    do
    {
      vpd = parseLevel(raw, offset,
                       new Integer(VAL_DATA_FORMAT_ONE + count));

      if (null != vpd)
      {
        list.add(vpd);
      }

      offset += CODE_LEVEL_OVERALL_LENGTH;
    }
    while (++count < NUMBER_CODE_LEVELS);

    return list;
  }

  protected FirmwareVPDBlob parseLevel(byte[] raw, int startOffset,
                                        Integer type)
  {
    boolean bVerbose = ASMLog.getVerboseEnabled( );
    StringBuffer sb = null;

    if (bVerbose)
    {
      sb = new StringBuffer(
          "LIB - SYS.VPD -- VariableBlockOneParser.parseLevel() target offset = ");
      sb.append(startOffset);
      sb.append(", target code level = ");
      sb.append(type);
      ASMLog.verbose.println(sb);
    }

    String tmp = null;
    int endOfString = -1;
    HashMap map = new HashMap( );

    // Revision.
    tmp = IntelByteBuffer.ReadASCIIZ(raw,
                                        startOffset + CODE_LEVEL_REVISION_OFFSET,
                                        CODE_LEVEL_REVISION_LENGTH);
    // Keeps only the text before the first space, so "1.2 " becomes "1.2". A field that starts
    // with a space gives an empty string and is left out of the map.
    endOfString = tmp.indexOf((int) ' ');

    if (-1 != endOfString)
    {
      tmp = tmp.substring(0, endOfString);
    }

    if (0 != tmp.length( ))
    {
      map.put("KEY_IMAGE_REVISION", tmp);
    }

    // Build ID
    tmp = IntelByteBuffer.ReadASCIIZ(raw,
                                        startOffset + CODE_LEVEL_BUILD_ID_OFFSET,
                                        CODE_LEVEL_BUILD_ID_LENGTH);
    endOfString = tmp.indexOf((int) ' ');

    if (-1 != endOfString)
    {
      tmp = tmp.substring(0, endOfString);
    }

    if (0 != tmp.length( ))
    {
      map.put("KEY_IMAGE_BUILD_ID", tmp);
    }

    // FileName
    tmp = IntelByteBuffer.ReadASCIIZ(raw,
                                        startOffset + CODE_LEVEL_FILENAME_OFFSET,
                                        CODE_LEVEL_FILENAME_LENGTH);
    endOfString = tmp.indexOf((int) ' ');

    if (-1 != endOfString)
    {
      tmp = tmp.substring(0, endOfString);
    }

    if (0 != tmp.length( ))
    {
      map.put("KEY_IMAGE_FILENAME", tmp);
    }

    // TIME STAMP.
    try
    {
      // Month.
      tmp = IntelByteBuffer.ReadASCIIZ(raw,
                                          startOffset + CODE_LEVEL_TIMESTAMP_MONTH_OFFSET,
                                          CODE_LEVEL_TIMESTAMP_MONTH_LENGTH);

      // Only the first character is tested. A month such as "3 " passes this test, then parseInt
      // throws NumberFormatException, which the catch below absorbs.
      if (0 != tmp.length( ) && tmp.charAt(0) != ' ')
      {
        int month = Integer.parseInt(tmp);
        // GregorianCalendar counts months from zero, so the text "03" parses to 3 and is passed as
        // 2.
        --month;

        // Date.
        tmp = IntelByteBuffer.ReadASCIIZ(raw,
                                            startOffset + CODE_LEVEL_TIMESTAMP_DAY_OFFSET,
                                            CODE_LEVEL_TIMESTAMP_DAY_LENGTH);
        int date = Integer.parseInt(tmp);

        // Year.
        tmp = IntelByteBuffer.ReadASCIIZ(raw,
                                            startOffset +
                                            CODE_LEVEL_TIMESTAMP_YEAR_OFFSET,
                                            CODE_LEVEL_TIMESTAMP_YEAR_LENGTH);
        int year = Integer.parseInt(tmp);

        // The calendar is lenient by default, so an out-of-range day or month rolls into a
        // neighbouring one instead of throwing. Only non-numeric text fails, through parseInt.
        GregorianCalendar c = new GregorianCalendar(year, month, date);
        map.put("KEY_IMAGE_TIMESTAMP", c);
      }
      else if (bVerbose)
      {
        ASMLog.verbose.println(
            "LIB - DC.BC -- VariableBlockOneParser.parseLevel() date field must not be valid. ");
      }
    }
    catch (NumberFormatException nfe)
    {
      // valid date string was probably not in range
      if (ASMLog.getInfoEnabled( ))
      {
        // Any of the three parseInt calls can end up here. No timestamp is added, but text fields
        // already in the map are kept.
        sb = new StringBuffer(
            "LIB - DC.BC -- VariableBlockOneParser.parseLevel() caught ");
        sb.append(nfe.toString( ));
        ASMLog.info.println(sb);
      }
    }

    // The type is added only after this check, so a record with no text and no timestamp gives
    // null rather than a map holding only the type.
    if (!map.isEmpty( ))
    {
      map.put("KEY_FW_TYPE", type);
      return new FirmwareVPDBlob(map);
    }
    else if (bVerbose)
    {
      sb = new StringBuffer(
          "LIB - DC.BC -- VariableBlockOneParser.parseLevel() no valid fields found for type = ");
      sb.append(type);
      ASMLog.verbose.println(sb);
    }

    return null;
  }
}
