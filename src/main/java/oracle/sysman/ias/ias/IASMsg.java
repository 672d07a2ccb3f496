package oracle.sysman.ias.ias;

import java.util.ListResourceBundle;

/**
 * Base (English) message bundle for the application server pages. The
 * translated bundles IASMsg_de, IASMsg_it, IASMsg_pt_BR and IASMsg_zh_TW are
 * found by the ResourceBundle lookup under their locale suffixes; a key they
 * lack falls back to this table.
 */
public class IASMsg extends ListResourceBundle
{
  /**
   * Each row pairs a lookup key with its English text; a translated bundle overrides a row by
   * using the same key.
   */
  static final Object[][] contents =
  {
    { "UP_TEXT",      "Up" },
    { "DOWN_TEXT",    "Down" },
    { "UNKNOWN_TEXT", "Unknown" },
  };

  /**
   * Returns the English message table.
   */
  protected Object[][] getContents()
  {
    return contents;
  }
}
