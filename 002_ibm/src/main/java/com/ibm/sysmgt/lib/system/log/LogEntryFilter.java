/*
 * Decides whether a LogEntry passes a severity-type test and a date range. Each test is skipped
 * while it is unset, meaning type 0 or a null bound.
 */
package com.ibm.sysmgt.lib.system.log;

import java.util.Calendar;

public class LogEntryFilter
{
    private Calendar startDate = null;
    private Calendar endDate   = null;
    // 0 = match ANY type
    private byte     type      = 0;

    public void
    setStartDate(Calendar date)
    {
        startDate = date;        
    }
    
    public Calendar
    getStartDate()
    {
        return startDate;
    }
    
    public void
    setEndDate(Calendar date)
    {
        endDate = date;        
    }
    
    public Calendar
    getEndDate()
    {
        return endDate;
    }
    
    /**
     * Either bound may be null to leave that side open. Nothing checks the order, and a start
     * after the end lets no entry pass.
     */
    public void
    setDateRange(Calendar _startDate, Calendar _endDate)
    {
        startDate = _startDate;
        endDate   = _endDate;
    }
    
    public void
    setType(byte _type)
    {
        type = _type;
    }
    
    public byte
    getType()
    {
        return type;    
    }
    
    public
    boolean
    entryMatches(LogEntry entry)
    {
        byte    entryType;
        Calendar date;
        
        if (type != 0) 
        {
            entryType = entry.getType();
            if (entryType != type)
            {
                return false;    
            }
        }
        
        date = entry.getTime();
        
        // before and after are strict, so an entry stamped exactly at a bound still matches. The
        // entry's time must be non-null once a bound is set.
        if (startDate != null)
        {
            if (date.before(startDate)) 
            {
                return false;    
            }
        }
        
        if (endDate != null)
        {
            if (date.after(endDate)) 
            {
                return false;    
            }
        }
        
        return true;
    }
}
