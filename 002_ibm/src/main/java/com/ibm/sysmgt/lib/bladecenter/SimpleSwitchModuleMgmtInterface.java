package com.ibm.sysmgt.lib.bladecenter;

/**
 * Contains simple information about a switch module's management interfaces.
 */
public class SimpleSwitchModuleMgmtInterface extends SwitchModuleMgmtInterface {
	/**
	 * Defaults to 0 until the constructor sets it.
	 */
	protected int mgmtInterfacePort = 0;

	/**
	 * @param mgmtInterfaceType the type of the switch module management interface
	 * @param mgmtInterfacePort to which port the management interface is connected
	 */
    public SimpleSwitchModuleMgmtInterface(int mgmtInterfaceType, int mgmtInterfacePort) {
        super(mgmtInterfaceType);
        // Stored as given; the port number is not range-checked.
        this.mgmtInterfacePort = mgmtInterfacePort;
	}

	/**
	 * @return the port to which the management interface is connected
	 */
	public int getMgmtInterfacePort() {
		return mgmtInterfacePort;
	}
}
