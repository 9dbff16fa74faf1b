/*
 * Supplies Korean display text for sensor health reporting as key/value pairs that
 * ResourceBundle.getBundle picks when a Korean locale is asked for in this bundle family.
 * ListResourceBundle calls the one method lazily, copies the rows into its lookup map, and serves
 * later getString calls from there. A key not in this table is looked up in the parent bundle,
 * which is the family's base bundle if one exists. Values for labels and status texts carry slots
 * {0} and {1} that the caller fills, in that order, before display.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 *
 * The GenericSensorResources_ko Class is a child of the ListResourceBundle Class
 *
 */
public class GenericSensorResources_ko extends ListResourceBundle
{
	/**
	 *
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Hands back the static array directly, so it is shared by every bundle instance and read
		// as is. Each inner row must be exactly a String key followed by its value, because
		// ListResourceBundle takes index 0 as the key and index 1 as the value. A request for
		// ko_KR falls back to this ko class when no ko_KR class exists. For LBL_FAN with the
		// argument 3, the pattern yields its text with 3 in place of {0}. The values for
		// VAL_STAT_UNDER_LOW_HARD and VAL_STAT_NORMAL_WITH_READING end with a space after {1}.
		return contents;
	}

	/**
	 * The String literals for this <code>ListResourceBundle</code>.
	 *
	 */
	private static final Object[][] contents = {

			// ************************************************
			// Temperature, fan and power state labels
			{ "LBL_TEMP_CPU_AREA", "CPU \uC601\uC5ED \uC628\uB3C4" },
			{ "LBL_TEMP_IO_AREA", "IO \uC601\uC5ED \uC628\uB3C4" },
			{ "LBL_TEMP_CPU", "CPU {0} \uC628\uB3C4" }, { "LBL_TEMP_DASD", "DASD \uC628\uB3C4 \uC13C\uC11C{0}" },
			{ "LBL_TEMP_AMBIENT", "\uB300\uAE30 \uC628\uB3C4" },
			{ "LBL_TEMP_MEM_AREA", "\uBA54\uBAA8\uB9AC \uC601\uC5ED \uC628\uB3C4" },
			{ "LBL_TEMP_CENTER_CARD", "\uC13C\uD130 \uCE74\uB4DC \uC628\uB3C4" },
			{ "LBL_TEMP_PCI_AREA", "PCI \uC601\uC5ED \uC628\uB3C4" },
			{ "LBL_TEMP_MGMT_PROC", "\uC11C\uBE44\uC2A4 \uD504\uB85C\uC138\uC11C \uC628\uB3C4" },
			{ "LBL_TEMP_PS", "\uC804\uC6D0 \uACF5\uAE09 \uC7A5\uCE58 {0} \uC628\uB3C4" },
			{ "LBL_TEMP_BEM", "Blade \uD655\uC7A5 \uBAA8\uB4C8 \uC628\uB3C4" }, { "LBL_FAN", "\uD32C {0}" },
			{ "LBL_POWER_STATE", "\uC804\uC6D0 \uC0C1\uD0DC" },

			{ "LBL_TEMP_UNKNOWN", "\uC54C \uC218 \uC5C6\uB294 \uC628\uB3C4" },

			// ************************************************
			// Power supply labels
			{ "LBL_PS", "\uC804\uC6D0 \uACF5\uAE09 \uC7A5\uCE58 {0}" },
			{ "LBL_PS_REDUNDANCY", "\uC804\uC6D0 \uC11C\uBE0C\uC2DC\uC2A4\uD15C \uB9AC\uB358\uB358\uC2DC" },

			// ************************************************
			// Voltage sensor labels
			{ "LBL_VOLT_SENSOR", "{0} \uC804\uC555 \uC13C\uC11C" },
			{ "LBL_VOLT_SENSOR_ALTERNATE", "{0} {1} \uC804\uC555 \uC13C\uC11C" },
			{ "LBL_VOLT_PS", "\uC804\uC6D0 \uACF5\uAE09 \uC7A5\uCE58 {0} {1} \uBCFC\uD2B8" },
			{ "LBL_VOLT_VRM", "VRM {0}" },
			{ "LBL_VOLT_UNKNOWN", "\uC54C \uC218 \uC5C6\uB294 \uC804\uC555" },

			// ************************************************
			// Sensor Status

			{ "VAL_STAT_OVER_HIGH_HARD", "\uB192\uC740 \uD558\uB4DC \uC2DC\uC2A4\uD15C \uC885\uB8CC \uC784\uACC4\uAC12 \uCD08\uACFC, \uD604\uC7AC \uC77D\uAE30 = {0} {1}" },
			{ "VAL_STAT_OVER_HIGH_SOFT", "\uB192\uC740 \uC18C\uD504\uD2B8 \uC2DC\uC2A4\uD15C \uC885\uB8CC \uC784\uACC4\uAC12 \uCD08\uACFC, \uD604\uC7AC \uC77D\uAE30 = {0} {1}" },
			{ "VAL_STAT_OVER_HIGH_WARNING", "\uB192\uC740 \uACBD\uACE0 \uC784\uACC4\uAC12, \uD604\uC7AC \uC77D\uAE30 = {0} {1}" }, { "VAL_STAT_NORMAL", "\uC815\uC0C1" },
			{ "VAL_STAT_UNDER_LOW_HARD", "\uB0AE\uC740 \uD558\uB4DC \uC2DC\uC2A4\uD15C \uC885\uB8CC \uC784\uACC4\uAC12 \uBBF8\uB9CC, \uD604\uC7AC \uC77D\uAE30 = {0} {1} " },
			{ "VAL_STAT_UNDER_LOW_SOFT", "\uB0AE\uC740 \uC18C\uD504\uD2B8 \uC2DC\uC2A4\uD15C \uC885\uB8CC \uC784\uACC4\uAC12 \uBBF8\uB9CC, \uD604\uC7AC \uC77D\uAE30 = {0} {1}" },
			{ "VAL_STAT_UNDER_LOW_WARNING", "\uB0AE\uC740 \uACBD\uACE0 \uC784\uACC4\uAC12, \uD604\uC7AC \uC77D\uAE30 = {0} {1}" },
			{ "VAL_STAT_UNKNOWN", "\uC54C \uC218 \uC5C6\uC74C" }, { "VAL_STAT_STOPPED", "\uC815\uC9C0" },
			{ "VAL_STAT_UNKNOWN_WITH_READING", "\uD604\uC7AC \uC77D\uAE30 = {0} {1}" },
			{ "VAL_STAT_OFFLINE", "\uC624\uD504\uB77C\uC778/\uC54C \uC218 \uC5C6\uC74C" },
			{ "VAL_STAT_NORMAL_WITH_READING", "\uC815\uC0C1, \uD604\uC7AC \uC77D\uAE30 = {0} {1} " },
			{ "VAL_STAT_SPEED", "\uD604\uC7AC \uC18D\uB3C4 = {0} {1}" }, { "VAL_STAT_FAILED", "\uC2E4\uD328" },

			// ************************************************
			// Presence Sensor Status Values
			{ "VAL_PRES_PRESENT", "\uC874\uC7AC\uD568" }, { "VAL_PRES_NOTPRESENT", "\uC874\uC7AC\uD558\uC9C0 \uC54A\uC74C" },

				// ************************************************
				// Alternate Sensor IDs
				{ "VOLT_ALT_AUX", "\uBCF4\uC870" }, { "VOLT_ALT_ALTERNATE", "\uB300\uCCB4" },
				{ "VOLT_ALT_REMOTE", "\uC6D0\uACA9" }, { "VOLT_ALT_PCI", "PCI" },
				{ "VOLT_ALT_IO", "IO" }, { "VOLT_ALT_IO_STANDBY", "IO \uB300\uAE30" },

				// ************************************************
				// Redundancy Values
				{ "VAL_REDUNDANCY_REDUNDANT", "\uB9AC\uB358\uB358\uD2B8" },
				{ "VAL_REDUNDANCY_NONREDUNDANT", "\uB9AC\uB358\uB358\uD2B8\uB418\uC9C0 \uC54A\uC74C" },

				// ************************************************
				// Units
				{ "UNIT_VOLTS", "\uC804\uC555" }, { "UNIT_CELCIUS", "\uC12D\uC528 \uC628\uB3C4" },
				{ "UNIT_MILLIVOLTS", "\uBC00\uB9AC\uBCFC\uD2B8" }, { "UNIT_FAHRENHEIT", "\uD654\uC528 \uC628\uB3C4" },
				{ "UNIT_RPM", "RPM" }, { "UNIT_PERCENT", "\uCD5C\uB300 %" }, { "UNIT_UNKNOWN", "\uC54C \uC218 \uC5C6\uB294 \uC720\uB2DB" },

				// ************************************************
				// Expected Values
				{ "VAL_EXP_EXPECTED", "\uC608\uC0C1\uB428" }, { "VAL_EXP_NOTEXPECTED", "\uC608\uC0C1\uB418\uC9C0 \uC54A\uC74C" }

	};
}
