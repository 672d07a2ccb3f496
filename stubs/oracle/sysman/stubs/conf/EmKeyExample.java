/*
 * Example for the README, standing in for the control utility that manages the EM key (it is
 * not part of this project): runs ConfigManager's key operations on a key file, on the stand-in
 * repository database, or on the credential store (the local stand-in store inside the
 * container, the stand-in admin server outside it).
 */
package oracle.sysman.stubs.conf;

import java.sql.Connection;

import oracle.sysman.emSDK.conf.ConfigManager;
import oracle.sysman.emSDK.conf.EmKeyException;
import oracle.sysman.stubs.repos.RepositoryDatabase;

public class EmKeyExample
{
  private static final String USAGE = "EmKeyExample file-write <file> <key> | file-read <file> | "
    + "repos <data file> (startup | check <key> | set <key> | remove | status)... | credstore";

  /**
   * Runs the operations and prints their results; an EmKeyException ends it with status 1.
   */
  public static void main(String[] args) throws Exception
  {
    ConsoleStartupExample.logToStderr();
    try
    {
      if (args.length == 3 && "file-write".equals(args[0]))
      {
        ConfigManager.writeEmKeyToFile(args[1], args[2]);
        System.out.println("key written to " + args[1]);
      }
      else if (args.length == 2 && "file-read".equals(args[0]))
        System.out.println(ConfigManager.readEmKeyFromFile(args[1]));
      else if (args.length > 2 && "repos".equals(args[0]))
        repos(new RepositoryDatabase(args[1]).connect(), args);
      else if (args.length == 1 && "credstore".equals(args[0]))
      {
        ConfigManager cm = new ConfigManager();
        cm.init();
        System.out.println(cm.readEmKey());
      }
      else
      {
        System.err.println(USAGE);
        System.exit(2);
      }
    }
    catch (EmKeyException e)
    {
      System.out.println("EmKeyException " + e.getErrorCode() + ": " + e.getMessage());
      System.exit(1);
    }
  }

  private static void repos(Connection conn, String[] args) throws Exception
  {
    for (int i = 2; i < args.length; i++)
    {
      String op = args[i];
      if ("startup".equals(op))
        System.out.println("startup: " + ConfigManager.startupEmKey(conn, null));
      else if ("check".equals(op))
        System.out.println("check: " + ConfigManager.startupEmKey(conn, args[++i]));
      else if ("set".equals(op))
      {
        ConfigManager.setEmKeyInConnection(conn, args[++i]);
        System.out.println("set: key stored");
      }
      else if ("remove".equals(op))
      {
        ConfigManager.removeEmKeyFromRepos(conn);
        System.out.println("remove: key removed");
      }
      else if ("status".equals(op))
        System.out.println("status: " + ConfigManager.statusEmKeyInRepos(conn));
      else
        throw new IllegalArgumentException(USAGE);
    }
  }
}
