package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.ManagementModuleDiagnosticsInterface;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

/**
 <P>The class <B>ManagementModuleDiagnostics</B> provides an interface to
 query a IBM BladeCentre Chassis (MSM) for various BIST results
 on the chassis hardware.  The Management and
 Service Processor Modules are functionally equivalent.
 **/
public class ManagementModuleDiagnostics implements ManagementModuleDiagnosticsInterface
{
	/** Holds reference to the communication session object **/
    protected DCCommSession session = null;

    /** The BIST result from the SP or SPC_BIST_RESULT **/
    private byte[] BISTresult = null;

    /** The Chassis Status byte array **/
    private byte[] BladeCenterChassisStatus = null;

    /**
     * Used to widen a byte value to an unsigned 0..255 int before counting bits.
     */
    private static final int BYTE_MASK = 0xFF;

    /**
     * Chassis status byte 0 holds the first group of BIST failure flags, one bit per test. Bit 5
     * has no flag here, and the valid mask leaves it out.
     */
    private static final int BIST_0_BYTE_INDEX                                   = 0x00;
    /**
     * 0xDF is 1101 1111: bits 0-4 and 6-7 count as failures, and bit 5 is ignored. For example, a
     * raw byte of 0x20 gives 0 after masking, so it is not reported as a failure.
     */
    private static final int BIST_0_VALID_BITMASK                                = 0xDF;
    private static final int BIST_0_OFFSET_SDRAM_Failure                         = 0;
    private static final int BIST_0_OFFSET_RS485_Port_1_Failure                  = 1;
    private static final int BIST_0_OFFSET_RS485_Port_2_Failure                  = 2;
    private static final int BIST_0_OFFSET_NVRAM_Failure                         = 3;
    private static final int BIST_0_OFFSET_RTC_Failure                           = 4;

    private static final int BIST_0_OFFSET_Local_I2C_Bus_Failure                 = 6;
    private static final int BIST_0_OFFSET_Primary_Main_Application_Flash_Image_Invalid = 7;

    /**
     * Byte 1 uses all eight bits as failure flags, so its mask is 0xFF.
     */
    private static final int BIST_1_BYTE_INDEX                                   = 0x01;
    private static final int BIST_1_VALID_BITMASK                                = 0xFF;
    private static final int BIST_1_OFFSET_Secondary_Main_Application_Flash_Image_Invalid = 0;
    private static final int BIST_1_OFFSET_Boot_Rom_Flash_Image_Invalid          = 1;
    private static final int BIST_1_OFFSET_Ethernet_Port_1_Failure               = 2;
    private static final int BIST_1_OFFSET_Ethernet_Port_2_Failure               = 3;
    private static final int BIST_1_OFFSET_Internal_PCI_Bus_Failure              = 4;
    private static final int BIST_1_OFFSET_External_I2C_Devices_Failure          = 5;
    private static final int BIST_1_OFFSET_HAPI_Interface_USB_Controller_Failure = 6;
    private static final int BIST_1_OFFSET_Video_Compressor_Board_Failure        = 7;

    private static final int BIST_2_BYTE_INDEX                     = 0x02;
    /**
     * Only bits 0 and 1 of byte 2 are failure flags. Bits 2-7 are masked off.
     */
    private static final int BIST_2_VALID_BITMASK                  = 0x03;
    private static final int BIST_2_OFFSET_Primary_Bus_Failure     = 0;
    private static final int BIST_2_OFFSET_Internal_Ethernet_Switch_Failure = 1;

    /**
     * Bytes 4 and 5 are a 14-bit map of blade slots: slot 1 is bit 0 of byte 4, and slot 9 is bit
     * 0 of byte 5.
     */
    private static final int BLADE_INSTALLED_BYTE_INDEX_1_to_8              = 0x04;
    private static final int BLADE_INSTALLED_VALID_BITMASK_1_to_8           = 0xFF;
    private static final int BLADE_INSTALLED_OFFSET_Blade1                  = 0;
    private static final int BLADE_INSTALLED_OFFSET_Blade2                  = 1;
    private static final int BLADE_INSTALLED_OFFSET_Blade3                  = 2;
    private static final int BLADE_INSTALLED_OFFSET_Blade4                  = 3;
    private static final int BLADE_INSTALLED_OFFSET_Blade5                  = 4;
    private static final int BLADE_INSTALLED_OFFSET_Blade6                  = 5;
    private static final int BLADE_INSTALLED_OFFSET_Blade7                  = 6;
    private static final int BLADE_INSTALLED_OFFSET_Blade8                  = 7;

    private static final int BLADE_INSTALLED_BYTE_INDEX_9_to_14             = 0x05;
    /**
     * Only six slots (9-14) exist in the second byte, so bits 6 and 7 are masked off.
     */
    private static final int BLADE_INSTALLED_VALID_BITMASK_9_to_14          = 0x3F;
    private static final int BLADE_INSTALLED_OFFSET_Blade9                  = 0;
    private static final int BLADE_INSTALLED_OFFSET_Blade10                 = 1;
    private static final int BLADE_INSTALLED_OFFSET_Blade11                 = 2;
    private static final int BLADE_INSTALLED_OFFSET_Blade12                 = 3;
    private static final int BLADE_INSTALLED_OFFSET_Blade13                 = 4;
    private static final int BLADE_INSTALLED_OFFSET_Blade14                 = 5;

    /**
     * Same layout as the blade-installed bytes, but each bit means the blade answers over RS485
     * rather than being present.
     */
    private static final int BLADE_RS485_COMMUNICATING_BYTE_INDEX_1_to_8    = 0x06;
    private static final int BLADE_RS485_COMMUNICATING_VALID_BITMASK_1_to_8 = 0xFF;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade1        = 0;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade2        = 1;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade3        = 2;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade4        = 3;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade5        = 4;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade6        = 5;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade7        = 6;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade8        = 7;

    private static final int BLADE_RS485_COMMUNICATING_BYTE_INDEX_9_to_14   = 0x07;
    private static final int BLADE_RS485_COMMUNICATING_VALID_BITMASK_9_to_14= 0x3F;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade9        = 0;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade10       = 1;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade11       = 2;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade12       = 3;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade13       = 4;
    private static final int BLADE_RS485_COMMUNICATING_OFFSET_Blade14       = 5;

    private static final int BIST_8_BYTE_INDEX                         = 0x08;
    /**
     * Bits 0 and 1 are fans 1 and 2, and bit 7 is the media tray. Bits 2-6 are not used.
     */
    private static final int BIST_8_VALID_BITMASK                      = 0x83; // 1000 0011
    private static final int BIST_8_Fan_1_Installed                    = 0;
    private static final int BIST_8_Fan_2_Installed                    = 1;
    private static final int BIST_8_Media_Tray_Installed               = 7;
    private static final int BIST_9_BYTE_INDEX                         = 0x09;
    private static final int BIST_9_VALID_BITMASK                      = 0x83;
    private static final int BIST_9_Fan_1_Functional                   = 0;
    private static final int BIST_9_Fan_2_Functional                   = 1;
    private static final int BIST_9_Media_Tray_Communicating           = 7;
    private static final int BIST_10_BYTE_INDEX                        = 0x0A;
    private static final int BIST_10_VALID_BITMASK                     = 0x03;
    private static final int BIST_10_Power_Module_1_Installed          = 0;
    private static final int BIST_10_Power_Module_2_Installed          = 1;
    private static final int BIST_11_BYTE_INDEX                        = 0x0B;
    private static final int BIST_11_VALID_BITMASK                     = 0x03;
    private static final int BIST_11_Power_Module_1_Communicating      = 0;
    private static final int BIST_11_Power_Module_2_Communicating      = 1;

    /**
     * Byte 12 holds switch-module presence in bits 0-3. The communicating flags are in byte 14,
     * not byte 13.
     */
    private static final int BIST_SWITCH_MODULE_I2C_INSTALLED_BYTE_INDEX  = 0x0C;
    private static final int BIST_SWITCH_MODULE_I2C_INSTALLED_VALID_BITMASK = 0x0F;
    private static final int BIST_SWITCH_MODULE_Switch_Blade_1_Installed  = 0;
    private static final int BIST_SWITCH_MODULE_Switch_Blade_2_Installed  = 1;
    private static final int BIST_SWITCH_MODULE_Switch_Blade_3_Installed  = 2;
    private static final int BIST_SWITCH_MODULE_Switch_Blade_4_Installed  = 3;

    private static final int BIST_SWITCH_MODULE_I2C_COMMUNICATING_BYTE_INDEX =   0x0E;
    private static final int BIST_SWITCH_MODULE_I2C_COMMUNICATING_VALID_BITMASK = 0x0F;
    private static final int BIST_SWITCH_MODULE_Switch_Blade_1_Communicating = 0;
    private static final int BIST_SWITCH_MODULE_Switch_Blade_2_Communicating = 1;
    private static final int BIST_SWITCH_MODULE_Switch_Blade_3_Communicating = 2;
    private static final int BIST_SWITCH_MODULE_Switch_Blade_4_Communicating = 3;

    /**
     * Only stores the session. No command is sent here, so the status and BIST arrays stay null
     * until a query method fills them.
     */
    public
    ManagementModuleDiagnostics(final DCCommSession _session)
    {
        super();
        session = _session;
    }


    //<BIST 0> SDRAM Failure
    //<BIST 0> RS485 Port 1 Failure
    //<BIST 0> RS485 Port 2 Failure
    //<BIST 0> NVRAM Failure
    //<BIST 0> RTC Failure
    //<BIST 0> Local I2C Bus Failure
    //<BIST 0> Primary Main Application Flash Image Invalid
    //<BIST 1> Secondary Main Application Flash Image Invalid
    //<BIST 1> Boot ROM Flash Image Invalid
    //<BIST 1> Ethernet Port 1 Failure
    //<BIST 1> Ethernet Port 2 Failure
    //<BIST 1> Internal PCI Bus Failure
    //<BIST 1> External I2C Devices Failure
    //<BIST 1> HAPI Interface USB Controller Failure
    //<BIST 1> Video Compressor Board Failure
    //<BIST 2> Primary Bus Failure
    //<BIST 2> Internal Ethernet Switch Failure

    public boolean
    failedChassisStatusBISTs()
    {
        // Folds bytes 0-2 into one value after masking out non-flag bits. Any nonzero result means
        // at least one BIST failed. This needs getChassisStatusAndBIST() to have run first;
        // otherwise the array is null and this throws NullPointerException.
        int failedBISTs = BladeCenterChassisStatus[BIST_0_BYTE_INDEX]   & BIST_0_VALID_BITMASK;
        // OR-ing is enough because only a zero/nonzero test follows. Which byte a bit came from is
        // lost here.
        failedBISTs |= (BladeCenterChassisStatus[BIST_1_BYTE_INDEX]   & BIST_1_VALID_BITMASK);
        failedBISTs |= (BladeCenterChassisStatus[BIST_2_BYTE_INDEX]   & BIST_2_VALID_BITMASK);
        if (0 == failedBISTs)
        {
            return false;
        }
        else
        {
            return true;
        }
    }


    /**
        Returns true if there was a SDRAM failure
        during the Built-In Self Test
    **/
    public boolean
    failedSDRAM()
    {
        final int failure;
        // Bit 0 of byte 0. The shift acts on a sign-extended int, but "& 0x01" keeps only the
        // wanted bit, so a negative byte such as 0x81 still gives 1. Like every accessor below,
        // this reads the cached status and throws NullPointerException if it was never fetched.
        failure = (BladeCenterChassisStatus[BIST_0_BYTE_INDEX] >> BIST_0_OFFSET_SDRAM_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }

    /**
        Returns true if there was a RS485 Port 1 Failure
        during the Built-In Self Test
    **/
    public boolean
    failedRS485Port1()
    {
        final int failure;
        // Reminder...
        // Bit 1 is interpreted as: 0 - no failure   1 - RS485 Port 1 Failure (Blade Server Management Channel)
        failure = (BladeCenterChassisStatus[BIST_0_BYTE_INDEX] >> BIST_0_OFFSET_RS485_Port_1_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }

    /**
        Returns true if there was a RS485 Port 2 Failure
        during the Built-In Self Test
    **/
    public boolean
    failedRS485Port2()
    {
        final int failure;
        // Reminder...
        // Bit 2 is interpreted as: 0 - no failure   1 - RS485 Port 2 Failure (Blade Server Management Channel)
        failure = (BladeCenterChassisStatus[BIST_0_BYTE_INDEX] >> BIST_0_OFFSET_RS485_Port_2_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a NVRAM Failure
        during the Built-In Self Test
    **/
    public boolean
    failedNVRAM()
    {
        final int failure;
        // Reminder...
        // Bit 3 is interpreted as: 0 - no failure   1 - NVRAM Failure
        failure = (BladeCenterChassisStatus[BIST_0_BYTE_INDEX] >> BIST_0_OFFSET_NVRAM_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a RTC (Real Time Clock) Failure
        during the Built-In Self Test
    **/
    public boolean
    failedRTC()
    {
        final int failure;
        // Reminder...
        // Bit 4 is interpreted as: 0 - no failure   1 - RTC Failure
        failure = (BladeCenterChassisStatus[BIST_0_BYTE_INDEX] >> BIST_0_OFFSET_RTC_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Local I2C Bus Failure
        during the Built-In Self Test
    **/
    public boolean
    failedLocalI2CBus()
    {
        final int failure;
        // Reminder...
        // Bit 6 is interpreted as: 0 - no failure   1 - Local I2C bus Failure
        failure = (BladeCenterChassisStatus[BIST_0_BYTE_INDEX] >> BIST_0_OFFSET_Local_I2C_Bus_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Primary Main Application Flash Image Invalid Failure
        during the Built-In Self Test
    **/
    public boolean
    failedPrimaryMainApplicationFlashImageInvalid()
    {
        final int failure;
        // Reminder...
        // Bit 7 is interpreted as: 0 - no failure   1 - Primary Main Application Flash Image Invalid
        failure = (BladeCenterChassisStatus[BIST_0_BYTE_INDEX] >> BIST_0_OFFSET_Primary_Main_Application_Flash_Image_Invalid) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Secondary Main Application Flash Image Invalid Failure
        during the Built-In Self Test
    **/
    public boolean
    failedSecondaryMainApplicationFlashImageInvalid()
    {
        final int failure;
        // Reminder...
        // No bit in byte 1 is reserved for BladeCenter MM
        // Bit 0 is interpreted as: 0 - no failure   1 - Secondary Main Application Flash Image Invalid
        failure = (BladeCenterChassisStatus[BIST_1_BYTE_INDEX] >> BIST_1_OFFSET_Secondary_Main_Application_Flash_Image_Invalid) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Boot ROM Flash Image Invalid Failure
        during the Built-In Self Test
    **/
    public boolean
    failedBootRomFlashImageInvalid()
    {
        final int failure;
        // Reminder...
        // Bit 1 is interpreted as: 0 - no failure   1 - Boot ROM Flash Image Invalid
        failure = (BladeCenterChassisStatus[BIST_1_BYTE_INDEX] >> BIST_1_OFFSET_Boot_Rom_Flash_Image_Invalid) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Ethernet Port 1 Failure
        during the Built-In Self Test
    **/
    public boolean
    failedEthernetPort1()
    {
        final int failure;
        // Reminder...
        // Bit 2 is interpreted as: 0 - no failure   1 - Ethernet Port 1 Failure
        failure = (BladeCenterChassisStatus[BIST_1_BYTE_INDEX] >> BIST_1_OFFSET_Ethernet_Port_1_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Ethernet Port 2 Failure
        during the Built-In Self Test
    **/
    public boolean
    failedEthernetPort2()
    {
        final int failure;
        // Reminder...
        // No bit in byte 1 is reserved for BladeCenter MM
        // Bit 3 is interpreted as: 0 - no failure   1 - Ethernet Port 2 Failure
        failure = (BladeCenterChassisStatus[BIST_1_BYTE_INDEX] >> BIST_1_OFFSET_Ethernet_Port_2_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a External I2C Device Failure
        during the Built-In Self Test
    **/
    public boolean
    failedExternal_I2C_Devices()
    {
        final int failure;
        // Reminder...
        // Bit 5 is interpreted as: 0 - no failure   1 - External I2C Devices
        failure = (BladeCenterChassisStatus[BIST_1_BYTE_INDEX] >> BIST_1_OFFSET_External_I2C_Devices_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a HAPI Interface USB Controller Failure
        during the Built-In Self Test
    **/
    public boolean
    failedHAPI_Interface_USB_Controller()
    {
        final int failure;
        // Reminder...
        // No bit in byte 1 is reserved for BladeCenter MM
        // Bit 6 is interpreted as: 0 - no failure   1 - HAPI Interface USB Controller Failure
        failure = (BladeCenterChassisStatus[BIST_1_BYTE_INDEX] >> BIST_1_OFFSET_HAPI_Interface_USB_Controller_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Internal PCI Bus Failure Failure
        during the Built-In Self Test
    **/
    public boolean
    failedInternal_PCI_Bus()
    {
        final int failure;
        // Reminder...
        // Bit 4 is interpreted as: 0 - no failure   1 - Internal PCI Bus Failure
        failure = (BladeCenterChassisStatus[BIST_1_BYTE_INDEX] >> BIST_1_OFFSET_Internal_PCI_Bus_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Video Compressor Board Failure
        during the Built-In Self Test
    **/
    public boolean
    failedVideoCompressorBoard()
    {
        final int failure;
        // Reminder...
        // No bit in byte 1 is reserved for BladeCenter MM
        // Bit 7 is interpreted as: 0 - no failure   1 - Video Compressor Board Failure
        failure = (BladeCenterChassisStatus[BIST_1_BYTE_INDEX] >> BIST_1_OFFSET_Video_Compressor_Board_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Internal Ethernet Switch Failure
        during the Built-In Self Test
    **/
    public boolean
    failedInternalEthernetSwitch()
    {
        final int failure;
        // Reminder...
        // Bit 1 is interpreted as: 0 - no failure   1 - Internal Ethernet Switch Failure
        failure = (BladeCenterChassisStatus[BIST_2_BYTE_INDEX] >> BIST_2_OFFSET_Internal_Ethernet_Switch_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if there was a Primary Bus Failure
        during the Built-In Self Test
    **/
    public boolean
    failedPrimaryBus()
    {
        final int failure;
        // Reminder...
        // Bit 0 is interpreted as: 0 - no failure   1 - Primary Bus Failure
        failure = (BladeCenterChassisStatus[BIST_2_BYTE_INDEX] >> BIST_2_OFFSET_Primary_Bus_Failure) & 0x01;
        if (failure > 0)
        {
            return true;
        }
        return false;
    }


    /**
        The lower byte is referenced by its corresponding bit.
        e.g., if silybl is installed in slot 3, bladeInstalledInSlot(3) would be true

        @param slot	A value between 1 and 14 representing the slot location of the BladeServer

		@return True if a silybl or blade server is installed in the requested slot, false otherwise
    **/
    public boolean
    bladeInstalledInSlot(final int slot)
    {
        // Slots outside 1-14, including 0 and negative values, fall through to false without
        // touching the array.
        if (slot >= 1 && slot <= 8)
        {
        	// Slot n in 1-8 maps to bit n-1 of byte 4. For example, slot 3 means shift by 2.
        	if ((BladeCenterChassisStatus[BLADE_INSTALLED_BYTE_INDEX_1_to_8] >> (slot - 1) & 0x01) > 0)
            {
                return true;
            }
        }
        else if (slot >= 9 && slot <= 14)
        {
        	// Slot n in 9-14 maps to bit n-9 of byte 5. For example, slot 14 means bit 5, the top
        	// valid bit under mask 0x3F.
        	if ((BladeCenterChassisStatus[BLADE_INSTALLED_BYTE_INDEX_9_to_14] >> (slot - 9) & 0x01) > 0)
            {
                return true;
            }
        }
        return false;
    }


    /**
        Returns true if a RS485 communication link is established to
        the blade server located in the parameterized slot.
        The lower byte is referenced by its corresponding bit.
        e.g., if silybl is installed in slot 3, bladeRS485CommunicatingInSlot(3) would be true

        @param slot   A value between 1 and 14 representing the slot location of the BladeServer

		@return True if a RS485 serial link to the blade server or Daughter Card is active, false otherwise
    **/
    public boolean
    bladeRS485CommunicatingInSlot(final int slot)
    {
        // Same slot rules as bladeInstalledInSlot, read from the RS485 bytes 6 and 7. A slot can
        // be installed yet not communicating.
        if (slot >= 1 && slot <= 8) {
        	if ((BladeCenterChassisStatus[BLADE_RS485_COMMUNICATING_BYTE_INDEX_1_to_8] >> (slot - 1) & 0x01) > 0)
            {
                return true;
            }
        }
        else if (slot >= 9 && slot <= 14)
        {
        	if ((BladeCenterChassisStatus[BLADE_RS485_COMMUNICATING_BYTE_INDEX_9_to_14] >> (slot - 9) & 0x01) > 0)
            {
                return true;
            }
        }
        return false;
    }


    /**
        The lower byte is referenced by its corresponding bit.
        e.g., if a switch module is installed in slot 3, switchModuleInstalledInSlot(3) would be true

        @param slot	A value between 1 and 4 representing the slot location of the switch module

		@return True if a Switch Module (KVM Blade or Memory Card) is installed in the requested slot, false otherwise
    **/
    public boolean
    switchModuleInstalledInSlot(final int slot)
    {
        // Only slots 1-4 are accepted. Any other value returns false.
        if (slot >= 1 && slot <= 4)
        {
        	if ((BladeCenterChassisStatus[BIST_SWITCH_MODULE_I2C_INSTALLED_BYTE_INDEX] >> (slot - 1) & 0x01) > 0)
            {
                return true;
            }
        }
        return false;
    }


    /**
        Returns true if a I2C communication link is established to
        the switch module located in the parameterized slot.
        The lower byte is referenced by its corresponding bit.
        e.g., if a switch module in slot 3 is communicating, switchModuleCommunicatingInSlot(3) would be true

        @param slot   A value between 1 and 4 representing the slot location of the switch module

		@return True if a I2C serial link to the Switch Module (KVM Blade or Memory Card) is active, false otherwise
    **/
    public boolean
    switchModuleCommunicatingInSlot(final int slot)
    {
        if (slot >= 1 && slot <= 4)
        {
        	// Reads byte 14. Byte 13 is never used by this class.
        	if ((BladeCenterChassisStatus[BIST_SWITCH_MODULE_I2C_COMMUNICATING_BYTE_INDEX] >> (slot - 1) & 0x01) > 0)
            {
                return true;
            }
        }
        return false;
    }


    /**
        Returns true if a fan is detected in the parameterized slot.
        The lower byte is referenced by its corresponding bit.
        e.g., if a fan is installed in slot 1, fanInstalled(1) would be true

        @param fanNumber	A value between 1 and 2 representing the slot location of the fan
		@return True if a fan is installed in the requested slot, false otherwise
    **/
    public boolean
    fanInstalled(final int fanNumber)
    {
        // Fan n in 1-2 maps to bit n-1 of byte 8. Bit 7 of that same byte is the media tray and is
        // read separately.
        if (fanNumber >= 1 && fanNumber <= 2){
        	if ((BladeCenterChassisStatus[BIST_8_BYTE_INDEX] >> (fanNumber - 1) & 0x01) > 0){
                return true;
            }
        }
        return false;
    }


    /**
        Returns true if the fan located in the parameterized slot is reported as functional.
        e.g., if a functional fan is installed in slot 1, fanFunctional(1) would be true.

        @param fanNumber	A value between 1 and 2 representing the slot location of the fan
 		@return True if the fan in the requested slot is functional, false otherwise
    **/
    public boolean
    fanFunctional(final int fanNumber)
    {
        if (fanNumber >= 1 && fanNumber <= 2){
        	// Byte 9 mirrors byte 8's layout: bits 0-1 show fans functional, and bit 7 shows the
        	// media tray communicating.
        	if ((BladeCenterChassisStatus[BIST_9_BYTE_INDEX] >> (fanNumber - 1) & 0x01) > 0){
                return true;
            }
        }
        return false;
    }


    /**
        Indicates if there is a MediaTray installed in the chassis.
        @return true: media tray is found false: media tray is not installed
    **/

    public boolean
    mediaTrayInstalled()
    {
        // The shift binds tighter than "&", so this tests bit 7 of byte 8.
        if ((BladeCenterChassisStatus[BIST_8_BYTE_INDEX] >> BIST_8_Media_Tray_Installed & 0x01) > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Indicates if there is a functional communication link between the MM and the media tray.
        @return true: communicating with the MediaTray false: MM has lost the communication link to the media tray
    **/
    public boolean
    mediaTrayCommunicating()
    {
        if ((BladeCenterChassisStatus[BIST_9_BYTE_INDEX] >> BIST_9_Media_Tray_Communicating & 0x01) > 0)
        {
            return true;
        }
        return false;
    }


    /**
        Returns true if a power module is detected in the parameter bay.
        e.g., if power module is installed in bay 1, powerModuleInstalled(1) would be true

        @param moduleNumber	A value between 1 and 2 representing the bay location of the power module
		@return True if a power module is installed in the requested bay, false otherwise
    **/
    public boolean
    powerModuleInstalled(final int moduleNumber)
    {
        // Power module bays 1-2 map to bits 0-1 of byte 10. Other bay numbers return false.
        if (moduleNumber >= 1 && moduleNumber <= 2){
        	if ((BladeCenterChassisStatus[BIST_10_BYTE_INDEX] >> (moduleNumber - 1) & 0x01) > 0){
                return true;
            }
        }
        return false;
    }


    /**
        Returns true if a functional communication link exists between the MM and the power module in the parameterized bay.
        e.g., if power module is not detected in bay 1, powerModuleCommunicating(1) would be false.
        @param moduleNumber	A value between 1 and 2 representing the bay location of the power module
        @return True if the power module in the requested bay is communicating, false otherwise
    **/
    public boolean
    powerModuleCommunicating(final int moduleNumber)
    {
        if (moduleNumber >= 1 && moduleNumber <= 2){
        	// Byte 11 gives communication status for the same two bays.
        	if ((BladeCenterChassisStatus[BIST_11_BYTE_INDEX] >> (moduleNumber - 1) & 0x01) > 0){
                return true;
            }
        }
        return false;
    }


    /**
    * Computes the number of installed silybls by counting the number of active bits
    * in the two blade-installed bytes.
    *
    *@return int   Number of installed silybls
    */
    public int
    getNumberOfInstalledBlades()
    {
    	// The low byte is counted whole (blades 1-8). The high byte is masked with 0x3F so only
    	// blades 9-14 count. For example, 0xFF and 0xC3 give 8 + 2 = 10, because bits 6 and 7 of
    	// 0xC3 are dropped.
    	return UtilityFormatter.getNumSetBits((byte) (BladeCenterChassisStatus[BLADE_INSTALLED_BYTE_INDEX_1_to_8] & BYTE_MASK)) +
               UtilityFormatter.getNumSetBits((byte) (BladeCenterChassisStatus[BLADE_INSTALLED_BYTE_INDEX_9_to_14] & 0x3F));
    }


    /**
    * Compute the number of silybl communicating on the BIST Status chassis
    * by counting the number of active bits in the two RS485-communicating bytes.
    *
    *@return int   Number of BladeServers that appear as communicating
    */
    public int
    getNumberOfRS485CommunicatingBlades()
    {
    	// Same count as installed blades, taken over the RS485 bytes 6 and 7.
    	return UtilityFormatter.getNumSetBits((byte) (BladeCenterChassisStatus[BLADE_RS485_COMMUNICATING_BYTE_INDEX_1_to_8] & BYTE_MASK)) +
        UtilityFormatter.getNumSetBits((byte) (BladeCenterChassisStatus[BLADE_RS485_COMMUNICATING_BYTE_INDEX_9_to_14] & 0x3F));
    }


    /**
	*Computes the number of installed switch modules by counting the number of active bits
	*in byte 12 of the BLADE BIST array.
	*
	*@return int	Number of installed switch modules
    */
    public int
    getNumberOfInstalledSwitchModules()
    {
        // 0x0F keeps the four switch slots, so the result is in the range 0-4. The extra BYTE_MASK
        // does not change a value already below 0x10.
        return UtilityFormatter.getNumSetBits((byte) (BladeCenterChassisStatus[BIST_SWITCH_MODULE_I2C_INSTALLED_BYTE_INDEX] & 0x0F & BYTE_MASK));
    }


    /**
	*Compute the number of active switch modules by counting the number of active bits
	*in byte 14 of the BLADE BIST array.
	*
	*@return int   Number of switch modules that appear as communicating
    */
    public int
    getNumberOfCommunicatingSwitchModules()
    {
        // Counts bits 0-3 of byte 14 only, so the result is in the range 0-4.
        return UtilityFormatter.getNumSetBits((byte) (BladeCenterChassisStatus[BIST_SWITCH_MODULE_I2C_COMMUNICATING_BYTE_INDEX] & 0x0F & BYTE_MASK));
    }


    /**
        Returns all the BIST status information from the MSM SP

        @return The byte array with the result generated by BIST
    **/
    public byte[]
    getBISTResults() throws SPException
    {
        // The result is cached in BISTresult so that failedBIST() can reuse it without a new round
        // trip.
        byte[] cmd = CommandFormatter.format(Commands.SPC_SP_BIST_RESULT);
		cmd = session.getBase().sendCommand(cmd);

        // A response that fails validation leaves any earlier cached result in place. validate
        // throws for it, so the else branch is not reached.
        if (CommandFormatter.validate(cmd))
        {
            BISTresult = CommandFormatter.getData(cmd);
            return BISTresult;
        }
        else
        {
            CmdFailedException cfe = new CmdFailedException("unreachable statement reached.");
            cfe.printStackTrace(ASMLog.error);
            throw cfe;
        }
    }


    /**
	 	Returns true if there is any failure during the
	 	BladeCenter MSM's Built-In Self Test
    **/
    public boolean
    failedBIST() throws SPException
    {
        // The BIST result is fetched once per object and then reused. Later calls do not see new
        // results unless getBISTResults() is called again.
        if (null == BISTresult)
        {
            getBISTResults();
        }

        // Only the first four bytes are checked, and any nonzero bit there counts as a failure. A
        // reply shorter than four bytes throws ArrayIndexOutOfBoundsException.
        if ((BISTresult[0] == 0) && (BISTresult[1] == 0) && (BISTresult[2] == 0) && (BISTresult[3] == 0))
        	return false; //Good

        //Any bit set indicates errors
        return true; //Bad
   }


    /**
     * Fetches the chassis status and BIST block that all the bit accessors above read. This must
     * be called before any of them, and again whenever fresh data is wanted, because they never
     * query the module themselves.
     */
    public byte[]
    getChassisStatusAndBIST() throws SPException
    {
        byte[] cmd = CommandFormatter.format(new byte[] { 0x02, 0x05, 0x02, 0x01, 0x01 });
        cmd = session.getBase().sendCommand(cmd);

        if (CommandFormatter.validate(cmd)){
            // Replaces the cached array only when the response validates. On failure the old
            // snapshot is kept and the exception is raised.
            BladeCenterChassisStatus = CommandFormatter.getData(cmd);
            return BladeCenterChassisStatus;
        }
        else{
            CmdFailedException cfe = new CmdFailedException("unreachable statement reached.");
            cfe.printStackTrace((ASMLog.error));
            throw cfe;
        }
    }
}
