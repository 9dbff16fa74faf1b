package com.ibm.sysmgt.lib.events;

/**
 * This event defines a fan status change that 
 *  has returned to normal.
 */
public class NormalFanEvent extends ASMEvent {
    
    /* index of the fan for this event */
    protected int index = -1;
    
/**
   * Create a new NormalFanEvent for the supplied fan index and UUID
   */
  
  public NormalFanEvent(int _index, byte[] _uuid) {
    // No raw data; group 5, type 30 and source 2 are fixed for fan recovery.
    super(null, (byte) 5, 
            (byte) 30, (byte) 2);
    this.index = _index;
    // The UUID is set after super because the base constructor does not take one.
    this.setUUID(_uuid);
  }

  public int getIndex() {
        return this.index;
  }

}
