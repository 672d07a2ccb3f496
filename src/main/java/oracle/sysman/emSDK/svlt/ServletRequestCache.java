package oracle.sysman.emSDK.svlt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.sysman.emSDK.emd.comm.CommException;
import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.emSDK.emd.comm.NoSuchTargetException;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;

/**
 * Targets looked up from the local agent while handling a request, kept per
 * thread so that each is asked for once.
 */
public class ServletRequestCache
{
  /**
   * Never cleared here, so entries live as long as the thread and carry over to its next request.
   */
  private static final ThreadLocal<Map<List<String>, TargetInstance>> s_targets =
    ThreadLocal.withInitial(HashMap::new);

  /**
   * Returns the target of this name and type, from the cache or else from the
   * local agent.
   */
  public static TargetInstance getTargetFromRequest(String targetName, String targetType)
    throws CommException, NoSuchTargetException
  {
    // Type first, then name; a List compares by content, so equal pairs find the same entry.
    List<String> key = Arrays.asList(targetType, targetName);
    TargetInstance target = s_targets.get().get(key);
    if (target == null)
    {
      target = EMDClient.getLocalInstance().getTarget(targetType, targetName);
      s_targets.get().put(key, target);
    }
    return target;
  }
}
