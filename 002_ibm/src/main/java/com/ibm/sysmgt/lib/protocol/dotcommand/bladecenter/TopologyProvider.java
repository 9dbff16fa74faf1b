package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.AbstractCardInformation;
import com.ibm.sysmgt.lib.bladecenter.BaseCardInformation;
import com.ibm.sysmgt.lib.bladecenter.BladeAssembly;
import com.ibm.sysmgt.lib.bladecenter.TopologyProviderInterface;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

public class TopologyProvider implements TopologyProviderInterface
{
	public TopologyProvider( DCBladeCenterFactory _factory )
	{
		factory = _factory;
		session = ( DCCommSession ) factory.getSession();
		response = null;
		
		// The designed reader is used only when the service processor lists the blade topology
		// command; otherwise the descriptors are derived through the factory.
		if( session.getSupportedCommands().isSupportedCommand( Commands.SPC_CHASSIS_BLADE_TOPOLOGY ))
		{
			if( ASMLog.getVerboseEnabled() )
				ASMLog.verbose.println( "LIB - DC.BC -- TopologyProvider::TopologyProvider() using DesignedBladeDescriptorReader." );
			reader = new DesignedBladeDescriptorReader( session );
		}
		else
		{
			reader = new HackBladeDescriptorReader( factory );
			if( ASMLog.getVerboseEnabled() )
				ASMLog.verbose.println( "LIB - DC.BC -- TopologyProvider::TopologyProvider() using HackBladeDescriptorReader." );
		}

		// Daughter card data always comes from the factory-based provider, whichever reader was
		// chosen.
		daughterCardProvider = new HackDaughterCardInfoProvider( factory );
	}

	/**
	 * Gets the number of management modules supported by the chassis.
	 * 
	 * @return the number of supported management modules.
	 */
	public int getManagementModuleSupportedCount() throws SPException
	{
		// Counts are read as signed bytes, so a byte of 128 or more would come back negative.
		int mmSupported = getResponse()[ OFFSET_MANAGEMENT_MODULES_SUPPORTED ];
		
		if( ASMLog.getVerboseEnabled() )
		{
			StringBuffer sb = new StringBuffer( "LIB - DC.BC -- TopologyProvider.getManagementModuleSupportedCount() supported = " );
			sb.append( mmSupported );
			ASMLog.verbose.println( sb.toString() );
		}
		
		return mmSupported;
	}
	
	/**
	 * Gets number of management modules installed on chassis.
	 * 
	 * @return number of management modules currently installed on chassis
	 */
	public int getManagementModuleInstalledCount() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_MANAGEMENT_MODULES_INSTALLED;
		
		// Response versions below 2 use a shorter layout, so every field after the media tray
		// count sits at a smaller V1_ offset.
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 )
			offset = V1_OFFSET_MANAGEMENT_MODULES_INSTALLED;
		
		return CommandFormatter.numberOfBitsTurnedOn( data[ offset ] );
	}

	/**
	 * Gets boolean array indicating if the corresponding management module is
	 * currently installed on chassis. true denotes that management module is
	 * currently installed.
	 * 
	 * @return boolean array, where true means corresponding MM slot is occupied
	 */
	public boolean[] getManagementModuleInstalled() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_MANAGEMENT_MODULES_INSTALLED;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 )
			offset = V1_OFFSET_MANAGEMENT_MODULES_INSTALLED;
		
		byte bMasks[] = new byte[ 1 ];
		bMasks[ 0 ] = data[ offset ];
		// The result is limited to the supported count, so bits above it in the mask are ignored.
		return CommandFormatter.getBooleanArrayForBitMask( bMasks, getManagementModuleSupportedCount() );
	}

	/**
	 * Gets the slot currently occupied by the active management module.
	 * 
	 * @return slot number currently occupied by active management module
	 */
	public int getActiveManagementModule() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_MANAGEMENT_MODULE_ACTIVE;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 ) 
			offset = V1_OFFSET_MANAGEMENT_MODULE_ACTIVE;
		
		return data[ offset ];
	}

	/**
	 * Gets the slot currently occupied by the redundant management module. 0 (zero)
	 * is returned if no redundant management module is installed.
	 * 
	 * @return slot number currently occupied by the redundant management module.
	 */
	public int getRedundantManagementModule() throws SPException
	{
		byte[] cmd = CommandFormatter.format( Commands.MM_REDUNDANT_SLOT );
		cmd = session.getBase().sendCommand( cmd );
		
		// A failed validation throws from validate, so the throw below is not reached; callers
		// always get a value or an exception.
		if( CommandFormatter.validate( cmd ))
			return IntelByteBuffer.ReadUCHAR( CommandFormatter.getData( cmd ), 0 );
		
        throw new CmdFailedException( "unreachable statement" );
	}
	
	/**
	 * Gets the array describing the status of all MM slots.
	 * 
	 * @return array describing the status of all MM slots.
	 */
	public byte[] getMMStatus() throws SPException
	{
		boolean[] bInstalled = getManagementModuleInstalled();
		
		if( ASMLog.getVerboseEnabled() )
		{
			StringBuffer sb = new StringBuffer( "LIB - DC.BC -- TopologyProvider.getMMStatus() number of MM slots = " );
			sb.append( bInstalled.length );
			ASMLog.verbose.println( sb );
		}
		
		int length = bInstalled.length;
		byte[] status = new byte[ length ];
		int i;
		
		// mark off present modules.
		for( i = 0; i < length; i++ )
		{
			if( bInstalled[ i ])
				status[ i ] = 1;
		}
		
		// mark active.
		int activeSlot = getActiveManagementModule();
		// Slot numbers are 1-based, so slot 1 maps to status[0]; an active slot of 0 or above the
		// supported count throws ArrayIndexOutOfBoundsException.
		status[ activeSlot - 1 ] = 5;

		// mark redundant.
		int redundantSlot = getRedundantManagementModule();
		// Zero means no redundant module, so the status array is left as it is in that case.
		if( 0 != redundantSlot )
			status[ redundantSlot - 1 ] = 3;

		if( ASMLog.getVerboseEnabled() )
		{
			StringBuffer sb = new StringBuffer( "LIB - DC.BC -- TopologyProvider.getMMStatus() " );
			
			for( i = 0; i < length; i++ )
			{
				sb.append( " - slot " );
				sb.append( i + 1 );
				sb.append( " status = " );
				sb.append( getDebugStringForMMStatus( status[ i ] ));
			}
			
			ASMLog.verbose.println( sb );
		}
		
		return status;
	}
	
	/**
	 * Gets the number of processor blades supported by the chassis.
	 * 
	 * @return the number of supported processor blades.
	 */
	public int getProcessorModuleSupportedCount() throws SPException
	{
		return getResponse()[ OFFSET_SLOT_SUPPORTED ];
	}
	
	/**
	 * Gets number of processor blades installed on chassis.
	 * 
	 * @return the number of installed processor blades.
	 */
	public int getProcessorModuleInstalledCount() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_SLOT_INSTALLED;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 )
			offset = V1_OFFSET_SLOT_INSTALLED;
		
		int count = 0;
		for( int i = 0; i < LENGTH_SLOT_INSTALLED; ++i )
			count += CommandFormatter.numberOfBitsTurnedOn( data[ offset + i ] );
		
		return count;
	}

	/**
	 * Gets boolean array indicating if the corresponding processor blade is
	 * currently installed in a slot of the chassis.
	 * 
	 * @return boolean array, where true indicates a processor blade installed in slot
	 */
	public boolean[] getProcessorModuleInstalled() throws SPException
	{
		byte[] data = getResponse();
		int offsetSlotInstalled = OFFSET_SLOT_INSTALLED;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 )
			offsetSlotInstalled = V1_OFFSET_SLOT_INSTALLED;
		
		// the installed mask spans 4 bytes; copy them starting from the
		// last byte of the field.
		int dataIndex = offsetSlotInstalled + LENGTH_SLOT_INSTALLED - 1;
  		
  		byte bMasks[] = new byte[ LENGTH_SLOT_INSTALLED ];
  		for( int i = 0; i < LENGTH_SLOT_INSTALLED; ++i, --dataIndex )
			bMasks[ i ] = data[ dataIndex ];
  		
		// limit the result to the number of supported processor blade slots.
		return CommandFormatter.getBooleanArrayForBitMask( bMasks, getProcessorModuleSupportedCount() );
	}
	
	/**
	 * Returns the card cached for a 1-based slot; a card that spans several slots is found from
	 * any of them.
	 */
	public AbstractCardInformation getCardInformation( byte slot ) throws SPException
	{
		// check cache. 
		if( cardInformationMap.isEmpty() )
		{
			if( ASMLog.getInfoEnabled() )
				ASMLog.info.println( "LIB - DC.BC -- TopologyProvider.getCardInformation() need to build cache." );
				
			buildCardInfoCaches();
		}
		
		// if not in cache, throw exception.
		Object key = new Integer( slot );
		// The range check runs after the cache build, so an out-of-range slot can still cost a
		// full topology and descriptor read on first use.
		if (( 0 >= slot ) || ( getProcessorModuleSupportedCount() < slot ))
			throw new DataInvalidException( "slot out of range" );

		if( !cardInformationMap.containsKey( key ))
		{
			if( ASMLog.getInfoEnabled() )
			{
				StringBuffer sb = new StringBuffer( "LIB - DC.BC -- TopologyProvider.getCardInformation(" );
				sb.append( slot );
				sb.append( ") nothing cached." );
				ASMLog.info.println( sb );
			}
			
			throw new ComponentNotInstalledException( "no information cached." );
		}

		// return info.
		return (AbstractCardInformation) cardInformationMap.get( key );
	}
	
	/**
	 * Returns the live values view of the assembly map, so callers see later changes to the cache.
	 */
	public Collection getBladeAssembly() throws SPException
	{
		// check cache. 
		if( bladeAssemblyMap.isEmpty() )
		{
			// This line logs without checking getInfoEnabled(), unlike the other log calls.
			ASMLog.info.println( "LIB - DC.BC -- TopologyProvider.getBladeAssembly() need to build cache." );
			buildCardInfoCaches();
			
			if( ASMLog.getVerboseEnabled() )
			{
				ASMLog.verbose.println( "LIB - DC.BC -- TopologyProvider.getBladeAssembly() successfully built cache." );
				AbstractCardInformation.printOn( bladeAssemblyMap.values(), ASMLog.verbose );
			}
		}
		
		return bladeAssemblyMap.values();
	}
	
	/**
	 * Looks up the assembly by the slot it was filed under; other slots that only its cards span
	 * are not keys here.
	 */
	public BladeAssembly getBladeAssembly( byte slot ) throws SPException
	{
		String logPrefix = new StringBuffer().append( "LIB - DC.BC -- TopologyProvider.getBladeAssembly(" ).append( slot ).append( ")" ).toString();
		
		// check cache. 
		if( bladeAssemblyMap.isEmpty() )
		{
			if( ASMLog.getInfoEnabled() )
				ASMLog.info.println( new StringBuffer().append( logPrefix ).append( " need to build cache." ).toString() );
			
			buildCardInfoCaches();
		}
		
		// if not in cache, throw exception.
		Object key = new Integer( slot );
		if (( 0 >= slot ) || ( getProcessorModuleSupportedCount() < slot ))
			throw new DataInvalidException( "slot out of range" );

		if( !bladeAssemblyMap.containsKey( key ))
		{
			if( ASMLog.getInfoEnabled() )
				ASMLog.info.println( new StringBuffer().append( logPrefix ).append( " nothing cached." ).toString() );
			
			throw new ComponentNotInstalledException( "no information cached." );
		}

		// return info.
		BladeAssembly assembly = ( BladeAssembly ) bladeAssemblyMap.get( key );
		// This logs on every successful lookup whether or not verbose logging is on.
		ASMLog.verbose.println( new StringBuffer().append( logPrefix ).append( " will return the following assembly:" ).toString() );
		AbstractCardInformation.printOn( assembly, ASMLog.verbose );
		
		return assembly;
	}

	public int getSwitchModuleSupportedCount() throws SPException
	{
		return getResponse()[ OFFSET_SWITCH_MODULES_SUPPORTED ];
	}

	public int getSwitchModuleInstalledCount() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_SWITCH_MODULES_INSTALLED;
		int switchSize = LENGTH_SWITCH_MODULES_INSTALLED;
		
		// Version 1 responses carry a one-byte switch mask at offset 28; later ones carry two
		// bytes at offsets 29 and 30.
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 ) {
			offset = V1_OFFSET_SWITCH_MODULES_INSTALLED;
			switchSize = V1_LENGTH_SWITCH_MODULES_INSTALLED;
		}
		
		int count = 0;
		for( int i = 0; i < switchSize; ++i )
			count += CommandFormatter.numberOfBitsTurnedOn( data[ offset + i ] );
		
		return count;
	}

	public boolean[] getSwitchModuleInstalled() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_SWITCH_MODULES_INSTALLED;
		int switchSize = LENGTH_SWITCH_MODULES_INSTALLED;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 ) {
			offset = V1_OFFSET_SWITCH_MODULES_INSTALLED;
			switchSize = V1_LENGTH_SWITCH_MODULES_INSTALLED;
		}
		
		// Moves offset to the last byte of the field so the copy below runs backwards, as for
		// processor slots; with version 2 or later this reads byte 30 then byte 29.
		offset += switchSize - 1 ;
  		byte bMasks[] = new byte[ switchSize ];
  		
        for( int i = 0; i < switchSize; i++ )
			bMasks[ i ] = data[ offset-i ];
        

		return CommandFormatter.getBooleanArrayForBitMask( bMasks, getSwitchModuleSupportedCount() );
	}
	
	public int getPowerModuleSupportedCount() throws SPException
	{
		return getResponse()[ OFFSET_POWER_MODULES_SUPPORTED ];
	}

	/**
	 * Gets number of power modules installed on chassis.
	 * 
	 * @return number of power modules currently installed on chassis
	 */
	public int getPowerModuleInstalledCount() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_POWER_MODULES_INSTALLED;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 )
			offset = V1_OFFSET_POWER_MODULES_INSTALLED;

		return CommandFormatter.numberOfBitsTurnedOn( data[ offset ] );
	}

	/**
	 * Gets boolean array indicating if the corresponding power module is
	 * currently installed on chassis. true means power module is installed 
	 * in slot.
	 * 
	 * @return boolean array, where true indicates power module is installed in slot.
	 */
	public boolean[] getPowerModuleInstalled() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_POWER_MODULES_INSTALLED;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 )
			offset = V1_OFFSET_POWER_MODULES_INSTALLED;
		
  		byte bMasks[] = new byte[ 1 ];
		bMasks[ 0 ] = data[ offset ];
		return CommandFormatter.getBooleanArrayForBitMask( bMasks, getPowerModuleSupportedCount() );
	}

	/**
	 * Gets the number of blower modules supported by the chassis.
	 * 
	 * @return the number of supported blower modules.
	 */
	public int getBlowerModuleSupportedCount() throws SPException
	{
		byte[] response = getResponse();
		
		// In the version 1 layout there is no separate fan pack byte before this field, so the
		// blower count sits one byte earlier, at offset 23.
		if( response[ OFFSET_RESPONSE_VERSION ] < 2 )
			return response[ V1_OFFSET_BLOWER_MODULES_SUPPORTED ];
		
		return response[ OFFSET_BLOWER_MODULES_SUPPORTED ];
	}

	/**
	 * Gets number of 'blower' modules installed on chassis.
	 * 
	 * @return number of blower modules currently installed on chassis
	 */
	public int getBlowerModuleInstalledCount() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_BLOWER_MODULES_INSTALLED;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 )
			offset = V1_OFFSET_BLOWER_MODULES_INSTALLED;

		return CommandFormatter.numberOfBitsTurnedOn( data[ offset ] );
	}

	/**
	 * Gets boolean array indicating if the corresponding 'blower' module is
	 * currently installed on chassis. true means blower module is installed 
	 * in slot.
	 * 
	 * @return boolean array, where true indicates blower module is installed in slot.
	 */
	public boolean[] getBlowerModuleInstalled() throws SPException
	{
		byte[] data = getResponse();
		int offset = OFFSET_BLOWER_MODULES_INSTALLED;
		
		if( data[ OFFSET_RESPONSE_VERSION ] < 2 )
			offset = V1_OFFSET_BLOWER_MODULES_INSTALLED;
		
		byte bMasks[] = new byte[ 1 ];
		bMasks[ 0 ] = data[ offset ];
		
		return CommandFormatter.getBooleanArrayForBitMask( bMasks, getBlowerModuleSupportedCount() );
	}

	/******************************************************************************************
	 * 
	 * Internal. Section.
	 * 
	 *****************************************************************************************/
	/** parent factory. */
	protected final DCBladeCenterFactory factory;
	
	/** the server session. */
	protected final DCCommSession session;
	
	/** The topology response buffer. */
	protected byte[] response;
	
	/** the reader response for blade assembly information. */
	protected final BladeDescriptorReader reader;
	
	/** the class that adds daughter card information to the assemblies. */
	protected final DaughterCardInfoProviderInterface daughterCardProvider;
	
	/** Maps caching card information and blade assemblies by slot. */
	protected final TreeMap cardInformationMap = new TreeMap(); 
	protected final TreeMap bladeAssemblyMap = new TreeMap(); 

	/** Offsets and lengths within the topology response. V1_ values apply to response version below 2. */
	protected static final int OFFSET_RESPONSE_VERSION    	           = 0;	
	protected static final int OFFSET_TOPOLOGY_TYPE       	           = 1;
	protected static final int OFFSET_NAME        			           = 2;
	protected static final int OFFSET_SLOT_SUPPORTED                   = 18;
	protected static final int OFFSET_SWITCH_MODULES_SUPPORTED         = 19;
	protected static final int OFFSET_MANAGEMENT_MODULES_SUPPORTED     = 20;
	protected static final int OFFSET_POWER_MODULES_SUPPORTED          = 21;
	protected static final int OFFSET_FAN_PACKS_SUPPORTED              = 22;
	protected static final int OFFSET_MEDIA_TRAYS_SUPPORTED            = 23;
	protected static final int V1_OFFSET_MEDIA_TRAYS_SUPPORTED         = 22;
	protected static final int OFFSET_BLOWER_MODULES_SUPPORTED         = 24;
	protected static final int V1_OFFSET_BLOWER_MODULES_SUPPORTED      = 23;
	protected static final int OFFSET_SLOT_INSTALLED                   = 25;
	protected static final int V1_OFFSET_SLOT_INSTALLED                = 24;
	protected static final int LENGTH_SLOT_INSTALLED				   = 4;
	protected static final int OFFSET_SWITCH_MODULES_INSTALLED         = 29;
	protected static final int V1_OFFSET_SWITCH_MODULES_INSTALLED      = 28;
	protected static final int LENGTH_SWITCH_MODULES_INSTALLED		   = 2;
	protected static final int V1_LENGTH_SWITCH_MODULES_INSTALLED	   = 1;
	protected static final int OFFSET_MANAGEMENT_MODULES_INSTALLED     = 31;
	protected static final int V1_OFFSET_MANAGEMENT_MODULES_INSTALLED  = 29;
	protected static final int OFFSET_POWER_MODULES_INSTALLED          = 32;
	protected static final int V1_OFFSET_POWER_MODULES_INSTALLED       = 30; 
	protected static final int OFFSET_FAN_PACKS_INSTALLED              = 33;
	protected static final int OFFSET_MEDIA_TRAYS_INSTALLED            = 34;
	protected static final int V1_OFFSET_MEDIA_TRAYS_INSTALLED         = 31;
	protected static final int OFFSET_BLOWER_MODULES_INSTALLED         = 35;
	protected static final int V1_OFFSET_BLOWER_MODULES_INSTALLED      = 32;
	protected static final int OFFSET_MANAGEMENT_MODULE_ACTIVE         = 36;
	protected static final int V1_OFFSET_MANAGEMENT_MODULE_ACTIVE      = 33;
	protected static final int OFFSET_KVM_OWNER            	           = 37;
	protected static final int V1_OFFSET_KVM_OWNER          	       = 34;
	protected static final int OFFSET_CDROM_OWNER         			   = 38;
	protected static final int V1_OFFSET_CDROM_OWNER        		   = 35;
	protected static final int OFFSET_CHASSIS_TYPE         			   = 39;
	protected static final int OFFSET_CHASSIS_SUBTYPE        		   = 40;
	
	/**
	 * Status codes match those set in getMMStatus(): 0 absent, 1 present, 3 redundant, 5 active.
	 */
	protected static final String getDebugStringForMMStatus( byte status )
	{
		switch ( status ) {
			case 0:
				return ( "MM_PRESENT_NOT" );
			case 1:
				return ( "MM_PRESENT" );
			case 3:
				return ( "MM_PRESENT_REDUNDANT" );
			case 5:
				return ( "MM_PRESENT_ACTIVE" );
		}
		
		return ( "UNKNOWN" );
	}

	/**
	 * Returns the topology response, reading it from the service processor on
	 * first use. Defers exception handling to higher level caller.
	 * 
	 * @throws SPException if error occurs contacting service processor.
	 */
	protected byte[] getResponse() throws SPException
	{
		// The response is read once and then kept, so later changes to the chassis are not seen by
		// this instance.
		if( null == response )
			response = readTopology();
		
		return response;
	}
	
	/**
	 * Reads topology information from the service processor.
	 * 
	 * @return server response data.
	 */
	protected byte[] readTopology() throws SPException
	{
		byte[] cmd = CommandFormatter.format( Commands.SPC_CHASSIS_TOPOLOGY );
		cmd = session.getBase().sendCommand( cmd );

		// Only validated replies are returned; a failed reply throws from validate, so the lines
		// below are not reached.
		if( CommandFormatter.validate( cmd ))
			return CommandFormatter.getData( cmd );
		
        ASMLog.error.println( "Unreachable Statement Reached." );
        CmdFailedException cfe = new CmdFailedException();
        cfe.printStackTrace( ASMLog.error );
        throw cfe;		
	}
	
	int[] getProcessorBladePresentSet() throws SPException
	{
		// from install info, create array of occupied slot numbers.
		int[] slots = new int[ getProcessorModuleInstalledCount() ];
		boolean[] bInstalled = getProcessorModuleInstalled();
		
		int i;
		int numInstalled = bInstalled.length;
		int numSlots = 0;
		int numPresent = slots.length;
		for( i = 0; i < numInstalled; ++i )
		{
			// Stops early once as many slots are found as bits were counted, so the array is never
			// written past its end.
			if( numSlots < numPresent )
			{
				if( bInstalled[ i ])
					slots[ numSlots++ ] = i + 1;
			}
			else
				break;
		}

		// Fewer slots found than bits counted means some set bits lie past the supported slot
		// count, which getBooleanArrayForBitMask cuts off.
		if( numSlots != numPresent )
		{
			if( ASMLog.getWarningEnabled() )
			{
				StringBuffer sb = new StringBuffer( "LIB - DC.BC -- TopologyProvider.getProcessorBladePresentSet() " );
				sb.append( "number of slots expected = " );
				sb.append( numPresent );
				sb.append( ", number received = " );
				sb.append( numSlots );
				ASMLog.warning.println( sb );
			}
			
			throw new DataLengthMiscompareException( "mismatch install count, boolean slot presence" );
		}
		
		return slots;
	}

	/**
	 * Parent and child links must exist first, because daughter cards are added to the assemblies
	 * in bladeAssemblyMap.
	 */
	protected void buildCardInfoCaches() throws SPException
	{
		buildParentChildAssociations();
		buildDaughterCardInformation();
	}

	protected void buildParentChildAssociations() throws SPException
	{
		// get information from low level associations.
		StringBuffer sb = null;
		boolean bVerbose = ASMLog.getVerboseEnabled();
		Collection assemblies = reader.getDescriptorForPresentSlot( getProcessorBladePresentSet() );
		if( bVerbose )
		{
			sb = new StringBuffer( "LIB - DC.BC -- TopologyProvider.buildParentChildAssociations() number of assemblies = " );
			sb.append( assemblies.size() );
			ASMLog.verbose.println( sb );
		}
		
		// generate bladeassembly objects from associations.
		Iterator iterator = assemblies.iterator();
		BladeDescriptorRecord[] records = null;
		BladeAssembly assembly = null;
		AbstractCardInformation card = null;
		BladeDescriptorRecord descriptor = null;
		int numRecords = 0;
		int count = 0;
		int presentSlot = 0;
		
		while( iterator.hasNext() )
		{
			// get next assembly.
			records = ( BladeDescriptorRecord[] ) iterator.next();
			numRecords = records.length;
			count = 0;
			
			if( bVerbose )
			{
				sb = new StringBuffer( "LIB - DC.BC -- TopologyProvider.buildParentChildAssociations() starting assembly," );
				sb.append( " number of descriptors = " );
				sb.append( numRecords );
				ASMLog.verbose.println( sb );
			}

			// instantiate new parent assembly.
			assembly = new BladeAssembly( ( byte ) 0 );
			
			// The do/while reads records[0] before any length check, so an empty record array
			// throws ArrayIndexOutOfBoundsException.
			do
			{
				// get descriptor.
				descriptor = records[ count ];
				
				// build card info.
				card = new BaseCardInformation( descriptor.presentSlot, descriptor.startSlot, descriptor.endSlot );
				card.setComponentFunction( descriptor.typeCode );
				
				// record card info in assembly.
				assembly.addChild( card );
				
				// cache information for fast lookups.
				cacheCardInfo( card );
					
			} while( ++count < numRecords );
			
			presentSlot = assembly.getPresentSlot();
			
			if( bVerbose )
			{
				sb = new StringBuffer( "LIB - DC.BC -- TopologyProvider.buildParentChildAssociations() finished assembly " );
				sb.append( "at present slot = " );
				sb.append( presentSlot );
				ASMLog.verbose.println( sb );
			}
						
			// An assembly with the same present slot as an earlier one replaces it in the map.
			bladeAssemblyMap.put( new Integer( presentSlot ), assembly );
		}

		if( ASMLog.getInfoEnabled() )
			ASMLog.info.println( "LIB - DC.BC -- TopologyProvider.buildParentChildAssociations() exiting." );
	}

	/**
	 * The provider gets the live values view, so it works on the cached assemblies themselves.
	 */
	protected void buildDaughterCardInformation() throws SPException
	{
		Collection c = bladeAssemblyMap.values();
		daughterCardProvider.addDaughterCards( c );
	}
	
	/**
	 * Puts the card information object in the cache under every slot it spans.
	 * 
	 * @param cardInfo
	 *            card information object.
	 */
	protected void cacheCardInfo( AbstractCardInformation cardInfo )
	{
		Object key;
		int startSlot = cardInfo.getStartSlot();
		int endSlot = cardInfo.getEndSlot();
		
		// Every slot from start to end maps to the same object; e.g. start 3 and end 4 store the
		// card under keys 3 and 4. When end is below start, only the start slot is stored.
		do
		{
			key = new Integer( startSlot );
			// A later card spanning the same slot overwrites the earlier entry.
			cardInformationMap.put( key, cardInfo );
			
		} while( ++startSlot  <= endSlot );
	}
}
