package com.ibm.sysmgt.lib.exception;

/**
 * The session state exception.
 */
public class CommSessionStateException extends SPCommException {
    /**
     *  Reason Code : Session was not opened.
     */
    public static final int REASON_CODE_UNOPENED = 0;

    /**
     *  Reason Code : Session is already open
     */
    public static final int REASON_CODE_ALREADY_OPENED = 1;

    /**
     *  Reason Code : Session is closed
     */
    public static final int REASON_CODE_CLOSED = 2;

    /**
     *  Reason Code : Bad state
     */
    public static final int REASON_CODE_BAD_STATE = 3;
            
    /**
     *  The reason why this CommSessionStateException has occurred. 
     */
    int reasonCode = REASON_CODE_BAD_STATE;

    /**
     * Constructs an CommSessionStateException with no detail message.
     */
    public CommSessionStateException() {
        // The reason code stays REASON_CODE_BAD_STATE when no code is given.
        super();
    }

    /**
     * Constructs an CommSessionStateException with the specified detail message.
     * @param   _detailString  the detail message.
     */
    public CommSessionStateException(String _detailString) {
        super(_detailString);
    }

    /**
     * Constructs an CommSessionStateException with the specified reason code.
     * @param   _reasonCode  the reason code
     */
    public CommSessionStateException(int _reasonCode) {
        // Any int is stored as given; the value is not checked against the REASON_CODE constants.
        super();
        reasonCode = _reasonCode;
    }

    /**
     * Constructs an CommSessionStateException with the specified detail message.
     * @param   _detailString  the detail message.
     * @param   _reasonCode  the reason code
     */
    public CommSessionStateException(String _detailString, int _reasonCode) {
        // The message and the reason code are set independently of each other; neither is derived
        // from the other.
        super(_detailString);
        reasonCode = _reasonCode;
    }
}
