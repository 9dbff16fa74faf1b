package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeAssembly;
import com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory;
import com.ibm.sysmgt.lib.bladecenter.BladeCenterVPDFactory;
import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.SysInterconnectFactory;
import com.ibm.sysmgt.lib.comm.dotcommand.RedundantSPBase;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.vpd.BladeVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.MMVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.SMVPDProvider;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

/**
 * Overrides the default implementation to generate DOT Command specific
 * implementations of BladeCenter VPD providers.
 * 
 */
public class DCBladeCenterVPDFactory extends BladeCenterVPDFactory {

    /**
     * Maps target SP slot (Integer) to the CommProvider used to reach it, so each slot's
     * connection is created once per VPD factory.
     */
    protected final HashMap bladeCommunications = new HashMap();

    /**
     * This initializer uses the inherited factory field; it runs after the superclass constructor,
     * so factory is already set.
     */
    protected final SysInterconnectFactory interconnectFactory = SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(factory.getSession().getCommProvider());

    /**
     * Creates a BladeCenterVPDFactory for the remote BladeCenter.
     * 
     * @param factory the factory for the remote BladeCenter
     * @return a remote VPD Factory
     * @throws SPException if the vpd factory cannot be initialized
     */
    public static DCBladeCenterVPDFactory getBladeCenterVPDFactoryForFactory(BladeCenterFactory factory)
            throws SPException {
        DCBladeCenterVPDFactory vpdFactory = null;

        // just verify that this is in fact a DOT Command SP
        int type = factory.getSession().getConnectedSPType();
        // Only SP type 6 is accepted; any other type is logged and rejected with
        // DataInvalidException.
        if (6 == type) {
            // a new factory is returned on every call; each one keeps its own
            // cache of blade connections
            vpdFactory = new DCBladeCenterVPDFactory(factory);
        } else {
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer("LIB - DC.BC -- DCBladeCenterVPDFactory.getBladeCenterVPDFactoryForCommSession() ");
                sb.append("unrecognized sp type = ");
                sb.append(type);
                ASMLog.warning.println(sb);
            }
            throw new DataInvalidException("Unknown sp type");
        }

        return vpdFactory;
    }

    /**
     * Default constructor.
     * 
     * @param _factory the factory for the BladeCenter chassis.
     * @throws SPException if any unexpected problems occur communicating with
     *             the SP
     */
    protected DCBladeCenterVPDFactory(BladeCenterFactory _factory) throws SPException {
        super(_factory);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.sysmgt.lib.bladecenter.BladeCenterVPDFactory#getBladeVPDProviderForSlot
     * (byte)
     */
    public BladeVPDProvider getBladeVPDProviderForSlot(byte slot) throws SPException {
        // Slots are 1-based; slot N reads entry N-1 of this array.
        boolean[] bPBInstalled = getPBInstalled();

        boolean bVerbose = ASMLog.getVerboseEnabled();
        StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getBladeVPDProviderForSlot(");
        sb.append(slot);
        sb.append(") ");
        String logPrefix = sb.toString();

        // Stays 0 and targets the slot itself when a processor blade is installed there; only
        // modules inside an assembly get a nonzero index and a different target slot.
        byte cardIndex = 0;
        byte targetSPSlot = 0;

        if (slot >= 1 && slot <= bPBInstalled.length) {

            // is a PB installed at this slot?
            targetSPSlot = slot;
            if (!bPBInstalled[slot - 1]) {
                if (bVerbose) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("does not have a PB installed at specified slot.  Fetching blade assembly.");
                    ASMLog.verbose.println(sb);
                }
                // we need to find out the blade assembly to determine what SP
                // slot to use
                BladeAssembly assembly = getContainingAssembly(slot);

                // talk through the SP in the assembly's present slot
                targetSPSlot = assembly.getPresentSlot();
                // now get the index of this module on the assembly so we can
                // pass it to the provider
                cardIndex = assembly.mapAbsoluteSlotToRelativeIndex(slot);

                if (bVerbose) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("setting target SP Slot = ");
                    sb.append(targetSPSlot);
                    sb.append(", setting card index = ");
                    sb.append(cardIndex);
                    ASMLog.verbose.println(sb);
                }
            }

            // fetch an RS485Base to talk to the target blade
            CommProvider comm = getCommProviderForSlot(targetSPSlot);

            Integer key = new Integer(slot);
            // The check and the put happen under one lock, so two threads asking for the same slot
            // get the same provider. The cache is keyed by the requested slot, not the target SP
            // slot.
            synchronized (slotProviders) {
                if (slotProviders.containsKey(key)) {
                    return (BladeVPDProvider) slotProviders.get(key);
                }

                // there's nothing in the cache, so go ahead and create
                // the provider
                BladeVPDProvider provider = getBladeVPDProviderForCommProvider(comm, cardIndex);
                if (ASMLog.getInfoEnabled()) {
                    sb = new StringBuffer(logPrefix);
                    sb.append("caching the provider.");

                    ASMLog.info.println(sb);
                }
                slotProviders.put(key, provider);

                return provider;
            }

        } else {
            if (ASMLog.getWarningEnabled()) {
                sb = new StringBuffer(logPrefix);
                sb.append("is out of range.");

                ASMLog.warning.println(sb);
            }
            throw new DestinationInvalidException("invalid PB slot");
        }

    }

    protected CommProvider getCommProviderForSlot(byte targetSPSlot) throws SPException {

        // see if it's already in the cache
        Integer key = new Integer(targetSPSlot);
        CommProvider provider = null;
        // since we've got the potential to do a lengthy activity inside this
        // method we need to synchronize on the results we're going to return

        synchronized (bladeCommunications) {
            if (bladeCommunications.containsKey(key)) {
                provider = (CommProvider) bladeCommunications.get(key);
            } else {
                // we don't have the source provider to talk to the blade yet so
                // get an RS485Base from the interconnect factory
                provider = interconnectFactory.getSysInterconnectBaseForSlot(targetSPSlot);
                if (ASMLog.getInfoEnabled()) {
                    StringBuffer sb = new StringBuffer("LIB - DC.BC -- DCBladeCenterVPDFactory.getCommProviderForSlot(");
                    sb.append(targetSPSlot);
                    sb.append(") successfully fetched an RS485Base");
                    ASMLog.info.println(sb);
                }
                bladeCommunications.put(key, provider);
            }
        }

        return provider;
    }

    /**
     * slot is 1-based into mmStatus. Per the messages below, status 0 means empty, 1 present, 3
     * redundant and 5 active; only 3 and 5 yield a provider, and everything else throws.
     */
    protected MMVPDProvider getMMVPDProviderForSlotHelper(int slot, byte[] mmStatus)
            throws SPException {
        boolean bVerbose = ASMLog.getVerboseEnabled();
        switch (mmStatus[slot - 1]) {
            case 0:
                if (ASMLog.getInfoEnabled()) {
                    StringBuffer sb = new StringBuffer("LIB - DC.BC -- DCBladeCenterVPDFactory.getMMProviderForSlot() empty MM slot ");
                    sb.append(slot);
                    sb.append(", don't know how to create provider.");

                    ASMLog.info.println(sb.toString());
                }
                throw new ComponentNotInstalledException("empty slot");
            case 1:
                if (ASMLog.getWarningEnabled()) {
                    StringBuffer sb = new StringBuffer("LIB - DC.BC -- DCBladeCenterVPDFactory.getMMProviderForSlot() MM present in slot ");
                    sb.append(slot);
                    sb.append(", don't know how to create provider.");

                    ASMLog.warning.println(sb.toString());
                }
                throw new CommConnectionException("don't know how to talk to slot");
            case 3:
                if (bVerbose) {
                    StringBuffer sb = new StringBuffer("LIB - DC.BC -- DCBladeCenterVPDFactory.getMMProviderForSlot() Redundant MM present in slot ");
                    sb.append(slot);
                    sb.append(", need to create RedundantSPBase.");

                    ASMLog.verbose.println(sb.toString());
                }
                // A redundant MM is reached through a newly built RedundantSPBase, created on
                // every call and not cached here.
                return new DCMMVPDProvider(getRedundantBase());
            case 5:
                if (bVerbose) {
                    StringBuffer sb = new StringBuffer("LIB - DC.BC -- DCBladeCenterVPDFactory.getMMProviderForSlot() Active MM present in slot ");
                    sb.append(slot);
                    sb.append(", using existing CommSession.");

                    ASMLog.verbose.println(sb.toString());
                }
                // The active MM is the SP already connected, so the existing session is reused.
                return new DCMMVPDProvider((DCCommSession) factory.getSession());
        }

        if (ASMLog.getWarningEnabled()) {
            StringBuffer sb = new StringBuffer("LIB - DC.BC -- DCBladeCenterVPDFactory.getMMProviderForSlot() unknown status for slot ");
            sb.append(slot);
            sb.append(", don't know how to create provider.");

            ASMLog.warning.println(sb.toString());
        }

        throw new CommConnectionException("don't know how to talk to slot");
    }

    protected SMVPDProvider getSMVPDProviderForSlotHelper(byte slot) throws SPException {
        Integer key = new Integer(slot);
        // Check and insert are done under one lock, so each switch slot gets a single provider
        // shared by all callers.
        synchronized (smVPDProviders) {
            if (smVPDProviders.containsKey(key)) {
                return (SMVPDProvider) smVPDProviders.get(key);
            }

            SMVPDProvider provider = new DCSMVPDProvider((DCCommSession) factory.getSession(), slot);
            smVPDProviders.put(key, provider);

            return provider;
        }
    }

    /**
     * Builds a new base and session wrapped around the factory's session on each call.
     */
    protected DCCommSession getRedundantBase() throws SPException {
        RedundantSPBase base = new RedundantSPBase((DCCommSession) factory.getSession());
        DCCommSession session = (DCCommSession) CommSession.getSessionForCommProvider(base);
        return session;
    }
}
