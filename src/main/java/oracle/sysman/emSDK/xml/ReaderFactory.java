package oracle.sysman.emSDK.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A pool of namespace-aware SAX readers, so that handlers get the local
 * names of elements and attributes.
 */
public class ReaderFactory
{
  private static final ReaderFactory s_instance = new ReaderFactory();

  private final SAXParserFactory m_factory = SAXParserFactory.newInstance();
  private final List<XMLReader> m_pool = new ArrayList<XMLReader>();

  private ReaderFactory()
  {
    // Set before any reader is made, so every pooled reader is namespace-aware.
    m_factory.setNamespaceAware(true);
  }

  /**
   * Returns the shared factory.
   */
  public static ReaderFactory instance()
  {
    return s_instance;
  }

  /**
   * Takes a reader from the pool, or makes a new one when the pool is empty.
   */
  public synchronized XMLReader getReader()
    throws ParserConfigurationException, SAXException
  {
    if (!m_pool.isEmpty())
      return m_pool.remove(m_pool.size() - 1);
    return m_factory.newSAXParser().getXMLReader();
  }

  /**
   * Puts a reader got from <code>getReader</code> back into the pool.
   */
  public synchronized void returnReader(XMLReader reader)
  {
    // The pool has no size limit, and a reader keeps whatever handlers its last user set.
    m_pool.add(reader);
  }
}
