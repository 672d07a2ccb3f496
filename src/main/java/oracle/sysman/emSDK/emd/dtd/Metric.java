package oracle.sysman.emSDK.emd.dtd;

import java.util.Arrays;

/**
 * Metric helpers: the ids of the column value types.
 */
public class Metric
{
  private static final String[] s_typeNames = {"NUMBER", "STRING"};

  /**
   * Returns the id of a value type name such as "STRING", or -1 for an
   * unknown name.
   */
  public static int getTypeId(String typeName)
  {
    // The id is the position in s_typeNames, so NUMBER is 0 and STRING is 1. Matching is
    // case-sensitive.
    return Arrays.asList(s_typeNames).indexOf(typeName);
  }
}
