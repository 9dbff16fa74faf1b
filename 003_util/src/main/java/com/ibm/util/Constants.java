package com.ibm.util;

/**
 *  Common interface of the com.ibm.util value classes (BigInt, Buffer);
 *  it declares no members.
 */
public interface Constants {
}
