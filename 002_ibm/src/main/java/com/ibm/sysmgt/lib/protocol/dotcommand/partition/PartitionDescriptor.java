/*
 * Holds a partition descriptor as a byte array: a fixed 96-byte header followed by a run of
 * type-and-length substructures that describe CECs, I/O boxes and links. A descriptor is either
 * copied from a received byte stream or built from a complex and a partition object. When copied,
 * the constructor walks the substructures once and caches them in lists; when built, only the
 * header is filled. Each field has a static accessor that works on any array at a fixed offset,
 * plus an instance wrapper over the private copy, so validation can run on raw streams and on
 * instances alike. Validation checks the header, the byte-sum checksum, every substructure and
 * finally the reserved and flag bits, in that order.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.partition.PartitionableComplexInterface;
import com.ibm.util.BinaryDisplay;
import com.ibm.util.UUID;
import com.ibm.util.Unsigned;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Header offsets used below: 0-3 signature, 4-7 total length, 8 major and 9 minor version, 10
 * checksum, 11 header length, 12-19 chassis and CEC counts with two reserved pairs, 20-23
 * attributes, 24-25 boot flags, 26-27 merge timeout, 28-31 partition ID, 32-47 partition UUID,
 * 48-63 complex UUID, 64-95 name.
 */
public class PartitionDescriptor implements PDHeader {
	/**
	 * Private copy of the whole descriptor; every getter and setter reads or writes it at a fixed
	 * offset, and the byte-stream constructors and toArray copy rather than share it.
	 */
	private byte[] asBytes;
	/**
	 * True only when the constructor's walk of the substructures succeeded; when false, the
	 * descriptor getters return empty arrays. The constructor built from interfaces never parses,
	 * so this stays false there.
	 */
	private boolean parsed;

	/**
	 * Filled in stream order by the instance parse; the capacities are only initial sizes.
	 */
	private List cecList = new ArrayList(8);
	private List ioboxList = new ArrayList(0);
	private List linkList = new ArrayList(24); 

	/**
	 * Kept only in this field and separate from the checksum byte at offset 10; it is never
	 * written into asBytes, so it is not part of toArray's result.
	 */
	private short crc16 = 0;


	// Constructors
	// ---------------------------------------------------------------

	PartitionDescriptor(byte[] pdByteStream) {
		// The stream is copied, so later changes by the caller cannot alter this descriptor.
		asBytes = new byte[pdByteStream.length];
		System.arraycopy(pdByteStream, 0, asBytes, 0, pdByteStream.length);
		// A failed parse does not throw; the object is still built, and the failure shows only
		// through parsed.
		parsed = parseSubStructures();
	}

	/**
	 * Copies just length bytes starting at offset, so a descriptor can be cut out of a larger
	 * buffer; the copy must hold at least the 96-byte header to parse.
	 */
	PartitionDescriptor(byte[] pdByteStream, int offset, int length) {
		asBytes = new byte[length];
		System.arraycopy(pdByteStream, offset, asBytes, 0, length);
		parsed = parseSubStructures();
	}

	/**
	 * An easy way to create a PartitionDescriptor without needing an already
	 * instantiated binary version. The checksum is not set.
	 * 
	 * @param partitionableComplexInterface
	 *            A complex interface used to retrieve complex and partition
	 *            level static information.
	 * @param partition
	 *            A partition interface used to retrieve details about the
	 *            partition the resulting partition descriptor will reflect.
	 */
	public PartitionDescriptor(PartitionableComplexInterface partitionableComplexInterface, Partition partition) {
		// A fresh zero-filled header with no substructures; the setters below that stop early at a
		// zero value rely on these zeros for the bytes they leave untouched.
		asBytes = new byte[96];

		setSignature();
		// Total length equals the header length, so the substructure walk finds nothing and the
		// checksum covers exactly these 96 bytes.
		setLength(96);
		setMajorVersion();
		setMinorVersion();
		setHdrLength();
		
		setComplexChassisCount(partitionableComplexInterface.getChassisCount());
		setComplexCECCount(partitionableComplexInterface.getCECCount());
		setPartitionChassisCount(partitionableComplexInterface.getPartitionChassisCount(partition.getUUID()));
		setPartitionCECCount(partitionableComplexInterface.getPartitionCECCount(partition.getUUID()));
		
		// Writes the value 2 into the attribute word, which lies within the three low bits that
		// isValid allows.
		setAttributes(2);
		setBootFlags(partition.isBootAbortOnFailure(), partition.isForceStandalone());
		setMergeTimeout(partition.getMergeTimeout());

		setComplexUUID(partitionableComplexInterface.getUUID());
		setPartitionID(partition.getID());
		setPartitionName(partition.getName());
		setPartitionUUID(partition.getUUID());
		// Byte 10 is left at zero, so isValid passes the checksum test only once a checksum is
		// written, for example on the array from toArray through the public static setChecksum.
		crc16 = 0;		
	}

	// General routines
	// ---------------------------------------------------------------

	/**
	 * Performs checks to determine if a byte stream contains a valid Partition
	 * Descriptor structure.
	 * 
	 * @param partitionDescriptor
	 *            byte stream containing the PD structure to be validated
	 * @return true if the PD structure is completely valid, else false
	 */

	private static boolean isValid(byte[] partitionDescriptor) {
		// The signature is compared as one four-byte integer against the same conversion of
		// PDHDR_SIGNATURE, so both sides use one byte order; a constant of any other length fails.
		if ((4 == PDHDR_SIGNATURE.length) && (getSignature(partitionDescriptor) == Unsigned.toInt(PDHDR_SIGNATURE, 0, PDHDR_SIGNATURE.length)))
			;
		else
			return false;
		// Only version 1.16 is accepted, the same pair the building constructor writes.
		if ((1 == getMajorVersion(partitionDescriptor)) && (16 == getMinorVersion(partitionDescriptor)))
			;
		else
			return false;
		// The header length must be exactly 96, the fixed size of the layout.
		if (0 != (96 - getHdrLength(partitionDescriptor)))
			return false;
		// Checksum goes here
		if (0 != computeChecksum(partitionDescriptor))
			return false;

		// At this point we have enough confidence that the byte array contains
		// a real PD header

		if (false == parseSubStructures(partitionDescriptor))
			return false;

		// The additional attribute checks are still needed, parseSubStructures
		// does not verify the attributes are valid.

		if (getPartitionID(partitionDescriptor) < 0)
			return false;
		// Both reserved two-byte fields, at 14-15 and 18-19, must be zero.
		if (0 != getComplexReserved(partitionDescriptor))
			return false;
		if (0 != getPartitionReserved(partitionDescriptor))
			return false;

		// Only the three low attribute bits may be set; attributes 2 passes, while 8 gives ~7 & 8
		// = 8 and fails.
		if (0 != (~7 & getAttributes(partitionDescriptor)))
			return false;
		// 0x7ffe masks bits 1 to 14, so only bit 0 and bit 15 may be set; 0x8001 passes, while
		// 0x0002 fails.
		if (0 != (0x7ffe & getBootFlags(partitionDescriptor)))
			return false;
		return true;
	}

	/**
	 * Performs checks to determine if this PD structure is completely valid.
	 * 
	 * @return true if this PD structure is completely valid, else false
	 */
	public boolean isValid() {
		return isValid(asBytes);
	}

	/**
	 * Returns the value last stored with setCRC16, or zero; it is never computed from the bytes.
	 */
	public short getCRC16() {
		return crc16;
	}

	public void setCRC16(short newCRC16) {
		crc16 = newCRC16;
	}

	/**
	 * Performs checks to determine if the substructures contained in the
	 * partition descriptor stream are valid. This does NOT check for invalid
	 * attributes.
	 * 
	 * @return true if substructures are valid, else false
	 */
	private static boolean parseSubStructures(byte[] partitionDescriptor) {
		// Mirrors the instance parse below but discards the descriptors it builds, so a raw array
		// can be checked without touching any object's lists. Any change to the accepted types or
		// sizes has to be made in both methods.
		if (partitionDescriptor.length < 96)
			return false;
		int pdLength = getLength(partitionDescriptor);
		int hdrLength = getHdrLength(partitionDescriptor);
		// The header must fit within the declared total length, and the array must hold that many
		// bytes, before any substructure offset is used.
		if (pdLength < hdrLength)
			return false;
		if (partitionDescriptor.length < pdLength)
			return false;
		// Each substructure starts with a type byte and a one-byte unsigned length. Because the
		// walk advances by that length from the type byte, the length covers the whole
		// substructure, including these two bytes.
		int nextStruct = hdrLength;
		// Runs while at least two bytes, type and length, remain. Every accepted case has a length
		// of 8 or more, so the walk always advances; a single trailing byte ends the loop and then
		// fails the final check.
		while (nextStruct + 1 < pdLength) {
			byte thisType = partitionDescriptor[nextStruct + 0];
			int thisLength = Unsigned.toInt(partitionDescriptor, nextStruct + 1, 1);
			// Rejects a substructure that would run past the declared total length.
			if (pdLength < nextStruct + thisLength)
				return false;
			switch (thisType) {
			// Type 0x80 is a 24-byte CEC descriptor, which must also pass its own validity check.
			case -128:
				if (thisLength != 24)
					return false;
				CECDescriptor cec;
				cec = new CECDescriptor(partitionDescriptor, nextStruct, thisLength);
				if (cec.isValid() == false)
					return false;
				break;
			// Type 0x90 is a 24-byte I/O box descriptor.
			case -112:
				if (thisLength != 24)
					return false;
				IOBoxDescriptor iob;
				iob = new IOBoxDescriptor(partitionDescriptor, nextStruct, thisLength);
				if (iob.isValid() == false)
					return false;
				break;
			// Types 0xA0 and 0xA1 are 8-byte link descriptors.
			case -96:
				if (thisLength != 8)
					return false;
				LinkDescriptor rLink;
				rLink = new LinkDescriptor(partitionDescriptor, nextStruct, thisLength);
				if (rLink.isValid() == false)
					return false;
				break;
			case -95:
				if (thisLength != 8)
					return false;
				LinkDescriptor sLink;
				sLink = new LinkDescriptor(partitionDescriptor, nextStruct, thisLength);
				if (sLink.isValid() == false)
					return false;
				break;
			// Type 0xA2 is also a link descriptor, but it takes 16 bytes.
			case -94:
				if (thisLength != 16)
					return false;
				LinkDescriptor sipcLink;
				sipcLink = new LinkDescriptor(partitionDescriptor, nextStruct, thisLength);
				if (sipcLink.isValid() == false)
					return false;
				break;
			// Any other type makes the whole descriptor invalid; unknown types are not skipped,
			// even though their length byte is present.
			default:
				return false;
			}
			nextStruct += thisLength;
		}
		// The substructures must end exactly at the total length. For example, with a 128-byte
		// total, a CEC at 96-119 and an 8-byte link at 120-127 leave nextStruct at 128, which
		// passes.
		if (nextStruct != pdLength)
			return false;
		return true;
	}

	/**
	 * Same walk as the static version, but each valid descriptor is also appended to its list. If
	 * a later substructure fails, the entries already added stay in the lists and are hidden only
	 * because parsed becomes false.
	 */
	private boolean parseSubStructures() {
		ASMLog.verbose.println("PartitionDescriptor.parseSubStructures");
		if (asBytes.length < 96)
			return false;
		int pdLength = getLength(asBytes);
		int hdrLength = getHdrLength(asBytes);
		if (pdLength < hdrLength)
			return false;
		if (asBytes.length < pdLength)
			return false;
		int nextStruct = hdrLength;
		while (nextStruct + 1 < pdLength) {
			byte thisType = asBytes[nextStruct + 0];
			int thisLength = Unsigned.toInt(asBytes, nextStruct + 1, 1);
			if (pdLength < nextStruct + thisLength)
				return false;
			switch (thisType) {
			case -128:
				if (thisLength != 24)
					return false;
				CECDescriptor cec;
				cec = new CECDescriptor(asBytes, nextStruct, thisLength);
				if (cec.isValid() == false)
					return false;
				cecList.add(cec);
				break;
			case -112:
				if (thisLength != 24)
					return false;
				IOBoxDescriptor iob;
				iob = new IOBoxDescriptor(asBytes, nextStruct, thisLength);
				if (iob.isValid() == false)
					return false;
				ioboxList.add(iob);
				break;
			case -96:
				if (thisLength != 8)
					return false;
				LinkDescriptor rLink;
				rLink = new LinkDescriptor(asBytes, nextStruct, thisLength);
				if (rLink.isValid() == false)
					return false;
				// Adding at the current size appends, so all three link types share one list in
				// stream order.
				linkList.add(linkList.size(), rLink);
				break;
			case -95:
				if (thisLength != 8)
					return false;
				LinkDescriptor sLink;
				sLink = new LinkDescriptor(asBytes, nextStruct, thisLength);
				if (sLink.isValid() == false)
					return false;
				linkList.add(linkList.size(), sLink);
				break;
			case -94:
				if (thisLength != 16)
					return false;
				LinkDescriptor sipcLink;
				sipcLink = new LinkDescriptor(asBytes, nextStruct, thisLength);
				if (sipcLink.isValid() == false)
					return false;
				linkList.add(linkList.size(), sipcLink);

				break;
			default:
				return false;
			}
			nextStruct += thisLength;
		}
		if (nextStruct != pdLength)
			return false;
		return true;
	}

	/**
	 * Returns a copy, so callers can change it, for example to set a checksum, without affecting
	 * this descriptor.
	 */
	public byte[] toArray() {
		byte[] asArray = new byte[asBytes.length];
		System.arraycopy(asBytes, 0, asArray, 0, asBytes.length);
		return asArray;
	}

	// Property Routines
	// ---------------------------------------------------------------

	private static String getSignatureString(byte[] partitionDescriptor) {
		// Each of the first four bytes becomes one char through Unsigned.toChar, giving the
		// signature as text.
		char[] signature = new char[4];
		for (int i = 0; i < 4; i++)
			signature[i] = Unsigned.toChar(partitionDescriptor, 0 + i);
		return new String(signature);
	}

	public String getSignatureString() {
		return getSignatureString(asBytes);
	}

	/**
	 * Read as one four-byte unsigned conversion for the integer comparison in isValid.
	 */
	private static int getSignature(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 0, 4);
	}

	private int getSignature() {
		return getSignature(asBytes);
	}

	/**
	 * Copies the first four bytes of PDHDR_SIGNATURE; on an array shorter than four bytes it
	 * writes nothing and reports false.
	 */
	private static boolean setSignature(byte[] partitionDescriptor) {
		if (partitionDescriptor.length < 4)
			return false;
		System.arraycopy(PDHDR_SIGNATURE, 0, partitionDescriptor, 0, 4);
		return true;
	}

	private void setSignature() {
		setSignature(asBytes);
	}

	private static int getLength(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 4, 4);
	}

	public int getLength() {
		return getLength(asBytes);
	}

	/**
	 * Always writes all four bytes, least significant first: 96 gives 0x60, 0, 0, 0 at offsets 4
	 * to 7. An array shorter than eight bytes is left untouched.
	 */
	public static void setLength(byte[] partitionDescriptor, int length) {
		if (partitionDescriptor.length < 8)
			return;
		for (int i = 0; i < 4; i++) {
			partitionDescriptor[4 + i] = (byte) length;
			length >>>= 8;
		}
	}

	private void setLength(int length) {
		setLength(asBytes, length);
	}

	private static byte getMajorVersion(byte[] partitionDescriptor) {
		return partitionDescriptor[8];
	}

	public byte getMajorVersion() {
		return getMajorVersion(asBytes);
	}

	private static boolean setMajorVersion(byte[] partitionDescriptor, byte majorVersion) {
		if (partitionDescriptor.length < 9)
			return false;
		partitionDescriptor[8] = majorVersion;
		return true;
	}

	private void setMajorVersion() {
		setMajorVersion(asBytes, (byte) 1);
	}

	private static byte getMinorVersion(byte[] partitionDescriptor) {
		return partitionDescriptor[9];
	}

	public byte getMinorVersion() {
		return getMinorVersion(asBytes);
	}

	private static boolean setMinorVersion(byte[] partitionDescriptor, byte minorVersion) {
		if (partitionDescriptor.length < 10)
			return false;
		partitionDescriptor[9] = minorVersion;
		return true;
	}

	private void setMinorVersion() {
		setMinorVersion(asBytes, (byte) 16);
	}

	/**
	 * The header length is the single unsigned byte at offset 11, so it ranges from 0 to 255.
	 */
	private static int getHdrLength(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 11, 1);
	}

	public int getHdrLength() {
		return getHdrLength(asBytes);
	}

	private static boolean setHdrLength(byte[] partitionDescriptor) {
		if (partitionDescriptor.length < 12)
			return false;
		// Writes the fixed header size rather than a caller value, matching the check in isValid.
		partitionDescriptor[11] = 96;
		return true;
	}

	private void setHdrLength() {
		setHdrLength(asBytes);
	}

	/**
	 * Both version bytes are read unsigned, so 1 and 16 give "1.16", and a byte of 0xFF reads as
	 * 255 rather than -1.
	 */
	private static String getVersionString(byte[] partitionDescriptor) {
		int majVer = Unsigned.toInt(getMajorVersion(partitionDescriptor));
		int minVer = Unsigned.toInt(getMinorVersion(partitionDescriptor));
		return new StringBuffer().append(Integer.toString(majVer)).append(".").append(Integer.toString(minVer)).toString();
	}

	public String getVersionString() {
		return getVersionString(asBytes);
	}

	private static byte getChecksum(byte[] partitionDescriptor) {
		return partitionDescriptor[10];
	}

	public byte getChecksum() {
		return getChecksum(asBytes);
	}

	private static void setChecksum(byte[] partitionDescriptor, byte checksum) {
		if (partitionDescriptor.length < 11)
			return;
		partitionDescriptor[10] = checksum;
	}

	/**
	 * Stores the negated byte sum at offset 10. If that byte was zero before the call, the bytes
	 * up to the total length then sum to zero modulo 256, which is what isValid tests: a sum of 53
	 * writes -53, and 53 + (-53) = 0.
	 */
	public static void setChecksum(byte[] partitionDescriptor) {
		byte checksum = computeChecksum(partitionDescriptor);
		// Negation wraps within the byte: a sum of -128 stays -128, and -128 + -128 = -256, which
		// is still zero modulo 256.
		checksum *= -1;
		setChecksum(partitionDescriptor, checksum);
	}

	private void setChecksum() {
		byte checksum = computeChecksum(asBytes);
		checksum *= -1;
		setChecksum(asBytes, checksum);
	}

	/**
	 * Adds the signed bytes from offset 0 up to the total length read at offset 4, with the
	 * checksum byte included, and keeps only the low eight bits; a valid descriptor yields zero.
	 */
	private static byte computeChecksum(byte[] partitionDescriptor) {
		int length = getLength(partitionDescriptor);
		long checksum = 0; // bytes are summed as signed values

		for (int i = 0; i < length; i++)
			checksum += partitionDescriptor[i];

		return (byte) checksum;
	}

	private byte computeChecksum() {
		return computeChecksum(asBytes);
	}
	
	
	/**
	 * Four bytes from offset 28; isValid rejects a value that comes back negative.
	 */
	private static int getPartitionID(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 28, 4);
	}

	public int getPartitionID() {
		return getPartitionID(asBytes);
	}

	private static boolean setPartitionID(byte[] partitionDescriptor, int partitionID) {
		if (partitionDescriptor.length < 32)
			return false;
		// Writes the least significant byte first and stops once the remaining value is zero, so
		// higher bytes keep what they held. ID 0x0102 writes 0x02 at 28 and 0x01 at 29 and leaves
		// 30 and 31 alone; an ID of zero writes nothing.
		int i = 0;
		while ((partitionID != 0) && (i < 4)) {
			partitionDescriptor[28 + i] = (byte) partitionID;
			partitionID >>>= 8;
			i++;
		}
		return true;
	}

	private void setPartitionID(int partitionID) {
		setPartitionID(asBytes, partitionID);
	}

	///////////////////////////////////////////////////////////////////////////////////////
	private static int getComplexChassisCount(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 12, 1);
	}

	public int getComplexChassisCount() {
		return getComplexChassisCount(asBytes);
	}

	/**
	 * Counts are single bytes, stored as given with no range check.
	 */
	private static boolean setComplexChassisCount(byte[] partitionDescriptor, byte complexChassisCount) {
		if (partitionDescriptor.length < 13)
			return false;
		partitionDescriptor[12] = complexChassisCount;
		return true;
	}

	private void setComplexChassisCount(byte complexChassisCount) {
		setComplexChassisCount(asBytes, complexChassisCount);
	}

	private static int getComplexCECCount(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 13, 1);
	}

	public int getComplexCECCount() {
		return getComplexCECCount(asBytes);
	}

	private static boolean setComplexCECCount(byte[] partitionDescriptor, byte complexCECCount) {
		if (partitionDescriptor.length < 14)
			return false;
		partitionDescriptor[13] = complexCECCount;
		return true;
	}

	private void setComplexCECCount(byte complexCECCount) {
		setComplexCECCount(asBytes, complexCECCount);
	}

	/**
	 * Offsets 14 and 15, which isValid requires to be zero; the class has no setter for them, so
	 * built descriptors keep them zero.
	 */
	private static int getComplexReserved(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 14, 2);
	}

	public int getComplexReserved() {
		return getComplexReserved(asBytes);
	}

	private static int getPartitionChassisCount(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 16, 1);
	}

	public int getPartitionChassisCount() {
		return getPartitionChassisCount(asBytes);
	}

	private static boolean setPartitionChassisCount(byte[] partitionDescriptor, byte partitionChassisCount) {
		if (partitionDescriptor.length < 17)
			return false;
		partitionDescriptor[16] = partitionChassisCount;
		return true;
	}

	private void setPartitionChassisCount(byte partitionChassisCount) {
		setPartitionChassisCount(asBytes, partitionChassisCount);
	}

	private static int getPartitionCECCount(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 17, 1);
	}

	public int getPartitionCECCount() {
		return getPartitionCECCount(asBytes);
	}

	private static boolean setPartitionCECCount(byte[] partitionDescriptor, byte partitionCECCount) {
		if (partitionDescriptor.length < 18)
			return false;
		partitionDescriptor[17] = partitionCECCount;
		return true;
	}

	private void setPartitionCECCount(byte partitionCECCount) {
		setPartitionCECCount(asBytes, partitionCECCount);
	}

	/**
	 * Always returns zero; it reads neither the byte array nor the I/O box list.
	 */
	public int getPartitionIOBoxCount() {
		return 0;
	}

	private static int getPartitionReserved(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 18, 2);
	}

	public int getPartitionReserved() {
		return getPartitionReserved(asBytes);
	}		

	private static int getAttributes(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 20, 4);
	}

	public int getAttributes() {
		return getAttributes(asBytes);
	}

	private static boolean setAttributes(byte[] partitionDescriptor, int attributes) {
		if (partitionDescriptor.length < 24)
			return false;
		int i = 0;
		// Like setPartitionID, writes the low byte first and stops at zero, leaving the remaining
		// attribute bytes as they were.
		while ((attributes != 0) && (i < 4)) {
			partitionDescriptor[20 + i] = (byte) attributes;
			attributes >>>= 8;
			i++;
		}
		return true;
	}

	private void setAttributes(int attributes) {
		setAttributes(asBytes, attributes);
	}

	/**
	 * Bit 0 is abort-on-failure. The force-standalone mask is 0xFFFF8000 as an int, but the
	 * compound assignment narrows it to the short 0x8000, setting only bit 15. Both flags together
	 * give 0x8001, stored as 0x01 at offset 24 and 0x80 at offset 25.
	 */
	private static boolean setBootFlags(byte[] partitionDescriptor, boolean bootAbortOnFailure, boolean forceStandalone) {
		short bootFlags = 0;
		if (bootAbortOnFailure)
			bootFlags |= 0x0001;
		if (forceStandalone)
			bootFlags |= 0xFFFF8000;

		if (partitionDescriptor.length < 26)
			return false;
		// Unlike the other multi-byte setters, this writes both bytes every time, so a flag
		// cleared here is really cleared in the array.
		for (int i = 0; i < 2; i++) {
			partitionDescriptor[24 + i] = (byte) bootFlags;
			bootFlags >>>= 8;
		}
		return true;
	}

	private void setBootFlags(boolean bootAbortOnFailure, boolean forceStandalone) {
		setBootFlags(asBytes, bootAbortOnFailure, forceStandalone);
	}

	/**
	 * Read as a short, so the value is negative when bit 15 is set; the 0x7ffe mask test in
	 * isValid is unaffected by the sign.
	 */
	private static short getBootFlags(byte[] partitionDescriptor) {
		return Unsigned.toShort(partitionDescriptor, 24, 2);
	}

	public short getBootFlags() {
		return getBootFlags(asBytes);
	}

	private static int getMergeTimeout(byte[] partitionDescriptor) {
		return Unsigned.toInt(partitionDescriptor, 26, 2);
	}

	public int getMergeTimeout() {
		return getMergeTimeout(asBytes);
	}

	/**
	 * Two bytes at offset 26, low byte first, stopping once the remaining value is zero; bits
	 * above the low 16 are dropped. For example, 300 = 0x012C writes 0x2C and then 0x01.
	 */
	private static boolean setMergeTimeout(byte[] partitionDescriptor, int mergeTimeout) {
		if (partitionDescriptor.length < 28)
			return false;
		int i = 0;
		while ((mergeTimeout != 0) && (i < 2)) {
			partitionDescriptor[26 + i] = (byte) mergeTimeout;
			mergeTimeout >>>= 8;
			i++;
		}
		return true;
	}

	private boolean setMergeTimeout(int mergeTimeout) {
		return setMergeTimeout(asBytes, mergeTimeout);
	}

	/**
	 * Reads the 32 bytes from offset 64 as one char each; trim drops the zero padding along with
	 * any leading or trailing spaces.
	 */
	private static String getPartitionName(byte[] partitionDescriptor) {
		char[] pName = new char[32];
		for (int i = 0; i < 32; i++)
			pName[i] = Unsigned.toChar(partitionDescriptor, 64 + i);
		String Name = new String(pName);
		return Name.trim();
	}

	public String getPartitionName() {
		return getPartitionName(asBytes);
	}

	private boolean setPartitionName(byte[] partitionDescriptor, String partitionName) {
		if (partitionDescriptor.length < 96)
			return false;
		// A name longer than 32 characters is refused and leaves the field unchanged; otherwise
		// the zero fill first clears any longer earlier name.
		if (partitionName.length() > 32)
			return false;
		Arrays.fill(partitionDescriptor, 64, 96, (byte) 0);
		System.arraycopy(partitionName.getBytes(), 0, partitionDescriptor, 64, partitionName.length());
		return true;
	}

	private boolean setPartitionName(String partitionName) {
		return setPartitionName(asBytes, partitionName);
	}

	/**
	 * Renders the 16 bytes at offset 48 as text through BinaryDisplay.
	 */
	private static String getComplexUUIDString(byte[] partitionDescriptor) {
		return BinaryDisplay.toString(partitionDescriptor, 48, 16);
	}

	public String getComplexUUIDString() {
		return getComplexUUIDString(asBytes);
	}

	/**
	 * Copies exactly 16 bytes from the UUID's array into offsets 48 to 63; the partition UUID sits
	 * just before it, at 32 to 47.
	 */
	private static boolean setComplexUUID(byte[] partitionDescriptor, UUID complexUUID) {
		if (partitionDescriptor.length < 64)
			return false;
		System.arraycopy(complexUUID.toArray(), 0, partitionDescriptor, 48, 16);
		return true;
	}

	private void setComplexUUID(UUID complexUUID) {
		setComplexUUID(asBytes, complexUUID);
	}

	private static String getPartitionUUIDString(byte[] partitionDescriptor) {
		return BinaryDisplay.toString(partitionDescriptor, 32, 16);
	}

	public String getPartitionUUIDString() {
		return getPartitionUUIDString(asBytes);
	}

	private static boolean setPartitionUUID(byte[] partitionDescriptor, UUID partitionUUID) {
		if (partitionDescriptor.length < 48)
			return false;
		System.arraycopy(partitionUUID.toArray(), 0, partitionDescriptor, 32, 16);
		return true;
	}

	private void setPartitionUUID(UUID partitionUUID) {
		setPartitionUUID(asBytes, partitionUUID);
	}

	/**
	 * Each call builds a new array from the cached list, so callers can reorder or drop entries
	 * without changing this descriptor, though the descriptor objects themselves are shared.
	 */
	public CECDescriptor[] getCECDescriptors() {
		// There may be more than 1 CEC
		if (parsed == false)
			return new CECDescriptor[0];
		CECDescriptor[] retlist = (CECDescriptor[]) cecList.toArray(new CECDescriptor[cecList.size()]);
		return retlist;
	}

	/**
	 * Links of all three types come back together, in stream order.
	 */
	public LinkDescriptor[] getLinkDescriptors() {
		if (parsed == false)
			return new LinkDescriptor[0];
		LinkDescriptor[] retlist = (LinkDescriptor[]) linkList.toArray(new LinkDescriptor[linkList.size()]);
		return retlist;
	}

	public IOBoxDescriptor[] getIOBoxDescriptors() {
		if (parsed == false)
			return new IOBoxDescriptor[0];
		IOBoxDescriptor[] retlist = (IOBoxDescriptor[]) ioboxList.toArray(new IOBoxDescriptor[ioboxList.size()]);
		return retlist;
	}
}
