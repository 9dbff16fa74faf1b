package com.ibm.sysmgt.lib.libconfig;

import com.ibm.sysmgt.lib.exception.SPException;

import java.security.cert.Certificate;

/**
 * The provider handles the MP's self-signed SSL certificate.
 */
public interface SSLConfigProviderInterface{

	/**
	 * Generates a self-signed certificate through a call to
	 * the provider object.
	 * @return true if successful, false if not
	 */
	public boolean generateSelfSignedCertificate() throws SPException;

	/**
	 * Gets the self-signed certificate through a call to
	 * the provider object.
	 * @return Certificate - it returns the certificate 
	 */
	public Certificate getSelfSignedCertificate() throws SPException;

	/**
	 * Gets the certificate type through a call to
	 * the provider object.
	 * @return int - it returns the certificate type	
	 */
	public int getCertificateType() throws SPException;
}
