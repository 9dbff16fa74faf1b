package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.system.health.TemperatureSensor;

/**
 * This event defines a temperature threshold change that 
 *  has returned to normal.
 */
public class NormalTemperatureEvent extends ASMEvent {
    
    /* sensor for this event */
    protected TemperatureSensor sensor;
    
/**
   * Create a new NormalTemperatureEvent for the supplied sensor type and index
   */
  
  public NormalTemperatureEvent(byte[] _uuid, String _type, int _index) {
    // Source is fixed to 0 here, while the other constructor lets the caller choose it.
    super(null, (byte) 5, 
            (byte) 32, (byte) 0);
    this.setUUID(_uuid);
    // Builds a new sensor from type and index instead of taking one from the caller.
    this.sensor = new TemperatureSensor(_type, _index);
  }
  
  public NormalTemperatureEvent(byte[] _uuid, TemperatureSensor _sensor, byte _src) {
	super(null, (byte) 5, 
	            (byte) 32, _src);
	this.setUUID(_uuid);
	// Keeps the caller's sensor object, not a copy.
	this.sensor = _sensor;
  }

  public TemperatureSensor getSensor() {
        return this.sensor;
  }

}
