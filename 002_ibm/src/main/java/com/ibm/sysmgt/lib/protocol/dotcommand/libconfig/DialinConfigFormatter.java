/*
 * Builds and parses dot-command packets for numbered dial-in entries. Each command is
 * Commands.SPC_DIALIN_BASE extended first by the entry index byte and then by a field selector
 * byte: 1 login ID, 2 password, 3 last login, 4 login flags, 5 dialback number, 9 authority
 * levels. One-argument builders pass only the extended command to format, while the overloads that
 * take a value pass true, the command and that value. Each parser pulls the dot command out of the
 * packet, checks its leading bytes and final selector byte, and then decodes the payload from
 * getData.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class DialinConfigFormatter extends CommandFormatter{
	/**
	 * The index is cast to a byte, so only its low 8 bits are sent. For example, 257 becomes 1,
	 * and index 3 gives the base bytes followed by 3 and then 1.
	 */
	public static byte[] getLoginIDCmd(int index) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)1);
		return format(cmd);
	}
	public static byte[] getLoginIDCmd(int index, String id) throws DataInvalidException{
		// The login ID is written to the verbose log together with the index.
		ASMLog.verbose.println("DialinConfigFormatter.getLoginIDCmd("+index+", "+id+")");
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)1);
		try{
			// The String overload of format is the only step here that can raise
			// UnsupportedEncodingException, which is rethrown as DataInvalidException so callers
			// see one exception type.
			cmd = format(true, cmd, id);
		}catch(UnsupportedEncodingException encode){
			throw new DataInvalidException("Unsupported encoding.");
		}
		return cmd;
	}
	public static String getLoginIDFromCmd(byte[] cmd) throws DataInvalidException, CmdMismatchException{
		// Parsing works on the dot command taken out of the packet, but the payload is later read
		// from the whole packet through getData.
		byte[] dotcmd = getDotCmdFromSLIMPkt(cmd);
		// Copying exactly SPC_DIALIN_BASE.length leading bytes isolates the base so it can be
		// reformatted and compared. The index byte that follows it is never checked, so a reply
		// for any entry is accepted.
		byte[] base = new byte[Commands.SPC_DIALIN_BASE.length];
		System.arraycopy(dotcmd, 0, base, 0, base.length);
		// The selector is read from the last byte, so this assumes the command ends right after
		// the index and selector.
		byte ext = dotcmd[dotcmd.length-1];
		if(!sameCommand(Commands.SPC_DIALIN_BASE, format(base)) || 1!=ext){
			throw new CmdMismatchException("Not a Dialin Entry Login ID cmd. ");
		}
		byte[] data = getData(cmd);
		// The payload is decoded by ReadASCIIZ over its full length.
		String loginID = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		return loginID;
	}
	public static byte[] getPasswordCmd(int index) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)2);
		return format(cmd);
	}
	public static byte[] getPasswordCmd(int index, String pw) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)2);
		try{
			// Encoding failures are rethrown as DataInvalidException.
			cmd = format(true, cmd, pw);
		}catch(UnsupportedEncodingException uee){
			// the password itself is kept out of the message
			throw new DataInvalidException("Data string is \"****\"");
		}
		return cmd;
	}
	public static String getPasswordFromCmd(byte[] cmd) throws DataInvalidException, CmdMismatchException{
		byte[] dotcmd = getDotCmdFromSLIMPkt(cmd);
		byte[] base = new byte[Commands.SPC_DIALIN_BASE.length];
		System.arraycopy(dotcmd, 0, base, 0, base.length);
		byte ext = dotcmd[dotcmd.length-1];
		// The selector must be 2, or the reply is rejected as belonging to another field.
		if(!sameCommand(Commands.SPC_DIALIN_BASE, format(base)) || 2!=ext){
			throw new CmdMismatchException("Not a Dialin Entry Password cmd. ");
		}
		byte[] data = getData(cmd);
		String password = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		return password;
	}
	public static byte[] getLastLoginCmd(int index){
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)3);
		return format(cmd);
	}
	public static byte[] getLastLoginCmd(int index, Calendar cal, SPClock clock) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)3);
		// The SPClock turns the Calendar into bytes. The same clock should be passed to
		// getLastLoginFromCmd, which converts the bytes back.
		return format(true, cmd, clock.getBytes(cal));
	}
	public static Calendar getLastLoginFromCmd(byte[] cmd, SPClock clock) throws DataInvalidException, CmdMismatchException{
		byte[] dotcmd = getDotCmdFromSLIMPkt(cmd);
		byte[] base = new byte[Commands.SPC_DIALIN_BASE.length];
		System.arraycopy(dotcmd, 0, base, 0, base.length);
		byte ext = dotcmd[dotcmd.length-1];
		if(!sameCommand(Commands.SPC_DIALIN_BASE, format(base)) || 3!=ext){
			throw new CmdMismatchException("Not a Dialin Entry Last Login cmd. ");
		}
		byte[] data = getData(cmd);
		// The Calendar is rebuilt from the raw payload by the caller's clock.
		return clock.getCalendar(data);
	}
	public static byte[] getAuthorityLevelsCmd(int index) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)9);
		return format(cmd);
	}
	/**
	 * The authority-level payload (selector 9) is returned undecoded, as the raw byte array from
	 * getData.
	 */
	public static byte[] getAuthorityLevelsFlagsFromCmd(byte[] cmd) throws DataInvalidException, CmdMismatchException{
		byte[] dotcmd = getDotCmdFromSLIMPkt(cmd);
		byte[] base = new byte[Commands.SPC_DIALIN_BASE.length];
		System.arraycopy(dotcmd, 0, base, 0, base.length);
		byte ext = dotcmd[dotcmd.length-1];
		if(!sameCommand(Commands.SPC_DIALIN_BASE, format(base)) || 9!=ext){
			throw new CmdMismatchException("Not a Dialin Entry Authority Level cmd. ");
		}
		byte[] data = getData(cmd);
		return data;
	}
	public static byte[] getLoginFlagsCmd(int index) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)4);
		return format(cmd);
	}
	/**
	 * The flag bytes are passed to format as given, with no length check.
	 */
	public static byte[] getLoginFlagsCmd(int index, byte[] flags) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)4);
		return format(true, cmd, flags);
	}
	/**
	 * This overload uses the same selector 9 as the read request and carries the caller's raw flag
	 * bytes.
	 */
	public static byte[] getAuthorityLevelsCmd(int index, byte[] flags) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)9);
		return format(true, cmd, flags);
	}
	public static byte getLoginFlagsFromCmd(byte[] cmd) throws DataInvalidException, CmdMismatchException{
		byte[] dotcmd = getDotCmdFromSLIMPkt(cmd);
		byte[] base = new byte[Commands.SPC_DIALIN_BASE.length];
		System.arraycopy(dotcmd, 0, base, 0, base.length);
		byte ext = dotcmd[dotcmd.length-1];
		if(!sameCommand(Commands.SPC_DIALIN_BASE, format(base)) || 4!=ext){
			throw new CmdMismatchException("Not a Dialin Entry Login Flags cmd. ");
		}
		byte[] data = getData(cmd);
		// Only the first payload byte is returned. An empty payload makes the index fail, and that
		// failure is turned into DataInvalidException.
		try{
			return data[0];
		}catch(ArrayIndexOutOfBoundsException ae){
			throw new DataInvalidException("Not a valid ASCII encoding");
		}
	}
	public static byte[] getDialbackNumberCmd(int index) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)5);
		return format(cmd);
	}
	public static byte[] getDialbackNumberCmd(int index, String id) throws DataInvalidException{
		byte[] cmd = addExt(Commands.SPC_DIALIN_BASE, (byte)index);
		cmd = addExt(cmd, (byte)5);
		try{
			// Unlike the password builder, this error message includes the dialback number itself.
			cmd = format(true, cmd, id);
		}catch(UnsupportedEncodingException uee){
			throw new DataInvalidException("Data string is \""+id+"\"");
		}
		return cmd;
	}
	public static String getDialbackNumberFromCmd(byte[] cmd) throws DataInvalidException, CmdMismatchException{
		byte[] dotcmd = getDotCmdFromSLIMPkt(cmd);
		byte[] base = new byte[Commands.SPC_DIALIN_BASE.length];
		System.arraycopy(dotcmd, 0, base, 0, base.length);
		byte ext = dotcmd[dotcmd.length-1];
		// The selector must be 5 for a dialback number reply.
		if(!sameCommand(Commands.SPC_DIALIN_BASE, format(base)) || 5!=ext){
			throw new CmdMismatchException("Not a Dialin Entry Dialback Number cmd. ");
		}
		byte[] data = getData(cmd);
		// The number is decoded like the login ID, by ReadASCIIZ over the whole payload.
		String dialbackNumber = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		return dialbackNumber;
	}
}
