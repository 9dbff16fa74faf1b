package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;

/**
 * The Class SDRFullSensorRecord.
 */
public class SDRFullSensorRecord extends SDRSensorRecord {
    
    //
    // Offset constants within the record Data
    //
    //@formatter:off
    protected static final int FULL_LINEARIZATION_OFFSET =  23 ;
    /**
     * M and B are ten bit values split over two bytes, with tolerance and accuracy packed into the
     * upper byte of each pair.
     */
    protected static final int FULL_M_OFFSET =              24 ;
    protected static final int FULL_M_AND_TOLERANCE_OFFSET =25 ;
    protected static final int FULL_B_OFFSET =              26 ;
    protected static final int FULL_B_AND_ACCURACY_OFFSET = 27 ;
    protected static final int FULL_ACURRACY_AND_ACURRACY_EXP_OFFSET 
                                                            = 28 ;
    protected static final int FULL_R_EXP_AND_B_EXP_OFFSET =29 ;
    protected static final int FULL_ANALOG_CHAR_FLG_OFFSET =30 ;
    protected static final int FULL_NOMINAL_READING_OFFSET =31 ;
    protected static final int FULL_NORMAL_MAXIMUM_OFFSET =32 ;
    protected static final int FULL_NORMAL_MINIMUM_OFFSET =33 ;
    protected static final int FULL_SENSOR_MAXIMUM_READING_OFFSET 
                                                            = 34 ;
    protected static final int FULL_SENSOR_MINIMUM_READING_OFFSET 
                                                            = 35 ;
    protected static final int FULL_UPPER_NON_RECOV_THRESHOLD_OFFSET = 36 ;
    protected static final int FULL_UPPER_CRITICAL_THRESHOLD_OFFSET = 37 ;
    protected static final int FULL_UPPER_NON_CRIT_THRESHOLD_OFFSET = 38 ;
    protected static final int FULL_LOWER_NON_RECOV_THRESHOLD_OFFSET = 39 ;
    protected static final int FULL_LOWER_CRITICAL_THRESHOLD_OFFSET = 40 ;
    protected static final int FULL_LOWER_NON_CRIT_THRESHOLD_OFFSET = 41 ;
    protected static final int FULL_POS_GOING_THRESH_HYST_OFFSET = 42 ;  // Positive-Going Threshold Hysteresis Value
    protected static final int FULL_NEG_GOING_THRESH_HYST_OFFSET = 43 ;  // Negative-Going Threshold Hysteresis Value
    protected static final int FULL_OEM_OFFSET = 46 ;
    protected static final int FULL_ID_STRING_TYPE_AND_LEN_OFFSET = 47 ;
    protected static final int FULL_ID_STRING_OFFSET = 48 ;
    //@formatter:on
    
    //
    // mask values for the sensor record single bit flags.
    //
    protected static final byte NORMAL_MIN_SPECIFIED_MASK =         (byte) 0x4 ;    
    protected static final byte NORMAL_MAX_SPECIFIED_MASK =         (byte) 0x2 ;
    protected static final byte NOMINAL_READING_SPECIFIED_MASK =    (byte) 0x1 ;
    
    /**
     * Instantiates a new SDR full sensor record.
     * 
     * @param record
     *            the record
     * 
     * @throws DataInvalidException
     *             the data invalid exception
     */
    public SDRFullSensorRecord(byte[] record) throws DataInvalidException {
        
        // Checks in the superclass run before the type test, so a null buffer fails there first.
        super(record);
        
        // byte 3 holds the record type; 1 is a full sensor record
        if (record[3] != 1) { 
            // Only record type 1 is accepted; any other type throws even if the buffer is long
            // enough.
            throw new DataInvalidException("SDR Record Type not Full Sensor") ;
        }
        
    }
    /**
     * Convert reading.
     * 
     * @param linearization
     *            the linearization
     * @param mult
     *            the multiplier (M)
     * @param rawValue
     *            the raw value
     * @param constant
     *            the constant (B)
     * @param constExp
     *            the constant exponent
     * @param exprExp
     *            the result exponent
     * @return the double
     */
    public static double convertReading(int linearization, int mult, int rawValue, 
            int constant, int constExp, int exprExp) {
        // Example: M 2, raw 50, B 10, constant exponent 1, result exponent -1 gives (10*10 + 100)
        // * 0.1 = 20.
        double realValue = (constant * Math.pow(10.0, constExp)) 
                + ((double) mult * rawValue);
        // The result exponent scales the sum of both terms, not just the M term.
        realValue *= Math.pow(10.0, exprExp);
        return linearFunc(linearization, realValue);
    }
    /**
     * Linear func.
     * 
     * @param linearization
     *            the linearization
     * @param realValue
     *            the real value
     * @return the double
     */
    protected static double linearFunc (int linearization, double realValue) {
        double linearizedValue = realValue ;
        // The cast keeps only the low byte; any value not listed returns realValue unchanged.
        switch((byte)linearization) {
            case 0x0: linearizedValue = realValue ; break;
            // Log cases return NaN for negative input and -Infinity for zero; 1/x returns Infinity
            // at zero.
            case 0x1: linearizedValue = Math.log(realValue) ; break;
            case 0x2: linearizedValue = Math.log(realValue) / Math.log(10.0) ; break;
            case 0x3: linearizedValue = Math.log(realValue) / Math.log(2.0) ; break;
            case 0x4: linearizedValue = Math.exp(realValue) ; break;
            case 0x5: linearizedValue = Math.pow(10.0,realValue) ; break;
            case 0x6: linearizedValue = Math.pow(2.0,realValue) ; break;
            case 0x7: linearizedValue = 1.0 / realValue ; break;
            case 0x8: linearizedValue = realValue * realValue ; break;
            case 0x9: linearizedValue = realValue * realValue * realValue ; break;
            case 0xA: linearizedValue = Math.sqrt(realValue) ; break;
            // Cube root computed as exp(ln x / 3), so negative inputs give NaN rather than a
            // negative root.
            case 0xB: double logOfRoot = Math.log(realValue) / 3.0 ; 
                        linearizedValue = Math.exp(logOfRoot) ; 
            break;
        }
        return linearizedValue ;
    }
    /**
     * get the linearization value.
     * 
     * @return the linearization
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getLinearization() throws ArrayIndexOutOfBoundsException {
        return recordBuf[FULL_LINEARIZATION_OFFSET] & 0xFF ;
    }
    /**
     * Retrieves the M value from the sensor record as the low 8 bits at the M
     * offset plus the top 2 bits of the next byte (signed 10-bit int).
     * 
     * @return the m
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getM() throws ArrayIndexOutOfBoundsException {
        // Reads offsets 24 and 25 as a little endian short, so offset 25 supplies the high byte.
        int m = IntelByteBuffer.ReadSHORT(recordBuf, FULL_M_OFFSET) & 0xFFFF ;
        // low byte plus bits 14-15 as bits 8-9, then sign extend the 10 bit value
        m = (((m & 0xFF) | ((m & 0xC000) >> 6)) << 22) >> 22 ;
        return m;        
    }
    /**
     * Retrieves the tolerance value from the sensor record by extracting bits
     * 0-5 of the M/tolerance byte.
     * 
     * @return the tolerance
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getTolerance() throws ArrayIndexOutOfBoundsException {
        // Only bits 0 to 5 of the shared byte are kept, so the result ranges from 0 to 63.
        return recordBuf[FULL_M_AND_TOLERANCE_OFFSET] & 0x3F ;
    }
    /**
     * Retrieves the b value from the sensor record as the low 8 bits at the B
     * offset plus the top 2 bits of the next byte (signed 10-bit int).
     * 
     * @return the b
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getB() throws ArrayIndexOutOfBoundsException {
        // Reads offsets 26 and 27 with offset 27 as the high byte, the same packing as M.
        int b = IntelByteBuffer.ReadSHORT(recordBuf, FULL_B_OFFSET) & 0xFFFF ;
        // low byte plus bits 14-15 as bits 8-9, then sign extend the 10 bit value
        b = (((b & 0xFF) | ((b & 0xC000) >> 6)) << 22) >> 22 ;
        return b ;
    }
    /**
     * Retrieves the accuracy value from the sensor record as bits 0-5 and 12-15 of the
     * little-endian short at the B/accuracy offset (unsigned 10-bit int).
     * 
     * @return the accuracy
     */
    public int getAccuracy() {
        // The short spans offsets 27 and 28, so its low byte is the B/accuracy byte rather than a
        // byte of accuracy alone.
        int accuracy = IntelByteBuffer.ReadSHORT(recordBuf, FULL_B_AND_ACCURACY_OFFSET) ;
        // Without this mask a sign extended short would put ones in the top bits.
        accuracy = (accuracy & 0x3F) | ((accuracy & 0xF000) >> 6) ;  // 6 low bits plus 4 high bits of accuracy
        return accuracy ;
    }
    /**
     * Retrieves the accuracy exponent value from the sensor record by
     * extracting bits 2-3 of the accuracy/accuracy-exp byte.
     * 
     * @return the accuracy exp
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getAccuracyExp() throws ArrayIndexOutOfBoundsException {
        int accuracyExp = recordBuf[FULL_ACURRACY_AND_ACURRACY_EXP_OFFSET];
        // Masking to four bits before the shift leaves only bits 2 and 3, so the result is 0 to 3.
        accuracyExp &= 0x0F;
        accuracyExp >>= 2 ; // shift right 2 so they are in the low bits.
       return accuracyExp;
    }
    /**
     * Retrieves the R-Exp value from the sensor record by extracting the upper
     * 4 bits of the R-Exp/B-Exp byte (unsigned).
     * 
     * @return the r exp
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getRExp() throws ArrayIndexOutOfBoundsException {
        // Masking to 0xFF before the shift stops sign extension, so the result is 0 to 15.
        int rExp = (recordBuf[FULL_R_EXP_AND_B_EXP_OFFSET] & 0xFF) ;
        rExp = rExp>>4 ;
        return rExp ;
    }
    /**
     * Retrieves the B-Exp value from the sensor record by extracting the lower
     * 4 bits of the R-Exp/B-Exp byte (unsigned).
     * 
     * @return the b exp
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getBExp() throws ArrayIndexOutOfBoundsException {
        int bExp = (recordBuf[FULL_R_EXP_AND_B_EXP_OFFSET] & 0xF) ;
        return bExp ;
    }
    /**
     * Checks if is normal min specified.
     * 
     * @return true, if is normal min specified
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public boolean isNormalMinSpecified() throws ArrayIndexOutOfBoundsException {
        // Each flag is a separate bit of the analog characteristic byte; several can be set
        // together.
        return ((recordBuf[FULL_ANALOG_CHAR_FLG_OFFSET] & NORMAL_MIN_SPECIFIED_MASK) 
                == NORMAL_MIN_SPECIFIED_MASK) ? true : false;
    }
    /**
     * Checks if is normal max specified.
     * 
     * @return true, if is normal max specified
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public boolean isNormalMaxSpecified() throws ArrayIndexOutOfBoundsException {
        return ((recordBuf[FULL_ANALOG_CHAR_FLG_OFFSET] & NORMAL_MAX_SPECIFIED_MASK) 
                == NORMAL_MAX_SPECIFIED_MASK) ? true : false;
    }
    /**
     * Checks if is nominal reading specified.
     * 
     * @return true, if is nominal reading specified
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public boolean isNominalReadingSpecified() throws ArrayIndexOutOfBoundsException {
        return ((recordBuf[FULL_ANALOG_CHAR_FLG_OFFSET] & NOMINAL_READING_SPECIFIED_MASK) 
                == NOMINAL_READING_SPECIFIED_MASK) ? true : false;
    }
    /**
     * Gets the nominal reading.
     * 
     * @return the nominal reading
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getNominalReading() throws ArrayIndexOutOfBoundsException {
        // Thresholds and readings are raw unsigned counts, and must go through convertReading to
        // give real units.
        return (recordBuf[FULL_NOMINAL_READING_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the normal maximum.
     * 
     * @return the normal maximum
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getNormalMaximum() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_NORMAL_MAXIMUM_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the normal minimum.
     * 
     * @return the normal minimum
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getNormalMinimum() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_NORMAL_MINIMUM_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the sensor maximum reading.
     * 
     * @return the sensor maximum reading
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getSensorMaximumReading() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_SENSOR_MAXIMUM_READING_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the sensor minimum reading.
     * 
     * @return the sensor minimum reading
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getSensorMinimumReading() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_SENSOR_MINIMUM_READING_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the upper non recov threshold.
     * 
     * @return the upper non recov threshold
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getUpperNonRecovThreshold() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_UPPER_NON_RECOV_THRESHOLD_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the upper critical threshold.
     * 
     * @return the upper critical threshold
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getUpperCriticalThreshold() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_UPPER_CRITICAL_THRESHOLD_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the upper non critical threshold.
     * 
     * @return the upper non critical threshold
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getUpperNonCriticalThreshold() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_UPPER_NON_CRIT_THRESHOLD_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the lower non recov threshold.
     * 
     * @return the lower non recov threshold
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getLowerNonRecovThreshold() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_LOWER_NON_RECOV_THRESHOLD_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the lower critical threshold.
     * 
     * @return the lower critical threshold
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getLowerCriticalThreshold() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_LOWER_CRITICAL_THRESHOLD_OFFSET] & 0xFF) ;
    }
    /**
     * Gets the lower non critical threshold.
     * 
     * @return the lower non critical threshold
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getLowerNonCriticalThreshold() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_LOWER_NON_CRIT_THRESHOLD_OFFSET] & 0xFF) ;
    }
    
    /**
     * Gets the Positive-Going Threshold Hysteresis Value.
     * 
     * @return the pos going thres hysteresis
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getPosGoingThresHysteresis() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_POS_GOING_THRESH_HYST_OFFSET] & 0xFF) ;
    }
    
    /**
     * Gets the Negative-Going Threshold Hysteresis Value.
     * 
     * @return the neg going threshold hysteresis
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getNegGoingThresHysteresis() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_NEG_GOING_THRESH_HYST_OFFSET] & 0xFF) ;
    }
    
    /**
     * Gets the OEM byte.
     * 
     * @return the OEM byte
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getOEM() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[FULL_OEM_OFFSET] & 0xFF) ;
    }

    
    /**
     * Gets the string id type.
     * 
     * @return the string id type
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getStringIdType() throws ArrayIndexOutOfBoundsException {
        // Masking first keeps the shift unsigned, so the type is 0 to 3.
        return ((recordBuf[FULL_ID_STRING_TYPE_AND_LEN_OFFSET] & 0xFF) >> 6) ;
    }
    /**
     * Gets the string id len.
     * 
     * @return the string id len
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public int getStringIdLen() throws ArrayIndexOutOfBoundsException {
        // Five low bits only, so the id string is at most 31 bytes long.
        return (recordBuf[FULL_ID_STRING_TYPE_AND_LEN_OFFSET] & 0x1F) ;
    }
    /**
     * Gets the string id.
     * 
     * @return the string id
     * 
     * @throws ArrayIndexOutOfBoundsException
     *             the array index out of bounds exception
     */
    public byte[] getStringId() throws ArrayIndexOutOfBoundsException {
        byte[] stringId = new byte[getStringIdLen()] ;
        // The length is read twice; both reads give the same value, and a string past the end of
        // the record throws.
        System.arraycopy(recordBuf, FULL_ID_STRING_OFFSET, stringId, 0, getStringIdLen() ) ;
        return stringId ;
    }
}
