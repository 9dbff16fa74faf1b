package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.exception.ResultFormatException;
import com.ibm.util.MSBUnsigned;
import com.ibm.util.StringHelper;

/**
 * This class represents the Processor Info Structure stored into the processor
 * pir rom.  Its main purpose is to do checksum and correctness checking on the
 * received data and then store the data for subsequent retrieval by
 * SystemProvider and friends.
 * It contains an array of bytes and has accessors for all of the
 * fields present in the structure.  Accesors return data in some type that
 * is appropriate.
 */
public class PIROM {
    
    /**
     * This static value defines the length of the data structure expressed
     * on the wire.
     */
    public static final int STRUCTURE_LENGTH = 0x80;
    
    /**
     * Constructor set the data into this class instance, while doing
     * checksum and boundary checking to ensure correcness.
     * @param data the data as a byte array.
     * @throws ResultFormatException an exception if checks fail.
     */
    public PIROM(byte data[]) throws ResultFormatException {
        this(data, 0);
    }

    /**
     * Constructor to handle array initialization with offset to be kind
     * to data source providers.
     * @param data the raw byte array from which the data will be copied.
     * @param offset the offset into the array at which the data starts.
     * @throws ResultFormatException an exception if checks fail.
     */
    public PIROM(byte data[], int offset) throws ResultFormatException {
        // Needs 128 bytes from the offset; the copy keeps only those bytes, so later changes to
        // the caller's array do not show here.
        if(data.length - offset < STRUCTURE_LENGTH) { // first see if we have
            throw new ResultFormatException();        // at least enough data
        }

        // now do the checksum checks - streamlined approach
        // make sure the checksums can be verified
        if(!this.validateChecksums(data, offset)) {
            throw new ResultFormatException("Checksum failure.");
        }

        // now store the data
        rawData = new byte[STRUCTURE_LENGTH];
        System.arraycopy(data, offset, rawData, 0, STRUCTURE_LENGTH);
    }
    
    /**
     * Each listed byte range, ends included, must sum to zero modulo 256; e.g. bytes 0 through 13
     * form the first range. Bytes outside the ranges, such as 126 and 127, are not checked.
     */
    private boolean validateChecksums(byte[] data, int offset) {
        int[][] checksums = new int[][] { { 0,13 }, { 14,21 }, { 22,36 },
                                          { 37,49 }, { 50,55 }, { 56,111 },
                                          { 112,115 }, { 116,125 } };
        for(int ranges = 0; ranges < checksums.length; ranges++) {
            int sum = 0;
            for(int i = checksums[ranges][0]; i <= checksums[ranges][1]; i++) {
                // Signed bytes are added, but only the low 8 bits are tested, so the sign does not
                // change the result.
                sum += data[i + offset];
            }
            
            if((sum & 0x000000FF) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get the array data format revision.
     * @return the data format version as an integer object.
     */
    public int getDataFormatRevisionAsInt() {
        return MSBUnsigned.toInt(rawData[0x00]);
    }
    
    /**
     * Get the Array Data Format Revision
     * @returns the data format as a string
     */
    public String getDataFormatRevisionAsString() {
        // High and low nibbles give major and minor, e.g. 0x21 gives "2.1".
        return new StringBuffer()
                   .append(Integer.toString((rawData[0x00] & 0xf0) >> 4))
                   .append(".")
                   .append(Integer.toString((rawData[0x00] & 0x0f)))
                   .toString();
    }
    
    /**
     * Get the size of the EEPROM for deciding how much to read - this is
     * already read so obviously this provider won't be generally used.
     * @returns the EEPROM size as an integer.
     */
    public int getEEPROMSize() {
        return MSBUnsigned.unsigned2BytestoInt(rawData, 0x01);
    }
    
    /**
     * Get the QDF Number.
     * @return the QDF number as String object.
     */
    public String getQDFNumber() {
        return StringHelper.leftJustifiedASCIIString(6, '\0', rawData, 0x0e, 6);
    }
    
    /**
     * Is this a sample processor?
     * @return true is a sample, false is not.
     */
    public boolean isSampleProcessor() {
        int abyte = MSBUnsigned.toInt(rawData[0x14]);
        // Counts as a sample only when both low two bits are clear.
        if((abyte & 0x03) == 0) {
            return true;
        }
        return false;       
    }
    
    /**
     * Get the processor core type value.
     * @return the processor type as an int object
     */
    public int getCoreType() {
        // Type, family, model and stepping all share the 16-bit big-endian word at 0x16: bits
        // 15..14, 13..10, 9..6 and 5..2, with bits 1..0 unused.
        return (0xC000 & MSBUnsigned.unsigned2BytestoInt(rawData,0x16)) >>> 14;
    }
    
    /**
     * Get the processor core family value.
     * @return the processor core family as an int object
     */
    public int getCoreFamily() {
        return (0x3C00 & MSBUnsigned.unsigned2BytestoInt(rawData,0x16)) >>> 10;
    }
    
    /**
     * Get the processor core model value.
     * @return the processor core model as an int object.
     */
    public int getCoreModel() {
        return (0x03C0 & MSBUnsigned.unsigned2BytestoInt(rawData,0x16)) >>> 6;
    }

    /**
     * Get the processor core stepping value.
     * @return the processor core stepping as an int object.
     */
    public int getCoreStepping() {
        return (0x003C & MSBUnsigned.unsigned2BytestoInt(rawData,0x16)) >>> 2;
    }
    
    /**
     * Get the system bus frequency value in MHz.
     * @return the system bus frequency as an int object in MHz.
     */
    public int getSystemBusMHz() {
        return MSBUnsigned.unsigned2BytestoInt(rawData, 0x1a);
    }
    
    /**
     * Does the processor support multi processor?
     * @return true if does, else false
     */
    public boolean isMPSupported() {
        // Needs both top bits of byte 0x1c set; one bit alone returns false.
        if((MSBUnsigned.unsignedBytetoInt(rawData, 0x1c) & 0xC0) == 0xC0) {
            return true;
        }
        return false;      
    }
    
    /**
     * Get the processor core maximum frequency value in 10's MHz.
     * @return the processor core frequency as an int object in 10's MHz.
     */
    public int getCoreMaxMHz() {
        return MSBUnsigned.unsigned2BytestoInt(rawData, 0x1d);
    }
    
    /**
     * Get the processor vid value.
     * @return the processor vid value.
     */
    public int getProcessorVID() {
        return MSBUnsigned.unsigned2BytestoInt(rawData, 0x1f);        
    }
    
    /**
     * Get the processor core min voltage value in mV.
     * @return the integer voltage value.
     */
    public int getCoreVoltageMin() {
        return MSBUnsigned.unsigned2BytestoInt(rawData, 0x21);
    }
    
    /**
     * Get the maximum processor temperature case value to spec in 10's
     * celsius values.
     * @return the maximum case temperature (non shutdown) in
     * 10's celsius values.
     */
    public int getCaseTempMax() {
        return MSBUnsigned.unsignedBytetoInt(rawData, 0x23);
    }
    
    /**
     * Get the L2 cache size value into processor in kB.
     * @return the L2 cache size in kb.
     */
    public int getL2SizekB() {
        return MSBUnsigned.unsigned2BytestoInt(rawData, 0x27);
    }
    
    /**
     * Get the L3 cache size value in the processor in kB.
     * @return the L3 cache size in kb.
     */
    public int getL3SizekB() {
        return MSBUnsigned.unsigned2BytestoInt(rawData, 0x29);
    }
    
    /**
     * Get the processor revision in ASCII.
     * @return the processor revision.
     */
    public String getPackageRevision() {
        return StringHelper.leftJustifiedASCIIString(4, '\0', rawData, 0x32, 4);
    }
    
    /**
     * Get the 7 byte part number in ascii val.
     * @return the seven byte ascii alpha-numeric part numnber.
     */
    public String getPartNumber() {
        return StringHelper.leftJustifiedASCIIString(7, '\0', rawData, 0x38, 7);
    }

    /**
     * Get the BOM ID for the processor in ascii.
     * @return the 14 byte ascii alpha-numeric bom id.
     */
    public String getBOMID() {
        return StringHelper.leftJustifiedASCIIString(14, '\0', rawData, 0x3f, 14);
    }
        
    /**
     * Get the electronic signature of the processor in long representation.
     * @return the electronic signature as a long.
     */
    public long getElectronicSignature() {
        return MSBUnsigned.unsigned8BytestoUnsignedLong(rawData, 0x4d);
    }
    
    /**
     * Get the device temperature trip threshold.
     * @return the thermal trip temperature reference.
     */
    public int getThermalReferenceByteAsInt() {
        return MSBUnsigned.toInt(rawData[0x70]);        
    }
    
    /**
     * Get the core feature flags for the processors.
     * @return the core feature flags.
     */
    public int getCoreFeatureFlags() {
        // Four bytes starting at 0x74, so it ends at 0x77, just before the feature flags byte.
        return MSBUnsigned.unsigned4BytestoUnsignedInt(rawData, 0x74);
    }
    
    /**
     * Get the feature flags byte as an int.
     * @return the feature flags in an integer.
     */
    public int getFeatureFlagsAsInt() {
        return MSBUnsigned.toInt(rawData[0x78]);
    }
    
    /**
     * The raw data for storage.
     */
    private byte[] rawData;
}
