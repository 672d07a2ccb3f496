package oracle.sysman.emSDK.emd.comm;

/**
 * Supplies what <code>EMDClient</code> needs for the handshake with an agent:
 * the client version, the agent's key and version, and a new key when the
 * agent refuses the one given.
 */
public interface HandshakeHost
{
  /** Returns the version of this client. */
  String getClientVersion();

  /** Records the version the agent at the URL answered with. */
  void setServerVersion(String emdUrl, String version);

  /** Returns the key to present to the agent at the URL. */
  String getServerKey(String emdUrl);

  /** Called once when the agent refused the key; returns the key to retry with. */
  String resolveKeyMismatch(String emdUrl);
}
