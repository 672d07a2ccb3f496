/*
 * Stand-in for the HTTPClient library's NVPair (the library is not part of
 * this project): one name/value pair, here a request header.
 */
package HTTPClient;

public class NVPair
{
  private String m_name;
  private String m_value;

  public NVPair(String name, String value)
  {
    m_name = name;
    m_value = value;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }
}
