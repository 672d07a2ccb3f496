/*
 * Tests ConfigManager's handling of the EM key: a round trip through a key file, checks on its
 * format, the repository database built from stubs/repository.properties, the local credential
 * store, and the admin-server store reached through a child JVM. Failures are checked by
 * EmKeyException error code through assertCode. Code 4 marks a missing file, 2 a key removed from
 * the repository, 3 a key that does not match, and 6 malformed text, a null key or an unreadable
 * store.
 */
package oracle.sysman.emSDK.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Map;

import oracle.sysman.TestHelper;
import oracle.sysman.emas.model.iam.common.GetCSFCredentials;
import oracle.sysman.stubs.mas.MASAdminServer;
import oracle.sysman.stubs.repos.RepositoryDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The EM key in a key file, in the stand-in repository database and in the credential stores.
 */
public class EmKeyTest
{
  static final String KEY = "8F0A9C2B7D4E61F3A5B0C9D8E7F6A5B4C3D2E1F0A9B8C7D6E5F4A3B2C1D0E9F8";
  /**
   * Every '8' replaced by '9', so WRONG has the same length and hex form as KEY but a different
   * value.
   */
  static final String WRONG = KEY.replace('8', '9');
  /**
   * A credential store configuration path, set as oracle.security.jps.config for the local-store
   * cases.
   */
  static final String STORE = "stubs/instance/credstore.properties";

  @Rule
  public TemporaryFolder m_tmp = new TemporaryFolder();

  interface Call
  {
    void run() throws Exception;
  }

  /**
   * Fails when the call returns normally; an exception of any other type propagates and fails the
   * test; the caught exception's message is shown if the code differs.
   */
  static void assertCode(int code, Call call) throws Exception
  {
    try
    {
      call.run();
      fail("no EmKeyException");
    }
    catch (EmKeyException e)
    {
      assertEquals(e.getMessage(), code, e.getErrorCode());
    }
  }

  @Test
  public void keyFileHoldsTheEncipheredKey() throws Exception
  {
    String file = new File(m_tmp.getRoot(), "emkey.ora").getPath();
    ConfigManager.writeEmKeyToFile(file, KEY);
    String text = new String(Files.readAllBytes(new File(file).toPath()), "UTF-8");
    // The file starts "KEY=" and does not contain the key in plain text, yet reading it gives back
    // KEY.
    assertTrue(text.startsWith("KEY="));
    assertFalse(text.contains(KEY));
    assertEquals(KEY, ConfigManager.readEmKeyFromFile(file));
  }

  @Test
  public void malformedKeyOrMissingFileIsRefused() throws Exception
  {
    final String file = new File(m_tmp.getRoot(), "emkey.ora").getPath();
    // A lower-case key is refused with 6 before the file is written, so the read that follows
    // finds no file and gives 4.
    assertCode(6, () -> ConfigManager.writeEmKeyToFile(file, KEY.toLowerCase()));
    assertCode(4, () -> ConfigManager.readEmKeyFromFile(file));
    // Too short a value, an empty file and a line without "=" are all refused with 6.
    for (String text : new String[] { "KEY=0123", "", "KEY" })
    {
      Files.write(new File(file).toPath(), text.getBytes("UTF-8"));
      assertCode(6, () -> ConfigManager.readEmKeyFromFile(file));
    }
  }

  @Test
  public void repositoryKeepsTheKeyUntilItIsRemoved() throws Exception
  {
    final Connection conn = new RepositoryDatabase("stubs/repository.properties").connect();
    // Status 1 while the repository holds the key and 2 once it is removed, after which
    // startupEmKey with no key fails with 2.
    assertEquals(1, ConfigManager.statusEmKeyInRepos(conn));
    assertEquals(KEY, ConfigManager.startupEmKey(conn, null));
    ConfigManager.removeEmKeyFromRepos(conn);
    assertEquals(2, ConfigManager.statusEmKeyInRepos(conn));
    assertCode(2, () -> ConfigManager.startupEmKey(conn, null));
    assertEquals("a given key is checked against the verifier", KEY, ConfigManager.startupEmKey(conn, KEY));
    // Storing the key again makes startupEmKey with null succeed once more.
    ConfigManager.setEmKeyInConnection(conn, KEY);
    assertEquals(KEY, ConfigManager.startupEmKey(conn, null));
  }

  @Test
  public void repositoryRefusesAWrongKey() throws Exception
  {
    final Connection conn = new RepositoryDatabase("stubs/repository.properties").connect();
    // A key that differs is refused with 3 both at startup and when stored; null is refused with
    // 6; the stored key still reads back afterwards.
    assertCode(3, () -> ConfigManager.startupEmKey(conn, WRONG));
    assertCode(3, () -> ConfigManager.setEmKeyInConnection(conn, WRONG));
    assertCode(6, () -> ConfigManager.setEmKeyInConnection(conn, null));
    assertEquals(KEY, ConfigManager.startupEmKey(conn, null));
  }

  @Test
  public void readEmKeyFromTheLocalStoreOrTheAdminServer() throws Exception
  {
    System.setProperty("oracle.security.jps.config", STORE);
    // The store path set on the line before is relative, so it is resolved against the working
    // directory.
    assertEquals(KEY, new ConfigManager().readEmKey());
    System.setProperty("oracle.security.jps.config", "stubs/no-such-store.properties");
    assertCode(6, () -> new ConfigManager().readEmKey());

    Map<String, String> env = ConfigManagerTest.startAdminServer(m_tmp);
    try
    {
      // The last argument picks the credential store path in EmKeyExample; the relative paths need
      // the project root as working directory.
      String[] args = { "-DWLS_DOMAIN_ROOT=stubs/instance", "-DORACLE_HOME=stubs/instance",
                        "oracle.sysman.stubs.conf.EmKeyExample", "credstore" };
      // The output must begin with this exact line, its newline included.
      assertTrue(ConfigManagerTest.runJava(env, "", args)
                 .startsWith("3C5E7A9B1D2F4A6C8E0B2D4F6A8C0E1B3D5F7A9C1E3B5D7F9A2C4E6B8D0F1A3C\n"));
      // A wrong admin password makes the child print EmKeyException code 6.
      env.put("EM_ADMIN_PASSWORD", "wrong");
      String out = ConfigManagerTest.runJava(env, "", args);
      assertTrue(out, out.contains("EmKeyException 6: Error occured while getting emkey from credstore:"));
    }
    finally
    {
      MASAdminServer.stop();
    }
  }

  @Test
  public void getCSFCredentialsPrintsOnePassword() throws Exception
  {
    System.setProperty("oracle.security.jps.config", STORE);
    // An absent key gives null rather than an exception.
    assertNull(GetCSFCredentials.getEMCredentials("EM", "absent"));
    // Index 0 is standard output; the whole of it must equal the password, so main prints nothing
    // else, not even a line break.
    assertEquals("storeSecret1",
                 TestHelper.capture(() -> GetCSFCredentials.main(new String[] { "EM", "reposPwd" }))[0]);
  }
}
