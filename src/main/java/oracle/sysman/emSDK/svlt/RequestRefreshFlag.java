package oracle.sysman.emSDK.svlt;

/**
 * Whether the metrics read while handling the current request are to be
 * collected afresh rather than taken from the agent's cache. There is one
 * flag per thread, false until set.
 */
public class RequestRefreshFlag
{
  /**
   * Nothing here resets or removes the flag, so a reused thread keeps the value an earlier request
   * set.
   */
  private static final ThreadLocal<RequestRefreshFlag> s_flags =
    ThreadLocal.withInitial(RequestRefreshFlag::new);

  private boolean m_refresh;

  /**
   * Returns the current thread's flag.
   */
  public static RequestRefreshFlag getInstance()
  {
    return s_flags.get();
  }

  public boolean getRefreshFlag()
  {
    return m_refresh;
  }

  public void setRefreshFlag(boolean refresh)
  {
    m_refresh = refresh;
  }
}
