package com.ibm.sysmgt.lib.bladecenter;

/**
 * Represents components that can be sorted on the slot they are installed under.
 */
public interface SortableComponentInterface{
    /**
     * @return the starting slot of this component, 1-based
     */
    public byte getStartSlot();

    /**
     * @return the ending slot of this component
     */
    public byte getEndSlot();

    /**
     * @return how many slots the component is wide (physically)
    */
    public byte getSlotWidth();

}
