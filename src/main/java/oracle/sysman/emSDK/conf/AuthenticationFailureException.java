package oracle.sysman.emSDK.conf;

/********************************************************************
 * Class AuthenticationFailureException:-
 * This class is used by the 'getOMS()' and 'getAllOMS()' Methods of
 * EnterpriseManager Class, in SDK.
 *******************************************************************/
public class AuthenticationFailureException extends Exception 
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
	public static final int NULL_JMX_CONNECTION			=	1;
	public static final int CONNECTION_REFUSED			= 	2;
	
	/**
	 * Constructor 1
	 */
	public AuthenticationFailureException(String msg, int errCode)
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
	public AuthenticationFailureException(int errCode, Exception rootException)
	{
		// No message is passed to super here, so getMessage() returns null; callers read the cause
		// through getErrorCode() and getRootException().
		m_errorCode			= 	errCode;
		m_rootException 	=	rootException;
	}
	
	/**
	 * Constructor 3
	 */
	public AuthenticationFailureException(String errMsg, int errCode, Exception rootException)
	{
		// The root exception is kept in its own field and is not passed to super, so getCause()
		// does not return it.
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
