package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.util.UUID;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a partition and the components assigned to it.
 * 
 */
class Partition {

	/**
	 * Used until setMergeTimeout is given a non-negative value.
	 */
	private static final short DEFAULT_MERGETIMEOUT = 900;

	private UUID partitionUUID;
	private int partitionID;
	private String partitionName;
	private byte bootCECComponentID;
	private List components;  
	private short mergeTimeout = DEFAULT_MERGETIMEOUT;
	private boolean bootStandaloneOnFailure;
	private boolean bootAbortOnFailure;
	private boolean forceStandalone;
	
	/** 
	* Creates a new instance of Partition.
	* 
	* @param partitionUUID	The partition's UUID.
	* 
	* @param partitionID	The partition ID.
	* 
	* @param partitionName	The partition name.
	* 
	* @param bootCECComponentID	The CEC component ID of the CEC on which this partition is booted.
	* 
	* @param components 	A list of the components assigned to this partition.  
	*						For example, <code>List partitionComponents = new ArrayList();</code>
	*
	* @see Partition
	* @see Component
	* @see CEC
	* @see IOBox
	*/
	public Partition(UUID partitionUUID, int partitionID, String partitionName, byte bootCECComponentID, List components) {
		this.partitionUUID = new UUID(partitionUUID); // keep a private copy rather than the caller's object
		this.partitionID = partitionID;
		this.partitionName = partitionName;
		this.bootCECComponentID = bootCECComponentID;
		// The list is stored by reference, so later changes the caller makes to it show up in this
		// partition.
		this.components = components;
	}

    /**
     * Two partitions are equal only when both UUID and ID match. The name and components are not
     * compared.
     */
    public boolean equals(Object obj) {
    	if (obj instanceof Partition) {
    		Partition partition = (Partition)obj;
        	return partitionUUID.equals(partition.getUUID()) && (partitionID == partition.getID());
    	}
    	return false;
    }
    
    public String toString() {
        // The ID is printed as its low byte only. For example, an ID of 300 prints as 44.
        return new String(Integer.toString(partitionID & 0xff) + ":" + partitionUUID + ":" + partitionName);
    }
    
    public String getName() { return partitionName; }
    public int getID() { return partitionID; }
    public UUID getUUID() { return partitionUUID; }

    /**
     * The value is clamped into the non-negative short range. For example, 40000 is stored as
     * 32767, and negative values leave the current timeout unchanged.
     */
    public void setMergeTimeout(int mergeTimeout) {

		if ( mergeTimeout < 0 ) {  // negative values are ignored
			return;
		}

    	if ( mergeTimeout > 32767 ) {
			this.mergeTimeout = 32767;
    	} else {
			this.mergeTimeout = (short)mergeTimeout;  // value is within the short range here
    	}
    }
    public short getMergeTimeout() { return mergeTimeout; }
	public byte getBootCECComponentID() { return bootCECComponentID; }

    public void bootStandaloneOnFailure() {
		bootStandaloneOnFailure(true);
    }
    public void bootStandaloneOnFailure(boolean bootStandaloneOnFailure) {
		this.bootStandaloneOnFailure = bootStandaloneOnFailure;
    }
    

    public void bootAbortOnFailure() {
		bootAbortOnFailure(true);
    }
    public void bootAbortOnFailure(boolean bootAbortOnFailure) {
		this.bootAbortOnFailure = bootAbortOnFailure;
    }
    public boolean isBootAbortOnFailure() { return bootAbortOnFailure; }

    public void forceStandalone() {
		forceStandalone(true);
    }
    public void forceStandalone(boolean forceStandalone) {
		this.forceStandalone = forceStandalone;
    }
    public boolean isForceStandalone() { return forceStandalone; }
    

	public boolean isPartition(int partitionID) {
		return (this.partitionID == partitionID);
	}
	public boolean isPartition(UUID partitionUUID) {
		return (partitionUUID.equals(this.partitionUUID));
	}

	/**
	 * Relies on Component.equals; isMember(byte) compares only component IDs.
	 */
	public boolean isMember(Component comp) { return components.contains(comp); }

	public boolean isMember(byte componentID) {
		for (Iterator iter = this.components.iterator(); iter.hasNext(); ) {
			Component component = (Component)iter.next();
			if ( component.getID() == componentID ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts only CEC instances. The CEC and IOBox counts need not add up to the list size if
	 * other Component types are present.
	 */
	public int getCECCount() {
		int count = 0;
		for (Iterator iter = this.components.iterator(); iter.hasNext(); ) {
			Component component = (Component)iter.next();
			if ( component instanceof CEC ) {
				count++;
			}
		}
		return count;
	}

	public int getIOBoxCount() {
		int count = 0;
		for (Iterator iter = this.components.iterator(); iter.hasNext(); ) {
			Component component = (Component)iter.next();
			if ( component instanceof IOBox ) {
				count++;
			}
		}
		return count;
	}


	/**
	 * Returns a list of <code>com.ibm.sysmgt.lib.protocol.dotcommand.partition.Component</code> objects that provide
	 * information about the components that are members of this partition.
	 *
	 * @return A List of Component objects.
	 * 
	 * @see com.ibm.sysmgt.lib.protocol.dotcommand.partition.Component
	 * @see com.ibm.sysmgt.lib.protocol.dotcommand.partition.CEC
	 * @see com.ibm.sysmgt.lib.protocol.dotcommand.partition.IOBox
	 */			
	public List componentList() { return Collections.unmodifiableList(this.components); }

}
