/*
 * Marker type with no members; ASF2Base accepts only the ASF2Connection kind.
 */
package com.ibm.sysmgt.lib.comm.rmcp;

public interface DataConnection {

}
