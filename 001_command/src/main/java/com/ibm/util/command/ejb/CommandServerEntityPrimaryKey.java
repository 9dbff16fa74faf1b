/*
 * Primary key for the command server entity, where equality depends on the type alone and hashCode
 * is a fixed string hash, so the two stay consistent.
 */
package com.ibm.util.command.ejb;

//-------------------------------------------------------------------
//--- CommandServerEntityPrimaryKey (PrimaryKey)
//-------------------------------------------------------------------

/**
 * All instances of this key are equal to each other.
 */
public class CommandServerEntityPrimaryKey
        implements java.io.Serializable {


        public int dummy = 0;

        public boolean equals(Object o) {

                // The dummy field is never compared, so keys holding different dummy values still
                // match.
                if (! (o instanceof com.ibm.util.command.ejb.CommandServerEntityPrimaryKey)) {
                        return false;
                } else {
                        return true;
                }
        }
        public int hashCode() {
                return "CommandServerEntityPrimaryKey".hashCode();
        }
}
