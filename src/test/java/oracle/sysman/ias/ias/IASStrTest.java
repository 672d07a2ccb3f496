package oracle.sysman.ias.ias;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.BeforeClass;
import org.junit.Test;

public class IASStrTest
{
  @BeforeClass
  public static void german()
  {
    // IASStr loads its bundle once, for the default locale; each test class
    // runs in a JVM of its own.
    Locale.setDefault(Locale.GERMANY);
  }

  @Test
  public void localizedTextsAndMissingKey()
  {
    assertEquals("Hochgefahren", IASStr.getMessage("UP_TEXT"));
    assertEquals("a: b", IASStr.formatMessage("5001", new Object[] { "a", "b" }));
    // A missing key is expected to come back as the key itself, not to throw.
    assertEquals("NO_SUCH_KEY", IASStr.getMessage("NO_SUCH_KEY"));
    // Reads the English bundle directly, since the default locale is German here.
    ResourceBundle en = ResourceBundle.getBundle(IASMsg.class.getName(), Locale.ENGLISH);
    assertEquals("Down", en.getString("DOWN_TEXT"));
  }
}
