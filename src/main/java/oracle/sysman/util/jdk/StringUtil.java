package oracle.sysman.util.jdk;

import java.util.HexFormat;

/**
 * String conversions.
 */
public class StringUtil
{
  /**
   * Returns the bytes that an ASCII string of hex digits (two a byte, either
   * case) stands for.
   *
   * @throws IllegalArgumentException when the string is not hex digits
   */
  public static byte[] asciiStringToByteArray(String hex)
  {
    // Surrounding whitespace, such as a trailing newline, is dropped first; an odd digit count
    // throws.
    return HexFormat.of().parseHex(hex.trim());
  }
}
