/*
 * Queries the chassis for blade topology descriptors over a command session and splits the reply
 * into one array of records per blade assembly. The array form builds a request with a three-byte
 * header and one four-byte record per slot. It sends the request as the blade topology command,
 * then validates and unwraps the reply. It then calls parseOneBladeAssembly repeatedly, and each
 * call consumes one processor blade record plus the expansion records that follow it. The revision
 * field goes into the request header and is also passed to the parser, which only knows revision
 * one. The single-slot form wraps the array form and insists on exactly one assembly in the reply.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class DesignedBladeDescriptorReader implements BladeDescriptorReader
{

   /**
    * Returns the records of the one assembly found for the slot. A reply that yields zero or
    * several assemblies is logged and rejected with CmdFailedException, so callers never receive a
    * partial or merged answer.
    */
   public BladeDescriptorRecord[] getDescriptorForPresentSlot( int slot )
      throws SPException 
   {
      Collection c = getDescriptorForPresentSlot( new int[]{ slot } );
      if ( 1 != c.size() )
      {
         if ( ASMLog.getWarningEnabled() )
         {
            StringBuffer sb = new StringBuffer("LIB - DC.BC -- DesignedBladeDescriptorReader.getDescriptorForPresentSlot() expected one result, received ");
            sb.append( c.size() );
            ASMLog.warning.println( sb );
         }
         throw new CmdFailedException("got more/less than we asked for, something is wrong");
      }
      Iterator i = c.iterator();
      // The collection holds BladeDescriptorRecord arrays, one per assembly, so its single element
      // is this slot's array.
      return (BladeDescriptorRecord[])i.next();
   }//end getDescriptorForPresentSlot( int )


   /**
    * Returns a collection of BladeDescriptorRecord arrays in reply order, one per assembly. Its
    * size follows the assemblies found in the reply, not the number of slots asked for.
    */
   public Collection getDescriptorForPresentSlot( int[] slots )
      throws SPException 
   {
      int count = slots.length;
      boolean bVerbose = ASMLog.getVerboseEnabled();
      String logPrefix = "LIB - DC.BC -- DesignedBladeDescriptorReader.getDescriptorForPresentSlot() ";
      StringBuffer sb = null;
      if ( ASMLog.getInfoEnabled() )
      {
         sb = new StringBuffer(logPrefix);
         sb.append(" number of slots to query = ");
         sb.append(count);
         ASMLog.info.println( sb );
      }
      //create and populate the request header
      byte[] request = new byte[(CMD_HDR_LENGTH + (count * V1_DESC_RECORD_LENGTH))]; 
      // Request layout is byte 0 revision, byte 1 record count, byte 2 end-of-data flag, then
      // four-byte records. For two slots the buffer is 3 + 2 * 4 = 11 bytes.
      request[CMD_HDR_REV_NUM_OFFSET] = revision;
      // The whole query fits in this one buffer, so it is marked as the last piece of data.
      request[CMD_HDR_END_OF_DATA_OFFSET] = END_OF_DATA_DONE;
      // The header stores the slot count as a single unsigned byte.
      IntelByteBuffer.WriteUCHAR(request, count, CMD_HDR_RECORD_COUNT_OFFSET);
      int offset = CMD_HDR_LENGTH;
      int written = -1;
      // written starts at -1 and is pre-incremented, so the loop body runs for indexes 0 through
      // count - 1.
      while( ++written < count )
      {
         if ( bVerbose )
         {
            sb = new StringBuffer(logPrefix);
            sb.append("adding query for slot = ");
            sb.append(slots[written]);
            ASMLog.verbose.println(sb);
         }
         // Only the present-slot byte (offset 1 within each record) is filled in, and the type
         // code and start/end slot bytes stay zero. The first slot lands at index 4 and the second
         // at index 8.
         IntelByteBuffer.WriteUCHAR(request, slots[written], offset + 1);
         offset += V1_DESC_RECORD_LENGTH;
      }
      //format and send the command
      request = CommandFormatter.format(false, false, Commands.SPC_CHASSIS_BLADE_TOPOLOGY, request);
      // The raw reply still carries the command framing; validate checks it and getData strips it,
      // leaving the header plus records.
      byte[] response = session.getBase().sendCommand(request);
      try
      {
         CommandFormatter.validate(response);
         response = CommandFormatter.getData(response);
         offset = CMD_HDR_LENGTH;
         int numRecords = IntelByteBuffer.ReadUCHAR(response, (int)CMD_HDR_RECORD_COUNT_OFFSET);
         // The record length is derived from the reply rather than assumed. For example, a 23-byte
         // payload reporting 5 records gives (23 - 3) / 5 = 4 bytes per record, so longer records
         // are still stepped through correctly.
         int recordLength = (response.length - offset) / numRecords;
         if ( bVerbose )
         {
            sb = new StringBuffer(logPrefix);
            sb.append("target revision = ");
            sb.append(revision);
            sb.append(", number requested = ");
            sb.append(slots.length);
            sb.append(", number received = ");
            sb.append(numRecords);
            sb.append(", record length = ");
            sb.append(recordLength);
            ASMLog.verbose.println( sb );
         }
         ArrayList list = new ArrayList( numRecords );
         BladeDescriptorRecord[] records = null;
         //iterate through the response data
         while(true)
         {
            if ( bVerbose )
            {
               sb = new StringBuffer(logPrefix);
               sb.append("parsing descriptors for blade assembly.");
               ASMLog.verbose.println( sb );
            }
            //parse the records of one blade assembly
            records = parseOneBladeAssembly( response, offset, revision, recordLength );
            // An empty array means no bytes remain after offset, which ends the loop. Each
            // non-empty result covers one processor blade plus its trailing expansion records.
            if ( 0 == records.length )
            {
               break;
            }
            list.add( records );
            // Skips exactly the records consumed, so the next call starts on the processor blade
            // record that stopped the previous one. For example, present slots 3,0,5,0 give [3,0],
            // then [5,0], then an empty array.
            offset += (records.length * recordLength);
         }
         if ( ASMLog.getInfoEnabled() )
         {
            sb = new StringBuffer(logPrefix);
            sb.append("no more records.");
            ASMLog.info.println( sb );
         }
         return list;
      }
      catch( SPException spe )
      {
         sb = new StringBuffer(logPrefix);
         sb.append("caught ");
         sb.append(spe.toString());
         ASMLog.error.println( sb );
         // The sent request is dumped at verbose level and the same exception is rethrown
         // unchanged.
         if (ASMLog.getVerboseEnabled()) Dump.dump( ASMLog.verbose, logPrefix, request, request.length );
         throw spe;
      }
      catch (IllegalArgumentException iae)
      {
         sb = new StringBuffer(logPrefix);
         sb.append("caught ");
         sb.append(iae.toString());
         ASMLog.error.println( sb );
         if (ASMLog.getVerboseEnabled()) Dump.dump( ASMLog.verbose, logPrefix, response, response.length );
         // An IllegalArgumentException raised while reading the reply is reported as
         // DataLengthMiscompareException after the reply bytes are dumped.
         throw new DataLengthMiscompareException("insufficient response data");
      }
   }//end getDescriptorForPresentSlot( int[] )





   //parse format version 1.  segment begins at index 'offset' of raw data buffer.
   //the first PB's record must come first, followed by its expansion records;
   //parsing stops at the next PB.
   //does not include dc information. 
   protected final BladeDescriptorRecord[] parseOneBladeAssembly( byte[] raw, int offset, byte revision, int recordLength )
      throws DataLengthMiscompareException, DataInvalidException
   {
      boolean bVerbose = ASMLog.getVerboseEnabled();
      String logPrefix = "LIB - DC.BC -- DesignedBladeDescriptorReader.parseOneBladeAssembly() ";
      StringBuffer sb = null;
      // A revision other than one only logs a warning; parsing continues with the version-one
      // field offsets.
      if ( REVISION_ONE != revision )
      {
         if ( ASMLog.getWarningEnabled() ) 
         {
            sb = new StringBuffer(logPrefix);
            sb.append("supported revision = ");
            sb.append( REVISION_ONE );
            sb.append(", targeted revision = ");
            sb.append( revision );
            sb.append( ", all bets are off!");
            ASMLog.warning.println( sb );
         }
      }
      //create a list for records:  we don't know how many records we'll get.
      int remainingSpace = raw.length - offset;
      // The bytes left after offset must be a whole number of records or the reply is rejected.
      // With recordLength 4, 9 remaining bytes throw, while 8 allow two records.
      if ( 0 != remainingSpace % recordLength )
      {
         if ( ASMLog.getWarningEnabled() )
         {
            sb = new StringBuffer(logPrefix);
            sb.append("expected multiple of record length = ");
            sb.append( recordLength );
            sb.append(", remaining space = ");
            sb.append( remainingSpace );
            ASMLog.warning.println(sb);
         }
         if ( bVerbose ) 
         {
            Dump.dump( ASMLog.verbose, logPrefix, raw, raw.length );
         }
         throw new DataLengthMiscompareException("unsupported revision");
      }
      // This is an upper bound on records for this call; the loop can stop earlier at the next
      // processor blade.
      int maxIteration = remainingSpace / recordLength;
      ArrayList list = new ArrayList();
      int count = 0;
      BladeDescriptorRecord record = null;
      boolean bFoundOnePB = false;
      byte slot = 0;
      while( count < maxIteration )
      {
         //read present slot.
         slot = raw[offset+V1_DESC_PRES_BIT_SLOT_OFFSET];
         //make sure to stop at second pb, but make WAY sure to not 
         //skip any bse, kvm, etc.
         if ( 0 != slot )
         {
            // A nonzero present slot marks a processor blade record. The first one opens this
            // assembly, and a second one ends it without being consumed, so the caller's next call
            // begins there.
            if ( bFoundOnePB )
            {
               if ( bVerbose )
               {
                  sb = new StringBuffer(logPrefix);
                  sb.append("found second PB in slot ");
                  sb.append(slot);
                  sb.append(", terminating iteration.");
                  ASMLog.verbose.println(sb);
               }
               break;
            }
            if ( ASMLog.getInfoEnabled() )
            {
               sb = new StringBuffer(logPrefix);
               sb.append("found first PB in slot ");
               sb.append(slot);
               ASMLog.info.println(sb);
            }
            bFoundOnePB = true;
         }
         else if ( !bFoundOnePB )
         {
            // A zero present slot before any processor blade means the segment does not open with
            // a main board, which is rejected with DataInvalidException.
            if ( ASMLog.getWarningEnabled() )
            {
               sb = new StringBuffer(logPrefix);
               sb.append("found expansion card at iteration: ");
               sb.append(count);
               sb.append(", but don't have a main board/processor blade yet.");
               ASMLog.warning.println( sb );
            }
            if ( bVerbose ) 
            {
               Dump.dump( ASMLog.verbose, logPrefix, raw, raw.length );
            }
            throw new DataInvalidException("supposed to start with main board");
         }
         record = new BladeDescriptorRecord();
         // Fields are read at fixed version-one offsets within each record, so any bytes past the
         // fourth in a longer record are ignored.
         record.typeCode = raw[offset + V1_DESC_TYPE_CODE_OFFSET];
         record.presentSlot = raw[offset + V1_DESC_PRES_BIT_SLOT_OFFSET];
         record.startSlot = raw[offset + V1_DESC_START_SLOT_OFFSET];
         record.endSlot = raw[offset + V1_DESC_END_SLOT_OFFSET];
         if ( bVerbose )
         {
            sb = new StringBuffer(logPrefix);
            sb.append("created record: "); 
            sb.append(" type code = ");
            sb.append(record.typeCode);
            sb.append(", presence slot = ");
            sb.append(record.presentSlot);
            sb.append(", start slot = ");
            sb.append(record.startSlot);
            sb.append(", end slot = ");
            sb.append(record.endSlot);
            ASMLog.verbose.println(sb);
         }
         list.add( record );
         //increment counter
         ++count;
         //increment offset
         offset += recordLength;
      }
      if ( bVerbose ) 
      {
         sb = new StringBuffer(logPrefix);
         sb.append("possible elements = ");
         sb.append(count);
         sb.append(", elements read = ");
         sb.append(list.size());
         ASMLog.verbose.println(sb);
      }
      // An empty array comes back only when no bytes remain after offset, which is the caller's
      // signal to stop.
      return (BladeDescriptorRecord[])list.toArray( new BladeDescriptorRecord[ list.size()] );
   }

   //one byte at beginning of format.
   protected final static byte REVISION_ONE = 1;

   //number and order of struct elements for first revision.
   protected final static byte CMD_HDR_REV_NUM_OFFSET      = 0;
   protected final static byte CMD_HDR_RECORD_COUNT_OFFSET = 1;
   protected final static byte CMD_HDR_END_OF_DATA_OFFSET  = 2;

   //today's response header contains three bytes.
   protected final static byte CMD_HDR_LENGTH = CMD_HDR_END_OF_DATA_OFFSET + 1;

   //end of data flags.
   protected final static byte END_OF_DATA_MORE_DATA = 0x00;
   protected final static byte END_OF_DATA_DONE      = 0x01;

   //number and order of descriptor data for first revision.
   protected final static byte V1_DESC_TYPE_CODE_OFFSET      = 0;
   /**
    * Within a record, a nonzero present slot marks a processor blade; it is also the only field
    * set in a query record.
    */
   protected final static byte V1_DESC_PRES_BIT_SLOT_OFFSET  = 1;
   protected final static byte V1_DESC_START_SLOT_OFFSET     = 2;
   protected final static byte V1_DESC_END_SLOT_OFFSET       = 3;

   //today's response element contains four bytes.
   protected final static byte V1_DESC_RECORD_LENGTH = V1_DESC_END_SLOT_OFFSET + 1;

   //today's response contains four fields like type code, present slot, start slot, end slot
   protected final static byte V1_DESC_MIN_FIELDS = V1_DESC_END_SLOT_OFFSET + 1;

   /**
    * Session whose base transport carries the topology command.
    */
   protected final DCCommSession session;
   /**
    * Written into each request header and handed to the parser; the constructor sets it to
    * REVISION_ONE.
    */
   protected byte revision;

   DesignedBladeDescriptorReader( DCCommSession _session )
   {
      revision = REVISION_ONE;
      session = _session;
   }//end DesignedBladeDescriptorReader()

}//end class DesignedBladeDescriptorReader
