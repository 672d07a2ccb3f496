/*
 * Formats numbers as locale-specific text for the UI framework's DataObject hook: selectValue
 * hands any Number to format and returns other values unchanged. Integral boxed types go through
 * the long overload and all other Number types through the double overload; both obtain a
 * NumberFormat per call, configured from the immutable settings fixed by the constructor. For
 * doubles, the maximum fraction digits are widened for small magnitudes so that a significant
 * digit stays visible, up to a hard limit. Two shared instances cover the common decimal and
 * integer cases.
 */
package oracle.sysman.ias.data;

import java.text.NumberFormat;
import java.util.Locale;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class FormatNumber implements DataObject
{
  // Value constants to be sent to FormatNumber ctor
  public static final boolean        AS_INTEGER                              = true;
  public static final boolean        AS_DECIMAL                              = false;
  
  public static final boolean        GROUPING_USED_DEFAULT                   = true;  
  
  public static final int            MINIMUM_FRACTION_DIGITS_DEFAULT         = 2;
  public static final int            MAXIMUM_FRACTION_DIGITS_DEFAULT         = 2;
  /**
   * Upper bound on how far the double path may widen the fraction digits for small values.
   */
  public static final int            HARD_LIMIT_MAXIMUM_FRACTION_DIGITS_DEFAULT   
                                                                             = 6;

  // Setting defining the number format approach  
  private final boolean              m_asInteger;

  private final boolean              m_GroupingUsed;
  
  /**
   * The constructor keeps 0 <= minimum <= maximum <= hard limit, and all three are 0 for integer
   * formatting.
   */
  private final int                  m_MinimumFractionDigits;
  
  private final int                  m_MaximumFractionDigits;
  
  /**
   * Last digit count the widening loop in getMaximumFractionDigits tries before it falls back to
   * m_MaximumFractionDigits.
   */
  private final int                  m_HardLimit_MaximumFractionDigits;  
  
  /**
   * Grouped output with exactly 2 fraction digits, widening up to 6 digits for small doubles.
   */
  private static final FormatNumber  s_shared_decimal_instance
                                                    = new FormatNumber(
                                                         AS_DECIMAL, 
                                                         GROUPING_USED_DEFAULT,
                                                         MINIMUM_FRACTION_DIGITS_DEFAULT, 
                                                         MAXIMUM_FRACTION_DIGITS_DEFAULT,
                                                         HARD_LIMIT_MAXIMUM_FRACTION_DIGITS_DEFAULT);
                                                         
  /**
   * The zeros passed here would be forced to 0 by the constructor anyway, because asInteger is
   * true.
   */
  private static final FormatNumber  s_shared_integer_instance
                                                    = new FormatNumber(AS_INTEGER, 
                                                        GROUPING_USED_DEFAULT, 0, 0, 0);
  
  public static FormatNumber getDefaultDecimalInstance()
  {
    return s_shared_decimal_instance;      
  }  
  
  public static FormatNumber getDefaultIntegerInstance()
  {
    return s_shared_integer_instance; 
  }

  /**
   * Clamps each bound to the one before it. For example, (AS_DECIMAL, true, 3, 1, 0) yields
   * minimum 3, maximum 3 and hard limit 3. A negative minimum becomes 0.
   */
  public FormatNumber(final boolean asInteger,
                      final boolean groupingUsed,                   
                      final int minimumFractionDigits,
                      final int maximumFractionDigits,
                      final int hardLimit_maximumFractionDigits)
  {
    m_asInteger             = asInteger;
    m_GroupingUsed          = groupingUsed;
    m_MinimumFractionDigits = (0 <= minimumFractionDigits && !asInteger)
                    ? minimumFractionDigits
                    : 0;
    m_MaximumFractionDigits = (m_MinimumFractionDigits <= maximumFractionDigits && !asInteger)
                    ? maximumFractionDigits
                    : m_MinimumFractionDigits;

    m_HardLimit_MaximumFractionDigits
                            = (m_MaximumFractionDigits <= hardLimit_maximumFractionDigits && !asInteger)
                    ? hardLimit_maximumFractionDigits
                    : m_MaximumFractionDigits;
  }

  
  /* (non-Javadoc)
   * @see oracle.cabo.ui.data.DataObject#selectValue(oracle.cabo.ui.RenderingContext, java.lang.Object)
   */
  public Object selectValue (
    final RenderingContext  context, 
    final Object            possibleNumber
  )
  {
    // Null and non-numeric values fail the instanceof check and are returned as they are, so the
    // renderer shows them unchanged.
    if (possibleNumber instanceof Number)
      return format((Number) possibleNumber, 
                    context.getLocaleContext().getLocale());
    
    return possibleNumber;
  }
  
  
  public String format (
    final Number number,
    final Locale locale
  ) 
  {
    // Integral types are formatted as long, everything else as double
    if (number instanceof Long || number instanceof Integer
     || number instanceof Short || number instanceof Byte)
      return format(number.longValue(), locale);
    
    // Float, Double and any other Number type, such as BigDecimal or BigInteger, are converted
    // with doubleValue and may lose precision here.
    return format(number.doubleValue(), locale);
  }
  
  
  public String format (
    final long          a_long,
          Locale        locale
  ) 
  {
    NumberFormat fmt = getNumberFormat(locale);
    
    // Longs use the fixed maximum without widening, so the decimal default prints 1000000 as
    // 1,000,000.00 in the US locale.
    fmt.setMaximumFractionDigits(m_MaximumFractionDigits);
    
    return fmt.format(a_long);
  }
  
  
  public String format (
    final double        a_double,
          Locale        locale
  ) 
  {
    NumberFormat fmt = getNumberFormat(locale);
    
    // The widened value is never below m_MaximumFractionDigits, which the constructor keeps at or
    // above the minimum. Because of that, this call cannot lower the minimum that getNumberFormat
    // has already set.
    fmt.setMaximumFractionDigits(getMaximumFractionDigits(a_double));
    
    return fmt.format(a_double);
  }
  
  
  private NumberFormat getNumberFormat(final Locale locale)
  {
    // Grouping and minimum digits are set here. The caller sets the maximum afterwards, because
    // the long and double paths compute it differently.
    NumberFormat fmt = NumberFormat.getNumberInstance(
                   locale);
    fmt.setGroupingUsed(
                   m_GroupingUsed);
    fmt.setMinimumFractionDigits(
                   m_MinimumFractionDigits);

    return fmt;
  }
    
  private int getMaximumFractionDigits(final double a_double)
  {
    // Zero, NaN and infinite values use the default value
    if (0.0   == a_double
     || Double.isNaN(a_double)
     || Double.isInfinite(a_double))
      return m_MaximumFractionDigits;

    // Using the absolute value lets negative numbers get the same digit count as positive ones.
    final double absolute = Math.abs(a_double);
    
    // Smallest step shown at the default digit count. With the default of 2 this is 0.01, so a
    // value such as 0.5 keeps 2 digits. For the integer instance it is 1, so 0.5 gets 0 digits.
    double showing  = Math.pow(.1D, m_MaximumFractionDigits);

    // If the number to format is bigger than the last shown one, 
    // return the default value
    if (absolute > showing)
      return m_MaximumFractionDigits;
    
    // Examine the fraction digits to print only the most significant
    // digits in the fraction part.
    for (int i = 1 + m_MaximumFractionDigits;
         i <= m_HardLimit_MaximumFractionDigits; 
         ++i)
    {
      // Tries one more digit at a time. With the defaults, 0.004 first exceeds 0.001 at i=3 and
      // prints as 0.004, and 0.00004 needs i=5. A value like 1e-7 never exceeds 1e-6, so it falls
      // back to 2 digits and shows as zero.
      showing = Math.pow(.1D, i);
      
      // If the number to format is bigger than the last shown one, 
      // use this number of fraction digits so that the
      // significant digit is shown.
      if (absolute > showing)
        return i;
    }
    
    // This will happen for all numbers less than the hard limit to print
    return m_MaximumFractionDigits;
  }
  
  
  // Test main printing sample values formatted for several locales
  public static void main(String [] args) 
  {
    FormatNumber fD = getDefaultDecimalInstance();
    FormatNumber fI = getDefaultIntegerInstance();

    // Output differs per locale in its grouping and decimal separators.
    Locale [] testLocales = {Locale.US, Locale.JAPAN, Locale.GERMANY};

    int million =  1000000;
    int ten     = 10;
    int one     = 1;
    float half  = 0.5f;
    float third = 1f/3f;
    double thousandth = 0.001;
    double toSmall    = 1e-07;
    
    // The boxed values go through format(Number). Each line can then be compared with the
    // primitive line above it, whose int arguments widen to the long overload and whose float
    // arguments widen to the double overload.
    Number Million     = new Integer(million) ;
    Number Ten         = new Integer(ten) ;
    Number One         = new Integer(one) ;
    Number Half        = new Float(half) ;
    Number Third       = new Float(third) ;
    Number Thousandth  = new Double(thousandth) ;
    Number ToSmall     = new Double(toSmall) ;
    
    int millionMinus = -1000000;
    int tenMinus     = -10;
    int oneMinus     = -1;
    float halfMinus  = -0.5f;
    float thirdMinus = -1f/3f;
    double thousandthMinus = -0.001;
    double toSmallMinus    = -1e-07;
    
    Number MillionMinus     = new Integer(millionMinus) ;
    Number TenMinus         = new Integer(tenMinus) ;
    Number OneMinus         = new Integer(oneMinus) ;
    Number HalfMinus        = new Float(halfMinus) ;
    Number ThirdMinus       = new Float(thirdMinus) ;
    Number ThousandthMinus  = new Double(thousandthMinus) ;
    Number ToSmallMinus     = new Double(toSmallMinus) ;

    for (int i = 0; i < testLocales.length; i++) 
    {
      Locale l = testLocales[i];

      System.out.println("Testing Locale " + l.getDisplayName());


      System.out.println("million " + fI.format(million, l) + "  " + fD.format(million, l));
      System.out.println("Million " + fI.format(Million, l) + "  " + fD.format(Million, l));

      System.out.println("ten " + fI.format(ten, l) + "  " + fD.format(ten, l));
      System.out.println("Ten " + fI.format(Ten, l) + "  " + fD.format(Ten, l));

      System.out.println("one " + fI.format(one, l) + "  " + fD.format(one, l));
      System.out.println("One " + fI.format(One, l) + "  " + fD.format(One, l));
      
      System.out.println("half " + fI.format(half, l) + "  " + fD.format(half, l));
      System.out.println("Half " + fI.format(Half, l) + "  " + fD.format(Half, l));

      System.out.println("third " + fI.format(third, l) + "  " + fD.format(third, l));
      System.out.println("Third " + fI.format(Third, l) + "  " + fD.format(Third, l));

      System.out.println("thousandth " + fI.format(thousandth, l) + "  " + fD.format(thousandth, l));
      System.out.println("Thousandth " + fI.format(Thousandth, l) + "  " + fD.format(Thousandth, l));

      System.out.println("toSmall " + fI.format(toSmall, l) + "  " + fD.format(toSmall, l));
      System.out.println("ToSmall " + fI.format(ToSmall, l) + "  " + fD.format(ToSmall, l));


      System.out.println("----  Negative numbers ----");

      System.out.println("millionMinus " + fI.format(millionMinus, l) + "  " + fD.format(millionMinus, l));
      System.out.println("MillionMinus " + fI.format(MillionMinus, l) + "  " + fD.format(MillionMinus, l));

      System.out.println("tenMinus " + fI.format(tenMinus, l) + "  " + fD.format(tenMinus, l));
      System.out.println("TenMinus " + fI.format(TenMinus, l) + "  " + fD.format(TenMinus, l));

      System.out.println("oneMinus " + fI.format(oneMinus, l) + "  " + fD.format(oneMinus, l));
      System.out.println("OneMinus " + fI.format(OneMinus, l) + "  " + fD.format(OneMinus, l));
      
      System.out.println("halfMinus " + fI.format(halfMinus, l) + "  " + fD.format(halfMinus, l));
      System.out.println("HalfMinus " + fI.format(HalfMinus, l) + "  " + fD.format(HalfMinus, l));

      System.out.println("thirdMinus " + fI.format(thirdMinus, l) + "  " + fD.format(thirdMinus, l));
      System.out.println("ThirdMinus " + fI.format(ThirdMinus, l) + "  " + fD.format(ThirdMinus, l));

      System.out.println("thousandthMinus " + fI.format(thousandthMinus, l) + "  " + fD.format(thousandthMinus, l));
      System.out.println("ThousandthMinus " + fI.format(ThousandthMinus, l) + "  " + fD.format(ThousandthMinus, l));

      System.out.println("toSmallMinus " + fI.format(toSmallMinus, l) + "  " + fD.format(toSmallMinus, l));
      System.out.println("ToSmallMinus " + fI.format(ToSmallMinus, l) + "  " + fD.format(ToSmallMinus, l));

      System.out.println("---- Extreme numbers ----");
      
      // Extreme doubles take the early default branch (NaN, infinities) or exhaust the widening
      // loop (Double.MIN_VALUE). MAX_VALUE exceeds the first threshold, so it keeps the default
      // digit count.
      System.out.println("Double.MAX_VALUE " + fI.format(Double.MAX_VALUE, l) + "  " + fD.format(Double.MAX_VALUE, l));

      System.out.println("Double.MIN_VALUE " + fI.format(Double.MIN_VALUE, l) + "  " + fD.format(Double.MIN_VALUE, l));

      System.out.println("Double.NaN " + fI.format(Double.NaN, l) + "  " + fD.format(Double.NaN, l));

      System.out.println("Double.NEGATIVE_INFINITY " + fI.format(Double.NEGATIVE_INFINITY, l) + "  " + fD.format(Double.NEGATIVE_INFINITY, l));

      System.out.println("Double.POSITIVE_INFINITY " + fI.format(Double.POSITIVE_INFINITY, l) + "  " + fD.format(Double.POSITIVE_INFINITY, l));

      System.out.println("-----------------------------------------------------------");
    }

  }
}
