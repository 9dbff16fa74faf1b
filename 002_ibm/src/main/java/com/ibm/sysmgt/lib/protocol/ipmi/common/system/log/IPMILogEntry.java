package com.ibm.sysmgt.lib.protocol.ipmi.common.system.log;

import com.ibm.sysmgt.lib.protocol.ipmi.DisplayMappings;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.IPMISensorStringMapper;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.util.IntelByteBuffer;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Entry for SEL log.
 *
 */
public class IPMILogEntry extends LogEntry
{
//==============================================================================
//CONSTANTS

    protected static final int   RECORD_ID_OFFSET     = 0;
    
    /**
     * Bytes 0 to 1 hold the little-endian record ID, so the one-byte record type follows at 2.
     */
    protected static final int   RECORD_TYPE_OFFSET   = 2;
    
    /**
     * The timestamp is a 4-byte little-endian count of seconds, read as unsigned, that fills bytes
     * 3 to 6.
     */
    protected static final int   RECORD_TIME_OFFSET   = 3;
    
    protected static final int   GENERATOR_ID_OFFSET  = 7;
    
    /**
     * The 2-byte generator ID fills bytes 7 to 8, so the revision byte comes next.
     */
    protected static final int   EVENT_MSG_REV_OFFSET = 9;
    
    protected static final int   SENSOR_TYPE_OFFSET   = 10;
    
    protected static final int   SENSOR_NUM_OFFSET    = 11;
    
    protected static final int   EVENT_DIR_OFFSET     = 12;
    
    /**
     * The direction flag and the event type share byte 12: bit 7 is read as the flag and bits 0 to
     * 6 as the type.
     */
    protected static final int   EVENT_TYPE_OFFSET    = 12;
    
    /**
     * The three event data bytes occupy offsets 13 to 15, so a record must be at least 16 bytes
     * long.
     */
    protected static final int   EVENT_DATA_OFFSET    = 13;

//==============================================================================
//DECLARATION OF FIELDS

    protected int		recordId;

    protected byte	recordType;
    
    protected long	recordTime;
    
    protected int	generatorId;
    
    protected byte	evtMsgVers;
    
    protected byte	sensorType;
    
    protected byte	sensorNumber;
    
    protected boolean	isNormal;
    
    protected byte	eventType;
    
    protected byte	eventData[] = new byte[3];
    
    /**
     * This mapper is shared by every entry and bound to the default locale when the class loads,
     * so later changes to the default locale do not affect it.
     */
    protected static IPMISensorStringMapper mapper = new IPMISensorStringMapper(Locale.getDefault());

//==============================================================================
//CONSTRUCTORS

    /**
     * Constructs an <CODE>IPMILogEntry</CODE> instance with the specified raw
     * log entry.
     *
     * @param record the raw log entry to parse.
     *
     * @see #IPMILogEntry(byte[], int)
     */
    public IPMILogEntry(byte []record){
		// -1 is the same value SystemLogProvider uses when the manufacturer ID cannot be read.
		this(record,-1);
	}
	
    /**
     * Constructs an <CODE>IPMILogEntry</CODE> instance with the specified raw
     * log entry and MFG IANA ID.
     *
     * @param record the raw log entry to parse..
     *
     * @param mfg the IANA ID of the log entry manufacturer.
     *
     * @see #IPMILogEntry(byte[])
     */
    public IPMILogEntry(byte []record, int mfg) {
	super(record);
	String logPrefix = "LIB = SYS.IPMI -- IPMILogEntry::SPLogEntry";

	// Reading the little-endian fields by offset requires record to hold at least 16 bytes, or an
	// out-of-bounds exception is thrown.
	recordId = IntelByteBuffer.ReadUSHORT(record,
						RECORD_ID_OFFSET);

	recordType = record[RECORD_TYPE_OFFSET];

	recordTime = IntelByteBuffer.ReadULONG(record,
						RECORD_TIME_OFFSET);

	generatorId = IntelByteBuffer.ReadUSHORT(record,
						GENERATOR_ID_OFFSET);

	evtMsgVers = record[EVENT_MSG_REV_OFFSET];

	sensorType = record[SENSOR_TYPE_OFFSET];

	sensorNumber = record[SENSOR_NUM_OFFSET];

	// isNormal is true when bit 7 of byte 12 is set, so it holds the raw value of that bit.
	if((record[EVENT_TYPE_OFFSET]&0x80)==0x80)
	    isNormal = true;
	else
	    isNormal = false;

	// Masking with 0x7f drops the bit already stored in isNormal, so for example 0x81 gives event
	// type 1.
	eventType = 
	    (byte)(((int)record[EVENT_TYPE_OFFSET])& 0x7f);

	// The event data is copied, so later changes to record do not reach this entry.
	System.arraycopy(record,
			 EVENT_DATA_OFFSET,
			 this.eventData,
			 0,
			 3);

	loggingSource=new String("BMC");

	// Seconds to milliseconds
	recordTime *= 1000;
	// The steps below subtract the zone's raw offset and then any DST savings from the timestamp
	// before it is stored.
	time = Calendar.getInstance();
	TimeZone tz = TimeZone.getDefault();

	// tz.getRawOffset returns negative offset if timezone west of Greenwich
	recordTime = recordTime - tz.getRawOffset();
	// The DST check below uses the time after the raw offset has been removed, so the order of
	// these steps matters.
	Date tempDate = new Date(recordTime);

	if (tz.inDaylightTime(tempDate)) {
	    // This removes an extra hour when the shifted time falls inside DST in the default zone.
	    recordTime = recordTime - tz.getDSTSavings();
	    tempDate = new Date(recordTime);
	}

	time.setTime(tempDate);

	// eventData is passed as a shared reference, so the message is built from this entry's own
	// copy of the bytes.
	message = DisplayMappings.getErrorLogMessage(
			      mapper,
			      mfg,
			      sensorNumber,
			      sensorType,
			      eventType,
			      eventData);

	// The dataType and severity values are fixed for every entry built by this class.
	dataType = 2;

	severity = 73;
    }
}
