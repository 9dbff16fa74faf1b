package com.ibm.sysmgt.lib.comm.RS485;

/**
 * Representation of a single entry in an RS485 operational bus.
 * 
 * @see com.ibm.sysmgt.lib.protocol.dotcommand.Commands#SPC_RS485_PRIMARY_SP_ACCESS
 * @see com.ibm.sysmgt.lib.comm.RS485.RS485Base#getBusMembers
 * 
 */
public class DeviceTableEntry 
{

  /**
   * Construct a DeviceTableEntry. This entry has 3 elements: name,
   * fru, and serialNumber
   * @param _name device name
   * @param _fru device fru
   * @param _serialNumber device serial number
   */
  public DeviceTableEntry( String _name, String _fru, String _serialNumber)
  {
    // Stored as given; isSameEntry calls equals on each field of the argument, so those must not
    // be null there.
    name = _name;
    fru = _fru;
    serialNumber = _serialNumber;
  }

  /**
   * Get the name element of this DeviceTableEntry
   * @return name
   */
public String getName(){ return name; }
  /**
   * Get the fru element of this DeviceTableEntry
   * @return fru
   */
public String getFru(){ return fru; }
  /**
   * Get the serial number element of this DeviceTableEntry
   * @return serial number
   */		
     public String getSerialNumber(){ return serialNumber; }


     /**
      * Returns true if the entry in question exactly matches this instance.
      * An exact match is defined as having the same name, fru, and serial 
      * number.
      * @param entry entry to compare with
      * @return true else false
      */
     public boolean isSameEntry( DeviceTableEntry entry )
	 {
	     // Case-sensitive match on all three fields; a null entry throws NullPointerException.
	     if( entry.name.equals(name) && entry.fru.equals(fru) &&
		 entry.serialNumber.equals(serialNumber) )
		 return true;
	     return false;
	 }	



     /***** INSTANCE DATA *****/
     protected String	name, fru, serialNumber;
} // DeviceTableEntry
