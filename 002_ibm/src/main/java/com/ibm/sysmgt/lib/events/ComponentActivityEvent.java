/*
 * Describes a component insertion or removal found by polling, built with no raw bytes, so
 * rawEventData() returns an empty array. The component id, slot, FRU and serial numbers are plain
 * fields set after construction, and the activity is a bit mask that can be set whole or changed
 * one bit at a time.
 */
package com.ibm.sysmgt.lib.events;

public class ComponentActivityEvent extends ASMEvent {
  public final static int EVT_MASK_NONE      = 0x00;
  /**
   * Inserted uses bit 0 and removed uses bit 16, so both can be set together as 0x00010001.
   */
  public final static int EVT_MASK_INSERTED  = 0x00000001;
  public final static int EVT_MASK_REMOVED   = 0x00010000;

  public final static String COMPONENT_ID_UNKNOWN = "unknown";
  public final static String COMPONENT_ID_FAN = "fan";
  public final static String COMPONENT_ID_PS  = "powersupply";

  protected int activityFlags = EVT_MASK_NONE;
  protected String componentId = null;
  protected String fruNumber = null;
  protected String serialNumber = null;
  /**
   * -1 until setSlot is called.
   */
  protected int slot = -1;


  public ComponentActivityEvent()
  {
    super(null,
      ASMEvent.EVT_CATEGORY_INFO,
      ASMEvent.EVT_TYPE_INFO_COMPONENT_ACTIVITY,
      ASMEvent.EVT_SOURCE_POLLING
    );
  }

  /**
   * Runs the no-argument constructor first, so category, type and source are fixed before the
   * fields are filled.
   */
  public ComponentActivityEvent(String _componentId, int _slot, int _activityFlags)
  {
    this();
    setComponentId(_componentId);
    setSlot(_slot);
    setActivityFlags(_activityFlags);
  }

  public void setActivityFlags(int _activityFlags)
  {
    activityFlags = _activityFlags;
  }

  public int getActivityFlags()
  {
    return activityFlags;
  }

  public void addActivityFlag(int flag)
  {
    // ORs the bits in; adding a bit that is already set changes nothing.
    activityFlags |= flag;
  }

  public void removeActivityFlag(int flag)
  {
    // Clears only the given bits: 0x00010001 minus EVT_MASK_INSERTED leaves 0x00010000.
    activityFlags &= ~flag;
  }


  public void setComponentId(String _componentId)
  {
    componentId = _componentId;
  }

  public String getComponentId()
  {
    return componentId;
  }

  public void setSlot(int _slot)
  {
    slot = _slot;
  }

  public int getSlot()
  {
    return slot;
  }


  public void setFruNumber(String _fruNumber)
  {
    fruNumber = _fruNumber;
  }

  public String getFruNumber()
  {
    return fruNumber;
  }

  public void setSerialNumber(String _serialNumber)
  {
    serialNumber = _serialNumber;
  }

  public String getSerialNumber()
  {
    return serialNumber;
  }

}
