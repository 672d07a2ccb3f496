/*
 * Checks FormatNumber's decimal and integer instances for grouping and decimal separators per
 * locale, the widening of fraction digits for small values, selectValue using the locale of a
 * RenderingContext, and the sample lines main prints for the US and German locales.
 */
package oracle.sysman.ias.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import oracle.cabo.ui.RenderingContext;
import oracle.sysman.TestHelper;

import org.junit.Test;

public class FormatNumberTest
{
  @Test
  public void mainPrintsNegativeMillionUnderNegativeNumbers() throws Exception
  {
    String out = TestHelper.capture(() -> FormatNumber.main(new String[0]))[0];
    assertTrue(out.contains("Testing Locale German (Germany)"));
    // The same negative million is printed with US separators and then, under the German locale,
    // with swapped ones.
    assertTrue(out.contains("millionMinus -1,000,000  -1,000,000.00"));
    assertTrue(out.contains("millionMinus -1.000.000  -1.000.000,00"));
  }

  @Test
  public void formatsByLocaleAndFractionPolicy()
  {
    FormatNumber dec = FormatNumber.getDefaultDecimalInstance();
    FormatNumber integer = FormatNumber.getDefaultIntegerInstance();
    assertEquals("1.234,50", dec.format(1234.5, Locale.GERMANY));
    // The integer instance rounds 1234.6 up to 1,235.
    assertEquals("1,235", integer.format(1234.6, Locale.US));
    // small values widen the fraction digits up to the hard limit
    assertEquals("0.001", dec.format(0.001, Locale.US));
    // 0.001 keeps three fraction digits, but 1e-07 would need seven, more than the limit allows,
    // and is printed as 0.00.
    assertEquals("0.00", dec.format(1e-07, Locale.US));
  }

  @Test
  public void selectValueFormatsNumbersInTheRenderingLocale()
  {
    // Nested lambdas build a context whose inner object supplies Locale.GERMANY.
    RenderingContext ctx = () -> () -> Locale.GERMANY;
    FormatNumber dec = FormatNumber.getDefaultDecimalInstance();
    // An Integer is formatted as a decimal, with two fraction digits and German grouping.
    assertEquals("1.000.000,00", dec.selectValue(ctx, Integer.valueOf(1000000)));
    Object text = "n/a";
    // A value that is not a number is returned as the same object, unformatted.
    assertSame(text, dec.selectValue(ctx, text));
  }
}
