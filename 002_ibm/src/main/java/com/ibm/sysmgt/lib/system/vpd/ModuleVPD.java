/*
 * Holds the attributes of one hardware module as four maps. The fixed-block map is supplied at
 * construction, and three variable-block maps start empty. Each getter hands out the stored map
 * itself, so callers read and change the maps in place. The class also defines shared constants:
 * width and function byte codes, default increments, and the FB_KEY strings used as map keys.
 */
package com.ibm.sysmgt.lib.system.vpd;

import java.util.HashMap;

public class ModuleVPD
{
  /**
   * Starts as an empty map with capacity 0, but the constructor always replaces it with the
   * caller's map, so this first map is never used.
   */
  protected HashMap fixedAttributes =           new HashMap(0);
  /**
   * This class never adds to the three variable-block maps. They stay empty unless a caller adds
   * entries through a returned reference or through the protected field.
   */
  protected HashMap varBlockOneAttributes =     new HashMap(0);
  protected HashMap varBlockTwoAttributes =     new HashMap(0);
  protected HashMap varBlockThreeAttributes =   new HashMap(0);

  public static final int POSID_EXT_IBM = 0;

  /**
   * Height uses an int sentinel and width uses a byte sentinel. Both are -1, and a byte -1 widens
   * to int -1, so mixed comparisons still match.
   */
  public static final int     MODULE_HEIGHT_UNKNOWN = -1;
  public static final byte    MODULE_WIDTH_UNKNOWN = -1;
  /**
   * The defined width codes are 1 to 4, plus -1 for unknown. Any other byte falls outside this
   * set.
   */
  public static final byte    MODULE_WIDTH_SINGLE_WIDE = 0x01;
  public static final byte    MODULE_WIDTH_DOUBLE_WIDE = 0x02;
  public static final byte    MODULE_WIDTH_TRIPLE_WIDE = 0x03;
  public static final byte    MODULE_WIDTH_QUAD_WIDE = 0x04;

  /**
   * Function codes are grouped by their upper hex digit. 0x0_ holds the X86 and POWER entries,
   * 0x1_ the SWITCH entries and the serial module, and 0x2_ and 0x30 the DAUGHTER, EXPANSION and
   * related entries. Single codes from 0x40 up follow.
   */
  public static final byte    COMPONENT_FUNCTION_UNKNOWN =                 -1;
  public static final byte    COMPONENT_FUNCTION_X86_1WAY =               0x01;
  public static final byte    COMPONENT_FUNCTION_X86_2WAY =               0x02;
  public static final byte    COMPONENT_FUNCTION_X86_4WAY =               0x04;
  public static final byte    COMPONENT_FUNCTION_POWER_1WAY =             0x05;
  public static final byte    COMPONENT_FUNCTION_POWER_2WAY =             0x06;
  public static final byte    COMPONENT_FUNCTION_POWER_4WAY =             0x08;
  public static final byte    COMPONENT_FUNCTION_POWER_8WAY =             0x09;
  public static final byte    COMPONENT_FUNCTION_X86_8WAY =               0x0C;

  public static final byte    COMPONENT_FUNCTION_SWITCH_ENET =            0x11;
  public static final byte    COMPONENT_FUNCTION_SWITCH_FIBRECHANNEL =    0x12;
  public static final byte    COMPONENT_FUNCTION_SWITCH_INFINIBAND =      0x14;
  public static final byte    COMPONENT_FUNCTION_SWITCH_SCALABILITY =     0x15;
  public static final byte    COMPONENT_FUNCTION_SWITCH_MIXED =           0x16;
  public static final byte    COMPONENT_FUNCTION_SWITCH_OPM =             0x1E;
  public static final byte    COMPONENT_FUNCTION_SERIAL_MODULE =          0x1F;

  public static final byte    COMPONENT_FUNCTION_DAUGHTER_ENET =              0x21;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_FIBRECHANNEL =      0x22;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_SCSI =              0x23;
  /**
   * This shares 0x23 with COMPONENT_FUNCTION_DAUGHTER_SCSI, so a byte read from data cannot tell
   * the two apart, and a switch cannot list both as case labels. The 0x28 and 0x2F pairs below
   * behave the same way.
   */
  public static final byte    COMPONENT_FUNCTION_EXPANSION_SCSI =             0x23;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_INFINIBAND =        0x24;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_SCALABILTY =        0x25;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_MIXED =             0x26;
  public static final byte    COMPONENT_FUNCTION_EXPANSION_IO =               0x27;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_COPPER =            0x28;
  public static final byte    COMPONENT_FUNCTION_SWITCH_CPM =                 0x28;
  public static final byte    COMPONENT_FUNCTION_SWITCH_CIRPACK =             0x29;
  public static final byte    COMPONENT_FUNCTION_EXPANSION_SCSI_2 =           0x2A;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_MYRINET_SERIAL =    0x2D;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_MYRINET =           0x2E;
  public static final byte    COMPONENT_FUNCTION_SERIAL_PORT =                0x2F;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_SERIAL_PORT =       0x2F;
  public static final byte    COMPONENT_FUNCTION_DAUGHTER_ISCSI =             0x30;

  public static final byte    COMPONENT_FUNCTION_STORAGE_BLADE =          0x40;

  public static final byte    COMPONENT_FUNCTION_MGMT_MODULE =            0x51;

  public static final byte    COMPONENT_FUNCTION_MIDPLANE =               0x61;
  public static final byte    COMPONENT_FUNCTION_MIDPLANE_TELCO =         0x62;

  public static final byte    COMPONENT_FUNCTION_POWER_MODULE =           0x71;
  /**
   * 0x81 is 129, above the byte maximum of 127, so the cast is required and the stored value is
   * -127. Compare against this constant, not the literal 0x81: as an int, 0x81 never equals a
   * byte.
   */
  public static final byte    COMPONENT_FUNCTION_FRONT_PANEL =            (byte) 0x81;

  public static final byte MODULE_FEATURE_WOL =       0x01;
  public static final int POWER_CONSUMPTION_DEFAULT_INCREMENT = 5;
  public static final int POWER_CAPACITY_DEFAULT_INCREMENT = 10;


  /**
   * HashMap lookups compare key strings by content. Spelling, case and embedded spaces must
   * therefore match exactly between code that writes an entry and code that reads it.
   */
  public static final String FB_KEY_VPDID =	  "vpdid";
  public static final String FB_KEY_POSID =	  "posid";
  public static final String FB_KEY_POSID_EXT =	  "posid extension";

  public static final String FB_KEY_MACHINE_TYPEMODEL =       "machine type-model";
  public static final String FB_KEY_MACHINE_SERIAL_NUMBER     =   "machine serial number";
  public static final String FB_KEY_ASSET_ID                  =   "asset id";
  public static final String FB_KEY_PART_NUMBER               =   "part number";
  public static final String FB_KEY_FRU_NUMBER                =   "fru number";
  public static final String FB_KEY_SERIAL_NUMBER             =   "serial number";
  public static final String FB_KEY_PREFIX_SERIAL_NUMBER      =   "prefix serial number";
  public static final String FB_KEY_MANUFACTURER_ID           =   "manufacturer id";
  public static final String FB_KEY_HW_REVISION_LEVEL         =   "hardware revision";
  public static final String FB_KEY_MODULE_WIDTH              =   "module width";
  public static final String FB_KEY_MODULE_HEIGHT             =   "module height";
  public static final String FB_KEY_POWER_CONSUMPTION         =   "power consumption";
  public static final String FB_KEY_POWER_CAPACITY            =   "power capacity";
  public static final String FB_KEY_MODULE_FEATURE_SUPPORT    =   "feature support";
  public static final String FB_KEY_MANUFACTURE_DATE          =   "manufacture date";
  public static final String FB_KEY_MAC_ADDRESSES             =   "mac addresses";
  public static final String FB_KEY_UUID                      =   "uuid";

  public static final String FB_KEY_COMPONENT_FUNCTION        =   "function";
  public static final String FB_KEY_MODULE_UUID               =   "module uuid";
  public static final String FB_KEY_INTERNAL_INTERFACES       =   "internal interfaces";
  public static final String FB_KEY_EXTERNAL_INTERFACES       =   "external interfaces";
  public static final String FB_KEY_CHASSIS_CAPACITY_PROCESSOR_SLOTS  =
                                                                  "processor slots";
  public static final String FB_KEY_CHASSIS_CAPACITY_SWITCH_SLOTS     =
                                                                  "switch slots";

  public static final String FB_KEY_CHASSIS_CAPACITY_MGMT_MODULES     =
                                                                  "mm slots";
  public static final String FB_KEY_CHASSIS_CAPACITY_FAN_ASSEMBLY     =
                                                                  "fan assembly slots";
  public static final String FB_KEY_CHASSIS_CAPACITY_POWER_MODULES    =
                                                                  "power module slots";
  /**
   * Unlike the other keys, this one is upper case, so a lower-case lookup will not find it.
   */
  public static final String FB_KEY_CLEI                      =
                                                                  "CLEI";

  /**
   * Keeps the caller's map by reference, so later changes on either side are visible to both.
   * Passing null makes getFixedData return null.
   */
  public ModuleVPD(HashMap _fixedAttributes)
  {
    fixedAttributes =     _fixedAttributes;
  }

  /**
   * Returns the stored map, not a copy, so changes made through it alter this object's fixed data.
   */
  public HashMap getFixedData( )
  {
    return fixedAttributes;
  }

  /**
   * Like the other getters, returns the same live instance on every call.
   */
  public HashMap getVariableBlockOne( )
  {
    return varBlockOneAttributes;
  }

  public HashMap getVariableBlockTwo( )
  {
    return varBlockTwoAttributes;
  }

  public HashMap getVariableBlockThree( )
  {
    return varBlockThreeAttributes;
  }
}
