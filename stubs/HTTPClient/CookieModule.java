/*
 * Stand-in for the HTTPClient library's CookieModule (the library is not part
 * of this project): the process-wide cookie policy, handed on to the JDK's
 * default CookieHandler, which HttpURLConnection uses.
 */
package HTTPClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class CookieModule
{
  /** Sets the policy for cookies of every connection; null accepts all cookies without asking. */
  public static void setCookiePolicyHandler(CookiePolicy policy)
  {
    CookieHandler.setDefault(new CookieManager(null, policy == null ? CookiePolicy.ACCEPT_ALL : policy));
  }
}
