/*
 * Drives a blade's KVM and USB media ownership, boot option list and boot mode over a dot-command
 * session, and reads its VPD properties. Each public call builds a request with a static helper,
 * sends it through session.getBase().sendCommand, and passes the reply to a static parser or to
 * CommandFormatter.validate. The static helpers do no I/O, so the same bytes can be built or
 * decoded without a session. Besides the session, the state kept between calls is the SPClock made
 * in the constructor and the VPD factory fetched on first use by getProperties.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeCenterVPDFactory;
import com.ibm.sysmgt.lib.bladecenter.BootOptions;
import com.ibm.sysmgt.lib.bladecenter.ProcessorBladeControlInterface;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.sysmgt.lib.system.vpd.BladeVPDProvider;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.Map;

public class ProcessorBladeControl implements ProcessorBladeControlInterface {
	
    /**
     * Sets both how many option bytes a boot-options reply is read for and how many follow the
     * slot byte in a write. It is not final, so changing it changes both sides at once.
     */
    protected static int BOOT_OPTIONS_MAX_OPTIONS = 4;
    protected DCCommSession session = null;
	protected SPClock clock = null;
	protected BladeCenterVPDFactory factory = null;
        
    public ProcessorBladeControl(DCCommSession _session) {
	    session = _session;
	    // The clock is built from the session's base, so the session must be non-null here. It is
	    // reused by both timestamp parsers.
	    clock = new SPClock(session.getBase());
	}
    
    
    
    // KVM methods
    public int getKVMOwner() throws SPException {
    	// Logs the stack trace to the error log before rethrowing, so callers still see the same
    	// SPException.
    	try {
    		byte [] cmd = getKVMOwnerCmd();
    		cmd = session.getBase().sendCommand(cmd);
    		return getKVMOwnerFromCmd(cmd);		
    	} catch (SPException spe) {
    		spe.printStackTrace(ASMLog.error);
    		throw spe;
    	}
        }    	

     /**
      * Sends the same owner query as getKVMOwner. The one reply carries both the owner and the
      * assign time, but each getter makes its own round trip.
      */
     public Calendar getKVMAssignTime() throws SPException {
     	// send command to get assign date
         byte [] cmd = getKVMOwnerCmd();
         cmd = session.getBase().sendCommand(cmd);
         return getKVMTimestampFromCmd(cmd, clock);
     }

     public boolean parkKVM() throws SPException {
     	// send command to park KVM
    	 byte [] cmd = getKVMParkCmd();
    	 cmd = session.getBase().sendCommand(cmd);
    	 return CommandFormatter.validate(cmd);
     }

     public boolean setKVMOwner(int index) throws SPException {
	 	// send command to attach KVM owner
    	 byte [] cmd = getKVMOwnerCmd(index);
    	 cmd = session.getBase().sendCommand(cmd);
    	 return CommandFormatter.validate(cmd);
     }     


     // USB methods
     public int getUSBMediaOwner() throws SPException {
         byte [] cmd = getUSBMediaOwnerCmd();
         cmd = session.getBase().sendCommand(cmd);
         return getUSBMediaOwnerFromCmd(cmd);
     }

     public Calendar getUSBMediaAssignTime() throws SPException {
     	// send command to get assign date
         byte [] cmd = getUSBMediaOwnerCmd();
         cmd = session.getBase().sendCommand(cmd);
         return getUSBTimestampFromCmd(cmd, clock);
     }

     public boolean parkUSBMedia() throws SPException {
     	// send command to park USB
    	 byte [] cmd = getUSBParkCmd();
    	 cmd = session.getBase().sendCommand(cmd);
    	 return CommandFormatter.validate(cmd);
     }

     public boolean setUSBMediaOwner(int index) throws SPException {
    	 // send command to attach USB owner
    	 byte [] cmd = getUSBMediaOwnerCmd(index);
    	 cmd = session.getBase().sendCommand(cmd);
    	 return CommandFormatter.validate(cmd);
     }     

     // boot option methods
     public BootOptions getBootOptions(int index) throws SPException {
         byte [] cmd = getBootOptionsCmd(index);
         cmd = session.getBase().sendCommand(cmd);
         return getBootOptionsFromCmd(cmd);
     }

     public boolean setBootOptions(int index, BootOptions options) throws SPException {
         byte [] cmd = getBootOptionsCmd(index, options);
         cmd = session.getBase().sendCommand(cmd);
         return CommandFormatter.validate(cmd);
     }

     public boolean clearBootOptions(int index) throws SPException {
         BootOptions options = new BootOptions();
         return setBootOptions(index, options);
     }

      // KVM commands
      protected static byte[] getKVMOwnerCmd() {
        return CommandFormatter.format(Commands.MM_KVM_OWNER);            
      }

      /**
       * Data byte 0 is a signed byte widened to int, so an owner byte of 0xC8 comes back as -56,
       * not 200.
       */
      protected static int getKVMOwnerFromCmd(byte[] result) throws SPException {
        if (CommandFormatter.validate(result)) {
            return (CommandFormatter.getData(result))[ 0 ];
        }
        ASMLog.error.println("ProcessorBladeControl.getKVMOwnerFromCmd() Unreachable statement reached. ");
        // Not reached, as the message says: validate throws when the reply fails.
        throw new CmdFailedException("unreachable statement reached");
      }

      protected static Calendar getKVMTimestampFromCmd(byte[] result, SPClock clock) throws SPException {
	if (CommandFormatter.validate(result)) {
 	   result = CommandFormatter.getData(result);
		// Data byte 0 is the owner and bytes 1 to 7 are the assign time. A reply with fewer than 8
		// data bytes makes arraycopy throw IndexOutOfBoundsException.
		byte[] bytes = new byte[7];
		System.arraycopy(result, 1, bytes, 0, 7);
		return clock.getCalendar(bytes);
	}
	ASMLog.error.println("ProcessorBladeControl.getKVMTimestampFromCmd() Unreachable statement reached. ");
	throw new CmdFailedException("unreachable statement reached");
      }      

      protected static byte[] getKVMOwnerCmd(int index) {
        // The index is cast to byte, so 200 goes out as 0xC8. Only its low 8 bits reach the wire.
        return CommandFormatter.format(true, Commands.MM_KVM_OWNER, new byte[]{(byte)index});
      }

      protected static byte[] getKVMParkCmd() {
        // Parking is the owner-set command with index 0, so parkKVM sends the same bytes as
        // setKVMOwner(0).
        return CommandFormatter.format(true, Commands.MM_KVM_OWNER, new byte[]{(byte)0});
      }
    
      // USB commands
      protected static byte[] getUSBMediaOwnerCmd() {
        return CommandFormatter.format(Commands.MM_USB_MEDIA_OWNER);            
      }

      protected static int getUSBMediaOwnerFromCmd(byte[] result) throws SPException {
        if (CommandFormatter.validate(result)) {
            return (CommandFormatter.getData(result))[ 0 ];
        }
        ASMLog.error.println("ProcessorBladeControl.getUSBMediaOwnerFromCmd() Unreachable statement reached. ");
        throw new CmdFailedException("unreachable statement reached");
      }

      protected static Calendar getUSBTimestampFromCmd(byte[] result, SPClock clock) throws SPException {
        if (CommandFormatter.validate(result)) {
            result = CommandFormatter.getData(result);
            byte[] bytes = new byte[7];
            System.arraycopy(result, 1, bytes, 0, 7);
            return clock.getCalendar(bytes);
        }
		ASMLog.error.println("ProcessorBladeControl.getUSBTimestampFromCmd() Unreachable statement reached. ");
        throw new CmdFailedException("unreachable statement reached");
      }      

      protected static byte[] getUSBMediaOwnerCmd(int index) {
        return CommandFormatter.format(true, Commands.MM_USB_MEDIA_OWNER, new byte[]{(byte)index});
      }

      protected static byte[] getUSBParkCmd() {
        // As with KVM, parking USB media is the owner-set command with index 0.
        return CommandFormatter.format(true, Commands.MM_USB_MEDIA_OWNER, new byte[]{(byte)0});
      }

      
      // Boot option commands
      protected static byte[] getBootOptionsCmd(int index) {
          // The false flag marks a read, and the true flag on the write form below marks a set.
          // Both use the same command code and slot byte.
          return CommandFormatter.format(false, Commands.MM_PB_BOOT_OPTIONS, new byte[]{(byte)index});
      }    

      protected static BootOptions getBootOptionsFromCmd(byte[] result) throws SPException {
          if (CommandFormatter.validate(result)) {
              BootOptions options = new BootOptions();
              result = CommandFormatter.getData(result);
              // Reads exactly BOOT_OPTIONS_MAX_OPTIONS data bytes in order. A reply with fewer
              // throws ArrayIndexOutOfBoundsException.
              for (int i = 0, max = BOOT_OPTIONS_MAX_OPTIONS; i < max; i++) {
                  options.addOption(result[i]);
              }
              return options;
        }
        ASMLog.error.println("ProcessorBladeControl.getBootOptionsFromCmd() Unreachable statement reached. ");
        throw new CmdFailedException("unreachable statement reached");
      }
      
      protected static byte[] getBootOptionsCmd(int index, BootOptions options) {
          // The layout is slot byte first, then one byte per option. Slot 2 with options {1, 3, 0,
          // 0} becomes {2, 1, 3, 0, 0}.
          byte[] data = new byte[1 + BOOT_OPTIONS_MAX_OPTIONS];
          data[0] = (byte)index;
          // getOptions must return at least BOOT_OPTIONS_MAX_OPTIONS entries. Each is narrowed to
          // a byte, keeping only its low 8 bits.
          int[] opt = options.getOptions();
          for (int i = 0, max = BOOT_OPTIONS_MAX_OPTIONS; i < max; i++) {
              data[i + 1] = (byte)opt[i];
          }
          return CommandFormatter.format(true, Commands.MM_PB_BOOT_OPTIONS, data);
      }   
      
      public boolean setBootMode(int index, byte mode) throws SPException {
    	  byte[] cmd = getBootModeCmd(index, mode);
    	  cmd = session.getBase().sendCommand(cmd);
    	  return CommandFormatter.validate(cmd);
      }    
      protected static byte[] getBootModeCmd(int index, byte mode) {
        // Two data bytes, slot then mode, with the slot narrowed to a byte like the other
        // commands.
        return CommandFormatter.format(true, Commands.MM_PB_BOOT_MODE, new byte[]{(byte)index, mode});
      }
   
      
	    public Map getProperties(int index) throws SPException {
			// The factory is looked up from the session's comm provider on the first call only.
			// Later calls reuse the cached one for any slot.
			if (null==factory) {
				factory = BladeCenterVPDFactory.getFactoryForCommProvider(session.getCommProvider());
			}
			// The slot is narrowed to a byte before the lookup. The properties map comes straight
			// from the provider for that slot.
			BladeVPDProvider bladeVPD = factory.getBladeVPDProviderForSlot((byte)index);
			return bladeVPD.getBladeProperties();
		}


}
