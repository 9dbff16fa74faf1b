/*
 * Supplies Simplified Chinese display text for sensor health reporting, selected by
 * ResourceBundle.getBundle when the locale zh_CN is requested for this bundle family.
 * ListResourceBundle reads the static table through the one method on first use, then answers key
 * lookups from the map it builds. Many values contain the slots {0} and {1}, which are replaced by
 * the caller's arguments in order.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 *
 * The GenericSensorResources_zh_CN Class is a child of the ListResourceBundle Class
 *
 */
public class GenericSensorResources_zh_CN extends ListResourceBundle
{
	/**
	 *
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself. Because this class carries both a language and a
		// country suffix, a request for zh_CN finds it, while a request for plain zh does not,
		// since the candidate list for zh holds only zh and the base name. A duplicated key would
		// leave only its later value in the map, and a null entry stops loading with
		// NullPointerException. For VAL_STAT_SPEED with the arguments 4200 and an RPM label, {0}
		// becomes 4200 and {1} becomes that label. The values for LBL_TEMP_CPU,
		// VAL_STAT_UNDER_LOW_HARD and VAL_STAT_NORMAL_WITH_READING keep a trailing space.
		return contents;
	}

	/**
	 * The String literals for this <code>ListResourceBundle</code>.
	 *
	 */
	private static final Object[][] contents = {

			// ************************************************
			// Temperature, fan and power state labels
			{ "LBL_TEMP_CPU_AREA", "CPU \u533A\u57DF\u6E29\u5EA6" },
			{ "LBL_TEMP_IO_AREA", "IO \u533A\u57DF\u6E29\u5EA6" },
			{ "LBL_TEMP_CPU", "CPU {0} \u6E29\u5EA6 " }, { "LBL_TEMP_DASD", "DASD \u6E29\u5EA6\u4F20\u611F\u5668 {0}" },
			{ "LBL_TEMP_AMBIENT", "\u73AF\u5883\u6E29\u5EA6" },
			{ "LBL_TEMP_MEM_AREA", "\u5185\u5B58\u533A\u57DF\u6E29\u5EA6" },
			{ "LBL_TEMP_CENTER_CARD", "\u4E2D\u5FC3\u5361\u6E29\u5EA6" },
			{ "LBL_TEMP_PCI_AREA", "PCI \u533A\u57DF\u6E29\u5EA6" },
			{ "LBL_TEMP_MGMT_PROC", "\u670D\u52A1\u5904\u7406\u5668\u6E29\u5EA6" },
			{ "LBL_TEMP_PS", "\u7535\u6E90 {0} \u6E29\u5EA6" },
			{ "LBL_TEMP_BEM", "\u5200\u7247\u6269\u5C55\u6A21\u5757\u6E29\u5EA6" }, { "LBL_FAN", "\u98CE\u6247 {0}" },
			{ "LBL_POWER_STATE", "\u7535\u6E90\u72B6\u6001" },

			{ "LBL_TEMP_UNKNOWN", "\u672A\u77E5\u6E29\u5EA6" },

			// ************************************************
			// Power supply labels
			{ "LBL_PS", "\u7535\u6E90 {0}" }, { "LBL_PS_REDUNDANCY", "\u7535\u6E90\u5B50\u7CFB\u7EDF\u5197\u4F59" },

			// ************************************************
			// Voltage sensor labels
			{ "LBL_VOLT_SENSOR", "{0} \u7535\u538B\u4F20\u611F\u5668" },
			{ "LBL_VOLT_SENSOR_ALTERNATE", "{0} {1} \u7535\u538B\u4F20\u611F\u5668" },
			{ "LBL_VOLT_PS", "\u7535\u6E90 {0} {1} \u4F0F" }, { "LBL_VOLT_VRM", "VRM {0}" },
			{ "LBL_VOLT_UNKNOWN", "\u672A\u77E5\u7535\u538B" },

			// ************************************************
			// Sensor Status

			{ "VAL_STAT_OVER_HIGH_HARD",
					"\u8D85\u8FC7\u9AD8\u786C\u5173\u673A\u9608\u503C\uFF0C\u5F53\u524D\u8BFB\u6570 = {0} {1}" },
			{ "VAL_STAT_OVER_HIGH_SOFT",
					"\u8D85\u8FC7\u9AD8\u8F6F\u5173\u673A\u9608\u503C\uFF0C\u5F53\u524D\u8BFB\u6570 = {0} {1}" },
			{ "VAL_STAT_OVER_HIGH_WARNING",
					"\u8D85\u8FC7\u9AD8\u8B66\u544A\u9608\u503C\uFF0C\u5F53\u524D\u8BFB\u6570 = {0} {1}" },
			{ "VAL_STAT_NORMAL", "\u6B63\u5E38" },
			{ "VAL_STAT_UNDER_LOW_HARD",
					"\u4F4E\u4E8E\u4F4E\u786C\u5173\u673A\u9608\u503C\uFF0C\u5F53\u524D\u8BFB\u6570 = {0} {1} " },
			{ "VAL_STAT_UNDER_LOW_SOFT",
					"\u4F4E\u4E8E\u4F4E\u8F6F\u5173\u673A\u9608\u503C\uFF0C\u5F53\u524D\u8BFB\u6570 = {0} {1}" },
			{ "VAL_STAT_UNDER_LOW_WARNING",
					"\u4F4E\u4E8E\u4F4E\u8B66\u544A\u9608\u503C\uFF0C\u5F53\u524D\u8BFB\u6570 = {0} {1}" },
			{ "VAL_STAT_UNKNOWN", "\u672A\u77E5" },
			{ "VAL_STAT_STOPPED", "\u5DF2\u505C\u6B62" },
			{ "VAL_STAT_UNKNOWN_WITH_READING",
					"\u5F53\u524D\u8BFB\u6570 = {0} {1}" },
			{ "VAL_STAT_OFFLINE", "\u8131\u673A\uFF0F\u672A\u77E5" },
			{ "VAL_STAT_NORMAL_WITH_READING",
					"\u6B63\u5E38\uFF0C\u5F53\u524D\u8BFB\u6570 = {0} {1} " },
			{ "VAL_STAT_SPEED", "\u5F53\u524D\u901F\u5EA6 = {0} {1}" },
			{ "VAL_STAT_FAILED", "\u5DF2\u5931\u8D25" },

			// ************************************************
			// Presence Sensor Status Values
			{ "VAL_PRES_PRESENT", "\u5B58\u5728" }, { "VAL_PRES_NOTPRESENT", "\u4E0D\u5B58\u5728" },

			// ************************************************
			// Alternate Sensor IDs
			{ "VOLT_ALT_AUX", "\u8F85\u52A9" }, { "VOLT_ALT_ALTERNATE", "\u5907\u7528" },
			{ "VOLT_ALT_REMOTE", "\u8FDC\u7A0B" }, { "VOLT_ALT_PCI", "PCI" },
			{ "VOLT_ALT_IO", "IO" }, { "VOLT_ALT_IO_STANDBY", "IO \u5907\u7528" },

			// ************************************************
			// Redundancy Values
			{ "VAL_REDUNDANCY_REDUNDANT", "\u5197\u4F59" }, { "VAL_REDUNDANCY_NONREDUNDANT", "\u975E\u5197\u4F59" },

			// ************************************************
			// Units
			{ "UNIT_VOLTS", "\u4F0F" }, { "UNIT_CELCIUS", "\u5EA6\uFF08\u6444\u6C0F\uFF09" },
			{ "UNIT_MILLIVOLTS", "\u6BEB\u4F0F" }, { "UNIT_FAHRENHEIT", "\u5EA6\uFF08\u534E\u6C0F\uFF09" },
			{ "UNIT_RPM", "RPM" }, { "UNIT_PERCENT", "\u6700\u5927\u503C\u7684\u767E\u5206\u6BD4" },
			{ "UNIT_UNKNOWN", "\u672A\u77E5\u5355\u4F4D" },

			// ************************************************
			// Expected Values
			{ "VAL_EXP_EXPECTED", "\u671F\u671B" }, { "VAL_EXP_NOTEXPECTED", "\u4E0D\u671F\u671B" }

	};
}
