/*
 * Stand-in for the UI framework's DataObject interface (the framework is not
 * part of this project): an object a page binds to select a display value.
 */
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public interface DataObject
{
  public Object selectValue(RenderingContext context, Object select);
}
