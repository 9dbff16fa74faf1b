/*
 * Reads and sets the state of the blue identification light, using the int codes declared here.
 */
package com.ibm.sysmgt.lib.system;

import com.ibm.sysmgt.lib.exception.SPException;

public interface SystemIdentifierInterface {
    /**
     * Off, on and blinking are 0 to 2; UNKNOWN is -1, outside that range, for a state that cannot
     * be determined.
     */
    public static final int						BLUE_LIGHT_STATE_OFF = 0;
    public static final int						BLUE_LIGHT_STATE_ON = 1;
    public static final int						BLUE_LIGHT_STATE_BLINKING = 2;
    public static final int						BLUE_LIGHT_STATE_UNKNOWN = -1;
    
    /**
     * 
     * @return one of the following:<br>
     * <li> SystemIdentifierInterface.BLUE_LIGHT_STATE_OFF
     * <li> SystemIdentifierInterface.BLUE_LIGHT_STATE_ON
     * <li> SystemIdentifierInterface.BLUE_LIGHT_STATE_BLINKING
     * <li> SystemIdentifierInterface.BLUE_LIGHT_STATE_UNKNOWN
     */
    public int getBlueLightState() throws SPException;
    /**
     * Takes one of the state codes above and reports the outcome as a boolean.
     */
    public boolean setBlueLightState(int state) throws SPException;

}
