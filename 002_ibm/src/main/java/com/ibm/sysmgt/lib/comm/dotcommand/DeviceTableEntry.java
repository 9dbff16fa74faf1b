package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.comm.MachineTypeModel;

/** 
 * This class interprets an multi-RS485 entry in the TTY Device Table.
 */

public class DeviceTableEntry {

  /** 
   * Indicate unknown SP Type
   */
  public static final int SP_TYPE_RS485_UNKNOWN = -1;
  /** 
   * Wiseman type BMC
   */
  public static final int SP_TYPE_RS485_WISEMAN = 1; 
  /** 
   * Ranger type BMC
   */
  public static final int SP_TYPE_RS485_RANGER = 2;  
  /** 
   * Falcon type BMC
   */
  public static final int SP_TYPE_RS485_FALCON = 3;  
  /** 
   * Hawk type BMC
   */
  public static final int SP_TYPE_RS485_HAWK = 4;   
  /**
   * BMC type
   */
  public static final int SP_TYPE_RS485_BMC = 7; 
  
  /** 
   * Indicate unknown Box ID
   */
  public static final int BOX_ID_UNKNOWN = -1;
  /** 
   * Indicate unknown slot number
   */
  public static final int SLOT_UNKNOWN = -1;   
  /** 
   * Indicate unknown width
   */
  public static final byte WIDTH_UNKNOWN = -1;   
  /** 
   * Indicate unknown extention card type
   */
  public static final byte DAUGHTER_TYPE_UNKNOWN = -1;

  /** 
   *Box Name
   */
  protected String name;
  /** 
   *FRU string
   */ 
  protected String fru;
  /** 
   *Serial number string
   */    
  protected String serialNumber;

  /** 
   *UUID string
   */
  protected String uuid=null; 
  /** 
   *SP Type integer
   */
  protected int spType = SP_TYPE_RS485_UNKNOWN; 
  /** 
   *Box ID
   */
  protected int boxID = BOX_ID_UNKNOWN;
  /** 
   *Slot number 
   */
  protected int slot = SLOT_UNKNOWN;
  /** 
   *Width
   */
  protected byte width = WIDTH_UNKNOWN;  
  /** 
   *Extention card part number byte
   */
  protected byte daughterType = DAUGHTER_TYPE_UNKNOWN;

  /** 
   *MachineTypeModel instance
   */
  protected MachineTypeModel machineTypeModel=null;  
  /** 
   *System serial number string
   */
  protected String systemSerialNumber=null;  

  /**
   * Constructor for DeviceTableEntry 
   * @param _name Name
   * @param _fru FRU string
   * @param _serialNumber Serial number
   */
  public DeviceTableEntry(String _name, String _fru, String _serialNumber) {
    name = _name;
    fru = _fru;
    serialNumber = _serialNumber;
  }

  /**
   * returns Box Name  
   * @return Box Name
   */
  public String getName() {return name;}

  /**
   * returns FRU String 
   * @return FRU String
   */
  public String getFru() {return fru;}
  
  /**
   * returns Box SerialNumber  
   * @return Serial Number
   */
  public String getSerialNumber() {return serialNumber;}

  /**
   * Assigns string representing UUID. 
   * @param _uuid UUID string
   */
  public void setUUID(String _uuid) {uuid = _uuid;}

  /**
   * returns string representing UUID. 
   * @return UUID string
   */
  public String getUUID(){return uuid;}

  /**
   * Assigns SP Type.
   * @param _spType one of the predefined SP type integers 
   */
  public void setSPType(int _spType) {spType = _spType;}
  
  /**
   * returns SP Type
   * @return one of the predefined SP type integers 
   */
  public int getSPType() {return spType;}

  /**
   * Assigns Box ID
   * @param _boxID Box ID
   */
  public void setBoxID(int _boxID) {boxID = _boxID;}
    
  /**
   * returns Box ID
   * @return Box ID
   */
  public int getBoxID() {return boxID;}
  
  /**
   * Assigns Slot number 
   * @param _slot Slot number
   */
  public void setSlotNumber(int _slot) {slot = _slot;}
  
  /**
   * returns Slot number 
   * @return Slot number
   */
  public int getSlotNumber() {return slot;}

  /**
   * Assigns Width 
   * @param _width Width
   */
  public void setWidth(byte _width) {width = _width;}
  
  /**
   * returns Width 
   * @return Width
   */
  public byte getWidth() {return width;}

  /**
   * Assigns Extension card type byte 
   * @param _daughterType Extension card type byte
   */
  public void setDaughterCardType(byte _daughterType) {daughterType = _daughterType;}
  
  /**
   * returns Extension card type byte  
   * @return Extension card type byte 
   */
  public byte getDaughterCardType() {return daughterType;}

  /**
   * Assigns MachineTypeModel instance 
   * @param _machineTypeModel MachineTypeModel instance  
   */
  public void setMachineTypeModel(MachineTypeModel _machineTypeModel) {machineTypeModel=_machineTypeModel;}
   
  /**
   * returns MachineTypeModel instance 
   * @return MachineTypeModel instance
   */
  public MachineTypeModel getMachineTypeModel() {return machineTypeModel;}

  /**
   * Assigns What System serial number box is in 
   * @param _systemSerialNumber Serial number string 
   */
  public void setSystemSerialNumber(String _systemSerialNumber) {systemSerialNumber=_systemSerialNumber;}
   
  /**
   * returns What System serial number box is in 
   * @return Serial number string
   */
  public String getSystemSerialNumber() {return systemSerialNumber;}


  /**
   * Compare a DeviceTableEntry to this instance.  
   * @param entry DeviceTableEntry to compare to
   * @return true if the DeviceTableEntry is the same as <I>this</I>.  
   */
  public boolean isSameEntry(DeviceTableEntry entry) {
    // Throws NullPointerException if entry is null or if the name, fru or serial number of entry
    // is null. UUID is compared without regard to case and two null UUIDs match; machineTypeModel
    // and systemSerialNumber are not compared.
    if (entry.name.equals(name) &&
        entry.fru.equals(fru) &&
        entry.serialNumber.equals(serialNumber) &&
        (entry.uuid == null ? uuid == null : entry.uuid.equalsIgnoreCase(uuid)) &&
        entry.spType == spType &&
        entry.boxID == boxID &&
        entry.slot == slot &&
        entry.width == width &&
        entry.daughterType == daughterType
      ) return true;
    else return false;
  }
} // end class DeviceTableEntry
