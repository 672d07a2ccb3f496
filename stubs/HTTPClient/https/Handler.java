/*
 * Stand-in for the HTTPClient library's https protocol handler (the library is
 * not part of this project): opens https URLs through the JDK's own handler.
 */
package HTTPClient.https;

public class Handler extends HTTPClient.http.Handler
{
}
