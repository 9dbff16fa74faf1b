/*
 * Holds the build string and build date constants that AsmlibraryVersion reads.
 */
package com.ibm.util.version;

public class BuildVersion {
	public static final String ASMLIB_BUILD_STRING = "Private(BLD6AA10)";
	public static final String ASMLIB_BUILD_DATE = "";
}
