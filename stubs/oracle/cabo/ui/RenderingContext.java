/*
 * Stand-in for the UI framework's RenderingContext interface (the framework is
 * not part of this project): the context of one page rendering.
 */
package oracle.cabo.ui;

import oracle.cabo.share.nls.LocaleContext;

public interface RenderingContext
{
  public LocaleContext getLocaleContext();
}
