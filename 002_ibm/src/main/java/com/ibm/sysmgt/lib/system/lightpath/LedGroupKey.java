package com.ibm.sysmgt.lib.system.lightpath;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The abstraction of a LED group key. The key is used to categorize LED group
 * ids, where the key may be the function type of the LEDs or the location of
 * the LEDs, etc.
 */
public 
class LedGroupKey implements Comparable,
	Serializable {
    
    /**
     * Constructor
     * 
     * @param name name String
     */
    public 
    LedGroupKey( String name ) {
        
        // Keeps the name as given, null included; the ordinal is still drawn from the shared
        // counter, so every instance is distinct under equals.
        this.name = name;
    }
    
    /**
     * Constructor
     */
    public 
    LedGroupKey() {
        
        // Uses the four-character text "null" rather than a null reference, so toString never
        // returns null for this constructor.
        this.name = "null";
    }
    
    /**
     * Get the led key type
     * 
     * @return LedGroupKey
     */
    public 
    LedGroupKey getKeyType() {
        
        // Subclasses override this to report their own category key. The base class reports the
        // generic LEDGROUPKEY constant.
        return( LEDGROUPKEY );
    }
    
    /**
     * Get string representation
     *
     * @return String
     */
    public 
    String toString() {
        
        return( this.name );
    }
    
    /**
     * Used within collections to sort and order elements
     *
     * @param obj Object
     * @return int
     */
    public
    int compareTo( Object obj ) {
        
        // Orders only by creation ordinal, not by name. The argument must be a LedGroupKey,
        // otherwise the cast throws ClassCastException.
        return( this.ordinal - ((LedGroupKey)obj).ordinal );
    }
    
    /**
     * Get unique hashcode
     *
     * @return int
     */
    public
    int hashCode() {
        
        // Multiplies the ordinal by 1025, so ordinal 2 gives 2050. Keys with equal ordinals get
        // equal hashes, which matches equals.
        return( this.ordinal * (0x400 + 1) );
    }
    
    /**
     * Check for object equality
     *
     * @param obj Object
     * @return boolean true if equal
     */
    public
    boolean equals( Object obj ) {
        
        // Equality follows compareTo, so two keys are equal only when their ordinals match,
        // whatever their names.
        return( compareTo( obj ) == 0 );
    }
    
    /**
     * The next ordinal used for unique ordering
     */
    protected static int nextOrdinal = 0;
    
    /** 
     * LedGroupKey key 
     */
    public static final LedGroupKey LEDGROUPKEY = new 
        LedGroupKey("LedGroupKey");
    
    /** 
     * LedFunction key 
     */
    public static final LedGroupKey LEDFUNCTION = new 
        LedGroupKey("LedFunction");

    /** 
     * LedLocation key 
     */
    public static final LedGroupKey LEDLOCATION = new 
        LedGroupKey("LedLocation");
    
    /** 
     * LedStatus key 
     */
    public static final LedGroupKey LEDSTATUS = new 
        LedGroupKey("LedStatus");
    
    /** 
     * The key unique ordinal 
     */
    protected final int ordinal = nextOrdinal++;
    
    /** 
     * The key name 
     */
    protected final String name;
    
    /** 
     * Used to convert deserialized object to singleton 
     */
    protected Object readResolve() throws ObjectStreamException {
        
        if( VALS == null ) {
            LedGroupKey[] keys = { LEDGROUPKEY, LEDFUNCTION, LEDLOCATION, LEDSTATUS };
            for( int i = 0; i < keys.length; i++ ) {
                if( keys[i].ordinal == ordinal ) {
                    return( keys[i] );
                }
            }
            return( this );
        }
        return( VALS[ordinal] );
    }
    
    /** 
     * Used to convert deserialized object to singleton 
     */
    protected LedGroupKey[] VALS;
}
