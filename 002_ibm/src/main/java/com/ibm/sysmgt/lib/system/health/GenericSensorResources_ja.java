/*
 * Supplies Japanese display text for sensor health reporting as key/value pairs that Java's
 * ResourceBundle machinery serves when a Japanese locale is requested for this bundle family. The
 * one method hands a static table to ListResourceBundle, which reads it once per bundle instance,
 * builds its own lookup map, and then answers getString and getObject calls from that map. Keys
 * are grouped into temperature, fan, power and voltage labels, sensor status texts, presence,
 * alternate voltage IDs, redundancy, units and expected values. Several values hold numbered slots
 * such as {0} and {1}, which a caller fills in order before showing the text.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 *
 * The GenericSensorResources_ja Class is a child of the ListResourceBundle Class
 *
 */
public class GenericSensorResources_ja extends ListResourceBundle
{
	/**
	 *
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so every instance of this bundle
		// reads the same rows, and changing an inner row would change what later loads see.
		// ListResourceBundle walks the rows in order and puts each into a map, so a repeated key
		// would keep only its later value, and a null key or value makes loading fail with
		// NullPointerException. A lookup for ja_JP reaches this class when no more specific ja_JP
		// bundle exists. Some values, such as the one for LBL_TEMP_CPU, end with a space that
		// stays in the returned text.
		return contents;
	}

	/**
	 * The String literals for this <code>ListResourceBundle</code>.
	 *
	 */
	private static final Object[][] contents = {

			// ************************************************
			// Temperature, fan and power state labels
			{ "LBL_TEMP_CPU_AREA", "CPU \u30A8\u30EA\u30A2\u6E29\u5EA6" },
			{ "LBL_TEMP_IO_AREA", "\u5165\u51FA\u529B\u30A8\u30EA\u30A2\u6E29\u5EA6" },
			{ "LBL_TEMP_CPU", "CPU {0} \u6E29\u5EA6 " }, { "LBL_TEMP_DASD", "DASD \u6E29\u5EA6\u30BB\u30F3\u30B5\u30FC {0}" },
			{ "LBL_TEMP_AMBIENT", "\u5BA4\u5185\u6E29\u5EA6" },
			{ "LBL_TEMP_MEM_AREA", "\u30E1\u30E2\u30EA\u30FC\u30FB\u30A8\u30EA\u30A2\u6E29\u5EA6" },
			{ "LBL_TEMP_CENTER_CARD", "\u30BB\u30F3\u30BF\u30FC\u30FB\u30AB\u30FC\u30C9\u6E29\u5EA6" },
			{ "LBL_TEMP_PCI_AREA", "PCI \u30A8\u30EA\u30A2\u6E29\u5EA6" },
			{ "LBL_TEMP_MGMT_PROC", "\u30B5\u30FC\u30D3\u30B9\u30FB\u30D7\u30ED\u30BB\u30C3\u30B5\u30FC\u6E29\u5EA6" },
			{ "LBL_TEMP_PS", "\u96FB\u6E90\u6A5F\u69CB {0} \u6E29\u5EA6" },
			{ "LBL_TEMP_BEM", "\u30D6\u30EC\u30FC\u30C9\u62E1\u5F35\u30E2\u30B8\u30E5\u30FC\u30EB\u6E29\u5EA6" },
			{ "LBL_FAN", "\u30D5\u30A1\u30F3 {0}" }, { "LBL_POWER_STATE", "\u96FB\u6E90\u72B6\u614B" },

			{ "LBL_TEMP_UNKNOWN", "\u6E29\u5EA6\u4E0D\u660E" },

			// ************************************************
			// Power supply labels
			{ "LBL_PS", "\u96FB\u6E90\u6A5F\u69CB {0}" },
			{ "LBL_PS_REDUNDANCY", "\u96FB\u6E90\u30B5\u30D6\u30B7\u30B9\u30C6\u30E0\u4E88\u5099" },

			// ************************************************
			// Voltage sensor labels
			{ "LBL_VOLT_SENSOR", "{0} \u96FB\u5727\u30BB\u30F3\u30B5\u30FC" },
			{ "LBL_VOLT_SENSOR_ALTERNATE", "{0} {1} \u96FB\u5727\u30BB\u30F3\u30B5\u30FC" },
			{ "LBL_VOLT_PS", "\u96FB\u6E90\u6A5F\u69CB {0} {1} \u30DC\u30EB\u30C8" },
			{ "LBL_VOLT_VRM", "VRM {0}" },
			{ "LBL_VOLT_UNKNOWN", "\u96FB\u5727\u4E0D\u660E" },

			// ************************************************
			// Sensor Status

			{ "VAL_STAT_OVER_HIGH_HARD",
					"\u30CF\u30FC\u30C9\u30FB\u30B7\u30E3\u30C3\u30C8\u30C0\u30A6\u30F3\u4E0A\u9650\u3057\u304D\u3044\u5024\u3088\u308A\u3082\u4E0A: \u73FE\u5728\u306E\u8A08\u6E2C\u5024 = {0} {1}" },
			{ "VAL_STAT_OVER_HIGH_SOFT",
					"\u30BD\u30D5\u30C8\u30FB\u30B7\u30E3\u30C3\u30C8\u30C0\u30A6\u30F3\u4E0A\u9650\u3057\u304D\u3044\u5024\u3088\u308A\u3082\u4E0A: \u73FE\u5728\u306E\u8A08\u6E2C\u5024 = {0} {1}" },
			{ "VAL_STAT_OVER_HIGH_WARNING",
					"\u8B66\u544A\u4E0A\u9650\u3057\u304D\u3044\u5024\u3088\u308A\u3082\u4E0A: \u73FE\u5728\u306E\u8A08\u6E2C\u5024 = {0} {1}" },
			{ "VAL_STAT_NORMAL", "\u6A19\u6E96" },
			{ "VAL_STAT_UNDER_LOW_HARD",
					"\u30CF\u30FC\u30C9\u30FB\u30B7\u30E3\u30C3\u30C8\u30C0\u30A6\u30F3\u4E0B\u9650\u3057\u304D\u3044\u5024\u3088\u308A\u3082\u4E0B: \u73FE\u5728\u306E\u8A08\u6E2C\u5024 = {0} {1} " },
			{ "VAL_STAT_UNDER_LOW_SOFT",
					"\u30BD\u30D5\u30C8\u30FB\u30B7\u30E3\u30C3\u30C8\u30C0\u30A6\u30F3\u4E0B\u9650\u3057\u304D\u3044\u5024\u3088\u308A\u3082\u4E0B: \u73FE\u5728\u306E\u8A08\u6E2C\u5024 = {0} {1}" },
			{ "VAL_STAT_UNDER_LOW_WARNING",
					"\u8B66\u544A\u4E0B\u9650\u3057\u304D\u3044\u5024\u3088\u308A\u3082\u4E0B: \u73FE\u5728\u306E\u8A08\u6E2C\u5024 = {0} {1}" },
			{ "VAL_STAT_UNKNOWN", "\u4E0D\u660E" },
			{ "VAL_STAT_STOPPED", "\u505C\u6B62" }, { "VAL_STAT_UNKNOWN_WITH_READING", "\u73FE\u5728\u306E\u8A08\u6E2C\u5024 = {0} {1}" },
			{ "VAL_STAT_OFFLINE", "\u30AA\u30D5\u30E9\u30A4\u30F3/\u4E0D\u660E" }, { "VAL_STAT_NORMAL_WITH_READING", "\u6B63\u5E38: \u73FE\u5728\u306E\u8A08\u6E2C\u5024 = {0} {1} " },
			{ "VAL_STAT_SPEED", "\u73FE\u5728\u306E\u901F\u5EA6 = {0} {1}" }, { "VAL_STAT_FAILED", "\u5931\u6557" },

			// ************************************************
			// Presence Sensor Status Values
			{ "VAL_PRES_PRESENT", "\u3042\u308A" }, { "VAL_PRES_NOTPRESENT", "\u306A\u3057" },

			// ************************************************
			// Alternate Sensor IDs
			{ "VOLT_ALT_AUX", "\u88DC\u52A9" }, { "VOLT_ALT_ALTERNATE", "\u4EE3\u66FF" },
			{ "VOLT_ALT_REMOTE", "\u30EA\u30E2\u30FC\u30C8" }, { "VOLT_ALT_PCI", "PCI" },
			{ "VOLT_ALT_IO", "\u5165\u51FA\u529B" }, { "VOLT_ALT_IO_STANDBY", "\u5165\u51FA\u529B\u30B9\u30BF\u30F3\u30D0\u30A4" },

			// ************************************************
			// Redundancy Values
			{ "VAL_REDUNDANCY_REDUNDANT", "\u4E88\u5099" }, { "VAL_REDUNDANCY_NONREDUNDANT", "\u5197\u9577\u6027\u306A\u3057" },

			// ************************************************
			// Units
			{ "UNIT_VOLTS", "\u30DC\u30EB\u30C8" }, { "UNIT_CELCIUS", "\u5EA6 (\u6442\u6C0F)" },
			{ "UNIT_MILLIVOLTS", "\u30DF\u30EA\u30DC\u30EB\u30C8" }, { "UNIT_FAHRENHEIT", "\u5EA6 (\u83EF\u6C0F)" },
			{ "UNIT_RPM", "RPM" }, { "UNIT_PERCENT", "\u6700\u5927 %" }, { "UNIT_UNKNOWN", "\u5358\u4F4D\u4E0D\u660E" },

			// ************************************************
			// Expected Values
			{ "VAL_EXP_EXPECTED", "\u4E88\u671F" }, { "VAL_EXP_NOTEXPECTED", "\u4E88\u671F\u3055\u308C\u3066\u3044\u306A\u3044" },

	};
}
