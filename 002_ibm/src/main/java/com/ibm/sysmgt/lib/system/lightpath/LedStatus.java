package com.ibm.sysmgt.lib.system.lightpath;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * LED status key
 */
public
class LedStatus extends LedGroupKey {

    /**
     * Constructor
     *
     */
    private
    LedStatus( String name ) {
        
        // Private, so the constants below are the only LedStatus instances created in code. Each
        // takes the next ordinal from the counter shared with LedGroupKey.
        super( name );
    }
    
    /**
     * Get the LED key type
     *
     * @return LedGroupKey
     */
    public
    LedGroupKey getKeyType() {
        
        // Every status value reports LEDSTATUS as its category.
        return( LedGroupKey.LEDSTATUS );
    }
    
    /**
     * Get string representation
     *
     * @return String
     */
    public 
    String toString() {
        
        // Delegates unchanged, so the status name passed to the constructor is what gets printed.
        return( super.toString() );
    }
    
    /**
     * Used within collections to sort and order elements
     *
     * @param obj Object
     * @return int
     */
    public
    int compareTo( Object obj ) {
        
        // Statuses sort by the shared ordinal. LedGroupKey's four constants are built first, so ON
        // gets 4, OFF 5, BLINKING 6 and UNAVAILABLE 7.
        return( super.compareTo( obj ) );
    }

    /* LED Status on */
    public static final LedStatus ON = new 
        LedStatus("on");

    /* LED Status off */
    public static final LedStatus OFF = new 
        LedStatus("off");

    /* LED Status blinking */
    public static final LedStatus BLINKING = new 
        LedStatus("blinking");

    /* LED Status unavailable */
    public static final LedStatus UNAVAILABLE = new 
        LedStatus("unavailable");
    
    /**
     * Array order here sets the order of VALUES below.
     */
    private static 
    final 
    LedStatus[] VALS = 
    	{ ON, OFF, BLINKING, UNAVAILABLE };
    
    /**
     * Read-only view backed by VALS; add and set calls on it throw UnsupportedOperationException.
     */
    public static 
    final 
    List VALUES =
        Collections.unmodifiableList( Arrays.asList( VALS ) );
}
