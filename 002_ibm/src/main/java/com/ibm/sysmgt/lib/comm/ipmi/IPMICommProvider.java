package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Classes that implement IPMICommProvider are usually
 * going to be something like an IPMI gateway (for downstream systems)
 * that use an IPMI driver, or a terminal server component, or some
 * single IPMI component that wants to dispatch a bunch of requests
 * to some location.
 */
public interface IPMICommProvider extends CommProvider {
    /**
     * Send one request to the parent component
     */
    IPMIResponse sendRequest(IPMIRequest req) throws SPException;
    /**
     * Send some requests to the parent component. The implementation
     * must guarantee that the responses array corresponds exactly
     * with what's in the request array. If a request failed, the
     * response should be null.
     * The exceptions will be returned in exceptions[], a SPException []
     * of the same size as the request.
     * If there is no failure on the given index, then the exception
     * element will be null.
     * If there is a failure, then responses[i] will be null, and
     * exceptions[i] will be non-null.
     */
    IPMIResponse[] sendRequest(IPMIRequest[] reqqueue, SPException[] exceptions);

    /**
     * Providers may ignore this; callers should read getKeepAliveEnabled instead of assuming the
     * setting took effect.
     */
    public void setKeepAliveEnabled(boolean _bKeepAlive);
    
    public boolean getKeepAliveEnabled();
}
