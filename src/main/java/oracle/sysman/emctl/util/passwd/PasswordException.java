package oracle.sysman.emctl.util.passwd;

/**
 * Signals that a password could not be obtained or used.
 */
public class PasswordException extends Exception
{
}
