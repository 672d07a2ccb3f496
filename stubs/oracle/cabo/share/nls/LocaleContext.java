/*
 * Stand-in for the UI framework's locale holder (the framework is not part of
 * this project): the locale a page is rendered in.
 */
package oracle.cabo.share.nls;

import java.util.Locale;

public interface LocaleContext
{
  public Locale getLocale();
}
