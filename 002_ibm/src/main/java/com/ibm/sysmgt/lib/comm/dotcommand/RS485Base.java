/*
 * Command base for reaching a device on an RS485 bus through a parent session's base. It reads the
 * device table with the primary-SP-access command and keeps it in primaryDevices. It then picks
 * one entry and writes it back as a login parameter. The userid and password go through the
 * parent's sendRS485Command, with the key from the userid reply used to build the password
 * command. getBusMembers must fill the table before openDestination, and the userid must be sent
 * before the password. All state-managed calls use the CSSession returned by getDefaultInstance.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommAlreadyOpenException;
import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.comm.RemoteFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class RS485Base extends CmdBaseSession
{
    protected DCCommSession parentSession;
    /**
     * The parent session's base must be a DotCmdBase or the constructor's cast fails.
     */
    protected DotCmdBase parentBase;

    protected String userid = null;
    protected String password  = null;
    /**
     * Two bytes taken from the userid reply and needed to build the password command; cleared by
     * stateResetConnection.
     */
    protected byte[] pwKey = null;
    protected DeviceTableEntry[] primaryDevices = null;
    protected DeviceTableEntry targetEntry = null;
    /**
     * -1 means no destination has been chosen.
     */
    protected int targetIndex = -1;

    /**
     * Implicity uses only CSSession state management ( no CmdBase.Session here ).
     * 
     * @param _parentSession
     */
    public RS485Base(DCCommSession _parentSession)
    {
        super(CSSession.getDefaultInstance());
        parentSession = _parentSession;
        parentBase = (DotCmdBase) parentSession.getBase();
    }

    ////////////////////////////////////////////////////////////
    // Simple Accessor Methods
    //
    public int bufferSize()
    {
        return parentBase.bufferSize();
    }

    public boolean setTimeout(int _timeout)
    {
        // The timeout cannot be changed here: this always returns false, and getTimeout always
        // reports TIMEOUT_INFINITE.
        return false;
    }

    public int getTimeout()
    {
        return DotCmdBase.TIMEOUT_INFINITE;
    }

    /////////////////////////////////////////////////////////////
    // Base level methods
    //

    public void openDestination(int index) throws SPException
    {
        boolean bFound = false;
        ((CSSession) getConnectionState()).openDestination(this, new Integer(index));
    }

    /**
     * The index is boxed because this method takes an Object. It needs a device table already
     * loaded, then selects the entry, writes it to the SP and marks the parent's RS485 session
     * active, in that order.
     */
    void stateOpenDestination(Object obj) throws SPException
    {
        int index = ((Integer)obj).intValue();

        if(null == primaryDevices) {
            ASMLog.error.println("RS485Base::openDestination() no devices to search");
            throw new CommSessionStateException("Do not have a list of primary devices to search. ");
        }
        setDestination(index);

        sendLogin();

        parentBase.setRS485SessionActive();
    }

    public void setDestination(final int index) throws DataInvalidException
    {
      try {
          // A negative or too-large index throws and is reported as DataInvalidException, leaving
          // the previous target unchanged.
          targetEntry = primaryDevices[index];
          targetIndex = index;
      }
      catch(ArrayIndexOutOfBoundsException aioobe) {
          ASMLog.error.println("RS485Base::openDestination(); "+index+" is not a valid index for the Device Table. ");
          throw new DataInvalidException(index+" is not a valid entry.");
      }
    }

    public void stateSendUserid(final String userid) throws SPException
    {
        byte[] result = null;
        
        result = RemoteFormatter.getSendUserID(userid);
        result = parentBase.sendRS485Command(result);
        if(CommandFormatter.validate(result)) {
            // The first two data bytes of a valid reply become the password key, so the reply must
            // carry at least two data bytes.
            pwKey = new byte[2];
            result = CommandFormatter.getData(result);
            pwKey[0] = result[0];
            pwKey[1] = result[1];
            this.userid = userid;
            setUserid(userid);    // don't save to session's data members until success.
        }
        else {
            ASMLog.error.println ("RS485Base.sendUserid: Invalid command");
            throw new CmdInvalidException();
        }
    }

    public void setUserid(final String _userid)
    {
        userid = _userid;
    }

    void stateSendPassword(final String password) throws SPException
    {
        // Uses pwKey from stateSendUserid. The password is stored only once the device accepts it.
        if (!RemoteFormatter.validatePasswordResponse(parentBase.sendRS485Command(RemoteFormatter.getSendPassword(password, pwKey)))) {
            // A failed password send ends the login.
            ASMLog.error.println("RS485Base.sendPassword: password send failed.");
            throw new CommAccessException("Password was not accepted. ");
        }

        setPassword(password);
    }

    public void setPassword(final String _password)
    {
        password = _password;
    }

    void stateConnect() throws SPException
    {
    }

    ////////////////////////////////////
    //
    // Methods to support abstract interface

    public byte[] stateSendCommand(byte cmd[]) throws SPCommException
    {
        // Commands sent to this base reach the device over the parent's RS485 path.
        return parentBase.sendRS485Command(cmd);
    }

    public byte[] sendRS485Command(byte[] cmd) throws SPCommException
    {
        ASMLog.error.println("RS485Base.sendRS485Command() cannot send directly to RS485 bus.");
        // This base already sits on the bus, so direct RS485 sends through it are refused.
        throw new CommAlreadyOpenException();
    }

    public byte[] stateSendRS485Command(byte[] cmd) throws SPCommException
    {
        throw new CommAlreadyOpenException("RS485Base.stateSendRS485Command() cannot send directly to RS485 bus. ");
    }

    public void stateLogon() throws SPException
    {
        // Replays a full login from the saved targetIndex, userid and password, and first
        // re-checks that the SP supports the access command. After stateResetConnection the device
        // table is null, so this throws CommSessionStateException until getBusMembers is called
        // again.
        doLegacy27Read();
        stateOpenDestination(new Integer(targetIndex));
        stateSendUserid(this.userid);
        stateSendPassword(this.password);
        stateConnect();  // Invisible no-op used for tracking connection status.
    }

    public void stateLogoff() throws SPException
    {
        // If the logoff send throws, the parent's RS485 session is not marked inactive.
        parentBase.sendRS485Command(RemoteFormatter.getLogoff());
        parentBase.setRS485SessionInactive();
    }

    public void stateResetConnection()
    {
        // Logoff failures are only logged so the local state is always cleared. The userid and
        // password are kept.
        try {
            logoff();
        }
        catch(SPException spe) {
            ASMLog.warning.println("RS485Base.resetConnection() Caught "+spe);
        }
        primaryDevices = null;
        targetEntry = null;
        targetIndex = -1;
        pwKey = null;
    }

    public DeviceTableEntry[] getBusMembers() throws SPException
    {
        return getBusMembers(false);
    }

    public DeviceTableEntry[] getBusMembers(boolean bRefresh) throws SPException
    {
        // The cached table is reused unless it is empty or a refresh is requested.
        if((null == primaryDevices) || bRefresh) {
            primaryDevices = parseLegacy27Read(doLegacy27Read());
        }
        return primaryDevices;
    }

    protected byte[] doLegacy27Read() throws SPException
    {
        if(!(parentSession.getSupportedCommands().isSupportedCommand(Commands.SPC_RS485_PRIMARY_SP_ACCESS))) {
            throw new CmdUnsupportedException("This SP does not support RS485 communications. ");
        }

        // A valid reply yields its data bytes; otherwise null is returned.
        byte[] result = parentBase.sendCommand(CommandFormatter.format(Commands.SPC_RS485_PRIMARY_SP_ACCESS));
        if(CommandFormatter.validate(result)) {
            return CommandFormatter.getData(result);
        }
        else {
            ASMLog.error.println("RS485Base.doLegacy27Read() Unreachable statement reached!");
            return null;
        }
    }

    //
    // Data formatters, access should be isolated to state and public interface
    // management only.
    //

    // XXX Currently only set up to handle Strings with ASCIIZ encoding,
    // if encoding becomes a concern change to userType Encoding.asciiz.
    protected static DeviceTableEntry[] parseLegacy27Read(byte[] raw)
    {
        // The layout is a count byte followed by three NUL-terminated strings per device: name,
        // FRU and serial number. For two devices starting "A", "F1", "S1", the offsets go 1, 3, 6
        // and the next device starts at 9. Each step assumes one byte per character.
        int numberDevices = IntelByteBuffer.ReadUCHAR(raw, 0);
        DeviceTableEntry[] table = new DeviceTableEntry[numberDevices];
        int offset = 1;
        String name = null;
        String fru = null;
        String serialNumber = null;
        for(int i = 0; i < numberDevices; i++) {
            name = IntelByteBuffer.ReadASCIIZ(raw, offset);
            offset += name.length()+1;  // add one to get over the ASCIIZ
            fru = IntelByteBuffer.ReadASCIIZ(raw, offset);
            offset += fru.length()+1;
            serialNumber = IntelByteBuffer.ReadASCIIZ(raw, offset);
            offset += serialNumber.length()+1;

            table[i] = new DeviceTableEntry(name, fru, serialNumber);
        }
        return table;
    }

    protected void sendLogin() throws SPException
    {
        // The validation result is not checked, but a rejected destination write still throws from
        // validate.
        CommandFormatter.validate(parentBase.sendCommand(CommandFormatter.format(true , 
                                                                                Commands.SPC_RS485_PRIMARY_SP_ACCESS, 
                                                                                flattenDeviceEntryToLoginParm(targetEntry))));
        try {
            // Holds back the next command for 100 ms after the destination write; an interrupt
            // only logs and continues.
            Thread.sleep(100);
        }
        catch(InterruptedException ie) {
            ASMLog.warning.println("RS485Base::openDestination() Interrupted while sleeping " +
                                   "after sending 27 write. ");
        }
    }

    protected static byte[] flattenDeviceEntryToLoginParm(DeviceTableEntry entry)
    {
        // The three string lengths plus three terminators give the size. The strings "A", "F1" and
        // "S1" give 8 bytes, with the strings at offsets 0, 2 and 5. This is the same record
        // layout parseLegacy27Read reads.
        byte[] flat = new byte[entry.getName().length()+entry.getFru().length()
                              +entry.getSerialNumber().length()+3];
        int offset = 0;
        IntelByteBuffer.WriteASCIIZ(flat, entry.getName(), offset);
        offset += entry.getName().length()+1;  // add one to get over the ASCIIZ
        IntelByteBuffer.WriteASCIIZ(flat, entry.getFru(), offset);
        offset += entry.getFru().length()+1;
        IntelByteBuffer.WriteASCIIZ(flat, entry.getSerialNumber(), offset);

        return flat;
    }

    /**
     * This member function will get the <code>ConnectionStack</code> of the parent base and
     * prepend the id of this layer to it.
     * 
     * @return an <code>int</code> representation of the parent base's <code>ConnectionStack</code> with
     * the id of this layer pre-pended to the front.
     */
    public int[] getConnectionStack()
    {
        int[] underlying = parentBase.getConnectionStack();
        int prop = 1025;
        // A parent stack {x,y} becomes {1025,x,y}.
        int[] stack = new int[underlying.length+1];
        stack[0] = prop;
        for(int i = 0; i < underlying.length; i++) {
            stack[i+1] = underlying[i];
        }
        return stack;
    }
}
