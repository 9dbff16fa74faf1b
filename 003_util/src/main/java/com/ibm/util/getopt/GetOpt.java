/*
 * Holds the shared string bundle that the other getopt classes use to format messages.
 */
package com.ibm.util.getopt;

import com.ibm.util.StringBundle;

class GetOpt {
    static final String format = "";
    static final StringBundle option = StringBundle.getStringBundle("GetOptNLS");

}
