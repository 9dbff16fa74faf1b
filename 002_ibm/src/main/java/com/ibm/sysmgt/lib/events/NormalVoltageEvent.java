package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.system.health.Voltage;

/**
 * This event defines a voltage threshold change that 
 *  has returned to normal.
 */
public class NormalVoltageEvent extends ASMEvent {
    
    /* voltage for this event */
    protected Voltage voltage;
    
/**
   * Create a new NormalVoltageEvent for the supplied voltage type and index
   */
  
  public NormalVoltageEvent(byte[] _uuid, String _type, int _index) {
    // Group 5, type 31 with source fixed to 0; the other constructor lets the caller choose the
    // source.
    super(null, (byte) 5, 
            (byte) 31, (byte) 0);
    this.setUUID(_uuid);
    voltage = new Voltage (_type, _index);
  }
  
  public NormalVoltageEvent(byte[] _uuid, Voltage _voltage, byte _src) {
	   super(null, (byte) 5, 
	            (byte) 31, _src);
	    this.setUUID(_uuid);
	    // Keeps the caller's Voltage object, not a copy.
	    this.voltage = _voltage;
  }

  public Voltage getVoltage() {
        return this.voltage;
  }

}
