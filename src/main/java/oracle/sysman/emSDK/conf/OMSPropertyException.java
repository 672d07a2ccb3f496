package oracle.sysman.emSDK.conf;

/********************************************************************
 * Class OMSPropertyException:-
 * Signals an error while reading or writing OMS properties
 * through an MBean server.
 *******************************************************************/
public class OMSPropertyException extends Exception 
{
	/**
	 * m_errorCode : Error Code 
	 */								
	private int m_errorCode;

	/**
	 * m_rootException
	 */
	private Exception m_rootException;
	
	
	/**
	 * Constants, representing Error Codes.
	 */
	public static final int INVALID_PROPERTY_CATEGORY	=	1;
	/**
	 * The codes run from 1 to 6; 0 means that no code was set.
	 */
	public static final int BAD_MBEAN_SERVER_URL	    = 	2;
	public static final int COULD_NOT_CONNECT			=	3;
	public static final int BAD_MBEAN_NAME			    = 	4;
	public static final int ERROR_READING_MBEAN		    = 	5;
	public static final int ERROR_WRITING_MBEAN		    = 	6;
	
	/**
	 * Constructor 1
	 */
	public OMSPropertyException(String msg, int errCode)
	{
		super(msg);
		m_errorCode 	=	errCode;
	}

	/**
	 * method 01 - Returns the Error code.
	 */
	public int getErrorCode()
	{
		return m_errorCode;
	}

	/**
	 * Constructor 2
	 */
	public OMSPropertyException(int errCode, Exception rootException)
	{
		// No message is passed to super, so getMessage() returns null; use getErrorCode() instead.
		m_errorCode			= 	errCode;
		m_rootException 	=	rootException;
	}
	
	/**
	 * Constructor 3
	 */
	public OMSPropertyException(String errMsg, int errCode, Exception rootException)
	{
		// The root exception is stored only in this field, not as the Throwable cause, so
		// getCause() returns null.
		super(errMsg);
		m_errorCode			=	errCode;
		m_rootException		=	rootException;
	}
	
	/**
	 * Method 02- getRootException()
	 */
	public Exception getRootException()
	{
		return m_rootException;
	}
}
