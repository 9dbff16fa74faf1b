/*
 * Builds blade descriptor records for requested slots without sending the topology command. It
 * combines three sources: the topology provider's processor-module-installed flags, the bus-member
 * device table and each slot's blade summary. For each slot that is installed and has both a
 * device table entry and a summary, makeRecords turns the entry's box ID and the summary's
 * expansion type into one array of records, laid out as a processor blade followed by extra
 * records. The topology provider and the device table are fetched on first use and reused
 * afterwards. Slots that fail any step are skipped with a warning, so the result can hold fewer
 * arrays than slots requested.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.comm.SysInterconnectFactory;
import com.ibm.sysmgt.lib.comm.dotcommand.DeviceTableEntry;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class HackBladeDescriptorReader implements BladeDescriptorReader
{


   /**
    * Slots that are not installed or that fail a lookup are skipped, so a single-slot query for
    * such a slot gets an empty collection and ends in CmdFailedException.
    */
   public BladeDescriptorRecord[] getDescriptorForPresentSlot( int slot )
      throws SPException 
   {
      Collection c = getDescriptorForPresentSlot( new int[]{ slot } );
      if ( 1 != c.size() )
      {
         if ( ASMLog.getWarningEnabled() )
         {
            StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackBladeDescriptorReader.getDescriptorForPresentSlot() expected one result, received ");
            sb.append( c.size() );
            ASMLog.warning.println( sb );
         }
         throw new CmdFailedException("got more/less than we asked for, something is wrong");
      }
      Iterator i = c.iterator();
      return (BladeDescriptorRecord[])i.next();
   }//end getDescriptorForPresentSlot( int )


   public Collection getDescriptorForPresentSlot( int[] slots )
      throws SPException 
   {
      int count = slots.length;
      boolean bVerbose = ASMLog.getVerboseEnabled();
      boolean bInfo = ASMLog.getInfoEnabled();
      String logPrefix = "LIB - DC.BC -- HackBladeDescriptorReader.getDescriptorForPresentSlot() ";
      StringBuffer sb = null;
      if ( ASMLog.getInfoEnabled() )
      {
         sb = new StringBuffer(logPrefix);
         sb.append(" number of slots to query = ");
         sb.append(count);
         ASMLog.info.println( sb );
      }
      // The flags array is indexed from zero while slot numbers start at one, hence slot - 1
      // below; slot 1 reads element 0.
      boolean[] bPBInstalled = getTopologyProvider().getProcessorModuleInstalled();
      //create a collection for the result
      ArrayList list = new ArrayList( count );
      byte slot = 0;
      BladeSummary bs = null;
      DeviceTableEntry entry = null;
      for( int i = 0; i < count; ++i )
      {
         // The slot is narrowed to a byte to match the device table and summary lookups.
         slot = (byte)slots[i];
         if ( !bPBInstalled[slot - 1] )
         {
            if ( ASMLog.getWarningEnabled() )
            {
               sb = new StringBuffer(logPrefix);
               sb.append(slot);
               sb.append(" is not installed.  Skipping...");
               ASMLog.warning.println( sb ); 
            }
            continue;
         }
         try
         {
            // A failed lookup is logged and the slot is skipped, so the remaining slots are still
            // processed.
            entry = getDeviceTableEntryForSlot( slot );
         }
         catch( SPException spe )
         {
            if ( ASMLog.getWarningEnabled() )
            {
               sb = new StringBuffer(logPrefix);
               sb.append(slot);
               sb.append(" failed to get DeviceTableEntry.  Skipping...");
               ASMLog.warning.println( sb ); 
            }
            continue;
         }
         try
         {
            bs = factory.getBladeSummary( slot );
         }
         catch ( SPException spe )
         {
            if ( ASMLog.getWarningEnabled() )
            {
               sb = new StringBuffer(logPrefix);
               sb.append(slot);
               sb.append(" failed to get BladeSummary.  Skipping...");
               ASMLog.warning.println( sb ); 
            }
            continue;
         }
         // Adds one array per successful slot, in request order.
         list.add( makeRecords( entry, bs ) );
      }
      return list;
   }//end getDescriptorForPresentSlot( int[] )



   /**
    * The provider is fetched from the factory on the first call and the cached instance is
    * returned on every later call.
    */
   protected final TopologyProvider getTopologyProvider()
      throws SPException
   {
      if ( null == provider )
      {
         provider = factory.getTopologyProvider( false );
      }
      return provider;
   }

   protected final DeviceTableEntry getDeviceTableEntryForSlot( byte slot )
      throws ComponentNotInstalledException, SPException 
   { 
      // Bus members are fetched once, on the first lookup, through the interconnect for the
      // factory's session; the array is then reused for all later slots.
      if ( null == deviceTableEntries )
      {
         if ( ASMLog.getInfoEnabled() )
         {
            ASMLog.info.println("LIB - DC.BC -- HackBladeDescriptorReader.getDeviceTableEntryForSlot() need to build cache.");
         }
         SysInterconnectFactory interconnect = SysInterconnectFactory.getSysInterconnectFactoryForCommSession( factory.getSession() );
         deviceTableEntries = interconnect.getBusMembers(  true );
      }
      //linear search
      for( int i = 0; i < deviceTableEntries.length; ++i )
      {
         // The first entry whose slot number matches is returned; no match ends in
         // ComponentNotInstalledException.
         if ( deviceTableEntries[i].getSlotNumber() == slot )
         {
            return deviceTableEntries[i];
         }
      }
      if ( ASMLog.getWarningEnabled() )
      {
         StringBuffer sb = new StringBuffer();
         sb.append("LIB - DC.BC -- HackBladeDescriptorReader.getDeviceTableEntryForSlot() unable to find slot ");
         sb.append(slot);
         ASMLog.warning.println( sb );
      }
      throw new ComponentNotInstalledException( "No device in table for slot #" + slot );
   }




	/**
	 * Returns the processor blade record first, then an optional I/O card record, then an optional
	 * expansion record, each in the slot after the previous one. For example, box ID 16 in slot 3
	 * with expansion type 1 gives slot 3 type 4, slot 4 type 4 with present slot 0xFF, and slot 5
	 * type 35.
	 */
	protected static final BladeDescriptorRecord[] makeRecords( final DeviceTableEntry entry, final BladeSummary summary )
	{
      ArrayList list = new ArrayList();
      byte slot = (byte)entry.getSlotNumber();
      BladeDescriptorRecord record = new BladeDescriptorRecord( slot );
      if ( ASMLog.getInfoEnabled() )
      {
         StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackBladeDescriptorReader.makeRecords() ");
         sb.append(slot);
         sb.append(" creating fake record for PB.");
         ASMLog.info.println(sb);
      }
      //pbs are not "auto-expanded"
      list.add( record );
      // The record is already in the list, so setting its type code below changes the listed
      // entry. An unmatched box ID leaves the type code as the constructor set it.
      switch( entry.getBoxID() )
      {
         case 7:
         case 8:
            //fudge as a pb with kvm and no removable media 
            record.typeCode = 2;
         break;
			case 9:
            //fudge as pb with removable media.
            record.typeCode = 6;
         break;
			case 16:
            //fudge io planar as main board only.
            record.typeCode = 4;
				// The slot counter advances, so the I/O card record and any expansion record after
				// it take the following slots.
				++slot;
            if ( ASMLog.getVerboseEnabled() )
            {
               StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackBladeDescriptorReader.makeRecords() ");
               sb.append(slot);
               sb.append(" creating a record for an IO card.");
               ASMLog.verbose.println(sb);
            }
            //io card is not auto-expanded
            record = new BladeDescriptorRecord( (byte)4, (byte)0XFF, slot, slot );
				//type code, present slot, start slot, end slot
				list.add( record );
         break;
         default:
            if ( ASMLog.getWarningEnabled() )
            {
               StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackBladeDescriptorReader.makeRecords() ");
               sb.append(slot);
               sb.append(" failed to match sp identifier = ");
               sb.append(entry.getBoxID());
               ASMLog.warning.println(sb);
            }
         break;
      }//end switch 
		//now handle expansion card, if any.
		switch (summary.expansionCard1Type)
		{
			// Expansion type 1 adds a type 35 record in the slot after the last one used, which
			// puts it one slot further along for box ID 16.
			case 1:
            if ( ASMLog.getInfoEnabled() )
            {
               StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackBladeDescriptorReader.makeRecords() ");
               sb.append(slot);
               sb.append(" creating a BSE record.");
               ASMLog.info.println(sb);
            }
            //the bse gets its own record in the next slot.
            ++slot;
				record = new BladeDescriptorRecord(slot);
            //media card type code
				record.typeCode = 35;
				list.add( record );
			break;
			// Type 0 means no expansion card; an unknown type is only logged and adds no record.
			case 0:
            if ( ASMLog.getVerboseEnabled() )
            {
               StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackBladeDescriptorReader.makeRecords() ");
               sb.append(slot);
               sb.append(" expansion type is none.");
               ASMLog.verbose.println(sb);
            }
			break;
			default:
            if ( ASMLog.getWarningEnabled() )
            {
               StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackBladeDescriptorReader.makeRecords() ");
               sb.append(slot);
               sb.append(" failed to match expansion type = ");
               sb.append(summary.expansionCard1Type);
               ASMLog.warning.println(sb);
            }
			break;
		}
      BladeDescriptorRecord[] records = new BladeDescriptorRecord[ list.size() ];
		return (BladeDescriptorRecord[])list.toArray( records );
	}

   /**
    * Bus members cached on the first slot lookup.
    */
   protected DeviceTableEntry[] deviceTableEntries = null;

   /**
    * Topology provider cached by getTopologyProvider.
    */
   protected TopologyProvider provider; 
   /**
    * Supplies the topology provider, the blade summaries and the session used to read the device
    * table.
    */
   protected final DCBladeCenterFactory factory;
   HackBladeDescriptorReader( DCBladeCenterFactory _factory )
   {
      factory = _factory;
   }

}
