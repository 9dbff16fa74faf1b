/*
 * Drives a service processor's web pages over HTTP with Basic authorization. It can power the
 * server or blade slots on, off or restart them, read power state by scanning returned HTML, reset
 * the processor, and ping it. Every action and query except pingSP first calls
 * terminateExistingSession, whose false result does not stop the request. Then connect sends a
 * GET, or a POST when body content is given, and the result comes from scanning response lines for
 * marker strings. The only instance state is the host address and credentials, and no connection
 * is kept between calls.
 */
package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.util.Base64;
import com.ibm.util.debug.ASMLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;

public class HTTPServiceProcessorAccessor
{
	/**
	 * Operation codes accepted by sendServerPowerCmd and sendBladePowerCommand; any other value
	 * makes them return false before any network traffic.
	 */
	public static final int POWEROP_ON                 = 0;
	public static final int POWEROP_OFF                = 1;
	public static final int POWEROP_RESTART            = 2;

	/**
	 * Used by connect for every URL, together with the fixed "http" scheme.
	 */
	protected static final int    port = 80;
	String                        ipAddress = null;

	String                        userid = null;
	String                        password = null;

	public HTTPServiceProcessorAccessor(String   ipAddress,
					    String   userid,
					    String   password)
	{
		ASMLog.verbose.println("HTTPServiceProcessorAccessor - new instance for "+ipAddress);
		this.ipAddress        = ipAddress;
		this.userid           = userid;
		this.password         = password;
	}

	/**
	 * Returns true once the session step and the POST complete without exception; the reply body
	 * is not checked, so true means the request was accepted at the HTTP level, not that power
	 * changed. Exceptions from terminateExistingSession also land in the catch and give false.
	 */
	public boolean sendServerPowerCmd(int operation)
	{
		ASMLog.verbose.println("HTTPServiceProcessorAccessor - sendServerPowerCmd("+operation+")");
		URLConnection connection = null;
		String postContent = null;
		boolean              retVal = false;

		//
		// Assemble the appropriate POST content
		//
		switch (operation)
		{
		case POWEROP_ON:
			postContent = "CMD=6.4.2&JUNK=1";
			break;
		case POWEROP_OFF:
			postContent = "CMD=6.3.2&JUNK=1";
			break;
		case POWEROP_RESTART:
			postContent = "CMD=7.2&JUNK=1";
			break;
		default:
			return false;
		}

		//
		// Now send the POST to /private/power_action
		//
		try
		{
			terminateExistingSession();
			connection = connect("/private/power_action",postContent);
			// Forces the request to complete, so an HTTP error status surfaces here as an
			// exception rather than going unnoticed.
			connection.getContent();
			retVal = true;
		}
		catch (Exception x)
		{
			x.printStackTrace(ASMLog.warning);
		}
		return retVal;
	}

	/**
	 * Finds the first line containing ">Power:<" and judges only the next line: ">On<" gives true,
	 * ">Off<" gives false. For example, "<td>Power:</td>" followed by "<td>On</td>" returns true.
	 * A missing marker, a missing next line, neither word, or a read error all end in
	 * CommConnectionException.
	 */
	public boolean isServerPoweredOn()
		throws CommConnectionException
	{
		URLConnection connection = null;
		boolean              bFoundPowerStatus = false;
		boolean              bPoweredOn        = false;
		//
		// Send a GET to /private/powercontrol.ssi to grab the webpage output
		//
		try
		{
			terminateExistingSession();
			connection = connect("/private/powercontrol.ssi",null);
			connection.getContent();
		}
		catch (Exception x)
		{
			x.printStackTrace(ASMLog.warning);
			// Connection failures and unreadable pages both reach callers as
			// CommConnectionException.
			throw new CommConnectionException("Cannot get power state");
		}

		//
		// Now, search the HTML output for success string(s)
		//
		BufferedReader reader              = null;
		String               powerRowFinder    = ">Power:<";
		String               line              = null;

		try
		{
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			while (null!=(line=reader.readLine()))
			{
				if (line.lastIndexOf(powerRowFinder)!=-1)
				{
					if (null!=(line=reader.readLine()))
					{
						if (line.lastIndexOf(">On<")!=-1)
						{
							bFoundPowerStatus = true;
							bPoweredOn        = true;
						}
						else if (line.lastIndexOf(">Off<")!=-1)
						{
							bFoundPowerStatus = true;
							bPoweredOn        = false;
						}
					}
					// Stops at the first power row even when its next line matched neither word,
					// so later rows are never tried.
					break;
				}
			}
		}
		catch (IOException iox)
		{
			// Read errors are only logged; the flags stay false, so the method ends in the throw
			// below.
			iox.printStackTrace(ASMLog.warning);

		}

		if (reader!=null)
		{
			try
			{
				reader.close();
			}
			catch (IOException iox)
			{
				;
			}
		}

		if (bFoundPowerStatus)
		{
			return bPoweredOn;
		}
		else
		{
			throw new CommConnectionException("Cannot get power state");
		}
	}

    /**
     * The slots value is inserted verbatim as the CHECKED form field. Success is judged as in
     * sendServerPowerCmd.
     */
    public boolean sendBladePowerCommand(int operation,int slots) {
	ASMLog.verbose.println("HTTPServiceProcessorAccessor - sendBladePowerCommand("+operation+","+slots+")");
	URLConnection connection = null;
	String postContent = null;
	boolean              retVal = false;

	//
	// Assemble the appropriate POST content
	//
	switch (operation)
	    {
	    case POWEROP_ON:
		postContent = "COMMAND=6.4.2&STATE=0&CHECKED="+slots+"&JUNK=1";
		break;
	    case POWEROP_OFF:
		postContent = "COMMAND=6.3.2&STATE=0&CHECKED="+slots+"&JUNK=1";
		break;
	    case POWEROP_RESTART:
		postContent = "COMMAND=7.2&STATE=0&CHECKED="+slots+"&JUNK=1";
		break;
	    default:
		return false;
	    }

	//
	// Now send the POST to /private/blade_power_action
	//
	try
	    {
		terminateExistingSession();
		connection = connect("/private/blade_power_action",postContent);
		connection.getContent();
		retVal = true;
	    }
	catch (Exception x)
	    {
		x.printStackTrace(ASMLog.warning);
	    }
	return retVal;
    }

    /**
     * Scans in two stages: first the row whose text contains the slot finder, then the first later
     * line containing "bl_pwr", where "&nbsp;On&nbsp;" gives true and "&nbsp;Off&nbsp;" gives
     * false. For slot 3 the finder is "\"bl_slot\"><CENTER>3<"; the trailing "<" keeps slot 1 from
     * matching a row for slot 12.
     */
    public boolean isBladePoweredOn(int slot)
		throws CommConnectionException {
	URLConnection connection = null;
	boolean              bFoundPowerStatus = false;
	boolean              bPoweredOn        = false;
	
	//
	// Send a GET to grab the webpage output
	//
	try
	{
		terminateExistingSession();
		connection = connect("/private/powercontrol.ssi",null);
		connection.getContent();
	}
	catch (Exception x)
	{
		x.printStackTrace(ASMLog.warning);
		throw new CommConnectionException("Cannot get power state");
	}

	//
	// Now, search the HTML output for success string(s)
	//
	BufferedReader reader         = null;
	String               slotRowFinder = "\"bl_slot\"><CENTER>"+slot+"<";
	boolean              bFoundSlotRow = false;
	String               line          = null;
	
	try
	{
		reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		while (null!=(line=reader.readLine()))
		{
			if (line.lastIndexOf(slotRowFinder)!=-1)
			{
				bFoundSlotRow = true;
				break;
			}
		}
		if (bFoundSlotRow)
		{
			while (null!=(line=reader.readLine()))
			{
				if (line.lastIndexOf("\"bl_pwr\"")!=-1)
				{
					if (line.lastIndexOf("&nbsp;On&nbsp;")!=-1)
				{
					bFoundPowerStatus = true;
					bPoweredOn        = true;
				}
					else if (line.lastIndexOf("&nbsp;Off&nbsp;")!=-1)
				{
					bFoundPowerStatus = true;
					bPoweredOn        = false;
				}
					// Only the first bl_pwr line after the slot row counts, even if it matched
					// neither word.
					break;
				}
			}
		}
	}
	catch (IOException iox)
	{
		iox.printStackTrace(ASMLog.warning);

	}

	if (reader!=null)
	{
		try
		{
			reader.close();
		}
		catch (IOException iox)
		{
			;
		}
	}

	if (bFoundPowerStatus)
	{
		return bPoweredOn;
	}
	else
	{
		throw new CommConnectionException("Cannot get power state");
	}		
}

	/**
	 * Returns true only if the response contains "about to be reset". A FileNotFoundException,
	 * which the JDK HTTP connection raises for a missing page, and a SocketException, including
	 * one passed up from terminateExistingSession, become CmdUnsupportedException. Any other
	 * failure is logged and gives false.
	 */
	public boolean resetSP()
		throws CmdUnsupportedException
	{
		ASMLog.verbose.println("HTTPServiceProcessorAccessor - resetSP()");
		URLConnection connection = null;
		boolean              retVal = false;

		//
		// Send a GET to /private/restart_asm
		//
		try
		{
			terminateExistingSession();
			connection = connect("/private/restart_asm",null);
			connection.getContent();
			retVal = matchOutput(connection,new String[]{ "about to be reset" });
		}
		catch (FileNotFoundException fnfe)
		{
			//
			// The SP doesn't provide this page.  Rethrow an
			// appropriate exception
			//
			fnfe.printStackTrace(ASMLog.error);
			throw new CmdUnsupportedException();
		}
		catch (SocketException se)
		{
			throw new CmdUnsupportedException();
		}
		catch (Exception x)
		{
			x.printStackTrace(ASMLog.warning);
		}

		return retVal;
	}

	/**
	 * Skips session termination and never reads the response; true only means connect returned
	 * without an exception. Failures are logged at verbose level because false is the reported
	 * outcome.
	 */
	public boolean pingSP()
	{
		ASMLog.verbose.println("HTTPServiceProcessorAccessor - pingSP()");
		try
		{
			connect("/private/welcome.ssi",null);
			return true;
		}
		catch (Exception x)
		{
			x.printStackTrace(ASMLog.verbose);
			return false;
		}
	}


	/**
	 * First sends a GET with the parameters in the query string. If that throws, or the page
	 * contains "Session Already Active" or "Session Terminated", it sends a POST with the same
	 * parameters in the body. Returns whether either attempt succeeded under those rules.
	 */
	public boolean terminateExistingSession()
		throws java.net.SocketException, CmdUnsupportedException
	{
		ASMLog.verbose.println("HTTPServiceProcessorAccessor - terminateExistingSession()");
		URLConnection connection = null;
		boolean              bSucceeded = false;

		//
		// First, try the test GET to see if we are already logged on
		//
		try
		{
			connection = connect("/private/terminate_and_start_new?TIMEOUT=01&JUNK=1",null);
			connection.getContent();
			// Success here means neither listed string appears anywhere in the response.
			bSucceeded = (!matchOutput(connection,new String[]{ "Session Already Active", "Session Terminated"}));
		}
		catch (Exception x)
		{
			x.printStackTrace(ASMLog.warning);
		}

		//
		// If necessary, use a POST to do the logout
		//
		if (!bSucceeded)  // GET failed
		{
			ASMLog.warning.println("HTTPServiceProcessorAccessor.terminateExistingSession() GET failed");
			try
			{
				connection = connect("/private/terminate_and_start_new","TIMEOUT=01&JUNK=1");
				connection.getContent();
				bSucceeded  = (!matchOutput(connection,new String[]{ "Session Already Active", "Session Terminated" }));
			}
			catch (FileNotFoundException fnfe)
			{
				//
				// This can happen if the SP doesn't support this
				// file in the webpages.  Rethrow an appropriate exception
				//
				fnfe.printStackTrace(ASMLog.error);
				// A missing page on the POST means the processor lacks this function, reported as
				// CmdUnsupportedException.
				throw new CmdUnsupportedException();
			}
			catch (SocketException se)
			{
				//
				// Socket closed. Throw it back to our callers
				throw se;
			}
			catch (Exception x)
			{
				String msg = x.getMessage();
				//
				// A 401 error on private/main.ssi is treated as success
				//
				if (msg!=null &&
				    msg.indexOf("401")!=-1 &&
				    msg.indexOf("private/main.ssi")!=-1)
				{
					// Both substrings must appear in the message; a 401 on any other URL still
					// counts as failure and is logged.
					bSucceeded = true;
					ASMLog.verbose.println("HTTPServiceProcessorAccessor.terminateExistingSession() caught expected 401 error");
				}
				else
				{
					x.printStackTrace(ASMLog.warning);
				}
			}
			if (!bSucceeded)
			{
				ASMLog.warning.println("HTTPServiceProcessorAccessor.terminateExistingSession() POST failed");
			}
		}

		return bSucceeded;
	}

	//
	// Protected helper methods
	//
	protected URLConnection connect(String file,String content)
		throws MalformedURLException, IOException
	{
		//
		// Connect to the SP
		//
		URL url = new URL("http",ipAddress,port,file);
		URLConnection connection = url.openConnection();

		//
		// Set authorization header
		//
		String authStr = userid+":"+password;
		// The credential string userid:password is encoded from ISO-8859-1 bytes and sent with
		// every request, so each call authenticates independently.
		authStr = Base64.toString(authStr.getBytes("ISO-8859-1"));
		connection.setRequestProperty("Authorization","Basic "+authStr);
		// Disables caching for this connection, so every state query goes to the processor.
		connection.setUseCaches(false);

		//
		// If we have POST data to set, do it here.
		//
		if (content!=null)
		{
			// Output must be enabled and headers set before getOutputStream, because obtaining
			// that stream starts the request. Writing a body makes the JDK HTTP connection send a
			// POST. writeBytes keeps only the low byte of each char, which suits these ASCII form
			// strings.
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

			DataOutputStream printout = new DataOutputStream(connection.getOutputStream());
			printout.writeBytes(content);
			printout.flush();
			printout.close();
		}

		// For a POST the connection is already open and this call has no further effect; for a GET
		// it opens it. The response is left unread for the caller.
		connection.connect();
		return connection;
	}

	/**
	 * Returns true as soon as any line contains any test string. For example, with {"Session
	 * Already Active","Session Terminated"}, a line holding "Session Terminated" stops the scan
	 * with true. A null or empty array gives false, and a read error gives false unless a match
	 * was already found.
	 */
	protected boolean matchOutput(URLConnection connection,String[] testStrings)
	{
		BufferedReader reader = null;

		if (testStrings==null || testStrings.length<1) {
			//
			// Bad usage.  Test data wasn't correctly set up!
			//
			ASMLog.warning.println("WARNING: improper usage of HTTPServiceProcessorAccessor.matchOutput().  Stacktrace follows.");
			// Created only to log the caller's stack; nothing is thrown.
			new Exception().printStackTrace(ASMLog.warning);
			return false;
		}

		boolean   retVal   = false;
		String    line     = null;

		//
		// Search the HTML output for success string
		//

		try
		{
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			while (null!=(line=reader.readLine()))
			{
				for (int i=0;i<testStrings.length;i++) {
					if (line.lastIndexOf(testStrings[i])!=-1)
					{
						retVal = true;
					}
				}
				if (retVal) {
					break;
				}
			}
		}
		catch (IOException iox)
		{
			iox.printStackTrace(ASMLog.warning);
		}

		if (reader!=null)
		{
			try
			{
				reader.close();
			}
			catch (IOException iox)
			{
				;
			}
		}
		return retVal;

	}
}
