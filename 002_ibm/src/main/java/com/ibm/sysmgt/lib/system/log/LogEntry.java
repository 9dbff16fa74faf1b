/*
 * Wraps one raw log record held as a byte array and exposes its severity, source, timestamp and
 * error data. These are read from protected fields that must be filled by code with access to
 * them, since the constructor only stores the array. The error data is a slice of the array, and
 * dataType decides whether it is shown as the message string or as hex.
 */
package com.ibm.sysmgt.lib.system.log;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;

import java.util.Calendar;

public abstract class LogEntry
{
    public final static byte    SEV_WARNING       = (byte)87;  
    public final static byte    SEV_ERROR         = (byte)69;  
    public final static byte    SEV_INFORMATIONAL = (byte)73;  

    public final static byte DATA_TYPE_UNKNOWN = 1;
    public final static byte DATA_TYPE_STRING  = 2;
    public final static byte DATA_TYPE_BINARY  = 3;
        
    public final static String SRC_SERVPROC = "SERVPROC";
    public final static String SRC_POSTBIOS = "POSTBIOS";
    public final static String SRC_SAL_EFI  = "SAL/EFI";
    public final static String SRC_UNKNOWN  = "UNKNOWN";

    protected byte[]     rawData        = null;
    /**
     * Start and length of the error data inside rawData. getHexString and getRawErrorData both
     * read this slice.
     */
    protected int        errorDataOffset;
    protected int        errorDataLength;
    protected String     loggingSource;
    protected byte       severity;
    protected Calendar   time;
    protected boolean    bGMT;
    /**
     * While this stays DATA_TYPE_UNKNOWN, getHexString throws and toString appends no data.
     */
    protected byte       dataType       = DATA_TYPE_UNKNOWN;
    protected String     message        = null;
    
    public LogEntry(byte[] _rawData)
    {
        rawData = _rawData;        
    }
    
    public
    byte
    getDataType()
    {
        return dataType;
    }
    
    public
    String
    getLoggingSource()
    {
        return loggingSource;
    }
    
    public
    byte
    getType()
    {
        // The type is the severity byte, so LogEntryFilter's type test compares against the SEV_
        // constants.
        return getSeverity();    
    }
    
    public
    byte
    getSeverity()
    {
        return severity;    
    }
    
    public 
    Calendar 
    getTime()
    {
        return time;        
    }
    
    public
    String
    getErrorData() throws DataInvalidException
    {
    	return getMessageString();
    }
    
    public
    String
    getMessageString() throws DataInvalidException
    {
        return message;        
    }
    
    public 
    String 
    getHexString() throws DataInvalidException
    {
        if (dataType == DATA_TYPE_BINARY)
        {

            return IntelByteBuffer.BytesToString(rawData, errorDataOffset, 
                                                           errorDataLength);

        }
        else
        {
            throw new DataInvalidException("Entry data is not binary");
        }
    }
    
    public
    byte[]
    getRawErrorData()
    {
        byte[] errorData;
        
        // Any failure, such as a negative length or a slice past the end, yields a one-byte zero
        // array instead. For example, with 10 raw bytes, offset 8 and length 4, arraycopy throws
        // and {0} is returned.
        try
        {
            errorData = new byte[errorDataLength];
            System.arraycopy(rawData, errorDataOffset,
                             errorData, 0, errorDataLength);
        }
        catch(Exception ex)
        {
            errorData = new byte[1];
            errorData[0] = 0x00;
        }
        
        return errorData;    
    }
    
    public 
    byte[]
    getRawEntry()
    {
        // Returns the stored array itself, not a copy.
        return rawData;
    }
    
    public
    String
    toString()
    {
    	String logString;
    	
    	// Requires time to be set. An entry with severity 69 from POSTBIOS starts as "69 POSTBIOS
    	// <date> ", and the message or hex data follows.
    	logString = String.valueOf(getType()) + " ";
    	logString = logString + getLoggingSource() + " ";
    	logString = logString + getTime().getTime().toString() + " ";
    	
    	try
    	{
    		if(dataType == DATA_TYPE_STRING)
    			logString = logString + getMessageString();
    		else if(dataType == DATA_TYPE_BINARY)
    			logString = logString + getHexString();
    	}
    	catch(DataInvalidException die)
    	{
    		//Do nothing.
    	}

		return logString;
    }
}
