/*
 * Supplies Traditional Chinese (Taiwan) text for health-sensor labels, units, redundancy, presence
 * and status messages, keyed by names such as LBL_FAN or VAL_STAT_NORMAL. The bundle machinery
 * calls getContents to get the key/value table, and callers then look values up by key. Values
 * holding {0} and {1} are patterns: SensorProviderInterface documents getStringForKeyAndValues as
 * filling {0}..{n} from an Object[] in order.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for the zh_TW locale by the base name plus the _zh_TW
 * suffix. Any key absent here is resolved through the parent bundle chain instead.
 */
public class GenericSensorResources_zh_TW extends ListResourceBundle 
{
	/**
	 * Returns the same static array on every call, with no copy. ListResourceBundle reads it when
	 * building its lookup table.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

    /**
     * Each row is a {key, value} pair, and neither may be null when the table is loaded. Row order
     * does not matter because lookup is by key, so keys must be unique. For example, LBL_FAN
     * formatted with the value 2 puts 2 where {0} appears. The VAL_STAT_*_WITH_READING and
     * threshold messages take the reading as {0} and the unit text as {1}.
     */
    private static final Object[][] contents =
	{
//		----------------------------------------------------
//		GenericSensor
//		----------------------------------------------------
		{"VOLT_ALT_AUX", "\u8f14\u52a9"},
		{"VAL_STAT_NORMAL", "\u6b63\u5e38"},
		{"VOLT_ALT_IO_STANDBY", "IO \u5f85\u6a5f"},
		{"VAL_STAT_UNDER_LOW_SOFT", "\u4f4e\u65bc\u4f4e\u6b63\u5e38\u95dc\u6a5f\u81e8\u754c\u503c\uff0c\u96fb\u6d41\u8b80\u6578 = {0} {1}"},
		{"UNIT_RPM", "RPM"},
		{"VAL_STAT_UNKNOWN", "\u4e0d\u660e"},
		{"LBL_TEMP_CPU_AREA", "CPU \u5340\u6eab\u5ea6"},
		{"LBL_POWER_STATE", "\u96fb\u6e90\u72c0\u614b"},
		{"LBL_TEMP_IO_AREA", "IO \u5340\u6eab\u5ea6"},
		{"VAL_STAT_UNDER_LOW_WARNING", "\u4f4e\u65bc\u4f4e\u8b66\u544a\u81e8\u754c\u503c\uff0c\u96fb\u6d41\u8b80\u6578 = {0} {1}"},
		{"VAL_STAT_OFFLINE", "\u96e2\u7dda/\u4e0d\u660e"},
		{"LBL_FAN", "\u98a8\u6247 {0}"},
		{"LBL_VOLT_SENSOR_ALTERNATE", "{0} {1} \u96fb\u58d3\u611f\u61c9\u5668"},
		{"LBL_TEMP_PS", "\u96fb\u6e90\u4f9b\u61c9\u5668 {0} \u6eab\u5ea6"},
		{"VAL_REDUNDANCY_REDUNDANT", "\u5099\u63f4"},
		{"VOLT_ALT_PCI", "PCI"},
		{"LBL_PS", "\u96fb\u6e90\u4f9b\u61c9\u5668 {0}"},
		{"VAL_PRES_NOTPRESENT", "\u4e0d\u5b58\u5728"},
		{"VAL_REDUNDANCY_NONREDUNDANT", "\u7121\u5099\u63f4"},
		{"LBL_VOLT_PS", "\u96fb\u6e90\u4f9b\u61c9\u5668 {0} {1} \u4f0f\u7279"},
		{"VAL_STAT_UNDER_LOW_HARD", "\u4f4e\u65bc\u4f4e\u5f37\u8feb\u95dc\u6a5f\u81e8\u754c\u503c\uff0c\u96fb\u6d41\u8b80\u6578 = {0} {1} "},
		{"VAL_STAT_OVER_HIGH_SOFT", "\u9ad8\u65bc\u9ad8\u6b63\u5e38\u95dc\u6a5f\u81e8\u754c\u503c\uff0c\u96fb\u6d41\u8b80\u6578 = {0} {1}"},
		{"UNIT_MILLIVOLTS", "\u6beb\u4f0f"},
		{"LBL_TEMP_CENTER_CARD", "\u4e2d\u5fc3\u5361\u6eab\u5ea6"},
		{"UNIT_VOLTS", "\u4f0f\u7279"},
		{"LBL_VOLT_VRM", "VRM {0}"},
		{"LBL_TEMP_BEM", "\u5200\u92d2\u64f4\u5145\u6a21\u7d44\u6eab\u5ea6"},
		{"UNIT_CELCIUS", "\u5ea6 (\u651d\u6c0f)"},
		{"VOLT_ALT_REMOTE", "\u9060\u7aef"},
		{"VAL_EXP_EXPECTED", "\u9810\u671f"},
		{"VAL_STAT_UNKNOWN_WITH_READING", "\u96fb\u6d41\u8b80\u6578 = {0} {1}"},
		{"VAL_STAT_OVER_HIGH_WARNING", "\u8d85\u904e\u9ad8\u8b66\u544a\u81e8\u754c\u503c\uff0c\u96fb\u6d41\u8b80\u6578 = {0} {1}"},
		{"VOLT_ALT_IO", "IO"},
		{"VAL_STAT_NORMAL_WITH_READING", "\u6b63\u5e38\uff0c\u96fb\u6d41\u8b80\u6578 = {0} {1} "},
		{"VAL_EXP_NOTEXPECTED", "\u975e\u9810\u671f"},
		{"UNIT_PERCENT", "\u6700\u5927\u767e\u5206\u6bd4"},
		{"LBL_TEMP_AMBIENT", "\u5468\u570d\u6eab\u5ea6"},
		{"VAL_STAT_OVER_HIGH_HARD", "\u9ad8\u65bc\u9ad8\u5f37\u8feb\u95dc\u6a5f\u81e8\u754c\u503c\uff0c\u96fb\u6d41\u8b80\u6578 = {0} {1}"},
		{"LBL_TEMP_MEM_AREA", "\u8a18\u61b6\u9ad4\u5340\u6eab\u5ea6"},
		{"VAL_STAT_STOPPED", "\u5df2\u505c\u6b62"},
		{"VAL_PRES_PRESENT", "\u5b58\u5728"},
		{"UNIT_UNKNOWN", "\u4e0d\u660e\u88dd\u7f6e"},
		{"LBL_PS_REDUNDANCY", "\u96fb\u6e90\u5b50\u7cfb\u7d71\u5099\u63f4"},
		{"LBL_TEMP_CPU", "CPU {0} \u6eab\u5ea6"},
		{"LBL_VOLT_UNKNOWN", "\u4e0d\u660e\u96fb\u58d3"},
		{"LBL_TEMP_UNKNOWN", "\u4e0d\u660e\u6eab\u5ea6"},
		{"VAL_STAT_FAILED", "\u5931\u6557"},
		{"VOLT_ALT_ALTERNATE", "\u66ff\u4ee3"},
		{"LBL_VOLT_SENSOR", "{0} \u96fb\u58d3\u611f\u61c9\u5668"},
		{"LBL_TEMP_PCI_AREA", "PCI \u5340\u6eab\u5ea6"},
		{"VAL_STAT_SPEED", "\u96fb\u6d41\u901f\u5ea6 = {0} {1}"},
		{"LBL_TEMP_MGMT_PROC", "\u670d\u52d9\u8655\u7406\u5668\u6eab\u5ea6"},
		{"LBL_TEMP_DASD", "DASD \u6eab\u5ea6\u611f\u61c9\u5668 {0}"},
		{"UNIT_FAHRENHEIT", "\u5ea6 (\u83ef\u6c0f)"}
	};	
}
