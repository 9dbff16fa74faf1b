/*
 * Reports the build identifiers held as constants in BuildVersion, either raw or, for the version,
 * as an integer parsed from the build string.
 */
package com.ibm.util.version;

public class AsmlibraryVersion {

    public static int  getCurrentVersion()  {
        try {
            // Skips the leading prefix character; builds without a numeric number report 0.
            Integer ver = new Integer(BuildVersion.ASMLIB_BUILD_STRING.substring(1));
            return ver;
        } catch (NumberFormatException nfe) {
            // With the current build string, the text after its first character is not a number,
            // so this path returns 0.
            return 0;
        }
    }

    public static String getCompleteCurrentVersion() {
            return BuildVersion.ASMLIB_BUILD_STRING;
    }
    
    public static String getBuildDateString() {
        return BuildVersion.ASMLIB_BUILD_DATE;
    }
}
