/*
 * Builds the data for an IPMI request that sets one PEF configuration parameter: a
 * parameter-number byte followed by that parameter's data bytes. Callers pass raw bytes,
 * optionally with set and block selectors placed in front. They can instead pass an EventFilter or
 * AlertPolicyEntry, whose fields the static getDataFrom overloads pack into fixed-size blocks at
 * the offsets declared below. getDataLength and fillInData both read the same data array, so the
 * size reported always matches the bytes written.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.AlertPolicyEntry;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.EventFilter;
import com.ibm.util.IntelByteBuffer;

public class SetPEFConfigRequest extends IPMIRequest
{
    
    protected static final int OFFSET_PARAMETER = 0;
    protected static final int OFFSET_DATA = 1;
    
    // Offsets into Event Filter data block
    protected static final int EVT_FILTER_BYTE_LENGTH = 21;
    /**
     * Byte offsets within the 21-byte event filter block. The generator ID at 5 and the event
     * offset mask at 10 each take two bytes, which is why 6 and 11 have no constant.
     */
    protected static final int EVT_FILTER_OFFSET_NUM = 0;
    protected static final int EVT_FILTER_OFFSET_CONFIG = 1;
    protected static final int EVT_FILTER_OFFSET_ACTION = 2;
    protected static final int EVT_FILTER_OFFSET_ALERT_POLICY_NUM = 3;
    protected static final int EVT_FILTER_OFFSET_EVENT_SEVERITY = 4;
    protected static final int EVT_FILTER_OFFSET_GENERATOR_ID = 5;
    protected static final int EVT_FILTER_OFFSET_SENSOR_TYPE = 7;
    protected static final int EVT_FILTER_OFFSET_SENSOR_NUM = 8;
    protected static final int EVT_FILTER_OFFSET_EVENT_TRIGGER = 9;
    protected static final int EVT_FILTER_OFFSET_EVENT_OFFSET_MASK = 10;
    protected static final int EVT_FILTER_OFFSET_DATA1_AND_MASK = 12;
    protected static final int EVT_FILTER_OFFSET_DATA1_COMPARE1 = 13;
    protected static final int EVT_FILTER_OFFSET_DATA1_COMPARE2 = 14;
    protected static final int EVT_FILTER_OFFSET_DATA2_AND_MASK = 15;
    protected static final int EVT_FILTER_OFFSET_DATA2_COMPARE1 = 16;
    protected static final int EVT_FILTER_OFFSET_DATA2_COMPARE2 = 17;
    protected static final int EVT_FILTER_OFFSET_DATA3_AND_MASK = 18;
    protected static final int EVT_FILTER_OFFSET_DATA3_COMPARE1 = 19;
    protected static final int EVT_FILTER_OFFSET_DATA3_COMPARE2 = 20;
    /**
     * Bit 7 of the config byte marks the filter enabled, and the config type is shifted up to
     * start at bit 5.
     */
    protected static final int EVT_FILTER_MASK_ENABLED = 0x80;
    protected static final int EVT_FILTER_SHIFT_CONFIG_TYPE = 5;
    
    // Offsets into Alert Policy Entry data block
    protected static final int ALERT_POLICY_ENTRY_BYTE_LENGTH = 4;
    protected static final int ALERT_POLICY_ENTRY_OFFSET_NUM = 0;
    protected static final int ALERT_POLICY_ENTRY_OFFSET_POLICY = 1;
    protected static final int ALERT_POLICY_ENTRY_OFFSET_DESTINATION = 2;
    protected static final int ALERT_POLICY_ENTRY_OFFSET_STRING_KEY = 3;
    /**
     * In the policy byte, the policy number sits in the high nibble, 0x08 is the enabled flag and
     * the policy goes in the low bits. In the destination byte, the channel sits in the high
     * nibble.
     */
    protected static final int ALERT_POLICY_ENTRY_SHIFT_POLICY_NUMBER = 4;
    protected static final int ALERT_POLICY_ENTRY_MASK_ENABLED = 0x08;
    protected static final int ALERT_POLICY_ENTRY_SHIFT_CHANNEL_NUMBER = 4;
    protected static final int ALERT_POLICY_ENTRY_MASK_EVENT_SPECIFIC = 0x80;
    
    /**
     * Sent as the first request byte. set and block only reach the wire when the four-argument
     * constructor puts them into data.
     */
    protected byte parameter;
    protected byte set = 0;
    protected byte block = 0;
    protected byte[] data;
    
    /**
     * Copies the caller's data into a new array behind the set and block selectors. Data of n
     * bytes becomes n + 2 here and n + 3 in the whole request.
     */
    public SetPEFConfigRequest(byte parameterNumber, byte set, byte block, byte[] data)
    {
        super((byte) 4, (byte) 0, (byte) 18);
        this.parameter = parameterNumber;
        this.set = set;
        this.block = block;
        this.data = new byte[data.length + 2];
        this.data[0] = this.set;
        this.data[1] = this.block;
        System.arraycopy(data, 0, this.data, 2, data.length);
    }

    /**
     * Sends data as given, with no set or block prefix. It keeps the caller's array itself, so
     * later changes to that array show up in fillInData.
     */
    public SetPEFConfigRequest(byte paramNumber, byte[] data)
    {
        super((byte) 4, (byte) 0, (byte) 18);
        this.parameter = paramNumber;
        this.data = data;
    }
    
    /**
     * Parameter number 6 with the 21-byte filter block gives a 22-byte request.
     */
    public SetPEFConfigRequest(EventFilter filter)
    {
        this((byte) 6, SetPEFConfigRequest.getDataFrom(filter));
    }
    
    /**
     * Parameter number 9 with the 4-byte entry block gives a 5-byte request.
     */
    public SetPEFConfigRequest(AlertPolicyEntry entry)
    {
        this((byte) 9, SetPEFConfigRequest.getDataFrom(entry));
    }

    protected static byte[] getDataFrom(EventFilter filter)
    {
        byte[] returnData = new byte[EVT_FILTER_BYTE_LENGTH];
        returnData[EVT_FILTER_OFFSET_NUM] = (byte) filter.getFilterNumber();
        if (filter.isEnabled())
            returnData[EVT_FILTER_OFFSET_CONFIG] = (byte) EVT_FILTER_MASK_ENABLED;
        else
            returnData[EVT_FILTER_OFFSET_CONFIG] = 0;
        // Example: an enabled filter with config type 2 gives 0x80 | 0x40 = 0xC0.
        returnData[EVT_FILTER_OFFSET_CONFIG] |= (filter.getConfigType() << EVT_FILTER_SHIFT_CONFIG_TYPE); 
        
        returnData[EVT_FILTER_OFFSET_ACTION] = filter.getActionsMask();
        returnData[EVT_FILTER_OFFSET_ALERT_POLICY_NUM] = (byte) filter.getAlertPolicyNumber();
        returnData[EVT_FILTER_OFFSET_EVENT_SEVERITY] = filter.getEventSeverity();
        IntelByteBuffer.WriteSHORT(returnData, filter.getGeneratorID(), EVT_FILTER_OFFSET_GENERATOR_ID);
        returnData[EVT_FILTER_OFFSET_SENSOR_TYPE] = filter.getSensorType();
        returnData[EVT_FILTER_OFFSET_SENSOR_NUM] = (byte) filter.getSensorNumber();
        returnData[EVT_FILTER_OFFSET_EVENT_TRIGGER] = filter.getEventTrigger();
        IntelByteBuffer.WriteSHORT(returnData, filter.getEventOffsetMask(), EVT_FILTER_OFFSET_EVENT_OFFSET_MASK);

        returnData[EVT_FILTER_OFFSET_DATA1_AND_MASK] = filter.getData1ANDMask();
        returnData[EVT_FILTER_OFFSET_DATA1_COMPARE1] = filter.getData1Compare1();
        returnData[EVT_FILTER_OFFSET_DATA1_COMPARE2] = filter.getData1Compare2();
        
        returnData[EVT_FILTER_OFFSET_DATA2_AND_MASK] = filter.getData2ANDMask();
        returnData[EVT_FILTER_OFFSET_DATA2_COMPARE1] = filter.getData2Compare1();
        returnData[EVT_FILTER_OFFSET_DATA2_COMPARE2] = filter.getData2Compare2();
        
        returnData[EVT_FILTER_OFFSET_DATA3_AND_MASK] = filter.getData3ANDMask();
        returnData[EVT_FILTER_OFFSET_DATA3_COMPARE1] = filter.getData3Compare1();
        returnData[EVT_FILTER_OFFSET_DATA3_COMPARE2] = filter.getData3Compare2();
        
        return returnData;
    }

    protected static byte[] getDataFrom(AlertPolicyEntry entry)
    {
        byte[] returnData = new byte[ALERT_POLICY_ENTRY_BYTE_LENGTH];
        returnData[ALERT_POLICY_ENTRY_OFFSET_NUM] = (byte) entry.getEntryNumber();
        // Example: policy number 3, enabled, policy 1 gives 0x30 | 0x08 | 0x01 = 0x39. The byte
        // cast drops any bits shifted above bit 7.
        returnData[ALERT_POLICY_ENTRY_OFFSET_POLICY] = (byte) (entry.getPolicyNumber() << ALERT_POLICY_ENTRY_SHIFT_POLICY_NUMBER);
        if (entry.isEnabled())
            returnData[ALERT_POLICY_ENTRY_OFFSET_POLICY] |= ALERT_POLICY_ENTRY_MASK_ENABLED;
        returnData[ALERT_POLICY_ENTRY_OFFSET_POLICY] |= entry.getPolicy();
        // Example: channel 1 with destination selector 2 gives 0x10 | 0x02 = 0x12.
        returnData[ALERT_POLICY_ENTRY_OFFSET_DESTINATION] = (byte) (entry.getChannelNumber() << ALERT_POLICY_ENTRY_SHIFT_CHANNEL_NUMBER);
        returnData[ALERT_POLICY_ENTRY_OFFSET_DESTINATION] |= entry.getDestinationSelector();
        // A new array starts at zero, so a string that is not event-specific leaves only the
        // selector in this byte. An event-specific string with selector 5 gives 0x85.
        if (entry.alertStringIsEventSpecific())
            returnData[ALERT_POLICY_ENTRY_OFFSET_STRING_KEY] = (byte) ALERT_POLICY_ENTRY_MASK_EVENT_SPECIFIC;
        returnData[ALERT_POLICY_ENTRY_OFFSET_STRING_KEY] |= entry.getAlertStringSetSelector();
        return returnData;
    }
    
    
    public int getDataLength()
    {
        return 1 + data.length;
    }

    /**
     * The buffer must hold getDataLength() bytes from offset, or an index exception is thrown.
     */
    public void fillInData(byte[] data, int offset)
    {
        data[offset + OFFSET_PARAMETER] = parameter;
        System.arraycopy(this.data, 0, data, offset + OFFSET_DATA, this.data.length);
    }

}
