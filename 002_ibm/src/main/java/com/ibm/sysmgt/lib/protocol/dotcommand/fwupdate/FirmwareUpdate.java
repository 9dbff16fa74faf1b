package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.exception.CommBufferOverflowException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.NoMoreDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Abstract class to read in firmware update file and provide methods to
 * act on each dot command as necessary.
 */
public abstract class FirmwareUpdate {
    // types
    public static final int FW_TYPE_UNKNOWN = 0;

    public static final int FW_TYPE_SP_MAIN_ROM = 1;
    public static final int FW_TYPE_SP_BOOT_ROM = 2;
    public static final int FW_TYPE_SYSTEM_BIOS = 3;
    public static final int FW_TYPE_DIAGS = 4;
    /**
     * type for VNC
     */
    public static final int FW_TYPE_VNC = 5;
    public static final int FW_TYPE_SP_LOOKOUT_PB = 6;
    public static final int FW_TYPE_SP_LOOKOUT_DMC = 7;
    public static final int FW_TYPE_SP_PB = 8;
    public static final int FW_TYPE_SP_FP = 9;
    public static final int FW_TYPE_USB = 10;
    public static final int DEFAULT_BUFFER_SIZE = 4096;

    // constants needed to parse file
    protected static final byte SLIP_HEADER_CONST_SYN = (byte)0x16;
    protected static final byte SLIP_HEADER_CONST_STX = 0x02;
    protected static final int SLIP_HEADER_OFFSET_SYN = 0;
    protected static final int SLIP_HEADER_OFFSET_STX = 1;
    protected static final int SLIP_HEADER_OFFSET_TYPE_HI = 2;
    protected static final int SLIP_HEADER_OFFSET_TYPE_LOW = 3;
    protected static final byte SLIP_HEADER_CONST_TYPE_LOW = 0x03;
    protected static final int SLIP_HEADER_OFFSET_LENGTH_HI = 4;
    protected static final int SLIP_HEADER_OFFSET_LENGTH_LOW = 5; 
    protected static final int SLIP_HEADER_LENGTH = 6;

    protected static final byte SLIP_TRAILER_CONST_END = (byte)0xC0;
    protected static final int SLIP_TRAILER_OFFSET_CHECKSUM_HI = 0;
    protected static final int SLIP_TRAILER_OFFSET_CHECKSUM_LOW = 1;
    protected static final int SLIP_TRAILER_OFFSET_END = 2;
    protected static final int SLIP_TRAILER_LENGTH = 3;

    // file details
    protected int imageFileSize = 0;
    protected int totalBytesToSend = 0;
    protected File file = null;
    BufferedInputStream inStream = null;

    // packet details
    protected byte[] slipHeader = new byte[SLIP_HEADER_LENGTH];
    protected byte[] slipTrailer = new byte[SLIP_TRAILER_LENGTH];
    protected byte[] slimPacket = null;

    /**
     * Constructor.
     * <li>Opens the image file for reading and allocates the packet buffer.
     */
    public FirmwareUpdate(File _file) throws FileNotFoundException, IOException, SPException {
        file = _file;
        inStream = new BufferedInputStream(new FileInputStream(_file), DEFAULT_BUFFER_SIZE);
        slimPacket = new byte[DEFAULT_BUFFER_SIZE];
    }

    /**
     * Called by subclasses to scan the whole file once and total the payload sizes. A malformed
     * packet or buffer overflow propagates out and leaves the stream part way through the file.
     */
    protected void initialize() throws SPException, IOException {
        String methodName = "FirmwareUpdate.initialize()";
        ASMLog.info.println(methodName + " Entered. ");
        try {
            // while more packets
            while (true) {
                // Each pass reads one whole packet (header, payload, optional pad byte, trailer)
                // and validates it; parsing ends only when a header read hits end of file.
                readNextDotCommand(slimPacket);

                // update total size
                totalBytesToSend += NetworkByteOrder.ReadUSHORT(slipHeader,SLIP_HEADER_OFFSET_LENGTH_HI);

                // Subclasses see each packet before the next read overwrites the shared buffer, so
                // anything they need from it must be copied here.
                sniff(slimPacket);
            }
        } catch (NoMoreDataException nmde) {
            ASMLog.info.println("FirmwareUpdate.initialize() Reached end of update file. ");
            // After the scan the stream sits at end of file, so it is reopened to let callers read
            // the packets again from the start.
            openFirmwareImage();
        }
    }

    /**
     * Opens the image and resets the file pointer to the beginning of the file.
     */
    public boolean openFirmwareImage() {
        boolean success = true;
        try {
            if (null != inStream) {
                inStream.close();
            }
            // A fresh stream is the only way back to the start, since the old one was closed
            // above.
            inStream = new BufferedInputStream(new FileInputStream(file), DEFAULT_BUFFER_SIZE);
        } catch (IOException ioe) {
            ASMLog.error.println("FirmwareUpdate.openFirmwareFile(): Caught " + ioe + " while parsing image file. ");
            success = false;
        }
        return success;
    }
    
    /** 
     * Closes the image.
     */
    public boolean closeFirmwareImage() {
        boolean success = true;
        try {
            inStream.close();
        } catch (IOException ioe) {
            ASMLog.error.println("FirmwareUpdate.closeFirmwareFile(): Caught " + ioe + " while closing image file.");
            ioe.printStackTrace(ASMLog.error);
            success = false;
        }
        return success;
    }
    /**
     * @return total payload length of all packets in the image file.
     */
    public int getTotalBytesToSend() {
        return totalBytesToSend;
    }
    
    /**
     * @return image byte count accumulated by {@link #updateImageByteCount(int)}.
     */
    public int getImageFileSize() {
        return imageFileSize;
    }

    /**
     * Read in a new dot command to buffer to be passed in
     * @param cmd - buffer to read dot command into.
     * @return cmd.
     */
    public byte[] readNextDotCommand(byte[] cmd)
         throws NoMoreDataException, DataInvalidException, 
            CommBufferOverflowException, IOException {
        String methodName = "FirmwareUpdate.readNextDotCommand()";
        
        int numBytesRead = 0;
        // attempt to read raw slip header
        numBytesRead = inStream.read(slipHeader, SLIP_HEADER_OFFSET_SYN, SLIP_HEADER_LENGTH);
        if (numBytesRead == -1) {
            ASMLog.info.println(methodName + " reached end of file. ");
            throw new NoMoreDataException("reached EOF");
        } else if (numBytesRead < SLIP_HEADER_LENGTH) {
            ASMLog.error.println(methodName + " died in middle of SLIP header. ");
            throw new DataInvalidException("died in the middle of the file ");
        }
        // validate and figure packet size
        int packetLength = getSLIPPacketLengthFromHeader(slipHeader);
     
        // read packet data
        if (cmd.length < packetLength) {
          String msg = "require buffer of " + packetLength + " bytes";  
          ASMLog.error.println(methodName + " " + msg);
          throw new CommBufferOverflowException(msg);
        }
        
        // This relies on a single read returning the full payload; a short read is treated as a
        // truncated packet.
        numBytesRead = inStream.read(cmd, 0, packetLength);
        if (numBytesRead != packetLength) {
            String msg = "ran out of bytes in middle of slip packet. ";
            ASMLog.error.println(methodName + " " + msg);
            // must be in the middle of reading a slim packet
            throw new DataInvalidException(msg);
        }
        // check for pad byte and discard
        if (0 != (packetLength % 2)) {
          byte[] temp = new byte[1];
          numBytesRead = inStream.read(temp, 0, 1);
          if (numBytesRead != 1) {
            String msg = "failed to read pad byte";
            ASMLog.error.println(methodName + " " + msg);
            throw new DataInvalidException(msg); 
          }
        }
        // read trailer
        numBytesRead = inStream.read(slipTrailer, 0, SLIP_TRAILER_LENGTH);
        if (SLIP_TRAILER_LENGTH != numBytesRead) {
            String msg = "ran out of bytes reading trailer";
            ASMLog.error.println(methodName + " " + msg);
            throw new DataInvalidException();
        } 
        // validate trailer - throws exception on failure
        validateSLIPTrailer(slipTrailer);

        return cmd;
    }
     
    /**
     * Reads the next dot command into the internal packet buffer.
     * @return the internal packet buffer, see {@link #readNextDotCommand(byte[])}.
     */
    public byte[] readNextDotCommand() throws NoMoreDataException, DataInvalidException, 
            CommBufferOverflowException, IOException {
        // Returns the shared buffer, so its contents change on the next read.
        return readNextDotCommand(slimPacket);
    }
     
    /**
     * Pulls the length of the payload data from expected SLIP encapsulated packet header
     * @param header an SLIP encapsulated packet header byte array 
     * @return the payload length 
     * @exception DataInvalidException if the SLIP header is not a valid length, STX, SYN, or type 
     */
    protected static int getSLIPPacketLengthFromHeader(byte[] header) throws DataInvalidException {
        
        // This guards only against a caller passing an array of the wrong size; the field used
        // here always has six bytes.
        if (SLIP_HEADER_LENGTH != header.length) {
            ASMLog.error.println("FirmwareUpdate.getSLIPPacketLengthFromHeader() not a valid length header.");
            throw new DataInvalidException("Bad header packet length");
        } else if (header[SLIP_HEADER_OFFSET_STX] != SLIP_HEADER_CONST_STX) {
            ASMLog.error.println("FirmwareUpdate.getSLIPPacketLengthFromHeader() bad STX value.");
            throw new DataInvalidException("Bad STX value");
        } else if (header[SLIP_HEADER_OFFSET_SYN] != SLIP_HEADER_CONST_SYN) {
            ASMLog.error.println("FirmwareUpdate.getSLIPPacketLengthFromHeader() bad SYN value. ");
            throw new DataInvalidException("Bad SYN value");
        } else if (header[SLIP_HEADER_OFFSET_TYPE_LOW] != SLIP_HEADER_CONST_TYPE_LOW) {
            ASMLog.error.println("FirmwareUpdate.getSLIPPacketLengthFromHeader() bad type low value. ");
            throw new DataInvalidException("Bad type low value");
        } 
        // not check type upper six bits - device type
        int length = NetworkByteOrder.ReadUSHORT(header, SLIP_HEADER_OFFSET_LENGTH_HI);
        return length;
    }

    /**
     * Determines whether or not the SLIP end byte is in the proper format.
     * @param trailer The trailer to validate
     * @exception DataInvalidException thrown if the trailer length or end byte is not the correct format.
     */
    protected static void validateSLIPTrailer(byte[] trailer) throws DataInvalidException {
        if (SLIP_TRAILER_LENGTH != trailer.length) {
            ASMLog.error.println("FirmwareUpdate.validateSLIPTrailer() not a valid trailer length ");
            throw new DataInvalidException("not a valid trailer length");
        } else if (SLIP_TRAILER_CONST_END != trailer[SLIP_TRAILER_OFFSET_END]) {
            ASMLog.error.println("FirmwareUpdate.validateSLIPTrailer() not a valid trailer end byte ");
            throw new DataInvalidException("not a valid trailer end byte");
        }
    }

    /**
     * Abstract method to do read packet and process packet per instructions from
     * subclass.
     */
    protected abstract void sniff(byte[] packet);

    /**
     * Adds to the image byte count.
     * @param count number of bytes to add.
     * @return new computed value
     */
    protected int updateImageByteCount(int count) {
        // No overflow check is made; the count simply accumulates.
        imageFileSize += count;
        return imageFileSize;
    }
}
