/*
 * Builds a request carrying one alert ID byte; flattenCommandData allocates a new one-byte array
 * and writes the ID held at call time, so a later setAlertID shows up on the next flatten.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class AlertInformationAcknowledgement
    extends HawkCmd 
{ 

    protected byte alertId;

    public AlertInformationAcknowledgement(byte alert_id)
        {
        super();
        setAlertID(alert_id);
        setCmdLength((byte) 2);
        // Same type byte as AlertInformationRequest, told apart here by response type 1 and a
        // cleared read flag.
        setCmdType((byte) 0xA1);
        setResponseType((byte) 1);
        setIsReadFlag(false);
        }

    public byte[] flattenCommandData()
        {
        _cmd_data    = new byte [1];
        _cmd_data[0] = getAlertID();
        return _cmd_data;
        }

    public byte getAlertID()
        {
        return alertId;
        }

    public void setAlertID(byte alert_id)
        {
        alertId = alert_id;
        }

}
