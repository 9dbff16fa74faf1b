package com.ibm.sysmgt.lib.libconfig;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The time-zone offset and the daylight-saving adjustment are kept apart, so setting one leaves
 * the other as it was.
 */
public interface TimeProviderInterface {
    // the time zone offset is independent from daylight savings time,
    // so these are handled seperately.

    /**
     * Gets the date and time of the MP system for this
     * provider.
     * @return a Calendar containing the date and time of the MP
     */
    public Calendar getTimeAndDate() throws SPException;

    /**
     * Sets the date and time of the MP system for this
     * provider.
     * @param timeAndDate a Calendar object containing the date, time,
     *          and timezone offset to set the MP to
     * @return true if successful, false if not
     */
    public boolean setTimeAndDate(Calendar timeAndDate)
    throws SPException;

    /**
     * Sets the time of the MP system for this provider.
     * @param time a Calendar object containing the time
     *          to set the MP to
     * @return true if successful, false if not
     */
    public boolean setTime(Calendar time) throws SPException;

    /**
     * Sets the date of the MP system for this provider.
     * @param date a Calendar object containing the date
     *           to set the MP to
     * @return true if successful, false if not
     */
    public boolean setDate(Calendar date) throws SPException;

    /**
     * Gets the GMT time zone offset of the MP system for this
     * provider.
     * @return double containing the GMT time zone offset of the MP
     *          currently set
     */
    public double getSPGMTOffset() throws SPException;

    /**
     * Sets the GMT offset of the MP system for this
     * provider.
     * @param zone a TimeZone containing the GMT time zone offset to
     *          set the MP to
     * @return true if successful, false if not
     */
    public boolean setSPGMTOffset(TimeZone zone) throws SPException;
    // sets the number of minutes off from GMT
    public boolean setSPGMTOffset(int offsetInMinutes) throws SPException;
    /**
     * This reports whether the MP adjusts for daylight saving, which is separate from the GMT
     * offset.
     */
    public boolean getSPDSTAdjust() throws SPException;
    public boolean setSPDSTAdjust(boolean badjust) throws SPException;

}
