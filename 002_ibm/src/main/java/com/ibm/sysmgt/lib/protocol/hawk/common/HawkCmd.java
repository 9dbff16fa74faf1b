/*
 * Serves as the base for Hawk protocol commands. Subclasses supply payload bytes through
 * flattenCommandData or setCmdData, and getFormattedCommandBytes wraps them in a 255-byte frame of
 * length, type and data. Setting the type also sets the expected reply type, which can then be
 * changed on its own. Response parsing through getCmdFromBytes does nothing here, and
 * getAlertDescriptor throws unless overridden.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;
import com.ibm.util.debug.ASMLog;

import java.io.Serializable;

/**
 * generic top level command object for the Hawk protocol
 */
public abstract class HawkCmd implements Serializable {
    private static final long serialVersionUID = -7115237879784978005L;

    protected byte _cmd_length;
    protected byte _cmd_type;
    protected byte[] _cmd_data;
    protected byte _response_type;
    protected boolean _is_read;
    protected byte _expected_cmd_type;
  
    /**
     * Frame layout: byte 0 is the payload length plus one for the type byte, byte 1 is the type,
     * the payload starts at byte 2, and the rest stays zero. For example, 3 payload bytes give a
     * length of 4 and fill bytes 2 to 4. A payload over 253 bytes overflows the buffer, and a null
     * payload makes arraycopy throw.
     */
    public byte[] getFormattedCommandBytes()
    {
    	byte[] cmd_bytes = flattenCommandData();
        byte[] buffer = new byte[255]; 
        
        buffer[0] = (byte)(cmd_bytes.length+1);
        buffer[1] = this.getCmdType();
        System.arraycopy(cmd_bytes, 0, buffer, 2, cmd_bytes.length );
        return buffer;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it reach this command.
     */
    public byte[] flattenCommandData() {
    	return _cmd_data;
    }
    
    /*
     * Base class implementation does nothing; subclasses override it
     * to parse the response bytes into their internal format.
     */
    public void getCmdFromBytes(byte[] cmd_bytes) throws CmdInvalidException {
    	
    }
    
    public void printCmd()
    {
          ASMLog.verbose.println("Cmd Length:  " + this.getCmdLength());
          ASMLog.verbose.println("Cmd Type ID: " + this.getCmdType());
    }//printCmd

    // also sets the expected response type to the same value
    protected void setCmdType(byte cmd_type) {
    	_cmd_type = cmd_type;
    	setExpectedCmdType(cmd_type);
    }
    public byte getCmdType() {
    	return _cmd_type;
    }
    
    protected void setExpectedCmdType(byte expected_cmd_type) {
    	_expected_cmd_type = expected_cmd_type;
    }
    public byte getExpectedCmdType() {
    	return _expected_cmd_type;
    }
    
    protected void setCmdLength(byte len) {
    	_cmd_length = len;
    }
    public byte getCmdLength() {
    	return _cmd_length;
    }
    
    protected void setCmdData(byte[] cmd_data) {
    	// Copies the array, so later changes to the caller's array do not reach this command.
    	_cmd_data = new byte[cmd_data.length];
    	System.arraycopy(cmd_data,0,_cmd_data, 0, cmd_data.length );
    }
    
    // flattens the command data first if it has not been built yet
    public byte[] getCmdData() {
    	// The base flattenCommandData does not assign _cmd_data, so this only fills the field when
    	// an override stores its result there.
    	if(_cmd_data==null)
    		flattenCommandData();
    	return _cmd_data;
    }
    
    public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException {
    	throw new CmdUnsupportedException();
    }

    protected void setResponseType(byte response_type) {
    	_response_type = response_type;
    }
    public byte getResponseType() {
    	return _response_type;
    }
    
    protected void setIsReadFlag(boolean is_read) {
    	_is_read = is_read;
    }
    public boolean getIsReadFlag() {
    	return _is_read;
    }
}//class
