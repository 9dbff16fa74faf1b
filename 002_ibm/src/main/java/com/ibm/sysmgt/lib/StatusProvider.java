package com.ibm.sysmgt.lib;

import java.util.Vector;

/**
 * StatusProvider Interface
 *
 * This interface is used to implement the capability to query a provider in some
 * way, and populate the specified vector with the results .
 */
public interface StatusProvider {
   /**
    * Add the result of some check to the specified result.
    *
    * @param result Vector which results are appended to.
    */
  public void addStatus(Vector result);
}
