package oracle.sysman.ias.ias;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
  A simple proxy wrapper to provide methods to access 
  a <code>String</code> resource.
  In addition simple formatting methods are provided.
*/
public class IASStr
{
  /**
    This is the central access method to the message resources.
  */
  public static final String getMessage(String key)
  {

    // On a missing key the key itself is returned, so callers always get a non-null string for a
    // non-null key.
    String res = null;
    try 
    {
      res = s_stringBundle.getString(key);
      return res;
    }
    catch (MissingResourceException me) 
    {
    }
    /* If the key does not match a message, there is not much, we can do,
    *  so at least it will be informative to display the key as message.
    */
    return key;
  }

  /**
    Get the message with key <code>key</code>
    then format it replacing {0},{1},.. with 
    first, second, ... elements of <code>fmtArgs</code> array.
  */
  public static final String getMessage(String key, Object[] fmtArgs)
  {
    // The lookup result is used as a MessageFormat pattern, so apostrophes and braces in a
    // message, or in a key returned as a fallback, are interpreted as pattern syntax.
    return  MessageFormat.format(getMessage(key), 
                                 fmtArgs);
  }

  /**
    Get the message with key <code>key</code>
    then format it replacing {0},{1},.. with 
    first, second, ... elements of <code>msgfmt</code> array.
  */
  public static final String formatMessage(String key, Object[] msgfmt)
    {
            return  getMessage(key, msgfmt);
    }

  /**
    Get the message <code>key</code>
  */
  public static final String formatMessage(String key )
    {
            return  getMessage(key);
    }

  /**
    Locale dependent <code>java.util.ResourceBundle</code> object.
  */
  private static  ResourceBundle s_stringBundle=
    ResourceBundle.getBundle(  IASMsg.class.getName(), 
                               Locale.getDefault());
}
