package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.ReservationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSDRReposInfoRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSDRReposInfoResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSDRRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSDRResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ReserveSDRRepositoryRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ReserveSDRRepositoryResponse;
import com.ibm.util.debug.ASMLog;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

/**
 * Represents an IPMI SDR repository and caches its sensor and
 * FRU locator mappings.
 *
 */
public class SDRProvider
{
    protected final IPMICommSession session;
    protected GetSDRReposInfoResponse repositoryInfo = null;
    protected SDRRecord rec;
    short nextRec = 0;
    protected SDRSensorMapping sensorMapping;
    private boolean scanComplete = false;
    // maximum number of bytes read from the repository per request
    protected static final int SDR_MAX_READ_SIZE = 22;

    /** Creates a new instance of SDR Repository */
    public SDRProvider(IPMICommSession session)
        throws SPException
    {
        ASMLog.verbose.println( "LIB - IPMI.PROV -- SDRProvider.SDRProvider(IPMICommSession) entered" );
        
        this.session = session;
        repositoryInfo = null;
        sensorMapping = new SDRSensorMapping();
        /* check if anything changed in the last time */
        updateCache();
    }

    /**
     * Gets repository info structure data.
     */
    protected GetSDRReposInfoResponse getReposInfo()
        throws SPException
    {
      String logPrefix = "LIB - IPMI.PROV -- SDRProvider.getReposInfo()";

        GetSDRReposInfoRequest req = new GetSDRReposInfoRequest();
        IPMIResponse tResp = session.getProvider().sendRequest( req );
        GetSDRReposInfoResponse resp =
          GetSDRReposInfoResponse.getInstance( tResp );
        return resp;
    }


    /**
     * Returns null for a record type that is not listed here. updateAllRecords skips those records
     * through its instanceof checks.
     */
    protected SDRRecord createSDRRecord(byte[] record)
        throws SPException
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRProvider.createSDRRecord()";
        
        // This base record is built only to read the type byte. The typed record is then built
        // from the same bytes.
        SDRRecord sdrRecord = new SDRRecord(record);
        SDRRecord sensorRecord = null;
        int type = sdrRecord.getRecordType();
        switch(type){
        case SDRRecord.TYPE_FULL_SENSOR:
            sensorRecord = new SDRFullSensorRecord(record);
            break;
        case SDRRecord.TYPE_COMPACT_SENSOR:
            sensorRecord = new SDRCompactSensorRecord(record);
            break;
        case SDRRecord.TYPE_ENTITY_ASSOC:
            sensorRecord = new SDREntityAssocRecord(record);
            break;
        case SDRRecord.TYPE_DEV_REL_ENTITY_ASSOC:
            sensorRecord = new SDRDevRelEntityAssocRecord(record);
            break;
        case SDRRecord.TYPE_GENERIC_DEV_LOCATOR:
            sensorRecord = new SDRGenericDevLocatorRecord(record);
            break;
        case SDRRecord.TYPE_FRU_DEV_LOC:
            sensorRecord = new SDRFRUDevLocatorRecord(record);
            break;
        case SDRRecord.TYPE_MGMT_CTRL_DEV_LOC:
            sensorRecord = new SDRMgmtCtlrDevLocatorRecord(record);
            break;
        case SDRRecord.TYPE_MGMT_CTRL_CONF:
            sensorRecord = new SDRMgmtCtlrDevConfRecord(record);
            break;
        case SDRRecord.TYPE_BMC_MSG_CH_INFO:
            sensorRecord = new SDRBMCMsgChanInfoRecord(record);
            break;
        case SDRRecord.TYPE_OEM:
            sensorRecord = new SDROEMRecord(record);
            break;
        }
    
        return(sensorRecord);
    }
    
    protected boolean updateAllRecords(GetSDRReposInfoResponse info)
        throws SPException
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRProvider.updateAllRecords()";
        long curTime = System.currentTimeMillis();
        nextRec = 0;
        int count = 0;
        int failedCount = 0;
        short resvId = 0;
        
        
        // The last record reports a next ID of 0xFFFF, so the loop stops there. If a read fails
        // before nextRec has moved forward, the same record is tried again.
        while(nextRec != (short)0xffff)
        {
            // Three reads that fail in a row stop the scan. A successful read sets the counter
            // back to zero, so it only counts failures that come one after another.
            if( failedCount>2 ) {
                break;
            }
            short thisRec = nextRec;
            SDRRecord sdrRecord = null;
            try{
                sdrRecord = getSDRRecord(thisRec, SDR_MAX_READ_SIZE);
            }catch(SPException spx){
                ASMLog.warning.println(logPrefix +" caught while getting SDR record");
                spx.printStackTrace(ASMLog.warning);
                failedCount++;
                continue;
            }
            failedCount = 0;
            count++;
            int offset = SDR_MAX_READ_SIZE;
            boolean bSuccess;
            boolean bSensor = false;
            boolean bFRUDevLocator = false;
            
            // only retrieve and decode partial records for sensor and FRUDevLoc records
            if( sdrRecord instanceof SDRFullSensorRecord ||
                sdrRecord instanceof SDRCompactSensorRecord ) {
                bSensor = true;
            }
            else if( sdrRecord instanceof SDRFRUDevLocatorRecord ) {
                bFRUDevLocator = true;
            }
            else {
                ASMLog.verbose.println(logPrefix +" ignoring sdrRecord that isn't Full/CompactSensor, or FRUDevLocator");
                continue;
            }
            
            bSuccess = false;
            // The loop runs until the whole record has been read and added to the mapping, or
            // until three failures in a row. When it runs out of tries, the record is left out of
            // the mapping.
            while( !bSuccess && failedCount < 3 )
            {
                // The whole record is the body length plus the five header bytes. The body length
                // sits at offset 4, so the header ends at offset 5. A body of 40 bytes gives 45
                // bytes in all.
                int totalRecordLength = sdrRecord.getRecordLength()
                                        + SDRRecord.HDR_RECORD_LENGTH_OFFSET
                                        + 1;
    
                // A reservation of 0 means none is held. This first pass only takes a reservation
                // and does not read anything; the next pass of the loop does the read.
                if(resvId == 0){
                    try{
                    resvId = reserveSDR();
                    }catch(SPException spx){
                        ASMLog.warning.println(logPrefix 
                                        +" caught while reserving SDR for partial read");
                        spx.printStackTrace(ASMLog.warning);
                        failedCount++;
                        continue;
                    }
                } else {
                    byte[] tmpBuf = null;
                    // The first 22 bytes come from the first read, so each partial read starts at
                    // or after that point. For a 45-byte record the reads are 22 bytes at offset
                    // 22, then 1 byte at offset 44.
                    int readSize = Math.min(SDR_MAX_READ_SIZE, totalRecordLength - offset);
                    // if readSize <= 0 then we already have all the data we need for this record
                    if( readSize>0 ) {
                        try{
                            tmpBuf = getPartialSDRRecord(resvId, thisRec, offset, readSize);
                        }catch(ReservationInvalidException rix){
                            // When the reservation is rejected, it is dropped so that the next
                            // pass takes a new one. The offset stays where it was, so the bytes
                            // already read are kept.
                            resvId = 0;
                            failedCount++;
                            continue;
                        }catch(SPException spx){
                            ASMLog.warning.println(logPrefix 
                                        +" caught while getting partial SDR record");
                            spx.printStackTrace(ASMLog.warning);
                            failedCount++;
                            continue;
                        }
                        failedCount = 0;
                        // The bytes returned are placed at the current offset. The offset then
                        // moves forward by the size that was asked for, not by the number of bytes
                        // that came back.
                        sdrRecord.setRecordContents(tmpBuf, 0, offset, tmpBuf.length);
                        offset += readSize;
                        if( offset < totalRecordLength ){
                            continue;
                        }
                    }
                    // The record is added to the mapping only after all of its bytes are in place.
                    // When the first read already held the whole record, readSize is 0 or less and
                    // it is added at once.
                    if( bSensor ) {
                        SDRSensorIdentity sensorIdentity =
                            new SDRSensorIdentity((SDRSensorRecord)sdrRecord);
                        sensorMapping.addSensor(sensorIdentity);
                    }
                    else {
                        SDRFRUDevLocatorRecord flrec = (SDRFRUDevLocatorRecord) sdrRecord;
                        sensorMapping.addFruLocatorRecord( flrec );
                    }
                    bSuccess = true;
                }
            }
        }
        // This return value only shows whether the scan ran out of tries. Records added before the
        // failures stay in the mapping.
        if( failedCount>2 ){
            ASMLog.warning.println(logPrefix 
                    +" terminating after encountering 3 successive failures");
            return false;
        }

        ASMLog.verbose.println( logPrefix
                +" took "+(System.currentTimeMillis()-curTime)+" milliseconds for "
                +count+" records");
        return true;
    }
    
    
    /**
     * The reservation ID returned here is sent with each partial read. An error code for this
     * command is turned into an exception instead of being returned.
     */
    protected short reserveSDR()
        throws SPException
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRProvider.reserveSDR()";
        ReserveSDRRepositoryRequest req = new ReserveSDRRepositoryRequest();
        IPMIResponse tResp = session.getProvider().sendRequest( req );
        ReserveSDRRepositoryResponse resp =
          ReserveSDRRepositoryResponse.getInstance( tResp );
        resp.cmdSpecificCompletionCodeToException();

        return(resp.getReservationId());
    }
    
    /**
     * Retrieves an SDRRecord without a read length limit.
     */
    protected SDRRecord getSDRRecord(short recId) throws SPException
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRProvider.getSDRRecord(short)";
    
        GetSDRRequest req = new GetSDRRequest( recId );
    
        IPMIResponse tResp = session.getProvider().sendRequest( req );
        GetSDRResponse resp =
          GetSDRResponse.getInstance( tResp );
    
        // Both getSDRRecord overloads overwrite nextRec, which is shared state. Calls from the
        // lookup methods therefore change the cursor that updateAllRecords uses.
        nextRec = resp.getNextSDRRecordId();
        byte[] record = resp.getSDRDataRecord();
        SDRRecord sdrRecord = createSDRRecord(record);

      return(sdrRecord);
    }
    
    /**
     * Retrieves an SDRRecord, reading at most 'length' bytes of it.
     */
    protected SDRRecord getSDRRecord(short recId, int length)
        throws SPException
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRProvider.getSDRRecord(short,int)";

        GetSDRRequest req = new GetSDRRequest( recId, length );

        IPMIResponse tResp = session.getProvider().sendRequest( req );
        GetSDRResponse resp =
          GetSDRResponse.getInstance( tResp );

        nextRec = resp.getNextSDRRecordId();
        byte[] record = resp.getSDRDataRecord();
        SDRRecord sdrRecord = createSDRRecord(record);

        return(sdrRecord);
    }
    
    /**
     * Every piece of one record is read under the same reservation. If the repository changes in
     * between, the controller rejects the reservation rather than returning a mix of old and new
     * data.
     */
    protected byte[] getPartialSDRRecord(short resvId, short recId, int offset, int length)
        throws SPException
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRProvider.getPartialSDRRecord(short,short,int,int)";

        // we specifically DO NOT want to use the short-cut constructor here
        // so that we get the same reservation for each of the pieces
        GetSDRRequest req = new GetSDRRequest( resvId, recId, offset,
                                               length );

        IPMIResponse tResp = session.getProvider().sendRequest( req );
        GetSDRResponse resp =
          GetSDRResponse.getInstance( tResp );

        byte[] record = resp.getSDRDataRecord();

        return(record);
    }

    
    protected void updateCache()
        throws SPException
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRProvider.updateCache()";

        GetSDRReposInfoResponse info = null;
        info = getReposInfo();
  
        // need to check if we have 1st time run or
        // times have changed since last
        // If so, clear all cached SDR Repository records
        // and repeat until the repository stops changing
        while (( repositoryInfo == null )
            || (info.getMostRecentAddTime() != repositoryInfo.getMostRecentAddTime())
            || (info.getMostRecentDelTime() !=  repositoryInfo.getMostRecentDelTime())
            || !scanComplete) {
            if(repositoryInfo != null){
                ASMLog.verbose.println(logPrefix +"most recent add time = " +
                  info.getMostRecentAddTime() + 
                  "compared with last known add time = " +
                  repositoryInfo.getMostRecentAddTime());
                ASMLog.verbose.println(logPrefix +"most recent delete time = " +
                   info.getMostRecentDelTime() + 
                  "compared with last known delete time = " +
                  repositoryInfo.getMostRecentDelTime());
            }
            repositoryInfo = info;
            // The mapping is cleared before each pass so that entries for deleted records do not
            // stay behind.
            sensorMapping.clearSensorMapping();
            scanComplete = updateAllRecords(info);
            if (!scanComplete) {
                break;
            }
            info = getReposInfo();
        }
    }
  
  /**
   * Refreshes the cache and returns an empty list.
   */
  public Vector getSDREntries() throws SPException {
    Vector v = new Vector();
    updateCache();
	return v;
  }
    
  public Vector getSensorRecords(byte sensorType) {
      
    String logPrefix = "LIB - IPMI.PROV -- SDRProvider.getSensorRecords(byte)";

	
    // results vector
    Vector sensorRecords = new Vector();
    // vector of sensor identities by type
    Vector sensorIdsByType = null;
	
    // update cache
    // TODO need to handle error conditions for IPMI calls.  
    // Assume cache has been created if not return empty list
    try {
      // Errors from the refresh are ignored, and the lookup then uses whatever mapping is already
      // cached.
      updateCache();
    }
    catch (SPException spe) {
    }
    sensorIdsByType = sensorMapping.getSensorIdentitiesByType(sensorType);
	    
    if (sensorIdsByType!=null) {
      // iterate through sensor identityies, get SDR record for
      // each, store in results vector
      Enumeration sensorIds = sensorIdsByType.elements();
      while (sensorIds.hasMoreElements()) {
        SDRSensorIdentity sensorIdentity = (SDRSensorIdentity)sensorIds.nextElement();
        try {
        // Each result is fetched again from the controller by record ID and read with no length
        // limit. A record that fails to load is left out of the result.
        SDRSensorRecord sensorRecord = (SDRSensorRecord) getSDRRecord(sensorIdentity.getRecordId());
          sensorRecords.add(sensorRecord);
        }
        catch (SPException spe) {
        // skip this record
        // TODO - do we need to log an error that we couldn't get a record?
        }
      }
    }
    return sensorRecords;
  }
    

  public Vector getSensorRecords(byte sensorType,byte entityId) {
    String logPrefix = "LIB - IPMI.PROV -- SDRProvider.getSensorRecords(byte,byte)";

    // results vector
    Vector sensorRecords = new Vector();
    // vector of sensor identities by type
    // vector of sensor identities by entity id
    Vector sensorIdsByType = null;
    Vector sensorIdsByEntityId = null;

    // update cache
    // TODO need to handle error conditions for IPMI calls.  
    // Assume cache has been created if not return empty list
    try {
      updateCache();
    }
    catch (SPException spe) {
    }
    sensorIdsByType = sensorMapping.getSensorIdentitiesByType(sensorType);
    sensorIdsByEntityId = sensorMapping.getSensorIdentitiesByEntityId(entityId);
    // get intersection of these two vectors
    Vector intersect = intersection(sensorIdsByEntityId,sensorIdsByType);

    // iterate through sensor identityies, get SDR record for
    // each, store in results vector
    Enumeration sensorIdentities = intersect.elements();
    while (sensorIdentities.hasMoreElements()) {
      SDRSensorIdentity sensorIdentity = (SDRSensorIdentity)sensorIdentities.nextElement();
      try {
        SDRSensorRecord sensorRecord = (SDRSensorRecord) getSDRRecord(sensorIdentity.getRecordId());
        if (sensorRecords == null) {
          sensorRecords = new Vector();
        }
        sensorRecords.add(sensorRecord);
      }
      catch (SPException spe) {
        // skip this record
        // TODO - do we need to log an error that we couldn't get a record?
      }
    }
    return sensorRecords;
  }

  // given two vectors of sensor ids, return intersection
  protected Vector intersection(Vector v1, Vector v2) {
    Vector v3 = new Vector();
    if (v1!=null && v2!=null) {
      Enumeration sensorIdentities1 = v1.elements();
      while (sensorIdentities1.hasMoreElements()) {
        SDRSensorIdentity sensorIdentity = (SDRSensorIdentity) sensorIdentities1.nextElement();
        if (v2.contains(sensorIdentity)) {
          v3.add(sensorIdentity);
        }
      }
    }
    return v3;
  }
  
  
  /**
   * Returns null, not an empty Vector, when no record matches or every fetch fails.
   */
  public Vector getSDRRecords(byte type, byte entityId, byte entityInst) {
      
    String logPrefix = "LIB - IPMI.PROV -- SDRProvider.getSensorRecords(byte,byte,byte)";

    // results vector
    Vector sensorRecords = null;
    // vector of sensor identities by type
    // vector of sensor identities by entity
    Vector sensorIdsByType = null;
    Vector sensorIdsByEntity = null;

    // update cache
    // TODO need to handle error conditions for IPMI calls.  
    // Assume cache has been created if not return empty list
    try {
      updateCache();
    }
    catch (SPException spe) {
    }
    sensorIdsByType = sensorMapping.getSensorIdentitiesByType(type);
    sensorIdsByEntity = sensorMapping.getSensorIdentitiesByEntity(entityId,entityInst);
    // get intersection
    Vector intersect = intersection(sensorIdsByEntity,sensorIdsByType);

    // iterate through sensor identityies, get SDR record for
    // each, store in results vector
    Enumeration sensorIdentities = intersect.elements();
    while (sensorIdentities.hasMoreElements()) {
      SDRSensorIdentity sensorIdentity = (SDRSensorIdentity)sensorIdentities.nextElement();
      try {
        SDRSensorRecord sensorRecord = (SDRSensorRecord) getSDRRecord(sensorIdentity.getRecordId());
        if (sensorRecords == null) {
          sensorRecords = new Vector();
        }
        sensorRecords.add(sensorRecord);
      }
      catch (SPException spe) {
        // skip this record
        // TODO - do we need to log an error that we couldn't get a record?
      }
    }
    return sensorRecords;
  }

  /**
                     * This method will return all known SDR sensor identities 
                     * without checking SDR version.
                     *
                     * @return a Vector of all known sensor identities.
   */
    
  public Vector getAllSDRSensorIdentities() {
    return new Vector(sensorMapping.getAllSensorIdentities());
  }
    
  /**
                     * This method will return all known SDR sensor identities by type
                     * without checking SDR version.
                   *
                     * @param type SensorType
                     * @return a Vector of the sensor identities of the given type.
   */
    
  public Vector getSDRSensorIdentities(byte type) {
    
    String logPrefix = "LIB - IPMI.PROV -- SDRProvider.getSensorRecords(byte)";

    // vector of sensor identities by type
    Vector sensorIdentities = null;

    // update cache
    // TODO need to handle error conditions for IPMI calls.  
    // Assume cache has been created if not return empty list
    try {
      updateCache();
    }
    catch (SPException spe) {
    }
      
    sensorIdentities = sensorMapping.getSensorIdentitiesByType(type);
    return sensorIdentities;
  }


  /**
                     * This method will return SDR sensor identities by type and entity id
                     * without checking SDR version.
                     * @param type SensorType
                     * @param entityId Entity ID
                     * @return a Vector of the sensor identities of the given type and entity id.
  */
  public Vector getSDRSensorIdentities(byte type, byte entityId) {
    Vector sensorIdentities = sensorMapping.getSensorIdentities(type, entityId);
    return sensorIdentities;
  }

  /**
                     * This method will return SDR sensor identities by type, entity id
                     * and entity instance without checking SDR version.
                     * @param type SensorType
                     * @param entityId Entity ID
                     * @param entityInst Entity Instance
                     * @return a Vector of the sensor identities of the given type, entity id and entity instance.
  */
  public Vector getSDRSensorIdentities(byte type, byte entityId, byte entityInst) {
    Vector sensorIdentities = sensorMapping.getSensorIdentities(type, entityId, entityInst);
    return sensorIdentities;
  }

  /**
    * @param sensorNumber sensor number whose identity is required
    * @return the SDRSensorIdentity object, when the sensor number is passed
    */
    
  public SDRSensorIdentity getSDRSensorIdentity(int sensorNumber) {
    // Only the low 8 bits of sensorNumber are used, so 256 and 0 look up the same sensor.
    return sensorMapping.getSensorIdentity((byte) sensorNumber);
  }

  public Map getAllFruLocatorRecords() {
    return sensorMapping.getAllFruLocators();
  }

  public Vector getFruLocatorRecordsByEntity(byte entityId) {
    return sensorMapping.getFruLocatorsByEntityId(entityId);
  }

  public String toString(){
    // Throws NullPointerException if repositoryInfo is null. The constructor sets it only after
    // the repository info has been fetched.
    return repositoryInfo.toString();
  }
}
