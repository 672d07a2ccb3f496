package oracle.sysman.emctl.util.passwd;

/**
 * Holds a secret (a password or a key) as characters, so that callers can
 * hand it on without making it a String first.
 */
public class Password
{
  private char[] m_password;

  /**
   * Creates a holder for the given characters.
   */
  public Password(char[] password)
  {
    // Keeps the caller's array itself, so clearing that array afterwards also clears this holder's
    // secret.
    m_password = password;
  }

  /**
   * Returns the secret's characters.
   */
  public char[] getPassword()
  {
    return m_password;
  }
}
