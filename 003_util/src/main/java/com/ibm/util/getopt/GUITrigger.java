package com.ibm.util.getopt;

import java.util.Vector;

/**
 * This class implements the <code>getopt</code>
 * argument "--gui".
 * This option has the effect, that the command
 * is called with its gui.
 */

public
class GUITrigger extends Option {

    public void addToArgv(Vector argv) {
        return ;
    }

    public
    GUITrigger(String mnemo, char shortName, String description) {
	super(mnemo, shortName, description, null);
    }

    public GUITrigger() {
	this("--gui", '\0',
             GetOpt.option.format(""));
    }
}
