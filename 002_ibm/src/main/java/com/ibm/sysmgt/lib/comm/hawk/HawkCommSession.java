package com.ibm.sysmgt.lib.comm.hawk;

import com.ibm.sysmgt.lib.MgmtHwCapabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.HawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.ResponseTable;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSystemInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgSystemInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCmdHelper;
import com.ibm.util.debug.ASMLog;

import java.util.Hashtable;

public class HawkCommSession extends CommSession
{
    /**
     * Hawk SP types are the box ID plus 0x80, so box ID 3 becomes 0x83.
     */
    public static final int HAWK_BOXID_OFFSET = 0x80;  // Hawk Boxids are 0x80 plus

    public static final int SP_TYPE_HAWK_DEVELOPMENT = (0x80 + 0x00);
    public static final int SP_TYPE_HAWK_SAPPHIRE = (0x80 + 0x01);
    public static final int SP_TYPE_HAWK_QUARTZ = (0x80 + 0x02);
    public static final int SP_TYPE_HAWK_AVATAR = (0x80 + 0x03);
    public static final int SP_TYPE_HAWK_GRANITE = (0x80 + 0x04);
    public static final int SP_TYPE_HAWK_GEODE = (0x80 + 0x05);
    public static final int SP_TYPE_HAWK_TURQUOISE = (0x80 + 0x06);
    public static final int SP_TYPE_HAWK_BLADERUNNER = (0x80 + 0x07);
    public static final int SP_TYPE_HAWK_LAUREL = (0x80 + 0x08);
    public static final int SP_TYPE_HAWK_PBLADE = (0x80 + 0x09);
    public static final int SP_TYPE_HAWK_MCCARRAN = (0x80 + 0x0A);

    public Hashtable lastResponseCmds = null;
    public ResponseTable responseTable = null;
    public MsgSystemInformationResponse system_information = null;
    public HawkCmdHelper cmdHelper = null;
    protected MgmtHwCapabilities hawkCapabilites = null;

    public HawkCommSession(HawkCmdBase _base)
    {
        super(_base);

        lastResponseCmds = new Hashtable();
        // Runs a system information request against the SP during construction.
        init(); // Loads the Hashtable and pulls in any default data like MTM
    }

    /**
     * init will do the initialization of the HawkCommSession by pulling in any needed data
     * and storing it in the lastResponseCmds hashtable.
     */
    public void init()
    {
        initSysInfo();

        // Login permissions are fixed at 3 and not read from the SP.
        currentSPLoginPermissions = 3;
    }

    /**
     * Gets the machine type from the MachineTypeModel of the HawkCommSession.
     *
     * @return A String designating the machine type
     * @exception SPException Thrown on SP communication failures, and as a fail safe in
     * case the MachineTypeModel can't get set
     */
    public String getMachineType() throws SPException
    {
        return getMachineTypeModel().getType();
    }

    /**
     * Gets the connected Service Processor type
     *
     * @return An int designating the connected SP type
     */
    public int getConnectedSPType()
    {
        return connectedSPType;
    }

    /**
     * Grabs and stuffs the machine type and model from the SP.  This call will set the
     * MachineTypeModel of the HawkCommSession.
     *
     * @return A MachineTypeModel designating the machine type/model
     * @exception SPException Thrown on SP communication failures, and as a fail safe in
     * case the MachineTypeModel can't get set
     */
    public synchronized MachineTypeModel getMachineTypeModel() throws SPException
    {
        // Built lazily on first use, then cached; synchronized so two callers build it only once.
        if (null == model)
            initMachineTypeModel();

        return model;
    }

    /**
     * Initializes system information for the HawkCommSession.
     */
    protected void initSysInfo()
    {
        // Key 81 holds the cached system information response, so the request goes out only once
        // per session.
        if (lastResponseCmds.get(new Byte((byte) 81)) == null)
        {
            try
            {
                MsgSystemInformationRequest sysinfo_request = new MsgSystemInformationRequest();
                byte[] response = ((HawkCmdBase) provider).sendCommand(sysinfo_request);

                system_information = new MsgSystemInformationResponse(response);
                lastResponseCmds.put(new Byte((byte) 81),
                                     system_information);
                // If the box ID is unknown, connectedSPType is not set; the error is only logged.
                connectedSPType = getSPTypeHawkForBoxID(system_information.getBoxID());
            }
            catch (SPException spe)
            {
                ASMLog.error.println("HawkCommSession caught exception " + spe);
            }
        }
    }

    /**
     * Override used to get the UUID from the chassis.  If
     * the UUID is not available it is set to null.
     */
    protected void initUUID()
    {
        try
        {
            com.ibm.sysmgt.lib.system.UUIDProviderInterface uuid_provider;

            uuid_provider = HawkCmdInterfaceFactory.getHawkCmdFactoryInstance(
                ((HawkCmdBase) provider)).getUUIDProvider(true);

            uuid = uuid_provider.rUUID();
        }
        catch (SPException spe)
        {
            uuid = null;
        }

        // Marked initialised even when the lookup fails, so later calls see a null UUID and do not
        // retry.
        bUUIDInitialized = true;
    }

    /**
     * Override of the VPD initialization; does nothing for Hawk.
     */
    protected void initVPD()
    {
    }

    /**
     * Override to get the MachineTypeModel from the SP.
     */
    protected void initMachineTypeModel() throws SPException
    {
        com.ibm.sysmgt.lib.protocol.hawk.common.system.ChassisVPDProvider prov;
        prov = new com.ibm.sysmgt.lib.protocol.hawk.common.system.ChassisVPDProvider(this);

        com.ibm.sysmgt.lib.system.ChassisVPD vpd = prov.getChassisVPD();

        // Expects machineModel() to hold at least 4 characters: the first 4 are the type, the rest
        // the model. A shorter string throws StringIndexOutOfBoundsException.
        model = new MachineTypeModel(vpd.machineModel().substring(0, 4), // ~~
                                     vpd.machineModel().substring(4) // ~~
                                     );
    }

    /**
     * Put a Hawk command, that has had the response filled by the Hawk, into the command table
     */
    public void putCmdIntoTable(HawkCmd cmd)
    {
        // Keyed by command type, so only the latest response of each type is kept.
        lastResponseCmds.remove(new Byte(cmd.getCmdType()));
        lastResponseCmds.put(new Byte(cmd.getCmdType()), cmd);
    }

    /**
     * Takes a BoxID and returns the appropriate SP Type
     *
     * @param boxid BoxID returned from the connected SP
     * @return int The corresponding SP Type
     */
    public static int getSPTypeHawkForBoxID(byte boxid) throws DataInvalidException
    {
        switch (boxid)
        {
            case 0:
                return SP_TYPE_HAWK_DEVELOPMENT;
            case 1:
                return SP_TYPE_HAWK_SAPPHIRE;
            case 2:
                return SP_TYPE_HAWK_QUARTZ;
            case 3:
                return SP_TYPE_HAWK_AVATAR;
            case 4:
                return SP_TYPE_HAWK_GRANITE;
            case 5:
                return SP_TYPE_HAWK_GEODE;
            case 6:
                return SP_TYPE_HAWK_TURQUOISE;
            case 7:
                return SP_TYPE_HAWK_BLADERUNNER;
            case 8:
                return SP_TYPE_HAWK_LAUREL;
            case 9:
                return SP_TYPE_HAWK_PBLADE;
            // Box ID 16 maps to 0x8A; IDs 10 to 15 are rejected.
            case 16:
                return SP_TYPE_HAWK_MCCARRAN;
            default:
            {
                DataInvalidException die = new DataInvalidException(boxid
                                                                    + " not a valid BOXID_xx value");
                die.printStackTrace(ASMLog.verbose);
                throw die;
            }
        }
    }

    /**
     * Gets the current login permissions for this particular SP.
     *
     * @return The current login permissions
     */
    public byte getCurrentLoginPermissions() throws SPException
    {
        return currentSPLoginPermissions;
    }

    /**
     * Query as to whether the connected SP has the request capability.
     *
     * @param capability The capability to check for support.
     */
    public boolean hasCapability(short capability) throws SPException
    {
        // Capabilities depend on connectedSPType, so they are only correct after initSysInfo() has
        // set it.
        if (null == hawkCapabilites)
            initCapabilities();

        return hawkCapabilites.getCapability(capability);
    }

    /**
     * Initialize the capabilities of the comm session from the connected SP type.
     */
    protected void initCapabilities()
    {
        String logPrefix = new String("LIB - COMM -- HawkCommSession.initCapabilities(): ");
        switch (connectedSPType)
        {
            case SP_TYPE_HAWK_BLADERUNNER:
                hawkCapabilites = new com.ibm.sysmgt.lib.protocol.hawk.capabilities.ArbuckleBladeCapabilities();
                if(ASMLog.getVerboseEnabled())
                    ASMLog.verbose.println(new StringBuffer(logPrefix).append("Setting " +
                       "Arbuckle Capabilities").toString()); // ~~
            break;
            case SP_TYPE_HAWK_LAUREL:
                hawkCapabilites = new com.ibm.sysmgt.lib.protocol.hawk.capabilities.LaurelBladeCapabilities();
                if(ASMLog.getVerboseEnabled())
                    ASMLog.verbose.println(new StringBuffer(logPrefix).append("Setting " +
                       "Laurel Capabilities").toString()); // ~~
            break;
            case SP_TYPE_HAWK_PBLADE:
                hawkCapabilites = new com.ibm.sysmgt.lib.protocol.hawk.capabilities.PBladeCapabilities();
                if(ASMLog.getVerboseEnabled())
                    ASMLog.verbose.println(new StringBuffer(logPrefix).append("Setting " +
                       "PBlade Capabilities").toString()); // ~~
            break;
            case SP_TYPE_HAWK_MCCARRAN:
                hawkCapabilites = new com.ibm.sysmgt.lib.protocol.hawk.capabilities.McCarranHawkBladeCapabilities();
                if(ASMLog.getVerboseEnabled())
                    ASMLog.verbose.println(new StringBuffer(logPrefix).append("Setting " +
                       "McCarran Capabilities").toString()); // ~~
            break;
            // Any other or unset SP type gets the generic Hawk capabilities.
            default:
                hawkCapabilites = new com.ibm.sysmgt.lib.protocol.hawk.capabilities.HawkCapabilities();
                if(ASMLog.getVerboseEnabled())
                    ASMLog.verbose.println(new StringBuffer(logPrefix).append("Setting " +
                       "non-Blade Hawk Capabilities").toString()); // ~~
             break;
        }
    }

    public MgmtHwCapabilities getCapabilities()
    {
        if (null == hawkCapabilites)
            initCapabilities();

        return hawkCapabilites;
    }

}
