package oracle.sysman.emSDK.conf;

/********************************************************************
 * Class OMSInitException:-
 * This class is used by the 'getOMS()' and 'getAllOMS()' Methods of 
 * EnterpriseManager Class, in SDK.
 *******************************************************************/   
public class OMSInitException extends Exception 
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
	public static final int NULL_ORACLE_OR_INSTANCE_HOME	=	1;
	/**
	 * The error codes are per class; the same number means different things in
	 * OMSOperationException and OMSPropertyException.
	 */
	public static final int OMS_NOT_EXISTS_ERROR			= 	2;
	public static final int MALFORMED_OBJECT_NAME			= 	3;
	public static final int MBEAN_ERROR			            = 	4;
	public static final int INSTANCE_NOT_FOUND_ERROR		= 	5;
	public static final int IO_ERROR			            = 	6;
	public static final int FILE_NOT_FOUND_ERROR            =   7;
		
	/**
	 * Constructor 1
	 */
	public OMSInitException(String msg, int errCode)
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
	public OMSInitException(int errCode, Exception rootException)
	{
		// No message is passed to super, so getMessage() returns null for this constructor.
		m_errorCode			= 	errCode;
		m_rootException 	=	rootException;
	}
	
   /**
     * Constructor 3
     */
    public OMSInitException(Exception rootException)
    {
        // The error code is left at its default of 0, which matches none of the constants above.
        m_rootException     =   rootException;
    }

	/**
	 * Constructor 4
	 */
	public OMSInitException(String errMsg, int errCode, Exception rootException)
	{
		// The root exception stays in m_rootException only and is not set as the Throwable cause.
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
