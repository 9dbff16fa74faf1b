package com.ibm.sysmgt.lib.comm.hawk;

import com.ibm.sysmgt.lib.comm.MgmtHWStatusFormatter;

public class HawkMgmtHWStatusFormatter extends MgmtHWStatusFormatter
{
    /**
     * Creates a new HawkMgmtHWStatusFormatter to parse the mgmt hw status info
     * and store the result.
     *
     * @param _status The response data returned from the "getMgmtHWStatus" call.
     */
    public HawkMgmtHWStatusFormatter(byte[] _status)
    {
        // Family code 2, the same value getManagementHardwareFamily() returns and the one written
        // to byte 0 of the arrays built below.
        super(_status, (byte) 2);
    }

    /**
     * Gets the nunmber of hawk SPs that are currently configured
     *
     * @return The number of SP chips.
     */
    public int getCount()
    {
        // Layout from start is family, overall status, count, then one status byte per SP.
        int index = start + 2;
        return status[index];
    }

    /**
     * Gets the communication status for the specified hawk SP.  Only index 0 is
     * supported; any other index returns 0.
     *
     * @return The Communication Status for the specified hawk SP.
     */
    public byte getCommStatus(int hawkIndex)
    {
        // Only one Hawk SP is addressed, so any index other than 0 gives 0.
        if (hawkIndex < 0 || hawkIndex > 0)
        {
            return 0;
        }
        int index = start + 3;
        return status[index];
    }

    /**
     * Gets a default status response for the Hawk family.
     */
    public static byte[] getDefaultResponse()
    {
        // Family 2, overall status 0 and a count of 0, so there are no per-SP bytes.
        byte[] status = new byte[3];
        status[0] = 2;
        status[1] = 0;
        status[2] = 0;

        return status;
    }

    /**
     * <br>
     * This method will combine a resulting status with the
     * "get platform status" to make a viable return value.
     * This is needed because status bytes are not meaningful unless
     * coupled with the type of device returned.
     *
     * @param overall The overall status byte
     * @param individual The status bytes of the individual hawk SPs
     * @return The newly formed status byte array
     */
    public static byte[] getHawkMgmtHWStatus(byte overall, byte[] individual)
    {
        // A null or empty array gives a 3-byte result with a count of 0. The count is stored as a
        // byte, so more than 127 entries would read back as negative.
        int numHawks = 0;
        if (individual != null)
            numHawks = individual.length;
        byte[] status = new byte[3 + numHawks];
        status[0] = 2;
        status[1] = overall;
        status[2] = (byte) numHawks;
        if (numHawks != 0)
        {
            System.arraycopy(individual, 0, status, 3, individual.length);
        }
        return status;
    }
}
