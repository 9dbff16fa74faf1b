package com.ibm.sysmgt.lib.events;

/**
 * This class is the event type that gets sent when a fuelgauge event occurs on the system.
 * 
 * It holds the power supply properties in the fields of this class
 * as well as the overall flag of event types.
 */
public class FuelGaugeProviderEvent extends ASMEvent {
    
    
    //
    //	event flag field constants
    //
    public static final byte POWER_REDUNDANCY_COMPROMISED = 0x0001;
    /**
     * Each flag is a single bit, so several can be ORed into eventFlags at once; for example 0x01
     * | 0x04 = 0x05.
     */
    public static final byte POWER_REDUNDANCY_RESTORED = 0x0002;
    public static final byte MAX_CURRENT_EXCEEDED = 0x0004;
    public static final byte NORMAL_CURRENT_REGAINED = 0x0008;
    
    //
    //	data fields
    //
    private byte availablePowerSupplies;
    /**
     * These fields are filled only through the setters after construction and keep their Java
     * defaults until then.
     */
    private byte failedPowerSupplies;
    /**
     * The setter stores the caller's array reference, so later changes by either side are shared.
     */
    private double[] maximumCurrent;
    private boolean redundancy;
    protected byte eventFlags = 0x0000;
    
    //
    //	constructors
    //
    public FuelGaugeProviderEvent() {
        // No raw data is attached; group 4, type 26 and source 4 are fixed.
        super(null, (byte) 4, (byte) 26,
                (byte) 4);
    }
    
    /**
     * Same fixed codes as the no-argument constructor, with the flag bits set up front.
     */
    public FuelGaugeProviderEvent(byte eventFlags) {
        super(null, (byte) 4, 
        		(byte) 26, (byte) 4);
        this.eventFlags = eventFlags;
    }
    
    public void setAvailablePowerSupplies(byte available) {
        this.availablePowerSupplies = available;
    }
    
    public byte getAvailablePowerSupplies() {
        return this.availablePowerSupplies;
    }
    
    public void setFailedPowerSupplies(byte failed) {
        this.failedPowerSupplies = failed;
    }
    
    public byte getFailedPowerSupplies() {
        return this.failedPowerSupplies;
    }
    
    public void setMaximumCurrent(double [] maxCurrent) {
        this.maximumCurrent = maxCurrent;
    }
    
    public double[] getMaximumCurrent() {
        return this.maximumCurrent;
    }
    
    public void setRedundant(boolean redundancy) {
        this.redundancy = redundancy;
    }
    
    public boolean isRedundant() {
        return this.redundancy;
    }
    
    /**
     * Replaces all flag bits at once rather than ORing them in.
     */
    public void setEventFlags(byte eventFlags) {
        this.eventFlags = eventFlags;
    }
    
    public byte getEventFlags() {
        return this.eventFlags;
    }
}
