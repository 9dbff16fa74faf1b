package com.ibm.util.getopt;

/**
 * The default <code>GetOptDialog</code> of a <code>GetOptSpec</code>
 * which has an option but no dialog. It opens no window when it is
 * created.
 */

public class GetOptWindow implements GetOptDialog {

    /**
     * The class holds no state, so every instance behaves the same.
     */
    public GetOptWindow() {
    }

}
