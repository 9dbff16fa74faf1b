/*
 * Connects a dot-command session to a service processor and fetches its details only when first
 * needed: the supported command list, a VPD provider, the UUID, the vectored system summary and
 * the machine type/model. Each item is cached behind a flag or a null check. The summary is only
 * requested when the supported command list includes it, so command discovery must come first. The
 * SP type is read from the summary's hardware type and capability bits. If that throws, the type
 * is guessed from which commands the SP supports. That type then chooses the capability wrapper
 * that answers hasCapability.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.MgmtHwCapabilities;
import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.capabilities.FalconCapabilities;
import com.ibm.sysmgt.lib.protocol.dotcommand.capabilities.ManagementModuleCapabilities;
import com.ibm.sysmgt.lib.protocol.dotcommand.capabilities.RangerCapabilities;
import com.ibm.sysmgt.lib.protocol.dotcommand.capabilities.RaptorCapabilities;
import com.ibm.sysmgt.lib.protocol.dotcommand.capabilities.WisemanCapabilities;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.ChassisVPDProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemStatisticsFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd.VPDProvider;
import com.ibm.sysmgt.lib.system.ChassisVPD;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class DCCommSession extends CommSession
{


   /**
    * After a failed fetch this holds an empty SupportedCommands while the init flag stays false,
    * so the next getSupportedCommands call tries the fetch again.
    */
   protected SupportedCommands supported = null;
   /**
    * Stays false when the SP lacks the summary command, so every caller that checks it calls
    * initVSS again and gets the same exception.
    */
   private boolean bVSSInitialized = false;
   /**
    * Set only for the eight SP types that have a capability wrapper; for any other type it stays
    * false and each hasCapability call rebuilds mCapabilities.
    */
   private boolean bCapabilitiesForSPInitilaized = false;
   private VectoredSystemSummary vss = null;
   /**
    * Answers hasCapability; it is either a type-specific wrapper or the raw summary capability
    * set.
    */
   private MgmtHwCapabilities mCapabilities = null;


   /**
    * Possible results of getConnectedSPType. Zero also serves as the "not yet determined" marker
    * in that method's cache check, so an unknown result is worked out again on every call.
    */
   public static final int SP_TYPE_DOTCMD_UNKNOWN = 0;
   public static final int SP_TYPE_DOTCMD_RANGER = 1;
   public static final int SP_TYPE_DOTCMD_WISEMAN_OPTION = 2;
   public static final int SP_TYPE_DOTCMD_WISEMAN = 3;
   public static final int SP_TYPE_DOTCMD_FALCON = 4;
   public static final int SP_TYPE_DOTCMD_FALCON_OPTION = 5;
   public static final int SP_TYPE_DOTCMD_MANAGEMENT_MODULE = 6;
   public static final int SP_TYPE_DOTCMD_RAPTOR = 7;
   public static final int SP_TYPE_DOTCMD_RAPTOR_OPTION = 8;
   public static final int SP_TYPE_DOTCMD_MANAGEMENT_MODULE_SSL = 9;
   public static final int SP_TYPE_DOTCMD_RAPTOR_SSL = 10;


   public DCCommSession( SPCmdBase _base )
   {
      super( _base );
   }


   /**
    * Supported commands go first because initVSS consults them. If initSupportedCommands or
    * initVSS throws, the later steps are skipped, and their flags stay false so the next init call
    * retries them. Any step already done is not repeated.
    */
   public synchronized void init() throws SPException
   {
      if (!bSupportedCommandsInitialized)
      {
         initSupportedCommands();
      }
      if (!bVPDInitialized)
      {
         initVPD();
      }
      if (!bUUIDInitialized)
      {
         initUUID();
      }
      if (!bVSSInitialized)
      {
         initVSS();
      }
      if (model == null)
      {
         initMachineTypeModel();
      }
   }


   /**
    * The provider passed to the constructor is an SPCmdBase, so this cast matches what the session
    * was built with.
    */
   public SPCmdBase getBase()
   {
      return (SPCmdBase)provider;
   }

   public synchronized int getConnectedSPType()
   {
      // A result of SP_TYPE_DOTCMD_UNKNOWN leaves the value at 0, so the summary and heuristic
      // lookups run again on the next call.
      if (0 == connectedSPType)
      {
            try
            {
                connectedSPType = getConnectedSPTypeFromVSS();
ASMLog.verbose.println("DCCommSession.getConnectedSPType(): Got SP type from Vectored System Summary!");
            }
            catch (SPException spe)
            {
ASMLog.verbose.println( "DCCommSession.getConnectedSPType(): "
   + "Could NOT get SP type from Vectored System Summary : " + spe);

               // Reached when the summary is unsupported or its fetch fails; initVSS throws in
               // both cases.
               connectedSPType = getConnectedSPTypeHeuristically();
ASMLog.verbose.println("DCCommSession.getConnectedSPType(): Got SP type from heuristic approach!");
            }
ASMLog.verbose.println("DCCommSession.getConnectedSPType() is " + connectedSPType);
      }
      return connectedSPType;
   }

   /**
    * Any exception from initVSS propagates, and getConnectedSPType uses it to switch to the
    * heuristic.
    */
   private synchronized int getConnectedSPTypeFromVSS() throws SPException
   {
      if( !bVSSInitialized )
      {
         initVSS();
      }

      int retVal = SP_TYPE_DOTCMD_UNKNOWN;

ASMLog.verbose.println( "DCCommSession.getConnectedSPTypeFromVSS(): "
   + "Getting SP type from Vectored System Summary!" );
      // capability 99 marks an option card, 17 a Raptor-class card, 26 SSL command mode
      byte mpType = vss.getMgmtHardwareType();
      // Hardware type 2 is Ranger, 1 is Wiseman, 3 is Raptor when bit 17 is set and Falcon
      // otherwise, and 5 is the management module. Types 4 and any other value are unknown. For
      // type 3 with bits 17, 26 and 99 all set, the result is RAPTOR_SSL, because bit 26 is tested
      // before 99.
      switch( mpType )
      {
         case 2:
            retVal = SP_TYPE_DOTCMD_RANGER;
            break;
         case 1:
            if( vss.getCapabilities().getCapability( (short)99 ) )
            {
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): SP is an option card!" );
               retVal = SP_TYPE_DOTCMD_WISEMAN_OPTION;
            }
            else
            {
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): SP is NOT an option card!" );
               retVal = SP_TYPE_DOTCMD_WISEMAN;
            }
            break;
         case 3:
            if( vss.getCapabilities().getCapability( (short)17 ) )
            {
               if( vss.getCapabilities().getCapability( (short)26 ) )
               {
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): SP is an SSL command mode card!");
                  retVal = SP_TYPE_DOTCMD_RAPTOR_SSL;
               }
               else if( vss.getCapabilities().getCapability( (short)99 ) )
               {
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): SP is an option card!" );
                  retVal = SP_TYPE_DOTCMD_RAPTOR_OPTION;
               }
               else
               {
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): SP is NOT an option card!" );
                  retVal = SP_TYPE_DOTCMD_RAPTOR;
               }
            }
            else if( vss.getCapabilities().getCapability( (short)99 ) )
            {
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): SP is an option card!" );
               retVal = SP_TYPE_DOTCMD_FALCON_OPTION;
            }
            else
            {
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): SP is NOT an option card!" );
               retVal = SP_TYPE_DOTCMD_FALCON;
            }
            break;
         case 4:
            retVal = SP_TYPE_DOTCMD_UNKNOWN;
            break;
         case 5:
            if( vss.getCapabilities().getCapability( (short)26 ) )
            {
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): SP is an SSL command mode card!");
               retVal = SP_TYPE_DOTCMD_MANAGEMENT_MODULE_SSL;
            }
            else
            {
                  retVal = SP_TYPE_DOTCMD_MANAGEMENT_MODULE;
            }
            break;
         default:
ASMLog.verbose.println(
   "DCCommSession.getConnectedSPType(): Cannot determine SP type!");
            retVal = SP_TYPE_DOTCMD_UNKNOWN;
            break;
      }
      return retVal;
   }


   /**
    * The first matching test wins, and Ranger is the fallback when none match. This path never
    * yields a Raptor or SSL type. For example, an SP that supports SPC_NET_LINETYPE but not
    * SPC_POWER_OFF_NOW and neither earlier command gives WISEMAN_OPTION.
    */
   private synchronized int getConnectedSPTypeHeuristically()
   {
      int retVal = SP_TYPE_DOTCMD_UNKNOWN;

      if( getSupportedCommands().isSupportedCommand( Commands.SM_VPD ) )
      {
         retVal = SP_TYPE_DOTCMD_MANAGEMENT_MODULE;
      }
      else if( getSupportedCommands().isSupportedCommand( Commands.SPC_NET_DHCP_IP ) )
      {
         retVal = SP_TYPE_DOTCMD_FALCON;
      }
      else if( getSupportedCommands().isSupportedCommand( Commands.SPC_NET_LINETYPE ) )
      {
         if( !getSupportedCommands().isSupportedCommand( Commands.SPC_POWER_OFF_NOW ) )
         {
            retVal = SP_TYPE_DOTCMD_WISEMAN_OPTION;
         }
         else
         {
            retVal = SP_TYPE_DOTCMD_WISEMAN;
         }
      }
      else
      {
         retVal = SP_TYPE_DOTCMD_RANGER;
      }

      return retVal;
   }

   /**
    * Swallows the SPException and returns the empty set stored by initSupportedCommands, so a
    * failed fetch reads as "nothing supported" rather than an error.
    */
   public synchronized SupportedCommands getSupportedCommands()
   {
      if( !bSupportedCommandsInitialized )
      {
         try
         {
            initSupportedCommands();
         }
         catch( SPException spe )
         {
ASMLog.warning.println( "DCCommSession.getSupportedCommands() Caught " + spe );
         }
      }
      return supported;
   }

   public String getMachineType() throws SPException
   {
      return getMachineTypeModel().getType();
   }

   public synchronized MachineTypeModel getMachineTypeModel() throws SPException
   {
      if( null == model )
      {
         initMachineTypeModel();
      }

      return model;
   }


   protected void initSupportedCommands() throws SPException
   {
ASMLog.verbose.println( "DCCommSession.initSupportedCommands() entered" );
      try
      {
         supported = SupportedCommands.getSupportedCommands( (SPCmdBase)provider );
      }
      catch (SPException spe)
      {
ASMLog.verbose.println( "DCCommSession get of SupportedCommands failed" );
         // Stored before rethrowing so callers of getSupportedCommands get an empty set rather
         // than null.
         supported = new SupportedCommands();
         throw spe;
      }

      bSupportedCommandsInitialized = true;
   }


   protected void initVPD()
   {
      vpd = new VPDProvider( this );
      bVPDInitialized = true;
   }


   protected void initVSS() throws SPException
   {

ASMLog.verbose.println("LIB - COMM.DC -- DCCommSession.initVSS() entered.");
      // Checking support first turns a missing command into a CmdUnsupportedException instead of
      // sending it to the SP.
      if( getSupportedCommands().isSupportedCommand( Commands.SPC_VECTORED_SYS_SUMMARY ) )
      {
         vss = VectoredSystemSummary.getVectoredSystemSummary( getBase() );
         bVSSInitialized = true;
      }
      else
      {
         throw new CmdUnsupportedException( "SP does not support vectored system summary" );
      }

   }


   protected void initUUID()
   {

      // A failure is logged and leaves uuid null. The flag is still set below, so the UUID is not
      // requested again.
      try
      {
         byte[] cmd = SystemStatisticsFormatter.getUUIDCmd();
         cmd = ((SPCmdBase)provider).sendCommand( cmd );
         uuid = SystemStatisticsFormatter.getUUIDFromCmd( cmd );
ASMLog.info.println("DCCommSession::initUUID()  Got a UUID of " + IntelByteBuffer.BytesToString(uuid));
      }
      catch( SPException spx )
      {
         ASMLog.warning.println( "DCCommSession.initUUID() failed to get UUID with exception = " + spx );
         uuid = null;
      }
      bUUIDInitialized = true;
   }

   /**
    * The first four characters of the chassis machine model become the type and the rest become
    * the model; for "867712X" that gives "8677" and "12X". The string must be at least four
    * characters long. Unlike the other init steps, this one has no flag, so a failure leaves model
    * null and getMachineTypeModel retries.
    */
   protected void initMachineTypeModel() throws SPException
   {
      ChassisVPDProvider prov = new ChassisVPDProvider( this );
      ChassisVPD vpd = prov.getChassisVPD();
      model = new MachineTypeModel( vpd.machineModel().substring( 0, 4 ),
                                    vpd.machineModel().substring( 4 ) );
   }


   public byte getCurrentLoginPermissions() throws SPException
   {
      try
      {
         // The result is kept in the inherited field, so a response byte other than 0 or 1 returns
         // whatever an earlier call stored.
         byte[] cmd = CommandFormatter.format(
            Commands.SPC_DIALIN_PERMISSION );
         cmd = ((SPCmdBase)provider).sendCommand( cmd );
         if( CommandFormatter.validate( cmd ) )
         {
            byte [] data = CommandFormatter.getData( cmd );

            if( data != null )
            {
               // A response byte of 0 maps to permission value 3 and a byte of 1 maps to value 1.
               // Any other byte leaves the previous value in place. An SPException, including a
               // failed validation, resets it to 0.
               if (data[0] == 0)
               {
                  // read-write
                  currentSPLoginPermissions = 3;
ASMLog.info.println("DCCommSession::getCurrentLoginPermissions() : User has read-write access");
               }
               else if (data[0] == 1)
               {
                  // read-only
                  currentSPLoginPermissions = 1;
ASMLog.info.println("DCCommSession::getCurrentLoginPermissions() : User has read-only access");
               }
            }
         }
      }
      catch( SPException spx )
      {
         ASMLog.warning.println( "DCCommSession.getCurrentLoginPermissions() failed to get login permissions with exception = " + spx );
         currentSPLoginPermissions = 0;
      }

      return currentSPLoginPermissions;

   }


   /**
    * The first call may contact the SP twice: once to determine the type and once for the summary
    * inside initCapabilitiesForSP. Later calls reuse mCapabilities once it has been built for a
    * known type.
    */
   public boolean hasCapability( short index ) throws SPException
   {
      if( !bCapabilitiesForSPInitilaized )
      {
         initCapabilitiesForSP( getConnectedSPType() );
      }

      return mCapabilities.getCapability( index );
   }

   /**
    * When the summary is unavailable, an empty Capabilities becomes the base, so the wrapper sees
    * only what it adds plus bit 195.
    */
   private void initCapabilitiesForSP( int spType )
   {
      String logPrefix = "LIB - DC.COMM -- DCCommSession.initCapabilitiesForSP()";
      Capabilities setVal;
      if( !bVSSInitialized )
      {
         try
         {
            initVSS();
            setVal = vss.getCapabilities();
         }
         catch( SPException spe )
         {
            ASMLog.verbose.println( logPrefix + ": Could not initilialize Vectored System Summary" );
            setVal = new Capabilities();
         }
      }
      else
      {
         setVal = vss.getCapabilities();
      }

      // Set before the switch so that every wrapper, and the default raw set, reports capability
      // 195.
      setVal.setCapability( (short)195 );

      switch( spType )
      {
         case SP_TYPE_DOTCMD_RANGER:
            mCapabilities = new RangerCapabilities( setVal );
            bCapabilitiesForSPInitilaized = true;
            break;
         case SP_TYPE_DOTCMD_WISEMAN_OPTION:
            mCapabilities = new WisemanCapabilities( setVal, true );
            bCapabilitiesForSPInitilaized = true;
            break;
         case SP_TYPE_DOTCMD_WISEMAN:
            mCapabilities = new WisemanCapabilities( setVal );
            bCapabilitiesForSPInitilaized = true;
            break;
         case SP_TYPE_DOTCMD_FALCON:
            mCapabilities = new FalconCapabilities( setVal );
            bCapabilitiesForSPInitilaized = true;
            break;
         case SP_TYPE_DOTCMD_FALCON_OPTION:
            mCapabilities = new FalconCapabilities( setVal, true );
            bCapabilitiesForSPInitilaized = true;
            break;
         case SP_TYPE_DOTCMD_MANAGEMENT_MODULE:
            mCapabilities = new ManagementModuleCapabilities( setVal );
            bCapabilitiesForSPInitilaized = true;
            break;
         case SP_TYPE_DOTCMD_RAPTOR:
            mCapabilities = new RaptorCapabilities( setVal );
            bCapabilitiesForSPInitilaized = true;
            break;
         case SP_TYPE_DOTCMD_RAPTOR_OPTION:
            mCapabilities = new RaptorCapabilities( setVal, true );
            bCapabilitiesForSPInitilaized = true;
            break;
         // MANAGEMENT_MODULE_SSL, RAPTOR_SSL and UNKNOWN arrive here. They use the raw set without
         // setting the flag, so this method runs again on the next hasCapability call.
         default:
            mCapabilities = setVal;
            break;
      }
   }


}
