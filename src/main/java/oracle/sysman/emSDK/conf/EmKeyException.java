package oracle.sysman.emSDK.conf;

/********************************************************************
 * Class EmKeyException:-
 * Used to check if the EMkey in files match the Repository value
 *******************************************************************/

  public class EmKeyException extends Exception
  {
          /**
           * m_errorCode : Error Code
           */
          private int m_errorCode = EMKEY_ERROR;

          /**
           * Constants on the various error conditions
           */

          public static final int EM_KEY_MISSING_ERR_CODE = 20248;
          /**
           * The two error codes above and the status values below all share the single m_errorCode
           * field.
           */
          public static final int EM_KEY_INVALID_ERR_CODE = 20249;
		  
		  public static final int EMKEY_OK = 0;
		  public static final int EMKEY_FOUND_IN_REPOS = 1;
		  public static final int EMKEY_NOT_FOUND_IN_REPOS = 2;
		  public static final int EMKEY_DOES_NOT_MATCH_REPOS_VERIFIER = 3;
		  public static final int EMKEY_FILE_ERROR = 4;
		  public static final int EMKEY_IN_FILES_IS_INVALID = 5;
		  public static final int EMKEY_ERROR = 6;


          /**
           * Constructor 1
           */
          public EmKeyException(String msg, int errorCode)
          {
                  // This overwrites the EMKEY_ERROR default set at the field, so EMKEY_ERROR is
                  // the code only when a subclass or later code does not set one.
                  super(msg);
                  m_errorCode = errorCode;

          }

          /**
           * method 01 - Returns the Error code.
           */
          public int getErrorCode()
          {
                  return m_errorCode;
          }


  }
