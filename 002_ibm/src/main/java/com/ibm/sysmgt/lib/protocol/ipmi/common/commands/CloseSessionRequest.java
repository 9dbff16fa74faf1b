package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

/** 
 * Creates an IPMI close session request
 * when instantiated with a session ID.
 */
public class CloseSessionRequest extends IPMIRequest
{
  
  
protected int sessionID = 0;
  
  /**
   * The session ID is sent as four bytes.
   */
  protected static final int LENGTH = 4;
  
  
    public CloseSessionRequest( int _sessionID )
    {
       super(
             (byte) 6,
             (byte) 0,
             (byte) 60);
       sessionID = _sessionID;
    } 
  
  /////////////////////
  /////  abstract funcs from IPMIRequest
  
    public int getDataLength()
    {
        return LENGTH;
    }

    
    public void fillInData(byte[] data, int offset)
    {
      // Writes all four bytes of the session ID in the helper's little-endian byte order.
      IntelByteBuffer.WriteLONG(data, sessionID, offset);    
    }
  
    
    
    
}
