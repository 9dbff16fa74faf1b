/*
 * Collects firmware vital product data from the service processor and caches it as FirmwareVPDBlob
 * objects in a map keyed by Integer type codes. initVPD runs at the start of both public lookups
 * and fetches each known firmware image whose key is still missing. Once an entry is cached it is
 * not fetched again, and later calls only fill gaps that earlier calls left. Service-processor
 * images are parsed by FirmwareVPD, while the two 16-byte EZUSB records are decoded here into a
 * map holding a build ID and a calendar timestamp. A fetch that throws CmdUnsupportedException is
 * logged and skipped, and other SPException failures propagate to the caller.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.system.component.FirmwareVPD;
import com.ibm.sysmgt.lib.system.vpd.FirmwareVPDBlob;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

public class FirmwareVPDProvider
{
    protected final DCCommSession session;
    /**
     * Cache shared by both lookups, mapping an Integer type code to a FirmwareVPDBlob. Nothing
     * here removes entries, so a cached blob stays for the life of the provider.
     */
    protected HashMap allFirmware = new HashMap();

    /**
     * An EZUSB reply must be exactly this many bytes. The year field starts at offset 14 and takes
     * 2 bytes, ending at 16.
     */
    protected static final int EZUSB_OVERALL_LENGTH               = 16;
    protected static final int EZUSB_BUILD_ID_OFFSET               = 0;
    protected static final int EZUSB_BUILD_ID_LENGTH               = 6;
    protected static final int EZUSB_PRODUCT_ID_OFFSET             = 0;
    protected static final int EZUSB_PRODUCT_ID_LENGTH             = 2;
    protected static final int EZUSB_IMAGE_ID_OFFSET               = 2;
    protected static final int EZUSB_IMAGE_ID_LENGTH               = 2;
    protected static final int EZUSB_REVISION_OFFSET               = 4;
    protected static final int EZUSB_REVISION_LENGTH               = 2;
    protected static final int EZUSB_BUILD_DATE_OFFSET             = 8;
    protected static final int EZUSB_BUILD_DATE_LENGTH             = 8;
    protected static final int EZUSB_BUILD_DATE_MONTH_OFFSET       = EZUSB_BUILD_DATE_OFFSET;
    protected static final int EZUSB_BUILD_DATE_MONTH_LENGTH       = 2;
    /**
     * Skips one separator byte after the month, giving offset 8 + 2 + 1 = 11. The year likewise
     * starts at 11 + 2 + 1 = 14.
     */
    protected static final int EZUSB_BUILD_DATE_DATE_OFFSET        = EZUSB_BUILD_DATE_MONTH_OFFSET + EZUSB_BUILD_DATE_MONTH_LENGTH + 1;
    protected static final int EZUSB_BUILD_DATE_DATE_LENGTH        = 2;
    protected static final int EZUSB_BUILD_DATE_YEAR_OFFSET        = EZUSB_BUILD_DATE_DATE_OFFSET + EZUSB_BUILD_DATE_DATE_LENGTH + 1;
    protected static final int EZUSB_BUILD_DATE_YEAR_LENGTH        = 2;

    protected static final int NUM_SPFW = 4;
    protected static final int NUM_EZUSB = 2;

    public FirmwareVPDProvider( DCCommSession _session )
    {
        session = _session;
    }

    public java.util.Collection getFirmwareVPD()
        throws com.ibm.sysmgt.lib.exception.SPException
    {
        initVPD();
        // Returns the map's values view, which is backed by the map, so keys filled by later
        // initVPD calls also appear in a collection already handed out.
        return allFirmware.values();
    }

    public FirmwareVPDBlob getFirmwareVPD( int type )
        throws com.ibm.sysmgt.lib.exception.SPException
    {
        initVPD();
        // Boxes the int so it matches the Integer keys that initVPD stores.
        Integer typeValue = new Integer( type );
        if( allFirmware.containsKey(typeValue) ){
            return (FirmwareVPDBlob)allFirmware.get(typeValue);
        } else {
            if( ASMLog.getInfoEnabled() ){
                StringBuffer sb = new StringBuffer( "LIB - DC.BC -- FirmwareVPDProvider.getFirmwareVPD() unrecognized/unsupported type = ");
                sb.append(type);
                ASMLog.info.println(sb.toString());
            }
            // Thrown both for codes that initVPD never fills and for known codes whose fetch was
            // skipped as unsupported.
            throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException(typeValue.toString());
        }
    }

    protected void initVPD()
        throws SPException
    {
        SupportedCommands cmds = session.getSupportedCommands();
        Integer typeValue = null;
        // Read once, so every block below logs at the level that was set on entry.
        boolean bVerbose = ASMLog.getVerboseEnabled();

        // Each image has its own try block, so one unsupported image does not stop the others from
        // being read. typeValue is reassigned in each block.
        try{
            if( cmds.isSupportedCommand(Commands.SPC_STAT_VPD_SPFIRM_BOOT) ){
                // Boot, main and backup main are queried only when the supported-command table
                // lists them. The later three are always attempted and rely on the exception
                // instead.
                typeValue = new Integer(0);
                if( ! allFirmware.containsKey(typeValue) )
                    allFirmware.put(typeValue, getBlobForSPFWStructure(Commands.SPC_STAT_VPD_SPFIRM_BOOT, typeValue));
            }
        } catch(CmdUnsupportedException cue){
            if( bVerbose )
                ASMLog.verbose.println( "LIB - DC.VPD -- FirmwareVPDProvider.initVPD() BOOT_ROM is unsupported." );
        }

        try{
            if( cmds.isSupportedCommand(Commands.SPC_STAT_VPD_SPFIRM_MAIN) ){
                typeValue = new Integer(1);
                if( ! allFirmware.containsKey(typeValue) )
                    allFirmware.put(typeValue, getBlobForSPFWStructure(Commands.SPC_STAT_VPD_SPFIRM_MAIN, typeValue));
            }
        } catch(CmdUnsupportedException cue){
            if( bVerbose )
                ASMLog.verbose.println( "LIB - DC.VPD -- FirmwareVPDProvider.initVPD() MAIN_APPL is unsupported." );
        }

        try{
            if( cmds.isSupportedCommand(Commands.SPC_STAT_VPD_SPFIRM_MAIN_BAK) ){
                typeValue = new Integer(257);
                if( ! allFirmware.containsKey(typeValue) )
                    allFirmware.put(typeValue, getBlobForSPFWStructure(Commands.SPC_STAT_VPD_SPFIRM_MAIN_BAK, typeValue));
            }
        } catch(CmdUnsupportedException cue){
            if( bVerbose )
                ASMLog.verbose.println( "LIB - DC.VPD -- FirmwareVPDProvider.initVPD() MAIN_APPL_BAK is unsupported." );
        }

        try{
            // Not gated by the supported-command table. Only a CmdUnsupportedException thrown
            // during the fetch marks this image as unsupported.
            typeValue = new Integer(2);
            if( ! allFirmware.containsKey(typeValue) )
                allFirmware.put(typeValue, getBlobForSPFWStructure(Commands.SPC_STAT_VPD_SPFIRM_GRAPH, typeValue));
        } catch(CmdUnsupportedException cue){
            if( bVerbose )
                ASMLog.verbose.println( "LIB - DC.VPD -- FirmwareVPDProvider.initVPD() REMOTE_GRAPHICS is unsupported." );
        }

        try{
            typeValue = new Integer(32);
            if( ! allFirmware.containsKey(typeValue) )
                allFirmware.put(typeValue, getBlobForEZUSBStructure(Commands.SPC_STAT_VPD_EZUSB_PS2_USB, typeValue));
        } catch(CmdUnsupportedException cue){
            if( bVerbose )
                ASMLog.verbose.println( "LIB - DC.VPD -- FirmwareVPDProvider.initVPD() PS2_USB is unsupported." );
        }

        try{
            typeValue = new Integer(33);
            if( ! allFirmware.containsKey(typeValue) )
                allFirmware.put(typeValue, getBlobForEZUSBStructure(Commands.SPC_STAT_VPD_EZUSB_PPC_USB, typeValue));
        } catch(CmdUnsupportedException cue){
            if( bVerbose )
                ASMLog.verbose.println( "LIB - DC.VPD -- FirmwareVPDProvider.initVPD() PPC_USB is unsupported." );
        }

    }

    /**
     * Sends the given command with no payload and checks the reply. It then passes the data
     * portion to FirmwareVPD, whose converted blob is tagged with the type.
     */
    protected FirmwareVPDBlob getBlobForSPFWStructure( byte[] cmd, Integer type )
        throws SPException
    {
        if( ASMLog.getVerboseEnabled() ){
            StringBuffer sb = new StringBuffer( "LIB - DC.BC -- FirmwareVPDProvider.getBlobForDotCommand() reading vpd type = \"" );
            sb.append(type).append("\"");
            ASMLog.verbose.println(sb.toString());
        }
        // The parameter is reused to hold the reply and then its data portion, so the request
        // bytes are gone after this line.
        cmd = session.getBase().sendCommand( CommandFormatter.format(cmd) );
        if( CommandFormatter.validate( cmd ) ){
            cmd = CommandFormatter.getData( cmd );
            FirmwareVPD vpd = new FirmwareVPD( cmd );
            return FirmwareVPD.convertFirmwareVPDToFirmwareVPDBlob( vpd, type );
        } else {
            // Not reached: validate throws when the reply fails.
            throw new com.ibm.sysmgt.lib.exception.CmdFailedException("unreachable statement");
        }
    }

    protected FirmwareVPDBlob getBlobForEZUSBStructure( byte[] cmd, Integer type )
        throws SPException
    {
        if( ASMLog.getVerboseEnabled() ){
            StringBuffer sb = new StringBuffer( "LIB - DC.BC -- FirmwareVPDProvider.getBlobForEZUSBStructure() reading vpd type = \"" );
            sb.append(type).append("\"");
            ASMLog.verbose.println(sb.toString());
        }
        cmd = session.getBase().sendCommand( CommandFormatter.format(cmd) );
        if( CommandFormatter.validate( cmd ) ){
            ASMLog.verbose.println("EZUSB fw read got: "+com.ibm.util.StringHelper.fromByteArray(cmd));
            cmd = CommandFormatter.getData( cmd );
            // Decoding is done by a static method that depends only on the payload bytes and the
            // type, not on the session.
            return getBlobForRawEZUSB( cmd, type );
        } else {
            throw new com.ibm.sysmgt.lib.exception.CmdFailedException("unreachable statement");
        }
    }

    protected static FirmwareVPDBlob getBlobForRawEZUSB( byte[] data, Integer type )
        throws SPDataException
    {
        // Any other length is rejected before reading, so the fixed offsets below stay inside the
        // array.
        if( data.length != EZUSB_OVERALL_LENGTH )
            throw new com.ibm.sysmgt.lib.exception.DataLengthMiscompareException( new StringBuffer().append("incorrect data length: ").append(data.length).toString() );

        HashMap map = new HashMap();
        // The blob records its own type code alongside the decoded fields.
        map.put("KEY_FW_TYPE", type);

        String tmp = null;
        // The build ID is read with ReadASCIIZ over bytes 0 through 5.
        tmp = IntelByteBuffer.ReadASCIIZ( data, EZUSB_BUILD_ID_OFFSET, EZUSB_BUILD_ID_LENGTH );
        map.put("KEY_IMAGE_BUILD_ID", tmp);
        try{
            // build date is stored as text in MM?DD?YY order
            tmp = IntelByteBuffer.ReadASCIIZ( data, EZUSB_BUILD_DATE_MONTH_OFFSET, EZUSB_BUILD_DATE_MONTH_LENGTH );
            int month = Integer.parseInt(tmp);
            // GregorianCalendar counts months from 0, so a stored month of 03 becomes 2.
            month--;
            tmp = IntelByteBuffer.ReadASCIIZ( data, EZUSB_BUILD_DATE_DATE_OFFSET, EZUSB_BUILD_DATE_DATE_LENGTH );
            int date = Integer.parseInt(tmp);
            tmp = IntelByteBuffer.ReadASCIIZ( data, EZUSB_BUILD_DATE_YEAR_OFFSET, EZUSB_BUILD_DATE_YEAR_LENGTH);
            int year = Integer.parseInt(tmp);
            // Only two year digits are stored, so a stored 07 is taken as 2007.
            year += 2000;
            java.util.GregorianCalendar cal = new java.util.GregorianCalendar(year, month, date);
            map.put("KEY_IMAGE_TIMESTAMP", cal);
        } catch(NumberFormatException nfe){
            StringBuffer sb = new StringBuffer("LIB - DC.BC -- FirmwareVPDProvider.getBlobForRawEZUSB() parsing timestamp caught ");
            sb.append(nfe.toString());
            ASMLog.warning.println(sb.toString());
            throw new com.ibm.sysmgt.lib.exception.DataInvalidException("bad date format");
        }
        // The map holds only the type, the build ID and the timestamp, and the blob wraps it.
        return new FirmwareVPDBlob(map);

    }

}
