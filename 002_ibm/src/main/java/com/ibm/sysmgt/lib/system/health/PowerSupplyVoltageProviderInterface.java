package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Supplies power supply voltages as fixed-size arrays indexed by the OFFSET_ constants.
 */
public interface PowerSupplyVoltageProviderInterface {
	
	/**
	 * Length of every per-supply voltage and availability array; it must stay one greater than the
	 * highest OFFSET_ value.
	 */
	public final static int NUM_POSSIBLE_VOLTAGES = 6;

	/**
	 * Array positions for each rail voltage. They must stay unique and within 0 to
	 * NUM_POSSIBLE_VOLTAGES - 1, because callers index the arrays with them.
	 */
	public final static int OFFSET_POS5   = 0;
	public final static int OFFSET_POS3   = 1;
	public final static int OFFSET_POS12  = 2;
	public final static int OFFSET_NEG12  = 3;
	public final static int OFFSET_NEG5   = 4;
	public final static int OFFSET_POS2_5 = 5;

	/*
     * @return Determines if a voltage exists in the array of voltages for the specified PS.
     * @exception SPException
     */
	public boolean[] psVoltageAvailable(int psNumber) throws SPException;

	/* Method return the ps voltage for a specific ps
     * @return double[]
     * @exception SPException
     */    
    public double[] psCurrentVoltage(int psNumber) throws SPException;

    /* Method return all valid ps voltages
     * @return double[][]
     * @exception SPException
     */    
    public double[][] psCurrentVoltage() throws SPException;

	/**
	 * Value used when a rail voltage cannot be read.
	 */
	public double getPSDefaultVoltageValue();

}
