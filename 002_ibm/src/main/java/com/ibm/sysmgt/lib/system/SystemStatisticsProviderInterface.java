package com.ibm.sysmgt.lib.system;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Reports server power state, uptime counters and the current boot stage.
 */
public interface SystemStatisticsProviderInterface {
    /** Power Off or Unknown */    
	public static final byte                                POWER_OFF_UNKNOWN = (byte) 0x00;
    /** In POST */
    public static final byte                                IN_POST = (byte) 0x01;
    /** Stopped on POST error */
    public static final byte                                POST_ERROR_STOPPED = (byte) 0x02;
    /** Booted from flash */
    public static final byte                                BOOTED_FLASH = (byte) 0x03;
    /** Booting OS */
    public static final byte                                BOOTING_OS = (byte) 0x04;
    /** In OS */
    public static final byte                                IN_OS = (byte) 0x05;
    /** CPU Reset */
    public static final byte                                CPU_RESET = (byte) 0x06;
    /** Power On */
    public static final byte                                POWER_ON = (byte) 0x07;

    /**
     * Power status as a boolean, separate from the finer-grained byte from currentState().
     */
    public boolean powerOn() throws SPException;
    public int powerOnHours() throws SPException;
    public int restartCount() throws SPException;
    /**
     * This method returns the state of the server
     */
    public byte currentState() throws SPException;
}
