package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPD;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPDProviderInterface;

/**
 * The appendage type constants select the appendageType argument of the getBladeAppendageInfo and
 * getBladeAppendageVPD methods.
 */
public interface BladeCenterVPDProviderInterface extends ModuleVPDProviderInterface {
    // appendages
    int BLADE_APPENDAGE_TYPE_DAUGHTER = 1;
    /**
     * Pass this or BLADE_APPENDAGE_TYPE_DAUGHTER as appendageType; they pick which group of
     * appendages a query covers.
     */
    int BLADE_APPENDAGE_TYPE_EXPANSION = 2;

    // daughter types
    int BLADE_DAUGHTER_TYPE_NONE = 0x00;
    /**
     * Daughter type codes; 0x00 means no daughter card is present.
     */
    int BLADE_DAUGHTER_TYPE_ETHERNET = 0x01;
    int BLADE_DAUGHTER_TYPE_FIBER = 0x02;
    int BLADE_DAUGHTER_TYPE_SERIAL = 0x03;
    int BLADE_DAUGHTER_TYPE_OPM = 0x04;
    /**
     * Per-blade daughter card counts: the blade types named ARBUCKLE and LAUREL have one daughter
     * card each, while MCCARRAN has two.
     */
    int BLADE_DAUGHTER_COUNT_ARBUCKLE = 0x01;
    int BLADE_DAUGHTER_COUNT_LAUREL = 0x01;
    int BLADE_DAUGHTER_COUNT_MCCARRAN = 0x02;

    // expansion types
    int BLADE_EXPANSION_TYPE_NONE = 0x00;
    /**
     * Expansion type codes; 0x00 means no expansion unit is present.
     */
    int BLADE_EXPANSION_TYPE_BUSTER = 0x01;
    int BLADE_EXPANSION_TYPE_IO = 0x02;
    /**
     * Per-blade expansion counts: one each for ARBUCKLE and LAUREL, and two for MCCARRAN.
     */
    int BLADE_EXPANSION_COUNT_ARBUCKLE = 0x01;
    int BLADE_EXPANSION_COUNT_LAUREL = 0x01;
    int BLADE_EXPANSION_COUNT_MCCARRAN = 0x02;

    /**
     * Gets the switch module FRU information, including serial number, part number,
     * VPD, and FRU record data version. Requires the switch module be installed in the
     * Bladecenter. <br>
     *
     * @param slot the slot of the target switch module <br>
     * @return a ModuleVPD object with information retrieved from the switch module
     */
    public ModuleVPD getSwitchModuleVPD(int slot) throws SPException;

    /**
     * Gets the FRU information, including serial number and part number, of all installed
     * switch modules. <br>
     *
     * @return an array of ModuleVPD objects. Elements will be null for non-installed switch modules.
     */
    public ModuleVPD[] getSwitchModuleVPD() throws SPException;
    
    /**
     * Gets the management module FRU information, including serial number, part
     * number, VPD, and FRU record data version. If run on the slave MM, will
     * return information for the master MM.
     *
     * @param slot the slot of the management module. Slot 2 is the slave
     *         MM. Passing in 1 will return data for the master module
     * @return a ModuleVPD object with information retrieved from the management module
     */
    public ModuleVPD getManagementModuleVPD(int slot) throws SPException;

    /**
     * Gets the FRU information, including serial number and part number, of all installed
     * management modules. <br>
     *
     * @return an array of ModuleVPD objects. Elements will be null for non-installed management modules.
     */
    public ModuleVPD[] getManagementModuleVPD() throws SPException;

    /**
     * Gets the processor blade FRU information, including serial number, part number,
     * VPD, and FRU record data version. Requires the processor blade be installed in the
     * Bladecenter. If the processor blade spans multiple slots the starting slot must be passed in.<br>
     *
     * @param slot the prime slot of the target processor blade <br>
     * @return a ModuleVPD object with information retrieved from the attached processor blade
     */
    public ModuleVPD getProcessorBladeVPD(int slot) throws SPException;

    /**
     * Gets the FRU information, including serial number and part number, of all installed
     * processor blades managed by the MM. <br>
     *
     * @return an array of ModuleVPD objects. Elements will be null for non-installed processor blades.
     */
    public ModuleVPD[] getProcessorBladeVPD() throws SPException;

    /**
     * Get the composite version information that describes a target blade's appendages. This call may
     * block up to two minutes.
     *
     * @param slot          a processor blade slot in the target
     * @param appendageType the type of appendage you would like to query
     * @return a two byte[] -- first byte indicates number of appendages, second byte indicates the count of encoded VPD version strings. Successive bytes are of a {type byte, count byte, array of VPD version strings} tuple.
     */
    public byte[] getBladeAppendageInfo(int slot, int appendageType) throws SPException;

    /**
     * Get the version information that describes an individual blade appendage. This call may
     * block up to two minutes.
     *
     * @param slot          a processor blade slot in the target
     * @param appendageType the type of appendage you would like to query
     * @param appendageIndex index of the appendage that you wish to query
     * @return array of VPD version strings. The first byte indicates the daughter type, further bytes following the first indicate the respective vpd versions.
     */
    public byte[] getBladeAppendageInfo(int slot, int appendageType, int appendageIndex) throws SPException;

    /**
     * Retrieve the appendage VPD data for the target appendage on the target blade slot.
     * VPD info as well as version information will be returned.
     *
     * @param slot
     * @param appendageType
     * @param appendageIndex
     * @param deviceIndex index of the device that you wish to query
     * @return The ModuleVPD instance for the target module
     */
    public ModuleVPD getBladeAppendageVPD(int slot, int appendageType, int appendageIndex, int deviceIndex) throws SPException;

    /**
     * Retrieve the appendage VPD data for all appendages of a given type on the target blade slot.
     * VPD info as well as version information will be returned.
     *
     * @param slot
     * @param appendageType
     * @param appendageIndex
     * @return An array of ModuleVPD objects in ascending daughter index order. Elements may be null.
     */
    public ModuleVPD[] getBladeAppendageVPD(int slot, int appendageType, int appendageIndex) throws SPException;
}
