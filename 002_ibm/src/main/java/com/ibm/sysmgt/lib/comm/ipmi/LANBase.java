/*
 * Provides one IPMI-over-LAN endpoint: a hostname and credentials are resolved into an
 * IPMIConnection, which is handed to an IPMILanBase that does the actual sending. Requests go
 * through deliverRequest, which retries on timeouts. The send methods then try one reconnect of a
 * session before reporting failure; a sessionless connection is never reconnected. All delivery is
 * serialized on accessLock. Instances with keep-alive enabled sit in a shared KeepAliveQueue,
 * whose daemon thread calls testConnection on each one every interval, while the timeout, retry
 * and interval defaults come from properties read once at class load.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.SPProperties;
import com.ibm.sysmgt.lib.comm.NetworkBase;
import com.ibm.sysmgt.lib.comm.rmcp.ipmi.IPMIConnection;
import com.ibm.sysmgt.lib.comm.rmcp.ipmi.IPMILanBase;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.CommTimeoutException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LANBase extends AbstractIPMIBase implements NetworkBase
{    
    public LANBase( String hostname )
        throws InstantiationException
    {
        // Delegates to the no-argument constructor first, so the transport exists before the
        // hostname is stored; the name is not resolved until logon or openSessionlessConnection.
        this();
        setHostname( hostname );
    }


    public LANBase( String hostname, String userid, String password )
        throws InstantiationException
    {
        this();
        setHostname( hostname );
        // Any exception from the credential setters is logged and rethrown as
        // InstantiationException, so no half-configured instance is returned.
        try
        {
            setUserid( userid );
            setPassword( password );
        }
        catch ( Exception e )
        {
            ASMLog.error.println( "LIB - IPMI.COMM -- LANBase.LanBase() " + e );
            throw new InstantiationException( e.toString() );
        }
    }


    public LANBase()
        throws InstantiationException
    {
        try
        {
            // The transport gets the class-wide default timeout in effect at this moment; if
            // creating it fails, no instance exists without a base.
            base = new IPMILanBase( activeDefaultTimeout );
        }
        catch ( SocketException e )
        {
            throw new InstantiationException( e.toString() );
        }
    }


    ////   PUBLIC INTERFACE   ////
     
 
    /**
     * Set the server hostname field.
     * 
     * @param _hostname the hostname to set
     */
    public void  setHostname( String _hostname )
    {
        hostname = _hostname;
    }


    /**
     * Set the userid field.
     * 
     * @param _userid the userid to set
     */
    public void  setUserid( String _userid )
        throws DataInvalidException
    {
        // Null and empty both become the empty string and are logged as anonymous use, so the
        // field is never null.
        if ( _userid == null  || _userid.equals( "" ) )
        {
            ASMLog.verbose.println( "LIB - IPMI.COMM -- LANBase.setUserid() Anonymous Used" );
            userid = "";
        }
        else
        {
            userid = _userid;
        }
    }


    /**
     * Set the password field.
     * 
     * @param _password the password to set
     */
    public void  setPassword( String _password )
        throws DataInvalidException
    {   
        // Same mapping as setUserid: null or empty gives an empty password, never null.
        if ( _password == null  || _password.equals( "" ) )
        {
            ASMLog.verbose.println( "LIB - IPMI.COMM -- LANBase.setPassword() Anonymous Used" );
            password = "";
        }
        else
        {
            password = _password;
        }
    }


    /**
     * @param _timeout
     */
    public void  setTimeout( int _timeout )
    {
        // The timeout lives in the transport, not in this object, so getTimeout reads it back from
        // there.
        base.setTimeout( _timeout );
    }


    /**
     * @return int timeout
     */
    public int  getTimeout()
    {
        return  base.getTimeout();
    }

    
    /**
     * @return int retrycount
     */
    public int  getRetryCount()
    {
        return  retryCount;
    }


    /**
     * @param _retryCount
     */
    public void  setRetryCount( int _retryCount )
    {
        // Per-instance retry count; deliverRequest uses the larger of this value and the request's
        // own count.
        retryCount = _retryCount;
    }


    /**
     * Opens a connection without an IPMI session; the flag set at the end makes logoff close it
     * the sessionless way and stops sendRequest from attempting a reconnect.
     */
    public void  openSessionlessConnection()
        throws SPException
    {
        String  logPrefix = "LIB - IPMI.COMM -- LANBase.openSessionlessConnection()";

        // no targets out of luck
        if ( hostname == null )
        {
            throw new CommConnectionException( "LIB - IPMI.COMM -- LANBase.openSessionlessConnection() No target specified" );
        }

        // translate string hostname to InetAddress
        InetAddress address = null;
        try
        {
            // The name is resolved on every open rather than cached.
            address = InetAddress.getByName( hostname );
        }
        catch ( UnknownHostException e )
        {
            throw new CommConnectionException( "LIB - IPMI.COMM -- LANBase.openSessionlessConnection() Invalid target address" );
        }

        // The connection object keeps the address and credentials, so reconnect can reopen the
        // same target later.
        ipmiConnection = new IPMIConnection( address, userid, password );
        base.openSessionlessConnection( ipmiConnection );
        // Reached only if the transport open did not throw; a failed open leaves the flag as it
        // was.
        sessionlessConnection = true;
    }


    /**
     * Opens a full session to the host; it does not touch sessionlessConnection, which stays false
     * unless a sessionless open was done on this instance.
     */
    public void  logon()
        throws SPException
    {
        // first thing we do is create a useful logging prefix
        StringBuffer    sb = new StringBuffer( "LIB - IPMI.COMM -- " );
        // The prefix is built before the null check, so a missing host appears in it as the text
        // null.
        sb.append( hostname );
        sb.append( " LANBase.logon() " );
        String  logPrefix = sb.toString();
           
        ASMLog.info.println( sb );
        
        // no targets out of luck
        if ( hostname == null )
        {
            throw new CommConnectionException( logPrefix + " No target specified" );
        }

        // translate string hostname to InetAddress
        InetAddress address = null;
        try
        {
            address = InetAddress.getByName( hostname );
        }
        catch ( UnknownHostException e )
        {
            throw new CommConnectionException( logPrefix + " Invalid target address" );
        }

        ipmiConnection = new IPMIConnection( address, userid, password );
        base.openConnection( ipmiConnection );
    }


    /**
     * Close session.
     * 
     * @throws SPException
     */
    public void  logoff()
        throws SPException
    {
        String  logPrefix = "LIB - IPMI.COMM -- LANBase.logoff()";
        ASMLog.info.println( "LIB - IPMI.COMM -- LANBase.logoff() entered." );

        // Removing the instance from the queue keeps the keep-alive thread from testing it after
        // it is closed.
        if ( bKeepAliveEnabled )
        {
            KeepAliveQueue.getInstance().removeElement( this );
        }

        // The close call must match how the connection was opened, which the flag records.
        if ( ! sessionlessConnection )
        {
            base.closeConnection();
        }
        else
        {
            base.closeSessionlessConnection();
        }
    }


    /**
     * Send request.
     * 
     * @param req
     * @return IPMIResponse
     * @throws SPException
     */
    public IPMIResponse  sendRequest( IPMIRequest req )
        throws SPException
    {
        String  logPrefix = "LIB - IPMI.COMM -- LANBase.sendRequest()";

        // send the command and get the response (need to support retry logic in LANBase for now)
        IPMIResponse resp = null;

        // Holding accessLock across delivery, reconnect and redelivery keeps other threads'
        // requests off a session that is being reopened.
        synchronized ( accessLock )
        {
            resp = deliverRequest( req );
            // Null means every try in deliverRequest timed out; any other transport error has
            // already propagated as an exception and skips the reconnect.
            if ( resp == null )
            {
                ASMLog.verbose.println( "LIB - IPMI.COMM -- LANBase.sendRequest() Delivery Failed.  Attempting to reconnect" );

                try
                {
                    // sessionless connections don't care, so don't bother
                    if ( ! sessionlessConnection )
                    {
                        reconnect();
                        resp = deliverRequest( req );
                    }
                }
                catch ( SPException e )
                {
                    // A failed reconnect or a failed second delivery is logged and replaced by a
                    // generic CommConnectionException; the original exception is not passed on.
                    ASMLog.error.println( "LIB - IPMI.COMM -- LANBase.sendRequest() Error " + e );
                    throw new CommConnectionException( "Lost Connection" );
                }

                // Still null after a successful reconnect means the retried delivery timed out
                // again.
                if ( resp == null )
                {
                    throw new CommConnectionException( "Delivery or Session Error" );
                }
            }
        }

       return  resp; 
    }


    /**
     * Send a list of IPMI requests.  Failures are reported per request in exc.
     * 
     * @param req
     * @param exc
     */
    public IPMIResponse[] sendRequest( IPMIRequest[] req, SPException[] exc )
    {
        String  logPrefix = "LIB - IPMI.COMM -- LANBase.sendRequest(IPMIRequest[])";
        boolean reconnectAttempted = false;
	    int failureMark = -1;

        IPMIResponse respArray[] = new IPMIResponse[req.length];
        synchronized ( accessLock )
        {
            for (int i = 0; i < req.length; ++i )
            {
                try
                {
                    // deliver the request
                    respArray[i] = deliverRequest(req[i]);
                        
		            if (respArray[i] == null)
		            {
		                if (reconnectAttempted || sessionlessConnection)
		                {
			                ASMLog.error.println("LIB - IPMI.COMM -- LANBase.sendRequest(IPMIRequest[]) Multi-Connection drop");
			                failureMark = i;
			                break;
		                }
		                ASMLog.verbose.println("LIB - IPMI.COMM -- LANBase.sendRequest(IPMIRequest[]) Delivery Failed.  Attempting to reconnect");
		                try
                        {
    		                reconnectAttempted = true;
                            reconnect();
	            		}
		                catch ( SPException e )
                        {
			                ASMLog.error.println("LIB - IPMI.COMM -- LANBase.sendRequest(IPMIRequest[]) Error " + e);
			                failureMark = i;
			                break;
                        }

			            // The same request is resent once on the new session; a second null ends
			            // the batch.
			            respArray[i] = deliverRequest( req[i] );
			            if (respArray[i] == null )
	            		{
		        		    ASMLog.error.println("LIB - IPMI.COMM -- LANBase.sendRequest(IPMIRequest[]) Quitting on another timeout");
			                failureMark = i;
			                break;
			            }
                    }
                }
                catch ( SPException e )
                {
                    // An exception from a single request, including from the resend after a
                    // reconnect, is recorded for that index and the loop moves on without
                    // reconnecting.
                    exc[i] = e;
                }
            }

		    if (failureMark >= 0)
		    {
		        exc[failureMark] = new CommConnectionException("Delivery or Session Error");
    		    // Every request after the failing one gets the same exception object, since none
    		    // of them was attempted.
    		    for(int i=failureMark+1; i<req.length; i++)
		        {
			        exc[i] = exc[failureMark];
		        }
		    }
            
            return  respArray;
        }
    }


    /**
     * Turn on/off keep-alive.
     * 
     * @param _bKeepAlive
     */
    public void  setKeepAliveEnabled( boolean _bKeepAlive )
    {
        // The queue is a list, so enabling twice adds the instance twice and one disable removes
        // only one copy; the first call here also creates the queue and its thread.
        bKeepAliveEnabled = _bKeepAlive;

        if ( bKeepAliveEnabled )
        {
            KeepAliveQueue.getInstance().addElement( this );
        }
        else
        {
            KeepAliveQueue.getInstance().removeElement( this );
        }
    }


    public boolean  getKeepAliveEnabled()
    {
        return  bKeepAliveEnabled;
    }
    
    
    public int[]  getConnectionStack()
    {
        int[] s = new int[1];
        s[0] = 257;
        return s;
    }
    

    /**
     * Returns null instead of throwing when the local host name cannot be resolved.
     */
    public InetAddress  getLocalAddress()
    {
        try
        {
            return  InetAddress.getLocalHost();
        }
        catch ( Exception e )
        {
            return  null;
        }
    }
    
    public int  getLocalPort()
        throws SPCommException
    {
        return  IPMILanBase.getLocalIPMIPort();
    }
    
    public int  getSecurityAlgorithm()
    {
        // An auth type of 2 yields 1, and every other value yields 2.
        if ( ipmiConnection.getAuthType() == 2 )
        {
            return 1;
        }
        else if ( ipmiConnection.getAuthType() == 2 )
        {
            return 0;
        }
        else
        {
            return 2;
        }
    }
    
    
    public InetAddress  getTargetAddress()
        throws SPCommException
    {
        // The connection is created by logon or openSessionlessConnection and is not cleared by
        // logoff, so after logoff these getters still report the last target.
        if ( ipmiConnection == null )
        {
            throw new CommSessionStateException("Unconnected");
        }

        return  ipmiConnection.getAddress();
    }
    

    public int  getTargetPort()
        throws SPCommException
    {
        if ( ipmiConnection == null )
        {
            throw new CommSessionStateException("Unconnected");
        }
        
        return  ipmiConnection.getPort();
    }
    
    
    public int  getSecurityCategory()
    {
        return 0;
    }
    
    
    //// INNER CLASSES ////
    
    protected static class KeepAliveQueue implements Runnable
    {
        ////   CONSTRUCTORS   ////

        private KeepAliveQueue()
        {
            // The singleton starts its own thread when it is created; as a daemon thread it does
            // not keep the JVM running.
            Thread  keepAliveThread = new Thread( this );
            keepAliveThread.setDaemon( true );
            keepAliveThread.start();
            ASMLog.verbose.println( "LIB - COMM.IPMI -- KeepAliveQueue.KeepAliveQueue() enter" );
        }


        ////   PUBLIC INTERFACE   ////

        public static KeepAliveQueue  getInstance()
        {
            // Created lazily on the first add or remove, which includes a logoff with keep-alive
            // enabled.
            if ( instance ==  null )
            {
              instance = new KeepAliveQueue();
            }
            return  instance;
        }


        public void  addElement( LANBase session )
        {
            // Shares the lock with run, so this blocks while a keep-alive pass is in progress.
            synchronized ( semaphore )
            {
                 elements.add( session );
            }
        }


        public void  removeElement( LANBase session )
        {
            synchronized ( semaphore )
            {
                 elements.remove( session );
            }
        }


        /**
         * Loops for the life of the process, calling testConnection on each registered instance
         * after every wait. The pass runs while holding semaphore, so the list cannot change under
         * the iterator.
         */
        public void  run()
        {
            String  logPrefix = "LIB - COMM.IPMI -- KeepAliveQueue.run()";

            while ( true )
            {
                synchronized ( semaphore )
                {
                    try
                    {
                        // Waits up to KeepAliveInterval milliseconds, releasing the lock
                        // meanwhile; with an interval of 0 it waits until notified, and an
                        // interrupt just starts the next pass early.
                        semaphore.wait( KeepAliveInterval );
                    }
                    catch ( InterruptedException ie )
                    {
                    }
                    
                    Iterator    iter = elements.iterator();
                    while ( iter.hasNext() )
                    {
                        LANBase obj = (LANBase)iter.next();
                        obj.testConnection(); 
                        
                        if ( ASMLog.getVerboseEnabled() )
                        {
                            ASMLog.verbose.println( logPrefix + " @ " + obj );
                        }
                    }
                }
            }
        }


        ////   DATA   ////

        private Object  semaphore = new Object();
        private List  elements = new LinkedList();
        private static KeepAliveQueue  instance = null;        
    }


    /**
     * Only CommTimeoutException causes another try; any other SPException propagates at once, and
     * null is returned when every try timed out.
     */
    protected IPMIResponse  deliverRequest( IPMIRequest _request )
        throws SPException
    {
        IPMIResponse resp = null;     

        // Total sends are one plus the larger retry count: with retryCount 1 and a request count
        // of 3, up to 4 sends.
        int totalTries = ( retryCount > _request.getRetryCount() ? retryCount : _request.getRetryCount() );
        totalTries++;

        for ( int i = 0; i < totalTries; i++ )
        {
            try
            {
                // got a result ...
                resp = base.sendCommand( _request );
                break;
            }
            catch ( CommTimeoutException e )
            {
                // didn't get a result ... try again
            }
        }
        return  resp;
    }

    
    /**
     * Closes and then reopens the session with the same connection object; a failed close is
     * logged and ignored so the reopen still runs, while a failed open throws to the caller.
     */
    protected void  reconnect()
        throws SPException
    {
        String  logPrefix = "LIB - IPMI.COMM -- LANBase.reconnect()";        
        boolean newConnection = true;
        
        try
        {
            base.closeConnection();
        }
        catch ( SPException e )
        {
            ASMLog.error.println( "LIB - IPMI.COMM -- LANBase.reconnect() Close session failed." );
        }

        base.openConnection( ipmiConnection );
    }


    public String  toString()
    {
        // Used in the keep-alive thread's log lines to identify the instance by host.
        StringBuffer    sb = new StringBuffer( "LIB - COMM.IPMI -- LanBase -->" );
        sb.append( hostname );
        return  sb.toString();
    }


    ////   DATA   ////

    protected String  hostname = null;
    protected String  userid = "";
    protected String  password = "";
    boolean bKeepAliveEnabled = false;

    protected IPMIConnection  ipmiConnection = null;
    protected boolean  sessionlessConnection = false;
    protected IPMILanBase  base = null;
    /**
     * Copied from the class-wide default when the instance is built; later changes to the default
     * do not reach existing instances.
     */
    protected int  retryCount = activeDefaultRetry;

    protected Object  accessLock = new Object();  // serializes request delivery

    protected static final String  logPrefix = "LIB - IPMI.COMM -- LANBase";
    public static final int  TIMEOUT_INFINITE = 0;
    public static final int  TIMEOUT_DEFAULT = 10000;
    /**
     * Passed to each new transport at construction; may be replaced once by the ipmi.timeout
     * property.
     */
    protected static int  activeDefaultTimeout = TIMEOUT_DEFAULT;
    public static final int  RETRY_DEFAULT = 1;
    protected static int  activeDefaultRetry = RETRY_DEFAULT;
    /**
     * Milliseconds between keep-alive passes, from the ipmi.keepalive property when present.
     */
    protected static int  KeepAliveInterval = 45000;
    
    // is debugDump source being used?
    public static boolean  DEBUG_DUMP = true;

    /**
     * Properties are parsed in order keep-alive, timeout, retry; a non-numeric value makes
     * parseInt throw, and the catch keeps what was parsed before it. Example: a bad ipmi.timeout
     * leaves the keep-alive value applied and both timeout and retry at their defaults.
     */
    static
    {   
        try
        {
            String  tempKAI = SPProperties.getProperty( "ipmi.keepalive" );
            String  tempTO = SPProperties.getProperty( "ipmi.timeout" );
            String  tempRC = SPProperties.getProperty( "ipmi.retrycount" );
            if ( tempKAI != null )
            {
                KeepAliveInterval = Integer.parseInt( tempKAI );
            }
            if ( tempTO != null )
            {
                activeDefaultTimeout =Integer.parseInt( tempTO );
            }
            if ( tempRC != null )
            {
                activeDefaultRetry = Integer.parseInt( tempRC );
            }
    
            if ( ASMLog.getVerboseEnabled() )
            {
                ASMLog.verbose.println( 
                         "LIB - COMM.IPMI -- LanBase.<static>\n\tKeep-alive-interval = " + KeepAliveInterval 
                                                   + "\n\tDefaultTimeout = " + activeDefaultTimeout 
                                                   + "\n\tDefaultRetry = " + activeDefaultRetry 
                         );
            }
        }
        catch ( Exception e )
        {
            ASMLog.error.println( "LIB - COMM.IPMI -- LanBase.<static> "
                                                + "Failed to load keep-alive definition " + e );
        }
    }
}
