package oracle.sysman.emSDK.xml;

import java.io.PrintStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.function.Consumer;

import oracle.sysman.emSDK.emd.dtd.Alert;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;

/**
 * A <code>PrintWriter</code> that the data objects write their XML to.
 */
public class XmlPrintWriter extends java.io.PrintWriter
{
  /**
   * Writes to the given stream.
   */
  public XmlPrintWriter(PrintStream out)
  {
    // PrintWriter over a stream without autoFlush; callers must flush to see the output.
    super(out);
  }

  /**
   * Writes to the given writer, flushing at each line when asked to.
   */
  public XmlPrintWriter(Writer out, boolean autoFlush)
  {
    super(out, autoFlush);
  }

  /**
   * Returns the XML of a target.
   */
  public static String getXmlStr(TargetInstance target)
  {
    return toXml(target::printXml);
  }

  /**
   * Returns the XML of an alert with its contexts.
   */
  public static String getXmlStr(Alert alert)
  {
    return toXml(alert::printXml);
  }

  private static String toXml(Consumer<XmlPrintWriter> printer)
  {
    StringWriter buf = new StringWriter();
    XmlPrintWriter out = new XmlPrintWriter(buf, false);
    printer.accept(out);
    // Flushed before the buffer is read so that all written text is in it.
    out.flush();
    return buf.toString();
  }

  /**
   * Escapes a value for use in XML text or a quoted attribute; null gives an
   * empty string.
   */
  public static String escape(String value)
  {
    if (value == null)
      return "";
    // Sized to the input; each entity grows it, for example "a<b" becomes "a&lt;b".
    StringBuilder buf = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        // Both quote characters are escaped, so the result fits in single- or double-quoted
        // attributes.
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&apos;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }
}
