/*
 * Indexes SDRSensorIdentity objects by sensor type, entity ID, entity tuple and sensor number, and
 * indexes FRU locator records by entity ID, all in Hashtables filled through addSensor and
 * addFruLocatorRecord. Each addSensor call also renumbers the ordinals of the sensors that share
 * the new sensor's type, entity tuple and event reading type, so ordinals depend on which sensors
 * have been added so far. The lookup methods return the stored Vectors and identities themselves
 * rather than copies; only getAllFruLocators copies its outer table. clearSensorMapping empties
 * every table so the mapping can be filled again.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.sysmgt.lib.protocol.ipmi.DisplayMappings;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class  SDRSensorMapping {

    /**
     * Each Vector-valued table maps a boxed key to a Vector of entries in insertion order, and
     * every added sensor goes into all three sensor Vector tables.
     */
    protected Hashtable sensorsBySensorType;
    protected Hashtable sensorsByEntityId;
    /**
     * Holds one identity per sensor number. Adding a second sensor with the same number replaces
     * the first here, while the Vector tables keep both.
     */
    protected Hashtable sensorBySensorNumber;
    protected Hashtable sensorsByEntityTuple;
    protected Hashtable fruLocatorsByEntityId; // Vector of SDRFRUDevLocatorRecord - keyed by Entity ID
    
    public SDRSensorMapping() {
	sensorsBySensorType = new Hashtable();
	sensorsByEntityId = new Hashtable();
	sensorBySensorNumber = new Hashtable();
	sensorsByEntityTuple = new Hashtable();
	fruLocatorsByEntityId = new Hashtable();
    }
    
    public void addSensor( SDRSensorIdentity sensId ) {
	Vector sensors;
	
	final String logPrefix = "LIB - IPMI.PROV - SDRSensorMapping.addSensor()";
	
	Short recordId   = new Short( sensId.getRecordId() );
	Byte sensorType  = new Byte( sensId.getSensorType() );
	Byte sensorNumber  = new Byte( sensId.getSensorNumber() );
	Byte entityId  = new Byte( sensId.getEntityId() );
	Short entity = new Short( sensId.getEntityTuple() );
	
	ASMLog.verbose.println(logPrefix + " - recordId=" + recordId +
				      " sensorType=" + sensorType +
				      " sensorNumber=" + sensorNumber +
				      " entityId=" + entityId );
	
	sensorBySensorNumber.put(sensorNumber, sensId);
	
	// A missing key gets a new Vector. Putting the Vector back afterwards is harmless when it
	// already existed, because the same object is stored again.
	if( (sensors = (Vector)sensorsBySensorType.get( sensorType )) == null)
	    sensors = new Vector();  
	sensors.add( sensId );
	sensorsBySensorType.put( sensorType, sensors );
	
	if ((sensors = (Vector)sensorsByEntityId.get( entityId )) == null)
	    sensors = new Vector(); 
	sensors.add( sensId );
	sensorsByEntityId.put( entityId, sensors );

	if ((sensors = (Vector)sensorsByEntityTuple.get( entity )) == null)
	    sensors = new Vector();
	sensors.add(sensId);
	sensorsByEntityTuple.put(entity, sensors);
	
	//brute force update ordinals
	Vector ordSet = getSensorIdentities(sensId.getSensorType(), sensId.getEntityId(), sensId.getEntityInstance());
	//cleanup... make sure of correct event reading type
	Iterator it = ordSet.iterator();
	while(it.hasNext()){
	    SDRSensorIdentity sensId1 = (SDRSensorIdentity)it.next();
	    byte currentErt = sensId.getEventReadingType();
	    int ert1 = sensId1.getEventReadingType();
	    // Sensors with a different event reading type are dropped from the group and keep their
	    // current ordinals.
	    if(ert1 != currentErt){
		it.remove();
	    }	    
	}
	// A sensor alone in its group keeps its existing ordinal, which is 1 for a newly built
	// identity.
	if(ordSet.size() > 1){
	    short [] sensorNumbers = new short[ordSet.size()];
	    Enumeration e = ordSet.elements();
	    int i = 0;
	    while(e.hasMoreElements()){
		SDRSensorIdentity sensorId = (SDRSensorIdentity)e.nextElement();
		sensorNumbers [i]= (short)sensorId.getSensorNumber();
		// Masking undoes sign extension so that numbers sort as unsigned values: byte 0xA0 becomes
		// -96 as a short, then 160 after the mask, placing it after 0x30.
		sensorNumbers[i] &= 0xff;
		i++;
	    }
            Arrays.sort(sensorNumbers);

            // Example: numbers 0x30, 0x12 and 0xA0 sort to 0x12, 0x30, 0xA0 and receive ordinals
            // 1, 2 and 3. Each identity is looked up again in sensorBySensorNumber by casting its
            // number back to byte.
            for (int i1 = 0; i1 < sensorNumbers.length; i1++) {
 		SDRSensorIdentity sensorId = getSensorIdentity((byte)sensorNumbers[i1]);
                sensorId.setOrdinal(i1+1);
            }
	}
        ASMLog.verbose.println(logPrefix + " - exited");
    }
    
    public void addFruLocatorRecord( SDRFRUDevLocatorRecord record) {
	  Byte entityId = new Byte(record.getFruEntityId());
	  Vector fruLocatorRecords;
	
	  if ((fruLocatorRecords = (Vector)fruLocatorsByEntityId.get( entityId )) == null)
	      fruLocatorRecords = new Vector();
	  
	  fruLocatorRecords.add( record );
	  
	  fruLocatorsByEntityId.put( entityId, fruLocatorRecords );
    }
    
    /**
     * Returns null when no FRU locator was recorded for entityId.
     */
    public Vector getFruLocatorsByEntityId(byte entityId) {
	Byte eid = new Byte(entityId);
	return ((Vector)fruLocatorsByEntityId.get(eid));
    }
      
    public Map getAllFruLocators(){
	// The copy is shallow: the Vectors inside it are the same ones this mapping keeps adding to.
	return new Hashtable((Map)fruLocatorsByEntityId);
    }
    
      public void clearSensorMapping() {
          ASMLog.verbose.println( "SDRSensorMapping.clearSensorMapping() entered." );
      	  // The entity-tuple and FRU locator tables are emptied by this clear as well, so
      	  // getSensorIdentitiesByEntity and the FRU getters return only entries added after it.
      	  sensorsBySensorType.clear();
	  sensorsByEntityId.clear();
	  sensorBySensorNumber.clear();
	  sensorsByEntityTuple.clear();
	  fruLocatorsByEntityId.clear();
      }
    
    /**
     * Walks sensorBySensorNumber, so the result has one entry per distinct sensor number, in
     * Hashtable order.
     */
    public Vector getRecordIds() {
	Vector recordIds = new Vector();
	
	Enumeration e = sensorBySensorNumber.elements();
	while (e.hasMoreElements()) {
	    Short recordId = new Short( ((SDRSensorIdentity)e.nextElement()).getRecordId() );
	    recordIds.add(recordId);
	}
	return recordIds;
    }
    
    public Vector getSensorNumbers() {
	Vector sensorNumbers = new Vector();
	
	Enumeration e = sensorBySensorNumber.elements();
	while (e.hasMoreElements()) {
	    Byte sensorNumber = new Byte( ((SDRSensorIdentity)e.nextElement()).getSensorNumber() );
	    sensorNumbers.add(sensorNumber);
	}
	return sensorNumbers;
    }
    
    public Vector getAllSensorIdentities() {
        Collection c = sensorBySensorNumber.values();
	Vector sensorIdentities = new Vector(c);
	return sensorIdentities;
    }
    
    /**
     * Returns the stored Vector itself, or null when no sensor of that type was added.
     */
    public Vector getSensorIdentitiesByType(byte sensorType) {
        Byte sensType = new Byte(sensorType);
	Vector sensorIdentities = null;
	
	sensorIdentities = (Vector) sensorsBySensorType.get( sensType );
	return sensorIdentities;
    }
    
    public Vector getSensorIdentitiesByEntityId( byte entityId ) {
	Byte entId = new Byte( entityId );
	Vector sensorIdentities = null;
	
	sensorIdentities = (Vector) sensorsByEntityId.get( entId );
	
	return sensorIdentities;
    }

    /**
     * Packs ID and instance the same way SDRSensorIdentity.getEntityTuple reads its two bytes, so
     * the resulting short matches the keys of sensorsByEntityTuple.
     */
    public Vector getSensorIdentitiesByEntity(byte entId, byte entInst) {
        byte [] entityBuf = new byte[2];
        entityBuf[0] = entId;
        entityBuf[1] = entInst;
        
        return getSensorIdentitiesByEntity(IntelByteBuffer.ReadSHORT(entityBuf, 0));
    }
    
    public Vector getSensorIdentitiesByEntity(short entityTuple){
	Short entity = new Short(entityTuple);
	Vector sensorIdentities = null;
	
	sensorIdentities = (Vector)sensorsByEntityTuple.get( entity );
	
	return sensorIdentities;
    }
    
    /**
     * Intersects the type list and the entity-ID list, keeping entity-ID order. It returns null,
     * not an empty Vector, when either list is missing or the two lists share nothing.
     */
    public Vector getSensorIdentities( byte sensorType, byte entityId ) {
	Byte sensType = new Byte( sensorType );
	Byte entId = new Byte( entityId );
	Vector sensorTypeRecIds = null;
	Vector entityIdRecIds = null;
	Vector result = null;
	
	if( (sensorTypeRecIds = (Vector) sensorsBySensorType.get( sensType )) != null ) {
	    if( (entityIdRecIds = (Vector) sensorsByEntityId.get( entId )) != null ) {
		Enumeration recIds = entityIdRecIds.elements();
		
		while(recIds.hasMoreElements()) {
		    SDRSensorIdentity sensId = (SDRSensorIdentity)recIds.nextElement();
		    
		    // contains relies on equals, which SDRSensorIdentity does not override, so a match
		    // means the very same object.
		    if(sensorTypeRecIds.contains(sensId)) {
			if(result==null) {
			    result = new Vector();
			}
			result.add(sensId);
		    }
		}
	    }
	}
	return result;
    }
    
    /**
     * Unlike the two-argument overload, this always returns a Vector, which is empty when nothing
     * matches; addSensor depends on that when it iterates the result.
     */
    public Vector getSensorIdentities(byte sensorType, byte entityId, byte entityInst){
	byte [] buffer = new byte[2];
	buffer[0] = entityId; buffer[1] = entityInst;
	Short entity = new Short(IntelByteBuffer.ReadSHORT(buffer, 0));
	Byte sensType = new Byte(sensorType);
	Vector sensorIdsByType = null;
	Vector sensorIdsByEntity = null;
	Vector result = new Vector();
	
	sensorIdsByType = (Vector)sensorsBySensorType.get(sensType);
	sensorIdsByEntity = (Vector)sensorsByEntityTuple.get(entity);
	    
	if( sensorIdsByType != null && sensorIdsByEntity != null) {
	    Enumeration sensIds = sensorIdsByEntity.elements();
	    while (sensIds.hasMoreElements()) {
		SDRSensorIdentity sensId = (SDRSensorIdentity) sensIds.nextElement();
		if(sensorIdsByType.contains(sensId)){
		    result.add(sensId);
		}
	    }
	}
	return result;
    }
    
    /**
     * Returns null when no sensor with that number was added.
     */
    public SDRSensorIdentity getSensorIdentity(byte sensorNumber){
        Byte sensNum = new Byte(sensorNumber);
        SDRSensorIdentity sensorIdentity;
        
        sensorIdentity = (SDRSensorIdentity)sensorBySensorNumber.get(sensNum);
        return sensorIdentity;
    }
    
    /**
     * Builds four sections and prints EMPTY for an empty table; entries are separated by newlines
     * and keys come in Hashtable order.
     */
    public String toString() {
	
	String retval = "SensorsBySensorType:\n ";
	
	if( sensorsBySensorType.size() == 0 ) {
	    retval = retval + "EMPTY";
	} else {
	    Enumeration e = sensorsBySensorType.keys();
	    int i = 0;
	    while (e.hasMoreElements()) {
		if (i != 0)
		    retval = retval + "\n ";
		Byte sensType = (Byte)e.nextElement();
		retval = retval + DisplayMappings.DBG_getSensorTypeString(sensType.byteValue());
		retval = retval + ":\n  ";
		Vector v = (Vector) sensorsBySensorType.get(sensType);
		
		Enumeration e2 = v.elements();
		int j = 0;
		while (e2.hasMoreElements()) {
		    if (j != 0)
			retval = retval + "\n  ";
		    SDRSensorIdentity sensorId = (SDRSensorIdentity) e2.nextElement();
		    retval = retval + sensorId.toString();
		    j++;
		}
		i++;
	    }
	}
	retval = retval + "\nRecordIdsByEntityId:\n ";	
	if( sensorsByEntityId.size() == 0 ) {
	    retval = retval + "EMPTY";
	} else {
	    Enumeration e = sensorsByEntityId.keys();
	    int i = 0;
	    while (e.hasMoreElements()) {
		if (i != 0)
		    retval = retval + "\n ";
		Byte id = (Byte)e.nextElement();
		retval = retval + DisplayMappings.DBG_getEntityIdString( id.byteValue() );
		retval = retval + ":\n  ";
		Vector v = (Vector) sensorsByEntityId.get(id);
		Enumeration e2 = v.elements();
		int j = 0;
		while (e2.hasMoreElements()) {
		    if (j != 0)
			retval = retval + "\n  ";
		    SDRSensorIdentity sensorId = (SDRSensorIdentity) e2.nextElement();
		    retval = retval + sensorId.toString();
		    j++;
		}
		i++;
	    }
	}
	retval = retval + "\nSensorsBySensorNumber:\n ";	
	if( sensorBySensorNumber.size() == 0 ) {
	    retval = retval + "EMPTY";
	} else {
	    Enumeration e = sensorBySensorNumber.keys();
	    int i = 0;
	    while (e.hasMoreElements()) {
		if (i != 0)
		    retval = retval + "\n ";
		Byte sensNum = (Byte)e.nextElement();
		SDRSensorIdentity sensorId = getSensorIdentity(sensNum);
		// Masking keeps the printed sensor number in 0 to 255, so 0xA0 prints as a0 rather than a
		// negative value.
		retval = retval + Integer.toHexString(sensNum.intValue() & 0xFF) + ":" + sensorId.toString() + ")";
		i++;
	    }
	}
	retval = retval + "\nFRU Locators By EntityId:\n ";	
	if( fruLocatorsByEntityId.size() == 0 ) {
	    retval = retval + "EMPTY";
	} else {
	    Enumeration eids = fruLocatorsByEntityId.keys();
            int i = 0;
	    while( eids.hasMoreElements() ) {
		if (i != 0)
		    retval = retval + "\n";
		Byte fruEntityId = (Byte)eids.nextElement();
		Vector fruLocatorRecords = (Vector) fruLocatorsByEntityId.get(fruEntityId);
		Enumeration recs = fruLocatorRecords.elements();
		while( recs.hasMoreElements() ) {
                    SDRFRUDevLocatorRecord record = (SDRFRUDevLocatorRecord) recs.nextElement();
                    retval += Integer.toString(fruEntityId.intValue(), 16) + ":\t" + record.toString();
                }
                i++;
	    }
	}
	return retval;
   }
}
