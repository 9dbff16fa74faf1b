package com.ibm.sysmgt.lib.comm;

/**
 * Empty interface that indicates that an object is a 
 * client of the comm sub system.
 *
 */
public interface SPCommClient
{
}
