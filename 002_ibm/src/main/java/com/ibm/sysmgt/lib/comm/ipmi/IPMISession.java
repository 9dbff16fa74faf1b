package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.util.Arrays;

public class IPMISession
{
    /**
     * Maps an authentication type byte to its generator; 0, 2 and 4 are supported, 1, 3 and 5
     * throw CmdUnsupportedException, and any other value throws DataInvalidException.
     */
    public static AuthCodeGenerator  getAuthGenerator( byte _authType )
        throws CmdUnsupportedException, DataInvalidException
    {
        switch ( _authType )
        {
            case 0:
                return new AuthCodeGenNone();
    
            case 1:
                throw new CmdUnsupportedException( "AuthCodeGenerator not implemented" );
    
            case 2:
                return new AuthCodeGenMD5();
    
            case 3:
            case 5:
                throw new CmdUnsupportedException( "AuthCodeGenerator not implemented" );

            case 4:
                return new AuthCodeGenStraight();

            default:
                throw new DataInvalidException( "unknown authentication type" );
        }
    }


    /**
     * Returns false when a session not yet activated gets a packet of another session (a non-zero
     * session ID: the socket is shared by every session to that address), an activating or
     * authenticated session a packet with the wrong session ID, or an authenticated one an inbound
     * sequence number outside the window; the counter is left alone otherwise.
     */
    public boolean  validateSessionMatch( IPMISessionPacket _packet )
    {
        String  logPrefix = "LIB - IPMI.COMM -- IPMISession.validateSessionMatch()";

        switch ( sessionState )
        {
            case SESSION_STATE_UNAUTHENTICATED:
                // replies outside a session carry session ID 0
                if ( _packet.getSessionID() != 0 )
                    return  false;
                break;

            case SESSION_STATE_ACTIVATING:
            case SESSION_STATE_AUTHENTICATED:
                // make sure no one's trying to hijack our communication channel -- compare inbound session id ...
                if ( _packet.getSessionID() != sessionID )
                {
                    ASMLog.warning.println( logPrefix + " session ID mismatch... "
                        + "expected " + sessionID + ", got " + _packet.getSessionID() );
                    return  false;
                }
        
                // ... and sequence id to what we're looking for.  The Activate Session reply answers
                // a request sent outside the session's numbering, so counting starts with the first
                // reply in the session, which carries the initial outbound number we asked for; as
                // in IPMI v1.5, a number up to 8 ahead is accepted (sliding window)
                if ( sessionState == SESSION_STATE_AUTHENTICATED )
                {
                    long  ahead = _packet.getSessionSeqNum() - inSeqNum;
                    if ( ahead < 0 || ahead >= 8 )
                    {
                        ASMLog.warning.println( logPrefix + " mismatch sequence number... "
                            + "expected " + inSeqNum + ", got " + _packet.getSessionSeqNum() );
                        return  false;
                    }

                    // at this point, we've gotten something that looks right, so move the expected inbound sequence number past it
                    inSeqNum = (int) _packet.getSessionSeqNum() + 1;
                }
                break;
        }

        // made it this far without rejecting -- bail out a success
        return  true; 
    }


    /**
     * Needs an auth code generator to be set first; Arrays.equals also fails when only one side is
     * null or the lengths differ.
     */
    public boolean  validateAuthenticatedMessage( IPMISessionPacket _packet )
    {
        // check the authentication code
        byte[]  calculatedAuthCode = authCodeGenerator.getAuthCode( this, _packet );
        byte[]  providedAuthCode = _packet.getMessageAuthenticationCode();

        // both length and content have to match
        return ( Arrays.equals( calculatedAuthCode, providedAuthCode ) );
    }


    /**
     * The header fields have to be set before the auth code is generated, because the generator
     * reads this session and the packet it is given.
     */
    public void  fillInSessionHeader( IPMISessionPacket _packet )
    {
        if ( sessionState == SESSION_STATE_AUTHENTICATED )
        {
            // fill in the session header attributes so authentication works
            _packet.setAuthenticationType( authCodeGenerator.getAuthenticationType() );
            // Sends the current outSeqNum without advancing it; callers move it on with
            // advanceOutBoundSeqNum.
            _packet.setSessionSeqNum( outSeqNum );
            _packet.setSessionID( sessionID );

            // generate the ipmi message authentication code and stuff it into the packet
            byte[]  authcode = authCodeGenerator.getAuthCode( this, _packet );
            _packet.setMessageAuthenticationCode( authcode, 0, authcode.length );
        }

        else if ( sessionState == SESSION_STATE_ACTIVATING )
        {
            // fill in the session header attributes so authentication works
            _packet.setAuthenticationType( authCodeGenerator.getAuthenticationType() );
            _packet.setSessionSeqNum( 0 );                              // always 0 when first establishing the connection
            _packet.setSessionID( sessionID );

            // generate the ipmi message authentication code and stuff it into the packet
            byte[]  authcode = authCodeGenerator.getAuthCode( this, _packet );
            _packet.setMessageAuthenticationCode( authcode, 0, authcode.length );
        }

        else
        {
            // no session yet, so send without authentication
            _packet.setAuthenticationType( 0 );
            _packet.setSessionSeqNum( 0 );
            _packet.setSessionID( 0 );
        }
    }


    public void  setAuthCodeGenerator( AuthCodeGenerator _authCodeGenerator )
    {
        authCodeGenerator = _authCodeGenerator;
    }


    public AuthCodeGenerator  getAuthCodeGenerator()
    {
        return  authCodeGenerator;
    }


    /**
     * Throws NullPointerException if no generator has been set.
     */
    public byte  getAuthType()
    {
        return  authCodeGenerator.getAuthenticationType();
    }


    public byte  getPrivilegeLevel()
    {
        return  privilegeLevel;
    }


    public void  setPrivilegeLevel( byte _privilegeLevel )
    {
        privilegeLevel = _privilegeLevel;
    }


    public byte  getMaxPrivilegeLevel()
    {
        return  maxPrivilegeLevel;
    }


    public void  setMaxPrivilegeLevel( byte _maxPrivilegeLevel )
    {
        maxPrivilegeLevel = _maxPrivilegeLevel;
    }


    public void  setSessionID( int _sessionID )
    {
        sessionID = _sessionID;
    }


    public int  getSessionID()
    {
        return  sessionID;
    }


    /**
     * Reads at most 16 bytes, the size of the default password buffer.
     */
    public String  getPassword()
    {
        return  IntelByteBuffer.ReadASCIIZ( binaryPassword, 0, 16 );
    }


    /**
     * Writes into the existing buffer in place, so a password has to fit the buffer together with
     * its terminator.
     */
    public void  setPassword( String _password )
    {
        IntelByteBuffer.WriteASCIIZ( binaryPassword, _password, 0 );
    }


    public byte[]  getBinaryPassword()
    {
        return  binaryPassword;
    }


    /**
     * Replaces the buffer itself; later calls to getPassword and setPassword work on this array.
     */
    public void  setBinaryPassword( byte[] _binaryPassword )
    {
        binaryPassword = _binaryPassword;
    }


    /**
     * The outbound counter's accessors are synchronized so that concurrent senders see and advance
     * one consistent value.
     */
    public synchronized int  getOutboundSeqNum()
    {
        return  outSeqNum;
    }


    public synchronized void  setOutboundSeqNum( int _outSeqNum )
    {
        outSeqNum = _outSeqNum;
    }


    public void  setInboundSeqNum( int _inSeqNum )
    {
        inSeqNum = _inSeqNum;
    }


    public int  getInboundSeqNum()
    {
        return  inSeqNum;
    }


    public int  getSessionState()
    {
        return  sessionState;
    }


    public void  setSessionState( int _state )
    {
        sessionState = _state;
    }


    /**
     * Pre-increments, so from the initial 0 the first call returns 1.
     */
    public synchronized int  advanceOutBoundSeqNum()
    {
        return  ++outSeqNum;
    }


    ////   DATA   ////

    protected int  sessionState = SESSION_STATE_UNAUTHENTICATED;

    protected int  sessionID = 0;
    protected AuthCodeGenerator  authCodeGenerator = null;

    protected byte  privilegeLevel = 2;
    protected byte  maxPrivilegeLevel = 4;

    protected int  outSeqNum = 0;
    /**
     * Starts at 1, the first sequence number accepted once inbound checking begins.
     */
    protected int  inSeqNum = 1;

    /**
     * Sixteen bytes, the same as LENGTH_AUTH_CODE.
     */
    protected byte[]  binaryPassword = new byte[16];

    public final static int  LENGTH_SESSION_ID = 4;
    public final static int  LENGTH_AUTH_TYPE = 1;
    public final static int  LENGTH_SEQ_NUM = 4;
    public final static int  LENGTH_AUTH_CODE = 16;

    public static final int  SESSION_STATE_UNAUTHENTICATED = 0;
    public static final int  SESSION_STATE_ACTIVATING = 1;
    public static final int  SESSION_STATE_AUTHENTICATED = 2;
}
