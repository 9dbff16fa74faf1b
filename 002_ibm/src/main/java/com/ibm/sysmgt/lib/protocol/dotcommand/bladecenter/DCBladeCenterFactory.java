/*
 * Builds dot-command BladeCenter providers around one DCCommSession, created in the constructor,
 * and keeps a cache of per-slot blade summaries. Most getters return a new provider on every call.
 * The topology provider can instead be shared through topologyProvider when it is requested with
 * bUnique false. getBladeSummary checks a slot against the shared topology, then has
 * cacheBladeSummary fill bladeSummaryMap by sending one batch of health commands for the uncached
 * slots. An entry stays in the map until a refresh for its slot removes it.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory;
import com.ibm.sysmgt.lib.bladecenter.BladeCenterLogProviderInterface;
import com.ibm.sysmgt.lib.bladecenter.BladeCenterVPDProviderInterface;
import com.ibm.sysmgt.lib.bladecenter.ProcessorBladeControlInterface;
import com.ibm.sysmgt.lib.bladecenter.ProcessorBladePolicyInterface;
import com.ibm.sysmgt.lib.bladecenter.SMNetworkConfigurationInterface;
import com.ibm.sysmgt.lib.bladecenter.SOLProviderInterface;
import com.ibm.sysmgt.lib.bladecenter.SwitchModuleControlInterface;
import com.ibm.sysmgt.lib.bladecenter.SwitchModuleDiagnosticsInterface;
import com.ibm.sysmgt.lib.bladecenter.TopologyProviderInterface;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The main facade for interacting with a BladeCenter SP.
 * 
 */
public class DCBladeCenterFactory extends BladeCenterFactory {

    /**
     * getMaxNumBladesInChassis treats zero as "not known yet" and returns any nonzero value
     * without a query unless refresh is set.
     */
    protected int maxNumberBladesInChassis = 0;

    /**
     * Constructs a factory that talks to the SP through a new DCCommSession
     * wrapped around the given provider.
     * 
     * @param _provider the command base used to reach the SP
     */
    public DCBladeCenterFactory(SPCmdBase _provider) {
        // The getters below cast the inherited session field to DCCommSession, so that field must
        // hold a dot-command session such as the one built here.
        super(new DCCommSession(_provider));
    }

    /**
     * Returns the cached count when one is known and no refresh is asked for; otherwise it asks a
     * new topology provider for the supported processor-module count. A failure is logged and
     * yields 0 instead of an exception, so callers must read 0 as unknown.
     */
    public int getMaxNumBladesInChassis(boolean refresh) {

        if (!refresh && maxNumberBladesInChassis != 0) {
            return maxNumberBladesInChassis;
        }

        // use the chassis topology provider to get this
        try {
            TopologyProviderInterface topology = getTopologyProvider();
            // getTopologyProvider() passes true, so this query runs on a freshly built provider
            // rather than the shared one.
            return topology.getProcessorModuleSupportedCount();
        } catch (SPException spe) {
            // there's no way for us to get this so return 0
            ASMLog.error.println("DCBladeCenterFactory.getMaxNumBladesInChassis() "
                    + "failed to initialize max number of blades.");

            return 0;
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getProcessorBladePolicy
     * ()
     */
    public ProcessorBladePolicyInterface getProcessorBladePolicy() throws SPException {
        return new ProcessorBladePolicy((DCCommSession) session);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getProcessorBladeControl
     * ()
     */
    public ProcessorBladeControlInterface getProcessorBladeControl() throws SPException {
        return new ProcessorBladeControl((DCCommSession) session);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getSMNetworkConfiguration
     * ()
     */
    public SMNetworkConfigurationInterface getSMNetworkConfiguration() throws SPException {
        return new SMNetworkConfiguration(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getSwitchModuleControl
     * ()
     */
    public SwitchModuleControlInterface getSwitchModuleControl() throws SPException {
        return new SwitchModuleControl(this, (DCCommSession) session);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getSwitchModuleDiagnostics
     * ()
     */
    public SwitchModuleDiagnosticsInterface getSwitchModuleDiagnostics() throws SPException {
        return new SwitchModuleDiagnostics((DCCommSession) session);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getBladeCenterVPDProvider
     * ()
     */
    public BladeCenterVPDProviderInterface getBladeCenterVPDProvider() throws SPException {
        return new BladeCenterVPDProvider((DCCommSession) session);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getTopologyProvider()
     */
    public TopologyProviderInterface getTopologyProvider() throws SPException {
        // Each call from outside gets its own provider; code in this class calls
        // getTopologyProvider(false) to reuse the shared instance.
        return getTopologyProvider(true);
    }

    /**
     * With bUnique true a new provider is built every time; with false the provider is created on
     * first use, kept in topologyProvider and returned on every later call.
     */
    public TopologyProvider getTopologyProvider(boolean bUnique) throws SPException {
        TopologyProvider provider = null;
        if (bUnique) {
            provider = new TopologyProvider(this);
        } else {
            // use and cache the private topology provider
            if (null == topologyProvider) {
                topologyProvider = new TopologyProvider(this);
            }
            provider = topologyProvider;
        }

        return provider;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getLogProvider()
     */
    public BladeCenterLogProviderInterface getLogProvider() throws SPException {
        return new BladeCenterLogProvider((DCCommSession) session);
    }

    /**
     * Keys are Integer slot numbers and values are BladeSummary objects; cacheBladeSummary adds
     * entries and a refreshing getBladeSummary removes them one slot at a time.
     */
    protected HashMap bladeSummaryMap = new HashMap();
    protected TopologyProvider topologyProvider = null;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory#getSOLProviderInterface
     * ()
     */
    public SOLProviderInterface getSOLProviderInterface() throws SPException {
        return new SOLProvider(this, (DCCommSession) session);
    }

    /**
     * Passes bRefresh false, so a cached summary is returned without contacting the SP.
     */
    public BladeSummary getBladeSummary(byte slot) throws SPException {
        return getBladeSummary(slot, false);
    }

    public BladeSummary getBladeSummary(byte slot, boolean bRefresh) throws SPException {
        boolean bVerbose = ASMLog.getVerboseEnabled();
        String logPrefix = "LIB - DC.BC -- DCBladeCenterFactory.getBladeSummary() ";
        StringBuffer sb = null;
        BladeSummary bs = null;
        // verify that the slot is within range
        boolean[] bInstalled = getTopologyProvider(false).getProcessorModuleInstalled();
        // Slots are 1-based: with an installed array of length 14, slot 14 passes, while 0, 15 or
        // any negative byte throws DataInvalidException.
        if (0 < slot && bInstalled.length >= slot) {

            Integer key = new Integer(slot);
            int[] slots = null;

            // A refresh drops this slot's entry and queries only this slot. Otherwise every
            // present blade is passed on, but only the uncached ones are queried, so the first
            // lookup fills the map for the whole chassis in one batch.
            if (bRefresh) {
                Object o = bladeSummaryMap.remove(key);
                if (bVerbose) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("element removed for slot ");
                    sb.append(slot);
                    sb.append(" is ");
                    sb.append(o);
                    ASMLog.verbose.println(sb);
                }
                slots = new int[] { slot };
            } else {
                slots = getTopologyProvider(false).getProcessorBladePresentSet();
            }

            // make sure the summary is in the cache first
            cacheBladeSummary(slots);

            // A slot that is not in the present set, or whose reply failed to parse, is never
            // cached, so it ends in CmdFailedException.
            if (bladeSummaryMap.containsKey(key)) {
                bs = (BladeSummary) bladeSummaryMap.get(key);
            } else {

                if (ASMLog.getWarningEnabled()) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("Blade Summary for slot ");
                    sb.append(slot);
                    sb.append(" not found.");
                    ASMLog.warning.println(sb);
                }
                throw new CmdFailedException("No BladeSummary in cache");
            }

        } else {
            if (ASMLog.getWarningEnabled()) {
                sb = new StringBuffer(logPrefix);
                sb.append("invalid slot specified = ");
                sb.append(slot);
                ASMLog.warning.println(sb);
            }
            throw new DataInvalidException("slot out of range");
        }

        return bs;

    }

    /**
     * Sends one health command for each slot not yet in bladeSummaryMap, all in one sendCommand
     * call, then parses the replies into the map.
     */
    protected void cacheBladeSummary(int[] slots) throws SPException {
        // create and populate a list of the Blade Summary commands to
        // send.
        Integer[] keys = new Integer[slots.length];

        boolean bVerbose = ASMLog.getVerboseEnabled();
        String logPrefix = "LIB - DC.BC -- DCBladeCenterFactory.cacheBladeSummary() ";
        StringBuffer sb = null;

        ArrayList list = new ArrayList();
        Integer key = null;
        // keys runs parallel to slots, but an element is set only for a slot that gets a query;
        // list, and later cmds, hold only the queried slots.
        for (int i = 0; i < slots.length; i++) {
            key = new Integer(slots[i]);
            // if it's already in the map don't add it again
            if (bladeSummaryMap.containsKey(key)) {
                if (bVerbose) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("skipping slot = ");
                    sb.append(slots[i]);

                    ASMLog.verbose.println(sb);
                }
                // no key is recorded, so this slot is not refreshed
                continue;
            }

            if (ASMLog.getInfoEnabled()) {
                sb = new StringBuffer(logPrefix);
                sb.append("adding query for slot = ");
                sb.append(slots[i]);

                ASMLog.info.println(sb);
            }
            list.add(BladeCenterCommandFormatter.getBladeHealthCmd(slots[i]));
            keys[i] = key;
        }
        // Zero when slots is empty or every slot is already cached; in that case nothing is sent.
        int refreshCount = list.size();
        if (0 == refreshCount) {
            if (ASMLog.getInfoEnabled()) {
                sb = new StringBuffer(logPrefix);
                sb.append("nothing to update.  Skipping out.");

                ASMLog.info.println(sb);
            }

            // we're done, kick out..
            return;
        }

        byte[][] cmds = (byte[][]) list.toArray(new byte[refreshCount][]);

        SPCommException[] exc = new SPCommException[refreshCount];
        // Each reply is parsed from the same cmds element after this call returns, and exc gets
        // one entry per command, indexed the same way.
        session.getBase().sendCommand(cmds, exc);

        // now repopulate the cache from the results
        int refreshed = 0;
        // resultIndex advances only for queried slots. For example, slots {1,2,3} with slot 2
        // cached give keys {1,null,3} and two commands, so slot 3 reads cmds[1] and exc[1].
        int resultIndex = -1;
        BladeSummary bs = null;
        // refreshed counts only successful parses, so a slot that fails to parse keeps the loop
        // running through the remaining slots.
        for (int i = 0; i < slots.length && refreshed < refreshCount; i++) {
            // skip processing slots we know weren't queried..
            if (null == keys[i]) {
                continue;
            }

            // the command results only hold the queried slots, so they
            // have their own index
            resultIndex++;

            if (bVerbose) {
                sb = new StringBuffer(logPrefix);
                sb.append("processing result for slot = ");
                sb.append(slots[i]);

                ASMLog.verbose.println(sb);
            }

            // A communication error on any queried slot aborts the whole method; summaries already
            // stored for earlier slots stay in the map.
            if (null != exc[resultIndex]) {
                // nothing we can do!

                if (ASMLog.getErrorEnabled()) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("failed to get result for slot = ");
                    sb.append(slots[i]);
                    sb.append(" with exception: ");

                    sb.append(exc[resultIndex]);

                    ASMLog.error.println(sb);
                }
                throw exc[resultIndex];
            }
            // don't bail if we hit a problem on a single slot
            try {
                // A parse failure is only logged as a warning, and that slot stays uncached.
                bs = BladeCenterCommandFormatter.getBladeSummaryFromCmd(cmds[resultIndex]);

                if (bVerbose) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("successfully processed result for slot = ");
                    sb.append(slots[i]);

                    ASMLog.verbose.println(sb);
                }

                bladeSummaryMap.put(keys[i], bs);
                // only count slots that made it into the map
                refreshed++;
            } catch (SPException spe) {
                if (ASMLog.getWarningEnabled()) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("failed to get result for slot = ");
                    sb.append(slots[i]);
                    sb.append(" with exception: ");

                    sb.append(spe);

                    ASMLog.warning.println(sb);
                }
            }

        }

    }

}
