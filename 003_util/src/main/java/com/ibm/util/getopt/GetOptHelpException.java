package com.ibm.util.getopt;

/**
 * The exception which is thrown when a help or usage text is requested.
 */

class GetOptHelpException extends GetOptException {
    boolean flag = false;          // if <true> print long message
    ArgEater argEater = null;
    String message = null;

    GetOptHelpException(boolean flag) {
	this.flag = flag;
    }
    GetOptHelpException(boolean flag, ArgEater argEater, String message) {
	this.flag = flag;
	this.argEater = argEater;
	this.message = message;
    }

}
