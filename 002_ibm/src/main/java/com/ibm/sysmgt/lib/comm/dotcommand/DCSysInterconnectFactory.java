/*
 * Builds and caches the table of devices reachable over an RS-485 interconnect behind a gateway
 * SP, and hands out a CommProvider for any one of them. getBusMembers fills the inherited devices
 * array on first use or on refresh. It prefers the paged 27.1 read (do27_1Read, then
 * do27_1ReadNext while parse27_1Read reports more pages) and falls back to the plain 27 read when
 * 27.1 is unsupported. The three getSysInterconnectBaseFor* lookups load that table and find a
 * device by array position, UUID or slot. getSysInterconnectBaseHelper then picks the provider
 * class from the device's SP type, and every provider shares the one gateway session.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.SysInterconnectFactory;
import com.ibm.sysmgt.lib.comm.hawk.HawkRS485Base;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRS485Base;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class acts as a factory that generates CommProvider objects that can talk
 * across an RS-485 bus. This uses the DotCommand protocol over RS-485.
 */
public class DCSysInterconnectFactory extends SysInterconnectFactory {
	// connection to the gateway that owns the interconnect
	protected SPCmdBase gatewayBase = null;
	/**
	 * Session over gatewayBase. It is handed to every provider this factory creates, and its
	 * supported-command table decides whether the 27.1 or the plain 27 read is used.
	 */
	protected DCCommSession gatewaySession = null;
	/**
	 * Taken from the session once at construction; do27_1Read consults it before sending a 27.1
	 * command.
	 */
	protected SupportedCommands supported = null;

	// These constants are used by 27.1 parsing, revisions 2 and 3
	protected static final int		REV_2_MIN_LENGTH_DATA				= 4;
	/**
	 * Revision 2 replies carry no header-size fields, so parse27_1Read uses these fixed values: a
	 * 3-byte header, 6 strings per device record, and the device count at byte 2.
	 */
	protected static final int		REV_2_NUM_HEADERFIELDS				= 3;
	protected static final int		REV_2_NUM_DEVDESCFIELDS				= 6;
	protected static final int		REV_2_OFFSET_DEVICECOUNT			= 2;

	/**
	 * A reply must hold at least the revision byte, so an empty array is rejected before anything
	 * else is read.
	 */
	protected static final int		MIN_LENGTH_DATA						= 1;

	protected static final int		OFFSET_REVISION						= 0;
	/**
	 * Header layout for revision 3 and later: byte 0 revision, byte 1 header length, byte 2
	 * strings per device record, byte 3 device count, byte 4 more-entries flag. The header length
	 * doubles as the byte offset of the first device record.
	 */
	protected static final int		REV_X_RAW_OFFSET_HEADERFIELDS		= 1;
	protected static final int		REV_X_RAW_OFFSET_DEVDESCFIELDS		= 2;
	protected static final int		REV_X_RAW_OFFSET_DEVICECOUNT		= 3;
	protected static final int		REV_X_RAW_OFFSET_MORE_ENTRIES		= 4;
	/**
	 * Positions of strings within one device record, counted in the order they appear; positions 3
	 * and 4 depend on the revision and use the REV_2/REV_3 constants below.
	 */
	protected static final int		DEVREC_OFFSET_SYSTEMNAME			= 0;
	protected static final int		DEVREC_OFFSET_FRU					= 1;
	protected static final int		DEVREC_OFFSET_SERIALNUMBER			= 2;
	protected static final int		DEVREC_OFFSET_BOXID					= 5;
	protected static final int		DEVREC_OFFSET_SLOT					= 6;
	protected static final int		DEVREC_OFFSET_WIDTH					= 7;
	protected static final int		DEVREC_OFFSET_DAUGHTERTYPE			= 8;
	protected static final int		DEVREC_OFFSET_TYPEMODEL				= 10;
	protected static final int		DEVREC_OFFSET_SYSTEMSERIALNUMBER	= 11;
	/**
	 * In revision 2 the SP type comes before the UUID; revision 3 swaps them, and parse27_1Read's
	 * switch handles both orders.
	 */
	protected static final int		REV_2_OFFSET_SPTYPE					= 3;
	protected static final int		REV_2_OFFSET_UUID					= 4;
	
	protected static final int 		REV_3_OFFSET_UUID = 3;
	protected static final int      REV_3_OFFSET_SPTYPE = 4;

	// Enum values
	protected static final int		CONNECTION_MECHANISM_INDEX			= 0;
	protected static final int		CONNECTION_MECHANISM_UUID			= 1;
	protected static final int		CONNECTION_MECHANISM_SLOT			= 2;

	/** value of a field that was not present in the device record */
	protected static final String EMPTY_FIELD                     = "";

	/**
	 * Constructor for DCSysInterconnectFactory.
	 */
	public DCSysInterconnectFactory(SPCmdBase _base) {
		super();
		gatewayBase = _base;
		// A new session is built over the given base, so gatewayBase (used for locking and 27.1
		// commands) and gatewaySession talk to the same SP.
		gatewaySession = new DCCommSession(gatewayBase);
		supported = gatewaySession.getSupportedCommands();
	}
	
	public DCSysInterconnectFactory(DCCommSession _session){
		super();
		// Reuses an existing session and takes its base, keeping the same pairing of base and
		// session as the other constructor.
		gatewayBase = _session.getBase();
		gatewaySession = _session;
		supported = gatewaySession.getSupportedCommands();
	}

	/**
	 * Returns a CommProvider object that allows the user to connect to another
	 * device on the interconnect.
	 * 
	 * @param index
	 *            specifies the index of the device to communicate with
	 * @return the comm. provider
	 */
	public CommProvider getSysInterconnectBaseForIndex(int index) throws SPException {
		// Make sure the device list is loaded so the index can be checked
		getBusMembers(false);
		// Loads the table first so the bounds check is against real data; with 3 devices, indices
		// 0 to 2 pass and 3 or -1 throw.
		if (null == devices || index < 0 || index >= devices.length) {
			throw new DestinationInvalidException("didn't find a device with that index");
		}
		// The index is both the array position and the reason for choosing
		// CONNECTION_MECHANISM_INDEX.
		return getSysInterconnectBaseHelper(index, CONNECTION_MECHANISM_INDEX);
	}

	/**
	 * Returns a CommProvider object that allows the user to connect to another
	 * device on the interconnect.
	 * 
	 * @param uuid
	 *            specifies which UUID of the device to communicate with
	 * @return the comm. provider
	 */
	public CommProvider getSysInterconnectBaseForUUID(String uuid) throws SPException {
		// A bus read failure propagates from here as an SPException before any UUID is compared.
		getBusMembers(false);
		if (null != devices) {
			String devUUID = null;
			for (int i = 0; i < devices.length; i++) {
				devUUID = devices[i].getUUID();
				// Case-insensitive match that skips devices with no UUID; the first match wins, so
				// duplicate UUIDs resolve to the lowest index. A null argument never matches and
				// ends in the exception below.
				if (null != devUUID && devUUID.equalsIgnoreCase(uuid)) {
					return getSysInterconnectBaseHelper(i, CONNECTION_MECHANISM_UUID);
				}
			}
		}
		// Also reached when the table is empty or was never loaded.
		throw new DestinationInvalidException("didn't find a device with that UUID");
	}

	/**
	 * @see com.ibm.sysmgt.lib.comm.SysInterconnectFactory#getSysInterconnectBaseForSlot(int)
	 */
	public CommProvider getSysInterconnectBaseForSlot(int slot) throws SPException {
		// -1 means the slot is unknown
		if(-1 == slot){
			// Rejected before any bus access, so an unknown slot never triggers a device list
			// read.
			ASMLog.error.println("LIB - COMM.DC -- DCSysInterconnectFactory.getSysInterconnectBaseForSlot() input parm = SLOT_UNKNOWN.");
			throw new DataInvalidException("invalid target slot.");
		}
		getBusMembers(false);
		if (null != devices) {
			for (int i = 0; i < devices.length; i++) {
				// First device with a matching slot wins.
				if (devices[i].getSlotNumber() == slot) {
					return getSysInterconnectBaseHelper(i, CONNECTION_MECHANISM_SLOT);
				}
			}
		}
		throw new DestinationInvalidException("didn't find a device with that slot number");
	}

	/**
	 * Helper method to construct a nested CommProvider object for a given
	 * connection mechanism
	 * 
	 * @param index
	 *            index of the device on the bus.
	 * @param connectionMechanism
	 *            the mechanism for connectivity to that device.
	 * @return result objects.
	 */
	protected CommProvider getSysInterconnectBaseHelper(int index, int connectionMechanism) throws SPException {
		CommProvider provider = null;
		// SP type as parsed in hex from the device record by parse27_1Read; entries built from the
		// plain 27 read never have it set.
		int targetType = devices[index].getSPType();

		// Types 1 to 3 get a DotCommand provider, 4 a Hawk provider and 7 an IPMI provider; any
		// other value is decided by the gateway's type.
		switch (targetType) {
			// dotcommand targets
			case 1 :
			case 2 :
			case 3 :
				if (ASMLog.getVerboseEnabled()){
					ASMLog.verbose.println("LIB - COMM.DC -- DCSysInterconnectFactory.getSysInterconnectBaseHelper(): Found Dotcommand interconnect target.");
				}
				// DotCommand providers take the device entry only, so the connection mechanism has
				// no effect for them.
				provider = new DCRS485Base(gatewaySession, devices[index]);
				break;
			// Hawk target
			case 4 :{
				if (ASMLog.getVerboseEnabled()){
					ASMLog.verbose.println("LIB - COMM.DC -- DCSysInterconnectFactory.getSysInterconnectBaseHelper(): Found Hawk interconnect target.");
				}
				byte sendMethod;
				// INDEX and UUID lookups both map to send method 1, SLOT to 3, and any other
				// mechanism to 0; the byte is handed to HawkRS485Base as is.
				switch (connectionMechanism) {
					case CONNECTION_MECHANISM_INDEX :
						// fall through
					case CONNECTION_MECHANISM_UUID :
						sendMethod = 1;
						break;
					case CONNECTION_MECHANISM_SLOT :
						sendMethod = 3;
						break;
					default:
						sendMethod = 0;
				}
				provider = new HawkRS485Base(gatewaySession, devices[index],sendMethod);
				break;
			}
				
			// IPMI target
			case 7 :{
				if (ASMLog.getVerboseEnabled()){
					ASMLog.verbose.println("LIB - COMM.DC -- DCSysInterconnectFactory.getSysInterconnectBaseHelper(): Found IPMI interconnect target.");
				}
				byte sendMethod;
				// Same mapping as for Hawk targets: INDEX and UUID give 1, SLOT gives 3, anything
				// else 0.
				switch (connectionMechanism) {
					case CONNECTION_MECHANISM_INDEX :
						// fall through
					case CONNECTION_MECHANISM_UUID :
						sendMethod = 1;
						break;
					case CONNECTION_MECHANISM_SLOT :
						sendMethod = 3;
						break;
					default:
						sendMethod = 0;
				}
				provider = new IPMIRS485Base(gatewaySession, devices[index], sendMethod);
				break;
			}
			// unrecognized target type: let the gateway type decide
			default :
				if (ASMLog.getVerboseEnabled()){
					ASMLog.verbose.println("LIB - COMM.DC -- DCSysInterconnectFactory.getSysInterconnectBaseHelper(): Did not recognize target, will attempt to determine.");
				}
				// The raw target type is passed along only so it can appear in the error message.
				provider = getSysInterconnectBaseForUnknownTarget(targetType, index);
				break;
		}
		return provider;
	}

	/**
	 * If we don't know what the target is, we apply a really weak test: if the gateway is a
	 * BladeCenter MM, we fail; otherwise we assume that the target can deal with dotCommand over RS485.
	 */
	protected CommProvider getSysInterconnectBaseForUnknownTarget(int targetType, int index) throws SPException {
		// Decided by the type of the SP this session is connected to, not by the target's own
		// type.
		switch (gatewaySession.getConnectedSPType()){
			// BladeCenter management module
			case 6:
				StringBuffer msg = new StringBuffer();
				msg.append("Device is an unknown device ");
				msg.append("(Target SP type is ");
				msg.append(targetType);
				msg.append("), and therefore an unsupported RS485 endpoint from the BladeCenter management module.");
				if (ASMLog.getVerboseEnabled()){
					StringBuffer logStr = new StringBuffer("LIB - COMM.DC -- ");
					logStr.append("DCSysInterconnectFactory.getSysInterconnectBaseForUnknownTarget()");
					logStr.append(msg.toString());
					ASMLog.verbose.println(logStr.toString());
				}
				// Thrown to the caller of the lookup method; the message carries the target type,
				// e.g. "(Target SP type is 9)".
				throw new DestinationInvalidException(msg.toString());
			default:
				// Printed without checking getVerboseEnabled, unlike the other verbose messages
				// here.
				ASMLog.verbose.println("LIB - COMM.DC -- DCSysInterconnectFactory.getSysInterconnectBaseForUnknownTarget(): Warning!!! Making an assumption of a dotcommand based RS-485 target!");
				DCRS485Base dcrs485Base = new DCRS485Base(gatewaySession, devices[index]);
				return dcrs485Base;
		}
	}

	/**
	 * Get the list of devices on the interconnect. It may be retrieved from
	 * cache if it has already been populated, or may be retrieved from the bus.
	 * The data is returned as an array of DeviceTableEntry objects.
	 * 
	 * @param bRefresh
	 *            if true, the cached data is silently ignored. This is useful
	 *            after a hot plug event.
	 * @return the DeviceTableEntry objects that reflect what's present.
	 */
	public DeviceTableEntry[] getBusMembers(boolean bRefresh) throws SPException {
		// The table is reloaded only when it has never been loaded or a refresh is asked for. A
		// loaded table with zero devices is non-null, so it stays cached until refreshed.
		if (null == devices || bRefresh) {
			try {
				byte[] raw = null;
				ArrayList entries = new ArrayList();
				
				// Start atomic block - refresh list of devices on bus
				synchronized (gatewayBase) {
					// Acquire data
					raw = do27_1Read();				
					// Parse data
					while (parse27_1Read(raw, entries)){
						// Each parse appends the page's devices to entries and returns true while
						// the header's more-entries byte is zero, so pages are fetched until one
						// says no more. Revision 2 pages always return false, giving a single
						// read.
						raw = do27_1ReadNext();
					}
					// Convert entries to DeviceTableEntry array
					devices = new DeviceTableEntry[entries.size()];
					// Copying in iteration order keeps devices in the order the pages listed them,
					// which is the order the index lookup uses.
					Iterator iterator = entries.iterator();
					int i = 0;
					while(iterator.hasNext()){
						devices[i++] = (DeviceTableEntry)iterator.next();
					}
				}
				// End atomic block
			} catch (CmdUnsupportedException cux) {
				if (ASMLog.getInfoEnabled()){
					ASMLog.info.println("LIB - COMM.DC -- DCSysInterconnectFactory.getBusMembers() reverting to 27 Read");
				}
				// Reached when do27_1Read finds 27.1 unsupported or parse27_1Read meets a revision
				// below 3 other than 2. This fallback runs outside the gateway lock and yields
				// entries with only name, FRU and serial number.
				devices = parse27Read(do27Read(gatewaySession));
			}
		}
		// Returns the shared array itself, not a copy.
		return devices;

	}

	/**
	 * Wraps up the packaging an unpackaging of data required to use inject
	 * commands though the ASM, so the raw results for this are returned, not
	 * parsed.
	 */
	protected byte[] do27_1Read() throws SPException {
		// Throwing CmdUnsupportedException here is what makes getBusMembers fall back to the plain
		// 27 read.
		if (supported.isSupportedCommand(Commands.SPC_RS485_EXTENDED_SP_ACCESS)) {
			return RS485CommandFormatter.get27_1ResultsFromCommand(gatewayBase.sendCommand(RS485CommandFormatter.get27_1ReadCommand()));
		} else {
			throw new CmdUnsupportedException("This SP does not support 27.1 reads. ");
		}

	}

	/**
	 * Wraps up the packaging an unpackaging of data required to use inject
	 * commands though the ASM, so the raw results for this are returned, not
	 * parsed.
	 */
	protected byte[] do27_1ReadNext() throws SPException {
		// No support check: it is only called from getBusMembers after a first 27.1 page reported
		// more entries, inside the same lock on gatewayBase, so other callers that lock the same
		// base cannot interleave between pages.
		return RS485CommandFormatter.get27_1ResultsFromCommand(gatewayBase.sendCommand(RS485CommandFormatter.get27_1ReadNextCommand()));
	}

	/**
	 * given a set of raw data, break it down into DeviceTableEntries, and
	 * add those entries to the list. Returns whether more entries remain to be read.
	 */
	protected static boolean parse27_1Read(byte[] raw, ArrayList entries) throws SPException {
		final String logPrefix = "LIB - COMM -- DCSysInterconnectFactory.parse27_1Read()";
		StringBuffer sbPrefix = new StringBuffer(logPrefix);
		boolean bVerbose = ASMLog.getVerboseEnabled();
		if (bVerbose){
			ASMLog.verbose.println(sbPrefix.toString());
		}

		// Guards the revision read below; any shorter structure errors later surface through the
		// ArrayIndexOutOfBoundsException catch at the end.
		if (MIN_LENGTH_DATA > raw.length) {
			StringBuffer sb = new StringBuffer(logPrefix);
			sb.append(" invalid results length = ");
			sb.append(raw.length);
			ASMLog.error.println(sb.toString());
			if (bVerbose){
				Dump.dump(ASMLog.verbose,logPrefix,raw);
			}
			throw new DataInvalidException("not enough data");
		}
		// Read unsigned, so a byte above 127 is a large revision and takes the revision 3 path.
		short revision = IntelByteBuffer.ReadUCHAR(raw, OFFSET_REVISION);
		int numHeaderFields = 0;
		int numDeviceDescriptorFields = 0;
		int numDevices = 0;
		int devRecOffsetSPType = REV_3_OFFSET_SPTYPE;
		int devRecOffsetUUID = REV_3_OFFSET_UUID;
		boolean bMoreEntries = false;

		if (2 == revision) {
			// Fake up some data to back compat
			numHeaderFields = REV_2_NUM_HEADERFIELDS;
			numDeviceDescriptorFields = REV_2_NUM_DEVDESCFIELDS;
			// The count is read straight from the signed byte in this layout, and bMoreEntries
			// stays false, so a revision 2 reply is always the last page.
			numDevices = raw[REV_2_OFFSET_DEVICECOUNT];
			devRecOffsetUUID = REV_2_OFFSET_UUID;
			devRecOffsetSPType = REV_2_OFFSET_SPTYPE;
			StringBuffer sb = new StringBuffer(logPrefix);
			sb.append(" revision 2 is technically unsupported.");
			ASMLog.warning.println(sb.toString());
		} else {
			// Revisions 0 and 1 throw CmdUnsupportedException, which getBusMembers treats as 27.1
			// being unavailable and retries with the plain 27 read.
			if (3 > revision) {
				StringBuffer sb = new StringBuffer(logPrefix);
				sb.append("revision = ");
				sb.append(revision);
				sb.append(", which is less than the required (3)");
				ASMLog.error.println(sb.toString());
				throw new CmdUnsupportedException(sb.toString());
			}
			numHeaderFields = IntelByteBuffer.ReadUCHAR(raw, REV_X_RAW_OFFSET_HEADERFIELDS);
			numDeviceDescriptorFields = IntelByteBuffer.ReadUCHAR(raw, REV_X_RAW_OFFSET_DEVDESCFIELDS);
			numDevices = IntelByteBuffer.ReadUCHAR(raw, REV_X_RAW_OFFSET_DEVICECOUNT);
			// A zero flag means more pages follow. Example header 3,5,11,2,0: 5-byte header, 11
			// strings per device, 2 devices, and another page to fetch.
			bMoreEntries = (0 == raw[REV_X_RAW_OFFSET_MORE_ENTRIES]);
		}
		
		if (bVerbose){
			StringBuffer sb = new StringBuffer(logPrefix);
			sb.append("Revision = ");
			sb.append(revision);
			sb.append(", Number of header fields = ");
			sb.append(numHeaderFields);
			sb.append(", Number of description fields = ");
			sb.append(numDeviceDescriptorFields);
			sb.append(", Number of devices = ");
			sb.append(numDevices);
			sb.append(", More entries to read = ");
			sb.append(bMoreEntries);
			ASMLog.verbose.println(sb.toString());
		}
		
		DeviceTableEntry[] table = new DeviceTableEntry[numDevices];
		// The first record starts right after the header, so the header field count is used
		// directly as a byte offset.
		int offset = numHeaderFields;
		String name = null;
		String fru = null;
		String serialNumber = null;
		String uuid = null;
		String spTypeString = null;
		String boxIDString = null;
		String slotString = null;
		String widthString = null;
		String daughterTypeString = null;
		String typeModelString = null;
		String systemSerialNumber = null;
		DeviceTableEntry entry = null;
		try {
			// offset is not reset per device, because records are packed back to back in raw.
			for (int i = 0, recordOffset = 0; i < numDevices; i++) {
				if (bVerbose){
					StringBuffer sb = new StringBuffer(logPrefix);
					sb.append(" device ");
					sb.append(i);
					sb.append(":");
					ASMLog.verbose.println(sb.toString());
				}
				// Reset for each device so a record with fewer fields does not inherit values from
				// the previous device.
				name = EMPTY_FIELD;
				fru = EMPTY_FIELD;
				serialNumber = EMPTY_FIELD;
				uuid = EMPTY_FIELD;
				spTypeString = EMPTY_FIELD;
				boxIDString = EMPTY_FIELD;
				slotString = EMPTY_FIELD;
				widthString = EMPTY_FIELD;
				daughterTypeString = EMPTY_FIELD;
				typeModelString = EMPTY_FIELD;
				systemSerialNumber = EMPTY_FIELD;
				String tmp = null;
				
				for (recordOffset = 0; recordOffset < numDeviceDescriptorFields; recordOffset++) {
					// Each field is a NUL-terminated string, so the offset advances by its length
					// plus one; "abc" at offset 5 puts the next field at 9. An
					// ArrayIndexOutOfBoundsException from these reads is turned into
					// DataInvalidException by the catch below.
					tmp = IntelByteBuffer.ReadASCIIZ(raw, offset);
					offset += (tmp.length() + 1);
					// A field's meaning comes only from its position in the record. Positions past
					// the known ones are logged and skipped, and missing trailing positions stay
					// empty.
					switch (recordOffset) {
						case DEVREC_OFFSET_SYSTEMNAME :
							name = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tname = ");
								sb.append(name);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						case DEVREC_OFFSET_FRU :
							fru = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tfru = ");
								sb.append(fru);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						case DEVREC_OFFSET_SERIALNUMBER :
							serialNumber = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tplanar serial number = ");
								sb.append(serialNumber);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						// revision 2 has the SP type here, later revisions the UUID
						case REV_3_OFFSET_UUID :
							if (2 == revision) {
								spTypeString = tmp;
								if (bVerbose){
									StringBuffer sb = new StringBuffer(logPrefix);
									sb.append("\tSP type = ");
									sb.append(spTypeString);
									ASMLog.verbose.println(sb.toString());
								}
								break;
							}
							uuid = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tUUID = ");
								sb.append(uuid);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						// revision 2 has the UUID here, later revisions the SP type
						case REV_3_OFFSET_SPTYPE :
							if (2 == revision) {
								uuid = tmp;
								if (bVerbose){
									StringBuffer sb = new StringBuffer(logPrefix);
									sb.append("\tUUID = ");
									sb.append(uuid);
									ASMLog.verbose.println(sb.toString());
								}
								break;
							}
							spTypeString = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tSP type = ");
								sb.append(spTypeString);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						case DEVREC_OFFSET_BOXID :
							boxIDString = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tbox ID = ");
								sb.append(boxIDString);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						case DEVREC_OFFSET_SLOT :
							slotString = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tslot number = ");
								sb.append(slotString);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						case DEVREC_OFFSET_WIDTH :
							widthString = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tblade/server width = ");
								sb.append(widthString);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						case DEVREC_OFFSET_DAUGHTERTYPE :
							daughterTypeString = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tdaughter card type = ");
								sb.append(daughterTypeString);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						case DEVREC_OFFSET_TYPEMODEL :
							typeModelString = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tmachine type/model = ");
								sb.append(typeModelString);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						case DEVREC_OFFSET_SYSTEMSERIALNUMBER :
							systemSerialNumber = tmp;
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tsystem serial number = ");
								sb.append(systemSerialNumber);
								ASMLog.verbose.println(sb.toString());
							}
							break;
						default :
							// don't know what the field at this index should be, just move to the next one
							if (bVerbose){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append("\tunknown field = \"");
								sb.append(tmp);
								sb.append("\"");
								ASMLog.verbose.println(sb.toString());
							}
					}
				}
				// Name, FRU and serial number are always passed, possibly empty; every optional
				// field below is set only when it was present and parses.
				entry = new DeviceTableEntry(name, fru, serialNumber);
				// supply UUID, spType if we got it.
				if (0 != uuid.length()) {
					entry.setUUID(uuid);
				}
				if (0 != spTypeString.length()) {
					int spType=0;
					try {
						// The SP type is hexadecimal, e.g. "1A" gives 26. On a parse failure the
						// type stays unset and spType stays 0, so the box ID step is skipped.
						spType = Integer.parseInt(spTypeString, 16);
						entry.setSPType(spType);
					} catch (NumberFormatException nfx) {
						if (ASMLog.getErrorEnabled()){
							StringBuffer sb = new StringBuffer(logPrefix);
							sb.append(" parsing spType caught ");
							sb.append(nfx);
							ASMLog.error.println(sb.toString());
						}
					}
					// for a Hawk target, the box ID is set as well
					if (spType == 4) {
						try {
							int boxID = Integer.parseInt(boxIDString, 16);
							entry.setBoxID(boxID);
						} catch (NumberFormatException nfx) {
							if (ASMLog.getErrorEnabled()){
								StringBuffer sb = new StringBuffer(logPrefix);
								sb.append(" parsing box id caught ");
								sb.append(nfx);
								ASMLog.error.println(sb.toString());
							}
						}
					}
				}
				if (0 != slotString.length()) {
					try {
						// Slot is hexadecimal, e.g. "0A" gives slot 10, which
						// getSysInterconnectBaseForSlot then matches.
						int slot = Integer.parseInt(slotString, 16);
						entry.setSlotNumber(slot);
					} catch (NumberFormatException nfx) {
						if (ASMLog.getErrorEnabled()){
							StringBuffer sb = new StringBuffer(logPrefix);
							sb.append(" parsing slot number caught ");
							sb.append(nfx);
							ASMLog.error.println(sb.toString());
						}
					}
				}
				if (0 != widthString.length()) {
					try {
						// Parsed as hex, then narrowed to a byte, so "FF" becomes 255 and then -1.
						byte width = (byte) Integer.parseInt(widthString, 16);
						entry.setWidth(width);
					} catch (NumberFormatException nfx) {
						if (ASMLog.getErrorEnabled()){
							StringBuffer sb = new StringBuffer(logPrefix);
							sb.append(" parsing width caught ");
							sb.append(nfx);
							ASMLog.error.println(sb.toString());
						}
					}
				}
				if (0 != daughterTypeString.length()) {
					try {
						byte daughterType = (byte) Integer.parseInt(daughterTypeString, 16);
						entry.setDaughterCardType(daughterType);
					} catch (NumberFormatException nfx) {
						if (ASMLog.getErrorEnabled()){
							StringBuffer sb = new StringBuffer(logPrefix);
							sb.append(" parsing daughterType caught ");
							sb.append(nfx);
							ASMLog.error.println(sb.toString());
						}
					}
				}
				// Only a 7-character value is split, into a 4-character type and a 3-character
				// model, e.g. "ABCDXYZ" gives "ABCD" and "XYZ"; any other length is ignored.
				if (null != typeModelString && 7 == typeModelString.length()) {
					MachineTypeModel typeModel = new MachineTypeModel(typeModelString.substring(0, 4), typeModelString.substring(4));
					entry.setMachineTypeModel(typeModel);
				}
				if (null != systemSerialNumber && 0 != systemSerialNumber.length()) {
					entry.setSystemSerialNumber(systemSerialNumber);
				}
				// Appended to the caller's list, which gathers devices across every page of one
				// refresh.
				entries.add(entry);
			}
			// Tells getBusMembers whether to fetch another page with do27_1ReadNext.
			return bMoreEntries;
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			if (ASMLog.getErrorEnabled()){
				StringBuffer sb = new StringBuffer(logPrefix);
				sb.append("badly formatted results.");
				ASMLog.error.println(sb.toString());
			}
			if (bVerbose){
				Dump.dump(ASMLog.verbose, sbPrefix.toString(), raw);
			}
			throw new DataInvalidException("badly formatted 27.1 results");
		}
	}

	/**
	 * given a set of raw data, break it down into DeviceTableEntries, and
	 * return those entries.
	 */
	protected static DeviceTableEntry[] garbage(byte[] raw) throws SPException {
		// Parses one 27.1 reply into a fresh array instead of appending to a list, and ignores the
		// more-entries byte, so it covers only a single page. Its log lines print whether or not
		// verbose logging is enabled, and it labels them with parse27_1Read's name.
		final String logPrefix = "LIB - COMM -- DCSysInterconnectFactory.parse27_1Read()";
		ASMLog.verbose.println(logPrefix);

		if (MIN_LENGTH_DATA > raw.length) {
			ASMLog.error.println(new StringBuffer(logPrefix).append(" invalid results length = ").append(raw.length).toString());
			throw new DataInvalidException("not enough data");
		}
		short revision = IntelByteBuffer.ReadUCHAR(raw, OFFSET_REVISION);
		
		ASMLog.info.println(new StringBuffer(logPrefix).append(" revision = ").append(revision).toString());
		int numHeaderFields = 0;
		int numDeviceDescriptorFields = 0;
		int numDevices = 0;
		int devRecOffsetSPType = REV_3_OFFSET_SPTYPE;
		int devRecOffsetUUID = REV_3_OFFSET_UUID;

		if (2 == revision) {
			// Fake up some data to back compat
			numHeaderFields = REV_2_NUM_HEADERFIELDS;
			numDeviceDescriptorFields = REV_2_NUM_DEVDESCFIELDS;
			// Same revision rules as parse27_1Read: revision 2 uses the fixed layout, revisions 0
			// and 1 throw CmdUnsupportedException, and later revisions read the header.
			numDevices = raw[REV_2_OFFSET_DEVICECOUNT];
			devRecOffsetUUID = REV_2_OFFSET_UUID;
			devRecOffsetSPType = REV_2_OFFSET_SPTYPE;
			ASMLog.warning.println(new StringBuffer(logPrefix).append(" revision 2 is technically unsupported.").toString());
		} else {
			if (3 > revision) {
				throw new CmdUnsupportedException(new StringBuffer().append("27.1 dotcommand returned message with revision ").append(revision).append(", which is less than the required (3)").toString());
			}
			numHeaderFields = IntelByteBuffer.ReadUCHAR(raw, REV_X_RAW_OFFSET_HEADERFIELDS);
			numDeviceDescriptorFields = IntelByteBuffer.ReadUCHAR(raw, REV_X_RAW_OFFSET_DEVDESCFIELDS);
			numDevices = IntelByteBuffer.ReadUCHAR(raw, REV_X_RAW_OFFSET_DEVICECOUNT);
		}
		ASMLog.verbose.println(new StringBuffer().append("\trevision = ").append(revision).toString());
		ASMLog.verbose.println(new StringBuffer().append("\tNumber of header fields = ").append(numHeaderFields).toString());
		ASMLog.verbose.println(new StringBuffer().append("\tNumber of description fields = ").append(numDeviceDescriptorFields).toString());
		ASMLog.verbose.println(new StringBuffer().append("\tNumber of devices = ").append(numDevices).toString());

		DeviceTableEntry[] table = new DeviceTableEntry[numDevices];
		// Records start after the header and are read back to back, exactly as in parse27_1Read.
		int offset = numHeaderFields;
		String name = null;
		String fru = null;
		String serialNumber = null;
		String uuid = null;
		String spTypeString = null;
		String boxIDString = null;
		String slotString = null;
		String widthString = null;
		String daughterTypeString = null;
		String typeModelString = null;
		String systemSerialNumber = null;
		try {
			for (int i = 0, recordOffset = 0; i < numDevices; i++) {
				ASMLog.verbose.println(new StringBuffer().append("device ").append(i).append(":").toString());
				name = EMPTY_FIELD;
				fru = EMPTY_FIELD;
				serialNumber = EMPTY_FIELD;
				uuid = EMPTY_FIELD;
				spTypeString = EMPTY_FIELD;
				boxIDString = EMPTY_FIELD;
				slotString = EMPTY_FIELD;
				widthString = EMPTY_FIELD;
				daughterTypeString = EMPTY_FIELD;
				typeModelString = EMPTY_FIELD;
				systemSerialNumber = EMPTY_FIELD;
				String tmp = null;
				// Each of the numDeviceDescriptorFields strings is read in turn, with its position
				// selecting the target field.
				for (recordOffset = 0; recordOffset < numDeviceDescriptorFields; recordOffset++) {
					tmp = IntelByteBuffer.ReadASCIIZ(raw, offset);
					offset += (tmp.length() + 1);
					switch (recordOffset) {
						case DEVREC_OFFSET_SYSTEMNAME :
							name = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tname = ").append(name).toString());
							break;
						case DEVREC_OFFSET_FRU :
							fru = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tfru = ").append(fru).toString());
							break;
						case DEVREC_OFFSET_SERIALNUMBER :
							serialNumber = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tplanar serial number = ").append(serialNumber).toString());
							break;
						case REV_3_OFFSET_UUID :
							if (2 == revision) {
								spTypeString = tmp;
							} else {
								uuid = tmp;
							}
							ASMLog.verbose.println(new StringBuffer().append("\tSP type = ").append(spTypeString).toString());
							break;
						case REV_3_OFFSET_SPTYPE :
							if (2 == revision) {
								uuid = tmp;
							} else {
								spTypeString = tmp;
							}
							ASMLog.verbose.println(new StringBuffer().append("\tUUID = ").append(uuid).toString());
							break;
						case DEVREC_OFFSET_BOXID :
							boxIDString = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tbox ID = ").append(boxIDString).toString());
							break;
						case DEVREC_OFFSET_SLOT :
							slotString = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tslot number = ").append(slotString).toString());
							break;
						case DEVREC_OFFSET_WIDTH :
							widthString = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tblade/server width = ").append(widthString).toString());
							break;
						case DEVREC_OFFSET_DAUGHTERTYPE :
							daughterTypeString = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tdaughter card type = ").append(daughterTypeString).toString());
							break;
						case DEVREC_OFFSET_TYPEMODEL :
							typeModelString = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tmachine type/model = ").append(typeModelString).toString());
							break;
						case DEVREC_OFFSET_SYSTEMSERIALNUMBER :
							systemSerialNumber = tmp;
							ASMLog.verbose.println(new StringBuffer().append("\tsystem serial number = ").append(systemSerialNumber).toString());
							break;
						default :
							// don't know what the field at this index should be, just move to the next one
							ASMLog.verbose.println(new StringBuffer().append("\tunknown field = \"").append(tmp).append("\"").toString());
					}
				}
				// supply UUID, spType if we got it.
				table[i] = new DeviceTableEntry(name, fru, serialNumber);
				// Optional fields are applied with the same rules as parse27_1Read: hex parsing,
				// box ID only for SP type 4, and a type/model split only for 7 characters.
				if (0 != uuid.length()) {
					table[i].setUUID(uuid);
				}
				if (0 != spTypeString.length()) {
					int spType=0;
					try {
						spType = Integer.parseInt(spTypeString, 16);
						table[i].setSPType(spType);
					} catch (NumberFormatException nfx) {
						ASMLog.error.println(new StringBuffer().append("DCSysInterconnectFactory.parse27_1Read() parsing spType caught ").append(nfx).toString());
					}
					// for a Hawk target, the box ID is set as well
					if (spType == 4) {
						try {
							int boxID = Integer.parseInt(boxIDString, 16);
							table[i].setBoxID(boxID);
						} catch (NumberFormatException nfx) {
							ASMLog.error.println(new StringBuffer().append("DCSysInterconnectFactory.parse27_1Read() parsing boxID caught ").append(nfx).toString());
						}
					}
				}
				if (0 != slotString.length()) {
					try {
						int slot = Integer.parseInt(slotString, 16);
						table[i].setSlotNumber(slot);
					} catch (NumberFormatException nfx) {
						ASMLog.error.println(new StringBuffer().append("DCSysInterconnectFactory.parse27_1Read() parsing slot number caught ").append(nfx).toString());
					}
				}
				if (0 != widthString.length()) {
					try {
						byte width = (byte) Integer.parseInt(widthString, 16);
						table[i].setWidth(width);
					} catch (NumberFormatException nfx) {
						ASMLog.error.println(new StringBuffer().append("DCSysInterconnectFactory.parse27_1Read() parsing width caught ").append(nfx).toString());
					}
				}
				if (0 != daughterTypeString.length()) {
					try {
						byte daughterType = (byte) Integer.parseInt(daughterTypeString, 16);
						table[i].setDaughterCardType(daughterType);
					} catch (NumberFormatException nfx) {
						ASMLog.error.println(new StringBuffer().append("DCSysInterconnectFactory.parse27_1Read() parsing width caught ").append(nfx).toString());
					}
				}
				if (null != typeModelString && 7 == typeModelString.length()) {
					MachineTypeModel typeModel = new MachineTypeModel(typeModelString.substring(0, 4), typeModelString.substring(4));
					table[i].setMachineTypeModel(typeModel);
				}
				if (null != systemSerialNumber && 0 != systemSerialNumber.length()) {
					table[i].setSystemSerialNumber(systemSerialNumber);
				}
			}
			// Array length equals the header's device count, and every slot is filled unless an
			// exception ends the parse.
			return table;
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			ASMLog.error.println("LIB- COMM.DC -- DCSysInterconnectFactory.parse27_1Read() badly formatted results.");
			// The raw reply is dumped regardless of the verbose level before the
			// DataInvalidException is thrown.
			Dump.dump(ASMLog.verbose, "", raw);
			throw new DataInvalidException("badly formatted 27.1 results");
		}
	}

	/**
	 * This sends the plain 27 command through the session's base and returns only the data part of
	 * a validated reply. A reply that fails validation throws from validate.
	 */
	public static byte[] do27Read(DCCommSession session) throws SPException {
		// Static and driven only by the given session, so it uses that session's supported-command
		// table rather than the factory's cached one.
		SupportedCommands supported = session.getSupportedCommands();
		if (supported.isSupportedCommand(Commands.SPC_RS485_PRIMARY_SP_ACCESS)) {
			byte[] cmd = CommandFormatter.format(Commands.SPC_RS485_PRIMARY_SP_ACCESS);
			byte[] result = session.getBase().sendCommand(cmd);
			// Only the data part of the reply is returned, so parse27Read sees the device count at
			// byte 0.
			if (CommandFormatter.validate(result)) {
				return CommandFormatter.getData(result);
			}
		} else {
			throw new CmdUnsupportedException("This SP doesn't support RS485 communications");
		}
		// Reached only when validate returns false instead of throwing; the caller then receives
		// null.
		ASMLog.error.println("DCSysInterconnectFActory.do27Read() reached unreachable!");
		return null;
	}

	protected static DeviceTableEntry[] parse27Read(byte[] raw) {
		// The count in byte 0 is read unsigned, and each device follows as three NUL-terminated
		// strings: name, FRU, serial number. For example, the bytes 1,'a',0,'b',0,'c',0 give one
		// entry ("a","b","c").
		int numberDevices = IntelByteBuffer.ReadUCHAR(raw, 0);
		DeviceTableEntry[] table = new DeviceTableEntry[numberDevices];
		int offset = 1;
		String name = null;
		String fru = null;
		String serialNumber = null;

		for (int i = 0; i < numberDevices; i++) {
			name = IntelByteBuffer.ReadASCIIZ(raw, offset);
			offset += name.length() + 1;
			fru = IntelByteBuffer.ReadASCIIZ(raw, offset);
			offset += fru.length() + 1;
			serialNumber = IntelByteBuffer.ReadASCIIZ(raw, offset);
			offset += serialNumber.length() + 1;
			// These entries carry no UUID, SP type or slot, so the UUID lookup cannot match them,
			// and the slot and type checks see whatever DeviceTableEntry holds by default.
			table[i] = new DeviceTableEntry(name, fru, serialNumber);
		}
		return table;
	}
}
