package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {

    public static final String BUNDLE_NAME =
        "com.ibm.sysmgt.lib.protocol.dotcommand.partition.Resources";

    /**
     * Keys map a status code to a MessageFormat pattern whose {0} is filled in by the caller.
     */
    public Object[][] getContents() {
        return contents;
    }

    /*
     * All strings are formatted in MessageForm format as per 
     * java.text.MessageFormat.  All strings should have context added which 
     * and the caller should document being passed in.  Context layout should
     * be formatted {0} after the period. Example:
     * "slot {0}" would be layed down as "SP.mpcgm.error.2.slot0".
     *
     * All messages are prefixed with 'SP.', define the product 'SP.<prod name '
     */

    private static final Object[][] contents = {

        // Multi-node Partition Operations
        // Generic MultiNode Responses
        { "SP.mnpar.status.0", "Success({0})." },
        { "SP.mnpar.status.1", "Invalid sub-header field({0})." },
        { "SP.mnpar.status.2", "PD is empty on read({0})." },
        { "SP.mnpar.status.3", "Checksum failure({0})." },
        { "SP.mnpar.status.4", "Version mismatch({0})." },
        { "SP.mnpar.status.5", "Previous descriptor({0})." },
        { "SP.mnpar.status.6", "Invalid write({0})." },
        { "SP.mnpar.status.7", "Descriptor locked({0})." },
        { "SP.mnpar.status.8", "Read length error({0})." },
        { "SP.mnpar.status.9", "No routing table({0})." },
        { "SP.mnpar.status.10", "Distribution failure to one or more service processors({0})." },
        { "SP.mnpar.status.11", "Service processor membership overlap({0})." },
        { "SP.mnpar.status.12", "Service processor cout mismatch({0})." },
        { "SP.mnpar.status.13", "Secondary service processor connection failure({0})." },
        { "SP.mnpar.status.14", "Secondary service processor login failure({0})." },
        { "SP.mnpar.status.15", "Service processor is not primary({0})." },
        { "SP.mnpar.status.0xff", "Service processor does not exist({0})." },

        { "SP.mnpar.status.unknown", "Unrecognized code({0})." },
    };
}
