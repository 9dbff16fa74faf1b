/*
 * Builds per-slot VPD provider objects for the blades, management modules and switch modules of a
 * chassis. The static entry points choose a concrete subclass from the management hardware family
 * reported by the session's comm provider, and only family 1 is handled. Each public getter first
 * reads installation or status data from the topology provider fetched at construction. It then
 * checks the 1-based slot against that data and hands off to an abstract helper that the subclass
 * implements. The topology accessors log a warning and rethrow the same SPException rather than
 * substituting a value.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommProvider;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.DCBladeCenterVPDFactory;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BRBladeVPDProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd.IPMIBladeVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.BladeVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.MMVPDProvider;
import com.ibm.sysmgt.lib.system.vpd.SMVPDProvider;
import com.ibm.util.debug.ASMLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * BladeCenterVPDFactory creates instances of ModuleVPDProviderInterface that
 * will return the VPD data for the various components of a BladeCenter.
 */
public abstract class BladeCenterVPDFactory {
    /**
     * Source of the session and topology provider; the constructor expects its CommSession to be
     * connected already.
     */
    protected final BladeCenterFactory factory;
    /**
     * Topology source for every installation, status and card query, read through getTPI(), which
     * subclasses may override.
     */
    protected TopologyProviderInterface tpi;
    protected final HashMap slotProviders = new HashMap();
    protected final HashMap smVPDProviders = new HashMap();

    /**
     * @param _factory this factory must have already connected the CommSession
     */
    protected BladeCenterVPDFactory(BladeCenterFactory _factory) throws SPException {
        factory = _factory;
        // Fetched once here, so later queries all go to this one topology provider instance.
        tpi = factory.getTopologyProvider();
    }

    public static BladeCenterVPDFactory getFactoryForBladeCenterFactory(BladeCenterFactory factory) throws SPException {
        // The family number alone selects the implementation; no other property of the provider is
        // checked.
        final int family = factory.getSession().getCommProvider().getManagementHardwareFamily();

        if (1 == family) {
            return DCBladeCenterVPDFactory.getBladeCenterVPDFactoryForFactory(factory);
        }

        if (ASMLog.getWarningEnabled()) {
            final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getFactoryForCommSession() unsupported mgmt hw family = ");

            sb.append(family);
            ASMLog.warning.println(sb);
        }

        // Reached for every family other than 1, after an optional warning that records the family
        // number.
        throw new DataInvalidException("Unsupported/unrecognized mgmt hw family");
    }

    public static BladeCenterVPDFactory getFactoryForCommProvider(CommProvider provider) throws SPException {
        // Two steps, each of which can throw: a BladeCenterFactory is built from the provider,
        // then dispatched on its family.
        return BladeCenterVPDFactory.getFactoryForBladeCenterFactory(BladeCenterFactory.getFactoryForCommProvider(provider));
    }

    /**
     * @return an instance of ModuleVPDProviderInterface that will inquire about
     *         the blade chassis assembly VPD information.
     */
    public abstract BladeVPDProvider getBladeVPDProviderForSlot(byte slot) throws SPException;

    public BladeVPDProvider[] getBladeVPDProvidersForSlot(byte slot) throws SPException {
        final BladeAssembly assembly = getTPI().getBladeAssembly(slot);

        // A start slot of 0 is taken to mean the assembly is unpowered, and
        // DestinationInvalidException is thrown before any provider is built.
        if (0 == assembly.getStartSlot()) {
            throw new DestinationInvalidException("slot does not have power");
        }

        final Collection children = assembly.getChildren();
        // One provider per child card, filled in iteration order from each child's start slot; for
        // example, children starting at slots 3 and 4 yield providers for slots 3 and 4.
        final BladeVPDProvider[] providers = new BladeVPDProvider[children.size()];
        int i = 0;

        for (final Iterator iterator = children.iterator(); iterator.hasNext();) {
            final AbstractCardInformation card = (AbstractCardInformation)iterator.next();

            providers[i++] = getBladeVPDProviderForSlot(card.getStartSlot());
        }

        return providers;
    }

    public MMVPDProvider getMMVPDProviderForSlot(int slot) throws SPException {
        // MM status is queried again on every call; nothing is cached between calls.
        final byte[] mmStatus = getMMStatus();

        if (ASMLog.getVerboseEnabled()) {
            ASMLog.verbose.println("LIB - BC.VPD -- BladeCenterVPDFactory.getMMProviderForSlot() queried the MM status.");
        }

        // Valid slots are 1 through the status length; with a length of 2, slots 1 and 2 pass
        // while 0 or 3 throw DataInvalidException.
        if ((slot < 1) || (slot > mmStatus.length)) {
            if (ASMLog.getWarningEnabled()) {
                final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getMMProviderForSlot() invalid target slot ");

                sb.append(slot);
                ASMLog.warning.println(sb);
            }

            throw new DataInvalidException("invalid slot");
        }

        // The status array already read is passed along, so the helper does not query it again.
        return getMMVPDProviderForSlotHelper(slot, mmStatus);
    }

    /**
     * Get all the MM VPDProviders. If the provider throws a ComponentNotInstalledException
     * the installation provider for that slot will be null.
     */
    public MMVPDProvider[] getMMVPDProviders() throws SPException {
        final byte[] mmStatus = getMMStatus();
        final boolean bVerbose = ASMLog.getVerboseEnabled();

        if (bVerbose) {
            ASMLog.verbose.println("LIB - DC.BC -- DCBladeCenterVPDFactory.getMMProviders() queried the MM status.");
        }

        final int length = mmStatus.length;
        final MMVPDProvider[] providers = new MMVPDProvider[length];

        // Array index i maps to slot i+1. Only ComponentNotInstalledException is caught, which
        // leaves that element null; any other SPException aborts the whole call.
        for (int i = 0; i < length; i++) {
            try {
                providers[i] = getMMVPDProviderForSlotHelper(i + 1, mmStatus);
            } catch (ComponentNotInstalledException cnie) {
                if (ASMLog.getWarningEnabled()) {
                    final StringBuffer sb = new StringBuffer("LIB - DC.BC -- DCBladeCenterVPDFactory.getMMProviders() caught ");

                    sb.append(cnie);
                    ASMLog.warning.println(sb);
                }
            }
        }

        return providers;
    }

    /**
     * Receives a 1-based slot together with the MM status array its caller has already fetched.
     */
    protected abstract MMVPDProvider getMMVPDProviderForSlotHelper(int slot, final byte[] mmStatus) throws SPException;

    /**
     * Get a particular SMVPDProvider instance.
     *
     * @param slot Of the desired SM (1-based).
     */
    public SMVPDProvider getSMVPDProviderForSlot(int slot) throws SPException {
        final boolean[] bSMInstalled = getSMInstalled();

        // Out-of-range SM slots throw DestinationInvalidException, whereas out-of-range MM slots
        // throw DataInvalidException.
        if ((slot < 1) || (slot > bSMInstalled.length)) {
            if (ASMLog.getWarningEnabled()) {
                final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getSMVPDProviderForSlot() target slot = ");

                sb.append(slot);
                sb.append(" is out of range.");
                ASMLog.warning.println(sb);
            }

            throw new DestinationInvalidException("invalid SM slot");
        }

        // The installed flags are 0-based, so slot 1 is read from index 0.
        if (false == bSMInstalled[slot - 1]) {
            if (ASMLog.getInfoEnabled()) {
                final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getSMVPDProviderForSlot(");

                sb.append(slot);
                sb.append(") does not have a SM installed.");
                ASMLog.info.println(sb);
            }

            throw new ComponentNotInstalledException("target slot does not contain SM");
        }

        return getSMVPDProviderForSlotHelper((byte)slot);
    }

    /**
     * @return the array of SM VPDProivders for SMs installed in the chassis. Any element
     *         which would be null represents that there is no installed module in that slot
     */
    public SMVPDProvider[] getSMVPDProviders() throws SPException {
        final boolean[] bSMInstalled = getSMInstalled();
        final int length = bSMInstalled.length;
        final SMVPDProvider[] providers = new SMVPDProvider[length];
        final boolean bVerbose = ASMLog.getVerboseEnabled();

        // The loop index is 0-based while the helper is given slot+1; slots with no SM installed
        // stay null in the result.
        for (int slot = 0; slot < length; slot++) {
            if (bSMInstalled[slot]) {
                providers[slot] = getSMVPDProviderForSlotHelper((byte)(slot + 1));
            } else if (bVerbose) {
                final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getSMVPDProviderForSlot(");

                sb.append(slot);
                sb.append(") does not have a SM installed.");
                ASMLog.verbose.println(sb);
            }
        }

        return providers;
    }

    protected abstract SMVPDProvider getSMVPDProviderForSlotHelper(byte slot) throws SPException;

    protected boolean[] getPBInstalled() throws SPException {
        try {
            // Errors are logged and then rethrown unchanged, so callers still see the original
            // exception.
            return getTPI().getProcessorModuleInstalled();
        } catch (SPException spe) {
            if (ASMLog.getWarningEnabled()) {
                final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getPBInstalled() caught ");

                sb.append(spe.toString());
                sb.append(" while querying installed processor blades. Defaulting to none.");
                ASMLog.warning.println(sb);
            }

            throw spe;
        }
    }

    protected byte[] getMMStatus() throws SPException {
        try {
            return getTPI().getMMStatus();
        } catch (SPException spe) {
            if (ASMLog.getWarningEnabled()) {
                final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getMMStatus() caught ");

                sb.append(spe.toString());
                sb.append(" while querying installed processor blades. Defaulting to none.");
                ASMLog.warning.println(sb);
            }

            throw spe;
        }
    }

    protected boolean[] getSMInstalled() throws SPException {
        try {
            return getTPI().getSwitchModuleInstalled();
        } catch (SPException spe) {
            if (ASMLog.getWarningEnabled()) {
                final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getSMInstalled() caught ");

                sb.append(spe.toString());
                sb.append(" while querying installed processor blades. Defaulting to none.");
                ASMLog.warning.println(sb);
            }

            throw spe;
        }
    }

    /**
     * Get the BladeAssembly in which the slot resides.
     */
    protected BladeAssembly getContainingAssembly(byte slot) throws SPException {
        // The card at the slot is looked up and its parent is cast to BladeAssembly; a parent of
        // any other type raises ClassCastException.
        try {
            final AbstractCardInformation card = getTPI().getCardInformation(slot);

            return (BladeAssembly)card.getParent();
        } catch (DestinationInvalidException die) {
            if (ASMLog.getInfoEnabled()) {
                final StringBuffer sb = new StringBuffer("LIB - BC.VPD -- BladeCenterVPDFactory.getContainingAssembly() caught ");

                sb.append(die.toString());
                sb.append(" while querying for parent assembly.");
                ASMLog.warning.println(sb);
            }

            throw die;
        }
    }

    /**
     * The single accessor for the topology provider that the rest of this class uses.
     */
    protected TopologyProviderInterface getTPI() {
        return tpi;
    }

    protected static BladeVPDProvider getBladeVPDProviderForCommProvider(CommProvider provider, byte cardIndex) throws SPException {
        final byte hwFamily = provider.getManagementHardwareFamily();

        // The provider is cast to the transport class that matches its family: Hawk for family 2
        // and IPMI for family 10. Any other family throws DataInvalidException.
        if (2 == hwFamily) {
            return new BRBladeVPDProvider(new HawkCommSession((HawkCmdBase)provider), cardIndex);
        } else if (10 == hwFamily) {
            return new IPMIBladeVPDProvider(new IPMICommSession((IPMICommProvider)provider), cardIndex);
        } else {
            throw new DataInvalidException("have only hacked hawk and bmc so far");
        }
    }
}
