/*
 * Builds the 18-byte data for a set-password request: a user ID byte, an operation byte and a
 * 16-byte password field.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class SetPasswordRequest extends IPMIRequest
{
    public static final int OFFSET_USERID = 0;
    public static final int OFFSET_OPERATION = 1;
    public static final int OFFSET_PASSWORD = 2;
    protected static final int LENGTH_DATA = 18;
    
    public static final byte OPERATION_DISABLE_USER = 0;
    public static final byte OPERATION_ENABLE_USER = 1;
    public static final byte OPERATION_SET_PASSWORD = 2;
    public static final byte OPERATION_TEST_PASSWORD = 3;
    
    protected final byte entry;
    protected final byte operation;
    protected final byte[] password;
    
    /**
     * Fills the password field with 16 zero bytes.
     */
    public SetPasswordRequest(byte _entry, byte _operation)
    {
        this(_entry, _operation, new byte[16]);
    }
    
    public SetPasswordRequest(
        byte           _entry,
        byte           _operation,
        byte[]         _password)
    {
        super((byte) 6,
            (byte) 0, 
            (byte) 71);
        this.entry = _entry;
        this.operation = _operation;
        // Keeps the caller's array itself rather than a copy, so later changes to it are sent.
        this.password = _password;
    }

    public int getDataLength()
    {
        return LENGTH_DATA;
    }

    public void fillInData(byte[] data, int offset)
    {
    
        data[offset + SetPasswordRequest.OFFSET_OPERATION] = operation;
        data[offset + SetPasswordRequest.OFFSET_USERID] = entry;
        // Copies exactly 16 bytes. A longer password is cut off, and a shorter one makes arraycopy
        // throw IndexOutOfBoundsException.
        System.arraycopy(password, 0, data, offset + SetPasswordRequest.OFFSET_PASSWORD, 16);
    }
}
