/*
 * Reads and writes a blade's text id over the Hawk session. setTextId writes a fixed-length,
 * zero-padded name field with a VPD write request, and getTextId reads the system name from a
 * blade descriptor reply. Numeric ids are not supported and throw CmdUnsupportedException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVPDWriteRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgBladeDescriptorResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSvcProcIdProvider;

public class BladeRunnerSvcProcIdProvider extends HawkSvcProcIdProvider {

    public BladeRunnerSvcProcIdProvider(CommSession _session) {
        super(_session);
    }

    /**
     * Always returns 16; setTextId checks length against the request's field length, not against
     * this value.
     */
    public int textIdMaxLength() {
        return 16;
    }

    public boolean setTextId(String id) throws SPException {
        // set the system name for bladeRunner

        byte[] idBytes = new byte[MsgVPDWriteRequest.FIELD_HAWK_NAME.fieldLength];

        // Encodes with the platform default charset, so the length check counts bytes rather than
        // characters; a null id throws NullPointerException.
        byte[] tempBytes = id.getBytes();
        
        // A name exactly the field length is accepted with no terminating zero, and one byte more
        // throws DataInvalidException.
        if ( tempBytes.length > idBytes.length )
            throw new DataInvalidException("Text ID String has invalid length.");

        System.arraycopy(tempBytes,0,idBytes,0,tempBytes.length);
        
        String filler = new String( "\0" );
        
        // Sets every byte after the copied name to 0; for example, a 6-byte name leaves byte 6
        // onward zero.
        for (int i = id.getBytes().length; i < idBytes.length; i++)
            idBytes[i] = filler.getBytes()[0];
            
        base.sendCommand( new MsgVPDWriteRequest(MsgVPDWriteRequest.FIELD_HAWK_NAME, idBytes ) );
        // The reply is not inspected, and true is returned whenever sendCommand returns.
        return true;
    }
    
    public String getTextId() throws SPException {
        // getTextID for bladeRunner

        MsgBladeDescriptorResponse descriptor_response =
            session.cmdHelper.getMsgBladeDescriptorResponse();
        // With the BladeRunnerCmdHelper that the factory installs, each call sends a new
        // descriptor request.
        return descriptor_response.getSystemName();
    }
    
    public String getNumericId() throws SPException {
        // throw exception...command not supported
        throw new CmdUnsupportedException();        
    }
    
    public boolean setNumericId(String id) throws SPException {
        // throw exception...command not supported        
        throw new CmdUnsupportedException();
    }
}
