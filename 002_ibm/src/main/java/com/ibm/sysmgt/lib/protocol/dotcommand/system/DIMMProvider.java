package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.system.component.DIMMProviderInterface;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * Reads per-slot DIMM data over dot commands and answers the DIMM queries from cached replies.
 * Slot numbers passed to the single-slot methods are 1-based, while every internal array is
 * 0-based, so slot n is always at array entry n-1.
 */
public class DIMMProvider
    implements DIMMProviderInterface
{
    public static final int DIMM_BYTES_USED_OFFSET = 0x00;
    public static final int DIMM_BYTES_TOTAL_OFFSET = 0x01;
    public static final int DIMM_TYPE_OFFSET = 0x02;
    public static final int DIMM_ROW_CNT_OFFSET = 0x05;
    public static final int DIMM_TCLK_OFFSET = 0x09;
    public static final int DIMM_CONFIG_TYPE_OFFSET = 0x0B;
    public static final int DIMM_BANK_CNT_OFFSET = 0x11;
    public static final int DIMM_DENSITY_OFFSET = 0x1F;
    public static final int DIMM_MFCT_ID_OFFSET = 0x40;
    public static final int DIMM_MFCT_LOC_OFFSET = 0x48;
    public static final int DIMM_PART_NUM_OFFSET = 0x49;  // 18 bytes
    public static final int DIMM_REVISION_OFFSET = 0x5B;
    public static final int DIMM_SERIAL_NUM_OFFSET = 0x5F;
    public static final int DIMM_MFCT_SPECIFIC_OFFSET = 0x63;

    public static final int DIMM_FREQUENCY_OFFSET = 0x7E;



    public static final int DIMM_PART_NUM_LENGTH = 18;
    public static final int DIMM_REVISION_LENGTH = 2;
    public static final int DIMM_SERIAL_NUM_LENGTH = 4;
    public static final int DIMM_MFCT_SPECIFIC_LENGTH = 27;

    ///////////////////////////////////////////////////////////////////////////
    // Instance variables
    ///////////////////////////////////////////////////////////////////////////

    protected SPCmdBase spComm;

    protected SupportedCommands cmds;

    // number of possible DIMM defined by system
    protected int pMaxDIMM = 0;

    // cache for 4.5.4 dot command for reading CPU Memory info.
    protected byte[] cpuMemData = null;

    // VPD for each of the possible DIMM
    protected byte[][] dimmVpdData = null;

    // caching the result from installedDIMM() doesn't create any problems and saves us time
    protected boolean[] isInstalledDIMM = null;

    /**
     * Constructor method
     *
     * @param session the dot command session used to talk to the service processor
     */
    public DIMMProvider(DCCommSession session)
    {
        // Create a new connection reference and store in a data member.
        this.spComm = session.getBase();
        this.cmds = session.getSupportedCommands();
        // Filling the caches here means that isInstalledDIMM and dimmVpdData are never null after
        // construction. The lazy paths in installedDIMM() and getDimmVpdData() therefore run only
        // if a subclass resets these fields.
        cacheDIMMInfo();
    }

    /**
     * Each step fails on its own and is only logged, so construction never throws. If maxDIMM()
     * fails, pMaxDIMM stays 0 and both arrays are created with length 0.
     */
    protected void cacheDIMMInfo()
    {
        // attempt to get cpu mem info
        try
        {
            getCpuMemData();
        }
        catch (CmdUnsupportedException cue)
        {
            ASMLog.warning.println("DIMMProvider.cacheDIMMInfo(): CPUMemData (4.5.4 dotcommand) is not supported by this system: " + cue);
        }
        catch (SPException spe)
        {
            ASMLog.warning.println("DIMMProvider.cacheDIMMInfo(): could not retreive CPUMemData due to following: " + spe);
        }

        // attempt to get max DIMM size
        try
        {
            maxDIMM();
        }
        catch (SPException spe)
        {
            ASMLog.warning.println("DIMMProvider.cacheDIMMInfo(): could not retreive maxDIMM due to following: " + spe);
        }

        // attempt to get DIMM VPD.  no known way to determin if this can be safely called or not, so using try block
        isInstalledDIMM = new boolean[pMaxDIMM];
        dimmVpdData = new byte[pMaxDIMM][];
        for (int i=0; i<pMaxDIMM; i++)
        {
            try
            {
                // VPD commands are numbered from 1, hence i+1 for array entry i.
                byte[] cmd = ComponentFormatter.getDIMMVPDCmd(i+1);
                cmd = spComm.sendCommand(cmd);
                dimmVpdData[i] = ComponentFormatter.getDIMMVPDFromCmd(cmd, (i+1));
                // if above does not throw exception, then DIMM module is installed
                isInstalledDIMM[i] = true;
            }
            catch (SPException spE)
            {
                // A failed read leaves a null entry. Every accessor below checks for null before
                // reading bytes.
                dimmVpdData[i] = null;
                isInstalledDIMM[i] = false;
            }
        }// for each DIMM module
    }

    /**
     * get and cache CPU Memory info (4.5.4)
     */
    protected byte[] getCpuMemData()
        throws SPException
    {
        // The first successful reply is kept for the life of the object. A failed send leaves the
        // cache null, so the next call tries again.
        if (null != cpuMemData)
        {
            return cpuMemData;
        }

        byte[] cmd = ComponentFormatter.getCPUMEMCmd();
        cmd = spComm.sendCommand(cmd);
        cpuMemData = ComponentFormatter.getCPUMEMFromCmd(cmd);

        return cpuMemData;
    }

    /**
     * Once the array exists it is returned as is, and slots that failed are never read again. A
     * slot that fails here only logs and stays null, so partial data is still returned.
     */
    protected byte[][] getDimmVpdData()
        throws SPException
    {
        if (null != dimmVpdData)
        {
            return dimmVpdData;
        }

        // maxDIMM() also sets pMaxDIMM, which the loop bound relies on. It must therefore be
        // called before the loop.
        dimmVpdData = new byte[maxDIMM()][];
        for (int i=0; i<pMaxDIMM; i++)
        {
            try
            {
                byte[] cmd = ComponentFormatter.getDIMMVPDCmd(i+1);
                cmd = spComm.sendCommand(cmd);
                dimmVpdData[i] = ComponentFormatter.getDIMMVPDFromCmd(cmd, (i+1));
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.getDimmVpdData() failed with exception = " + spE);
                dimmVpdData[i] = null;
            }
        }// for each DIMM module
        return dimmVpdData;
    }

    //////////////////////////////////////////////////////////////////////////
    // ComponentInterface
    //////////////////////////////////////////////////////////////////////////

    public int maxDIMM()
        throws SPException
    {
        // Without a supported-command table the slot count cannot be known.
        if (null == cmds)
        {
            throw new CmdUnsupportedException();
        }

        // Zero means the count has not been fetched yet. A system that reports zero child entries
        // is queried again on every call.
        if (0 == pMaxDIMM)
        {
            if (! cmds.isSupportedSubCommand(Commands.SPC_STAT_VPD_DIMM_BASE))
            {
                ASMLog.error.println("DIMMProvider.maxDIMM(): DIMM VPDs cannot be read.");
                throw new CmdUnsupportedException();
            }

            // The number of child entries under the DIMM VPD command is taken as the number of
            // slots.
            pMaxDIMM = cmds.getNumberChildEntries(Commands.SPC_STAT_VPD_DIMM_BASE);// important to save this for internal use
        }

        return pMaxDIMM;
    }

    /**
     * The array returned is the shared cache, not a copy, so callers must not change it. The
     * bitmap path always gives 64 entries. The probe path gives maxDIMM() entries.
     */
    public boolean[] installedDIMM()
        throws SPException
    {
        if (null != isInstalledDIMM)
        {
            return isInstalledDIMM;
        }

        // Only logged: the bitmap path below still fills just 64 entries, so slots past 64 would
        // be out of range for callers that index by maxDIMM().
        if (maxDIMM() > 64)
        {
            // the CPU memory bitmap only covers 64 slots,
            // so this check is more of a safty net
            ASMLog.warning.println("DIMMProvider.installedDIMM(): WARNING: max DIMMS is greater than 64.");
        }

        try
        {
            byte[] memData = getCpuMemData();

            // an 8 byte reply carries no DIMM bitmap
            if(8 == memData.length)
            {
                ASMLog.error.println("DIMMProvider.installedDIMM() 4.5.4 returned only 8 bytes.");
                // Thrown as an SPException so the catch below falls back to probing each slot.
                throw new CmdUnsupportedException();
            }

            // The array is sized for the whole bitmap, not for maxDIMM(), so it may be longer than
            // the slot count.
            isInstalledDIMM = new boolean[64];

            // bytes 8 to 15 hold one bit per slot.
            // LSB to MSB binary identification. 1 = INS, 0 = UNINS
            int rIdx = 0;

            // walk from byte 15 down to byte 8, taking the low bit
            // of each byte first; every bit maps to the next slot
            for(int ii=15; ii >= 8; ii--)
            {
                // The byte is sign-extended into an int. Only its low 8 bits are examined, because
                // the loop below shifts 8 times. Mapping: byte 15 bit 0 is slot index 0, byte 15
                // bit 7 is index 7, byte 14 bit 0 is index 8, and so on up to byte 8 bit 7 at
                // index 63.
                int bitmask = memData[ii];
                for(int i=0; i < 8; i++)
                {
                    // Shifting right and back left clears bit 0. If the value is unchanged, bit 0
                    // was clear. For example, 0x05 gives 0x02, then 0x04, which differs from 0x05,
                    // so that slot is installed.
                    int trunc = (bitmask >>> 1);
                    int xtrunc = trunc << 1;

                    if(xtrunc == bitmask)
                    {
                        // no bit was lost, so it was zero
                        // and that maps to UNINSTALLED
                        isInstalledDIMM[rIdx] = false;
                    }
                    else
                    {
                        isInstalledDIMM[rIdx] = true;
                    }

                    // The next bit moves into position 0 for the next slot.
                    bitmask = trunc;
                    rIdx++;
                }// for shifting bits and filling the isInstalled array.
            }// for each of the bitmap bytes
        }
        catch (SPException spe)
        {
            // fill an array with true or false by probing each DIMM VPD
            isInstalledDIMM = new boolean[maxDIMM()];
            // Fallback: a slot counts as installed unless the send throws or the reply fails
            // validation.
            for (int i=0; i<isInstalledDIMM.length; i++)
            {
                isInstalledDIMM[i] = true;
                try
                {
                    byte[] cmd = ComponentFormatter.getDIMMVPDCmd(i+1);
                    cmd = spComm.sendCommand(cmd);
                    if (!ComponentFormatter.validate(cmd))
                    {
                        isInstalledDIMM[i] = false;
                    }
                }
                catch (SPException spE)
                {
                    isInstalledDIMM[i] = false;
                }
            }// for each of the possible DIMMs
        }

        return isInstalledDIMM;
    }

    /**
     * Result is the sum of DIMMSize() over all slots, in the same units as dimmSizeHelperNew.
     * Empty or unreadable slots add 0 only when DIMMSize() catches them. A DataInvalidException
     * from any one slot ends the whole call.
     */
    public int memoryInstalled()
        throws SPException
    {
        int results = 0;

        final int[] sizeArray = DIMMSize();

        // sizeArray has maxDIMM() entries, so this bound must stay in step with it.
        for (int i = 0; i < maxDIMM(); i++)
        {
            ASMLog.verbose.println("DIMMProvider:memoryInstalled() adding dimm " + i + " size (" + sizeArray[i] + ") to total (" + results + ")");
            results += sizeArray[i];
        }
        ASMLog.verbose.println("DIMMProvider:memoryInstalled() total memory returned = " + results);

        return results;
    }

    //////////////////////////////////////////////////////////////////////////
    // DIMMInterface
    //////////////////////////////////////////////////////////////////////////

    public int[] DIMMType()
        throws SPException
    {
        try
        {
            getDimmVpdData();

            int[] results = new int[maxDIMM()];
            for (int i=0; i<maxDIMM(); i++)
            {
                try
                {
                    // Slots that are not installed report 0 rather than failing the whole array.
                    results[i] = DIMMType(i+1); // DIMMType(int index) uses 1-based index
                }
                catch (ComponentNotInstalledException cnie)
                {
                    results[i] = 0;
                }
            }

            return results;
        }
        catch (SPException spE)
        {
            ASMLog.error.println("DIMMProvider.DIMMType() failed with exception = " + spE);
            throw spE;
        }
    }

    /**
     * Returns the VPD type byte when it is 2, 4, 7 or 8, and 0 for any other value or when no VPD
     * was read. An index outside 1..maxDIMM() and an uninstalled slot both throw
     * ComponentNotInstalledException.
     */
    public int DIMMType(int index)
        throws SPException
    {
        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (! dimmsInstalled[index-1])
            {
                throw new ComponentNotInstalledException();
            }

            try
            {
                // for this method, the legality of index is checked by caller
                int results;

                getDimmVpdData(); // must be carefull here to use 1-like index in dimmVpdData, ie,
                                  // for index = 1, check dimmVpdData[0]
                if (null != dimmVpdData[index-1])
                {
                    // Only these four raw values pass through unchanged. dimmSizeHelperNew relies
                    // on type 8 in particular.
                    switch (dimmVpdData[index-1][ DIMM_TYPE_OFFSET ])
                    {
                        case 2:
                            results = 2;
                            break;
                        case 4:
                            results = 4;
                            break;
                        case 7:
                            results = 7;
                            break;
                        case 8:
                            results = 8;
                            break;
                        default:
                            results = 0;
                    }
                }
                else
                {
                    results = 0;
                }

                return results;
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.DIMMType() failed with exception = " + spE);
                throw spE;
            }
        }
        ASMLog.error.println("DIMMProvider: DIMMType(" + index + ") index starts at 1.");
        throw new ComponentNotInstalledException();
    }

    public int[] DIMMConfiguration()
        throws SPException
    {
        try
        {
            getDimmVpdData();

            int[] results = new int[maxDIMM()];
            for (int i=0; i<maxDIMM(); i++)
            {
                try
                {
                    results[i] = DIMMConfiguration(i+1); // DIMMConfiguration(int index) uses 1-based index
                }
                catch (ComponentNotInstalledException cnie)
                {
                    // Uninstalled slots report 3, the same value used below for an unknown or
                    // unread configuration byte.
                    results[i] = 3;
                }
            }

            return results;
        }
        catch (SPException spE)
        {
            ASMLog.error.println("DIMMProvider.DIMMType() failed with exception = " + spE);
            throw spE;
        }
    }

    /**
     * Maps the configuration-type byte: 0, 1 and 2 pass through, and anything else, or missing
     * VPD, becomes 3.
     */
    public int DIMMConfiguration(int index)
        throws SPException
    {
        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (! dimmsInstalled[index-1])
            {
                throw new ComponentNotInstalledException();
            }

            try
            {
                // for this method, the legality of index is checked by caller
                int results;

                getDimmVpdData(); // must be carefull here to use 1-like index in dimmVpdData, ie,
                                  // for index = 1, check dimmVpdData[0]
                if (null != dimmVpdData[index-1])
                {
                    if (0 == dimmVpdData[index-1][ DIMM_CONFIG_TYPE_OFFSET ])
                    {
                        results = 0;
                    }
                    else if (1 == dimmVpdData[index-1][ DIMM_CONFIG_TYPE_OFFSET ])
                    {
                        results = 1;
                    }
                    else if (2 == dimmVpdData[index-1][ DIMM_CONFIG_TYPE_OFFSET ])
                    {
                        results = 2;
                    }
                    else
                    {
                        results = 3;
                    }
                }
                else
                {
                    results = 3;
                }

                return results;
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.DIMMConfiguration() failed with exception = " + spE);
                throw spE;
            }
        }
        ASMLog.error.println("DIMMProvider: DIMMConfiguration(" + index + ") index starts at 1.");
        throw new ComponentNotInstalledException();
    }

    /**
     * The VPD and the slot count are fetched first, so a transport failure ends the call before
     * any per-slot work. Uninstalled slots give 0. A slot whose size cannot be worked out throws
     * DataInvalidException, which is not caught here.
     */
    public int[] DIMMSize()
        throws SPException
    {
        final int max;
        try {
            // note: DIMMSize(int i) uses (i+1) to access the results[] array,
            // so it makes sense that the entire array is fetched.
            getDimmVpdData();
            max = maxDIMM();
        }
        catch (SPException spE) {
            ASMLog.error.println( "DIMMProvider.DIMMSize() failed with exception = " + spE );
            throw spE;
        }

        final int[] results = new int[max];
        for( int i = 0; i < max; i++ ) {
            try {
                results[i] = DIMMSize(i + 1);
            }
            catch( final ComponentNotInstalledException ignore ) {
                results[i] = 0;
            }
        }

        return results;
    }

    /**
     * Reads dimmVpdData directly without calling getDimmVpdData(). This relies on the array having
     * been filled, which the constructor does.
     */
    public int DIMMSize(int index)
        throws SPException
    {
        final String logPrefix = "LIB - DC.SYS -- DIMMProvider.DIMMSize()";

        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (!dimmsInstalled[index - 1])
            {
                throw new ComponentNotInstalledException();
            }

            // An installed slot with no VPD has no density byte, so its size cannot be derived.
            if (null != dimmVpdData[index-1])
            {
                return dimmSizeHelperNew(index);
            }
            else
            {
                throw new DataInvalidException( "unable to determine density" );
            }
        }
        ASMLog.error.println( logPrefix + " invalid index = " + index );
        throw new ComponentNotInstalledException();
    }

    /**
     * Computes the DIMM size from the VPD:
     * the DENSITY byte (0x1F) is a mask where every set bit adds a capacity,
     * and the result is multiplied by the average number of rows per density
     * taken from the row count byte (0x05).
     */
    private int dimmSizeHelperNew(int index)
            throws SPException
    {
        final String logPrefix = "LIB - DC.SYS -- DIMMProvider.DIMMSize(" + index + ")";

        getDimmVpdData();
        // The type decides both the row rule and what bit 0x02 is worth, so it is read before the
        // row count is used.
        int type = DIMMType(index);

        //use DIMM_ROW_CNT_OFFSET offset at 05 byte, as DDR2 rows for reference.
        int rows = IntelByteBuffer.ReadUCHAR(dimmVpdData[index-1], DIMM_ROW_CNT_OFFSET);
        if (8 == type)
        {
            // for type 8 only the low bit is used; the row count is that value plus one
            rows = rows & 0x1;
            // So type 8 always ends up with 1 or 2 rows.
            rows++;
        }

        int densityMask = IntelByteBuffer.ReadUCHAR(dimmVpdData[index-1], DIMM_DENSITY_OFFSET);

        // sum of all set capacities and the count of set capacity bits
        int density = 0;
        int densityCount = 0;

        // note: the mask fields will be 0 for invalid capacities
        if (0x01 == (densityMask & 0x01))
        {
            densityCount++;
            density = density + 1024;
        }

        if (0x02 == (densityMask & 0x02))
        {
            densityCount++;
            // The same bit is worth 8 for every other type. The type must come from DIMMType()
            // before this test.
            if (8 == type)
            {
                // for type 8 this bit stands for 2048
                density = density + 2048;
            }
            else
            {
                density = density + 8;
            }
        }

        if (0x04 == (densityMask & 0x04))
        {
            densityCount++;
            density = density + 16;
        }

        if (0x08 == (densityMask & 0x08))
        {
            densityCount++;
            density = density + 32;
        }

        if (0x10 == (densityMask & 0x10))
        {
            densityCount++;
            density = density + 64;
        }

        if (0x20 == (densityMask & 0x20))
        {
            densityCount++;
            density = density + 128;
        }

        if (0x40 == (densityMask & 0x40))
        {
            densityCount++;
            density = density + 256;
        }

        if (0x80 == (densityMask & 0x80))
        {
            densityCount++;
            density = density + 512;
        }

        ASMLog.verbose.println( logPrefix + "DENSITY = " + density );
        ASMLog.verbose.println( logPrefix + "ROWS = " + rows );

        // Rejects an empty mask and more set bits than rows. With more bits than rows, integer
        // division would give 0 rows per density and a size of 0.
        if ((0 != density) && // no density measure of zero MB
            (densityCount >= 1) && // at least one capacity measure
            (densityCount <= rows)) // no more densities than rows
        {
            // average rows per density
            int rowsAvg = rows / densityCount;
            ASMLog.verbose.println( logPrefix + "ROWSAVG = " + rowsAvg );

            int retVal = density * rowsAvg;
            return retVal;
        }
        else
        {
            ASMLog.warning.println( logPrefix + " don't know how to intepret raw value of " + densityMask );
            throw new DataInvalidException( "bad density reading (" + densityMask + ") or row count (" + rows + ") from VPD" );
        }
    }

    /**
     * Unlike the new helper, only the lowest set bit counts, in the order tested below, and the
     * size is that capacity times the raw row byte. Example: mask 0x30 gives 128 from bit 0x20;
     * with 2 rows the size is 256.
     */
    private int dimmSizeHelperOld(int index)
        throws SPException
    {
        final String logPrefix = "LIB - DC.SYS -- DIMMProvider.DIMMSize()";

        getDimmVpdData();
        int densityMask = IntelByteBuffer.ReadUCHAR(dimmVpdData[index-1], DIMM_DENSITY_OFFSET);

        // the lowest set bit of the density mask selects the capacity:
        // 0x01 -> 1024, 0x02 -> 8, 0x04 -> 16, ... 0x80 -> 512

        int density = 0;
        if (0x01 == (densityMask & 0x01))
        {
            density = 1024;
        }
        else if (0x02 == (densityMask & 0x02))
        {
            density = 8;
        }
        else if (0x04 == (densityMask & 0x04))
        {
            density = 16;
        }
        else if (0x08 == (densityMask & 0x08))
        {
            density = 32;
        }
        else if (0x10 == (densityMask & 0x10))
        {
            density = 64;
        }
        else if (0x20 == (densityMask & 0x20))
        {
            density = 128;
        }
        else if (0x40 == (densityMask & 0x40))
        {
            density = 256;
        }
        else if (0x80 == (densityMask & 0x80))
        {
            density = 512;
        }
        else
        {
            ASMLog.warning.println( logPrefix + " don't know how to intepret raw value of " + densityMask );
            throw new DataInvalidException( "bad density = " + densityMask );
        }

        return (density) * IntelByteBuffer.ReadUCHAR(dimmVpdData[index-1], DIMM_ROW_CNT_OFFSET);
    }

    public int[] DIMMFrequency()
        throws SPException
    {
        try
        {
            getDimmVpdData();
            int[] results = new int[maxDIMM()];
            for (int i=0; i<maxDIMM(); i++)
            {
                try
                {
                    results[i] = DIMMFrequency(i+1); // DIMMFrequency(int index) uses 1-based index
                }
                catch (ComponentNotInstalledException cnie)
                {
                    results[i] = 0;
                }
            }

            return results;
        }
        catch (SPException spE)
        {
            ASMLog.error.println("DIMMProvider.DIMMFrequency() failed with exception = " + spE);
            throw spE;
        }
    }

    /**
     * Returns 133 unless the VPD holds more than 126 bytes and the test below sends it to the
     * override branch. In that case the unsigned value of byte 126 is returned.
     */
    public int DIMMFrequency(int index)
        throws SPException
    {
        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (! dimmsInstalled[index-1])
            {
                throw new ComponentNotInstalledException();
            }

            try
            {
                // for this method, the legality of index is checked by caller
                int results;

                getDimmVpdData(); // must be carefull here to use 1-like index in dimmVpdData,
                                  // ie, for index = 1, check dimmVpdData[0]

                // when the VPD carries no speed override, 133 is returned
                if(dimmVpdData[index-1] != null) // make sure this index is -ok-
                {
                    // must be carefull here to use 1-like index in dimmVpdData, ie;
                    // for index = 1; check dimmVpdData[0]
                    final int fat_cas = dimmVpdData[index-1].length;
                    // Same position as DIMM_FREQUENCY_OFFSET (0x7E).
                    final int speed_byte = 126;

                    // The length check keeps index 126 inside the array.
                    if(fat_cas > speed_byte)
                    {
                        int dimman_id = dimmVpdData[index-1][speed_byte];
                        // Both parts must hold to choose the default. Byte 126 equal to 0x66 is
                        // enough on its own to use the override byte.
                        if(dimman_id != 0x66 && (dimmVpdData[index-1][DIMM_TCLK_OFFSET] & 0xFF) != 0xa0)
                        {
                            // MFCT-DIMM didnt have specifics.
                            results = 133;
                        }
                        else
                        {
                            // index 126 (0x7E) is where the speed override can be.
                            results = IntelByteBuffer.ReadUCHAR(dimmVpdData[index-1], speed_byte);
                        }
                    }
                    else
                    {
                        // MFCT - DIMM data was too smal!
                        results = 133;
                    }
                }
                else
                {
                    results = 133;
                }
                return results;
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.DIMMFrequency() failed with exception = " + spE);
                throw spE;
            }
        }
        ASMLog.error.println("DIMMProvider: DIMMFrequency(" + index + ") index starts at 1.");
        throw new ComponentNotInstalledException();
    }

    public int[] DIMMManufacturerID()
        throws SPException
    {
        try
        {
            getDimmVpdData();
            int[] results = new int[maxDIMM()];
            for (int i=0; i<maxDIMM(); i++)
            {
                try
                {
                    results[i] = DIMMManufacturerID(i+1);// DIMMManufacturerID(int index) uses 1-based index
                }
                catch (ComponentNotInstalledException cnie)
                {
                    results[i] = 0;
                }
            }

            return results;
        }
        catch (SPException spE)
        {
            ASMLog.error.println("DIMMProvider.DIMMManufacturerID() failed with exception = " + spE);
            throw spE;
        }
    }

    public int DIMMManufacturerID(int index)
        throws SPException
    {
        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (! dimmsInstalled[index-1])
            {
                throw new ComponentNotInstalledException();
            }

            try
            {
                // for this method, the legality of index is checked by caller
                int results;

                getDimmVpdData(); // must be carefull here to use 1-like index in dimmVpdData, ie,
                                  // for index = 1, check dimmVpdData[0]
                if (null != dimmVpdData[index-1])
                {
                    // Read as an unsigned byte, so the result is 0..255. A slot with no VPD also
                    // gives 0, the same value as a stored ID of 0.
                    results = IntelByteBuffer.ReadUCHAR(dimmVpdData[index-1], DIMM_MFCT_ID_OFFSET);
                }
                else
                {
                    results = 0;
                }

                return results;
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.DIMMManufacturerID() failed with exception = " + spE);
                throw spE;
            }
        }
        ASMLog.error.println("DIMMProvider: DIMMManufacturerID(" + index + ") index starts at 1.");
        throw new ComponentNotInstalledException();
    }

    public int[] DIMMManufacturerLocation()
        throws SPException
    {
        try
        {
            getDimmVpdData();
            int[] results = new int[maxDIMM()];
            for (int i=0; i<maxDIMM(); i++)
            {
                try
                {
                    results[i] = DIMMManufacturerLocation(i+1);// DIMMManufacturerLocation(int index) uses 1-based index
                }
                catch (ComponentNotInstalledException cnie)
                {
                    results[i] = 0;
                }
            }

            return results;
        }
        catch (SPException spE)
        {
            ASMLog.error.println("DIMMProvider.DIMMManufacturerLocation() failed with exception = " + spE);
            throw spE;
        }
    }

    public int DIMMManufacturerLocation(int index)
        throws SPException
    {
        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (! dimmsInstalled[index-1])
            {
                throw new ComponentNotInstalledException();
            }

            try
            {
                // for this method, the legality of index is checked by caller
                int results;

                getDimmVpdData(); // must be carefull here to use 1-like index in dimmVpdData, ie,
                                  // for index = 1, check dimmVpdData[0]
                if (null != dimmVpdData[index-1])
                {
                    results = IntelByteBuffer.ReadUCHAR(dimmVpdData[index-1], DIMM_MFCT_LOC_OFFSET);
                }
                else
                {
                    results = 0;
                }

                return results;
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.DIMMManufacturerLocation() failed with exception = " + spE);
                throw spE;
            }
        }
        ASMLog.error.println("DIMMProvider: DIMMManufacturerLocation(" + index + ") index starts at 1.");
        throw new ComponentNotInstalledException();
    }

    public String[] DIMMPartNumber()
        throws SPException
    {
        try
        {
            getDimmVpdData();
            String[] results = new String[maxDIMM()];
            for (int i=0; i<maxDIMM(); i++)
            {
                try
                {
                    results[i] = DIMMPartNumber(i+1);// DIMMPartNumber(int index) uses 1-based index
                }
                catch (ComponentNotInstalledException cnie)
                {
                    // Null marks both an uninstalled slot and a slot with no VPD. Callers cannot
                    // tell these apart.
                    results[i] = null;
                }
            }

            return results;
        }
        catch (SPException spE)
        {
            ASMLog.error.println("DIMMProvider.DIMMPartNumber() failed with exception = " + spE);
            throw spE;
        }
    }

    public String DIMMPartNumber(int index)
        throws SPException
    {
        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (! dimmsInstalled[index-1])
            {
                throw new ComponentNotInstalledException();
            }

            try
            {
                // for this method, the legality of index is checked by caller
                String results;
                getDimmVpdData();
                // carefull here to use a 1-like index in dimmVpdData, ie, for index=1, check dimmVpdData[0]
                //IntelByteBuffer methods handle converting data to approprate strings.
                if (null != dimmVpdData[index-1])
                {
                    // The string is read from the 18-byte field starting at 0x49.
                    results = IntelByteBuffer.ReadASCIIZ(dimmVpdData[index-1], DIMM_PART_NUM_OFFSET,DIMM_PART_NUM_LENGTH);
                }
                else
                {
                    results = null;
                }

                return results;
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.DIMMPartNumber() failed with exception = " + spE);
                throw spE;
            }
        }
        ASMLog.error.println("DIMMProvider: DIMMPartNumber(" + index + ") index starts at 1.");
        throw new ComponentNotInstalledException();
    }

    public String[] DIMMSerialNumber()
        throws SPException
    {
        try
        {
            getDimmVpdData();
            String[] results = new String[maxDIMM()];
            for (int i=0; i<maxDIMM(); i++)
            {
                try
                {
                    results[i] = DIMMSerialNumber(i+1); // DIMMSerialNumber(int index) uses 1-based index
                }
                catch (ComponentNotInstalledException cnie)
                {
                    results[i] = null;
                }
            }

            return results;
        }
        catch (SPException spE)
        {
            ASMLog.error.println("DIMMProvider.DIMMSerialNumber() failed with exception = " + spE);
            throw spE;
        }
    }

    public String DIMMSerialNumber(int index)
        throws SPException
    {
        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (! dimmsInstalled[index-1])
            {
                throw new ComponentNotInstalledException();
            }

            try
            {
                // for this method, the legality of index is checked by caller
                String results;

                getDimmVpdData(); // must be carefull here to use 1-like index in dimmVpdData, ie,
                                  // for index = 1, check dimmVpdData[0]
                if (null != dimmVpdData[index-1])
                {
                    // The 4 raw bytes at 0x5F are turned into a string by encode().
                    results = encode(dimmVpdData[index-1], DIMM_SERIAL_NUM_OFFSET, DIMM_SERIAL_NUM_LENGTH);
                }
                else
                {
                    results = null;
                }

                return results;
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.DIMMSerialNumber() failed with exception = " + spE);
                throw spE;
            }
        }
        ASMLog.error.println("DIMMProvider: DIMMSerialNumber(" + index + ") index starts at 1.");
        throw new ComponentNotInstalledException();
    }

    public String[] DIMMRevision()
        throws SPException
    {
        try
        {
            getDimmVpdData();
            String[] results = new String[maxDIMM()];
            for (int i=0; i<maxDIMM(); i++) {
                try
                {   // DIMMRevision(int index) uses 1-based index
                    results[i] = DIMMRevision(i+1);
                }
                catch (ComponentNotInstalledException cnie)
                {
                    results[i] = null;
                }
            }

            return results;
        }
        catch (SPException spE)
        {
            ASMLog.error.println("DIMMProvider.DIMMRevision() failed with exception = " + spE);
            throw spE;
        }
    }

    public String DIMMRevision(int index)
        throws SPException
    {
        if ((1 <= index) && (index <= maxDIMM()))
        {
            final boolean[] dimmsInstalled = installedDIMM();

            if (! dimmsInstalled[index-1])
            {
                throw new ComponentNotInstalledException();
            }

            try
            {
                // for this method, the legality of index is checked by caller
                String results;
                getDimmVpdData();
                // carefull here to use 1-like index in dimmVpdData, ie, for index=1 check dimmVpdData[0]
                if (null != dimmVpdData[index-1])
                {
                    // The 2 raw bytes at 0x5B are turned into a string by encode().
                    results = encode(dimmVpdData[index -1], DIMM_REVISION_OFFSET, DIMM_REVISION_LENGTH);
                }
                else
                {
                    results = null;
                }

                return results;
            }
            catch (SPException spE)
            {
                ASMLog.error.println("DIMMProvider.DIMMRevision() failed with exception = " + spE);
                throw spE;
            }
        }
        ASMLog.error.println("DIMMProvider: DIMMRevision(" + index + ") index starts at 1.");
        throw new ComponentNotInstalledException();
    }

    //////////////////////////////////////////////////////////////////////////
    // Helper methods
    //////////////////////////////////////////////////////////////////////////

    protected String encode(byte[] data, int offset, int length)
    {
        // The bytes are copied first so that BytesToString sees only this field. Throws
        // IndexOutOfBoundsException if offset + length runs past the end of data.
        byte[] strBytes = new byte[length];
        System.arraycopy(data, offset, strBytes, 0, length);
        String str = IntelByteBuffer.BytesToString(strBytes);
        return str;
    }
}
