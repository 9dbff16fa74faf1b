package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.ProcessorBladePolicyInterface;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * Reads and sets per-slot local KVM, power, USB and WOL enablement and reads the capacity on
 * demand state. Every reply that fails validation ends in the exception validate throws.
 */
public class ProcessorBladePolicy implements ProcessorBladePolicyInterface {
	
    protected DCCommSession session = null;

    public ProcessorBladePolicy(DCCommSession _session) {
	    session = _session;
	}
    
    
 // KVM methods
    public boolean getLocalKVMControlEnabled(int index) throws SPException {
    	// send command to get local kvm control enabled
        byte [] cmd = getLocalKVMControlEnabledCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        return getLocalKVMControlEnabledFromCmd(cmd);	   	
    }    	
    
    /**
     * set the local KVM control enablement for a given slot
     */
    public boolean setLocalKVMControlEnabled(int index, boolean bEnabled) throws SPException {
   	 	// send command to set local kvm control enabled
       byte [] cmd = getLocalKVMControlEnabledCmd(index, bEnabled);
       cmd = session.getBase().sendCommand(cmd);
       return CommandFormatter.validate(cmd);
    } 

    /**
     * set the local KVM control enablement for ALL slots
     */
    public boolean setLocalKVMControlEnabled(boolean bEnabled) throws SPException {
   	 	// send command to set local kvm control enabled to ALL
       byte [] cmd = getLocalKVMControlEnabledCmd(INDEX_FOR_ALL_KVM, bEnabled);
       cmd = session.getBase().sendCommand(cmd);
       return CommandFormatter.validate(cmd);
    }     
   
 
 // Power methods
    public boolean getLocalPowerControlEnabled(int index) throws SPException {
    	// send command to get local Power control enabled
        byte [] cmd = getLocalPowerControlEnabledCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        return getLocalPowerControlEnabledFromCmd(cmd);	   	
    }    	
    
    /**
     * set the local Power control enablement for a given slot
     */
    public boolean setLocalPowerControlEnabled(int index, boolean bEnabled) throws SPException {
   	 	// send command to set local Power control enabled
       byte [] cmd = getLocalPowerControlEnabledCmd(index, bEnabled);
       cmd = session.getBase().sendCommand(cmd);
       return CommandFormatter.validate(cmd);
    } 

    /**
     * set the local Power control enablement for ALL slots
     */
    public boolean setLocalPowerControlEnabled(boolean bEnabled) throws SPException {
   	 	// send command to set local Power control enabled to ALL
       byte [] cmd = getLocalPowerControlEnabledCmd(INDEX_FOR_ALL_POWER, bEnabled);
       cmd = session.getBase().sendCommand(cmd);
       return CommandFormatter.validate(cmd);
    }
    
    
// USB methods
    public boolean getLocalUSBControlEnabled(int index) throws SPException {
    	// send command to get local USB control enabled
        byte [] cmd = getLocalUSBControlEnabledCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        return getLocalUSBControlEnabledFromCmd(cmd);	   	
    }    	
    
    /**
     * set the local USB control enablement for a given slot
     */
    public boolean setLocalUSBControlEnabled(int index, boolean bEnabled) throws SPException {
   	 	// send command to set local USB control enabled
       byte [] cmd = getLocalUSBControlEnabledCmd(index, bEnabled);
       cmd = session.getBase().sendCommand(cmd);
       return CommandFormatter.validate(cmd);
    } 

    /**
     * set the local USB control enablement for ALL slots
     */
    public boolean setLocalUSBControlEnabled(boolean bEnabled) throws SPException {
   	 	// send command to set local USB control enabled to ALL
       byte [] cmd = getLocalUSBControlEnabledCmd(INDEX_FOR_ALL_USB, bEnabled);
       cmd = session.getBase().sendCommand(cmd);
       return CommandFormatter.validate(cmd);
    }
    
    
// WOL methods
    public boolean getWOLEnabled(int index) throws SPException {
    	// send command to get WOL enabled
        byte [] cmd = getWOLEnabledCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        return getWOLEnabledFromCmd(cmd);	   	
    }    	
    
    /**
     * set the WOL enablement for a given slot
     */
    public boolean setWOLEnabled(int index, boolean bEnabled) throws SPException {
   	 	// send command to set local WOL enabled
       byte [] cmd = getWOLEnabledCmd(index, bEnabled);
       cmd = session.getBase().sendCommand(cmd);
       return CommandFormatter.validate(cmd);
    } 

    /**
     * set the WOL enablement for ALL slots
     */
    public boolean setWOLEnabled(boolean bEnabled) throws SPException {
   	 	// send command to set local WOL enabled to ALL
       byte [] cmd = getWOLEnabledCmd(INDEX_FOR_ALL_WOL, bEnabled);
       cmd = session.getBase().sendCommand(cmd);
       return CommandFormatter.validate(cmd);
    }
    
// CoD -- Capacity On Demand
	public byte getCapacityOnDemandState(int slot) throws SPException {
        byte [] cmd = getCapacityOnDemandStateCmd(slot);
        cmd = session.getBase().sendCommand(cmd);
        return getCapacityOnDemandStateFromCmd(cmd);
    }

	
	protected static byte[] getLocalPowerControlEnabledCmd(int index) {
      // A query carries only the slot byte; the matching setter builds its payload through
      // BladeCenterCommandFormatter instead.
      return CommandFormatter.format(false, Commands.MM_POLICY_PB_LOCAL_POWER, new byte[]{(byte)index});
    } 
    
    protected static boolean getLocalPowerControlEnabledFromCmd(byte[] result) throws SPException {
        if (CommandFormatter.validate(result)) {
            // The enabled flag is decoded by getBooleanDataFromSLIM, shared by all four policy
            // reads.
            return CommandFormatter.getBooleanDataFromSLIM(result);
      }
      ASMLog.error.println("ProcessorBladePolicy.getLocalPowerControlEnabledFromCmd() Unreachable statement reached. ");
      // Not reached, as the message says: validate throws when the reply fails.
      throw new CmdFailedException( "Unreachable statement reached. " );
    }

    protected static byte[] getLocalPowerControlEnabledCmd(int index, boolean bEnabled) {
    	// Set form of the same command; the index and flag layout is left to
    	// BladeCenterCommandFormatter.
    	return BladeCenterCommandFormatter.format(Commands.MM_POLICY_PB_LOCAL_POWER, index, bEnabled);
    }
    
	
	protected static byte[] getLocalUSBControlEnabledCmd(int index) {
      return CommandFormatter.format(false, Commands.MM_POLICY_PB_LOCAL_USB, new byte[]{(byte)index});
    } 
    
    protected static boolean getLocalUSBControlEnabledFromCmd(byte[] result) throws SPException {
        if (CommandFormatter.validate(result)) {
            return CommandFormatter.getBooleanDataFromSLIM(result);
      }
      ASMLog.error.println("ProcessorBladePolicy.getLocalUSBControlEnabledFromCmd() Unreachable statement reached. ");
      throw new CmdFailedException( "Unreachable statement reached. " );
    }

    protected static byte[] getLocalUSBControlEnabledCmd(int index, boolean bEnabled) {
    	return BladeCenterCommandFormatter.format(Commands.MM_POLICY_PB_LOCAL_USB, index, bEnabled);
    }

    protected static byte[] getLocalKVMControlEnabledCmd(int index) {
      return CommandFormatter.format(false, Commands.MM_POLICY_PB_LOCAL_KVM, new byte[]{(byte)index});
    } 
    
    protected static boolean getLocalKVMControlEnabledFromCmd(byte[] result) throws SPException {
        if (CommandFormatter.validate(result)) {
            return CommandFormatter.getBooleanDataFromSLIM(result);
      }
      ASMLog.error.println("ProcessorBladePolicy.getLocalKVMControlEnabledFromCmd() Unreachable statement reached. ");
      throw new CmdFailedException( "Unreachable statement reached. " );
    }

    protected static byte[] getLocalKVMControlEnabledCmd(int index, boolean bEnabled) {
    	return BladeCenterCommandFormatter.format(Commands.MM_POLICY_PB_LOCAL_KVM, index, bEnabled);
    }

    protected static byte[] getWOLEnabledCmd(int index) {
        return CommandFormatter.format(false, Commands.MM_POLICY_PB_LOCAL_WOL, new byte[]{(byte)index});
    } 
      
    protected static boolean getWOLEnabledFromCmd(byte[] result) throws SPException {
          if (CommandFormatter.validate(result)) {
              return CommandFormatter.getBooleanDataFromSLIM(result);
        }
        ASMLog.error.println("ProcessorBladePolicy.getWOLEnabledFromCmd() Unreachable statement reached. ");
        throw new CmdFailedException( "Unreachable statement reached. " );
    }

    protected static byte[] getWOLEnabledCmd(int index, boolean bEnabled) {
      	return BladeCenterCommandFormatter.format(Commands.MM_POLICY_PB_LOCAL_WOL, index, bEnabled);
    }
  
  
    protected static byte[] getCapacityOnDemandStateCmd( int slot ) {
      // The slot is cut to its low byte, so slot 256 queries slot 0, the all-slots index.
      return CommandFormatter.format(false, Commands.MM_POLICY_PB_LOCAL_COD_STATE, new byte[] { (byte)slot });
    }

    protected static byte getCapacityOnDemandStateFromCmd(byte[] result) throws SPException {
      byte[] data = null;

      if (CommandFormatter.validate(result)) {
        data = CommandFormatter.getData(result);
        // Logs the data length before reading, which helps when an empty reply makes the next line
        // throw ArrayIndexOutOfBoundsException.
        ASMLog.verbose.println(new StringBuffer().append("ProcessorBladePolicy.getCapacityOnDemandFromCmd() - results length = ").append(data.length).toString());
        // The state is returned as the raw first data byte with no mapping.
        return data[0];
      }

      ASMLog.error.println("ProcessorBladePolicy.getCapacityOnDemandStateFromCmd() Unreachable statement reached. ");
      throw new CmdFailedException( "Unreachable statement reached. " );
    }

    /**
     * All four all-slots indexes are 0; they are kept separate so each command's value can change
     * on its own.
     */
    protected static final int INDEX_FOR_ALL_KVM = 0x00;
    protected static final int INDEX_FOR_ALL_POWER = 0x00;
    protected static final int INDEX_FOR_ALL_USB = 0x00;
    protected static final int INDEX_FOR_ALL_WOL = 0x00;
    
}
