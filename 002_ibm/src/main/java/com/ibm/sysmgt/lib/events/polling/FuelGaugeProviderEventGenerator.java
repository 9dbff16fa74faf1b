package com.ibm.sysmgt.lib.events.polling;

import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.ASMEventQueueElement;
import com.ibm.sysmgt.lib.events.ComponentActivityEvent;
import com.ibm.sysmgt.lib.events.FuelGaugeProviderEvent;
import com.ibm.sysmgt.lib.events.PowerSupplyFailureEvent;
import com.ibm.sysmgt.lib.events.PowerSupplyRecoveryEvent;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.FuelGaugeProvider;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;
import com.ibm.util.debug.ASMLog;

/**
 * This class represents the event poller for a series of "fuelGauge" events.
 * <p>
 * It polls the fuel gauge for power supply status, maximum current and
 * redundancy, and enqueues events when any of these change.
 **/
public class FuelGaugeProviderEventGenerator extends EventGenerator {

    protected DCCommSession session = null;

    protected byte[] uuid = null;

    /**
     * Last reported states, compared against each poll's readings so that only changes raise
     * events.
     */
    boolean maxCurrentExceeded;

    boolean possibleRedundancy;

    boolean realRedundancy;

    boolean init = false;

    boolean bTestAvailableFailedPowerSupply = false;

    boolean bTestMaxCurrentThreshold = false;

    boolean bTestRedundancyStatus = false;

    protected boolean bCheckedSupported = false;

    /**
     * Bit masks of installed and failed supplies as last read; both start at 0, so supplies
     * already installed raise activity events on the first poll.
     */
    protected byte psInstalled = 0;

    protected byte psFailed = 0;

    FuelGaugeProviderInterface fuelGauge;

    public FuelGaugeProviderEventGenerator(DCCommSession session,
            ASMEventCaster _eventCaster) {

        super(_eventCaster);
        this.session = session;
        fuelGauge = new FuelGaugeProvider(this.session);

        try {
            // not clear uuid is available
            uuid = session.getUUID();
        } catch (CmdUnsupportedException cue) {
            // ASMS uuid is only used in events;
            uuid = null;
        }
    }

    /**
     * Command support is read once; polling continues as long as at least one of the three fuel
     * gauge commands is supported.
     */
    public boolean shouldPoll() {
        if (!bCheckedSupported) {
            ASMLog.info.println("FuelGaugeProviderEventGenerator.shouldPoll() "
                            + "First time through. ");
            bCheckedSupported = true;
            SupportedCommands supported = session.getSupportedCommands();
            bTestAvailableFailedPowerSupply = supported
                    .isSupportedCommand(Commands.SPC_POWER_SUPPLY_STATUS_FG);
            bTestRedundancyStatus = supported
                    .isSupportedCommand(Commands.SPC_REDUNDANCY_STATUS_FG);
            bTestMaxCurrentThreshold = supported
                    .isSupportedCommand(Commands.SPC_MAX_CURRENT_FG);
            bContinue = (bTestAvailableFailedPowerSupply
                    || bTestMaxCurrentThreshold || bTestRedundancyStatus);
            ASMLog.info.println("FuelGaugeProviderEventGenerator.shouldPoll() "
                    + "returning " + bContinue);
        }
        return bContinue;
    }


    /**
     * generate events.
     *
     * <p>
     * A fuel gauge event is queued on the first poll if something is
     * already wrong, and afterwards only when one of the tested values
     * <i>changes</i>.
     *<p>
     * The bit flags in "eventFlags" show which change caused the event:
     *  <pre>
     *  POSSIBLE_REDUNDANCY_FAILURE      1
     *  POSSIBLE_REDUNDANCY_RECOVERY     2
     *  MAX_CURRENT_EXCEEDED_FAILURE     4
     *  MAX_CURRENT_EXCEEDED_RECOVERY    8
     *  </pre>
     * A change in the reported redundancy uses the possible redundancy flags.
     **/
    public void test() {

        //
        // Event flags set when one of these events occurs.
        //
        final int POSSIBLE_REDUNDANCY_FAILURE = 0x00000001;
        final int POSSIBLE_REDUNDANCY_RECOVERY = 0x00000002;

        final int MAX_CURRENT_EXCEEDED_FAILURE = 0x00000004;
        final int MAX_CURRENT_EXCEEDED_RECOVERY = 0x00000008;

        FuelGaugeProviderEvent fuelGaugeEvent = new FuelGaugeProviderEvent();
        fuelGauge = new FuelGaugeProvider(this.session); // the provider caches its status: read afresh each poll

        //
        // Threshold for possible redundancy; keeps its default unless the
        // power supply status can be read.
        //
        double trPercentage = 100.0 ;

        if ( bTestAvailableFailedPowerSupply ) {
	    try {
                // Runs first so psInstalled and psFailed are up to date before the threshold is
                // derived from them.
                testPowerSupplies();

                // count together the bits that show installed good power supplies
                int have = psInstalled - psFailed;    
                double count = 0;    // count of good installed power supplies
                // Bits 1 through 128 cover the eight supply positions.
                for (int mask = 1; mask < 129;  mask = mask << 1) {
                    if ((have & mask) == mask)  count++;
                }
                // The share of load the remaining supplies can carry if one fails, e.g. 4 good
                // supplies give 3/4 = 0.75; with none good this is 0 divided by 0, NaN, so no
                // current exceeds it.
                trPercentage = (count - 1) / count;

                // report what we found
                fuelGaugeEvent.setAvailablePowerSupplies( psInstalled );
                fuelGaugeEvent.setFailedPowerSupplies( psFailed );

            } catch (CmdUnsupportedException cue) {
                trPercentage = 100.0;
                ASMLog.warning.println(
                       "FuelGaugeProviderEventGenerator::test() "
                       + " Caught " + cue
                       + " while reading threshold percentage. "
                       + " Setting threshold percentage to be " + trPercentage);
            } catch (SPException spe) {
                ASMLog.warning.println("FuelGaugeProviderEventGenerator::test() "
                       + " Caught " + spe + " while querying power supply "
                       + "status.");
            }
        }

        //
        // Default maximum current values, replaced by the readings.
        //
        double maxCurrent[] = { 100.0, 100.0, 100.0 };
        boolean testMaxCurrentExceeded = false; // we assume not
        boolean testPossibleRedundancy = true;  // we assume it is so

        if ( bTestMaxCurrentThreshold ) {
            try {
                // On a read error no currents are tested, so nothing counts as exceeded.
                maxCurrent = fuelGauge.rMaximumCurrentStatus();
                fuelGaugeEvent.setMaximumCurrent(maxCurrent);
            } catch (SPException spe) {
                ASMLog.warning
                        .println("FuelGaugeProviderEventGenerator::test() "
                                + " Caught " + spe
                                + " while reading maximum current. ");
                maxCurrent = new double[0];
            }

            //
            // A current outside [0, 1] exceeds the maximum; a current above
            // the threshold rules out possible redundancy.
            //
            for ( int i = 0; i < maxCurrent.length; ++i ) {
                double current = maxCurrent[i];

                // Currents are fractions of the maximum, so valid values lie in [0, 1].
                if ( (current > 1.0) || (current < 0.0) ) {
                    testMaxCurrentExceeded = true;
                } 
                
                if ( current > trPercentage ) {
                    testPossibleRedundancy = false;
                } 
            }
        }

        //
        // Assume redundancy unless the fuel gauge reports otherwise.
        //
        boolean testRedundancy = true;
        if (bTestRedundancyStatus) {
            try {
                // An unsupported command keeps true explicitly; any other error also leaves the
                // earlier default of true.
                testRedundancy = fuelGauge.rRedundancyStatus();
                fuelGaugeEvent.setRedundant( testRedundancy );
            } catch (CmdUnsupportedException cue) {
                testRedundancy = true;
                ASMLog.warning
                        .println("FuelGaugeProviderEventGenerator::test() "
                                + " Caught " + cue
                                + ".  Setting testRedundancy to "
                                + testRedundancy);
            } catch (SPException spe) {
                ASMLog.warning
                        .println("FuelGaugeProviderEventGenerator::test() "
                                + " Caught " + spe + ". ");
            }
        }

        //
        // Now see if we should generate an event.  An event is generated
        // if and only if there is some change in the required indicators.
        //
        boolean generateEvent = false;
        byte eventFlags = 0;

        //
        // Sure would be nice to use a state machine here......
        //
        if (!init) {
            maxCurrentExceeded = testMaxCurrentExceeded;
            possibleRedundancy = testPossibleRedundancy;
            realRedundancy = testRedundancy;

            //
            // Take an initial peek to see if something is already grossly
            // awry with our life support.
            //
            if (maxCurrentExceeded == true) {
                generateEvent = true;
                eventFlags |= MAX_CURRENT_EXCEEDED_FAILURE;
            }
            if (possibleRedundancy == false) {
                generateEvent = true;
                eventFlags |= POSSIBLE_REDUNDANCY_FAILURE;
            }
            
            // A reported loss of redundancy uses the same failure flag as possible redundancy, so
            // both conditions set bit 1.
            if ( realRedundancy == false ) {
                generateEvent = true;
                eventFlags |= POSSIBLE_REDUNDANCY_FAILURE;
            }
            init = true;
        } else {
            //
            // Check for change in maximum current threshold exceeded value.
            //
            if (maxCurrentExceeded != testMaxCurrentExceeded) {
                //
                // Indicate failure or recovery based on new value.
                //
                if (testMaxCurrentExceeded == true) {
                    eventFlags |= MAX_CURRENT_EXCEEDED_FAILURE;
                    // Flags start at 0 on every call, so clearing the opposite bit only matters if
                    // several checks target the same pair.
                    eventFlags &= ~MAX_CURRENT_EXCEEDED_RECOVERY;
                } else {
                    eventFlags |= MAX_CURRENT_EXCEEDED_RECOVERY;
                    eventFlags &= ~MAX_CURRENT_EXCEEDED_FAILURE;
                }
                generateEvent = true;
                maxCurrentExceeded = testMaxCurrentExceeded;
            }
            //
            // Check for change in possible redundancy failure flag.
            //
            if (possibleRedundancy != testPossibleRedundancy) {
                if (testPossibleRedundancy == false) {
                    eventFlags |= POSSIBLE_REDUNDANCY_FAILURE;
                    eventFlags &= ~POSSIBLE_REDUNDANCY_RECOVERY;
                } else {
                    eventFlags |= POSSIBLE_REDUNDANCY_RECOVERY;
                    eventFlags &= ~POSSIBLE_REDUNDANCY_FAILURE;
                }
                generateEvent = true;
                possibleRedundancy = testPossibleRedundancy;
            }
	    
            //
            // Check for change in real redundancy failure flag.
            //
            if (realRedundancy != testRedundancy) {
                if (testRedundancy == false) {
                    eventFlags |= POSSIBLE_REDUNDANCY_FAILURE;
                    eventFlags &= ~POSSIBLE_REDUNDANCY_RECOVERY;
                } else {
                    eventFlags |= POSSIBLE_REDUNDANCY_RECOVERY;
                    eventFlags &= ~POSSIBLE_REDUNDANCY_FAILURE;
                }
                generateEvent = true;
                realRedundancy = testRedundancy;
            }
        }

        if ( generateEvent ) {
            fuelGaugeEvent.setEventFlags(eventFlags);
            addEvent(fuelGaugeEvent);
        }
    }


    /**
     * Check the state of power supplies against the cached values.
     * 
     * For each power supply whose installed or failed bit changed, we
     * fire ComponentActivityEvents and PowerSupplyFailure/Recovery Events.
     * 
     * @throws SPException
     */
    protected void testPowerSupplies() throws SPException {
        // Index 0 holds the installed bits and index 1 the failed bits, one bit per supply.
        byte[] psStatus = fuelGauge.rPowerSupplyStatus();

	// Compare new psStatus against cached values
	// if anything has changed we'll enter and send events
        if ((psInstalled != psStatus[0]) || (psFailed != psStatus[1])) {
	    //  We'll keep a bit mask indexed by power supply #
            byte mask = 1;
	
	    // will work [1:8] tho we actually maintain [0:7]

	    byte lastInstalled = 0;     // cached power supply installed
	    byte newInstalled  = 0;     // current power supply installed
	    byte lastFailed    = 0;     // cached failure value
	    byte newFailed     = 0;     // current failure value

            // The mask walks bits 0 to 7; on the last shift it overflows the byte and wraps to 0,
            // which is harmless since the loop then ends.
            for (int i = 0; i < 8; i++) {
		lastInstalled = (byte) (psInstalled & mask);
		newInstalled  = (byte) ( psStatus[0] & mask );

                lastFailed    = (byte) (psFailed & mask);
		newFailed     = (byte) ( psStatus[1] & mask );

                if (lastInstalled != newInstalled) {
                    //
                    // Either PS removed or PS added.
                    //
                    int activityFlags = 1;
                    // A removal uses activity flag 65536 and an addition uses 1.
                    if (lastInstalled == mask) {
                        // power supply was removed
                        activityFlags = 65536;
                    }
                    ComponentActivityEvent evCA 
		        = new ComponentActivityEvent("powersupply", i, activityFlags);
                    addEvent(evCA);
                }
                if (lastFailed != newFailed) {
                    //
                    // Either PS recovered or PS failed.
                    //
                    if (lastFailed == mask) {
			// Supply numbers in these events are 1 based, while the loop index and the activity
			// events are 0 based.
			PowerSupplyRecoveryEvent evPSR =
			    new PowerSupplyRecoveryEvent(null,
				(byte) 4,
				i+1);
			addEvent(evPSR);
                    } else {
			PowerSupplyFailureEvent evPSF =
			    new PowerSupplyFailureEvent(null,
				(byte) 4,
				i+1);
			addEvent(evPSF);
                    }
                }
                mask = (byte) (mask << 1);
            }
            // The cache is updated only after every event for this change has been queued.
            psInstalled = psStatus[0];
            psFailed = psStatus[1];
        }
    }

    //
    // Enqueues the event; returns false if it could not be queued.
    //
    protected boolean addEvent(ASMEvent event) {

        try {
            eventQ.enqueue(new ASMEventQueueElement(event, eventCaster, uuid));
            return true;
        } catch (Exception e) {
            ASMLog.error.println("FuelGaugeProviderEventGenerator.addEvent() "
                    + "Caught " + e + " while trying to enqueu an event. ");
        }
        return false;
    }
}
