/*
 * Checks the EMServiceUtil registry: services are created by class name and initialised, and one
 * whose init throws is not registered. A second service under a used name is refused. Cleanup
 * destroys services newest first and empties the registry. The nested services record each
 * lifecycle call in a shared list, and the test compares that list with the expected order.
 */
package oracle.sysman.emSDK.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EMServiceUtilTest
{
  /**
   * Static so the nested service classes can append to it; it holds init and destroy calls in the
   * order they happen.
   */
  static final List<String> s_events = new ArrayList<String>();

  public static class First implements EMService
  {
    public void init() { s_events.add("init first"); }
    public void destroy() { s_events.add("destroy first"); }
  }

  public static class Second implements EMService
  {
    public void init() { s_events.add("init second"); }
    public void destroy() { s_events.add("destroy second"); }
  }

  /**
   * Its init throws, so the registry must leave it out; its destroy is never expected in the event
   * list.
   */
  public static class Failing implements EMService
  {
    public void init() throws Exception { throw new Exception("no start"); }
    public void destroy() { }
  }

  @Test
  public void registryInitsRefusesDuplicatesAndDestroysNewestFirst()
  {
    EMServiceUtil.initService("first", First.class.getName());
    EMServiceUtil.initService("second", Second.class.getName());
    // The failure does not reach the caller; the test carries on and checks that the name stays
    // unset.
    EMServiceUtil.initService("failing", Failing.class.getName());
    assertTrue(EMServiceUtil.getEMService("first") instanceof First);
    assertNull(EMServiceUtil.getEMService("failing"));
    try
    {
      // Refused while "first" is still registered, even though the instance is of a different
      // class.
      EMServiceUtil.setEMService("first", new Second());
      fail("a second service under one name was accepted");
    }
    catch (IllegalArgumentException e)
    {
      assertEquals("Service already exists: first", e.getMessage());
    }
    // After cleanup, lookups by any earlier name return null.
    EMServiceUtil.cleanupServices();
    assertNull(EMServiceUtil.getEMService("first"));
    // Destroy runs in reverse order of init: second before first.
    assertEquals("[init first, init second, destroy second, destroy first]",
                 s_events.toString());
  }
}
