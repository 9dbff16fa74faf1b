/*
 * Reads vital product data from a fixed-layout byte block. The factory checks the block's length
 * and id byte, then getModuleVPD reads each field at its fixed offset and gathers the non-null
 * ones into a ModuleVPD keyed by label. Ids and base offsets are read big-endian, while the power
 * value in getPowerCapacity is read little-endian. getComponentFunction caches the type code from
 * offset 175 in the function field. The machine, chassis, power and UUID getters branch on that
 * cached value, so it must be read first. Several offsets overlap, and the meaning of such a byte
 * depends on that type code.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.StringHelper;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

class FixedBlockParser {
    /**
     * Whole block as passed in; every getter indexes it directly, so an offset past its length
     * throws ArrayIndexOutOfBoundsException.
     */
    protected byte[] raw;    
    /**
     * Type code cached by getComponentFunction. Until then it stays INVALID_TYPE_CODE (0), which
     * matches none of the type checks, so the block counts as neither machine nor chassis.
     */
    protected byte function = INVALID_TYPE_CODE;    
    /**
     * Big-endian short from offset 2, set by validateRawFixedData.
     */
    protected short vpdVersion = 0;
    
    protected static final int MANUFACTURE_WEEK_UNKNOWN = 0;
    public static final int MANUFACTURE_YEAR_UNKNOWN = 0;
    public static final short VARIABLE_BLOCK_BASE_OFFSET_UNKNOWN = -1;
    
    
    protected FixedBlockParser(byte[] _raw)
    {
        raw = _raw;
    }
    
    /**
     * Constructs first and validates second, so a block that fails the checks throws before any
     * parser is returned; validation also fills vpdVersion.
     */
    static FixedBlockParser getParserForRawData(byte[] raw) throws DataInvalidException 
    {
        FixedBlockParser parser = new FixedBlockParser(raw);
        
        parser.validateRawFixedData(raw);
        
        return parser;    
    }
    
    /*************************************************************************************************/
    /*  Basic VPD raw fixed value collection                                                         */
    /*  Valid for all types of VPD blocks                                                            */
    /*************************************************************************************************/
    protected void validateRawFixedData(byte[] raw) throws DataInvalidException
    {
        if( null == raw )
        {
            throw new DataInvalidException("raw data is null");
        }
        
        // Guarantees indices 0 to 203, which hold every fixed field up to the block-two base
        // offset at 202 to 203.
        if( raw.length < LENGTH_TOTAL_ONE )
        {
            throw new DataInvalidException("insufficient data");
        }
        
        // Byte 6 must equal VAL_BLOCK_ID, which is 0.
        if( raw[6] != VAL_BLOCK_ID )
        {
            throw new DataInvalidException("incorrect block id");
        }
        vpdVersion = NetworkByteOrder.ReadSHORT(raw, 2);
    }
    
    /**
     * The VPD id, POSID and POSID extension are always stored. Every other entry is added only
     * when its getter returns non-null, so a missing key means the field was blank or does not
     * apply to this block type.
     */
    ModuleVPD getModuleVPD()
    {
        HashMap attributes = new HashMap();
        Object o = null;

        attributes.put("vpdid", getVPDID());
        attributes.put("posid", getPOSID());
        attributes.put("posid extension", getPOSIDExtension());
        
        // Must run before the getters below, since isMachineVPD, isChassisVPD and the power and
        // UUID getters read the function field it sets.
        o = getComponentFunction();
        if(null != o) 
        {
            attributes.put("function", o);
        }
        
        o = getChassisMachineTypeModel();
        if( null != o ) 
        {
            attributes.put("machine type-model", o);
        } 
        
        o = getChassisSerialNumber();
        if( null != o ) 
        {
            attributes.put("machine serial number", o);
        }
        o = getAssetID();
        if( null != o )
        {
            attributes.put("asset id", o);
        }
        o = getPartNumber();
        if( null != o )
        {
            attributes.put("part number", o);
        }
        o = getFruNumber();
        if( null != o )
        {
            attributes.put("fru number", o);
        }
        o = getSerialNumber();
        if( null != o )
        {
            attributes.put("serial number", o);
        }
        o = getPrefixSerialNumber();
        if( null != o )
        {
            attributes.put("prefix serial number", o);
        }
        o = getManufacturerID();
        if( null != o )
        {
            attributes.put("manufacturer id", o);
        }
        o = getHardwareRevision();
        if( null != o )
        {
            attributes.put("hardware revision", o);
        }
        o = getModuleWidth();
        if( null != o )
        {
            attributes.put("module width", o);
        }
        o = getModuleHeight();
        if( null != o )
        {
            attributes.put("module height", o);
        }
        o = getModuleUUID();
        if( null != o )
        {
            attributes.put("module uuid", o);
        }
        o = getPowerConsumption();
        if( null != o )
        {
            attributes.put("power consumption", o);
        }
        o = getPowerCapacity();
        if( null != o )
        {
            attributes.put("power capacity", o);
        }
        o = getFeatureSupport();
        if( null != o )
        {
            attributes.put("feature support", o);
        }
        o = getManufactureDate();
        if( null != o )
        {
            attributes.put("manufacture date", o);
        }
        o = getMACAddresses();
        if( null != o )
        {
            attributes.put("mac addresses", o);
        }
        o = getChassisUUID();
        if( null != o )
        {
            attributes.put("uuid", o);
        }
        o = getIntInterfaceDescriptors();
        if( null != o )
        {
            attributes.put("internal interfaces", o);
        }
        o = getExtInterfaceDescriptors();
        if( null != o )
        {
            attributes.put("external interfaces", o);
        }
        o = getCapacitySwitchSlot();
        if( null != o )
        {
            attributes.put("switch slots", o);
        }
        o = getCapacityProcessorSlot();
        if( null != o )
        {
            attributes.put("processor slots", o);
        }
        o = getCapacityPowerModuleSlot();
        if( null != o )
        {
            attributes.put("power module slots", o);
        }
        o = getCapacityMgmtModuleSlot();
        if( null != o )
        {
            attributes.put("mm slots", o);
        }
        o = getCapacityFanAssemblySlot();
        if( null != o )
        {
            attributes.put("fan assembly slots", o);
        }
        
        o = getCLEI();
        if( null != o )
        {
            attributes.put("CLEI", o);
        }
        
        return new ModuleVPD(attributes);
    }
    
    /**
     * Unsigned big-endian reads of the base offsets stored at 200, 202 and 204; for example, bytes
     * 0x00 0xD0 give 208.
     */
    int getVarBlockOneBaseOffset()
    {
        return NetworkByteOrder.ReadUSHORT(raw, OFFSET_BLOCK_ONE_BASE_OFFSET);
    }    
    int getVarBlockTwoBaseOffset()
    {
        return NetworkByteOrder.ReadUSHORT(raw, OFFSET_BLOCK_TWO_BASE_OFFSET);
    }
    int getVarBlockThreeBaseOffset()
    {
        return NetworkByteOrder.ReadUSHORT(raw, OFFSET_BLOCK_THREE_BASE_OFFSET);
    }

    /**
     * Unsigned 16-bit big-endian read, so bytes 0xFF 0xFF give 65535, not a negative number.
     */
    Integer getVPDID()
    {
        return new Integer(NetworkByteOrder.ReadUSHORT(raw, OFFSET_VPDID));
    }

    Integer getPOSID()
    {
        return new Integer(NetworkByteOrder.ReadUSHORT(raw, OFFSET_POSID));
    }
    
    Integer getPOSIDExtension()
    {
        return new Integer(NetworkByteOrder.ReadUSHORT(raw, OFFSET_POSID_EXT));
    }
    
    /**
     * Null when the seven bytes at 14 are all zero or the block is not machine VPD; passes '0' to
     * the right-justified conversion where the text fields below pass a space.
     */
    String getChassisMachineTypeModel()
    {
        if(isAllZero(raw, OFFSET_MACHINE_TYPE_MODEL, LENGTH_MACHINE_TYPE_MODEL)) 
        {
            return null;
        }            
        
        if(isMachineVPD())
        {
            return StringHelper.rightJustifiedASCIIString(
                    LENGTH_MACHINE_TYPE_MODEL,
                    '0',
                    raw,
                    OFFSET_MACHINE_TYPE_MODEL,
                    LENGTH_MACHINE_TYPE_MODEL);        
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Same rules as the machine type-model, applied to the seven bytes at 21.
     */
    String getChassisSerialNumber()
    {
        if(isAllZero(raw, OFFSET_MACHINE_SERIAL, LENGTH_MACHINE_SERIAL)) 
        {
            return null;
        }
        
        if(isMachineVPD())
        {
            return StringHelper.rightJustifiedASCIIString(
                    LENGTH_MACHINE_SERIAL,
                    '0',
                    raw,
                    OFFSET_MACHINE_SERIAL,
                    LENGTH_MACHINE_SERIAL);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * 32-byte field at 28; an all-zero field means absent, otherwise it is converted
     * left-justified with a space.
     */
    String getAssetID()
    {
        if( isAllZero(raw, OFFSET_ASSETID, LENGTH_ASSETID) )
        {
            return null;
        }
        else
        {
            return StringHelper.leftJustifiedASCIIString(
                LENGTH_ASSETID,
                ' ',
                raw,
                OFFSET_ASSETID,
                LENGTH_ASSETID);
        }
    }
    
    /**
     * Unlike the other text fields, part and FRU numbers have no all-zero check, so whatever the
     * conversion returns is passed on.
     */
    String getPartNumber()
    {
        return StringHelper.leftJustifiedASCIIString(LENGTH_PART_NUMBER, ' ', raw, OFFSET_PART_NUMBER, LENGTH_PART_NUMBER);
    }
    
    String getFruNumber()
    {
        return StringHelper.leftJustifiedASCIIString(LENGTH_FRU_NUMBER, ' ', raw, OFFSET_FRU_NUMBER, LENGTH_FRU_NUMBER);
    }
    
    /**
     * Six bytes at 84, null when all zero; the prefix serial at 90 and the four-byte manufacturer
     * id at 96 follow the same pattern.
     */
    String getSerialNumber()
    {
        if( isAllZero(raw, OFFSET_SERIAL_NUMBER, LENGTH_SERIAL_NUMBER) )
        {
            return null;
        }
        else
        {
            return StringHelper.rightJustifiedASCIIString(
                LENGTH_SERIAL_NUMBER,
                ' ',
                raw,
                OFFSET_SERIAL_NUMBER,
                LENGTH_SERIAL_NUMBER);
        }
    }
    
    String getPrefixSerialNumber()
    {
        if( isAllZero(raw, OFFSET_PRE_SERIAL_NUMBER, LENGTH_PRE_SERIAL_NUMBER) )
        {
            return null;
        }
        else
        {
            return StringHelper.rightJustifiedASCIIString(
                LENGTH_PRE_SERIAL_NUMBER,
                ' ',
                raw,
                OFFSET_PRE_SERIAL_NUMBER,
                LENGTH_PRE_SERIAL_NUMBER);
        }
    }
    
    String getManufacturerID()
    {
        if( isAllZero(raw, OFFSET_MANUFACTURER_ID, LENGTH_MANUFACTURER_ID) )
        {
            return null;
        }
        else
        {
            return StringHelper.rightJustifiedASCIIString(
                LENGTH_MANUFACTURER_ID,
                ' ',
                raw,
                OFFSET_MANUFACTURER_ID,
                LENGTH_MANUFACTURER_ID);
        }
    }
    
    /**
     * Single byte at 101, sign-extended when widened to int, so 0x80 and above come out negative.
     */
    Integer getHardwareRevision()
    {
        return new Integer(raw[OFFSET_HW_REVISION_LEVEL]);
    }
    
    /**
     * Byte 102 is the width only for non-chassis blocks; for types 97 and 98 it holds the
     * processor slot count. Zero means not set.
     */
    Byte getModuleWidth()
    {
        if (isChassisVPD()) 
        {
            return null;
        } 
        else 
        {
            if(raw[OFFSET_MODULE_WIDTH] != 0)
            {
                return new Byte(raw[OFFSET_MODULE_WIDTH]);
            }
            else
            {
                return null;
            }
        }
    }
    
    /**
     * Byte 103, which chassis blocks use for the switch-slot count; it is sign-extended on
     * widening.
     */
    Integer getModuleHeight()
    {
        if (isChassisVPD()) 
        {
            return null;
        } else 
        {
            if (raw[OFFSET_MODULE_HEIGHT] != 0)
                return new Integer(raw[OFFSET_MODULE_HEIGHT]);
            else
                return null;
        }
    }
    
    /**
     * Byte 104 has three meanings: power draw for ordinary modules, capacity for power supplies
     * (type 113), and management-module slots for chassis. Only the first case is returned here.
     */
    Integer getPowerConsumption()
    {
        if( isChassisVPD() )
        {
            return null;
        }
        else
        {
            if( 113 == function ) // power supply
            {
                return null;
            }
            if(raw[OFFSET_MODULE_POWER_CONSUMPTION] != 0)
            {
                return new Integer(raw[OFFSET_MODULE_POWER_CONSUMPTION]);
            }
        }
        return null;
    }
    
    /**
     * Capacity for type 113 only. A nonzero unsigned byte at 104 is returned as is. If that byte
     * is zero and the block reaches 242 bytes, the little-endian unsigned short at 240 is used
     * instead. A zero byte in a shorter block returns 0.
     */
    Integer getPowerCapacity()
    {        
        if( 113 == function )
        {
            int capacity = IntelByteBuffer.ReadUCHAR(raw, OFFSET_MODULE_POWER_CAPACITY);
            // Unsigned read, so 0xFF gives 255 rather than -1.
            if( (0 == capacity) && (raw.length >= (OFFSET_MAX_POWER + 2)) )
            {                
                capacity = IntelByteBuffer.ReadUSHORT(raw, OFFSET_MAX_POWER);
                if ( 0 == capacity )
                {
                    return new Integer(0);
                }
                else
                {
                    // Divides by 10 and rounds up: 1234 gives 123 with remainder 4, so 124, while
                    // 1230 gives exactly 123.
                    if ( (capacity % 10) == 0 )
                    {
                        capacity = capacity/10;
                    } else
                    {
                        capacity = (capacity/10) + 1;
                    }
                    return new Integer(capacity);
                }
            }
            else
            {
                return new Integer(capacity);
            }
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Returns a one-element enumeration holding the byte only when byte 105 is exactly 1; any
     * other value, including other bit patterns, gives null.
     */
    Enumeration getFeatureSupport()
    {
        if(0x01 == raw[OFFSET_MODULE_FEATURE])
        {
            Vector v = new Vector();
            v.addElement(new Byte(raw[OFFSET_MODULE_FEATURE]));
            return v.elements();
        }
        else
        {
            return null;
        }
        
    }
    
    /**
     * Week and year are two ASCII digits each, at 107 to 108 and 109 to 110. Bytes "23" and "07"
     * give week 23 and, after ManufactureDate adds 2000, year 2007. Non-digit bytes make parseInt
     * throw, and the method then returns null.
     */
    ManufactureDate getManufactureDate()
    {
        try
        {
            String strW = new String(raw, OFFSET_MANUFACTURE_DATE, 2, "ASCII");
            String strY = new String(raw, OFFSET_MANUFACTURE_DATE + 2, 2, "ASCII");
            return new ManufactureDate(Integer.parseInt(strW), Integer.parseInt(strY));
        }
        catch(UnsupportedEncodingException uee)
        {
        }
        catch(NumberFormatException nfe)
        {
        }
        
        return null;
    }
    
    /**
     * Reads up to eight 6-byte slots from 111 and stops at the first all-zero slot, so a zero slot
     * hides any addresses after it. Example: slots 0 and 1 set and slot 2 zero give count 2 and
     * two arrays; a zero first slot gives null.
     */
    Enumeration getMACAddresses()
    {
        Vector v = new Vector();
        byte[] mac = null;
        int count = 0;
        do
        {
            mac = getMACAddress(raw, OFFSET_MAC_ADDRESSES + (6 * count));
            if(null == mac) break;
            v.addElement(mac);
        } while(++count < MAX_MAC_ADDRESSES);
                
        if(0 != count)
        {
            return v.elements();
        }
        
        return null;
    }
    
    /**
     * Copies six bytes into a new array and returns null only when every one of them is zero.
     */
    protected byte[] getMACAddress(byte[] data, int offset)
    {
        byte[] mac = new byte[6];
        boolean bAllZero = true;
                
        for(int i = 0; i < 6; i++)
        {
            mac[i] = data[i + offset];
            if(0 != mac[i]) bAllZero = false;
        }
        
        if(bAllZero)
        {
            return null;
        }
        else
        {
            return mac;
        }
    }

    
    /**
     * Returns a new 16-byte copy of the bytes at 159, or null when all of them are zero.
     */
    byte[] getUUID()
    {
        boolean bAllZero = true;
        byte[] uuid;
        
        if( isAllZero(raw, OFFSET_UUID, LENGTH_UUID) )
        {
            return null;
        }
        else
        {
            uuid = new byte[LENGTH_UUID];
            for(int i = 0; i < LENGTH_UUID; i++)
            {
                uuid[i] = raw[OFFSET_UUID + i];
            }
            return uuid;
        }
    }
    
    /**
     * Type 81 blocks get only the chassis UUID, and chassis types 97 and 98 never get the module
     * UUID. Non-chassis machine VPD gets both. A chassis block that fails the machine-VPD checks
     * gets neither.
     */
    byte[] getChassisUUID()
    { 
        if( isMachineVPD() || (81 == function) ) // chassis
        {
            return getUUID();
        }

        return null;
    }

    byte[] getModuleUUID()
    {
        if( isChassisVPD() || (81 == function) ) // module
        {
            return null;
        }

        return getUUID();
    }

    /**
     * Caches a nonzero type code in function; a zero byte returns null and leaves function as it
     * was.
     */
    Byte getComponentFunction()
    {
        if( INVALID_TYPE_CODE != raw[OFFSET_TYPE_CODE] )
        {
            function = raw[OFFSET_TYPE_CODE];
            return new Byte(function);
        }
        return null;
    }
    
    /**
     * Decodes up to sixteen bytes from 176 and stops at the first zero. Each byte splits into a
     * protocol in the high nibble and a speed in the low nibble; for example, 0x1A gives
     * PROTOCOL_ENET with SPEED_10_0GBIT. A zero first byte gives null.
     */
    Enumeration getIntInterfaceDescriptors()
    {
        Vector v = new Vector();
        byte b = INVALID_INTERFACE_CHAR;
        byte speed = INVALID_INTERFACE_CHAR;
        byte protocol = INVALID_INTERFACE_CHAR;
        int count = 0;
        
        do
        {
            b = raw[OFFSET_INT_INTERFACE_CHAR + count];
            if( INVALID_INTERFACE_CHAR == b ) break;
            
            protocol = (byte)(b & INTERFACE_CHAR_MASK_PROTOCOL);
            speed = (byte)(b & INTERFACE_CHAR_MASK_SPEED);
            
            v.addElement(new InterfaceDescriptor(protocol, speed));
        } while(++count < MAX_INT_INTERFACE_CHAR);
        
        if( 0 != count )
        {
            return v.elements();
        }
        else
        {
            return null;
        }
    }

    /**
     * Same nibble decoding as the internal descriptors, starting at 192 and also stopping at the
     * first zero byte.
     */
    Enumeration getExtInterfaceDescriptors()
    {
        Vector v = new Vector();
        byte b = INVALID_INTERFACE_CHAR;
        byte speed = INVALID_INTERFACE_CHAR;
        byte protocol = INVALID_INTERFACE_CHAR;
        int count = 0;
        
        do
        {
            b = raw[OFFSET_EXT_INTERFACE_CHAR + count];
            if( INVALID_INTERFACE_CHAR == b ) break;

            protocol = (byte)(b & INTERFACE_CHAR_MASK_PROTOCOL);
            speed = (byte)(b & INTERFACE_CHAR_MASK_SPEED);

            v.addElement(new InterfaceDescriptor(protocol, speed));
        } while(count++ < MAX_EXT_INTERFACE_CHAR);

        if( 0 != count )
        {
            return v.elements();
        }
        else
        {
            return null;
        }
    }

    /**
     * Chassis-only slot counts in bytes 102 to 106, which non-chassis blocks use for width,
     * height, power and features; each byte is sign-extended.
     */
    Integer getCapacityProcessorSlot()
    {
        if(isChassisVPD())
        {
            return new Integer(raw[OFFSET_CHASSIS_PROC_SLOTS]);
        }
        else
        {
            return null;
        }
    }
    
    Integer getCapacitySwitchSlot()
    {
        if(isChassisVPD())
        {
            return new Integer(raw[OFFSET_CHASSIS_SWITCH_SLOTS]);
        }
        else
        {
            return null;
        }
    }
    
    Integer getCapacityMgmtModuleSlot()
    {
        if(isChassisVPD())
        {
            return new Integer(raw[OFFSET_CHASSIS_MGMT_MODULE_SLOTS]);
        }
        else
        {
            return null;
        }
    }
    
    Integer getCapacityFanAssemblySlot()
    {
        if(isChassisVPD())
        {
            return new Integer(raw[OFFSET_CHASSIS_FAN_ASSEMBLY_SLOTS]);
        }
        else
        {
            return null;
        }
    }
    
    Integer getCapacityPowerModuleSlot()
    {
        if(isChassisVPD())
        {
            return new Integer(raw[OFFSET_CHASSIS_POWER_MODULE_SLOTS]);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * The CLEI lies at 260 to 269, beyond the 204 bytes validation requires, so a shorter block
     * yields null instead of an index error. An all-zero or all-space field also counts as absent.
     */
    String getCLEI()
    {
        if(   raw.length < OFFSET_CLEI + LENGTH_CLEI
           || isAllZero(raw, OFFSET_CLEI, LENGTH_CLEI)
           || isBlank(raw, OFFSET_CLEI, LENGTH_CLEI))
        {
            return null;
        }
        else
        {
            return StringHelper.leftJustifiedASCIIString(LENGTH_CLEI, ' ', raw, OFFSET_CLEI, LENGTH_CLEI);
        }
    }
    
    /**
     * Scans all len bytes without stopping early; returns true for len 0.
     */
    protected boolean isAllZero(byte[] raw, int offset, int len)
    {
        boolean bAllClear = true;
        for(int i = 0; i < len; i++)
        {
            if( 0 != raw[offset + i] ) 
            {
                bAllClear = false;
            }
        }
        
        return bAllClear;
    }
    
    /**
     * True only when each byte is an ASCII space; also true for len 0.
     */
    protected boolean isBlank(byte[] raw, int offset, int len)
    {
        boolean bBlank = true;
        
        for(int i = 0; i < len; i++)
        {
            if( raw[offset + i] != ' ' )
            {
                bBlank = false;
            }
        }
        
        return bBlank; 
    }
    
    /**
     * True only for the listed type codes, and only when the POSID extension is 0 (POSID_EXT_IBM)
     * and the type-model field at 14 has a nonzero byte. Because function starts at 0, this is
     * false until getComponentFunction has run.
     */
    boolean isMachineVPD()
    {
        boolean bReturn = false;
        
        switch( function )
        {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 12:
            case 97:
            case 98:
            {
                if( (0 == getPOSIDExtension().intValue()) &&
                    !isAllZero(raw, OFFSET_MACHINE_TYPE_MODEL, LENGTH_MACHINE_TYPE_MODEL) )
                {
                    bReturn = true;
                }
                else
                {
                    bReturn = false;
                }
                break;
            }
        }
        
        return bReturn;
    }
    
    
    /**
     * Types 97 and 98 switch bytes 102 to 106 to the chassis slot layout and make the module-only
     * getters return null.
     */
    boolean isChassisVPD()
    {
        if( (97 == function) || (98 == function) ) // chassis
        {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Required value of byte 6, checked in validateRawFixedData.
     */
    protected static short VAL_BLOCK_ID = (short)0x0000;
    protected static short VAL_DATA_FORMAT_ONE = (short)1;
    protected static short VAL_DATA_FORMAT_TWO = (short)0x0100;
    protected static short VAL_DATA_FORMAT_THREE = (short)257;
    
    
    /*************************************************************************************************/
    /*  position & size of data collection elements                                                  */
    /*************************************************************************************************/
    static protected int LENGTH_TOTAL_ONE = 204;
    /*  general                                                                                      */
    static protected short OFFSET_VPDID = 8;    
    static protected short OFFSET_POSID_EXT = 10;
    static protected short POSID_EXT_IBM = 0; //EXT number 0 means an IBM POSID otherwise Extension
    static protected short OFFSET_POSID = 12;
    static protected short OFFSET_MACHINE_TYPE_MODEL = 14;
    static protected int LENGTH_MACHINE_TYPE_MODEL = 7;
    static protected short OFFSET_MACHINE_SERIAL = 21;
    static protected int LENGTH_MACHINE_SERIAL = 7;
    static protected short OFFSET_ASSETID = 28;
    static protected int LENGTH_ASSETID = 32;
    static protected short OFFSET_PART_NUMBER = 60;
    static protected int LENGTH_PART_NUMBER = 12;
    static protected short OFFSET_FRU_NUMBER = 72;
    static protected int LENGTH_FRU_NUMBER = 12;
    static protected short OFFSET_SERIAL_NUMBER = 84;
    static protected int LENGTH_SERIAL_NUMBER = 6;
    static protected short OFFSET_PRE_SERIAL_NUMBER = 90;
    static protected int LENGTH_PRE_SERIAL_NUMBER = 6;
    static protected short OFFSET_MANUFACTURER_ID = 96;
    static protected int LENGTH_MANUFACTURER_ID = 4;
    static protected short OFFSET_HW_REVISION_LEVEL = 101;
    static protected int LENGTH_HW_REVISION_LEVEL = 1;
    static protected short OFFSET_PHYSICAL_CHAR = 102;
    static protected int LENGTH_PHYSICAL_CHAR = 5;
    /**
     * Offsets 102 to 106 are read in two ways depending on isChassisVPD, and 104 alone has three
     * meanings depending on the type code.
     */
    static protected short OFFSET_MODULE_WIDTH = 102;         
    static protected short OFFSET_MODULE_HEIGHT = 103;         
    static protected short OFFSET_MODULE_POWER_CONSUMPTION = 104;
    static protected short OFFSET_MODULE_POWER_CAPACITY = 104;
    
    static protected short OFFSET_MODULE_FEATURE = 105;
    static protected short OFFSET_MANUFACTURE_DATE = 107;
    static protected int LENGTH_MANUFACTURE_DATE = 4;
    /**
     * Eight slots of six bytes fill 111 to 158, ending where the UUID begins at 159.
     */
    static protected short OFFSET_MAC_ADDRESSES = 111;
    static protected int LENGTH_MAC_ADDRESSES = 48;
    static protected int MAX_MAC_ADDRESSES = 8;
    static protected short OFFSET_UUID = 159;
    static protected int LENGTH_UUID = 16; 
    static protected short OFFSET_TYPE_CODE = 175;
    static protected int LENGTH_TYPE_CODE = 1;
    static protected byte INVALID_TYPE_CODE = 0;
    static protected byte INVALID_INTERFACE_CHAR = 0;
    static protected short OFFSET_INT_INTERFACE_CHAR = 176;
    static protected int LENGTH_INT_INTERFACE_CHAR = 16;
    static protected int MAX_INT_INTERFACE_CHAR = 16;
    static protected short OFFSET_EXT_INTERFACE_CHAR = 192;
    static protected int LENGTH_EXT_INTERFACE_CHAR = 16;
    static protected int MAX_EXT_INTERFACE_CHAR = 8;
    static protected short OFFSET_BLOCK_ONE_BASE_OFFSET = 200;
    static protected int LENGTH_BLOCK_ONE_BASE_OFFSET = 2;
    static protected short OFFSET_BLOCK_TWO_BASE_OFFSET = 202;
    static protected int LENGTH_BLOCK_TWO_BASE_OFFSET = 2;
    static protected short OFFSET_BLOCK_THREE_BASE_OFFSET = 204;
    static protected int LENGTH_BLOCK_THREE_BASE_OFFSET = 2;
    
    /*  CHASSIS_WITH_BUILTIN_SWITCH data format definition                                           */
    /*  beyond general data format one, in the fixed size block one                                  */
    static protected short OFFSET_CHASSIS_PROC_SLOTS = 102;
    static protected short OFFSET_CHASSIS_SWITCH_SLOTS = 103;
    static protected short OFFSET_CHASSIS_MGMT_MODULE_SLOTS = 104;
    static protected short OFFSET_CHASSIS_POWER_MODULE_SLOTS = 105;
    static protected short OFFSET_CHASSIS_FAN_ASSEMBLY_SLOTS = 106; 
    
    /*  in variable sized block two                                                                  */
    /*  for data format one                                                                          */
    static protected short OFFSET_MAX_POWER = 240;
    /**
     * The maximum power at 240 to 241 and the CLEI at 260 lie past the validated 204 bytes, so
     * their readers test raw.length first.
     */
    static protected short OFFSET_CLEI = 260;
    static protected int LENGTH_CLEI = 10;    
    
    /*************************************************************************************************/
    /*  some masks on the raw data                                                                   */
    /*************************************************************************************************/
    static protected byte INTERFACE_CHARACTERISTICS_NOT_APPLICABLE = 0x00;
    /**
     * Split each interface byte into its protocol (high nibble) and speed (low nibble), matching
     * InterfaceDescriptor's constants.
     */
    static protected byte INTERFACE_CHAR_MASK_PROTOCOL = (byte)0xF0;
    static protected byte INTERFACE_CHAR_MASK_SPEED = 0x0F;
}
