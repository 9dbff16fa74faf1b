/*
 * Observer that holds a PrintStream, which is ASMLog.verbose by default. receiveEvent prints only
 * a fixed entry line to ASMLog.verbose and uses neither the event nor the stored stream.
 */
package com.ibm.sysmgt.lib.fwupdate;

import com.ibm.util.debug.ASMLog;

import java.io.PrintStream;

public class LoggingObserver implements FWUpdateObserver {

    protected final PrintStream out;

    public LoggingObserver() {
        this(ASMLog.verbose);
    }

    public LoggingObserver(PrintStream _out) {
        this.out = _out;
    }

    public void receiveEvent(FWUpdateEvent event) {
        ASMLog.verbose.println("LoggingObserver.receiveEvent() entered.");

    }
}
