/*
 * Looks up which response class handles an alert type byte, using a Hashtable of Byte keys to
 * Class values. The constructor loads a built-in common map and then the caller's map, and callers
 * query the result with getResponseClassFromTable.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common;

import com.ibm.util.debug.ASMLog;

import java.util.HashMap;
import java.util.Hashtable;

public class ResponseTable {

    protected Hashtable responseTable = new Hashtable();

	public ResponseTable(HashMap initMap) {
		this.setResponseTable(this.getCommonMap());
		// The caller's map is loaded after the common map, so an initMap entry with the same byte,
		// such as 0xA2, replaces the common class.
		this.setResponseTable(initMap);
	}//constructor
    
    // alert/class mappings common to all systems
    protected HashMap getCommonMap()
    {
    	HashMap map = new HashMap();
    	// One try covers every lookup: if a class is missing, the puts after it are skipped, the
    	// error is logged, and the map is returned with only the earlier entries.
    	try
    	{
        	map.put( new Byte( (byte) 0xA2 ), 
        		     Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertFanInformationResponse" ) );
        	map.put( new Byte( (byte) 0xA3 ), 
        		     Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertPowerInformationResponse" ) );
        	map.put( new Byte( (byte) 0xA4 ), 
     		     	 Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse" ) );
        	map.put( new Byte( (byte) 0xA5 ), 
     		     	 Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertDASDResponse" ) );
           	map.put( new Byte( (byte) 0xA6 ), 
     		     	 Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse" ) );
           	map.put( new Byte( (byte) 0xAE ), 
     		     	 Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertSMIResponse" ) );
           	map.put( new Byte( (byte) 0xA7 ), 
     		     	 Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageFaultResponse" ) );
           	map.put( new Byte( (byte) 0xAD ), 
     		     	 Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertWatchdogResponse" ) );
    	}
    	catch( ClassNotFoundException cnfe )
    	{
    		ASMLog.error.println( "ResponseTable.getCommonMap()  failed to input alert/class mappings: "+cnfe.toString() );
    	}
    	
    	return map;
    }

	public void setResponseTable(HashMap hawkSystem) {
		// Hashtable refuses null keys and values, so a null anywhere in the map throws
		// NullPointerException.
		responseTable.putAll(hawkSystem);
	}//setResponseTable
	
	public Class getResponseClassFromTable(byte alertByte) {
		Byte alertId = new Byte( alertByte );
		// Byte keys compare by value, so a fresh Byte finds the stored entry; a null result means
		// no class is mapped to that byte.
		return (Class)responseTable.get(alertId);
	}//getResponseClassFromTable
	
	public String toString() {
		return new String("ResponseTable: " + responseTable.toString());
	}
}//class
