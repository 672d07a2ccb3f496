/*
 * Stand-in for the management repository database, which this project does not include: a
 * java.sql.Connection whose callable statements run the three MGMT_TIME_SYNC calls that keep
 * the EM key (startupSync, setTimeCoff, lockTimeCoff). It holds in memory the key's verifier
 * and, while it is stored, the key itself, both first read from a data file (see
 * stubs/repository.properties).
 */
package oracle.sysman.stubs.repos;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleCallableStatement;
import oracle.sql.RAW;

public class RepositoryDatabase
{
  private static final Pattern CALL = Pattern.compile("MGMT_TIME_SYNC\\.(\\w+)", Pattern.CASE_INSENSITIVE);

  private final String m_verifier;
  private String m_key;

  /**
   * Reads the verifier ("verifier", the upper-case hex SHA-256 of the key) and the stored key
   * ("key", absent when none is stored) from the data file.
   */
  public RepositoryDatabase(String dataFile) throws IOException
  {
    Properties data = new Properties();
    try (InputStream in = new FileInputStream(dataFile))
    {
      data.load(in);
    }
    m_verifier = data.getProperty("verifier");
    m_key = data.getProperty("key");
  }

  /**
   * Returns the verifier of a key: the upper-case hex SHA-256 of its text.
   */
  private static String verifier(String key)
  {
    try
    {
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().withUpperCase().formatHex(hash);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns a new connection to this database.
   */
  public Connection connect()
  {
    return (Connection) proxy(Connection.class, new InvocationHandler()
    {
      public Object invoke(Object self, Method m, Object[] args) throws SQLException
      {
        // Unlike a real JDBC connection, every method but one-argument prepareCall and close
        // throws SQLFeatureNotSupportedException, even toString, equals and hashCode, which reach
        // callers as UndeclaredThrowableException.
        if (m.getName().equals("prepareCall") && args.length == 1)
          return prepareCall((String) args[0]);
        if (m.getName().equals("close"))
          return null;
        throw new SQLFeatureNotSupportedException(m.getName());
      }
    });
  }

  private OracleCallableStatement prepareCall(String sql) throws SQLException
  {
    final Matcher call = CALL.matcher(sql);
    if (!call.find())
      throw new SQLException("ORA-06550: unknown call " + sql, "65000", 6550);
    final Map<Integer, String> in = new HashMap<Integer, String>();
    final RAW[] out = new RAW[1];
    return (OracleCallableStatement) proxy(OracleCallableStatement.class, new InvocationHandler()
    {
      public Object invoke(Object self, Method m, Object[] args) throws SQLException
      {
        switch (m.getName())
        {
          case "setString":
          case "setNull":
            in.put((Integer) args[0], args[1] instanceof String ? (String) args[1] : null);
            return null;
          case "registerOutParameter":
          case "close":
            return null;
          case "execute":
            out[0] = run(call.group(1), in);
            return Boolean.FALSE;
          // getRAW ignores its index and returns the one value the last execute produced.
          case "getRAW":
            return out[0];
          default:
            throw new SQLFeatureNotSupportedException(m.getName());
        }
      }
    });
  }

  private synchronized RAW run(String procedure, Map<Integer, String> in) throws SQLException
  {
    if (procedure.equalsIgnoreCase("startupSync"))
    {
      String given = in.get(2);
      if (given == null && m_key == null)
        throw error(20248, "EM key not found in the repository");
      String key = given == null ? m_key : check(given);
      return new RAW(HexFormat.of().parseHex(key));
    }
    if (procedure.equalsIgnoreCase("setTimeCoff"))
      m_key = check(in.get(1));
    else if (procedure.equalsIgnoreCase("lockTimeCoff"))
      m_key = null;
    else
      throw new SQLException("ORA-06550: MGMT_TIME_SYNC." + procedure + " must be declared", "65000", 6550);
    return null;
  }

  private String check(String key) throws SQLException
  {
    if (key == null || !verifier(key).equals(m_verifier))
      throw error(20249, "EM key does not match the repository verifier");
    return key;
  }

  private static SQLException error(int code, String text)
  {
    return new SQLException("ORA-" + code + ": " + text, "72000", code);
  }

  private static Object proxy(Class<?> type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(RepositoryDatabase.class.getClassLoader(), new Class<?>[] { type }, handler);
  }
}
