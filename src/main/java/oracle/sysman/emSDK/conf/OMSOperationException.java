/*
 * Reports a failed OMS operation as an integer error code, one of the constants below, with an
 * optional message and an optional root exception. Callers read these back through getErrorCode
 * and getRootException.
 */
package oracle.sysman.emSDK.conf;

public class OMSOperationException extends Exception {
	/**
	 * m_errorCode : Error Code */
	private int m_errorCode;


	/** m_rootException */
	private Exception m_rootException;

	/**
	 * Constants, representing Error Codes. */
	public static final int NULL_ORACLE_OR_INSTANCE_HOME = 1;
	/**
	 * Codes run 1 through 9. Names shared with OMSInitException carry different numbers here;
	 * MALFORMED_OBJECT_NAME is 2 here but 3 there.
	 */
	public static final int MALFORMED_OBJECT_NAME = 2;
	public static final int MBEAN_ERROR = 3;
	public static final int INSTANCE_NOT_FOUND_ERROR = 4;
	public static final int IO_ERROR = 5;
	public static final int MALFORMED_URL_ERROR = 6;
	public static final int FILE_NOT_FOUND_ERROR = 7;
	public static final int UNSUPPORTED_PROTOCOL = 8;
	public static final int MODULE_ERROR = 9;

	/** Constructor 1 */
	public OMSOperationException(String msg, int errCode) {
		super(msg);
		m_errorCode = errCode;
	}

	/** method 01 - Returns the Error code. */
	public int getErrorCode() {
		return m_errorCode;
	}

	/** Constructor 2 */
	public OMSOperationException(int errCode, Exception rootException) {
		// No message is passed to super, so getMessage returns null.
		m_errorCode = errCode;
		m_rootException = rootException;
	}

    /**
     * Constructor 3
     */
    public OMSOperationException(Exception rootException)
    {
        // The error code keeps its default of 0, which matches none of the constants.
        m_rootException     =   rootException;
    }

	/** Constructor 4 */
	public OMSOperationException(String errMsg, int errCode,
			Exception rootException) {
		super(errMsg);
		m_errorCode = errCode;
		m_rootException = rootException;
	}

	/** Method 02- getRootException() */
	public Exception getRootException() {
		return m_rootException;
	}

}
