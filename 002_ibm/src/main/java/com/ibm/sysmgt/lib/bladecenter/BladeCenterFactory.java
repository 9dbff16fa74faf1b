/*
 * An abstract factory bound to one management connection, held both as a CommProvider and as its
 * CommSession. The concrete subclass builds the chassis service interfaces from it: blade control
 * and policy, network, switch control and diagnostics, VPD, topology, logs and SOL. Callers get an
 * instance through getFactoryForCommProvider, which checks the provider's hardware family before
 * building the dot-command implementation.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.DCBladeCenterFactory;
import com.ibm.util.debug.ASMLog;

public abstract class BladeCenterFactory {
	
	protected final CommProvider provider;
	protected final CommSession session;
	
	protected BladeCenterFactory( final CommProvider _provider ){
		provider = _provider;
		// If the lookup fails, the error is logged and session is left null rather than failing
		// construction. The temporary is needed because the final field can be assigned only once.
		CommSession tempSession = null;
		try {
			tempSession = CommSession.getSessionForCommProvider( provider );
		}
		catch ( SPException spe ){
			if ( ASMLog.getErrorEnabled() ){
				StringBuffer sb = new StringBuffer( "LIB - BC.BC -- " );
				sb.append( "BladeCenterFactory::BladeCenterFactory() caught " );
				sb.append( spe.toString() );
				ASMLog.error.println( sb );
			}
		}

		session = tempSession;
	}

	protected BladeCenterFactory( final CommSession _session ){

		session = _session;
		// The provider is taken from the session, so a null session throws NullPointerException
		// here.
		provider = session.getCommProvider();
	}

	
	
	public static BladeCenterFactory getFactoryForCommProvider( CommProvider provider ) throws SPException {
		// only the dot-command hardware family (1) is supported
		if(provider.getManagementHardwareFamily() != 1){
			throw new CmdUnsupportedException( "Unsupported command family." );
		}
		
		// The provider must be an SPCmdBase, or this cast throws ClassCastException.
		return new DCBladeCenterFactory( (SPCmdBase)provider );
	}

	
	public CommSession getSession(){
		return session;
	}

	public abstract int getMaxNumBladesInChassis(boolean includeVirtualBlades);
	
	public abstract ProcessorBladeControlInterface getProcessorBladeControl() throws SPException;
	
	
	public abstract ProcessorBladePolicyInterface getProcessorBladePolicy() throws SPException;
	

	public abstract SMNetworkConfigurationInterface getSMNetworkConfiguration() throws SPException;
	
	
	public abstract SwitchModuleControlInterface getSwitchModuleControl() throws SPException;
	

	public abstract SwitchModuleDiagnosticsInterface getSwitchModuleDiagnostics() throws SPException;


	public abstract BladeCenterVPDProviderInterface getBladeCenterVPDProvider() throws SPException;
	
	
	public abstract TopologyProviderInterface getTopologyProvider() throws SPException;
	
	public abstract BladeCenterLogProviderInterface getLogProvider() throws SPException;

	public abstract SOLProviderInterface getSOLProviderInterface() throws SPException;
}
