/*
 * Holds what is known about one expansion device: its attachment side, bus address, UUID bytes,
 * dot-command index and state. Values are set from outside with no checks, and toString turns them
 * into a single log line, using getDisplayStringForSide for the side.
 */
package com.ibm.sysmgt.lib.comm.localrs485;

public class ExpansionDevice {
    public static final byte STATE_UNKNOWN = 0;
    public static final byte SIDE_NONE = 0;
    public static final byte SIDE_A = 1;
    /**
     * The side values act as bit flags: SIDE_A (1) OR SIDE_B (16) gives 17, which is SIDE_ALL.
     */
    public static final byte SIDE_B = 16;
    public static final byte SIDE_ALL = 17;
    
    protected byte side = SIDE_NONE;
    protected byte busAddress = 0;
    protected byte[] uuid = null;
    
    protected byte dotCommandIndex = 0;
    
    protected byte state = STATE_UNKNOWN;

    /**
     * @return Returns the side.
     */
    public byte getSide() {
        return side;
    }
    
    /**
     * @param _side The side to set.
     */
    public void setSide(byte _side) {
        side = _side;
    }
    
    /**
     * @return Returns the busAddress.
     */
    public byte getBusAddress() {
        return busAddress;
    }
    
    /**
     * @param _busAddress The busAddress to set.
     */
    public void setBusAddress(byte _busAddress) {
        busAddress = _busAddress;
    }
    
    /**
     * @return Returns the state.
     */
    public byte getState() {
        return state;
    }
    
    /**
     * @param _state The state to set.
     */
    public void setState(byte _state) {
        state = _state;
    }
    
    /**
     * @return Returns the uuid.
     */
    public byte[] getUUID() {
        // Returns the stored array itself, not a copy, so changes made by the caller show up in
        // this device.
        return uuid;
    }
    
    /**
     * @param _uuid The uuid to set.
     */
    public void setUUID(byte[] _uuid) {
        // Keeps the caller's array reference without copying it, and accepts null.
        uuid = _uuid;
    }
    
    public byte getDotCommandIndex() {
        return dotCommandIndex;
    }
    
    public void setDotCommandIndex(byte _dotCommandIndex) {
        dotCommandIndex = _dotCommandIndex;
    }
    
    /**
     * @return Debugging string useful for logging
     */
    public String toString() {
        StringBuffer str = new StringBuffer(80);
        
        str.append("ExpansionDevice - side: ");
        str.append(getDisplayStringForSide(getSide()));
        str.append(", cmd index: ");
        str.append(getDotCommandIndex());
        str.append(", bus address: ");
        str.append(getBusAddress());
        str.append(", state: ");
        // State is printed as its raw number, e.g. "state: 0." for STATE_UNKNOWN, because it is
        // not mapped to a name.
        str.append(getState() + ".");
        return str.toString();
    }
    
    /**
     * Only exact values match a case. Any other byte, such as 2 or 18, falls to "SIDE UNKNOWN",
     * and a combined side only matches when it is exactly 17.
     */
    protected static String getDisplayStringForSide(byte side) {
        String str = null;
        
        switch (side) {
            case ExpansionDevice.SIDE_A:
                str = "SIDE A";
                break;
            case ExpansionDevice.SIDE_B:
                str = "SIDE B";
                break;
            case ExpansionDevice.SIDE_ALL:
                str = "SIDE BOTH";
                break;
            case ExpansionDevice.SIDE_NONE:
                str = "SIDE NONE";
                break;
            default:
                str = "SIDE UNKNOWN";
        }
        
        return str;
    }
}
