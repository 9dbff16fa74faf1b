package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.exception.SPCommException;

import java.net.InetAddress;

/** 
           Interface for communicating with any management controller
    that can be connected via a network.
 */
public interface NetworkBase {

   /** security parameters - Category 0 (none) */
   int SEC_CAT_NONE = 0;

   /** security parameters - Category 1 (SSL) */
   int SEC_CAT_SSL = 1;

   /** security parameters - HASH_MD2 algorithm */
   int SEC_ALGORITHM_HASH_MD2 = 0;

   /** security parameters - HASH_MD5 algorithm */
   int SEC_ALGORITHM_HASH_MD5 = 1;

   /** security parameters - clear text algorithm */
   int SEC_ALGORITHM_CLEAR = 2;
   
   /**
    * Get the Local IP Address. This is the IP address from which communications with the 
    * management controller originate.
    */
   InetAddress getLocalAddress() throws SPCommException;

   /**
    * Get the Local IP port.
    */
   int getLocalPort() throws SPCommException;
   
   /**
    * Get the Target IP Address. This is the IP address with which communications with the 
    * management controller target. (The management controller's IP address)
    */
   InetAddress getTargetAddress() throws SPCommException;

   /**
    * Get the Target IP port.
    */
   int getTargetPort() throws SPCommException;

   /* security parameter
    * The category id is a hint as to the purpose of the protocol */
   public int getSecurityCategory();

   /* security parameter */
   public int getSecurityAlgorithm();

}
