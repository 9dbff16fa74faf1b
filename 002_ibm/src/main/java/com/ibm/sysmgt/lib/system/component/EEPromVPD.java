/*
 * Holds one vital product data sub block read from an EEPROM. Its fixed 63-byte layout is a 7-byte
 * header followed by part, FRU, serial and manufacturer text, a slot byte and 15 device-specific
 * bytes. The byte-array constructors check the length, then slice each field out by offset and pad
 * it to its fixed width. The int constructor builds a blank entry instead. Setters re-pad text to
 * the same widths, toString joins the main fields with commas, and equals matches two entries on
 * their identifying fields.
 */
package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.exception.ResultFormatException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.StringHelper;

public class EEPromVPD
{
    // Field length and offsets for the EEPROM VPD sub block header information
    public static final int EEProm_LENGTH_OFF           = 0;
    public static final int EEProm_LENGTH_LEN           = 2;
    public static final int EEProm_DATAFORMAT_OFF       = 2;
    public static final int EEProm_DATAFORMAT_LEN       = 2;
    public static final int EEProm_BLOCKLENGTH_OFF      = 4;
    public static final int EEProm_BLOCKLENGTH_LEN      = 2;
    public static final int EEProm_BLOCKID_OFF          = 6;
    public static final int EEProm_BLOCKID_LEN          = 1;
    /**
     * Block data begins right after the one-byte block id (6 + 1 = 7), and the parsing constructor
     * adds each field's offset to this base.
     */
    public static final int EEProm_BLOCKDATA_OFF        = 7;

    public static final byte EEProm_BlockID_VPD         = (byte)0x00;

    /**
     * VPD ids of the known sub block types.
     */
    public static final int VPDID_COUNT                 = 25;

    public static final int VPDID_PLANAR_FAKE           = 0x01;
    public static final int VPDID_MIDPLANE              = 0x51;
    public static final int VPDID_PROC_BOARD            = 0x10;
    public static final int VPDID_PROC_BACKPLANE        = 0x11;
    public static final int VPDID_MEMORY_CARD           = 0x20;
    public static final int VPDID_CACHE_CARD            = 0x25;
    public static final int VPDID_CBUS_PCI_BRIDGE       = 0x30;
    public static final int VPDID_PROC_MEMORY_COMBO_CARD= 0x40;
    public static final int VPDID_PLAN_PROC_MEMORY_COMBO_CARD= 0x50;
    public static final int VPDID_MIDPLANE_CARD         = 0x55;
    public static final int VPDID_FRONT_PANEL           = 0x60;
    public static final int VPDID_DASD_BACKPLANE        = 0x70;
    /**
     * Each _ALTERNATE id equals its base id times 0x100, e.g. 0x70 becomes 0x7000.
     */
    public static final int VPDID_DASD_BACKPLANE_ALTERNATE = 0x7000;
    public static final int VPDID_CDROM_BACKPLANE       = 0x71;
    public static final int VPDID_SCSI_BUFFER_CARD      = 0x72;
    public static final int VPDID_POWER_SUPPLY          = 0x80;
    public static final int VPDID_POWER_SUPPLY_ALTERNATE= 0x8000;
    public static final int VPDID_POWER_BACKPLANE       = 0x81;
    public static final int VPDID_POWER_BACKPLANE_ALTERNATE = 0x8100;
    public static final int VPDID_BATTERY_BACKUP        = 0x82;
    public static final int VPDID_IO_BACKPLANE          = 0x90;
    public static final int VPDID_IO_FUNCTION           = 0x91;
    public static final int VPDID_SERVICE_PROCESSOR     = 0xA0;
    public static final int VPDID_SWITCH_CARD           = 0xB0;
    public static final int VPDID_HAWKEYE_CONTROLLER    = 0xB1;
    public static final int VPDID_DMC                   = 0xB5;
    public static final int VPDID_FRONT_FAN_CARD        = 0xC0;
    public static final int VPDID_VRM_MODULE            = 0xD0;
    public static final int VPDID_PCIX_PLANAR_CARD      = 0xE0;
    public static final int VPDID_CPU                   = 0xF0;


    // POSIDs for different system offerings
    public static final int POSID_PROC_BOARD_OSCEOLA    = 0x9FF4;
    public static final int POSID_PROC_BOARD_KIOWAQUAD  = 0x9FF5;
    public static final int POSID_PROC_BOARD_COMANCHE   = 0x9FF6;
    public static final int POSID_PROC_BOARD_TETON      = 0x9FF7;
    public static final int POSID_PROC_BOARD_MOHAWK     = 0x9FF8;
    public static final int POSID_PROC_BOARD_MOHAWKLITE = 0x9FF9;

    public static final int POSID_PROC_BACKPLANE_COMANCHE_TANNER    = 1;
    public static final int POSID_PROC_BACKPLANE_COMANCHE_CASCADE   = 2;

    public static final int POSID_MEMORY_CARD_OSCEOLA   = 4;
    public static final int POSID_MEMORY_CARD_KIOWAQUAD = 5;
    public static final int POSID_MEMORY_CARD_COMANCHE  = 6;

    // Fields of information in the EEPROM VPD sub block
    private int     vpdBlockLength;
    protected int   blockId;
    protected int   posid;
    protected String partNumber;
    protected String fruNumber;
    protected String serialNumber;
    protected String manufactureId;
    protected int   slotNumber;
    /**
     * Both constructors leave this at DEVICESPECIFIC_LEN (15) bytes, and the setter copies into
     * this array rather than replacing it.
     */
    protected byte[] rawDeviceSpecific;

    // Constants of various field lengths
    public static final int VPDSUBLOCK_MINIMUM_LEN  = 63;
    public static final int PARTNUMBER_LEN          = 12;
    public static final int FRUPARTNUMBER_LEN       = 12;
    public static final int SERIALNUMBERROOT_LEN    = 6;
    public static final int SERIALNUMBERPREFIX_LEN  = 6;
    public static final int SERIALNUMBER_LEN        = 12;
    public static final int MANUFACTUREID_LEN       = 4;
    public static final int DEVICESPECIFIC_LEN      = 15;


    /**
     * Builds a blank entry for the given block id, with posid and slot at 0.
     */
    public EEPromVPD(int _blockId)
    {
        // The block length is set to the minimum here and in the parsing constructor, so it does
        // not follow the input's length byte.
        vpdBlockLength = VPDSUBLOCK_MINIMUM_LEN;
        blockId         = _blockId;                 // A unique identifier for the VPD sub block
        posid           = 0;                        // a two-byte ID to differentiate system types
        // Each text field starts blank at its fixed width, built by StringHelper.justifiedString
        // with a space fill, matching the widths the setters produce.
        partNumber      = StringHelper.justifiedString(PARTNUMBER_LEN, ' ');
        fruNumber       = StringHelper.justifiedString(FRUPARTNUMBER_LEN, ' ');
        serialNumber    = StringHelper.justifiedString(SERIALNUMBER_LEN, ' ');
        manufactureId   = StringHelper.justifiedString(MANUFACTUREID_LEN, ' ');
        slotNumber      = 0x00;                     // a single-byte slot number where applicable
        // Java zero-fills the new array, so an unset device-specific field is 15 zero bytes.
        rawDeviceSpecific = new byte[DEVICESPECIFIC_LEN];
    }

    /**
     * Parses from the start of the array, with the same checks as the offset constructor.
     */
    public EEPromVPD(byte[] data)
    throws ResultFormatException
    {
        this(data, 0);
    }

    public EEPromVPD(byte[] data, int offset)
    throws ResultFormatException
    {
        int inputVPDBlockLength;

        // The whole 63-byte layout must fit past offset before any read, so the later copies stay
        // inside the array; e.g. a 70-byte array allows offsets up to 7.
        if (data.length < (offset + VPDSUBLOCK_MINIMUM_LEN))
        {
            throw new ResultFormatException("data.length 0x" +
                                            Integer.toHexString(data.length) +
                                            ", offset 0x" +
                                            Integer.toHexString(offset) +
                                            "."); //$NON-NLS-1$
        }

        // Only the first byte of the two-byte length field is read, masked to 0..255. A value of
        // 0x3E (62) is rejected below, while 0x3F (63) or more passes.
        inputVPDBlockLength = 0xFF & data[offset + EEProm_LENGTH_OFF];

        if (inputVPDBlockLength < VPDSUBLOCK_MINIMUM_LEN){
            throw new ResultFormatException("VPD SubBlock length 0x" +
                                            Integer.toHexString(inputVPDBlockLength) +
                                            "."); //$NON-NLS-1$
        }

        vpdBlockLength = VPDSUBLOCK_MINIMUM_LEN;

        // Combine the bytes of the two possible serial number strings
        byte[] tmpbytes = new byte[SERIALNUMBER_LEN];
        // The serial field spans block data bytes 24..35. Its second six bytes (30..35) are placed
        // first and its first six (24..29) after, so 'ABCDEF' at 24 and '123456' at 30 yield
        // '123456ABCDEF'.
        System.arraycopy(data, offset + EEProm_BLOCKDATA_OFF + 30, tmpbytes, 0, 6);
        System.arraycopy(data, offset + EEProm_BLOCKDATA_OFF + 24, tmpbytes, 6, 6);
        // Set all NULL bytes to spaces
        for (int i = 0; i < tmpbytes.length; i++)
            if (tmpbytes[i] == 0)
                tmpbytes[i] = 0x20;

        // now fill in all of the data -- we have a valid block
        blockId     = IntelByteBuffer.ReadUSHORT(data, offset + 1);
        posid        = IntelByteBuffer.ReadUSHORT(data, offset + 5);
        // The part number is block data bytes 0..11 and the FRU number is bytes 12..23, each
        // left-justified to 12 characters with a space fill.
        partNumber   = StringHelper.leftJustifiedASCIIString(PARTNUMBER_LEN, ' ', data, offset + EEProm_BLOCKDATA_OFF, PARTNUMBER_LEN);
        fruNumber    = StringHelper.leftJustifiedASCIIString(FRUPARTNUMBER_LEN, ' ', data, offset + EEProm_BLOCKDATA_OFF + PARTNUMBER_LEN, FRUPARTNUMBER_LEN);
        // Built from the reordered, space-patched tmpbytes rather than from data, and
        // right-justified to 12 characters.
        serialNumber = StringHelper.rightJustifiedASCIIString(SERIALNUMBER_LEN, ' ', tmpbytes, 0, tmpbytes.length);
        // right justify the manufacture id
        manufactureId = StringHelper.rightJustifiedASCIIString(MANUFACTUREID_LEN, ' ', data, offset + EEProm_BLOCKDATA_OFF + PARTNUMBER_LEN + FRUPARTNUMBER_LEN + SERIALNUMBER_LEN, MANUFACTUREID_LEN);
        // Offsets chain from the block data base: manufacturer at 7 + 36 = 43..46, slot at 47 and
        // device-specific at 48..62, all within the checked 63 bytes.
        slotNumber  = 0xFF & data[offset + EEProm_BLOCKDATA_OFF + PARTNUMBER_LEN + FRUPARTNUMBER_LEN + SERIALNUMBER_LEN + MANUFACTUREID_LEN];
        rawDeviceSpecific = new byte[DEVICESPECIFIC_LEN];
        System.arraycopy(data, offset + EEProm_BLOCKDATA_OFF + PARTNUMBER_LEN + FRUPARTNUMBER_LEN + SERIALNUMBER_LEN + MANUFACTUREID_LEN + 1, rawDeviceSpecific, 0, DEVICESPECIFIC_LEN);
    }

    public int blockId() { return blockId; }

    public int posid() { return posid; }

    public String partNumber() { return partNumber; }

    public String fruNumber() { return fruNumber; }

    public String serialNumber() { return serialNumber; }

    public String manufactureId() { return manufactureId; }

    public int slotNumber() { return slotNumber; }

    /**
     * Returns the held array itself, so writes by the caller change this entry.
     */
    public byte[] rawDeviceSpecific() { return rawDeviceSpecific; }

    /**
     * The part and FRU setters left-justify to 12 characters with a space fill, the same form the
     * parsing constructor gives.
     */
    public void partNumber(String _partNumber) { partNumber = StringHelper.leftJustifiedString(PARTNUMBER_LEN, ' ', _partNumber); }

    public void fruNumber(String _fruNumber) { fruNumber = StringHelper.leftJustifiedString(FRUPARTNUMBER_LEN, ' ', _fruNumber); }

    /**
     * The serial and manufacturer setters right-justify, as the parsing constructor does.
     */
    public void serialNumber(String _serialNumber) { serialNumber = StringHelper.rightJustifiedString(SERIALNUMBER_LEN, ' ', _serialNumber); }

    public void manufactureId(String _manufactureId) { manufactureId = StringHelper.rightJustifiedString(MANUFACTUREID_LEN, ' ', _manufactureId); }

    // Copies up to DEVICESPECIFIC_LEN bytes, zero-filling the rest of the field
    public void rawDeviceSpecific(byte[] _rawDeviceSpecific)
    {
        // Longer input is cut to its first 15 bytes. A 10-byte input fills bytes 0..9 and the
        // fresh zero array clears 10..14, so no earlier content survives. A null argument throws
        // NullPointerException at the length read.
        if (_rawDeviceSpecific.length >= DEVICESPECIFIC_LEN)
            System.arraycopy(_rawDeviceSpecific, 0, rawDeviceSpecific, 0, DEVICESPECIFIC_LEN);
        else {
            int remainder = DEVICESPECIFIC_LEN - _rawDeviceSpecific.length;
            System.arraycopy(_rawDeviceSpecific, 0, rawDeviceSpecific, 0, _rawDeviceSpecific.length);
            System.arraycopy(new byte[remainder], 0, rawDeviceSpecific, _rawDeviceSpecific.length, remainder);
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // The output is decimal blockId and posid, then part, FRU, serial, manufacturer and slot,
        // comma-separated; the device-specific bytes are left out.
        buf.append(blockId);
        buf.append(","); //$NON-NLS-1$
        buf.append(posid);
        buf.append(","); //$NON-NLS-1$
        buf.append(partNumber);
        buf.append(","); //$NON-NLS-1$
        buf.append(fruNumber);
        buf.append(","); //$NON-NLS-1$
        buf.append(serialNumber);
        buf.append(","); //$NON-NLS-1$
        buf.append(manufactureId);
        buf.append(","); //$NON-NLS-1$
        buf.append(slotNumber);
        return buf.toString();
    }


    /** Compares two VPD entries to determine if they are equal.
     * @param vpd the EEPromVPD to compare against
     * @return boolean true if BlockId, PosId, Serial/FRU Number, and slot are same.
     *                 false otherwise
     */

    public boolean equals(EEPromVPD vpd)
    {
        if (null == vpd) {
            return false;
        }
        // Part number, manufacturer id and device-specific bytes are not compared. Serial and FRU
        // compare as exact strings with their padding included.
        if ( (this.blockId() == vpd.blockId())
          && (this.posid() == vpd.posid())
          && (this.serialNumber().equals(vpd.serialNumber()))
          && (this.fruNumber().equals(vpd.fruNumber()))
          && (this.slotNumber == vpd.slotNumber()) )
            return true; // The object is equal to the vpd parameter
        else
            return false;
    }



}
